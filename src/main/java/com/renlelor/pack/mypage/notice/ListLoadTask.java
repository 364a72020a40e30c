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

/**
 * Loads one page of the board list and adds it to the activity's adapter.
 */
final class ListLoadTask extends DialogAsyncTask {
    final BaseBoardActivity activity;

    private ListLoadTask(BaseBoardActivity paramBaseBoardActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramBaseBoardActivity;
    }

    // Package-visible constructor; the extra argument is unused.
    ListLoadTask(BaseBoardActivity paramBaseBoardActivity, Context paramContext, byte paramByte) {
        this(paramBaseBoardActivity, paramContext);
    }

    /**
     * Runs on the worker thread. It returns null on an I/O or JSON failure or when the views are
     * not set up, and an empty list when there is no more data.
     */
    private List<BoardItem> dismissDialog() {
        List<BoardItem> localList = null;
        try {
            if (this.activity.listView == null || this.activity.footerView == null) {
                return localList;
            }
            // Builds the URL from the board base and the current page, for example "...&page=3".
            StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.activity.listUrl));
            localStringBuilder = localStringBuilder.append(this.activity.page);
            String str = localStringBuilder.toString();
            HttpClient localHttpClient = new HttpClient(str);
            str = localHttpClient.get();
            // A null body is treated as "no more items" rather than as an error.
            if (str == null) {
                localList = Collections.emptyList();
            } else {
                str = str.trim().replace("\r\n", "");
                JSONObject localJSONObject = new JSONObject(str);
                // A RESULT other than 0 also ends paging.
                if (localJSONObject.getInt("RESULT") != 0) {
                    localList = Collections.emptyList();
                } else {
                    JSONArray localJSONArray = localJSONObject.getJSONArray("listdata");
                    if (localJSONArray.length() > 0) {
                        localList = new ArrayList<>();
                        for (int i = 0; i < localJSONArray.length(); i++) {
                            localJSONObject = localJSONArray.getJSONObject(i);
                            // Each entry must carry all six fields, or the whole page fails as
                            // null.
                            BoardItem localItem = new BoardItem(localJSONObject.getString("REGDATE"), localJSONObject.getString("COUNT"), localJSONObject.getString("SEQ"), localJSONObject.getString("WRITER"), localJSONObject.getString("TITLE"), localJSONObject.getBoolean("NOTICE"));
                            localList.add(localItem);
                        }
                    } else {
                        localList = Collections.emptyList();
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
            // the entries read before the failing one are dropped with it
            localList = null;
        }
        return localList;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return dismissDialog();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<BoardItem> localList = (List<BoardItem>) result;
        super.onPostExecute(localList);
        // On a null result the lock is released too, so the footer can load the page again.
        if (localList == null) {
            Toast.makeText(this.context, R.string.receive_data_fail, 1).show();
            this.activity.loadLock.unlock();
        } else {
            if (localList.isEmpty()) {
                // An empty page stops scroll loading; with no adapter yet, it releases the lock and
                // returns early.
                this.activity.endReached = true;
                if (this.activity.adapter == null) {
                    this.activity.loadLock.unlock();
                    return;
                }
                // Removes the footer once no more pages exist.
                this.activity.listView.removeFooterView(this.activity.footerView);
            }
            // The page count also moves on after an empty page.
            this.activity.page += 1;
            if (this.activity.adapter == null) {
                // The first page creates the adapter, which also enables scroll loading.
                this.activity.adapter = new BoardListAdapter(this.context, localList);
                this.activity.listView.setAdapter(this.activity.adapter);
            } else {
                this.activity.adapter.addItems(localList);
                this.activity.adapter.notifyDataSetChanged();
            }
            // Releases the lock taken in onPreExecute so the next page can load.
            this.activity.loadLock.unlock();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Refuses to start while another load holds the lock; the cancelled task never shows its
        // dialog.
        if ((this.activity.loadLock.isLocked()) || (!this.activity.loadLock.tryLock())) {
            cancel(true);
        } else {
            super.onPreExecute();
        }
    }
}
