/*
 * Opens a local SQLite database for stock checks and creates three tables on first use. onUpgrade
 * does nothing, so raising DB_VERSION leaves existing tables and rows as they are.
 */
package com.ralsalor.retail.app.manage.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 盘点用的本地库：盘点单、下载的盘点商品、盘点区域。
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "retail_stockcheck.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // stockcheckid is the primary key, so inserting the same id twice fails; the other two
        // tables have no key and accept duplicate rows.
        db.execSQL("create table if not exists stockcheck (stockcheckid text primary key, shopid text)");
        db.execSQL("create table if not exists stockchecksearchgoods (shopid text, goodsid text, goodsname text, barcode text)");
        db.execSQL("create table if not exists stockcheckarea (shopid text, areaname text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
