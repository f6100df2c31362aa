/*
 * The header sits inside a container and is shown by changing its layout height; the footer is
 * shown by growing its content's bottom margin. onTouchEvent turns each finger move into that
 * height or margin change. On release it either starts a refresh or load, or neither, then starts
 * the Scroller. computeScroll then writes the Scroller's value back to whichever of the two it is
 * animating. pullRefreshing and pullLoading block further starts until stopRefresh or stopLoadMore
 * is called, and auto load piggybacks on the list's own scroll callbacks.
 */
package com.ralsalor.lib.widget.pulltorefresh.markmao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.cyterel.lib.R;

/**
 * ListView with pull-down refresh and pull-up (or tap, or automatic) load more. Pulling the
 * header past its height and releasing calls onRefresh, the same at the footer calls onLoadMore;
 * stopRefresh and stopLoadMore hide them again.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * scrollBack takes one of these two values to tell computeScroll whether the Scroller is
     * driving the header height or the footer margin.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * A footer margin over 50 pixels arms load more on release.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Movement is divided by this, so a 90 pixel drag grows the header or footer by 50 pixels.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * -1 means no previous y is known.
     */
    private float lastY = -1;
    private Scroller scroller;
    private int scrollBack;
    /**
     * The outside listener; the list's own listener slot always holds this view.
     */
    private OnScrollListener scrollListener;
    private IXListViewListener listViewListener;

    private LinearLayout headerContainer;
    private View headerContent;
    private View headerArrow;
    private ProgressBar headerProgress;
    private TextView headerHint;
    /**
     * The refresh threshold: the header content's height, from layout or from a fallback measure.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private View footerView;
    private View footerContent;
    private ProgressBar footerProgress;
    private TextView footerHint;
    private boolean enablePullLoad = true;
    private boolean enableAutoLoad = false;
    private boolean pullLoading;
    /**
     * Ensures the footer is added once even if setAdapter is called several times.
     */
    private boolean isFooterAdded = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        // Calling super registers this view itself, since the override below would only store it.
        super.setOnScrollListener(this);

        headerContainer = new LinearLayout(context);
        View header = LayoutInflater.from(context).inflate(R.layout.vw_header, headerContainer, false);
        // The header starts at height 0, so nothing shows until it is pulled.
        headerContainer.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContent = header.findViewById(R.id.header_content);
        headerArrow = header.findViewById(R.id.header_arrow);
        headerProgress = (ProgressBar) header.findViewById(R.id.header_progressbar);
        headerHint = (TextView) header.findViewById(R.id.header_hint_text);
        addHeaderView(headerContainer);

        footerView = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
        footerContent = footerView.findViewById(R.id.footer_layout);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.footer_hint_text);
        setHeaderState(STATE_NORMAL);
        setFooterState(STATE_NORMAL);
        // Applies the default enabled state, which also installs the footer's tap-to-load
        // listener.
        setPullLoadEnable(enablePullLoad);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refreshed on each size change; 0 here lets headerThreshold fall back to measuring.
        headerHeight = headerContent.getHeight();
    }

    private int headerThreshold() {
        // Before layout the height is 0, so the content is measured unconstrained instead.
        if (headerHeight <= 0) {
            headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = headerContent.getMeasuredHeight();
        }
        return headerHeight;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!isFooterAdded) {
            isFooterAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE hides the text and arrow, and the touch handler no longer grows the header.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enablePullLoad) {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        } else {
            // Enabling clears any unfinished load, so the next pull or tap can start one.
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        enableAutoLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored; calls reach it through the forwarding in onScroll and onScrollStateChanged.
        scrollListener = l;
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            // pullRefreshing is cleared first, so resetHeaderHeight scrolls the header all the way
            // to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // The footer margin was already scrolled back at release, so only the hint and
            // progress need resetting.
            setFooterState(STATE_NORMAL);
        }
    }

    private int getHeaderVisibleHeight() {
        // Reads the layout params height, the value that the pull and the Scroller set, not the
        // measured height.
        return headerContainer.getChildAt(0).getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        View header = headerContainer.getChildAt(0);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        int text = state == STATE_READY ? R.string.header_hint_refresh_ready
                : state == STATE_LOADING ? R.string.header_hint_refresh_loading : R.string.header_hint_refresh_normal;
        headerHint.setText(text);
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        footerHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        footerHint.setText(state == STATE_READY ? R.string.footer_hint_load_ready : R.string.footer_hint_load_normal);
    }

    private int getFooterBottomMargin() {
        ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
    }

    private void setFooterBottomMargin(int margin) {
        ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = Math.max(margin, 0);
            footerContent.setLayoutParams(lp);
        }
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (enablePullRefresh && !pullRefreshing) {
            // While a refresh is running, the hint stays in its loading state.
            setHeaderState(getHeaderVisibleHeight() > headerThreshold() ? STATE_READY : STATE_NORMAL);
        }
        // Holding position 0 keeps the growing header in view instead of letting the list scroll.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Nothing to do when the header is hidden, or while refreshing when it is already at or
        // below loading height.
        if (height == 0 || (pullRefreshing && height <= headerThreshold())) {
            return;
        }
        // Example: refreshing at height 150 with threshold 80 scrolls by -70 and settles at 80;
        // when not refreshing, it goes to 0.
        int finalHeight = pullRefreshing && height > headerThreshold() ? headerThreshold() : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // invalidate leads to computeScroll, which applies the Scroller frame by frame.
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // delta is positive for an upward drag, so the margin grows as the finger rises.
        int height = getFooterBottomMargin() + (int) delta;
        if (enablePullLoad && !pullLoading) {
            // Example: a margin of 60 is over 50, so the hint switches to ready.
            setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        if (bottomMargin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            // The footer margin always animates back to 0.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startRefresh() {
        // Set before the callback, so a second release cannot start another refresh until
        // stopRefresh.
        pullRefreshing = true;
        setHeaderState(STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Shared by release, footer tap and auto load, so one load runs at a time until
        // stopLoadMore.
        if (pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private boolean isLastItemVisible() {
        // getCount includes the header and footer, so this is true once the footer row is on
        // screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes the current y when no DOWN set it first, so the first move does not jump.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (enablePullLoad && !pullLoading && isLastItemVisible()
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every action other than DOWN and MOVE, such as UP and CANCEL, ends the pull.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A header taller than the threshold starts a refresh; the reset below then
                    // settles it at the threshold.
                    if (enablePullRefresh && !pullRefreshing && getHeaderVisibleHeight() > headerThreshold()) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (isLastItemVisible()) {
                    // Only a margin over 50 pixels starts a load; smaller pulls just spring back.
                    if (enablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while the Scroller is running; postInvalidate asks for the next frame until it
        // ends.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(scroller.getCurrY());
            } else {
                setFooterBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Example: with only the header and footer in the list the count is 2, equal to 1 + 1, so
        // no load starts.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && enableAutoLoad && enablePullLoad
                && isLastItemVisible() && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            // The outside listener gets every scroll event unchanged.
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
