/*
 * Shows a modal update dialog and offers two string helpers. Each public showOpInfoCancel overload
 * fills in defaults and passes everything to the ten-argument showDialog. That method styles the
 * builder, makes each button dismiss the dialog and hand an event string to a callback, then shows
 * it. The builder is kept in a static field, so diologDismiss acts on the most recently shown one.
 * The helpers convert full-width characters to half-width and strip the dots from version names.
 */
package com.ralsalor.lib.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.niftymodaldialogeffects.Effectstype;
import com.ralsalor.lib.widget.niftymodaldialogeffects.NiftyDialogBuilderUpdate;

public class DialogUpdateUtils {

	private static NiftyDialogBuilderUpdate dialogBuilder;

	public static final String OPT_TYPE_UPDATE = "update";
	

	public static void showOpInfoCancel(final Context context,
			final String eventType,
			final String eventTypeCancel, String nameMessage, final IDialogConfirmCallBack dialogConfirm) {
		// Uses the default title string and passes one callback for both buttons, so that callback
		// receives eventType on confirm and eventTypeCancel on cancel.
		showDialog(
				context,
				DialogUpdateUtils.OPT_TYPE_UPDATE,
				eventType,
				eventTypeCancel,
				context.getString(R.string.dialog_title_name),
				nameMessage, dialogConfirm, dialogConfirm);
	}

	public static void showOpInfoCancel(final Context context, final String eventType,
			final String eventTypeCancel, String title, String nameMessage,
			String button1Name,String button2Name,final IDialogConfirmCallBack dialogConfirm) {
		showDialog(context, DialogUpdateUtils.OPT_TYPE_UPDATE, eventType,
				eventTypeCancel, title, nameMessage, dialogConfirm,
				dialogConfirm, button1Name, button2Name);
	}

	public static void showOpInfoCancel(final Context context,final String eventType,
			final String title, String nameMessage,
			String button1Name, final IDialogConfirmCallBack dialogConfirm) {
		// Passes no cancel event, cancel callback or second button label, so button 2's click
		// handler only dismisses the dialog.
		showDialog(context, DialogUpdateUtils.OPT_TYPE_UPDATE, eventType,
				null, title, nameMessage,
				dialogConfirm, null, button1Name, null);
	}
	
	
	public static void showOpInfoCancel(final Context context,
			final String eventType, String nameMessage,
			final IDialogConfirmCallBack dialogConfirm) {
		showDialog(
				context,
				DialogUpdateUtils.OPT_TYPE_UPDATE,
				eventType,
				null,
				context.getString(R.string.dialog_title_name),
				nameMessage, dialogConfirm, null);
	}

	private static void showDialog(final Context context, final String type,
			final String eventType, final String eventTypeCancel, String title,
			String nameMessage, final IDialogConfirmCallBack dialogConfirm,
			final IDialogConfirmCallBack dialogConfirmCancel) {
		showDialog(context, type, eventType, eventTypeCancel, title,
				nameMessage, dialogConfirm, dialogConfirmCancel, null, null);
	}

	private static void showDialog(final Context context, final String type,
			final String eventType, final String eventTypeCancel, String title,
			String nameMessage, final IDialogConfirmCallBack dialogConfirm,
			final IDialogConfirmCallBack dialogConfirmCancel,
			String button1Name, String button2Name) {
		// Reassigned on every show; the button listeners and diologDismiss read this field when
		// they run, not when the dialog was built.
		dialogBuilder = NiftyDialogBuilderUpdate.getInstance(context);
		dialogBuilder.withTitle(title).withTitleColor(Color.BLACK)
				.withMessage(ToDBC(nameMessage)).withMessageColor(Color.BLACK)
				.withIcon(R.drawable.ico_about).isCancelableOnTouchOutside(false)
				.withDuration(700).withEffect(Effectstype.Fall);
		// Only the update type gets buttons and non-cancelable mode; every public overload passes
		// OPT_TYPE_UPDATE, so this branch runs for all of them.
		if (type.equals(OPT_TYPE_UPDATE)) {
			dialogBuilder.isCancelable(false).setInfoOrOp(6);
			dialogBuilder.withButton2Text(button2Name);
			dialogBuilder.withButton1Text(button1Name);
			dialogBuilder.setButton1Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
					if (dialogConfirm != null) {
						dialogConfirm.dialogCallBack(eventType);
					}
				}
			}).setButton2Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
					if (dialogConfirmCancel != null)
						dialogConfirmCancel.dialogCallBack(eventTypeCancel);
				}
			});
		}
		dialogBuilder.show();
	}

	public static void diologDismiss() {
		dialogBuilder.dismiss();
	}

	/**
	 * 全角转换为半角
	 */
	public static String ToDBC(String input) {
		// A null message becomes an empty string rather than reaching the character loop.
		if (input == null) {
			return new String();
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Ideographic space 12288 becomes ASCII space 32, and full-width forms 65281 to 65374
			// shift down by 65248; for example, full-width 'A' (65313) becomes 65, 'A'.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/*
	 * 转换版本号
	 */
	public static String convertversionName(String versionName) {
		// Joins the dot-separated parts with nothing between them, so "1.2.10" becomes "1210"; a
		// null versionName throws NullPointerException here.
		String[] subNums = versionName.split("\\.");
		StringBuilder new_string = new StringBuilder();
		if (subNums != null) {
			for (int i = 0; i < subNums.length; i++) {
				new_string.append(subNums[i]);
			}
		}
		return new_string.toString();
	}
}
