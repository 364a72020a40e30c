package com.renlelor.pack.mypage;

import android.widget.TextView;

/**
 * View holder for a row with a label and a value text.
 */
class TextHolder {
    TextView titleView;
    TextView detailView;
    final MyPageAdapter adapter;

    private TextHolder(MyPageAdapter paramMyPageAdapter) {
        this.adapter = paramMyPageAdapter;
    }

    // Package-visible constructors; the extra argument is unused.
    TextHolder(MyPageAdapter paramMyPageAdapter, byte paramByte) {
        this(paramMyPageAdapter);
    }

    TextHolder(MyPageAdapter paramMyPageAdapter, char paramChar) {
        this(paramMyPageAdapter);
    }
}
