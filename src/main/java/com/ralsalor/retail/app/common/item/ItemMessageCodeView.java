/*
 * Form row whose text button asks the hosting screen for a verification code and then counts down
 * before allowing another request. A tap disables the button and calls onQueryCodeListener on the
 * view's context, but only when that context implements QueryCodeListener. The screen must then
 * call startCountDown once the code is sent, or turnRetrieve when sending failed. The timer field
 * is shared by startCountDown, turnRetrieve and onDetachedFromWindow.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Row with a "get code" button. Tapping it asks the screen (a QueryCodeListener) to send a code;
 * the screen then starts the 60 second wait, or resets the button when sending failed.
 */
public class ItemMessageCodeView extends ItemBase {

    /**
     * Implemented by the view's context rather than registered on the view; when the context
     * doesn't implement it, a tap does nothing at all.
     */
    public interface QueryCodeListener {
        void onQueryCodeListener();
    }

    private final TextView btnCode;
    /**
     * Set only while a countdown runs; turnRetrieve cancels it and sets it back to null.
     */
    private CountDownTimer timer;

    public ItemMessageCodeView(Context context) {
        this(context, null);
    }

    public ItemMessageCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lblName.setText(R.string.memberui_message_code);
        btnCode = new TextView(context);
        btnCode.setText(R.string.memberui_get_code);
        btnCode.setTextColor(getResources().getColor(R.color.memberui_item_tag));
        valueBox.addView(btnCode);
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof QueryCodeListener) {
                    // Disabled before the callback so further taps can't send a second request
                    // while the first is pending; it stays disabled until turnRetrieve runs.
                    btnCode.setEnabled(false);
                    ((QueryCodeListener) getContext()).onQueryCodeListener();
                }
            }
        });
    }

    public void startCountDown() {
        btnCode.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms, so the label counts down about once a second.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 41,700 ms left shows 41.
                btnCode.setText(getResources().getString(R.string.memberui_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the wait ends, the same reset is used as for a failed send: the button is
                // re-enabled with the "get again" text.
                turnRetrieve();
            }
        }.start();
    }

    public void turnRetrieve() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        btnCode.setText(R.string.memberui_get_code_again);
        btnCode.setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelled here so no tick keeps updating the button after the view has left the
            // window.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
