/*
 * Two animators start together: translationY goes from -300 to 0 over mDuration, and alpha over
 * mDuration * 3 / 2.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The content slides down from above while fading in.
 */
public class SlideTop extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The -300 offset is in pixels, so the starting distance does not change with screen
        // density.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));
    }
}
