package com.ralsalor.http.core.business;

import java.io.InputStream;

//结果为InputStream的回调
public interface HttpResultInputStreamHandler extends HttpResultHandler<InputStream> {

}
