/*
 * Holds a lottery count and price as ints and writes them to a Parcel as count, then price; the
 * Parcel constructor reads them back in that order.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryInfo implements Parcelable {
	private final int price;
	private final int count;

	public final int getCount() {
		return count;
	}

	public final int getPrice() {
		return price;
	}

	/**
	 * Arguments come as count first, then price, which is the reverse of the field declarations.
	 */
	public LotteryInfo(final int count, final int price) {
		this.count = count;
		this.price = price;
	}

	public static final Parcelable.Creator CREATOR = new LotteryInfoCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(count);
		out.writeInt(price);
	}
	
	public LotteryInfo(Parcel in) {
		count = in.readInt();
		price = in.readInt();
	}
}
