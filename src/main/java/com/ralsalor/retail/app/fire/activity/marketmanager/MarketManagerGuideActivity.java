/*
 * Shows the marketing menu as a list of seven promotion types and routes a tap to the matching
 * screen. initData builds one MarketManagerGuideListBean per type, holding an icon, a title, a
 * description and a permission flag read through CommonUtils.getPermission, then appends a blank
 * entry whose permission is true. MyAdapter draws each entry and shows a lock where the flag is
 * false. The click listener maps the list position to a type, checks the same permission key again
 * at tap time, and either shows an error dialog or starts the target screen, so the switch cases
 * must follow the order of the adds.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MarketManagerGuideListBean;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class MarketManagerGuideActivity extends BaseTitleActivity {

    private ListView myListView;

    /**
     * Entries in display order; a row's index here is the position the click switch relies on.
     */
    private List<MarketManagerGuideListBean> mList;

    @Override
    public void getIntentData() {

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_market_manager_guide;
    }

    @Override
    public void findview() {
        myListView = (ListView) findViewById(R.id.guide_list);
    }

    @Override
    public void initData() {
        setCommonTitle("营销管理");
        mList = new ArrayList<>();
        // Each add passes the icon, title, description and whether the current user holds that
        // type's permission. The stored flag only drives the lock icon, because the click handler
        // asks for the permission again.
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.icon_yingxiao_01,
                        "特价管理",
                        "管理特价活动及商品",
                        CommonUtils.getPermission("ACTION_SPECIAL_PRICE")
                )
        );
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.icon_yingxiao_02,
                        "满送/换购",
                        "每满X件/元加N元送Y件商品，最多送Z件",
                        CommonUtils.getPermission("ACTION_MATCH_SWAP")
                )
        );
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.icon_yingxiao_03,
                        "满减",
                        "每满X件/元减N元，最多减M元",
                        CommonUtils.getPermission("ACTION_MATCH_DECREASE")
                )
        );
        // The bundle discount and Nth-item discount entries both lead to MarketingRuleActivity; on
        // tap, their titles become the titleName extra.
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.binding_icon,
                        "捆绑打折",
                        "满1件X折，满2件Y折，满3件Z折...",
                        CommonUtils.getPermission("ACTION_SALES_BINDING")
                )
        );
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.filltocount_icon,
                        "第N件打折",
                        "满1件X折，第2件Y折，第3件Z折...",
                        CommonUtils.getPermission("ACTION_SALES_N_DISCOUNT")
                )
        );
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.coupon_icon,
                        "优惠券",
                        "管理优惠券",
                        CommonUtils.getPermission("ACTION_SALES_COUPON")
                )
        );
        mList.add(new MarketManagerGuideListBean(
                        R.drawable.birthday_icon,
                        "生日促销",
                        "针对生日会员设置的促销活动",
                        CommonUtils.getPermission("ACTION_SALES_BIRTHDAY")
                )
        );
        // Trailing blank entry with icon 0, empty texts and permission true, so no lock shows and
        // MyAdapter clears its background. Its position, 7, reaches the default case and does
        // nothing.
        mList.add(
                new MarketManagerGuideListBean(
                        0,
                        "",
                        "",
                        true
                )
        );
        // The row layout must contain every view id that conver fills.
        myListView.setAdapter(new MyAdapter(this, mList, R.layout.market_manager_guide_list_item));
    }

    @Override
    public void addListener() {
        // Each case calls CommonUtils.getPermission again instead of reading the flag stored in
        // mList.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (position) {
                    // A denied tap shows the MC_MSG_000005 string from the member module's
                    // resources and returns before any Intent is built.
                    case 0:
                        if (!CommonUtils.getPermission("ACTION_SPECIAL_PRICE")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        // MarketingRuleActivity serves six of the seven types; the titleName
                        // extra, equal to the menu title, is what tells them apart.
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "特价管理");
                        startActivity(intent);
                        break;
                    case 1:
                        if (!CommonUtils.getPermission("ACTION_MATCH_SWAP")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "满送/换购");
                        startActivity(intent);
                        break;
                    case 2:
                        if (!CommonUtils.getPermission("ACTION_MATCH_DECREASE")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "满减");
                        startActivity(intent);
                        break;
                    case 3:
                        if (!CommonUtils.getPermission("ACTION_SALES_BINDING")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "捆绑打折");
                        startActivity(intent);
                        break;
                    case 4:
                        if (!CommonUtils.getPermission("ACTION_SALES_N_DISCOUNT")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "第N件打折");
                        startActivity(intent);
                        break;
                    case 5:
                        if (!CommonUtils.getPermission("ACTION_SALES_COUPON")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        intent = new Intent(MarketManagerGuideActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("titleName", "优惠券");
                        startActivity(intent);
                        break;
                    case 6:
                        if (!CommonUtils.getPermission("ACTION_SALES_BIRTHDAY")) {
                            String msg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                            new ErrDialog(MarketManagerGuideActivity.this, msg).show();
                            return;
                        }
                        // The birthday type is the only one with its own screen, and it passes no
                        // titleName.
                        intent = new Intent(MarketManagerGuideActivity.this, VipBirthdayActivity.class);
                        startActivity(intent);
                        break;
                    // Reached by the blank trailing entry at position 7.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Binds a MarketManagerGuideListBean to a recycled row through the ViewHolder of
     * CommonAdapter.
     */
    class MyAdapter extends CommonAdapter<MarketManagerGuideListBean> {

        public MyAdapter(Context context, List<MarketManagerGuideListBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(ViewHolder holder, MarketManagerGuideListBean item) {

            holder.setImgResource(R.id.guide_icon, item.getIcon());
            holder.setTextView(R.id.guide_name, item.getItemName());
            holder.setTextView(R.id.guide_item_info, item.getItemInfo());
            // The lock is visible exactly when the entry's permission flag is false.
            holder.setVisibility(R.id.lock, !item.isPermission());
            LinearLayout ll = (LinearLayout) holder.getConvertView().findViewById(R.id.all_ll);
            // The trailing placeholder entry has an empty name and no background
            if ("".equals(item.getItemName())) {
                ll.setBackgroundResource(0);
            } else {
                // Both branches set the background explicitly, so a recycled row never keeps the
                // cleared background of the blank entry and the blank entry never keeps a white
                // one.
                ll.setBackgroundResource(com.cyterel.lib.R.color.bg_white);
            }
        }
    }


}
