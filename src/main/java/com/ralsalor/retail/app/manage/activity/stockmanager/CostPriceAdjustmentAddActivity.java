/*
 * Runs the screen that creates or edits one cost-price adjustment bill: a header with the bill
 * data, a list of goods or styles, and footer buttons for the bill's next step. onCreate reads the
 * intent, builds the header and footer, and picks an adapter by industry kind. An existing bill is
 * loaded through findAdjustmentById. A new bill must first be saved by saveAdjustBase before goods
 * can be picked. Picked or edited goods come back through onActivityResult into mStockAdjustVos,
 * which the adapters share, and removed saved goods go into deteleDatasList. initData merges the
 * two lists before saveAdjustDetail, which sends submit and confirm through checkGoods before
 * operaterAdjustGoods posts them.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.SelectGoodsListBatchActivity;
import com.ralsalor.retail.app.manage.adapter.CostPriceAdjustStyleAdapter;
import com.ralsalor.retail.app.manage.adapter.logisticmanager.CostPriceAdjustmentGoodsAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.bo.AdjustSaveBo;
import com.ralsalor.retail.app.manage.data.bo.BillsOpLogVo;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;
import com.ralsalor.retail.app.manage.data.bo.LogisticsCheckGoodsBo;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustDetailListBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the footer and title buttons, taps on list rows and the handle-record item, and returns
 * its outcome to the caller through setResult before finishing.
 */
public class CostPriceAdjustmentAddActivity extends TitleActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, IItemListListener {

    /**
     * Set in getIntentDatas and used by findView to inflate the header and footer, so
     * getIntentDatas must run first.
     */
    private LayoutInflater inflater;
    private ImageView expand, focus_down;
    private TextView stockInNo_tx;
    private ItemTextView adjustmentStateTv;
    private View adjustmentStateLine;
    /**
     * Holds the mode the intent passed in: "add", "edit" or "noAdd". It becomes "edit" after the
     * first header save of a new bill, but later checks of where the screen came from read the
     * original intent extra again.
     */
    private String adjustmentStatue;
    /**
     * Holds the shop or organization the bill belongs to: taken from the intent or the login
     * fallback, then replaced by the loaded bill's shopOrOrgId.
     */
    private String shopId;
    /**
     * Only set from a header save response, and sent to the goods check and detail save requests.
     */
    private String adjustShopId;
    private ItemEditList adjustmentRecodeList;
    private View adjustmentRecodeLine;
    private TextView shopNameTitleTv;

    private TextView shopNameTv;

    private ListView listView;

    // 合计----商超（款式：SKU）
    private TextView total_num;

    private Button confirm, del, up, refuse;
    private View view;
    private ItemEditText memo;

    /**
     * Holds the bill header. In "noAdd" mode it starts as the intent's CostPriceAdjustVo and is
     * then replaced by the header in each detail response.
     */
    private CostPriceAdjustVo stockAdjustVo;

    // 基本信息是否展开
    private Boolean baseFlag = true;

    // 商超
    private Boolean isShangChao = false;

    private View view3;
    private View view31;

    /**
     * Holds the version number from the last save or load, sent back with every save and passed to
     * the detail screens.
     */
    private Long lastver;

    // 标识第一次save，跳转到详细组货页面
    private Boolean firstAdd = true;

    /**
     * Becomes true only after a header save has created a new bill here. It is returned to the
     * caller so the caller knows whether to reload.
     */
    private Boolean refreshFlag = false;

    /**
     * Holds the bill status code. getState maps 1 to 4 to not submitted, waiting for confirmation,
     * adjusted and refused.
     */
    private int billStatus = 1; // 待处理的状态

    private RelativeLayout shop;

    private RelativeLayout add_layout;

    private CostPriceAdjustStyleAdapter stockAdjustAdapter;

    private CostPriceAdjustmentGoodsAdapter storeOrderGoodsAdapter;

    /**
     * Holds the rows shown in the list. The same instance is handed to both adapters, so it is
     * only changed in place (clear, add, remove) and then notifyDataSetChanged is called;
     * assigning a new list would detach it from the adapter.
     */
    private List<StockAdjustDetailVo> mStockAdjustVos = new ArrayList<StockAdjustDetailVo>();

    /**
     * Holds saved rows the user removed during this edit. They stay out of the list until initData
     * appends them again for a save request. The isShangChao adapter also receives this list.
     */
    private List<StockAdjustDetailVo> deteleDatasList = new ArrayList<StockAdjustDetailVo>();

    /**
     * Holds the bill number, which is null on a new bill until saveAdjustBase returns one.
     */
    private String adjustCode;

    private LinearLayout base_layout;

    private RelativeLayout collect_view;
    /**
     * Stays null until a bill header is loaded. While it is null, each request works out the shop
     * type from the entity model: 1 for entity model 1 or model 2 with a shop, else 2.
     */
    private Short shopType;

    // token，防止重复提交
    private String token;
    /**
     * Kept so onDestroy can cancel them. asyncHttpPost2 is reused by both saveAdjustBase and
     * checkGoods, so only the later of those two is held.
     */
    private AsyncHttpPost asyncHttpPost1, asyncHttpPost2, asyncHttpPost3, asyncHttpPost4;

    /**
     * Holds the handle records from a load or header save. They are passed unchanged to the record
     * screen.
     */
    private List<BillsOpLogVo> billsOpLogVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_anjustment_add);
        change2saveMode();
        setTitleText(getString(com.ralsalor.retail.member.R.string.add)
                + getString(com.cyterel.lib.R.string.cost_price_change_list_title));
        // The order matters: getIntentDatas creates the inflater and resolves shopId, findView
        // inflates with it, and initViews builds adapters that receive shopId and content_view.
        getIntentDatas();
        findView();
        initViews();
    }

    /**
     * Reads the mode and shop id from the intent. When no shop id is given, it uses the login shop
     * for entity model 1, or for model 2 when a shop is set. In every other case it uses the
     * organization id.
     */
    private void getIntentDatas() {
        inflater = LayoutInflater.from(this);
        adjustmentStatue = this.getIntent().getStringExtra("adjustmentStatue");
        // 门店id
        shopId = this.getIntent().getStringExtra("shopId");
        if (StringUtils.isEmpty(shopId)) {
            if ((RetailApplication.getEntityModel() == 1)
                    || (RetailApplication.getEntityModel() == 2 && RetailApplication
                    .getShopVo() != null)) {
                shopId = RetailApplication.getShopVo().getShopId();
            } else {
                shopId = RetailApplication.getOrganizationVo().getId();
            }
        }
    }

    public void findView() {
        // Hides the help icon and the item-count and sum labels, leaving only total_num as the
        // visible total.
        findViewById(R.id.help).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.goods_listview);
        listView.setOnItemClickListener(this);
        total_num = (TextView) findViewById(R.id.num_total);
        findViewById(R.id.xiang_text).setVisibility(View.GONE);
        findViewById(R.id.sum_total).setVisibility(View.GONE);
        TextView jian_text = (TextView) findViewById(R.id.jian_text);
        jian_text.setText(getString(R.string.orderbill_item));

        // Adding the header before initViews calls setAdapter keeps it valid on older Android,
        // which requires header and footer views before the adapter. It also takes list position
        // 0, so a row at position p shows mStockAdjustVos item p - 1.
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.activity_cost_price_anjustment_add_header, null);
        listView.addHeaderView(header);
        expand = (ImageView) header.findViewById(R.id.expand);
        expand.setOnClickListener(this);
        base_layout = (LinearLayout) header.findViewById(R.id.base_layout);
        collect_view = (RelativeLayout) header.findViewById(R.id.collect_view);

        stockInNo_tx = (TextView) header.findViewById(R.id.stockInNo_tx);
        view31 = header.findViewById(R.id.view31);

        adjustmentStateTv = (ItemTextView) header.findViewById(R.id.adjustment_state_tv);
        adjustmentStateTv.initLabel(getString(com.cyterel.lib.R.string.adjustment_state), "");
        adjustmentStateLine = header.findViewById(R.id.adjustment_state_line);

        shop = (RelativeLayout) header.findViewById(R.id.shop);
        shopNameTitleTv = (TextView) header.findViewById(R.id.shop_name_title_tx);
        shopNameTv = (TextView) header.findViewById(R.id.shop_name_tx);
        view3 = header.findViewById(R.id.view3);

        memo = (ItemEditText) header.findViewById(com.ralsalor.retail.member.R.id.memo);
        memo.initLabel(getString(com.ralsalor.retail.member.R.string.memo), null, false, 1);
        memo.setListView(true);
        // Passing this as the listener routes taps on the handle-record row to onItemListClick.
        // The row stays hidden until a load or save returns records.
        adjustmentRecodeList = (ItemEditList) header.findViewById(R.id.adjustment_recode_list);
        adjustmentRecodeList.initLabel(getString(com.cyterel.lib.R.string.handle_recode), "", this);
        adjustmentRecodeList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        adjustmentRecodeList.getLblVal().setHint("");
        adjustmentRecodeList.initData("", "");
        adjustmentRecodeLine = header.findViewById(R.id.adjustment_recode_list_line);

        focus_down = (ImageView) header.findViewById(R.id.focus_down);
        focus_down.setOnClickListener(this);

        // The footer sits at list position size + 1, which focus_down scrolls to, and holds the
        // add row and all four action buttons.
        LinearLayout footer = (LinearLayout) inflater
                .inflate(R.layout.activity_stock_anjustment_add_footer, null);
        listView.addFooterView(footer);
        add_layout = (RelativeLayout) footer.findViewById(R.id.add_layout);
        view = footer.findViewById(R.id.view);
        confirm = (Button) footer.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        refuse = (Button) footer.findViewById(R.id.btn_refuse);
        refuse.setOnClickListener(this);
        up = (Button) footer.findViewById(R.id.btn_up);
        up.setOnClickListener(this);
        del = (Button) footer.findViewById(R.id.btn_del);
        del.setOnClickListener(this);

        // The title bar buttons share onClick with the footer: back finishes at once, left asks
        // first when the memo changed, and right saves.
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);
        add_layout.setOnClickListener(this);
    }

    public void initViews() {
        // Industry kind 102 uses the goods adapter, which is given the deleted list and shop id.
        // Kind 101 uses the style adapter. refreshAllViews and addGoods later branch on the same
        // choice.
        if (RetailApplication.getIndustryKind() == 102) {
            isShangChao = true;
            storeOrderGoodsAdapter = new CostPriceAdjustmentGoodsAdapter(CostPriceAdjustmentAddActivity.this,
                    mStockAdjustVos, R.layout.cost_price_adjustment_goods_item,
                    deteleDatasList, content_view, shopId);
            listView.setAdapter(storeOrderGoodsAdapter);
        } else if (RetailApplication.getIndustryKind() == 101) {
            isShangChao = false;
            stockAdjustAdapter = new CostPriceAdjustStyleAdapter(this, mStockAdjustVos);
            listView.setAdapter(stockAdjustAdapter);
        }
        // In entity model 2 with an organization the shop row is shown here. The new-bill branch
        // below can hide it again.
        if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null) {
            shop.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
        // "noAdd" opens an existing bill: the shop field is locked and grayed, and the bill is
        // fetched by its number. If the intent carries no bill object, nothing is loaded.
        if (StringUtils.isEquals(adjustmentStatue, "noAdd")) {
            stockAdjustVo = (CostPriceAdjustVo) getIntent().getSerializableExtra("CostPriceAdjustVo");
            if (stockAdjustVo != null) {
                adjustCode = stockAdjustVo.getCostPriceOpNo();
                shopNameTv.setOnClickListener(null);
                shopNameTv.setCompoundDrawables(null, null, null, null);
                shopNameTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                findAdjustmentById();
            }
        } else {
            // On a new bill in entity model 2 with an organization, the shop label reads warehouse
            // with a red required hint, and the whole row is then hidden.
            if (RetailApplication.getEntityModel() == 2
                    && RetailApplication.getOrganizationVo() != null) {
                shopNameTitleTv.setText(getString(com.ralsalor.retail.member.R.string.warehouse));
                shopNameTv.setHint(getString(R.string.required));
                shopNameTv.setHintTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                shop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request 100. Result 101 returns one edited row
        // through RetailApplication.objMap under "returnAdjustmentAdd". The entry is removed after
        // use so a later result cannot apply it twice.
        if (requestCode == 100 && resultCode == 101) {
            StockAdjustDetailVo costPriceDetailVo = (StockAdjustDetailVo) RetailApplication.objMap
                    .get("returnAdjustmentAdd");
            if (costPriceDetailVo != null) {
                refreshViews(costPriceDetailVo);
                RetailApplication.objMap.remove("returnAdjustmentAdd");
            }
        } else if (resultCode == 200
                && requestCode == 100) {
            List<GoodsVo> goodsListBatch = (List<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            ArrayList<String> goodsIdListBatch = (ArrayList<String>) data
                    .getSerializableExtra("goodsIdListBatch");
            Map<String, StockAdjustDetailVo> map = new HashMap<String, StockAdjustDetailVo>();
            if (goodsListBatch == null) {
                return;
            }
            for (int i = 0; i < goodsListBatch.size(); i++) {
                GoodsVo goodsVo = goodsListBatch.get(i);
                StockAdjustDetailVo costOpDetailVo = new StockAdjustDetailVo();
                // Before and after cost both start at the goods' power price, so a new row shows
                // no change until edited.
                costOpDetailVo.setBeforeCostPrice(goodsVo.getPowerPrice());
                costOpDetailVo.setLaterCostPrice(goodsVo.getPowerPrice());
                costOpDetailVo.setNowStore(goodsVo.getNowStore());
                costOpDetailVo.setGoodsId(goodsVo.getGoodsId());
                // A goods without a type is stored with goods type 1, while setType keeps the raw
                // value, which may be null.
                costOpDetailVo.setGoodsType(goodsVo.getType() == null ? (short) 1 : goodsVo
                        .getType().shortValue());
                costOpDetailVo.setOperateType("add");
                costOpDetailVo.setGoodsName(goodsVo.getGoodsName());
                costOpDetailVo.setType(goodsVo.getType());
                costOpDetailVo
                        .setGoodsStatus(goodsVo.getUpDownStatus() != null ? (int) goodsVo
                                .getUpDownStatus() : null);
                costOpDetailVo.setFilePath(goodsVo.getFilePath());
                costOpDetailVo.setBarCode(goodsVo.getBarCode());
                // A missing retail price becomes zero instead of a null BigDecimal. A present one
                // is parsed with the BigDecimal constructor, so the value is kept exactly.
                costOpDetailVo.setRetailPrice(goodsVo.getPetailPrice() != null ? new BigDecimal(
                        goodsVo.getPetailPrice()) : BigDecimal.ZERO);
                map.put(costOpDetailVo.getGoodsId(), costOpDetailVo);
            }
            // 替换原有的已删除的商品
            setGoodsBatch(map, goodsIdListBatch);
        } else if (resultCode == 304 && requestCode == 100) {
            // Result 304 reloads the whole bill from the server and discards the local rows.
            findAdjustmentById();
        }
    }

    // 批量选择商品，向listview填充数据
    public void setGoodsBatch(Map<String, StockAdjustDetailVo> map, List<String> goodsIdListBatch) {
        // 所有删除的商品中查看是否已经重新添加,已添加的不需要重新请求数据
        for (int m = 0; m < deteleDatasList.size(); m++) {
            // Restores deleted saved rows that were picked again: each goes back into the list as
            // "edit" with a later cost of zero and leaves the deleted list. The index steps back
            // one because removal shifts the next row into slot m; without that step the next row
            // would be skipped.
            StockAdjustDetailVo costOpDetailVo = deteleDatasList.get(m);
            if (costOpDetailVo != null) {
                String goodsId = costOpDetailVo.getGoodsId();
                if (goodsIdListBatch.contains(goodsId)) {
                    costOpDetailVo.setLaterCostPrice(BigDecimal.ZERO);
                    costOpDetailVo.setOperateType("edit");
                    mStockAdjustVos.add(costOpDetailVo);
                    deteleDatasList.remove(costOpDetailVo);
                    m--;
                } else {
                    goodsIdListBatch.remove(goodsId);
                }
            }
        }
        // 所有已添加的商品中查看是否已经重新添加,已添加的不需要重新请求数据
        for (int k = 0; k < mStockAdjustVos.size(); k++) {
            // Drops every picked id already in the list, including rows just restored above. A
            // restored row therefore keeps its old object and the fresh map entry for that id is
            // never used.
            StockAdjustDetailVo costOpDetailVo = mStockAdjustVos.get(k);
            String goodsId = costOpDetailVo.getGoodsId();
            if (goodsIdListBatch.contains(goodsId)) {
                goodsIdListBatch.remove(goodsId);
            }
        }
        // The limit applies to the rows already listed plus the new ids, all or nothing. For
        // example, 150 listed plus 60 new gives 210, so the dialog shows and none of the 60 are
        // added. Restored rows stay even then.
        if (mStockAdjustVos.size() + goodsIdListBatch.size() > 200) {
            ErrDialog dialog = new ErrDialog(CostPriceAdjustmentAddActivity.this,
                    getString(R.string.adjustment_goods_exceed));
            dialog.show();
        } else {
            for (int i = 0; i < goodsIdListBatch.size(); i++) {
                String id = goodsIdListBatch.get(i);
                mStockAdjustVos.add(map.get(id));
            }
        }
        // Refreshes even when nothing was added, so the restored rows and the count appear.
        refreshAllViews();
    }

    /**
     * The row's position indexes mStockAdjustVos directly, with no header offset. "add_del" drops
     * a row added in this session. "del" drops a saved row but keeps the returned detail in the
     * deleted list so the next save can send it. Any other operate type only refreshes the views.
     */
    private void refreshViews(StockAdjustDetailVo costOpDetailVo) {
        int position = costOpDetailVo.getPosition();
        StockAdjustDetailVo costPriceDetail = mStockAdjustVos.get(position);
        if ("add_del".equals(costOpDetailVo.getOperateType())) {
            mStockAdjustVos.remove(position);
        } else if ("del".equals(costOpDetailVo.getOperateType())) { // 编辑中将历史已保存的商品删除，直接删除，保存数据库商品数据删除
            deteleDatasList.add(costOpDetailVo);
            costOpDetailVo = costPriceDetail;
            costOpDetailVo.setLaterCostPrice(BigDecimal.ZERO);
            mStockAdjustVos.remove(position);
        }
        refreshAllViews();
    }

    /**
     * 刷新所有界面
     */
    private void refreshAllViews() {
        // Kind 101 uses the style adapter. Any other kind is assumed to have built the goods
        // adapter in initViews.
        if (RetailApplication.getIndustryKind().equals(101)) {
            stockAdjustAdapter.notifyDataSetChanged();
        } else {
            storeOrderGoodsAdapter.notifyDataSetChanged();
        }

        // Shows how many rows are listed; rows waiting in the deleted list are not counted.
        total_num.setText(String.valueOf(mStockAdjustVos.size()));

        setBottonVisible();
    }

    /**
     * Sets the footer buttons after a list change. An empty list hides both confirm and submit.
     * Entity model 1 has no submit step, so confirm stands for the check. Other models show submit
     * only at status 1, and confirm only at status 2.
     */
    private void setBottonVisible() {
        if (mStockAdjustVos.size() > 0) {
            if (RetailApplication.getEntityModel() == 1) {
                // In entity model 1, confirm needs a saved bill at status 1 and the check
                // permission.
                if (!"add".equals(adjustmentStatue)
                        && billStatus == 1
                        && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                    confirm.setVisibility(View.VISIBLE);
                } else {
                    confirm.setVisibility(View.GONE);
                    // In "edit" mode, having the permission shows confirm whatever the status. For
                    // example, edit mode, status 2 and the permission fail the first test but show
                    // confirm here.
                    if ("edit".equals(adjustmentStatue)) {
                        if (!CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                            confirm.setVisibility(View.GONE);
                        } else {
                            confirm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (billStatus == 1) {
                    up.setVisibility(View.VISIBLE);
                } else {
                    up.setVisibility(View.GONE);
                }
                // Confirm is kept for a saved bill waiting at status 2 and a user allowed to check
                // it.
                if (!"add".equals(adjustmentStatue)
                        && billStatus == 2
                        && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                    confirm.setVisibility(View.VISIBLE);
                } else {
                    confirm.setVisibility(View.GONE);
                }
            }
        } else {
            confirm.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        }
    }

    /**
     * 统计listview数据中未删除的商品数量
     */
    private int checkSize() {
        int goods = 0;
        int size = mStockAdjustVos.size();
        for (int i = 0; i < size; i++) {
            StockAdjustDetailVo costOpDetailVo = mStockAdjustVos.get(i);
            if (!"del".equals(costOpDetailVo.getOperateType())) {
                goods++;
            }
        }
        return goods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_layout:
                // Checks the limit on the counted rows first. addGoods checks again on the raw
                // size, so rows merged as "del" can still block adding there.
                int size = checkSize();
                if (size >= 200) {
                    // The message reads style limit for login industry kind 101 and goods limit
                    // for any other kind.
                    int industryKind = LoginInfoHelper.getInstance().getLoginResult()
                            .getIndustryKind();
                    ErrDialog dialog = new ErrDialog(CostPriceAdjustmentAddActivity.this,
                            getString(industryKind == 101 ? R.string.adjustment_style_exceed
                                    : R.string.adjustment_goods_exceed));
                    dialog.show();
                    return;
                }
                addGoods();
                return;
            case R.id.btn_confirm:
                // 确认
                DialogUtils.showOpInfo(CostPriceAdjustmentAddActivity.this,
                        getResources().getString(R.string.isconfirm_adjust_MSG),
                        getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(String msg, Object... object) {
                                // initData runs before each server action so the deleted saved
                                // rows travel with it. Op type 3 is confirm, which
                                // saveAdjustDetail sends through checkGoods first.
                                initData();
                                saveAdjustDetail((short) 3);
                            }
                        });
                return;
            case R.id.btn_del:
                // 删除
                DialogUtils.showOpInfo(CostPriceAdjustmentAddActivity.this,
                        getResources().getString(R.string.isdelete_adjust_MSG),
                        getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(String msg, Object... object) {
                                // Deletion needs only the bill number, so the goods lists are not
                                // merged here.
                                deleteAdjust();
                            }
                        });
                return;
            case R.id.btn_refuse:
                // 拒绝
                DialogUtils.showOpInfo(CostPriceAdjustmentAddActivity.this,
                        getResources().getString(R.string.isrefuse_adjust_MSG),
                        getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(String msg, Object... object) {
                                initData();
                                // Op type 4 is refuse. It skips the goods check and is sent with
                                // modifyStatusOnly 1.
                                saveAdjustDetail((short) 4);
                            }
                        });
                return;
            case R.id.btn_up:
                // 提交
                DialogUtils.showOpInfo(CostPriceAdjustmentAddActivity.this,
                        getResources().getString(R.string.isup_adjust_MSG),
                        getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(String msg, Object... object) {
                                initData();
                                // Op type 2 is submit, which checkGoods validates before the
                                // detail save.
                                saveAdjustDetail((short) 2);
                            }
                        });
                return;
            case R.id.expand:
                // Toggles the base info block in the header and keeps baseFlag in step with the
                // arrow image.
                if (baseFlag) {
                    expand.setImageResource(com.ralsalor.retail.member.R.drawable.bg_expand_arrow_down);
                    base_layout.setVisibility(View.GONE);
                    baseFlag = false;
                } else {
                    expand.setImageResource(com.ralsalor.retail.member.R.drawable.bg_expand_arrow_up);
                    base_layout.setVisibility(View.VISIBLE);
                    baseFlag = true;
                }
                return;
            case R.id.focus_down:
                // Position size + 1 is the footer, because the header takes position 0.
                listView.smoothScrollToPosition(mStockAdjustVos.size() + 1);
                return;
            case R.id.title_back:
                currentFinish();
                return;
            case R.id.title_left:
                // Only memo edits trigger the unsaved-changes prompt; goods changes leave without
                // asking.
                if (memo.getChangeStatus()) {
                    DialogUtils.showOpInfo(CostPriceAdjustmentAddActivity.this, getString(R.string.on_save_exit_remind),
                            getString(R.string.confirm),
                            getString(R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String msg, Object... object) {
                                    currentFinish();
                                }
                            });
                } else {
                    currentFinish();
                }
                return;
            case R.id.title_right:
                // initData always returns true, so only the list decides. With no rows only the
                // header is saved, and the screen then finishes from that response. Otherwise the
                // rows are saved with op type 1.
                if (!initData() || mStockAdjustVos == null || mStockAdjustVos.size() <= 0) {
                    saveAdjustBase(false);
                } else {
                    saveAdjustDetail((short) 1);
                }
                return;
            default:
                break;

        }
    }

    /**
     * Always returns result 104 with refreshFlag, which is true only when a new bill was created
     * in this screen.
     */
    private void currentFinish() {
        Intent intent = new Intent();
        intent.putExtra("refreshFlag", refreshFlag);
        this.setResult(104, intent);
        this.finish();
    }

    /**
     * 将添加和删除的商品统一到mStockAdjustVos
     */
    private boolean initData() {
        // removeAll before addAll keeps each deleted row in the list exactly once, at the end,
        // however often this runs. For example, tapping submit twice still sends each deleted row
        // once.
        if (mStockAdjustVos != null && deteleDatasList != null
                && deteleDatasList.size() != 0) {
            mStockAdjustVos.removeAll(deteleDatasList);
            mStockAdjustVos.addAll(deteleDatasList);
        }
        return true;
    }

    private void addGoods() {
        // Checks the raw list size, which after initData includes rows marked "del".
        if (mStockAdjustVos != null
                && mStockAdjustVos.size() >= 200) {
            int industryKind = LoginInfoHelper.getInstance().getLoginResult()
                    .getIndustryKind();
            ErrDialog dialog = new ErrDialog(CostPriceAdjustmentAddActivity.this,
                    getString(industryKind == 101 ? R.string.adjustment_style_exceed
                            : R.string.adjustment_goods_exceed));
            dialog.show();
            return;
        }
        // 门店新增成功后，再组货
        if ("add".equals(adjustmentStatue) && firstAdd) {
            saveAdjustBase(true);
        } else {
            if (isShangChao) {
                // Opens the batch goods picker for the bill's shop. Its result arrives as result
                // 200.
                Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                        SelectGoodsListBatchActivity.class);
                intent.putExtra("isStockGoods", true);
                intent.putExtra("getStockFlg", true);
                intent.putExtra("warehouseId", shopId);
                intent.putExtra("flag", true);
                intent.putExtra("iscostprice", true); // 进价调整处使用的标识
                startActivityForResult(intent, 100);
            } else {
                // Opens the style detail screen to add a style. It receives the counted size and
                // the current style codes, and uses the same shop type fallback as the save
                // requests.
                Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                        CostPriceAdjustmentStyleDetailActivity.class);
                intent.putExtra("modifyStatusOnly", (short) 0);
                intent.putExtra("adjustCode", adjustCode);
                intent.putExtra("orderType", "adjust");
                // 详情是新增
                intent.putExtra("operateType", "add");
                intent.putExtra("shopId", shopId);
                intent.putExtra("styleCode", "");
                intent.putExtra("adjustReasonId", ""); // 原因id
                intent.putExtra("adjustReason", "");    //原因名称
                intent.putExtra("billStatus", billStatus);
                intent.putExtra("styleSize", checkSize());
                intent.putStringArrayListExtra("styleCodes", getStyleCodes());
                if (shopType == null) {
                    if ((RetailApplication.getEntityModel() == 1)
                            || (RetailApplication.getEntityModel() == 2 && RetailApplication
                            .getShopVo() != null)) {
                        intent.putExtra("shopType", (short) 1);
                    } else {
                        intent.putExtra("shopType", (short) 2);
                    }
                } else {
                    intent.putExtra("shopType", shopType);
                }
                intent.putExtra("lastVer", lastver);
                startActivityForResult(intent, 100);
            }

        }
    }

    private void findAdjustmentById() {
        // Loads the rows, the header and the handle records of the bill with number adjustCode.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_DETAIL);
        parameter.setParam("costPriceOpNo", adjustCode); //单号
        asyncHttpPost1 = new AsyncHttpPost(CostPriceAdjustmentAddActivity.this, parameter,
                StockAdjustDetailListBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                StockAdjustDetailListBo costPriceDetailVos = (StockAdjustDetailListBo) result;
                if (costPriceDetailVos != null) {
                    if (costPriceDetailVos.getCostPriceOpDetailVoList() != null) {
                        // The contents are replaced in place because the adapter holds this same
                        // list instance.
                        mStockAdjustVos.clear();
                        mStockAdjustVos.addAll(costPriceDetailVos
                                .getCostPriceOpDetailVoList());
                        if (isShangChao) {
                            for (int i = 0; i < mStockAdjustVos.size(); i++) {
                                StockAdjustDetailVo costOpDetailVo = mStockAdjustVos
                                        .get(i);
                                // Every loaded row is marked "edit" so a later save treats it as
                                // an existing row, not a new one.
                                costOpDetailVo.setOperateType("edit");

                            }
                            // 非未提交状态，且不是有审核权限的待确认状态时，商品只读
                            if (stockAdjustVo.getBillsStatus() != 1
                                    && (stockAdjustVo.getBillsStatus() != 2 || !CommonUtils
                                    .getPermission("ACTION_COST_PRICE_BILLS_CHECK"))) {
                                storeOrderGoodsAdapter.setmIsText(true);
                            }
                            storeOrderGoodsAdapter.notifyDataSetChanged();
                        } else {
                            stockAdjustAdapter.notifyDataSetChanged();
                        }
                        total_num.setText(mStockAdjustVos.size() + "");

                    }
                    // A header in the response reveals the number, state and record rows, then
                    // copies its fields into the screen state through initDatas.
                    stockAdjustVo = costPriceDetailVos.getCostPriceOpBillsVo();
                    if (stockAdjustVo != null) {
                        collect_view.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                        adjustmentRecodeList.setVisibility(View.VISIBLE);
                        adjustmentRecodeLine.setVisibility(View.VISIBLE);
                        adjustmentStateTv.setVisibility(View.VISIBLE);
                        adjustmentStateLine.setVisibility(View.VISIBLE);
                        initDatas();
                    }

                    // 处理记录
                    billsOpLogVoList = costPriceDetailVos.getBillsOpLogVoList();
                    // Shows the record row again when records exist. The header branch above
                    // already shows it whenever a header is present.
                    if (billsOpLogVoList != null && billsOpLogVoList.size() > 0) {
                        adjustmentRecodeList.setVisibility(View.VISIBLE);
                        adjustmentRecodeLine.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed load leaves the screen as it was, with no message shown here.
            @Override
            public void onFail(Exception error) {

            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Copies the loaded header into screen state and sets which controls may be edited. A missing
     * status counts as 1, so the bill is treated as editable.
     */
    private void initDatas() {
        shopType = stockAdjustVo.getShopType() != null ? stockAdjustVo.getShopType() : null;
        billStatus = stockAdjustVo.getBillsStatus() != null ? stockAdjustVo.getBillsStatus() : 1;

        adjustCode = stockAdjustVo.getCostPriceOpNo();
        lastver = stockAdjustVo.getLastVer();
        stockInNo_tx.setText(adjustCode);
        setTitleText(adjustCode == null ? "" : adjustCode);
        adjustmentStateTv.initData(getState((short) billStatus), "");
        String shopName = stockAdjustVo.getShopName();
        // Names longer than 12 characters are cut to 12 and "..." is added. A 15-character name
        // shows its first 12 characters followed by "...".
        if (shopName != null && shopName.length() > 12) {
            shopName = shopName.substring(0, 12) + "...";
        }
        shopNameTv.setText(shopName == null ? "" : shopName);
        // Shop type 2 shows the warehouse label and 1 shows the store label. Any other value,
        // including null, hides the shop row and its divider.
        if (shopType != null && shopType == 2) {
            shopNameTitleTv.setText(getString(com.ralsalor.retail.member.R.string.warehouse));
        } else if (shopType != null && shopType == 1) {
            shopNameTitleTv.setText(getString(com.ralsalor.retail.member.R.string.store));
        } else {
            shop.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }
        // From here on, picks and saves use the bill's own shop or organization instead of the
        // intent value.
        shopId = stockAdjustVo.getShopOrOrgId();
        // The memo is only filled when empty, so a reload after returning from a child screen
        // keeps text the user already typed.
        if (StringUtils.isEmpty(memo.getLblVal().getText().toString())) {
            memo.initData(stockAdjustVo.getMemo());
        }

        // Past status 1 the memo is locked. Adding goods stays possible only at status 2 for a
        // user with the check permission; otherwise only the back button is left.
        if (billStatus != 1) {
            memo.getLblVal().setEnabled(false);
            memo.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            if (StringUtils.isEmpty(stockAdjustVo.getMemo())) {
                memo.getLblVal().setHint("");
            }
            if (billStatus == 2
                    && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                add_layout.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                change2saveMode();
            } else {
                add_layout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                showBackbtn();
            }
        } else {
            add_layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

            // The delete button is shown only for a bill that has not been submitted.
            del.setVisibility(View.VISIBLE);
        }
        setConfirmRefuseVisible();
    }

    /**
     * 能否显示确认和拒绝按钮
     */
    private void setConfirmRefuseVisible() {
        // Entity model 1 shows only confirm, for a non-empty bill at status 1 with the check
        // permission.
        if (RetailApplication.getEntityModel() == 1) {
            // 待处理状态
            if (mStockAdjustVos.size() > 0
                    && billStatus == 1
                    && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                confirm.setVisibility(View.VISIBLE);
            } else {
                confirm.setVisibility(View.GONE);
            }
        } else {
            // Other models show submit for a non-empty bill at status 1. At status 2 with the
            // permission they show refuse. Confirm is then shown directly for styles, but for
            // goods only after a server check with op type 5.
            if (billStatus == 1) {
                if (mStockAdjustVos.size() > 0) {
                    up.setVisibility(View.VISIBLE);
                } else {
                    up.setVisibility(View.GONE);
                }
            } else if (billStatus == 2
                    && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                refuse.setVisibility(View.VISIBLE);
                if (mStockAdjustVos.size() > 0) {
                    if (isShangChao) {
                        checkGoods((short) 5);
                    } else {
                        setConfirmVisible();
                    }
                } else {
                    confirm.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Saves the bill header: shop, number, version, memo and shop type. isAdd true means the save
     * came from the add button on a new bill and must open the picker; false means a plain save
     * that closes the screen.
     */
    private void saveAdjustBase(final boolean isAdd) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_SAVE);
        parameter.setParam("shopId", shopId);
        parameter.setParam("costPriceOpNo", adjustCode);
        parameter.setParam("lastVer", lastver);
        parameter.setParam("memo", memo.getLblVal().getText().toString());
        if (shopType == null) {
            if ((RetailApplication.getEntityModel() == 1)
                    || (RetailApplication.getEntityModel() == 2 && RetailApplication
                    .getShopVo() != null)) {
                parameter.setParam("shopType", (short) 1);
            } else {
                parameter.setParam("shopType", (short) 2);
            }
        } else {
            parameter.setParam("shopType", shopType);
        }
        // token，防止重复提交
        token = StringUtils.isEmpty(token) ? CommonUtils
                .MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost2 = new AsyncHttpPost(CostPriceAdjustmentAddActivity.this, parameter,
                AdjustSaveBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                token = null;
                AdjustSaveBo adjustSaveBo = (AdjustSaveBo) result;
                if (adjustSaveBo != null) {
                    // The response supplies the bill number, the shop id used by later checks, and
                    // the new version, and each later request depends on them.
                    adjustCode = adjustSaveBo.getCostPriceOpNo();
                    adjustShopId = adjustSaveBo.getCostShopId();
                    lastver = adjustSaveBo.getLastVer();
                    // Only the first save of a new bill from the add button turns the screen into
                    // edit mode with status "未提交", which is code 1 in getState. It then continues
                    // straight into picking goods.
                    if ("add".equals(adjustmentStatue) && isAdd) {// 新增跳转到详情页面
                        refreshFlag = true;
                        adjustmentStatue = "edit";
                        firstAdd = false;
                        collect_view.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                        stockInNo_tx.setText(adjustCode);
                        shopNameTv.setOnClickListener(null);
                        shopNameTv.setCompoundDrawables(null, null, null, null);
                        shopNameTv.setTextColor(Color.parseColor("#666666"));
                        setTitleText(adjustCode == null ? "" : adjustCode);
                        adjustmentStateTv.setVisibility(View.VISIBLE);
                        adjustmentStateLine.setVisibility(View.VISIBLE);
                        adjustmentStateTv.initData("未提交", "");
                        confirm.setVisibility(View.GONE);
                        up.setVisibility(View.GONE);
                        del.setVisibility(View.VISIBLE);

                        // 处理记录
                        billsOpLogVoList = adjustSaveBo.getBillsOpLogVoList();
                        if (billsOpLogVoList != null && billsOpLogVoList.size() > 0) {
                            adjustmentRecodeList.setVisibility(View.VISIBLE);
                            adjustmentRecodeLine.setVisibility(View.VISIBLE);
                        }
                        // These are the same two child screens addGoods opens, chosen by the same
                        // industry flag.
                        if (isShangChao) {
                            Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                                    SelectGoodsListBatchActivity.class);
                            intent.putExtra("isStockGoods", true);
                            intent.putExtra("getStockFlg", true);
                            intent.putExtra("flag", true);
                            intent.putExtra("warehouseId", shopId);
                            intent.putExtra("iscostprice", true); // 进价调整处使用的标识
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                                    CostPriceAdjustmentStyleDetailActivity.class);
                            intent.putExtra("modifyStatusOnly", (short) 0);
                            intent.putExtra("adjustCode", adjustCode);
                            intent.putExtra("orderType", "adjust");
                            // 详情是新增
                            intent.putExtra("operateType", "add");
                            intent.putExtra("shopId", shopId);

                            intent.putExtra("billStatus", billStatus);

                            intent.putExtra("lastVer", lastver);
                            intent.putExtra("memo", memo.getLblVal().getText().toString());
                            intent.putStringArrayListExtra("styleCodes", getStyleCodes());
                            if (shopType == null) {
                                if ((RetailApplication.getEntityModel() == 1)
                                        || (RetailApplication.getEntityModel() == 2 && RetailApplication
                                        .getShopVo() != null)) {
                                    intent.putExtra("shopType", (short) 1);
                                } else {
                                    intent.putExtra("shopType", (short) 2);
                                }
                            } else {
                                intent.putExtra("shopType", shopType);
                            }
                            startActivityForResult(intent, 100);
                        }
                    } else { // 来自列表
                        // A plain header save closes the screen. The original intent mode decides
                        // the result: a screen opened as "add" returns 104 with refresh. Any other
                        // returns 101 with the operator's name and staff id and state 1.
                        Intent intent = new Intent();
                        if ("add".equals(CostPriceAdjustmentAddActivity.this.getIntent()
                                .getStringExtra("adjustmentStatue"))) {
                            intent.putExtra("refreshFlag", true);
                            CostPriceAdjustmentAddActivity.this.setResult(104, intent);
                        } else {
                            intent.putExtra("name",
                                    RetailApplication.getMUserInfo().getName() + "  (工号: "
                                            + RetailApplication.getMUserInfo().getStaffId() + ")");
                            intent.putExtra("state", 1);
                            CostPriceAdjustmentAddActivity.this.setResult(101, intent);
                        }
                        CostPriceAdjustmentAddActivity.this.finish();
                    }

                }
            }

            @Override
            public void onFail(Exception error) {

            }
        });
        asyncHttpPost2.execute();

    }

    /**
     * Returns one style code per listed row, in list order, including rows appended as deleted by
     * initData.
     */
    private ArrayList<String> getStyleCodes() {
        ArrayList<String> styleCodes = new ArrayList<String>();
        for (int i = 0; i < mStockAdjustVos.size(); i++) {
            StockAdjustDetailVo adjustDetailVo = mStockAdjustVos.get(i);
            styleCodes.add(adjustDetailVo.getStyleCode());
        }
        return styleCodes;
    }

    private void saveAdjustDetail(short opType) {
        // 提交或确认时，先调用校验接口
        if (opType == 2 || opType == 3) {
            checkGoods(opType);
        } else {
            operaterAdjustGoods(opType);
        }

    }

    // 确认，提交判断校验接口
    private void checkGoods(final short opType) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_CHECKGOODS);
        try {
            // The rows are serialized with Gson and parsed into a JSONArray. If that parsing
            // fails, the list parameter is sent as null.
            parameter.setParam("costPriceOpDetailList",
                    new JSONArray(new Gson().toJson(mStockAdjustVos)));
        } catch (JSONException e) {
            parameter.setParam("costPriceOpDetailList", null);
        }
        // adjustShopId from a header save is the default. The loaded header's shopOrOrgId replaces
        // it whenever a header is held.
        parameter.setParam("shopOrOrgId", adjustShopId);
        if (stockAdjustVo != null) {
            parameter.setParam("shopOrOrgId", stockAdjustVo.getShopOrOrgId());
        }
        asyncHttpPost2 = new AsyncHttpPost(CostPriceAdjustmentAddActivity.this, parameter,
                LogisticsCheckGoodsBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                LogisticsCheckGoodsBo goodsBo = (LogisticsCheckGoodsBo) result;
                // With op type 5 only the confirm button is affected: it is shown unless the
                // response code is MS_MSI_000004.
                if (opType == 5) {
                    if (!"MS_MSI_000004".equals(goodsBo.getCode())) {
                        setConfirmVisible();
                    }
                } else {
                    // No code means every row passed, so the real request follows at once.
                    if (goodsBo.getCode() == null) {
                        operaterAdjustGoods(opType);
                    } else if ("MS_MSI_000004".equals(goodsBo.getCode())) {
                        if (opType == 2) {
                            new ErrDialog(CostPriceAdjustmentAddActivity.this, "所有商品已被删除,无法提交!")
                                    .show();
                        } else {
                            new ErrDialog(CostPriceAdjustmentAddActivity.this, "所有商品已被删除,无法确认调整!")
                                    .show();
                        }

                    } else if ("MS_MSI_000005".equals(goodsBo.getCode())) { // 包含已删除的商品
                        // For MS_MSI_000005 the user must confirm before the operation goes ahead
                        // for the remaining goods. Only the dialog's confirm button continues, and
                        // any other response code does nothing.
                        ComfirmDialog comfirmDialog = null;
                        if (opType == 2) {
                            comfirmDialog = new ComfirmDialog(CostPriceAdjustmentAddActivity.this,
                                    "存在商品已被删除,操作将对这部分商品无效,确认提交吗?");
                        } else {
                            comfirmDialog = new ComfirmDialog(CostPriceAdjustmentAddActivity.this,
                                    "存在商品已被删除,操作将对这部分商品无效,确认调整吗?");
                        }
                        comfirmDialog.show();
                        final ComfirmDialog dialog = comfirmDialog;
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                operaterAdjustGoods(opType);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Exception error) {
            }

        });
        asyncHttpPost2.execute();
    }

    /**
     * 确认按钮显示
     */
    private void setConfirmVisible() {
        confirm.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) confirm.getLayoutParams();
        ps.setMargins(0, 30, 30, 0);
        confirm.setLayoutParams(ps);
        LinearLayout.LayoutParams pss = (LinearLayout.LayoutParams) refuse.getLayoutParams();
        pss.setMargins(0, 30, 0, 0);
        refuse.setLayoutParams(pss);
    }

    /**
     * Sends the listed rows with the op type that decides the bill's next state. An empty list
     * shows a message and sends nothing.
     */
    private void operaterAdjustGoods(final short opType) {
        if (mStockAdjustVos == null || mStockAdjustVos.size() <= 0) {
            new ErrDialog(CostPriceAdjustmentAddActivity.this, getResources().getString(
                    R.string.please_select_adjust_goods_MSG)).show();
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_OP_DETAIL);
        parameter.setParam("costPriceOpNo", adjustCode);
        parameter.setParam("opType", opType);
        // Only refuse (4) is sent as a status-only change; every other op type also sends the
        // rows.
        parameter.setParam("modifyStatusOnly",
                opType == 4 ? (short) 1 : (short) 0);
        parameter.setParam("lastVer", lastver);
        parameter.setParam("memo", memo.getLblVal().getText().toString());
        try {
            parameter.setParam("costPriceOpDetailList",
                    new JSONArray(new Gson().toJson(mStockAdjustVos)));
        } catch (JSONException e) {
            parameter.setParam("costPriceOpDetailList", null);
        }
        if (shopType == null) {
            if ((RetailApplication.getEntityModel() == 1)
                    || (RetailApplication.getEntityModel() == 2 && RetailApplication
                    .getShopVo() != null)) {
                parameter.setParam("shopType", (short) 1);
            } else {
                parameter.setParam("shopType", (short) 2);
            }
        } else {
            parameter.setParam("shopType", shopType);
        }

        // adjustShopId is always sent. Goods bills also send the loaded header's shop or
        // organization id when one is held.
        parameter.setParam("adjustShopId", adjustShopId);
        if (isShangChao) {
            if (stockAdjustVo != null) {
                parameter.setParam("shopOrOrgId", stockAdjustVo.getShopOrOrgId());
            }
        }
        // token，防止重复提交
        token = StringUtils.isEmpty(token) ? CommonUtils
                .MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost3 = new AsyncHttpPost(CostPriceAdjustmentAddActivity.this, parameter,
                ReturnNotMsgBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                ReturnNotMsgBo notMsgBo = (ReturnNotMsgBo) result;
                if (notMsgBo != null) {
                    Intent intent = new Intent();
                    // A screen opened as "add" returns 104 with refreshFlag. Otherwise it returns
                    // 101, adds the operator for save and submit, and gives the state for every op
                    // type except save. For example, confirm returns state 3 with no name.
                    if ("add".equals(CostPriceAdjustmentAddActivity.this.getIntent()
                            .getStringExtra("adjustmentStatue"))) {
                        intent.putExtra("refreshFlag", refreshFlag);
                        CostPriceAdjustmentAddActivity.this.setResult(104, intent);
                    } else {
                        // 保存和提交时带上操作人
                        if (opType == 1
                                || opType == 2) {
                            intent.putExtra("name",
                                    RetailApplication.getMUserInfo().getName() + "  (工号: "
                                            + RetailApplication.getMUserInfo().getStaffId() + ")");
                        }
                        if (opType != 1) {
                            intent.putExtra("state", opType);
                        }
                        CostPriceAdjustmentAddActivity.this.setResult(101, intent);

                    }
                    CostPriceAdjustmentAddActivity.this.finish();
                } else {
                    // A null result clears the token, so the next attempt is sent with a fresh
                    // one.
                    token = null;
                }
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        asyncHttpPost3.execute();
    }

    /**
     * Deletes the bill by number with the shared token. On success it returns 101 with delete set
     * true and closes the screen.
     */
    private void deleteAdjust() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_DELETE);
        parameter.setParam("costPriceOpNo", adjustCode);
        // token，防止重复提交
        token = StringUtils.isEmpty(token) ? CommonUtils
                .MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                        .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost4 = new AsyncHttpPost(CostPriceAdjustmentAddActivity.this, parameter,
                ReturnNotMsgBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                token = null;
                ReturnNotMsgBo notMsgBo = (ReturnNotMsgBo) result;
                if (notMsgBo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", true);
                    CostPriceAdjustmentAddActivity.this.setResult(101, intent);
                    CostPriceAdjustmentAddActivity.this.finish();
                }
            }

            @Override
            public void onFail(Exception error) {

            }
        });
        asyncHttpPost4.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each request handle created so far. asyncHttpPost2 holds only the later of the
        // header save and the goods check.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
        if (asyncHttpPost4 != null) {
            asyncHttpPost4.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Position 0 is the header and size + 1 is the footer, so only real rows continue. A row
        // at position p maps to index p - 1.
        if (position == 0 || position > mStockAdjustVos.size()) {// 跳过header和footer
            return;
        }
        Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                CostPriceAdjustmentStyleDetailActivity.class);
        StockAdjustDetailVo costOpDetailVo = mStockAdjustVos.get(position - 1);
        // Editing an existing row sends modifyStatusOnly 1, while adding from addGoods sends 0.
        // The bill number is passed only once a header has been loaded.
        intent.putExtra("modifyStatusOnly", (short) 1);
        if (stockAdjustVo != null) {
            intent.putExtra("adjustCode", stockAdjustVo.getCostPriceOpNo());
        }
        intent.putExtra("orderType", "adjust");
        intent.putExtra("operateType", "edit");
        intent.putExtra("shopId", shopId);
        intent.putExtra("billStatus", billStatus);
        intent.putExtra("styleCode", costOpDetailVo.getStyleCode());
        intent.putExtra("adjustReasonId", costOpDetailVo.getAdjustReasonId());
        intent.putExtra("adjustReason", costOpDetailVo.getAdjustReason());

        // Uses the same shop type fallback as the save requests when no bill header has supplied
        // one.
        if (shopType == null) {
            if ((RetailApplication.getEntityModel() == 1)
                    || (RetailApplication.getEntityModel() == 2 && RetailApplication
                    .getShopVo() != null)) {
                intent.putExtra("shopType", (short) 1);
            } else {
                intent.putExtra("shopType", (short) 2);
            }
        } else {
            intent.putExtra("shopType", shopType);
        }

        intent.putExtra("lastVer", lastver);
        intent.putExtra("memo", memo.getLblVal().getText().toString());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // Only the handle-record row opens the record list. The records are passed as stored and
        // are null when none were loaded.
        if (itemEditList.getId() == R.id.adjustment_recode_list) {
            // 处理记录
            Intent intent = new Intent(CostPriceAdjustmentAddActivity.this,
                    StockAdjustmentHandleRecordActivity.class);
            intent.putExtra("billsOpLogVoList", (Serializable) billsOpLogVoList);
            startActivity(intent);
        }
    }

    /**
     * Maps the status codes 1 to 4 to their labels. Any other code, including 0, gives an empty
     * string.
     */
    private String getState(short billsStatus) {
        String state = "";
        // 1,未提交;2,待确认;3,已调整 4已拒绝
        switch (billsStatus) {
            case 1:
                state = "未提交";
                break;
            case 2:
                state = "待确认";
                break;
            case 3:
                state = "已调整";
                break;
            case 4:
                state = "已拒绝";
                break;
            default:
                break;
        }
        return state;
    }
}
