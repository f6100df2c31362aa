package com.hs.libs.frescoimageview.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;

import java.io.File;

public class HsUriUtils {

    /**
     * The uri of a string: as it is when it has a scheme, a file uri for a path starting with
     * "/", null when empty.
     */
    public static Uri parseUri(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        if (uriString.startsWith("/")) {
            return Uri.fromFile(new File(uriString));
        }
        return Uri.parse(uriString);
    }

    /** The Fresco uri of an image resource of this app: "res:///id". */
    public static Uri parseUriFromResId(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
