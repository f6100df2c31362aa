/*
 * Shows a manager screen with a back button, titled with the store_message string and laid out by
 * activity_store_collect.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;

import com.ralsalor.retail.app.manage.activity.ManageBaseActivity;
import com.elnolin.retail.app.manage.R;

public class MessageContactActivity extends ManageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.store_message));
        showBackbtn();
        setContentView(R.layout.activity_store_collect);
    }
}
