/*
 * Market entry labelled with MarketType.TSTORE_DIRECT that adds an account id and a price. These
 * are written after the id as price, then account id, and read back in that same order.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketTStoreDirect extends AbstractMarket {
	public final String getAccountId() {
		return accountId;
	}

	public final double getPrice() {
		return price;
	}

	private final String accountId;
	private final double price;

	/**
	 * The constructor takes accountId before price, while the parcel stores price first; keep the
	 * two orders straight when editing.
	 */
	public MarketTStoreDirect(final String id, String accountId, double price) {
		super(id);
		this.price = price;
		this.accountId = accountId;
	}

	@Override
	public final String getLabel() {
		return MarketType.TSTORE_DIRECT.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketTStoreDirectCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeDouble(price);
		out.writeString(accountId);		
	}
	
	public MarketTStoreDirect(Parcel in) {
		super(in);
		price = in.readDouble();
		accountId = in.readString();
	}	
}
