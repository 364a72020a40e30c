/*
 * Serves as MarketOz.CREATOR, rebuilding instances from a Parcel and allocating typed MarketOz
 * arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketOzCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new MarketOz(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketOz[size];
	}
}
