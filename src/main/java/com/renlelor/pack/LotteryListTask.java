/*
 * Loads this installation's lottery purchase history and renders it into the fragment's
 * lotteryTable. fetchList runs in the background and turns the JSON listdata array into
 * LotteryEntry objects. onPostExecute then rebuilds the table on the UI thread: a single message
 * row when the list is empty, otherwise a header row followed by one row per entry in server
 * order.
 */
package com.renlelor.pack;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

final class LotteryListTask extends DialogAsyncTask {

    /**
     * 추첨내역 조회작업 생성자 2급 접근제한자이다.
     * 
     * @param context
     *            Context
     */
    LotteryListTask(final LotteryIssuanceFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * 리스트 아이템 뷰를 생성한다.
     * 
     * @return 생성된 뷰
     */
    private View inflateCell() {
        // A null parent inflates the row without layout parameters from a container. The table's
        // addView supplies them.
        return fragment.inflater.inflate(R.layout.customcell_lottery, null);
    }

    /**
     * 목록을 가져온다.
     * 
     * @return 요청결과 리스트
     */
    private List<LotteryEntry> fetchList() {
        // The installation id goes in the query string as uid.
        final String url = new StringBuilder("https://appserver.example").append("/SearchLotteryList.action").append("?uid=").append(InstallationId.getInstallationId(context)).toString();

        final String jsonText;
        try {
            jsonText = new HttpClient(url).get();
        } catch (final IOException e) {
            e.printStackTrace();

            // Every failure path returns an empty list instead of null: IO error, null body,
            // non-zero RESULT, JSON error or an empty array. The screen then shows the "no
            // lottery" row.
            return Collections.emptyList();
        }
        if (jsonText == null) {
            return Collections.emptyList();
        }

        try {
            final JSONObject jo = new JSONObject(jsonText.trim().replace("\r\n", ""));

            if (jo.getInt("RESULT") != 0) {
                return Collections.emptyList();
            }

            final JSONArray list = jo.getJSONArray("listdata");
            final int len = list.length();

            if (len > 0) {
                final List<LotteryEntry> entries = new ArrayList<LotteryEntry>();
                // A JSONException on any item discards the entries already built, and the method
                // falls through to the empty list.
                for (int i = 0; i < list.length(); ++i) {
                    final JSONObject item = list.getJSONObject(i);
                    final LotteryEntry entry = new LotteryEntry(fragment, item.getString("USEDATE"), item.getString("LOTTERYNO"), item.getInt("USE_TH"));
                    entries.add(entry);
                }
                return entries;
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return fetchList();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(final Object result) {
        final List<LotteryEntry> entries = (List<LotteryEntry>) result;
        super.onPostExecute(entries);

        // Guards against a null result, even though fetchList itself never returns null.
        if (entries == null) {
            return;
        }
        // The table is cleared first, so repeated runs, such as after a purchase in
        // LotteryBuyTask, replace rows instead of appending them.
        fragment.lotteryTable.removeAllViews();

        if (entries.size() == 0) {
            final TextView missText = new TextView(context);
            missText.setText(R.string.lottery_not_exist_lottery);

            final TableRow missRow = new TableRow(context);
            missRow.addView(missText);
            fragment.lotteryTable.addView(missRow);
            return;
        }

        // The header reuses the cell layout with its default texts and takes background_0.
        final View header = inflateCell();
        header.setBackgroundResource(R.color.notice_list_background_0);
        fragment.lotteryTable.addView(header);

        for (int i = 0; i < entries.size(); ++i) {
            final LotteryEntry entry = entries.get(i);

            final View child = inflateCell();

            // Rows alternate colours starting with background_1. Entry 0 gets background_1, entry
            // 1 gets background_0, entry 2 gets background_1, and so on, so the first data row
            // differs from the header.
            final int id = (i % 2 == 1) ? R.color.notice_list_background_0 : R.color.notice_list_background_1;
            child.setBackgroundResource(id);

            final TextView th = (TextView) child.findViewById(R.id.textViewTh);
            th.setText(String.valueOf(entry.th));
            final TextView textViewNumber = (TextView) child.findViewById(R.id.textViewNumber);
            textViewNumber.setText(entry.number);
            final TextView date = (TextView) child.findViewById(R.id.textViewDate);
            date.setText(entry.date);
            fragment.lotteryTable.addView(child);
        }
    }

    private final LotteryIssuanceFragment fragment;

}
