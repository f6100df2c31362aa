/*
 * Sends the stock summary export for one shop to an email address the user enters. The shop id and
 * query type arrive as extras from StockSummaryListActivity. The address field is prefilled from
 * shared preferences under PREF_EMAIL, and every send that passes checkEmail writes the address
 * back there first. The request runs on a separate thread, and the confirmation dialog appears
 * without waiting for its reply.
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
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

public class StockSummaryExportActivity extends TitleActivity implements View.OnClickListener {
    private EditText email;
    private Button   sendEmail;
    private ImageView   clear_input;
    private String   findParameter;
    private String   shopId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);
        setTitleText("库存汇总导出");
        showBackbtn();
        findView();
    }

    private void findView() {
        // getExtras() is dereferenced directly, so this screen must be started with extras; the
        // key is the list screen's findType, such as YEAR.
        findParameter = getIntent().getExtras().getString("intent_export_key");
        shopId = getIntent().getExtras().getString("intent_export_shopid");
        email = (EditText) findViewById(R.id.email);
        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        // Same preference file and key that onClick writes, so the last valid address reappears
        // next time.
        SharedPreferences sharea = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);// 获取邮箱地址
        email.setText(sharea.getString("PREF_EMAIL", ""));
        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // The clear icon is visible while the field has text and hidden when it is
                // emptied.
                if (str != null && !str.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence str, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable str) {
            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Together with the text watcher, this shows the icon only when the field is
                // focused and not empty.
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
                // The address is saved only after validation, so a rejected entry never replaces
                // the stored one.
                if (checkEmail()) {
                    // 保存邮箱地址
                    SharedPreferences sharea = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharea.edit();
                    editor.putString("PREF_EMAIL", email.getText().toString());
                    // commit writes synchronously on the UI thread before the request thread
                    // starts.
                    editor.commit();
                    sendEmail();
                }
                break;
            case R.id.clear_input:
                email.setText("");
                // Hidden explicitly as well as through the watcher after the text is cleared.
                clear_input.setVisibility(View.GONE);
                break;
        }
    }

    private boolean checkEmail() {
        // An empty field shows the "please enter an email" message; a non-empty value that
        // CheckUtils.checkEmail rejects shows the format error.
        if (email.getText().toString() != null && !(email.getText().toString().equals(""))) {
            if (CheckUtils.checkEmail(email.getText().toString())) {
                return true;
            } else {
                ErrDialog errDialog = new ErrDialog(this, getResources().getString(R.string.supply_email_err_MSG));
                errDialog.show();
                return false;
            }
        } else {
            ErrDialog errDialog = new ErrDialog(this, getResources().getString(R.string.please_print_send_email_MSG));
            errDialog.show();
            return false;
        }
    }

    private void sendEmail() {
        // The address is read from the field at this moment, so later edits do not affect the
        // running request.
        new exportThread(shopId, email.getText().toString(), ReturnNotMsgBo.class,findParameter).start();
        // Shown as soon as the thread starts; the result of the request is not awaited or reported
        // here.
        new ErrDialog(this, getResources().getString(R.string.export_info_MSG), 1).show();

    }

    /**
     * Holds copies of the values it needs so run never touches the activity's views off the UI
     * thread.
     */
    class exportThread extends Thread {

        private String                      email;
        private String                      shopId;
        private Class<? extends BaseRemoteBo> cls;
        private String                      findParameter;

        public exportThread(String shopId, String email, Class<? extends BaseRemoteBo> cls, String findParameter) {
            this.shopId = shopId;
            this.email = email;
            this.cls = cls;
            this.findParameter = findParameter;
        }

        /**
         * Posts email, shopId and findType to stockCollect/export with the shared header and
         * parses into cls.
         */
        public void run() {
            RequestParameter param = new RequestParameter(true);
            param.setUrl(Constants.BASE_URL + "stockCollect/export");
            param.setParam("email", this.email);
            param.setParam("shopId", this.shopId);
            param.setParam("findType", findParameter);

            JSONAccessorHeader httpAccessor = new JSONAccessorHeader(StockSummaryExportActivity.this);
            // Runs on this worker thread; the return value of execute is not used.
            httpAccessor.execute(param.getUrl(), param.getParams().toString(), Constants.HEADER, this.cls);
        }
    }
}
