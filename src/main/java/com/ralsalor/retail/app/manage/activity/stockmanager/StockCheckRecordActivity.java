package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elnolin.retail.app.manage.R;

/**
 * Stock check records: the shop or warehouse and the goods code whose check records are exported
 * (StockExportActivity). The code names no request for the list of check records, so none is shown.
 */
public class StockCheckRecordActivity extends StockShopActivity {

    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_check_record);
        setTitleRes(R.string.check_record);
        showBackbtn();
        initShop(R.id.stock_check_record_shop);
        showShop();
        codeEdit = (EditText) findViewById(R.id.stock_check_record_code);
        findViewById(R.id.stock_check_record_export).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_check_record_shop) {
            chooseShop();
        } else if (v.getId() == R.id.stock_check_record_export) {
            Intent intent = new Intent(this, StockExportActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("stockCheckId", getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE)
                    .getString("PREF_STOCK_CHECK_GOODS_SROCKCHECKID", null));
            intent.putExtra("inputCode", codeEdit.getText().toString().trim());
            startActivity(intent);
        }
    }
}
