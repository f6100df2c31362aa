package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ShopSelectDialog;

import java.util.List;

/**
 * What the older promotion lists share: the shop choice, the help text, opening an activity's
 * detail screen (request 140) and folding a loaded page into the list.
 */
final class SalesLists {

    static final int REQUEST_DETAIL = 140;

    static final int REQUEST_ITEM = 143;

    private SalesLists() {
    }

    /** Only a head office (shop type "1") may pick another shop. */
    static void pickShop(Activity activity, String shopId) {
        if ("1".equals(String.valueOf(RetailApplication.getInstance().getmShopInfo().getShopType()))) {
            new ShopSelectDialog(activity).show(shopId);
        }
    }

    static void showHelp(Activity activity, AlertDialog dialog) {
        dialog.setMessage(activity.getString(R.string.memberscreens_sales_help));
        dialog.show();
    }

    /**
     * Opens the detail screen of an activity: operateType "add" for a new one (no id), "edit" for
     * the one at position.
     */
    static void openDetail(Activity activity, Class<?> screen, String nameKey, String name, String idKey, String id,
                           String operateType, int lastVer, short flg, String shopId, String shopName, int position) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(nameKey, name);
        intent.putExtra(idKey, id);
        intent.putExtra("intet_operate_type", operateType);
        intent.putExtra("intet_lastver", lastVer);
        intent.putExtra("intent_flg", flg);
        intent.putExtra("intent_ship_id", shopId);
        intent.putExtra("intent_shop_name", shopName);
        intent.putExtra("intent_position", position);
        activity.startActivityForResult(intent, REQUEST_DETAIL);
    }

    /** Page 1 replaces the rows, later pages are appended; an empty page ends paging. */
    static <T> void pageLoaded(PullToRefreshListView listView, int page, List<T> rows, List<T> loaded, BaseAdapter adapter) {
        listView.onRefreshComplete();
        if (page == 1) {
            rows.clear();
        }
        if (loaded != null && loaded.size() > 0) {
            rows.addAll(loaded);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        adapter.notifyDataSetChanged();
    }
}
