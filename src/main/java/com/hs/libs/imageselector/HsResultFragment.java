package com.hs.libs.imageselector;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * A fragment without a view, added to the activity so that the selector and the cropper can
 * start other activities and receive their results themselves.
 */
public class HsResultFragment extends Fragment {

    interface ResultHandler {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    private static final String TAG = "HsResultFragment";

    private ResultHandler handler;

    static HsResultFragment attach(Activity activity, ResultHandler handler) {
        FragmentManager manager = activity.getFragmentManager();
        HsResultFragment fragment = (HsResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new HsResultFragment();
            fragment.setRetainInstance(true);
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.handler = handler;
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handler != null) {
            handler.onResult(requestCode, resultCode, data);
        }
    }
}
