/*
 * Shows a titled screen with a fixed body layout and no views or intent data of its own; initData
 * sets the back title from a string resource.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.view.View;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

public class AliRetailActivity extends BaseTitleActivity {

    @Override
    public void findview() {

    }

    @Override
    public void initData() {
        setBackTitle(getString(R.string.ali_retail));
    }

    @Override
    public void addListener() {
        // Only the left title control is wired, and it just closes the screen.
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
        return R.layout.acitivty_ali_retail_layout;
    }
}
