/*
 * Shows the event popup passed in the intent, its image and its text, with confirm and cancel
 * buttons whose listeners receive this activity.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renlelor.android.common.ImageLoader;
import com.renlelor.pack.popup.AbstractPopup;

/**
 * 이벤트 화면이다. 동의 토글이 켜져 있어야 확인할 수 있다.
 */
public class EventActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity);

        // The data extra must hold an AbstractPopup, as AppListFragment.showPopup sends for an
        // EVENT popup.
        final AbstractPopup popup = (AbstractPopup) getIntent().getParcelableExtra("data");
        ImageLoader.getInstance().display(popup.getImageUrl(), (ImageView) findViewById(R.id.imageViewEvent));
        ((TextView) findViewById(R.id.textViewEvent)).setText(popup.getText());

        final Button confirm = (Button) findViewById(R.id.buttonConfirm);
        // Confirm starts disabled; the agree toggle's listener receives the button so that it can
        // change its state.
        confirm.setEnabled(false);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.buttonCancel).setOnClickListener(new CancelClickListener(this));
        ((ToggleButton) findViewById(R.id.toggleButtonAgree)).setOnCheckedChangeListener(new ToggleButtonListener(this, confirm));
    }
}
