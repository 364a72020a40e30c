/*
 * Serves as MarketGoogle.CREATOR, rebuilding instances from a Parcel and allocating typed
 * MarketGoogle arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketGoogleCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new MarketGoogle(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketGoogle[size];
	}
}
