/*
 * Base for market entries that carry an id and a label. Each subclass supplies the label, and its
 * parcel data must start with the id written here.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractMarket implements Parcelable {
	private final String id;
	public abstract String getLabel();

	final public String getId() {
		return id;
	}

	public AbstractMarket(final String id) {
		super();
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
	}
	
	/**
	 * Reads the id first, to match writeToParcel; subclass Parcel constructors call this before
	 * reading their own fields.
	 */
	public AbstractMarket(Parcel in) {
		id = in.readString();
	}
}
