/*
 * Process-wide registry that keeps events by integer number so they can be looked up later; every
 * method is synchronized on the class.
 */
package com.melbera.tdf_channel.event;

import java.util.HashMap;
import java.util.Map;

public class TDFEventManager {
  private static Map<Integer, TDFEvent> eventMap;

  public synchronized static TDFEvent getEvent(int eventNo) {
    if (eventMap != null && eventMap.containsKey(eventNo)) {
      return eventMap.get(eventNo);
    }
    return null;
  }

  public synchronized static void putEvent(int eventNo, TDFEvent event) {
    // The map is created lazily on the first put; get and remove treat a null map as empty.
    if (eventMap == null) {
      eventMap = new HashMap<>();
    }
    // Putting an existing number replaces the earlier event.
    eventMap.put(eventNo, event);
  }

  public synchronized static void removeEvent(int eventNo) {
    if (eventMap != null && eventMap.containsKey(eventNo)) {
      eventMap.remove(eventNo);
    }
  }
}
