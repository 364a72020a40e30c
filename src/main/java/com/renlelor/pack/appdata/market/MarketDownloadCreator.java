/*
 * Serves as MarketDownload.CREATOR, rebuilding instances from a Parcel and allocating typed
 * MarketDownload arrays.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

final class MarketDownloadCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new MarketDownload(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MarketDownload[size];
	}
}
