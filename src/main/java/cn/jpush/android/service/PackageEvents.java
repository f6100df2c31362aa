package cn.jpush.android.service;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports of apps added to or removed from the device. */
final class PackageEvents {
    private PackageEvents() {
    }

    static JSONObject forInstall(String packageName) {
        return event("app_add", packageName);
    }

    static JSONObject forRemoval(String packageName) {
        return event("app_remove", packageName);
    }

    private static JSONObject event(String type, String packageName) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("package", packageName);
            json.put("itime", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            // keys and values are plain
        }
        return json;
    }
}
