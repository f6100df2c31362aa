/*
 * Shows the warehouses of the current shop or organization as a single-choice list and returns the
 * one the user taps. onCreate builds the list over the names list and then calls loadWareHouses,
 * which posts one request. Its success callback refills wareHouses and names in the same loop, so
 * that a row's position points to the same warehouse in both lists. It also checks the row whose
 * id matches the caller's "warehouseId" extra and then redraws. A tap puts that warehouse's id and
 * name into result 100 and closes the screen.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.app.fire.result.WareHouseVoResult;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Warehouse picker of the micro-shop settings: the warehouses of the shop or organization, the
 * current one ("warehouseId") marked; a tap returns "wareHouseId" and "wareHouseName" (result 100).
 */
public class SelectWarehouseActivity extends TitleActivity {

    /**
     * Warehouses in the order the server sent them; row i of the list is index i here, which is
     * how the click handler finds the tapped warehouse.
     */
    private final List<WareHouseVo> wareHouses = new ArrayList<WareHouseVo>();
    /**
     * Row labels that back the adapter; they are filled in the same loop as wareHouses, so both
     * lists keep the same length and order.
     */
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_warehouse);
        setTitleRes(R.string.managescreens_select_warehouse);
        listView = (ListView) findViewById(R.id.select_warehouse_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter keeps the names list itself, so later changes to names appear once
        // notifyDataSetChanged is called.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("wareHouseId", wareHouses.get(position).getWareHouseId());
                data.putExtra("wareHouseName", wareHouses.get(position).getWareHouseName());
                // The result is set before finish, so the caller receives both extras under code
                // 100.
                setResult(100, data);
                finish();
            }
        });
        loadWareHouses();
    }

    private void loadWareHouses() {
        RequestParameter parameter = new RequestParameter(true);
        // With entity model 1, or model 2 with a shop set, the shop id is sent; every other case
        // sends the organization id. For example, model 2 with no shop vo sends the organization
        // id.
        parameter.setParam("orgId",
                RetailApplication.getEntityModel() != 1 && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)
                        ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId());
        // An empty key word and page 1 ask for the first page of warehouses without a search term.
        parameter.setParam("keyWord", "");
        parameter.setParam("currentPage", 1);
        parameter.setUrl(Constants.WAREHOUSE_GETWAREHOUSELIST);
        new AsyncHttpPost(this, parameter, WareHouseVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                WareHouseVoResult vo = (WareHouseVoResult) result;
                // Both lists are cleared before they are refilled, so a second response replaces
                // the rows instead of adding to them.
                wareHouses.clear();
                names.clear();
                // A null result or a null list leaves both lists empty, and the screen shows no
                // rows.
                if (vo != null && vo.getWareHouseList() != null) {
                    wareHouses.addAll(vo.getWareHouseList());
                }
                String current = getIntent().getStringExtra("warehouseId");
                for (int i = 0; i < wareHouses.size(); i++) {
                    names.add(wareHouses.get(i).getWareHouseName());
                    // A row is checked while names grows; a null or unmatched id leaves every row
                    // unchecked.
                    if (current != null && current.equals(wareHouses.get(i).getWareHouseId())) {
                        listView.setItemChecked(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }
}
