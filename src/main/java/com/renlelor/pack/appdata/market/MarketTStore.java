/*
 * Market entry labelled with MarketType.TSTORE. It adds no fields, so only the id handled by
 * AbstractMarket is parcelled.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketTStore extends AbstractMarket {
	public MarketTStore(final String id) {
		super(id);
	}

	@Override
	public final String getLabel() {
		return MarketType.TSTORE.getLabel();
	}

	public MarketTStore(Parcel in) {
		super(in);
	}
	
	public static final Parcelable.Creator CREATOR = new MarketTStoreCreator();

}
