package com.renlelor.pack.mypage;

import android.widget.CheckBox;

/**
 * View holder for a row that adds a checkbox to the two texts.
 */
final class CheckBoxHolder extends TextHolder {
    CheckBox checkBox;
    final MyPageAdapter adapter2;

    private CheckBoxHolder(MyPageAdapter paramMyPageAdapter) {
        // Chains through the byte overload because the parent's single-argument constructor is
        // private.
        super(paramMyPageAdapter, (byte) 0);
        this.adapter2 = paramMyPageAdapter;
    }

    // Package-visible constructor; the extra argument is unused.
    CheckBoxHolder(MyPageAdapter paramMyPageAdapter, byte paramByte) {
        this(paramMyPageAdapter);
    }
}
