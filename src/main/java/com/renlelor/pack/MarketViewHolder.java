/*
 * Caches a market row's label view so it is looked up once per inflated row.
 */
package com.renlelor.pack;

import android.widget.TextView;

final class MarketViewHolder {
	TextView label;
	final MarketListAdapter adapter;

	MarketViewHolder(final MarketListAdapter adapter) {
		this.adapter = adapter;
	}
}
