/*
 * Requests an export of the chosen goods of one shop to an email address. The shop id and goods
 * ids come from the intent, the address field is prefilled from a saved preference, and a clear
 * icon follows the field's text and focus. On send, the address is checked and saved back to
 * preferences, then posted with the ids to the electronicScale export endpoint. A non-null reply
 * shows a success dialog. Any request started here is cancelled when the screen is destroyed.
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

import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsCodeExportActivity extends TitleActivity implements View.OnClickListener {
    private EditText      email;
    private Button        sendEmail;
    private ImageView     clear_input;
    private ArrayList<String>      ids;
    private String        shopId;
    private AsyncHttpPost asyncHttpPost;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_export);
        setTitleText("商品批量导出");
        showBackbtn();
        findView();
        // RESULT_OK is set up front, so the caller receives it whenever this screen closes,
        // whether or not an export was sent.
        setResult(RESULT_OK);
    }
    
    @SuppressWarnings("unchecked")
    private void findView() {
        shopId = getIntent().getStringExtra("shopId");
        ids = (ArrayList<String>)getIntent().getSerializableExtra("goodsIdArray");
        email = (EditText)findViewById(R.id.email);
        // The last address used is stored under PREF_EMAIL; an empty string is shown when none has
        // been saved.
        SharedPreferences preferences = this.getSharedPreferences("RETAIL_PREFERENCE_KEY",
                Context.MODE_PRIVATE);
        email.setText(preferences.getString("PREF_EMAIL", ""));
        sendEmail = (Button)findViewById(R.id.send_email);
        sendEmail.setOnClickListener(this);
        clear_input = (ImageView)findViewById(R.id.clear_input);
        clear_input.setOnClickListener(this);
        
        // Only onTextChanged acts: the clear icon shows while the field has text and hides once it
        // is empty.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().equals("")) {
                    clear_input.setVisibility(View.GONE);
                } else {
                    clear_input.setVisibility(View.VISIBLE);
                }
            }
        });
        // Losing focus hides the clear icon even when text is present; gaining focus shows it only
        // when text exists.
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                    // The address is saved only after it passes checkEmail and before the request
                    // goes out, so it is kept even if the export then fails. commit writes it
                    // synchronously.
                    SharedPreferences preferences = this.getSharedPreferences(
                            "RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("PREF_EMAIL", email.getText().toString());
                    edit.commit();
                    sendEmail();
                }
                break;
            case R.id.clear_input:
                // Clearing the text also hides the icon directly, without relying on the text
                // watcher.
                email.setText("");
                clear_input.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns true only for a non-empty address that CheckUtils.checkEmail accepts. Each rejection
     * shows its own error dialog: an empty field gets the prompt to enter an address, and a bad
     * format gets the address-error message.
     */
    private boolean checkEmail() {
        if ((email.getText().toString()) == null || (email.getText().toString()).equals("")) {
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
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.BASE_URL + "electronicScale/exportElectronicScaleGoodsExcel");
        requestParameter.setParam("shopId", shopId);
        requestParameter.setParam("email", email.getText().toString());
        JSONArray goodsIdArray = null;
        // If the ids can't form a JSONArray, the user gets the choose-something toast and nothing
        // is sent.
        try {
            goodsIdArray = new JSONArray(new Gson().toJson(ids));
        } catch (JSONException e) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.CHOOSE_SOMETHING));
            return;
        }
        requestParameter.setParam("goodsIdArray", goodsIdArray);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, ReturnNotMsgBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReturnNotMsgBo vo = (ReturnNotMsgBo)data;
                        // A null reply shows nothing. A non-null one shows the success dialog, and
                        // the screen stays open for another export.
                        if (vo == null) {
                            return;
                        }
                        new ErrDialog(GoodsCodeExportActivity.this,
                                getResources().getString(R.string.export_success_MSG),
                                1).show();
                    }
                    
                    @Override
                    public void onFail(Exception error) {
                    
                    }
                });
        asyncHttpPost.execute();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last export request started here, if there is one, when the screen goes
        // away.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
