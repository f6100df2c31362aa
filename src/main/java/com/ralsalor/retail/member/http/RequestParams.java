package com.ralsalor.retail.member.http;

import com.ralsalor.retail.member.async.RequestParms;

/**
 * Form parameters and headers of one HttpTask request.
 */
public class RequestParams extends RequestParms {
}
