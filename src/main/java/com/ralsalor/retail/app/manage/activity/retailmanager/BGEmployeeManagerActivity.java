/*
 * Plain Activity that only shows the storemanager_item layout, without TitleActivity's title or
 * back button setup.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.app.Activity;
import android.os.Bundle;

import com.elnolin.retail.app.manage.R;

public class BGEmployeeManagerActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storemanager_item);
    }
}
