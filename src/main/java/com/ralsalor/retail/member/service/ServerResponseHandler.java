/*
 * Turns text HTTP responses into calls to the subclass's success or failure callbacks. Each
 * constructor may show a cancellable loading dialog, and both network callbacks dismiss it before
 * doing anything else. A body that parses as BaseRemoteBo and reports success is handed over
 * either raw or re-parsed into cls. A reported failure starts a re-login, shows an ErrDialog or
 * goes to failure, depending on the exception code and type. Transport errors and dialog
 * cancellation also end in failure, with fixed messages.
 */
package com.ralsalor.retail.member.service;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.RequestException;
import com.ralsalor.retail.member.netlog.NetWorkLogInterceptor;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class ServerResponseHandler extends TextHttpResponseHandler {

    private Activity context;
    private LoadingDialog mProgressDialog;
    private Class<? extends BaseRemoteBo> cls;
    /**
     * Error mode: 0 shows server errors in an ErrDialog, and any other value passes them to
     * failure instead.
     */
    private int type = 0;
    /**
     * Only read by the NetWorkLogInterceptor calls, so setUrl must run before the response arrives
     * or null is logged.
     */
    private String url;

    public ServerResponseHandler(Activity context, Class<? extends BaseRemoteBo> cls, boolean isShowLoading) {
        this.context = context;
        this.cls = cls;
        showDialog(isShowLoading);
    }

    public ServerResponseHandler(Activity context, Class<? extends BaseRemoteBo> cls, boolean isShowLoading, int errorType) {
        this.context = context;
        this.cls = cls;
        this.type = errorType;
        showDialog(isShowLoading);
    }

    public ServerResponseHandler(Activity context, boolean isShowLoading) {
        this.context = context;
        showDialog(isShowLoading);

    }

    /**
     * No dialog is made when the Activity is already finishing; cancelling the dialog reports
     * failure with "CANCEL_REQUSET" and 1.
     */
    private void showDialog(boolean isShowLoading) {
        //如果Activity已经Finish，则不在创建dialog
        if (context != null && context.isFinishing()) {
            return;
        }
        //是否显示加载动画效果
        if (isShowLoading) {
            mProgressDialog = new LoadingDialog(context, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    failure("CANCEL_REQUSET", 1);
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }


    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void cancelDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Type 0 goes through RequestException to "连接错误"; any other value goes through BizException to
     * the no-network message.
     */
    public void setException(int type) {
        onFailure(type == 0 ? new RequestException(8, "连接错误") : new BizException(""));
    }

    /**
     * Maps an error object to a fixed message sent to failure with 1; a null or finishing Activity
     * always gets "连接错误", whatever the error.
     */
    public void onFailure(Object error) {
        /** 如果Activity已经Finish**/
        if (context == null || context.isFinishing()) {
            failure("连接错误", 1);
            return;
        }
        /**网络通信错误*/
        if (error == null) {
            failure("网络连接超时", 1);
        } else if (error instanceof RequestException) {
            failure("连接错误", 1);
        } else if (error instanceof BizException) {
            failure("网络连接出错，可能是未连接到网络", 1);
        } else {
            failure("连接错误", 1);
        }

    }

    public abstract void success(Object result);

    public abstract void failure(String errorCode, int errorMsg);

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * errorBody is a String, so the overload gives the timeout message only when it is null and
     * "连接错误" otherwise.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String errorBody, Throwable e) {
        dismissDialog();
        NetWorkLogInterceptor.notifiNetInfo(url, errorBody);
        onFailure(errorBody); //系统异常结果处理
    }

    private final String CODE = "code";
    private final String MESSAGE = "message";
    private final String ERRORCODE = "errorCode";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        dismissDialog();
        /**非空判断*/
        if (responseBody == null) {
            return;
        }

        // If the body cannot be parsed into BaseRemoteBo, result stays null and neither success
        // nor failure is called.
        Gson gson = new Gson();
        BaseRemoteBo result = null;
        try {
            result = gson.fromJson(responseBody, BaseRemoteBo.class);
        } catch (Exception ex) {
            //解析失败时忽略该响应
        }

        if (result != null) {
            NetWorkLogInterceptor.notifiNetInfo(url, responseBody);
            /**服务器返回失败*/
            if (!result.isSuccess()) {
                //判断是否是tonken 过期的原因
                if (result.getExceptionCode() != null && result.getExceptionCode().equals("CS_MSG_000019")) {
                    new LoginAgainTask(context, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            failure("CS_MSG_000019", 0);
                        }
                    }).execute();

                    return;
                }

                /**如果Activity已经Finish**/
                if (context == null || context.isFinishing()) {
                    return;
                }

                // The ErrDialog text prefers exceptionMsg, then message, then the bare code; the
                // other mode passes the message with 1 or the code with 0.
                if (type == 0) {
                    if (!StringUtils.isEmpty(result.getExceptionMsg())) {
                        new ErrDialog(context, result.getExceptionMsg(), 1).show();
                    } else if(!StringUtils.isEmpty(result.getMessage())){
                        new ErrDialog(context, result.getMessage(),1).show();
                    } else {
                        new ErrDialog(context, result.getExceptionCode()).show();
                    }
                } else {
                    if (!StringUtils.isEmpty(result.getExceptionMsg())) {
                        failure(result.getExceptionMsg(), 1);
                    } else {
                        failure(result.getExceptionCode(), 0);
                    }
                }
            } else {
                // The body is parsed a second time into the caller's class, so its extra fields
                // are kept; without cls the raw JSON string is delivered.
                if (cls != null) {
                    success(gson.fromJson(responseBody, cls));
                } else {
                    success(responseBody);
                }
            }
        }
    }
}
