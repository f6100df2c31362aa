/*
 * Asks the server to email a goods export for the shop passed in the "shopId" extra. The last
 * address sent is kept in the RETAIL_PREFERENCE_KEY preferences and prefilled on open, and a clear
 * icon shows only while the field has text. Send validates the address, saves it, starts a
 * background thread that posts shopId and email, and shows the confirmation dialog at once without
 * waiting for the server's reply.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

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

public class GoodsListExportActivity extends TitleActivity implements View.OnClickListener {

    private EditText email;
    private Button sendEmail;
    private String shopId;
    private ImageView clear_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_export);
        setTitleRes(R.string.Goods_export);
        showBackbtn();
        findView();

    }

    private void findView() {
        // shopId must come from the intent extras; it is copied into each export thread.
        shopId = getIntent().getExtras().getString("shopId");

        email = (EditText)findViewById(R.id.email);
        SharedPreferences prefs = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                MODE_PRIVATE);
        String addrs = prefs.getString("PREF_EMAIL", "");
        email.setText(addrs);

        sendEmail = (Button)findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView)findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text: hidden when empty, shown as soon as anything is
                // typed.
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
                // On focus the icon shows only if there is text; losing focus always hides it.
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
                // The address is stored only after it passes validation; commit writes the
                // preference synchronously before the export starts.
                if (checkEmail()) {
                    // 保存邮箱
                    SharedPreferences prefs = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                            MODE_PRIVATE);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putString("PREF_EMAIL", email.getText().toString());
                    ed.commit();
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
     * Returns true only when the field is non-empty and CheckUtils accepts the format; each
     * failure shows its own error dialog.
     */
    private boolean checkEmail() {
        if (email.getText().toString() == null || email.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(GoodsListExportActivity.this, getResources()
                    .getString(R.string.please_print_send_email_MSG));
            errDialog.show();
            return false;
        }
        if (!CheckUtils.checkEmail(email.getText().toString())) {
            ErrDialog errDialog = new ErrDialog(GoodsListExportActivity.this, getResources()
                    .getString(R.string.supply_email_err_MSG));
            errDialog.show();
            return false;
        }
        return true;

    }

    private void sendEmail() {
        // The success dialog is shown right after the thread starts, so it appears even if the
        // request later fails.
        new exportThread(shopId, email.getText().toString(), ReturnNotMsgBo.class).start();
        ErrDialog errDialog = new ErrDialog(GoodsListExportActivity.this, getResources().getString(
                R.string.export_info_MSG), 1);
        errDialog.show();
    }

    /**
     * Runs the export request off the main thread; it holds its own copies of shop id, email and
     * the response class.
     */
    class exportThread extends Thread {

        private String shopId;
        private String email;
        private Class<? extends BaseRemoteBo> cls;

        public exportThread(String shopId, String email, Class<? extends BaseRemoteBo> cls) {
            this.shopId = shopId;
            this.email = email;
            this.cls = cls;
        }

        @Override
        public void run() {
            // Posts shopId and email to BASE_URL plus goods/exportGoods with the shared header,
            // and discards the result of execute.
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.BASE_URL + "goods/exportGoods");
            parameter.setParam("shopId", shopId);
            parameter.setParam("email", email);

            // 通信请求
            JSONAccessorHeader accessor = new JSONAccessorHeader(GoodsListExportActivity.this);

            // 带header发送请求
            accessor.execute(parameter.getUrl(), parameter.getParams().toString(),
                    Constants.HEADER, cls);

        }
    }
}
