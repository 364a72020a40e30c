/*
 * Runs an article upload off the UI thread. upload builds form fields from the activity's title,
 * body, board name extra, profile nickname and installation id. It checks that every attached
 * image is readable, then sends either a plain form or a multipart file request. The response's
 * RESULT field becomes the code, and run posts that code back through runOnUiThread.
 */
package com.renlelor.android_board.activity;

import android.text.TextUtils;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.io.IoUtils;
import com.renlelor.android.common.net.multipart.MultipartRequest;
import com.renlelor.pack.mypage.ProfilePrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the new article with its attached images, then hands the result code to
 * NewArticleActivity.handleUploadResult on the UI thread (-2 file error, -1 network error, 0 success).
 */
final class ArticleUploadThread extends Thread {

	final NewArticleActivity activity;

	ArticleUploadThread(final NewArticleActivity activity) {
		this.activity = activity;
	}

	private int upload() {
		String writer = ProfilePrefs.getInstance(activity).getNickname();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("title", activity.title));
		params.add(new BasicNameValuePair("content", activity.body));
		params.add(new BasicNameValuePair("boardname", activity.getIntent().getStringExtra("BoardName")));
		// An empty or null nickname is replaced by a fixed placeholder writer name.
		params.add(new BasicNameValuePair("writer", TextUtils.isEmpty(writer) ? "비회원" : writer));
		params.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(activity)));

		Map<String, File> files = new LinkedHashMap<String, File>();
		// Any unreadable attachment returns -2 before any network traffic takes place.
		for (String path : activity.attachedImages) {
			File file = new File(path);
			if (!file.canRead()) {
				return -2;
			}
			// Keys are numbered from the map's current size, so the second readable file gets
			// image2; LinkedHashMap keeps them in that order.
			files.put("image" + (files.size() + 1), file);
		}

		InputStream stream = null;
		try {
			String url = "https://board-api.example/InsertBoard.action";
			if (files.isEmpty()) {
				stream = new MultipartRequest(url).openFormStream(params);
			} else {
				// A file upload carries the text fields in the query string.
				StringBuilder query = new StringBuilder(url).append('?');
				for (NameValuePair pair : params) {
					// Values are URL-encoded but names are not, and the query keeps a trailing
					// '&', as in ?title=a+b&content=...&uid=...&.
					query.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8")).append('&');
				}
				stream = new MultipartRequest(query.toString()).openFileStream(files);
			}
			// A null stream from MultipartRequest is treated the same as a network failure.
			if (stream == null) {
				return -1;
			}
			// Any RESULT other than 0 maps to -1, and so does a missing RESULT key, which raises
			// JSONException.
			return new JSONObject(MultipartRequest.readToString(stream)).getInt("RESULT") == 0 ? 0 : -1;
		} catch (IOException e) {
			return -1;
		} catch (JSONException e) {
			return -1;
		} finally {
			IoUtils.closeQuietly(stream);
		}
	}

	@Override
	public void run() {
		final int result = upload();
		// handleUploadResult is called on the UI thread because the upload itself ran on this
		// worker thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NewArticleActivity.handleUploadResult(activity, result);
			}
		});
	}
}
