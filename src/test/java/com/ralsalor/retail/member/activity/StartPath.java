package com.ralsalor.retail.member.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.quicklogin.ServerInfoPool;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlDebug;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import server.RetailServer;

/**
 * The app's start under Robolectric: the backend stand-in, the launcher, the login screen and the
 * screen that each one opens, and the texts a screen shows.
 */
public class StartPath {
    public static final String SHOP = "100001";
    public static final String USER = "ADMIN";
    public static final String PASSWORD = "123456";

    private static RetailServer server;

    /**
     * Serves a stand-in with fresh data at retail.server.host (on a free port when the property is
     * unset), so that no test class sees what another one changed. The property has to be set
     * before the app's Constants class loads.
     */
    public static synchronized void ensureServer() throws IOException {
        String host = System.getProperty(ServerUrlBase.SERVER_HOST_PROPERTY);
        if (host == null) {
            server = new RetailServer(0);
            System.setProperty(ServerUrlBase.SERVER_HOST_PROPERTY, server.getHost());
        } else if (server != null) {
            server.stop();
            server = new RetailServer(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        } else {
            try {
                server = new RetailServer(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
            } catch (BindException e) {
                // the stand-in already listens there
            }
        }
    }

    /** Starts the launcher and follows it to the screen it opens. */
    public static Activity launch() {
        // a new start runs no entrance of a dialog left by the test before, whose frames the looper dropped
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // the release servers of a ServerInfoPool built before the property was set, pointed at it
        String host = System.getProperty(ServerUrlBase.SERVER_HOST_PROPERTY);
        if (!ServerInfoPool.getInstance().getCurrentSrverConfig("release").getBaseUrl().contains(host)) {
            ServerUrlDebug local = new ServerUrlDebug();
            local.init();
            ServerInfoPool.getInstance().addDebugServerInfo("release", local);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash);
    }

    /** Types the account into the login screen, taps login and returns the screen then showing. */
    public static Activity login(Activity login, String shop, String user, String password) {
        ((EditText) login.findViewById(R.id.edit_shop_num)).setText(shop);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.edit_pass)).setText(password);
        login.findViewById(R.id.loigin_button).performClick();
        return next(login);
    }

    /**
     * Waits until the activity opens another screen, finishes or shows a message, and returns the
     * screen then in front: the new one, or the activity itself when it stayed.
     */
    public static Activity next(Activity from) {
        Dialog before = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 20000;
        Intent intent = null;
        while (intent == null && !from.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = started(from);
            Dialog shown = ShadowDialog.getLatestDialog();
            if (intent == null && shown != before && shown instanceof ErrDialog && shown.isShowing()) {
                return from;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException(from.getClass().getSimpleName() + " opened nothing");
            }
            sleep();
        }
        if (intent == null) {
            // a screen may start the next one and finish from a worker thread between two looks
            intent = started(from);
        }
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " finished and opened nothing");
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity declared for " + intent);
            }
            intent.setClassName(from, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            // the system's permission prompt that the screen raises as it opens, which a test answers itself, is no screen
            Intent prompt = shadowOf(next).peekNextStartedActivity();
            if (prompt != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.getAction())) {
                shadowOf(next).getNextStartedActivity();
            }
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the home list's entry of that label and returns the screen it opens. */
    public static Activity openEntry(Activity home, int label) {
        android.widget.ListView list = home.findViewById(com.elnolin.retail.app.manage.R.id.start_home_list);
        String text = home.getString(label);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
                return next(home);
            }
        }
        throw new IllegalStateException("no home entry " + text);
    }

    /** Logs in, opens the message centre's system messages and taps the first message of that business type. */
    public static Activity openSystemMessage(short businessType) {
        Activity start = launch();
        // after a login the launcher signs in by itself
        Activity home = start instanceof LoginActivity ? login(start, SHOP, USER, PASSWORD) : start;
        Activity centre = openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_message);
        android.widget.ListView entries = centre.findViewById(com.elnolin.retail.app.manage.R.id.messagecenter_main_list);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (centre.getString(com.elnolin.retail.app.manage.R.string.operate_warning)
                    .equals(((com.ralsalor.retail.app.manage.adapter.StoreManagerItem) entries.getAdapter().getItem(i)).getTitle())) {
                entries.performItemClick(null, i, 0);
            }
        }
        Activity messages = next(centre);
        android.widget.ListView list = ((com.ralsalor.lib.listview.PullToRefreshListView) messages.findViewById(
                com.elnolin.retail.app.manage.R.id.system_warning_lv)).getRefreshableView();
        int[] at = {-1};
        await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.ralsalor.retail.app.manage.data.NoticeVo && ((com.ralsalor.retail.app.manage.data.NoticeVo) item).getBusinessType() != null
                        && ((com.ralsalor.retail.app.manage.data.NoticeVo) item).getBusinessType() == businessType) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(null, at[0], 0);
        return next(messages);
    }

    /** The running stand-in (null when another one already listened on the configured port). */
    public static RetailServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (the network answered), for at most 60 s. */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("condition not met");
            }
            sleep();
        }
    }

    /**
     * Taps where a finger would: a touch down and up at the view's centre, given to its window, which hands it
     * to whatever stands there. The window is laid out at the screen's size first.
     */
    public static void tap(View view) {
        assertShown(view);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // a list takes the tap after the pressed state's time
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The first shown view whose text is exactly that text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, as a user can only where it is shown, and returns the screen then in front (see next). */
    public static Activity click(Activity from, View view) {
        assertShown(view);
        view.performClick();
        return next(from);
    }

    /**
     * Lays the view's window out at the screen's size and fails unless a user sees and reaches the view: shown, not 0 px,
     * nor within a 0 px parent, its centre on the screen, and a touch there goes to it, into it or (where it takes none) on
     * to its parents.
     */
    public static void assertShown(View view) {
        layout(view);
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + name(view));
        }
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getWidth() == 0 || at.getHeight() == 0) {
                throw new AssertionError("0 px (" + name(at) + " is " + at.getWidth() + "x" + at.getHeight() + "): " + name(view));
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            if (!contains(in, x, y)) {
                throw new AssertionError("centre off the screen (outside " + name(in) + "): " + name(view));
            }
        }
        View hit = hit(view.getRootView(), x, y);
        if (hit != null && !within(hit, view) && !within(view, hit)) {
            throw new AssertionError("covered by " + name(hit) + ": " + name(view));
        }
    }

    /** The view that a touch at that point of the window goes to: the topmost shown clickable one there, children last drawn first. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, x, y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether that point of the window lies on the view (its parents clip it). */
    private static boolean contains(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
    }

    private static boolean within(View view, View outer) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the view's scrolling parents until it shows whole, as a user does before touching it. */
    public static void scrollTo(View view) {
        layout(view);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at that position (header rows counted) as the list shows it, scrolled to it as a user does. */
    public static View row(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("the list shows no row " + position);
        }
        return row;
    }

    /** A finger drags the list's last row up, as a user pulls up at the list's end. */
    public static void pullUp(android.widget.ListView list) {
        drag(row(list, list.getAdapter().getCount() - list.getFooterViewsCount() - 1), -1);
    }

    /** A finger drags the list's first row down, as a user pulls down at the list's top to refresh it. */
    public static void pullDown(android.widget.ListView list) {
        drag(row(list, list.getHeaderViewsCount()), 1);
    }

    /** A finger drags that row 400 px down (1) or up (-1). */
    private static void drag(View from, int direction) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        View window = from.getRootView();
        float x = at[0] + from.getWidth() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, at[1], 0));
        for (int dy = 20; dy <= 400; dy += 20) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + dy, android.view.MotionEvent.ACTION_MOVE, x, at[1] + direction * dy, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 420, android.view.MotionEvent.ACTION_UP, x, at[1] + direction * 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view's window out at the screen's size when the looper has not. */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0 || root.isLayoutRequested()) {
            android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId()) + " ";
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id the code made
        }
        return id + view.getClass().getSimpleName() + " " + texts(view);
    }

    /** Hands the result that the finished screen set to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the activity started, itself or through the application context. */
    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(from.getApplication()).getNextStartedActivity();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that the screen shows, top to bottom, with the items of its lists. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                out.add("- " + adapter.getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (text instanceof EditText && text.getInputType() != 0
                    && (text.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0
                    && text.getText().length() > 0) {
                shown = "******";
            }
            if (!shown.isEmpty()) {
                out.add(shown);
            }
        }
    }
}
