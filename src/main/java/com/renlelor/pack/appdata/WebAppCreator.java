/*
 * Builds AppWeb from a Parcel and allocates typed AppWeb arrays, just as WebAppParcelCreator does.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class WebAppCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new AppWeb(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppWeb[size];
	}
}
