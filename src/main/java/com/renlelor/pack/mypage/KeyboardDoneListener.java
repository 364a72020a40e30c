package com.renlelor.pack.mypage;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Hides the soft keyboard when the editor action is Done or unspecified.
 */
final class KeyboardDoneListener implements TextView.OnEditorActionListener {
    final ProfileActivity activity;

    KeyboardDoneListener(ProfileActivity paramProfileActivity) {
        this.activity = paramProfileActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean bool = false;
        // 6 is the Done action and 0 is the unspecified action that some keyboards send for Enter.
        if ((actionId == 6) || (actionId == 0)) {
            InputMethodManager localInputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Returning true consumes the action; other action ids pass through to the default
            // handling.
            bool = true;
        }
        return bool;
    }
}
