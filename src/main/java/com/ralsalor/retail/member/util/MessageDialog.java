package com.ralsalor.retail.member.util;

import android.content.Context;

import com.ralsalor.retail.member.common.ErrDialog;

/**
 * Message dialog with one button that closes it; the same dialog as ErrDialog.
 */
public class MessageDialog extends ErrDialog {

    public MessageDialog(Context context, String message) {
        super(context, message);
    }

    public MessageDialog(Context context, String message, int type) {
        super(context, message, type);
    }
}
