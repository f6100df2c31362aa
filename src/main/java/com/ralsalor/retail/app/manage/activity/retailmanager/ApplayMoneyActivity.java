/*
 * Shows the withdrawal request layout, binding the bank number, maximum amount, confirm button and
 * bank image views. It opens MoreBankActivity when the bank image is tapped.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

public class ApplayMoneyActivity extends TitleActivity implements View.OnClickListener {
    private TextView    bankNumTv;
    private TextView    mostMoneyTv;
    private Button      affirmMoneyBtn;
    private ImageView   bankImg;
      
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_now);
        setTitleRes(R.string.applay_money);
        showBackbtn();

        bankNumTv = (TextView) findViewById(R.id.bankNum);
        mostMoneyTv = (TextView) findViewById(R.id.mostMoney);
        affirmMoneyBtn = (Button) findViewById(R.id.affirmMoney);
        bankImg = (ImageView) findViewById(R.id.bankImg);

        // Only the bank image has this activity as its click listener, so onClick sees only that
        // view's id.
        bankImg.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankImg:  //跳转到银行卡页面
                Intent intent = new Intent(ApplayMoneyActivity.this, MoreBankActivity.class);
                startActivity(intent);
                break;
        }
    }

}
