/*
 * Drives the article screen and the new-article screen under Robolectric against the StandIn
 * server, which is started once for the class. The tests check what a loaded article shows, how
 * comments and replies are written and deleted, what a failed load leaves on screen, and how a new
 * article is checked, given images and sent. Each test opens an activity through its intent extras
 * and waits for loading to end. It then clicks views, or calls the click listener directly, and
 * reads the activity's fields; the last test also reads the board data the stub stored.
 */
package com.renlelor.android_board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelor.Wait;
import com.renlelor.android_board.comment.CommentItem;
import com.renlelor.pack.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    /**
     * Runs once before any test in the class, and every test here reads the endpoints and data
     * StandIn serves.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    /**
     * Opens an article from its board name and sequence extras and returns once progressDialog is
     * null again, which happens after a failed load as well as a successful one.
     */
    private static ArticleActivity open(String board, String seq) {
        Intent intent = new Intent().putExtra("BoardName", board).putExtra("Seq", seq);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        Wait.until(() -> article.progressDialog == null);
        return article;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void articleShowsItsFieldsImagesAndFlattenedComments() {
        // LOTTERY_BOARD 31 has one image, so the first child of the image container is an
        // ImageView.
        ArticleActivity article = open("LOTTERY_BOARD", "31");
        assertEquals("당첨됐어요!", text(article.titleLayout, R.id.titleHeaderTitleTextView));
        assertEquals("럭키", text(article.titleLayout, R.id.titleHeaderWriterTextView));
        assertEquals("2026-11-25", text(article.titleLayout, R.id.titleHeaderDateTextView));
        assertEquals("3등에 당첨되었습니다.", text(article.bodyLayout, R.id.bodyTextView));
        ImageView image = (ImageView) ((android.view.ViewGroup) article.bodyLayout.findViewById(R.id.bodyImageLinearLayout)).getChildAt(0);
        // Waits for the drawable so that the click acts on a loaded image, which starts
        // ImageViewerActivity with the URL in the ImageUrl extra.
        Wait.until(() -> image.getDrawable() != null);
        image.performClick();
        Intent viewer = shadowOf(article).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://board-api.example/img/sample.png", viewer.getStringExtra("ImageUrl"));

        ArticleActivity qna = open("QNA", "21");
        // QNA 21 flattens into a single list: the comment (normal true) followed by its reply
        // (normal false).
        assertEquals(2, qna.comments.size());
        assertTrue(((CommentItem) qna.comments.get(0)).normal);
        assertFalse(((CommentItem) qna.comments.get(1)).normal);
        assertEquals("감사합니다.", ((CommentItem) qna.comments.get(1)).content);
    }

    @Test
    public void commentsAreWrittenRepliedToAndDeleted() {
        ArticleActivity article = open("NOTICE", "2");
        View send = article.findViewById(R.id.commentSendImageButton);
        // The writer opens only through this button, and sending empty text shows a toast and adds
        // nothing.
        article.bodyLayout.findViewById(R.id.commentWriteOpenButton).performClick();
        assertEquals(View.VISIBLE, article.commentWriteLayout.getVisibility());
        send.performClick();
        assertEquals("댓글을 입력해주세요", ShadowToast.getTextOfLatestToast());

        article.commentEditText.setText("새 댓글");
        send.performClick();
        Wait.until(() -> article.comments.size() == 1);
        assertEquals("새 댓글", ((CommentItem) article.comments.get(0)).content);

        // the reply toggle of the new comment opens the writer for a reply to it
        android.widget.ToggleButton toggle = new android.widget.ToggleButton(article);
        // A bare toggle with the row's id and tag takes the place of an inflated row; tag 0 is the
        // index of the comment just added, and checking it expands that comment for a reply.
        toggle.setId(R.id.commentInCommentWriteToggleButton);
        toggle.setTag(0);
        toggle.setChecked(true);
        new ArticleClickListener(article).onClick(toggle);
        assertTrue(((CommentItem) article.comments.get(0)).expanded);
        article.commentEditText.setText("답글");
        send.performClick();
        Wait.until(() -> article.comments.size() == 2);
        assertEquals("답글", ((CommentItem) article.comments.get(1)).content);
        // The reply is appended after its parent at index 1 with normal false, as loaded replies
        // are.
        assertFalse(((CommentItem) article.comments.get(1)).normal);

        View delete = new View(article);
        delete.setId(R.id.buttonDeleteReply);
        // Tag 1 selects the reply, and it is deleted only after the confirm dialog's positive
        // button is pressed.
        delete.setTag(1);
        new ArticleClickListener(article).onClick(delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> article.comments.size() == 1);
        assertEquals("새 댓글", ((CommentItem) article.comments.get(0)).content);
    }

    @Test
    public void aFailedLoadShowsTheReconnectBar() {
        ArticleActivity article = open("QNA", "9999");
        // Seq 9999 does not load, so the reconnect bar sits under headerLayout; a retry fails the
        // same way and leaves it there.
        assertEquals(article.headerLayout, article.reconnectLayout.getParent());
        article.reconnectLayout.findViewById(R.id.articleReconnectButton).performClick();
        Wait.until(() -> article.progressDialog == null);
        assertEquals(article.headerLayout, article.reconnectLayout.getParent());
    }

    @Test
    public void newArticleChecksAttachesAndSends() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewArticleActivity activity = Robolectric.buildActivity(NewArticleActivity.class,
                new Intent().putExtra("BoardName", "LOTTERY_BOARD")).setup().get();
        View send = activity.findViewById(R.id.sendArticleButton);
        send.performClick();
        assertEquals("제목을 입력해 주세요", ShadowToast.getTextOfLatestToast());
        activity.titleEditText.setText("사진 있는 글");
        send.performClick();
        assertEquals("본문을 입력해 주세요", ShadowToast.getTextOfLatestToast());
        activity.bodyEditText.setText("사진입니다");

        byte[] png = Files.readAllBytes(new File("stubs/server/files/img/sample.png").toPath());
        // Passes 0 and 1 each attach one image by camera, and pass 2 only clicks attach, which
        // with two images already attached shows the limit toast checked after the loop.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.attachButton).performClick();
            if (i == 2) {
                break;
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Wait.until(() -> true);
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // The bytes must be in currentImageFile before the result arrives, because the result
            // carries an empty Intent.
            Files.write(activity.currentImageFile.toPath(), png);
            shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent());
            // A final copy of the pass number for the lambda: the waits are for 1 and then 2
            // images.
            int attached = i + 1;
            Wait.until(() -> activity.attachedImages.size() == attached);
        }
        assertEquals("첨부 이미지는 2개를 초과 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.attachImageLayout.getChildCount());

        // Long-clicking a thumbnail and confirming removes it, taking the count from 2 to 1.
        activity.attachImageLayout.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> activity.attachedImages.size() == 1);

        // an album pick that comes back with nothing is told on the screen
        activity.findViewById(R.id.attachButton).performClick();
        // The neutral button picks the album; a RESULT_OK with null data shows board_attach_fail
        // and keeps one image.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Wait.until(() -> true);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(activity).receiveResult(album.intent, android.app.Activity.RESULT_OK, null);
        Wait.until(() -> activity.getString(R.string.board_attach_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.attachedImages.size());

        send.performClick();
        // Sending finishes the activity, and the stub appends the article to LOTTERY_BOARD, so its
        // last entry holds the title and one IMG entry.
        Wait.until(activity::isFinishing);
        JSONArray board = StandIn.data.getJSONObject("boards").getJSONArray("LOTTERY_BOARD");
        JSONObject stored = board.getJSONObject(board.length() - 1);
        assertEquals("사진 있는 글", stored.getString("TITLE"));
        assertEquals(1, stored.getJSONArray("IMG").length());
    }
}
