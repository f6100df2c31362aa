/*
 * Shows the withdrawal record screen. onCreate reuses the more-bank layout and sets the account
 * title, a back button and a filter icon on the right. initData then binds the list and add icon,
 * getData builds the list request, and the adapter is created over datas. initData must run after
 * setContentView, because findViewById only finds views in the layout already inflated.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.MoneyRecordAdapter;
import com.ralsalor.retail.app.manage.data.ShopWithdrawCheckVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class MoneyRecordActivity extends TitleActivity implements View.OnClickListener {

    private PullToRefreshListView mListView;
    private ImageView addImageView;

    private MoneyRecordAdapter adapter;
    List<ShopWithdrawCheckVo> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_bank);
        setTitleRes(R.string.acount);
        showBackbtn();
        setRightBtn(R.drawable.icon_filter);

        initData();

        getData();

        adapter = new MoneyRecordAdapter(this, datas);

    }

    /**
     * Builds a RequestParameter for the withdrawal list URL, setting the shop id and the current
     * time in milliseconds as lastTime.
     */
    public void getData() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl("http://myshop.shopservice.example/serviceCenter/api/shopWithdraw/list");

        // 传递参数
        int entityModel = RetailApplication.getEntityModel();
        String shopId;
        // With entity model 2 and no shop selected, the organization id is sent as shopId. In
        // every other case getShopVo() must return a shop, because getShopId is called on it
        // directly.
        if (entityModel == 2 && RetailApplication.getShopVo() == null) {
            shopId = RetailApplication.getOrganizationVo().getId();
        } else {
            shopId = RetailApplication.getShopVo().getShopId();
        }
        requestParameter.setParam("shopId", shopId);
        // 最后更新的时间
        requestParameter.setParam("lastTime", System.currentTimeMillis());

    }

    public void initData() {

        mListView = (PullToRefreshListView) findViewById(R.id.moreBankListView);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        // Taps on the add icon go to this activity's onClick.
        addImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
