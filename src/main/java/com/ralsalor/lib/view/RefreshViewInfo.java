/*
 * Mutable holder of message strings and resource ids with no logic; unset ints stay 0 and strings
 * stay null.
 */
package com.ralsalor.lib.view;

public class RefreshViewInfo {
    public int messageResId;
    public String tabMessage;

    public String pullMessage;
    public String releaseMessage;
    public String loadingMessage;

    public int progressResId;
    public int drawableResId;
    public int lastRefreshResId;
    public int layoutResId;
}
