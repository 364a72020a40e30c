/*
 * Switches a TabHost to the tab tagged with MyPageFragment's simple name whenever any message
 * arrives. The host is held only weakly.
 */
package com.renlelor.pack;

import android.os.Handler;
import android.os.Message;
import android.widget.TabHost;

import java.lang.ref.WeakReference;

import com.renlelor.pack.mypage.MyPageFragment;

final class TabSwitchHandler extends Handler {

    /**
     * 탭 전환 핸들러 생성자 2급 접근제한자이다.
     * 
     * @param tabHost
     *            TabHost
     */
    TabSwitchHandler(final TabHost tabHost) {
        super();

        // The weak reference keeps this handler from holding the TabHost in memory. Once the host
        // is collected, messages are ignored.
        hostRef = new WeakReference<TabHost>(tabHost);
    }

    @Override
    public final void handleMessage(final Message msg) {
        final TabHost tabHost = hostRef.get();
        if (tabHost != null) {
            tabHost.setCurrentTabByTag(MyPageFragment.class.getSimpleName());
        }
    }

    private final WeakReference<TabHost> hostRef;

}
