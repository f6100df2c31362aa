/*
 * Shows two check-box rows for the goods whose ids are in the "goodsIdArray" extra, picked out of
 * the "goods" extra. Each row starts ticked only when every one of those goods has that flag on.
 * The title's right button finishes with RESULT_OK and no result data, so neither box's state
 * leaves this screen.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.member.data.GoodsVo;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * 功能:设置所选商品是否积分、是否参与优惠
 * The code names no request for this batch setting, so saving only returns to the goods list, which
 * clears its selection.
 */
public class SaleSettingActivity extends GoodsManagerBaseActivity implements View.OnClickListener {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWatcher(new CountWatcher(this));
        setContentView(R.layout.activity_sale_setting);
        setTitleText(getString(R.string.accounts_sale_setting));
        setBack();
        ArrayList<GoodsVo> goods = (ArrayList<GoodsVo>) getIntent().getSerializableExtra("goods");
        ArrayList<String> ids = (ArrayList<String>) getIntent().getSerializableExtra("goodsIdArray");
        // 所选商品全部积分/参与优惠时默认勾选
        boolean degree = true;
        boolean sales = true;
        // If either extra is missing, both rows start ticked. The same happens when no goods id
        // matches, because each flag starts true and only a matching item can clear it.
        if (goods != null && ids != null) {
            for (GoodsVo vo : goods) {
                if (ids.contains(vo.getGoodsId())) {
                    // Boolean.TRUE.equals makes a null hasDegree count as off. For example, three
                    // selected goods with true, null and true leave degree false.
                    degree = degree && Boolean.TRUE.equals(vo.getHasDegree());
                    sales = sales && vo.isIsSales();
                }
            }
        }
        initCheckBox(R.id.sale_setting_degree, getString(R.string.accounts_sale_degree), degree);
        initCheckBox(R.id.sale_setting_sales, getString(R.string.accounts_sale_sales), sales);
        // mRight is the title's right button from the base class, handled in onClick below.
        mRight.setOnClickListener(this);
    }

    private void initCheckBox(int layoutId, String content, boolean defaultValue) {
        MyCheckBoxLayout myCheckBoxLayout = (MyCheckBoxLayout) findViewById(layoutId);
        myCheckBoxLayout.init(content, defaultValue);
        myCheckBoxLayout.clearSaveFlag();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
