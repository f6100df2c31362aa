package cn.jpush.proto.common.request;

/** A request whose body is a JSON object. */
public class JsonRequest extends Request {
    public static final int TYPE = 100;

    public JsonRequest(long rid, String appKey, String json) {
        super(rid, TYPE, appKey, json);
    }
}
