/*
 * Turns key events from a barcode scanner, which types like a keyboard, into text and passes it to
 * an OnKeyCodeReadListener. The caller feeds each KeyEvent to dispatchKeyEvent and treats its
 * return value as consumed or not consumed. dispatchKeyEvent skips events while an EditText has
 * focus or no listener is set, and records Shift presses through checkCapsLock. On key-down it
 * maps the key to a character with processInputCode. In buffered mode the characters collect in
 * codeBuilder until Enter; in immediate mode each key is reported at once. codeBuilder,
 * capsLockArr, eventFlagFilter and inputDeviceId carry state from one event to the next.
 */
package com.ralsalor.mobile.codereader;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 扫码枪监听
 * 原理：扫码枪工作方式和键盘一模一样，都是从keyDown开始到keyUp结束。
 *
 */
public class CodeReader {

    private static final String TAG = "CodeReader";
    /**
     * Scan text collected so far in buffered mode; it is emptied on Enter, on a device change, by
     * clearCache and by setImmediate(true).
     */
    private final StringBuilder codeBuilder = new StringBuilder();
    /**
     * Keyed by key code; holds the FLAG_FROM_SYSTEM bit of the first recorded event for that key
     * and the Shift state at that time, so that a second event for the same key can be dropped.
     */
    private final SparseArray<Pair<Integer, Boolean>> eventFlagFilter = new SparseArray<>();
    /**
     * Maps device id to 1 while Shift is held on that device; a missing entry reads as 0, meaning
     * lowercase.
     */
    private final SparseIntArray capsLockArr = new SparseIntArray(5);
    private OnKeyCodeReadListener onKeyCodeReaderListener;
    private boolean debug;
    private Activity activity;
    private int lastPressedKeyCode;
    /**
     * Device id of the previous event; it starts at 0 and is compared with the next event's id to
     * detect a switch of device.
     */
    private int inputDeviceId;

    /**
     * 是否每个按键都立即回调，而不是拼接到回车后再回调。
     */
    private boolean immediate;

    /**
     * 构造方法，设置了OnKeyCodeReaderListener。
     *
     * @param activity
     * @param onKeyCodeReaderListener
     */
    public CodeReader(Activity activity, OnKeyCodeReadListener onKeyCodeReaderListener) {

        // Buffered mode: characters are reported as a growing string and the scan ends at Enter.
        this(activity, false, onKeyCodeReaderListener);
    }

    public CodeReader(Activity activity, boolean immediate, OnKeyCodeReadListener onKeyCodeReaderListener) {

        // The activity is needed on every event to look up the focused view, so a null one is
        // rejected at construction.
        if (null == activity) {
            throw new NullPointerException("activity == null");
        }
        this.activity = activity;
        this.immediate = immediate;
        this.onKeyCodeReaderListener = onKeyCodeReaderListener;
    }

    /**
     * 清理缓存
     */
    public void clearCache() {

        // Empties only the text; Shift state and duplicate records stay as they are.
        codeBuilder.delete(0, codeBuilder.length());
    }

    /**
     * 等同debug mode，输出详细的按键事件日志。该日志包括扫码枪等输入设备扫码或按键的键码。
     *
     * @param debug
     */
    public void setDebugMode(boolean debug) {

        this.debug = debug;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
        // Turning immediate mode on drops any partial scan, Shift state and duplicate records;
        // turning it off keeps the state.
        if (immediate) {
            capsLockArr.clear();
            eventFlagFilter.clear();
            codeBuilder.delete(0, codeBuilder.length());
        }
    }

    /**
     * 处理扫码枪的键盘事件。
     *
     * @param event
     * @return true - 消耗掉event, false - 忽略event。
     */
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (debug) {
            StringBuilder info = new StringBuilder();
            /*----------------- 扫码枪键值对 debug info ------------------*/
            int code = event.getKeyCode();
            // 计算按键事件
            String ac = event.getAction() == KeyEvent.ACTION_DOWN ? "pressed" : "released";
            // 计算按键符号
            String label = code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER ? "Enter"
                    : code == KeyEvent.KEYCODE_DEL ? "Delete"
                    : code == KeyEvent.KEYCODE_SHIFT_LEFT || code == KeyEvent.KEYCODE_SHIFT_RIGHT ? "Shift"
                    : String.valueOf(event.getDisplayLabel());
            // Example line: "Received key event from:[4]; code: [29]; label-action: [A pressed]."
            info.append("Received key event from:[").append(event.getDeviceId()).append("]; ").append("code: [").append(code).append("]; ").append("label-action: [").append(label).append(" ").append(ac).append("].");
            Log.d(TAG, info.toString());
        }

		/*----------  如果为EditText，则返回false，由系统处理  ----------*/
        View evFocus = activity != null ? activity.getCurrentFocus() : null;
        // Returning false leaves the key to the system so that typing into a focused text field
        // still works.
        if (evFocus != null && evFocus instanceof EditText) {
            return false;
        }

        if (onKeyCodeReaderListener == null) {
            return false;
        }

        int lastInputDeviceId = inputDeviceId;
        int currInputDeviceId = event.getDeviceId();

        // An id of -1 on either side skips the check. Example: the buffer holds "ab" from device 3
        // and the next event comes from device 7, so the buffer is cleared before that event is
        // handled and the two inputs do not merge.
        if (lastInputDeviceId != -1 && currInputDeviceId != -1) {
            if (lastInputDeviceId != currInputDeviceId && codeBuilder.length() > 0) {
                clearCache();
            }
        }

        // Stored before mapping because processInputCode reads the Shift state for this device id.
        inputDeviceId = currInputDeviceId;

        /*
		 * 处理大小写键码
		 */
        if (checkCapsLock(event)) return true;

        char code;
        // Only key-down events produce output; key-up events reach the final return and are
        // consumed silently.
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            int keyCode = event.getKeyCode();
            if (immediate) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    // 回车事件由子类处理
                    onKeyCodeReaderListener.onKeyCodeRead("", keyCode, true);
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Immediate mode keeps no buffer, so Delete is only reported through its key
                    // code with empty text.
                    onKeyCodeReaderListener.onKeyCodeRead("", keyCode, false);
                } else {
                    code = processInputCode(event);
                    // A key with no mapping, or a dropped duplicate, yields 0 and is reported as
                    // an empty string.
                    onKeyCodeReaderListener.onKeyCodeRead(code != 0 ? String.valueOf(code) : "", keyCode, false);
                }

            } else {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    // 回车事件由子类处理
                    capsLockArr.clear();
                    // Shift state and duplicate records are reset so the next scan starts clean.
                    eventFlagFilter.clear();

                    // 此处必须要处理
                    String currCode = codeBuilder.toString();
                    // The text is copied before the buffer is cleared, so the listener gets the
                    // whole code and the buffer is already empty if the listener reacts by sending
                    // new input.
                    codeBuilder.delete(0, codeBuilder.length());

                    // 回调结果
                    onKeyCodeReaderListener.onKeyCodeRead(currCode, keyCode, true);

                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // 删除最后一个字符串
                    int deleteIndex = codeBuilder.length();
                    // Delete on an empty buffer removes nothing, but the listener is still called
                    // below with "".
                    if (deleteIndex > 0) {
                        codeBuilder.deleteCharAt(deleteIndex - 1); // 删除最后一个字符
                    }

                    // 回调结果
                    onKeyCodeReaderListener.onKeyCodeRead(codeBuilder.toString(), keyCode, false);

                } else {
                    code = processInputCode(event);
                    // 0 means unmapped or a filtered duplicate; the listener is still called with
                    // the unchanged buffer.
                    if (code != 0) {
                        // 添加键码字符串
                        codeBuilder.append(code);
                    }

                    // 回调结果
                    onKeyCodeReaderListener.onKeyCodeRead(codeBuilder.toString(), keyCode, false);
                }
            }
        }

        // Every event that gets past the checks above is consumed, including key-up events and
        // unmapped keys.
        return true;
    }


    /**
     * 如果是Shift键,则只记录大小写状态,不做其他处理
     *
     * @param event
     * @return
     */
    private boolean checkCapsLock(KeyEvent event) {
        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // 不处理Shift键码

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Pressing Shift marks only its own device, but releasing it clears every device's
                // entry.
                capsLockArr.put(event.getDeviceId(), 1);// 表示大写开启
            } else {
                capsLockArr.clear();// 不用担心重复插入的情况.
            }
            // Shift events of any action are consumed here and never reach the listener.
            return true;
        }
        return false;
    }


    /**
     * <pre>
     * 键码对应处理,输出按键的字符
     * </pre>
     *
     * @param event
     * @return
     */
    private char processInputCode(KeyEvent event) {
        int keyCode = event.getKeyCode();

        /*----------  同一按键可能会有两个事件，按事件标志和大小写过滤  ----------*/
        char code = 0;
        Pair<Integer, Boolean> eventFlag;
        int index;
        // 是否记录该键的事件标志用于过滤重复
        boolean filterable = false;
        // SparseIntArray.get returns 0 for an absent device, so without a recorded Shift press the
        // key maps to lowercase.
        boolean isCapsLock = capsLockArr.get(inputDeviceId) == 1;
        // 字母键码范围
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // KEYCODE_A to KEYCODE_Z are consecutive. Example: KEYCODE_C is 2 past KEYCODE_A,
            // giving 0x61 + 2 = 'c', or 0x41 + 2 = 'C' with Shift held.
            int intCharCode = keyCode + (isCapsLock ? 0x41 : 0x61) - KeyEvent.KEYCODE_A;
            code = (char) intCharCode;
            filterable = true;

            // 数字键码,大写时为对应符号
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (!isCapsLock) {
                // KEYCODE_0 to KEYCODE_9 are consecutive. Example: KEYCODE_5 is 5 past KEYCODE_0,
                // giving 0x30 + 5 = '5'.
                int keyCodeNum = keyCode + 0x30;
                int intCharCode = keyCodeNum - KeyEvent.KEYCODE_0;
                code = (char) intCharCode;
            } else {
                // With Shift held, each digit gives the symbol printed above it on a US keyboard.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_0:
                        code = ')';
                        break;
                    case KeyEvent.KEYCODE_1:
                        code = '!';
                        break;
                    case KeyEvent.KEYCODE_2:
                        code = '@';
                        break;
                    case KeyEvent.KEYCODE_3:
                        code = '#';
                        break;
                    case KeyEvent.KEYCODE_4:
                        code = '$';
                        break;
                    case KeyEvent.KEYCODE_5:
                        code = '%';
                        break;
                    case KeyEvent.KEYCODE_6:
                        code = '^';
                        break;
                    case KeyEvent.KEYCODE_7:
                        code = '&';
                        break;
                    case KeyEvent.KEYCODE_8:
                        code = '*';
                        break;
                    case KeyEvent.KEYCODE_9:
                        code = '(';
                        break;
                }
            }
            filterable = true;

        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9
                || keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            // 小键盘字符键码
            code = event.getDisplayLabel();

        } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
            code = isCapsLock ? '<' : ',';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {// 句点
            code = isCapsLock ? '>' : '.';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
            code = ' ';
        } else if (keyCode == KeyEvent.KEYCODE_SLASH) {
            code = isCapsLock ? '?' : '/';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_MINUS) {
            code = isCapsLock ? '_' : '-';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_EQUALS) {
            code = isCapsLock ? '+' : '=';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_LEFT_BRACKET) {
            code = isCapsLock ? '{' : '[';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_RIGHT_BRACKET) {
            code = isCapsLock ? '}' : ']';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACKSLASH) {
            code = isCapsLock ? '|' : '\\';
            filterable = true;
        } else if (keyCode == KeyEvent.KEYCODE_SEMICOLON) {
            code = isCapsLock ? ':' : ';';
            filterable = true;
        }

        // 过滤重复的按键事件
        index = keyCode;
        // The lookup runs for every key, including those marked not filterable.
        eventFlag = eventFlagFilter.get(index);

        if (eventFlag != null) {
            // A later event for the same key is dropped only when its FROM_SYSTEM bit differs from
            // the recorded one and the Shift state matches the recorded one. Example: 'a' is first
            // recorded as (0, false); a second 'a' with FROM_SYSTEM set and no Shift held returns
            // 0.
            if (eventFlag.first != (event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM)) {
                // 事件不同
                if (eventFlag.second == isCapsLock) {
                    code = 0;
                }
            }

        } else {
            if (filterable) {
                // Only the first filterable event of each key is recorded, and the record lasts
                // until a buffered Enter or setImmediate(true). Keypad keys, space and unmapped
                // keys are never recorded.
                eventFlagFilter.put(index, new Pair<>(event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM, isCapsLock));
            }
        }


        // Returns 0 when the key has no mapping or was dropped as a duplicate.
        return code;
    }
}
