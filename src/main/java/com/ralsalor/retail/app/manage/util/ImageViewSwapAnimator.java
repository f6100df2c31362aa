/*
 * Animates two DisplayImageView entries trading vertical places, then swaps them both in their
 * parent ViewGroup and in the shared list and refreshes each entry's sort buttons. setItemMode
 * derives each entry's mode from its position among the entries that have an image. swap animates
 * translationY; when the animation ends it resets translation, reorders the child views, swaps
 * list positions, recomputes modes and notifies the SwapAnimator listener. The list is held by
 * reference, so the caller's own list is reordered too.
 */
package com.ralsalor.retail.app.manage.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.ralsalor.retail.app.fire.views.DisplayImageView;

import java.util.Collections;
import java.util.List;

/**
 * 图片列表里相邻两张图片上下交换位置的动画。
 */
public class ImageViewSwapAnimator {

    private static final long DURATION = 300;

    /**
     * Shared with the caller and not copied; the swap at animation end reorders it in place.
     */
    private final List<DisplayImageView> mDisplayList;
    private final SwapAnimator mListener;

    public ImageViewSwapAnimator(List<DisplayImageView> displayList, SwapAnimator listener) {
        this.mDisplayList = displayList;
        this.mListener = listener;
    }

    /**
     * 按位置显示每张图片的上移、下移按钮：第一张只能下移，最后一张只能上移，没有图片的不能移动。
     */
    public void setItemMode() {
        // The first pass counts entries that have an image so that the last such entry can be
        // recognised.
        int count = 0;
        for (DisplayImageView display : mDisplayList) {
            if (hasImage(display)) {
                count++;
            }
        }
        int index = 0;
        for (DisplayImageView display : mDisplayList) {
            // A single image gets no sort buttons, and empty entries don't advance index, so
            // positions count images only: image, empty, image gives first, no sort, last.
            if (!hasImage(display) || count == 1) {
                display.switchToNOSortMode();
                continue;
            }
            if (index == 0) {
                display.switchToSortFirMode();
            } else if (index == count - 1) {
                display.switchToSortLastMode();
            } else {
                display.switchToSortMiddleMode();
            }
            index++;
        }
    }

    /**
     * from 上移，to 下移。
     */
    public void doUpAndDownAnimator(WrapDisplay from, WrapDisplay to) {
        // Both methods run the same swap; the sign of the distance between the two views decides
        // which way each one moves.
        swap(from, to);
    }

    /**
     * from 下移，to 上移。
     */
    public void doDownAndUpAnimator(WrapDisplay from, WrapDisplay to) {
        swap(from, to);
    }

    private void swap(final WrapDisplay from, final WrapDisplay to) {
        final View fromView = from.display.getView();
        final View toView = to.display.getView();
        // Each view slides across the gap between them in opposite directions: with from at y=100
        // and to at y=300, from moves +200 and to moves -200.
        float distance = toView.getY() - fromView.getY();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(fromView, "translationY", 0, distance),
                ObjectAnimator.ofFloat(toView, "translationY", 0, -distance));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Translation goes back to 0 before reordering so the views don't end up offset
                // twice.
                fromView.setTranslationY(0);
                toView.setTranslationY(0);
                ViewGroup parent = (ViewGroup) fromView.getParent();
                // Views are reordered only when both share one parent: the later child moves to
                // the earlier index, then the earlier child moves to the later index. For children
                // A B C D with indexes 1 and 3, D goes to 1 giving A D B C, then B goes to 3
                // giving A D C B.
                if (parent != null && parent == toView.getParent()) {
                    int fromIndex = parent.indexOfChild(fromView);
                    int toIndex = parent.indexOfChild(toView);
                    int first = Math.min(fromIndex, toIndex);
                    View firstView = parent.getChildAt(first);
                    View secondView = parent.getChildAt(Math.max(fromIndex, toIndex));
                    parent.removeView(secondView);
                    parent.addView(secondView, first);
                    parent.removeView(firstView);
                    parent.addView(firstView, Math.max(fromIndex, toIndex));
                }
                // pos must be an index into mDisplayList; this swap runs even when the views were
                // not reordered above.
                Collections.swap(mDisplayList, from.pos, to.pos);
                // Modes are recomputed after the list swap so the first and last buttons follow
                // the new order.
                setItemMode();
                if (mListener != null) {
                    mListener.animatorEnd();
                }
            }
        });
        set.start();
    }

    private boolean hasImage(DisplayImageView display) {
        // An entry counts as having an image only when its image id is non-null and non-empty.
        return display != null && display.getImageId() != null && display.getImageId().length() > 0;
    }

    /**
     * 列表中的一张图片和它的位置。
     */
    public static class WrapDisplay {
        /**
         * Index into mDisplayList used for the list swap when the animation ends.
         */
        public int pos;
        public DisplayImageView display;
    }

    public interface SwapAnimator {
        void animatorEnd();
    }
}
