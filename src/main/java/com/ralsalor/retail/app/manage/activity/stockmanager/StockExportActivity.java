/*
 * Lets the user email an export of a stock-check record to an address of their choice. findView
 * reads the shop id, stock-check id and input code from the launching Intent and prefills the
 * address from shared preferences. Pressing send runs checkEmail, saves the address back to the
 * same preference key, then sendEmail posts the export request on a background thread. A text
 * watcher and a focus listener together keep the clear icon visible only while the field holds
 * text.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Context;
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
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

/**
 * Title:StockExportActivity 盘点单导出界面
 */
public class StockExportActivity extends TitleActivity implements View.OnClickListener{

    private String shopId;
    private String stockCheckId;
    private EditText email;
    private Button sendEmail;
    private ImageView clear_input;
    /**
     * Filled from the "inputCode" extra and sent to the server under the name findParameter.
     */
    private String findParameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);

        setTitleRes(R.string.check_record_export);
        showBackbtn();
        findView();

    }

    private void findView() {
        // getStringExtra returns null for any extra the caller did not supply.
        shopId = getIntent().getStringExtra("shopId");
        stockCheckId = getIntent().getStringExtra("stockCheckId");
        findParameter = getIntent().getStringExtra("inputCode");

        email = (EditText)findViewById(R.id.email);

        // This file and key are the ones written in onClick, so the last address that passed
        // validation is prefilled, or "" if none was saved. The text is set before the watcher is
        // attached, so the prefill does not change the clear icon's visibility.
        SharedPreferences shared = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        String preferEmail = shared.getString("PREF_EMAIL", "");
        email.setText(preferEmail);

        sendEmail = (Button)findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);

        clear_input = (ImageView)findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);

        // Shows the icon for any non-empty text, even without focus; the focus listener below
        // hides it again when the field loses focus.
        email.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                }
                else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && email.getText().length() > 0) {
                    clear_input.setVisibility(View.VISIBLE);
                }
                else {
                    clear_input.setVisibility(View.GONE);
                }

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_email:
                if (checkEmail()) {
                    // The address is saved only after it passes checkEmail, so an invalid one is
                    // never prefilled next time.
                    SharedPreferences.Editor editor = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE).edit();
                    editor.putString("PREF_EMAIL", email.getText().toString());
                    editor.commit();
                    sendEmail();
                }
                break;
            case R.id.clear_input:
                // setText("") also fires the watcher, which hides the icon as well.
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The empty check runs first so a blank field gets its own message instead of the format
     * error. Each failing branch shows a dialog and returns false.
     */
    private boolean checkEmail() {
        if (email.getText() == null || email.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getResources().getString(R.string.please_print_send_email_MSG));
            errDialog.show();
            return false;
        }
        else {
            boolean checkEmail = CheckUtils.checkEmail(email.getText().toString());
            if (checkEmail == true) {
                return true;
            }
            else {
                ErrDialog errDialog = new ErrDialog(this, getResources().getString(R.string.supply_email_err_MSG));
                errDialog.show();
                return false;
            }
        }
    }

    private void sendEmail() {

        // The field values are copied on the UI thread before the worker starts, so the request
        // carries the address as it was at the click. stockCheckId and findParameter are read from
        // the fields inside run().
        final String shopId = this.shopId;
        final String email = this.email.getText().toString();
        new Thread() {

            @Override
            public void run() {

                RequestParameter request = new RequestParameter(true);
                request.setUrl(Constants.BASE_URL + "checkStockRecord/exportExcel");
                request.setParam("shopId", shopId);
                request.setParam("email", email);
                request.setParam("stockCheckId", stockCheckId);
                request.setParam("findParameter", findParameter);
                // The value returned by execute is not used.
                JSONAccessorHeader jsonAccessor = new JSONAccessorHeader(StockExportActivity.this);
                jsonAccessor.execute(request.getUrl(), request.getParams().toString(),Constants.HEADER,
                        ReturnNotMsgBo.class);
            }
        }.start();

        // This dialog is shown as soon as the thread starts, without waiting for the request, so
        // it appears whatever the server's response.
        ErrDialog errDialog = new ErrDialog(this, getResources().getString(R.string.export_info_MSG), 1);
        errDialog.show();
    }
}
