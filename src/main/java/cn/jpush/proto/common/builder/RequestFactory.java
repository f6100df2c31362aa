package cn.jpush.proto.common.builder;

import cn.jpush.proto.common.request.Request;

import java.util.concurrent.atomic.AtomicLong;

/** Builds the requests that apps hand to the push service: a body of a type, signed by app key. */
public class RequestFactory {
    private static final AtomicLong nextRid = new AtomicLong(System.currentTimeMillis());

    private final String body;
    private final int type;

    private RequestFactory(String body, int type) {
        this.body = body;
        this.type = type;
    }

    public static RequestFactory create(String body, int type) {
        return new RequestFactory(body, type);
    }

    public Request build(String appKey) {
        return new Request(nextRid.incrementAndGet(), type, appKey, body);
    }
}
