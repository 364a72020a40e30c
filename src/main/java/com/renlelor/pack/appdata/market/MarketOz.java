/*
 * Market entry labelled with MarketType.OZ. It adds no fields, so only the id handled by
 * AbstractMarket is parcelled.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketOz extends AbstractMarket {
	
	public MarketOz(final String id) {
		super(id);
	}

	@Override
	public final String getLabel() {
		return MarketType.OZ.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketOzCreator();
	
	public MarketOz(Parcel in) {
		super(in);
	}
}
