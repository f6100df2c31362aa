/*
 * Entry screen for linking an account. Tapping the bind view opens AliRetailWebViewActivity with
 * from = 1 in its extras. That makes it use the application's entity id and go to the home page
 * once the protocol is agreed. The left title control closes this screen.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

public class BindAliRetailActivity extends BaseTitleActivity {

    private TextView bindAliAccount;

    @Override
    public void findview() {
        bindAliAccount = (TextView) findViewById(R.id.bind_ali_account);

    }

    @Override
    public void initData() {
        setBackTitle(getString(R.string.ali_retail_title));

    }

    public void bindAliAccount() {
        Intent intent = new Intent(this, AliRetailWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The key and value must match AliRetailWebViewActivity.isFromHome, which checks from ==
        // 1.
        bundle.putInt("from", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void addListener() {
        bindAliAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAliAccount();
            }
        });
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_bind_ali_retail_layout;
    }
}
