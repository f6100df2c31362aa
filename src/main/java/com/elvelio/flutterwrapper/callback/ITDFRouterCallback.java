/*
 * Receives native navigation requests relayed by the router, with the router's extras in the last
 * map.
 */
package com.elvelio.flutterwrapper.callback;

import android.content.Context;

import java.util.Map;

public interface ITDFRouterCallback {

    void navigate(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> map);
}
