/*
 * Checks that calls bound to an activity or a support fragment are cancelled when that owner
 * finishes or is removed. A plain pause or an unbound call leaves them running. Each test builds
 * calls through RalsalorHttpUtils on a client with a local host and binds them. It then idles the
 * main looper and drives the owner's lifecycle through the Robolectric controller or a fragment
 * transaction.
 */
package com.ralsalor.http.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.business.BusinessCall;
import com.ralsalor.http.core.business.RalsalorHttpUtils;
import com.ralsalor.http.url.UrlManager;
import com.ralsalor.http.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Calls bound to a screen are cancelled when the screen finishes, not when it merely pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLifecycleTest {

    private RalsalorHttpUtils httpUtils() {
        RalsalorClient client = new RalsalorClient.Builder()
                .jsonUtil(new GsonUtils())
                .urlHandler(UrlManager.with().addHost("test", "api", "http://127.0.0.1:9").build())
                .env("test")
                .defaultHostKey("api")
                .build();
        return new RalsalorHttpUtils(client);
    }

    @Test
    public void supportActivityFinishingCancelsBoundCallsOnly() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        RalsalorHttpUtils utils = httpUtils();

        // bind ties the call to the activity's request manager; withoutManager leaves it tied to
        // none, so it serves as the control.
        BusinessCall bound = utils.start().url("/a").build().bind(activity);
        BusinessCall free = utils.start().url("/b").build().withoutManager();
        // Idling the main looper lets any work posted while binding run before the lifecycle
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
        // One activity always yields the same request manager, so every call bound to it shares
        // one point of cancellation.
        assertSame(RequestManagerGetter.get(activity), RequestManagerGetter.get(activity));

        // A pause while the activity is not finishing must not cancel.
        controller.pause();
        assertFalse(bound.isCanceled());
        controller.resume();

        activity.finish();
        // Cancellation happens on the pause that follows finish(), before any destroy, and reaches
        // only the bound call.
        controller.pause();
        assertTrue(bound.isCanceled());
        assertFalse(free.isCanceled());
    }

    @Test
    public void plainActivityFinishingCancelsBoundCalls() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        RalsalorHttpUtils utils = httpUtils();

        BusinessCall bound = utils.start().url("/a").build().bind(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // Works for a plain Activity as well as a FragmentActivity; here too a pause alone keeps
        // the call.
        controller.pause();
        assertFalse(bound.isCanceled());
        controller.resume();

        activity.finish();
        controller.pause();
        assertTrue(bound.isCanceled());
    }

    @Test
    public void removingABoundFragmentCancelsItsCalls() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        RalsalorHttpUtils utils = httpUtils();

        BusinessCall bound = utils.start().url("/a").build().bind(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bound.isCanceled());

        // commitNow removes the fragment at once, so the bound call is already cancelled on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue(bound.isCanceled());
    }
}
