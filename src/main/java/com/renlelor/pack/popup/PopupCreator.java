/*
 * Rebuilds Popup objects from a Parcel for Android; Popup exposes this as its CREATOR.
 */
package com.renlelor.pack.popup;

import android.os.Parcel;
import android.os.Parcelable;

final class PopupCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Popup(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Popup[size];
	}

}
