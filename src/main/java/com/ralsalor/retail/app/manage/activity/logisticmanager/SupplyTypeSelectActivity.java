/*
 * Fetches the shop's supplier types and lists their names in a plain list. The reply is read as a
 * list of string maps.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustReasonBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The supplier types of the shop (the "manage" link of the supplier-type picker), as the server
 * lists them.
 */
public class SupplyTypeSelectActivity extends TitleActivity {

    /**
     * Backs the adapter directly; the callback refills it in place and then notifies the adapter.
     */
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_type_select);
        setTitleRes(R.string.managescreens_supply_type);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        ((ListView) findViewById(R.id.supply_type_list)).setAdapter(adapter);
        loadTypes();
    }

    private void loadTypes() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SUPPLY_INFO_MANAGE_GET_TYPE);
        // The reply is parsed with StockAdjustReasonBo, whose getListMap gives one map per type
        // with typeVal and typeName.
        new AsyncHttpPost(this, params, StockAdjustReasonBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                StockAdjustReasonBo bo = (StockAdjustReasonBo) object;
                // Clearing before refilling keeps a repeated load from duplicating names.
                names.clear();
                if (bo != null && bo.getListMap() != null) {
                    for (Map<String, String> type : bo.getListMap()) {
                        // Entries whose typeVal is "-1" are skipped; String.valueOf turns a
                        // missing typeVal into "null", so such an entry is still listed.
                        if (!"-1".equals(String.valueOf(type.get("typeVal")))) {
                            names.add(type.get("typeName"));
                        }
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
