/*
 * Market entry labelled with MarketType.INSTALL. It adds no fields, so it parcels only the id
 * handled by AbstractMarket.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketDownload extends AbstractMarket {
	public MarketDownload(final String id) {
		super(id);
	}

	@Override
	public final String getLabel() {
		return MarketType.INSTALL.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketDownloadCreator();
	
	public MarketDownload(Parcel in) {
		super(in);
	}
}
