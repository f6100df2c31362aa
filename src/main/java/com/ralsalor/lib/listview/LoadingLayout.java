/*
 * Inflates one pull-to-refresh indicator into itself and switches its main text, image and
 * progress wheel between the pull, release and refreshing looks. The footer flag only chooses
 * which pull and release strings are loaded; the refreshing string is shared. Whether the progress
 * wheel is visible doubles as the refreshing flag, which the pull and refreshing label setters
 * read to decide whether to change the text at once.
 */
package com.ralsalor.lib.listview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterel.lib.R;

/**
 * The header or footer shown while pulling: a label for each state, the last-update line, an
 * image while pulling and a progress wheel while refreshing.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private ImageView headerImage;
    private ProgressBar headerProgress;
    private TextView headerText;
    private TextView subHeaderText;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        addView(content);
        headerImage = (ImageView) content.findViewById(R.id.pull_to_refresh_image);
        headerProgress = (ProgressBar) content.findViewById(R.id.pull_to_refresh_progress);
        headerText = (TextView) content.findViewById(R.id.pull_to_refresh_text);
        subHeaderText = (TextView) content.findViewById(R.id.pull_to_refresh_sub_text);
        if (footer) {
            pullLabel = context.getString(R.string.footer_hint_load_normal);
            releaseLabel = context.getString(R.string.footer_hint_load_ready);
        } else {
            pullLabel = context.getString(R.string.header_hint_refresh_normal);
            releaseLabel = context.getString(R.string.header_hint_refresh_ready);
        }
        refreshingLabel = context.getString(R.string.header_hint_refresh_loading);
        reset();
    }

    /** Height of the content, the distance to pull before a release refreshes. */
    public int getContentSize() {
        // Before the first layout the height is 0, so the content is measured with no size limit
        // to get its natural height; PullToRefreshBase needs this value before layout to hide the
        // indicator behind padding.
        if (getHeight() > 0) {
            return getHeight();
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        return getMeasuredHeight();
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    public void refreshing() {
        headerText.setText(refreshingLabel);
        // INVISIBLE hides the image but keeps its space in the layout.
        headerImage.setVisibility(View.INVISIBLE);
        headerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The idle look: pull label, image shown and wheel GONE, which also clears the refreshing flag
     * that the label setters read.
     */
    public void reset() {
        headerText.setText(pullLabel);
        headerImage.setVisibility(View.VISIBLE);
        headerProgress.setVisibility(View.GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subHeaderText.setText(label);
        // A null or empty label hides the line so that it takes no space.
        subHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        headerImage.setImageDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // The new text is shown at once only when not refreshing; while refreshing, the refreshing
        // label stays.
        if (headerProgress.getVisibility() != View.VISIBLE) {
            headerText.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (headerProgress.getVisibility() == View.VISIBLE) {
            headerText.setText(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        // Only stored; it appears at the next releaseToRefresh call.
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        headerText.setTypeface(tf);
    }
}
