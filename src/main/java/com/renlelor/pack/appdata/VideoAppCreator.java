/*
 * Serves as AppVideo.CREATOR, rebuilding AppVideo through its Parcel constructor and allocating
 * typed AppVideo arrays.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoAppCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new AppVideo(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppVideo[size];
	}
}
