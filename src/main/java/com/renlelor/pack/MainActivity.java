/*
 * Main screen with four tabs, each backed by a fragment class and added through TabManager in the
 * order of the tabs array. onCreate sets the store base URL, gets the profile prefs and price
 * manager, builds the tabs and installs a static handler for tab switching. It then starts the
 * startup and version check tasks. onResume refreshes the winnings label once it exists, and
 * onDestroy detaches the label and shuts down the image loader.
 */
package com.renlelor.pack;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlelor.android.common.ExitGuard;
import com.renlelor.android.common.ImageLoader;
import com.renlelor.pack.mypage.MyPageFragment;
import com.renlelor.pack.mypage.ProfilePrefs;
import com.renlelor.store.StoreClient;

/**
 * 메인 화면이다. 추천앱, 추천게임, 복권, 마이페이지 탭을 가진다.
 */
public class MainActivity extends FragmentActivity {

    static Handler handler;

    ProfilePrefs settings;
    TextView winningsView;
    PriceManager priceManager;

    /**
     * Each tab's tag is its fragment's simple class name.
     */
    private static final TabDescriptor[] tabs = {
            new TabDescriptor(R.string.tab_recommend_app, RecommendAppFragment.class.getSimpleName(), RecommendAppFragment.class),
            new TabDescriptor(R.string.tab_recommend_game, RecommendGameFragment.class.getSimpleName(), RecommendGameFragment.class),
            new TabDescriptor(R.string.tab_lottery_issuance, LotteryIssuanceFragment.class.getSimpleName(), LotteryIssuanceFragment.class),
            new TabDescriptor(R.string.tab_my_page, MyPageFragment.class.getSimpleName(), MyPageFragment.class) };

    /** Fetches the cumulative winnings again for the label. */
    static void refreshWinningsPrice(final MainActivity activity) {
        activity.priceManager.refreshPrice();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        StoreClient.getInstance().setBaseUrl("https://store.example");

        settings = ProfilePrefs.getInstance(this);
        priceManager = PriceManager.getInstance(this);

        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup must run before any tab is added when the TabHost is found by id rather than
        // provided by a TabActivity.
        tabHost.setup();
        final TabManager tabManager = new TabManager(this, getSupportFragmentManager(), tabHost);
        for (final TabDescriptor tab : tabs) {
            tabManager.addTab(tabHost.newTabSpec(tab.tag).setIndicator(getString(tab.labelResId)), tab.fragmentClass);
        }
        // handler is static and bound to this activity's TabHost, and it is replaced on each
        // onCreate.
        handler = new TabSwitchHandler(tabHost);

        new MainStartupTask(this, this).execute();
        new VersionCheckTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // winningsView is not set in this class, so while it is null onResume posts nothing.
        if (winningsView != null) {
            handler.post(new MainRefreshRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (ExitGuard.handleExitPress(this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the label from the price manager before the shared image loader is shut down.
        priceManager.removeView(winningsView);
        ImageLoader.shutdown();
        super.onDestroy();
    }
}
