/*
 * Carries a string key and a list of IBind objects, both fixed at construction; the list is stored
 * and returned as passed, not copied.
 */
package com.ralsalor.lib.event;

import com.ralsalor.lib.widget.core.IBind;

import java.util.List;

public class ActivityResutEvent {

    private final String key;

    private final List<IBind> dataObject;

    public ActivityResutEvent(String key, List<IBind> dataObject) {
        this.key = key;
        this.dataObject = dataObject;
    }

    public String getKey() {
        return key;
    }

    public List<IBind> getDataObject() {
        return dataObject;
    }
}
