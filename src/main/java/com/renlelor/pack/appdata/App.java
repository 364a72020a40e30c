/*
 * Holds an installable app entry with its market lists, tags, lottery info and rating, built
 * either from an AppBuilder or from a Parcel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, after the superclass's own fields, so a new field has to be
 * added at the same point in both. AppCreator, exposed as CREATOR, is what Android uses to rebuild
 * instances.
 */
package com.renlelor.pack.appdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class App extends AbstractApp implements Parcelable, AppWithMarkets, LotteryAware {
	
	public final String getPackageName() {
		return this.packageName;
	}

	public final List getMarkets() {
		return markets;
	}

	public final List getAlternateMarkets() {
		return alternateMarkets;
	}

	public final LotteryInfo getLotteryInfo() {
		return lotteryInfo;
	}

	public final boolean isFree() {
		return free;
	}

	public final void setFeatured(boolean featured) {
		this.featured = featured;
	}

	public final List getTags() {
		return tags;
	}

	public final double getRating() {
		return rating;
	}
			
	public final String getDescription() {
		return description;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}
	
	private String description;
	private final List tags;
	private final String packageName;
	private final List markets;
	private final List alternateMarkets;
	private final LotteryInfo lotteryInfo;
	private final boolean free;
	private final int versionCode;
	private final double rating;
	final private int installCount;
	
	public static final Parcelable.Creator CREATOR = new AppCreator();
	
	public App(AppBuilder builder) {
		super(builder.id, builder.iconUrl, builder.title, builder.category, builder.rank);
		tags = builder.tags;
		packageName = builder.packageName;
		markets = builder.markets;
		alternateMarkets = builder.alternateMarkets;
		featured = builder.featured; // super
		free = builder.free;
		description = builder.description;
		lotteryInfo = builder.lotteryInfo;
		installCount = builder.installCount;
		versionCode = builder.versionCode;
		rating = builder.rating;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Superclass fields go first because App(Parcel) calls super(in) before it reads anything
		// else.
		super.writeToParcel(out, flags);
		out.writeStringList(this.tags);
		out.writeString(packageName);
		// writeList stores each market with its class name, so the matching subclass CREATOR can
		// restore it on the other side.
		out.writeList(markets);
		out.writeList(alternateMarkets);
		out.writeInt((this.free ? 1 : 0));
		out.writeString(description);
		out.writeParcelable(lotteryInfo, 0);
		out.writeInt(installCount);
		out.writeInt(versionCode);
		out.writeDouble(rating);
	}
	
	public App(Parcel in) {
		super(in);
		tags =  in.createStringArrayList();
		packageName = in.readString();
		// readList appends into the list it is given, so both lists are created before reading.
		markets = new ArrayList();
		alternateMarkets = new ArrayList();
		in.readList(markets, AbstractMarket.class.getClassLoader());
		in.readList(alternateMarkets, AbstractMarket.class.getClassLoader());
		// Any stored value other than 1 reads back as false.
		free = in.readInt() == 1;
		description = in.readString();		
		lotteryInfo =  (LotteryInfo) in.readParcelable(LotteryInfo.class.getClassLoader());
		installCount = in.readInt();
		versionCode = in.readInt();
		 rating = in.readDouble();
	}
}
