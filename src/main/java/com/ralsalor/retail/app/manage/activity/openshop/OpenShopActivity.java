/*
 * Collects a shop name, mobile number and activation code, checks them, and posts them to create a
 * shop. initData sets up the three fields. When the screen was opened with SYNCALIRETAIL set to 1,
 * it also switches to the complete-shop-info title and hides the Ali retail link. A TextWatcher
 * keeps the activation code grouped in fours while it is typed. On submit, checkData runs first,
 * the cleaned values go into activationCodeVo, and setShopInfo sends them. On success, the
 * server's ActivationCodeVo and the incoming entity ID go to OpenShopSuccessActivity, and this
 * screen finishes.
 */
package com.ralsalor.retail.app.manage.activity.openshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.manage.activity.syncalidata.AliRetailWebViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ActivationCodeVo;
import com.ralsalor.retail.app.manage.data.bo.SetShopInfoVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

public class OpenShopActivity extends BaseTitleActivity {

    private static final int SHOPNAME_LENGTH = 50; // 店名最大长度
    /**
     * This is the formatted length of the code. The watcher puts a space at every index where
     * index % 5 == 4, so 16 characters become 19, as in 1234 5678 9012 3456. checkData requires
     * exactly this length, spaces included.
     */
    private static final int ACTIVATECODE_LENGTH = 19; 

    private View         topView;
    private TextView      aliOpenShop;
    private ItemEditText shopName;      // 店名
    private ItemEditText phoneNum;      // 手机号码
    private ItemEditText activateCode;  // 激活码
    private Button       openShopSubmit; // 提交按钮
    private AsyncHttpPost asyncHttpPost; //提交请求
    /**
     * Holds the submitted values before the request, and is replaced by the server's copy on
     * success.
     */
    private ActivationCodeVo activationCodeVo;
    /**
     * A value of 1 marks the Ali retail entry: it changes the title, hides aliOpenShop and sends
     * requestType 2. Any other value, including the 0 that getInt returns when the extra is
     * absent, means the normal flow.
     */
    private int syncAliRetail = 0;
    /**
     * Stays null when the extra is not passed; it is only forwarded to the success screen.
     */
    private String entityId;//阿里零售传来的实体ID
    
	@Override
	public int getBodyLayoutId() {
		return R.layout.activity_open_shop;
	}

	/**
	 * 获取传值
	 */
	@Override
	public void getIntentData() {
		 Bundle extras = getIntent().getExtras();
		 if(extras != null){
		 syncAliRetail = extras.getInt("SYNCALIRETAIL");
		 entityId = extras.getString("ENTITYID");
		 }
	    }

	@Override
	public void findview() {
		topView = findViewById(R.id.top_view);
		// Hidden by default; showCompleteShopInfoView shows it again for the Ali retail entry.
		topView.setVisibility(View.GONE);
		shopName = (ItemEditText) findViewById(R.id.Item_shopName);
		phoneNum = (ItemEditText) findViewById(R.id.Item_phoneNum);
		activateCode = (ItemEditText) findViewById(R.id.Item_activateCode);
		openShopSubmit = (Button) findViewById(R.id.btn_open_shop_submit);
		aliOpenShop = (TextView)findViewById(R.id.ali_open_shop);

	}

	private void showCompleteShopInfoView(){
		setBackTitle(getString(R.string.open_complete_shop_info));
		topView.setVisibility(View.VISIBLE);
	}
	@Override
	public void initData() {
        setBackTitle("我要开店");

        Boolean result = true;
        shopName.initLabel("店名", "", result, 1);
        shopName.getLblVal().setHint("必填");
        shopName.getLblVal().setHintTextColor(getResources().getColor(R.color.red_normal));
        // The same limit is checked again in checkData, there against the untrimmed value.
        shopName.setMaxLength(SHOPNAME_LENGTH);

        phoneNum.initLabel("手机号码", getResources().getString(R.string.open_shop_phone_memo), result, 2);
        phoneNum.getSaveTag().setVisibility(View.GONE);
        phoneNum.getLblVal().setHint("必填");
        phoneNum.getLblVal().setHintTextColor(getResources().getColor(R.color.red_normal));
        // Only caps input at 11 characters; CheckUtils.isMobile does the format check on submit.
        phoneNum.setMaxLength(11);

        activateCode.initLabel("激活码", getResources().getString(R.string.open_shop_activate_code_memo), result, 2);
        activateCode.getSaveTag().setVisibility(View.GONE);
        activateCode.getLblVal().setHint("必填");
        activateCode.getLblVal().setHintTextColor(getResources().getColor(R.color.red_normal));
        activateCode.setMaxLength(ACTIVATECODE_LENGTH);
        
        activationCodeVo = new ActivationCodeVo();
        
        // For the Ali retail entry, this hides the link that opens AliRetailWebViewActivity.
        if (syncAliRetail == 1) {
            showCompleteShopInfoView();
            aliOpenShop.setVisibility(View.GONE);
        }
        
	}

	@Override
	public void addListener() {

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the login screen without finishing this one, so this form stays on the
                // back stack.
                Intent intent = new Intent(OpenShopActivity.this, LoginActivity.class);
                OpenShopActivity.this.startActivity(intent);
            }
        });

        // 激活码每四位插入一个空格
        activateCode.getLblVal().addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            // These are the text lengths before and after an edit. If they are equal, the edit is
            // treated as needing no reformat.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set in onTextChanged when a reformat is due. It also guards against re-entry:
            // setText in afterTextChanged fires this watcher again, and the nested onTextChanged
            // sees true, clears it and returns.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            // Cleared in beforeTextChanged and refilled in onTextChanged, so it holds only the
            // text after the latest edit.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit. It is compared with the spaces after
            // reformatting to decide how far the cursor moves.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                            int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips the reformat in three cases: the length did not change, there are at most
                // 3 characters so nothing can be grouped yet, or this is the nested call caused by
                // the watcher's own setText.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                                            // The cursor position must be read before the text is
                                            // rewritten.
                                            location = activateCode.getLblVal().getSelectionEnd();
                                            int index = 0;
                                            // Strips every space first, so grouping starts from
                                            // the raw characters wherever the user typed or
                                            // deleted.
                                            while (index < buffer.length()) {
                                                if (buffer.charAt(index) == ' ') {
                                                    buffer.deleteCharAt(index);
                                                } else {
                                                    index++;
                                                }
                                            }

                                            index = 0;
                                            int konggeNumberC = 0;
                                            // Example: "12345" gets a space at index 4 and becomes
                                            // "1234 5". The index++ then lands on '5', so the next
                                            // space goes at index 9. Text of exactly 4 characters
                                            // gets no trailing space, because the loop ends before
                                            // reaching index 4.
                                            while (index < buffer.length()) {
                                                if (index % 5 == 4) {
                                                    buffer.insert(index, ' ');
                                                    konggeNumberC++;
                                                }
                                                index++;
                                            }

                                            // Example: typing the 5th character leaves the cursor
                                            // at 5, with B = 0 and C = 1, so it moves to 6, after
                                            // the new space. Fewer spaces never move it back. The
                                            // clamp below handles overshoot: deleting "5" from
                                            // "1234 5" leaves "1234 ", which reformats to "1234",
                                            // and cursor 5 is clamped to 4.
                                            if (konggeNumberC > konggeNumberB) {
                                                location += (konggeNumberC - konggeNumberB);
                                            }

                                            tempChar = new char[buffer.length()];
                                            buffer.getChars(0, buffer.length(), tempChar, 0);
                                            String str = buffer.toString();
                                            if (location > str.length()) {
                                                location = str.length();
                                            } else if (location < 0) {
                                                location = 0;
                                            }

                                            // setText triggers the watcher again; isChanged is
                                            // still true here, so the nested pass does nothing.
                                            activateCode.getLblVal().setText(str);
                                            // Reapplies the computed cursor position after the
                                            // text was replaced.
                                            Selection.setSelection(activateCode.getLblVal().getText(), location);
                                            isChanged = false;
                                        }
                            }
                        });
        openShopSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkData()) {
                    if(activationCodeVo != null) {
                        activationCodeVo.setShopName(shopName.getCurrVal().trim());
                        activationCodeVo.setMobile(phoneNum.getCurrVal().trim());
                        // Spaces are removed, so the 19-character display value is sent as 16
                        // characters.
                        activationCodeVo.setCode(activateCode.getCurrVal().toString().replace(" ", ""));
                    }
                    setShopInfo();
                }
            }
        });
        
        aliOpenShop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OpenShopActivity.this, AliRetailWebViewActivity.class);
				startActivity(intent);
			}
		});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Enter key so it does nothing on this screen; every other key gets default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验数据
     */
    private boolean checkData() {

        // Checks run in the order name, phone, code, network, and stop at the first failure with a
        // single ErrDialog. A missing view or a null value is reported the same way as an empty
        // field.
        if(shopName != null && shopName.getCurrVal() != null) {

            if (isEmptyString(shopName.getCurrVal().trim())) {

                new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_shopname_tip1)).show();

                return false;
            } else if (shopName.getCurrVal().length() > SHOPNAME_LENGTH) {

                new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_shopname_tip2)).show();

                return false;
            } else if (CheckUtils.containsEmoji(shopName.getCurrVal())) {
                new ErrDialog(OpenShopActivity.this, "店名暂时不支持表情符号，请重新输入！").show();

                return false;
            }

            if(phoneNum != null && phoneNum.getCurrVal() != null) {

                if (isEmptyString(phoneNum.getCurrVal().trim())) {

                    new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_phone_tip1)).show();

                    return false;
                } else if (!CheckUtils.isMobile(phoneNum.getCurrVal())) {

                    new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_phone_tip2)).show();
                    return false;
                }

                if (activateCode != null && activateCode.getCurrVal() != null) {

                    if (isEmptyString(activateCode.getCurrVal().trim())) {

                        new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_activatecode_tip)).show();

                        return false;
                    } else if (activateCode.getCurrVal().length() != ACTIVATECODE_LENGTH) {

                        new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_activatecode_tip1)).show();

                        return false;
                    }

                    if (!CheckUtils.isNetworkAvailable(OpenShopActivity.this)) {

                        new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_network_error)).show();

                        return false;
                    }

                } else {
                    new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_activatecode_tip)).show();

                    return false;
                }

            } else {
                new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_phone_tip1)).show();

                return false;
            }
        } else {
            new ErrDialog(OpenShopActivity.this, getString(R.string.open_shop_shopname_tip1)).show();

            return false;
        }
        return true;
    }
    
    private void setShopInfo() {
        RequestParameter requestParameter = new RequestParameter(true);
        if(activationCodeVo != null) {
            requestParameter.setParam("shopName",activationCodeVo.getShopName());
            requestParameter.setParam("telephone",activationCodeVo.getMobile());
            requestParameter.setParam("code",activationCodeVo.getCode());
            // requestType is "2" for the Ali retail entry and "1" otherwise.
            if (syncAliRetail ==1) {
                // 阿里零售老用户入口
                requestParameter.setParam("requestType","2");
            } else {
                requestParameter.setParam("requestType","1");
            }
            requestParameter.setUrl(Constants.SELFSETSHOP_SAVE);
        } else {
            openShopFail(getString(R.string.openshopfail));
        }
        // The response is parsed into SetShopInfoVo.
        asyncHttpPost =new AsyncHttpPost(this, requestParameter, SetShopInfoVo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                SetShopInfoVo setShopInfoVo = (SetShopInfoVo)data;
                // With a null response, the user stays on the form and no message is shown.
                if(setShopInfoVo != null) {
                    activationCodeVo = setShopInfoVo.getActivationCodeVo();
                    Bundle bundle = new Bundle();
                    // These keys match the ones OpenShopSuccessActivity.getIntentData reads.
                    bundle.putSerializable("ActivationCodeVo", activationCodeVo); 
                    bundle.putString("ENTITYID", entityId);
                    Intent intent = new Intent(OpenShopActivity.this, OpenShopSuccessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here means going back from the success screen does not return to
                    // this form.
                    finish();
                }
            }
            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();

    }
    
    /**
     *  提交失败
     */
    private void openShopFail(String msg){
        new ErrDialog(OpenShopActivity.this, msg).show();
    }
}
