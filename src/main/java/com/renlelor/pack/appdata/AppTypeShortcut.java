/*
 * Describes an app entry that holds a list of shortcuts plus lottery info. It writes them to a
 * Parcel after the superclass fields, and the Parcel constructor reads them back in that same
 * order.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.shortcut.Installer;

import java.util.ArrayList;
import java.util.List;

public class AppTypeShortcut extends AbstractApp implements LotteryAware {
	final private List shortcuts;
	final private LotteryInfo lotteryInfo;
	
	public final List getShortcuts() {
		return shortcuts;
	}

	public final LotteryInfo getLotteryInfo() {
		return lotteryInfo;
	}

	public static final Parcelable.Creator CREATOR = new ShortcutAppCreator();
	
	public AppTypeShortcut(String id,  String iconUrl, String title, String category, int rank, List shortcuts, LotteryInfo lotteryInfo) {
		super(id, iconUrl, title, category, rank);	
		this.shortcuts = shortcuts;
		this.lotteryInfo = lotteryInfo;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);		
		out.writeList(shortcuts);
		out.writeParcelable(lotteryInfo, 0);
	}
	
	public AppTypeShortcut(Parcel in) {
		super(in);
		shortcuts = new ArrayList();
		// List elements are resolved through the Installer class loader, so their classes must be
		// loadable from it.
		in.readList(shortcuts, Installer.class.getClassLoader());
		lotteryInfo =  (LotteryInfo) in.readParcelable(LotteryInfo.class.getClassLoader());
	}
}
