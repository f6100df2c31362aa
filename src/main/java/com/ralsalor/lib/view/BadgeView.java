/*
 * Draws a rounded, coloured text label over a corner or the centre of a target view. With a
 * target, the constructor puts a new FrameLayout in the target's place in its parent, holding the
 * target and the hidden badge. Without a target, the badge is shown at once. show rebuilds the
 * gravity, margins and background from the current position, margin and colour fields, so the
 * setters take effect only on the next show. isShown reports the flag that show and hide keep, not
 * the view's real visibility.
 */
package com.ralsalor.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small label ("badge") laid over a corner of a target view. The target is put in a
 * FrameLayout in its place, with the badge over it; the badge starts hidden and is shown or
 * hidden with an optional animation.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * In dip. The constructor converts it to pixels, while setBadgeMargin takes pixels directly.
     */
    private static final int DEFAULT_MARGIN_DIP = 5;
    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;
    /**
     * ARGB: alpha 0xCC over pure red, so the badge is slightly see-through.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    private View target;
    /**
     * Expected to be one of the POSITION_ constants. Any other value is drawn as top-right by
     * applyLayoutParams.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    private int badgeColor = DEFAULT_BADGE_COLOR;
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Example: 5 dip at a density of 2.0 gives 10 px, used for both the horizontal and the
        // vertical margin.
        badgeMarginH = dipToPixels(DEFAULT_MARGIN_DIP);
        badgeMarginV = badgeMarginH;
        setTypeface(Typeface.DEFAULT_BOLD);
        // Padding is horizontal only. Top and bottom are 0.
        int paddingPixels = dipToPixels(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);
        if (target != null) {
            applyTo(target);
        } else {
            // With no target there is no container, so the badge is made visible straight away for
            // its creator to place.
            show();
        }
    }

    private void applyTo(View target) {
        // The target's layout params and index are reused for the container, so the container
        // takes over the target's exact slot in the parent.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        // If the target has no ViewGroup parent, the container is built but not attached anywhere.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            group.removeView(target);
            group.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until show is called, matching isShown, which starts false.
        setVisibility(View.GONE);
        container.addView(this);
        container.invalidate();
    }

    public void show() {
        show(null);
    }

    public void show(Animation anim) {
        // Layout params and background are rebuilt on every show, so the latest position, margins
        // and colour are used.
        applyLayoutParams();
        setBackgroundDrawable(defaultBackground());
        setVisibility(View.VISIBLE);
        if (anim != null) {
            startAnimation(anim);
        }
        isShown = true;
    }

    public void hide() {
        hide(null);
    }

    public void hide(Animation anim) {
        setVisibility(View.GONE);
        if (anim != null) {
            startAnimation(anim);
        }
        isShown = false;
    }

    /**
     * Decides by the isShown flag, not by the view's visibility.
     */
    public void toggle() {
        if (isShown) {
            hide();
        } else {
            show();
        }
    }

    /** Whether the badge is showing (set by show and hide). */
    @Override
    public boolean isShown() {
        return isShown;
    }

    public View getTarget() {
        return target;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    /**
     * Applied at the next show.
     */
    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    /**
     * Value in pixels, used for both the horizontal and the vertical margin.
     */
    public void setBadgeMargin(int badgeMargin) {
        setBadgeMargin(badgeMargin, badgeMargin);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
    }

    public int getBadgeBackgroundColor() {
        return badgeColor;
    }

    /**
     * Applied at the next show, when the background is rebuilt.
     */
    public void setBadgeBackgroundColor(int badgeColor) {
        this.badgeColor = badgeColor;
    }

    private ShapeDrawable defaultBackground() {
        int r = dipToPixels(DEFAULT_CORNER_RADIUS_DIP);
        // RoundRectShape takes an x and a y radius for each of the four corners, so eight equal
        // values give evenly rounded corners. Null inner values give a solid fill.
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        drawable.getPaint().setColor(badgeColor);
        return drawable;
    }

    /**
     * Margins go only on the edges the badge sits against. For example, TOP_RIGHT puts the
     * vertical margin on top and the horizontal margin on the right. CENTER uses no margins.
     */
    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }

    private int dipToPixels(int dip) {
        // The cast truncates, so a fractional pixel count is rounded down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
