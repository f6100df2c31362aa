/*
 * Lets the user review, switch on or off, and reorder the items shown on a role's home page for
 * the current shop or organization, then post them back. getDetailTask loads the ShowTypeVo list
 * into mShowTypeList and snapshots it. SortAdapter renders each entry with an on/off switch, while
 * the drag list works on mSKUList, a name-only copy rebuilt from mShowTypeList each time sort mode
 * opens. mState drives both initTitleBar and initContentView, so every state change calls both.
 * Cancel restores the snapshot, Save in sort mode copies the drag order back, and Save in
 * FULL_SAVE posts the list and closes the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListAdapter;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;
import com.ralsalor.retail.app.fire.data.ShowTypeVo;
import com.ralsalor.retail.app.fire.result.HomeShowVoResult;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: 员工类 业绩排序
 */
public class PerformanceSortActivity extends BaseTitleActivity {

    /**
     * Values of mState; FULL_SAVE is entered from sort mode's Save or from any switch click, and
     * it is the only state whose Save posts to the server.
     */
    private static final int INIT = 0;
    private static final int SORT_SAVE = 1;
    private static final int FULL_SAVE = 2;

    private int mState = INIT;
    private RelativeLayout mSortButton;
    private RelativeLayout mTopLayout;
    private RelativeLayout mSenLayout;
    private ListView mListView;

    private DragListAdapter mDragListAdapter;
    private DragListView mDragListView;
    private String mRoleId;
    private TextView mRoleNameView;
    private String mRoleNameStr;
    /**
     * Working list that the adapter and the save request read; its ShowTypeVo objects are shared
     * with mSavedList, so switch clicks change the objects held by both.
     */
    private List<ShowTypeVo> mShowTypeList = new ArrayList<ShowTypeVo>();
    private SortAdapter mSortAdapter;
    private TextView mTotalCount;
    private RelativeLayout mDragLayout;
    /**
     * Name-only beans for the drag list, rebuilt from mShowTypeList on entering SORT_SAVE;
     * swapShowTypeList reads their order back by matching names.
     */
    private List<SkuListBean> mSKUList = new ArrayList<SkuListBean>();
    private String mShopId;
    /**
     * Save token, created on the first save and then reused for later saves from this activity
     * instance.
     */
    private String token;
    /**
     * Number of entries whose isShow is 1; the load and the switch clicks keep it in step rather
     * than recounting.
     */
    private int mCount = 0;
    private AsyncHttpPost mGetDetailTask;
    private AsyncHttpPost mSaveTask;
    private ImageView help;
    /**
     * Maps a label to the explanation text on each row's detail line; a row shows an explanation
     * only when its showTypeName equals a key exactly.
     */
    private Map<String, String> mContentMap = new HashMap<String, String>();
    /**
     * Snapshot taken after loading. The order is kept as references and the isShow flags as
     * separate values, because the list holds the same objects that the switches modify.
     */
    private List<ShowTypeVo> mSavedList = new ArrayList<ShowTypeVo>();
    private List<Short> mSavedShow = new ArrayList<Short>();
    private int mSavedCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // addData fills mContentMap before any row is bound. initTitleBar and initContentView run
        // with mState INIT here, and the list stays empty until getDetailTask succeeds.
        addData();
        initTitleBar();
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.activity_fire_employee_performance_sort_footview_layout, null);
        // The footer is added before setAdapter, which older Android versions require for footers.
        mListView.addFooterView(view);
        mSortAdapter = new SortAdapter();
        mListView.setAdapter(mSortAdapter);
        // A transparent selector, so a tapped row shows no highlight.
        mListView.setSelector(new ColorDrawable(0));
        initContentView();
        getDetailTask();
    }

    private void initTitleBar() {
        // Each branch registers new left and right click listeners, so calling this after every
        // mState change replaces the previous state's actions.
        if (mState == INIT) {

            setTitleText(mRoleNameStr);
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);
        } else if (mState == SORT_SAVE) {
            setTitleText("排序");
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel switches the view and restores the order, the flags and mCount
                    // as they were last loaded.
                    restoreSavedState();
                    mState = INIT;
                    initContentView();
                    initTitleBar();
                }
            });
            setTitleRight("保存", R.drawable.comfrom_gougou);
            // Leaves sort mode by copying the drag order into mShowTypeList; the change stays
            // local until Save is pressed in FULL_SAVE.
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mState = FULL_SAVE;
                    swapShowTypeList();
                    initTitleBar();
                    initContentView();
                }
            });
        } else if (mState == FULL_SAVE) {
            setTitleText(mRoleNameStr);
            setTitleLeft("取消", R.drawable.cancle_xx);
            // Discards both reordering and switch changes, since the snapshot was taken before
            // either.
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    restoreSavedState();
                    mState = INIT;
                    initContentView();
                    initTitleBar();
                }
            });
            setTitleRight("保存", R.drawable.comfrom_gougou);
            // Only this Save sends anything to the server.
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    doSaveTask();
                }
            });
        }
    }

    /**
     * For each position i of the drag list, searches mShowTypeList from index 0 for the first
     * entry whose trimmed name equals the i-th trimmed drag name, then swaps that entry into
     * position i. Example: list [A, B, C] with drag order [C, A, B]. At i=0, C is found at 2,
     * giving [C, B, A]. At i=1, A is found at 2, giving [C, A, B]. At i=2, B is found at 2 and
     * stays. Names are the only link between the two lists.
     */
    protected void swapShowTypeList() {
        for (int i = 0; i < mSKUList.size(); i++) {
            int k = 0;
            while (i < mShowTypeList.size()) {
                if (mShowTypeList.get(k).getShowTypeName().trim()
                        .equals(mSKUList.get(i).getAttributeName().trim())) {
                    Collections.swap(mShowTypeList, i, k);
                    break;
                } else {
                    k++;
                }
            }
        }
    }

    /**
     * Called once the load succeeds; copies the list order, each entry's isShow and mCount.
     */
    private void takeSnapshot() {
        mSavedList.clear();
        mSavedShow.clear();
        mSavedList.addAll(mShowTypeList);
        for (int i = 0; i < mShowTypeList.size(); i++) {
            mSavedShow.add(mShowTypeList.get(i).getIsShow());
        }
        mSavedCount = mCount;
    }

    /**
     * Puts the snapshot order back into mShowTypeList and rewrites each saved object's isShow.
     * mSavedList itself is left intact, so repeated cancels return to the same loaded state.
     */
    private void restoreSavedState() {
        mShowTypeList.clear();
        mShowTypeList.addAll(mSavedList);
        for (int i = 0; i < mSavedList.size(); i++) {
            mSavedList.get(i).setIsShow(mSavedShow.get(i));
        }
        mCount = mSavedCount;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // 角色id
        String roleId = intent.getStringExtra("roleId");
        // Extras overwrite only when present, so a missing roleId or roleName leaves the field
        // null.
        if (roleId != null) {
            mRoleId = roleId;
        }
        // 角色名称
        String roleName = intent.getStringExtra("roleName");
        if (roleName != null) {
            mRoleNameStr = roleName;
        }
        // Entity model 1, or model 2 with a ShopVo, uses the shop id. Model 2 without a ShopVo
        // falls back to the organization id. Any other model leaves mShopId null, and it is still
        // sent as shopId.
        if (RetailApplication.getEntityModel() == 1 ||
            (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();// 门店id
        }
        else if (RetailApplication.getEntityModel() == 2) {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }

    }

    @Override
    public void findview() {
        mListView = (ListView) findViewById(R.id.performance_sort_content);
        mDragListView = (DragListView) findViewById(R.id.rule_sort_form);
        mDragLayout = (RelativeLayout) findViewById(R.id.drag_layout);
        mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mSenLayout = (RelativeLayout) findViewById(R.id.sen_layout);
        mSortButton = (RelativeLayout) findViewById(R.id.sort_button);
        mRoleNameView = (TextView) findViewById(R.id.role_name);
        mTotalCount = (TextView) findViewById(R.id.total_count);
        help = (ImageView) findViewById(R.id.help);
        // The help icon appears only for industry kind 102 in entity model 1.
        if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }

        // The drag adapter is bound to mSKUList itself, so initContentView clears and refills that
        // list in place and then notifies the adapter.
        mDragListAdapter = new DragListAdapter(this, mSKUList);
        mDragListView.setAdapter(mDragListAdapter);

    }

    @Override
    public void initData() {

    }

    public void addData() {
        // Keys include the unit suffix in parentheses, so they must match the server's
        // showTypeName text character for character.
        mContentMap.put("收益(元)","销售毛利，即销售商品的毛利润");
        mContentMap.put("业绩目标(元)","员工-业绩目标管理中设置的业绩目标");
        mContentMap.put("净销售额(元)","销售额=销售金额-退货金额");
        mContentMap.put("销售金额(元)","实际销售金额");
        mContentMap.put("完成率(%)","完成率=净销售额/业绩目标×100%");
        mContentMap.put("客单数(单)","客单数=销售单数-退货单数");
        mContentMap.put("客单件(件)","客单件=销售订单的总件数/客单数");
        mContentMap.put("客单价(元)","客单价=净销售额/客单数");
        mContentMap.put("平均折扣(%)","平均折扣=净销售额/（销售数量×零售价）×100%");
        mContentMap.put("坪效(元/m²)","净销售额/店铺面积");
        mContentMap.put("不计入销售额(元)","不计入销售额的支付方式金额合计");
    }
    @Override
    public void addListener() {
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens HelpViewActivity with a title and a module name read from string
                // resources.
                Intent help_view = new Intent(PerformanceSortActivity.this, HelpViewActivity.class);
                help_view.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.employee_setting_params));
                help_view.putExtra("helpModule",
                        getString(com.ralsalor.retail.member.R.string.shop_setting));
                startActivity(help_view);
            }
        });
        // Enters sort mode; any switch changes made in FULL_SAVE stay in the objects and carry
        // into the drag list.
        mSortButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mState = SORT_SAVE;
                initTitleBar();
                initContentView();

            }
        });
    }

    /**
     * INIT and FULL_SAVE show the same layout and differ only in the title bar that initTitleBar
     * sets.
     */
    private void initContentView() {
        if (mState == INIT) {
            mTopLayout.setVisibility(View.VISIBLE);
            mRoleNameView.setText(mRoleNameStr);
            mSenLayout.setVisibility(View.VISIBLE);
            mTotalCount.setText("主页显示内容: " + mCount + "项");
            mListView.setVisibility(View.VISIBLE);
            mDragLayout.setVisibility(View.GONE);
            mSortButton.setVisibility(View.VISIBLE);
            mSortAdapter.notifyDataSetChanged();
        } else if (mState == SORT_SAVE) {
            mTopLayout.setVisibility(View.GONE);
            mSenLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mDragLayout.setVisibility(View.VISIBLE);
            mSortButton.setVisibility(View.GONE);
            // The drag list is rebuilt from the current mShowTypeList order each time sort mode
            // opens, so an earlier cancelled drag leaves no trace.
            mSKUList.clear();
            for (int i = 0; i < mShowTypeList.size(); i++) {
                ShowTypeVo showType = mShowTypeList.get(i);
                SkuListBean bean = new SkuListBean();
                bean.setAttributeName(showType.getShowTypeName());
                mSKUList.add(bean);

            }
            mDragListAdapter.notifyDataSetChanged();
        } else if (mState == FULL_SAVE) {
            mTopLayout.setVisibility(View.VISIBLE);
            mRoleNameView.setText(mRoleNameStr);
            mSenLayout.setVisibility(View.VISIBLE);
            mTotalCount.setText("主页显示内容: " + mCount + "项");
            mListView.setVisibility(View.VISIBLE);
            mDragLayout.setVisibility(View.GONE);
            mSortButton.setVisibility(View.VISIBLE);
            mSortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the role's home page items for roleId and shopId. On success it counts entries with
     * isShow 1 into mCount, appends the list and snapshots it. When getHomeShowVo is null nothing
     * changes, and a failure is ignored, leaving the list empty.
     */
    private void getDetailTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.HOMEPAGE_DETAIL);
        params.setParam("roleId", mRoleId);
        params.setParam("shopId", mShopId);
        mGetDetailTask =
                new AsyncHttpPost(this, params, HomeShowVoResult.class, true,
                        new AsyncHttpPost.RequestCallback() {

                            @Override
                            public void onSuccess(Object object) {
                                HomeShowVoResult result = (HomeShowVoResult) object;
                                if (result.getHomeShowVo() != null) {
                                    for (int i = 0; i < result.getHomeShowVo().getShowTypeVoList()
                                            .size(); i++) {
                                        if (result.getHomeShowVo().getShowTypeVoList().get(i)
                                                .getIsShow() == 1) {
                                            // mCount is added to, not reset, so this relies on the
                                            // load running once per activity with mCount at 0.
                                            mCount++;
                                        }
                                    }
                                    mTotalCount.setText("主页显示内容: " + mCount + "项");
                                    mShowTypeList.addAll(result.getHomeShowVo().getShowTypeVoList());
                                    takeSnapshot();
                                    mSortAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });
        mGetDetailTask.execute();
    }

    private void doSaveTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.HOMEPAGE_SAVE);
        params.setParam("roleId", mRoleId);
        params.setParam("shopId", mShopId);
        try {
            // Gson serializes the whole list, so the request carries the current order and every
            // isShow flag. If the JSON cannot be parsed, the parameter is left out and the request
            // is still sent.
            params.setParam("showTypeVoList", new JSONArray(new Gson().toJson(mShowTypeList)));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The token is created once as the MD5 of shopId followed by the current time in
        // milliseconds and then reused, so a repeated save sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(mShopId + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);

        mSaveTask =
                new AsyncHttpPost(this, params, BaseRemoteBo.class, true,
                        new AsyncHttpPost.RequestCallback() {

                            @Override
                            public void onSuccess(Object object) {

                                // Success closes the screen. On failure nothing happens and the
                                // state stays FULL_SAVE, so Save can be tapped again.
                                finish();

                            }

                            @Override
                            public void onFail(Exception e) {

                            }

                        });
        mSaveTask.execute();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_employee_performance_sort_layout;
    }

    /**
     * Renders mShowTypeList with the position as the item id; ListView adds the footer outside
     * this count.
     */
    private class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShowTypeList.size();
        }

        @Override
        public ShowTypeVo getItem(int position) {
            return mShowTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and reused; the ViewHolder in the tag avoids calling
            // findViewById again when a view is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView =
                        LayoutInflater.from(PerformanceSortActivity.this).inflate(
                                R.layout.activity_fire_employee_performance_sort_item_layout, null);
                holder.name =
                        (TextView) convertView.findViewById(R.id.performance_sort_lable_name_text);
                holder.detail =
                        (TextView) convertView
                                .findViewById(R.id.performance_sort_lable_detail_text);
                holder.rightIamge =
                        (ImageView) convertView.findViewById(R.id.shop_sort_move_pic);
                holder.divider = convertView.findViewById(com.ralsalor.retail.member.R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ShowTypeVo node = getItem(position);
            if (node != null) {
                holder.name.setText(node.getShowTypeName());
                // A row with no matching key keeps whatever detail text its view already had.
                if(mContentMap.containsKey(node.getShowTypeName())){
                    holder.detail.setText(mContentMap.get(node.getShowTypeName()));
                }
                // show is captured at bind time; notifyDataSetChanged after each click rebinds the
                // row, so the next click sees the new value.
                final Short show = node.getIsShow();
                if (show == 1) {
                    holder.rightIamge.setImageResource(com.cyterel.lib.R.drawable.on);
                } else {
                    holder.rightIamge.setImageResource(com.cyterel.lib.R.drawable.off);
                }
                holder.rightIamge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flipping a switch moves to FULL_SAVE and rebuilds the title bar, so
                        // Cancel and Save appear. mCount and the total label are updated directly
                        // instead of being recounted. Example: with 5 items shown, turning one off
                        // makes mCount 4 and the label "主页显示内容: 4项".
                        if (1 == show) {
                            node.setIsShow((short) 0);
                            mState = FULL_SAVE;
                            mCount--;
                            mTotalCount.setText("主页显示内容: " + mCount + "项");
                            initTitleBar();
                        } else {
                            node.setIsShow((short) 1);
                            mState = FULL_SAVE;
                            mCount++;
                            mTotalCount.setText("主页显示内容: " + mCount + "项");
                            initTitleBar();
                        }
                        mSortAdapter.notifyDataSetChanged();
                    }
                });

            }
            return convertView;
        }

    }

    /**
     * Row views cached in each convertView's tag.
     */
    private class ViewHolder {
        private TextView name;
        private TextView detail;
        private ImageView rightIamge;
        private View divider;
    }

    private class Node {
        public String name;
        public boolean detailVis;
    }
}
