package cn.jpush.android.data;

/** A message pushed by the server. */
public class PushMessage extends BaseEntity {
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String extras;
    public boolean handledByReceiver;
}
