package com.renlelor.android.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Sizes itself to the full spec width and scales height to keep the drawable's aspect ratio.
 */
public class ResizableImageView extends ImageView {

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (null != d && d.getIntrinsicWidth() > 0) {
			int w = View.MeasureSpec.getSize(widthMeasureSpec);
			// The division is done in floating point, so ceil rounds up; e.g. 100x50 at width 333
			// gives 167.
			int h = (int) Math.ceil((float) d.getIntrinsicHeight() * w / d.getIntrinsicWidth());

			setMeasuredDimension(w, h);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
