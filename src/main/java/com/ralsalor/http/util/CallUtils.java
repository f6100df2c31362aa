/*
 * Housekeeping for lists of business calls: one drops finished calls, the other cancels unfinished
 * ones and empties the list; both edit the list in place and ignore null.
 */
package com.ralsalor.http.util;

import com.ralsalor.http.core.business.BusinessCall;

import java.util.Iterator;
import java.util.List;

public class CallUtils {
    public static void optimizeCalls(List<BusinessCall> calls) {
        if (calls == null) return;
        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // list.
        Iterator<BusinessCall> iterator = calls.iterator();
        while (iterator.hasNext()) {
            BusinessCall next = iterator.next();
            if (next.isEnd()) {
                iterator.remove();
            }
        }
    }

    public static void cancelNet(List<BusinessCall> calls) {
        if (calls == null) return;
        Iterator<BusinessCall> iterator = calls.iterator();
        while (iterator.hasNext()) {
            BusinessCall next = iterator.next();
            if (!next.isEnd()) {
                next.cancel();
            }
            iterator.remove();
        }
    }
}
