package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * Stock check records: the shop or warehouse and the goods code whose check records are exported
 * (StockExportActivity). The code names no request for the list of check records, so none is shown.
 */
public class StockCheckRecordActivity extends TitleActivity implements View.OnClickListener {
    private static final int SELECT_SHOP = 101;

    private String shopId;
    private String shopName;
    private TextView shopText;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_check_record);
        setTitleRes(R.string.check_record);
        showBackbtn();
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
            shopName = RetailApplication.getShopVo().getShopName();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
            shopName = RetailApplication.getOrganizationVo().getName();
        }
        shopText = (TextView) findViewById(R.id.stock_check_record_shop);
        shopText.setText(getString(R.string.stockscreens_shop, shopName == null ? "" : shopName));
        if (RetailApplication.getEntityModel() == 2) {
            shopText.setOnClickListener(this);
        }
        codeEdit = (EditText) findViewById(R.id.stock_check_record_code);
        findViewById(R.id.stock_check_record_export).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_check_record_shop) {
            Intent intent = new Intent(this, SelectOrgOrShopActivity.class);
            intent.putExtra("tmpDataFromId", shopId);
            intent.putExtra("shopOrWareHouseFlag", true);
            intent.putExtra("selfWareHouse", true);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, SELECT_SHOP);
        } else if (v.getId() == R.id.stock_check_record_export) {
            Intent intent = new Intent(this, StockExportActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("stockCheckId", getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE)
                    .getString("PREF_STOCK_CHECK_GOODS_SROCKCHECKID", null));
            intent.putExtra("inputCode", codeEdit.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SHOP && resultCode == 100 && data != null
                && data.getStringExtra("organizationId") != null) {
            shopId = data.getStringExtra("organizationId");
            shopName = data.getStringExtra("organizationName");
            shopText.setText(getString(R.string.stockscreens_shop, shopName == null ? "" : shopName));
        }
    }
}
