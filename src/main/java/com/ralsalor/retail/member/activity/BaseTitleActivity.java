package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.member.RetailApplication;

/**
 * Title screen of the older promotion screens: keeps the application under the names they read
 * (application, app) and the root of the screen's content as rootView.
 */
public class BaseTitleActivity extends TitleActivity {

    protected RetailApplication application;

    protected RetailApplication app;

    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = RetailApplication.getInstance();
        app = application;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = getMaincontent();
    }
}
