/*
 * Holds the app key and the gateway signing secret as compile-time string constants.
 */
package elnolin.share.service.constant;

public class ApiConstants {

    public static final String BOSS_API_APPKEY_VALUE = "YOUR_APP_ID";

    public static final String SIGNATURE_GATEWAY_SECRET_VALUE = "YOUR_SIGN_SECRET";
}
