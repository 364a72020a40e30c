/*
 * Plain popup that adds a label and an optional memo to AbstractPopup; CREATOR lets Android
 * rebuild it from a Parcel.
 */
package com.renlelor.pack.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.EventType;

public class Popup extends AbstractPopup {

	/**
	 * Android looks up this static field by the name CREATOR when unparceling.
	 */
	public static final Parcelable.Creator CREATOR = new PopupCreator();

	private final String label;
	private String memo;

	public Popup(Parcel parcel) {
		super(parcel);
		// Read after super(parcel) in the order writeToParcel writes them: label, then memo.
		this.label = parcel.readString();
		this.memo = parcel.readString();
	}

	public Popup(EventType type, String seq, String imageUrl, String text, String label) {
		super(type, seq, imageUrl, text);
		// memo stays null until setMemo is called. Parcel.writeString accepts null and readString
		// returns it as null.
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final String getMemo() {
		return memo;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(label);
		parcel.writeString(memo);
	}

}
