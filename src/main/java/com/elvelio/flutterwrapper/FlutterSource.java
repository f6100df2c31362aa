/*
 * Holds one shared instance whose navigate method passes page URLs to TDFPageRouter.openPageByUrl,
 * but only when the URL is non-null and starts with the Flutter page host prefix. Any other URL is
 * dropped silently.
 */
package com.elvelio.flutterwrapper;

import android.content.Context;

import com.elvelio.flutterwrapper.flutter.TDFFlutterPathConstants;
import com.quadenor.flutter_router.router.TDFPageRouter;

import java.util.Map;

public class FlutterSource {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static FlutterSource flutterSource = new FlutterSource();

    public static FlutterSource getInstance(){
        return flutterSource;
    }


    /**
     * 所有都路由页面都是从这个入口而走
     *
     * @param context     跳转得 Activity
     * @param url         是新的url，不需要再加host
     * @param params      参数
     * @param requestCode
     */
    public void navigate(Context context, String url, Map<String, Object> params, int requestCode) {
        if(url == null || !url.startsWith(TDFFlutterPathConstants.FLUTTER_PAGE_HOST)){
            return;
        }
        TDFPageRouter.openPageByUrl(context, url, params, requestCode);
    }
}
