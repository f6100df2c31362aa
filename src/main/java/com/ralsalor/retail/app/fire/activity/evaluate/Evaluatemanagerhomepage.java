/*
 * Shows four customer-review entries (shop reviews and goods reviews, each for the physical store
 * and the micro shop), plus an optional help icon, and opens the matching list screen on tap.
 * findview binds the views and decides whether help appears. initData then runs InitMenu to hide
 * the micro-shop rows and shows a lock icon on each entry whose permission is missing. The click
 * handlers in addListener only check whether an entry's lock icon is visible, so those icons are
 * the one place where a denied permission is recorded for this screen.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.elnolin.retail.app.manage.R;

public class Evaluatemanagerhomepage extends BaseTitleActivity {
    private LinearLayout shop_evaluate_entity;
    private LinearLayout shop_evaluate_weishop;
    private LinearLayout goods_evaluate_entity;
    private LinearLayout goods_evaluate_weishop;
    /**
     * Each lock icon doubles as a permission flag: VISIBLE means the entry is blocked, and the
     * click handlers read it back instead of re-checking permissions.
     */
    private ImageView evaluate_shop_lock;
    private ImageView evaluate_microshop_lock;
    private ImageView evaluate_goods_lock;
    private ImageView evaluate_goods_micro_lock;
    private ImageView help;
    private AsyncHttpPost asyncHttpPost;
    private String isOpenMicroShop;

    @Override
    public void findview() {
        shop_evaluate_entity = (LinearLayout) findViewById(R.id.shop_evaluate_entity);
        shop_evaluate_weishop = (LinearLayout) findViewById(R.id.shop_evaluate_weishop);
        goods_evaluate_entity = (LinearLayout) findViewById(R.id.goods_evaluate_entity);
        goods_evaluate_weishop = (LinearLayout) findViewById(R.id.goods_evaluate_weishop);
        evaluate_shop_lock = (ImageView) findViewById(R.id.evaluate_shop_lock);
        evaluate_microshop_lock = (ImageView) findViewById(R.id.evaluate_microshop_lock);
        evaluate_goods_lock = (ImageView) findViewById(R.id.evaluate_goods_lock);
        evaluate_goods_micro_lock = (ImageView) findViewById(R.id.evaluate_goods_micro_lock);
        help = (ImageView) findViewById(R.id.help);
        // The null check runs first because the industry kind is compared with == 102, which would
        // unbox a null. Help shows only for kind 102 with entity model 1; any other combination
        // hides it.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initData() {
        setCommonTitle("\u987e\u5ba2\u8bc4\u4ef7");
        InitMenu();
        // Permissions are checked only when the companion id is null or -1, or the shop-bind flag
        // is null or true. Otherwise no lock is shown here and all four entries stay open. The
        // null test on the bind flag short-circuits before that flag is unboxed.
        if (RetailApplication.getMCompanionId() == null
                || RetailApplication.getMCompanionId() == -1
                || RetailApplication.getShopBindFlg() == null
                || RetailApplication.getShopBindFlg()) {
            // The four permissions are checked independently, so any subset of entries can end up
            // locked.
            if (!CommonUtils.getPermission("ACTION_SHOP_COMMENT")) {
                evaluate_shop_lock.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.getPermission("ACTION_WEISHOP_COMMENT")) {
                evaluate_microshop_lock.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.getPermission("ACTION_GOODS_COMMENT")) {
                evaluate_goods_lock.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.getPermission("ACTION_WEISHOP_GOODS_COMMENT")) {
                evaluate_goods_micro_lock.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.evaluate_manager_homepage;
    }

    @Override
    public void addListener() {
        shop_evaluate_entity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A locked entry shows the permission-denied error dialog and opens nothing. An
                // unlocked one starts the shop review list.
                if (evaluate_shop_lock.getVisibility() == View.VISIBLE) {
                    String text = Evaluatemanagerhomepage.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    new ErrDialog(Evaluatemanagerhomepage.this, text).show();
                } else {
                    Intent intent = new Intent(Evaluatemanagerhomepage.this, EvaluateShopCommonActivity.class);
                    // The IsEntity extra selects the channel: 1 for the physical store, 2 for the
                    // micro shop. The goods list at 123 and 140 uses the same key and values.
                    intent.putExtra("IsEntity", 1);
                    startActivity(intent);
                }
            }
        });

        shop_evaluate_weishop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (evaluate_microshop_lock.getVisibility() == View.VISIBLE) {
                    String text = Evaluatemanagerhomepage.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    new ErrDialog(Evaluatemanagerhomepage.this, text).show();
                } else {
                    Intent intent = new Intent(Evaluatemanagerhomepage.this, EvaluateShopCommonActivity.class);
                    intent.putExtra("IsEntity", 2);
                    startActivity(intent);
                }
            }
        });

        goods_evaluate_entity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (evaluate_goods_lock.getVisibility() == View.VISIBLE) {
                    String text = Evaluatemanagerhomepage.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    new ErrDialog(Evaluatemanagerhomepage.this, text).show();
                } else {
                    Intent intent2 = new Intent(Evaluatemanagerhomepage.this, EvaluateGoodsListActivity.class);
                    intent2.putExtra("IsEntity", 1);
                    startActivity(intent2);

                }

            }
        });

        goods_evaluate_weishop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (evaluate_goods_micro_lock.getVisibility() == View.VISIBLE) {
                    String text = Evaluatemanagerhomepage.this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    new ErrDialog(Evaluatemanagerhomepage.this, text).show();
                } else {
                    Intent intent2 = new Intent(Evaluatemanagerhomepage.this, EvaluateGoodsListActivity.class);
                    intent2.putExtra("IsEntity", 2);
                    startActivity(intent2);
                }
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Evaluatemanagerhomepage.this, HelpViewActivity.class);
                // The help screen gets its title and module name as resource strings, not ids.
                intent.putExtra("helpTitle", getString(R.string.evaluate));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.others_tool));
                startActivity(intent);
            }
        });
    }

    /* 根据经营模式和微店状态，决定是否隐藏微店评价入口 */
    private void InitMenu() {
        // All four rows are made visible first, so the condition below is the only thing that
        // decides whether the micro-shop rows are hidden.
        shop_evaluate_entity.setVisibility(View.VISIBLE);
        shop_evaluate_weishop.setVisibility(View.VISIBLE);
        goods_evaluate_entity.setVisibility(View.VISIBLE);
        goods_evaluate_weishop.setVisibility(View.VISIBLE);

        // The micro-shop rows are hidden when the entity model is not 2 or there is no
        // organization, and the WeChat status is known and not 2. For example, entity model 1 with
        // status 1 hides them. Entity model 1 with a null status keeps them, because the null test
        // fails first. Entity model 2 with an organization keeps them whatever the status.
        if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() != 2 || null == LoginInfoHelper.getInstance().getLoginResult().getOrganization()) && mApplication.getWeChatStatus() != null && mApplication.getWeChatStatus() != 2) {
            shop_evaluate_weishop.setVisibility(View.GONE);
            goods_evaluate_weishop.setVisibility(View.GONE);
        }
    }
}
