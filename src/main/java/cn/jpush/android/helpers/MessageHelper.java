/*
 * Turns the JSON body of a pushed message into a PushMessage, then shows its text as a
 * notification. parseMessage gives null when the body is not a JSON object, so its result must be
 * checked before it is passed to handleMessage. The notification id is the message id's hash, the
 * same value NotificationHelper.getNotificationId gives for kind 0.
 */
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads pushed messages and shows them. A message is a JSON object: title, message, extras. */
public final class MessageHelper {
    public static final String ACTION_MESSAGE = "cn.jpush.android.action.PUSH_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SENDER_ID = "sender_id";

    private MessageHelper() {
    }

    public static PushMessage parseMessage(Context context, String content, String appId, String messageId, String senderId) {
        try {
            // Content that is not a JSON object throws here, and the method then returns null.
            JSONObject json = new JSONObject(content);
            PushMessage message = new PushMessage();
            message.messageId = messageId;
            message.appId = appId;
            message.senderId = senderId;
            // Missing title or message fields become "" rather than null.
            message.title = json.optString("title", "");
            message.message = json.optString("message", "");
            JSONObject extras = json.optJSONObject("extras");
            // Only an object under "extras" is kept, stored as its JSON text. A missing value, or
            // a value that is not an object such as a string, leaves extras null.
            message.extras = extras == null ? null : extras.toString();
            return message;
        } catch (JSONException e) {
            Logger.warn("MessageHelper", "not a message: " + content);
            return null;
        }
    }

    /** Shows the message as a notification; one with no text is not shown. */
    public static void handleMessage(Context context, PushMessage message) {
        if (StringUtils.isEmpty(message.message)) {
            return;
        }
        // With a null message id, every such message shares id 0, so each one replaces the
        // notification shown before it.
        int id = message.messageId == null ? 0 : message.messageId.hashCode();
        NotificationHelper.show(context, id, message.title, message.message);
    }
}
