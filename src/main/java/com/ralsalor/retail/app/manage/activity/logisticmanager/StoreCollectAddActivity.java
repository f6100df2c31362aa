/*
 * Creates a stock-in bill, or a return bill when orderType is "return", from a bill picked on a
 * history screen. When a picker only selects, the chosen bill's id and a matching import URL are
 * kept, its number is shown, and the title turns into save mode with its buttons wired to this
 * activity. The save button posts that id to the import URL. Both paths end in saved, which
 * finishes with RESULT_OK and the new bill's id under a key that depends on the mode.
 * stockHistoryId and importUrl are set only in onActivityResult, and the title buttons are wired
 * only there, so saving is possible only after a pick.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseSaveReturnBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

/**
 * 新增收货单（orderType "stockin"）或退货单（"return"）：由历史单据导入生成。
 * 历史单据页直接导入时回 203（新单 id），只选中单据时回 200，保存时再导入。
 */
public class StoreCollectAddActivity extends TitleActivity implements View.OnClickListener {
    /**
     * One request code serves both the stock-in and the return history pickers.
     */
    private static final int HISTORY = 200;

    private String orderType;
    private String shopId;
    /**
     * Null until a bill is picked; it is passed to both pickers on each later opening.
     */
    private String stockHistoryId;
    private String importUrl;
    private TextView historyNo;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_add);
        orderType = getIntent().getStringExtra("orderType");
        shopId = getIntent().getStringExtra("shopId");
        setTitleRes(isReturn() ? R.string.stockin_return_add : R.string.stockin_add);
        showBackbtn();
        historyNo = (TextView) findViewById(R.id.store_collect_history_no);
        findViewById(R.id.store_collect_import_collect).setOnClickListener(this);
        View importReturn = findViewById(R.id.store_collect_import_return);
        importReturn.setOnClickListener(this);
        // Only return mode shows the button for importing from return history.
        if (isReturn()) {
            importReturn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isReturn() {
        return "return".equals(orderType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.store_collect_import_collect) {
            Intent intent = new Intent(this, StoreCollectHistoryActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("stockHistoryId", stockHistoryId);
            if (isReturn()) {
                // Tells the stock-in history screen that it serves return mode.
                intent.putExtra("historyFrom", "fromReturn");
            }
            startActivityForResult(intent, HISTORY);
        } else if (v.getId() == R.id.store_collect_import_return) {
            Intent intent = new Intent(this, StoreReturnHistoryActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("stockHistoryId", stockHistoryId);
            startActivityForResult(intent, HISTORY);
        } else if (v.getId() == R.id.title_left) {
            finish();
        } else if (v.getId() == R.id.title_right) {
            saveFromHistory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without data are ignored, whatever the result code.
        if (requestCode != HISTORY || data == null) {
            return;
        }
        if (resultCode == 203) {
            // the stock-in history screen hands back the return bill it made under "stockInId" too
            String id = data.getStringExtra("returnGoodsId");
            // returnGoodsId is read first, and stockInId is the fallback when it is absent.
            saved(id != null ? id : data.getStringExtra("stockInId"));
        } else if (resultCode == 200) {
            StockInVo stockInVo = (StockInVo) data.getSerializableExtra("stockInVo");
            ReturnGoodsVo returnGoodsVo = (ReturnGoodsVo) data.getSerializableExtra("returnGoodsVo");
            String no;
            // When both extras are present, the stock-in bill wins.
            if (stockInVo != null) {
                stockHistoryId = stockInVo.getStockInId();
                no = stockInVo.getStockInNo();
                // Stock-in bill in return mode uses PURCHASE_HISTORY_FROM_RETURN, and a stock-in
                // bill in stock-in mode uses PURCHASE_HISTORY_IMPORT; a return bill below always
                // uses RETURN_GOODS_HISTORY_IMPORT.
                importUrl = isReturn() ? Constants.PURCHASE_HISTORY_FROM_RETURN : Constants.PURCHASE_HISTORY_IMPORT;
            } else if (returnGoodsVo != null) {
                stockHistoryId = returnGoodsVo.getReturnGoodsId();
                no = returnGoodsVo.getReturnGoodsNo();
                importUrl = Constants.RETURN_GOODS_HISTORY_IMPORT;
            } else {
                // A result with neither bill leaves the earlier pick and the screen as they were.
                return;
            }
            historyNo.setText(getString(R.string.stockin_history_no, no));
            change2saveMode();
            mLeft.setOnClickListener(this);
            // The listeners are set after change2saveMode so the save-mode buttons route to
            // onClick.
            mRight.setOnClickListener(this);
        }
    }

    private void saveFromHistory() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(importUrl);
        parameter.setParam("historyId", stockHistoryId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, PurchaseSaveReturnBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                PurchaseSaveReturnBo bo = (PurchaseSaveReturnBo) result;
                if (bo != null) {
                    // The id field is chosen by mode, not by which import URL was used, and a null
                    // response finishes nothing.
                    saved(isReturn() ? bo.getReturnGoodsId() : bo.getStockInId());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    private void saved(String id) {
        Intent intent = new Intent();
        // The key follows the mode: "returnGoodsId" for return bills and "stockInId" otherwise.
        intent.putExtra(isReturn() ? "returnGoodsId" : "stockInId", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only the most recent save request.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
