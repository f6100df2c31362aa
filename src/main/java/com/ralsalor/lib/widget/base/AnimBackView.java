/*
 * Gives subclasses helpers that load an animation resource and attach it to a view: push in, slide
 * out, push down, push up, enter from the right and leave toward the left. Each helper does
 * nothing for a null view. The class holds no state and is not itself a view, so it only supplies
 * these shared calls.
 */
package com.ralsalor.lib.widget.base;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.cyterel.lib.R;

public abstract class AnimBackView {


    /**
     * 将按钮设置进入动画
     *
     * @param view
     */
    protected void addInAnim(Context context, View view) {
        if (view != null) {
            // setAnimation attaches the animation for the view's coming draws; it does not start
            // it at once the way startAnimation would.
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_in));
        }
    }

    /**
     * 将按钮设置出去动画
     *
     * @param context
     * @param view
     */
    protected void addOutAnim(Context context, View view) {
        if (view != null) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out));
        }
    }


    /**
     * 将按钮设置下推动画
     *
     * @param context
     * @param view
     */
    protected void addDownAnim(Context context, View view) {
        if (view != null) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_down));
        }
    }

    /**
     * 将按钮设置上推动画
     *
     * @param context
     * @param view
     */
    protected void addUpAnim(Context context, View view) {
        if (view != null) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up));
        }
    }

    /**
     * 将视图设置进入的动画
     *
     * @param context
     * @param view
     */
    protected void rightInAnim(Context context, View view) {
        if (view != null) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in_new));
        }
    }

    /**
     * 将视图设置离开的动画
     *
     * @param context
     * @param view
     */
    protected void rightOutAnim(Context context, View view) {

        if (view != null) {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out_new));
        }
    }
}
