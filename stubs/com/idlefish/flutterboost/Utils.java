// Stand-in for flutter_boost's com.idlefish.flutterboost.Utils.
package com.idlefish.flutterboost;

import java.util.Map;

public class Utils {
    public static String assembleUrl(String url, Map<String, Object> urlParams) {
        StringBuilder targetUrl = new StringBuilder(url);
        if (urlParams != null && !urlParams.isEmpty()) {
            targetUrl.append(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                targetUrl.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
            targetUrl.setLength(targetUrl.length() - 1);
        }
        return targetUrl.toString();
    }
}
