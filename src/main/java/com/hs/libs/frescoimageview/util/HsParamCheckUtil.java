package com.hs.libs.frescoimageview.util;

import android.net.Uri;
import android.text.TextUtils;

import com.hs.libs.frescoimageview.exception.HsRuntimeException;

public class HsParamCheckUtil {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new HsRuntimeException("the view to load into must not be null");
        }
    }

    /** A uri is legal when it is not null and has a scheme (http, https, file, res, asset...). */
    public static void checkUriIsLegal(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            throw new HsRuntimeException("illegal image uri: " + uri);
        }
    }
}
