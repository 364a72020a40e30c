/*
 * Picks the text size at which the current text fills the view's width on one line. onMeasure,
 * onSizeChanged and onTextChanged each call fitTextSize, which uses a separate Paint copy so that
 * measuring leaves the view's own paint untouched.
 */
package com.renlelor.android.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 글자 수에 따라 적당히 크기를 조절하는 TextView.
 */
public class FontFitTextView extends TextView
{
	private Paint paint;

	public FontFitTextView(Context context)
	{
		super(context);
		initPaint();
	}

	public FontFitTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.set(getPaint());
	}

	private void fitTextSize(String text, int parentWidth) {
		if (parentWidth <= 0) return; // 넓이가 0인 생뚱맞은 경우가 사용되는 경우를 대비해서 체크
		
		int availWidth = parentWidth - getPaddingLeft() - getPaddingRight();
		
		// Binary search over 2 to 100 px, halving the gap until it is at most 0.5, which takes 8
		// steps. For a 300 px width where 51 is too wide, the next try is 26.5, and so on. If
		// padding leaves no positive width, every size counts as too big and the result is 2 px.
		float hi = 100;
		float lo = 2;
		final float threshold = 0.5f; // How close we have to be
		
		paint.set(getPaint());
		while((hi - lo) > threshold) {
			float size = (hi+lo) / 2;
			paint.setTextSize(size);
			
			if(paint.measureText(text) >= availWidth)
				hi = size; // too big
			else
				lo = size; // too small
		}

		// lo is the last size that measured narrower than the width, applied in pixels rather than
		// sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		final int height = getMeasuredHeight();
		fitTextSize(getText().toString(), parentWidth);
		// The width is forced to the spec size, while the height keeps what super measured before
		// the size was changed.
		setMeasuredDimension(parentWidth, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if (w != oldw)
			fitTextSize(getText().toString(), w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		fitTextSize(text.toString(), getWidth());
	}
}
