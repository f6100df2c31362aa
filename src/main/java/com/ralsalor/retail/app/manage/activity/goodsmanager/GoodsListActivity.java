/*
 * Shows the goods of one shop, optionally narrowed to a category, in a pull-to-refresh list where
 * the user ticks goods and then applies a batch action from a bottom popup menu. Loading is paged
 * by createTime: a pull-down resets it to null so the next response replaces the rows, while a
 * pull-up sends the last returned value and appends. Selection lives in each GoodsVo's selected
 * flag, and getIds turns it into the id list every action uses. Delete and shelf-status changes
 * post to the server with a reusable token, while sale, code export and balance settings open
 * other activities for result. The latest requests are kept in fields so onDestroy can cancel
 * them.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.adapter.GoodsListAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.MicroShopStatusBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsListActivity extends GoodsManagerBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private GoodsListAdapter adapter;

    private PullToRefreshListView goodsListView;

    /**
     * Every loaded GoodsVo, in display order; the adapter is built on this list and each callback
     * that changes it notifies the adapter afterwards.
     */
    private ArrayList<GoodsVo> goods = new ArrayList<GoodsVo>();

    /**
     * Each field keeps the latest request of one kind for cancelling in onDestroy; the status
     * lookup and the delete both reuse asyncHttpPost, shelf changes use asyncHttpPost1 and list
     * loading uses asyncHttpPost3.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost1;
    private AsyncHttpPost asyncHttpPost2;
    private AsyncHttpPost asyncHttpPost3;

    /**
     * Paging cursor taken from the last list response; null means the next load starts over and
     * clears the current rows first.
     */
    private Long createTime = null;

    /**
     * The balance setting action is refused while this equals -1; it starts at 0.
     */
    private Integer goodsType = 0;

    /**
     * MD5 request token built on the first shelf-status or delete call and reused for later calls
     * until a successful delete sets it back to null.
     */
    private String token;

    private AllShopVo currentShop;

    private String categoryId;

    private int isTakeStock;

    private PopupWindow popupWindow;

    private final static int SALESETTING_REQUEST_CODE = 1;

    private final static int EXPORT_CODE = 2;

    private final static int BALANCE_CODE = 3;

    /**
     * Shop or organization id used by the status, shelf and delete requests, while loading and the
     * settings screens use currentShop's id instead.
     */
    private String id;

    /**
     * Batch menu layout, inflated on the first menu open and kept for the popup and the status
     * callback.
     */
    private View view;

    private String entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager_list);
        setTitleText(getString(R.string.CHOOSE_GOODS));

        currentShop = (AllShopVo)getIntent().getSerializableExtra("shop");
        categoryId = getIntent().getStringExtra("categoryId");
        isTakeStock = getIntent().getIntExtra("IS_TAKE_STOCK", 0);
        // Entity model 1 uses the logged-in shop; model 2 uses the shop when one exists and
        // otherwise the organization; any other model uses the organization id.
        if (RetailApplication.getEntityModel() != 1) {
            if (RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() != null) {
                id = RetailApplication.getShopVo().getShopId();
            } else {
                id = RetailApplication.getOrganizationVo().getId();
            }
        } else {
            id = RetailApplication.getShopVo().getShopId();
        }
        entityId = RetailApplication.getMBrandEntityId();
        goodsListView = (PullToRefreshListView)findViewById(R.id.goodsList);
        goodsListView.getRefreshableView().setFooterDividersEnabled(false);
        adapter = new GoodsListAdapter(this, goods);
        addFooter(goodsListView.getRefreshableView(), true);
        goodsListView.setAdapter(adapter);
        goodsListView.setOnItemClickListener(this);
        // BOTH enables pull-down to reload from the first page and pull-up to load the next page.
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        initPullToRefreshText(goodsListView);

        goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GoodsListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clearing the cursor makes the success callback drop the old rows before adding
                // the new first page.
                createTime = null;
                getMoreData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(GoodsListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // createTime is left as returned by the last response, so this request continues
                // after the rows already loaded.
                getMoreData();
            }

        });
        goodsListView.setRefreshing();

        findViewById(R.id.not).setOnClickListener(this);
        findViewById(R.id.all).setOnClickListener(this);

        switchToEditMode();
        setCancel();

        findViewById(R.id.title_right).setOnClickListener(this);
        setRightBtn(com.cyterel.lib.R.drawable.yes, getString(R.string.OPT));

    }

    /**
     * Requests one page of goods for currentShop, starting after createTime. With a category,
     * searchType 2 plus categoryId is sent; without one, searchType 1 is sent and categoryFlg goes
     * out as null.
     */
    private void getMoreData() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("shopId", currentShop.getShopId());
        parameter.setParam("createTime", createTime);
        parameter.setUrl(Constants.GOODS_LIST_URL);
        parameter.setParam("categoryFlg", categoryId);

        if (categoryId != null) {
            parameter.setParam("searchType", 2);
            parameter.setParam("categoryId", categoryId);
        } else {
            parameter.setParam("searchType", 1);
        }

        asyncHttpPost3 = new AsyncHttpPost(this, parameter, GoodsSearchBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // A null cursor marks a fresh load, so existing rows are discarded here
                        // rather than when the pull starts.
                        if (createTime == null) {
                            goods.clear();
                        }

                        GoodsSearchBo bo = (GoodsSearchBo)data;
                        // Search status 2 or 3 adds no rows, but the cursor is still replaced by
                        // the response's createTime below.
                        if (bo.getSearchStatus() != 2 && bo.getSearchStatus() != 3
                                && bo.getGoodsVoList() != null) {
                            goods.addAll(bo.getGoodsVoList());
                        }
                        createTime = bo.getCreateTime();

                        adapter.notifyDataSetChanged();

                        // The refresh indicator is ended in both callbacks, so the pull finishes
                        // whether the request succeeds or fails.
                        goodsListView.onRefreshComplete();

                    }

                    @Override
                    public void onFail(Exception e) {
                        goodsListView.onRefreshComplete();
                    }

                });
        asyncHttpPost3.execute();

    }

    /**
     * Sets the selected flag on every loaded item, including rows not on screen, then redraws the
     * list.
     */
    private void selectAll(boolean flag) {
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setSelected(flag);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not:
                selectAll(false);
                break;
            case R.id.all:
                selectAll(true);
                break;

            case R.id.title_right:
                // The menu opens only when at least one item is ticked; with none, a toast is
                // shown and nothing else happens.
                if (getIds().size() == 0) {
                    ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.CHOOSE));
                    return;
                }
                if (view == null) {
                    view = LayoutInflater.from(this).inflate(R.layout.batch_menu, null);
                }
                // Listeners are attached on every open; since the view is reused, repeating this
                // only replaces the same listeners.
                view.findViewById(R.id.delete).setOnClickListener(this);
                view.findViewById(R.id.setting).setOnClickListener(this);
                view.findViewById(R.id.cancel).setOnClickListener(this);
                view.findViewById(R.id.export).setOnClickListener(this);
                view.findViewById(R.id.shelves).setOnClickListener(this);
                view.findViewById(R.id.undercarriage).setOnClickListener(this);
                view.findViewById(R.id.balancesetting).setOnClickListener(this);
                // The microprice link is hidden before the status request runs, so it stays hidden
                // while the request is pending.
                view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                getStatus();
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                }

                popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                // Dims the activity window to half opacity while the menu shows; the dismiss
                // listener below restores it to 1.0.
                final WindowManager.LayoutParams pwLlp = getWindow().getAttributes();
                pwLlp.alpha = 0.5f;
                getWindow().setAttributes(pwLlp);

                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A fully transparent background is set alongside outside touch so that tapping
                // outside the popup closes it.
                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(dw);
                // 监听popupWindow消失
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams pwLlp = getWindow().getAttributes();
                        pwLlp.alpha = 1.0f;
                        getWindow().setAttributes(pwLlp);
                    }
                });
                popupWindow.showAtLocation((View) findViewById(R.id.root),
                        Gravity.BOTTOM, 0, 0);

                break;

            case R.id.setting:
                // Each privileged action checks its permission key first and shows the
                // MC_MSG_000005 error dialog when it is missing.
                if (!CommonUtils.getPermission("ACTION_MARKET_SET")) {
                    ErrDialog errDialog = new ErrDialog(GoodsListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                    errDialog.show();
                    return;
                }
                List<String> goodsIdArray = getIds();
                if (goodsIdArray.size() == 0) {
                    ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.CHOOSE_SOMETHING));
                    return;
                }
                // Sends the full goods list together with the selected ids and the shop id; the
                // result arrives in onActivityResult under SALESETTING_REQUEST_CODE.
                startActivityForResult(
                        new Intent(GoodsListActivity.this, SaleSettingActivity.class).putExtra(
                                "goods", goods)
                                .putExtra("goodsIdArray", (ArrayList<String>)goodsIdArray).putExtra(
                                        "shopId", currentShop.getShopId()),
                        SALESETTING_REQUEST_CODE);
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.export:
                ArrayList<String> codeGoodsIdArray = (ArrayList<String>)getIds();
                if (codeGoodsIdArray.size() == 0) {
                    ToastUtil.showShortToast(GoodsListActivity.this, getResources().getString(
                            R.string.CHOOSE_SOMETHING));
                    return;
                }
                startActivityForResult(
                        new Intent(GoodsListActivity.this, GoodsCodeExportActivity.class).putExtra(
                                "goodsIdArray", codeGoodsIdArray).putExtra("shopId",
                                currentShop.getShopId()), EXPORT_CODE);
                break;
            case R.id.balancesetting:
                ArrayList<String> balanceGoodsIdArray = (ArrayList<String>)getIds();
                // The goodsType check runs before the empty-selection check, so with -1 the user
                // gets please_input_again even when nothing is ticked.
                if (goodsType == -1) {
                    ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.please_input_again));
                    return;
                }
                if (balanceGoodsIdArray.size() == 0) {
                    ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.CHOOSE_SOMETHING));
                    return;
                }
                startActivityForResult(
                        new Intent(GoodsListActivity.this, BalanceGoodsSettingActivity.class).putExtra(
                                "goodsIdArray", balanceGoodsIdArray).putExtra("shopId",
                                currentShop.getShopId()), BALANCE_CODE);
                break;
            case R.id.delete:
                // Deletion goes through a confirmation dialog first; the request itself is built
                // in delete.
                if (!CommonUtils.getPermission("ACTION_GOODS_DELETE")) {
                    ErrDialog errDialog = new ErrDialog(GoodsListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                    errDialog.show();
                    return;
                } else {
                    isDeleteGoods();
                }
                break;
            case R.id.shelves:
                if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
                    ErrDialog errDialog = new ErrDialog(GoodsListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                    errDialog.show();
                    return;
                } else {
                    // Status 1 and 2 select the goods_list_put and goods_list_down success
                    // messages respectively in setPutDownGoodsList.
                    setPutDownGoodsList(1);
                }
                break;
            case R.id.undercarriage:
                if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
                    ErrDialog errDialog = new ErrDialog(GoodsListActivity.this,
                            getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
                    errDialog.show();
                    return;
                } else {
                    setPutDownGoodsList(2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server for the micro shop status of id and entityId; every branch of the success
     * callback, and the failure callback, sets microprice_link to GONE.
     */
    private void getStatus() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICRO_SHOP_STATUTS);
        parameter.setParam("shopId", id);
        parameter.setParam("entityId", entityId);
        asyncHttpPost = new AsyncHttpPost(GoodsListActivity.this, parameter,
                MicroShopStatusBo.class, true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        MicroShopStatusBo bo = (MicroShopStatusBo)data;
                        if (bo != null) {
                            if (bo.getStatus() != null && bo.getStatus() == 2) {
                                if (RetailApplication.getEntityModel() == 2
                                        && RetailApplication.getOrganizationVo() != null
                                        && RetailApplication.getOrganizationVo().getParentId()
                                                .equals("0")) {
                                    view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                                } else {
                                    view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                                }
                            } else {
                                view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                            }
                        } else {
                            view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Posts the ticked goods ids with a status value for shop id, after a permission check and a
     * non-empty selection check.
     */
    private void setPutDownGoodsList(int status) {
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
            ErrDialog errDialog = new ErrDialog(GoodsListActivity.this,
                    getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
            errDialog.show();
            return;
        } else {
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.SET_UP_DOWN_STATUS);
            parameter.setParam("shopId", id);
            parameter.setParam("status", status);
            List<String> ids = getIds();
            if (ids.size() == 0) {
                ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.CHOOSE));
                return;
            }
            try {
                // Gson writes the ids as a JSON string that is parsed back into a JSONArray, so
                // ids a and b go out as ["a","b"]; on a parse error nothing is sent.
                parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(ids)));
            } catch (JSONException e) {
                return;
            }
            // When no token is held, it is the MD5 of an id joined with the current time in
            // milliseconds; the organization id is used only when the model is 2 and there is no
            // shop, otherwise the shop id.
            token = StringUtils.isEmpty(token) ? com.ralsalor.retail.member.common.CommonUtils.MD5((RetailApplication
                    .getEntityModel() != 2 || RetailApplication.getShopVo() != null ? RetailApplication
                    .getShopVo().getShopId() : RetailApplication.getOrganizationVo().getId())
                    + String.valueOf(System.currentTimeMillis()))
                    : token;
            parameter.setParam("token", token);
            asyncHttpPost1 = new AsyncHttpPost(this, parameter, BaseRemoteBo.class,
                    new AsyncHttpPost.RequestCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            // Only non-null data shows the success message and closes the menu;
                            // the loaded rows are not changed or reloaded here.
                            if (data != null) {
                                String msg = "";
                                if (status == 1) {
                                    msg = getResources().getString(R.string.goods_list_put);
                                } else if (status == 2) {
                                    msg = getResources().getString(R.string.goods_list_down);
                                }
                                new ErrDialog(GoodsListActivity.this, msg, 1).show();
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            new ErrDialog(GoodsListActivity.this, getResources().getString(
                                    R.string.net_error)).show();
                        }
                    });
            asyncHttpPost1.execute();
        }

    }

    private static final int BACK_CODE = 100;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the sale settings, balance settings or BACK_CODE screen resets the
        // adapter and closes the batch menu.
        if (resultCode == RESULT_OK && requestCode == SALESETTING_REQUEST_CODE) {
            adapter.reset();
            popupWindow.dismiss();
        } else if (resultCode == RESULT_OK && requestCode == BALANCE_CODE) {
            adapter.reset();
            popupWindow.dismiss();
        } else if (resultCode == RESULT_OK && requestCode == BACK_CODE) {
            adapter.reset();
            popupWindow.dismiss();
        }
    }

    /**
     * Shows a confirm and cancel dialog; delete runs from the confirm callback.
     */
    private void isDeleteGoods() {
        DialogUtils.showOpInfo(GoodsListActivity.this,
                getString(R.string.DELETEP_FOR_MANY_GOODS), getString(R.string.confirm),
                getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String alertType, Object... params) {
                        delete();
                    }

                });
    }

    private void delete() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.DELETE_URL);
        // The selected ids are captured here and used both for the request and for isDelete when
        // the response arrives, so ticks changed meanwhile do not affect which rows are removed.
        final List<String> ids = getIds();
        if (ids.size() == 0) {
            ToastUtil.showShortToast(GoodsListActivity.this, getString(R.string.CHOOSE));
            return;
        }
        // A JSONException is printed and the request still goes out.
        try {
            parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(ids)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setParam("shopId", id);

        token = StringUtils.isEmpty(token) ? com.ralsalor.retail.member.common.CommonUtils.MD5((RetailApplication
                .getEntityModel() != 2 || RetailApplication.getShopVo() != null ? RetailApplication
                .getShopVo().getShopId() : RetailApplication.getOrganizationVo().getId())
                + String.valueOf(System.currentTimeMillis()))
                : token;

        parameter.setParam("token", token);

        asyncHttpPost = new AsyncHttpPost(GoodsListActivity.this, parameter, BaseRemoteBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        new ErrDialog(GoodsListActivity.this, getString(R.string.DELETE_SUCCESS),
                                1).show();
                        // Removes the deleted goods from the local list instead of reloading;
                        // Iterator.remove avoids a ConcurrentModificationException while looping.
                        Iterator<GoodsVo> it = goods.iterator();
                        while (it.hasNext()) {
                            if (isDelete(it.next())) {
                                it.remove();
                            }
                        }
                        // The adapter refresh is posted to the UI thread with the pruned list.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                adapter.refreshData(goods);
                            }
                        });
                        popupWindow.dismiss();
                        // The captured ids are cleared after use and the token is dropped, so the
                        // next shelf or delete call builds a new one.
                        if (ids != null) {
                            ids.clear();
                        }
                        token = null;
                    }

                    // Linear scan over the deleted ids, so pruning costs goods times ids
                    // comparisons.
                    private boolean isDelete(GoodsVo vo) {
                        for (String s : ids) {
                            if (s.equals(vo.getGoodsId())) {
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFail(Exception ex) {

                    }
                });
        asyncHttpPost.execute();

    }

    /**
     * Collects goodsId of every selected item in list order; returns an empty list when nothing is
     * ticked. A new ArrayList is built each time, which the callers' casts to ArrayList depend on.
     */
    private List<String> getIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isSelected()) {
                ids.add(goods.get(i).getGoodsId());

            }
        }
        return ids;

    }

    /**
     * Tapping anywhere on a row flips that row's checkbox view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.good_checkbox);
        checkBox.setChecked(!checkBox.isChecked());

    }

    /**
     * Back finishes the activity, then the key is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
