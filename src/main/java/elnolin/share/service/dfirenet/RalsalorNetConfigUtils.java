/*
 * Builds and keeps the single RalsalorClient of the process. The client is wired to a UrlManager
 * holding the hosts of four environments, then given default system query parameters and a signing
 * interceptor. getUrlManager and getRalsalorClient create their objects lazily under the class
 * lock. HttpConfigUtils must be set up before the first getRalsalorClient call, because the build
 * reads the application and app key from it. setEnv changes the environment both for a client
 * built later and for one that already exists.
 */
package elnolin.share.service.dfirenet;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorInterceptor;
import com.ralsalor.http.core.basic.RalsalorNetUtils;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.core.basic.RalsalorResponse;
import com.ralsalor.http.core.business.LogInterceptor;
import com.ralsalor.http.exception.SignException;
import com.ralsalor.http.url.UrlManager;
import com.ralsalor.http.util.JacksonUtils;
import com.ralsalor.http.util.Md5Utils;
import com.ralsalor.http.util.RalsalorLogUtils;
import com.ralsalor.http.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.NetAppContextWrapper;

/**
 * Holds the one RalsalorClient of the process: the hosts of each environment, the system
 * parameters every request carries, and the signing of boss, integral and gateway requests.
 */
public class RalsalorNetConfigUtils {

    /**
     * ENVS, DOMAIN_TAGS and GATEWAY_ENVS are parallel arrays: index i pairs an environment with
     * its domain tag and gateway name, so all three must keep the same length and order.
     */
    private static final String[] ENVS = {RalsalorNetConstants.ENV_RELEASE, RalsalorNetConstants.ENV_RELEASEPRE,
            RalsalorNetConstants.ENV_DAILY, RalsalorNetConstants.ENV_DEBUG};
    private static final String[] DOMAIN_TAGS = {"prod", "pre", "daily", "dev"};
    private static final String[] GATEWAY_ENVS = {"publish", "pre", "daily", "dev"};

    private static final String SERVER_HOST_PROPERTY = "retail.server.host";

    /**
     * Release is used until setEnv is called.
     */
    private static String sEnv = RalsalorNetConstants.ENV_RELEASE;
    private static UrlManager sUrlManager;
    private static RalsalorClient sRalsalorClient;

    public static synchronized UrlManager getUrlManager() {
        // Built once. Each of the four environments gets the same nine host keys.
        if (sUrlManager == null) {
            UrlManager.Builder builder = UrlManager.with();
            for (int i = 0; i < ENVS.length; i++) {
                String tag = DOMAIN_TAGS[i];
                builder.addHost(ENVS[i], RalsalorNetConstants.HOST_BOSS_API, host("boss-api", tag, "boss-api"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_INTEGRAL_API, host("integral-api", tag, "integral-api"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_GATEWAY, host("gateway", tag, "?method="))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_GATEWAY_ENV, GATEWAY_ENVS[i])
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_FILE_UPLOAD, host("upload", tag, "upload"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_OPEN_IP, host("ip", tag, "open_ip"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_REACT_NATIVE, host("rn", tag, "code_push"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_REPORT_URL, host("report", tag, "report"))
                        .addHost(ENVS[i], RalsalorNetConstants.HOST_ZM_FILE_PATH, host("zmfile", tag, ""));
            }
            // Only the boss and integral hosts get the version placeholder, replaced by "v1".
            builder.addUrlPlaceHolder(RalsalorNetConstants.HOST_BOSS_API, RalsalorNetConstants.VERSION_PLACEHOLDER, "v1")
                    .addUrlPlaceHolder(RalsalorNetConstants.HOST_INTEGRAL_API, RalsalorNetConstants.VERSION_PLACEHOLDER, "v1");
            sUrlManager = builder.build();
        }
        return sUrlManager;
    }

    /**
     * The address of path on the named host of the environment tag, or on the server that the
     * system property retail.server.host (host[:port]) names, over plain http, as the app's
     * ServerUrlBase does.
     */
    private static String host(String name, String tag, String path) {
        String local = System.getProperty(SERVER_HOST_PROPERTY);
        return (local != null ? "http://" + local : "https://" + name + "." + tag + ".example") + "/" + path;
    }

    /**
     * Built on first use; HttpConfigUtils.initNetWork must have run before.
     */
    public static synchronized RalsalorClient getRalsalorClient() {
        if (sRalsalorClient == null) {
            // The cast needs NetAppContextWrapper to hold an Application, so a plain Context there
            // throws ClassCastException.
            Application application = (Application) NetAppContextWrapper.getContext();
            // The network library is initialised before the client is built.
            RalsalorNetUtils.init(false, application);
            RalsalorClient client = new RalsalorClient.Builder()
                    .jsonUtil(new JacksonUtils())
                    .urlHandler(getUrlManager())
                    .env(sEnv)
                    .defaultHostKey(RalsalorNetConstants.HOST_BOSS_API)
                    .addInterceptor(new SignInterceptor(application))
                    .addInterceptor(new LogInterceptor())
                    .build();
            // System parameters are added once with the values at build time. The interceptor
            // refreshes only s_net per request.
            addSystemParams(client, application);
            // The field is assigned only after the parameters are added, so a returned client
            // always carries them.
            sRalsalorClient = client;
        }
        return sRalsalorClient;
    }

    /**
     * The host of the key in the current environment, "" when there is none.
     */
    public static String getHost(String hostKey) {
        return getUrlManager().getHost(sEnv, hostKey);
    }

    /**
     * Build environment as HttpConfigUtils keeps it: 0 and 4 release, -1 and 3 pre-release, 1 and
     * 2 daily, anything else debug.
     */
    public static synchronized void setEnv(int buildEnvironment) {
        // For example, 4 gives release and 7 falls to the default branch, which gives debug.
        switch (buildEnvironment) {
            case 0:
            case 4:
                sEnv = RalsalorNetConstants.ENV_RELEASE;
                break;
            case -1:
            case 3:
                sEnv = RalsalorNetConstants.ENV_RELEASEPRE;
                break;
            case 1:
            case 2:
                sEnv = RalsalorNetConstants.ENV_DAILY;
                break;
            default:
                sEnv = RalsalorNetConstants.ENV_DEBUG;
        }
        // If no client exists yet, the new sEnv is read when it is built.
        if (sRalsalorClient != null) {
            sRalsalorClient.setEnv(sEnv);
        }
    }

    private static void addSystemParams(RalsalorClient client, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String versionName = "";
        try {
            // If the package cannot be found, the error is printed and versionName stays "".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ANDROID_ID can be null; in that case the MD5 of "" is sent.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        client.addDefaultCommonQueryParams("format", "json")
                .addDefaultCommonQueryParams("appKey", HttpConfigUtils.getNetwork().getAppKey())
                .addDefaultCommonQueryParams("s_os", "android")
                .addDefaultCommonQueryParams("s_osv", String.valueOf(Build.VERSION.SDK_INT))
                .addDefaultCommonQueryParams("s_apv", versionName == null ? "" : versionName)
                .addDefaultCommonQueryParams("s_net", networkType(context))
                .addDefaultCommonQueryParams("s_sc", metrics.heightPixels + "*" + metrics.widthPixels)
                .addDefaultCommonQueryParams("s_br", Build.MODEL)
                .addDefaultCommonQueryParams("s_eid", "")
                .addDefaultCommonQueryParams("s_did", Md5Utils.encode(androidId == null ? "" : androidId));
    }

    private static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // -1 when there is no active network. isConnected is not checked here, so a network that
        // is present but not connected still reports its type.
        return String.valueOf(info == null ? -1 : info.getType());
    }

    /**
     * Signs each request just before it is sent: the query and form parameters go into the sign,
     * which is added as the query parameter "sign".
     */
    private static class SignInterceptor implements RalsalorInterceptor {

        private final Context mContext;

        SignInterceptor(Context context) {
            mContext = context;
        }

        @Override
        public void before(RalsalorRequest request) {
            // Only gateway, boss and integral requests are signed; requests to any other host key
            // are sent unsigned.
            String hostKey = request.getHostKey();
            boolean gateway = RalsalorNetConstants.HOST_GATEWAY.equals(hostKey);
            if (!gateway && !RalsalorNetConstants.HOST_BOSS_API.equals(hostKey)
                    && !RalsalorNetConstants.HOST_INTEGRAL_API.equals(hostKey)) {
                return;
            }
            // s_net is refreshed before the parameters are copied, so the sign includes the
            // current network value.
            request.addQueryParams("s_net", networkType(mContext));
            // The copy keeps the request's own maps unchanged. A post parameter replaces a query
            // parameter with the same key in the signed set.
            Map<String, String> params = new HashMap<>(request.getQueryParams());
            params.putAll(request.getPostParams());
            if (gateway) {
                // Gateway requests are signed with the gateway secret, and return before reaching
                // the boss signing below.
                request.addQueryParams("sign", SignUtils.signGateWay(params, HttpConfigUtils.getGateWaySecret()));
                return;
            }
            try {
                // Boss and integral requests share the boss secret. On SignException the error is
                // logged and the request goes out without "sign".
                request.addQueryParams("sign", SignUtils.signBossApi(HttpConfigUtils.getBossApiSecret(), params));
            } catch (SignException e) {
                RalsalorLogUtils.e(e.getMessage());
            }
        }

        @Override
        public void after(RalsalorRequest request, RalsalorResponse response) {
        }

        @Override
        public void error(RalsalorRequest request, Throwable e) {
        }
    }
}
