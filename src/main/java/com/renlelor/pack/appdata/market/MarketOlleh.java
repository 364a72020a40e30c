/*
 * Market entry labelled with MarketType.OLLEH that also carries a coupon code and a use-coupon
 * flag. After the id, these are parcelled as the flag, then the code, and read back in the same
 * order.
 */
package com.renlelor.pack.appdata.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlelor.pack.appdata.AbstractMarket;

public class MarketOlleh extends AbstractMarket {
	public final String getCouponCode() {
		return couponCode;
	}

	public final boolean isUseCoupon() {
		return useCoupon;
	}

	private final boolean useCoupon;
	private final String couponCode;

	public MarketOlleh(final String id, final String couponCode, final boolean useCoupon) {
		super(id);
		this.useCoupon = useCoupon;
		this.couponCode = couponCode;
	}

	@Override
	public final String getLabel() {
		return MarketType.OLLEH.getLabel();
	}

	public static final Parcelable.Creator CREATOR = new MarketOllehCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The flag is stored as 1 or 0; on reading, only 1 becomes true.
		out.writeInt((this.useCoupon ? 1 : 0));
		out.writeString(couponCode);
	}
	
	public MarketOlleh(Parcel in) {
		super(in);
		useCoupon = in.readInt() == 1;
		couponCode = in.readString();
	}
}
