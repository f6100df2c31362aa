/*
 * Wraps a plain Dialog rather than extending one. The constructor creates and shows it at once,
 * then swaps its window content for the password layout over a transparent background. Callers set
 * the message, button labels and listeners afterward and read the typed text through getEidtText.
 * They must call dismiss themselves, since the buttons only run the given listener.
 */
package com.ralsalor.retail.app.manage.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class PasswordDialog {

    Context       context;
    Dialog        ad;
    private TextView message;
    private Button yes_onclik;
    private Button no_onclik;
    private EditText dialog_password;

    public PasswordDialog(Context context) {
        this.context = context;

        ad = new Dialog(context);
        ad.show();
        Window window = ad.getWindow();
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);

        window.setContentView(R.layout.password_dialog);

        message = (TextView) window.findViewById(com.ralsalor.http.R.id.message);
        yes_onclik = (Button) window.findViewById(com.ralsalor.retail.member.R.id.yes_onclik);
        no_onclik = (Button) window.findViewById(com.ralsalor.retail.member.R.id.no_onclik);
        dialog_password = (EditText) window.findViewById(R.id.dialog_password);
        // Focus goes to the password field so typing starts there without a tap.
        dialog_password.requestFocus();
    }

    public void setMessage(int text) {
        // The int overload takes a string resource id, not a number to display.
        message.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * Replaces any earlier listener; a click does not close the dialog on its own.
     */
    public void setPositiveButton(String text, View.OnClickListener clickListener) {
        yes_onclik.setText(text);
        yes_onclik.setOnClickListener(clickListener);
    }

    public void setNegativeButton(String text, View.OnClickListener clickListener) {
        no_onclik.setText(text);
        no_onclik.setOnClickListener(clickListener);
    }

    public void dismiss() {
        ad.dismiss();
    }

    public void setCanceledOnTouchOutside(boolean b) {
        ad.setCanceledOnTouchOutside(b);
    }
    
    public EditText getEidtText() {
        return dialog_password;
    }
}
