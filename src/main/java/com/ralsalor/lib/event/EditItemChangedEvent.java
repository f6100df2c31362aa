/*
 * Pairs an IBind with a key; the one-argument constructor derives the key from the object's
 * runtime class.
 */
package com.ralsalor.lib.event;

import com.ralsalor.lib.widget.core.IBind;

public class EditItemChangedEvent {

    private final String key;

    private final IBind bindObject;

    public EditItemChangedEvent(IBind bindObject) {
        // Uses the runtime class's simple name, so each subclass gets its own key, and a null
        // bindObject throws NullPointerException here.
        this.key = bindObject.getClass().getSimpleName();
        this.bindObject = bindObject;
    }

    public EditItemChangedEvent(String key, IBind bindObject) {
        this.key = key;
        this.bindObject = bindObject;
    }

    public String getKey() {
        return key;
    }

    public IBind getBindObject() {
        return bindObject;
    }
}
