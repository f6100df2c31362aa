/*
 * Places a view made by the subclass in a vertical LinearLayout between a header and a footer
 * LoadingLayout, which negative padding keeps out of sight; they are revealed by scrolling this
 * whole layout. onInterceptTouchEvent decides when a vertical pull starts at either end, then
 * onTouchEvent and pullEvent scroll by half the finger's travel and move between the pull and
 * release states. A release past the layout's height, or setRefreshing(), scrolls the layout fully
 * into view and posts the listener call, and onRefreshComplete scrolls back to 0. mode says which
 * ends may refresh, and currentMode says which end is active now.
 */
package com.ralsalor.lib.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyterel.lib.R;

/**
 * A refreshable view with a loading layout above it (pull down, "start") and below it (pull up,
 * "end"). Pulling past the loading layout's height and releasing refreshes: the layout stays
 * shown and the listener is called until onRefreshComplete(). setRefreshing() starts the same
 * refresh from code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        /**
         * Values out of range fall back to pulling from the top: 4 gives MANUAL_REFRESH_ONLY, and
         * 9 gives PULL_FROM_START.
         */
        static Mode mapIntToValue(int value) {
            Mode[] values = values();
            return value >= 0 && value < values.length ? values[value] : PULL_FROM_START;
        }

        /**
         * Touch pulls are ignored under DISABLED and MANUAL_REFRESH_ONLY, but setRefreshing()
         * still works in both.
         */
        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * MANUAL_REFRESH_ONLY counts here, so it keeps a footer for refreshes started from code.
         */
        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * RESET is idle; the pull and release states track a drag; REFRESHING comes from a release and
     * MANUAL_REFRESHING from setRefreshing().
     */
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    /**
     * The view scrolls 1 px for every 2 px the finger moves.
     */
    static final float FRICTION = 2.0f;
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private Mode mode = Mode.PULL_FROM_START;
    /**
     * Never BOTH: updateUIForMode maps BOTH to PULL_FROM_START, and drags and setRefreshing set a
     * single end. Any value other than PULL_FROM_END means the header is active.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean overScrollEnabled = true;

    T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private int touchSlop;
    /**
     * Y of the down point; the pull distance is measured from it.
     */
    private float initialMotionY;
    /**
     * After a down that was ready to pull, this stays at the down point until a drag starts, so
     * the slop test measures the whole move.
     */
    private float lastMotionY;
    private float initialMotionX;
    private boolean isBeingDragged;
    private Scroller scroller;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * Called from this class's constructors, which run before a subclass's field initialisers, so
     * createRefreshableView cannot rely on subclass fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
                // The attribute is read only when present, so the default of 1 given here is never
                // used.
                mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 1));
            }
            a.recycle();
        }
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses super.addView because this class's addView sends children into the refreshable
        // view; weight 1 with a height of 0 lets the wrapper fill the space between header and
        // footer.
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        updateUIForMode();
    }

    /** Makes the view that is refreshed (a ListView and the like). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at its top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at its bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setMode(Mode mode) {
        // Setting the same mode again does nothing; a new mode rebuilds the header, footer,
        // padding and currentMode.
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Each call builds a new proxy over the two layouts, so layouts not attached under the current
     * mode still take the changes.
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh as if the user had pulled down (pulled up when only the end may refresh).
     * The listener is called once the header has been scrolled into view, after the current
     * message, so a listener set right after this call still receives it.
     */
    public final void setRefreshing(boolean doScroll) {
        // Has no effect while a refresh runs. Mode PULL_FROM_END or MANUAL_REFRESH_ONLY refreshes
        // at the footer; any other mode, BOTH included, refreshes at the header.
        if (!isRefreshing()) {
            currentMode = mode == Mode.PULL_FROM_END || mode == Mode.MANUAL_REFRESH_ONLY
                    ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Ends the refresh: the loading layout scrolls back out of view. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, true);
        }
    }

    private void setState(State newState, boolean doScroll) {
        // The state is stored before acting, so isRefreshing() already holds when the posted
        // listener call checks it.
        state = newState;
        switch (state) {
            case RESET:
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    /**
     * Every shown layout switches to its refreshing look, not only the active one.
     */
    private void onRefreshing(boolean doScroll) {
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // The header sits above the top and needs a negative scroll: a 60 px header scrolls to
            // -60, and a 60 px footer scrolls to 60.
            int size = currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize() : -headerLayout.getContentSize();
            // There is no scroll when the active end's layout is not attached; for example,
            // setRefreshing under DISABLED picks the header, which that mode does not show.
            if (currentMode == Mode.PULL_FROM_END ? mode.showFooterLoadingLayout() : mode.showHeaderLoadingLayout()) {
                smoothScrollTo(size);
            }
        }
        // Posted so the call runs on a later message of the UI thread, after the caller has
        // returned.
        post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        // A refresh ended by onRefreshComplete before this runs gets no callback.
        if (!isRefreshing()) {
            return;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void updateUIForMode() {
        // Each layout is removed before it is added again, since a view that still has a parent
        // cannot be added; index 0 puts the header above the wrapper, and -1 puts the footer after
        // it.
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    /** Hides the loading layouts above and below the refreshable view through negative padding. */
    private void refreshLoadingViewsSize() {
        // A 60 px header gives a top padding of -60, which holds it above the visible area until
        // scrollY reaches -60; getContentSize measures the layouts if no layout has run yet.
        int top = mode.showHeaderLoadingLayout() ? -headerLayout.getContentSize() : 0;
        int bottom = mode.showFooterLoadingLayout() ? -footerLayout.getContentSize() : 0;
        setPadding(0, top, 0, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later move is taken by this view.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves during a refresh are taken, so the refreshable view does not scroll under
                // the shown layout.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float diff = event.getY() - lastMotionY;
                    float absDiff = Math.abs(diff);
                    // With a down at y 100, a move to y 130, a touch slop of 16 and 5 px of
                    // sideways travel, diff is 30, which is vertical enough to start a pull down.
                    if (absDiff > touchSlop && absDiff > Math.abs(event.getX() - initialMotionX)) {
                        // A pull down needs the header shown and the view at its start; a pull up
                        // needs the footer shown and the view at its end.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = event.getY();
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = event.getY();
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
        }
        return isBeingDragged;
    }

    private boolean isReadyForPull() {
        return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // Every touch during a refresh is consumed and ignored.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only on a release past the threshold with a listener set;
                    // any other release, such as one short of the threshold, snaps back.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    setState(State.RESET, true);
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scrollValue;
        int itemSize;
        if (currentMode == Mode.PULL_FROM_END) {
            // Each end counts only pulls in its own direction: a pull up gives a positive scroll,
            // a pull down a negative one, and a move the other way clamps to 0.
            scrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemSize = footerLayout.getContentSize();
        } else {
            scrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemSize = headerLayout.getContentSize();
        }
        scrollTo(0, scrollValue);
        if (scrollValue != 0) {
            // With a 60 px header, a 100 px pull scrolls to -50 and shows the pull label, and a
            // 140 px pull scrolls to -70, past 60, and shows release. The release state is entered
            // only from PULL_TO_REFRESH.
            if (state != State.PULL_TO_REFRESH && itemSize >= Math.abs(scrollValue)) {
                setState(State.PULL_TO_REFRESH, false);
            } else if (state == State.PULL_TO_REFRESH && itemSize < Math.abs(scrollValue)) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped first, so the new one starts from the real scroll
        // position; a target equal to that position starts nothing.
        scroller.forceFinished(true);
        int current = getScrollY();
        if (current != y) {
            scroller.startScroll(0, current, 0, y - current, SMOOTH_SCROLL_DURATION_MS);
            // The redraw calls computeScroll, which moves the view frame by frame until the
            // scroller finishes.
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end here, so children given to this layout,
        // including those from XML, go into the refreshable view.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }
}
