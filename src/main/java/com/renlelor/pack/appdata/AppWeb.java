/*
 * Describes a web app entry that adds one URL to the superclass fields. The URL is written after
 * those fields and read back last, and WebAppParcelCreator rebuilds instances.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

public class AppWeb extends AbstractApp {
	public final String getUrl() {
		return url;
	}
	final private String url;
	public static final Parcelable.Creator CREATOR = new WebAppParcelCreator();
	
	public AppWeb(String id, String iconUrl,  String title, String category, int rank, String url) {
		super(id, iconUrl, title, category, rank);
		this.url = url;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(url);
	}
	
	public AppWeb(Parcel in) {
		super(in);
		url = in.readString();
	}
}
