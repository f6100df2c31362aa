package com.ralsalor.http.lifecycle;

/**
 * desc   : 生命周期事件
 */

public interface RalsalorLifecycle {
    /**
     * 调用时机  {@link Activity#onStart()} or {@link Fragment#onStart()}
     */
    void onStart();

    /**
     * 调用时机 {@link Activity#onStop()} or {@link Fragment#onStop()}
     */
    void onStop(boolean isFinishing);

    /**
     * 调用时机  {@link Activity#onDestroy()} or {@link Fragment#onDestroy()}
     */
    void onDestroy();

    /**
     * 调用时机 {@link Activity#onPause()} or {@link Fragment#onPause()}
     */
    void onPause(boolean isFinishing);
}
