/*
 * Rebuilds LotteryInfo from a Parcel for Android's Parcelable machinery and allocates typed
 * LotteryInfo arrays.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

final class LotteryInfoCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new LotteryInfo(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LotteryInfo[size];
	}
}
