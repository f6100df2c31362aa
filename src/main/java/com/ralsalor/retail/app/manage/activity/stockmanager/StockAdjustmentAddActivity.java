/*
 * Creates a new stock adjustment bill or edits one that already exists. The screen has a header of
 * bill fields, a list of goods lines in mStockAdjustVos, and footer buttons for add, submit,
 * confirm, refuse and delete. Goods come back from picker and detail screens through
 * onActivityResult and are merged by setGoodsBatch or refreshViews. Lines removed with "del" wait
 * in deteleDatasList, and initData moves them back into the list before each detail save. A
 * header-only save goes through saveAdjustBase. A save with lines goes through saveAdjustDetail,
 * then checkGoods for industry kind 102 submit and confirm, then operaterAdjustGoods. The
 * adjustCode, lastver, billStatus, adjustShopId and token values from server replies are kept in
 * fields and resent with later requests.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.SelectGoodsListBatchActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.app.manage.adapter.StockAdjustAdapter;
import com.ralsalor.retail.app.manage.adapter.logisticmanager.StockAdjustmentGoodsAdapter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectTimeDialog;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.StockAdjustVo;
import com.ralsalor.retail.app.manage.data.bo.AdjustSaveBo;
import com.ralsalor.retail.app.manage.data.bo.BillsOpLogVo;
import com.ralsalor.retail.app.manage.data.bo.LogisticsCheckGoodsBo;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustDetailListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own listener for button clicks, list row taps, header item taps
 * (onItemListClick) and the goods adapter's change callback (setSumCount), so all UI events are
 * routed to this one class.
 */
public class StockAdjustmentAddActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IItemListListener, StockAdjustmentGoodsAdapter.ChangeDataListener {
    private LayoutInflater inflater;
    private StockAdjustAdapter stockAdjustAdapter;
    private StockAdjustVo stockAdjustVo;
    private View view;
    private View view3;
    private View view31;
    private ListView listView;
    private Button del;
    private LinearLayout base_layout;
    private RelativeLayout shop;
    private RelativeLayout collect_view;
    private ItemEditList date;
    private ItemEditList time;
    private ItemEditList adjustmentRecodeList;
    private ItemEditText memo;
    private Button up;
    private Button confirm;
    private Button refuse;
    private RelativeLayout add_layout;
    private ImageView expand;

    private TextView total_num;
    private TextView mGoodsTotalSum;
    private TextView stockInNo_tx;
    private ImageView help;
    private String adjustmentStatue;
    private String shopId;
    private String shopName;
    private RelativeLayout show_type_rl;
    private TextView show_type;
    private View show_type_line;
    private ImageView focus_down;
    private View adjustmentStateLine;
    private ItemTextView adjustmentStateTv;
    private TextView shopNameTv;
    private TextView shopNameTitleTv;
    private View adjustmentRecodeLine;
    /**
     * These are the two choices offered by showDialog. The confirm handler there turns on the
     * adapter's after-adjust mode only when the picked text equals the R.string.adjust_after_store
     * resource, so that comparison depends on this array matching the resource text.
     */
    private String[] content = new String[]{"调整数量", "调整后库存数"};
    private CommonSelectTypeDialog dialog;
    private StockAdjustmentGoodsAdapter storeOrderGoodsAdapter;
    /**
     * This format shows up to three decimals and drops trailing zeros. For example, 12.5000 shows
     * as "12.5", 3 shows as "3" and 0.1234 shows as "0.123".
     */
    private DecimalFormat formatNmuber2 = new DecimalFormat("#0.###");
    /**
     * The requests are kept in fields only so that onDestroy can cancel them. saveAdjustBase and
     * checkGoods both assign asyncHttpPost2, so only the later of those two requests is still held
     * there.
     */
    private AsyncHttpPost asyncHttpPost1;
    private AsyncHttpPost asyncHttpPost2;
    private AsyncHttpPost asyncHttpPost3;
    private AsyncHttpPost asyncHttpPost4;
    /**
     * True while base_layout is visible. The expand button flips it and swaps the arrow icon at
     * the same time.
     */
    private Boolean baseFlag = true;
    /**
     * Set to true in initViews when the industry kind is 102. Every later branch uses it to choose
     * between storeOrderGoodsAdapter and stockAdjustAdapter, and it also decides whether deleted
     * lines are merged back in initData.
     */
    private Boolean isShangChao = false;
    /**
     * Only used in "add" mode. While it is true, the first tap on add saves the bill header first
     * to get an adjustCode, and the goods picker opens from that save's success callback.
     */
    private Boolean firstAdd = true;
    /**
     * Returned to the caller by currentFinish and by operaterAdjustGoods. It is set to true once
     * the first header save of a new bill succeeds, so the caller learns that a bill now exists.
     */
    private Boolean refreshFlag = false;
    /**
     * Taken from the loaded bill. When it is null, the requests and intents send 1 for chain or
     * single-shop accounts and 2 otherwise, and this same fallback is repeated in five places.
     */
    private Byte shopType;
    /**
     * Version value from the server. It is refreshed from each load and header save and sent back
     * with the next save.
     */
    private Long lastver;
    /**
     * Starts at 1 for a new bill and is replaced from the loaded bill. getState maps 1 to 4 to the
     * labels not submitted, awaiting confirmation, adjusted and refused. setBottonVisible reads it
     * to decide which footer buttons show.
     */
    private int billStatus = 1;
    /**
     * The adjust time in epoch milliseconds, parsed from the date and time fields right before
     * each save. On load it is set to the bill's createTime. It is also passed to the detail
     * screens.
     */
    private Long sendEndTime = null;
    private String adjustCode;
    private DateDialog mDateDialog;
    private SelectTimeDialog mTimeDialog;
    /**
     * Request token created lazily by saveAdjustBase, operaterAdjustGoods and deleteAdjust. It is
     * cleared only on a successful header or delete reply, or on a null detail reply. A retry
     * after a failed call therefore resends the same token.
     */
    private String token;
    /**
     * Only filled from the header save reply. After a plain load it stays null, and checkGoods and
     * operaterAdjustGoods send it as it is.
     */
    private String adjustShopId;
    private List<BillsOpLogVo> billsOpLogVoList;

    /**
     * The lines shown in the list. Because a header view is added, line i sits at list position i
     * + 1, which onItemClick and focus_down both rely on.
     */
    private List<StockAdjustDetailVo> mStockAdjustVos = new ArrayList<>();
    /**
     * Holds lines that existed on the server and were removed with op type "del". If the same
     * goods are picked again, setGoodsBatch restores them from here.
     */
    private List<StockAdjustDetailVo> deteleDatasList = new ArrayList<>();

    /**
     * getIntentDatas must run before findView because it creates the inflater that findView uses
     * to inflate the list header and footer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stock_anjustment_add);
        change2saveMode();
        this.setTitleText(getString(R.string.add) + getString(R.string.Inventory_adjust_order));
        this.getIntentDatas();
        this.findView();
        this.initViews();
    }

    /**
     * Reads the mode ("add", "edit" or "noAdd") and the preset shop from the launching intent.
     * shopId may later be cleared by initViews or replaced by a warehouse pick.
     */
    private void getIntentDatas() {
        inflater = LayoutInflater.from(this);
        adjustmentStatue = this.getIntent().getStringExtra("adjustmentStatue");
        shopId = this.getIntent().getStringExtra("shopId");
        shopName = this.getIntent().getStringExtra("shopName");
    }

    /**
     * Inflates the header and footer, binds every widget and wires the click listeners. It relies
     * on inflater already being set by getIntentDatas.
     */
    public void findView() {
        listView = findViewById(R.id.goods_listview);
        listView.setOnItemClickListener(this);
        total_num = findViewById(R.id.num_total);
        mGoodsTotalSum = findViewById(R.id.sum_total);
        help = findViewById(R.id.help);
        help.setOnClickListener(this);
        // The help icon shows only for industry kind 102 with entity model 1. The null check comes
        // first so that the Integer is not unboxed when it is null.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        // The header is inflated without a parent and added to the list. This shifts every goods
        // row down by one position. The footer below holds the action buttons, whose visibility is
        // later set by setBottonVisible and findAdjustmentById.
        LinearLayout listHead = (LinearLayout) inflater.inflate(R.layout.activity_stock_anjustment_add_header, null);
        listView.addHeaderView(listHead);
        expand = listHead.findViewById(R.id.expand);
        expand.setOnClickListener(this);
        base_layout = listHead.findViewById(R.id.base_layout);
        collect_view = listHead.findViewById(R.id.collect_view);
        stockInNo_tx = listHead.findViewById(R.id.stockInNo_tx);
        view31 = listHead.findViewById(R.id.view31);

        adjustmentStateTv = listHead.findViewById(R.id.adjustment_state_tv);
        adjustmentStateTv.initLabel(getString(R.string.adjustment_state), "");
        adjustmentStateLine = listHead.findViewById(R.id.adjustment_state_line);

        shop = listHead.findViewById(R.id.shop);
        shopNameTitleTv = listHead.findViewById(R.id.shop_name_title_tx);
        shopNameTv = listHead.findViewById(R.id.shop_name_tx);
        view3 = listHead.findViewById(R.id.view3);
        date = listHead.findViewById(R.id.date);
        date.initLabel(getString(R.string.adjust_date), "", this);
        // A new bill defaults to the current date and time. For an existing bill,
        // findAdjustmentById replaces these values with the bill's createTime.
        date.initData(DateUtil.timeToStrYMD_EN(System.currentTimeMillis()), DateUtil.timeToStrYMD_EN(System.currentTimeMillis()));
        time = listHead.findViewById(R.id.time);
        time.initLabel(getString(R.string.adjust_time), "", this);
        time.initData(DateUtil.timeToStrHM_EN(System.currentTimeMillis()), DateUtil.timeToStrHM_EN(System.currentTimeMillis()));

        memo = listHead.findViewById(R.id.memo);
        memo.initLabel(getString(R.string.memo), null, false, 1);
        memo.setListView(true);

        adjustmentRecodeList = listHead.findViewById(R.id.adjustment_recode_list);
        adjustmentRecodeList.initLabel(getString(R.string.handle_recode), "", this);
        // The handling-record row is styled as a link with a next arrow and an empty value. It
        // stays hidden until the server returns a non-empty operation log.
        adjustmentRecodeList.getImg().setImageResource(R.drawable.ico_next);
        adjustmentRecodeList.getLblVal().setHint("");
        adjustmentRecodeList.initData("", "");
        adjustmentRecodeLine = listHead.findViewById(R.id.adjustment_recode_list_line);

        focus_down = listHead.findViewById(R.id.focus_down);
        focus_down.setOnClickListener(this);

        show_type_rl = listHead.findViewById(R.id.show_type_rl);
        show_type = listHead.findViewById(R.id.show_type);
        show_type.setOnClickListener(this);
        show_type_line = listHead.findViewById(R.id.show_type_line);

        // Footer buttons start in the layout's default visibility. Later refreshes only switch
        // confirm, up, refuse and del between visible and gone.
        LinearLayout listFoot = (LinearLayout) inflater.inflate(R.layout.activity_stock_anjustment_add_footer, null);
        listView.addFooterView(listFoot);
        add_layout = listFoot.findViewById(R.id.add_layout);
        view = listFoot.findViewById(R.id.view);
        confirm = listFoot.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        refuse = listFoot.findViewById(R.id.btn_refuse);
        refuse.setOnClickListener(this);
        up = listFoot.findViewById(R.id.btn_up);
        up.setOnClickListener(this);
        del = listFoot.findViewById(R.id.btn_del);
        del.setOnClickListener(this);
        // The title-bar buttons from TitleActivity share this onClick. Their title_left,
        // title_right and title_back cases handle leave with prompt, save, and leave without
        // prompt.
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);
        add_layout.setOnClickListener(this);
    }

    /**
     * Chooses the adapter by industry kind. Kind 102 uses StockAdjustmentGoodsAdapter, which also
     * receives the deleted list and shopId. Kind 101 uses StockAdjustAdapter. Any other kind
     * leaves both adapters unset.
     */
    public void initViews() {
        if (RetailApplication.getIndustryKind() == 102) {
            isShangChao = true;
            show_type_line.setVisibility(View.VISIBLE);
            storeOrderGoodsAdapter = new StockAdjustmentGoodsAdapter(this, mStockAdjustVos, R.layout.stock_adjustment_goods_item_layout, deteleDatasList, this, content_view, shopId);
            listView.setAdapter(storeOrderGoodsAdapter);
        } else if (RetailApplication.getIndustryKind() == 101) {
            isShangChao = false;
            show_type_rl.setVisibility(View.GONE);
            show_type_line.setVisibility(View.GONE);
            stockAdjustAdapter = new StockAdjustAdapter(this, mStockAdjustVos);
            listView.setAdapter(stockAdjustAdapter);
        }

        // With entity model 2 and an organization, the shop row becomes a clickable warehouse
        // picker. shopId is cleared so that the warehouse checks in onClick require an explicit
        // pick before goods are added or the bill is saved.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
            shop.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            shopNameTv.setOnClickListener(this);
            shopId = "";
        }

        // In "noAdd" mode an existing bill is passed in. The shop cannot be changed, its text is
        // greyed, and findAdjustmentById loads the lines and state from the server. Any other mode
        // sets up a blank new bill.
        if (StringUtils.isEquals(adjustmentStatue, "noAdd")) {
            stockAdjustVo = (StockAdjustVo) this.getIntent().getSerializableExtra("stockAdjustVo");
            if (null != stockAdjustVo) {
                adjustCode = stockAdjustVo.getAdjustCode();
                shopNameTv.setOnClickListener(null);
                shopNameTv.setCompoundDrawables(null, null, null, null);
                shopNameTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                findAdjustmentById();
            }
        } else {
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                shopNameTitleTv.setText(getString(R.string.warehouse));
                shopNameTv.setHint(getString(R.string.required));
                shopNameTv.setHintTextColor(getResources().getColor(R.color.standard_red));
            }
            if (isShangChao) {
                show_type_rl.setVisibility(View.VISIBLE);
                show_type_line.setVisibility(View.VISIBLE);
            } else {
                show_type_rl.setVisibility(View.GONE);
                show_type_line.setVisibility(View.GONE);
            }
        }
        // Names longer than 12 characters are cut to the first 12 followed by "...". For example,
        // a 15-character name shows 12 characters plus the ellipsis. The same rule is used for
        // warehouse picks and loaded bills.
        if (null != shopName) {
            String name = shopName;
            if (name.length() > 12) {
                name = name.substring(0, 12) + "...";
            }
            shopNameTv.setText(name);
        }
    }

    /**
     * Handles results from the three screens this activity starts. The request code tells which
     * caller started the screen, and the result code tells what came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with result 100 comes back from the warehouse picker. When the returned id
        // is null, both the previous shopId and the shown name are left in place.
        if (requestCode == 101 && resultCode == 100) {
            shopId = data.getStringExtra("organizationId");
            String name = data.getStringExtra("organizationName");
            if (null != shopId) {
                if (null != name && name.length() > 12) {
                    name = name.substring(0, 12) + "...";
                }
                shopNameTv.setText(name);
            }
        } else if (requestCode == 100 && resultCode == 101) {
            // Request 100 with result 101 is an edited or removed line handed back through the
            // shared RetailApplication.objMap instead of the intent. The key is removed after use
            // so that a later result does not apply the same line again.
            StockAdjustDetailVo vo = (StockAdjustDetailVo) RetailApplication.objMap.get("returnAdjustmentAdd");
            if (null != vo) {
                this.refreshViews(vo);
                RetailApplication.objMap.remove("returnAdjustmentAdd");
            }
        } else if (resultCode == 200 && requestCode == 100) {
            // Result 200 brings back the batch goods picker's selection. Each GoodsVo becomes a
            // new "add" line with an adjust quantity of 1. setGoodsBatch then merges these lines
            // by goods id.
            List<GoodsVo> goodsVoList = (ArrayList<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            List<String> goodIds = (ArrayList<String>) data.getSerializableExtra("goodsIdListBatch");
            Map<String, StockAdjustDetailVo> goodsMap = new HashMap<>();
            // A missing goods list ends the handler before anything is merged or refreshed.
            if (null == goodsVoList) {
                return;
            }
            for (int i = 0; i < goodsVoList.size(); i++) {
                GoodsVo goodsVo = goodsVoList.get(i);
                StockAdjustDetailVo stockAdjustDetailVo = new StockAdjustDetailVo();
                stockAdjustDetailVo.setGoodsId(goodsVo.getGoodsId());
                stockAdjustDetailVo.setGoodsName(goodsVo.getGoodsName());
                stockAdjustDetailVo.setType(goodsVo.getType());
                // 上下架状态
                stockAdjustDetailVo.setGoodsStatus(goodsVo.getUpDownStatus() != null ? goodsVo.getUpDownStatus().intValue() : null);
                stockAdjustDetailVo.setFilePath(goodsVo.getFilePath());
                stockAdjustDetailVo.setBarCode(goodsVo.getBarCode());
                // A missing price is treated as zero so that later arithmetic and JSON
                // serialisation see a value.
                stockAdjustDetailVo.setPowerPrice(goodsVo.getPowerPrice() != null ? goodsVo.getPowerPrice() : BigDecimal.ZERO);
                Integer industryKind = RetailApplication.getIndustryKind();
                // For industry kind 102 with entity model 1, the purchase price is copied from the
                // power price. In every other case it comes from the goods' own purchase price.
                if (industryKind == 102 && RetailApplication.getEntityModel() == 1) {
                    stockAdjustDetailVo.setPurchasePrice(goodsVo.getPowerPrice() != null ? goodsVo.getPowerPrice() : BigDecimal.ZERO);
                } else {
                    stockAdjustDetailVo.setPurchasePrice(goodsVo.getPurchasePrice() != null ? new BigDecimal(goodsVo.getPurchasePrice()) : BigDecimal.ZERO);
                }
                stockAdjustDetailVo.setRetailPrice(goodsVo.getPetailPrice() != null ? new BigDecimal(goodsVo.getPetailPrice()) : BigDecimal.ZERO);
                // Goods of type 2 take their split store as the current stock. All other goods use
                // nowStore, with zero when it is missing.
                if (goodsVo.getType() != null && goodsVo.getType() == 2) {
                    stockAdjustDetailVo.setNowStore(goodsVo.getSplitStore() != null ? goodsVo.getSplitStore() : BigDecimal.ZERO);
                } else {
                    stockAdjustDetailVo.setNowStore(goodsVo.getNowStore() != null ? goodsVo.getNowStore() : BigDecimal.ZERO);
                }
                // The line money starts as one unit's price, because the quantity starts at 1.
                // Entity model 1 uses the purchase price and other models use the retail price.
                if (RetailApplication.getEntityModel() == 1) {
                    stockAdjustDetailVo.setSumAdjustMoney(stockAdjustDetailVo.getPurchasePrice());
                } else {
                    stockAdjustDetailVo.setSumAdjustMoney(stockAdjustDetailVo.getRetailPrice());
                }
                // An adjust quantity of 1 makes the stock after the adjustment equal to the
                // current stock plus one. For example, nowStore 5 gives totalStore 6.
                stockAdjustDetailVo.setAdjustStore(new BigDecimal(1));
                stockAdjustDetailVo.setSumAdjustStore(new BigDecimal(1));
                stockAdjustDetailVo.setTotalStore(stockAdjustDetailVo.getNowStore().add(new BigDecimal(1)));
                // goodsType falls back to 1 when the picker gave no type.
                stockAdjustDetailVo.setGoodsType(goodsVo.getType() == null ? (short) 1 : goodsVo.getType().shortValue());
                stockAdjustDetailVo.setOperateType("add");

                // Lines are keyed by goods id. If the same id appears twice in the returned list,
                // the later entry replaces the earlier one.
                goodsMap.put(stockAdjustDetailVo.getGoodsId(), stockAdjustDetailVo);
            }

            setGoodsBatch(goodsMap, goodIds);
        } else if (resultCode == 304 && requestCode == 100) {
            // Result 304 from a detail screen reloads the whole bill from the server.
            findAdjustmentById();
        }

    }

    /**
     * Merges picked goods ids into the list. First, previously deleted lines that were picked
     * again are restored. Second, ids already listed are dropped. Third, the remaining new lines
     * are added if the 200-line limit allows. goodIds is changed in place.
     */
    public void setGoodsBatch(Map<String, StockAdjustDetailVo> goodsMap, List<String> goodIds) {
        //删除的数据中的数据添加到datachangelist中
        for (int i = 0; i < deteleDatasList.size(); i++) {
            // A deleted line that is picked again goes back into the list as "edit" with quantity
            // 1, instead of a second "add" line. The i-- keeps the loop from skipping the element
            // that moves into the removed slot.
            StockAdjustDetailVo detailVo = deteleDatasList.get(i);
            if (null != detailVo) {
                String goodsId = detailVo.getGoodsId();
                if (goodIds.contains(goodsId)) {
                    detailVo.setAdjustStore(new BigDecimal(1));
                    detailVo.setOperateType("edit");
                    mStockAdjustVos.add(detailVo);
                    deteleDatasList.remove(detailVo);
                    i--;
                } else {
                    goodIds.remove(goodsId);
                }
            }
        }

        //已在列表中的商品不再重复添加
        for (int i = 0; i < mStockAdjustVos.size(); i++) {
            // Dropping ids that are already listed keeps each goods id to one line. It also means
            // only truly new ids count toward the limit below.
            String goodsId = mStockAdjustVos.get(i).getGoodsId();
            if (goodIds.contains(goodsId)) {
                goodIds.remove(goodsId);
            }
        }

        // The limit covers the existing lines plus the new ids. For example, 190 lines plus 15 new
        // ids gives 205 and is rejected as a whole, while 190 plus 10 gives 200 and is accepted.
        // Restored lines from the first loop stay in the list either way.
        if (mStockAdjustVos.size() + goodIds.size() > 200) {
            //调整商品品类大于200条
            new ErrDialog(this, getString(R.string.adjustment_goods_exceed)).show();
        } else {
            //新增的数据放到list中
            for (int i = 0; i < goodIds.size(); i++) {
                String goodsId = goodIds.get(i);
                mStockAdjustVos.add(goodsMap.get(goodsId));
            }
        }
        // The views are refreshed even when the limit check failed, so that restored lines and
        // totals still show.
        this.refreshAllViews();
    }

    /**
     * Applies the line returned by a detail screen at its recorded index in mStockAdjustVos. Any
     * op type other than "add_del" or "del" only refreshes the views.
     */
    private void refreshViews(StockAdjustDetailVo detailVo) {
        int position = detailVo.getPosition();
        StockAdjustDetailVo tmpDto = mStockAdjustVos.get(position);
        // "add_del" drops a line that was added in this session and never reached the server.
        // "del" keeps the returned line in deteleDatasList so that the save can send the deletion,
        // zeroes the listed line's quantity and removes it from view.
        if ("add_del".equals(detailVo.getOperateType())) {
            mStockAdjustVos.remove(position);
        } else if ("del".equals(detailVo.getOperateType())) {
            deteleDatasList.add(detailVo);
            tmpDto.setAdjustStore(BigDecimal.ZERO);
            mStockAdjustVos.remove(position);
        }
        this.refreshAllViews();
    }

    /**
     * Redraws the list through whichever adapter initViews chose, then recomputes the totals and
     * the footer buttons. This order means the totals use the current list contents.
     */
    private void refreshAllViews() {
        if (!isShangChao) {
            stockAdjustAdapter.notifyDataSetChanged();
        } else {
            storeOrderGoodsAdapter.notifyDataSetChanged();
        }
        this.setSumCount();
        setBottonVisible();
    }

    /**
     * Shows or hides the confirm and submit (up) buttons from the line count, mode, billStatus,
     * entity model and check permission. An empty list hides both.
     */
    private void setBottonVisible() {
        if (mStockAdjustVos.size() > 0) {
            // For entity model 1, confirm shows when the mode is not "add", billStatus is 1 and
            // the check permission is held. The inner "edit" branch also shows confirm whenever
            // the permission is held. For example, a new bill switched to "edit" after its first
            // save shows confirm once it has lines.
            if (RetailApplication.getEntityModel() == 1) {
                // 单店，审核权限 状态 不添加时
                if ("add".equals(adjustmentStatue)
                        || billStatus != 1
                        || !CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                    confirm.setVisibility(View.GONE);
                    if ("edit".equals(adjustmentStatue)) {
                        if (!CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                            confirm.setVisibility(View.GONE);
                        } else {
                            confirm.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    confirm.setVisibility(View.VISIBLE);
                }
            } else {
                // For other entity models, submit (up) shows only for billStatus 1. Confirm needs
                // the mode not to be "add", billStatus 2 and the check permission.
                if (billStatus == 1) {
                    up.setVisibility(View.VISIBLE);
                } else {
                    up.setVisibility(View.GONE);
                }
                if ("add".equals(adjustmentStatue)
                        || billStatus != 2
                        || !CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                    confirm.setVisibility(View.GONE);
                } else {
                    confirm.setVisibility(View.VISIBLE);
                }
            }
        } else {
            confirm.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        }
    }

    /**
     * Counts lines whose op type is not "del". After initData has merged deleted lines back, these
     * differ from the raw list size. The result feeds the add limit and the styleSize extra.
     */
    private int checkSize() {
        int temp = mStockAdjustVos.size();
        int count = 0;
        for (int i = 0; i < temp; i++) {
            if (!"del".equals(mStockAdjustVos.get(i).getOperateType())) {
                count = count + 1;
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collapses or expands the base fields in the header. baseFlag records the current
            // state.
            case R.id.expand:
                if (baseFlag) {
                    expand.setImageResource(R.drawable.bg_expand_arrow_down);
                    base_layout.setVisibility(View.GONE);
                    baseFlag = false;
                } else {
                    expand.setImageResource(R.drawable.bg_expand_arrow_up);
                    base_layout.setVisibility(View.VISIBLE);
                    baseFlag = true;
                }
                break;
            // Asks for confirmation before deleteAdjust deletes the bill on the server.
            case R.id.btn_del:// 删除
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isdelete_adjust_MSG),
                        getString(R.string.confirm), getString(R.string.cancel), (text, objects) -> deleteAdjust());
                break;
            case R.id.help:
                Intent intent = new Intent(this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.Inventory_adjust));
                intent.putExtra("helpModule", getString(R.string.stock));
                startActivity(intent);
                break;
            // The limit here counts lines that are not deleted, while addGoods checks the raw list
            // size again. The message depends on whether the login's industry kind is 101.
            case R.id.add_layout:
                if (checkSize() >= 200) {
                    new ErrDialog(this, LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101
                            ? getString(R.string.adjustment_style_exceed)
                            : getString(R.string.adjustment_goods_exceed)).show();
                    return;
                }
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                    // In entity model 2 with an organization, a warehouse has to be chosen before
                    // goods can be added. The check reads shopId, not the shown name.
                    if (StringUtils.isEmpty(shopId)) {// 公司多机处理、保存的时候、必须先选中商店
                        new ErrDialog(this, getResources().getString(R.string.please_select_warehouse_MSG)).show();
                        return;
                    }
                }

                addGoods();
                break;
            case R.id.show_type:
                showDialog();
                break;
            // Submit uses opType 2, confirm uses 3 and refuse uses 4. Each first calls initData so
            // that deleted lines are sent along, then validates and posts through
            // saveAdjustDetail.
            case R.id.btn_up:// 提交
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isup_adjust_MSG),
                        getString(R.string.confirm), getString(R.string.cancel), (text, objects) -> {
                            initData();
                            saveAdjustDetail((short) 2);
                        });
                break;
            case R.id.btn_confirm:// 审核通过
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isconfirm_adjust_MSG),
                        getString(R.string.confirm), getString(R.string.cancel), (text, objects) -> {
                            initData();
                            saveAdjustDetail((short) 3);
                        });
                break;
            case R.id.btn_refuse:
                DialogUtils.showOpInfo(this, getResources().getString(R.string.isrefuse_adjust_MSG),
                        getString(R.string.confirm), getString(R.string.cancel), (text, objects) -> {
                            initData();
                            saveAdjustDetail((short) 4);
                        });
                break;
            // Opens the warehouse picker with request code 101. The first branch of
            // onActivityResult handles its reply.
            case R.id.shop_name_tx:// 选择门店或者仓库
                intent = new Intent(this, SelectOrgOrShopActivity.class);
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("shopOrWareHouseFlag", true);
                intent.putExtra("selfWareHouse", true);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.focus_down:
                // With the header at position 0 and lines at 1 through size, position size + 1 is
                // the footer. For example, 3 lines scroll to position 4, where the action buttons
                // are.
                listView.smoothScrollToPosition(mStockAdjustVos.size() + 1);
                break;
            case R.id.title_left:// 返回
                // Only date, time and memo changes trigger the leave prompt. Goods list changes
                // are not checked here.
                if (!date.getChangeStatus() && !time.getChangeStatus() && !memo.getChangeStatus()) {
                    currentFinish();
                } else {
                    DialogUtils.showOpInfo(this, getString(R.string.on_save_exit_remind),
                            getString(R.string.confirm), getString(R.string.cancel), (text, objects) -> currentFinish());
                }
                break;
            case R.id.title_back:
                currentFinish();
                break;
            // initData returns true on every path, so saving with lines goes through
            // saveAdjustDetail as opType 1. With no lines it falls through to the warehouse check
            // and a header-only save, which then finishes the screen.
            case R.id.title_right: // 保存
                if (initData()) {
                    if (null != mStockAdjustVos && mStockAdjustVos.size() > 0) {
                        saveAdjustDetail((short) 1);
                        break;
                    }
                }
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                    //公司多机处理、保存的时候、必须先选中商店
                    if (StringUtils.isEmpty(shopId)) {
                        new ErrDialog(this, getString(R.string.please_select_warehouse_MSG)).show();
                        return;
                    }
                }
                saveAdjustBase(false);
                break;
        }
    }

    /**
     * Returns result 104 and reports through refreshFlag whether the caller's list needs
     * reloading.
     */
    private void currentFinish() {
        Intent intent = new Intent();
        intent.putExtra("refreshFlag", refreshFlag);
        this.setResult(104, intent);
        finish();
    }

    /**
     * Moves deleted lines back into the main list and empties the deleted list, but only for
     * industry kind 102. This way the save payload carries them with op type "del". It returns
     * true on every path, including null lists.
     */
    private boolean initData() {
        if (this.mStockAdjustVos != null && this.deteleDatasList != null) {
            if (this.deteleDatasList.size() == 0) {
                return true;
            } else {
                if (isShangChao) {
                    this.mStockAdjustVos.addAll(this.deteleDatasList);
                    this.deteleDatasList.clear();
                }
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * Checks the raw 200-line limit, then either saves the header first or opens the goods picker
     * directly. In the header-first case, saveAdjustBase opens the same picker itself after it
     * succeeds.
     */
    private void addGoods() {
        if (null != mStockAdjustVos) {
            if (mStockAdjustVos.size() >= 200) {
                new ErrDialog(this, LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101
                        ? getString(R.string.adjustment_style_exceed)
                        : getString(R.string.adjustment_goods_exceed)).show();
                return;
            }
        }

        // A new bill has no adjustCode until its header is saved. The first add therefore goes
        // through saveAdjustBase(true) and leaves firstAdd to be cleared there.
        if ("add".equals(adjustmentStatue) && firstAdd) {
            //第一次添加要先基本数据
            saveAdjustBase(true);
        } else {
            Intent intent;
            // Industry kind 102 opens the batch picker limited to stock goods of the chosen
            // warehouse, and its reply arrives as result 200. Other kinds open the style detail
            // screen with the bill context, and its reply arrives as results 101 or 304.
            if (isShangChao) {
                intent = new Intent(this, SelectGoodsListBatchActivity.class);
                intent.putExtra("isStockGoods", true);// 只显示库存商品
                intent.putExtra("getStockFlg", true);// 只获取商店的商品
                intent.putExtra("warehouseId", shopId);
                intent.putExtra("flag", true);
                startActivityForResult(intent, 100);
            } else {
                intent = new Intent(this, StockAdjustmentStyleDetailActivity.class);
                intent.putExtra("adjustTime", sendEndTime);
                intent.putExtra("modifyStatusOnly", (short) 0);
                intent.putExtra("adjustCode", adjustCode);
                intent.putExtra("orderType", "adjust");
                intent.putExtra("operateType", "add");
                intent.putExtra("shopId", shopId);
                intent.putExtra("styleCode", "");
                intent.putExtra("adjustReasonId", "");
                intent.putExtra("adjustReason", "");
                intent.putExtra("billStatus", billStatus);
                intent.putExtra("lastVer", lastver);
                // Passes the count of lines that are not deleted so that the detail screen can
                // apply its own 200-item check.
                intent.putExtra("styleSize", checkSize());// 分别进行判断品类数量是否大于200
                if (shopType != null) {
                    intent.putExtra("shopType", shopType);
                } else if ((AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop())) {
                    intent.putExtra("shopType", (short) 1);
                } else {
                    intent.putExtra("shopType", (short) 2);
                }
                this.startActivityForResult(intent, 100);
            }
        }
    }

    // 查询调整单
    private void findAdjustmentById() {
        // Loads the bill by adjustCode and replaces the whole line list. It then copies the bill
        // state into the fields and sets which fields are editable and which buttons show for that
        // state.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_STOCK_ADJUST_DETAIL);
        parameter.setParam("adjustCode", adjustCode);
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, StockAdjustDetailListBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                StockAdjustDetailListBo stockAdjustDetailListBo = (StockAdjustDetailListBo) result;
                if (null != stockAdjustDetailListBo) {
                    if (null != stockAdjustDetailListBo.getStockAdjustDetailVoList()) {
                        // Server lines are marked "edit" so that they can be told apart from new
                        // "add" lines and removed as "del" instead of "add_del".
                        mStockAdjustVos.clear();
                        mStockAdjustVos.addAll(stockAdjustDetailListBo.getStockAdjustDetailVoList());
                        for (int i = 0; i < mStockAdjustVos.size(); i++) {
                            mStockAdjustVos.get(i).setOperateType("edit");
                        }
                        if (isShangChao) {
                            StockAdjustVo loadedVo = stockAdjustDetailListBo.getStockAdjustVo();
                            // Because && binds tighter than ||, lines become editable for status
                            // 1, or for status 2 when the check permission is held.
                            if (null != loadedVo && (loadedVo.getBillStatus().shortValue() == 1 ||
                                    loadedVo.getBillStatus().shortValue() == 2 &&
                                            CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK"))) {
                                storeOrderGoodsAdapter.setmIsText(false);
                            }
                            storeOrderGoodsAdapter.notifyDataSetChanged();
                        } else {
                            stockAdjustAdapter.notifyDataSetChanged();
                        }
                        setSumCount();
                    }

                    // The handling-record row appears only when the server returned at least one
                    // log entry.
                    billsOpLogVoList = stockAdjustDetailListBo.getBillsOpLogVoList();

                    if (null != billsOpLogVoList && billsOpLogVoList.size() > 0) {
                        adjustmentRecodeList.setVisibility(View.VISIBLE);
                        adjustmentRecodeLine.setVisibility(View.VISIBLE);
                    }

                    // These values feed later saves: billStatus drives button visibility, and
                    // adjustCode and lastver identify the bill and its version.
                    stockAdjustVo = stockAdjustDetailListBo.getStockAdjustVo();
                    if (null != stockAdjustVo) {
                        billStatus = stockAdjustVo.getBillStatus();
                        adjustCode = stockAdjustVo.getAdjustCode();
                        lastver = stockAdjustVo.getLastVer();
                        sendEndTime = stockAdjustVo.getCreateTime();
                        collect_view.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                        stockInNo_tx.setText(adjustCode);
                        setTitleText(adjustCode == null ? "" : adjustCode);

                        adjustmentStateTv.setVisibility(View.VISIBLE);
                        adjustmentStateLine.setVisibility(View.VISIBLE);

                        adjustmentStateTv.initData(getState(stockAdjustVo.getBillStatus()), "");

                        String name = stockAdjustVo.getShopName();
                        if (null != name && name.length() > 12) {
                            name = name.substring(0, 12) + "...";
                        }
                        shopNameTv.setText(name);
                        TextView shopNmaeTitle = findViewById(R.id.shop_name_title_tx);
                        // shopType 2 labels the row as a warehouse and shopType 1 as a store. Any
                        // other value, including null, hides the shop row.
                        shopType = stockAdjustVo.getShopType();
                        if (null != shopType && shopType.intValue() == 2) {
                            shopNmaeTitle.setText(getString(R.string.warehouse));
                        } else if (null != shopType && shopType.intValue() == 1) {
                            shopNmaeTitle.setText(getString(R.string.store));
                        } else {
                            shop.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                        }
                        shopId = stockAdjustVo.getShopId();

                        // The bill's createTime is used as the adjust date and time. When it is
                        // missing, both fields are blanked, and saves then keep the previous
                        // sendEndTime.
                        if (stockAdjustVo.getCreateTime() != null) {
                            date.initData(DateUtil.timeToStrYMD_EN(stockAdjustVo.getCreateTime()), DateUtil.timeToStrYMD_EN(stockAdjustVo.getCreateTime()));
                            time.initData(DateUtil.timeToStrHM_EN(stockAdjustVo.getCreateTime()), DateUtil.timeToStrHM_EN(stockAdjustVo.getCreateTime()));
                        } else {
                            date.initData("", "");
                            time.initData("", "");
                        }

                        // The memo is filled only when it is empty, so a reload after result 304
                        // does not overwrite text the user typed.
                        if (StringUtils.isEmpty(memo.getLblVal().getText().toString())) {
                            memo.initData(stockAdjustVo.getMemo());
                        }
                        // Any status other than 1 locks date, time and memo and hides the add row.
                        // Passing a null listener to initLabel stops the date and time rows from
                        // opening their dialogs.
                        if (stockAdjustVo.getBillStatus().shortValue() != 1) {// 非未提交的时候不允许修改
                            date.initLabel(getString(R.string.adjust_date), "", null);
                            date.getLblVal().setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            date.getImg().setVisibility(View.GONE);
                            time.initLabel(getString(R.string.adjust_time), "", null);
                            time.getLblVal().setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            time.getImg().setVisibility(View.GONE);
                            memo.getLblVal().setEnabled(false);
                            memo.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            if (StringUtils.isEmpty(stockAdjustVo.getMemo())) {
                                memo.getLblVal().setHint("");
                            }

                            add_layout.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            showBackbtn();
                            // A status-2 bill viewed with the check permission reopens the add row
                            // and save mode, so the checker can still change goods before
                            // confirming.
                            if (stockAdjustVo.getBillStatus().shortValue() == 2
                                    && CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                                if (isShangChao) {
                                    show_type_rl.setVisibility(View.VISIBLE);
                                    show_type_line.setVisibility(View.VISIBLE);
                                } else {
                                    show_type_rl.setVisibility(View.GONE);
                                    show_type_line.setVisibility(View.GONE);
                                }
                                add_layout.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                change2saveMode();
                            }
                        } else {
                            // An unsubmitted bill keeps editing open and offers delete.
                            if (isShangChao) {
                                show_type_rl.setVisibility(View.VISIBLE);
                                show_type_line.setVisibility(View.VISIBLE);
                            } else {
                                show_type_rl.setVisibility(View.GONE);
                                show_type_line.setVisibility(View.GONE);
                            }
                            add_layout.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            del.setVisibility(View.VISIBLE);
                        }
                        // For entity model 1, confirm needs lines, status 1 and the check
                        // permission. For other models, status 1 shows submit when there are
                        // lines, and status 2 with the permission shows refuse and decides on
                        // confirm.
                        if (RetailApplication.getEntityModel() == 1) {
                            if (mStockAdjustVos.size() > 0 && stockAdjustVo.getBillStatus().shortValue() == 1
                                    && CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                                confirm.setVisibility(View.VISIBLE);
                            } else {
                                confirm.setVisibility(View.GONE);
                            }
                        } else {
                            if (stockAdjustVo.getBillStatus().shortValue() == 1) {
                                if (mStockAdjustVos.size() > 0) {
                                    up.setVisibility(View.VISIBLE);
                                } else {
                                    up.setVisibility(View.GONE);
                                }
                            } else if (stockAdjustVo.getBillStatus().shortValue() == 2
                                    && CommonUtils.getPermission("ACTION_STOCK_ADJUST_CHECK")) {
                                refuse.setVisibility(View.VISIBLE);
                                if (mStockAdjustVos.size() > 0) {
                                    if (isShangChao) {
                                        // For industry kind 102, confirm is shown only after
                                        // checkGoods in probe mode (opType 4) reports that not all
                                        // goods were deleted. Other kinds show confirm straight
                                        // away.
                                        checkGoods((short) 4);
                                    } else {
                                        setConfirmVisible();
                                    }
                                } else {
                                    confirm.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            // Failure callbacks here and in the other requests are empty, so a failed request
            // leaves the screen and fields as they were.
            @Override
            public void onFail(Exception ex) {
            }

        });
        asyncHttpPost1.execute();
    }

    /**
     * Places confirm beside refuse with 30-pixel top margins and a 30-pixel gap to the right of
     * confirm. The casts require both buttons to sit in a LinearLayout.
     */
    private void setConfirmVisible() {
        confirm.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams confirmLayout = (LinearLayout.LayoutParams) confirm.getLayoutParams();
        confirmLayout.setMargins(0, 30, 30, 0);
        confirm.setLayoutParams(confirmLayout);
        LinearLayout.LayoutParams refuseLayout = (LinearLayout.LayoutParams) refuse.getLayoutParams();
        refuseLayout.setMargins(0, 30, 0, 0);
        refuse.setLayoutParams(refuseLayout);

    }

    /**
     * Saves only the bill header: shop, adjust time, memo, code, shop type and version. isAdd is
     * true only when called from addGoods for the first add of a new bill. That path keeps the
     * screen open and opens the picker, and the other path finishes.
     */
    private void saveAdjustBase(final boolean isAdd) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_STOCK_ADJUST_SAVE);
        parameter.setParam("shopId", shopId);
        // The date text, a space and the time text are parsed as "yyyy-MM-dd HH:mm". For example,
        // a date followed by "09:30" becomes that minute in local time. An empty date keeps the
        // previous sendEndTime, and a parse failure sends null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (!StringUtils.isEmpty(date.getLblVal().getText().toString())) {
            try {
                sendEndTime = sdf.parse(date.getLblVal().getText().toString().concat(" ").concat(time.getLblVal().getText().toString())).getTime();
            } catch (ParseException e) {
                sendEndTime = null;
            }
        }
        parameter.setParam("adjustTime", sendEndTime);
        parameter.setParam("memo", memo.getLblVal().getText().toString());
        parameter.setParam("adjustCode", adjustCode);


        if (shopType != null) {
            parameter.setParam("shopType", shopType);
        } else if ((AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop())) {
            parameter.setParam("shopType", (short) 1);
        } else {
            parameter.setParam("shopType", (short) 2);
        }
        parameter.setParam("lastver", lastver);
        // A token is made only when none is pending. It is CommonUtils.MD5 of the organization id
        // (entity model 2 without a shop) or the shop id, followed by the current milliseconds. A
        // failed call keeps it, so a retry resends the same value.
        if (StringUtils.isEmpty(token)) {
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {

                token = CommonUtils.MD5(RetailApplication.getOrganizationVo().getId() + String.valueOf(System.currentTimeMillis()));
            } else {
                token = CommonUtils.MD5(RetailApplication.getShopVo().getShopId() + String.valueOf(System.currentTimeMillis()));
            }
        }
        parameter.setParam("token", token);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, AdjustSaveBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The token is cleared on any success, so the next save creates a fresh one.
                token = null;
                AdjustSaveBo adjustSaveBo = (AdjustSaveBo) result;
                if (null != adjustSaveBo) {
                    // The code, adjust shop id and version from the reply are needed by the detail
                    // save, checkGoods and the next header save.
                    adjustCode = adjustSaveBo.getAdjustCode();
                    adjustShopId = adjustSaveBo.getAdjustShopId();
                    lastver = adjustSaveBo.getLastver();
                    // The first header save of a new bill switches the screen to "edit", locks the
                    // shop and shows the new code. It then opens the same picker that addGoods
                    // would have opened.
                    if ("add".equals(adjustmentStatue) && isAdd) {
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
                        if (isShangChao) {
                            show_type_rl.setVisibility(View.VISIBLE);
                            show_type_line.setVisibility(View.VISIBLE);
                        } else {
                            show_type_rl.setVisibility(View.GONE);
                            show_type_line.setVisibility(View.GONE);
                        }
                        confirm.setVisibility(View.GONE);
                        up.setVisibility(View.GONE);
                        del.setVisibility(View.VISIBLE);

                        billsOpLogVoList = adjustSaveBo.getBillsOpLogVoList();
                        if (null != billsOpLogVoList && billsOpLogVoList.size() > 0) {
                            adjustmentRecodeList.setVisibility(View.VISIBLE);
                            adjustmentRecodeLine.setVisibility(View.VISIBLE);
                        }
                        // The goods adapter becomes editable here because the bill now exists with
                        // status 1.
                        if (isShangChao) {
                            storeOrderGoodsAdapter.setmIsText(false);

                            Intent intent = new Intent(StockAdjustmentAddActivity.this, SelectGoodsListBatchActivity.class);
                            intent.putExtra("isStockGoods", true);// 只显示库存商品
                            intent.putExtra("getStockFlg", true);// 只获取商店的商品
                            intent.putExtra("flag", true);
                            intent.putExtra("warehouseId", shopId);
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(StockAdjustmentAddActivity.this, StockAdjustmentStyleDetailActivity.class);
                            intent.putExtra("adjustTime", sendEndTime);
                            intent.putExtra("modifyStatusOnly", (short) 0);
                            intent.putExtra("adjustCode", adjustCode);
                            intent.putExtra("orderType", "adjust");
                            intent.putExtra("operateType", "add");
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("billStatus", billStatus);
                            intent.putExtra("lastVer", lastver);
                            if (shopType != null) {
                                intent.putExtra("shopType", shopType);
                            } else if ((AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop())) {
                                intent.putExtra("shopType", (short) 1);
                            } else {
                                intent.putExtra("shopType", (short) 2);
                            }
                            startActivityForResult(intent, 100);
                        }
                    } else {
                        // A header-only save finishes the screen. Callers that launched in "add"
                        // mode get result 104 to refresh. Others get result 101 with the operator
                        // name, staff id, time and state 1.
                        Intent intent = new Intent();
                        if ("add".equals(getIntent().getStringExtra("adjustmentStatue"))) {
                            intent.putExtra("refreshFlag", true);
                            setResult(104, intent);
                        } else {
                            intent.putExtra("name", RetailApplication.getMUserInfo().getName() + "  (工号: " + RetailApplication.getMUserInfo().getStaffId() + ")");
                            intent.putExtra("date", sendEndTime);
                            intent.putExtra("state", 1);
                            setResult(101, intent);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        asyncHttpPost2.execute();
    }

    /**
     * Checks every line before anything is sent. A null or invalid adjust quantity or stock after
     * adjustment stops at the first failing line with a dialog and no request. The hard-coded
     * message tells the user the limit is six integer digits and three decimals.
     */
    private void saveAdjustDetail(final short opType) {
        if (null != mStockAdjustVos) {
            for (int i = 0; i < mStockAdjustVos.size(); i++) {
                StockAdjustDetailVo stockAdjustDetailVo = mStockAdjustVos.get(i);
                BigDecimal totalStore = stockAdjustDetailVo.getTotalStore();
                BigDecimal adjustStore = stockAdjustDetailVo.getAdjustStore();
                if (null == adjustStore) {
                    new ErrDialog(StockAdjustmentAddActivity.this, getResources().getString(
                            R.string.please_print_success_number_MSG)).show();
                    return;
                }
                if (!CheckUtils.checkNumber(adjustStore.toString())) {
                    new ErrDialog(StockAdjustmentAddActivity.this, getResources().getString(
                            R.string.adjust_goods_number_msg)).show();
                    return;
                }
                if (null == totalStore) {
                    new ErrDialog(StockAdjustmentAddActivity.this, getResources().getString(
                            R.string.please_print_success_number_MSG)).show();
                    return;
                }
                if (!CheckUtils.checkNumber(totalStore.toString())) {
                    new ErrDialog(StockAdjustmentAddActivity.this, "调整后库存数整数位不能超过6位、小数位不能超过3位，请重新输入!")
                            .show();
                    return;
                }
            }
        }

        // For industry kind 102, submit (2) and confirm (3) first ask the server whether any goods
        // were deleted. Save (1) and refuse (4) post directly.
        if (RetailApplication.getIndustryKind() == 102 && (opType == 2 || opType == 3)) {
            checkGoods(opType);
        } else {
            operaterAdjustGoods(opType);
        }
    }

    /**
     * Posts the full line list for a deleted-goods check. A null code lets the operation proceed.
     * MS_MSI_000004 means all goods are deleted and blocks it. MS_MSI_000005 means some goods are
     * deleted and asks before proceeding. Other codes do nothing.
     */
    private void checkGoods(final short opType) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_STOCK_ADJUST_CHECK_GOODS);

        // Gson turns the list into a JSON array string, which is then parsed into a JSONArray for
        // the request. If parsing fails, the parameter is sent as null.
        try {
            Gson gson = new Gson();
            String eso = gson.toJson(mStockAdjustVos);
            JSONArray jsonArray2 = new JSONArray(eso);
            parameter.setParam("stockAdjustDetailList", jsonArray2);
        } catch (JSONException e) {
            parameter.setParam("stockAdjustDetailList", null);
        }

        parameter.setParam("adjustShopId", adjustShopId);
        if (stockAdjustVo != null) {
            parameter.setParam("shopOrOrgId", stockAdjustVo.getShopOrOrgId());
        }
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, LogisticsCheckGoodsBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LogisticsCheckGoodsBo logisticsCheckGoodsBo = (LogisticsCheckGoodsBo) result;
                // opType 4 here is the probe started while loading a status-2 bill, not a refuse
                // action. It only decides whether confirm shows, which it does for every code
                // except MS_MSI_000004.
                if (opType == 4) {// 拒绝
                    if (!"MS_MSI_000004".equals(logisticsCheckGoodsBo.getCode())) {
                        setConfirmVisible();
                    }
                } else {
                    if (logisticsCheckGoodsBo.getCode() == null) {
                        operaterAdjustGoods(opType);
                    } else if ("MS_MSI_000004".equals(logisticsCheckGoodsBo.getCode())) {
                        if (opType == 2) {
                            new ErrDialog(StockAdjustmentAddActivity.this, "所有商品已被删除,无法提交!").show();
                        } else {
                            new ErrDialog(StockAdjustmentAddActivity.this, "所有商品已被删除,无法确认调整!").show();
                        }
                    } else if ("MS_MSI_000005".equals(logisticsCheckGoodsBo.getCode())) {
                        // The operation goes ahead only if the user presses the confirm button.
                        // Dismissing the dialog drops it.
                        ComfirmDialog comfirmDlg;
                        if (opType == 2) {
                            comfirmDlg = new ComfirmDialog(StockAdjustmentAddActivity.this, "存在商品已被删除,操作将对这部分商品无效,确认提交吗?");
                        } else {
                            comfirmDlg = new ComfirmDialog(StockAdjustmentAddActivity.this, "存在商品已被删除,操作将对这部分商品无效,确认调整吗?");
                        }
                        comfirmDlg.show();
                        comfirmDlg.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                comfirmDlg.dismiss();
                                operaterAdjustGoods(opType);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
            }

        });
        asyncHttpPost2.execute();
    }

    /**
     * Posts the lines and header with an op type: 1 save, 2 submit, 3 confirm, 4 refuse. An empty
     * list shows a "please select goods" error and no request is sent.
     */
    private void operaterAdjustGoods(final short opType) {
        if (null != mStockAdjustVos && mStockAdjustVos.size() > 0) {
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.SELECT_STOCK_ADJUST_SAVE_DETAIL);
            parameter.setParam("adjustCode", adjustCode);
            parameter.setParam("opType", opType);

            // modifyStatusOnly is sent as 1 for every non-102 kind. For kind 102 it is 1 only for
            // refuse. For example, a kind-102 submit sends 0 and a kind-102 refuse sends 1.
            if (isShangChao) {
                parameter.setParam("modifyStatusOnly",
                        opType == 4 ? (short) 1 : (short) 0);
            } else {
                parameter.setParam("modifyStatusOnly", (short) 1);
            }
            parameter.setParam("lastver", lastver);
            // The adjust time is reparsed right before posting, with the same rules as the header
            // save.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (!StringUtils.isEmpty(date.getLblVal().getText().toString())) {
                try {
                    sendEndTime = sdf.parse(date.getLblVal().getText().toString().concat(" ").concat(time.getLblVal().getText().toString()))
                            .getTime();
                } catch (ParseException e) {
                    sendEndTime = null;
                }
            }
            parameter.setParam("adjustTime", sendEndTime);
            parameter.setParam("memo", memo.getLblVal().getText().toString());

            try {
                Gson gson = new Gson();
                String eso = gson.toJson(mStockAdjustVos);
                JSONArray jsonArray2 = new JSONArray(eso);
                parameter.setParam("stockAdjustDetailList", jsonArray2);
            } catch (JSONException e) {
                parameter.setParam("stockAdjustDetailList", null);
            }
            parameter.setParam("adjustShopId", adjustShopId);
            if (stockAdjustVo != null) {
                parameter.setParam("shopOrOrgId", stockAdjustVo.getShopOrOrgId());
            }

            if (shopType != null) {
                parameter.setParam("shopType", shopType);
            } else if ((AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop())) {
                parameter.setParam("shopType", (short) 1);
            } else {
                parameter.setParam("shopType", (short) 2);
            }
            // Uses the same lazy token rule as the header save, so a resubmit after a failed call
            // sends the same token.
            if (StringUtils.isEmpty(token)) {
                if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {

                    token = CommonUtils.MD5(RetailApplication.getOrganizationVo().getId() + String.valueOf(System.currentTimeMillis()));
                } else {
                    token = CommonUtils.MD5(RetailApplication.getShopVo().getShopId() + String.valueOf(System.currentTimeMillis()));
                }
            }
            parameter.setParam("token", token);
            asyncHttpPost3 = new AsyncHttpPost(this, parameter, ReturnNotMsgBo.class, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    // A non-null reply finishes the screen. A null reply clears the token so that
                    // the next attempt creates a new one, and the screen stays open.
                    ReturnNotMsgBo returnNotMsgBo = (ReturnNotMsgBo) result;
                    if (null != returnNotMsgBo) {
                        Intent intent = new Intent();
                        // Callers launched in "add" mode get result 104 with refreshFlag. Others
                        // get result 101 with the time, plus the operator name for save and
                        // submit, plus the new state for every op type except save.
                        if ("add"
                                .equals(getIntent().getStringExtra("adjustmentStatue"))) {
                            intent.putExtra("refreshFlag", refreshFlag);
                            setResult(104, intent);
                        } else {
                            if (opType == 1 || opType == 2) {
                                intent.putExtra("name", RetailApplication.getMUserInfo().getName() + "  (工号: "
                                        + RetailApplication.getMUserInfo().getStaffId() + ")");
                            }
                            intent.putExtra("date", sendEndTime);
                            if (opType != 1) {
                                intent.putExtra("state", opType);
                            }
                            setResult(101, intent);
                        }
                        finish();
                    } else {
                        token = null;
                    }
                }

                @Override
                public void onFail(Exception ex) {
                }
            });
            asyncHttpPost3.execute();
        } else {
            new ErrDialog(StockAdjustmentAddActivity.this, getResources().getString(
                    R.string.please_select_adjust_goods_MSG)).show();
        }
    }

    /**
     * Deletes the bill by adjustCode with a request token. On a non-null reply, it returns result
     * 101 with delete=true and closes the screen.
     */
    private void deleteAdjust() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_STOCK_ADJUST_DELETE);
        parameter.setParam("adjustCode", adjustCode);
        if (StringUtils.isEmpty(token)) {
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {

                token = CommonUtils.MD5(RetailApplication.getOrganizationVo().getId() + String.valueOf(System.currentTimeMillis()));
            } else {
                token = CommonUtils.MD5(RetailApplication.getShopVo().getShopId() + String.valueOf(System.currentTimeMillis()));
            }
        }
        parameter.setParam("token", token);
        asyncHttpPost4 = new AsyncHttpPost(this, parameter, ReturnNotMsgBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                token = null;
                ReturnNotMsgBo returnNotMsgBo = (ReturnNotMsgBo) result;
                if (null != returnNotMsgBo) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", true);
                    setResult(101, intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        asyncHttpPost4.execute();
    }

    /**
     * Cancels any request still held in the four request fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != asyncHttpPost1)
            asyncHttpPost1.cancel();
        if (null != asyncHttpPost2)
            asyncHttpPost2.cancel();
        if (null != asyncHttpPost3)
            asyncHttpPost3.cancel();
        if (null != asyncHttpPost4)
            asyncHttpPost4.cancel();
    }

    /**
     * The date dialog is built once. It is preset from the field text and its listeners are wired
     * only at creation, so later opens keep whatever the dialog last showed.
     */
    private void showDateDialog() {
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(this);
            mDateDialog.show();
            if (!date.getLblVal().getText().toString().equals("")) {
                mDateDialog.updateDays(date.getLblVal().getText().toString());
            }
            mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    date.changeData(mDateDialog.getCurrentData(), mDateDialog.getCurrentData());
                    mDateDialog.dismiss();
                }
            });
            mDateDialog.getTitle().setText(R.string.adjust_date);
            mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });
        } else {
            mDateDialog.show();
        }
    }

    /**
     * The time dialog is also built once and preset only at creation. Unlike the date dialog, its
     * title and both listeners are rebound on every open.
     */
    private void pushTime() {
        if (mTimeDialog == null) {
            mTimeDialog = new SelectTimeDialog(this, false);
            mTimeDialog.show();
            if (!time.getLblVal().getText().toString().equals("")) {
                mTimeDialog.updateDays(time.getLblVal().getText().toString());
            }
        } else {
            mTimeDialog.show();
        }
        mTimeDialog.getTitle().setText(getString(R.string.adjust_time));
        mTimeDialog.getTitle().setGravity(Gravity.CENTER);
        mTimeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeData (rather than initData) is used, which is the path whose change status
                // the title_left prompt reads.
                time.changeData(mTimeDialog.getCurrentTime(), mTimeDialog.getCurrentTime());
                mTimeDialog.dismiss();
            }
        });
        mTimeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
                mTimeDialog.closeOptionsMenu();
            }
        });
    }

    /**
     * Lets the user switch what the goods rows show, using the two entries in content. The dialog
     * is built lazily, preselects the current label and rebinds its listeners each time it opens.
     */
    private void showDialog() {
        if (null == dialog) {
            List<String> jsonString = new ArrayList<>();
            jsonString.clear();

            jsonString.addAll(Arrays.asList(content));
            dialog = new CommonSelectTypeDialog(StockAdjustmentAddActivity.this, jsonString);
        }

        dialog.show();

        dialog.updateType(show_type.getText().toString());
        dialog.getTitle().setText(getString(R.string.exhibition_content));
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes when the same choice is picked again. For industry kind 102, the
                // adapter's after-adjust mode follows whether the choice equals the
                // adjust_after_store string.
                if (!show_type.getText().toString().equals(dialog.getCurrentData())) {
                    if (isShangChao) {
                        if (getString(R.string.adjust_after_store).equals(dialog.getCurrentData())) {
                            storeOrderGoodsAdapter.setAfterAdjust(true);
                        } else {
                            storeOrderGoodsAdapter.setAfterAdjust(false);
                        }
                        storeOrderGoodsAdapter.notifyDataSetChanged();
                    }
                    show_type.setText(dialog.getCurrentData());
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the style detail screen for the tapped line in edit mode with modifyStatusOnly 1. Its
     * reply comes back as request code 100.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and positions above the list size are the footer, so only real
        // lines open a detail. For example, tapping position 1 opens mStockAdjustVos index 0.
        if (position == 0 || position > mStockAdjustVos.size())
            return;
        Intent intent = new Intent(this, StockAdjustmentStyleDetailActivity.class);
        StockAdjustDetailVo stockAdjustDetailVo = mStockAdjustVos.get(position - 1);
        intent.putExtra("adjustTime", sendEndTime);
        intent.putExtra("modifyStatusOnly", (short) 1);
        if (stockAdjustVo != null) {
            intent.putExtra("adjustCode", stockAdjustVo.getAdjustCode());
        }
        intent.putExtra("orderType", "adjust");
        intent.putExtra("operateType", "edit");
        intent.putExtra("shopId", shopId);
        intent.putExtra("billStatus", billStatus);
        intent.putExtra("styleCode", stockAdjustDetailVo.getStyleCode());
        intent.putExtra("adjustReasonId", stockAdjustDetailVo.getAdjustReasonId());
        intent.putExtra("adjustReason", stockAdjustDetailVo.getAdjustReason());
        intent.putExtra("lastVer", lastver);
        if (shopType != null) {
            intent.putExtra("shopType", shopType);
        } else if ((AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop())) {
            intent.putExtra("shopType", (short) 1);
        } else {
            intent.putExtra("shopType", (short) 2);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Routes taps on the header's date, time and handling-record rows. The record screen receives
     * the log list loaded or returned by the server.
     */
    @Override
    public void onItemListClick(ItemEditList lv) {
        switch (lv.getId()) {
            case R.id.date:
                showDateDialog();
                break;
            case R.id.time:
                pushTime();
                break;
            case R.id.adjustment_recode_list:
                Intent intent = new Intent(this, StockAdjustmentHandleRecordActivity.class);
                intent.putExtra("billsOpLogVoList", (Serializable) billsOpLogVoList);
                startActivity(intent);
                break;
        }
    }

    /**
     * Also called back by the goods adapter when a quantity changes. The line count is the raw
     * list size, and the sum adds every line's adjust quantity. For example, quantities 1, 2.5 and
     * -1 show as 3 lines and 2.5.
     */
    @Override
    public void setSumCount() {
        BigDecimal sumCount = BigDecimal.ZERO;
        for (int i = 0; i < mStockAdjustVos.size(); i++) {
            StockAdjustDetailVo detailVo = mStockAdjustVos.get(i);
            if (null != detailVo) {
                sumCount = sumCount.add(detailVo.getAdjustStore());
            }
        }
        changePriceNumber(mStockAdjustVos.size(), sumCount);
    }

    /**
     * Writes the line count and the quantity sum, the sum using the "#0.###" format of
     * formatNmuber2.
     */
    public void changePriceNumber(int size, BigDecimal mStoreGoodsSumNumber) {
        total_num.setText(String.valueOf(size));
        mGoodsTotalSum.setText(String.valueOf(formatNmuber2.format(mStoreGoodsSumNumber)));
    }

    /**
     * Maps the bill status to its Chinese label: 1 not submitted, 2 awaiting confirmation, 3
     * adjusted, 4 refused. Any other value gives an empty string.
     */
    private String getState(short billStatus) {
        String type = "";
        switch (billStatus) {
            case 1:
                type = "未提交";
                break;
            case 2:
                type = "待确认";
                break;
            case 3:
                type = "已调整";
                break;
            case 4:
                type = "已拒绝";
                break;
        }
        return type;
    }
}
