/*
 * Each global layout pass compares the bottom of the window's visible frame with the root view's
 * height, and a single opened flag records the last state that was reported. The constructor
 * registers the helper on the view's tree observer. From then on, onGlobalLayout turns a change in
 * that flag into callbacks to copies of the listener list.
 */
package com.ralsalor.lib.widget.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches the window of a view for the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter of the screen the keyboard counts as opened, when it grows back
 * as closed. Listeners hear each change once.
 */
public class SoftKeyBoardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Kept free of duplicates by addSoftKeyboardStateListener; callbacks go out in the order the
     * listeners were added.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBoardHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyBoardHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        // The caller's starting state decides which transition is reported first, so a wrong value
        // delays the first callback by one change.
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registering in the constructor means onGlobalLayout can run on the next layout pass,
        // before any listener is added.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activityRootView.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1100 give 820, which is over 1920 / 4 =
        // 480, so the keyboard counts as open with height 820.
        int heightDiff = screenHeight - visible.bottom;
        // The height check skips passes before the root is laid out, when its height is still 0.
        if (!isSoftKeyboardOpened && screenHeight > 0 && heightDiff > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback without disturbing the loop.
            for (SoftKeyboardStateListener listener : new LinkedList<SoftKeyboardStateListener>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<SoftKeyboardStateListener>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
