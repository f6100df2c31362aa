/*
 * Turns the text response of a loopj request into either success(raw response) or failure(message)
 * for subclasses. It can also show a loading dialog while the request runs. A successful body is
 * parsed as MemberBaseResponse. A failed result with error code CS_MSG_000019 starts
 * LoginAgainTask. Other server errors become an ErrDialog or a failure call, depending on type.
 * Transport failures and exceptions reported by AccessorService through setException go through
 * onFailure(Object), which maps them to Config messages.
 */
package com.ralsalor.retail.member.service;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.MemberBaseResponse;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.RequestException;
import com.ralsalor.retail.member.netlog.NetWorkLogInterceptor;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class ApiResponseHandler extends TextHttpResponseHandler {

    private final String CODE = "code";
    private final String MESSAGE = "message";
    private final String ERRORCODE = "errorCode";
    private LoadingDialog mProgressDialog;
    private Activity context;
    private Class<? extends BaseRemoteBo> cls;
    private String url;
    /**
     * Chooses how server-reported errors surface. 0 shows an ErrDialog, 3000 passes
     * ERROR_MESSAGE_BSAS01 to failure and shows a dialog for other codes, and any other value
     * passes the server message to failure.
     */
    private int type = 0;


    public ApiResponseHandler(Activity mContext,
                              Class<? extends BaseRemoteBo> cls,boolean isShowDialog) {
        this.context   = mContext;
        this.cls = cls;
        showDialog(isShowDialog);
    }

    public ApiResponseHandler(Activity mContext,
                              Class<? extends BaseRemoteBo> cls,boolean isShowDialog,int type) {
        this.context   = mContext;
        this.cls = cls;
        this.type= type;
        showDialog(isShowDialog);
    }

    public ApiResponseHandler(Activity mContext,boolean isShowDialog) {
        this.context   = mContext;
        showDialog(isShowDialog);
    }


    public ApiResponseHandler(Activity mContext,boolean isShowDialog,int type) {
        this.context   = mContext;
        this.type = type;
        showDialog(isShowDialog);
    }



    /**
     * Skips the dialog when the activity is already finishing. Otherwise, if asked, it shows a
     * cancelable LoadingDialog as soon as the handler is constructed.
     */
    private void showDialog(boolean isShowDialog) {
        if(context!=null){
            if (context != null && context.isFinishing()){
                return ;
            }
        }
        if(isShowDialog){
            mProgressDialog = new LoadingDialog(context,true);
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // A user cancelling the dialog reports CANCEL_REQUSET to failure. The
                            // request itself is not cancelled here, so success or failure may
                            // still follow.
                            failure(Config.CANCEL_REQUSET);
                        }
                    });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * Uses dismiss, not cancel, so finishing a request does not fire the cancel listener that
     * reports CANCEL_REQUSET.
     */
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


    public void setException(int flag) {
        // Flag 0 comes from IllegalArgumentException, any other value from other exceptions.
        // Both paths dismiss the loading dialog first.
        dismissDialog();
        // Trace: flag 0 builds a RequestException, which onFailure maps to LINK_ERR; flag 1 builds
        // a BizException, which maps to NET_LINK_ERR, provided the activity is still alive.
        if (flag == 0) {
            onFailure(new RequestException(8, Config.LINK_ERR));
        } else {
            onFailure(new BizException(""));
        }
    }

    public abstract void success(String response);


    public abstract void failure(String error);

    /**
     * A missing or finishing activity always yields LINK_ERR. Otherwise null maps to
     * NET_LINK_TIMEOUT, a BizException to NET_LINK_ERR, and anything else to LINK_ERR.
     */
    public void onFailure(Object throwable) {
        if(context!=null){
            if (context != null && context.isFinishing()){
                failure(Config.LINK_ERR);
                return ;
            }
        }else{
            failure(Config.LINK_ERR);
            return;
        }
        if (throwable == null) {
            failure(Config.NET_LINK_TIMEOUT);
        }else if (throwable instanceof RequestException) {
            failure(Config.LINK_ERR);
        // 业务异常
        }else if (throwable instanceof BizException) {
            failure(Config.NET_LINK_ERR);
        }else{
            failure(Config.LINK_ERR);
        }
    }

    /**
     * The response body is passed on as a String, so a null body ends as NET_LINK_TIMEOUT and any
     * non-null body ends as LINK_ERR.
     */
    @Override
    public void onFailure(int arg0, Header[] arg1, String responseString,
                          Throwable arg3) {
        dismissDialog();
        NetWorkLogInterceptor.notifiNetInfo(url, responseString);
        onFailure(responseString);
    }
    public void setUrl(String url){
        this.url = url;
    }

    /**
     * A null body produces no callback at all.
     */
    @Override
    public void onSuccess(int arg0, Header[] arg1, String responseString) {
        dismissDialog();
        NetWorkLogInterceptor.notifiNetInfo(url, responseString);
        if (responseString != null) {
            MemberBaseResponse tv = null;
            Gson gson = new Gson();
            try{
                // A parse error is reported through onFailure.
                tv = gson.fromJson(responseString,
                        MemberBaseResponse.class);
            }catch (Exception e){
                // A parse exception is neither a RequestException nor a BizException, so it ends
                // as LINK_ERR.
                onFailure(e);
                return;
            }

            // If Gson returns null, for example for blank input, the check fails and neither
            // success nor failure is called.
            if (tv instanceof MemberBaseResponse) {
                if (tv!=null&&!tv.isSuccess()) {
                    // For this code, failure runs only after LoginAgainTask reports success, and
                    // only if the activity is still alive.
                    if (tv.getErrorCode()!=null&&tv.getErrorCode().equals(Config.CS_MSG_000019)) {
                        LoginAgainTask loginAgainTask = new LoginAgainTask(context,
                                new LoginAgainTask.TokenResultListener() {
                                    @Override
                                    public void onSuccessDo() {
                                        if (context == null || context.isFinishing()){
                                            return ;
                                        }else{
                                            failure(Config.CS_MSG_000019);
                                        }
                                    }
                                });
                        loginAgainTask.execute();
                    }else{
                        // With no activity, a server error is dropped without any callback.
                        if(context!=null){
                            if (context != null && context.isFinishing()){
                                return ;
                            }
                            if(type == 0){
                                if(tv.getMessage() != null){
                                    ErrDialog tem = new ErrDialog(context,tv.getMessage(), 1);
                                    tem.show();
                                }else{
                                    ErrDialog tem = new ErrDialog(context,"网络连接超时！", 1);
                                    tem.show();
                                }
                            }else if(type == 3000){
                                 if(Config.ERROR_MESSAGE_BSAS01.equals(tv.getErrorCode())){
                                     failure(tv.getErrorCode());
                                 }else{
                                     ErrDialog tem = new ErrDialog(context,tv.getMessage(), 1);
                                     tem.show();
                                 }
                            }else{
                                failure(tv.getMessage());
                            }
                        }else{
                            return ;
                        }
                    }
                } else {
                    // Subclasses get the unparsed text and decode it themselves.
                    success(responseString);
                }
            }
        }
    }

}
