/*
 * Popup that promotes an app and carries where to get it: a primary and a fallback market list.
 * They are filled at construction from the market type and whether that store's client is
 * installed on the device. Parceling writes the base fields, then the app name, keywords and both
 * market lists, and the Parcel constructor reads them back in that order. The AppWithMarkets
 * getters return the lists themselves, not copies.
 */
package com.renlelor.pack.popup;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.android.common.PackageChecker;
import com.renlelor.pack.EventType;
import com.renlelor.pack.appdata.AbstractMarket;
import com.renlelor.pack.appdata.AppWithMarkets;
import com.renlelor.pack.appdata.market.MarketGoogle;
import com.renlelor.pack.appdata.market.MarketOlleh;
import com.renlelor.pack.appdata.market.MarketTStore;
import com.renlelor.pack.appdata.market.MarketTStoreDirect;
import com.renlelor.pack.appdata.market.MarketType;

import java.util.ArrayList;
import java.util.List;

public class PopupApp extends AbstractPopup implements Parcelable, AppWithMarkets {

	public static final Parcelable.Creator CREATOR = new PopupAppCreator();

	private final String appName;
	private final List keywords;
	private final List<AbstractMarket> primaryMarkets = new ArrayList<AbstractMarket>();
	private final List<AbstractMarket> fallbackMarkets = new ArrayList<AbstractMarket>();

	/**
	 * marketType must be non-null, because a switch on a null enum throws NullPointerException.
	 * For TSTORE, OLLEH and TSTORE_DIRECT the single market goes to primaryMarkets if its store
	 * app is installed and to fallbackMarkets otherwise. Any other type gets a Google market as
	 * primary. For example, OLLEH on a device without that client ends with an empty primary list
	 * and one fallback.
	 */
	public PopupApp(Context context, EventType eventType, String seq, String imageUrl, String text, String appId, MarketType marketType, String appName, String memo, List keywords) {
		super(eventType, seq, imageUrl, text);
		this.appName = appName;
		this.keywords = keywords;

		AbstractMarket market;
		switch (marketType) {
		case TSTORE:
			market = new MarketTStore(appId);
			if (PackageChecker.isInstalled(context, "com.skt.skaf.A000Z00040"))
				primaryMarkets.add(market);
			else
				fallbackMarkets.add(market);
			break;
		case OLLEH:
			market = new MarketOlleh(appId, memo, false);
			if (PackageChecker.isOllehMarketInstalled(context))
				primaryMarkets.add(market);
			else
				fallbackMarkets.add(market);
			break;
		case TSTORE_DIRECT:
			market = new MarketTStoreDirect(appId, memo, 0.0);
			if (PackageChecker.isInstalled(context, "com.skt.skaf.A000Z00040"))
				primaryMarkets.add(market);
			else
				fallbackMarkets.add(market);
			break;
		default:
			primaryMarkets.add(new MarketGoogle(appId));
			break;
		}
	}

	public PopupApp(Parcel parcel) {
		super(parcel);
		this.appName = parcel.readString();
		// Pairs with writeStringList and returns a new ArrayList, or null if null was written.
		this.keywords = parcel.createStringArrayList();
		// readList adds into the already-built final lists and uses AbstractMarket's class loader
		// to rebuild each market.
		parcel.readList(primaryMarkets,
				AbstractMarket.class.getClassLoader());
		parcel.readList(fallbackMarkets,
				AbstractMarket.class.getClassLoader());
	}

	@Override
	public final String getId() {
		return appName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public final List getMarkets() {
		return primaryMarkets;
	}

	@Override
	public final List getAlternateMarkets() {
		return fallbackMarkets;
	}

	@Override
	public final List getTags() {
		return keywords;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(appName);
		parcel.writeStringList(keywords);
		parcel.writeList(primaryMarkets);
		parcel.writeList(fallbackMarkets);
	}

}
