/*
 * Ties a button's enabled state to a compound button: checking it enables the held button and
 * unchecking disables it, so the button is usable only while the box is checked.
 */
package com.renlelor.pack;

import android.widget.Button;
import android.widget.CompoundButton;

final class ToggleButtonListener implements CompoundButton.OnCheckedChangeListener {
    final EventActivity activity;
    private final Button     button;

    ToggleButtonListener(final EventActivity activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        this.button.setEnabled(isChecked);
    }
}
