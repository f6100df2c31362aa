/*
 * Records outgoing requests and their responses for the JlLog network viewer, and does nothing in
 * release builds. Each addNewRequest overload turns its input into a string map, creates a record
 * keyed by URL in NetWorkInfoPoolManager and fills it. notifiNetInfo later finds that record by
 * the same URL, attaches the response and hands it to JlLog. Overlapping requests to one URL share
 * a single record, and the later one wins.
 */
package com.ralsalor.retail.member.netlog;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.util.GsonUtils;
import com.ralsalor.retail.member.util.JsonUtils;
import com.jianglei.jllog.JlLog;

import java.util.Map;

public class NetWorkLogInterceptor {
    public  static void  addNewRequest(String url, Map<String, Object> params,Map<String,String> headrs,String bodyJson ){
        if(RetailApplication.isRelease()){
            return;
        }
        // Object-valued params are flattened into a String map by serializing them to JSON and
        // parsing that back; bodyJson is not read.
        NetWorkInfoVo mNetWorkInfoVo =  NetWorkInfoPoolManager.getInstance().createNetWorkInfoVo(url);
        generateNetInfoVo(mNetWorkInfoVo,url, JsonUtils.getMapForJson(GsonUtils.toJson(params)),headrs);
    }
    public  static  void  addNewRequest(String url, Map<String, String> params,Map<String,String> headrs){
        if(RetailApplication.isRelease()){
            return;
        }
        NetWorkInfoVo mNetWorkInfoVo =  NetWorkInfoPoolManager.getInstance().createNetWorkInfoVo(url);
        generateNetInfoVo(mNetWorkInfoVo,url,params,headrs);
    }
    private  static void  generateNetInfoVo(NetWorkInfoVo mNetWorkInfoVo, String url, Map<String, String> params,Map<String,String> headrs){
        mNetWorkInfoVo.setUrl(url);
        // The same map is stored as both the URL params and the form body.
        mNetWorkInfoVo.setRequsetUrlParams(params);
        mNetWorkInfoVo.setRequestHeader(headrs);
        mNetWorkInfoVo.setRequestForm(params);
    }

    public static void addNewRequest(String url, String json, Map<String, String> headers) {
        if(RetailApplication.isRelease()){
            return;
        }
        NetWorkInfoVo mNetWorkInfoVo =  NetWorkInfoPoolManager.getInstance().createNetWorkInfoVo(url);
        generateNetInfoVo(mNetWorkInfoVo,url, JsonUtils.getMapForJson(json),headers);
    }

    public static void notifiNetInfo(String url, String json) {
        if(RetailApplication.isRelease()){
            return;
        }
        // This is null when no request was recorded for this URL or its record was evicted from
        // the 50-entry cache; the response is then dropped.
        NetWorkInfoVo mNetWorkInfoVo =  NetWorkInfoPoolManager.getInstance().getNetWorkInfoVo(url);
        if(mNetWorkInfoVo != null) {
            mNetWorkInfoVo.setResponseJson(json);
            JlLog.notifyNetInfo(mNetWorkInfoVo);
        }
    }

}
