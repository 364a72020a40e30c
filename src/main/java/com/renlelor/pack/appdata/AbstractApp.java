package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the recommended lists. The parcel holds id, icon, title, category and rank before the
 * subclass's own fields.
 */
public abstract class AbstractApp implements Parcelable, Identifiable {

	private final String id;
	private final String iconUrl;
	private final String title;
	private final String category;
	private final int rank;
	protected boolean featured = false;
	/** Whether this item was already downloaded; set by the list that shows it. */
	public boolean installed = false;

	protected AbstractApp(String id, String iconUrl, String title, String category, int rank) {
		this.id = id;
		this.iconUrl = iconUrl;
		this.title = title;
		this.category = category;
		this.rank = rank;
	}

	/**
	 * Reads in the order writeToParcel writes: id, icon, title, category, rank. featured and
	 * installed are not parcelled and come back false.
	 */
	protected AbstractApp(Parcel in) {
		this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
	}

	public final String getId() {
		return id;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final String getTitle() {
		return title;
	}

	public final boolean isInstalled() {
		return installed;
	}

	/** The lottery coupons this item gives, 0 for one that gives none. */
	public final int getCount() {
		// Only LotteryAware items can report coupons; a null LotteryInfo also gives 0.
		LotteryInfo info = this instanceof LotteryAware ? ((LotteryAware) this).getLotteryInfo() : null;
		return info != null ? info.getCount() : 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(iconUrl);
		out.writeString(title);
		out.writeString(category);
		out.writeInt(rank);
	}
}
