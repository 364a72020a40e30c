/*
 * Lets Android rebuild App objects from a Parcel and allocate typed App arrays.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class AppCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new App(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new App[size];
	}
}
