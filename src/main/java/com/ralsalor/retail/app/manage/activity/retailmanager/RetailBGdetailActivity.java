/*
 * Builds the home screen after login: it copies the login result from LoginInfoHelper into the
 * application, shows the shop or organization with the user's name and role, and lists each
 * ENTRIES row as a tappable label. Tapping a row starts the activity named in that row by its
 * class name, with the shop's entity id and the companion id attached. On creation it also asks
 * for external storage read and write permission when either is not yet granted.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.netData.LoginResult;

/**
 * 首页：登录后的店铺与员工，以及各模块的入口。
 */
public class RetailBGdetailActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    public static String Ip = "";

    // 存储权限的请求码
    private static final int STORAGE_REQUEST_CODE = 36;

    // 入口的名称与页面
    private static final Object[][] ENTRIES = {
            {R.string.start_home_member, "com.ralsalor.retail.member.view.activity.ModuleMemberActivity"},
            {R.string.start_home_report, "com.ralsalor.retail.member.activity.reportmanager.ReportActivity"},
            {R.string.start_home_goods, "com.ralsalor.retail.app.fire.activity.goodsmanager.GoodsmanagerhomepageActivity"},
            {R.string.start_home_goods_search, "com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSearchActivity"},
            {R.string.start_home_weixin, "com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeixinMangerHomepage"},
            {R.string.start_home_weishop_main, "com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopMainPageActivity"},
            {R.string.start_home_weishop_order, "com.ralsalor.retail.app.manage.activity.weixin.OrderSelectManageActivity"},
            {R.string.start_home_refund, "com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.RefundManagementActivity"},
            {R.string.start_home_point_order, "com.ralsalor.retail.app.manage.activity.weixin.PointExchangeManagerActivity"},
            {R.string.start_home_open_weixin, "com.ralsalor.retail.app.manage.activity.weixin.OpenWeChatActivity"},
            {R.string.start_home_warehouse, "com.ralsalor.retail.app.fire.warehouse.WareHouseHomapage"},
            {R.string.start_home_cost_adjust, "com.ralsalor.retail.app.manage.activity.stockmanager.CostPirceAdjustmentActivity"},
            {R.string.start_home_cost_records, "com.ralsalor.retail.app.manage.activity.stockmanager.CostPriceChangeRecordsActivity"},
            {R.string.start_home_market, "com.ralsalor.retail.app.fire.activity.marketmanager.MarketManagerGuideActivity"},
            {R.string.start_home_evaluate, "com.ralsalor.retail.app.fire.activity.evaluate.Evaluatemanagerhomepage"},
            {R.string.start_home_employee, "com.ralsalor.retail.app.fire.activity.employee.EmployeeHomeActivity"},
            {R.string.start_home_role_commission, "com.ralsalor.retail.app.manage.activity.setting.RoleCommissionSettingActivity"},
            {R.string.start_home_message, "com.ralsalor.retail.app.manage.activity.retailmanager.MessageCenterActivity"},
            {R.string.start_home_pay_account, "com.ralsalor.retail.app.manage.activity.weixin.PayAccountAuditActivity"},
            {R.string.start_home_epay_detail, "com.ralsalor.retail.app.manage.activity.weixin.EpayDetailActivity"},
            {R.string.start_home_free_rate, "com.ralsalor.retail.app.manage.activity.weixin.FreeRateActivity"},
            {R.string.start_home_weixin_account, "com.ralsalor.retail.app.manage.activity.weixin.accountmanager.AcountOverViewActivity"},
            {R.string.start_home_shop_account, "com.ralsalor.retail.app.manage.activity.retailmanager.AcountOverViewActivity"},
            {R.string.start_home_balances, "com.ralsalor.retail.app.fire.activity.balances.UserBalancesActivity"},
            {R.string.start_home_balances_check, "com.ralsalor.retail.app.fire.activity.balances.BalancesCheckActivity"},
            {R.string.start_home_distribution, "com.ralsalor.retail.app.manage.activity.microdistribution.DistributionActivity"},
            {R.string.start_home_setting, "com.ralsalor.retail.app.manage.activity.setting.SettingActivity"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_home);
        setTitleRes(R.string.start_home_title);

        // The login result must already be set: each later step reads it without a null check.
        LoginResult login = LoginInfoHelper.getInstance().getLoginResult();
        // The whole copy into the application object is skipped when mApplication is null.
        if (mApplication != null) {
            mApplication.setmSessionId(login.getJsessionId());
            mApplication.setmUserInfo(login.getUser());
            mApplication.setmShopInfo(login.getShop());
            mApplication.setmOrganizationInfo(login.getOrganization());
            mApplication.setmEntityModel(login.getEntityModel());
            mApplication.setmIndustryKind(login.getIndustryKind());
            mApplication.setmUserActionMap(login.getUserActionMap());
            mApplication.setmFatherOrgId(login.getFatherOrgId());
            mApplication.setmBrandEntityId(login.getEntityId());
            mApplication.setmShopBindFlg(login.getShopBindFlg());
            mApplication.setmIsBigCompanion(login.getIsBigCompanion());
            mApplication.setHasDistributionShop(login.getHasDistributionShop());
            mApplication.setWeChatStatus(login.getWeChatStatus());
        }
        // The header needs a user; the place is the shop name, else the organization name, else
        // empty, and the start_home_shop format takes place, user name and role name in that
        // order.
        if (login.getUser() != null) {
            String place = login.getShop() != null ? login.getShop().getShopName()
                    : login.getOrganization() != null ? login.getOrganization().getName() : "";
            ((TextView) findViewById(R.id.start_home_shop)).setText(getString(R.string.start_home_shop,
                    place, login.getUser().getName(), login.getUser().getRoleName()));
        }

        ListView list = (ListView) findViewById(R.id.start_home_list);
        String[] labels = new String[ENTRIES.length];
        // Labels are resolved in ENTRIES order, so list position i maps to ENTRIES[i] in
        // onItemClick.
        for (int i = 0; i < ENTRIES.length; i++) {
            labels[i] = getString((Integer) ENTRIES[i][0]);
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        // 相机的照片写入共享存储，再从中读回
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are asked for together when either is missing, so the user gets a
            // single request; STORAGE_REQUEST_CODE comes back with the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // setClassName with a Context uses this app's package, so the named class must be declared
        // in its manifest, or startActivity throws ActivityNotFoundException.
        intent.setClassName(this, (String) ENTRIES[position][1]);
        // the shop's entity id, in each form the e-pay screens read it (extra, "bundle", "pay")
        LoginResult login = LoginInfoHelper.getInstance().getLoginResult();
        Bundle shop = new Bundle();
        // Uses the shop's entity id when the login has a shop, otherwise the login's own entity
        // id.
        shop.putString("shopEntityId", login.getShop() != null ? login.getShop().getShopEntityId() : login.getEntityId());
        // putExtras copies the Bundle's entries to the top level, while the two putExtra calls
        // nest the whole Bundle under their keys.
        intent.putExtras(shop).putExtra("bundle", shop).putExtra("pay", shop);
        // the signed-in partner, as the shop account hands it on (UserBalancesActivity reads it)
        intent.putExtra("companionId", RetailApplication.getMCompanionId());
        startActivity(intent);
    }
}
