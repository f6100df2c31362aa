package com.ralsalor.retail.member.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Message dialog with one "I know" button, which dismisses it. The two-argument form takes a
 * message or a server message code; a code that names a string resource shows that text.
 */
public class ErrDialog extends Dialog {

    private final TextView mIKnow;

    public ErrDialog(Context context, String message) {
        this(context, resolve(context, message), 1);
    }

    /**
     * @param type 1 (or any type): the message is shown as given
     */
    public ErrDialog(Context context, String message, int type) {
        super(context, R.style.memberui_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberui_err_dialog);
        ((TextView) findViewById(R.id.memberui_dialog_message)).setText(message);
        mIKnow = (TextView) findViewById(R.id.memberui_dialog_iknow);
        mIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param locked 1: only the button closes the dialog, not a tap outside or the back key
     */
    public ErrDialog(Context context, String message, int type, int locked) {
        this(context, message, type);
        if (locked == 1) {
            setCancelable(false);
        }
    }

    private static String resolve(Context context, String message) {
        if (message != null && message.matches("[A-Za-z0-9_]+")) {
            int id = context.getResources().getIdentifier(message, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return message;
    }

    public TextView getIKnow() {
        return mIKnow;
    }
}
