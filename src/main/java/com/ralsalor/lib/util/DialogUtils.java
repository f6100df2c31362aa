/*
 * Builds and shows modal dialogs from static helpers backed by NiftyDialogBuilder and
 * FunctionDialogBuilder. The message and confirm dialogs fill in defaults, usually the
 * dialog_title_name title and a resource or plain message, and pass them to one of two private
 * showDialog overloads. Inside those, the type string picks the button layout and cancelability.
 * eventType and eventTypeCancel are the strings handed back to the confirm and cancel callbacks.
 * The builders live in static fields that click listeners and diologDismiss reach, so callers
 * share the latest builder of each kind; a separate helper joins the parts of a dotted version
 * name.
 */
package com.ralsalor.lib.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.niftymodaldialogeffects.Effectstype;
import com.ralsalor.lib.widget.niftymodaldialogeffects.FunctionDialogBuilder;
import com.ralsalor.lib.widget.niftymodaldialogeffects.NiftyDialogBuilder;
import com.ralsalor.util.StringUtils;

/**
 * No instance is needed, since every member is static and the only state is the two builder
 * fields.
 */
public class DialogUtils {
    /**
     * Type selectors read by showDialog; several double as event strings passed to callbacks, such
     * as operation and cancel in showOpInfoCancelEvent.
     */
    public static final String OPT_TYPE_UPDATE = "update";
    public static final String OPT_TYPE_INFO = "info";
    public static final String OPT_TYPE_INFO2 = "info2";
    public static final String OPT_TYPE_INFO2_1 = "info2_1";
    public static final String OPT_TYPE_OPERATION = "operation";
    public static final String OPT_TYPE_OPERATION_CANCEL = "cancel";
    public static final String OPT_TYPE_UNLOGIN = "unlogin";
    public static final String OPT_TYPE_RELOGIN = "relogin";
    /**
     * Selects the branch used by show2dCode.
     */
    public static final String HONG_BAO_CODE = "code";

    /**
     * Its value equals its own name; showOpInfoWeixin reports it as the cancel event string.
     */
    public static final String OPT_TYPE_WEIXIN_CANCEL = "OPT_TYPE_WEIXIN_CANCEL";
    /**
     * Serves both as the weixin type selector and as the confirm event string.
     */
    public static final String OPT_TYPE_WEIXIN = "wx_Installed";

    /**
     * Each showDialog call reassigns this field, and the click listeners dismiss through the field
     * rather than a captured local, so they and diologDismiss act on the builder assigned most
     * recently.
     */
    private static NiftyDialogBuilder dialogBuilder;
    /**
     * Written by showFunctionDetailDialog so its checkbox listener can update the same builder's
     * check mark and content.
     */
    private static FunctionDialogBuilder functionDialogBuilder;

    /**
     * Type info with a null eventType matches the first branch of showDialog, so the button only
     * dismisses and nothing is reported.
     */
    public static void showInfo(Context context, Integer resourceId) {
        showDialog(context,
                OPT_TYPE_INFO,
                null,
                null,
                context.getString(R.string.dialog_title_name),
                context.getString(resourceId),
                null, null);
    }

    /**
     * Uses the info2 branch, whose button dismisses and then reports a null eventType to callBack.
     */
    public static void showInfo(Context context, Integer resourceId, IDialogConfirmCallBack callBack) {
        showDialog(context,
                OPT_TYPE_INFO2,
                null,
                null,
                context.getString(R.string.dialog_title_name),
                context.getString(resourceId),
                callBack, null);
    }

    /**
     * String twin of the resource overload; Java picks this one for a String argument, and it
     * keeps the same dismiss-only behaviour.
     */
    public static void showInfo(Context context, String info) {
        showDialog(context,
                OPT_TYPE_INFO,
                null,
                null,
                context.getString(R.string.dialog_title_name),
                info,
                null, null);
    }


    /**
     * Uses the info2_1 branch, so the dialog is not cancelable; with no callback passed, the
     * button only dismisses.
     */
    public static void showInfoNotIknow(Context context, String info) {
        showDialog(context,
                OPT_TYPE_INFO2_1,
                null,
                null,
                context.getString(R.string.dialog_title_name),
                info,
                null, null);
    }

    /**
     * Passes a null title and selects the code branch, which is cancelable and registers only the
     * I-know listener to dismiss.
     */
    public static void show2dCode(Context context, String info) {
        showDialog(context,
                HONG_BAO_CODE,
                null,
                null,
                null,
                info,
                null, null);
    }

    /**
     * Delegates to the four-argument String overload with eventType set to operation, so callback
     * receives "operation" on confirm; cancel reports nothing because no cancel callback is
     * passed.
     */
    public static void showOpInfo(Context context, String info, IDialogConfirmCallBack callback) {
        showOpInfo(context, OPT_TYPE_OPERATION, info, callback);
    }

    /**
     * The ten-argument showDialog lets the caller choose button texts; confirm reports a null
     * eventType to callback, and cancel reports to no one.
     */
    public static void showOpInfo(Context context, String info, String btn1, String btn2, IDialogConfirmCallBack callback) {
        showDialog(context, OPT_TYPE_OPERATION, null, null, context.getString(R.string.dialog_title_name), info, btn1, btn2, callback, null);
    }

    /**
     * Same as above, except that cancel calls callback1, which also gets a null event string.
     */
    public static void showOpInfo(Context context, String info, String btn1, String btn2, IDialogConfirmCallBack callback, IDialogConfirmCallBack callback1) {
        showDialog(context, OPT_TYPE_OPERATION, null, null, context.getString(R.string.dialog_title_name), info, btn1, btn2, callback, callback1);
    }

    /**
     * Resolves to the Integer overload further down, with eventType set to operation.
     */
    public static void showOpInfo(Context context, Integer resourceId, IDialogConfirmCallBack callback) {
        showOpInfo(context, OPT_TYPE_OPERATION, resourceId, callback);
    }

    /**
     * Confirm and cancel pair with the default button texts; only confirm reports, passing
     * eventType.
     */
    public static void showOpInfo(Context context, String eventType, String info, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_OPERATION,
                eventType,
                null,
                context.getString(R.string.dialog_title_name),
                info,
                callback, null);
    }

    /**
     * Selects the update branch, which shows two buttons because eventTypeCancel is given. One
     * callback serves both, so it tells them apart by the string: with eventType "a" and
     * eventTypeCancel "b", confirm calls callback("a") and cancel calls callback("b").
     */
    public static void showOpInfoCancel(Context context, String eventType, String eventTypeCancel, String info, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_UPDATE,
                eventType,
                eventTypeCancel,
                context.getString(R.string.dialog_title_name),
                info,
                callback,
                callback);
    }

    /**
     * Update branch with a null eventTypeCancel, giving a single non-cancelable button labelled
     * confirm that reports eventType.
     */
    public static void showOpInfoCancel(Context context, String eventType, String info, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_UPDATE,
                eventType,
                null,
                context.getString(R.string.dialog_title_name),
                info,
                callback, null);
    }

    /**
     * Like the String version, but reads the message from resourceId.
     */
    public static void showOpInfo(Context context, String eventType, Integer resourceId, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_OPERATION,
                eventType,
                null,
                context.getString(R.string.dialog_title_name),
                context.getString(resourceId),
                callback, null);
    }

    /**
     * Confirm reports "operation" to callback and cancel reports "cancel" to callback1, both with
     * the default button texts.
     */
    public static void showOpInfoCancelEvent(Context context, String info, IDialogConfirmCallBack callback, IDialogConfirmCallBack callback1) {
        showDialog(context, OPT_TYPE_OPERATION, OPT_TYPE_OPERATION, OPT_TYPE_OPERATION_CANCEL, context.getString(R.string.dialog_title_name), info, callback, callback1);
    }

    /**
     * Caller supplies the title and both button texts; the same callback gets eventType or
     * eventTypeCancel depending on the button pressed.
     */
    public static void showOpInfoCancel(Context context, String eventType, String eventTypeCancel, String title, String info, String btn1, String btn2, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_OPERATION,
                eventType,
                eventTypeCancel,
                title,
                info,
                btn1,
                btn2,
                callback,
                callback);
    }

    /**
     * Same as above, but with the default title.
     */
    public static void showOpInfoCancel(Context context, String eventType, String eventTypeCancel, String info, String btn1, String btn2, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_OPERATION,
                eventType,
                eventTypeCancel,
                context.getString(R.string.dialog_title_name),
                info,
                btn1,
                btn2,
                callback,
                callback);
    }

    /**
     * Type info with a non-null eventType skips the first branch and reaches the later info/info
     * branch, which is not cancelable and whose button reports "info" to callback.
     */
    public static void showOpInfoUnlineEvent(Context context, String title, String info, IDialogConfirmCallBack callback) {
        showDialog(context, OPT_TYPE_INFO, OPT_TYPE_INFO, OPT_TYPE_INFO, title, info, callback, null);
    }

    /**
     * Selects the relogin branch, a non-cancelable dialog whose un_login button reports "relogin"
     * to callback.
     */
    public static void showOpInfoReLoginEvent(Context context, String title, String info, IDialogConfirmCallBack callback, IDialogConfirmCallBack callback2) {
        showDialog(context, OPT_TYPE_RELOGIN, OPT_TYPE_RELOGIN, OPT_TYPE_UNLOGIN, title, info, callback, callback2);
    }

    /**
     * Button 1 shows the weixin_installed text and reports "wx_Installed" to callback; button 2
     * reports "OPT_TYPE_WEIXIN_CANCEL" to callback2.
     */
    public static void showOpInfoWeixin(Context context, String title, String info, IDialogConfirmCallBack callback, IDialogConfirmCallBack callback2) {
        showDialog(context, OPT_TYPE_WEIXIN, OPT_TYPE_WEIXIN, OPT_TYPE_WEIXIN_CANCEL, title, info, callback, callback2);
    }

    /**
     * Info2 branch with a caller-chosen eventType, reported when the button is pressed.
     */
    public static void showInfoCallBack(Context context, String eventType, Integer resourceId, IDialogConfirmCallBack callback) {
        showDialog(context,
                OPT_TYPE_INFO2,
                eventType,
                null,
                context.getString(R.string.dialog_title_name),
                context.getString(resourceId),
                callback, null);
    }

    /**
     * Only the operation type gets buttons and listeners here; any other type shows with the
     * shared base settings alone. type must be non-null because equals is called on it.
     */
    private static void showDialog(final Context context, final String type, final String eventType, final String eventTypeCancel, String title, String info,
                                   String btn1, String btn2, final IDialogConfirmCallBack callback, final IDialogConfirmCallBack callbackCancel) {
        // Refreshes the static field before configuring it so the listeners below use this
        // builder; the message passes through StringUtils.ToDBC before display.
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder
                .withTitle(title)
                .withTitleColor(Color.BLACK)
                .withMessage(StringUtils.ToDBC(info))
                .withMessageColor(Color.BLACK)
                .withIcon(R.drawable.ico_about)
                .isCancelableOnTouchOutside(true)
                .withDuration(700)
                .withEffect(Effectstype.Fall);
        // Non-cancelable two-button layout; each listener dismisses first and then calls back, and
        // a null callback simply closes the dialog.
        if (type.equals(OPT_TYPE_OPERATION)) {
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(2)
                    .withButton1Text(btn1)
                    .withButton2Text(btn2)
                    .setButton1Click(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    })
                    .setButton2Click(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callbackCancel != null)
                                callbackCancel.dialogCallBack(eventTypeCancel);
                        }
                    });
        }
        // Shown only after all settings and listeners are applied.
        dialogBuilder.show();
    }

    /**
     * Dispatches on type in the order below, and the first match wins. For info, eventType
     * decides: null gives the plain dismiss-only dialog, while "info" gives the non-cancelable
     * callback version.
     */
    private static void showDialog(final Context context, final String type, final String eventType, final String eventTypeCancel,
                                   String title, String info,
                                   final IDialogConfirmCallBack callback, final IDialogConfirmCallBack callbackCancel) {
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder
                .withTitle(title)
                .withTitleColor(Color.BLACK)
                .withMessage(StringUtils.ToDBC(info))
                .withMessageColor(Color.BLACK)
                .withIcon(R.drawable.ico_about)
                .isCancelableOnTouchOutside(true)
                .withDuration(700)
                .withEffect(Effectstype.Fall);
        // Checked before the later info/info branch, which reads eventType with equals, so a null
        // eventType is handled here.
        if (type.equals(OPT_TYPE_INFO) && eventType == null) {
            dialogBuilder
                    .isCancelable(true)
                    .setInfoOrOp(1)
                    .setButtonIknowClick(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });

        } else if (type.equals(OPT_TYPE_INFO2)) {

            // Cancelable with one button; the callback gets eventType after dismissal.
            dialogBuilder
                    .isCancelable(true)
                    .setInfoOrOp(1)
                    .setButtonIknowClick(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    });
        } else if (type.equals(OPT_TYPE_INFO2_1)) {
            // Same single-button flow as info2, but not cancelable and with setInfoOrOp(6) instead
            // of 1.
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(6)
                    .setButtonIknowClick(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    });
        } else if (type.equals(OPT_TYPE_OPERATION)) {
            // Default confirm and cancel texts come from resources; confirm reports eventType to
            // callback, and cancel reports eventTypeCancel to callbackCancel.
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(2)
                    .withButton1Text(context.getString(R.string.confirm))
                    .withButton2Text(context.getString(R.string.cancel))
                    .setButton1Click(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    })
                    .setButton2Click(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callbackCancel != null)
                                callbackCancel.dialogCallBack(eventTypeCancel);
                        }
                    });

        } else if (type.equals(OPT_TYPE_UPDATE)) {
            // A null eventTypeCancel selects the single confirm button; otherwise the two-button
            // form below is used.
            if (eventTypeCancel == null) {
                dialogBuilder
                        .isCancelable(false)
                        .setInfoOrOp(1)
                        .withButtoniknowText(context.getString(R.string.confirm))
                        .setButtonIknowClick(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                                if (callback != null)
                                    callback.dialogCallBack(eventType);
                            }
                        });
            } else {
                dialogBuilder
                        .isCancelable(false)
                        .setInfoOrOp(2)
                        .withButton1Text(context.getString(R.string.confirm))
                        .withButton2Text(context.getString(R.string.cancel))
                        .setButton1Click(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                                if (callback != null)
                                    callback.dialogCallBack(eventType);
                            }
                        })
                        .setButton2Click(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                                if (callbackCancel != null)
                                    callbackCancel.dialogCallBack(eventTypeCancel);
                            }
                        });
            }
        } else if (type.equals(HONG_BAO_CODE)) {
            // Registers only the I-know listener, which dismisses without reporting anything.
            dialogBuilder
                    .isCancelable(true)
                    .setInfoOrOp(3)
                    .withButton1Text(context.getString(R.string.confirm))
                    .withButton2Text(context.getString(R.string.cancel))
                    .setButtonIknowClick(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
        } else if (type.equals(OPT_TYPE_INFO) && eventType.equals(OPT_TYPE_INFO)) {
            // Reached from showOpInfoUnlineEvent; the dialog is not cancelable, so the user must
            // press the button that reports eventType.
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(1)
                    .setButtonIknowClick(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    });
        } else if (type.equals(OPT_TYPE_RELOGIN)) {
            // A single un_login button, which reports eventType after dismissing.
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(4)
                    .withButton1Text(context.getString(R.string.un_login))
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    });
        } else if (type.equals(OPT_TYPE_WEIXIN)) {
            // Two buttons, each dismissing before it reports its own event string to its own
            // callback.
            dialogBuilder
                    .isCancelable(false)
                    .setInfoOrOp(5)
                    .withButton1Text(context.getString(R.string.weixin_installed))
                    .withButton2Text(context.getString(R.string.cancel))
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callbackCancel != null)
                                callbackCancel.dialogCallBack(eventTypeCancel);
                        }
                    })
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            if (callback != null)
                                callback.dialogCallBack(eventType);
                        }
                    });
        }
        dialogBuilder.show();
    }

    /**
     * @param context
     * @param resId   图片资源id
     * @param title   标题
     * @param isMain  是否为主功能
     * @param content 提示内容
     * @param isCheck 复选框是否选中
     * @param message 内容信息
     * @param isLock  复选框点击lock
     */
    public static void showFunctionDetailDialog(final Context context, int resId, String title, final boolean isMain, final String content, boolean isCheck, String message, boolean isLock,
                                                final String eventType, final IDialogConfirmCallBack callback) {
        // A one-element array holds the checkbox state so the anonymous listener can change it
        // while the captured variable stays final; it starts at isCheck.
        final boolean[] check = new boolean[]{isCheck};
        functionDialogBuilder = FunctionDialogBuilder.getInstance(context);
        functionDialogBuilder
                .isCancelableOnTouchOutside(true)
                .withIcon(resId)
                .withTitle(title)
                .withContent(getContent(context, isMain, isCheck), content)
                .withCheck(isCheck)
                .withMessage(message)
                .isLock(isLock)
                .withDuration(700)
                .withEffect(Effectstype.Fall)
                .setCheckClick(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the state, so true becomes false and false becomes true; the outer
                        // assignment stores the same flipped value again.
                        check[0] = check[0] ^= true;
                        // Redraws the checkbox and tip text to match, then reports eventType with
                        // the new state; starting from isCheck true, the first click reports
                        // false.
                        functionDialogBuilder.withCheck(check[0]);
                        functionDialogBuilder.withContent(getContent(context, isMain, check[0]), content);
                        if (callback != null)
                            callback.dialogCallBack(eventType, check[0]);
                    }
                })
                .show();
    }

    /**
     * Fills the function_dialog_tips template with two strings, the main-or-left position label
     * first and the shown-or-hidden label second. For example, isMain true and isCheck false pass
     * function_showtype_main and function_unshow in that order.
     */
    private static String getContent(Context context, boolean isMain, boolean isCheck) {
        String type = isMain ?
                context.getString(R.string.function_showtype_main) : context.getString(R.string.function_showtype_left);
        String isShow = isCheck ? context.getString(R.string.function_isshow) : context.getString(R.string.function_unshow);
        return String.format(context.getString(R.string.function_dialog_tips), type, isShow);
    }


    /**
     * Dismisses through the shared dialogBuilder field, so it closes whatever dialog the last
     * showDialog call set up; call it only after a dialog has been shown.
     */
    public static void diologDismiss() {
        dialogBuilder.dismiss();
    }

    /**
     * Splits on a literal dot and joins the pieces, so "2.10.3" becomes "2103". The regex escape
     * is needed because a bare dot matches any character. A name without dots comes back
     * unchanged, and versionName must not be null.
     */
    public static String convertversionName(String versionName) {
        String[] versionStr = versionName.split("\\.");
        StringBuilder sb = new StringBuilder();
        if (versionStr != null) {
            for (int i = 0; i < versionStr.length; i++) {
                sb.append(versionStr[i]);
            }
        }
        return sb.toString();
    }
}
