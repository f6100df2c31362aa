/*
 * A message dialog with one button labelled 确定; it sets no click handler on the button, so callers
 * attach one through getIKnow. The layout and views are set up in onCreate, so getIKnow returns
 * null until the dialog has been created, typically by its first show.
 */
package com.ralsalor.retail.app.fire.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class HintDialog extends Dialog {

    private String mErrmsg;

    private Button mIKnow;

    private Context mContext;

    private int mType;

    private int mIsCancel;

    public HintDialog(Context context, String errmsg) {
        super(context, R.style.dialog);
        mErrmsg = errmsg;
    }

    public HintDialog(Context context, String errmsg, int type) {
        super(context, R.style.dialog);
        mType = type;
        mErrmsg = errmsg;
        mContext = context;
    }

    public HintDialog(Context context, String errmsg, int type, int isCancel) {
        super(context, R.style.dialog);
        mType = type;
        mErrmsg = errmsg;
        mContext = context;
        mIsCancel = isCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.err_dialog_layout);

        // mIsCancel defaults to 0, so only the four-argument constructor given 1 stops outside
        // touches from closing the dialog.
        if (mIsCancel == 1) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
        mIKnow = (Button) findViewById(R.id.btn_iknow);
        mIKnow.setText("确定");
        TextView errText = (TextView) findViewById(R.id.text_err_msg);
        errText.setText(mErrmsg);
    }

    public Button getIKnow(){
        return mIKnow;
    }

}
