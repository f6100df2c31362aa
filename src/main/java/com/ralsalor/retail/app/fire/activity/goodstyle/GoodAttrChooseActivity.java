/*
 * Lets the user pick values of one attribute, shown in category groups, and hands the picks back
 * to the calling screen as JSON. getIntentData reads the attribute label, its id and the earlier
 * picks, and initData sets the titles and binds an empty list to the inner Adapter. Each onResume
 * fetches the groups from the server, unless a return from the library screen set notRefresh, and
 * marks the earlier picks again. Taps on a row, a group header or the all and none buttons change
 * each value's chosen flag and keep the group's chooseNum count in step, which the header uses for
 * its circle. Confirm gathers every chosen value and returns them with result code 20002.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult.AttributeGroupVo;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.GoodsSkuVoBean;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class GoodAttrChooseActivity extends BaseTitleActivity {

    private ExpandableListView     mListView;
    private Adapter                adapter;
    private List<AttributeGroupVo> mList;
    private TextView               allPick, allUnpick, attrLib;
    private AsyncHttpPost          asyncHttpPost;
    private TextView               titleLeft, titleRight;
    /**
     * Attribute label from the intent; it picks the column titles and button background in
     * initData and is passed as the second argument of each GoodsSkuVoBean built in getChosenList.
     */
    private String                 whichAttr;
    private boolean                isAllChosen;
    /**
     * getChosenList appends to this list without clearing it, and onSuccess clears it after
     * copying it to oldchosenList, so it holds only the current picks when the confirm button
     * reads it.
     */
    private List<GoodsSkuVoBean>   chosenList = new ArrayList<>();
    private String                 attrId;
    private String                 isUpData;
    /**
     * Set in onActivityResult; while true, onResume keeps the current list instead of fetching it
     * again.
     */
    private boolean                notRefresh;
    /**
     * Picks to mark again on the next load: first the intent's list, then, after each later load,
     * the picks held just before it.
     */
    private List<GoodsSkuVoBean>   oldchosenList = new ArrayList<>();

    @Override
    public void getIntentData() {
        whichAttr = getIntent().getStringExtra("whichAttr");
        attrId = getIntent().getStringExtra("attrId");
        String stringExtra = getIntent().getStringExtra("chosenList");
        Gson gson = new Gson();
        // Picks passed in by the caller; on the first load, values whose attributeValId matches one
        // of these start out chosen. If the extra is missing or not valid JSON the list can end up
        // null or the parse can throw, and the loop in onSuccess reads its size.
        oldchosenList = gson.fromJson(stringExtra, new TypeToken<List<GoodsSkuVoBean>>() {
        }.getType());
    }

    @Override
    public void findview() {
        titleLeft = (TextView) findViewById(R.id.listview_title_left_text);
        titleRight = (TextView) findViewById(R.id.listview_title_right_text);
        allPick = (TextView) findViewById(R.id.all_pick_btn);
        allUnpick = (TextView) findViewById(R.id.all_not_pick_btn);
        attrLib = (TextView) findViewById(R.id.lib_btn);
        mListView = (ExpandableListView) findViewById(R.id.attr_lib_expandable_list);
    }

    @Override
    public void initData() {
        setTitleText("选择" + whichAttr);
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("确认", R.drawable.comfrom_gougou);
        // The two column titles depend on the label: one pair for 颜色, the label and label plus 编号
        // for 尺码, and name and number forms of the label for any other attribute.
        if (whichAttr.equals("颜色")) {
            titleLeft.setText("色称");
            titleRight.setText("色号");
        } else if (whichAttr.equals("尺码")) {
            titleLeft.setText(whichAttr);
            titleRight.setText(whichAttr + "编号");
        } else {
            titleLeft.setText(whichAttr + "名称");
            titleRight.setText(whichAttr + "编号");
        }
        if (whichAttr.equals("颜色"))
            attrLib.setBackgroundResource(R.drawable.color_lib_btn);
        else if (whichAttr.equals("尺码")) {
            attrLib.setBackgroundResource(R.drawable.size_lib_btn);
        } else {
            attrLib.setBackgroundResource(R.drawable.red_round_btn_bg);
        }
        // Starts empty so getGroupCount returns 0 until the first load; onSuccess later replaces
        // this reference with the server's list.
        mList = new ArrayList<AttributeGroupVo>();
        adapter = new Adapter();
        mListView.setAdapter(adapter);

    }

    /**
     * Sets every value's flag and each group's chooseNum together, so the counts always match the
     * flags; a group of 5 values gets 5 on pick all and 0 on pick none.
     */
    private void allPick(boolean isChoose) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChooseNum(isChoose ? mList.get(i).getAttributeValVoList().size() : 0);
            for (int j = 0; j < mList.get(i).getAttributeValVoList().size(); j++) {
                mList.get(i).getAttributeValVoList().get(j).setChosen(isChoose);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same as allPick but for one group only; the group header's click listener calls it.
     */
    private void groupAllPick(boolean isChoose, int position) {
        mList.get(position).setChooseNum(
                isChoose ? mList.get(position).getAttributeValVoList().size() : 0);
        for (int j = 0; j < mList.get(position).getAttributeValVoList().size(); j++) {
            mList.get(position).getAttributeValVoList().get(j).setChosen(isChoose);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirm collects the chosen values, returns them as JSON with result code 20002 and
        // closes; with nothing chosen it shows an error dialog and stays open.
        getTitleRight().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getChosenList();
                if (chosenList.size() > 0) {
                    Intent intent = new Intent();
                    Gson gson = new Gson();
                    String string = gson.toJson(chosenList);
                    intent.putExtra("chosenList", string);
                    setResult(20002, intent);
                    finish();
                } else {
                    new ErrDialog(GoodAttrChooseActivity.this, "请选择属性值！").show();
                }
            }
        });
        // Returning true consumes every group click, so groups cannot be collapsed; onSuccess
        // expands all of them after each load.
        mListView.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        //属性添加
        attrLib.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the library screen with request code 1; on return, onActivityResult
                // decides whether the following onResume reloads the groups.
                Intent intent = new Intent(new Intent(GoodAttrChooseActivity.this,LibManageBase.class));
                intent.putExtra("fromChoose", true);
                intent.putExtra("isUpData", isUpData);
                intent.putExtra("titleName", whichAttr);
                intent.putExtra("attrId",attrId);
                startActivityForResult(intent, 1);
            }
        });

        allPick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allPick(true);
                isAllChosen = true;
            }
        });

        allUnpick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allPick(false);
                isAllChosen = false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2013 keeps the current list; any other code, including 200002, leaves
        // notRefresh false so onResume reloads from the server.
        notRefresh = false;
        if (resultCode == 2013)
            notRefresh = true;
        if (resultCode == 200002)
            notRefresh = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks every group and value and appends one GoodsSkuVoBean per chosen value, passing the
     * attribute code twice and isImage as 1.
     */
    private void getChosenList() {
        Short isImage = 1;
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getAttributeValVoList().size(); j++) {
                if (mList.get(i).getAttributeValVoList().get(j).isChosen()) {
                    chosenList.add(new GoodsSkuVoBean(mList.get(i).getAttributeValVoList().get(j)
                            .getAttributeNameId(), whichAttr, mList.get(i).getAttributeValVoList()
                            .get(j).getAttributeValId(), mList.get(i).getAttributeValVoList()
                            .get(j).getAttributeVal(), mList.get(i).getAttributeValVoList().get(j)
                            .getAttributeCode(), isImage, mList.get(i).getAttributeValVoList()
                            .get(j).getAttributeCode()));
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list loads when first shown and again after coming back
        // from another screen, unless notRefresh is set.
        if (!notRefresh)
            getAttrLibTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    /**
     * Drops groups that have no values. The i-- after a remove makes the next check land on the
     * element that shifted into that slot: with [A(0 values), B], A is removed at i=0, i goes to
     * -1 then 0, and B is checked next.
     */
    private void clearmList() {
        int i = 0;
        while (i < mList.size()) {
            if (mList.get(i).getAttributeValVoList().size() == 0) {
                mList.remove(i);
                i--;
            }
            i++;
        }
    }

    private void getAttrLibTask() {
        // Posts attributeId and attributeType "1" to GROUP_LIB_URL; the reply is parsed as
        // AttributeGroupVoResult.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GROUP_LIB_URL);
        parameter.setParam("attributeId", attrId);
        parameter.setParam("attributeType", "1");
        asyncHttpPost = new AsyncHttpPost(this, parameter, AttributeGroupVoResult.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        final AttributeGroupVoResult result = (AttributeGroupVoResult) data;
                        // When groups are already shown, the user's current picks replace
                        // oldchosenList so changes since the last load survive the refresh; on the
                        // first load mList is empty and the intent's list is used instead.
                        if (mList != null && !mList.isEmpty()) {
                            getChosenList();
                            oldchosenList = new ArrayList<>(chosenList);
                            chosenList.clear();
                        }
                        mList.clear();
                        // The Adapter reads the mList field on each call, so swapping the
                        // reference here only needs the notifyDataSetChanged below.
                        mList = result.getAttributeGroupList();
                        // Restores the picks held before this load. Each match sets chosen and adds 1
                        // to chooseNum, so the same value id appearing twice in oldchosenList
                        // counts twice while only one flag is set.
                        for (int i = 0; i < oldchosenList.size(); i++) {
                            for (int j = 0; j < mList.size(); j++) {
                                for (int k = 0; k < mList.get(j).getAttributeValVoList().size(); k++) {
                                    if (mList.get(j).getAttributeValVoList().get(k).getAttributeValId().equals(oldchosenList.get(i).getAttributeValId())) {
                                        mList.get(j).getAttributeValVoList().get(k).setChosen(true);
                                        mList.get(j).setChooseNum(mList.get(j).getChooseNum() + 1);
                                    }
                                }

                            }
                        }

                        // Empty groups are removed only after the picks are restored, then every
                        // group is expanded because group clicks cannot expand them.
                        clearmList();
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < mList.size(); i++)
                            mListView.expandGroup(i);

                    }

                    // A failed request leaves the list as it was.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Reads the outer mList directly instead of keeping its own copy, so it follows every
     * replacement made in onSuccess.
     */
    class Adapter extends BaseExpandableListAdapter {

        public Adapter() {
        }

        @Override
        public int getGroupCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Guards against a position past the end of the list and a group whose value list is
            // null, reporting 0 children for both.
            return groupPosition < mList.size()
                    && mList.get(groupPosition).getAttributeValVoList() != null ? mList
                    .get(groupPosition).getAttributeValVoList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (groupPosition < mList.size()) {
                return mList.get(groupPosition);
            }
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Checks only the group position; childPosition is used without a bounds check.
            if (groupPosition < mList.size()) {
                return mList.get(groupPosition).getAttributeValVoList().get(childPosition);
            }
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Inflates a new row on every call and ignores convertView. A row tap flips the value's
         * flag, then adds 1 or subtracts 1 from chooseNum based on the new state: with chooseNum
         * 2, tapping an unchosen value makes it chosen and the count 3.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            convertView = getLayoutInflater().inflate(R.layout.expanable_listview_child_item, null);
            LinearLayout item = (LinearLayout) convertView.findViewById(R.id.attr_item_ll);
            ImageView img = (ImageView) convertView.findViewById(R.id.is_choose_to_del);
            TextView tv = (TextView) convertView.findViewById(R.id.attr_lib_name);
            TextView tv2 = (TextView) convertView.findViewById(R.id.attr_lib_code);
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mList.get(groupPosition).getAttributeValVoList().get(childPosition)
                            .setChosen(!mList.get(groupPosition).getAttributeValVoList()
                                    .get(childPosition).isChosen());
                    int which = !mList.get(groupPosition).getAttributeValVoList()
                            .get(childPosition).isChosen() ? -1 : 1;
                    mList.get(groupPosition).setChooseNum(
                            mList.get(groupPosition).getChooseNum() + which);
                    notifyDataSetChanged();
                }
            });

            img.setImageDrawable(mList.get(groupPosition).getAttributeValVoList().get(childPosition)
                    .isChosen() ? getResources().getDrawable(R.drawable.click_circle)
                    : getResources().getDrawable(R.drawable.unclick_circle));

            if (!isEmptyString(mList.get(groupPosition).getAttributeValVoList()
                    .get(childPosition).getAttributeVal())) {
                tv.setText(mList.get(groupPosition).getAttributeValVoList().get(childPosition)
                        .getAttributeVal());
            } else {
                tv.setText("属性值名为空");
            }
            if (!isEmptyString(mList.get(groupPosition).getAttributeValVoList().get(childPosition)
                    .getAttributeCode())) {
                tv2.setText(mList.get(groupPosition).getAttributeValVoList().get(childPosition)
                        .getAttributeCode());
            } else {
                tv2.setText("编号值为空");
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows report as not selectable; taps are handled by the click listener set on each
            // row's layout.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            convertView = getLayoutInflater().inflate(R.layout.expanable_listview_group_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.lib_item_title_ll);
            TextView num = (TextView) convertView.findViewById(R.id.attr_item_all_pick);
            // The header circle shows as picked only when chooseNum equals the group's value
            // count. Tapping the title picks none when all are picked and otherwise picks all, so
            // 3 of 5 becomes 5 of 5.
            num.setCompoundDrawablesWithIntrinsicBounds(
                    mList.get(groupPosition).getChooseNum() == mList.get(groupPosition)
                            .getAttributeValVoList().size() ? R.drawable.click_circle
                            : R.drawable.unclick_circle, 0, 0, 0);
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    groupAllPick(
                            mList.get(groupPosition).getChooseNum() == mList.get(groupPosition)
                                    .getAttributeValVoList().size() ? false : true, groupPosition);
                }
            });
            // Falls back to a fixed placeholder text when the group name is empty.
            if (!isEmptyString(mList.get(groupPosition).getAttributeGroupName())) {
                tv.setText(mList.get(groupPosition).getAttributeGroupName());
            } else {
                tv.setText("分类名称为空");
            }
            return convertView;
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activty_goods_attr_choose;

    }
}
