package com.ralsalor.lib.view.swipelistview;

/**
 * Callback methods to be invoked for an SwipeListView
 */
public interface SwipeListViewListener {
    /**
     * Called when opening a view
     * @param position Current position
     * @param toRight If should be opened view toward right
     */
    void onOpened(int position, boolean toRight);
    /**
     * Called when closing a view
     * @param position Current position
     * @param fromRight If should be closed view toward right
     */
    void onClosed(int position, boolean fromRight);
    /**
     * Called when choice changed
     * @param position
     * @param selected
     */
    void onChoiceChanged(int position, boolean selected);
    /**
     * Called when user is moving the view
     * @param position
     * @param x
     */
    void onMove(int position, float x);
    /**
     * Called when ListView start
     */
    void onListChanged();
    /**
     * Called to determinate SwipeMode of an item
     * @param position
     * @return one of SwipeListView.SWIPE_MODE_*
     */
    int onChangeSwipeMode(int position);

    /**
     * Called when a item will start opening
     * @param position
     * @param action represents the following constants:
     *              SwipeListView.SWIPE_ACTION_NONE
     *              SwipeListView.SWIPE_ACTION_CHOICE
     *              SwipeListView.SWIPE_ACTION_DISMISS
     * @param right if open to right
     */
    void onStartOpen(int position, int action, boolean right);

    /**
     * Called when a item will start closing
     * @param position
     * @param right
     */
    void onStartClose(int position, boolean right);

    /**
     * Called when user clicked on a backview item
     * @param position
     */
    void onClickBackView(int position);

    /**
     * Called when user clicked on a frontview item
     * @param position
     */
    void onClickFrontView(int position);

    /**
     * Called when the list has reached its first item
     */
    void onFirstListItem();

    /**
     * Called when the list has reached its last item
     */
    void onLastListItem();
    /**
     * Called when dismiss was started
     * @param reverseSortedPositions
     */
    void onDismiss(int[] reverseSortedPositions);

    /**
     * Called when choice mode was started
     */
    void onChoiceStarted();

    /**
     * Called when choice mode was ended
     */
    void onChoiceEnded();
}
