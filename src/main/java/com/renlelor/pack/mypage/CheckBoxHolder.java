/*
 * Adds a CheckBox reference to the title and detail views that TextHolder already keeps.
 */
package com.renlelor.pack.mypage;

import android.widget.CheckBox;

final class CheckBoxHolder extends TextHolder {
    CheckBox checkBox;

    CheckBoxHolder(MyPageAdapter adapter) {
        super(adapter);
    }
}
