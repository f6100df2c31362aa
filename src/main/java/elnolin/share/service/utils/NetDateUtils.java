/*
 * Formats dates to strings, keeping one DateFormat per pattern string in a static map so that each
 * pattern is built only once and reused on later calls.
 */
package elnolin.share.service.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 针对时间的公共判断类
 */
public final class NetDateUtils {
    public static final String FORMAT_SIMPLE = "yyyy-MM-dd";

    private static HashMap<String, DateFormat> mFormatsMap = new HashMap<>();

    private NetDateUtils() {
    }

    public static String date2StringTime(Date d) {
        // The formatter is looked up and cached even when d is null; a null date returns null.
        DateFormat dateFormat = getFormater("yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            return null;
        } else {
            return dateFormat.format(d);
        }
    }

    /**
     * 找出对应的DateFormat，下次直接复用
     */
    @SuppressLint("SimpleDateFormat")
    @NonNull
    public static DateFormat getFormater(String format) {
        // A pattern that is not in the map yet is built and stored, so later calls with the same
        // string get the same instance.
        if (!mFormatsMap.containsKey(format)) {
            DateFormat formater = new SimpleDateFormat(format);
            mFormatsMap.put(format, formater);
        }
        return mFormatsMap.get(format);
    }
}
