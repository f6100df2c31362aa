package elnolin.share.service.utils;

import android.content.Context;

import com.ralsalor.http.util.NetworkUtils;

public class NetWorkUtils {

    /**
     * True when an active network is available.
     */
    public static boolean isNetworkActive(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
