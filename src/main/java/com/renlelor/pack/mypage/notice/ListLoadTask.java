/*
 * Loads one page of board entries for a BaseBoardActivity. onPreExecute takes the activity's
 * loadLock or cancels. doInBackground fetches listUrl plus page and parses the JSON into
 * BoardItems, and onPostExecute, on the UI thread, adds them, advances page and releases the lock.
 * A null result means failure, and an empty list means there are no more entries.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Context;
import android.widget.Toast;

import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListLoadTask extends DialogAsyncTask {
    final BaseBoardActivity activity;

    ListLoadTask(BaseBoardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Returns null when the views are not set up yet or on an I/O or JSON error. Returns an empty
     * list when the body is null, RESULT is nonzero or listdata is empty. Otherwise returns one
     * BoardItem per entry, in order.
     */
    private List<BoardItem> loadPage() {
        List<BoardItem> items = null;
        try {
            if (this.activity.listView == null || this.activity.footerView == null) {
                return items;
            }
            String body = new HttpClient(this.activity.listUrl + this.activity.page).get();
            if (body == null) {
                items = Collections.emptyList();
            } else {
                // Trims the body and strips CRLF pairs before parsing.
                body = body.trim().replace("\r\n", "");
                JSONObject json = new JSONObject(body);
                if (json.getInt("RESULT") != 0) {
                    items = Collections.emptyList();
                } else {
                    JSONArray listData = json.getJSONArray("listdata");
                    if (listData.length() > 0) {
                        items = new ArrayList<>();
                        for (int i = 0; i < listData.length(); i++) {
                            JSONObject entry = listData.getJSONObject(i);
                            // Each entry needs all six keys; a missing one throws JSONException
                            // and fails the whole page.
                            items.add(new BoardItem(entry.getString("REGDATE"), entry.getString("COUNT"), entry.getString("SEQ"), entry.getString("WRITER"), entry.getString("TITLE"), entry.getBoolean("NOTICE")));
                        }
                    } else {
                        items = Collections.emptyList();
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
            // the entries read before the failing one are dropped with it
            items = null;
        }
        return items;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is either null or the list built by loadPage.
        List<BoardItem> items = (List<BoardItem>) result;
        super.onPostExecute(items);
        // On a null result the lock is released too, so the footer can load the page again.
        if (items == null) {
            Toast.makeText(this.context, R.string.receive_data_fail, Toast.LENGTH_LONG).show();
            this.activity.loadLock.unlock();
        } else {
            if (items.isEmpty()) {
                // An empty page stops scroll loading; with no adapter yet, it releases the lock and
                // returns early.
                this.activity.endReached = true;
                if (this.activity.adapter == null) {
                    this.activity.loadLock.unlock();
                    return;
                }
                // With an adapter in place, removing the footer also ends loading by tap.
                this.activity.listView.removeFooterView(this.activity.footerView);
            }
            // Page advances after an empty page too, but endReached and the removed footer stop
            // any further loads.
            this.activity.page += 1;
            if (this.activity.adapter == null) {
                // The first page creates and sets the adapter; later pages are appended and the
                // list is refreshed.
                this.activity.adapter = new BoardListAdapter(this.context, items);
                this.activity.listView.setAdapter(this.activity.adapter);
            } else {
                this.activity.adapter.addItems(items);
                this.activity.adapter.notifyDataSetChanged();
            }
            this.activity.loadLock.unlock();
        }
    }

    @Override
    protected final void onPreExecute() {
        // isLocked is checked first because a ReentrantLock lets the UI thread, which already
        // holds it, take it again, so tryLock alone would let a second load start.
        if ((this.activity.loadLock.isLocked()) || (!this.activity.loadLock.tryLock())) {
            // A cancelled task never reaches onPostExecute, where the lock is released, so only
            // the task that took the lock releases it.
            cancel(true);
        } else {
            super.onPreExecute();
        }
    }
}
