/*
 * Collects a recipient e-mail address and asks the server to export performance-target data to
 * that address. The filter values (shop id, a start and end date as ints, and a keyword) come from
 * the launching intent. The address field is pre-filled from shared preferences, and each valid
 * address that is sent is saved back, so the next visit starts with it. A clear icon follows
 * whether the field has text and focus. Sending starts a background thread that posts the request,
 * and a notice dialog is shown at once without waiting for the reply.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class PerformanceExportActivity extends BaseTitleActivity implements
        OnClickListener 
{
    private Button sendEmail;

    private String shopId;

    private EditText email;

    private ImageView clear_input;
    
    //开始日期
    private Integer startDate;
    //结束日期
    private Integer endDate;
    //搜索
    private String keyword;
    private List<String> userIdList;
    private Long lastDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setTitleText("业绩目标导出");
        getTiTleLeft().setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v)
            {
                finish();
            }
            
        });
    }

    @Override
    public int getBodyLayoutId() 
    {
        return R.layout.activity_stock_export;
    }

    @Override
    public void initData() 
    {

    }

    @Override
    public void findview() 
    {
        // Reads the same "shopId" extra as getIntentData, so both paths store the same value;
        // getExtras() must return non-null, so the activity has to be started with extras.
        shopId = getIntent().getExtras().getString("shopId");

        email = (EditText) findViewById(R.id.email);
        SharedPreferences sp = getSharedPreferences(
                "RETAIL_PREFERENCE_KEY",
                MODE_PRIVATE);
        // Pre-fills the field with the address saved by the last successful send, or an empty
        // string on first use.
        String receiver_email = sp.getString("PREF_EMAIL", "");
        email.setText(receiver_email);
        sendEmail = (Button) findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);

        clear_input = (ImageView) findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        email.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
                // Shows the clear icon only while the field holds text; this runs for every edit,
                // including the pre-fill above and the setText in the clear handler.
                if (s != null && !s.toString().equals("")) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }
            

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
                
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
            
        });
        email.setOnFocusChangeListener(new OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Losing focus hides the icon even when text remains, so the icon appears only
                // while this field is being edited.
                if (hasFocus && email.getText().length() > 0) {
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }
            
        });

    }

    @Override
    public void addListener() 
    {

    }

    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) {
            case R.id.clear_input:
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
            case R.id.send_email:
                // Only a non-empty, well-formed address is saved and sent; when checkEmail fails
                // it has already shown its error dialog, and nothing is stored.
                if (checkEmail()) {
                    SharedPreferences sp1 = getSharedPreferences(
                            "RETAIL_PREFERENCE_KEY",
                            MODE_PRIVATE);
                    Editor editor = sp1.edit();
                    editor.putString("PREF_EMAIL", email.getText()
                            .toString());
                    // commit writes synchronously, so the address is persisted before the export
                    // thread starts.
                    editor.commit();
                    sendEmail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false after showing exactly one error dialog: the empty-field message when there is
     * no text, otherwise the format message when CheckUtils rejects the address.
     */
    private boolean checkEmail() 
    {
        if (email.getText().toString() == null
                || email.getText().toString().equals("")) {
            new ErrDialog(PerformanceExportActivity.this,
                    getResources().getString(R.string.please_print_send_email_MSG)).show();
            return false;
        } else if (!CheckUtils.checkEmail(email.getText().toString())) {
            new ErrDialog(PerformanceExportActivity.this,
                    getResources().getString(R.string.supply_email_err_MSG)).show();
            return false;
        }
        return true;
    }

    private void sendEmail() 
    {

        // The network call runs on its own thread so the UI thread is not blocked; the dialog that
        // follows does not reflect whether the export succeeded.
        new exportThread(shopId, email.getText().toString(),
                ReturnNotMsgBo.class).start();
        new ErrDialog(this, getResources().getString(R.string.export_info_MSG),
                1).show();
    }
    
    /**
     * Holds the shopId and email captured at click time, but reads startDate, endDate, keyword and
     * lastDateTime from the activity when run() executes.
     */
    class exportThread extends Thread 
    {
        private String shopId;
        private String email;

        private Class<? extends BaseRemoteBo> cls;

        public exportThread(String shopId, String email,
                Class<? extends BaseRemoteBo> cls) 
        {
            this.shopId = shopId;
            this.email = email;
            this.cls = cls;
        }

        @Override
        public void run() 
        {
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.EXPORTEXCEL);
            parameter.setParam("shopId", shopId);
            parameter.setParam("startDate", startDate);
            parameter.setParam("endDate", endDate);
            parameter.setParam("keyword", keyword);
            parameter.setParam("lastDateTime", lastDateTime);
            parameter.setParam("email", email);
            System.out.println(parameter + "");
            JSONAccessorHeader header = new JSONAccessorHeader(
                    PerformanceExportActivity.this);
            header.enableJsonLog(true);
            // Posts the parameters as text with the shared header constant and decodes the reply
            // into cls (ReturnNotMsgBo here); the return value is discarded, so the reply has no
            // effect on this screen.
            header.execute(parameter.getUrl(), parameter.getParams().toString(),
                    com.ralsalor.retail.member.global.Constants.HEADER, cls);
        }
    }

    @Override
    public void getIntentData()
    {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        startDate = intent.getIntExtra("startDate", 0);
        endDate = intent.getIntExtra("endDate", 0);
        keyword = intent.getStringExtra("keyword");
        userIdList = intent.getStringArrayListExtra("userIdList");
    }
}
