/*
 * Callback the host app implements to open pages requested through the Flutter router.
 */
package com.quadenor.flutter_router.plugin;

import android.content.Context;

import java.util.Map;

public interface ITDFNativeRouter {
    /**
     * Flutter页面跳转
     */
    void navigate(Context context, String pageName, Map<String, Object> params, int requestCode, Map<String, Object> exts);
}
