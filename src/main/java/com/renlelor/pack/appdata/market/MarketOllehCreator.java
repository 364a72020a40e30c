/*
 * Serves as MarketOlleh.CREATOR, rebuilding instances from a Parcel and allocating typed
 * MarketOlleh arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketOllehCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new MarketOlleh(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketOlleh[size];
	}
}
