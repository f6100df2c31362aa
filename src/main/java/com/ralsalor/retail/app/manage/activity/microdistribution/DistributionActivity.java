/*
 * Shows the micro-distribution menu, where two rows open the partner management screen and the
 * micro-shop settings screen. The base class hooks share one layout: findview binds the rows and
 * registers this activity as their click listener, onClick routes by view id, and initData reveals
 * an extra layout only for one organization state read from RetailApplication.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.elnolin.retail.app.manage.R;

public class DistributionActivity extends BaseTitleActivity implements View.OnClickListener {
    //伙伴管理
    private LinearLayout item1;
    //微店管理
    private LinearLayout item2;
    //未成为大伙伴时的标示
    private LinearLayout layout1;

    private AsyncHttpPost asyncHttpPost;

    @Override
    public void getIntentData() {
        setTitleText("微分销管理");
    }

    @Override
    public void findview() {
        // This layout is only ever made visible, in initData, and otherwise keeps the visibility
        // set in activity_distribution_index.
        layout1 = (LinearLayout) this.findViewById(R.id.not_big_partner_layout);
        item1 = (LinearLayout) this.findViewById(R.id.partner_item);
        item2 = (LinearLayout) this.findViewById(R.id.wei_shop_item);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two rows register this listener, so any other id falls through with no action.
        switch (view.getId()) {
            //伙伴管理
            case R.id.partner_item:
                Intent intent = new Intent(this, PartnerManageActivity.class);
                startActivity(intent);
                break;
            //微店设置
            case R.id.wei_shop_item:
                Intent intent1 = new Intent(this, MicroSubbranchSettingActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void initData() {
        // The layout shows only when the entity model is 2, no shop is set, and an organization is
        // set whose parentId is "0". The organization null check comes before getParentId, so the
        // && chain stops before dereferencing a missing organization.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")){
            layout1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addListener() {
        // The left title button closes this screen and returns to the previous one.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributionActivity.this.finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_distribution_index;
    }
}
