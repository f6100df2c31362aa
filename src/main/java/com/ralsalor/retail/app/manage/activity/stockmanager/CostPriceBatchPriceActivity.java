/*
 * Asks for one cost price to apply to a batch and returns it to the caller. Tapping the price row
 * opens a numeric keyboard. onItemCallBack receives the typed value, formats it to two decimals,
 * switches the title bar to save mode and routes both title buttons to onClick. In onClick, the
 * right button checks that a value is present and passes CheckUtils.isPrice, then returns it as
 * "prowerPrice" with result code 103 and finishes. The left button finishes without setting a
 * result.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

//批量设置成本价
public class CostPriceBatchPriceActivity extends TitleActivity implements IItemListListener,
        IWidgetCallBack, View.OnClickListener {
    private ItemEditList batchPriceTv;
    private WidgetKeyBordView widgetKeyBordView;
    /**
     * Always two decimals and at least one integer digit, for example 5 gives "5.00" and .5 gives
     * "0.50".
     */
    private DecimalFormat formatPrice = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishop_batch_price);
        setTitleRes(com.cyterel.lib.R.string.batch_set_cost_price);
        showBackbtn();

        getIntentData();
        findView();
    }

    private void getIntentData() {

    }

    public void findView() {
        findViewById(R.id.help).setVisibility(View.GONE);
        batchPriceTv = (ItemEditList) findViewById(R.id.batch_price_strategy_item);
        batchPriceTv.initLabel("调整后成本价(元)",
                null, false, this);
        batchPriceTv.initData("", "");

    }

    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        int id = itemEditList.getId();
        if (id == R.id.batch_price_strategy_item) {
            showNumberKeyBord();
        }
    }

    public void showNumberKeyBord() {
        // The keyboard is built the first time it is needed and then reused. Zero is allowed as a
        // cost price.
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(this, getLayoutInflater(), content_view,
                    this, true, 9,
                    getResources().getString(com.cyterel.lib.R.string.cost_price_title), -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1.0);
            widgetKeyBordView.setZeroAllow(true);
        }
        // Opens the keyboard filled with the value currently shown.
        widgetKeyBordView.show(getResources().getString(com.cyterel.lib.R.string.cost_price_title),
                batchPriceTv.getLblVal().getText().toString());
    }

    @Override
    public void onItemCallBack(INameItem item, String value) {
        // The typed number comes in as the item name. An empty entry leaves the screen unchanged
        // and stays out of save mode.
        if (!StringUtils.isEmpty(item.getItemName())) {

            BigDecimal price = new BigDecimal(item.getItemName());
            // Save mode is entered before the title buttons are routed to onClick. Until a value
            // has been entered, the buttons keep their default handling.
            change2saveMode();
            mRight.setOnClickListener(this);
            mLeft.setOnClickListener(this);
            batchPriceTv.changeData(formatPrice.format(price), formatPrice.format(price));// 将获取数据进行格式化显示
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the right (save) button validates and sets a result. The left button falls through
        // to finish, so the caller gets no price.
        if (id != R.id.title_left) {
            if (StringUtils.isEmpty(batchPriceTv.getCurrVal())) {
                new ErrDialog(this, "请输入调整后成本价!", 1).show();
                return;
            }
            if (!CheckUtils.isPrice(batchPriceTv.getCurrVal())) {
                new ErrDialog(this, "成本价整数位不得超过6位或小数位不得超过2位,请重新输入!",
                        1).show();
                return;
            }
            Intent message = new Intent();
            message.putExtra("prowerPrice", batchPriceTv.getCurrVal());
            // The caller has to look for result code 103 to read the "prowerPrice" extra.
            setResult(103, message);
        }
        finish();
    }
}
