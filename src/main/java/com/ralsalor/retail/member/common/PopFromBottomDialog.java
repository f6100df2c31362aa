/*
 * Bottom sheet built in onCreate from the message given at construction, stretched to full width.
 * Both items send taps to onClick, which hands the view's id to the listener if one is set and
 * otherwise just closes the sheet.
 */
package com.ralsalor.retail.member.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Sheet from the bottom of the screen with a message, a confirm item and a cancel item; the
 * listener is told the id of the item tapped.
 */
public class PopFromBottomDialog extends Dialog implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int itemId);
    }

    private final String mMessage;
    private OnItemClickListener mListener;

    public PopFromBottomDialog(Context context, String message) {
        super(context, R.style.dialog);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberui_pop_from_bottom_dialog);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(mMessage);
        findViewById(R.id.tv_dialog_item).setOnClickListener(this);
        findViewById(R.id.tv_dialog_item_delete).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and bottom gravity make the dialog sit along the bottom edge of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, tapping does not close the sheet. The listener gets
        // R.id.tv_dialog_item or R.id.tv_dialog_item_delete and must dismiss the sheet itself.
        if (mListener != null) {
            mListener.onItemClick(v.getId());
        } else {
            dismiss();
        }
    }
}
