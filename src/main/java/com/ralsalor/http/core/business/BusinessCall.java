package com.ralsalor.http.core.business;

import com.ralsalor.http.core.basic.RalsalorRequest;

import java.io.File;

//业务call的抽象
public interface BusinessCall {

    //真正发起请求
    <T> void enqueue(HttpResultHandler<T> resultHandler);

    //下载
    void download(File saveFile, HttpResultHandler<File> resultHandler);

    //上传
    <T> void upload(HttpResultHandler<T> resultHandler);

    //取消当前请求
    void cancel();

    //当前请求是否被取消
    boolean isCanceled();

    //是否结束
    boolean isEnd();

    //当前call对应的request
    RalsalorRequest getRequest();
}
