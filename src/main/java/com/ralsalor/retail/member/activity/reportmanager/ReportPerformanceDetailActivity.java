/*
 * Shows one staff member's performance figures that arrive as string extras, without any network
 * call. onCreate reads the identity extras into fields, then binds the text views, then fills
 * them. getIntentDatas and findViews must therefore run before initViews, or initViews would write
 * into null views. When the logged-in entity model equals 1, the shop row is hidden.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class ReportPerformanceDetailActivity extends TitleActivity {

    private TextView    mName, mNumber, mRole, mStore, mdDductMoney, mReceiveNum, mtotalSellMoney,
        mReturnNum, mReturnMoney,mNetSales;
    private String      mShopName, mRoleName,name,staffId;
    private RelativeLayout shopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_performance_detail_layout);
        setTitleText(getString(R.string.report_performance_detail));
        showBackbtn();
        getIntentDatas();
        findViews();
        initViews();
    }

    /**
     * onResume and onPause are paired so MobclickAgent can time each visit to this page.
     */
    public void onResume() {
        super.onResume();
        // 移动支持页面访问统计
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        // 移动支持页面访问统计
        MobclickAgent.onPause(this);
    }

    /**
     * These keys match the extras that the list screen puts on the intent when a row is tapped.
     */
    private void getIntentDatas() {
        mShopName = this.getIntent().getStringExtra("intent_shop_name");
        mRoleName = this.getIntent().getStringExtra("intent_rolename");
        name = getIntent().getStringExtra("empName");
        staffId = getIntent().getStringExtra("empStaffId");
    }

    /**
     * findViews;
     */
    private void findViews() {
        mName = (TextView) findViewById(R.id.r_s_d_name);
        mNumber = (TextView) findViewById(R.id.r_s_d_worker_number);
        mRole = (TextView) findViewById(R.id.r_s_d_role);
        mStore = (TextView) findViewById(R.id.r_s_d_store);
        mdDductMoney = (TextView) findViewById(R.id.r_s_d_deduct);
        mNetSales=(TextView) findViewById(R.id.r_s_d_net_sales);
        mReceiveNum = (TextView) findViewById(R.id.r_s_d_order_number);
        mtotalSellMoney = (TextView) findViewById(R.id.r_s_d_total_sellgoodsmoney);
        mReturnNum = (TextView) findViewById(R.id.r_s_d_returnnum);
        mReturnMoney = (TextView) findViewById(R.id.r_s_d_returnmoney);
        shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);
        // The shop row is only hidden, so initViews still sets the store text on the hidden view.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==1){
            shopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * initViews;
     */
    private void initViews() {
        // The amounts and counts arrive already formatted as text, such as "1234.50" or "3". They
        // are shown as they are, with no re-formatting here.
        String royalties = getIntent().getStringExtra("royalties");
        String resultAmount = getIntent().getStringExtra("resultAmount");
        String netSales = getIntent().getStringExtra("netSales");
        String orderNumber = getIntent().getStringExtra("orderNumber");
        String returnAmount = getIntent().getStringExtra("returnAmount");
        String returnOrderNumber = getIntent().getStringExtra("returnOrderNumber");
        mName.setText(name);
        mNumber.setText(staffId);
        mRole.setText(mRoleName);
        mStore.setText(mShopName);
        // compareTo returns 1 only when zero is greater than the value, so only a negative
        // commission turns green. For example "-12.50" gives 1, while "0.00" and "8.00" keep the
        // layout colour. new BigDecimal needs numeric, non-null text; the list screen sends "0.00"
        // or a "#0.00"-formatted value.
        if (BigDecimal.ZERO.compareTo(new BigDecimal(royalties)) == 1) {
            mdDductMoney.setTextColor(getResources().getColor(R.color.standard_green));
        }
        mdDductMoney.setText(royalties);
        mNetSales.setText(netSales);
        mReceiveNum.setText(orderNumber);
        mtotalSellMoney.setText(resultAmount);
        mReturnMoney.setText(returnAmount);
        mReturnNum.setText(returnOrderNumber);
    }

}
