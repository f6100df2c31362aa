/*
 * Drives one server-list request. It shows the view's loading state, starts an async task with the
 * user name, and in either callback hides loading before passing a possibly null PlatformConfigVo
 * to getServerListSuccess. A reply that parses is stored in SharedPreferences under
 * YOYO_CONFIG_KEY. A failed request falls back to that stored text.
 */
package com.ralsalor.retail.member.quicklogin.yoyologin;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.quicklogin.ServerConstants;
import com.ralsalor.retail.member.quicklogin.ShareUtils;
import com.ralsalor.retail.member.quicklogin.vo.PlatformConfigVo;

/**
 * Loads the servers a user may quick-login to from the config service. The last list received is
 * kept, and shown when the service cannot be reached.
 */
public class QuickLoginPresenter {

    private Activity activity;
    private IQueryServerList.View view;

    public QuickLoginPresenter(Activity activity, FragmentManager fragmentManager, IQueryServerList.View view) {
        this.activity = activity;
        this.view = view;
    }

    public void getYoYoServerList(String userName) {
        final SharedPreferences sp = ShareUtils.getSP(activity);
        RequestParms parms = new RequestParms();
        parms.put("userName", userName);
        view.showLoding();
        new WeiXinPayAsyncTask(ServerConstants.YOYO_SERVER_LIST_URL, parms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                view.dismissLoading();
                // A reply that does not parse is not stored, so it cannot overwrite the last good
                // copy. The view then gets null rather than the cached list.
                PlatformConfigVo config = parse(result);
                if (config != null) {
                    ShareUtils.updateValue(sp, ServerConstants.YOYO_CONFIG_KEY, result);
                }
                view.getServerListSuccess(config);
            }

            @Override
            public void onFail(Exception e) {
                view.dismissLoading();
                view.getServerListSuccess(parse(ShareUtils.getValue(sp, ServerConstants.YOYO_CONFIG_KEY)));
            }
        }).execute();
    }

    /**
     * Returns null for null input or for any parse Exception, so callers check one failure value
     * instead of catching exceptions.
     */
    private static PlatformConfigVo parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, PlatformConfigVo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
