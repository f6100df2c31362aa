/*
 * Runs a batch of business HTTP calls as one group: calls added with addConcurrent are all
 * enqueued at once, and calls added with addSerial are sent one after another. Each call's result
 * goes to the handler stored for it in mHandlers. Every callback records its call in
 * mFinishedCalls, and failures go into the concurrent or serial failed list. checkFinish compares
 * these counts with mCallCount to decide when to report the whole group to the
 * ConcurrentResultListener. The expected order is prepare(), then the add methods, then optionally
 * bind() or collect(), then start(); retryFailedCall() re-runs only the failed calls, reusing the
 * stored handlers and listener.
 */
package com.ralsalor.http.core.business;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;

import com.ralsalor.http.R;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.lifecycle.RequestManager;
import com.ralsalor.http.lifecycle.RequestManagerGetter;
import com.ralsalor.http.util.CallUtils;
import com.ralsalor.http.util.NetAppContextWrapper;
import com.ralsalor.http.util.ResultUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * desc   : 多请求管理类，支持添加并发和串行请求，管理这些请求的结果回调和生命周期。可绑定Activity
 */
public class MultiNetUtils {

    /**
     * 待执行的并发网络请求列表
     */
    private  List<BusinessCall> mPendingConcurrentCalls;

    /**
     * 待执行的串行网络请求列表
     */
    private  List<BusinessCall> mPendingSerialCalls;

    /**
     * 执行失败的并发网络请求列表
     */
    private  List<BusinessCall> mFailedConcurrentCalls;

    /**
     * 执行失败的串行网络请求列表
     */
    private  List<BusinessCall> mFailedSerialCalls;

    /**
     * 已完成的网络请求列表
     */
    private List<BusinessCall> mFinishedCalls;

    /**
     * 请求结果的回调方法
     */
    private Map<BusinessCall, HttpResultHandler> mHandlers;

    private RalsalorClient mRalsalorClient;

    /**
     * 请求的总数
     */
    private int mCallCount ;

    /**
     * 是否进行过初始化操作
     */
    private boolean isInit;

    /**
     * The listener from the last start() is kept here so that retryFailedCall() can report to it
     * again without being given a new one.
     */
    private ConcurrentResultListener mListener ;

    public MultiNetUtils(RalsalorClient ralsalorClient) {
        this.mPendingConcurrentCalls = new ArrayList<>();
        this.mPendingSerialCalls = new LinkedList<>();
        this.mFailedConcurrentCalls = new ArrayList<>();
        this.mFailedSerialCalls = new ArrayList<>();
        this.mFinishedCalls = new ArrayList<>();
        this.mHandlers = new HashMap<>(5);
        this.mRalsalorClient = ralsalorClient;
    }

    /**************************************************对外操作api************************************************/

    /**
     * 初始化方法，在每次执行链式添加请求操作前都需要进行调用
     */
    public MultiNetUtils prepare() {
        // reset() never clears isInit. So after the first prepare(), later start() calls pass the
        // check even without a fresh prepare().
        this.isInit = true;
        this.reset();
        return  this;
    }

    /**
     * 绑定Activity的生命周期，
     */
    public MultiNetUtils bind(FragmentActivity fragmentActivity){
        if(fragmentActivity == null){
            return this;
        }
        // Only calls already in the pending lists are copied into the host's RequestManager, so
        // bind must come after the add methods. Calls added afterwards are not cancelled with the
        // host.
        RequestManager requestManager = RequestManagerGetter.get(fragmentActivity);
        requestManager.addCalls(mPendingConcurrentCalls);
        requestManager.addCalls(mPendingSerialCalls);
        return  this;
    }

    /**
     * 绑定activity的生命周期,在activity 结束时取消所有的网络请求
     */
    public MultiNetUtils bind(Activity activity){
        if(activity == null){
            return this;
        }
        // Java chooses the overload by static type, so a FragmentActivity passed as an Activity is
        // tracked through the platform fragment manager rather than the support one.
        RequestManager requestManager = RequestManagerGetter.get(activity);
        requestManager.addCalls(mPendingConcurrentCalls);
        requestManager.addCalls(mPendingSerialCalls);
        return  this;
    }

    /**
     * 绑定Fragment的生命周期，在fragment 结束时取消所有的网络请求
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MultiNetUtils bind(android.app.Fragment fragment){
        if(fragment == null){
            return this;
        }
        RequestManager requestManager = RequestManagerGetter.get(fragment);
        requestManager.addCalls(mPendingConcurrentCalls);
        requestManager.addCalls(mPendingSerialCalls);
        return  this;
    }
    /**
     * 绑定support包下的Fragment生命周期，在fragment 结束时取消所有的网络请求
     */
    public MultiNetUtils bind(android.support.v4.app.Fragment fragment){
        if(fragment == null){
            return this;
        }
        RequestManager requestManager = RequestManagerGetter.get(fragment);
        requestManager.addCalls(mPendingConcurrentCalls);
        requestManager.addCalls(mPendingSerialCalls);
        return  this;
    }


    /**
     * 把待执行的calls收集到给定的列表中
     * @param callHolder 收集calls的列表
     * @return  MultiNetUtils
     */

    public MultiNetUtils collect( List<BusinessCall> callHolder){
        if(callHolder == null){
            throw  new IllegalArgumentException("callHolder can't be null");
        }
        // When the holder already has 10 or more entries, CallUtils.optimizeCalls runs on it
        // before the new calls are appended.
        if(callHolder.size() >=10 ){
            CallUtils.optimizeCalls(callHolder);
        }
        // Pending calls are added by reference, concurrent ones first, so cancel(callHolder) can
        // stop them later. Once start() has sent a call, it is no longer pending and is not
        // collected.
        if(mPendingConcurrentCalls !=null){
            callHolder.addAll(mPendingConcurrentCalls);
        }
        if(mPendingSerialCalls !=null){
            callHolder.addAll(mPendingSerialCalls);
        }
        return  this;
    }

    /**
     * 取消给定的网络请求
     * @param needCancelCalls 需要取消的请求
     */
    public  static void cancel(List<BusinessCall> needCancelCalls){
        CallUtils.cancelNet(needCancelCalls);
    }

    /**
     * 添加并发请求操作
     */
    public <T> MultiNetUtils addConcurrent(RalsalorRequest request , HttpResultHandler<T> resultHandler){
        // Error dialogs are turned off for grouped requests. Failures reach the caller only
        // through the handler's fail and the listener's failure count.
        request.setEnableErrorDialog(false);
        BusinessCall call = (BusinessCall)mRalsalorClient.create(request);
        mPendingConcurrentCalls.add(call);
        mHandlers.put(call, resultHandler);
        mCallCount ++ ;
        return  this;
    }

    /**
     * 添加串行请求操作
     */
    public <T> MultiNetUtils addSerial(RalsalorRequest request , HttpResultHandler<T> resultHandler){
        request.setEnableErrorDialog(false);
        BusinessCall call = (BusinessCall)mRalsalorClient.create(request);
        mPendingSerialCalls.add(call);
        mHandlers.put(call, resultHandler);
        mCallCount ++ ;
        return  this;
    }

    /**
     * 执行所有的请求，若有串行请求 则 按顺序执行,注意：如果有串行访问操作，串行请求中若有一个请求失败，则后续请求不再进行
     */
    public void start(ConcurrentResultListener concurrentResultListener){
        start(concurrentResultListener,false);
    }

    private void start(ConcurrentResultListener concurrentResultListener,boolean force){
        if(!isInit && !force){
            throw new IllegalStateException("Please call prepare() first");
        }
        mListener = concurrentResultListener;
        // All concurrent calls are enqueued before the first serial call is sent, and the serial
        // chain then runs alongside them.
        executeConcurrents(mListener);
        executeSerials(mListener);
    }


    /**
     * 开始执行串行的网络请求（多个请求，按照先后顺序依次执行。且从待执行列表中删除）
     */
    private void executeSerials( final ConcurrentResultListener listener){

        if(mPendingSerialCalls.size() == 0){
            checkFinish(listener);
            return ;
        }
        final BusinessCall call = mPendingSerialCalls.get(0);
        mPendingSerialCalls.remove(call);
        final  HttpResultHandler httpResultHandler = mHandlers.get(call);
        call.enqueue(new HttpResultStringHandler() {
            @Override
            public void success(@Nullable String t) {
                mFinishedCalls.add(call);
                // A call counts as successful only if the business code is non-zero and the
                // handler's success did not throw. Only then is the next serial call sent;
                // otherwise the remaining calls stay pending and the chain stops.
                if( handleResponse(call, false, t, httpResultHandler)){
                    executeSerials(listener);
                }else {
                    checkFinish(listener);
                }
            }
            @Override
            public void fail(String errorCode, String msg) {
                // On a transport failure, this call and every unsent serial call are marked both
                // finished and failed, and the queue is emptied, so checkFinish must see every
                // call finish.
                mFinishedCalls.add(call);
                mFinishedCalls.addAll(mPendingSerialCalls);
                mFailedSerialCalls.add(call);
                mFailedSerialCalls.addAll(mPendingSerialCalls);
                mPendingSerialCalls.clear();
                handleFail(errorCode, msg ,httpResultHandler);
                checkFinish( listener);
            }
        });
    }


    /**
     * 开始执行并发的网络请求（一起发出请求。且从待执行列表中删除）
     */
    private void executeConcurrents(final ConcurrentResultListener listener){
        // Each call is removed before it is enqueued, so when the loop ends the pending concurrent
        // list is empty.
        Iterator<BusinessCall> iterator = mPendingConcurrentCalls.iterator();
        while (iterator.hasNext()){
            final BusinessCall call = iterator.next();
            iterator.remove();
            final  HttpResultHandler  httpResultHandler = mHandlers.get(call);
            call.enqueue(new HttpResultStringHandler() {
                @Override
                public void success(@Nullable String t) {
                    mFinishedCalls.add(call);
                    // The result is ignored here. A failed concurrent call does not stop the
                    // others; it is only counted in mFailedConcurrentCalls.
                    handleResponse(call, true ,t, httpResultHandler);
                    checkFinish(listener);
                }
                @Override
                public void fail(String errorCode, String msg) {
                    mFinishedCalls.add(call);
                    mFailedConcurrentCalls.add(call);
                    handleFail(errorCode, msg, httpResultHandler);
                    checkFinish(listener);
                }
            });
        }
    }
    /**
     * Runs after every completion and reports nothing without a listener. Example with 2
     * concurrent and 3 serial calls (mCallCount 5): if the first serial call fails in business
     * logic, 2 serial calls stay pending, so allFinished fires once 3 calls have finished. If it
     * fails in transport, the 2 unsent calls are moved into mFinishedCalls, so the count must
     * reach 5. The argument is the total number of failed calls.
     */
    private void checkFinish(ConcurrentResultListener listener){
        if(listener == null){
            return ;
        }
        if(mFailedSerialCalls.size() !=0 && mFinishedCalls.size() == mCallCount -  mPendingSerialCalls.size()){
            listener.allFinished(mFailedConcurrentCalls.size()+mFailedSerialCalls.size());
        }else if(mFinishedCalls.size() == mCallCount){
            listener.allFinished(mFailedConcurrentCalls.size()+mFailedSerialCalls.size());
        }
    }

    /**
     * 重试上次执行失败的请求，串行请求从失败的节点开始重新依次执行。其中失败的节点，应在HttpResultHandler 的fail回调中处理
     */
    public void retryFailedCall(){
        if(mFailedConcurrentCalls.size() ==0 && mFailedSerialCalls.size() ==0){
            return ;
        }
        // Retried serial calls go ahead of anything still pending. After a business failure the
        // failed call is followed by the unsent ones, so the original order is kept.
        mPendingConcurrentCalls.clear();
        mPendingConcurrentCalls.addAll(mFailedConcurrentCalls);
        mFailedConcurrentCalls.clear();

        mPendingSerialCalls.addAll(0, mFailedSerialCalls);
        mFailedSerialCalls.clear();
        mFinishedCalls.clear();
        // The count now covers only this retry round. Example: one failed concurrent call, plus a
        // serial business failure with 2 calls left pending, gives 1 + (1 + 2) = 4.
        mCallCount = mPendingConcurrentCalls.size()+ mPendingSerialCalls.size();
        start(mListener,true);
    }



    /**
     * 处理单个结果,
     * @return true 为成功，false为失败
     */
    private <T> boolean handleResponse(BusinessCall call ,boolean isConcurrent ,  String responseString, HttpResultHandler<T> resultHandler) {
        Type type = ResultUtils.getGenericType(resultHandler);
        HttpResult<T> httpResult = mRalsalorClient.getRalsalorJsonUtils().getResult(responseString, type);
        // A code of 0 marks a business failure even though the HTTP exchange worked. The call goes
        // into the failed list for its kind so that retryFailedCall resends it.
        if (httpResult.getCode() == 0){   // 操作失败
            if(isConcurrent){
                mFailedConcurrentCalls.add(call);
            }else {
                mFailedSerialCalls.add(call);
            }
            handleFail(httpResult.getErrorCode(), httpResult.getMessage() ,resultHandler);
            return false ;
        }else {
            try {
                resultHandler.success(httpResult.getData());
                return true ;
            }catch (Exception bizE){
                if(isConcurrent){
                    mFailedConcurrentCalls.add(call);
                }else {
                    mFailedSerialCalls.add(call);
                }
                handleFail("ERROR_UNKNOWN" ,NetAppContextWrapper.getString(R.string.dn_server_error) ,resultHandler);
                return false;
            }
        }
    }

    private <T> void handleFail(String error,String msg, HttpResultHandler<T> resultHandler){
        resultHandler.fail(error,msg);
    }

    /**
     * 在多次执行添加请求操作时，需要在开始前执行此初始化方法
     */
    public void reset(){
        mPendingSerialCalls.clear();
        mPendingConcurrentCalls.clear();
        mFailedConcurrentCalls.clear();
        mFailedSerialCalls.clear();
        mFinishedCalls.clear();
        mCallCount = 0 ;
        mHandlers.clear();
    }
}
