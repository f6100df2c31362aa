package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;

/**
 * One request of the older promotion screens: posts the request data (signed with the session)
 * to the service, shows a loading dialog meanwhile, and hands a successful result to onSuccess;
 * an expired session logs in again and repeats the request, other failures show the error.
 */
abstract class SalesRequestTask<T extends BaseResult> extends AsyncTask<Object, Void, T> {

    static final String API = "https://shop.example/serviceCenter/api/";

    final Activity activity;

    private final String url;

    private final Class<T> resultClass;

    private final boolean showLoading;

    private JSONAccessorHeader accessor;

    private LoadingDialog loadingDialog;

    SalesRequestTask(Activity activity, String url, Class<T> resultClass, boolean showLoading) {
        this.activity = activity;
        this.url = url;
        this.resultClass = resultClass;
        this.showLoading = showLoading;
    }

    /** The request to send; the session and sign are added here. */
    abstract BaseRequestData request();

    abstract void onSuccess(T result);

    /** Called after any answer, success or not. */
    void onFinish() {
    }

    /** Called when the request gets no answer or an error. */
    void onFail() {
    }

    /** A fresh task for the same request, run after a new login. */
    abstract SalesRequestTask<T> again();

    @Override
    protected void onPreExecute() {
        if (showLoading) {
            loadingDialog = new LoadingDialog(activity, true);
            loadingDialog.show();
        }
    }

    @Override
    protected T doInBackground(Object... params) {
        BaseRequestData data = request();
        data.setSessionId(BaseActivity.mApplication.getmSessionId());
        data.generateSign();
        accessor = new JSONAccessorHeader(activity, 1);
        return accessor.execute(url, data.tojson(), Constants.HEADER, resultClass);
    }

    @Override
    protected void onPostExecute(T result) {
        stop();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        onFinish();
        if (activity.isFinishing()) {
            return;
        }
        if (result == null) {
            onFail();
            new ErrDialog(activity, activity.getString(R.string.net_error)).show();
        } else if ("success".equals(result.getReturnCode())) {
            onSuccess(result);
        } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
            new LoginAgainTask(activity, new LoginAgainTask.TokenResultListener() {
                @Override
                public void onSuccessDo() {
                    again().execute();
                }
            }).execute();
        } else {
            onFail();
            new ErrDialog(activity, result.getExceptionCode() != null ? result.getExceptionCode()
                    : activity.getString(R.string.net_error)).show();
        }
    }

    String url() {
        return url;
    }

    /** Aborts the request in flight and the task. */
    void stop() {
        if (accessor != null) {
            accessor.stop();
            accessor = null;
        }
        cancel(true);
    }
}
