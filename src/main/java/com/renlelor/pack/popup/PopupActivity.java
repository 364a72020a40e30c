/*
 * Shows the popups passed in the Intent as swipeable pages in a ViewFlipper, with one indicator
 * dot per page. Each popup gets an inflated page with its image and text plus a matching
 * indicator, added in list order, so flipper index equals list index. Close returns
 * RESULT_CANCELED and OK returns the current popup. The later checkbox stores today's date, which
 * isShownToday compares against.
 */
package com.renlelor.pack.popup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renlelor.android.common.ImageLoader;
import com.renlelor.pack.ItemAdapter;
import com.renlelor.pack.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PopupActivity extends Activity {

	private int indicatorSize;

	/**
	 * True when no date is stored or the stored date differs from today's MEDIUM-formatted date.
	 * For example, a value saved yesterday no longer matches, so this returns true again.
	 */
	public static boolean isShownToday(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Popup",
				Context.MODE_PRIVATE);
		String savedTime = prefs.getString("PopupTime", null);
		DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
		return TextUtils.isEmpty(savedTime)
				|| !savedTime.equals(df.format(new Date()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_activity);
		findViewById(R.id.buttonClose).setOnClickListener(
				new CloseClickListener(this));

		ViewFlipper container = (ViewFlipper) findViewById(R.id.viewFlipperContent);
		// The Intent must carry a data extra; without it this is null and the iterator call below
		// throws.
		List popups = getIntent().getParcelableArrayListExtra("data");

		// Indicator dots are square, indicatorSize pixels on each side.
		indicatorSize = ItemAdapter.getPixelSize(this);

		LinearLayout indicatorLayout = ((LinearLayout) findViewById(R.id.linearLayoutIndicator));
		LayoutInflater layoutInflater = getLayoutInflater();
		Iterator it = popups.iterator();
		while (it.hasNext()) {
			AbstractPopup item = ((AbstractPopup) it.next());
			// Inflated without a parent, so the root's layout_* attributes are dropped and addView
			// gives the page the flipper's default params.
			View view = layoutInflater.inflate(R.layout.popup_content, null);
			ImageView imageView = ((ImageView) view
					.findViewById(R.id.imageViewContent));
			ImageLoader.getInstance().display(item.getImageUrl(), imageView);
			((TextView) view.findViewById(R.id.textViewContent))
					.setText(item.getText());
			container.addView(view);

			ImageView indicator = new ImageView(this);
			indicator.setImageResource(R.drawable.indicator_popup);
			indicator.setLayoutParams(new LinearLayout.LayoutParams(
					indicatorSize, indicatorSize));
			indicatorLayout.addView(indicator);
		}

		// FlipGestureListener selects indicator 0 in its constructor, so every indicator must
		// already be added at this point.
		GestureDetector gestureDetector = new GestureDetector(
				container.getContext(), new FlipGestureListener(container,
						indicatorLayout));
		// The detector reports ACTION_DOWN as unconsumed, so the view's own clickable handling
		// claims the gesture and keeps the move and up events coming for fling detection.
		container.setClickable(true);
		container.setFocusable(true);
		container.setOnTouchListener(new FlipTouchListener(gestureDetector));

		findViewById(R.id.buttonOk).setOnClickListener(
				new OkClickListener(this, popups, container));
		((CheckBox) findViewById(R.id.checkBoxLater))
				.setOnCheckedChangeListener(new LaterCheckListener(this));

	}

}
