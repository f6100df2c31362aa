/*
 * Runs the sign-in screen, where a shop code, user name and password are entered, checked and sent
 * to the server's login endpoint. onCreate wires the views through findviews and fills the fields,
 * either from an "OpenShop" bundle in the launching intent or from saved preferences. It also
 * listens for unread-count broadcasts that drive a badge on the customer-service icon. A login
 * click, or the auto-login callback, runs beginLogin, which validates input, builds a signed JSON
 * body into the shared paramString field and starts LoginTask. LoginTask posts that body off the
 * main thread; on success it fills the application object, saves the credentials and opens the
 * next screen by intent action.
 */
package com.ralsalor.retail.member.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.view.BadgeView;
import com.ralsalor.retail.common.customer_service.CustomerServiceManager;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.ralsalor.retail.member.quicklogin.firelogin.ICheckOutLogin;
import com.google.gson.Gson;
import com.sobot.chat.SobotApi;
import com.sobot.chat.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 登录界面
 */
public class LoginActivity extends TitleActivity implements OnTouchListener {
    /**
     * The three clear icons sit beside the shop, user and password fields and are shown only while
     * their field has focus and text; mOpenShop and mHelpCusomter launch other screens.
     */
    private ImageView mShopClear, mUserNameClear, mPasswordClaear, mOpenShop, mHelpCusomter;
    private TextView appVer;
    private Button mLogin;
    private EditText mShop, mUserName, mPassword;
    /**
     * JSON request body written by beginLogin and read by LoginTask.doInBackground, so it must be
     * set before the task is executed.
     */
    private String paramString;
    /**
     * Filled from the package version name in onCreate; stays null if that lookup throws.
     */
    private String version = null;
    private BadgeView badgeViewCustomer;
    private MyReceiver messageReceiver;
    /**
     * Screen size in pixels, captured in onCreate and used by onTouch as the bounds a dragged view
     * may not leave.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Last raw pointer position, refreshed on each down and move so every move is applied as a
     * delta from the previous one.
     */
    private int lastX;
    private int lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // The screen size is read before any drag can happen, since onTouch clamps against these
        // values.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Must run before the code below, which uses appVer, mHelpCusomter, mShop and the other
        // fields that findviews looks up.
        findviews();

        // Starts a service by action; setting this app's own package limits the match to
        // components inside it.
        Intent requestIntent = new Intent();
        requestIntent.setAction("com.android.service.ProtocolService");
        requestIntent.setPackage(getPackageName());
        startService(requestIntent);

        // If the version lookup fails the exception is only printed and appVer keeps its layout
        // text.
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(), 0);
            version = pinfo.versionName;
            appVer.setText(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver field is created before registerReceiver() because registration passes it;
        // onDestroy unregisters the same instance.
        messageReceiver = new MyReceiver();
        registerReceiver();

        mHelpCusomter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceManager.instance.start(LoginActivity.this);
            }
        });

        // Values from the opener prefill the fields; each key is applied only when present, so a
        // missing key leaves that field empty.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("OpenShop");
        if (bundle != null) {
            if (bundle.getString("ShopCode") != null)
                mShop.setText(bundle.getString("ShopCode"));
            if (bundle.getString("Name") != null)
                mUserName.setText(bundle.getString("Name"));
            if (bundle.getString("Password") != null)
                mPassword.setText(bundle.getString("Password"));
        }
        // Saved credentials are loaded only when no bundle came in; a bundle with none of the
        // three keys leaves all fields blank.
        if (bundle == null)
            checkLocalData();
        // The extra defaults to 0 when absent, and only the exact value 1 shows the error dialog.
        int bigcompanion = getIntent().getIntExtra("bigcompanion", 0);
        if (bigcompanion == 1) {
            String title = getString(R.string.UM_MSG_000003);
            new ErrDialog(LoginActivity.this, title, 1).show();
        }

        // Registers the auto-login callback with the base class, which decides when checkoutLogin
        // is invoked.
        setItemClickListener(mICheckOutLogin);
    }

    /**
     * 自动登录
     */
    ICheckOutLogin mICheckOutLogin = new ICheckOutLogin() {
        // checkLocalData runs first so beginLogin validates and sends the stored values rather
        // than whatever is currently typed.
        public void checkoutLogin() {
            checkLocalData();
            beginLogin();
        }
    };

    /**
     * 客服功能封装
     */
    private void customerTag(int unreadCount) {
        // Counts 1 to 9 appear as digits, 10 or more as "...", and zero or less hides the badge;
        // for example 12 shows "..." and 3 shows "3".
        if (unreadCount > 0) {
            if (unreadCount >= 10) {
                badgeViewCustomer.setText("...");
            } else {
                badgeViewCustomer.setText(String.valueOf(unreadCount));
            }
            badgeViewCustomer.show();
        } else {
            badgeViewCustomer.hide();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Drags the touched view with the finger: on down the raw screen point is remembered, on
        // each move the view's box is shifted by the raw delta. For example, with the finger
        // moving 30 pixels right, a view at left 100, right 180 moves to 130, 210.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int disX = (int) event.getRawX() - lastX;
                int disY = (int) event.getRawY() - lastY;
                int destLeft = v.getLeft() + disX;
                int destTop = v.getTop() + disY;
                int destRight = v.getRight() + disX;
                int destBottom = v.getBottom() + disY;

                // 设置不能出界
                if (destLeft < 0) {
                    destLeft = 0;
                    destRight = destLeft + v.getWidth();
                }

                // With screenWidth 1080 and width 80, a destRight of 1100 becomes right 1080, left
                // 1000.
                if (destRight > screenWidth) {
                    destRight = screenWidth;
                    destLeft = destRight - v.getWidth();
                }

                if (destTop < 0) {
                    destTop = 0;
                    destBottom = destTop + v.getHeight();
                }

                if (destBottom > screenHeight) {
                    destBottom = screenHeight;
                    destTop = destBottom - v.getHeight();
                }

                // The reference point is updated only after the view moves, so the next move
                // measures from here.
                v.layout(destLeft, destTop, destRight, destBottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the drag logic.
        return false;
    }


    /**
     * Every broadcast with this action updates the badge through MyReceiver while the activity is
     * alive.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast");
        registerReceiver(messageReceiver, filter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as 0, which hides the badge.
            int noReadCount = intent.getIntExtra("noReadCount", 0);
            LoginActivity.this.customerTag(noReadCount);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
        // Re-reads the stored unread count each time the screen returns, so the badge is correct
        // without waiting for a broadcast.
        int unreadCount = SobotApi.getUnreadMsg(this);
        customerTag(unreadCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(messageReceiver);
    }

    private void findviews() {
        setTitleRes(R.string.login_title);
        // The help button opens the help screen with the "loginMsg" key and the current title.
        setRightBtn(R.drawable.help).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, HelpInfoActivity.class);
                intent.putExtra("helps", "loginMsg");
                intent.putExtra("title", getTitleText());
                startActivity(intent);
            }
        });

        mShop = findViewById(R.id.edit_shop_num);
        mUserName = findViewById(R.id.edit_user_name);
        mPassword = findViewById(R.id.edit_pass);
        mShopClear = findViewById(R.id.edit_shop_num_clear);
        mUserNameClear = findViewById(R.id.edit_user_name_clear);
        mPasswordClaear = findViewById(R.id.edit_pass_clear1);
        mLogin = findViewById(R.id.loigin_button);
        mOpenShop = findViewById(R.id.image_open_shop);
        appVer = findViewById(R.id.lastver_tv);
        mHelpCusomter = findViewById(R.id.help_cusomter2);
        // One watcher is shared by all three fields and re-evaluates every field on any edit, so
        // it does not matter which one changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mShop.getText().length() > 0 && mShop.isFocused()) {
                    mShopClear.setVisibility(View.VISIBLE);
                } else {
                    mShopClear.setVisibility(View.INVISIBLE);
                }
                if (mUserName.getText().length() > 0 && mUserName.isFocused()) {
                    mUserNameClear.setVisibility(View.VISIBLE);
                } else {
                    mUserNameClear.setVisibility(View.INVISIBLE);
                }
                if (mPassword.getText().length() > 0 && mPassword.isFocused()) {
                    mPasswordClaear.setVisibility(View.VISIBLE);
                } else {
                    mPasswordClaear.setVisibility(View.INVISIBLE);
                }
                // Login becomes clickable only when all three fields are non-empty; format checks
                // happen later in checkSaveInput.
                if (mShop.getText().length() > 0 && mUserName.getText().length() > 0
                        && mPassword.getText().length() > 0) {
                    mLogin.setBackgroundResource(R.drawable.login_btn_press);
                    mLogin.setClickable(true);
                } else {
                    mLogin.setBackgroundResource(R.drawable.login_btn);
                    mLogin.setClickable(false);
                }
            }
        };

        mShop.addTextChangedListener(watcher);
        mUserName.addTextChangedListener(watcher);
        mPassword.addTextChangedListener(watcher);

        // Focus listeners cover focus moving between fields without any text change, which the
        // watcher would not see.
        mShop.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus && mShop.getText().length() > 0) {
                    mShopClear.setVisibility(View.VISIBLE);
                } else {
                    mShopClear.setVisibility(View.INVISIBLE);
                }

            }
        });

        mUserName.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mUserName.getText().length() > 0) {
                    mUserNameClear.setVisibility(View.VISIBLE);
                } else {
                    mUserNameClear.setVisibility(View.INVISIBLE);
                }

            }
        });
        mPassword.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mPassword.getText().length() > 0) {
                    mPasswordClaear.setVisibility(View.VISIBLE);
                } else {
                    mPasswordClaear.setVisibility(View.INVISIBLE);
                }

            }
        });

        mShopClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the text fires the watcher, which hides this icon and disables the
                // login button.
                mShop.setText("");
            }
        });
        mUserNameClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mUserName.setText("");
            }
        });
        mPasswordClaear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPassword.setText("");
            }
        });
        mOpenShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target screen is resolved by intent action, not by class.
                intent.setAction("com.ralsalor.retail.app.manage.activity.openshop.OpenShopActivity");
                startActivity(intent);
            }
        });

        mLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                beginLogin();
            }
        });
        // Starts disabled; setText calls later in onCreate, from the bundle or saved preferences,
        // fire the watcher and can enable it.
        mLogin.setClickable(false);

        // The badge is attached to the customer-service icon and is shown or hidden only by
        // customerTag.
        badgeViewCustomer = new BadgeView(this, mHelpCusomter);
        badgeViewCustomer.setTextSize(10);
        badgeViewCustomer.setTextColor(Color.WHITE);
        badgeViewCustomer.setBadgeBackgroundColor(Color.RED);
        badgeViewCustomer.setBadgePosition(2);
        badgeViewCustomer.setBadgeMargin(1, 1);
    }

    /**
     * Performs one login request: a loading dialog before it, the network call on a background
     * thread, and result handling back on the main thread.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null if the accessor returns nothing, which onPostExecute treats as a failure with
         * an empty message.
         */
        LoginResult resultData;
        LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new LoadingDialog(LoginActivity.this);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            String uri = Constants.BASE_URL + "login";
            JSONAccessorHeader jsonAccessor = new JSONAccessorHeader(LoginActivity.this);
            // Reads paramString here on the background thread; beginLogin sets it before execute.
            resultData = jsonAccessor.execute(uri, paramString, Constants.HEADER, LoginResult.class);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed first so the dialog closes on every outcome below.
            progressDialog.dismiss();

            if (resultData != null) {
                // Success needs the return code "success" and a non-null mApplication; any other
                // response shows the server's exception code.
                if ("success".equals(resultData.getReturnCode()) && mApplication != null) {
                    LoginInfoHelper.getInstance().setLoginResult(resultData);
                    mApplication.setmUserInfo(resultData.getUser());
                    mApplication.setmShopInfo(resultData.getShop());
                    mApplication.setmOrganizationInfo(resultData.getOrganization());
                    mApplication.setmSessionId(resultData.getJsessionId());
                    // The entity model is overwritten only when present, while a missing companion
                    // id is stored as -1.
                    if (resultData.getEntityModel() != null) {
                        mApplication.setmEntityModel(resultData.getEntityModel());
                    }
                    if (resultData.getCompanionId() != null) {
                        mApplication.setmCompanionId(resultData.getCompanionId());
                    } else {
                        mApplication.setmCompanionId(-1);
                    }
                    // 保存登陆成功信息
                    SharedPreferences.Editor editor = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE).edit();
                    // Saves the fields as typed, before the upper-casing and hashing in
                    // beginLogin, so checkLocalData restores exactly what the user entered.
                    editor.putString("PREF_SHOP_CODE", mShop.getText().toString());
                    editor.putString("PREF_PASSWORD", mPassword.getText().toString());
                    editor.putString("PREF_USER_NAME", mUserName.getText().toString());
                    editor.putString("PREF_AUTO_LOGIN", "PREF_AUTO_LOGIN");
                    editor.putInt("NEXT_UPDATE", 1);
                    // The token is stored in a static field on the application class.
                    RetailApplication.token = resultData.getToken();
                    // commit writes synchronously, so the values are on disk before the next
                    // screen starts.
                    editor.commit();

                    // Only an explicit false bind flag shows the dialog and keeps this screen
                    // open; null is treated like true.
                    if (resultData.getShopBindFlg() != null && !resultData.getShopBindFlg()) {
                        String title = getString(R.string.UM_MSG_000003);
                        new ErrDialog(LoginActivity.this, title, 1).show();
                    } else {

                        // An add-info value of exactly 1 opens the guide screen; anything else,
                        // including null, clears the stored unread count, exits the chat session
                        // and opens the main screen. Both paths finish this activity so Back does
                        // not return here.
                        if (resultData.getIsNeedAddInfo() != null && resultData.getIsNeedAddInfo() == 1) { //引导页
                            Intent intent = new Intent();
                            intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.ShopGuideActivity");
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else {//进入首页时，隐藏首页未读消息
                            SharedPreferencesUtil.removeKey(LoginActivity.this, "sobot_unread_count");
                            SobotApi.exitSobotChat(LoginActivity.this);
                            Intent intent = new Intent();
                            intent.setAction("com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity");
                            startActivity(intent);
                            LoginActivity.this.finish();
                        }
                    }

                } else {
                    // The exception code from the response is used directly as the dialog text.
                    String title = resultData.getExceptionCode();
                    new ErrDialog(LoginActivity.this, title).show();
                }
            } else {
                // A null response shows the error dialog with an empty title.
                String title = "";
                new ErrDialog(LoginActivity.this, title).show();
            }
            super.onPostExecute(result);
        }

    }

    /**
     * 开始登录
     */
    private void beginLogin() {
        // Nothing is sent unless checkSaveInput passes. The password is upper-cased with the
        // default locale and then hashed by CommonUtils.MD5, while the shop code and user name are
        // only upper-cased; for example "shop01" is sent as "SHOP01". generateSign is called only
        // after all three fields are set.
        if (checkSaveInput()) {
            LoginRequestData loginReq = new LoginRequestData();
            loginReq.setPassword(CommonUtils.MD5(mPassword.getText().toString().toUpperCase(Locale.getDefault())));
            loginReq.setEntityCode(mShop.getText().toString().toUpperCase(Locale.getDefault()));
            loginReq.setUsername(mUserName.getText().toString().toUpperCase(Locale.getDefault()));
            loginReq.generateSign();
            Gson gson = new Gson();
            paramString = gson.toJson(loginReq);
            // A new task is built each time because an AsyncTask instance can be executed only
            // once.
            LoginTask task = new LoginTask();
            task.execute();
        }
    }

    /**
     * Missing keys yield empty strings, and each setText fires the watcher, which updates the
     * clear icons and the login button.
     */
    private void checkLocalData() {
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        mShop.setText(preferences.getString("PREF_SHOP_CODE", ""));
        mUserName.setText(preferences.getString("PREF_USER_NAME", ""));
        mPassword.setText(preferences.getString("PREF_PASSWORD", ""));
        mShop.requestFocus();
    }

    // 保存数据校验
    protected boolean checkSaveInput() {
        // Only the shop code and the password are checked, in that order; the first failure shows
        // a dialog, focuses that field and returns false.
        String shopcode = mShop.getText().toString();
        if (!CommonUtils.checkShopCode(shopcode)) {
            String shopCodeWrong = getString(R.string.shop_code_type_wrong);
            new ErrDialog(LoginActivity.this, shopCodeWrong, 1).show();
            mShop.requestFocus();
            return false;
        }
        String staffPassword = mPassword.getText().toString();
        if (!CommonUtils.checkPassword(staffPassword)) {
            String passwordwrong = getString(R.string.staff_paswd_length_type_wrong);
            new ErrDialog(LoginActivity.this, passwordwrong, 1).show();
            mPassword.requestFocus();
            return false;
        }
        return true;
    }

}
