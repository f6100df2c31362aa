/*
 * Shows one adjustment row taken from the shared RetailApplication.objMap. In edit mode it writes
 * the edited or deleted row back under the same key before finishing. The caller picks read-only
 * or edit mode through the "isText" extra, and only edit mode enables the count field and wires
 * the save, back and delete views to onClick. Save recomputes the row's totals from its current
 * stock. Delete only marks the row through its operate type, so the caller decides what to do with
 * it on result 101.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.Map;

/**
 * One goods row of a stock adjustment bill, handed over in objMap under "returnAdjustmentAdd": its
 * stock, the adjusted count to edit and the row's delete; the edited row goes back with result 101.
 */
public class StockGoodInfoActivity extends TitleActivity implements View.OnClickListener {
    /**
     * The application-wide object map shared with the caller; the row goes in and comes back out
     * under "returnAdjustmentAdd".
     */
    private Map<String, Object> map;
    private StockAdjustDetailVo adjustVo;
    private EditText adjustStore;
    private TextView totalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_goods_adjust_info);
        setTitleRes(R.string.missingscreens_stock_goods_info);
        showBackbtn();
        map = RetailApplication.objMap;
        adjustVo = (StockAdjustDetailVo) map.get("returnAdjustmentAdd");
        // A missing extra means read-only: the count field stays disabled and no save or delete is
        // offered.
        boolean isText = getIntent().getBooleanExtra("isText", true);

        ((TextView) findViewById(R.id.sgi_goods_name)).setText(adjustVo.getGoodsName());
        ((TextView) findViewById(R.id.sgi_barcode)).setText(getString(R.string.missingscreens_barcode,
                adjustVo.getBarCode() == null ? "" : adjustVo.getBarCode()));
        ((TextView) findViewById(R.id.sgi_now_store)).setText(getString(R.string.missingscreens_now_store,
                nowStore().toPlainString()));
        ((TextView) findViewById(R.id.sgi_reason)).setText(getString(R.string.missingscreens_adjust_reason,
                adjustVo.getAdjustReason() == null ? "" : adjustVo.getAdjustReason()));
        totalStore = (TextView) findViewById(R.id.sgi_total_store);
        adjustStore = (EditText) findViewById(R.id.sgi_adjust_store);
        // A row with no adjusted count starts at zero, so the first total shown equals the current
        // stock.
        BigDecimal adjust = adjustVo.getAdjustStore() == null ? BigDecimal.ZERO : adjustVo.getAdjustStore();
        adjustStore.setText(adjust.toPlainString());
        showTotal(adjust);
        adjustStore.setEnabled(!isText);
        if (!isText) {
            change2saveMode().setOnClickListener(this);
            getLeft().setOnClickListener(this);
            View delete = findViewById(R.id.sgi_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        }
    }

    /**
     * Null stock counts as zero, so the sum in showTotal and on save works on a fresh row.
     */
    private BigDecimal nowStore() {
        return adjustVo.getNowStore() == null ? BigDecimal.ZERO : adjustVo.getNowStore();
    }

    /**
     * The total is current stock plus the adjusted count; with stock 10 and count -3 the label
     * shows 7.
     */
    private void showTotal(BigDecimal adjust) {
        totalStore.setText(getString(R.string.missingscreens_total_store, nowStore().add(adjust).toPlainString()));
    }

    @Override
    public void onClick(View v) {
        if (v == getLeft()) {
            // Back in edit mode empties the map entry and sets no result, so the caller reads null
            // and keeps its own row.
            map.put("returnAdjustmentAdd", null);
            finish();
        } else if (v == getRight()) {
            BigDecimal adjust;
            // An empty or non-numeric entry throws NumberFormatException, shows the error and
            // leaves the row untouched.
            try {
                adjust = new BigDecimal(adjustStore.getText().toString().trim());
            } catch (NumberFormatException e) {
                new ErrDialog(this, getString(R.string.missingscreens_adjust_store_invalid)).show();
                return;
            }
            adjustVo.setAdjustStore(adjust);
            // The adjusted count, its sum and the new total all come from the same input; with
            // stock 10 and input 5 they become 5, 5 and 15.
            adjustVo.setSumAdjustStore(adjust);
            adjustVo.setTotalStore(nowStore().add(adjust));
            map.put("returnAdjustmentAdd", adjustVo);
            setResult(101);
            finish();
        } else if (v.getId() == R.id.sgi_delete) {
            DialogUtils.showOpInfo(this, getString(R.string.isdelete_MSG), getString(R.string.confirm),
                    getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String action, Object... param) {
                            // An existing row ("edit") becomes "del" and a newly added one ("add")
                            // becomes "add_del"; any other type goes back unchanged.
                            if ("edit".equals(adjustVo.getOperateType())) {
                                adjustVo.setOperateType("del");
                            } else if ("add".equals(adjustVo.getOperateType())) {
                                adjustVo.setOperateType("add_del");
                            }
                            map.put("returnAdjustmentAdd", adjustVo);
                            setResult(101);
                            finish();
                        }
                    });
        }
    }
}
