/*
 * Keeps a row's title and detail views plus the owning MyPageAdapter; CheckBoxHolder extends it.
 */
package com.renlelor.pack.mypage;

import android.widget.TextView;

class TextHolder {
    TextView titleView;
    TextView detailView;
    final MyPageAdapter adapter;

    TextHolder(MyPageAdapter adapter) {
        this.adapter = adapter;
    }
}
