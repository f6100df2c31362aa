/*
 * Small string helpers: a null-or-empty test, rendering a throwable's stack trace as text, and
 * pretty-printing JSON.
 */
package com.ralsalor.http.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    public static boolean isEmpty(String arg) {
        // Whitespace-only strings count as non-empty.
        return !(arg != null && arg.length() != 0);
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            // Closing a StringWriter has no effect on its buffer, so toString() after the finally
            // block still returns the captured trace.
            try {
                if (sw != null)
                    sw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pw != null)
                pw.close();
        }
        return sw.toString();
    }

    public static String formatJson(String json) {
        try {
            // Only the first character is checked, so leading whitespace leaves the text
            // unchanged; toString(4) indents by four spaces, and malformed JSON is returned as
            // given.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
        }

        return json;
    }
}
