/*
 * Runs the launch screen: it reads the installed version, asks the server about upgrades when the
 * device is online, and then logs in in the background with saved credentials before opening the
 * next screen. The upgrade check parses the reply into appUpdateInfoVo, which the dialog
 * callbacks, the local-package prompt, startDownload and onResume all read later, so it must be
 * set before any of them act. Nearly every path ends in one of three places: autoLogin, finish, or
 * an update download or install. AutoLoginTask then picks the next activity from the login result
 * and closes this one.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.util.DialogUpdateUtils;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.mobile.cashupdate.CashUpdateManager;
import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.cashupdate.common.CashUpdateCommon;
import com.ralsalor.mobile.cashupdate.service.CashUpdateDialogService;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AppUpdateInfoVo;
import com.ralsalor.retail.member.data.AppVersionVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.ralsalor.retail.member.update.ApkInstallReceiver;
import com.ralsalor.retail.member.update.ApkUpdateUtils;
import com.ralsalor.retail.member.update.DownloadApk;
import com.ralsalor.retail.member.update.FileDownloadManager;
import com.ralsalor.retail.member.update.SpUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Implements IDialogConfirmCallBack so the update dialogs built by DialogUpdateUtils report the
 * user's choice back to dialogCallBack as an event-type string.
 */
public class SplashActivity extends Activity implements IDialogConfirmCallBack {

    /**
     * Created on the first updateProgress call and reused by every later download-progress
     * callback.
     */
    private KProgressHUD mProgressHUD;
    /**
     * Dismissed and cleared by the download listener's hide callback.
     */
    private AlertDialog mDialog;

    /**
     * Filled from the package info in onCreate; sent as app_version and compared with the server's
     * newest version.
     */
    private String version = "";
    private Integer versioncode = 0;
    private AppVersionVo appVersionVo;
    /**
     * Shared update details from the last successful check; null when the check failed, was
     * skipped, or returned no update block.
     */
    private AppUpdateInfoVo appUpdateInfoVo;

    private TextView downloading;
    private ImageView downloading_img;
    /**
     * Compared with DownloadManager.STATUS_RUNNING in isExistNewVersion to refuse starting a
     * second download.
     */
    private int status;
    /**
     * Unregistered in onDestroy only when it is non-null.
     */
    private ApkInstallReceiver apkInstallReceiver;
    /**
     * Set true once an install of a locally found package starts, so onResume can continue to
     * login when the user comes back.
     */
    private boolean isUpdate;

    /**
     * 开启新线程获取最新版本
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        downloading = (TextView) findViewById(R.id.downloading_tx);
        downloading_img = (ImageView) findViewById(R.id.downloading_img);

        appVersionVo = new AppVersionVo();

        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
            versioncode = pi.versionCode;
        } catch (Exception e) {
            // If the package info cannot be read, onCreate stops here: no update check and no
            // login run, and the splash layout stays on screen.
            return;
        }

        // Called before either network path starts, so whatever it sets in Constants is in place
        // for the upgrade query and the login URL.
        Constants.initServerConfig("release");

        // Online: the update check runs, and every outcome except showing the update dialog falls
        // through to autoLogin. Offline: the check is skipped and login starts at once.
        if (NetworkUtils.isConnected(this)) {
            checkAPPUpdate();
        } else {
            autoLogin();
        }
    }

    /**
     * Queries the upgrade endpoint asynchronously with the app code, installed version name and
     * platform type 1; the callback decides between the update dialog and autoLogin.
     */
    private void checkAPPUpdate() {
        RequestParms params = new RequestParms();
        params.setDefaultRetailAPIParams();
        params.put("app_code",Constants.APP_CODE);
        params.put("app_version", version);
        params.put("platform_type", 1);
        WeiXinPayAsyncTask weixinPayTask = new WeiXinPayAsyncTask(
                Constants.QUERY_APP_UPGRADE_VERSION_VALUE,
                params, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("版本更新",String.valueOf(result));
                try {
                    if (result == null) {
                        autoLogin();
                        return;
                    }
                    Gson gson = new Gson();
                    appVersionVo = gson.fromJson(result, AppVersionVo.class);
                    if (null == appVersionVo) {
                        autoLogin();
                        return;
                    }
                    if (null != appVersionVo.getData()) {
                        appUpdateInfoVo = appVersionVo.getData().getAppUpdateInfo();
                        if (null != appUpdateInfoVo) {
                            // Both version names pass through convertversionName and are compared
                            // as integers. For example, converted values 210 against 200 show the
                            // dialog, while equal values go to login. A value that cannot be
                            // parsed throws and is caught below.
                            if (appUpdateInfoVo.getShowUpdateAlert()==1&&Integer.parseInt(DialogUpdateUtils.convertversionName(appUpdateInfoVo.getNewestVersion())) > Integer.parseInt(DialogUpdateUtils.convertversionName(version))) {
                                showUpdateDialog(appUpdateInfoVo);
                            } else {
                                autoLogin();
                            }
                        } else {
                            autoLogin();
                        }
                    } else {
                        autoLogin();
                    }
                } catch (Exception e) {
                    autoLogin();
                }
            }

            @Override
            public void onFail(Exception e) {
                autoLogin();
            }
        });

        weixinPayTask.execute();
    }
    /**
     * Maps the server info to a CashUpdateInfoDO: property 1 when forceUpdate is TRUE, and 2
     * otherwise, including null. CashUpdateManager then calls back one of the listener methods
     * below.
     */
    private void showUpdateDialog(AppUpdateInfoVo appUpdateInfoVo) {
        // Sets the file-provider authority suffix before handlerUpdate, so the downloaded package
        // can later be exposed to the installer through a content URI.
        CashUpdateCommon.setAUTHORITIES(".fileprovider");
        CashUpdateInfoDO cuIDO = new CashUpdateInfoDO();
        if (appUpdateInfoVo.getForceUpdate()!=null&&appUpdateInfoVo.getForceUpdate()) {
            cuIDO.setProperty(1);
        } else {
            cuIDO.setProperty(2);
        }
        cuIDO.setUrl(appUpdateInfoVo.getUrl());
        cuIDO.setContent(appUpdateInfoVo.getMessage());
        cuIDO.setVersion(appUpdateInfoVo.getNewestVersion());
        CashUpdateManager.getInstance().handlerUpdate(SplashActivity.this, cuIDO, cashUpdateDialogListener);
    }
    /**
     * Receives the manager's decision. noUpdate and showNoAdviceUpdateDialog do nothing, while the
     * forced and normal variants show the same confirm dialog.
     */
    private CashUpdateManager.CashUpdateDialogListener cashUpdateDialogListener = new CashUpdateManager.CashUpdateDialogListener() {
        @Override
        public void noUpdate() {
        }

        @Override
        public void showForceUpdateDialog(CashUpdateInfoDO cuIDO) {
            String ok = appUpdateInfoVo.getConfirmButton();
            String cancel = appUpdateInfoVo.getCancelButton();
            // Empty or null button labels from the server are replaced with built-in defaults. The
            // choice returns to dialogCallBack as EVENTYPE_UPDATE_YES or EVENTYPE_UPDATE_NO.
            if ( "".equals(ok) || ok == null ){
                ok = "安装";
            }
            if ("".equals(cancel) || cancel == null){
                cancel = "取消";
            }
            DialogUpdateUtils.showOpInfoCancel(SplashActivity.this, "EVENTYPE_UPDATE_YES", "EVENTYPE_UPDATE_NO", appUpdateInfoVo.getTitle(),
                    appUpdateInfoVo.getMessage(), ok, cancel,SplashActivity.this);
        }

        @Override
        public void showUpdateDialog(CashUpdateInfoDO cuIDO) {
            String ok = appUpdateInfoVo.getConfirmButton();
            String cancel = appUpdateInfoVo.getCancelButton();
            if ( "".equals(ok) || ok == null ){
                ok = "安装";
            }
            if ("".equals(cancel) || cancel == null){
                cancel = "取消";
            }
            DialogUpdateUtils.showOpInfoCancel(SplashActivity.this, "EVENTYPE_UPDATE_YES", "EVENTYPE_UPDATE_NO", appUpdateInfoVo.getTitle(),
                    appUpdateInfoVo.getMessage(), ok, cancel,SplashActivity.this);
        }

        @Override
        public void showNoAdviceUpdateDialog(CashUpdateInfoDO cuIDO) {
        }
    };
    /**
     * Repeats the check from the success path and also requires a non-null newest version and a
     * non-null forceUpdate. It returns true only when it showed the dialog, and false on any
     * exception.
     */
    private boolean update(AppUpdateInfoVo appUpdateInfoVo) {
        try {
            if (null != appUpdateInfoVo && null != appUpdateInfoVo.getNewestVersion() && Integer.parseInt(DialogUpdateUtils.convertversionName(appUpdateInfoVo.getNewestVersion())) > Integer.parseInt(DialogUpdateUtils.convertversionName(version)) && appUpdateInfoVo.getShowUpdateAlert()==1&&appUpdateInfoVo.getForceUpdate() != null) {
                String ok = appUpdateInfoVo.getConfirmButton();
                String cancel = appUpdateInfoVo.getCancelButton();
                if ( "".equals(ok) || ok == null ){
                    ok = "安装";
                }
                if ("".equals(cancel) || cancel == null){
                    cancel = "取消";
                }
                DialogUpdateUtils.showOpInfoCancel(SplashActivity.this, "EVENTYPE_UPDATE_YES", "EVENTYPE_UPDATE_NO", appUpdateInfoVo.getTitle(),
                        appUpdateInfoVo.getMessage(), ok, cancel,this);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    };
    /**
     * 选择更新回调事件
     *
     * @param eventType 事件类型
     * @param objs 附加参数
     */
    @Override
    public void dialogCallBack(String eventType, Object... objs) {
        if (null != eventType) {
            if ("EVENTYPE_UPDATE_YES".equals(eventType)) {
                // Confirming starts the download through CashUpdateManager, which reports its
                // progress to mOnUpdateDialogListener.
                CashUpdateManager.getInstance().startDialogUpdate(this,appUpdateInfoVo.getUrl(),mOnUpdateDialogListener);

            }else if ("EVENTYPE_UPDATE_NO".equals(eventType)) {
                if (appUpdateInfoVo == null) {
                    autoLogin();
                    return;
                }
                // A null forceUpdate counts as optional, so the user continues to login. Declining
                // a forced update closes this screen instead.
                if (!Boolean.TRUE.equals(appUpdateInfoVo.getForceUpdate())) {
                    autoLogin();
                } else {
                    finish();
                }
            }

        }
    }
    /**
     * Bridges the download service to the UI: progress goes to the HUD, and completion launches
     * the installer intent it hands over.
     */
    public CashUpdateDialogService.OnUpdateDialogListener mOnUpdateDialogListener = new CashUpdateDialogService.OnUpdateDialogListener() {
        @Override
        public void show() {
            // Progress starts at 0, which creates and shows the HUD.
            updateProgress(getString(R.string.splash_upgrade_dialog_downloading), 0);
        }

        @Override
        public void update(int progress) {
            updateProgress(getString(R.string.splash_upgrade_dialog_downloading), progress);

        }

        @Override
        public void success(Intent data) {
            Log.e("下载完成","下载完成");

            // From Android N on, the package is shared through a content URI, so the installer
            // needs the read and write grants on the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
             data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

                SplashActivity.this.startActivity(data);

        }


        @Override
        public void hide() {
            // Dismisses only when a dialog exists and clears the reference, so repeated hide calls
            // are harmless.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
    };


    /**
     * The message is a format string that takes the progress value. The first call builds the HUD
     * with maximum 100 and progress 0 and only shows it. Later calls, while it is showing, update
     * the label and the progress. For example, show() creates the HUD, and update(40) then
     * relabels it with 40 and sets progress to 40.
     */
    private void updateProgress(String message, int progress) {

        if (mProgressHUD == null) {
            mProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(String.format(message, progress));

        mProgressHUD.setMaxProgress(100);
        mProgressHUD.setProgress(0);
        }
         if (mProgressHUD.isShowing()) {
            mProgressHUD.setLabel(String.format(message, progress));
        mProgressHUD.setProgress(progress);
        }else{
             mProgressHUD.show();
         }

    }
    /**
     * 检查本地新版本，忽略其中的异常
     */
    private void goUpdateActivity() {
        // Swallows every Throwable, so a failure while checking for a local package cannot crash
        // the splash screen.
        try {
            isExistNewVersion();
        } catch (Throwable e) {
        }
    }
    /**
     * 提示正在下载对话框
     */
    public void showDownloadDialog() {
        downloading_img.setVisibility(View.VISIBLE);
        downloading.setVisibility(View.VISIBLE);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.progress_anim);
        // 使用ImageView显示动画
        downloading_img.startAnimation(hyperspaceJumpAnimation);
    }
    /**
     * 让正在下载对话框消失
     */
    public void dismissDialog() {
        downloading_img.setVisibility(View.GONE);
        downloading.setVisibility(View.GONE);
    }

    /**
     * 判断本地是否有最新版本。有的话直接安装
     */
    private void isExistNewVersion(){
        // Looks up a download id stored under "downloadId" plus the newest version, with -1 when
        // none exists. If that id resolves to a URI, the user is asked to install it. Otherwise a
        // new download starts, unless one is already marked running.
        SpUtils spUtils = SpUtils.getInstance(this);
        if (appUpdateInfoVo == null) {
            autoLogin();
            return;
        }
        long downloadId = spUtils.getLong("downloadId" + appUpdateInfoVo.getNewestVersion(), -1);
        final Uri uri = FileDownloadManager.getInstance(this).getDownloadUri(downloadId);
        final String path = FileDownloadManager.getInstance(this).getDownloadPath(downloadId);
        if (null != uri) {
            DialogUtils.showOpInfoCancel(SplashActivity.this, getString(R.string.install), getString(R.string.cancel), "本地发现新版本(" + appUpdateInfoVo.getNewestVersion() + ")，是否安装？", getString(R.string.install),
                    getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String eventType, Object... objs) {
                            if (null != eventType) {
                                // The event types here are the localized install and cancel labels
                                // themselves, passed in as the dialog's event names.
                                if (getString(R.string.install).equals(eventType)) {
                                    // Set before the installer opens, so returning to this
                                    // activity runs onResume's login for an optional update.
                                    isUpdate = true;
                                    ApkUpdateUtils.startInstall(SplashActivity.this, uri, path);
                                } else if (getString(R.string.cancel).equals(eventType)) {
                                    // With no update info, cancelling does nothing further.
                                    if (appUpdateInfoVo == null) {
                                        return;
                                    }
                                    if (!appUpdateInfoVo.getForceUpdate()) {
                                        //自动登陆
                                        autoLogin();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                        }
                    }
            );
        } else {
            if (status == DownloadManager.STATUS_RUNNING) {
                new ErrDialog(this, "新版本已经在下载！").show();
                return;
            }
            // Shows the spinning "downloading" views on the splash layout before the download
            // begins.
            showDownloadDialog();
            startDownload();
        }
    }

    /**
     * Returns 0 when no download id has been stored for the newest version; otherwise it returns
     * the status FileDownloadManager reports for that id.
     */
    private int getDownLoadStatus() {
        long downLoadId = SpUtils.getInstance(this).getLong("downloadId" + appUpdateInfoVo.getNewestVersion(), -1);
        int stats = 0;
        if (downLoadId != -1) {
            stats = FileDownloadManager.getInstance(this).getDownloadStatus(downLoadId);
        }
        return stats;
    }

    /**
     * 开始下载最新的版本
     */
    private void startDownload () {

        // An optional update downloads in the background while login goes ahead. A forced update
        // keeps the user on the splash screen.
        if (null != appUpdateInfoVo) {
            new DownloadApk(this, appUpdateInfoVo).download();
            // 判断是否是强制升级,不是强制升级自动登陆
            if (!appUpdateInfoVo.getForceUpdate()) {
                autoLogin();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session calls are paired here and in onPause.
        MobclickAgent.onResume(this);

        /**
         * isUpdate 代表是否已发起安装
         */
        if (isUpdate) {
            if (!appUpdateInfoVo.getForceUpdate()) {
                //自动登陆
                autoLogin();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apkInstallReceiver != null) {
            unregisterReceiver(apkInstallReceiver);
        }
    }

    /**
     * 自动登陆
     */
    private void autoLogin(){
        // Reads the saved credentials, defaulting to empty strings, and upper-cases them with the
        // default locale. They are passed in the order shop code, user name, password, auto-login
        // flag, which AutoLoginTask reads as params 0 to 3.
        SharedPreferences prefs = getSharedPreferences(
                "RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
        String userName = prefs.getString(
                "PREF_USER_NAME", "")
                .toUpperCase(Locale.getDefault());
        String password = prefs.getString(
                "PREF_PASSWORD", "")
                .toUpperCase(Locale.getDefault());
        String entityCode = prefs.getString(
                "PREF_SHOP_CODE", "")
                .toUpperCase(Locale.getDefault());
        String logout = prefs.getString(
                "PREF_AUTO_LOGIN", "");

        new AutoLoginTask().execute(entityCode, userName, password, logout);
    }

    /**
     * Logs in off the main thread. resultData is written in doInBackground and read in
     * onPostExecute on the UI thread, and it stays null whenever the request is skipped.
     */
    class AutoLoginTask extends AsyncTask<String, Void, Void> {
        LoginResult resultData;

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Keeps the splash visible at least about half a second, even when no request is
                // made.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // An empty auto-login flag skips the request, so onPostExecute sees null and opens
            // LoginActivity.
            if (CommonUtils.isEmpty(params[3])) {
                return null;
            } else {
                // Any empty credential skips the request in the same way.
                if (CommonUtils.isEmpty(params[0])
                        || CommonUtils.isEmpty(params[1])
                        || CommonUtils.isEmpty(params[2])) {
                    return null;
                }

                JSONAccessorHeader helper = new JSONAccessorHeader(
                        SplashActivity.this);
                LoginRequestData dataRequest = new LoginRequestData();
                dataRequest.setEntityCode(params[0]);
                dataRequest.setUsername(params[1]);
                // The password is sent as its MD5 digest, and generateSign runs after every field
                // is set.
                dataRequest.setPassword(CommonUtils.MD5(params[2]));
                dataRequest.generateSign();

                String url = Constants.BASE_URL + "login";
                String jsonRequest = new Gson().toJson(dataRequest);
                // Posts the JSON body with the shared headers and parses the reply into
                // LoginResult.
                resultData = helper.execute(url, jsonRequest, Constants.HEADER, LoginResult.class);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void e) {
            Intent intent = new Intent();
            // Routing works like this. A null result or a non-success code opens LoginActivity. On
            // success with an application object, the session data is stored. Then isNeedAddInfo
            // equal to 1 opens the guide action, shopBindFlg false opens LoginActivity with
            // bigcompanion 1, and anything else opens the main retail action.
            if (resultData != null) {
                if ("success".equals(resultData.getReturnCode()) && null != BaseActivity.mApplication) {
                    Log.e("resultData",resultData.toString());
                    if (resultData.getUser() != null) {
                        LoginInfoHelper.getInstance().setLoginResult(resultData);
                    }
                    BaseActivity.mApplication.setmUserInfo(resultData.getUser());
                    BaseActivity.mApplication.setmShopInfo(resultData.getShop());
                    BaseActivity.mApplication.setmOrganizationInfo(resultData.getOrganization());
                    BaseActivity.mApplication.setmSessionId(resultData.getJsessionId());
                    if (resultData.getEntityModel() != null) {
                        BaseActivity.mApplication.setmEntityModel(resultData.getEntityModel());
                    }
                    if (null != resultData.getCompanionId()) {
                        BaseActivity.mApplication.setmCompanionId(resultData.getCompanionId());
                    } else {
                        // -1 marks that the login returned no companion id.
                        BaseActivity.mApplication.setmCompanionId(-1);
                    }
                    RetailApplication.token = resultData.getToken();
                    if ((resultData.getIsNeedAddInfo() != null && resultData.getIsNeedAddInfo() == 1)) {
                        intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.ShopGuideActivity");
                    } else if (resultData.getShopBindFlg() != null
                            && !resultData.getShopBindFlg()) {
                        intent.putExtra("bigcompanion", 1);
                        intent.setClass(SplashActivity.this, LoginActivity.class);
                    } else {
                        SharedPreferences.Editor editor = getSharedPreferences(
                                "RETAIL_PREFERENCE_KEY",
                                MODE_PRIVATE).edit();
                        // commit writes synchronously, so the flag is saved before the next
                        // activity starts.
                        editor.putInt("NEXT_UPDATE", 1);
                        editor.commit();
                        intent.setAction("com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity");
                    }

                } else {
                    intent.setClass(SplashActivity.this, LoginActivity.class);
                }
            } else {
                intent.setClass(SplashActivity.this, LoginActivity.class);
            }
            // Finishing right after starting the next screen removes the splash screen from the
            // back stack.
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        }
    }
}
