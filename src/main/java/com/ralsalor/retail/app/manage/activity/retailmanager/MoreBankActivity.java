/*
 * Shows the more-bank list screen: it sets the layout, the account title and the back button, then
 * makes the add icon visible.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 更多银行列表
 *
 */
public class MoreBankActivity extends TitleActivity {

    private ImageView addImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_bank);
        setTitleRes(R.string.acount);
        showBackbtn();

        // 初始化
        addImageView = (ImageView) findViewById(R.id.addImageView);
        // Forces the icon visible whatever visibility the layout itself gives it.
        addImageView.setVisibility(View.VISIBLE);
    }
}
