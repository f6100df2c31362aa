/*
 * Shows the stock check goods stored on the device for the chosen shop, and starts their download.
 * The download runs in StockCheckService. A non-null "downstart" entry in the shared
 * RetailApplication.objMap is read as a download in progress. Broadcasts carrying the four
 * download actions are turned into status text by the receiver, and the end action rebuilds the
 * list from the stockchecksearchgoods table for the current shopId. The export button passes the
 * shop and the stored check id to the export screen.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.util.DBHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * Stock check of a shop or warehouse: downloads its check goods into the local check store
 * (StockCheckService) and exports the check summary. The code names no request that starts or
 * saves a check, so none is made here.
 */
public class StockCheckActivity extends StockShopActivity {

    private TextView stateText;
    private ArrayAdapter<String> adapter;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("download_start".equals(action)) {
                stateText.setText(R.string.stockscreens_downloading);
            } else if ("download_progress".equals(action)) {
                // The progress extra defaults to 0 when it is absent.
                stateText.setText(getString(R.string.stockscreens_download_progress, intent.getIntExtra("progress", 0)));
            } else if ("download_end".equals(action)) {
                showGoods();
            } else if ("download_fail".equals(action)) {
                // On failure the status text is cleared and the broadcast's msg extra is shown in
                // an error dialog.
                stateText.setText("");
                new ErrDialog(StockCheckActivity.this, intent.getStringExtra("msg")).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_check);
        setTitleRes(R.string.Inventory_check);
        showBackbtn();
        initShop(R.id.stock_check_shop);
        stateText = (TextView) findViewById(R.id.stock_check_state);
        findViewById(R.id.stock_check_download).setOnClickListener(this);
        findViewById(R.id.stock_check_export).setOnClickListener(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.stock_check_list)).setAdapter(adapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("download_start");
        filter.addAction("download_progress");
        filter.addAction("download_end");
        filter.addAction("download_fail");
        // From API 33, registerReceiver takes an export flag. RECEIVER_NOT_EXPORTED lets only this
        // app's broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        showShop();
    }

    @Override
    protected void showShop() {
        shopText.setText(getString(R.string.stockscreens_shop, shopName == null ? "" : shopName));
        // While a download is marked as running, the table is not read and the downloading text is
        // shown instead.
        if (RetailApplication.objMap.get("downstart") != null) {
            stateText.setText(R.string.stockscreens_downloading);
        } else {
            showGoods();
        }
    }

    /** The check goods downloaded for the shop, from the local check store. */
    private void showGoods() {
        // Rereads the table on each call. The shopid parameter filters out other shops' rows, and
        // a null barcode shows as an empty second line.
        adapter.clear();
        DBHelper dbHelper = new DBHelper(this);
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select goodsname, barcode from stockchecksearchgoods where shopid=?", new String[]{shopId});
            while (cursor.moveToNext()) {
                adapter.add(cursor.getString(0) + "\n" + (cursor.isNull(1) ? "" : cursor.getString(1)));
            }
            cursor.close();
        } finally {
            // The helper is closed in finally, so the database is closed even when the query
            // throws.
            dbHelper.close();
        }
        // The status line shows how many goods were listed, which is 0 when none are stored for
        // the shop.
        stateText.setText(getString(R.string.stockscreens_check_goods_count, adapter.getCount()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_check_shop) {
            chooseShop();
        } else if (v.getId() == R.id.stock_check_download) {
            // A second tap while a download is marked as running does nothing.
            if (RetailApplication.objMap.get("downstart") == null) {
                // The chosen shop is left in objMap as well as passed to the service in the
                // intent.
                RetailApplication.objMap.put("selectedShopId", shopId);
                RetailApplication.objMap.put("selectedShopName", shopName);
                Intent intent = new Intent(this, StockCheckService.class);
                intent.putExtra("selectedShopId", shopId);
                startService(intent);
            }
        } else if (v.getId() == R.id.stock_check_export) {
            Intent intent = new Intent(this, StockCheckOverExportActivity.class);
            intent.putExtra("shopId", shopId);
            // The check id comes from the app's private preferences, and is null if none is
            // stored.
            intent.putExtra("stockCheckId", getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE)
                    .getString("PREF_STOCK_CHECK_GOODS_SROCKCHECKID", null));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so no broadcast reaches a destroyed screen.
        unregisterReceiver(receiver);
    }
}
