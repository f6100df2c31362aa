/*
 * Keeps one process-wide LoginResult. It is read lazily from the JSON saved under the ACCOUNT
 * preference key. Each replacement is written back through SPHelper, so the last saved login
 * survives a restart.
 */
package com.ralsalor.retail.member;

import com.ralsalor.retail.member.netData.LoginResult;
import com.ralsalor.retail.member.util.GsonUtils;
import com.ralsalor.retail.member.util.SPHelper;
import com.ralsalor.util.Utils;

public class LoginInfoHelper {

    private static final String FIELD_ACCOUNT = "ACCOUNT";
    private static LoginInfoHelper loginInfoHelper = new LoginInfoHelper();

    private LoginResult loginResult;

    public static LoginInfoHelper getInstance() {
        return loginInfoHelper;
    }

    public LoginResult getLoginResult() {
        if (null == loginResult) {
            init();
        }
        return loginResult;
    }

    private void init() {
        // With nothing stored, the default "{}" makes Gson build a LoginResult with default fields
        // instead of null.
        loginResult = GsonUtils.getGson().fromJson((String) SPHelper.get(Utils.getContext(), FIELD_ACCOUNT, "{}"), LoginResult.class);
    }

    public void setLoginResult(LoginResult loginResult) {
        // Persisted before the field is assigned, so the stored JSON and the cached object agree
        // once this returns.
        SPHelper.put(Utils.getContext(), FIELD_ACCOUNT, GsonUtils.getGson().toJson(loginResult));
        this.loginResult = loginResult;
    }
}
