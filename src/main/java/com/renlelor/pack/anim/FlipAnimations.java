package com.renlelor.pack.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides of a flipper: the next page comes in from the right, the previous one from the left.
 */
public final class FlipAnimations {

    /**
     * Offsets are fractions of the parent's width: 1f is one width to the right, -1f one to the
     * left. Each slide lasts 300 ms, and these instances are shared by every user.
     */
    public static final Animation NEXT_IN = slide(1f, 0f);
    public static final Animation NEXT_OUT = slide(0f, -1f);
    public static final Animation PREV_IN = slide(-1f, 0f);
    public static final Animation PREV_OUT = slide(0f, 1f);

    private static Animation slide(final float fromX, final float toX) {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(300);
        return animation;
    }
}
