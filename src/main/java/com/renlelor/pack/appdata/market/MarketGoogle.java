/*
 * Market entry labelled with MarketType.GOOGLE. It adds no fields, so only the id handled by
 * AbstractMarket is parcelled.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketGoogle extends AbstractMarket {
	public MarketGoogle(final String id) {
		super(id);
	}

	@Override
	public final String getLabel() {
		return MarketType.GOOGLE.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketGoogleCreator();
	
	public MarketGoogle(Parcel in) {
		super(in);
	}
}
