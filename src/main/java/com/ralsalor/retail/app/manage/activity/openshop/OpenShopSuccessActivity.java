/*
 * Shows the credentials the server returned for the new shop: shop code, admin name, password and
 * a tip built from the mobile number. If an entity ID came in, it also asks AliRetailSyncPresenter
 * to bind it to the new shop's entity ID. Half a second after the listeners are set, a handler
 * message triggers a screenshot saved to the camera path and announced to the media scanner. Both
 * the close icon and the login button first show one shared confirmation dialog. Confirming after
 * close opens LoginActivity with the credentials. Confirming after login runs LoginTask, which
 * stores the session in the application and preferences and then opens one of two screens.
 */
package com.ralsalor.retail.app.manage.activity.openshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.utils.IOUtils;
import com.ralsalor.retail.app.manage.activity.syncalidata.AliRetailSyncPresenter;
import com.ralsalor.retail.app.manage.activity.syncalidata.IAliRetailSetEntityIdResult;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ActivationCodeVo;
import com.ralsalor.retail.app.manage.util.ScreenShot;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.util.Locale;

public class OpenShopSuccessActivity extends BaseTitleActivity {

    private TextView tvSuccessTip;    // 开店成功提示
    private TextView tvAdminName;     // 管理员名称
    private TextView tvShopCode;      // 店铺编码
    private TextView tvAdminPwd;      // 管理密码
    private Button   btnLogin;        // 登录
    private String   paramString;     // 登录请求参数
    /**
     * Starts non-null for the case of no extras, but getSerializable may replace it with null,
     * which is why initData checks it.
     */
    private ActivationCodeVo activationCodeVo = new ActivationCodeVo();
    private AliRetailSyncPresenter mAliRetailSyncPresenter;
    /**
     * When non-empty, it is bound to the new shop's entity ID in initData.
     */
    private String tempEntityId;

    @Override
	public int getBodyLayoutId() {
		return R.layout.activity_open_shop_success;
	}

	/**
	 * 获取传值
	 */
	@Override
	public void getIntentData() {
		 Bundle bundle = getIntent().getExtras();
	        if(bundle != null)
	        {
	            activationCodeVo =(ActivationCodeVo)bundle.getSerializable("ActivationCodeVo"); 
	            this.tempEntityId =  bundle.getString("ENTITYID");
	        }
	    }

	@Override
	public void findview() {
		tvSuccessTip = (TextView) findViewById(R.id.tv_open_shop_success_tip);
		tvAdminName = (TextView) findViewById(R.id.tv_open_shop_admin_name_edit);
		tvShopCode = (TextView) findViewById(R.id.tv_open_shop_shopcode_edit);
		tvAdminPwd = (TextView) findViewById(R.id.tv_open_shop_admin_pwd_edit);
		btnLogin = (Button) findViewById(R.id.btn_login);
	}

	@Override
	public void initData() {
		 setTitleText("开店成功");
	        setTitleLeft("", R.drawable.icon_close);
	        
	        // 用于将门店信息绑定阿里零售的解决方案
	        mAliRetailSyncPresenter = new AliRetailSyncPresenter(OpenShopSuccessActivity.this, mIAliRetailSetEntityIdResult);
	        
	        if(activationCodeVo != null) {
	            if(activationCodeVo.getShopCode() != null) {
	                tvShopCode.setText(activationCodeVo.getShopCode());
	            }
	            if(activationCodeVo.getName() != null) {
	                tvAdminName.setText(activationCodeVo.getName());
	            }
	            if(activationCodeVo.getPassword() != null) {
	                tvAdminPwd.setText(activationCodeVo.getPassword());
	            }
	            if(activationCodeVo.getMobile() != null) {
	                // The mobile number is filled into the format string open_shop_success_tip.
	                tvSuccessTip.setText(String.format(getString(R.string.open_shop_success_tip), activationCodeVo.getMobile()));
	            }
	            
	            // Binds the server-issued entity ID to the one passed in from the previous screen.
	            // The result callback ignores the outcome.
	            if (StringUtils.isNotEmpty(tempEntityId)) {
	            	mAliRetailSyncPresenter.setShopBindEntityId(activationCodeVo.getEntityId(), tempEntityId);
	            }
	        }
	}

	@Override
	public void addListener() {

        // One dialog serves both buttons. Each click sets a new IKnow listener, so the last button
        // clicked decides what confirming does.
        final ErrDialog errDialog = new ErrDialog(OpenShopSuccessActivity.this, getString(R.string.open_shop_tip), 0, 1);
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errDialog.show();
                errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errDialog.dismiss();
                        Intent intent = new Intent(OpenShopSuccessActivity.this, LoginActivity.class);

                        Bundle bundle = new Bundle();
                        // The credentials are bundled under the "OpenShop" extra for
                        // LoginActivity.
                        bundle.putString("ShopCode", activationCodeVo.getShopCode());
                        bundle.putString("Name", activationCodeVo.getName());
                        bundle.putString("Password", activationCodeVo.getPassword());
                        intent.putExtra("OpenShop", bundle);

                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                errDialog.show();

                errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errDialog.dismiss();
                        LoginRequestData loginRequestData = new LoginRequestData();
                        // The password is uppercased with the device's default locale and then
                        // MD5-hashed. The shop code and user name are uppercased the same way, so
                        // the login result can vary with locale for non-ASCII characters.
                        loginRequestData.setPassword(CommonUtils.MD5(activationCodeVo.getPassword().toUpperCase(Locale.getDefault())));
                        loginRequestData.setEntityCode(activationCodeVo.getShopCode().toUpperCase(Locale.getDefault()));
                        loginRequestData.setUsername(activationCodeVo.getName().toUpperCase(Locale.getDefault()));
                        // 添加签名
                        loginRequestData.generateSign();
                        // paramString must be set before LoginTask starts, because doInBackground
                        // reads it.
                        paramString = new Gson().toJson(loginRequestData);
                        new LoginTask().execute();
                    }
                });

            }
        });

        // 延迟截屏保存开店信息
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The background thread only schedules message 100 with a 500 ms delay. The
                // handler is created on the activity's thread, so the screenshot runs there once
                // the layout has had time to draw.
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessageDelayed(msg, 500);
            }
        }).start();
	}

    /**
     * Callback for the entity-ID binding; the result flag is not used.
     */
    IAliRetailSetEntityIdResult mIAliRetailSetEntityIdResult = new IAliRetailSetEntityIdResult() {

		@Override
		public void update(boolean b) {

		}
	};

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if(msg.what == 100)
            {
                try {
                    // Any exception during capture or broadcast is swallowed, so the screen
                    // continues whether or not the image is saved. The broadcast asks the media
                    // scanner to index the new file.
                    File file = new File(IOUtils.getCameraPath(), "开店成功.jpg");
                    ScreenShot.shoot(OpenShopSuccessActivity.this, file);
                    // 发送广播更新文件列表
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    sendBroadcast(scanIntent);
                } catch (Exception e)
                {
                }
            }
            // Returning false leaves the message to Handler's own handleMessage as well.
            return false;
        }
    });
	
    /**
     * 登录
     *
     */
    class LoginTask extends AsyncTask<Void,Void,Void>{

        LoadingDialog progressDialog;
        LoginResult resultData;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new  LoadingDialog(OpenShopSuccessActivity.this);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
        	// The network call runs off the main thread. The result is kept in a field that
        	// onPostExecute reads on the main thread.
        	resultData = new JSONAccessorHeader(OpenShopSuccessActivity.this).execute(
                    Constants.BASE_URL + "login", paramString, Constants.HEADER, LoginResult.class);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            if(resultData != null)
            {
                // Only a return code of "success" counts. A null result or any other code ends in
                // loginFail.
                if("success".equals(resultData.getReturnCode()))
                {
                    LoginInfoHelper.getInstance().setLoginResult(resultData);
                    BaseActivity.mApplication.setmUserInfo(resultData.getUser());
                    BaseActivity.mApplication.setmShopInfo(resultData.getShop());
                    BaseActivity.mApplication.setmOrganizationInfo(resultData.getOrganization());
                    BaseActivity.mApplication.setmSessionId(resultData.getJsessionId());
                    if (resultData.getEntityModel() != null) {
                        BaseActivity.mApplication.setmEntityModel(resultData.getEntityModel());
                    }
                    if(resultData.getCompanionId() != null){
                        BaseActivity.mApplication.setmCompanionId(resultData.getCompanionId());
                    }else{
                        // -1 is stored when the result has no companion ID.
                        BaseActivity.mApplication.setmCompanionId(-1);
                    }



                    // Saves the credentials and an auto-login marker. commit writes synchronously
                    // before the next screen opens.
                    SharedPreferences sp = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("PREF_SHOP_CODE", activationCodeVo.getShopCode());
                    editor.putString("PREF_PASSWORD", activationCodeVo.getPassword());
                    editor.putString("PREF_USER_NAME", activationCodeVo.getName());
                    editor.putString("PREF_AUTO_LOGIN", "PREF_AUTO_LOGIN");
                    editor.putInt("NEXT_UPDATE", 1);
                    RetailApplication.token = resultData.getToken();
                    editor.commit();
                    // An isNeedAddInfo of 1 opens the shop guide; null or any other value opens
                    // the retail detail screen. Both are started by action string, and this screen
                    // finishes either way.
                    if(resultData.getIsNeedAddInfo() != null && resultData.getIsNeedAddInfo() == 1){
                        // 需要补充店铺信息
                        Intent intent = new Intent();
                        intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.ShopGuideActivity");
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent();
                        intent.setAction("com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity");
                        startActivity(intent);
                        finish();
                    }

                }else
                {
                    loginFail();
                }

            } else
            {
                loginFail();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * 登录失败
     */
    private void loginFail()
    {
        new ErrDialog(this,getString(R.string.open_shop_error_login)).show();
    }
}
