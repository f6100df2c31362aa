/*
 * Adapter that only passes its context to AbstractSpinerAdapter and adds no behaviour.
 */
package com.ralsalor.retail.app.manage.widget.spinner;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }
}
