/*
 * Turns boxed numbers, booleans and UTF-8 byte arrays into display strings, and replaces
 * substrings with an optional cap on the count. Every converter returns an empty string for null
 * input; integer-like values default to the plain nf pattern and floating values to nf2. The
 * overloads taking a NumberFormat fall back to those same defaults when the format is null.
 */
package elnolin.share.service.utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import elnolin.share.service.utils.sign.NetStringUtil;

public class ZmStringUtils {

    private static final String DEFAULT_CHARSET = "UTF-8";

    @SuppressWarnings("unused")
    private static final int DEFAULT_ROUND = 4;

    /**
     * The pattern has no grouping separator and no fraction digits, so 1234567 prints as
     * "1234567".
     */
    public static final NumberFormat nf = new DecimalFormat("####");

    /**
     * Groups by thousands with no fraction, e.g. 1234567 becomes "1,234,567".
     */
    public static final NumberFormat nf3 = new DecimalFormat("#,###");

    /**
     * Keeps up to two fraction digits and drops trailing zeros, e.g. 1234.5 becomes "1,234.5" and
     * 3.0 becomes "3".
     */
    public static final NumberFormat nf2 = new DecimalFormat("#,###.##");

    /**
     * Always shows two fraction digits and at least one integer digit, e.g. 0.5 becomes "0.50".
     */
    public static final NumberFormat nf4 = new DecimalFormat("#,##0.00");

    public static String long2String(Long value) {
        if (value == null) {
            return "";
        } else {
            return nf.format(value);
        }
    }

    public static String integer2String(Integer value) {
        if (value == null) {
            return "";
        } else {
            return nf.format(value);
        }
    }

    public static String integer2String(Integer value, NumberFormat format) {
        if (value == null) {
            return "";
        } else {
            // A null format is treated as a request for the default nf pattern rather than an
            // error.
            if (format == null) {
                return nf.format(value);
            }
            return format.format(value);
        }
    }

    public static String boolean2String(Boolean value) {
        if (value == null) {
            return "";
        } else {
            return String.valueOf(value);
        }
    }

    public static String short2String(Short value) {
        if (value == null) {
            return "";
        } else {
            return nf.format(value);
        }
    }

    public static String double2String(Double value) {
        if (value == null) {
            return "";
        } else {
            return nf2.format(value);
        }
    }

    public static String double2String(Double value, NumberFormat format) {
        if (value == null) {
            return "";
        } else {
            if (format == null) {
                return nf2.format(value);
            }
            return format.format(value);
        }
    }

    public static String float2String(Float value) {
        if (value == null) {
            return "";
        } else {
            return nf2.format(value);
        }
    }

    /**
     * A null or zero-length array gives "" before any decoding; otherwise the bytes are read as
     * UTF-8, a charset every Java platform must support.
     */
    public static String bytes2String(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        try {
            return new String(bytes, DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String float2String(Float value, NumberFormat format) {
        if (value == null) {
            return "";
        } else {
            if (format == null) {
                return nf2.format(value);
            }
            return format.format(value);
        }
    }

    /**
     * 替换字符串中所有出现的searchString为replaceString<br/>
     * e.g. For example:
     * <pre>
     * StringUtils.replace(null, *, *)            = null
     * StringUtils.replace("", *, *)              = ""
     * StringUtils.replace("any", null, *)        = "any"
     * StringUtils.replace("any", *, null)        = "any"
     * StringUtils.replace("any", "", *)          = "any"
     * StringUtils.replace("aba", "a", null)      = "aba"
     * StringUtils.replace("aba", "a", "")        = "b"
     * StringUtils.replace("aba", "a", "z")       = "zbz"
     * </pre>
     *
     * @see #replace(String text, String searchString, String replacement, int max)
     */
    public static String replace(String text, String searchString, String replaceString) {
        // A max of -1 means every match is replaced.
        return replace(text, searchString, replaceString, -1);
    }

    /**
     * 替换字符串中前指定次数出现的searchString为replaceString<br/>
     * e.g. For example:
     * <pre>
     * StringUtils.replace(null, *, *, *)         = null
     * StringUtils.replace("", *, *, *)           = ""
     * StringUtils.replace("any", null, *, *)     = "any"
     * StringUtils.replace("any", *, null, *)     = "any"
     * StringUtils.replace("any", "", *, *)       = "any"
     * StringUtils.replace("any", *, *, 0)        = "any"
     * StringUtils.replace("abaa", "a", null, -1) = "abaa"
     * StringUtils.replace("abaa", "a", "", -1)   = "b"
     * StringUtils.replace("abaa", "a", "z", 0)   = "abaa"
     * StringUtils.replace("abaa", "a", "z", 1)   = "zbaa"
     * StringUtils.replace("abaa", "a", "z", 2)   = "zbza"
     * StringUtils.replace("abaa", "a", "z", -1)  = "zbzz"
     * </pre>
     *
     * @param text          正文
     * @param searchString  要查询和替换的字符
     * @param replaceString 要用来替换"searchString"的字符
     * @param max           最大替换次数，小于0变成“全部替换”
     * @return the text with any replacements processed
     */
    public static String replace(String text, String searchString, String replaceString, int max) {
        // Returns the input untouched, including null, when there is nothing to search, nothing to
        // search for, no replacement, or a zero limit.
        if (NetStringUtil.isEmpty(text) || NetStringUtil.isEmpty(searchString) || replaceString == null || max == 0) {
            return text;
        }
        int start = 0;
        int end = text.indexOf(searchString, start);
        if (end == -1) {
            return text;
        }
        // The buffer is sized for the expected growth: the extra length per match (zero if the
        // replacement is shorter) times the match count, guessed as 16 when unlimited and capped
        // at 64; replacing "a" with "zz" unlimited reserves text.length() + 16.
        int replLength = searchString.length();
        int increase = replaceString.length() - replLength;
        increase = (increase < 0 ? 0 : increase);
        increase *= (max < 0 ? 16 : (max > 64 ? 64 : max));
        StringBuilder buf = new StringBuilder(text.length() + increase);
        // Each pass copies the unmatched span and then the replacement; start jumps past the whole
        // match, so matches never overlap and "aaa" with "aa" replaces only once.
        while (end != -1) {
            buf.append(text.substring(start, end)).append(replaceString);
            start = end + replLength;
            // A negative max only grows more negative here and never hits zero, which is how
            // "replace all" is achieved.
            if (--max == 0) {
                break;
            }
            end = text.indexOf(searchString, start);
        }
        // Appends whatever follows the last replaced match.
        buf.append(text.substring(start));
        return buf.toString();
    }

}
