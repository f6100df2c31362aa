/*
 * Shows a full-width menu at the bottom of the screen with four batch actions and a cancel entry.
 * Tapping an action passes its view id to the listener and leaves the dialog open, while cancel
 * only dismisses it. onCreate reads the gift flag when it builds the views. So initGiftGoodsViews
 * must come before the first show(), where it hides the two shelf entries and relabels the other
 * two.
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
 * Bottom menu of batch actions on the selected online-shop goods: on shelf, off shelf, price,
 * not for sale. For gifts (initGiftGoodsViews) it offers the two exchangeable-quantity settings.
 * The listener is told the id of the action tapped.
 */
public class WeishopGoodsBatchDialog extends Dialog implements View.OnClickListener {

    public interface OnItemClickListener {
        /**
         * itemId is the id of the tapped view, for example R.id.weishop_goods_batch_price.
         */
        void onItemClick(int itemId);
    }

    private OnItemClickListener mListener;
    /**
     * Set only by initGiftGoodsViews and read once in onCreate.
     */
    private boolean mGiftGoods;

    public WeishopGoodsBatchDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberui_weishop_goods_batch_dialog);
        int[] ids = {R.id.weishop_goods_batch_add, R.id.weishop_goods_batch_sold_out,
                R.id.weishop_goods_batch_price, R.id.weishop_goods_no_sale};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.memberui_batch_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gift mode keeps the view ids. The no_sale id then stands for the shop quantity and the
        // price id for the online-shop quantity, so a listener must read the id by mode.
        if (mGiftGoods) {
            findViewById(R.id.weishop_goods_batch_add).setVisibility(View.GONE);
            findViewById(R.id.weishop_goods_batch_sold_out).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.weishop_goods_no_sale)).setText(R.string.memberui_batch_shop_quantity);
            ((TextView) findViewById(R.id.weishop_goods_batch_price)).setText(R.string.memberui_batch_weishop_quantity);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with bottom gravity docks the menu along the lower edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /** Shows the actions for gift goods. */
    public void initGiftGoodsViews() {
        mGiftGoods = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on an action does nothing.
        if (mListener != null) {
            mListener.onItemClick(v.getId());
        }
    }
}
