/*
 * Gives subclasses helpers that each load one animation resource and attach it to a view. Every
 * helper does nothing when the view is null and differs from the others only in the anim resource
 * it loads.
 */
package com.ralsalor.lib.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyterel.lib.R;

public abstract class AnimBackView {

	/**
	 * 添加弹出动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void addInAnim(Context mContext, View view) {
		if (view != null) {
			// loadAnimation inflates a new Animation on every call, so two views animated by the
			// same helper never share timing state.
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_in);
			// setAnimation only attaches the animation without starting it; it plays when the view
			// is next drawn, so it runs alongside whatever change triggers that redraw.
			view.setAnimation(mAnimation);
		}
	}

	/**
	 * 添加取消动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void addOutAnim(Context mContext, View view) {
		if (view != null) {
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.slide_out);
			view.setAnimation(mAnimation);
		}
	}

	/**
	 * 添加从上到下切入切出的动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void addDownAnim(Context mContext, View view) {
		if (view != null) {
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_down);
			view.setAnimation(mAnimation);
		}
	}

	/**
	 * 添加从下到上切入切出的动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void addUpAnim(Context mContext, View view) {
		if (view != null) {
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_up);
			view.setAnimation(mAnimation);
		}
	}

	/**
	 * 添加从右向左切入切出的动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void rightInAnim(Context mContext, View view) {
		if (view != null) {
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_right_in_new);
			view.setAnimation(mAnimation);
		}
	}

	/**
	 * 添加从左向右切入切出的动画
	 *
	 * @param mContext
	 * @param view
	 */
	protected void rightOutAnim(Context mContext, View view) {
		if (view != null) {
			Animation mAnimation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_left_out_new);
			view.setAnimation(mAnimation);
		}
	}

}
