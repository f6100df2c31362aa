package cn.jpush.proto.common.request;

/** A request to the push server: its id, the app key and the body, of a given type. */
public class Request {
    public final long rid;
    public final int type;
    public final String appKey;
    public final String body;

    public Request(long rid, int type, String appKey, String body) {
        this.rid = rid;
        this.type = type;
        this.appKey = appKey;
        this.body = body;
    }
}
