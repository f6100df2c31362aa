/*
 * Shows a bottom-anchored, wrap-sized menu dialog with add-shop, add-organization and cancel
 * buttons that callers wire up through the getters. The views are looked up in onCreate, which
 * Dialog runs on first show or create, so the getters return null before that.
 */
package com.ralsalor.retail.app.manage.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.elnolin.retail.app.manage.R;

public class AddShopDialog extends Dialog {

    private Context mContext;

    private Button addShop;
    private Button addOrganization;
    private Button cancelButton;
    private View captureSpareLine;
    
    public AddShopDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_info_add_menu);
        // Touching the dimmed area outside the menu closes it, as does the back key.
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Must follow setContentView, since the buttons live in the inflated layout.
        findView();
    }

    private void findView() {
        addShop = (Button) this.findViewById(R.id.addShop);
        addOrganization = (Button) this.findViewById(R.id.addOrganization);
        cancelButton = (Button) this.findViewById(R.id.addCancel);
        captureSpareLine = this.findViewById(R.id.captureSpareLine);
    }

    public View getCaptureSpareLine() {
        return captureSpareLine;
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog's default back handling only cancels when the dialog is cancelable; the explicit
        // dismiss closes it either way.
        this.dismiss();
    }
    
    public Button getAddOrganization() {
        return addOrganization;
    }

    public Button getAddShop() {
        return addShop;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
