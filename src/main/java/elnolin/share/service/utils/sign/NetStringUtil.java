/*
 * Treats a string as empty when it is null or has zero characters.
 */
package elnolin.share.service.utils.sign;

public class NetStringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
