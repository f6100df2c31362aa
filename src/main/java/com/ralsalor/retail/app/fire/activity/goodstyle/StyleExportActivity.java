/*
 * Lets the user send the goods export for a shop to an email address. findview fills in the
 * address from shared preferences and ties a clear button's visibility to the text and to focus.
 * On send, checkEmail validates the address, the address is saved back to preferences, and
 * exportThread posts the shop ID and address to goods/exportGoods off the UI thread. The
 * confirmation dialog appears as soon as the thread starts, without waiting for the server.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

public class StyleExportActivity extends BaseTitleActivity implements View.OnClickListener  {

    // 输入邮箱地址
    private EditText email;
    private Button   sendEmail;
    private ImageView clear_input;
    /**
     * Read from the "shopId" Intent extra and passed to the export request.
     */
    private String    shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("款式导出");
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void findview() {
        Bundle bundle = getIntent().getExtras();
        // The launching Intent must carry extras, because getExtras returns null when there are
        // none.
        shopId = bundle.getString("shopId");
        email = (EditText) findViewById(R.id.email);
        SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                MODE_PRIVATE);
        // Prefills the address that onClick last saved, or an empty string if none was saved.
        email.setText(settings.getString("PREF_EMAIL", ""));
        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button while the box has text and hides it once the text is
                // emptied.
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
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
                // On a focus change the button shows only when the field is focused and has text,
                // so it hides when focus leaves.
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
            // The address is saved only after it passes checkEmail; commit writes it synchronously
            // before the export thread starts.
            if (checkEmail()) {
                SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("PREF_EMAIL", email.getText().toString());
                editor.commit();
                sendEmail();
            }
            break;
        case R.id.clear_input:
            // Setting empty text also fires onTextChanged, which hides the button as well.
            email.setText("");
            clear_input.setVisibility(View.GONE);
            break;
        default:
            break;
        }

    }

    private boolean checkEmail() {
        // Empty input shows the "enter an address" dialog; non-empty input is accepted only when
        // CheckUtils.checkEmail returns true.
        if (email.getText().toString() == null || email.getText().toString().equals("")) {
            new ErrDialog(this, getResources().getString(R.string.please_print_send_email_MSG))
                    .show();
            return false;
        } else if (CheckUtils.checkEmail(email.getText().toString())) {
            return true;
        } else {
            new ErrDialog(this, getResources().getString(R.string.supply_email_err_MSG)).show();
            return false;
        }
    }

    private void sendEmail() {
        // The thread reports nothing back; the info dialog is shown right after it starts.
        new exportThread(shopId, email.getText().toString(),
                ReturnNotMsgBo.class).start();
        new ErrDialog(this, getResources().getString(R.string.export_info_MSG),1).show();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_stock_export;
    }

    /**
     * 线程
     */
    class exportThread extends Thread {

        /**
         * Values captured when the thread is constructed; run reads these and never touches the
         * views.
         */
        private String       shopId;
        private String       email;

        private Class<? extends BaseRemoteBo> cls;

        /**
         * 构造方法
         *
         * @param shopId
         *            门店id
         * @param cls
         *            返回对象
         */
        public exportThread(String shopId, String email, Class<? extends BaseRemoteBo> cls) {
            this.shopId = shopId;
            this.email = email;
            this.cls = cls;
        }

        @Override
        public void run() {
            // Posts shopId and email with Constants.HEADER. cls is the response type handed to
            // JSONAccessorHeader, and the value returned from execute is not used.
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.BASE_URL + "goods/exportGoods");
            parameter.setParam("shopId", shopId);
            parameter.setParam("email", email);
            JSONAccessorHeader concac = new JSONAccessorHeader(StyleExportActivity.this);
            concac.execute(parameter.getUrl(), parameter.getParams().toString(),
                    Constants.HEADER, cls);
        }
    }

    @Override
    public void initData() {

    }
}
