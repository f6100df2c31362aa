/*
 * Shows a single counted-service card either as a new entry to be filled in and saved, or as a
 * read-only detail that can be deleted, with the chosen mode and card taken from the launching
 * intent. onCreate loads the card into the fields and, in edit mode, fetches its goods from the
 * server, then sets up the widgets for the mode and wires the title-bar buttons. Goods picked in a
 * separate selection screen are merged into the shared goodsList without duplicate goods ids, and
 * the list view is rebuilt from it. Saving validates the fields, then posts the name, price,
 * expiry, refund settings and goodsList as one JSON object.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.PopFromBottomDialog;
import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.data.AccountGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCardDetailActivity extends TitleActivity implements AccountGoodsAdapter.DeleteAccountGoodsInterface, PopFromBottomDialog.OnItemClickListener, OnControlListener, IWidgetCallBack {

    /**
     * Value of the "mode" intent extra that selects the read-only detail layout; any other value,
     * including the default 0 when the extra is absent, gives add mode.
     */
    private int EDIT = 1;
    @BindView(R.id.account_card_name_tx)
    WidgetEditTextView accountCardNameTx;
    @BindView(R.id.account_card_price_tx)
    WidgetEditNumberView accountCardPriceTx;
    @BindView(R.id.account_card_effectivedays_tx)
    WidgetEditNumberView accountCardEffectivedaysTx;

    //限制20个商品
    @BindView(R.id.accountcard_goods_listview)
    ListView accountcardGoodsListview;
    @BindView(R.id.accountcard_goods_delete)
    TextView accountcardGoodsDelete;
    //是否允许退款
    @BindView(R.id.can_return_swtich_btn)
    WidgetSwichBtn canReturnSwtichBtn;
    //允许退款时间
    @BindView(R.id.return_days)
    WidgetEditNumberView returnDays;
    @BindView(R.id.rl_add_goods)
    RelativeLayout rlAddGoods;

    private int mode;
    private AccountCardVo accountCardVo;
    /**
     * Goods shown in the list and sent on save; created in setViewProperty, appended to by the
     * server load and by merged selections, and shrunk by row deletion.
     */
    private List<AccountGoodsVo> goodsList;
    private PopFromBottomDialog popFromBottomDialog;
    private AccessorService accessorService;
    private String mShopId;
    private WidgetKeyBordView widgetKeyBordView;
    private ViewGroup maincontent;
    private AccountGoodsAdapter accountGoodsAdapter;
    /**
     * Old text given to the refund switch in add mode, so the switch starts from the same "1"
     * value that initData writes for a card whose isReturn is 1.
     */
    private String OPEN = "1";

    private List<String> goodIds;
    /**
     * Kept in step with the visibility of returnDays: each switch callback flips both together.
     */
    private boolean isReturn = false;
    /**
     * Holds the latest selection returned by the goods picker; convertGoodsVo trims it in place to
     * the goods not already present.
     */
    private ArrayList<GoodsVo> goodsVos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_card_detail_layout);
        ButterKnife.bind(this);

        // Both extras are optional; without a card object the fields stay empty and neither the
        // goods fetch nor deletion does anything.
        if (getIntent().getExtras() != null) {
            mode = getIntent().getExtras().getInt("mode");
            if (getIntent().getExtras().getSerializable("accountcardvo") != null) {
                accountCardVo = (AccountCardVo) getIntent().getExtras().getSerializable("accountcardvo");
            }
        }
        // initData fills the fields from the card and, in edit mode, starts the goods request
        // before initView applies the mode-specific widget setup.
        initData();
        initView();

        initEvent();
    }


    @Override
    public void onItemCallBack(INameItem selectedItem, String key) {

    }

    private void initView() {
        setViewProperty();

        // The adapter built in setViewProperty also receives mode == EDIT, so the row behaviour
        // follows the same flag as the layout chosen here.
        if (mode == EDIT) {
            editMode();
        } else {
            addMode();
        }

    }


    private void setViewProperty() {
        // Name accepts plain text up to 50 characters, price a decimal up to 9 characters, and
        // both day counts up to 3 digits, so at most 999 days.
        accountCardNameTx.setInputTypeAndLength(InputType.TYPE_CLASS_TEXT, 50);
        accountCardNameTx.setDigitsAndNum(false);

        accountCardPriceTx.setIconRightImage(false);
        accountCardPriceTx.setInputTypeAndLength(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);

        accountCardEffectivedaysTx.setInputTypeAndLength(InputType.TYPE_CLASS_NUMBER, 3);
        returnDays.setInputTypeAndLength(InputType.TYPE_CLASS_NUMBER, 3);

        goodsList = new ArrayList<>();
        accountGoodsAdapter = new AccountGoodsAdapter(this, goodsList, this, mode == EDIT);
        accountcardGoodsListview.setAdapter(accountGoodsAdapter);

    }

    private void addMode() {
        setTitleRes(R.string.add_account_card);
        // Presumably turns the right title button into the save action that initEvent wires to
        // checkBeforeSave.
        change2saveMode();

        accountCardNameTx.setOnClickListener(this);
        accountCardNameTx.setOnControlListener(this);

        accountCardPriceTx.setOnClickListener(this);
        accountCardPriceTx.setOnControlListener(this);

        accountCardEffectivedaysTx.setOnClickListener(this);
        accountCardEffectivedaysTx.setOnControlListener(this);
        accountCardEffectivedaysTx.setIconRightImage(true);

        canReturnSwtichBtn.setOnClickListener(this);
        canReturnSwtichBtn.setOnControlListener(this);
        // Resets the switch's change flag, so the preset value does not by itself make isChanged
        // report an edit on back.
        canReturnSwtichBtn.updateChanged(false);
        canReturnSwtichBtn.setOldText(OPEN);

        returnDays.setVisibility(View.VISIBLE);
        returnDays.setOnClickListener(this);
        returnDays.setOnControlListener(this);

        rlAddGoods.setVisibility(View.VISIBLE);
    }

    private void editMode() {
        setTitleRes(R.string.account_card_detail);
        showBackbtn();

        // Name and switch are set to a display-only state, while the numeric fields have both
        // typing and clicks disabled, so no keyboard can open in this mode.
        accountCardNameTx.setInputTypeShow(8);
        accountCardNameTx.setOnClickListener(null);

        accountCardPriceTx.setInputDisable();
        accountCardPriceTx.setOnClickDisable();

        accountCardEffectivedaysTx.setInputDisable();
        accountCardEffectivedaysTx.setOnClickDisable();
        accountCardEffectivedaysTx.setIconRightImage(false);

        canReturnSwtichBtn.setInputTypeShow(8);
        canReturnSwtichBtn.setIsClickable(false);
        canReturnSwtichBtn.setOnClickListener(null);


        returnDays.setOnClickDisable();
        returnDays.getTxtContent().setHintTextColor(getResources().getColor(R.color.standard_middle_gray));
        returnDays.setIconRightImage(false);

        rlAddGoods.setVisibility(View.GONE);

        // Only edit mode reveals the card delete button and hides the add-goods row, so cards can
        // be deleted but never have goods added once saved.
        accountcardGoodsDelete.setVisibility(View.VISIBLE);


    }


    private void initEvent() {
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save runs only when every check in checkBeforeSave passes; each failing check
                // has already shown its own error dialog.
                if (checkBeforeSave())
                    save();
            }
        });
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved onto the back button before isChanged is consulted, taking it
                // away from any input field that was being edited.
                mLeft.setFocusable(true);
                mLeft.setFocusableInTouchMode(true);
                mLeft.requestFocus();
                mLeft.requestFocusFromTouch();

                if (mode == EDIT) {
                    finish();
                } else {
                    // The confirm callback finishes whatever operate value it receives, so the
                    // prompt only informs the user before leaving.
                    if (isChanged()) {
                        DialogUtils.showOpInfo(AccountCardDetailActivity.this, getString(R.string.function_data_changed), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String operate, Object... paramArgs) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }
        });

        rlAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refuses to open the picker once 20 goods are listed; the picker is also told the
                // current count through AccountGoodsSize.
                if (goodsList != null && goodsList.size() >= 20) {
                    new ErrDialog(AccountCardDetailActivity.this, getString(R.string.error_account_goods_num_limit), 1).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.goodsmanager.SelectGoodsListBatchActivity");
                intent.putExtra("warehouseId", mShopId);
                intent.putExtra("flag", true);
                intent.putExtra("fromAccountGoods", true);
                intent.putExtra("AccountGoodsSize", goodsList.size());
                // Request code 100 is the one onActivityResult matches to read the picked goods
                // back.
                startActivityForResult(intent, 100);
            }
        });
        accountcardGoodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AccountCardDetailActivity.this, "Member_ByTimeService_Del");
                showDeleteDialog();
            }
        });
    }

    private void showDeleteDialog() {
        if (accountCardVo == null) {
            return;
        }
        // The dialog's item callbacks arrive in onItemClick, which deletes the card on
        // tv_dialog_item.
        popFromBottomDialog = new PopFromBottomDialog(this, String.format(getString(R.string.account_card_delete_confirm_message), accountCardVo.getAccountCardName()));

        popFromBottomDialog.setOnItemClickListener(this);
        popFromBottomDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // goodsVos and goodIds are replaced only when their extras are present; otherwise the
        // values from the previous pick are kept.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            if (data.getSerializableExtra("goodsListBatch") != null) {
                goodsVos = (ArrayList<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            }
            if (data.getSerializableExtra("goodsIdListBatch") != null) {
                goodIds = (ArrayList<String>) data.getSerializableExtra("goodsIdListBatch");
            }
            if (goodsVos == null) {
                return;
            }
            // This limit applies to the returned selection on its own; the combined list is
            // checked again by checkBeforeSave before saving.
            if (goodsVos != null && goodsVos.size() > 20) {
                new ErrDialog(AccountCardDetailActivity.this, getString(R.string.error_account_goods_num_limit), 1).show();
                return;
            }
            convertGoodsVo(goodsVos);
            loadFinish();
        }

    }

    @Override
    public void onItemClick(int itemId) {
        if (itemId == R.id.tv_dialog_item) {
            deleteAccountCard();
        } else if (itemId == R.id.tv_dialog_item_delete) {

        }
        // Runs for every item id, so the dialog closes whether or not deletion was requested.
        popFromBottomDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.account_card_price_tx:
                // Price uses keyboard input type 1 with the comma flag on and 9 characters; both
                // day fields use type 2, no comma and 3 characters, matching the limits in
                // setViewProperty.
                showNumberKeyBord(getString(R.string.name), accountCardPriceTx.getOnNewText(), 1, true, 9);
                break;
            case R.id.account_card_effectivedays_tx:
                showNumberKeyBord(getString(R.string.account_effective_days), accountCardEffectivedaysTx.getOnNewText(), 2, false, 3);
                break;
            case R.id.return_days:
                showNumberKeyBord(getString(R.string.after_recharge_return_days), returnDays.getOnNewText(), 2, false, 3);
                break;
            default:
                break;
        }
    }

    private void initData() {

        // Chain and single-shop accounts take the shop id, all others the organization id; the
        // value is passed as warehouseId to the goods picker.
        if (AccountTypeUtils.isChainShop() || AccountTypeUtils.isSingleShop()) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
        }
        if (accountCardVo != null) {
            accountCardNameTx.setOldText(accountCardVo.getAccountCardName());
            if (accountCardVo.getPrice() != null) {
                accountCardPriceTx.setOldText(accountCardVo.getPrice().toString());
            }
            if (accountCardVo.getExpiryDate() != null) {
                // An expiry of -1 or lower is shown as the no-expiry text, while any non-negative
                // value, including 0, is shown as a number of days.
                if (accountCardVo.getExpiryDate() > -1) {
                    accountCardEffectivedaysTx.setOldText(String.valueOf(accountCardVo.getExpiryDate()));
                } else {
                    accountCardEffectivedaysTx.setOldText(getString(R.string.edit_text_nonedate));
                }
            }
            isReturn = accountCardVo.getIsReturn() == 1;
            canReturnSwtichBtn.setOldText(isReturn ? "1" : "0");

            // A return-days value below zero leaves the field empty, which save later turns back
            // into -1.
            if (accountCardVo.getReturnDays() != null && accountCardVo.getReturnDays() > -1) {
                returnDays.setOldText(String.valueOf(accountCardVo.getReturnDays()));
            }
            if (!isReturn) {
                returnDays.setVisibility(View.GONE);
            }


            // Clearing the change flags after loading means only later edits make isChanged true;
            // the values written above count as the originals.
            accountCardNameTx.updateChanged(false);
            accountCardPriceTx.updateChanged(false);
            accountCardEffectivedaysTx.updateChanged(false);
            canReturnSwtichBtn.updateChanged(false);
            returnDays.updateChanged(false);
        }

        if (mode == EDIT) {
            getAccountGoodsList();
        }
    }

    /**
     * Posts the card id to the goods-list endpoint and appends every returned item to goodsList,
     * then rebuilds the list view.
     */
    private void getAccountGoodsList() {
        if (accountCardVo == null) {
            return;
        }
        accessorService = new AccessorService(this);
        Map<String, String> params = new HashMap();
        params.put("accountCardId", accountCardVo.getID());

        RequstModel<Map<String, String>> requestModel = new RequstModel<>(params);
        requestModel.setUrl(Constants.SHOP_ACOUNT_GOODS_LIST);
        accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this, AccountGoodsResult.class, true) {
            @Override
            public void failure(String status, int method) {
                // On this status the same request is issued again with no retry limit;
                // CANCEL_REQUSET stops the client, and any other status shows an error unless the
                // activity is finishing.
                if ("CS_MSG_000019".equals(status)) {
                    getAccountGoodsList();
                } else if ("CANCEL_REQUSET".equals(status)) {
                    AccountCardDetailActivity.this.accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    // A method of 1 selects the three-argument ErrDialog form; any other method
                    // uses the two-argument form.
                    if (method == 1) {
                        new ErrDialog(AccountCardDetailActivity.this, status, method).show();
                    } else {
                        new ErrDialog(AccountCardDetailActivity.this, status).show();
                    }
                }
            }

            @Override
            public void success(Object o) {
                if (o == null) {
                    return;
                }
                // Skips updating views of an activity that is already closing.
                if (isFinishing()) {
                    return;
                }
                AccountGoodsResult result = (AccountGoodsResult) o;
                if (result == null) {
                    return;
                }
                if (result.getGoodsList() != null) {
                    goodsList.addAll(result.getGoodsList());
                }
                loadFinish();
            }

        });
    }

    /**
     * A fresh adapter is set on every reload instead of reusing the old one, and the list height
     * is recomputed afterwards so it measures the new rows.
     */
    private void loadFinish() {
        accountGoodsAdapter = new AccountGoodsAdapter(this, goodsList, this, mode == EDIT);
        accountcardGoodsListview.setAdapter(accountGoodsAdapter);
        accountGoodsAdapter.notifyDataSetChanged();

        CommonUtils.setListViewHeightBasedOnChildren(accountcardGoodsListview);
    }


    /**
     * Merges a picker selection into goodsList by goods id. Example: goodsList holds ids A and B
     * and the selection is A and C, so retList keeps only C, goodsVos is refilled with C, and one
     * new row for C with a consume time of 1 is appended. Existing rows whose goods id is null
     * never match and so never block a pick.
     */
    private void convertGoodsVo(ArrayList<GoodsVo> goodsVos) {
        List<GoodsVo> retList = new ArrayList<>();
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        // With an empty list every picked item is taken as it is, including any repeats inside the
        // selection itself.
        if (goodsList.size() == 0) {
            retList.addAll(goodsVos);
        } else {
            for (GoodsVo goodsVo : goodsVos) {
                boolean existFlag = false;
                for (AccountGoodsVo accountGoodsVo : goodsList) {
                    if (accountGoodsVo.getGoodsId() != null && accountGoodsVo.getGoodsId().equals(goodsVo.getGoodsId())) {
                        existFlag = true;
                    }
                }
                if (!existFlag) {
                    retList.add(goodsVo);
                }

            }
        }
        // The caller's list is cleared and refilled in place, so after this call the goodsVos
        // field holds only the newly added goods.
        if (goodsVos != null) {
            goodsVos.clear();
            goodsVos.addAll(retList);
        }
        for (GoodsVo goodsVo : goodsVos) {
            AccountGoodsVo accountGoodsVo = new AccountGoodsVo();
            accountGoodsVo.setGoodsId(goodsVo.getGoodsId());
            accountGoodsVo.setGoodsName(goodsVo.getGoodsName());
            accountGoodsVo.setBarCode(goodsVo.getBarCode());
            // Each newly added goods starts with a consume time of 1.
            accountGoodsVo.setConsumeTime(1);
            goodsList.add(accountGoodsVo);
        }
    }


    /**
     * Posts the card id to the delete endpoint; the activity closes only on success, and failures
     * follow the same status handling as the goods fetch.
     */
    private void deleteAccountCard() {
        if (accountCardVo == null) {
            return;
        }
        accessorService = new AccessorService(this);
        Map<String, String> params = new HashMap();
        params.put("id", accountCardVo.getID());

        RequstModel<Map<String, String>> requstModel = new RequstModel<>(params);
        requstModel.setUrl(Constants.DELATE_ACOUNT_CARD);

        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, BaseRemoteBo.class, true) {
            @Override
            public void failure(String status, int method) {
                if ("CS_MSG_000019".equals(status)) {
                    deleteAccountCard();
                } else if ("CANCEL_REQUSET".equals(status)) {
                    AccountCardDetailActivity.this.accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    if (method == 1) {
                        new ErrDialog(AccountCardDetailActivity.this, status, method).show();
                    } else {
                        new ErrDialog(AccountCardDetailActivity.this, status).show();
                    }
                }
            }

            @Override
            public void success(Object o) {
                finish();
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure: name present, price present, numeric,
     * accepted by CheckUtils.isPrice, then between 1 and 20 goods; the day fields are not checked
     * here.
     */
    private boolean checkBeforeSave() {
        if (StringUtils.isEmpty(accountCardNameTx.getOnNewText())) {
            new ErrDialog(this, "请输入计次服务名称！", 1).show();
            return false;
        }
        if (StringUtils.isEmpty(accountCardPriceTx.getOnNewText())) {
            new ErrDialog(this, "请输入销售价格！", 1).show();
            return false;
        }

        if (!NumberUtils.isNumber(accountCardPriceTx.getOnNewText())) {
            new ErrDialog(this, "销售价格不是数字！", 1).show();
            return false;
        }

        if (!CheckUtils.isPrice(accountCardPriceTx.getOnNewText())) {
            new ErrDialog(this, getString(R.string.invalid_price_condition_number_is_false), 1).show();
            return false;
        }

        if (goodsList == null || goodsList.size() == 0) {
            new ErrDialog(this, "请先添加计次商品！", 1).show();
            return false;
        }
        if (goodsList != null && goodsList.size() > 20) {
            new ErrDialog(this, getString(R.string.error_account_goods_num_limit), 1).show();
            return false;
        }
        return true;
    }

    private void save() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap();

        Map<String, Object> paramInfo = new HashMap();
        paramInfo.put("accountCardName", accountCardNameTx.getOnNewText());
        paramInfo.put("price", accountCardPriceTx.getOnNewText());

        // An empty effective-days field is sent as -1, the same value initData treats as no
        // expiry.
        if (StringUtils.isEmpty(accountCardEffectivedaysTx.getOnNewText())) {
            paramInfo.put("expiryDate", -1);
        } else {
            paramInfo.put("expiryDate", accountCardEffectivedaysTx.getOnNewText());
        }

        // isReturn is taken from whether returnDays is visible, which onControlEditCallBack ties
        // to the switch state.
        if (returnDays.getVisibility() == View.VISIBLE) {
            paramInfo.put("isReturn", 1);
        } else {
            paramInfo.put("isReturn", 0);
        }

        // returnDays is sent even when isReturn is 0, as -1 when the field is empty.
        if (!StringUtils.isEmpty(returnDays.getOnNewText()))
            paramInfo.put("returnDays", returnDays.getOnNewText());
        else {
            paramInfo.put("returnDays", -1);
        }

        paramInfo.put("accountGoodsList", goodsList);

        JSONObject jsonObject;
        try {
            // serializeNulls keeps null-valued entries, including null fields inside the goods
            // rows, as explicit JSON nulls; the result travels as a JSONObject under the
            // accountCardVo key.
            jsonObject = new JSONObject(new GsonBuilder().serializeNulls().create().toJson(paramInfo));
            params.put("accountCardVo", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same failure handling as the other requests, with a resend of the whole save on the
        // retry status; success closes the activity.
        accessorService.serverResponseObjectPost(Constants.ACOUNT_CARD_SAVE, params, new ServerResponseHandler(this, BaseRemoteBo.class, true) {
            @Override
            public void failure(String status, int method) {
                if ("CS_MSG_000019".equals(status)) {
                    save();
                } else if ("CANCEL_REQUSET".equals(status)) {
                    AccountCardDetailActivity.this.accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    if (method == 1) {
                        new ErrDialog(AccountCardDetailActivity.this, status, method).show();
                    } else {
                        new ErrDialog(AccountCardDetailActivity.this, status).show();
                    }
                }
            }

            @Override
            public void success(Object o) {
                finish();
            }
        });

    }


    public void showNumberKeyBord(String title, String oldText, int inputTegerOrDecimal, boolean allowComma, int maxlength) {
        maincontent = (ViewGroup) findViewById(R.id.retail_main_layout);
        // The keyboard is built once and reused, so allowComma, maxlength and the input type from
        // the first call stay in force for later fields; only the title and old text change per
        // show.
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(this, this.getLayoutInflater(), maincontent,
                    this, allowComma, maxlength, title, -1);
            widgetKeyBordView.setInputType(inputTegerOrDecimal);
            widgetKeyBordView.setZeroAllow(true);
        }
        widgetKeyBordView.show(title, oldText);
    }


    @Override
    public void onControlEditCallBack(View v, Object oldValue, Object newValue, boolean onChangedResult) {
        // Only the refund switch is handled here: each callback flips isReturn and shows or hides
        // returnDays to match, whatever the reported values.
        if (v.getId() == R.id.can_return_swtich_btn) {
            isReturn = !isReturn;
            if (isReturn) {
                returnDays.setVisibility(View.VISIBLE);
            } else {
                returnDays.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDeleteGoodsDialog(final AccountGoodsVo goodsVo) {
        // Reuses the card delete message, formatted with the goods name, as the confirmation text.
        DialogUtils.showOpInfoCancel(this, getString(R.string.confirm), getString(R.string.cancel),
                String.format(getResources().getString(R.string.account_card_delete_confirm_message), goodsVo.getGoodsName()), new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String operate, Object... paramArgs) {
                        if (operate != null) {
                            // Confirm removes the row from goodsList and rebuilds the list; cancel
                            // and a null operate leave the list unchanged.
                            if (getString(R.string.confirm).equals(operate)) {
                                goodsList.remove(goodsVo);
                                loadFinish();
                            } else if (getString(R.string.cancel).equals(operate)) {
                            }
                        }
                    }
                }
        );
    }


}
