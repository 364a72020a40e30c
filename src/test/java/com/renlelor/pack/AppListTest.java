/*
 * Tests the app-list tabs of MainActivity, the start-up popups, the event and search screens, and
 * the popup loader, all against the StandIn server. setUp clears the stub's reports, resets the
 * app through Wait.freshApp and stores today's date as PopupTime, so the start-up popup stays away
 * unless a test clears that value. openTab builds a new MainActivity, switches to a fragment's tab
 * and waits until the list holds the expected count and the banner has content. started drains the
 * activities main has launched and returns the latest one, and the tests read it after a click to
 * see where the click led. Data changed in the shared StandIn.data is restored in finally blocks,
 * because it outlives each test.
 */
package com.renlelor.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.renlelor.Wait;
import com.renlelor.android_board.activity.ArticleActivity;
import com.renlelor.pack.appdata.AbstractApp;
import com.renlelor.pack.install.LotteryStore;
import com.renlelor.pack.mypage.Profiles;
import com.renlelor.pack.popup.AbstractPopup;
import com.renlelor.pack.popup.PopupActivity;
import com.renlelor.pack.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    private Application app;
    private MainActivity main;

    /**
     * Runs once for the class, because the lists, popups and counters read below come from this
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        // a new install with no downloads that earlier tests reported
        StandIn.data.put("reports", new org.json.JSONArray());
        Wait.freshApp();
        app = RuntimeEnvironment.getApplication();
        // "not today" was ticked, so no start-up popup comes in the way
        app.getSharedPreferences("Popup", 0).edit()
                .putString("PopupTime", java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new java.util.Date())).commit();
    }

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    /**
     * Each call replaces main with a new activity, so started() reads from the newest screen. The
     * tab tag and the fragment tag are both the fragment class's simple name. The wait needs an
     * adapter, exactly items rows, and at least one banner view.
     */
    private <T extends PopupListFragment> T openTab(Class<T> type, int items) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(type.getSimpleName());
        @SuppressWarnings("unchecked")
        T fragment = (T) main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        Wait.until(() -> fragment.adapter != null && fragment.adapter.getCount() == items && fragment.bannerFlipper.getChildCount() > 0);
        return fragment;
    }

    private static String title(PopupListFragment list, int position) {
        // Adapter items are AbstractApp, so the cast holds for every row.
        return ((AbstractApp) list.adapter.getItem(position)).getTitle();
    }

    /**
     * Drains every activity started from main since the last read and returns the last one, or
     * null if none were started. Calling it before an action makes the next call return only what
     * that action started.
     */
    private Intent started() {
        Wait.until(() -> true);
        Intent next;
        Intent last = null;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    @Test
    public void appsTabPagesSortsAndHidesInstalledItems() throws Exception {
        // The first page has seven rows. Row 2 shows one coupon and 50 points, and the flipper's
        // tag is a LinearLayout with two children.
        RecommendAppFragment apps = openTab(RecommendAppFragment.class, 7);
        assertEquals("티스토어 바로 앱", title(apps, 0));
        View row = apps.adapter.getView(2, null, apps.listView);
        assertEquals("날씨 알리미", title(apps, 2));
        assertEquals("1장", ((TextView) row.findViewById(R.id.textViewCouponCount)).getText().toString());
        assertEquals("50원", ((TextView) row.findViewById(R.id.textViewPoint)).getText().toString());
        assertEquals(2, ((LinearLayout) apps.bannerFlipper.getTag()).getChildCount());
        assertTrue(apps.bannerFlipper.getCurrentView().getTag() instanceof AbstractPopup);

        // The footer asks for a next page; none comes, so finished is set, the footer is removed
        // and the count stays 7.
        apps.footerView.performClick();
        Wait.until(() -> apps.finished);
        assertEquals(0, apps.listView.getFooterViewsCount());
        assertEquals(7, apps.adapter.getCount());

        // Recording 101 in LotteryStore hides its row after the refresh, taking the count from 7
        // to 6; with showInstalled on, the row returns at index 6.
        LotteryStore.getInstance(app).insertSeq("101");
        AdapterRegistry.INSTANCE.notifyAllAdapters();
        assertEquals(6, apps.adapter.getCount());
        Profiles.showInstalled(app, true);
        AdapterRegistry.INSTANCE.notifyAllAdapters();
        assertEquals("행운 가계부", title(apps, 6));
        // the downloaded row, also on the recycled row of 날씨 알리미, shows no coupon, point or " / "
        View downloaded = apps.adapter.getView(6, row, apps.listView);
        TextView used = (TextView) downloaded.findViewById(R.id.textViewUsed);
        assertEquals(app.getString(R.string.downloaded), used.getText().toString());
        assertEquals(View.VISIBLE, used.getVisibility());
        for (int id : new int[] {R.id.linearLayoutCoupon, R.id.linearLayoutPoint, R.id.textViewBoth}) {
            assertEquals(View.GONE, downloaded.findViewById(id).getVisibility());
        }
        // Turned off again so that later tabs in this test hide 101.
        Profiles.showInstalled(app, false);

        RecommendGameFragment games = openTab(RecommendGameFragment.class, 2);
        assertEquals("퍼즐 왕국", title(games, 0));

        // with a second page, two scrolls to the end in a row load it once (101, downloaded, stays hidden)
        org.json.JSONArray items = StandIn.data.getJSONArray("items");
        // The thirty WEB items added here make a second page; finally removes them from the shared
        // list.
        for (int i = 0; i < 30; i++) {
            items.put(new org.json.JSONObject().put("SEQ", "90" + i).put("TYPE", "WEB").put("IMG", "https://appserver.example/img/sample.png")
                    .put("TITLE", "웹 " + i).put("VIEWTYPE", 1).put("URL", "https://example.com/" + i));
        }
        try {
            RecommendAppFragment paged = openTab(RecommendAppFragment.class, 29);
            // With first 0, visible 32 and total 32 the last row is on screen, which loads the
            // next page; the repeated call and the wait on lock test that the page is fetched
            // once.
            paged.onScroll(paged.listView, 0, 32, 32);
            paged.onScroll(paged.listView, 0, 32, 32);
            Wait.until(() -> !paged.lock.isLocked());
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (int i = 0; i < paged.adapter.getCount(); i++) {
                // HashSet.add returns false for an id already seen, so a page loaded twice fails
                // here.
                assertTrue(ids.add(((AbstractApp) paged.adapter.getItem(i)).getId()));
            }
            // The 36 ids are the 7 original entries plus the 30 added, less 101, which is still
            // recorded as downloaded from earlier in this test.
            assertEquals(36, ids.size());
        } finally {
            for (int i = 0; i < 30; i++) {
                items.remove(items.length() - 1);
            }
        }
    }

    @Test
    public void startupPopupsFlipAndHandTheChosenOneBack() throws Exception {
        // With the Popup prefs cleared, opening the tab runs the start-up popup check, which
        // starts PopupActivity for result.
        app.getSharedPreferences("Popup", 0).edit().clear().commit();
        RecommendAppFragment apps = openTab(RecommendAppFragment.class, 7);
        Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult popupIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), popupIntent.intent.getComponent().getClassName());
        // When a support fragment starts an activity for result, the library keeps the fragment's
        // own code in the low 16 bits and puts the fragment index in the upper bits.
        assertEquals(RequestCode.POPUP.ordinal(), popupIntent.requestCode & 0xffff);

        PopupActivity popups = Robolectric.buildActivity(PopupActivity.class, popupIntent.intent).setup().get();
        ViewFlipper pages = (ViewFlipper) popups.findViewById(R.id.viewFlipperContent);
        LinearLayout indicators = (LinearLayout) popups.findViewById(R.id.linearLayoutIndicator);
        assertEquals(4, pages.getChildCount());
        long now = SystemClock.uptimeMillis();
        // A left swipe from x 400 to x 100 over 100 ms moves the flipper from page 0 to page 1 and
        // selects the second indicator.
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, pages.getDisplayedChild());
        assertTrue(indicators.getChildAt(1).isSelected());

        // OK on page 1 returns RESULT_OK and reports that popup to /InsertPopup.action as popupseq
        // 2.
        popups.findViewById(R.id.buttonOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(popups).getResultCode());
        Wait.until(() -> StandIn.last("/InsertPopup.action") != null && "2".equals(StandIn.last("/InsertPopup.action").param("popupseq")));
        // Empties the queue so that the next started() returns only what the result handling
        // launches.
        started();
        // The bare POPUP ordinal is the code the fragment receives after the library strips the
        // upper bits; this popup's result opens article 1 of NOTICE.
        apps.onActivityResult(RequestCode.POPUP.ordinal(), Activity.RESULT_OK, shadowOf(popups).getResultIntent());
        Intent article = started();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("NOTICE", article.getStringExtra("BoardName"));
        assertEquals("1", article.getStringExtra("Seq"));

        // a check whose fragment has left its screen by the time the popups arrive opens nothing
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        // The task is given a RecommendAppFragment that was never attached to an activity. The
        // loop above emptied the result queue, so the null check sees only what this task starts.
        PopupCheckTask left = new PopupCheckTask(new RecommendAppFragment(), main);
        left.execute();
        Wait.until(() -> left.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        ((android.widget.CheckBox) popups.findViewById(R.id.checkBoxLater)).setChecked(true);
        // Ticking the later box makes isShownToday return false, and a PopupTime from a past day
        // makes it return true.
        assertFalse(PopupActivity.isShownToday(app));
        app.getSharedPreferences("Popup", 0).edit().putString("PopupTime", "Jan 1, 2000").commit();
        assertTrue(PopupActivity.isShownToday(app));
    }

    @Test
    public void eachKindOfPopupBannerAndRowReachesItsScreen() throws Exception {
        RecommendAppFragment apps = openTab(RecommendAppFragment.class, 7);
        // Of the loaded popups, index 0 opens EventActivity, index 2 a web address and index 3 the
        // market-choice dialog.
        List popups = apps.loadPopups("https://appserver.example/SearchPopup.action");
        apps.showPopup((AbstractPopup) popups.get(0));
        assertEquals(EventActivity.class.getName(), started().getComponent().getClassName());
        apps.showPopup((AbstractPopup) popups.get(2));
        assertEquals("https://www.example.com/event", started().getDataString());
        apps.showPopup((AbstractPopup) popups.get(3));
        assertEquals(app.getString(R.string.select_market), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        apps.bannerFlipper.performClick();
        assertEquals("https://www.example.com/banner1", started().getDataString());
        apps.bannerFlipper.showNext();
        apps.bannerFlipper.performClick();
        assertEquals("video/*", started().getType());

        // Rows are found by title rather than by index, and each click passes position i + 1 and
        // id i.
        for (int i = 0; i < apps.adapter.getCount(); i++) {
            AbstractApp item = (AbstractApp) apps.adapter.getItem(i);
            if (item.getTitle().equals("이벤트 웹")) {
                apps.onItemClick(apps.listView, null, i + 1, i);
                assertEquals("https://www.example.com/event", started().getDataString());
            } else if (item.getTitle().equals("바로가기 모음")) {
                // The first click records 107 in ShortcutStore, and the second comes only after
                // that record exists. Together the two clicks add four broadcasts, but only one
                // count request naming target 107 reaches the stub.
                int broadcasts = shadowOf(app).getBroadcastIntents().size();
                org.robolectric.shadows.ShadowToast.reset();
                apps.onItemClick(apps.listView, null, i + 1, i);
                Wait.until(() -> com.renlelor.pack.install.ShortcutStore.getInstance(app).hasSeq("107"));
                apps.onItemClick(apps.listView, null, i + 1, i);
                assertEquals(broadcasts + 4, shadowOf(app).getBroadcastIntents().size());
                // The sleep and the settle step give requests sent off the main thread time to
                // arrive before they are counted.
                Thread.sleep(300);
                Wait.until(() -> true);
                long counts = StandIn.requests.stream().filter(r -> "107".equals(r.params.get("target"))).count();
                assertEquals(1, counts);
                // the count's answer has nothing to say, so no toast shows
                assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void eventScreenConfirmsOnlyWhenAgreed() {
        // Confirm starts disabled and is enabled only while the agree toggle is on; confirming
        // returns RESULT_OK.
        Intent intent = new Intent().putExtra("data", new com.renlelor.pack.popup.Popup(EventType.EVENT, "1", "", "이벤트", ""));
        EventActivity event = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        View confirm = event.findViewById(R.id.buttonConfirm);
        assertFalse(confirm.isEnabled());
        ((ToggleButton) event.findViewById(R.id.toggleButtonAgree)).setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(event).getResultCode());

        // A second screen built from the same intent tests that cancel returns RESULT_CANCELED.
        EventActivity cancelled = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void winningsCheckOpensTheDrawScreen() throws Exception {
        // With drawOpen set in the stub data, opening the tab shows the select_lotter dialog, and
        // its positive button opens DrawLotteryActivity. finally resets the flag for the other
        // tests.
        StandIn.data.put("drawOpen", true);
        try {
            openTab(RecommendAppFragment.class, 7);
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && app.getString(R.string.select_lotter).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(DrawLotteryActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            StandIn.data.put("drawOpen", false);
        }
    }

    @Test
    public void searchFindsItemsThatActLikeRows() {
        // Searching for 퍼즐 gives one result, and clicking it opens the same market-choice dialog a
        // list row does.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editTextKeyword)).setText("퍼즐");
        search.findViewById(R.id.buttonSearch).performClick();
        AppListFragment results = (AppListFragment) search.getSupportFragmentManager().findFragmentById(R.id.frameLayoutResult);
        Wait.until(() -> results.adapter != null && results.adapter.getCount() == 1);
        results.onItemClick(results.listView, null, 0, 0);
        assertEquals(app.getString(R.string.select_market), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void loadPopupsCachesAndDropsWhatItCannotUse() throws Exception {
        RecommendAppFragment apps = openTab(RecommendAppFragment.class, 7);
        String url = "https://appserver.example/SearchPopup.action?cache=1";
        // StandIn.on returns the handler it replaces, kept as real so that later steps and finally
        // can put it back.
        StandIn.Endpoint real = StandIn.on("appserver.example/SearchPopup.action", r -> "{\"RESULT\":0,\"listdata\":["
                + "{\"LINKTYPE\":99,\"POPUPSEQ\":\"1\",\"IMG\":\"\",\"MESSAGE\":\"\",\"LINK\":\"\"},"
                + "{\"LINKTYPE\":1,\"POPUPSEQ\":\"2\",\"IMG\":\"\",\"MESSAGE\":\"\",\"LINK\":\"\",\"MARKETTYPE\":42,\"APPSEQ\":\"1\",\"APPPACKAGENAME\":\"a\"},"
                + "{\"LINKTYPE\":2,\"POPUPSEQ\":\"3\",\"IMG\":\"\",\"MESSAGE\":\"\",\"LINK\":\"https://www.example.com\"}]}");
        try {
            // Of the three entries only the LINKTYPE 2 one is kept: LINKTYPE 99 and the LINKTYPE 1
            // entry with MARKETTYPE 42 are dropped, giving 1.
            assertEquals(1, apps.loadPopups(url).size());
            int requests = StandIn.requests.size();
            // Loading the same URL again returns the list without a new request, so the request
            // count is unchanged.
            assertEquals(1, apps.loadPopups(url).size());
            assertEquals(requests, StandIn.requests.size());

            // An entry with only LINKTYPE makes the broken URL load an empty list. After the real
            // handler is back, the same URL loads 4 entries, so the empty result was not cached.
            StandIn.on("appserver.example/SearchPopup.action", r -> "{\"RESULT\":0,\"listdata\":[{\"LINKTYPE\":1}]}");
            String broken = "https://appserver.example/SearchPopup.action?broken=1";
            assertTrue(apps.loadPopups(broken).isEmpty());
            StandIn.on("appserver.example/SearchPopup.action", real);
            assertEquals(4, apps.loadPopups(broken).size());
        } finally {
            StandIn.on("appserver.example/SearchPopup.action", real);
        }
    }
}
