/*
 * Serves as AppWeb.CREATOR, rebuilding AppWeb through its Parcel constructor and allocating typed
 * AppWeb arrays.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class WebAppParcelCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new AppWeb(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppWeb[size];
	}
}
