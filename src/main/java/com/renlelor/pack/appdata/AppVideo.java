/*
 * Describes a video app entry with a URL, a subtitle list and lottery info. writeToParcel appends
 * these after the superclass fields, and AppVideo(Parcel) reads them back as url, subtitles, then
 * lottery info, so the two methods must change together.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.shortcut.Installer;

import java.util.ArrayList;
import java.util.List;

public class AppVideo extends AbstractApp implements LotteryAware {
	public final String getUrl() {
		return url;
	}
	public final List getSubtitles() {
		return subtitles;
	}
	final public LotteryInfo getLotteryInfo() {
		return lotteryInfo;
	}
	final private String url;
	final private List subtitles;
	final private LotteryInfo lotteryInfo;
	public static final Parcelable.Creator CREATOR = new VideoAppCreator();
	
	public AppVideo(String id, String iconUrl, String title, String category, int rank, String url, List subtitles, LotteryInfo lotteryInfo) {
		super(id, iconUrl,  title, category, rank);
		this.url = url;
		this.subtitles = subtitles;
		this.lotteryInfo = lotteryInfo;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(url);
		out.writeList(subtitles);		
		out.writeParcelable(lotteryInfo, 0);		
	}
	
	public AppVideo(Parcel in) {
		super(in);
		url = in.readString();
		// A fresh list is needed because readList fills the list it is given; the classes of the
		// subtitle elements are resolved through the Installer class loader.
		subtitles = new ArrayList();
		in.readList(subtitles, Installer.class.getClassLoader());
		lotteryInfo =  (LotteryInfo) in.readParcelable(LotteryInfo.class.getClassLoader());
	}
}
