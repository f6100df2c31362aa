package com.ralsalor.http.core.business;

//结果为String的回调
public interface HttpResultStringHandler extends HttpResultHandler<String> {

}
