/*
 * Robolectric tests that drive the notice, FAQ, free and event board screens against the StandIn
 * server. They cover first-page loads, paging to the end from the footer, the load lock, writing
 * and deleting an article through activity results, and recovery from empty or malformed pages.
 * Loads finish asynchronously, so each check on loaded state follows a Wait.until on a field the
 * activity sets (adapter, endReached, page) or on a dialog or toast.
 */
package com.renlelor.pack.mypage.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlelor.Wait;
import com.renlelor.android_board.activity.ArticleActivity;
import com.renlelor.android_board.activity.NewArticleActivity;
import com.renlelor.android_board.comment.ArticleKind;
import com.renlelor.pack.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class BoardsTest {

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    /**
     * The server starts once for the whole class, so its in-memory data is shared. Edits from one
     * test, such as an article written and then deleted, carry into later tests, and tests that
     * replace board data put it back in finally blocks.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static <T extends BaseBoardActivity> T open(Class<T> type) {
        // created but not laid out, so only the footer loads more
        T activity = Robolectric.buildActivity(type).create().get();
        // The first page is in when adapter is no longer null, so every test using open() starts
        // from a loaded first page.
        Wait.until(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void noticeAndFaqListPagesAndOpenArticlesWithoutReplies() {
        NoticeActivity notice = open(NoticeActivity.class);
        assertEquals(3, notice.adapter.getCount());
        assertEquals("점검 안내", ((BoardItem) notice.adapter.getItem(0)).title);
        assertTrue(((BoardItem) notice.adapter.getItem(2)).highlighted);
        assertEquals(1, notice.listView.getFooterViewsCount());

        notice.footerView.performClick();
        Wait.until(() -> notice.endReached);
        assertEquals(0, notice.listView.getFooterViewsCount());
        // page holds the number of the next page to ask for. It is 2 after the first load (see the
        // lock test) and 3 after the footer's load, which also reached the end and removed the
        // footer.
        assertEquals(3, notice.page);

        notice.listView.performItemClick(null, 0, 0);
        Intent article = shadowOf(notice).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("Seq"));
        // The default of true makes this assertion fail when the extra is missing, not only when
        // it is true.
        assertFalse(article.getBooleanExtra("PermitReply", true));

        FaqActivity faq = open(FaqActivity.class);
        // The FAQ board passes its own name in the intent, so ArticleActivity is told which board
        // the article belongs to.
        faq.listView.performItemClick(null, 1, 1);
        assertEquals("FAQ", shadowOf(faq).getNextStartedActivity().getStringExtra("BoardName"));

        // shown on screen, the short list's end is in view and loads the next page itself
        NoticeActivity shown = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Wait.until(() -> shown.endReached);
        assertEquals(0, shown.listView.getFooterViewsCount());
    }

    @Test
    public void listLoadRefusesASecondLoadWhileOneRuns() {
        NoticeActivity notice = open(NoticeActivity.class);
        // The test thread holds loadLock, which stands for a load already running when
        // loadNextPage is called.
        notice.loadLock.lock();
        notice.loadNextPage();
        // Ten no-op waits give a load that should not have started time to finish. Such a load
        // would move page past 2 or set endReached.
        for (int i = 0; i < 10; i++) {
            Wait.until(() -> true);
        }
        assertEquals(2, notice.page);
        assertFalse(notice.endReached);
        notice.loadLock.unlock();
    }

    @Test
    public void newArticleReloadsTheListAndADeletedArticleLeavesIt() {
        FreeboardActivity board = open(FreeboardActivity.class);
        int before = board.adapter.getCount();
        board.findViewById(R.id.buttonWrite).performClick();
        ShadowActivity.IntentForResult write = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(NewArticleActivity.class.getName(), write.intent.getComponent().getClassName());
        // The board tells results apart by request code, and new articles use the ordinal of
        // ArticleKind.NEW_ARTICLE.
        assertEquals(ArticleKind.NEW_ARTICLE.ordinal(), write.requestCode);

        NewArticleActivity newArticle = Robolectric.buildActivity(NewArticleActivity.class, write.intent).setup().get();
        ((EditText) newArticle.findViewById(R.id.newArticleTitleEditText)).setText("새 질문");
        ((EditText) newArticle.findViewById(R.id.newArticleBodyEditText)).setText("본문입니다");
        newArticle.findViewById(R.id.sendArticleButton).performClick();
        Wait.until(newArticle::isFinishing);
        // 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so the write and delete paths
        // hand back different result codes.
        assertEquals(1, shadowOf(newArticle).getResultCode());

        // Robolectric does not route results between activities built separately, so the new
        // article's result is delivered to the board by hand.
        shadowOf(board).receiveResult(write.intent, 1, shadowOf(newArticle).getResultIntent());
        // The board reloads its list after the write result, so the test waits until the count has
        // grown by exactly one. It checks adapter for null first, in case the reload has not set
        // one yet.
        Wait.until(() -> board.adapter != null && board.adapter.getCount() == before + 1);
        // The newest article is listed first, so the one just written is at position 0.
        assertEquals("새 질문", ((BoardItem) board.adapter.getItem(0)).title);

        board.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(board).getNextStartedActivityForResult();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open.intent).setup().get();
        // The article's details arrive asynchronously, and the header title is filled in only once
        // they have loaded.
        Wait.until(() -> "새 질문".equals(((TextView) article.findViewById(R.id.titleHeaderTitleTextView)).getText().toString()));
        article.findViewById(R.id.buttonDelete).performClick();
        // Deletion asks for confirmation first, and only the positive button goes on to delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(article::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());

        shadowOf(board).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(article).getResultIntent());
        // There is no wait here: the count must already be back to before when receiveResult
        // returns. That means the board changes its adapter while handling RESULT_OK rather than
        // waiting on a server reload.
        assertEquals(before, board.adapter.getCount());
    }

    @Test
    public void eventBoardExpandsAndSaysWhenThereIsNoMore() {
        EventBoardActivity board = Robolectric.buildActivity(EventBoardActivity.class).setup().get();
        Wait.until(() -> board.adapter != null);
        assertEquals(3, board.adapter.getGroupCount());
        assertEquals("1등 7654321", board.adapter.getChild(1, 0));
        // expandGroup returns true only when the group's state changed, so group 0 started
        // collapsed.
        assertTrue(board.listView.expandGroup(0));

        board.footerButton.performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(board.getString(R.string.board_no_more), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The event board's list is cast to ListView only to read its footer count, which drops to
        // 0 once the end is reached.
        assertEquals(0, ((ListView) board.listView).getFooterViewsCount());

        // past the end, a scroll to the bottom asks for nothing more
        long lists = boardLists();
        // Arguments 0, 3, 3 (first visible, visible count, total) put the last row in view, the
        // case that would otherwise ask for a further page.
        board.onScroll(board.listView, 0, 3, 3);
        // After the end, the scroll must not even take the lock, and the request count must stay
        // unchanged.
        assertFalse(board.loadLock.isLocked());
        Wait.until(() -> true);
        assertEquals(lists, boardLists());
    }

    @Test
    public void anEmptyFirstPageOrAFailedPageLoadsAgainFromTheFooter() throws Exception {
        org.json.JSONObject boards = StandIn.data.getJSONObject("boards");
        org.json.JSONArray notices = boards.getJSONArray("NOTICE");
        org.json.JSONArray events = boards.getJSONArray("lottery_his");
        // Both boards are swapped for empty arrays, and the originals are kept so they can be put
        // back.
        boards.put("NOTICE", new org.json.JSONArray()).put("lottery_his", new org.json.JSONArray());
        try {
            NoticeActivity empty = Robolectric.buildActivity(NoticeActivity.class).create().get();
            // An empty first page still ends the list, and the test waits on endReached because
            // the adapter may stay unset.
            Wait.until(() -> empty.endReached);
            EventBoardActivity board = Robolectric.buildActivity(EventBoardActivity.class).setup().get();
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            boards.put("NOTICE", notices).put("lottery_his", events);
            // Even with endReached set, a footer click asks for the first page again, and it now
            // gets the restored data.
            empty.footerView.performClick();
            Wait.until(() -> empty.adapter != null);
            board.footerButton.performClick();
            Wait.until(() -> board.adapter != null);
            assertEquals(3, board.adapter.getGroupCount());
        } finally {
            // This restores the data even if an assertion above failed, so later tests see the
            // original boards.
            boards.put("NOTICE", notices).put("lottery_his", events);
        }

        // an entry without its writer fails the whole page, which can be asked for again
        notices.put(new org.json.JSONObject().put("SEQ", "90").put("TITLE", "작성자 없음"));
        try {
            NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).create().get();
            // A failed page shows the receive_data_fail toast and leaves endReached false, so the
            // list is still open to another try.
            Wait.until(() -> notice.getString(R.string.receive_data_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(notice.endReached);
            notices.remove(notices.length() - 1);
            notice.footerView.performClick();
            Wait.until(() -> notice.adapter != null);
            assertEquals(3, notice.adapter.getCount());
        } finally {
            // The success path has already removed the bad entry, so it is removed here only if it
            // is still the last one.
            if ("90".equals(notices.getJSONObject(notices.length() - 1).getString("SEQ"))) {
                notices.remove(notices.length() - 1);
            }
        }
    }

    private static long boardLists() {
        synchronized (StandIn.requests) {
            return StandIn.requests.stream().filter(r -> r.path.equals("/BoardList.action")).count();
        }
    }
}
