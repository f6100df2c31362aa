/*
 * Serves as the goods-management menu: it inflates goods_manager_homepage, sets the title, and
 * wires four rows to screens for categories, style info, spec attributes and in-store code rules.
 * Each row's click handler checks a permission through CommonUtils.getPermission. A denied check
 * shows an ErrDialog and stops; otherwise the handler starts the target activity. Lock icons on
 * three rows are shown up front for the same permissions, so the user can see which rows are
 * blocked before tapping. The style row has no lock icon and is checked only on click.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.GoodsAttrActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleMainActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSortListActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

public class GoodsmanagerhomepageActivity extends BaseTitleActivity {

    // 商品分类
    private LinearLayout mGoods_sorts;
    // 款式信息
    private LinearLayout mStylemessage_manager;
    // 规格属性
    private LinearLayout mGoods_property_manager;
    // 店内码规则设置
    private LinearLayout mSize_rule_design;
    // 锁
    private ImageView mShop_rule_lock;
    private ImageView mGoods_nature_lock;
    private ImageView mGoods_sorts_lock;

    @Override
    public int getBodyLayoutId() {
        return R.layout.goods_manager_homepage;
    }

    /**
     * No extras are read; what this screen shows depends only on the current permissions.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {
        mGoods_sorts = (LinearLayout) findViewById(R.id.goods_sorts);
        mStylemessage_manager = (LinearLayout) findViewById(R.id.stylemessage_manager);
        mGoods_property_manager = (LinearLayout) findViewById(R.id.goods_property_manager);
        mSize_rule_design = (LinearLayout) findViewById(R.id.size_rule_design);
        mShop_rule_lock = (ImageView) findViewById(R.id.shop_rule_lock);
        mGoods_nature_lock = (ImageView) findViewById(R.id.goods_nature_lock);
        mGoods_sorts_lock = (ImageView) findViewById(R.id.goods_sorts_lock);
    }

    @Override
    public void initData() {
        setCommonTitle("商品管理");
        // Locks are only ever switched to visible here, never hidden, so a granted permission
        // leaves the icon at the layout's default visibility. Each click handler repeats its
        // check, so the icon is a visual hint and the handler decides whether the screen opens.
        if (!CommonUtils.getPermission("ACTION_CATEGORY_MANAGE")) {
            mGoods_sorts_lock.setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_INNERCODE_SET")) {
            mShop_rule_lock.setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
            mGoods_nature_lock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addListener() {
        // 商品分类
        mGoods_sorts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The permission is checked again at click time rather than cached from initData.
                // A denied user gets the shared MC_MSG_000005 message, and the return stops before
                // any intent is built.
                if (!CommonUtils.getPermission("ACTION_CATEGORY_MANAGE")) {
                    String err = GoodsmanagerhomepageActivity.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    ErrDialog dialog = new ErrDialog(GoodsmanagerhomepageActivity.this, err);
                    dialog.show();
                    return;
                }
                Intent intent = new Intent(GoodsmanagerhomepageActivity.this, GoodsSortListActivity.class);
                startActivity(intent);
            }
        });

        // 款式信息
        mStylemessage_manager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This row uses ACTION_GOODS_STYLE_SEARCH, which has no lock icon in initData, and
                // shows a literal message instead of the MC_MSG_000005 resource.
                if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_SEARCH")) {
                    ErrDialog dialog = new ErrDialog(GoodsmanagerhomepageActivity.this,
                            "您没有[款式查询]的权限！");
                    dialog.show();
                    return;
                }
                Intent intent = new Intent(GoodsmanagerhomepageActivity.this, StyleMainActivity.class);
                startActivity(intent);

            }
        });

        // 规格属性
        mGoods_property_manager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same permission as the nature lock icon, so the icon and this check
                // agree.
                if (!CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
                    ErrDialog dialog = new ErrDialog(GoodsmanagerhomepageActivity.this,
                            getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                    dialog.show();
                    return;
                }
                startActivity(new Intent(GoodsmanagerhomepageActivity.this, GoodsAttrActivity.class));
            }
        });

        // 店内码规则设置
        mSize_rule_design.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ShopRuleSettingActivity sits in this package, so it needs no import; it reloads
                // its rule list on every resume.
                if (!CommonUtils.getPermission("ACTION_INNERCODE_SET")) {
                    String err = GoodsmanagerhomepageActivity.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    ErrDialog dialog = new ErrDialog(GoodsmanagerhomepageActivity.this, err);
                    dialog.show();
                    return;
                }
                Intent intent = new Intent(GoodsmanagerhomepageActivity.this, ShopRuleSettingActivity.class);
                startActivity(intent);

            }
        });
    }
}
