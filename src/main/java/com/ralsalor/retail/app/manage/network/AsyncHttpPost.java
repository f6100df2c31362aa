/*
 * Sends one HTTP POST on a background AsyncTask, turns the reply into an object of a caller-given
 * class, and reports to a RequestCallback on the main thread. execute cancels any running task,
 * then HttpPostTask shows the optional LoadingDialog and posts the RequestParameter body through
 * JSONAccessorHeader. onPostExecute dismisses the dialog, stops if the Activity is finishing, and
 * routes null results, RequestExceptions and unsuccessful BaseRemoteBo replies to an ErrDialog
 * plus onFail; successful replies go to onSuccess. cls must name a BaseRemoteBo subclass, because
 * any result that is not an exception is cast to it.
 */
package com.ralsalor.retail.app.manage.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.RequestException;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;

/**
 * 发一个http的post请求，把返回的json解析成指定的实体对象。
 */
public class AsyncHttpPost {
    private static final String TAG = "AsyncHttpPost";

    /**
     * Exception codes of this shape, for example AB_CDE_123456, are looked up by errorMessage as
     * string resource names.
     */
    public static final String REMOTE_MSG_PATTERN = "[A-Z]{2,5}_[A-Z]{3,4}_[0-9]{6}";

    private RequestParameter mUrlParams;
    private RequestCallback callback;
    private Context context;
    private LoadingDialog mProgressDialog;
    /**
     * The only live task; replaced on each execute and set to null by cancel.
     */
    private HttpPostTask mAsyncTask;
    private Class<?> cls;

    public AsyncHttpPost(Context context, RequestParameter urlParams, Class<?> cls,
                         RequestCallback callback) {
        // This constructor shows the loading dialog by default.
        this(context, urlParams, cls, true, callback);
    }

    public AsyncHttpPost(Context context, RequestParameter urlParams, Class<?> cls,
                         boolean showProgress, RequestCallback callback) {
        this.context = context;
        this.mUrlParams = urlParams;
        this.cls = cls;
        this.callback = callback;
        // With showProgress false the dialog stays null, and both dialog calls in the task check
        // for null and are skipped.
        if (showProgress) {
            this.mProgressDialog = new LoadingDialog(context, true);
        }
    }

    public void execute() {
        // Cancelling first leaves only the newest task to report; an AsyncTask cancelled with
        // cancel(true) does not run onPostExecute.
        cancel();
        mAsyncTask = new HttpPostTask();
        mAsyncTask.execute();
    }

    public void execute(RequestParameter urlParams) {
        // Replaces the stored parameters, so later plain execute calls reuse these.
        this.mUrlParams = urlParams;
        execute();
    }

    public void cancel() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    private boolean isFinishing() {
        // A context that is not an Activity is never treated as finishing.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private class HttpPostTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            // Showing a dialog on a finishing Activity can fail for lack of a valid window, so it
            // is skipped.
            if (mProgressDialog != null && !isFinishing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Runs off the main thread; the url and body are logged at info level before the
            // request is sent.
            String url = mUrlParams.getUrl();
            String body = mUrlParams.getParams().toString();
            Log.i(TAG, url);
            Log.i(TAG, body);
            try {
                // Any exception from the accessor is caught and returned as a RequestException
                // rather than thrown, so onPostExecute receives it as the result.
                JSONAccessorHeader accessor = new JSONAccessorHeader(context, 1);
                accessor.enableJsonLog(true);
                return accessor.execute(url, body, Constants.HEADER, cls);
            } catch (Exception e) {
                Log.e(TAG, "request to url :" + url, e);
                return new RequestException(RequestException.EXCEPTION, e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // The dialog is dismissed before the finishing check so it is not left on screen.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // On a finishing Activity neither a dialog nor any callback runs.
            if (isFinishing()) {
                return;
            }
            // A null result means the accessor returned nothing; it is reported as an IO_EXCEPTION
            // carrying the net_error text.
            if (result == null) {
                String msg = context.getString(R.string.net_error);
                new ErrDialog(context, msg).show();
                fail(new RequestException(RequestException.IO_EXCEPTION, msg));
            } else if (result instanceof RequestException) {
                // The user sees the generic net_error text, not the exception message, while the
                // callback gets the original RequestException.
                new ErrDialog(context, context.getString(R.string.net_error)).show();
                fail((RequestException) result);
            } else {
                // Throws ClassCastException here if cls is not a BaseRemoteBo subclass.
                BaseRemoteBo bo = (BaseRemoteBo) result;
                if (bo.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(bo);
                    }
                } else {
                    String msg = errorMessage(bo);
                    // For this one code onFail still runs, but no ErrDialog is shown.
                    if (!"CS_MSG_000019".equals(bo.getExceptionCode())) {
                        new ErrDialog(context, msg).show();
                    }
                    // The callback receives a plain Exception holding the resolved message, not
                    // the code itself.
                    fail(new Exception(msg));
                }
            }
        }

        private void fail(Exception e) {
            if (callback != null) {
                callback.onFail(e);
            }
        }

        private String errorMessage(BaseRemoteBo bo) {
            String code = bo.getExceptionCode();
            // A matching code is looked up as a string resource of the same name; getIdentifier
            // returns 0 when none exists, and the raw code is used instead. Other codes fall back
            // to the server message, or to the code when that message is empty, so a null code
            // with an empty message gives null.
            if (code != null && code.matches(REMOTE_MSG_PATTERN)) {
                int id = context.getResources().getIdentifier(code, "string", context.getPackageName());
                return id != 0 ? context.getString(id) : code;
            }
            return StringUtils.isEmpty(bo.getExceptionMsg()) ? code : bo.getExceptionMsg();
        }
    }

    /**
     * 请求回调：onSuccess 成功，onFail 失败。
     */
    public interface RequestCallback {

        void onSuccess(Object result);

        void onFail(Exception e);
    }
}
