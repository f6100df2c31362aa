/*
 * Keeps the BusinessCall objects bound to one host and cancels the ones still running when onPause
 * reports that the host is finishing. The other lifecycle callbacks do nothing. Both addCalls
 * overloads append their input and then drop every call that has already ended or been cancelled,
 * so the list holds only calls that may still need cancelling.
 */
package com.ralsalor.http.lifecycle;

import com.ralsalor.http.core.business.BusinessCall;
import com.ralsalor.http.util.DebugLogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 维护一个Request列表，在生命周期的相关回调取消请求
 */

public class RequestManager implements RalsalorLifecycle, Serializable{

    private List<BusinessCall> mCalls;

    public RequestManager(){
        mCalls =  new ArrayList<>();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop(boolean isFinishing) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause(boolean isFinishing) {
        // A pause that is not part of finishing leaves all calls running.
        if(!isFinishing){
            return;
        }
        cancelCalls();
    }

    public void cancelCalls(){
        for(BusinessCall businessCall:mCalls){
            // Calls that have ended or been cancelled are only logged by URL; all the others are
            // cancelled.
            if(businessCall.isEnd() || businessCall.isCanceled()){
                DebugLogUtils.log(businessCall.getRequest().getFullUrl()+" is end, no need to cancel");
            }else{
                businessCall.cancel();
                DebugLogUtils.log(businessCall.getRequest().getFullUrl()+" is canceled!");
            }
        }
    }

    /**
     * 加入一组call
     * @param businessCallList 请求列表
     */
    public void addCalls(List<BusinessCall> businessCallList){
        if(businessCallList==null){
            return;
        }
        mCalls.addAll(businessCallList);
        Iterator<BusinessCall> it=mCalls.iterator();
        while(it.hasNext()){
            BusinessCall x=it.next();
            if(x.isEnd()||x.isCanceled()){
                it.remove();
            }
        }
    }

    /**
     * 加入一个call
     * @param businessCall 请求
     */
    public void addCalls(BusinessCall businessCall){
        if(businessCall==null){
            return;
        }
        mCalls.add(businessCall);
        Iterator<BusinessCall> it=mCalls.iterator();
        while(it.hasNext()){
            BusinessCall x=it.next();
            if(x.isEnd()||x.isCanceled()){
                it.remove();
            }
        }
    }
}
