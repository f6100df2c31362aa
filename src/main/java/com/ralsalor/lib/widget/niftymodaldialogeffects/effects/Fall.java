/*
 * Three animators share the base set and start together. The scale keyframes run 2, 1.5, 1 on both
 * axes over mDuration.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The content drops in from twice its size while fading in.
 */
public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The fade lasts half again as long, so with the 700 ms default the scale settles at 700
        // ms and the alpha reaches 1 at 1050 ms.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));
    }
}
