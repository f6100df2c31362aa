/*
 * Collects an email address and asks the server to export the selected logistics records to it.
 * The intent supplies the record numbers, a numeric type and an orderType string. The stock-in
 * list comes from the application's shared object map instead. Pressing send validates the
 * address, stores it in shared preferences and starts a background thread. That thread builds a
 * request for the endpoint matching orderType and posts it, while an info dialog is shown at once
 * without waiting for the reply.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LogisticsExportEmailActivity extends TitleActivity implements
        View.OnClickListener {

    /**
     * Record numbers from the intent; the request sends them under a key that depends on
     * orderType, such as orderGoodsNoList, returnGoodsIdList, adjustcodeList, allocateIdList or
     * costPriceOpNoList.
     */
    private List<String> orderGoodsNoList;
    /**
     * Parsed from the intent's "type" string and left at 0 when that extra is absent; only the
     * call and return branches send it.
     */
    private short type;
    private Button sendEmail;
    /**
     * Chooses both the screen title and the export endpoint; a null or unmatched value keeps the
     * layout's default title and leaves the request without URL or parameters.
     */
    private String orderType;
    private ImageView    clear_input;
    private EditText email;
    /**
     * Read from RetailApplication.objMap under "vosList" rather than from the intent, and sent
     * only for the "stockin" export.
     */
    private List<StockInVo> stockInVoList;

    // 请求
    class exportThread extends Thread {
        /**
         * Runs the export request off the UI thread, reading the activity's orderType, type and
         * lists at the moment run() executes.
         */
        private Class<? extends BaseRemoteBo> cls;
        private String email;
        @SuppressWarnings("unchecked")
        public exportThread(String email, Class<? extends BaseRemoteBo> cls){
            this.email = email;
            this.cls = cls;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            RequestParameter rp = new RequestParameter(true);

            // Each branch sets its own URL and email, so an orderType matching no branch posts a
            // request with neither.
            if ("call".equals(orderType) || "custom_call".equals(orderType)) {
                rp.setUrl(Constants.ORDERGOODS_EXPORT);
                rp.setParam("type", type);
                rp.setParam("email", email);
                try {

                    // Gson turns the list into JSON text, which is parsed back into a JSONArray so
                    // the parameter nests as an array, not a quoted string; on JSONException the
                    // key is omitted and the request still goes out.
                    rp.setParam("orderGoodsNoList", new JSONArray(new Gson()
                            .toJson(orderGoodsNoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if ("stockin".equals(orderType)) {
                rp.setUrl(Constants.PURCHASE_EXPORT);
                rp.setParam("email", email);
                try {
                    rp.setParam("stockInList",new JSONArray(new Gson().toJson(stockInVoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }  else if ("return".equals(orderType) || "custom_return".equals(orderType)) {
                rp.setUrl(Constants.RETURNGOODS_EXPORT);
                rp.setParam("email", email);
                // The server code differs from the local type: type 0 sends 1, while 1 or any
                // other value sends 2.
                rp.setParam("type", type == 0 ? 1 : 2);
                try {
                    rp.setParam("returnGoodsIdList", new JSONArray(
                            new Gson().toJson(orderGoodsNoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("adjust".equals(orderType)) {
                rp.setUrl(Constants.STOCKADJUST_EXPORT);
                rp.setParam("email", email);
                try {
                    rp.setParam("adjustcodeList", new JSONArray(
                            new Gson().toJson(orderGoodsNoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("allocate".equals(orderType)) {
                rp.setUrl(Constants.ALLOCATE_EXPORT);
                rp.setParam("email", email);
                try {
                    rp.setParam("allocateIdList", new JSONArray(
                            new Gson().toJson(orderGoodsNoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if ("cost_price".equals(orderType)) {
                // This endpoint constant comes from the member package's Constants, not the manage
                // package's.
                rp.setUrl(com.ralsalor.retail.member.global.Constants.COST_PRICE_ADJUST_EXPORT);
                rp.setParam("email", email);
                try {
                    rp.setParam("costPriceOpNoList", new JSONArray(
                            new Gson().toJson(orderGoodsNoList)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Posts the built URL and parameters with the shared header, asking for the reply as
            // cls; the call is made on this background thread.
            new JSONAccessorHeader(LogisticsExportEmailActivity.this).execute(rp.getUrl(), rp.getParams().toString(), com.ralsalor.retail.member.global.Constants.HEADER,
                    cls);
        }

    };

    // 创建
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_export_email);
        showBackbtn();
        findView();

    }

    @SuppressWarnings("unchecked")
    private void findView() {

        Intent intent = getIntent();
        if (intent != null) {
            // 货号
            orderGoodsNoList = intent
                    .getStringArrayListExtra("orderGoodsNoList");
            // Unchecked cast; the list is null when the map holds no "vosList" entry.
            stockInVoList = (List<StockInVo>) RetailApplication.objMap.get("vosList");
            if (intent.getStringExtra("type") != null) {
                type = Short.parseShort(intent.getStringExtra("type"));
            }
            orderType = intent.getStringExtra("orderType");
        }

        if ("call".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_call_export));
        } else if ("custom_call".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_custom_call_export));
        } else if ("stockin".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_stockin_export));
        } else if ("return".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_return_export));
        } else if ("custom_return".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_custom_return_export));
        } else if ("adjust".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_adjust_export));
        } else if ("allocate".equals(orderType)) {
            setTitleText(getString(R.string.Logistics_allocate_export));
        }else if ("cost_price".equals(orderType)) {
            setTitleText(getString(com.cyterel.lib.R.string.cost_price_change_list_export));
        }

        email = (EditText) findViewById(R.id.email);
        // Same preferences file and key that the send button writes, so the last validated address
        // is pre-filled, or empty text if none was saved.
        SharedPreferences pref = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                MODE_PRIVATE);
        String savedEmail = pref.getString("PREF_EMAIL", "");

        // The text is set before the TextWatcher is attached, so the clear icon's first visibility
        // comes from the layout rather than from this pre-filled address.
        email.setText(savedEmail);

        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Shows the clear icon only while the field has text; for example, deleting the
                // last character hides it.
                if (s != null
                        && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear_input:
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
            case R.id.send_email:
                // The address is stored only after it passes validation, and before the request
                // starts.
                if (checkEmail()) {
                    SharedPreferences mPref = this.getSharedPreferences(
                            "RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.putString("PREF_EMAIL", email.getText().toString());
                    // commit() writes synchronously on the UI thread and its boolean result is not
                    // checked.
                    editor.commit();
                    sendEmail();
                }
                break;
        }
    }

    /**
     * An empty field and an address that CheckUtils rejects each show their own error dialog and
     * return false; true is returned only when both checks pass.
     */
    private boolean checkEmail() {
        if (email.getText() == null
                || email.getText().toString().equals("")) {
            new ErrDialog(LogisticsExportEmailActivity.this, getResources()
                    .getString(R.string.please_print_send_email_MSG))
                    .show();
            return false;
        }
        if (!CheckUtils.checkEmail(email.getText().toString())) {
            new ErrDialog(LogisticsExportEmailActivity.this, getResources()
                    .getString(R.string.supply_email_err_MSG))
                    .show();
            return false;
        }

        return true;
    }

    private void sendEmail() {
        // The address is read once here and handed to the thread, so later edits do not change the
        // request; the dialog appears right after start() regardless of the server's answer.
        new exportThread(email.getText().toString(), BaseRemoteBo.class).start();
        new ErrDialog(this, getString(R.string.export_info_MSG),1).show();
    }

}
