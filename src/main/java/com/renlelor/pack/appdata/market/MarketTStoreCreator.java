/*
 * Serves as MarketTStore.CREATOR, rebuilding instances from a Parcel and allocating typed
 * MarketTStore arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketTStoreCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel in) {
		return new MarketTStore(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketTStore[size];
	}
}
