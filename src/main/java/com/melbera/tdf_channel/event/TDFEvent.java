/*
 * Carries one channel call's arguments and its reply callback to a handler, with key lookups that
 * accept either a Map or a JSONObject.
 */
package com.melbera.tdf_channel.event;

import com.melbera.tdf_channel.callback.TDFPluginCallback;

import java.util.Map;

import org.json.JSONObject;

public class TDFEvent {
  public Object arguments;
  /**
   * Set by the callback on the first reply, so any second reply is ignored.
   */
  public boolean isReply = false;

  public TDFPluginCallback callback;

  public Object getArguments() {
    return arguments;
  }

  /**
   * Returns null when arguments is null or the key is absent; the cast to T is unchecked, so a
   * wrong T fails only where the caller uses the value.
   */
  public <T> T argument(String key) {
    if (arguments != null) {
      if (arguments instanceof Map<?, ?>) {
        Map map = (Map) arguments;
        //noinspection unchecked
        return (T) map.get(key);
      } else if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
      } else {
        // Arguments of any other type, e.g. a List, are rejected.
        throw new ClassCastException();
      }
    }
    return null;
  }
  public boolean hasArgument(String key) {
    if (arguments != null) {
      if (arguments instanceof Map<?, ?>) {
        Map<?,?> map = (Map<?,?>) arguments;
        return map.containsKey(key);
      } else if (arguments instanceof JSONObject) {
        return ((JSONObject) arguments).has(key);
      } else {
        throw new ClassCastException();
      }
    }
    return false;
  }
}
