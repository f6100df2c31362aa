package elnolin.share.service.configuration;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * What the response handlers need from the network setup: the event bus for UI events, the id of
 * the page on screen, field lookup in a JSON reply, and the application context.
 */
public interface INetWork {

    EventBus getEventBus();

    String getCurrentViewID();

    JsonUtils getJsonUtils();

    Context getAppContext();

    interface JsonUtils {
        /**
         * The top-level field key of a JSON object text as the given type; null when the field is
         * missing or null, or the text is not a JSON object.
         */
        <T> T fromJSON(String key, String json, Class<T> type);
    }
}
