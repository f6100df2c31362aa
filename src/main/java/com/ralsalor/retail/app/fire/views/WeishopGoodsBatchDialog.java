/*
 * Bottom-anchored, full-width dialog offering four text options (batch add, sold out, no sale,
 * cancel). Each click is forwarded to the registered OnItemClickListener as the clicked view's
 * resource id, which the caller compares against the layout ids.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

public class WeishopGoodsBatchDialog extends ComDialog {

    private TextView weishop_goods_batch_add;
    private TextView weishop_goods_batch_cancel;
    private TextView weishop_goods_batch_sold_out;
    private TextView weishop_goods_no_sale;

    /**
     * Clicks made before a listener is set, or after it is set to null, are dropped.
     */
    private View.OnClickListener mClickListener     = new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {
                                                            if (null != mOnItemClickListener) {
                                                                mOnItemClickListener.onItemClick(view.getId());
                                                            }
                                                        }
                                                    };
    private OnItemClickListener mOnItemClickListener;

    public WeishopGoodsBatchDialog(Context context) {

        super(context, R.style.dim_dialog);
        // addListener dereferences the four text fields, so they must already be found when the
        // constructor reaches this call.
        addListener();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.weishop_goods_batch_dialog;
    }

    @Override
    protected void findViews() {

        weishop_goods_batch_add = (TextView) findViewById(R.id.weishop_goods_batch_add);
        weishop_goods_batch_sold_out = (TextView) findViewById(R.id.weishop_goods_batch_sold_out);
        weishop_goods_no_sale = (TextView) findViewById(R.id.weishop_goods_no_sale);
        weishop_goods_batch_cancel = (TextView) findViewById(R.id.weishop_goods_batch_cancel);
    }

    private void addListener() {
        weishop_goods_batch_add.setOnClickListener(mClickListener);
        weishop_goods_batch_sold_out.setOnClickListener(mClickListener);
        weishop_goods_no_sale.setOnClickListener(mClickListener);
        weishop_goods_batch_cancel.setOnClickListener(mClickListener);
    }

    @Override
    protected void setWindowParam() {
        // full width, wrapped height
        setWindowParams(-1, -2, Gravity.BOTTOM);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public interface OnItemClickListener {
        /**
         * The int received is the clicked view's id, such as R.id.weishop_goods_batch_add, not a
         * list position.
         */
        void onItemClick(int position);
    }
}
