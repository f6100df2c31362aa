/*
 * Shows a modal dialog with a title, protocol text and agree and disagree buttons, passing each
 * button tap to a listener supplied by the caller. Views are bound in onCreate, so the text
 * setters work only after the dialog has been created, which normally happens on the first show.
 * Both show and dismiss act only when ActivityUtils.activityIsRunning returns true for the context
 * stored at construction.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsalor.util.ActivityUtils;
import com.elnolin.retail.app.manage.R;

public class ProtocolDialog extends Dialog {

    /**
     * May be null; both click handlers check for null, so with no listener the buttons do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Kept only for the running check in show and dismiss.
     */
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvProtocol;
    private Button mAgreeButton;
    private Button mUnAgreeButton;

    public ProtocolDialog(@NonNull Context context, @StyleRes int themeResId, OnButtonClickListener listener) {
        super(context, themeResId);
        mContext = context;
        mOnButtonClickListener = listener;
    }

    public ProtocolDialog(@NonNull Context context, OnButtonClickListener listener) {
        // Same as the three-argument constructor, with R.style.dialog as the theme.
        super(context, R.style.dialog);
        mContext = context;
        mOnButtonClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stored_points_protocol);
        // Together with setCancelable(false), neither outside touches nor the back key close the
        // dialog, so it leaves the screen only through dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvTitle = (TextView) findViewById(R.id.textView);
        mTvProtocol = (TextView) findViewById(R.id.tv_protocol);
        mAgreeButton = (Button) findViewById(R.id.agree);
        mUnAgreeButton = (Button) findViewById(R.id.un_agree);
        // The buttons do not dismiss the dialog themselves; closing it is left to the listener.
        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onAgreeClick();
                }
            }
        });
        mUnAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onUnAgreeClick();
                }
            }
        });
    }


    /**
     * mTvTitle is assigned in onCreate, so calling this before the dialog has been created throws
     * NullPointerException; the same holds for setProtocolText.
     */
    public void setTvTitle(String tvTitle) {
        mTvTitle.setText(tvTitle);
    }

    public void setProtocolText(String protocolText) {
        mTvProtocol.setText(protocolText);
    }

    public interface OnButtonClickListener {
        void onAgreeClick();
        void onUnAgreeClick();
    }


    @Override
    public void show() {
        // When the check returns false, the call does nothing.
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void dismiss() {
        // As in show, when the check returns false the dialog stays as it is.
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
