/*
 * Market entry labelled with MarketType.TSTORE_DIRECT2 that holds an account id and a price. These
 * private fields are used only in the parcel methods shown, written after the id with the price
 * first.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketTStoreDirect2 extends AbstractMarket {
	private final String accountId;
	private final double price;

	public MarketTStoreDirect2(final String id, String accountId, double price) {
		super(id);
		this.price = price;
		this.accountId = accountId;
	}

	@Override
	final public String getLabel() {
		return MarketType.TSTORE_DIRECT2.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketTStoreDirect2Creator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with MarketTStoreDirect2(Parcel): id, then price as a double, then the
	 * account id.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeDouble(price);
		out.writeString(accountId);		
	}
	
	public MarketTStoreDirect2(Parcel in) {
		super(in);
		price = in.readDouble();
		accountId = in.readString();
	}
}
