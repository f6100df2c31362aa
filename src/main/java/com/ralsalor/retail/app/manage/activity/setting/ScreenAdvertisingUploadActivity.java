/*
 * Entry screen for screen advertising: tapping its single row opens PictureUpLoadActivity, and the
 * help button is hidden as soon as the screen is created.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.elnolin.retail.app.manage.R;

/**
 * Description: 屏幕广告界面，进入图片上传<br>
 */
public class ScreenAdvertisingUploadActivity extends GoodsManagerBaseActivity implements View.OnClickListener {

    private ImageButton helps;
    private RelativeLayout mPicUpload;
    private TextView titlePicAdvertising;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_advertising);
        setTitleRes(R.string.screen_advertising);
        setBack();
        mPicUpload = (RelativeLayout) findViewById(R.id.pic_upload_rl);
        helps = (ImageButton)findViewById(R.id.helps);
        // The help button stays hidden; onClick has no case for its id, so a click on it reaches
        // only the base class handler.
        helps.setVisibility(View.GONE);
        helps.setOnClickListener(this);
        mPicUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; within this class only the upload row starts
        // anything.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pic_upload_rl:
                Intent intent = new Intent(this, PictureUpLoadActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
