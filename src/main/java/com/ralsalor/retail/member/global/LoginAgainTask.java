/*
 * Logs in again in the background with the shop code, user name and password saved in shared
 * preferences. Then, on the UI thread, it either stores the new login result and notifies the
 * listener or shows an error dialog. The reply is kept in resultData between doInBackground and
 * onPostExecute, which AsyncTask runs in that order.
 */
package com.ralsalor.retail.member.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.google.gson.Gson;

public class LoginAgainTask extends AsyncTask<String, Void, Void> {

    private Context context;
    private LoginResult resultData;
    private TokenResultListener listener;

    /**
     * The context must be an Activity, since onPostExecute casts it to one.
     */
    public LoginAgainTask(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {
        JSONAccessorHeader accessor = new JSONAccessorHeader(context);
        LoginRequestData data = new LoginRequestData();
        SharedPreferences pref = context.getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        // Missing preference keys yield empty strings, which are still sent and do not stop the
        // login.
        String corpName = pref.getString("PREF_SHOP_CODE", "");
        String user = pref.getString("PREF_USER_NAME", "");
        String pass = pref.getString("PREF_PASSWORD", "");
        data.setEntityCode(corpName);
        data.setUsername(user);
        // Only the MD5 digest of the saved password is sent.
        data.setPassword(CommonUtils.MD5(pass));
        data.generateSign();
        resultData = accessor.execute(Constants.BASE_URL + "login",
                new Gson().toJson(data), Constants.HEADER, LoginResult.class);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Skips all UI work when the activity is closing, so no dialog is shown on a finishing
        // window.
        if (((Activity) context).isFinishing())
        {
            return;
        }
        if (resultData != null) {
            if ("success".equals(resultData.getReturnCode())) {
                LoginInfoHelper.getInstance().setLoginResult(resultData);
                listener.onSuccessDo();
            } else {
                // The dialog shows the return code itself when present and falls back to the
                // network error text.
                new ErrDialog(
                        context,
                        resultData.getReturnCode() != null ? resultData
                                .getReturnCode() : context
                                .getString(R.string.net_error)).show();
            }
        } else {
            new ErrDialog(context, context.getString(R.string.net_error))
                    .show();
        }
    }

    public interface TokenResultListener {
        void onSuccessDo();
    }
}
