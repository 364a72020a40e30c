/*
 * Rebuilds AppTypeShortcut through its Parcel constructor and allocates typed AppTypeShortcut
 * arrays for Android's Parcelable machinery.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class ShortcutAppCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new AppTypeShortcut(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppTypeShortcut[size];
	}
}
