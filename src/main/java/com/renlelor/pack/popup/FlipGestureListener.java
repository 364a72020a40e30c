package com.renlelor.pack.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.renlelor.pack.anim.FlipAnimations;

//************************************************************************
/**
 * 팝업에서 좌우로 슬라이딩 할 때의 이벤트
 */
public final class FlipGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	/**
	 * 생성자, 팝업의 뷰플리퍼, 인디케이터레이아웃 등록
	 */
	public FlipGestureListener(ViewFlipper flipper, LinearLayout indicatorLayout) {
		this.flipper = flipper;
		this.indicatorLayout = indicatorLayout;
		// Highlights the first indicator to match the flipper's first page.
		selectIndicator(0);
	}

	/**
	 * 인디케이터를 선택하는 메소드
	 */
	private void selectIndicator(int selected) {
		// Exactly one indicator is selected. An index past the last indicator selects none.
		if (indicatorLayout != null)
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				indicatorLayout.getChildAt(i).setSelected((i == selected));
			}
	}

	/**
	 * 화면 슬라이딩시에 애니메이션을 지정하는 메소드
	 */
	private static void setFlipAnimation(ViewFlipper flipper, boolean next) {
		if (next) {
			flipper.setInAnimation(FlipAnimations.NEXT_IN);
			flipper.setOutAnimation(FlipAnimations.NEXT_OUT);
			return;
		}

		flipper.setInAnimation(FlipAnimations.PREV_IN);
		flipper.setOutAnimation(FlipAnimations.PREV_OUT);
	}

	/**
	 * 뷰를 스와이프시에 실행되는 메소드
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A page turns only after more than 120 px of horizontal travel at over 200 px/s. For
		// example, 150 px at 180 px/s does nothing.
		System.out.println(" in onFling() :: ");

		// 수직방향으로 250픽셀 이상 스와입했을때는 원래대로 복귀
		if (Math.abs(e1.getY() - e2.getY()) > 250)
			return false;

		// 우에서 좌로의 스와이프 - 다음 페이지로 이동 애니메이션
		else if ((e1.getX() - e2.getX()) > 120 && Math.abs(velocityX) > 200) {
			// Animations are set before every flip because the direction decides which way the
			// pages slide. showNext wraps from the last page to the first.
			setFlipAnimation(flipper, true);
			flipper.showNext();
			selectIndicator(flipper.indexOfChild(flipper.getCurrentView()));
		}

		// 좌에서 우로의 스와이프 - 이전 페이지로 이동 애니메이션
		else if ((e2.getX() - e1.getX()) > 120 && Math.abs(velocityX) > 200) {
			setFlipAnimation(flipper, false);
			flipper.showPrevious();
			selectIndicator(flipper.indexOfChild(flipper.getCurrentView()));
		}

		// The superclass result is returned whether or not a page turned.
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	/**
	 * 뷰플리퍼
	 */
	private final ViewFlipper flipper;

	/**
	 * 인디케이터 뷰
	 */
	private final LinearLayout indicatorLayout;

}
