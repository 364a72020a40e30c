/*
 * Tests what follows the choice of a market for an item: recording the pending install, opening
 * the market or store, checking a store purchase, downloading an APK directly, and matching an
 * added package back to its item. openList resets the app, holds off the start-up popup by storing
 * today's date, opens the app tab and waits for its first page. item finds a row by title with
 * downloaded items included, choose opens that row's market dialog and clicks the first market,
 * and reported searches the logged /InsertInfo.action requests by type and target. Shared objects
 * changed here, such as the StoreClient base URL, are set back within the test.
 */
package com.renlelor.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TabHost;

import com.renlelor.Wait;
import com.renlelor.android.common.StringIds;
import com.renlelor.pack.appdata.AbstractApp;
import com.renlelor.pack.appdata.AppWithMarkets;
import com.renlelor.pack.install.AppDownloadService;
import com.renlelor.pack.install.InstallDetectService;
import com.renlelor.pack.install.InstallReceiver;
import com.renlelor.pack.install.InstallStore;
import com.renlelor.pack.install.LotteryStore;
import com.renlelor.store.ServerPair;
import com.renlelor.store.StoreClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import standin.Lists;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    private Application app;
    private MainActivity main;
    private RecommendAppFragment apps;

    /**
     * Runs once for the class, because every test reads lists, store answers or logged requests
     * from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void openList() {
        Wait.freshApp();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Popup", 0).edit()
                .putString("PopupTime", java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new java.util.Date())).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(RecommendAppFragment.class.getSimpleName());
        apps = (RecommendAppFragment) main.getSupportFragmentManager().findFragmentByTag(RecommendAppFragment.class.getSimpleName());
        // Waiting on nextPage rather than on a row count means the first page has been loaded.
        Wait.until(() -> apps.nextPage != null);
    }

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    /**
     * showInstalled is turned on for one refresh and turned off again without a second refresh, so
     * the adapter still lists downloaded rows while it is searched. Throws AssertionError naming
     * the title when no row matches.
     */
    private AppWithMarkets item(String title) {
        com.renlelor.pack.mypage.Profiles.showInstalled(app, true);
        AdapterRegistry.INSTANCE.notifyAllAdapters();
        com.renlelor.pack.mypage.Profiles.showInstalled(app, false);
        for (int i = 0; i < apps.adapter.getCount(); i++) {
            if (((AbstractApp) apps.adapter.getItem(i)).getTitle().equals(title)) {
                return (AppWithMarkets) apps.adapter.getItem(i);
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Returns the newest dialog after the first market is clicked: the dialog that choice opened,
     * such as a confirm or a warning, or the market dialog itself if nothing else opened.
     */
    private AlertDialog choose(String title) {
        apps.showMarkets(item(title));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Wait.until(() -> true);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Streams the request list while holding that list's own monitor.
     */
    private static boolean reported(String type, String target) {
        synchronized (StandIn.requests) {
            return StandIn.requests.stream().anyMatch(r -> r.path.equals("/InsertInfo.action")
                    && type.equals(r.params.get("type")) && target.equals(r.params.get("target")));
        }
    }

    @Test
    public void choosingAMarketRecordsCountsAndOpensIt() {
        // Choosing the first market of 행운 가계부 records 101 under com.example.ledger in
        // InstallStore, starts InstallDetectService with command 11 and opens the market details
        // page.
        choose("행운 가계부");
        Wait.until(() -> "101".equals(InstallStore.getInstance(app).findSeqByPackage("com.example.ledger")));
        Intent service = null;
        // Only the last service started is kept and checked.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            service = next;
        }
        assertEquals(InstallDetectService.class.getName(), service.getComponent().getClassName());
        assertEquals(11, service.getIntExtra("ServiceCommand", 0));
        assertEquals("market://details?id=com.example.ledger", shadowOf(main).getNextStartedActivity().getDataString());
        Wait.until(() -> reported("1", "101"));

        InstallDetectService detect = Robolectric.buildService(InstallDetectService.class).create().get();
        // Command 10 starts detection; after 16 minutes of main-looper time the service has
        // stopped itself.
        detect.onStartCommand(new Intent().putExtra("ServiceCommand", 10), 0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(16));
        assertTrue(shadowOf(detect).isStoppedBySelf());

        java.util.List<com.renlelor.pack.appdata.AbstractMarket> direct = new java.util.ArrayList<>();
        // An app whose only market is a direct store entry for product 0000777 and account7.
        // Confirming stores account7 under 0000777 in the market prefs and reports 777.
        direct.add(new com.renlelor.pack.appdata.market.MarketTStoreDirect("0000777", "account7", 0));
        apps.showMarkets(new com.renlelor.pack.appdata.App(new com.renlelor.pack.appdata.AppBuilder("777", "바로 설치", "", Arrays.asList("com.example.seven"),
                "app", 1, "com.example.seven", direct, new java.util.ArrayList<>(), null)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Wait.until(() -> true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "account7".equals(app.getSharedPreferences("market", 0).getString("0000777", null)));
        Wait.until(() -> reported("1", "777"));

        // The first entry of the market list for 올레 지도 is labelled 올레마켓.
        apps.showMarkets(item("올레 지도"));
        assertEquals("올레마켓", ((com.renlelor.pack.appdata.AbstractMarket) ShadowAlertDialog.getLatestAlertDialog()
                .getListView().getAdapter().getItem(0)).getLabel());
    }

    @Test
    public void purchaseCheckStaysInForce() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String failed = "설치할수 없습니다. 잠시후 다시 시도해 주세요";
        StoreClient store = StoreClient.getInstance();
        java.lang.reflect.Field phone = StoreClient.class.getDeclaredField("phoneNumber");
        phone.setAccessible(true);
        // Each row holds a phone number, a product id and the toast expected. An empty product id
        // gives the failure text, an empty number gives not_member, and 01099990000 gives
        // not_phone_sprt.
        String[][] outcomes = {{"01012345678", "", failed}, {"", "0000123456", app.getString(R.string.not_member)},
                {"01099990000", "0000123456", app.getString(R.string.not_phone_sprt)}};
        for (String[] outcome : outcomes) {
            // phoneNumber is set to null before each run so that StoreClient works with the line-1
            // number set next.
            phone.set(store, null);
            shadowOf(telephony).setLine1Number(outcome[0]);
            ShadowToast.reset();
            new CheckInstallTask(apps, main, new ServerPair("com.example.direct", outcome[1])).execute();
            Wait.until(() -> outcome[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // One of the three runs started an activity in this package from the application.
        assertEquals("com.skt.skaf.A000Z00040", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // A null base URL gives the failure toast too; the URL is restored straight after, because
        // getInstance returns a shared client.
        store.setBaseUrl(null);
        ShadowToast.reset();
        new CheckInstallTask(apps, main, new ServerPair("com.example.direct", "0000123456")).execute();
        Wait.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        store.setBaseUrl("https://store.example");

        phone.set(store, null);
        shadowOf(telephony).setLine1Number("01012345678");
        // With a valid number, confirming calls /Tstore_verify.action with seq 0000123456, then
        // /Tstore_apps.action, and reports 103.
        AlertDialog confirm = choose("티스토어 바로 앱");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> StandIn.last("/Tstore_apps.action") != null);
        assertEquals("0000123456", StandIn.last("/Tstore_verify.action").param("seq"));
        Wait.until(() -> reported("1", "103"));

        // purchased and installed, the product's app is launched by the item's package
        Lists.markPurchased("0000123456");
        // Once the product is marked purchased, confirming launches the app instead. The
        // ResolveInfo gives the package manager a launcher activity to find for
        // com.example.direct.
        android.content.pm.ResolveInfo launch = new android.content.pm.ResolveInfo();
        launch.activityInfo = new android.content.pm.ActivityInfo();
        launch.activityInfo.packageName = "com.example.direct";
        launch.activityInfo.name = "com.example.direct.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.direct"), launch);
        // Empties the started-activity queue so that the wait below sees only the launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        choose("티스토어 바로 앱").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.direct.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directDownloadNeedsUnknownSourcesThenInstalls() throws Exception {
        // While non-market installs are off, the direct download warns with check_unknown_app, and
        // its positive button opens the security settings. The loop skips any other activities
        // started before those settings.
        AlertDialog unknown = choose("날씨 알리미");
        assertEquals(app.getString(StringIds.check_unknown_app), shadowOf(unknown).getMessage());
        unknown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
        Intent settings = shadowOf(app).getNextStartedActivity();
        while (settings != null && !Settings.ACTION_SECURITY_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(settings);

        // With INSTALL_NON_MARKET_APPS at 1, the same choice starts AppDownloadService, and the
        // loop keeps that start's intent.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        choose("날씨 알리미");
        Intent download = null;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (AppDownloadService.class.getName().equals(started.getComponent().getClassName())) {
                download = started;
            }
        }
        assertNotNull(download);
        // restarted after its process was killed, the service gets no intent and stops
        AppDownloadService restarted = Robolectric.buildService(AppDownloadService.class).create().get();
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        // Runs the download with the intent captured above.
        AppDownloadService service = Robolectric.buildService(AppDownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        // the download runs off the main thread, so it ends while the main looper stands still
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String complete = app.getString(R.string.app_download_service_download_complete) + " - ";
        // Polls up to 400 times at 25 ms each, 10 seconds in all, for the service to stop itself.
        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        // The APK is saved under AppTok in external storage, notification 4564 carries the
        // download-complete ticker, and the package installer is started with the APK MIME type.
        File apk = new File(Environment.getExternalStorageDirectory(), "AppTok/sample.apk");
        assertTrue(apk.exists());
        assertEquals(complete, shadowOf(notifications).getNotification(4564).tickerText.toString());
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void anInstalledRecordedPackageIsReportedAndCounted() {
        // The record links com.example.weather to 102. The broadcast adds 102 to LotteryStore,
        // reports type 2, deletes the record and shows the reward toast, and after a refresh 날씨
        // 알리미 is hidden.
        InstallStore.getInstance(app).insertRecord(Arrays.asList("com.example.weather"), "102");
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        Wait.until(() -> LotteryStore.getInstance(app).hasSeq("102"));
        assertTrue(reported("2", "102"));
        assertNull(InstallStore.getInstance(app).findSeqByPackage("com.example.weather"));
        Wait.until(() -> "설치가 확인되어 복권 응모권이 지급되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        AdapterRegistry.INSTANCE.notifyAllAdapters();
        for (int i = 0; i < apps.adapter.getCount(); i++) {
            assertTrue(!((AbstractApp) apps.adapter.getItem(i)).getTitle().equals("날씨 알리미"));
        }

        // A package that has no record must add no type-2 report; the ten settle steps give any
        // such report time to be sent.
        long downloads = StandIn.requests.stream().filter(r -> "2".equals(r.params.get("type"))).count();
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.unknown")));
        for (int i = 0; i < 10; i++) {
            Wait.until(() -> true);
        }
        assertEquals(downloads, StandIn.requests.stream().filter(r -> "2".equals(r.params.get("type"))).count());
    }

    @Test
    public void installRecordsMatchByPackageAndExpireAfterTwentyMinutes() throws Exception {
        InstallStore store = InstallStore.getInstance(app);
        store.insertRecord(Arrays.asList("com.example.puzzle"), "201");
        // Matching is by exact package name, so a package that was never recorded returns null.
        assertEquals("201", store.findSeqByPackage("com.example.puzzle"));
        assertNull(store.findSeqByPackage("com.example.racing"));

        // Rows are inserted straight into the Install table through the private helper so that
        // addTime can lie in the past. 21 minutes is 1,260,000 ms and 19 minutes is 1,140,000 ms,
        // one on each side of the 20-minute limit, so deleteExpired removes only the older row.
        Field helper = InstallStore.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        long now = System.currentTimeMillis();
        ((SQLiteOpenHelper) helper.get(store)).getWritableDatabase().execSQL("INSERT INTO Install (packageName, seq, addTime) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[] {"com.example.old", "1", now - 21 * 60000, "com.example.recent", "2", now - 19 * 60000});
        store.deleteExpired();
        assertNull(store.findSeqByPackage("com.example.old"));
        assertEquals("2", store.findSeqByPackage("com.example.recent"));
    }
}
