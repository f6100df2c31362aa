/*
 * Runs the shared check before HttpUtils sends a request. It copies the builder's error-dialog
 * setting to the handler, reports a missing network through the handler's failure callback and
 * returns false, and throws when the builder or url is missing.
 */
package elnolin.share.service.retrofit;

import elnolin.share.service.R;
import elnolin.share.service.utils.HttpConfigUtils;
import elnolin.share.service.utils.NetAppContextWrapper;
import elnolin.share.service.utils.NetWorkUtils;
import elnolin.share.service.utils.sign.NetStringUtil;

public class RequestUtils {
    public static boolean checkRequest(HttpHandler httpHandler, HttpUtils.Builder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("Please set a builder first");
        }
        if (httpHandler != null) {
            httpHandler.setShowErrorDialog(builder.isShowErrorDialog());
        }

        // The network is checked before the url, so when offline a builder with no url returns
        // false instead of throwing. With a null handler the offline case returns false silently.
        if (!NetWorkUtils.isNetworkActive(HttpConfigUtils.getNetwork().getAppContext())) {
            if (httpHandler == null) {
                return false;
            }
            httpHandler.handleFailInfo(NetAppContextWrapper.getString(R.string
                    .tn_dangqianmeiyouwangluokeyifangwen));
            return false;
        }

        if (NetStringUtil.isEmpty(builder.getFullUrl()) && NetStringUtil.isEmpty(builder
                .getUrlValue())) {
            throw new IllegalArgumentException("Please init build with urlValue or fullUrl");
        }
        return true;
    }
}
