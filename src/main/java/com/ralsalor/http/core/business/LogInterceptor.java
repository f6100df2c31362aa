/*
 * Times each request and dumps it, with its response, to the debug log and to JlLog. before stamps
 * a start time. after runs only when RalsalorNetUtils.isDebug() is true: it reads the body, stamps
 * the end time and logs a report. error logs the stack trace in place of the body. Each report
 * pairs a curl command built from the headers, POST form and query parameters with readable
 * sections that list the same data.
 */
package com.ralsalor.http.core.business;

import com.ralsalor.http.core.basic.RalsalorInterceptor;
import com.ralsalor.http.core.basic.RalsalorNetUtils;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.RalsalorResponse;
import com.ralsalor.http.util.RalsalorLogUtils;
import com.ralsalor.http.util.RequestUtils;
import com.ralsalor.http.util.StringUtils;
import com.jianglei.jllog.JlLog;
import com.jianglei.jllog.aidl.NetInfoVo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;

/**
 * desc   :对于请求日志的拦截器
 */
public class LogInterceptor implements RalsalorInterceptor {
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_JSON = "json";

    @Override
    public void before(RalsalorRequest request) {
        // The elapsed time shown in getRequestInfo is mEndTime minus this value; mEndTime is set
        // only in after.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void after(RalsalorRequest request, RalsalorResponse response) {
        if (!RalsalorNetUtils.isDebug()) {
            return;
        }
        String content = "";
        // A failed body read does not stop logging; the exception message takes the place of the
        // body.
        try {
            content = getResponse(response);
        } catch (IOException e) {
            e.printStackTrace();
            content = e.getMessage();
        }
        mEndTime = System.currentTimeMillis();
        printHttpCmd(request, content, false);

        // NetInfoVo(true) marks a successful exchange; error builds one with false.
        NetInfoVo netInfoVo = new NetInfoVo(true);
        netInfoVo.setUrl(request.getFullUrl());
        netInfoVo.setRequsetUrlParams(request.getQueryParams());
        netInfoVo.setRequestHeader(request.getHeader());
        netInfoVo.setRequestForm(request.getPostParams());
        netInfoVo.setResponseJson(content);
        JlLog.notifyNetInfo(netInfoVo);
    }

    @Override
    public void error(RalsalorRequest request, Throwable e) {
        // Unlike after, this path is not gated on the debug flag.
        NetInfoVo netInfoVo = new NetInfoVo(false);
        netInfoVo.setUrl(request.getFullUrl());
        netInfoVo.setRequsetUrlParams(request.getQueryParams());
        netInfoVo.setRequestHeader(request.getHeader());
        netInfoVo.setRequestForm(request.getPostParams());
        String error = StringUtils.getStackTrace(e);
        netInfoVo.setErrorMsg(error);
        JlLog.notifyNetInfo(netInfoVo);
        printHttpCmd(request, error, true);

    }

    private String getResponse(RalsalorResponse response) throws IOException {

        BufferedSource source = response.source();
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer; reading from a
        // clone of that buffer leaves the bytes in place for whoever consumes the response next.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        // The platform default charset is used, not a charset taken from the Content-Type header.
        Charset charset = Charset.defaultCharset();

        String contentType = response.getContentType();

        // Only bodies whose content type contains json or text, or is empty, are decoded and
        // pretty-printed; for example "image/png" logs as an empty string.
        if (contentType.contains(TYPE_JSON) ||
                contentType.contains(TYPE_TEXT) ||
                StringUtils.isEmpty(contentType)) {
            return StringUtils.formatJson(buffer.clone().readString(charset));
        }
        return "";
    }

    private void printHttpCmd(RalsalorRequest request, String content, boolean isError) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append(getRequestInfo(request));
        builder.append("\n\n");
        builder.append("---------------------Response------------------------");
        builder.append("\n");
        builder.append(content);
        // Failures go to the error level and normal responses to the debug level.
        if (isError)
            RalsalorLogUtils.e(builder.toString());
        else
            RalsalorLogUtils.d(builder.toString());
    }

    private String getRequestInfo(RalsalorRequest request) {

        StringBuilder builderText = new StringBuilder();
        String time = "Time: " + (mEndTime - mStartTime) + " ms ";

        // builderClick collects a one-line curl command; builderText collects the readable
        // sections that are appended after it.
        StringBuilder builderClick = new StringBuilder(time + " url:" + request.getFullUrl() + "\n\n\ncurl");
        builderClick.append(" ").append("--connect-timeout 10 -m 15");

        builderText.append("\n\n\n");
        builderText.append("---------------------Header------------------------");
        builderText.append("\n");
        if (request.getHeader().size() != 0) {
            for (Map.Entry<String, String> entry : request.getHeader().entrySet()) {
                builderText.append(entry.getKey())
                        .append(" : ").append(entry.getValue()).append("\n");
                // Each header is added to the command as -H key:value, without quotes.
                builderClick.append(" ").append("-H ").append(entry.getKey())
                        .append(":").append(entry.getValue());
            }
        }
        builderText.append("\n");
        builderText.append("---------------------Url Params------------------------");
        builderText.append("\n");
        for (Map.Entry<String, String> entry : request.getQueryParams().entrySet()) {
            builderText.append(entry.getKey())
                    .append(" : ").append(entry.getValue()).append("\n");
        }

        builderText.append("\n");
        builderText.append("---------------------Params------------------------");
        builderText.append("\n");
        // sb starts with a quote so that the form body ends up quoted, as in 'a=1&b=2'.
        StringBuilder sb = new StringBuilder("'");
        for (Map.Entry<String, String> entry : request.getPostParams().entrySet()) {
            builderText
                    .append(entry.getKey())
                    .append(" : ").append(StringUtils.formatJson(entry.getValue())).append("\n");
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // With params a=1 and b=2, sb is "'a=1&b=2&" and the trailing & is replaced by a closing
        // quote, giving "'a=1&b=2'". With no params sb is just "'", and deleting it leaves "",
        // which the check below skips.
        if(sb.length() != 1){
            sb.deleteCharAt(sb.length()-1)
                    .append("'");
        }else{
            sb.deleteCharAt(sb.length()-1);
        }


        String param = sb.toString();
        String text = builderText.toString();

        // --data is added only for POST with at least one form parameter.
        if (request.getMethod().equalsIgnoreCase("POST") && param.length() != 0) {
            builderClick.append(" ")
                    .append("--data ").append(param);
        }

        // The command quotes the URL with the query params appended, pipes the output into
        // json_pp, and is followed by the readable sections.
        builderClick
                .append(" \"")
                .append(RequestUtils.getUrlWithParams(request.getFullUrl(), request.getQueryParams()))
                .append("\"")
                .append(" ")
                .append("|").append(" ").append("json_pp")
                .append("\n\n")
                .append(text);

        return builderClick.toString();
    }

    private long mStartTime, mEndTime;
}
