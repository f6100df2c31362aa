/*
 * Connects the activity's annotated view fields to the views in its layout, and later clears them.
 * The one-argument constructor searches under the activity window's decor view, so it is only
 * useful after the content view is set, while the two-argument form accepts any root view. Each
 * required lookup fails with an error naming the field if the id is absent, and typed lookups also
 * fail if the view has another class. unbind sets every bound field to null and drops the target,
 * so the activity no longer holds its views.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class StockBalanceRecordsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Null afterwards, which marks the binding as cleared.
     */
    private StockBalanceRecordsDetailActivity target;

    @UiThread
    public StockBalanceRecordsDetailActivity_ViewBinding(StockBalanceRecordsDetailActivity target) {
        // Uses the window's top-level view as the search root, so it finds every view in the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockBalanceRecordsDetailActivity_ViewBinding(StockBalanceRecordsDetailActivity target, View source) {
        this.target = target;

        // Each field is set right after its lookup, so when a lookup fails, the fields before it
        // are already set and the ones after it are not.
        target.sBTime = Utils.findRequiredViewAsType(source, R.id.s_b_time, "field 'sBTime'", TextView.class);
        target.sBStore = Utils.findRequiredViewAsType(source, R.id.s_b_store, "field 'sBStore'", TextView.class);
        target.sBStoreLayout = Utils.findRequiredViewAsType(source, R.id.s_b_store_layout, "field 'sBStoreLayout'", RelativeLayout.class);
        // Divider lines are declared as plain View, so the untyped lookup is enough and no cast
        // check is made.
        target.sBStoreLine = Utils.findRequiredView(source, R.id.s_b_store_line, "field 'sBStoreLine'");
        target.sBGoodsnameText = Utils.findRequiredViewAsType(source, R.id.s_b_goodsname_text, "field 'sBGoodsnameText'", TextView.class);
        target.sBGoodsname = Utils.findRequiredViewAsType(source, R.id.s_b_goodsname, "field 'sBGoodsname'", TextView.class);
        target.sBBarcodeText = Utils.findRequiredViewAsType(source, R.id.s_b_barcode_text, "field 'sBBarcodeText'", TextView.class);
        target.sBBarcode = Utils.findRequiredViewAsType(source, R.id.s_b_barcode, "field 'sBBarcode'", TextView.class);
        target.sBInitialNum = Utils.findRequiredViewAsType(source, R.id.s_b_initialNum, "field 'sBInitialNum'", TextView.class);
        target.sBInitialAmount = Utils.findRequiredViewAsType(source, R.id.s_b_initialAmount, "field 'sBInitialAmount'", TextView.class);
        target.sBStorageNum = Utils.findRequiredViewAsType(source, R.id.s_b_storageNum, "field 'sBStorageNum'", TextView.class);
        target.sBRefundNum = Utils.findRequiredViewAsType(source, R.id.s_b_refundNum, "field 'sBRefundNum'", TextView.class);
        target.sBStockNum = Utils.findRequiredViewAsType(source, R.id.s_b_stockNum, "field 'sBStockNum'", TextView.class);
        target.sBStockAmount = Utils.findRequiredViewAsType(source, R.id.s_b_stockAmount, "field 'sBStockAmount'", TextView.class);
        target.sBColor = Utils.findRequiredViewAsType(source, R.id.s_b_color, "field 'sBColor'", TextView.class);
        target.sBColorRl = Utils.findRequiredViewAsType(source, R.id.s_b_color_rl, "field 'sBColorRl'", RelativeLayout.class);
        target.sBColorLine = Utils.findRequiredView(source, R.id.s_b_color_line, "field 'sBColorLine'");
        target.sBSize = Utils.findRequiredViewAsType(source, R.id.s_b_size, "field 'sBSize'", TextView.class);
        target.sBSizeRl = Utils.findRequiredViewAsType(source, R.id.s_b_size_rl, "field 'sBSizeRl'", RelativeLayout.class);
        target.sBSizeLine = Utils.findRequiredView(source, R.id.s_b_size_line, "field 'sBSizeLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StockBalanceRecordsDetailActivity target = this.target;
        // A second call to unbind throws rather than doing nothing, which shows up duplicate
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are, so this object stops pointing at
        // the activity even while cleanup is still running.
        this.target = null;

        target.sBTime = null;
        target.sBStore = null;
        target.sBStoreLayout = null;
        target.sBStoreLine = null;
        target.sBGoodsnameText = null;
        target.sBGoodsname = null;
        target.sBBarcodeText = null;
        target.sBBarcode = null;
        target.sBInitialNum = null;
        target.sBInitialAmount = null;
        target.sBStorageNum = null;
        target.sBRefundNum = null;
        target.sBStockNum = null;
        target.sBStockAmount = null;
        target.sBColor = null;
        target.sBColorRl = null;
        target.sBColorLine = null;
        target.sBSize = null;
        target.sBSizeRl = null;
        target.sBSizeLine = null;
    }
}
