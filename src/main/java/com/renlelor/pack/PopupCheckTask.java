package com.renlelor.pack;

import android.content.Context;
import android.content.Intent;

import com.renlelor.pack.popup.PopupActivity;

import java.util.ArrayList;
import java.util.List;

import com.renlelor.android.common.dialog.DialogAsyncTask;

/**
 * 팝업화면 조회 작업이다. 생성자는 2급 접근제한자이다.
 */
final class PopupCheckTask extends DialogAsyncTask {

	PopupCheckTask(final RecommendAppFragment fragment, final Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// The network call is skipped when the popup should not be shown now.
		final boolean showPopup = PopupActivity.isShownToday(context);
		if (!showPopup) {
			return null;
		}

		final List results = fragment.loadPopups("https://appserver.example/SearchPopup.action");
		final int len = results.size();
		// No popups means no screen is opened.
		if (len <= 0) {
			return null;
		}

		final Intent intent = new Intent(context, PopupActivity.class);
		intent.putExtra("data", (ArrayList) results);
		return intent;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		// Started on the UI thread, and only while the fragment is still in its activity. The
		// popup screen's result comes back under the POPUP ordinal as its request code.
		if (result != null && fragment.isAdded()) {
			fragment.startActivityForResult((Intent) result, RequestCode.POPUP.ordinal());
		}
	}

	private final RecommendAppFragment fragment;

}
