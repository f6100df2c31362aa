/*
 * Decides how to react to an update record and starts or stops APK downloads through the two
 * download services. handlerUpdate first supplies a built-in listener when none is given, then
 * routes on the record's property code to one of the listener's callbacks. The built-in confirm
 * buttons call startDialogUpdate with the record's URL, which hands off to
 * CashUpdateDialogService. The built-in dialogs share mDialog, so only the most recently shown one
 * can be dismissed through it.
 */
package com.ralsalor.mobile.cashupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.cashupdate.service.CashUpdateDialogService;
import com.ralsalor.mobile.cashupdate.service.CashUpdateNotificationService;

public class CashUpdateManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CashUpdateManager mInstance = null;
    /**
     * Dialog shown by the built-in listener; set when a dialog is shown and cleared to null when a
     * button dismisses it.
     */
    AlertDialog mDialog;

    /**
     * Checks for null once without locking and again inside the class lock, so concurrent first
     * callers create only one instance.
     */
    public static CashUpdateManager getInstance() {
        if (mInstance == null) {
            synchronized (CashUpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new CashUpdateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * True when the given name is null or empty; otherwise true only if the installed name is
     * non-empty and equal to it. For example, installed "1.2" against "1.2" gives true and against
     * "1.3" gives false, and a failed package lookup yields "" and so false.
     */
    public boolean checkVersionName(Context context, String versionName) {
        String localVersion = getLocalAppVersionName(context);
        if (TextUtils.isEmpty(versionName)) {
            return true;
        }
        return !localVersion.isEmpty() && localVersion.equals(versionName);
    }

    /**
     * True when the installed version code is lower than the given one, e.g. installed 5 against 6
     * gives true; a failed lookup counts as 0, so any positive code reports an update.
     */
    public boolean checkVersionCode(Context context, int versionCode) {
        return getLocalAppVersionCode(context) < versionCode;
    }    private String getLocalAppVersionName(Context context) {        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }

    private int getLocalAppVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void startNotificationUpdate(Context activity, String appName, boolean isAcceptVoice, int SMALL_ICO, int LARGE_ICO) {
        CashUpdateNotificationService.startDownload(activity, appName, isAcceptVoice, SMALL_ICO, LARGE_ICO);
    }

    /**
     * The second argument is passed on as the download URL; progress goes to the caller's listener
     * instead of the built-in progress dialog.
     */
    public void startDialogUpdate(Activity activity, String appName, CashUpdateDialogService.OnUpdateDialogListener listener) {
        CashUpdateDialogService.startDownload(activity, appName, listener);
    }

    /**
     * Same download, but the service shows its own progress dialog and launches the installer when
     * done.
     */
    public void startDialogUpdate(Activity activity, String appName) {
        CashUpdateDialogService.startDownload(activity, appName);
    }

    public void stopUpdate(Context context) {
        CashUpdateNotificationService.stopDownload(context);
        CashUpdateDialogService.stopDownload();
    }

    /**
     * Property 1 shows a forced dialog, 2 an optional dialog with a cancel button, 3 the no-advice
     * callback and 4 the up-to-date callback; any other value does nothing.
     */
    public void handlerUpdate(final Activity activity, @NonNull CashUpdateInfoDO cuido, CashUpdateDialogListener listener) {
        listener = loadDefaultListener(activity, cuido, listener);
        switch (cuido.getProperty()) {
            case 1:
                listener.showForceUpdateDialog(cuido);
                break;

            case 2:
                listener.showUpdateDialog(cuido);
                break;
            case 3:
                listener.showNoAdviceUpdateDialog(cuido);
                break;
            case 4:
                listener.noUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the given listener unchanged when it is non-null; otherwise builds one whose dialogs
     * are attached to the given activity.
     */
    @NonNull
    private CashUpdateDialogListener loadDefaultListener(final Activity activity, @NonNull final CashUpdateInfoDO cuido, CashUpdateDialogListener listener) {
        if (listener == null) {
            listener = new CashUpdateDialogListener() {
                @Override
                public void showForceUpdateDialog(final CashUpdateInfoDO Almanac) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage(Almanac.getContent())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startDialogUpdate(activity, Almanac.getUrl());
                                    dismissUpdateDialog();
                                }

                            });
                    mDialog = builder.show();
                    // Neither an outside touch nor back can close the forced dialog, so the
                    // confirm button is the only way out.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                }

                // The built-in listener takes no action for property 3.
                @Override
                public void showNoAdviceUpdateDialog(CashUpdateInfoDO almanac) {

                }

                @Override
                public void showUpdateDialog(final CashUpdateInfoDO Info) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage(Info.getContent())
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismissUpdateDialog();
                                }

                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startDialogUpdate(activity, Info.getUrl());
                                    dismissUpdateDialog();
                                }
                            });
                    mDialog = builder.show();
                }

                @Override
                public void noUpdate() {
                    Toast.makeText(activity, "当前已经是最新的版本", Toast.LENGTH_SHORT).show();

                }


                // Dismisses whichever dialog mDialog holds and clears the field, so a second call
                // does nothing.
                private void dismissUpdateDialog() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            };
        }
        return listener;
    }

    /**
     * Callbacks chosen by handlerUpdate from the record's property; a caller-supplied
     * implementation replaces the built-in dialogs and toast.
     */
    public interface CashUpdateDialogListener {

        void showForceUpdateDialog(CashUpdateInfoDO almanac);

        void showUpdateDialog(CashUpdateInfoDO Info);

        void showNoAdviceUpdateDialog(CashUpdateInfoDO almanac);

        void noUpdate();
    }
}
