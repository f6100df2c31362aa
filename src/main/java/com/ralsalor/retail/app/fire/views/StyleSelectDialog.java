/*
 * Shows a style filter dialog with rows for shop, category, sex, year, session and a price range,
 * laid out by activity_fire_style_select_dialog. It plugs into ComDialog by supplying the layout
 * id, the view lookup and the window placement, and it closes when touched outside. The window is
 * pinned to the top-left corner at full width and content height, with no padding or background,
 * so the dialog sits as a strip along the top of the screen.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class StyleSelectDialog extends ComDialog {
    private TextView mShopText;
    private ImageView mShopArrows;
    private TextView mCategoryText;
    private ImageView mCategoryArrows;
    private TextView mSexText;
    private ImageView mSexArrows;
    private TextView mYearText;
    private ImageView mYearArrows;
    private TextView mSessionText;
    private ImageView mSessionArrows;
    private EditText mPriceLeftText;
    private ImageView mPriceLeftArrows;
    private EditText mPriceRightText;
    private ImageView mPriceRightArrows;
    private TextView mResetText;
    private TextView mOkText;
    private LinearLayout mTitleContainer;

    public StyleSelectDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        addListener();
    }

    private void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire_style_select_dialog;
    }

    @Override
    protected void findViews() {
        // Each text and arrow pair is looked up in the layout named by getLayoutId.
        mShopText = (TextView) findViewById(R.id.shop_text);
        mShopArrows = (ImageView) findViewById(R.id.shop_arrows);
        mCategoryText = (TextView) findViewById(R.id.category_text);
        mCategoryArrows = (ImageView) findViewById(R.id.category_arrows);
        mSexText = (TextView) findViewById(R.id.sex_text);
        mSexArrows = (ImageView) findViewById(R.id.sex_arrows);
        mYearText = (TextView) findViewById(R.id.year_text);
        mYearArrows = (ImageView) findViewById(R.id.year_arrows);
        mSessionText = (TextView) findViewById(R.id.session_text);
        mSessionArrows = (ImageView) findViewById(R.id.session_arrows);
        mPriceLeftText = (EditText) findViewById(R.id.price_left_text);
        mPriceLeftArrows = (ImageView) findViewById(R.id.price_left_arrows);
        mPriceRightText = (EditText) findViewById(R.id.price_right_text);
        mPriceRightArrows = (ImageView) findViewById(R.id.price_right_arrows);
        mTitleContainer = (LinearLayout) findViewById(R.id.title_container);
    }

    @Override
    protected void setWindowParam() {
        Window window = getWindow();
        // Clearing the decor padding and the background lets the content reach the screen edges,
        // and x and y of 0 with LEFT|TOP gravity place it in the corner.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.LEFT| Gravity.TOP);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 0;
        lp.x = 0;
        window.setAttributes(lp);
    }
}
