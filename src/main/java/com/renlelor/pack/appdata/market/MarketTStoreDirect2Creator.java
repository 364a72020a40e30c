/*
 * Serves as MarketTStoreDirect2.CREATOR, rebuilding instances from a Parcel and allocating typed
 * arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketTStoreDirect2Creator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new MarketTStoreDirect2(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketTStoreDirect2[size];
	}
}
