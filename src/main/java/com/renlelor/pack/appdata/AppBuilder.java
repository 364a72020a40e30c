/*
 * Gathers the constructor arguments for App. Required values are fixed in the constructor, while
 * featured, free, description, installCount, versionCode and rating keep the defaults below until
 * they are set, before new App(builder) copies them.
 */
package com.renlelor.pack.appdata;

import java.util.List;

public final class AppBuilder {

	final String id;
	final String title;
	final String iconUrl;
	final List tags;
	final String category;
	final int rank;
	final String packageName;
	final List markets;
	final List alternateMarkets;
	final LotteryInfo lotteryInfo;

	/**
	 * featured and description are package-private, so only code in this package can change them.
	 */
	boolean featured = false;
	public boolean free = false;
	String description = null;
	public int installCount = 0;
	public int versionCode = 0;
	public double rating = 0.0;

	public AppBuilder(final String id, final String title,
			final String iconUrl, final List tags, final String category,
			final int rank, final String packageName, final List markets,
			final List alternateMarkets, final LotteryInfo lotteryInfo) {
		this.id = id;
		this.title = title;
		this.iconUrl = iconUrl;
		this.tags = tags;
		this.category = category;
		this.rank = rank;
		this.packageName = packageName;
		this.markets = markets;
		this.alternateMarkets = alternateMarkets;
		this.lotteryInfo = lotteryInfo;
	}

}
