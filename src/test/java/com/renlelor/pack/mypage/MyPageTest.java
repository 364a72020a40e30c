/*
 * Robolectric tests for the my-page area against the StandIn server: the menu fragment and its
 * adapter, profile signup and withdrawal, winning status, lottery results, the withdrawal form,
 * and the promote and terms screens. Every test starts from Wait.freshApp with the stored profile
 * cleared, so each screen first meets a new user, and windows are closed afterward. Most checks
 * click a button and then assert on the latest toast or dialog, or on the started intent.
 * Wait.until is used where the answer comes back from the server. Order inside a test matters,
 * because each click's message depends on which fields were already filled.
 */
package com.renlelor.pack.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlelor.Wait;
import com.renlelor.android.common.InstallationId;
import com.renlelor.pack.PriceManager;
import com.renlelor.pack.R;
import com.renlelor.pack.mypage.notice.EventBoardActivity;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowWebView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    private Application app;
    /**
     * The profile preferences singleton, read back by tests to confirm what a screen saved.
     */
    private ProfilePrefs prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Before
    public void noProfile() {
        Wait.freshApp();
        app = RuntimeEnvironment.getApplication();
        prefs = ProfilePrefs.getInstance(app);
        // Ensures every test begins as a new member, whatever an earlier test saved.
        prefs.clearProfile();
    }

    @After
    public void tearDown() {
        Wait.closeWindows();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a string resource for comparison with toast text.
     */
    private static String toast(Context context, int id) {
        return context.getString(id);
    }

    @Test
    public void myPageMenuOpensScreensAndKeepsItsChecks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPageFragment fragment = new MyPageFragment();
        // executePendingTransactions runs the commit at once, so the fragment's view and list
        // exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        MyPageAdapter adapter = (MyPageAdapter) list.getAdapter();
        assertEquals(13, adapter.getCount());
        assertEquals(R.string.my_page_winning_status, ((MyPageItem) adapter.getItem(0)).titleRes);
        assertEquals(R.string.my_page_profile, ((MyPageItem) adapter.getItem(11)).titleRes);
        // Positions 8 and 9 use different row view types, 1 and 0, so the adapter must hand out
        // two layouts.
        assertEquals(0, adapter.getItemViewType(9));
        assertEquals(1, adapter.getItemViewType(8));

        // Position 8 opens the withdrawal request, and position 12 opens the partnership dialog
        // instead of an activity.
        list.performItemClick(null, 8, 8);
        assertEquals(WithdrawRequestActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 12, 12);
        assertEquals(app.getString(R.string.partnership_dialog_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        boolean visible = prefs.isVisibleInstallItem();
        // A null convertView makes the adapter inflate a new row bound to the current preference.
        View row = adapter.getView(10, null, list);
        ((CheckBox) row.findViewById(R.id.checkBox)).setChecked(!visible);
        Wait.until(() -> prefs.isVisibleInstallItem() != visible);
        // A new adapter rebinds from the preferences, which proves the toggle was persisted and
        // not only held in the old row's checkbox.
        CheckBox rebuilt = (CheckBox) new MyPageAdapter(fragment, host).getView(10, null, list).findViewById(R.id.checkBox);
        assertEquals(!visible, rebuilt.isChecked());
    }

    @Test
    public void profileChecksTheNicknameSavesAndWithdraws() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits for the member lookup to settle on NEW before clicking, since the screen's checks
        // depend on it.
        Wait.until(() -> profile.memberStatus == MemberStatus.NEW);
        View check = profile.findViewById(R.id.buttonCheckNickname);
        // The nickname checks run in order: empty, containing whitespace, then taken on the
        // server, where the duplicate nickname below already exists.
        check.performClick();
        assertEquals(toast(app, R.string.profile_empty_nickname), ShadowToast.getTextOfLatestToast());
        profile.nicknameEdit.setText("행 운");
        check.performClick();
        assertEquals(toast(app, R.string.profile_include_whitespace), ShadowToast.getTextOfLatestToast());
        profile.nicknameEdit.setText("행운이");
        check.performClick();
        Wait.until(() -> toast(app, R.string.profile_duplicate_nickname).equals(ShadowToast.getTextOfLatestToast()));

        View save = profile.findViewById(R.id.buttonSave);
        // Saving requires a nickname that passed the check. After that, the screen asks first for
        // the rules to be read and then for the terms box to be checked.
        save.performClick();
        assertEquals(toast(app, R.string.profile_not_check_nickname), ShadowToast.getTextOfLatestToast());
        profile.nicknameEdit.setText("새별");
        check.performClick();
        Wait.until(() -> "새별".equals(profile.checkedNickname));
        save.performClick();
        assertEquals(toast(app, R.string.read_terms), ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.buttonRules).performClick();
        assertEquals(TermsType.RULES, shadowOf(profile).getNextStartedActivity().getSerializableExtra("ActivityType"));
        save.performClick();
        assertEquals(toast(app, R.string.check_terms), ShadowToast.getTextOfLatestToast());
        profile.termsCheckBox.setChecked(true);
        // Spinner position 2 is saved as age "30", and region position 13 is saved as the region
        // asserted below.
        profile.ageSpinner.setSelection(2);
        profile.regionSpinner.setSelection(13);
        save.performClick();
        Wait.until(() -> prefs.isSetting());
        assertEquals(toast(app, R.string.profile_save_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("30", prefs.getAge());
        assertEquals("부산", prefs.getRegion());
        assertEquals(MemberStatus.OLD, ProfileActivity.getMemberStatus(app));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(profile::isFinishing);

        // A second screen prefills the saved nickname, and checking that unchanged nickname is
        // rejected.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("새별", again.nicknameEdit.getText().toString());
        again.findViewById(R.id.buttonCheckNickname).performClick();
        assertEquals(toast(app, R.string.profile_not_change_nickname), ShadowToast.getTextOfLatestToast());
        // Withdrawing after confirmation clears the setting flag and the nickname and returns the
        // member status to NEW.
        again.findViewById(R.id.buttonWithdraw).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !prefs.isSetting());
        assertEquals(MemberStatus.NEW, ProfileActivity.getMemberStatus(app));
        assertEquals("", prefs.getNickname());
    }

    @Test
    public void winningStatusShowsTheRoundsWinnersAndPrize() {
        WinningStatusActivity status = Robolectric.buildActivity(WinningStatusActivity.class).setup().get();
        // The server's round has three winners, so the wait ends once all three rows are built.
        Wait.until(() -> status.prizeWinnerList.getChildCount() == 3);
        assertEquals("제 5차 추첨", status.currentThView.getText().toString());
        assertEquals("제 4차 당첨금 공지", status.beforeThView.getText().toString());
        assertEquals("1,000,000원", status.prizeMoneyView.getText().toString());
        assertEquals("50,000", status.donationView.getText().toString());
        View first = status.prizeWinnerList.getChildAt(0);
        assertEquals("1234567 / 행운이", text(first, R.id.textViewNick));
        // The first winner's row has no "more" button, and the third's opens a dialog titled for
        // its rank.
        assertEquals(View.GONE, first.findViewById(R.id.buttonMore).getVisibility());

        status.prizeWinnerList.getChildAt(2).findViewById(R.id.buttonMore).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("3등 당첨자", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        status.findViewById(R.id.buttonRefresh).performClick();
        // Refresh must show the same expected prize text that PriceManager holds.
        Wait.until(() -> "1,234,567원".equals(text(status.getWindow().getDecorView(), R.id.textViewExpectPrizeMoney)));
        assertEquals(PriceManager.getInstance(app).price, text(status.getWindow().getDecorView(), R.id.textViewExpectPrizeMoney));

        status.findViewById(R.id.buttonDonation).performClick();
        assertEquals(TermsType.USE_METHOD, shadowOf(status).getNextStartedActivity().getSerializableExtra("ActivityType"));
        status.findViewById(R.id.buttonCallEventBoard).performClick();
        assertEquals(EventBoardActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lotteryResultsNeedAProfileAndShowEachState() throws Exception {
        // With no profile the results screen finishes right away and asks for a profile.
        LotteryResultActivity closed = Robolectric.buildActivity(LotteryResultActivity.class).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(toast(app, R.string.profile_msg), ShadowToast.getTextOfLatestToast());

        // The gender code "F" and age "20" must come back combined as the label asserted below.
        prefs.saveProfile("결과", "F", "20", "서울");
        String uid = InstallationId.getInstallationId(app);
        // only this test's tickets, whatever earlier tests issued
        StandIn.data.put("tickets", new org.json.JSONArray());
        // Three tickets: a winning number and a losing one in round 4, and one in round 5. The
        // rows are expected to read as won, ended and not yet drawn, in that order.
        String[][] tickets = {{"4", "1234567"}, {"4", "0000001"}, {"5", "7777777"}};
        for (String[] t : tickets) {
            StandIn.data.getJSONArray("tickets").put(new JSONObject().put("uid", uid).put("TH", Integer.parseInt(t[0]))
                    .put("LOTTERY_NO", t[1]).put("USEDATE", "2026-12-0" + t[0]));
        }
        LotteryResultActivity results = Robolectric.buildActivity(LotteryResultActivity.class).setup().get();
        Wait.until(() -> results.listView.getAdapter() != null);
        assertEquals("여자/20대", text(results.getWindow().getDecorView(), R.id.textViewGenderAndAge));
        // The counter shows how many tickets the server returned for this user, here 3.
        assertEquals(String.valueOf(StandIn.data.getJSONArray("tickets").length()), results.lotteryNumberView.getText().toString());
        String[] labels = {"당첨", "종료", "추첨전"};
        for (int i = 0; i < labels.length; i++) {
            View row = results.listView.getAdapter().getView(i, null, results.listView);
            assertEquals(labels[i], text(row, R.id.textViewState));
        }
        // The won row's state label also takes the state_win background.
        assertEquals(R.drawable.state_win, shadowOf(results.listView.getAdapter().getView(0, null, results.listView)
                .findViewById(R.id.textViewState).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withdrawalChecksItsFieldsInOrderThenPosts() {
        WithdrawRequestActivity form = Robolectric.buildActivity(WithdrawRequestActivity.class).setup().get();
        View send = form.findViewById(R.id.buttonSend);
        // Validation runs in a fixed order: empty sum, a sum that is not a number, then bank,
        // account, name and content.
        send.performClick();
        assertEquals(toast(app, R.string.WithdrawRequest_InputValue), ShadowToast.getTextOfLatestToast());
        form.sumEdit.setText("만원");
        send.performClick();
        assertEquals(toast(app, R.string.WithdrawRequest_InvailNumber), ShadowToast.getTextOfLatestToast());
        form.sumEdit.setText("10000");
        EditText[] fields = {form.bankEdit, form.accountEdit, form.nameEdit, form.contentEdit};
        int[] names = {R.string.withdraw_bank, R.string.withdraw_account, R.string.withdraw_name, R.string.withdraw_content};
        // On each pass the first still-empty field is the one named in the error. With i = 0 the
        // bank is reported, and filling it makes the next click stop at the account.
        for (int i = 0; i < fields.length; i++) {
            send.performClick();
            assertEquals(app.getString(names[i]) + app.getString(R.string.WithdrawRequest_BaseErrorMsg), ShadowToast.getTextOfLatestToast());
            fields[i].setText("값" + i);
        }
        send.performClick();
        Wait.until(() -> "출금 신청이 접수되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // The sum typed into the form is posted unchanged as the bank_price parameter.
        assertEquals("10000", StandIn.last("/InsertLotteryBank.action").param("bank_price"));
    }

    @Test
    public void promoteCopiesAndSharesAndTermsShowTheirPage() {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        // The promote screen starts a share chooser on its own at startup, carrying PromoteMessage
        // as the shared text, and also copies that text to the clipboard.
        Intent chooser = shadowOf(promote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.PromoteMessage),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        Wait.until(clipboard::hasPrimaryClip);
        assertEquals(app.getString(R.string.PromoteMessage), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                new Intent().putExtra("ActivityType", TermsType.RULES)).setup().get();
        // The terms screen's content is a single WebView, which loads the bundled rules page for
        // TermsType.RULES.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/rules.html", ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl());
    }
}
