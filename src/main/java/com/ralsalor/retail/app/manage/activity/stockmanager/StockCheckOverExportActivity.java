/*
 * Lets the user enter an email address to which a stock-check summary is exported. On creation it
 * reads the shop and stock-check ids from the launching intent and prefills the address from
 * shared preferences. A clear icon's visibility follows the field's text and focus. Tapping send
 * validates the address, stores it, and starts a background thread that posts the export request,
 * then shows an info dialog straight away.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

/**
 * 库存盘点汇总导出的邮箱界面Activity
 */
public class StockCheckOverExportActivity extends TitleActivity implements View.OnClickListener{

    /**
     * Shop id read from the intent extras; it is sent as the "shopId" request parameter.
     */
    private String shopId;

    private String stockCheckId;

    private EditText email;

    private ImageView clear_input;

    private Button sendEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);
        setTitleRes(R.string.check_summary_export);
        showBackbtn();
        findView();
    }

    /**
     * 控件初始化及监听
     */
    private void findView() {
        // The launching intent must carry extras; both ids are read once here and passed unchanged
        // to the export thread on each send.
        shopId=this.getIntent().getExtras().getString("shopId");
        stockCheckId=this.getIntent().getExtras().getString("stockCheckId");
        email = (EditText) findViewById(R.id.email);
        SharedPreferences prefs = getSharedPreferences("RETAIL_PREFERENCE_KEY",
            MODE_PRIVATE);
        // Prefills the last address saved by a successful send, or an empty string if none has
        // been stored.
        email.setText(prefs.getString("PREF_EMAIL", ""));
        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);

        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear icon visible only while the field holds text.
                if (s == null || s.toString().equals("")) {
                    clear_input.setVisibility(View.GONE);
                } else {
                    clear_input.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon returns only if the field is non-empty; losing focus
                // hides it even when text remains.
                if (hasFocus && email.getText().length() > 0) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_email:
                // The address is stored only after validation passes, so an invalid entry never
                // replaces the saved one; commit writes it synchronously before the request thread
                // starts.
                if (checkEmail()) {
                    SharedPreferences prefs = getSharedPreferences(
                        "RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("PREF_EMAIL", email.getText().toString());
                    edit.commit();
                    sendEmail();
                }

                break;
            case R.id.clear_input:
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 检查邮箱地址
     */
    private boolean checkEmail() {
        // Checks run in order: an empty field gets a prompt to enter an address, otherwise
        // CheckUtils validates the format; either failure shows an ErrDialog and returns false.
        if (email.getText().toString() == null || email.getText().toString().equals("")) {
            new ErrDialog(this, getResources().getString(R.string.please_print_send_email_MSG))
                    .show();
            return false;
        }
        if (!CheckUtils.checkEmail(email.getText().toString())) {
            new ErrDialog(this, getResources().getString(R.string.supply_email_err_MSG)).show();
            return false;
        }

        return true;
    }
    /**
     * Holds its own copies of the ids and address taken when send was tapped, so later edits to
     * the field do not change the request.
     */
    class exportThread extends Thread {

        private String shopId;

        private String email;

        private String stockCheckId;

        private Class<? extends BaseRemoteBo> cls;


        public exportThread(String shopId, String email,Class<? extends BaseRemoteBo> cls,String stockCheckId) {
            this.shopId = shopId;
            this.email = email;
            this.cls=cls;
            this.stockCheckId=stockCheckId;
        }
        @Override
        public void run() {
            // Builds a request to BASE_URL plus "checkStock/exportExcel" with shopId, email and
            // stockCheckId, then hands the serialized parameters, the shared header and the
            // response class cls to JSONAccessorHeader.
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.BASE_URL + "checkStock/exportExcel");
            parameter.setParam("shopId", shopId);
            parameter.setParam("email", email);
            parameter.setParam("stockCheckId",stockCheckId);
            new JSONAccessorHeader(StockCheckOverExportActivity.this).execute(parameter.getUrl(),parameter.getParams().toString(),
                    Constants.HEADER,cls);
        }
    }

    /**
     * 发送邮箱
     */
    private void sendEmail() {
        // The info dialog is shown right after the thread starts, so it appears before any
        // response arrives and does not depend on the outcome.
        new exportThread(shopId,email.getText().toString(),ReturnNotMsgBo.class,stockCheckId).start();
        new ErrDialog(this,getResources().getString(R.string.export_info_MSG),1).show();


    }


}
