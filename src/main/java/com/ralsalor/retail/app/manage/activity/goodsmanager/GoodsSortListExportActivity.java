/*
 * Collects an email address, prefilled from and saved to the RETAIL_PREFERENCE_KEY preferences,
 * and asks the server to send the goods category export for the launching intent's shopId. Only a
 * non-empty address that passes CheckUtils.checkEmail is saved; a background thread then posts
 * shopId and email, while a notice dialog appears at once without waiting for the response.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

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
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

public class GoodsSortListExportActivity extends TitleActivity implements View.OnClickListener {

    private EditText email;
    private ImageView clear_input;
    private Button sendEmail;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);
        setTitleRes(R.string.Goods_classify_export);
        showBackbtn();
        findView();
    }

    private void findView() {
        // The launching intent must carry extras; GoodsSortListActivity always puts a "shopId"
        // string there.
        shopId = getIntent().getExtras().getString("shopId");
        email = (EditText)findViewById(R.id.email);
        SharedPreferences preferenceSet = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        email.setText(preferenceSet.getString("PREF_EMAIL", ""));
        sendEmail = (Button)findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView)findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        // Keeps the clear button visible only while the field has text.
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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

                // Losing focus hides the clear button even when text remains; gaining focus shows
                // it again only if the field is not empty.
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

                if (checkEmail()) {
                    SharedPreferences preferenceSet = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                    SharedPreferences.Editor preferenceSetEditor = preferenceSet.edit();
                    // The address is saved only after validation passes, so the next visit
                    // prefills it; commit writes it at once.
                    preferenceSetEditor.putString("PREF_EMAIL", email.getText().toString());
                    preferenceSetEditor.commit();
                    sendEmail();
                }
                break;
            case R.id.clear_input:
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
        }

    }

    private boolean checkEmail() {
        // An empty field gets its own message before the format check runs.
        if ((email.getText().toString() == null) || email.getText().toString().equals("")) {
            new ErrDialog(this, getResources().getString(R.string.please_print_send_email_MSG)).show();
            return false;
        } else {
            if (CheckUtils.checkEmail(email.getText().toString())) {
                return true;
            } else {
                new ErrDialog(this, getResources().getString(R.string.supply_email_err_MSG)).show();
                return false;
            }
        }
    }

    private void sendEmail() {
        // The thread takes shopId and the address as they are at click time; the response is
        // ignored, so the same notice appears whether or not the request succeeds.
        new exportThread(shopId, email.getText().toString(), ReturnNotMsgBo.class).start();
        new ErrDialog(this, getResources().getString(R.string.export_info_MSG), 1).show();
    }

    /**
     * Inner class, so it holds a reference to the activity, which run() uses as the context for
     * JSONAccessorHeader.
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
            RequestParameter parameter = new RequestParameter(true);
            // Builds the URL from the member Constants.BASE_URL plus a fixed path, not from one of
            // the manage Constants URLs the list screen uses.
            parameter.setUrl(Constants.BASE_URL + "category/exportGoodsCategory");
            parameter.setParam("shopId", shopId);
            parameter.setParam("email", email);
            // Sends the request parameters as their toString text together with Constants.HEADER,
            // and the reply is read as the ReturnNotMsgBo class passed in.
            new JSONAccessorHeader(GoodsSortListExportActivity.this).execute(parameter.getUrl(), parameter.getParams().toString(), Constants.HEADER, cls);
        }
    }
}
