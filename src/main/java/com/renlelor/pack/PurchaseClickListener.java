/*
 * Runs when the purchase dialog's button is pressed. It starts CheckInstallTask to verify and
 * install, and in parallel starts a thread that counts the install.
 */
package com.renlelor.pack;

import android.content.DialogInterface;

import com.renlelor.pack.appdata.AppWithMarkets;
import com.renlelor.pack.appdata.market.MarketTStoreDirect2;
import com.renlelor.store.ServerPair;

final class PurchaseClickListener implements DialogInterface.OnClickListener {
	final AppListFragment fragment;
	private final MarketTStoreDirect2 market;
	private final String packageName;
	private final AppWithMarkets item;

	PurchaseClickListener(final AppListFragment fragment, final MarketTStoreDirect2 market, final String packageName, final AppWithMarkets item) {
		this.fragment = fragment;
		this.market = market;
		this.packageName = packageName;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The verify sends the product id; a purchased product launches the item's package.
		ServerPair request = new ServerPair((String) this.item.getTags().get(0), this.packageName);

		new CheckInstallTask(this.fragment, this.fragment.context, request).execute();
		// The count starts right away, regardless of what the verify task later decides.
		new Thread(new CountAfterInstallRunnable(this, this.packageName, this.item)).start();
	}
}
