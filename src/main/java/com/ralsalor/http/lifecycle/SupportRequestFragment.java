/*
 * Relays the support fragment's start, pause, stop and destroy callbacks to a RequestManager made
 * along with the fragment, each after the framework's own handling. Pause and stop also say
 * whether the host is on its way out.
 */
package com.ralsalor.http.lifecycle;

import android.support.v4.app.Fragment;

/**
 * Headless support fragment that passes its host's lifecycle to a RequestManager.
 */
public class SupportRequestFragment extends Fragment {

    private RequestManager mRequestManager = new RequestManager();

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRequestManager.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRequestManager.onPause(isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        mRequestManager.onStop(isFinishing());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRequestManager.onDestroy();
    }

    /**
     * Counts as finishing when there is no activity, the activity finishes, or this fragment or
     * its parent fragment is being removed; a parent removed from a running activity is one such
     * case.
     */
    private boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isRemoving()
                || (getParentFragment() != null && getParentFragment().isRemoving());
    }
}
