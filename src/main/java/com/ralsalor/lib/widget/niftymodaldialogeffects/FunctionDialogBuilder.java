/*
 * Full-screen animated dialog, normally obtained through getInstance and configured by chained
 * with* and isLock calls before show. The themed constructor inflates functiondialog_layout and
 * binds its views, so every setter writes straight into those views or into fields read later.
 * When the dialog is shown, the inner panel becomes visible and the chosen Effectstype animator,
 * Slidetop by default, runs on the outer layout. Tapping the outer layout dismisses only while
 * cancelable, taps on the inner panel are absorbed, and the cancel image always dismisses.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.niftymodaldialogeffects.effects.BaseEffects;
import com.ralsalor.util.ActivityUtils;

public class FunctionDialogBuilder extends Dialog implements DialogInterface {

    /**
     * -1 keeps the animator's own duration; other values are applied as absolute values, so -300
     * runs for 300.
     */
    private int mDuration = -1;

    /**
     * Shared dialog, replaced whenever getInstance receives a Context unequal to the last one.
     */
    private static FunctionDialogBuilder instance;
    
    /**
     * Context from the latest getInstance call, held in a static field.
     */
    private static Context tmpContext;

    // 页面事件

    private RelativeLayout mRelativeLayoutView;

    private LinearLayout mLinearLayoutView;

    private View mDialogView;

    private ImageView mLock;

    // 页面元素
    private TextView mContent;

    private TextView mContent2;
    private TextView mMessage;
    private TextView mTitle;
    private ImageView mCancel;

    private ImageView mIcon;

    private ImageView imgCheck;

    /**
     * Null until withEffect is called; the show listener then defaults it to Slidetop and keeps
     * that choice.
     */
    private Effectstype type = null;

    private boolean isCancelable = true;

    /**
     * Only applied inside isLock, so withIcon must be called before isLock.
     */
    private int drawableResId;

    /**
     * Skips init and leaves every view field null, so the with* setters need the themed
     * constructor that getInstance uses.
     */
    public FunctionDialogBuilder(Context context) {
        super(context);

    }

    public FunctionDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window match its parent in both directions, so the outer layout can take taps
        // around the panel.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

    }

    public static FunctionDialogBuilder getInstance(Context context) {
        // The check is repeated inside the lock so that a thread that waited does not build
        // another instance. For example, calls with A, then B, then A build three dialogs, because
        // only the last context is remembered.
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (FunctionDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new FunctionDialogBuilder(context, R.style.nifty_dialog_untran);
                }
            }
        }

        // Recorded on every call, including when the instance is reused.
        tmpContext = context;
        return instance;
    }

    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.functiondialog_layout, null);
        mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.main);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel);
        mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
        mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
        imgCheck = (ImageView) mDialogView.findViewById(R.id.imgCheck);
        mContent = (TextView) mDialogView.findViewById(R.id.alertContent);
        mContent2 = (TextView) mDialogView.findViewById(R.id.alertContent2);
        mMessage = (TextView) mDialogView.findViewById(R.id.message);
        mCancel = (ImageView) mDialogView.findViewById(R.id.img_cancel);
        mLock = (ImageView) mDialogView.findViewById(R.id.item_lock);

        setContentView(mDialogView);
        // 当可见的时候触发
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                mLinearLayoutView.setVisibility(View.VISIBLE);
                // The default is stored, so later shows reuse it unless withEffect changes it.
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });

        // 事件监听
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });

        // An empty listener makes the panel consume its taps, which keeps them from reaching the
        // outer layout's dismiss.
        mLinearLayoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Skipped unless ActivityUtils reports the context's activity as running; any exception
        // from super.show is caught and ignored.
        if (!ActivityUtils.activityIsRunning(getContext())) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // Same guard as show; both tap handlers dismiss through here.
        if (!ActivityUtils.activityIsRunning(getContext())) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {

            animator.setDuration(Math.abs(mDuration));
        }
        // The animation targets the outer layout, not the dialog window.
        animator.start(mRelativeLayoutView);

    }

    /**
     * 设置图标
     *
     * @param resid
     * @return
     */
    public FunctionDialogBuilder withIcon(int resid) {
        this.drawableResId = resid;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public FunctionDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title == null ? "" : title);
        return this;
    }

    /**
     * 设置内容
     *
     * @param content
     * @return
     */
    public FunctionDialogBuilder withContent(CharSequence content, CharSequence content2) {
        mContent.setText(content == null ? "" : content);
        mContent2.setText(content2 == null ? "" : content2);
        return this;
    }

    /**
     * 是否选中
     *
     * @param isCheck
     * @return
     */
    public FunctionDialogBuilder withCheck(boolean isCheck) {
        imgCheck.setImageResource(isCheck ? R.drawable.ico_check : R.drawable.ico_uncheck);
        return this;
    }

    /**
     * 设置下提示语
     *
     * @param content
     * @return
     */
    public FunctionDialogBuilder withMessage(CharSequence content) {
        mMessage.setText(content == null ? "" : content);
        return this;
    }

    /**
     * 设置动画时长
     *
     * @param duration
     * @return
     */
    public FunctionDialogBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /**
     * 设置效果
     *
     * @param type
     * @return
     */
    public FunctionDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public FunctionDialogBuilder setCheckClick(View.OnClickListener checkClick) {
        imgCheck.setOnClickListener(checkClick);
        return this;
    }


    public FunctionDialogBuilder isLock(boolean isLock) {
        // Locked: the lock is visible and the icon resource becomes the background under a black
        // circle image. Unlocked: the icon is the image over the plain circle background.
        mLock.setVisibility(isLock ? View.VISIBLE : View.GONE);
        if (isLock) {
            mIcon.setImageResource(R.drawable.img_circle_black);
            mIcon.setBackgroundResource(drawableResId);
        } else {
            mIcon.setImageResource(drawableResId);
            mIcon.setBackgroundResource(R.drawable.img_circle);
        }
        return this;
    }

    /**
     * 设置点击外部是否可取消
     *
     * @param isCancelable
     * @return
     */
    public FunctionDialogBuilder isCancelableOnTouchOutside(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // Also sets the platform's outside-touch cancel, while the field gates the outer layout's
        // click dismiss.
        this.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

}
