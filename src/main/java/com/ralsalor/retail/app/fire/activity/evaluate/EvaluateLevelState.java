/*
 * Displays a static screen explaining review levels: the body comes from a fixed layout, initData
 * sets the title, and the other lifecycle hooks do nothing.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

public class EvaluateLevelState extends BaseTitleActivity {
    @Override
    public int getBodyLayoutId() {
        return R.layout.evaluate_level_state;
    }

    @Override
    public void findview() {

    }

    @Override
    public void initData() {
        setCommonTitle("等级说明");
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void addListener() {

    }
}
