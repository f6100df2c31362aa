/*
 * Shows the micro-shop opening agreement as a fixed layout under its title, with a back button; it
 * loads nothing and returns no result.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 微店开通协议
 */
public class WechatOpenAgreement extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_open_agreement);
        setTitleRes(R.string.wechat_open_agreement_title);
        showBackbtn();
    }
}
