/*
 * Lists promotion activities of one kind as expandable groups, each holding its rule rows, and
 * lets the user filter them, open them, add rules to them or create new ones. The kind comes from
 * the titleName extra, and each dispatch point (getAddType, doTask, and the add, help and row
 * click handlers) compares titleName against the same six titles, mapping them to addType 1, 2, 3,
 * 4, 5 and 7. doTask clears mData and posts one list request. Its success callback stores the
 * activity list and the rule list, a merge method builds mData from them, and the adapter redraws
 * with all groups expanded. Filter clicks only change applyScopeId, salesStatus and shopId, and
 * the reload waits for the sure button or onResume, while two preference files carry the last
 * tapped group and the chosen organization across screens.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.ActVoWithRuleVo;
import com.ralsalor.retail.app.fire.data.SalesCouponVo;
import com.ralsalor.retail.app.fire.result.BindDiscountListResult;
import com.ralsalor.retail.app.fire.result.CouponListResult;
import com.ralsalor.retail.app.fire.result.FullCutListResult;
import com.ralsalor.retail.app.fire.result.FullGiftListResult;
import com.ralsalor.retail.app.fire.result.SaleActVo;
import com.ralsalor.retail.app.fire.result.SalePriceListResult;
import com.ralsalor.retail.app.fire.result.SalePriceVo;
import com.ralsalor.retail.app.fire.result.SalesBindDiscountVo;
import com.ralsalor.retail.app.fire.result.SalesMatchRuleMinusVo;
import com.ralsalor.retail.app.fire.result.SalesMatchRuleSendVo;
import com.ralsalor.retail.app.fire.result.SalesNpDiscountVo;
import com.ralsalor.retail.app.fire.result.TheNDiscountListResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class MarketingRuleActivity extends BaseTitleActivity {
	/**
	 * 用于保存传递多的数据
	 */
    private List<ActVoWithRuleVo> mData;
    /**
     * 用于保存传递多的子名称的数据
     */
    private List<ActVoWithRuleVo.SaleRuleVo> childList;
    /**
     * 根据类型存放数据的集合
     */
    private List<SaleActVo> saleActVoList;
    /**
     * Rule lists from the latest response, one per kind. Only the list matching titleName is read,
     * by its merge method, while saleActVoList supplies the groups. Each success callback replaces
     * a null rule list with an empty one, so the merge still runs and gives every activity a
     * single placeholder child.
     */
    private List<SalesMatchRuleSendVo> matchRuleSendVoList;
    private List<SalesMatchRuleMinusVo> matchRuleMinusVoList;
    private List<SalesBindDiscountVo> bindDiscountVoList;
    private List<SalesNpDiscountVo> salesNpDisVoList;
    private List<SalesCouponVo> salesCouponVoList;
    private List<SalePriceVo> salePriceVoList;

    /**
     * Drives every per-kind branch in this class. It is read from the intent in getIntentData, so
     * it must be set before findview calls getAddType, which calls equals on it.
     */
    private String titleName;
    /**
     * Sent as the shopId parameter of every list request. It may be empty for an organization
     * user, and it is replaced by a picker result, by the shop_name tag on a range click, or by
     * the reset button.
     */
    private String shopId; // 组织或门店的shopId
    /**
     * Id of the logged-in organization or shop. It is used as the shopId extra for the activity
     * detail screen only when shopId is null.
     */
    private String currentShopId;
    /**
     * Display name received as the chosenName extra. When it is not empty, initData shows it on
     * the top chooser and on the filter's shop row.
     */
    private String chosenDoor;
    /**
     * Ids of the last clicked range and state filter buttons. onClick compares them with the
     * button ids to pick an index into applyScopeIdArr or salesStatusArr.
     */
    private int rangeViewId;
    private int stateViewId;
    /**
     * Numeric kind set by getAddType. The value 6 is never produced, and a title outside the six
     * leaves the previous value in place, which is 0 before the first match.
     */
    private int addType;

    /**
     * Set when a chooser is opened, so that the next onResume skips one reload. onResume clears
     * it. A picker result with code 110 clears it earlier, so that return does trigger a reload.
     */
    private boolean isSelectShop = false;
    /**
     * True only for entity model 1 with WeChat open. It makes the top chooser show the
     * three-option range dialog instead of opening the organization picker.
     */
    private boolean isSingle;
    /**
     * Read when building picker intents: while it is false, the allFlag extra is added.
     */
    private boolean isOrgNotHead;
    /**
     * 是否开启微信
     */
    private boolean isOpenWei;

    private View rightView;
    private LinearLayout range_layout;
    private TextView shop_name;
    private TextView range_all;
    private LinearLayout shop_layout;
    private TextView physical_store;
    private TextView miroshop;
    
    private LinearLayout state_layout;
    private TextView state_all;
    private TextView not_start;
    private TextView have_in_hand;
    private TextView expired;
    private TextView out_of_date;
    
    private ExpandableListView mListView;
    
    private TextView addBtn;
    private TextView chosenName;
    
    private Adapter adapter;
    private AsyncHttpPost asyncHttpPost;
    private ImageView help;
    
    private RelativeLayout topLayout;
    private TextView topName;

    /**
     * salesStatus and applyScopeId each hold an element of these arrays, chosen by the index of
     * the filter button. The state buttons state_all, not_start, have_in_hand, expired and
     * out_of_date give 0 to 4, and the range buttons range_all, physical_store and miroshop give 1
     * to 3. Both fields start at index 0 and are sent as salesStatus and fitRange.
     */
    private byte[] salesStatusArr = {0, 1, 2, 3, 4};
    private byte salesStatus = salesStatusArr[0];
    private Short[] applyScopeIdArr = {1, 2, 3};
    private Short applyScopeId = applyScopeIdArr[0];
    
    /**
     * The file MyRulesShared holds groupPosition. It is written when an add icon or an add-rule
     * row is tapped, and it is read after a successful load to reselect that group when location
     * is true.
     */
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;
    
    /**
     * Set from the intent, then reset in onActivityResult: every result clears it, and only result
     * code 201512 sets it. When it is true, the next successful load scrolls back to the stored
     * group.
     */
    private boolean location;
    /**
     * The file MarketingRuleChosenDoor stores organizationId. initData writes it, and a picker
     * result writes it together with organizationName.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor1;
    
    
    /**
     * Reads mData directly, so mData is changed in place and notifyDataSetChanged is called after
     * each change. Groups are promotion activities and children are their rule rows. No child is
     * selectable, and clicks are handled by listeners on the row views instead.
     */
    class Adapter extends BaseExpandableListAdapter{
        @Override
        public boolean hasStableIds() { return false; }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) { return false;}

        @Override
        public int getGroupCount() { return mData != null ? mData.size() : 0;}

        /**
         * The merge methods make each child list as long as the response's rule list, or length 1
         * when that list is empty, because every rule belonging to another activity still adds a
         * placeholder child.
         */
        @Override
        public int getChildrenCount(int groupPosition) { return groupPosition < mData.size() && mData.get(groupPosition).getChildList() != null? mData.get(groupPosition).getChildList().size() : 0;}

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition < mData.size() ? mData.get(groupPosition) : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupPosition < mData.size() ? mData.get(groupPosition).getChildList().get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) { return groupPosition;}

        @Override
        public long getChildId(int groupPosition, int childPosition) { return childPosition; }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // A new row is inflated on each call instead of reusing convertView. The click
            // listeners below are bound to this call's groupPosition.
            convertView = getLayoutInflater().inflate(
                    R.layout.full_to_gift_list_groupitem, null);
            TextView groupName = (TextView) convertView
                    .findViewById(R.id.lib_item_title_ll);
            ImageView addIcon = (ImageView) convertView
                    .findViewById(R.id.lib_item_title_add_icon);

            // Names of up to 10 characters are shown whole. Longer ones are cut to the first 10
            // characters plus "...", so a 14-character name shows as 13 characters.
            if (mData != null && mData.size() > 0) {
                if (mData.get(groupPosition).getSaleActName() != null) {
                    if(mData.get(groupPosition).getSaleActName().length()<=10){
                        groupName.setText(mData.get(groupPosition).getSaleActName());
                    }else {
                        String name = mData.get(groupPosition).getSaleActName();

                        groupName.setText(name.substring(0,10)+"...");
                    }
                }
            }

            groupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the activity detail in view mode. The shopId extra falls back to
                    // currentShopId only when shopId is null, so an empty shopId set by initData
                    // is passed as is. titleName is the displayed text, so a long name arrives
                    // truncated.
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", false);
                    intent.putExtra("addType",getAddType());
                    if (mData != null && mData.size() > 0) {
                        intent.putExtra("isCanDeal",  mData.get(groupPosition).getIsCanDeal());
                        intent.putExtra("saleActId",  mData.get(groupPosition).getSaleActId());
                    }
                    intent.putExtra("shopId", shopId != null ? shopId : currentShopId);
                    intent.putExtra("titleName", groupName.getText().toString().trim());
                    startActivity(intent);
                }
            });

            // The add icon is shown only when the activity's isCanDeal is 1, and it is removed
            // from layout otherwise.
            if (mData != null && mData.size() > 0) {
                if (mData.get(groupPosition).getIsCanDeal().shortValue() == 1) {
                    addIcon.setVisibility(View.VISIBLE);
                    addIcon.setEnabled(true);
                } else {
                    addIcon.setVisibility(View.GONE);
                }
            }


            /**
             * 根据参数类型以及选择的组，添加相应的选项
             */
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is committed before leaving, so that if this screen later
                    // receives result code 201512, the reloaded list can reselect this group.
                    editor.putInt("groupPosition", groupPosition);
                    editor.commit();
                    // Each title opens its own rule editor in add mode, with the activity id as
                    // salesId, under request code 1. The return goes through onActivityResult,
                    // which clears location unless the result code is 201512.
                    if (titleName.equals("满送/换购")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullGiftActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null &&mData.size() > 0) {
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());                            
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("满减")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullToCutActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null &&mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("捆绑打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,BindDiscountActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("第N件打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,TheNDiscountActivity.class);
                        intent.putExtra("isAddMode", true);
                        intent.putExtra("groupPosition", groupPosition);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("优惠券")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,DiscountCouponActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("特价管理")) {
                        Intent intent = new Intent(MarketingRuleActivity.this, SpecialRuleSettingActivity.class);
                        intent.putExtra("isAddMode", true);
                        intent.putExtra("groupPosition", groupPosition);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivityForResult(intent, 1);
                    }
                }
            });
            return convertView;
        }


        /**
         * 根据参数类型，添加相应的选项规则
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Inflated fresh on each call, like the group row, so the listeners capture this row's
            // positions.
            convertView = getLayoutInflater().inflate(R.layout.full_to_gift_list_item, null);

            TextView allTextView = (TextView) convertView.findViewById(R.id.all_text_view);
            LinearLayout addRuleLayout = (LinearLayout) convertView.findViewById(R.id.add_rule_layout);
            LinearLayout allChildLayout = (LinearLayout) convertView.findViewById(R.id.all_child_layout);
            // The add-rule layout is shown on the last child row only, and only for activities
            // whose isCanDeal is 1. The merge methods give every group at least one child, so each
            // such group has a last row to host it.
            if (mData != null && mData.size() > 0 && childPosition == mData.get(groupPosition).getChildList().size() - 1) {
                if (mData.get(groupPosition).getIsCanDeal() != null && mData.get(groupPosition).getIsCanDeal().shortValue() == 1) {
                    addRuleLayout.setVisibility(View.VISIBLE);
                }
            }
            //根据大组的长度对所属子项设值
            if (mData != null && mData.size() > 0 && 
            	mData.get(groupPosition).getChildList() != null) {
                // Placeholder children have a null name, and their name row is hidden. Example:
                // rules [A1, B1] for activities A and B give A the children [A1, placeholder] and
                // B the children [placeholder, B1], so each group shows one named row.
                if (mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleName() != null) {
                    allTextView.setText(mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleName());

                } else {
                    allChildLayout.setVisibility(View.GONE);
                }
            }
            /**
             * 添加规则
             */
            addRuleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same add flow as the group's add icon: it stores the position, then opens
                    // this kind's editor in add mode under request code 1.
                    editor.putInt("groupPosition", groupPosition);
                    editor.commit();
                    if (titleName.equals("满送/换购")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullGiftActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("满减")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullToCutActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null &&mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("捆绑打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,BindDiscountActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("第N件打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,TheNDiscountActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("优惠券")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,DiscountCouponActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId",mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    } else if (titleName.equals("特价管理")) {
                        Intent intent = new Intent(MarketingRuleActivity.this, SpecialRuleSettingActivity.class);
                        intent.putExtra("isAddMode", true);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        intent.putExtra("groupPosition", groupPosition);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            allTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this kind's editor in view mode for the tapped rule. discountId is the
                    // child's rule id, and it is sent with the parent activity's salesId and
                    // isCanDeal.
                    if (titleName.equals("满送/换购")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullGiftActivity.class);
                        intent.putExtra("isAddMode", false);
                        // The rule id is read inside the mData size check, like the other types.
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                        }
                        startActivity(intent);
                    } else if (titleName.equals("满减")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,FullToCutActivity.class);
                        intent.putExtra("isAddMode", false);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivity(intent);
                    } else if (titleName.equals("捆绑打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,BindDiscountActivity.class);
                        intent.putExtra("isAddMode", false);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivity(intent);
                    } else if (titleName.equals("第N件打折")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,TheNDiscountActivity.class);
                        intent.putExtra("isAddMode", false);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivity(intent);
                    } else if (titleName.equals("优惠券")) {
                        Intent intent = new Intent(MarketingRuleActivity.this,DiscountCouponActivity.class);
                        intent.putExtra("isAddMode", false);
                        if (mData != null && mData.size() > 0) {
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivity(intent);
                    } else if (titleName.equals("特价管理")) {
                        // Only this kind is opened for a result, with request code 1, so only its
                        // return passes through onActivityResult and resets location. The other
                        // five kinds use startActivity.
                        Intent intent = new Intent(MarketingRuleActivity.this,SpecialRuleSettingActivity.class);
                        intent.putExtra("isAddMode", false);
                        if ((mData != null && mData.size() > 0)) {
                            intent.putExtra("isCanDeal", mData.get(groupPosition).getIsCanDeal());
                            intent.putExtra("discountId",mData.get(groupPosition).getChildList().get(childPosition).getSaleRuleId());
                            intent.putExtra("salesId", mData.get(groupPosition).getSaleActId());
                        }
                        startActivityForResult(intent, 1);
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public void getIntentData() {
        // shopId may be null here. initData replaces a null or empty value with a default that
        // depends on the entity model.
        titleName = getIntent().getStringExtra("titleName");
        location = getIntent().getBooleanExtra("location", false);
        shopId = getIntent().getStringExtra("shopId");
        chosenDoor = getIntent().getStringExtra("chosenName");
    }

    @Override
    public void findview() {
        topLayout = (RelativeLayout)findViewById(R.id.top_layout_choose);
        topName = (TextView)findViewById(R.id.top_text_name);
        chosenName = (TextView) findViewById(R.id.top_choose_text);
        mListView = (ExpandableListView) findViewById(R.id.full_to_gift_list);
        addBtn = (TextView) findViewById(R.id.add_btn);
        help = (ImageView)findViewById(R.id.help);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1. The
        // null check comes first so that a missing industry kind is not compared.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1)
            help.setVisibility(View.VISIBLE);
        else
            help.setVisibility(View.GONE);
        // Called for its effect on addType, which initData reads. rightFilterView must also run
        // before initData, because getRightView assigns the filter views that initData shows or
        // hides.
        getAddType();
        rightFilterView();
        
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one, unless a chooser has set isSelectShop.
		// In that case the flag is consumed and this one reload is skipped.
		if(isSelectShop == false){
			doTask();
		}else{
			isSelectShop = false;
		}
		
	}

    private int getAddType(){
        // Maps the six titles to 1, 2, 3, 4, 5 and 7, the same numbers that the add button sends
        // as addType.
        if (titleName.equals("满送/换购")) {
            addType = 1;
        } else if (titleName.equals("满减")) {
            addType = 2;
        } else if (titleName.equals("捆绑打折")) {
            addType = 3;
        } else if (titleName.equals("第N件打折")) {
            addType = 4;
        } else if (titleName.equals("优惠券")) {
            addType = 5;
        } else if (titleName.equals("特价管理")) {
            addType = 7;
        }
        return addType;
    }

    /**
     * 右上角筛选选项
     */
    private void rightFilterView() {
        // The inflated panel is added to the inherited widgetRightFilterView when that view
        // exists. The panel is made visible for every title except the one with addType 5.
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            if (!titleName.equals("优惠券")) {//优惠券不需要筛选
                widgetRightFilterView.setVisibility(View.VISIBLE);
            }
        }
    }

    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.marketing_right_view,null);
        range_layout = (LinearLayout)view.findViewById(R.id.range_layout);
        shop_name = (TextView)view.findViewById(R.id.shop_name);
        range_all = (TextView)view.findViewById(R.id.range_all);

        shop_layout = (LinearLayout)view.findViewById(R.id.shop_layout);
        physical_store = (TextView)view.findViewById(R.id.physical_store);
        miroshop = (TextView)view.findViewById(R.id.miroshop);
        
        state_layout = (LinearLayout)view.findViewById(R.id.state_layout);
        state_all = (TextView)view.findViewById(R.id.state_all);
        not_start = (TextView)view.findViewById(R.id.not_start);
        have_in_hand = (TextView)view.findViewById(R.id.have_in_hand);
        expired = (TextView)view.findViewById(R.id.expired);
        out_of_date = (TextView)view.findViewById(R.id.out_of_date);
        
        // All filter buttons route to this activity's onClick, which switches on the view id.
        shop_name.setOnClickListener(this);
        range_all.setOnClickListener(this);
        physical_store.setOnClickListener(this);
        miroshop.setOnClickListener(this);
        
        not_start.setOnClickListener(this);
        state_all.setOnClickListener(this);
        have_in_hand.setOnClickListener(this);
        expired.setOnClickListener(this);
        out_of_date.setOnClickListener(this);
        
        return view;
    }
    
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_full_to_gift;
    }

    /**
     * 组件初始化数据；数据的初始化和赋值
     */

    @Override
    public void initData() {
    	// Both editors are created here. Click handlers and onActivityResult write through them,
    	// so this method must run before any of those can fire.
    	preferences = getSharedPreferences("MarketingRuleChosenDoor", MODE_PRIVATE);
    	editor1 = preferences.edit();
        setCommonTitle(titleName);
        // WeChat counts as open only when getWeChatStatus returns 2.
        isOpenWei = ((RetailApplication)getApplication()).getWeChatStatus() != 2 ? false : true;

        // Entity model 2 with an organization: shopId defaults to empty and the range, shop and
        // state filter rows are shown, and for addType 5 the top chooser also appears. Model 2
        // with only a shop: shopId defaults to the shop's id, and the range row appears only when
        // WeChat is open.
        if (RetailApplication.getEntityModel() == 2) {
            if (RetailApplication.getOrganizationVo() != null) {
                if (RetailApplication.getOrganizationVo() != null) {
                    shopId = StringUtils.isEmpty(shopId) ? "" : shopId;
                    currentShopId = RetailApplication.getOrganizationVo().getId();
                    range_layout.setVisibility(View.VISIBLE);
                    miroshop.setText(getString(R.string.miroshop));
                    shop_layout.setVisibility(View.VISIBLE);
                    state_layout.setVisibility(View.VISIBLE);

                    //优惠券需要上面的选择门店
                    if (addType == 5) {
                    	topLayout.setVisibility(View.VISIBLE);
                        topName.setText("门店");
                        chosenName.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ralsalor.retail.member.R.drawable.arrow_right, 0);
                        if(isEmptyString(chosenDoor)){
                        	chosenName.setText("全部");
                        }
                    }
                }
            } else {
                if (RetailApplication.getShopVo() != null) {
                    shopId = StringUtils.isEmpty(shopId) ? RetailApplication.getShopVo().getShopId() : shopId;
                    currentShopId = RetailApplication.getShopVo().getShopId();
                    state_layout.setVisibility(View.VISIBLE);
                    if (isOpenWei) {
                        range_layout.setVisibility(View.VISIBLE);
                        miroshop.setText(getString(R.string.miroshop));
                    }
                }
            }
        } else if (RetailApplication.getEntityModel() == 1) {
            // Entity model 1 defaults shopId to the shop's id, and the state row is always shown.
            shopId = StringUtils.isEmpty(shopId) ? RetailApplication.getShopVo().getShopId() : shopId;
            //只有一个门店
            if (isOpenWei) {
                // With WeChat open, the scope is pinned to 1 and isSingle is enabled, so the top
                // chooser uses the range dialog instead of the picker.
                applyScopeId = 1;
                isSingle = true;
                range_layout.setVisibility(View.VISIBLE);
            }
            state_layout.setVisibility(View.VISIBLE);
        }
        // Creates mData and the adapter, which doTask needs because it clears mData and notifies
        // the adapter.
        initlistView();
        // A chosen name from the intent labels both choosers. The shop_name tag keeps shopId,
        // which range clicks copy back into shopId for organization users.
        if (!isEmptyString(chosenDoor)) {
            chosenName.setText(chosenDoor);
            shop_name.setText(chosenDoor);
            shop_name.setTag(shopId);
        }
        mySharedPreferences = getSharedPreferences("MyRulesShared", MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        // Records the starting shopId, possibly empty, before any picker result overwrites it.
        editor1.putString("organizationId", shopId);
        editor1.commit();
    	
    }

    private void initlistView(){
        // Only three of the six rule lists are created here. The other three are assigned in their
        // task callbacks before their merge methods read them.
        mData = new ArrayList<ActVoWithRuleVo>();
        saleActVoList = new ArrayList<>();
        matchRuleSendVoList = new ArrayList<>();
        matchRuleMinusVoList = new ArrayList<>();
        bindDiscountVoList = new ArrayList<>();

        adapter = new Adapter();
        // mData is still empty when the adapter is attached, so expanding groups right after does
        // nothing yet. Each success callback expands the groups it has loaded.
        mListView.setAdapter(adapter);
        /**
         * 外部显示组名
         */
        showAllChild();

		
        
    }

    @Override
    public void addListener() {
        // Returning true consumes group clicks, so tapping a header does not collapse it, and the
        // groups stay expanded as the callbacks left them.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });

        // Creates a new activity of this kind: it opens SalesDetailActivity in add mode with the
        // same addType number that getAddType maps the title to.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleName.equals("满送/换购")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 1);
                    startActivity(intent);
                } else if (titleName.equals("满减")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 2);
                    startActivity(intent);
                } else if (titleName.equals("捆绑打折")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 3);
                    startActivity(intent);
                } else if (titleName.equals("第N件打折")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 4);
                    startActivity(intent);
                } else if (titleName.equals("优惠券")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 5);
                    startActivity(intent);
                } else if (titleName.equals("特价管理")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, SalesDetailActivity.class);
                    intent.putExtra("isAddMode", true);
                    intent.putExtra("addType", 7);
                    startActivity(intent);
                }
            }
        });

        // Opens the help page for this kind. helpTitle is the kind's string resource, and
        // helpModule is the same string for all six kinds.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleName.equals("满送/换购")) {
                    Intent intent = new Intent(MarketingRuleActivity.this,HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.change_buy));
                    intent.putExtra("helpModule",getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (titleName.equals("满减")) {
                    Intent intent = new Intent(MarketingRuleActivity.this, HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.market_reduce));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (titleName.equals("捆绑打折")) {
                    Intent intent = new Intent(MarketingRuleActivity.this,HelpViewActivity.class);
                    intent.putExtra("helpTitle",getString(com.ralsalor.retail.member.R.string.binding_discount));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (titleName.equals("第N件打折")) {
                    Intent intent = new Intent(MarketingRuleActivity.this,HelpViewActivity.class);
                    intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.n_piece_discount));
                    intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (titleName.equals("优惠券")) {
                    Intent intent = new Intent(MarketingRuleActivity.this,HelpViewActivity.class);
                    intent.putExtra("helpTitle",getString(com.ralsalor.retail.member.R.string.coupon));
                    intent.putExtra("helpModule",getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                } else if (titleName.equals("特价管理")) {
                    Intent intent = new Intent(MarketingRuleActivity.this,HelpViewActivity.class);
                    intent.putExtra("helpTitle",getString(com.ralsalor.retail.member.R.string.slaes_price));
                    intent.putExtra("helpModule",getString(com.ralsalor.retail.member.R.string.marketing_management));
                    startActivity(intent);
                }
            }
        });

        chosenName.setOnClickListener(new View.OnClickListener() {//门店选择跳转
            @Override
            public void onClick(View v) {
            	// Set before either branch, so the next onResume skips its reload. In the dialog
            	// branch, doTask runs directly on confirm, and the flag stays set until a later
            	// resume consumes it.
            	isSelectShop=true;
                if (isSingle) {
                    // Each entry pairs a label with a scope number after the colon. The confirmed
                    // index is parsed as a short, so an index of "2" sets applyScopeId to 2 before
                    // doTask reloads.
                    final String[] strs = new String[]{"全部:1",
                            "适用实体门店:2", "适用微店:3"};
                    final String name = chosenName.getText().toString().trim();
                    final InfoSelectorDialog dialog = new InfoSelectorDialog(MarketingRuleActivity.this, strs, "适用范围", "", name);
                    dialog.show();
                    dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String index) {

                            chosenName.setText(name);
                            applyScopeId = Short.parseShort(index);
                            dialog.dismiss();
                            //查询数据
                            doTask();
                        }
                    });
                } else {
                    // Opens the organization picker under request code 1. It passes the current
                    // shopId as tmpDataFromId and limits the picker to shops, and the selection
                    // comes back with result code 110.
                    Intent intent = new Intent(MarketingRuleActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", shopId);
                    intent.putExtra("onlyShopFlag", true);
                    if (!isOrgNotHead) intent.putExtra("allFlag", true);
                    // The micro-shop choice is offered only when allFlag applies and WeChat is
                    // open. Even then, the addType 5 kind turns it off.
                    if (!isOrgNotHead && isOpenWei) {
                        if (addType == 5) {
                            intent.putExtra("isMicroShop", false);
                        } else {
                            intent.putExtra("isMicroShop", true);
                        }
                    }
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning screen clears location first. Code 110 carries a picker selection, and
        // code 201512 only re-enables scrolling back to the stored group on the next load.
        location = false;
        if (resultCode == 110) {
            // The selected id becomes shopId and the shop_name tag, and both the id and the name
            // are saved. The reload comes from onResume, since isSelectShop is cleared here.
            Bundle bundle = data.getExtras();
            chosenName.setText(bundle.getString("organizationName"));
            isSelectShop = false;
            shop_name.setText(bundle.getString("organizationName"));
            shopId = bundle.getString("organizationId");
            shop_name.setTag(shopId);
            editor1.putString("organizationName", bundle.getString("organizationName"));
            editor1.putString("organizationId", bundle.getString("organizationId"));
            editor1.commit();
        }else if (resultCode == 201512) {
        	location = true;
         }
    }

    private void doTask(){
    	// The old groups are dropped before the request goes out. The adapter is notified at
    	// once, so if the request fails the list shows empty.
    	mData.clear();
    	adapter.notifyDataSetChanged();
        // A title outside the six sends no request, which leaves the list empty after the clear
        // above.
        if (titleName.equals("满送/换购")) {
            getSendListTask();
        } else if (titleName.equals("满减")) {
            getCutListTask();
        } else if (titleName.equals("捆绑打折")) {
            getBindListTask();
        } else if (titleName.equals("第N件打折")) {
            getTheNListTask();
        } else if (titleName.equals("优惠券")) {
            getCouponListTask();
        } else if(titleName.equals("特价管理")){
            getpriceListTask();
        }
    }

	private void showAllChild() {
        for (int i = 0; i < mData.size(); i++) {
            mListView.expandGroup(i);//展示所有的项
        }
    }

//    ---------------------------------------------满送规则---------------------------------------------

    private void getSendData(){
        // Builds one group per activity, in response order. Each group gets one child per rule in
        // the response: the real id and name when the rule's salesId matches the activity, and a
        // null placeholder otherwise. With no rules at all, it gets a single placeholder. Groups
        // are appended, so this relies on doTask having cleared mData.
        for(int i=0;i< saleActVoList.size();i++){//根据数据源的大小遍历
            childList = new ArrayList<>();

            if(matchRuleSendVoList.size()>0){
                for(int j = 0;j< matchRuleSendVoList.size();j++){
                    if(saleActVoList.get(i).getSaleActId().equals(matchRuleSendVoList.get(j).getSalesId())){
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(matchRuleSendVoList.get(j).getFullSendId(),matchRuleSendVoList.get(j).getName()));
                    }else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
                    }
                }
            }else {//满足saleactvo里面的大小都遍历map数据源，如果没有匹配的就赋值空
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null, null));
            }
            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getIsCanDeal(), saleActVoList.get(i).getSaleActId(), 
            		saleActVoList.get(i).getName(), childList));//参数顺序：是否可添加、业务id、组名、childlist

        }
    }

    /**
     * Same merge as getSendData, using the minus rule ids and names.
     */
    private void getCutData(){
        for(int i=0;i< saleActVoList.size();i++){

            childList = new ArrayList<>();
            if(matchRuleMinusVoList.size()>0){
                for(int j = 0;j< matchRuleMinusVoList.size();j++){
                    if(saleActVoList.get(i).getSaleActId().equals(matchRuleMinusVoList.get(j).getSalesId())){
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(matchRuleMinusVoList.get(j).getMinusRuleId(),matchRuleMinusVoList.get(j).getName()));
                    }else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
                    }
                }
            }else {
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null, null));
            }

            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getIsCanDeal(), saleActVoList.get(i).getSaleActId(), 
            		saleActVoList.get(i).getName(), childList));

        }
    }
    
    /**
     * Same merge as getSendData, using the bind discount ids and names.
     */
    private void getBindData(){//捆绑打折
        for(int i=0;i< saleActVoList.size();i++){//根据数据源的大小遍历
            childList = new ArrayList<>();

            if (bindDiscountVoList.size() > 0) {
                for (int j = 0; j < bindDiscountVoList.size(); j++) {
                    if (saleActVoList.get(i).getSaleActId().equals(bindDiscountVoList.get(j).getSalesId())) {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(bindDiscountVoList.get(j).getBindDiscountId(),bindDiscountVoList.get(j).getName()));
                    } else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null, null));
                    }
                }
            } else {
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null, null));
            }
            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getIsCanDeal(), saleActVoList.get(i).getSaleActId(), saleActVoList.get(i).getName(), childList));

        }
    }
    
    /**
     * Same merge as getSendData, using the np discount ids and names.
     */
    private void getTheNData(){
        for(int i=0;i< saleActVoList.size();i++){
            childList = new ArrayList<>();

            if(salesNpDisVoList.size()>0){
                for (int j = 0;j< salesNpDisVoList.size();j++){
                    if(saleActVoList.get(i).getSaleActId().equals(salesNpDisVoList.get(j).getSalesId())){
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(salesNpDisVoList.get(j).getNpDiscountId(),salesNpDisVoList.get(j).getName()));
                    }else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
                    }
                }
            }else {
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
            }

            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getIsCanDeal(), saleActVoList.get(i).getSaleActId(), 
            		saleActVoList.get(i).getName(), childList));

        }
    }
    
    /**
     * Same merge as getSendData, using the coupon rule ids. The group constructor here also takes
     * the activity's couponActive value first.
     */
    private void getCouponList(){
        for(int i=0;i< saleActVoList.size();i++){
            childList = new ArrayList<>();

            if(salesCouponVoList.size()>0) {
                for (int j = 0; j < salesCouponVoList.size(); j++) {
                    if (saleActVoList.get(i).getSaleActId().equals(salesCouponVoList.get(j).getSalesId())) {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(salesCouponVoList.get(j).getCouponRuleId(),salesCouponVoList.get(j).getName()));
                    }else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
                    }
                }
            }else {
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
            }

            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getCouponActive(),saleActVoList.get(i).getIsCanDeal(), 
            		saleActVoList.get(i).getSaleActId(), saleActVoList.get(i).getName(), childList));
        }
    }
    
    /**
     * Same merge as getSendData, using each sale price entry's id as the rule id.
     */
    private void getSalePriceList(){
        for(int i=0;i< saleActVoList.size();i++){
            childList = new ArrayList<>();

            if(salePriceVoList.size()>0) {
                for (int j = 0; j < salePriceVoList.size(); j++) {
                    if (saleActVoList.get(i).getSaleActId().equals(salePriceVoList.get(j).getSalesId())) {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(salePriceVoList.get(j).getId(),salePriceVoList.get(j).getName()));
                    }else {
                        childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
                    }
                }
            }else {
                childList.add(new ActVoWithRuleVo.SaleRuleVo(null,null));
            }

            mData.add(new ActVoWithRuleVo(saleActVoList.get(i).getIsCanDeal(), saleActVoList.get(i).getSaleActId(), saleActVoList.get(i).getName(), childList));

        }
    }
    

    private void getSendListTask(){
    	// Each list request sends the same three parameters: shopId, fitRange from applyScopeId,
    	// and salesStatus. The request reads these fields when it is built, so filter changes made
    	// afterwards wait for the next doTask.
    	RequestParameter para = new RequestParameter(true);
    	para.setUrl(Constants.SALESMATCHRULESEND_LIST_URL);
        para.setParam("shopId", shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus",salesStatus);
        
        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, FullGiftListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
			public void onSuccess(Object object) {
                FullGiftListResult result = (FullGiftListResult) object;
                // The activity list from the response replaces the previous one. When it is null,
                // no groups are built and the cleared list stays empty.
                saleActVoList = result.getSaleActVoList();
                matchRuleSendVoList = result.getSalesMatchRuleSendVoList();
                if(matchRuleSendVoList==null){
                	matchRuleSendVoList=new ArrayList<SalesMatchRuleSendVo>();
                }
                if (saleActVoList != null && matchRuleSendVoList != null) {
                    getSendData();
                }

    			adapter.notifyDataSetChanged();
                // Expands every loaded group. The group click listener blocks the user from
                // collapsing them.
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                // When location is true, the list reselects the group stored by the last add tap,
                // defaulting to group 0.
                if(location){
            	   mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
               }
            }
            @Override
            public void onFail(Exception e) {

            }
        });


        asyncHttpPost.execute();
    }

    /**
     * Same request and callback shape as getSendListTask, for the minus rule list URL and
     * FullCutListResult.
     */
    private void getCutListTask() {
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESMATCHRULEMINUS_LIST_URL);
        para.setParam("shopId", shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus",salesStatus);

        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, FullCutListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
			public void onSuccess(Object object) {
                FullCutListResult fullListResult = (FullCutListResult) object;
                saleActVoList = fullListResult.getSaleActVoList();
                matchRuleMinusVoList = fullListResult.getMatchRuleMinusVoList();
                if(matchRuleMinusVoList==null){
                	matchRuleMinusVoList=new ArrayList<SalesMatchRuleMinusVo>();
                }
                if (saleActVoList != null && matchRuleMinusVoList != null) {
                    getCutData();
                }

    			adapter.notifyDataSetChanged();
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                if(location){
            	   mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
               }
            }
            @Override
            public void onFail(Exception e) {

            }
        });


        asyncHttpPost.execute();
    }

    /**
     * Same request and callback shape as getSendListTask, for the bind discount URL and
     * BindDiscountListResult.
     */
    private void getBindListTask(){
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESBINDDISCOUNT_LIST_URL);
        para.setParam("shopId", shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus",salesStatus);

        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, BindDiscountListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
			public void onSuccess(Object object) {
                BindDiscountListResult bindListResult = (BindDiscountListResult) object;
                saleActVoList = bindListResult.getSaleActVoList();
                bindDiscountVoList = bindListResult.getSalesBindDiscountVoList();
                if(bindDiscountVoList==null){
                	bindDiscountVoList=new ArrayList<SalesBindDiscountVo>();
                }
                if (saleActVoList != null && bindDiscountVoList != null) {
                    getBindData();
                }

    			adapter.notifyDataSetChanged();
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                if(location){
            	   mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
               }
            }
            @Override
            public void onFail(Exception e) {

            }
        });


        asyncHttpPost.execute();
    }

    /**
     * Same request and callback shape as getSendListTask, for the np discount URL and
     * TheNDiscountListResult.
     */
    private void getTheNListTask(){
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESNPDISCOUNT_LIST_URL);
        para.setParam("shopId", shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus",salesStatus);

        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, TheNDiscountListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
			public void onSuccess(Object object) {
                TheNDiscountListResult theNDiscountListResult = (TheNDiscountListResult) object;
                saleActVoList = theNDiscountListResult.getSaleActVoList();
                salesNpDisVoList = theNDiscountListResult.getSalesNpDisVoList();
                if(salesNpDisVoList==null){
                	salesNpDisVoList=new ArrayList<SalesNpDiscountVo>();
                }
                if (saleActVoList != null && salesNpDisVoList != null) {
                    getTheNData();
                }

    			adapter.notifyDataSetChanged();
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                if(location){
            	   mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
               }
            }
            @Override
            public void onFail(Exception e) {

            }
        });


        asyncHttpPost.execute();
    }

    /**
     * Same request and callback shape as getSendListTask, for the coupon URL and CouponListResult.
     */
    private void getCouponListTask(){
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESCOUPON_LIST_URL);
        para.setParam("shopId", shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus",salesStatus);

        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, CouponListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
			public void onSuccess(Object object) {
                CouponListResult couponListResult = (CouponListResult) object;
                saleActVoList = couponListResult.getSaleActVoList();
                salesCouponVoList = couponListResult.getSalesCouponVoList();
                if(salesCouponVoList==null){
                	salesCouponVoList=new ArrayList<SalesCouponVo>();
                }
                if (saleActVoList != null && salesCouponVoList != null) {
                    getCouponList();
                }

    			adapter.notifyDataSetChanged();
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                if(location){
            	   mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
               }

            }
            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Same request and callback shape as getSendListTask, for the sale price URL and
     * SalePriceListResult.
     */
    private void getpriceListTask(){
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALEPRICE_LIST);
        para.setParam("shopId",shopId);
        para.setParam("fitRange",applyScopeId);
        para.setParam("salesStatus", salesStatus);

        asyncHttpPost = new AsyncHttpPost(MarketingRuleActivity.this, para, SalePriceListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {

                SalePriceListResult salePriceListResult = (SalePriceListResult)object;
                saleActVoList = salePriceListResult.getSaleActVoList();
                salePriceVoList = salePriceListResult.getSalePriceVos();
                if(salePriceVoList == null){
                    salePriceVoList = new ArrayList<>();
                }
                if(saleActVoList != null && salePriceVoList != null){
                    getSalePriceList();
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);//展示所有的项
                }
                if(location){
                    mListView.setSelectedGroup(mySharedPreferences.getInt("groupPosition", 0));
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // asyncHttpPost is overwritten by each doTask, so this cancels the most recent request
        // only.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
    @Override
    public void onClick(View v) {
        String defaultShopId = "";
        // Handles the filter panel. Range and state buttons only update fields, the shop row opens
        // the picker, rest restores the defaults, and sure runs doTask with whatever the fields
        // hold.
        switch (v.getId()) {
            case R.id.range_all:
            case R.id.physical_store:
            case R.id.miroshop:
                // All range buttons are greyed first, so after the click only the tapped one is
                // highlighted. The id then picks index 0, 1 or 2 of applyScopeIdArr.
                setRangeGrayAll();
                rangeViewId = v.getId(); setSelectedState(v);
                if (rangeViewId == R.id.range_all) {
                    applyScopeId = applyScopeIdArr[0];
                } else if (rangeViewId == R.id.physical_store) {
                    applyScopeId = applyScopeIdArr[1];
                } else if (rangeViewId == R.id.miroshop) {
                    applyScopeId = applyScopeIdArr[2];
                }
                // For organization users, a range click also takes shopId from the shop_name tag,
                // or from an empty string when no shop has been chosen.
                if(RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                    shopId = shop_name.getTag() != null ? shop_name.getTag() + "" : defaultShopId;
                }
                break;
                
            // Opens the picker limited to shops, without the micro-shop choice, and sets
            // isSelectShop so the return does not reload unless a selection arrives with code 110.
            case R.id.shop_name:
                Intent intent2 = new Intent(MarketingRuleActivity.this, OrgOrShopSelectActivity.class);
                intent2.putExtra("yingxiao", "yingxiao");
                intent2.putExtra("tmpDataFromId", this.shopId);
                intent2.putExtra("onlyShopFlag", true);
                intent2.putExtra("isMicroShop", false);
                if (!isOrgNotHead) intent2.putExtra("allFlag", true);
                isSelectShop=true;
                startActivityForResult(intent2, 1);
                break;
                
            case R.id.state_all:
            case R.id.not_start:
            case R.id.have_in_hand:
            case R.id.expired:
            case R.id.out_of_date:
                // Greys all five state buttons and highlights the tapped one. Its position picks
                // salesStatus 0 to 4.
                setStateGrayAll();
                stateViewId = v.getId();  setSelectedState(v);
                if(stateViewId == R.id.state_all){
                    salesStatus = salesStatusArr[0];
                }else if(stateViewId == R.id.not_start){
                    salesStatus = salesStatusArr[1];
                }else if(stateViewId == R.id.have_in_hand){
                    salesStatus = salesStatusArr[2];
                }else if(stateViewId == R.id.expired){
                    salesStatus = salesStatusArr[3];
                }else if(stateViewId == R.id.out_of_date){
                    salesStatus = salesStatusArr[4];
                }
                break;
            // Restores the shop label, highlights range_all and state_all, and puts both indexes
            // back to 0.
            case R.id.rest: //重置
                shop_name.setText(getString(R.string.all));
                
                setRangeGrayAll(); setSelectedState(range_all);
                setStateGrayAll(); setSelectedState(state_all);
                
                applyScopeId = applyScopeIdArr[0];                   
                salesStatus = salesStatusArr[0];
                if(RetailApplication.getEntityModel()!= 1 && RetailApplication.getShopVo() == null) {
                    if (applyScopeId == applyScopeIdArr[2]) {
                        shop_layout.setVisibility(View.GONE);
                        shopId = "";
                    } else {
                        shop_layout.setVisibility(View.VISIBLE);
                        shopId = shop_name.getTag() == null ? "" : shop_name.getTag() + "";
                    }
                }
                // Whatever the branch above set, shopId ends as the shop's id for entity model 1
                // or for model 2 with a shop, and empty otherwise.
                if (RetailApplication.getEntityModel() == 1 ||
                        (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                    shopId = RetailApplication.getShopVo().getShopId();
                } else {
                    shopId = "";
                }
                break;
            // Applies the current filters by reloading the list.
            case R.id.sure:
            	doTask();
                break;
            default:
                break;
        }
    }
    
    /**
     * Marks a filter button as chosen with red text and a red border. Callers grey the button's
     * whole row first.
     */
    private void setSelectedState(View v) {
        ((TextView)v).setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        v.setBackgroundResource(R.drawable.text_red_border);
    }
    
    /**
     * Resets the three range buttons to grey text and a grey border.
     */
    private void setRangeGrayAll() {
        range_all.setTextColor(getResources().getColor(R.color.gray_medium));
        range_all.setBackgroundResource(R.drawable.text_gray_border);
        physical_store.setTextColor(getResources().getColor(R.color.gray_medium));
        physical_store.setBackgroundResource(R.drawable.text_gray_border);
        miroshop.setTextColor(getResources().getColor(R.color.gray_medium));
        miroshop.setBackgroundResource(R.drawable.text_gray_border);
    }
    
    /**
     * Resets the five state buttons to grey text and a grey border.
     */
    private void setStateGrayAll() {
        state_all.setTextColor(getResources().getColor(R.color.gray_medium));
        state_all.setBackgroundResource(R.drawable.text_gray_border);
        not_start.setTextColor(getResources().getColor(R.color.gray_medium));
        not_start.setBackgroundResource(R.drawable.text_gray_border);
        have_in_hand.setTextColor(getResources().getColor(R.color.gray_medium));
        have_in_hand.setBackgroundResource(R.drawable.text_gray_border);
        expired.setTextColor(getResources().getColor(R.color.gray_medium));
        expired.setBackgroundResource(R.drawable.text_gray_border);
        out_of_date.setTextColor(getResources().getColor(R.color.gray_medium));
        out_of_date.setBackgroundResource(R.drawable.text_gray_border);
    }
}
