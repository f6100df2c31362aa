/*
 * getInstance keeps one dialog for the last Context it was asked for. The constructor inflates the
 * layout and wires the views, and the chained with and set methods change those views or the
 * effect settings. On each show, the show listener reveals the panel and runs the chosen effect on
 * the main view. The window fills the screen, so taps beside the panel land on the main view,
 * which dismisses when isCancelable allows it.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.niftymodaldialogeffects.effects.BaseEffects;
import com.ralsalor.util.ActivityUtils;

/**
 * Full-screen message dialog, one shared instance per Context, whose panel animates in with an
 * Effectstype. setInfoOrOp picks the buttons: 1 and 6 the single "I know" button, 2 and 5
 * button1 and button2, 3 the code image with the "I know" button, 4 button1 alone.
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface {

    /**
     * Shared by all callers; a subclass keeps its own separate pair of these fields.
     */
    private static NiftyDialogBuilder instance;
    private static Context tmpContext;

    /**
     * -1 keeps the effect's own default duration; any other value is used as its absolute value,
     * so -500 gives 500 ms.
     */
    private int mDuration = -1;
    /**
     * When still null at show time, Slidetop is stored here and used.
     */
    private Effectstype type = null;
    /**
     * Read only by the main view's click handler; the back key goes through Dialog's own
     * setCancelable.
     */
    private boolean isCancelable = true;

    private View mMainView;
    private View mLinearLayoutView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mMessage;
    private TextView mButton1;
    private TextView mButton2;
    private TextView mButtonIknow;
    private View mButtonDivider;
    private ImageView mCodeImage;

    /**
     * Views are looked up here, so every builder method may be called before the dialog is first
     * shown.
     */
    protected NiftyDialogBuilder(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        init(context, layoutResId);
    }

    /**
     * Checks, locks, then checks again. Example: asking with A and then B builds a dialog for B;
     * asking with A once more builds yet another, because the remembered context is now B.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        if (instance == null || !context.equals(tmpContext)) {
            synchronized (NiftyDialogBuilder.class) {
                if (instance == null || !context.equals(tmpContext)) {
                    instance = new NiftyDialogBuilder(context, R.style.nifty_dialog_untran, R.layout.niftydialog_layout);
                }
            }
        }
        // Updated on every call, even when the cached dialog is returned.
        tmpContext = context;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretching the window to the whole screen makes the main view cover it, so taps beside
        // the panel reach its click handler.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void init(Context context, int layoutResId) {
        View dialogView = View.inflate(context, layoutResId, null);
        mMainView = dialogView.findViewById(R.id.main);
        mLinearLayoutView = dialogView.findViewById(R.id.parentPanel);
        mIcon = (ImageView) dialogView.findViewById(R.id.icon);
        mTitle = (TextView) dialogView.findViewById(R.id.alertTitle);
        mMessage = (TextView) dialogView.findViewById(R.id.message);
        mButton1 = (TextView) dialogView.findViewById(R.id.button1);
        mButton2 = (TextView) dialogView.findViewById(R.id.button2);
        mButtonIknow = (TextView) dialogView.findViewById(R.id.i_know);
        // The divider, code image and icon may be absent from a layout; the methods that touch
        // them check for null.
        mButtonDivider = dialogView.findViewById(R.id.line_btn1_btn2);
        mCodeImage = (ImageView) dialogView.findViewById(R.id.img_code);
        setContentView(dialogView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The panel is made visible on each show before the effect starts.
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });
        mMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
        // The empty listener makes the panel consume its own taps, so a tap inside it never
        // reaches the main view's dismiss.
        mLinearLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void show() {
        // When ActivityUtils reports the context as not running, show does nothing.
        if (!ActivityUtils.activityIsRunning(getContext())) {
            return;
        }
        try {
            // An exception thrown while showing is caught here and not rethrown, so the caller is
            // not told.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        if (!ActivityUtils.activityIsRunning(getContext())) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private void start(Effectstype type) {
        // Each show gets a new effect and AnimatorSet from getAnimator.
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mMainView);
    }

    public NiftyDialogBuilder setInfoOrOp(int infoOrOp) {
        boolean iknow = infoOrOp == 1 || infoOrOp == 3 || infoOrOp == 6;
        boolean button1 = infoOrOp == 2 || infoOrOp == 4 || infoOrOp == 5;
        boolean button2 = infoOrOp == 2 || infoOrOp == 5;
        showButtons(iknow, button1, button2);
        if (mCodeImage != null) {
            mCodeImage.setVisibility(infoOrOp == 3 ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    protected void showButtons(boolean iknow, boolean button1, boolean button2) {
        mButtonIknow.setVisibility(iknow ? View.VISIBLE : View.GONE);
        mButton1.setVisibility(button1 ? View.VISIBLE : View.GONE);
        mButton2.setVisibility(button2 ? View.VISIBLE : View.GONE);
        if (mButtonDivider != null) {
            // The divider appears only when button1 and button2 are both shown.
            mButtonDivider.setVisibility(button1 && button2 ? View.VISIBLE : View.GONE);
        }
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        // A null title becomes empty text.
        mTitle.setText(title == null ? "" : title);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg == null ? "" : msg);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withIcon(int drawableResId) {
        if (mIcon != null) {
            mIcon.setImageResource(drawableResId);
        }
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        // Read by start at the next show; -1 restores the effect's default.
        this.mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        mButton2.setText(text);
        return this;
    }

    public NiftyDialogBuilder withButtoniknowText(CharSequence text) {
        mButtonIknow.setText(text);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButtonIknowClick(View.OnClickListener click) {
        mButtonIknow.setOnClickListener(click);
        return this;
    }

    /** Whether back cancels the dialog. */
    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        // Only the back key is affected; taps outside the panel follow isCancelableOnTouchOutside.
        setCancelable(cancelable);
        return this;
    }

    /** Whether a tap outside the panel dismisses the dialog. */
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Both are set because the full-screen window leaves the dismissing to the main view's
        // click handler, which reads this field.
        this.isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
