/*
 * Runs one HTTP POST on an AsyncTask and turns the JSON reply into an instance of the BaseRemoteBo
 * subclass given to the constructor. The background step returns either the parsed object or an
 * exception object. On the UI thread onPostExecute then closes the optional loading dialog, shows
 * error dialogs and calls the RequestCallback. Starting a new request cancels the one still
 * running, so each instance has at most one task at a time.
 */
package com.ralsalor.retail.app.fire.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.common.exception.BizException;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.RequestException;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

/**
 * 发了一个http的post请求，返回一个json格式的项目实体对象。
 */
public class ExAsyncHttpPost {
    private static final String TAG = "ExAsncHttpPost";

    private JSONAccessorHeader accessor;
    private RequestParameter mUrlParams;
    private RequestCallback callback;
    /**
     * Read from the constructor's parameters only. execute(RequestParameter) swaps the body
     * parameters but keeps this URL.
     */
    private String mUrl;
    private Activity context;
    private LoadingDialog mProgressDialog;
    private HttpPostTask mAsyncTask = null;

    private Class<? extends BaseRemoteBo> cls;

    public ExAsyncHttpPost(Activity context, RequestParameter urlParams, Class<? extends BaseRemoteBo> cls,
                           RequestCallback callback) {
        this(context, urlParams, cls, true, callback);
    }

    public ExAsyncHttpPost(Activity context, RequestParameter urlParams, Class<? extends BaseRemoteBo> cls,
                           boolean showProgress, RequestCallback callback) {
        this.mUrlParams = urlParams;
        this.mUrl = urlParams.getUrl();
        this.callback = callback;
        this.cls = cls;
        this.context = context;
        if (showProgress) {
            // The dialog exists only when showProgress is true. It stays null otherwise, which is
            // why every use checks for null.
            this.mProgressDialog = new LoadingDialog(context, true);
        }
    }

    /**
     * 执行异步请求
     */
    public void execute() {
        // cancel(true) may interrupt the running task's thread. A task cancelled before it
        // finishes does not reach onPostExecute, so only the newest request reports back.
        cancel();
        mAsyncTask = new HttpPostTask();
        mAsyncTask.execute();
    }

    /**
     * 执行异步请求
     */
    public void execute(RequestParameter urlParams) {
        cancel();
        this.mUrlParams = urlParams;
        mAsyncTask = new HttpPostTask();
        mAsyncTask.execute();
    }

    /**
     * 停止正在异步请求
     */
    public void cancel() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    /**
     * The result handed to onPostExecute is a BaseRemoteBo, a RequestException, a BizException, or
     * null when the accessor returned nothing.
     */
    private class HttpPostTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {

            Object result = null;
            // A new accessor is made on every run and stored in the outer field, replacing the
            // previous one.
            accessor = new JSONAccessorHeader(context, 1);
            accessor.enableJsonLog(true);
            try {
                showDebugInfo();
                BaseRemoteBo responseObj = null;
                // The body is the parameters' toString() form. The reply is cast to BaseRemoteBo,
                // so cls must name a subclass of it.
                responseObj = (BaseRemoteBo) accessor.execute(mUrl, mUrlParams.getParams().toString(), null,
                        cls);
                return responseObj;
            } catch (IllegalArgumentException e) {
                result = new RequestException(8, "连接错误");
                printErr(e);
            } catch (Exception e) {
                result = new BizException("网络连接出错，可能是未连接到网络");
                printErr(e);
            }
            System.out.println("dddddddddd");
            return result;
        }


        private void stop() {
        }

        @Override
        protected void onPostExecute(Object result) {
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            stop();
            // If the activity is null or finishing, no dialog is shown and no callback runs.
            if (context != null && !context.isFinishing()) {
                // A null result reaches callback.onError() before the null check on callback, so
                // the callback is checked here too.
                if (result == null) {
                    new ErrDialog(context, context.getString(R.string.net_error)).show();
                    if (callback != null) {
                        callback.onError();
                    }

                } else if (callback == null) {

                } else if (result instanceof RequestException) {
                    callback.onFail((RequestException) result);
                } else if (result instanceof BizException) {
                    new ErrDialog(context, ((BizException) result).getMessage()).show();
                } else if (result instanceof BaseRemoteBo) {
                    BaseRemoteBo bo = ((BaseRemoteBo) result);
                    if (!bo.isSuccess()) {// 请求失败
                        // For the code CS_MSG_000019 no dialog is shown, but onError is still
                        // called below.
                        if (bo.getExceptionCode() == null
                                || !bo.getExceptionCode().equals("CS_MSG_000019")) {
                            String remoteMsgKey = bo.getExceptionCode();

                            // A code such as "CS_MSG_000019" matches the pattern (2 letters, 3
                            // letters, 6 digits). It is then looked up as a string resource name,
                            // and the raw code is shown if no such resource exists.
                            boolean isDefaultMsg = (remoteMsgKey != null && remoteMsgKey
                                    .matches(REMOTE_MSG_PATTERN));
                            if (isDefaultMsg) {
                                int errMsgId = context.getResources().getIdentifier(remoteMsgKey,
                                        "string", context.getPackageName());
                                if (0 != errMsgId) {
                                    String remoteMsg = context.getResources().getString(errMsgId);
                                    new ErrDialog(context, remoteMsg).show();
                                } else {
                                    new ErrDialog(context, remoteMsgKey).show();
                                }
                            } else if (!StringUtils.isEmpty(bo.getExceptionMsg())) {
                                new ErrDialog(context, bo.getExceptionMsg()).show();
                            } else {
                                new ErrDialog(context, remoteMsgKey).show();
                            }
                        }
                        // callback is known to be non-null here because the earlier branch handled
                        // null.
                        callback.onError();

                    } else {
                        // 请求成功
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown from onPreExecute, which runs on the UI thread before
            // doInBackground starts.
            if (context != null && mProgressDialog != null) {
                mProgressDialog.show();
            }
        }

        /**
         * 输出调试信息
         */
        private void showDebugInfo() {
            Log.i(TAG, mUrl);
            Log.i(TAG, mUrlParams.getParams().toString());
        }

        private void printErr(Exception e) {
            Log.e(TAG, "request to url :" + mUrl);
            e.printStackTrace();
        }
    }

    /**
     * 请求回调接口：onSuccess成功回调；onFail失败回调；onError请求错误回调
     */
    public interface RequestCallback {

        /**
         * onSuccess gets the whole BaseRemoteBo. onFail is called only with a RequestException.
         * onError follows a null result or a reply with isSuccess() false.
         */
        void onSuccess(Object result);

        void onFail(Exception result);

        void onError();
    }


    /**
     * The pattern uses two to five capitals, an underscore, three or four capitals, an underscore
     * and six digits, and matches() requires the whole code to fit it.
     */
    public static final String REMOTE_MSG_PATTERN = "[A-Z]{2,5}_[A-Z]{3,4}_[0-9]{6}";
}
