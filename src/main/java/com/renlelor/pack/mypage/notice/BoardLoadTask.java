/*
 * Loads one page of the board in the background and appends it to the activity's expandable list.
 * onPreExecute takes the activity's loadLock or cancels the task, so only one page load runs at a
 * time, and onPostExecute releases the lock after updating the list. The page number lives in the
 * activity and is incremented in onPostExecute, so the next load requests the following page. An
 * IOException, a JSONException, a null body or a nonzero RESULT each come back as an empty list,
 * which is handled the same as reaching the end.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Context;

import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoardLoadTask extends DialogAsyncTask {

	final EventBoardActivity activity;

	BoardLoadTask(EventBoardActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	private List loadBoard() {
		List groups = null;
		try {
			// Asks for 20 entries per page; the page number is appended from activity.page.
			String body = new HttpClient("https://app-server.example/BoardList.action?listcount=20&boardname=lottery_his&viewtype=2&page="
					+ activity.page).get();
			if (body != null) {
				// Trims surrounding whitespace and removes every CRLF pair before JSONObject
				// parses the body.
				body = body.trim().replace("\r\n", "");
				JSONObject json = new JSONObject(body);
				// RESULT 0 means success. Any other value yields an empty list, the same as
				// running out of data.
				if (0 == json.getInt("RESULT")) {
					JSONArray listData = json.getJSONArray("listdata");
					if (0 < listData.length()) {
						groups = new ArrayList();

						for (int i = 0; i < listData.length(); i++) {
							JSONObject entry = listData.getJSONObject(i);
							// Each entry becomes one group with exactly one child: its CONTENT
							// string, under the TITLE as group title.
							List contents = new ArrayList();
							contents.add(entry.getString("CONTENT"));
							groups.add(new BoardGroup(activity, contents, entry.getString("TITLE")));
						}
					} else
						groups = Collections.emptyList();
				} else
					groups = Collections.emptyList();
			} else
				groups = Collections.emptyList();
		} catch(IOException e) {
			e.printStackTrace();
			groups = Collections.emptyList();
		} catch(JSONException e) {
			e.printStackTrace();
			groups = Collections.emptyList();
		}
		return groups;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Loads only when both listView and footerButton exist. Otherwise it returns null, and
		// onPostExecute then does nothing at all.
		return activity.listView != null ? activity.footerButton != null ? loadBoard() : null : null;
	}

	@Override
	protected void onPostExecute(Object results) {
		List groups = (List) results;
		if (groups != null) {
			if (groups.isEmpty()) {
				// An empty page ends the list, shows the dialog and, once an adapter exists, removes
				// the footer button. An empty first page keeps the footer, which can load it again.
				activity.endReached = true;
				activity.showNoMoreDialog();
				if (activity.adapter != null) {
					activity.listView.removeFooterView(activity.footerButton);
				} else {
					super.onPostExecute(results);
					activity.loadLock.unlock();
					return;
				}
			}
			// Reached for every non-empty page and for an empty page after the first, so the page
			// number advances in both cases.
			activity.page++;
			if (activity.adapter == null) {
				// The first page creates the adapter around this very list, so later pages added
				// to adapter.groups land in the same list the adapter reads.
				activity.adapter = new BoardExpandableAdapter(activity, context, groups);
				activity.listView.setAdapter(activity.adapter);
			} else {
				// An empty later page also arrives here, after its footer was removed; addAll of
				// an empty list leaves the groups unchanged.
				activity.adapter.groups.addAll(groups);
				activity.adapter.notifyDataSetChanged();
			}
			super.onPostExecute(results);
			activity.loadLock.unlock();
		}
	}

	@Override
	protected void onPreExecute() {
		// If another load already holds the lock, the task cancels itself, and a cancelled
		// AsyncTask never gets onPostExecute, so the lock is left alone.
		if (!activity.loadLock.isLocked() && activity.loadLock.tryLock())
			super.onPreExecute();
		else
			cancel(true);
	}

}
