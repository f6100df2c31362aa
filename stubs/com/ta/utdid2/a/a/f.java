// Stand-in for UTDID's com.ta.utdid2.a.a.f (its network check).
package com.ta.utdid2.a.a;

import android.content.Context;

import com.ta.utdid2.android.utils.NetworkUtils;

public class f {
    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
