/*
 * Lazily creates one shared cached thread pool, using double-checked locking so concurrent first
 * callers all receive the same instance.
 */
package com.ralsalor.http.core.basic;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolExecutorUtils {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed executor.
     */
    private volatile static ExecutorService mThreadPoolExecutor;

    public static ExecutorService getThreadPoolExecutor() {
        if (mThreadPoolExecutor == null) {
            synchronized (ThreadPoolExecutorUtils.class) {
                if (mThreadPoolExecutor == null) {
                    mThreadPoolExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return mThreadPoolExecutor;
    }
}
