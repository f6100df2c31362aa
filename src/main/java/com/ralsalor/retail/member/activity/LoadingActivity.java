/*
 * Acts as the launch screen: it reads the installed version, may ask a server about an upgrade,
 * then logs in with saved credentials and opens the next screen. When f.isConnected(this) is true,
 * checkAppVersion sends the request. Its callback then shows an upgrade prompt, shows the animated
 * progress views for a download already running, or falls through to startLogin. Prompt answers
 * return through dialogCallBack to handleLocalUpdate, which offers a downloaded package for
 * install, starts a download or shows a message. The fields updateInfo and downloadStatus are set
 * in the version callback and read by these later steps, and the forced-update flag decides
 * whether login goes ahead or the activity finishes.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.widget.dialog.DialogCallback;
import com.ralsalor.retail.member.R;
import com.ralsalor.util.StringUtils;
import com.ralsalor.retail.member.http.HttpTask;
import com.ralsalor.retail.member.http.RequestParams;
import com.ralsalor.retail.member.data.AppUpdateInfoVo;
import com.ralsalor.retail.member.data.AppVersionVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.ralsalor.retail.member.update.ApkInstallReceiver;
import com.ralsalor.retail.member.update.DownloadApk;
import com.ralsalor.retail.member.update.DownloadManagerHelper;
import com.ralsalor.retail.member.update.UpdatePreferences;
import com.google.gson.Gson;
import com.ta.utdid2.a.a.f;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class LoadingActivity extends Activity implements DialogCallback {
    private String versionName = "";
    /**
     * Installed version code. It is compared against the server's newest version after that
     * version is converted and parsed to an int.
     */
    private Integer versionCode = 0;
    private AppVersionVo versionInfo;
    private TextView progressText;
    private ImageView progressImage;
    /**
     * Status returned by queryDownloadStatus, or 0 when no download id is saved. handleLocalUpdate
     * reads it so that a second download is not started while one is running.
     */
    private int downloadStatus;
    /**
     * Registered only once upgrade info has arrived, which is why onDestroy checks it for null
     * before unregistering.
     */
    private ApkInstallReceiver installReceiver;
    private AppUpdateInfoVo updateInfo;
    /**
     * Set only when the user picks install on the local-package dialog. onResume reads it so that
     * returning from the installer continues to login for a non-forced update.
     */
    private boolean installStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        progressText = (TextView) findViewById(R.id.downloading_tx);
        progressImage = (ImageView) findViewById(R.id.downloading_img);
        versionInfo = new AppVersionVo();
        PackageManager pm = LoadingActivity.this.getPackageManager();
        // If the package lookup throws, onCreate returns with only the layout shown, and neither
        // the version check nor login runs.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            return;
        }
        // A false result skips the version request and goes straight to login.
        if (f.isConnected(this)) {
            checkAppVersion();
        } else {
            startLogin();
        }

    }

    private void checkAppVersion() {
        RequestParams params = new RequestParams();
        params.setDefaultRetailAPIParams();
        params.put("app_code", Constants.APP_CODE);
        params.put("app_version", versionName);
        params.put("platform_type", 1);
        new HttpTask("https://boss-api.shop.example/app/v1/query_app_upgrade_version", params, new HttpTask.ResponseCallback() {

            @Override
            public void onSuccess(String obj) {
                // Any exception while parsing or branching falls into the catch below and goes to
                // login, so a malformed response never leaves the screen stuck.
                try {
                    if (obj == null) {
                        startLogin();
                        return;
                    }
                    Gson gson = new Gson();
                    versionInfo = gson.fromJson(obj, AppVersionVo.class);
                    if (versionInfo == null) {
                        startLogin();
                        return;
                    } else if (versionInfo.getData() != null) {
                        updateInfo = versionInfo.getData().getAppUpdateInfo();
                        if (updateInfo != null) {
                            // The receiver is built with the newest version string and listens for
                            // the download-complete broadcast. It is registered before the status
                            // query so that a finishing download is caught.
                            installReceiver = new ApkInstallReceiver(updateInfo.getNewestVersion());
                            IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                            registerReceiver(installReceiver, filter);
                            // Stored in the field because handleLocalUpdate checks it later when
                            // the user confirms.
                            downloadStatus = queryDownloadStatus();
                            // A download already running shows the progress views without a
                            // prompt. A non-forced update then continues to login, while a forced
                            // one stays on this screen.
                            if (downloadStatus == DownloadManager.STATUS_RUNNING) {
                                showDownloadDialog();
                                if (!updateInfo.getForceUpdate()) {
                                    startLogin();
                                }
                                return;
                            } else if (!showUpdatePrompt(updateInfo)) {
                                startLogin();
                            }
                        } else {
                            startLogin();
                        }
                    } else {
                        startLogin();
                    }
                } catch (Exception e) {
                    startLogin();
                }
            }

            @Override
            public void onFail(Exception e) {
                startLogin();
            }
        }).execute();
    }

    private boolean showUpdatePrompt(AppUpdateInfoVo appUpdateInfo) {
        try {
            // The prompt shows only when the converted newest version, parsed as an int, is
            // strictly greater than versionCode and the force flag is present. For example, 120
            // against 119 prompts, but 119 against 119 returns false. A parse failure is caught
            // below and also returns false.
            if (appUpdateInfo != null && appUpdateInfo.getNewestVersion() != null && Integer.parseInt(com.ralsalor.lib.util.DialogUtils.convertversionName(appUpdateInfo.getNewestVersion()))
                    > versionCode && appUpdateInfo.getForceUpdate() != null) {
                String strConfirmBtn = appUpdateInfo.getConfirmButton();
                String strCancelBtn = appUpdateInfo.getCancelButton();
                // A null or empty label from the server falls back to a built-in default.
                if ("".equals(strConfirmBtn) || strConfirmBtn == null) {
                    strConfirmBtn = "安装";
                }
                if ("".equals(strCancelBtn) || strCancelBtn == null) {
                    strCancelBtn = "取消";
                }
                // These two event strings are the ones dialogCallBack matches to tell confirm from
                // cancel.
                com.ralsalor.lib.util.DialogUtils.showOpInfoCancel(this, "EVENTYPE_UPDATE_YES", "EVENTYPE_UPDATE_NO",
                        appUpdateInfo.getTitle(), appUpdateInfo.getMessage(), strConfirmBtn,strCancelBtn,
                        this);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void dialogCallBack(String eventType, Object... msgObj) {
        if (eventType != null) {
            if ("EVENTYPE_UPDATE_YES".equals(eventType)) {
                confirmUpdate();
            } else if ("EVENTYPE_UPDATE_NO".equals(eventType)) {
                // Cancelling leads to login unless the update is forced, in which case the
                // activity finishes and no login happens.
                if (updateInfo == null) {
                    startLogin();
                } else if (!updateInfo.getForceUpdate()) {
                    startLogin();
                } else {
                    finish();
                }
            }
        }
    }

    private void confirmUpdate() {
        // Any Throwable is swallowed here, so a failure leaves this screen as it is, with no login
        // started.
        try {
            handleLocalUpdate();
        } catch (Throwable error) {
        }
    }

    public void showDownloadDialog() {
        progressImage.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
        progressImage.startAnimation(animation);
    }

    public void dismissDialog() {
        progressImage.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    private void handleLocalUpdate() {
        UpdatePreferences prefs = UpdatePreferences.getInstance(this);
        if (updateInfo == null) {
            startLogin();
        } else {
            // Download ids are saved per version under "downloadId" plus the version string. -1 is
            // the default when none is saved.
            long downloadId = prefs.getLong("downloadId" + updateInfo.getNewestVersion(), -1L);
            final Uri uri = DownloadManagerHelper.getInstance(this).getDownloadUri(downloadId);
            final String filePath = DownloadManagerHelper.getInstance(this).getDownloadPath(downloadId);
            // A non-null uri from the helper selects the install-offer branch. Otherwise the saved
            // downloadStatus chooses between a new download and a message.
            if (uri != null) {
                // An already downloaded package exists: offer to install it directly
                com.ralsalor.lib.util.DialogUtils.showOpInfoCancel(LoadingActivity.this, getString(R.string.install), getString(R.string.cancel),
                        "本地发现新版本(" + updateInfo.getNewestVersion() + ")，是否安装？",
                        getString(R.string.install), getString(R.string.cancel), new DialogCallback() {

                            @Override
                            public void dialogCallBack(String eventType, Object... msgObj) {
                                if (eventType != null) {

                                    // The event types match the localized install and cancel
                                    // strings passed as event names above, so they must come from
                                    // the same getString calls.
                                    if (getString(R.string.install).equals(eventType)) {
                                        installStarted = true;
                                        com.ralsalor.retail.member.update.ApkUpdateUtils.startInstall(LoadingActivity.this, uri,
                                                filePath);
                                    } else if (getString(R.string.cancel).equals(eventType)) {

                                        // For a non-forced update cancel goes to login, and for a
                                        // forced one the activity finishes.
                                        if (updateInfo != null) {
                                            if (!updateInfo.getForceUpdate()) {
                                                startLogin();
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else if (downloadStatus != DownloadManager.STATUS_RUNNING) {

                showDownloadDialog();
                startDownload();
            } else {
                // A download is already running, so only a message is shown and the progress views
                // are not touched.
                new com.ralsalor.retail.member.util.MessageDialog(LoadingActivity.this, "新版本已经在下载！").show();
            }
        }
    }

    private int queryDownloadStatus() {
        UpdatePreferences prefs = UpdatePreferences.getInstance(this);
        // Requires a non-null updateInfo. The only caller invokes it after that check.
        long downloadId = prefs.getLong("downloadId" + updateInfo.getNewestVersion(), -1L);

        if (downloadId != -1) {
            return DownloadManagerHelper.getInstance(this).getDownloadStatus(downloadId);
        }
        // 0 matches none of the DownloadManager status constants (1, 2, 4, 8, 16), so it means no
        // download was recorded for this version.
        return 0;
    }

    private void startDownload() {
        if (updateInfo != null) {
            // For a non-forced update, login starts as soon as the download is requested. A forced
            // update keeps the progress views on screen.
            new DownloadApk(LoadingActivity.this, updateInfo).download();
            if (!updateInfo.getForceUpdate()) {
                startLogin();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // installStarted is only set in the branch where updateInfo was non-null, so the force
        // flag can be read here.
        if (installStarted) {
            if (!updateInfo.getForceUpdate()) {
                startLogin();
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
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }

    private void startLogin() {
        // The shop code, user name and password are upper-cased with the default locale. The
        // auto-login flag is passed unchanged as the fourth argument.
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        LoginTask task = new LoginTask();
        task.execute(preferences.getString("PREF_SHOP_CODE", "").toUpperCase(Locale.getDefault())
                , preferences.getString("PREF_USER_NAME", "").toUpperCase(Locale.getDefault())
                , preferences.getString("PREF_PASSWORD", "").toUpperCase(Locale.getDefault())
                , preferences.getString("PREF_AUTO_LOGIN", ""));
    }

    // Logs in with the saved credentials and opens the matching next screen
    class LoginTask extends AsyncTask<String, Void, Void> {
        LoginResult loginResult;

        @Override
        protected Void doInBackground(String... args) {
            try {
                // An interrupt only prints its trace, and the task goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // All four values, including the auto-login flag, must be non-empty. Otherwise
            // loginResult stays null and onPostExecute opens LoginActivity.
            if (!StringUtils.isEmpty(args[3]) && !StringUtils.isEmpty(args[0]) && !StringUtils.isEmpty(args[1]) && !StringUtils.isEmpty(args[2])) {
                JSONAccessorHeader header = new JSONAccessorHeader(LoadingActivity.this);
                LoginRequestData loginInfo = new LoginRequestData();
                loginInfo.setEntityCode(args[0]);
                loginInfo.setUsername(args[1]);
                // The password is sent as the MD5 of its upper-cased form. generateSign is called
                // only after all three fields are set.
                loginInfo.setPassword(StringUtils.MD5(args[2]));
                loginInfo.generateSign();
                loginResult = header.execute("https://myshop.shop.example/serviceCenter/api/login"
                        , new Gson().toJson(loginInfo), Constants.HEADER, LoginResult.class);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void success) {
            Intent intent = new Intent();
            // Login counts as successful only when the return code is exactly "success" and the
            // shared application object exists. Any other case falls to the LoginActivity branch.
            if (loginResult != null && "success".equals(loginResult.getReturnCode()) &&
                    BaseActivity.mApplication != null) {
                BaseActivity.mApplication.setmUserInfo(loginResult.getUser());
                BaseActivity.mApplication.setmShopInfo(loginResult.getShop());
                BaseActivity.mApplication.setmOrganizationInfo(loginResult.getOrganization());
                BaseActivity.mApplication.setmSessionId(loginResult.getJsessionId());
                if (loginResult.getEntityModel() != null) {
                    BaseActivity.mApplication.setmEntityModel(loginResult.getEntityModel());
                }
                if (loginResult.getUserActionMap() != null) {
                    BaseActivity.mApplication.setmUserActionMap(loginResult.getUserActionMap());
                }
                BaseActivity.mApplication.setmFatherOrgId(loginResult.getFatherOrgId());
                BaseActivity.mApplication.setmBrandEntityId(loginResult.getEntityId());

                if(loginResult.getIndustryKind() != null) {
                    BaseActivity.mApplication.setmIndustryKind(loginResult.getIndustryKind());
                }

                BaseActivity.mApplication.setmShopBindFlg(loginResult.getShopBindFlg());
                if (loginResult.getIsBigCompanion() != null) {
                    BaseActivity.mApplication.setmIsBigCompanion(loginResult.getIsBigCompanion());
                }
                if(loginResult.getCompanionId() != null) {
                    BaseActivity.mApplication.setmCompanionId(loginResult.getCompanionId());
                } else {
                    // A missing companion id is stored as -1 rather than left unchanged.
                    BaseActivity.mApplication.setmCompanionId(-1);
                }
                if(loginResult.getHasDistributionShop() != null) {
                    BaseActivity.mApplication.setHasDistributionShop(loginResult.getHasDistributionShop());
                }
                // Routing is checked in order: a needs-add-info value of 1 wins. Next, a bind flag
                // that is explicitly false opens LoginActivity with bigcompanion=1. Anything else,
                // including a null bind flag, reaches the last branch.
                if (loginResult.getIsNeedAddInfo() != null && loginResult.getIsNeedAddInfo().intValue() == 1) {
                    intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.ShopGuideActivity");
                } else if (loginResult.getShopBindFlg() != null && loginResult.getShopBindFlg() == false) {
                    intent.putExtra("bigcompanion", 1);
                    intent.setClass(LoadingActivity.this, LoginActivity.class);
                } else {
                    SharedPreferences prefs = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("NEXT_UPDATE", 1);
                    // commit writes NEXT_UPDATE synchronously, before the next screen starts.
                    editor.commit();
                    intent.setAction("com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity");
                }
            } else {
                intent.setClass(LoadingActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing removes this screen, so Back from the next screen does not return here.
            finish();
        }
    }
}
