/*
 * Lists purchase suppliers and returns the tapped one with result code 201 as the "supplyManageVo"
 * extra. The shop id comes from the intent, or else from the current shop. With an id, the shop
 * detail is fetched and its supplier list shown; without one, the signed-in organization's list is
 * used directly. showSupplies rebuilds the list that the adapter shares, putting an "all" row
 * first when the "isAll" extra is "1".
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.adapter.SupplyListAdapter;
import com.ralsalor.retail.app.manage.data.PurchaseSupplyVo;
import com.ralsalor.retail.app.manage.data.bo.ShopInitBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.SupplyVo;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The supplier picker. The code names no supplier list request: the suppliers are the purchase
 * suppliers of the shop (its shop detail) or of the signed-in organization. The pick goes back
 * with result 201 and the SupplyVo "supplyManageVo".
 */
public class SelectSupplyActivity extends TitleActivity {

    /**
     * The same instance is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    private final List<SupplyVo> supplyVos = new ArrayList<SupplyVo>();
    private SupplyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_supply);
        setTitleRes(R.string.purchase_select_supply);
        ListView listView = (ListView) findViewById(R.id.select_supply_list);
        adapter = new SupplyListAdapter(this, supplyVos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes supplyVos directly, so with the "all" row present position 0
                // returns that row.
                intent.putExtra("supplyManageVo", supplyVos.get(position));
                // Callers must test for 201, not RESULT_OK.
                setResult(201, intent);
                finish();
            }
        });
        String shopId = getIntent().getStringExtra("shopId");
        // An explicit shop id in the intent wins over the current shop.
        if (shopId == null && RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        }
        if (shopId != null) {
            loadShopSupplies(shopId);
        } else if (RetailApplication.getOrganizationVo() != null) {
            showSupplies(RetailApplication.getOrganizationVo().getPurchaseSupplyVoList());
        }
    }

    private void loadShopSupplies(String shopId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPDETAILBYID);
        parameter.setParam("shopId", shopId);
        new AsyncHttpPost(this, parameter, ShopInitBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                ShopInitBo shopInitBo = (ShopInitBo) o;
                // A response with no shop is treated as an empty supplier list, leaving at most
                // the "all" row.
                showSupplies(shopInitBo.getShop() == null ? null : shopInitBo.getShop().getPurchaseSupplyVoList());
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }

    private void showSupplies(List<PurchaseSupplyVo> list) {
        // Clearing first keeps a repeated call from duplicating rows.
        supplyVos.clear();
        if ("1".equals(getIntent().getStringExtra("isAll"))) {
            SupplyVo all = new SupplyVo();
            // The "all" row carries an empty-string id, not null, and the localized "all" text as
            // its name.
            all.setSupplyId("");
            all.setSupplyName(getString(R.string.all));
            supplyVos.add(all);
        }
        if (list != null) {
            for (PurchaseSupplyVo purchaseSupplyVo : list) {
                SupplyVo vo = new SupplyVo();
                // Each purchase supplier is mapped field by field: its supplier org id becomes the
                // id, its contact person becomes relation, and its phone becomes mobile.
                vo.setSupplyId(purchaseSupplyVo.getSupplyOrgId());
                vo.setSupplyName(purchaseSupplyVo.getSupplyName());
                vo.setRelation(purchaseSupplyVo.getLinkMan());
                vo.setMobile(purchaseSupplyVo.getPhone());
                supplyVos.add(vo);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
