/*
 * Gives each host, whether an activity or a fragment, one RequestManager. It finds or adds a
 * fragment stored under FRAGMENT_TAG in the host's fragment manager and returns that fragment's
 * manager. commitAllowingStateLoss only schedules the add, so a second lookup right after the
 * first would not yet find the fragment by tag. Each newly created fragment is therefore also kept
 * in a WeakHashMap keyed by its host until findFragmentByTag can see it. The four get overloads
 * repeat this for support and platform activities and for support and platform parent fragments.
 */
package com.ralsalor.http.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralsalor.http.util.DebugLogUtils;

import java.util.WeakHashMap;

public class RequestManagerGetter {

    /**
     * This is the tag under which the request fragment is found again in any host's fragment
     * manager.
     */
    private static String FRAGMENT_TAG = "ralsalor-support-fragment";

    /**
     * Weak keys let a destroyed host be garbage-collected even if its entry was never removed. The
     * values are fragments that were created but may not be attached yet.
     */
    private static WeakHashMap<Activity, Fragment> callActivityFragmentMap = new WeakHashMap<>();
    private static WeakHashMap<Activity, android.app.Fragment> callActivityAppFragmentMap = new WeakHashMap<>();
    private static WeakHashMap<Fragment, Fragment> callFragmentFragmentMap = new WeakHashMap<>();
    private static WeakHashMap<android.app.Fragment, android.app.Fragment> callFragmentAppFragmentMap = new WeakHashMap<>();
    /**
     * 添加support包中的Fragment
     * @param activity FragmentActivity
     */
    public static RequestManager get(FragmentActivity activity){
        // isDestroyed() exists only from API 17, so on older versions a destroyed activity is not
        // caught here.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()){
            throw new IllegalArgumentException("You cannot start a request for a destroyed activity");
        }
        // A map hit means an earlier call already created a fragment for this activity, and its
        // transaction may not have run yet.
        Fragment fragment=callActivityFragmentMap.get(activity);
        if(fragment!=null){
            DebugLogUtils.log("Get a fragment from map");
            SupportRequestFragment supportRequestFragment = (SupportRequestFragment) fragment;
            // Once the fragment manager can find the fragment, the map entry is no longer needed
            // and is dropped. Until then the fragment is returned from the map, so no second
            // fragment is added.
            if(activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG)!=null){
                callActivityFragmentMap.remove(activity);
                DebugLogUtils.log("Also get fragment from activity ,so remove it from map");
            }else {
                DebugLogUtils.log("Fragment not attached to activity ,keep it in map");
            }
            return supportRequestFragment.getRequestManager();
        }else {
            DebugLogUtils.log("Couldn't get fragment from map");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // Without a map entry, the tag lookup finds a fragment that was added earlier and is
            // already attached.
            Fragment supportFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if(supportFragment == null){
                DebugLogUtils.log("Couldn't get fragment from Activity:" + activity.getClass().getSimpleName());
                supportFragment = new SupportRequestFragment();
                // The manager is taken from the new fragment before the transaction runs, so calls
                // can be registered on it at once.
                RequestManager callList = ((SupportRequestFragment)supportFragment).getRequestManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added with a tag and no container id, so it takes no place in
                // the layout and only follows the host's lifecycle.
                transaction.add(supportFragment, FRAGMENT_TAG);
                //解决  java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState 错误
                transaction.commitAllowingStateLoss();
                DebugLogUtils.log("Create a new fragment:"+supportFragment.hashCode()+"  and add it to activity:" + activity.getClass().getSimpleName());
                // It is recorded in the map so that a call made before the transaction executes
                // reuses this fragment instead of adding another.
                callActivityFragmentMap.put(activity,supportFragment);
                DebugLogUtils.log("Add fragment to map");
                return callList;
            }else{
                SupportRequestFragment supportRequestFragment = (SupportRequestFragment) supportFragment;
                DebugLogUtils.log("Get a fragment from Activity:" + activity.getClass().getSimpleName());
                return supportRequestFragment.getRequestManager();
            }
        }
    }

    /**
     * 添加 android.app包中的Fragment
     * @param activity Activity
     */
    public static RequestManager get(Activity activity){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()){
            throw new IllegalArgumentException("You cannot start a request for a destroyed activity");
        }
        // Uses the platform fragment manager, following the same lookup steps as the
        // FragmentActivity overload.
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        android.app.Fragment fragment=callActivityAppFragmentMap.get(activity);
        if(fragment!=null){
            DebugLogUtils.log("Get a fragment from map");
            AppRequestFragment appRequestFragment = (AppRequestFragment) fragment;
            // The map entry is dropped once the platform fragment manager finds the fragment, as
            // in the support variant.
            if(activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG)!=null){
                callActivityAppFragmentMap.remove(activity);
                DebugLogUtils.log("Also get fragment from activity ,so remove it from map");
            }else {
                DebugLogUtils.log("Fragment not attached to activity ,keep it in map");
            }
            return appRequestFragment.getRequestManager();
        }else {
            DebugLogUtils.log("Couldn't get fragment from map");
            android.app.Fragment appFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if(appFragment == null){
                DebugLogUtils.log("Couldn't get fragment from Activity:" + activity.getClass().getSimpleName());
                appFragment = new AppRequestFragment();
                RequestManager callList = ((AppRequestFragment)appFragment).getRequestManager();
                android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(appFragment, FRAGMENT_TAG);
                //解决  java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState 错误
                transaction.commitAllowingStateLoss();
                DebugLogUtils.log("Create a new fragment:"+appFragment.hashCode()+"  and add it to activity:" + activity.getClass().getSimpleName());
                callActivityAppFragmentMap.put(activity,appFragment);
                DebugLogUtils.log("Add fragment to map");
                return callList;
            }else{
                AppRequestFragment appRequestFragment = (AppRequestFragment) appFragment;
                DebugLogUtils.log("Get a fragment from Activity:" + activity.getClass().getSimpleName());
                return appRequestFragment.getRequestManager();
            }
        }
    }

    /**
     * 添加Fragment，支持v4的Fragment
     * @param fragment v4 Fragment
     */
    public static RequestManager get(Fragment fragment){
        // Unlike the activity overloads, there is no destroyed check here; only attachment to an
        // activity is required.
        if(fragment.getActivity()==null){
            throw new IllegalArgumentException("You cannot start a request for a fragment not attached to an activity");
        }
        Fragment lastFragment=callFragmentFragmentMap.get(fragment);
        if(lastFragment!=null){
            DebugLogUtils.log("Get a fragment from map");
            SupportRequestFragment supportRequestFragment = (SupportRequestFragment) lastFragment;
            // As with activities, the entry stays until the child fragment manager finds the
            // fragment.
            if(fragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG)!=null){
                callFragmentFragmentMap.remove(fragment);
                DebugLogUtils.log("Also get fragment from parent fragment,so remove it from map");
            }else {
                DebugLogUtils.log("Fragment not attached to parent fragment,keep it in map");
            }
            return supportRequestFragment.getRequestManager();
        }else {
            DebugLogUtils.log("Couldn't get fragment from map");
            // The request fragment is nested in this fragment's child fragment manager, so it
            // follows this fragment's lifecycle rather than the activity's.
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            Fragment supportFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if(supportFragment == null){
                DebugLogUtils.log("Couldn't get fragment from parent fragment:" + fragment.getClass().getSimpleName());
                supportFragment = new SupportRequestFragment();
                RequestManager callList = ((SupportRequestFragment)supportFragment).getRequestManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(supportFragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
                DebugLogUtils.log("Create a new fragment:"+supportFragment.hashCode()+"  and add it to parent fragment:" + fragment.getClass().getSimpleName());
                // It is keyed by the parent fragment, so each parent gets its own request
                // fragment.
                callFragmentFragmentMap.put(fragment,supportFragment);
                DebugLogUtils.log("Add fragment to map");
                return callList;
            }else{
                SupportRequestFragment supportRequestFragment = (SupportRequestFragment) supportFragment;
                DebugLogUtils.log("Get a fragment from parent fragment:" + fragment.getClass().getSimpleName());
                return supportRequestFragment.getRequestManager();
            }
        }
    }

    /**
     * 添加 android.app包中的Fragment
     * @param fragment android.app.Fragment
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static RequestManager get(android.app.Fragment fragment){
        // getChildFragmentManager on platform fragments needs API 17, which is why this overload
        // is marked RequiresApi.
        if(fragment.getActivity()==null){
            throw new IllegalArgumentException("You cannot start a request for a fragment not attached to an activity");
        }
        android.app.Fragment lastFragment=callFragmentAppFragmentMap.get(fragment);
        if(lastFragment!=null){
            DebugLogUtils.log("Get a fragment from map");
            AppRequestFragment supportRequestFragment = (AppRequestFragment) lastFragment;
            if(fragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG)!=null){
                callFragmentAppFragmentMap.remove(fragment);
                DebugLogUtils.log("Also get fragment from parent fragment,so remove it from map");
            }else {
                DebugLogUtils.log("Fragment not attached to parent fragment,keep it in map");
            }
            return supportRequestFragment.getRequestManager();
        }else {
            DebugLogUtils.log("Couldn't get fragment from map");
            android.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
            android.app.Fragment appFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if(appFragment == null){
                DebugLogUtils.log("Couldn't get fragment from parent fragment:" + fragment.getClass().getSimpleName());
                appFragment = new AppRequestFragment();
                RequestManager callList = ((AppRequestFragment)appFragment).getRequestManager();
                android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(appFragment, FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
                DebugLogUtils.log("Create a new fragment:"+appFragment.hashCode()+"  and add it to parent fragment:" + fragment.getClass().getSimpleName());
                // It stays in the map under the parent fragment until the scheduled add has run.
                callFragmentAppFragmentMap.put(fragment,appFragment);
                DebugLogUtils.log("Add fragment to map");
                return callList;
            }else{
                AppRequestFragment appRequestFragment = (AppRequestFragment) appFragment;
                DebugLogUtils.log("Get a fragment from parent fragment:" + fragment.getClass().getSimpleName());
                return appRequestFragment.getRequestManager();
            }
        }
    }
}
