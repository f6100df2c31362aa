/*
 * Lists the shop's payment methods: onCreate shows an empty list, posts one request to the payment
 * list URL and, on success, replaces the rows with one line per returned payment. Each line joins
 * the pay type name and the payment name, with a cash-box note appended when that flag is 1.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralsalor.retail.app.manage.data.PayMentVo;
import com.ralsalor.retail.app.manage.data.bo.PayMentParamBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's payment methods (name and kind, and whether each opens the cash box), from payMent/list.
 */
public class PayWaySettingActivity extends TitleActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_setting);
        setTitleRes(R.string.missingscreens_pay_way_setting);
        showBackbtn();
        // Starts empty so the list shows at once; the request callback fills it later.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.pay_way_list)).setAdapter(adapter);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GET_PAMENT_LIST);
        new AsyncHttpPost(this, parameter, PayMentParamBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                List<PayMentVo> payMents = ((PayMentParamBo) o).getPayMentVoList();
                // Clearing first means a null list from the server leaves the screen empty instead
                // of holding older rows.
                adapter.clear();
                if (payMents != null) {
                    for (PayMentVo payMent : payMents) {
                        // A null payment name becomes an empty string, so the format never prints
                        // the word null.
                        String row = getString(R.string.missingscreens_pay_way_row, payMent.getPayTyleName(),
                                payMent.getPayMentName() == null ? "" : payMent.getPayMentName());
                        // The flag is a boxed number; null or any value other than 1 adds no
                        // cash-box note.
                        if (payMent.getIsAutoOpenCashBox() != null && payMent.getIsAutoOpenCashBox() == 1) {
                            row += getString(R.string.missingscreens_pay_way_cash_box);
                        }
                        adapter.add(row);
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
