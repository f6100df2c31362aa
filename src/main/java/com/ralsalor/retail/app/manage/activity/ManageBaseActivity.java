package com.ralsalor.retail.app.manage.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralsalor.retail.member.activity.TitleActivity;

/**
 * Title screen of the manage part whose title bar stands from onCreate on, so a screen may set its
 * title and back button before its content; the title shows in the bar.
 */
public class ManageBaseActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title == null ? "" : title.toString());
    }
}
