/*
 * Checks the shared library classes under Robolectric against the server started by
 * StandIn.start() before the class's tests. It covers HttpClient's form encoding and decoding,
 * MultipartRequest's forms and uploads, and ImageLoader's cache and shutdown. It also covers the
 * installation id, phone number normalisation, the exit guard and DialogAsyncTask's dialog.
 * Expected answers come from StandIn.data; what the server received comes from StandIn.last and
 * StandIn.requests.
 */
package com.renlelor.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.renlelor.Wait;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.android.common.net.multipart.MultipartRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void httpClientGetsAndPostsAnEncodedForm() throws Exception {
        JSONObject price = new JSONObject(new HttpClient("https://appserver.example/GetLotteryPrice.action").get());
        assertEquals(StandIn.data.getLong("lotteryPrice"), price.getLong("LOTTERY_PRICE"));

        List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("uid", "a b&c"),
                new BasicNameValuePair("nickname", "행운"), new BasicNameValuePair("memo", null));
        JSONObject answer = new JSONObject(new HttpClient("https://server.example/CommonCheck.action").post(form));
        // The space becomes "+", "&" becomes "%26", "행운" becomes its six percent-encoded UTF-8
        // bytes, and the null memo is sent as "memo=" with no value.
        assertEquals("uid=a+b%26c&nickname=%ED%96%89%EC%9A%B4&memo=",
                new String(StandIn.last("/CommonCheck.action").body, StandardCharsets.US_ASCII));
        // the UTF-8 answer is decoded as UTF-8
        assertEquals(StandIn.data.getJSONObject("commonCheck").getString("message"), answer.getString("message"));
        // bytes that are not UTF-8 are read as EUC-KR
        assertEquals("한글 공지", new HttpClient("https://appserver.example/notice-euckr.txt").get());
    }

    @Test
    public void multipartRequestSendsFormsAndFiles() throws Exception {
        MultipartRequest form = new MultipartRequest("https://server.example/CommonCheck.action");
        // openFormStream leaves out the pair with an empty value, so the body is just "uid=u1",
        // unlike post() above, which kept "memo=".
        String answer = MultipartRequest.readToString(form.openFormStream(Arrays.<NameValuePair>asList(
                new BasicNameValuePair("uid", "u1"), new BasicNameValuePair("empty", ""))));
        assertEquals(StandIn.data.getJSONObject("commonCheck").getInt("version"), new JSONObject(answer).getInt("version"));
        assertEquals("uid=u1", new String(StandIn.last("/CommonCheck.action").body, StandardCharsets.US_ASCII));

        File image = File.createTempFile("attach", ".png");
        Files.write(image.toPath(), Files.readAllBytes(new File("stubs/server/files/img/sample.png").toPath()));
        MultipartRequest upload = new MultipartRequest("https://board-api.example/InsertBoard.action");
        assertNotNull(upload.openFileStream(Collections.singletonMap("file1", image)));
        StandIn.Request received = StandIn.last("/InsertBoard.action");
        // The part named file1 must arrive byte for byte with the image/png content type;
        // ISO-8859-1 maps each byte to one char, so the raw body can be searched as text.
        assertTrue(Arrays.equals(Files.readAllBytes(image.toPath()), received.files.get("file1")));
        assertTrue(new String(received.body, StandardCharsets.ISO_8859_1).contains("Content-Type: image/png"));
    }

    @Test
    public void imageLoaderShowsAServedImageThenTheCachedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://appserver.example/img/sample.png";
        ImageView first = new ImageView(activity);
        ImageLoader.getInstance().display(url, first);
        Wait.until(() -> first.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // 40 is the width of the served sample image.
        assertEquals(40, shown.getWidth());

        int requestsBefore = countRequests("/img/sample.png");
        ImageView second = new ImageView(activity);
        ImageLoader.getInstance().display(url, second);
        Wait.until(() -> second.getDrawable() != null);
        // The second display makes no new request for the image, so it came from the cache.
        assertEquals(requestsBefore, countRequests("/img/sample.png"));
        assertNotNull(ImageLoader.getInstance().getCachedBitmap(url));

        // shut down, the loader stops both workers, and the next one has no cache open before its first image
        ImageLoader loader = ImageLoader.getInstance();
        // Each worker is given up to five seconds to end; instance is waited for rather than
        // asserted null at once, and the next loader must start with no cached bitmap.
        ImageLoader.shutdown();
        for (Thread worker : loader.workers) {
            worker.join(5000);
            assertFalse(worker.isAlive());
        }
        Wait.until(() -> ImageLoader.instance == null);
        assertNull(ImageLoader.getInstance().getCachedBitmap(url));
    }

    @Test
    public void installationIdIsStable() {
        // Clearing cachedId through freshApp makes the calls below work out the id instead of
        // reusing one from an earlier test.
        Wait.freshApp();
        Context context = RuntimeEnvironment.getApplication();
        // a phone lookup that is refused leaves no empty id behind
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);
        try {
            // With the phone permission refused the call may throw; the test only requires that no
            // empty id is left for the next call.
            InstallationId.getInstallationId(context);
        } catch (RuntimeException refused) {
            // the refusal reaches the caller
        }
        shadowOf(phone).setReadPhoneStatePermission(true);
        String id = InstallationId.getInstallationId(context);
        assertFalse(id.isEmpty());
        // The second call must give the same id, and the id is kept in an INSTALLATION file under
        // the app's files directory.
        assertEquals(id, InstallationId.getInstallationId(context));
        assertTrue(new File(context.getFilesDir(), "INSTALLATION").exists());
    }

    @Test
    public void phoneNumberIsNormalised() {
        Application context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each pair is a line number and its expected result. "+82" becomes "0", so
        // "+821012345678" gives "01012345678", and with "+8201012345678" the zero already there is
        // not doubled. Dashes are dropped, and "+1-555-0100" gives "15550100".
        String[][] cases = {{"+821012345678", "01012345678"}, {"+8201012345678", "01012345678"},
                {"010-1234-5678", "01012345678"}, {"+1-555-0100", "15550100"}};
        for (String[] c : cases) {
            shadowOf(telephony).setLine1Number(c[0]);
            assertEquals(c[1], Telephony.getPhoneNumber(context));
        }
    }

    @Test
    public void exitGuardNeedsASecondPressWithinTwoSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        // The first press only arms the guard and shows the msg_exit toast; a second press right
        // after returns true.
        assertFalse(ExitGuard.handleExitPress(context));
        assertEquals(context.getString(StringIds.msg_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(ExitGuard.handleExitPress(context));

        // Resetting exitPending starts a new round: one press, then 2.1 seconds idle, and the next
        // press returns false again because the first has lapsed.
        ExitGuard.exitPending = false;
        assertFalse(ExitGuard.handleExitPress(context));
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        assertFalse(ExitGuard.handleExitPress(context));
    }

    @Test
    public void dialogTaskShowsAndDismissesItsLoadingDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogAsyncTask task = new DialogAsyncTask(activity) {
            @Override
            protected Object doInBackground(Object... params) {
                return "done";
            }
        };
        // execute shows the dialog at once; get waits up to five seconds for "done", and idling
        // the main looper runs the completion that dismisses it.
        task.execute();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("done", task.get(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int countRequests(String path) {
        // The list is read under its own lock so it is not read while requests are being added to
        // it.
        synchronized (StandIn.requests) {
            int n = 0;
            for (StandIn.Request r : StandIn.requests) {
                if (r.path.equals(path)) {
                    n++;
                }
            }
            return n;
        }
    }
}
