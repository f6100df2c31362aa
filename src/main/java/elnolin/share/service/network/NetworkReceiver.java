/*
 * Listens for connectivity-change broadcasts and, when a network is active, fetches the public IP
 * from a configured host and stores it with HttpConfigUtils.setPublicIp. onReceive throttles
 * lookups through lastQueryTime, and getIp queues one request with a callback that parses the
 * reply.
 */
package elnolin.share.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.business.BusinessCall;
import com.ralsalor.http.core.business.HttpResultStringHandler;
import com.ralsalor.http.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.NetWorkUtils;

public class NetworkReceiver extends BroadcastReceiver {

    private long lastQueryTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // lastQueryTime starts at 0, so the first active broadcast passes; after a lookup at
            // 5000 ms, one at 5800 ms is skipped (800 is not > 1000) and one at 6001 ms runs.
            if (NetWorkUtils.isNetworkActive(context) && (System.currentTimeMillis() - lastQueryTime) > 1000) {
                getIp();
                lastQueryTime = System.currentTimeMillis();
            }
        }
    }

    public void getIp() {
        String url = RalsalorNetConfigUtils.getHost(RalsalorNetConstants.HOST_OPEN_IP);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        RalsalorRequest mRequest = new RalsalorRequest.Builder()
                .fullUrl(url)
                .enableErrorDialog(false)
                .build();
        final BusinessCall mCall = (BusinessCall) RalsalorNetConfigUtils.getRalsalorClient().create(mRequest);
        mCall.enqueue(new HttpResultStringHandler() {

            @Override
            public void success(@Nullable String response) {
                try {
                    // Needs a JSON object with a string field "ip"; a missing field or a non-JSON
                    // body throws JSONException, so setPublicIp is skipped.
                    String ip = new JSONObject(response).getString("ip");
                    HttpConfigUtils.setPublicIp(ip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the next connectivity change that passes the throttle tries
            // again.
            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }
}
