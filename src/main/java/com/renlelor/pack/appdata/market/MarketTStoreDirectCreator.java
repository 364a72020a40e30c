/*
 * Serves as MarketTStoreDirect.CREATOR, rebuilding instances through the Parcel constructor and
 * allocating typed MarketTStoreDirect arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketTStoreDirectCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new MarketTStoreDirect(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketTStoreDirect[size];
	}
}
