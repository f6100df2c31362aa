/*
 * Lets the user pick product styles from a paged server list and hands the picks back to the
 * calling screen. In batch mode the user checks rows, and the selections come back as GoodsVo
 * objects with result code 200. In single mode, tapping one row returns that style's id, name and
 * code with result code 100. The search button, pull-to-refresh and the filter panel
 * (doFilterTask) all end in ScreenStyles. ScreenStyles posts the query and appends each page to
 * searchStyleVoList. goodsSelectStatus is a flag array kept index-aligned with that list, and
 * createTime acts as the paging cursor.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.MicroGoodSortListAdapter;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.SearchView;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The right-hand title button does two jobs: it opens the filter panel when nothing is checked and
 * confirms the selection otherwise. Row check listeners switch its label between the two.
 */
public class WeishopSelectStyleBatch extends GoodsManagerBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private LinearLayout mTopSelectDialog;
    private String mShopId;
    private String mGoodsId;
    private GoodsSingleAdapter singleAdapter;
    private StyleListBatchAdapter adapter;
    private PullToRefreshListView goodsListView;
    private AsyncHttpPost asyncHttpPost1;
    private AsyncHttpPost asyncHttpPost2;
    /**
     * Flag i says whether row i of searchStyleVoList is checked. The array is replaced rather than
     * resized in place, so the batch adapter must be handed each new array through refreshData.
     */
    private boolean[] goodsSelectStatus;
    /**
     * Rows from every page loaded so far, in server order; cleared only when a first-page response
     * arrives.
     */
    private List<StyleVo> searchStyleVoList = new ArrayList<StyleVo>();
    /**
     * Paging cursor: null asks the server for the first page; otherwise it holds the createTime
     * from the last non-empty response.
     */
    private Long createTime = null;
    /**
     * Style ids collected by getStyle and returned to the caller as goodsIdListBatch.
     */
    private ArrayList<String> goodIds;
    private ArrayList<CategoryVo> categorys;

    /**
     * Filter values from the filter panel; null means the criterion is unset, and a keyword search
     * resets all of them to null.
     */
    private Short applySex;
    private String categoryId;
    private BigDecimal maxHangTagPrice;
    private BigDecimal minHangTagPrice;
    private String seasonValId;
    private String seasonName;
    private String year;
    /**
     * Holds the most recent result of getStyle.
     */
    private ArrayList<StyleVo> styleVos = new ArrayList<StyleVo>();
    private StyleSelectView mSelectView;
    private ListView sortList;
    private ImageView help;
    private String barCode;
    private boolean distribution;
    private String distributionShopId;
    private String bindingShopId;

    private Boolean isMicorGoods;
    private MicroGoodSortListAdapter categoryAdapter;
    /**
     * True makes the next ScreenStyles call a keyword search (searchType 1); false makes it a
     * filter run (searchType 2).
     */
    private boolean isSearch = true;
    private SearchView mSearchView;
    private String searchCode;
    /**
     * Chooses between the single-pick adapter and the checkbox batch adapter for the whole life of
     * the screen.
     */
    private boolean isSingle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_style_list_batch);
        mTopSelectDialog=findViewById(R.id.weishop_style_top_select_dialog);
        // The filter panel lives inside mTopSelectDialog and stays hidden until the title button
        // is pressed with nothing checked.
        mSelectView= new StyleSelectView(this, 4);
        mTopSelectDialog.addView(mSelectView.getView());
        mTopSelectDialog.setVisibility(View.GONE);
        setTitleRes(R.string.CHOOSE_MRIC_STYLE);
        setBack();
        setRightBtn(R.drawable.icon_filter2, getResources().getString(R.string.FILTER_TEXT));
        TextView titleRight = findViewById(R.id.title_right);
        mShopId = getIntent().getStringExtra("mShopId");
        isMicorGoods = getIntent().getBooleanExtra("isMicorGoods", false);
        mGoodsId = getIntent().getStringExtra("mGoodsId");
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        // In distribution mode the request uses distributionShopId instead of the current shop or
        // organisation id.
        distribution =getIntent().getBooleanExtra("distribution", false);
        if (distribution) {
            distributionShopId = getIntent().getStringExtra("distributionShopId");
            bindingShopId = getIntent().getStringExtra("bindingShopId");
        }

        mSearchView=findViewById(R.id.searchView);
        mSearchView.getSearchInput().setHint("名称/款号");
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.HideSweep();
        goodIds = new ArrayList<String>();
        // The list is still empty here, so this array has length 0 and selectAll on it changes
        // nothing; real sizing happens in onSuccess.
        goodsSelectStatus = new boolean[searchStyleVoList.size()];
        selectAll(false);
        // Single mode hides the check-all and check-none buttons, because a tap on a row's layout
        // returns immediately.
        if (isSingle) {
            singleAdapter = new GoodsSingleAdapter();
            goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
            goodsListView.getRefreshableView().setFooterDividersEnabled(false);
            goodsListView.setAdapter(singleAdapter);
            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            new ListAddFooterItem(WeishopSelectStyleBatch.this, goodsListView.getRefreshableView());
            goodsListView.setOnItemClickListener(this);
            findViewById(R.id.not).setVisibility(View.GONE);
            findViewById(R.id.all).setVisibility(View.GONE);
            findViewById(R.id.title_right).setOnClickListener(this);
        } else {
            // The adapter keeps its own references to the list and flag array; the list object is
            // shared for good, but the flag array is swapped on each load.
            adapter = new StyleListBatchAdapter(this, searchStyleVoList, goodsSelectStatus, titleRight, isMicorGoods);
            goodsListView = (PullToRefreshListView) findViewById(R.id.goods_list);
            goodsListView.getRefreshableView().setFooterDividersEnabled(false);
            goodsListView.setAdapter(adapter);
            goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            new ListAddFooterItem(WeishopSelectStyleBatch.this, goodsListView.getRefreshableView());
            goodsListView.setOnItemClickListener(this);
            findViewById(R.id.not).setVisibility(View.VISIBLE);
            findViewById(R.id.not).setOnClickListener(this);
            findViewById(R.id.all).setVisibility(View.VISIBLE);
            findViewById(R.id.all).setOnClickListener(this);
            findViewById(R.id.title_right).setOnClickListener(this);
        }
        help = (ImageView) findViewById(R.id.help);
        // The help icon appears only for the one combination of industry kind and entity model
        // tested here; any other, including a null industry kind, hides it.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(WeishopSelectStyleBatch.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
        // Instead of requesting directly, this starts the list's refresh so the load runs through
        // the pull-down handler below, as a first page. ScreenStyles reads the search box itself
        // rather than searchCode.
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCode = mSearchView.getContent();
                isSearch = true;
                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                goodsListView.setRefreshing();
            }

        });



        // Returns true for every touch so that, while the panel overlay is shown, touches are
        // consumed here rather than passed on.
        mTopSelectDialog.setOnTouchListener(new View.OnTouchListener() {
            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;
                    // ACTION_MOVE has no break, so a move falls into the ACTION_UP check and can
                    // also close the panel.
                    case MotionEvent.ACTION_MOVE:
                        mSelectView.getView().getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        int realX = (int) event.getX();
                        int realY = (int) event.getY();
                        // Touching outside the filter panel closes the dialog
                        if (realY < mSelectView.getView().getTop() || realY > mSelectView.getView().getBottom()){
                             mTopSelectDialog.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });
        // Pull-down restarts from the first page in search mode, so any filter criteria are
        // dropped. Pull-up keeps createTime and the current mode, so it fetches the next page with
        // the same criteria.
        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WeishopSelectStyleBatch.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Leaving createTime null makes onSuccess clear the list and the flags before
                // adding the new page.
                createTime = null;
                isSearch=true;
                ScreenStyles();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WeishopSelectStyleBatch.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                ScreenStyles();
            }
        });
    }

    /**
     * Sets every flag in the current array in place; the batch adapter sees the change because it
     * holds the same array.
     */
    private void selectAll(boolean select) {
        for (int i = 0; i < goodsSelectStatus.length; i++) {
            goodsSelectStatus[i] = select;
        }
    }

    /**
     * True as soon as any row is checked; an empty array gives false.
     */
    private boolean getCheck() {
        for (int i = 0; i < goodsSelectStatus.length; i++) {
            if (goodsSelectStatus[i])
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests that may still be running when the activity is torn down.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dispatches the title button, check-none and check-all.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // getStyle also appends the checked ids to goodIds.
                styleVos = (ArrayList<StyleVo>)getStyle();
                // With nothing checked, the button acts as the filter opener and the screen stays
                // open.
                if (styleVos.size() == 0){
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // Each style is mapped into a GoodsVo, with the style code used as the bar
                    // code. For example, two checked rows out of five produce a list of two, in
                    // list order.
                    ArrayList<GoodsVo> goodsVos = new ArrayList<>();
                    if (styleVos != null) {
                        for (int i = 0; i < styleVos.size(); i++) {
                            StyleVo styleVo = styleVos.get(i);
                            GoodsVo goodsVo = new GoodsVo();

                            goodsVo.setBarCode(styleVo.getStyleCode());
                            goodsVo.setGoodsName(styleVo.getStyleName());
                            goodsVo.setGoodsId(styleVo.getStyleId());
                            goodsVo.setFile(styleVo.getFile());
                            goodsVo.setFileName(styleVo.getFileName());
                            goodsVo.setFilePath(styleVo.getFilePath());
                            goodsVos.add(goodsVo);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("goodsListBatch", goodsVos);
                    intent.putExtra("goodsIdListBatch", goodIds);
                    setResult(200, intent);
                    finish();
                }
                break;
            case R.id.not:
                // Clears every flag and redraws, then resets the title button to its filter look.
                selectAll(false);
                adapter.notifyDataSetChanged();
                setRightBtn(R.drawable.icon_filter2, getResources().getString(R.string.FILTER_TEXT));
                break;
            case R.id.all:
                // Visible rows redraw with their new checked state; their checkbox listeners then
                // switch the title to confirm.
                selectAll(true);
                adapter.notifyDataSetChanged();
                if (goodsSelectStatus == null || goodsSelectStatus.length == 0) {
                    setRightBtn(R.drawable.comfrom_gougou, getResources().getString(R.string.affirm));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the loaded rows in order and keeps those whose flag is set. The loop relies on the
     * flag array being at least as long as the list, which Arrays.copyOf in onSuccess maintains.
     */
    private List<StyleVo> getStyle(){
        List<StyleVo> selectStyles = new ArrayList<>();
        for (int i = 0;i < searchStyleVoList.size(); i++){
            if (goodsSelectStatus[i]){
                selectStyles.add(searchStyleVoList.get(i));
                goodIds.add(searchStyleVoList.get(i).getStyleId());
            }
        }
        return selectStyles;
    }


    /**
     * Batch mode only: flipping the row's checkbox fires the adapter's check listener, which
     * writes the flag. Single mode handles taps through each row's own layout click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isSingle) {
            CheckBox tcb = view.findViewById(R.id.good_checkbox);
            tcb.setChecked(!tcb.isChecked());
            if (goodsSelectStatus.length >= position) {
                // The title shows confirm if this row is now checked or any flag is set; otherwise
                // it reverts to filter.
                if (tcb.isChecked() || getCheck()) {
                    setRightBtn(R.drawable.comfrom_gougou, getResources().getString(R.string.affirm));
                } else {
                    setRightBtn(R.drawable.icon_filter2, getResources().getString(R.string.FILTER_TEXT));
                }
            }
        }
    }

    /**
     * Draws one checkbox row per style and mirrors each checkbox into selectStatus. It also
     * restyles the activity's title text view (mRight) to confirm or filter as selections change.
     */
    public class StyleListBatchAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<StyleVo> data;
        private boolean[] selectStatus;
        private TextView mRight;
        private Boolean isMicorGoods;

        public StyleListBatchAdapter(Context context, List<StyleVo> data, boolean[] selectStatus, TextView mRight, Boolean isMicorGoods) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.data = data;
            this.selectStatus = selectStatus;
            this.mRight = mRight;
            this.isMicorGoods = isMicorGoods;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * Uses the style id as a number when it parses; any failure, such as a null or non-numeric
         * id, yields -1.
         */
        @Override
        public long getItemId(int position) {
            try {
                return Long.parseLong(data.get(position).getStyleId());
            } catch (Exception e) {
                return -1l;
            }
        }

        /**
         * Rows are recycled, so a new listener bound to this position is set before setChecked.
         * That keeps the recycled view's old listener from writing into another row's flag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_good_batch, null);
            }
            CheckBox tcb = convertView.findViewById(R.id.good_checkbox);
            // Calls to getCheck inside this listener resolve to the adapter's own method, which
            // reads selectStatus.
            tcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    selectStatus[position] = isChecked;
                    if (isChecked || getCheck()) {
                        setConfirm();
                    } else {
                        setFilter();
                    }
                }
            });
            // Fires the listener only when the recycled checkbox's state differs. In that case it
            // writes the same flag back and refreshes the title label.
            tcb.setChecked(selectStatus[position]);
            TextView name = convertView.findViewById(R.id.good_name);
            name.setText(data.get(position).getStyleName());
            TextView descCode = convertView.findViewById(R.id.good_no);
            descCode.setText(data.get(position).getStyleCode());
            return convertView;
        }

        /**
         * Must be called whenever the activity replaces its flag array, or the checkboxes would
         * keep writing into the old one.
         */
        public void refreshData(List<StyleVo> data, boolean[] selectStatus) {
            this.data = data;
            this.selectStatus = selectStatus;
            notifyDataSetChanged();
        }

        /**
         * Unchecks every row in place, in the array currently held by the adapter, and redraws.
         */
        public void reset() {
            for (int i = 0; i < selectStatus.length; i++) {
                selectStatus[i] = false;
            }
            notifyDataSetChanged();
        }

        /**
         * Same test as the activity's getCheck, but on the adapter's own array reference.
         */
        public boolean getCheck() {
            for (int i = 0; i < selectStatus.length; i++) {
                if (selectStatus[i]) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The confirm label reads save when the screen was opened for micro goods and affirm
         * otherwise. setCompoundDrawables draws the icon only within bounds set beforehand.
         */
        public void setConfirm() {
            if (isMicorGoods) {
                mRight.setText(context.getResources().getString(R.string.save));
            } else {
                mRight.setText(context.getResources().getString(R.string.affirm));
            }
            Drawable drawable = context.getResources().getDrawable(R.drawable.comfrom_gougou);// 取得图片
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置图片大小，这里是按图片的原始大小设置的。即图片多大，显示的图片就多大。
            mRight.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * Restores the filter label and icon on the title text view.
         */
        public void setFilter() {
            mRight.setText(context.getResources().getString(R.string.FILTER_TEXT));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_filter2);// 取得图片
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置图片大小，这里是按图片的原始大小设置的。即图片多大，显示的图片就多大。
            mRight.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Public hook for showing or hiding the filter panel from outside this activity.
     */
    public void setSelectViewVisiable(int visiable){
        mTopSelectDialog.setVisibility(visiable);
    }

    /**
     * Stores the panel's criteria and runs them as a first-page filter query. ScreenStyles then
     * empties the search box because isSearch is false.
     */
    public void doFilterTask(StyleSelectView.FilterParam filterParam){
        applySex=filterParam.applySex;
        categoryId=filterParam.categoryId;
        maxHangTagPrice=filterParam.maxHangTagPrice;
        minHangTagPrice=filterParam.minHangTagPrice;
        seasonValId=filterParam.seasonValId;
        seasonName=filterParam.seasonName;
        year=filterParam.year;
        isSearch=false;
        createTime=null;
        ScreenStyles();
    }

    /**
     * Builds and posts the style list query from the current mode, criteria and cursor. The
     * response is then merged into the list and flag array.
     */
    private void ScreenStyles() {
        // A keyword search and the filter panel rule each other out: a search clears the category,
        // season, price, sex and year filters, and a filter run empties the search box. searchType
        // 1 marks a search and 2 marks a filter.
        if (isSearch) {
            categoryId = null;
            seasonValId = null;
            seasonName = null;
            minHangTagPrice = null;
            maxHangTagPrice = null;
            applySex = null;
            year = null;
        } else {
            mSearchView.getSearchInput().setText("");
        }
        // The shop id is the current shop's id for entity model 1, or for model 2 when a shop is
        // set. Otherwise it falls back to the organisation id.
        RequestParameter requestParameter = new RequestParameter(true);
        String shopId = "";
        if (RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The box was just emptied in filter mode, so the keyword only carries content for
        // searches.
        requestParameter.setParam("searchCode", mSearchView.getContent().toString().trim());
        if (isSearch) {
            requestParameter.setParam("searchType", 1);
        } else {
            requestParameter.setParam("searchType", 2);
        }
        if (distribution) {
            requestParameter.setParam("shopId", distributionShopId);
        } else {
            requestParameter.setParam("shopId", shopId);
        }
        // A missing category is sent as an empty string rather than null.
        if (categoryId == null) {
            requestParameter.setParam("categoryId", "");
        } else {
            requestParameter.setParam("categoryId", categoryId);
        }
        requestParameter.setParam("seasonValId", seasonValId);

        if (seasonName == null) {
            requestParameter.setParam("season", "");
        }
        // When no sex is chosen, applySex is null and null is sent.
        requestParameter.setParam("applySex", applySex == null ? null : applySex + "");
        requestParameter.setParam("year", year);
        // Null requests the first page; otherwise the server continues after the cursor from the
        // last non-empty page.
        requestParameter.setParam("createTime", createTime);
        requestParameter.setParam("minHangTagPrice", minHangTagPrice);
        requestParameter.setParam("maxHangTagPrice", maxHangTagPrice);

        requestParameter.setUrl(Constants.MICROSTYLE_LIST);
        // The field holds only the latest request, which is the one onDestroy cancels.
        asyncHttpPost2 = new AsyncHttpPost(WeishopSelectStyleBatch.this, requestParameter, StyleListResult.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        goodsListView.onRefreshComplete();
                        StyleListResult styleListResult = (StyleListResult) data;
                        List<StyleVo>  styleVoList = styleListResult.getStyleVoList();
                        Long createTimeResult = styleListResult.getCreateTime();
                        if (styleListResult != null) {
                            // First page: the old rows and their flags are dropped, and the title
                            // goes back to filter since nothing is checked any more.
                            if (createTime == null) {
                                searchStyleVoList.clear();
                                goodsSelectStatus = new boolean[searchStyleVoList.size()];
                                setRightBtn(R.drawable.icon_filter2, getResources().getString(R.string.FILTER_TEXT));
                            }
                            if (styleVoList != null && styleVoList.size() > 0) {
                                // Arrays.copyOf keeps existing flags and pads new rows with false.
                                // For example, a 20-row first page gives 20 false flags; a second
                                // page of 20 grows the array to 40 and keeps the first 20 flags.
                                searchStyleVoList.addAll(styleVoList);
                                goodsSelectStatus = Arrays.copyOf(goodsSelectStatus, searchStyleVoList.size());
                                createTime = createTimeResult;
                                // BOTH enables pull-up for the next page. An empty page switches
                                // back to pull-from-start, which stops paging and leaves
                                // createTime unchanged.
                                goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                        if (isSingle) {
                            singleAdapter.notifyDataSetChanged();
                        } else {
                            // The copied flag array is a new object, so it has to be passed on
                            // with the list.
                            adapter.refreshData(searchStyleVoList, goodsSelectStatus);
                        }
                        goodsListView.onRefreshComplete();

                    }

                    @Override
                    public void onFail(Exception error) {
                        goodsListView.onRefreshComplete();
                    }
                });
        asyncHttpPost2.execute();
    }

    /**
     * Reads searchStyleVoList directly, so notifyDataSetChanged after each load is enough to
     * refresh it.
     */
    private class GoodsSingleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchStyleVoList.size();
        }

        @Override
        public StyleVo getItem(int arg0) {
            return searchStyleVoList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Reuses row views through a ViewHolder kept in the view's tag. A row shows the selected
         * mark when its style id equals the mGoodsId passed in by the caller.
         */
        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            final GoodsSingleAdapter.ViewHolder holder;
            if (view == null) {
                holder = new GoodsSingleAdapter.ViewHolder();
                view = getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.weishop_single_goods_item, arg2, false);
                holder.name = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.single_goods_name);
                holder.code = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.single_goods_code);
                holder.rl = (RelativeLayout) view.findViewById(com.ralsalor.retail.member.R.id.single_goods_rl);
                holder.img = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.single_goods_selected);
                view.setTag(holder);
            } else {
                holder = (GoodsSingleAdapter.ViewHolder) view.getTag();
            }
            final StyleVo item = searchStyleVoList.get(position);
            holder.name.setText(item.getStyleName());
            holder.code.setText("款号 :" + item.getStyleCode());
            if (mGoodsId != null && mGoodsId.equals(item.getStyleId()))
                holder.img.setVisibility(View.VISIBLE);
            else
                holder.img.setVisibility(View.GONE);
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Returns the tapped style's id, name and code with result code 100 and closes
                    // the screen.
                    holder.img.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("GoodId", item.getStyleId());
                    intent.putExtra("GoodName", item.getStyleName());
                    intent.putExtra("GoodCode", item.getStyleCode());
                    setResult(100, intent);
                    finish();
                }
            });
            return view;
        }

        /**
         * Caches the row's child views so recycled rows skip repeated lookups.
         */
        class ViewHolder {
            TextView name;
            TextView code;
            RelativeLayout rl;
            ImageView img;
        }
    }
}
