/*
 * Applies one row's coupon and point state to its held views, as a Runnable so it can be posted to
 * the UI thread. All values are captured at construction; run only writes views.
 */
package com.renlelor.pack;

import android.view.View;

final class RowUpdateTask implements Runnable {

    final ItemAdapter adapter;
    
    private final ItemHolder holder;
    private final boolean   downloaded;
    private final int       couponCount;
    private final int       pointCount;
    private final boolean   hasCoupon;
    private final boolean   hasPoint;

    RowUpdateTask(final ItemAdapter adapter, final boolean downloaded, final ItemHolder holder, final int count,
                  final int point, final boolean coupon, final boolean pointUser) {
        this.adapter      = adapter;
        this.downloaded   = downloaded;
        this.holder       = holder;
        this.couponCount  = count;
        this.pointCount = point;
        this.hasCoupon        = coupon;
        this.hasPoint       = pointUser;
    }

    @Override
    public final void run() {
        // A downloaded row shows the downloaded label, and its count texts keep whatever they held
        // before.
        if (this.downloaded)
            this.holder.usedView.setText(R.string.downloaded);
        else {
            // For example, a count of 3 gives "3" followed by the unit string.
            this.holder.couponCountView.setText(this.couponCount + this.adapter.parent.context.getString(R.string.coupont_count_unit));
            this.holder.pointView.setText(this.pointCount + this.adapter.parent.context.getString(R.string.point));
        }
        this.holder.couponLayout.setVisibility(this.hasCoupon ? View.VISIBLE : View.GONE);
        this.holder.pointLayout.setVisibility(this.hasPoint ? View.VISIBLE : View.GONE);
        // The combined view shows only when the row has both a coupon and points; the
        // non-short-circuit & gives the same result on booleans.
        this.holder.bothLayoutView.setVisibility((this.hasCoupon & this.hasPoint) ? View.VISIBLE : View.GONE);
        this.holder.usedView.setVisibility((this.downloaded ? View.VISIBLE : View.GONE));
    }
}
