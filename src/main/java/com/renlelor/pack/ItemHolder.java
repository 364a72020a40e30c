/*
 * Holds the views of one list row so ItemAdapter and RowUpdateTask can reach them without looking
 * them up again. Only adapter is set by the constructor; every view field stays null until it is
 * assigned after construction.
 */
package com.renlelor.pack;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemHolder {
    final ItemAdapter        adapter;
    LinearLayout    footerLayout;
    ImageView       imageView;
    TextView        titleView;
    TextView        numberView;
    TextView        usedView;
    TextView        dateView;
    TextView        labelView;
    LinearLayout    topLayout;
    TextView        couponCountView;
    TextView        pointView;
    LinearLayout    couponLayout;
    LinearLayout    pointLayout;
    TextView        bothLayoutView;
    TextView        statusView;
    ImageView       icon;

    ItemHolder(final ItemAdapter adapter) {
        this.adapter = adapter;
    }
}
