/*
 * Screen that sends a refund export to an email address. findView reads the search filters from
 * the Intent and works out the shop or organization id. It also fills the address from shared
 * preferences and toggles the clear icon as the text changes. onClick checks the address, stores
 * it, and starts an exportThread that posts the filters to the export URL. The notice dialog is
 * shown at once, without waiting for the thread.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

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
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

public class RefundExportActivity extends TitleActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);
        setTitleRes(R.string.refund_export);
        showBackbtn();
        findView();
    }

    private EditText  email;
    private Button    sendEmail; // 发送邮件
    private ImageView clear_input;

    /**
     * The fields are read here once, so sendEmail uses values fixed when the screen was created.
     */
    private void findView() {
        Intent intent = getIntent();
        if (intent != null) {
            searchType = intent.getStringExtra("searchType");
            keywords = intent.getStringExtra("keywords");
            // A missing status comes through as 0; missing string extras stay null and are passed
            // on as they are.
            status = intent.getShortExtra("status", (short) 0);
            returnTime = intent.getStringExtra("returnTime");
        }
        // the shop of the session, or its organization where an organization has no shop
        shopId = RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null
                ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId();
        email = (EditText) findViewById(R.id.email);
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
        // The last address that passed the check is prefilled; with none stored, the field starts
        // empty.
        email.setText(preferences.getString("PREF_EMAIL", ""));
        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // The clear icon shows only while the field holds text; any edit that empties it
                // hides the icon.
                if (text != null && !text.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_email:
                // 发送邮件
                if (checkEmail()) {
                    // The address is saved only after it passes checkEmail, so an invalid entry
                    // never replaces the stored one.
                    SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("PREF_EMAIL", email.getText().toString());
                    editor.commit();
                    sendEmail();
                }
                break;
            case R.id.clear_input:
                // 清除输入
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
        }
    }

    private boolean checkEmail() {
        // An empty field gets the "please enter" message, and a non-empty one that fails
        // CheckUtils gets the format error; in both cases nothing is sent.
        if (email.getText() == null || email.getText().toString() == null || "".equals(email.getText().toString())) {
            ErrDialog errDialog = new ErrDialog(RefundExportActivity.this, getResources().getString(R.string.please_print_send_email_MSG));
            errDialog.show();
            return false;
        }
        if (!CheckUtils.checkEmail(email.getText().toString())) {
            ErrDialog errDialog = new ErrDialog(RefundExportActivity.this, getResources().getString(R.string.supply_email_err_MSG));
            errDialog.show();
            return false;
        }
        return true;
    }

    private void sendEmail() {
        // The export runs on a plain thread; the dialog below does not wait for it and shows
        // regardless of the outcome.
        exportThread thread = new exportThread(shopId, email.getText().toString(), searchType, keywords, status, returnTime, BaseRemoteBo.class);
        thread.start();

        ErrDialog errDialog = new ErrDialog(RefundExportActivity.this, getResources().getString(R.string.export_info_MSG), 1);
        errDialog.show();
    }

    private String                  shopId;
    private String                  searchType;
    private String                  keywords;
    private Short                   status;
    private String                  returnTime;
    /**
     * Holds its own copies of the request values, set in the constructor, so later edits to the
     * email field do not change a send already started.
     */
    class exportThread extends Thread {

        private String                   shopId;
        private String                   email;
        private String                   searchType;
        private String                   keywords;
        private Short                    status;
        private String                   returnTime;
        private Class<? extends BaseRemoteBo> cls;

        public exportThread(String shopId, String email, String searchType, String keywords, Short status, String returnTime, Class<? extends BaseRemoteBo> cls) {
            super();
            this.shopId = shopId;
            this.email = email;
            this.searchType = searchType;
            this.keywords = keywords;
            this.status = status;
            this.returnTime = returnTime;
            this.cls = cls;
        }

        @Override
        public void run() {
            // The request is built and executed on this thread, away from the UI thread.
            RequestParameter params = new RequestParameter(true);
            params.setUrl(Constants.REFUND_EXPORTTOEXCEL);
            params.setParam("shopId", shopId);
            params.setParam("email", email);
            params.setParam("searchType", searchType);
            params.setParam("keywords", keywords);
            params.setParam("status", status);
            params.setParam("returnTime", returnTime);
            // The outer activity is passed as the context, and the parsed result of execute is not
            // read, so neither success nor failure reaches the user.
            new JSONAccessorHeader(RefundExportActivity.this).execute(params.getUrl(), params.getParams().toString(), com.ralsalor.retail.member.global.Constants.HEADER, this.cls);
        }
    }
}
