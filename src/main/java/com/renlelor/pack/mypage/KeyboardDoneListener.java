/*
 * Hides the soft keyboard when the editor reports Done or an unspecified action, and reports that
 * event as handled.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class KeyboardDoneListener implements TextView.OnEditorActionListener {
    final ProfileActivity activity;

    KeyboardDoneListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Some keyboards send the unspecified action for Enter.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 sets no condition, so the keyboard is hidden whether it was opened explicitly
            // or implicitly.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

            return true;
        }
        // Other actions return false, so the TextView goes on with its default handling.
        return false;
    }
}
