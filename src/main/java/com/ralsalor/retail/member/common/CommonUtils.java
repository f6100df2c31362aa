/*
 * Stateless static helpers, each standing alone. The date methods build a new SimpleDateFormat on
 * every call instead of sharing one. The parse methods turn null, blank or malformed text into the
 * caller's default instead of throwing. The dialog helpers wire buttons on dialogs the caller
 * owns, and expect those dialogs to be shown and filled in the order these methods use.
 */
package com.ralsalor.retail.member.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens: permission check, date strings to milliseconds, parsing with
 * defaults, MD5, input checks and small view helpers.
 */
public class CommonUtils {

    /** True when the signed-in user's action map holds the action code. */
    public static boolean getPermission(String actionCode) {
        Map<String, Object> actionMap = RetailApplication.getmUserActionMap();
        // A null map or null code gives false, never an exception.
        return actionMap != null && actionCode != null && actionMap.containsKey(actionCode);
    }

    public static boolean isEmpty(String str) {
        // Text made only of whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * "yyyy-MM-dd" to milliseconds: flag 0 gives the start of that day, 1 its last second.
     */
    public static long String2mill(String date, int flag) {
        // Any flag other than 1 gives the start of the day.
        return String2mill(date, flag == 1 ? "23:59:59" : "00:00:00");
    }

    /** "yyyy-MM-dd" and "HH:mm:ss" to milliseconds; 0 when the date is empty or malformed. */
    public static long String2mill(String date, String time) {
        if (isEmpty(date)) {
            return 0;
        }
        try {
            // A blank time means midnight. The result is read in the device's default time zone,
            // because the format is built without one.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .parse(date.trim() + " " + (isEmpty(time) ? "00:00:00" : time.trim())).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Milliseconds to "yyyy-MM-dd". */
    public static String mill2String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(time));
    }

    /** Milliseconds as text to "yyyy-MM-dd"; "" when the text is no number. */
    public static String mill2String(String time) {
        // The default -1 makes text that is not a number give "", and so does any negative number.
        long mill = parseLong(time, -1);
        return mill < 0 ? "" : mill2String(mill);
    }

    /** "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss". */
    public static String showCreatetime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // The bad text is carried as the exception message.
            throw new IllegalArgumentException(time, e);
        }
    }

    /** Part index (0 key, 1 value) of a one-entry map text "{key=value}". */
    public static String NeedStr(String entry, int index) {
        // Every brace is removed, and the split keeps any later '=' in the value: "{k=a=b}" with
        // index 1 gives "a=b". Text without '=' gives "" for index 1. The entry must not be null.
        String text = entry.replace("{", "").replace("}", "");
        String[] parts = text.split("=", 2);
        return index < parts.length ? parts[index].trim() : "";
    }

    public static String MD5(String str) {
        try {
            // MD5 and UTF-8 are both required on every Java platform, so the catch turns an
            // exception that cannot happen into an unchecked one.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask maps each byte to 0..255, so the 16 digest bytes print as 32 lowercase
                // hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BigDecimal strToBigDecimal(String str, BigDecimal defaultValue) {
        try {
            // The trimmed text keeps its written scale, so "1.50" stays 1.50.
            return isEmpty(str) ? defaultValue : new BigDecimal(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String str, int defaultValue) {
        try {
            // A null argument throws NullPointerException at trim(), and catching RuntimeException
            // turns that into the default too.
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String str, long defaultValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String str, double defaultValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits, the first 1 and the second 3 to 9.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNumeric(String str) {
        // One or more ASCII digits only. Empty text, signs and decimal points give false.
        return str != null && str.matches("\\d+");
    }

    /** Passwords are 6 to 20 letters or digits. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,20}$");
    }

    /** Shop codes are letters or digits. */
    public static boolean checkShopCode(String shopCode) {
        return shopCode != null && shopCode.matches("^[A-Za-z0-9]+$");
    }

    /** Moves the focus to the view, also in touch mode. */
    public static void requestFocus(View view) {
        view.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus fails while the user is touching the
        // screen.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    public static void unEditable(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        // A null key listener stops keyboard input. Code can still set the text.
        editText.setKeyListener(null);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Half the shorter side: a square image becomes a circle, and a 100 by 60 one gets ends of
        // radius 30.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps the image's pixels only where the rounded shape was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** Sizes a list inside a scroll view to the full height of its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Zero specs are UNSPECIFIED, so each row takes its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 50 with divider 2 give 150 + 2 * 2 = 154.
        // The list must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Lets the user pick the date of dateView in the dialog. The unsaved tag shows while the date
     * differs from original; the cancel and save buttons show while it or anything else
     * (otherChanged) is changed.
     */
    public static void showDateDialog(final TextView dateView, final String original, final boolean otherChanged,
            final DateDialog dialog, String title, final TextView unsavedTag, final ImageButton left,
            final ImageButton right) {
        // show() comes first. For a DateDialog, onCreate builds the wheels and turns them to
        // today, and updateDays then moves them to the date in dateView.
        dialog.show();
        dialog.getTitle().setText(title);
        dialog.updateDays(dateView.getText().toString());
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = dialog.getCurrentData();
                dateView.setText(date);
                // Comparing with the original, not the previous pick, hides the tag again once the
                // user picks the starting date back.
                boolean dateChanged = !date.equals(original);
                // INVISIBLE keeps the tag's space, while the buttons below are removed from the
                // layout with GONE.
                unsavedTag.setVisibility(dateChanged ? View.VISIBLE : View.INVISIBLE);
                int buttons = dateChanged || otherChanged ? View.VISIBLE : View.GONE;
                left.setVisibility(buttons);
                right.setVisibility(buttons);
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves dateView unchanged.
                dialog.dismiss();
            }
        });
    }

    /** Shows the delete question for name in the dialog and returns its confirm button. */
    public static TextView showDeleteDialog(Activity activity, final AlertDialog dialog, String name) {
        dialog.show();
        // The content is set after show(), and the lookups below search this layout.
        dialog.setContentView(R.layout.sure_dialog_layout);
        ((TextView) dialog.findViewById(R.id.text_sure_msg))
                .setText(activity.getString(R.string.memberui_delete_sure, name));
        dialog.findViewById(R.id.cancle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only cancel is wired here. The caller puts its own listener on the confirm button and
        // dismisses the dialog there.
        return (TextView) dialog.findViewById(R.id.sure_button);
    }
}
