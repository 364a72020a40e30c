/*
 * Base data of a popup entry (event type, sequence id, image URL and text) that can travel in an
 * Intent as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the same
 * order. Subclasses write their own fields after super.writeToParcel and read them after
 * super(parcel).
 */
package com.renlelor.pack.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.EventType;

public abstract class AbstractPopup implements Parcelable {

	private final EventType type;
	private final String seq;
	private final String imageUrl;
	private final String text;

	public AbstractPopup(Parcel parcel) {
		// readSerializable returns Object, hence the cast; the read order mirrors writeToParcel
		// exactly.
		this.type = (EventType) parcel.readSerializable();
		this.seq = parcel.readString();
		this.imageUrl = parcel.readString();
		this.text = parcel.readString();
	}

	AbstractPopup(EventType type, String seq, String imageUrl, String text) {
		this.type = type;
		this.seq = seq;
		this.imageUrl = imageUrl;
		this.text = text;
	}

	/**
	 * Package-private; InsertPopupTask sends this sequence id to the server.
	 */
	final String getSeq() {
		return seq;
	}

	public final String getText() {
		return text;
	}

	public final EventType getType() {
		return type;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeSerializable(type);
		parcel.writeString(seq);
		parcel.writeString(imageUrl);
		parcel.writeString(text);
	}

}
