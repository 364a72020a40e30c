/*
 * Checks on a background thread whether the store allows an install, then acts on the reply on the
 * UI thread. doInBackground sends request.value to StoreClient.verify. onPostExecute then tests
 * the result in a fixed order: null result, then result code, then membership, then phone support,
 * then purchase. The first failed test decides the outcome, which is one of a toast, opening an
 * external app, a background fetch, or launching request.name.
 */
package com.renlelor.pack;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renlelor.android.common.AppUtil;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.store.ServerPair;
import com.renlelor.store.StoreClient;
import com.renlelor.store.VerifyResult;

final class CheckInstallTask extends DialogAsyncTask {
	final AppListFragment fragment;
	final ServerPair request;

	protected CheckInstallTask(final AppListFragment fragment, final Context context, final ServerPair request) {
		super(context);
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return StoreClient.getInstance().verify(this.context, this.request.value);
	}

	@Override
	protected final void onPostExecute(final Object o) {
		VerifyResult result = (VerifyResult) o;
		// The superclass post-execute step runs before any branch, including the null case.
		super.onPostExecute(result);

		if (result == null) {
			Toast.makeText(this.context, "설치할수 없습니다. 잠시후 다시 시도해 주세요", Toast.LENGTH_LONG).show();
		} else if (!"P0000".equals(result.code)) {
			Toast.makeText(this.context, "설치할수 없습니다. 잠시후 다시 시도해 주세요", Toast.LENGTH_LONG).show();
		} else if (!result.member) {
			Toast.makeText(this.context, R.string.not_member, Toast.LENGTH_LONG).show();
			Context context = this.context;
			Intent intent = new Intent();
			// NEW_TASK is needed because the context may not be an Activity; SINGLE_TOP reuses the
			// target if it is already on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			context.startActivity(intent);
		} else if (!result.phoneSupport) {
			Toast.makeText(this.context, R.string.not_phone_sprt, Toast.LENGTH_LONG).show();
		} else if (!result.productPurchased) {
			// Not yet purchased: the fetch runs on its own thread because StoreClient.fetchApps is
			// called outside the UI thread here.
			new Thread(new StoreFetchRunnable(this)).start();
		} else {
			AppUtil.run(this.context, this.request.name);
		}
	}
}
