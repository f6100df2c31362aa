/*
 * Subclasses fill the shared AnimatorSet in setupAnimation. start first moves the pivot to the
 * view's centre, then lets the subclass add its animators, then starts the set. setDuration must
 * be called before start to take effect.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * An entrance animation for a dialog's content view, run by start().
 */
public abstract class BaseEffects {

    /**
     * Default length of 700 ms, which subclasses read through mDuration.
     */
    private static final int DURATION = 1 * 700;

    protected long mDuration = DURATION;

    private AnimatorSet mAnimatorSet;

    {
        mAnimatorSet = new AnimatorSet();
    }

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        reset(view);
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public void reset(View view) {
        // The pivot comes from the measured size, so scaling grows about the centre; an unmeasured
        // view gets pivot 0, 0.
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public long getDuration() {
        return mDuration;
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
