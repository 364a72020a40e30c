/*
 * Switches fragments as the tab selection changes, with one fragment per tab tag. addTab records
 * each tab's TabInfo and gives the TabHost a dummy content factory, so the fragment transactions
 * here supply the visible content. onTabChanged detaches the previous tab's fragment and attaches
 * the new one, creating it on its first selection, all in one transaction that runs immediately.
 * currentTab is the state shared between calls.
 */
package com.renlelor.pack;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * 탭 전환에 따라 Fragment를 교체하는 관리자이다.
 */
public final class TabManager implements TabHost.OnTabChangeListener {

    /**
     * Tab manager 생성자이다.
     * 
     * @param context
     *            Context
     * @param fragmentManager
     *            FragmentManager
     * @param tabHost
     *            TabHost
     */
    public TabManager(final Context context, final FragmentManager fragmentManager, final TabHost tabHost) {
        super();

        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tabHost = tabHost;
        // Fragments created in onTabChanged are added into the view with this id.
        containerId = android.R.attr.theme;
        // Registered in the constructor, so every later tab change, including the one triggered by
        // the first addTab, goes through onTabChanged.
        this.tabHost.setOnTabChangedListener(this);
    }
    
    /**
     * Tab manager에 Tab을 추가한다.
     * 
     * @param tabSpec
     *                  Tab Spec
     * @param fragmentClass
     *                  Tab에서 보여줄 Fragment
     */
    public final void addTab(final TabHost.TabSpec tabSpec, final Class<?> fragmentClass) {
        tabSpec.setContent(new DummyTabFactory(context));

        final String tag = tabSpec.getTag();

        final TabInfo info = new TabInfo(tag, fragmentClass);

        // A fragment may already exist under this tag, for example after the activity is
        // recreated. It is detached so that only the selected tab's fragment stays attached.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }

        tabs.put(tag, info);
        tabHost.addTab(tabSpec);
    }

    /**
     * Tab이 변경된 때 불리는 메소드이다.
     * 이전 Fragment를 처리하고 새 Fragment로 교체한다.
     * 
     * @param tag
     * 						Tab의 TAG
     */
    @Override
    public final void onTabChanged(final String tag) {
        final TabInfo newTab = tabs.get(tag);
        // Reselecting the current tab does nothing. An unknown tag gives a null newTab, which only
        // detaches the current fragment and clears currentTab.
        if (currentTab != newTab) {
            final FragmentTransaction ft = fragmentManager.beginTransaction();

            // 이전 탭의 Fragment 처리
            if (currentTab != null && currentTab.fragment != null) {
                ft.detach(currentTab.fragment);
            }

            // Fragment 교체
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // A fragment is created only on the tab's first selection. Later selections
                    // reattach the same instance.
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }

            currentTab = newTab;
            ft.commit();
            // Runs the commit right away, so the new fragment is attached before this callback
            // returns.
            fragmentManager.executePendingTransactions();
        }
    }

    private final Context context;

    private final FragmentManager fragmentManager;

    private final int containerId;

    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();

    private TabInfo currentTab;

    private final TabHost tabHost;

}
