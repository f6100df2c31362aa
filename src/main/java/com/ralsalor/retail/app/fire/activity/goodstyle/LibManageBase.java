/*
 * Shows the attribute-value library for one product attribute: a list of values grouped by
 * category, plus a right-side drawer that lists the categories and scrolls the list to the one
 * tapped. Every onResume posts getLibTask, whose response replaces mList. getAllList then flattens
 * it into allList, where rows of one group sit next to each other, and getBeans turns the group
 * boundaries into drawer entries. changeMod switches between normal mode (open details, add, sort)
 * and batch mode (select, move to another category, delete). Batch requests refetch on success and
 * set isUpData, which decides the result code returned when the screen was opened with fromChoose.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.data.AdapterListBean;
import com.ralsalor.retail.app.fire.result.AttrLibBean;
import com.ralsalor.retail.app.fire.result.AttrWithPositionBean;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult.AttributeGroupVo;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.BatchDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener;
import com.ralsalor.retail.app.fire.views.SortDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The drawer owns both the content layout and the menu layout, so almost every view is looked up
 * through mMenu rather than through the activity alone.
 */
public class LibManageBase extends GoodsManagerBaseActivity {

    /**
     * Set once in getIntentData from the goods-attribute permission; the add and batch buttons
     * check it and show an error dialog when it is false.
     */
    private boolean canChange;

    /**
     * Drawer entries, each holding a group name and the allList index of that group's first row;
     * getBeans rebuilds them after every fetch.
     */
    private List<AttrWithPositionBean> beans=new ArrayList<AttrWithPositionBean>();
    /**
     * Snapshot of the chosen rows, taken by getHasChosenAttr when the batch operation button is
     * tapped; the change-category confirm rewrites their group id and changeCategoryTask sends
     * this list.
     */
    private List<AttributeValVoBean> attributeValVoList = new ArrayList<AttributeValVoBean>();

    /**
     * Rebuilt at delete confirmation straight from allList. It holds only an id and last version
     * per chosen row that has a value id.
     */
    private List<AttributeValVoBean> attributeValIdList = new ArrayList<AttributeValVoBean>();

    /**
     * Flattened rows shown by MyAdapter; the adapter is built on this list object, so fetches
     * clear and refill it in place instead of assigning a new list.
     */
    private List<AttrLibBean> allList;

    /**
     * Category groups from the last successful fetch, each with its own value list; read by
     * getAllList, getInfo, getAllGroupList and getValList.
     */
    private List<AttributeGroupVo> mList;

    /**
     * Id of the "未分类" group, recorded by getAllList only when that group has no values; used for
     * the padded drawer entry added in getBeans.
     */
    private String weiId;

    private TextView titleLeft;

    private TextView titleRight;

    private TextView sortTv;

    private TextView leftTitle;

    private TextView rightTitle;

    private TextView centerTitle;

    private LinearLayout backLayout;

    private LinearLayout titleRightLayout;

    private String titleName; // 商品规格属性名称

    /**
     * Read from "attr_id", or from "attrId" when fromChoose is set; sent with the fetch request
     * and passed on to the add, sort and detail screens.
     */
    private String attrId;

    private TextView addLib;

    private TextView allLib;

    private TextView allPick;

    private TextView allUnpick;

    private MyAdapter adapter;

    private MenuAdapter menuAdapter;

    private BatchDialog batchDialog;

    private InfoSelectorDialog chooseDialog;

    /**
     * True when the caller asked for choose mode; it hides batch and sort, and makes the back
     * button return a result code instead of just finishing.
     */
    private boolean fromChoose;

    /**
     * Batch-mode flag; MyAdapter.conver reads it on every row bind to decide between the detail
     * click and the selection toggle.
     */
    private boolean isBatch;

    /**
     * Set after a successful delete or category change, or after result code 200002 (and 20001
     * when a dialog was open). Back in choose mode returns 200002 when it is true and 2013 when it
     * is false.
     */
    private boolean isUpData;

    private ListView mLibList;

    private SortDialog sortDialog;

    private ListView mMenuList;

    private LinearLayout mAttrLibManage;

    private MenuDrawer mMenu;

    /**
     * Holds only the most recently started request, and onDestroy cancels that one.
     */
    private AsyncHttpPost asyncHttpPost;

    private AttributeValVoBean attributeValVo;

    Integer lastVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer slides in from the right; base_title_activity is the content and
        // classify_dialog the menu, which is why views are found through mMenu.
        mMenu = MenuDrawer.attach(this, Position.RIGHT);
        mMenu.setContentView(R.layout.base_title_activity);
        mMenu.setMenuView(R.layout.classify_dialog);

        FrameLayout frameLayout = (FrameLayout) mMenu.findViewById(R.id.base_title_body);
        frameLayout.requestFocus();
        if (RetailApplication.mBgId != -1) {
            frameLayout.setBackgroundResource(RetailApplication.mBgId);
        }
        // The screen body is inflated into the base_title_body frame of the shared title layout,
        // after the optional background is applied.
        getLayoutInflater().inflate(R.layout.activity_lib_manage, frameLayout, true);

        // The order matters: findview reads fromChoose and initData reads titleName, both set by
        // getIntentData. addListener must come after initData because it attaches to sortDialog
        // and batchDialog, which initData creates.
        getIntentData();
        findview();
        initData();
        addListener();
    }

    private void getIntentData() {
        titleName = getIntent().getStringExtra("attr_name");
        attrId = getIntent().getStringExtra("attr_id");
        fromChoose = getIntent().getBooleanExtra("fromChoose", false);

        // In choose mode the caller uses different extra keys, so attrId and titleName are read
        // again and overwrite the values from "attr_id" and "attr_name".
        if (fromChoose) {
            attrId = getIntent().getStringExtra("attrId");
            titleName = getIntent().getStringExtra("titleName");
        }

        if (CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
            canChange = true;
        } else {
            canChange = false;
        }

    }

    private void findview() {
        leftTitle = (TextView) mMenu.findViewById(R.id.title_left_tv);
        rightTitle = (TextView) mMenu.findViewById(R.id.title_right_tv);
        centerTitle = (TextView) mMenu.findViewById(R.id.title_center_tv);

        backLayout = (LinearLayout) mMenu.findViewById(R.id.title_left);
        titleRightLayout = (LinearLayout) mMenu.findViewById(R.id.title_right);

        mMenuList = (ListView) mMenu.findViewById(R.id.attr_lib_manage_listview);

        titleLeft = (TextView) mMenu.findViewById(R.id.listview_title_left_text);
        titleRight = (TextView) findViewById(R.id.listview_title_right_text);

        mLibList = (ListView) mMenu.findViewById(R.id.attr_lib_list);
        addLib = (TextView) mMenu.findViewById(R.id.add_lib_text);
        allLib = (TextView) mMenu.findViewById(R.id.all_lib_text);
        allPick = (TextView) mMenu.findViewById(R.id.all_pick_btn);
        allUnpick = (TextView) mMenu.findViewById(R.id.all_not_pick_btn);
        sortTv = (TextView) mMenu.findViewById(R.id.sort_text);
        mAttrLibManage = (LinearLayout) mMenu.findViewById(R.id.attr_lib_manage_ll);
        // A footer view is appended below the list; no header is added, so list positions still
        // equal allList indices, which MenuAdapter's setSelection relies on.
        View view = getLayoutInflater().inflate(R.layout.list_bottom_view, null);
        mLibList.addFooterView(view, null, true);
        // Choose mode hides the batch and sort entries; changeMod repeats this rule each time it
        // returns to normal mode.
        if (fromChoose) {
            allLib.setVisibility(View.GONE);
            sortTv.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialogs and the empty lists, binds MyAdapter to allList, and applies the initial
     * mode. isBatch is still false here, so the normal-mode title listeners get installed.
     */
    private void initData() {

        batchDialog = new BatchDialog(this);
        sortDialog = new SortDialog(this,titleName);

        mList = new ArrayList<AttributeGroupVo>();
        allList = new ArrayList<AttrLibBean>();

        adapter = new MyAdapter(this, allList, R.layout.attr_lib_list_item);
        mLibList.setAdapter(adapter);

        changeMod(isBatch);

        // titleName must be non-null here. The column headers depend on it: "颜色" gives "色称"/"色号",
        // "尺码" gives "尺码"/"尺码编号", and any other name X gives "X名称"/"X编号".
        if (titleName.equals("颜色")) {
            titleLeft.setText("色称");
            titleRight.setText("色号");
        } else if (titleName.equals("尺码")) {
            titleLeft.setText(titleName);
            titleRight.setText(titleName + "编号");
        } else {
            titleLeft.setText(titleName + "名称");
            titleRight.setText(titleName + "编号");
        }

    }

    // 监听事件
    private void addListener() {

        mAttrLibManage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Closes the drawer before opening the library screen, so the drawer is not left
                // open when the user comes back.
                mMenu.toggleMenu();

                Intent intent = new Intent(LibManageBase.this, AttrLibActivity.class);
                intent.putExtra("attrId", attrId);
                startActivity(intent);
            }
        });

        addLib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (canChange) {
                    // Nothing happens when no groups have been loaded yet; the add screen is
                    // opened only after a fetch has filled mList.
                    if (mList.size() > 0) {
                        Intent intent = new Intent(LibManageBase.this, AddAttrClassifyActivity.class);
                        intent.putExtra("attr_name", titleName);
                        intent.putExtra("attributeId", attrId);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    ErrDialog errDialog = new ErrDialog(LibManageBase.this, "您没有商品属性管理的权限!");
                    errDialog.show();
                }
            }
        });
        // 批量处理
        allLib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (canChange) {
                    // The button toggles batch mode; the title back button in batch mode also
                    // leaves it by setting isBatch to false directly.
                    isBatch = !isBatch;
                    changeMod(isBatch);
                } else {

                    ErrDialog errDialog = new ErrDialog(LibManageBase.this, "您没有商品属性管理的权限!");
                    errDialog.show();
                }

            }
        });
        // 分类，整理
        sortTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sortDialog.show();
            }
        });

        // 分类整理
        sortDialog.getChangeBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Mode 1 sorts the categories themselves; the list sent is getAllGroupList
                // serialized with Gson, which leaves out "未分类".
                Intent intent = new Intent(LibManageBase.this, AttributeSortActivity.class);
                intent.putExtra("titleName", titleName);
                intent.putExtra("attrId", attrId);
                intent.putExtra("mode", 1);
                intent.putExtra("sortList", new Gson().toJson(getAllGroupList()));
                startActivityForResult(intent, 1);
                sortDialog.dismiss();
            }
        });

        sortDialog.getDelBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 属性分类整理属性值

                chooseDialog = new InfoSelectorDialog(LibManageBase.this, getInfo(), "属性分类", "", "");
                chooseDialog.show();
                chooseDialog.setOnComfirmClickListener(new OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        Intent intent = new Intent(LibManageBase.this, AttributeSortActivity.class);
                        intent.putExtra("titleName", titleName);
                        intent.putExtra("groupId", id);
                        intent.putExtra("mode", 2);
                        intent.putExtra("sortList", new Gson().toJson(getValList(id)));
                        startActivityForResult(intent, 1);
                    }
                });
                sortDialog.dismiss();

            }
        });

        // 批量更改分类

        batchDialog.getChangeBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves the rows already snapshotted into attributeValVoList. The title operation
                // button only opens batchDialog after a non-empty snapshot.
                chooseDialog = new InfoSelectorDialog(LibManageBase.this, getInfo(), "属性分类", "", "");
                chooseDialog.show();
                chooseDialog.setOnComfirmClickListener(new OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String name, String id) {

                        // Every selected value gets the picked group id before the list is
                        // serialized; with no selected values no request is sent, but both dialogs
                        // still close.
                        for (int i = 0; i < attributeValVoList.size(); i++) {
                            attributeValVoList.get(i).setAttributeValGroup(id);
                        }

                        if (attributeValVoList.size() != 0) {
                            changeCategoryTask();
                        }

                        chooseDialog.dismiss();
                        batchDialog.dismiss();
                    }
                });

            }
        });

        // 批量删除

        batchDialog.getDelBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final ComfirmDialog dialog = new ComfirmDialog(LibManageBase.this, "确定删除这些属性值吗？");
                dialog.show();

                dialog.getComfirmBtn().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Rows without a value id are skipped, so a group-only row (from a
                        // category with no values) never reaches the delete request.
                        attributeValIdList.clear();
                        for (int i = 0; i < allList.size(); i++) {
                            if (allList.get(i).isChoose()) {
                                if (!isEmptyString(allList.get(i).getAttributeValId())) {
                                    attributeValIdList.add(new AttributeValVoBean(allList.get(i).getAttributeValId(),
                                            allList.get(i).getAttributeValLastVer()));
                                }
                            }
                        }

                        if (attributeValIdList.size() != 0) {
                            doDelAttrTask();
                        }

                        dialog.dismiss();
                        batchDialog.dismiss();

                    }
                });

            }
        });
        // 全部选择
        allPick.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeChosenState(true);
            }
        });
        // 全部不选择
        allUnpick.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeChosenState(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 更新列表


        if (resultCode == 20001) {
            // Both dialogs must exist, because both are dismissed whenever either one is showing;
            // if chooseDialog was never created, code 20001 leaves isUpData unchanged.
            if(chooseDialog!=null&&sortDialog!=null){
                if (chooseDialog.isShowing() || sortDialog.isShowing()) {
                    sortDialog.dismiss();
                    chooseDialog.dismiss();
                    isUpData = true;
                }
            }

        }else if(resultCode==200002){
            isUpData = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取规格库列表

    private void getLibTask() {

        // The request asks for the groups of attrId with attributeType "1". On failure the
        // callback does nothing, so the list keeps its previous content.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GROUP_LIB_URL);
        parameter.setParam("attributeId", attrId);
        parameter.setParam("attributeType", "1");

        asyncHttpPost = new AsyncHttpPost(LibManageBase.this, parameter, AttributeGroupVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        AttributeGroupVoResult result = (AttributeGroupVoResult) object;
                        // Clears the old group list before the reference is switched to the
                        // response list; allList is then cleared and rebuilt from the new groups.
                        mList.clear();
                        mList = result.getAttributeGroupList();
                        allList.clear();
                        getAllList();
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        asyncHttpPost.execute();

    }

    /**
     * Treats both null and zero-length strings as empty.
     */
    private boolean isEmptyString(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    // 分类整理使用的Bean

    private List<AdapterListBean> getAllGroupList() {
        List<AdapterListBean> list = new ArrayList<AdapterListBean>();
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).getAttributeGroupName().equals("未分类")) {
                if (mList.get(i).getSortCode() != null) {
                    list.add(new AdapterListBean(mList.get(i).getAttributeGroupName(), mList.get(i)
                            .getAttributeGroupId(), mList.get(i).getLastVer(), mList.get(i).getSortCode()));
                } else {
                    list.add(new AdapterListBean(mList.get(i).getAttributeGroupName(), mList.get(i)
                            .getAttributeGroupId(), mList.get(i).getLastVer(), (byte)0));
                }
            }
        }
        return list;
    }

    // group 下的分类整理属性实体
    private List<AdapterListBean> getValList(String id) {
        List<AdapterListBean> list = new ArrayList<AdapterListBean>();

        for (int i = 0; i < mList.size(); i++) {
            if (id.equals(mList.get(i).getAttributeGroupId())) {
                for (int j = 0; j < mList.get(i).getAttributeValVoList().size(); j++) {
                    if (mList.get(i).getAttributeValVoList().get(j).getSortCode() != null) {
                        list.add(new AdapterListBean(mList.get(i).getAttributeValVoList().get(j).getAttributeVal(), mList
                                .get(i).getAttributeValVoList().get(j).getAttributeValId(), mList.get(i)
                                .getAttributeValVoList().get(j).getLastVer(), mList.get(i).getAttributeValVoList()
                                .get(j).getSortCode()));
                    } else {
                        list.add(new AdapterListBean(mList.get(i).getAttributeValVoList().get(j).getAttributeVal(), mList
                                .get(i).getAttributeValVoList().get(j).getAttributeValId(), mList.get(i)
                                .getAttributeValVoList().get(j).getLastVer(), (byte)0));
                    }
                }
            }
        }

        return list;
    }

    // 获取规格库所有的分类转换为菜单栏标题
    private void getAllList() {

        for (int i = 0; i < mList.size(); i++) {
            // 分类
            if (mList.get(i).getAttributeValVoList().size() == 0) {

                if (!mList.get(i).getAttributeGroupName().equals("未分类")) {
                    allList.add(new AttrLibBean(mList.get(i).getAttributeGroupId(), mList.get(i).getAttributeNameId(),
                            mList.get(i).getAttributeGroupName(), mList.get(i).getAttributeType(), mList.get(i)
                            .getLastVer(), null, null, null, null, false, null));
                } else {
                    weiId = mList.get(i).getAttributeGroupId();
                }
            }

            // Each value becomes one row that repeats its group's fields. Groups A (empty), B (2
            // values) and 未分类 (1 value) give rows [A, B1, B2, 未分类1].
            for (int j = 0; j < mList.get(i).getAttributeValVoList().size(); j++) {

                AttrLibBean lib = new AttrLibBean(mList.get(i).getAttributeGroupId(), mList.get(i).getAttributeNameId(),
                        mList.get(i).getAttributeGroupName(), mList.get(i).getAttributeType(), mList.get(i).getLastVer(),
                        mList.get(i).getAttributeValVoList().get(j).getAttributeValId(), mList.get(i)
                        .getAttributeValVoList().get(j).getAttributeCode(), mList.get(i).getAttributeValVoList()
                        .get(j).getAttributeVal(), mList.get(i).getAttributeValVoList().get(j).getAttributeType(), false,
                        mList.get(i).getAttributeValVoList().get(j).getLastVer());

                allList.add(lib);
            }
        }

        getBeans(allList);
    }

    // 获得批量选择后选择的属性集合
    private void getHasChosenAttr() {

        attributeValVoList.clear();
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isChoose()) {
                attributeValVoList.add(new AttributeValVoBean(allList.get(i).getAttributeValId(), allList.get(i)
                        .getAttributeNameId(), allList.get(i).getAttributeVal(), "", allList.get(i).getAttributeCode(),
                        allList.get(i).getAttributeType(), allList.get(i).getAttributeValLastVer()));
            }
        }
    }

    // 根据总表中分类的id判断总表数据分类的渲染位置在menu栏中显示

    private void getBeans(List<AttrLibBean> beanList) {

        // The old list is cleared and then replaced by a new one, which the new MenuAdapter
        // created below receives.
        beans.clear();

        if (beanList.size() > 0) {
            beans = new ArrayList<AttrWithPositionBean>();
            beans.add(new AttrWithPositionBean(beanList.get(0).getAttributeGroupName(), beanList.get(0).getAttributeNameId(), 0));
            for (int i = 1; i < beanList.size(); i++) {

                if (!beanList.get(i).getAttributeGroupId().equals(beanList.get(i - 1).getAttributeGroupId())) {
                    beans.add(new AttrWithPositionBean(beanList.get(i).getAttributeGroupName(), beanList
                            .get(i).getAttributeNameId(), i));
                }
            }
        }

        // The fallback entry points one past the last row. With an empty allList it is the only
        // entry, at position 0.
        int position = beanList.size();

        // 判断菜单中是否已包含未分类
        boolean hasNoAttr = false;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getAttrName().equals("未分类")) {
                hasNoAttr = true;
            }
        }

        if (!hasNoAttr) {
            // The trailing spaces are what MenuAdapter checks to show "no items" instead of
            // scrolling. They set this entry apart from a real "未分类" group that has values.
            beans.add(new AttrWithPositionBean("未分类   ", weiId, position));
        }

        menuAdapter = new MenuAdapter(LibManageBase.this, beans, R.layout.attr_lib_classify_item);
        mMenuList.setAdapter(menuAdapter);

    }

    // 获得批量改变分类时属性值分类修改栏的内容

    private String[] getInfo() {
        // One "name:id" string per group, including "未分类", in mList order; InfoSelectorDialog gets
        // these as its choices.
        String[] str = new String[mList.size()];
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                str[i] = mList.get(i).getAttributeGroupName() + ":" + mList.get(i).getAttributeGroupId();
            }
        }

        return str;
    }

    /**
     * Only rows that have a value id are changed, so group-only rows are never marked. The adapter
     * is then notified so the selection circles redraw.
     */
    private void changeChosenState(boolean state) {
        if (allList != null) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getAttributeValId() != null) {
                    if (allList.get(i).isChoose() != state) {
                        allList.get(i).setChoose(state);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 属性名
    class MyAdapter extends CommonAdapter<AttrLibBean> {

        public MyAdapter(Context context, List<AttrLibBean> beans, int layoutId) {
            super(context, beans, layoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final AttrLibBean item) {

            if (item != null) {
                // A row shows its category title only when it is first or its group id differs
                // from the previous row's. Rows [A, B1, B2] show titles on A and B1.
                if (holder.getPosition() != 0) {
                    if (item.getAttributeGroupId().equals(allList.get(holder.getPosition() - 1).getAttributeGroupId())) {
                        holder.setVisibility(R.id.title_view, false);
                    } else {
                        holder.setVisibility(R.id.title_view, true);
                    }
                } else {
                    holder.setVisibility(R.id.title_view, true);
                }
            }

            // A row with neither code nor value is a group-only row, so its value area is hidden
            // and only the category title remains; a value without a code still shows the value
            // area.
            if (item.getAttributeCode() == null) {
                if (item.getAttributeVal() == null) {
                    holder.setVisibility(R.id.attr_item_ll, false);
                    holder.setTextView(R.id.lib_item_title_ll, item.getAttributeGroupName(), "分类名不存在");
                } else {
                    holder.setVisibility(R.id.attr_item_ll, true);
                    holder.setTextView(R.id.lib_item_title_ll, item.getAttributeGroupName(), "分类名不存在");
                    holder.setTextView(R.id.attr_lib_code, item.getAttributeCode(), "编号不存在");
                    holder.setTextView(R.id.attr_lib_name, item.getAttributeVal(), "属性名不存在");
                }
            } else {
                holder.setVisibility(R.id.attr_item_ll, true);
                holder.setTextView(R.id.lib_item_title_ll, item.getAttributeGroupName(), "分类名不存在");
                holder.setTextView(R.id.attr_lib_code, item.getAttributeCode(), "编号不存在");
                holder.setTextView(R.id.attr_lib_name, item.getAttributeVal(), "属性名不存在");
            }

            // The title of the "未分类" group is made not clickable; other group titles are left as
            // they are.
            if (item.getAttributeGroupName().equals("未分类")) {
                TextView text = (TextView) holder.getView(R.id.lib_item_title_ll);
                text.setClickable(false);
            }

            // Listeners are set again on every bind, because the same item view is reused for
            // other rows and for the other mode.
            if (!isBatch) {

                holder.setVisibility(R.id.is_choose_to_del, false);
                holder.setOnClickListener(R.id.attr_item_ll, new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(LibManageBase.this, AddAttrClassifyActivity.class);
                        intent.putExtra("attr_name", titleName);
                        intent.putExtra("isDetail", true);
                        intent.putExtra("attrName", item.getAttributeVal());
                        intent.putExtra("attrNumber", item.getAttributeCode());
                        // 有分类才传
                        if (!item.getAttributeGroupName().equals("未分类")) {
                            intent.putExtra("attrClassify", item.getAttributeGroupName());
                        }

                        intent.putExtra("attributeId", attrId);
                        intent.putExtra("attrId", item.getAttributeValId());
                        intent.putExtra("attributeGroupId", item.getAttributeGroupId());
                        intent.putExtra("attributeValId", item.getAttributeValId());
                        intent.putExtra("lastver", item.getAttributeValLastVer());
                        // 传递分类的Id,用来更新处理分类属性值

                        startActivityForResult(intent, 1);

                    }
                });
            } else {
                holder.setVisibility(R.id.is_choose_to_del, true);
                if (item.isChoose()) {
                    holder.setImgResource(R.id.is_choose_to_del, R.drawable.click_circle);
                } else {
                    holder.setImgResource(R.id.is_choose_to_del, R.drawable.unclick_circle);
                }
                holder.setOnClickListener(R.id.attr_item_ll, new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Toggles the row's flag and updates this row's icon directly, without a
                        // full redraw; the flag is what getHasChosenAttr and the delete confirm
                        // read later.
                        item.setChoose(!item.isChoose());
                        if (item.isChoose()) {
                            holder.setImgResource(R.id.is_choose_to_del, R.drawable.click_circle);
                        } else {
                            holder.setImgResource(R.id.is_choose_to_del, R.drawable.unclick_circle);
                        }
                    }
                });
            }
        }
    }

    // 修改显示模式
    private void changeMod(boolean isModify) {

        if (isModify) {
            // 批处理
            centerTitle.setText("选择" + titleName);
            leftTitle.setText("取消");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancle_xx, 0, 0, 0);
            rightTitle.setText("操作");
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comfrom_gougou, 0, 0, 0);

            addLib.setVisibility(View.GONE);
            allLib.setVisibility(View.GONE);
            sortTv.setVisibility(View.GONE);

            allPick.setVisibility(View.VISIBLE);
            allUnpick.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();

            // Leaving batch mode keeps the choose flags; they reset only when a fetch rebuilds
            // allList with false flags.
            backLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    isBatch = false;
                    changeMod(false);

                }
            });
            titleRightLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The selection is snapshotted when the operation button is tapped, so the
                    // batch dialog works on what was chosen at that moment.
                    getHasChosenAttr();

                    if (attributeValVoList.size() == 0) {
                        ErrDialog errDialog = new ErrDialog(LibManageBase.this, "请先选择属性！");
                        errDialog.show();
                    } else {
                        batchDialog.show();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
            // 普通模式
            centerTitle.setText(titleName + "库管理");
            leftTitle.setText("返回");
            leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
            rightTitle.setText("分类");
            rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0, 0);

            addLib.setVisibility(View.VISIBLE);
            // Choose mode keeps batch and sort hidden even after batch mode ends.
            allLib.setVisibility(fromChoose ? View.GONE : View.VISIBLE);
            sortTv.setVisibility(fromChoose ? View.GONE : View.VISIBLE);

            allPick.setVisibility(View.GONE);
            allUnpick.setVisibility(View.GONE);

            backLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (fromChoose) {

                        //isUpData = true 表示有更新  false表示没有更新
                        if(isUpData){
                            Intent intent = new Intent(LibManageBase.this, GoodAttrChooseActivity.class);
                            setResult(200002, intent);
                            finish();
                        }else {
                            Intent intent = new Intent(LibManageBase.this, GoodAttrChooseActivity.class);
                            setResult(2013, intent);
                            finish();
                        }

                    } else {
                        finish();
                    }

                }
            });

            titleRightLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mMenu.toggleMenu();
                }
            });

        }

    }


    // 删除属性值请求
    private void doDelAttrTask() {
        // Sends the id and last version of each value to delete. If the JSON conversion throws,
        // the stack trace is printed and the request still goes out without that parameter.
        RequestParameter para = new RequestParameter(true);

        para.setUrl(Constants.ATTRIBUTE_VAL_DELETE);
        try {
            para.setParam("attributeValVoList", new JSONArray(new Gson().toJson(attributeValIdList)));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(LibManageBase.this, para, AttributeGroupVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    // The response body is not read. Success sets isUpData and refetches the whole
                    // library; failure does nothing.
                    @Override
                    public void onSuccess(Object result) {
                        isUpData = true;
                        getLibTask();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        asyncHttpPost.execute();
    }

    // 修改分类请求

    private void changeCategoryTask() {
        // Sends the full snapshot, with the new group id already set, in the same JSON-array form
        // as the delete request; success likewise sets isUpData and refetches.
        RequestParameter para = new RequestParameter(true);

        para.setUrl(Constants.ATTRIBUTE_VAL_MODIFYCATEGORY);
        try {
            para.setParam("attributeValVoList", new JSONArray(new Gson().toJson(attributeValVoList)));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        asyncHttpPost = new AsyncHttpPost(LibManageBase.this, para, AttributeGroupVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        isUpData = true;
                        getLibTask();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        asyncHttpPost.execute();

    }

    public void showToast(String str) {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onResume() {
        // Fetches on every resume, including first start and return from the add, detail, sort and
        // library screens, so edits made there appear here.
        super.onResume();
        getLibTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request currently stored in asyncHttpPost is cancelled.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the drawer when it is open or opening and consumes the event; otherwise the
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (mMenu.getDrawerState() == MenuDrawer.STATE_OPEN || mMenu.getDrawerState() == MenuDrawer.STATE_OPENING)) {

            mMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the drawer entries built by getBeans; each tap closes the drawer first.
     */
    class  MenuAdapter extends CommonAdapter<AttrWithPositionBean>{

        public MenuAdapter(Context context, List<AttrWithPositionBean> beans, int layoutId) {
            super(context, beans, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, final AttrWithPositionBean item) {
            holder.setTextView(R.id.attr_item_name, item.getAttrName(), "属性名未设置");
            holder.setOnClickListener(R.id.attr_item_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenu.toggleMenu();
                    // The padded fallback entry has no rows to scroll to, so an error dialog is
                    // shown. Any other entry scrolls to the stored index, e.g. B→1 in [A, B1, B2].
                    if (item.getAttrName().equals("未分类   ")) {
                        ErrDialog errDialog = new ErrDialog(LibManageBase.this, "该分类下暂无符合条件的" + titleName);
                        errDialog.show();
                    } else {
                        mLibList.setSelection(item.getPosition());
                    }
                }
            });
        }
    }

}
