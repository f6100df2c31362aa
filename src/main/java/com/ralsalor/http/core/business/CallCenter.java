/*
 * Groups business calls under an owner object so that every call registered for that owner can be
 * cancelled in one step. addCall first prunes calls that have already ended, so an owner's set
 * does not keep growing, and then adds the new call. cancelCalls cancels each unfinished call,
 * logs every entry and empties the set. One lazily created instance holds the shared map.
 */
package com.ralsalor.http.core.business;

import com.ralsalor.http.util.DebugLogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * desc   :使用dfireNetUtil时可以对触发请求的时候传入一个tag,在页面onDestroy时根据该tag统一取消对应的请求
 */
public class CallCenter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile CallCenter callCenter;

    public static CallCenter getInstance() {
        if (callCenter == null) {
            synchronized (CallCenter.class) {
                if (callCenter == null) {
                    callCenter = new CallCenter();
                }
            }
        }
        return callCenter;
    }

    private Map<Integer, Set<BusinessCall>> mCalls = new HashMap<>();

    public void addCall(Object owner, BusinessCall call) {
        // The key comes from System.identityHashCode, so the owner's own equals and hashCode play
        // no part.
        int key = System.identityHashCode(owner);
        Set<BusinessCall> businessCalls = mCalls.get(key);
        if (businessCalls == null) {
            businessCalls = new HashSet<>();
            mCalls.put(key, businessCalls);
        }
        Iterator<BusinessCall> iterator = businessCalls.iterator();
        while (iterator.hasNext()) {
            BusinessCall next = iterator.next();
            if (next.isEnd()) {
                iterator.remove();
            }
        }

        businessCalls.add(call);
    }

    public void cancelCalls(Object owner) {
        int key = System.identityHashCode(owner);
        Set<BusinessCall> businessCalls = mCalls.get(key);
        if (businessCalls == null)
            return;
        Iterator<BusinessCall> iterator = businessCalls.iterator();
        while (iterator.hasNext()) {
            BusinessCall next = iterator.next();
            if (!next.isEnd()) {
                next.cancel();
                DebugLogUtils.log(next.getRequest().getFullUrl() + " is canceled!");
            } else {
                DebugLogUtils.log(next.getRequest().getFullUrl() + " is end, no need to cancel");
            }
            // Each visited call is removed whether it was cancelled or had already ended, so the
            // owner's set is empty afterwards.
            iterator.remove();
        }
    }
}
