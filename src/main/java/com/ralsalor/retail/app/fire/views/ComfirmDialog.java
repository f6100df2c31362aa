/*
 * A confirmation dialog with a message, a cancel button and a confirm button. The constructors
 * only record the message, an optional cancel label and whether the cancel row shows; show applies
 * them on every call. Cancel always dismisses, while confirm gets no handler here, so callers
 * attach one through getComfirmBtn and dismiss the dialog themselves if needed.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class ComfirmDialog extends ComDialog {

    private TextView comfirmbtn;
    private TextView cancleBtn;
    private TextView titleMsg;
    private LinearLayout cancleLayout;
    private String msg;
    private String leftString = null;
    /**
     * Field initializers run after the superclass constructor returns, so this true default is in
     * place before a constructor body can overwrite it.
     */
    private boolean needCancle = true;

    public ComfirmDialog(Context context) {
        super(context, R.style.dim_dialog);
        // Each constructor looks up the confirm button itself; findViews does not, so it is set
        // once super returns.
        comfirmbtn = (TextView) findViewById(R.id.comfirm_btn);
    }

    public ComfirmDialog(Context context, String msg) {
        super(context, R.style.dim_dialog);
        this.msg = msg;
        comfirmbtn = (TextView) findViewById(R.id.comfirm_btn);
    }

    public ComfirmDialog(Context context, String msg, String leftString) {
        super(context, R.style.dim_dialog);
        this.msg = msg;
        this.leftString = leftString;
        comfirmbtn = (TextView) findViewById(R.id.comfirm_btn);
    }

    public ComfirmDialog(Context context, String msg, boolean needCancle) {
        super(context, R.style.dim_dialog);
        this.msg = msg;
        this.needCancle = needCancle;
        comfirmbtn = (TextView) findViewById(R.id.comfirm_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comfirm_dialog;
    }

    @Override
    protected void findViews() {

        cancleBtn = (TextView) findViewById(R.id.cancle_btn);

        titleMsg = (TextView) findViewById(R.id.message_tv);

        cancleLayout = (LinearLayout) findViewById(R.id.all_cancle_ll);

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** findViews runs inside the super constructor, before msg, leftString and needCancle are set, so they are shown here. */
    @Override
    public void show() {
        if (needCancle) {
            cancleLayout.setVisibility(View.VISIBLE);
        } else {
            cancleLayout.setVisibility(View.GONE);
        }

        // A null leftString keeps the label from the layout.
        if (leftString != null) {
            cancleBtn.setText(leftString);
        }
        titleMsg.setText(msg);
        super.show();
    }

    /**
     * Works any time after construction, since every constructor sets comfirmbtn.
     */
    public void setComfirmBtnText(String str) {
        comfirmbtn.setText(str);
    }

    @Override
    protected void setWindowParam() {
        // Full width, height wrapped to content, centred on screen.
        setWindowParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public TextView getComfirmBtn() {
        return comfirmbtn;
    }

    public TextView getCancleBtn() {
        return cancleBtn;
    }
}
