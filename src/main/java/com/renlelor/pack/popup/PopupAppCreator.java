/*
 * Rebuilds PopupApp objects from a Parcel for Android; PopupApp exposes this as its CREATOR.
 */
package com.renlelor.pack.popup;

import android.os.Parcel;
import android.os.Parcelable;

final class PopupAppCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PopupApp(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PopupApp[size];
	}

}
