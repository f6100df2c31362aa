/*
 * A base for dialogs: each constructor sets the content view from getLayoutId and then calls
 * findViews, and onCreate later calls setWindowParam to size and place the window. Because the
 * first two run inside the superclass constructor, they execute before any subclass field
 * initializer or constructor body, so they must not rely on subclass state. onCreate is final, so
 * subclasses change window setup only through setWindowParam.
 */
package com.ralsalor.retail.app.fire.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public abstract class ComDialog extends Dialog {

    public Context mContext;

    public ComDialog(Context context) {

        super(context);
        this.mContext = context;

        /* 设置Dialog布局 */
        setContentView(getLayoutId());

        findViews();
    }

    public ComDialog(Context context, int theme) {

        super(context, theme);
        this.mContext = context;
        /* 设置Dialog布局 */
        setContentView(getLayoutId());

        findViews();
    }

    public ComDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

        /* 设置Dialog布局 */
        setContentView(getLayoutId());

        findViews();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /* 设置Dialog显示效果 */
        setWindowParam();
    }

    /**
     * 
     * @Title: setWindowParam
     * @Description: Dialog显示位置，大小等控制
     */
    protected abstract void setWindowParam();

    /**
     * FILL_PARENT is the older name for MATCH_PARENT, so this fills both dimensions and only
     * chooses the gravity.
     */
    public void setWindowParams(int gravity) {
        setWindowParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, gravity);
    }

    public void setWindowParams(int height, int gravity) {
        setWindowParams(WindowManager.LayoutParams.FILL_PARENT, height, gravity);
    }

    /**
     * The window's current attributes are read and written back, so only width, height and gravity
     * change.
     */
    public void setWindowParams(int width, int height, int gravity) {
        Window dialogWindow = getWindow();                                                  // 获得Dialog的窗口
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = width;                                                  // 宽度
        lp.height = height;                                                   // 高度
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }
}
