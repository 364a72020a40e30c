/*
 * Robolectric tests that drive the intro, the main tab screen, the lottery issuance tab and the
 * draw screen against the StandIn HTTP server. Assertions read dialogs, toasts, started intents
 * and the requests StandIn recorded. The server starts once per class, so StandIn.data and
 * StandIn.requests carry over between tests, while Wait.freshApp and Wait.closeWindows frame each
 * test. Tests that change StandIn.data either replace the part they read, restore it in a finally
 * block or remove what they added. Background work is awaited by polling with Wait.until, and
 * settle is used where a test must show that something did not happen.
 */
package com.renlelor.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renlelor.Wait;
import com.renlelor.android.common.ImageLoader;
import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.install.LotteryStore;
import com.renlelor.pack.mypage.MyPageFragment;
import com.renlelor.pack.mypage.ProfileActivity;
import com.renlelor.pack.mypage.ProfilePrefs;
import com.renlelor.pack.mypage.Profiles;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced in setUp before every test, so no test sees another test's application instance.
     */
    private Application app;

    /**
     * Runs once for the class, so requests and data recorded by StandIn accumulate across all
     * tests here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() {
        Wait.freshApp();
        app = RuntimeEnvironment.getApplication();
        // Gives every data source the app sets a default MediaInfo, so the media player shadow
        // knows every source instead of rejecting the ones it was never told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    /**
     * Lets background work run for roughly 900 ms: 15 rounds of a Wait.until whose condition is
     * already true, each followed by a 60 ms sleep. Polling on a condition cannot prove an
     * absence, so tests call this before asserting that no dialog appeared.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Wait.until(() -> true);
            Thread.sleep(60);
        }
    }

    /**
     * Counts recorded requests whose path matches exactly, holding the list's lock so the stream
     * does not run while other code that locks StandIn.requests changes it.
     */
    private static int count(String path) {
        synchronized (StandIn.requests) {
            return (int) StandIn.requests.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    /**
     * Joins the text of the wheels in LotteryIssuanceFragment.slotIds order into one digit string.
     * That string compares directly with a ticket's LOTTERY_NO or a drawn result.
     */
    private static String digits(android.view.View root) {
        StringBuilder number = new StringBuilder();
        for (int slot : LotteryIssuanceFragment.slotIds) {
            number.append(((WheelView) root.findViewById(slot)).getText());
        }
        return number.toString();
    }

    @Test
    public void introEndsTheAppWithoutASim() {
        // With no SIM the intro must show the no-network dialog, and confirming it must finish the
        // app without starting MainActivity.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.intro_no_network), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(intro::isFinishing);
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void mainScreenSyncsOnceShowsWinningsAndExitsOnASecondBack() throws Exception {
        ProfilePrefs prefs = ProfilePrefs.getInstance(app);
        // Queues a type "2" report with target "555" for this installation's serial. After startup
        // the app must have stored that seq, set the download-init flag and sent an InsertInfo
        // request of type "99".
        StandIn.data.getJSONArray("reports").put(new JSONObject().put("type", "2").put("target", "555")
                .put("serial", InstallationId.getInstallationId(app)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Wait.until(() -> main.winningsView != null && "1,234,567원".equals(main.winningsView.getText().toString()));
        assertTrue(LotteryStore.getInstance(app).hasSeq("555"));
        assertTrue(prefs.isDownloadInit());
        assertEquals("99", StandIn.last("/InsertInfo.action").param("type"));
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The recommend tab's fragment must be attached on start, which makes it the first visible
        // tab.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(RecommendAppFragment.class.getSimpleName()).isAdded());

        // A second MainStartupTask must still send its InsertInfo request but leave the
        // GetDownload count unchanged: once download-init is set, startup does not fetch the
        // download list again.
        int downloads = count("/GetDownload.action");
        int pings = count("/InsertInfo.action");
        new MainStartupTask(main, main).execute();
        Wait.until(() -> count("/InsertInfo.action") > pings);
        assertEquals(downloads, count("/GetDownload.action"));

        // Message 10 on MainActivity.handler switches the host to the MyPage tab.
        MainActivity.handler.obtainMessage(10).sendToTarget();
        Wait.until(() -> MyPageFragment.class.getSimpleName().equals(tabs.getCurrentTabTag()));

        // The first back press only warns, and the second one finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // destroyed, the screen stops the image loader's workers at once, and the next screen gets a new loader
        ImageLoader loader = ImageLoader.getInstance();
        controller.pause().stop().destroy();
        // The workers array is private, so reflection reads it. Each thread gets up to 5 seconds
        // to end after the destroy above.
        java.lang.reflect.Field workers = ImageLoader.class.getDeclaredField("workers");
        workers.setAccessible(true);
        for (Thread worker : (Thread[]) workers.get(loader)) {
            worker.join(5000);
            assertFalse(worker.isAlive());
        }
        Wait.until(() -> ImageLoader.getInstance() != loader);
    }

    @Test
    public void versionCheckAsksToUpdateOrForcesIt() throws Exception {
        // Raising "version" above the installed one triggers the update dialog. Raising
        // "minimumVersion" as well makes it forced, and resetting both to 1 means no dialog. The
        // finally block puts both back to 1 so later tests start without the dialog.
        JSONObject check = StandIn.data.getJSONObject("commonCheck");
        try {
            check.put("version", 2);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.msg_update_later), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Wait.until(main::isFinishing);
            // The positive button opens the store page for the app's package and finishes the
            // screen.
            assertEquals("market://details?id=com.renlelor.pack", shadowOf(main).getNextStartedActivity().getDataString());

            // Reset so getLatestAlertDialog reports only a dialog from the next screen.
            ShadowAlertDialog.reset();
            check.put("minimumVersion", 2);
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // A forced update hides the "later" button, so the dialog cannot be dismissed to keep
            // using the app.
            assertEquals(android.view.View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

            ShadowAlertDialog.reset();
            check.put("version", 1).put("minimumVersion", 1);
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits a fixed time rather than on a condition, because the check here is that no
            // dialog ever appears.
            settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            check.put("version", 1).put("minimumVersion", 1);
        }
    }

    @Test
    public void lotteryTabSendsANewUserToTheProfile() throws Exception {
        // Tab index 2 with no profile opens ProfileActivity and shows the profile prompt instead
        // of the lottery tab.
        Profiles.none(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(app.getString(R.string.profile_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryTabGivesATicketAndTurnsTheWheelsToIt() throws Exception {
        Profiles.member(app, "복권왕");
        // Empties the ticket list so the table starts with the single row asserted below and the
        // last ticket is the one issued here.
        StandIn.data.put("tickets", new org.json.JSONArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag(LotteryIssuanceFragment.class.getSimpleName());
        LotteryIssuanceFragment lottery = (LotteryIssuanceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(LotteryIssuanceFragment.class.getSimpleName());
        Wait.until(() -> "복권왕".equals(lottery.nicknameView.getText().toString()) && lottery.lotteryTable.getChildCount() > 0);
        assertTrue(lottery.dateView.getText().toString().endsWith("회 추첨일 2026-12-19"));
        // The table shows one row beyond the ticket count, so after the issue it must hold before
        // + 2 rows. If the counter started at 0, the table goes from 1 row to 2.
        assertEquals(1, lottery.lotteryTable.getChildCount());

        int before = Integer.parseInt(lottery.lotteryNumberView.getText().toString());
        lottery.getLotteryButton.performClick();
        Wait.until(() -> Integer.parseInt(lottery.lotteryNumberView.getText().toString()) == before + 1);
        // The ticket StandIn appended last is the one just issued, and the wheels must have turned
        // to exactly its digits.
        String issued = StandIn.data.getJSONArray("tickets").getJSONObject(StandIn.data.getJSONArray("tickets").length() - 1).getString("LOTTERY_NO");
        assertEquals(issued, digits(lottery.getView()));
        Wait.until(() -> lottery.lotteryTable.getChildCount() == before + 2);
        TableLayout table = lottery.lotteryTable;
        assertEquals(issued, ((TextView) table.getChildAt(table.getChildCount() - 1).findViewById(R.id.textViewNumber)).getText().toString());

        // With the profile removed mid-screen, the button checks the profile again on each click
        // and only shows the toast.
        Profiles.none(app);
        lottery.getLotteryButton.performClick();
        Wait.until(() -> "프로필을 먼저 등록해 주세요.".equals(ShadowToast.getTextOfLatestToast()));

        // StandIn.on swaps the endpoint's handler for one returning a body the app cannot use,
        // which must surface as the parse-failure toast. The finally block hands the returned
        // previous handler back.
        StandIn.Endpoint real = StandIn.on("appserver.example/InsertLottery.action", r -> "{\"RESULT\":0,\"message\":\"발급\"}");
        try {
            ShadowToast.reset();
            lottery.getLotteryButton.performClick();
            Wait.until(() -> app.getString(R.string.json_parse_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandIn.on("appserver.example/InsertLottery.action", real);
        }
    }

    @Test
    public void drawScreenDrawsTheRoundOnce() throws Exception {
        // The round's results object is shared with StandIn, which adds entry "5" when the draw
        // succeeds. The test removes it at the end so a rerun starts undrawn.
        JSONObject lottery = StandIn.data.getJSONObject("lottery");
        DrawLotteryActivity draw = Robolectric.buildActivity(DrawLotteryActivity.class).setup().get();
        Wait.until(() -> draw.drawButton.getText().toString().equals(app.getString(R.string.draw_lottery_cmd, 5)));

        // While drawing is closed on the server, a click only shows the "not finished" dialog.
        draw.drawButton.performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.lotter_incomplete_content), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ShadowAlertDialog.reset();
        StandIn.data.put("drawOpen", true);
        draw.drawButton.performClick();
        Wait.until(() -> lottery.optJSONObject("results").has("5"));
        Wait.until(() -> digits(draw.getWindow().getDecorView()).equals(lottery.optJSONObject("results").optString("5")));
        // Advances the main looper's clock by 5 seconds so delayed work after the wheels stop,
        // including the completion dialog, gets to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.lotter_complete_content), shadowOf(done).getMessage());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(draw::isFinishing);
        lottery.getJSONObject("results").remove("5");
    }

    @Test
    public void wheelReachesTheDigitAskedFor() {
        // Only create() runs here, so the wheel picker is tested without starting the screen's
        // network work.
        DrawLotteryActivity draw = Robolectric.buildActivity(DrawLotteryActivity.class).create().get();
        // Each call starts where the previous one left the wheel. This checks that scrollBy lands
        // on the requested digit and does not add an offset: from 3, asking for 4 must end on 4,
        // not 7.
        for (int digit = 0; digit < 10; digit++) {
            draw.wheelPicker.scrollBy(R.id.slot_3, digit);
            assertEquals(digit, ((WheelView) draw.findViewById(R.id.slot_3)).getCurrentItem());
        }
    }
}
