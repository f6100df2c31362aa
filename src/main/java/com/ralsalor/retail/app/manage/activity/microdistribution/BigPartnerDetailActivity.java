/*
 * Shows and edits one large partner's details. It reads the partner id from the intent, fetches
 * the record over HTTP, fills labelled form widgets with it, and posts the edited record back when
 * the user saves. Each editable widget reports edits to onItemIsChangeListener, which records them
 * in the isChange slots and switches the title bar between a plain back title and cancel/save
 * buttons. Saving validates with checkPageData, collects the form with getAllData and posts it.
 * When no partner id is known, HaveFriendTask first asks the server for the bound partner's id.
 * Freeze/activate and delete post their own requests and end the activity with result code 201528.
 * Two static flags, the account-info mode and the pending-edits flag, are shared by every instance
 * and steer widget setup and whether onResume reloads.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.app.fire.result.ActivePartnerResult;
import com.ralsalor.retail.app.fire.result.BigPartnerDetailResult;
import com.ralsalor.retail.app.fire.result.SaveBigPartnerResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DailyResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the edit listener for every form widget and as the click listener for the list-style
 * widgets, so one activity routes all field events through onItemIsChangeListener and
 * onItemListClick.
 */
public class BigPartnerDetailActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener {
    private ItemEditText mPartnerPhone;
    private ItemEditText credentialsNumber;
    private ItemEditText mPartnerUserName;
    private ItemEditText mPartnerRealName;
    private ItemEditList mPartnerSexy;
    private ItemEditList mPartnerCredentials;
    private ItemEditText mPartnerEmail;
    private ItemEditText mPartnerClassify;
    private ItemEditText weiShopName;
    private ItemEditList backMode;
    private ItemEditList backWays;
    private ItemEditText maxBrokerage;
    private ItemEditText regTime;
    private ItemEditText formalBalance;
    private ItemEditText tempBalance;
    private ItemEditList orgAshop;
    private ItemEditList characterSet;
    private ItemEditRadio bindShop;
    private ItemEditRadio openWeiShop;
    private TextView freezeBtn;
    private TextView deleteBtn;
    private TextView offLineManager;
    private TextView credentialsPic;
    private HaveFriendTask mHaveFriendTask;
    /**
     * True when the loaded record's status is 2. It picks the freeze button's label and colour in
     * initPage and the activeStatus sent by activePartnerTask.
     */
    private boolean isFreeze;
    /**
     * Read by HaveFriendTask after it finds the partner id. It tells the later save whether to
     * open the identity-picture page or to finish the activity.
     */
    private boolean goToPic;

    private Context mContext = this;
    /**
     * Static, so the value set by the most recent getIntentData is seen by every instance of this
     * activity.
     */
    private static Boolean isFromAccountInfo = false;// deleteBtn是否不可见
    /**
     * Static. Set when the user leaves for the off-line manager page with unsaved edits, so that
     * onResume skips the reload and keeps the edits. Cleared after a successful save, when the
     * picture page opens without edits, and in onDestroy.
     */
    private static Boolean ishavechange = false;// 是否有编辑未保存
    BigCompanionVo bigCompanionVo;
    private String titleName;
    private String accountInfo = "";
    /**
     * Label colour for fields whose editability depends on the mode. It stays grey in account-info
     * mode, and initLables switches it to blue otherwise.
     */
    private String color = "#666666";
    private Integer companionId;
    String userId;
    private Long userLastVer;
    private Integer lastVer;
    private Short sex;
    private Short identityType;
    /**
     * These defaults are replaced by the loaded record in initPage. They are sent unchanged in
     * getAllData, because the mode and way dialogs only change the displayed labels.
     */
    private Short rebatePattern = (short) 1;// 默认按销售额
    private Short rebateType = (short) 2;// 默认现金
    private boolean hasBidingShop;
    private boolean hasDistributionShop;
    private String bindingShopId;
    private String roleId;

    /**
     * One slot per editable field: 0 phone, 1 real name, 2 sex, 3 credential type, 4 credential
     * number, 5 email, 6 rebate mode, 7 rebate way, 8 max commission, 9 micro-shop name. Any true
     * slot means there are unsaved edits.
     */
    private boolean[] isChange = new boolean[10];
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return com.elnolin.retail.app.manage.R.layout.activity_big_partner_detail;
    }

    @Override
    public void getIntentData() {
        // companionId is set only when the extra is non-empty and at most 20 characters. Otherwise
        // it stays null, which later sends saves through HaveFriendTask to look up the id.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("companionId"))
                && getIntent().getStringExtra("companionId").length() <= 20) {
            companionId = Integer.valueOf(getIntent().getStringExtra("companionId"));
        }
        accountInfo = getIntent().getStringExtra("ACCOUNTINFO");
        // The mode flag is rewritten on every call. Any extra other than the exact string
        // "ACCOUNTINFO", including a missing one, selects the editable management mode.
        if(accountInfo != null && accountInfo.equals("ACCOUNTINFO")) {
            isFromAccountInfo = true;
        } else {
            isFromAccountInfo = false;
        }
    }

    /**
     * Sets labels, limits, listeners and focusability for each widget. onResume calls it again
     * whenever it reloads, so every run returns the widgets to their unloaded state before
     * initPage fills them. Fields driven by isFromAccountInfo get no cursor or focus in
     * account-info mode, so they can only be read there.
     */
    private void initLables() {
        if (!isFromAccountInfo) {
            color = "#0088cc";
        }
        // Each initLabel call takes a label, an initial value, a required flag and either an input
        // type or this activity as the list-click listener.
        mPartnerPhone.initLabel("手机号码", "", true, InputType.TYPE_CLASS_NUMBER);
        mPartnerPhone.setMaxLength(11);
        mPartnerPhone.setIsChangeListener(this);
        mPartnerUserName.initLabel("用户名", "", true, InputType.TYPE_CLASS_TEXT);
        mPartnerUserName.setMaxLength(50);
        mPartnerUserName.setIsChangeListener(this);
        // Username is always shown grey and unfocusable, so it cannot be edited in either mode.
        mPartnerUserName.setTextColor(Color.parseColor("#666666"));
        mPartnerUserName.getLblVal().setCursorVisible(false);
        mPartnerUserName.getLblVal().setFocusable(false);
        mPartnerUserName.getLblVal().setFocusableInTouchMode(false);
        mPartnerUserName.getEditText().setHint(getString(R.string.username_hint));
        mPartnerRealName.initLabel("姓名", "", true, InputType.TYPE_CLASS_TEXT);
        mPartnerRealName.setMaxLength(50);
        mPartnerRealName.setIsChangeListener(this);
        mPartnerRealName.setTextColor(Color.parseColor(color));
        mPartnerRealName.getLblVal().setCursorVisible(!isFromAccountInfo);
        mPartnerRealName.getLblVal().setFocusable(!isFromAccountInfo);
        mPartnerRealName.getLblVal().setFocusableInTouchMode(!isFromAccountInfo);
        mPartnerSexy.initLabel("性别", "", true, this);
        mPartnerSexy.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        mPartnerSexy.initData("请选择", "请选择");
        mPartnerSexy.setIsChangeListener(this);
        mPartnerCredentials.initLabel("证件类型", "", true, this);
        mPartnerCredentials.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        mPartnerCredentials.initData("请选择", "请选择");
        mPartnerCredentials.setIsChangeListener(this);
        credentialsNumber.initLabel("证件号码", "", true, InputType.TYPE_CLASS_TEXT);
        credentialsNumber.setMaxLength(18);
        credentialsNumber.setIsChangeListener(this);
        mPartnerEmail.initLabel("邮箱", "", false, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mPartnerEmail.setMaxLength(50);
        mPartnerEmail.setIsChangeListener(this);
        mPartnerEmail.getLblVal().setCursorVisible(true);
        mPartnerEmail.getLblVal().setFocusable(true);
        mPartnerEmail.getLblVal().setFocusableInTouchMode(true);
        mPartnerClassify.initLabel("伙伴类型", "", false, InputType.TYPE_CLASS_TEXT);
        mPartnerClassify.setIsChangeListener(this);
        mPartnerClassify.initData("大伙伴");
        mPartnerClassify.setTextColor(Color.parseColor("#666666"));
        mPartnerClassify.getLblVal().setCursorVisible(false);
        mPartnerClassify.getLblVal().setFocusable(false);
        mPartnerClassify.getLblVal().setFocusableInTouchMode(false);
        backMode.initLabel("返利模式", "", true, this);

        backMode.initData("按销售额", "按销售额");
        // The drop-down arrow is hidden first and shown again only in management mode, which
        // matches the early return for this field in onItemListClick.
        backMode.getImg().setVisibility(View.GONE);
        if (!isFromAccountInfo) {
            backMode.getImg().setVisibility(View.VISIBLE);
        }
        backMode.setTextColor(Color.parseColor(color));
        backMode.setIsChangeListener(this);
        backMode.getLblVal().setCursorVisible(!isFromAccountInfo);
        backMode.getLblVal().setFocusable(!isFromAccountInfo);
        backMode.getLblVal().setFocusableInTouchMode(!isFromAccountInfo);
        backWays.initLabel("返利方式", "", true, this);

        backWays.initData("现金", "现金");
        backWays.getImg().setVisibility(View.GONE);
        if (!isFromAccountInfo) {
            backWays.getImg().setVisibility(View.VISIBLE);
        }
        backWays.setTextColor(Color.parseColor(color));
        backWays.setIsChangeListener(this);
        backWays.getLblVal().setCursorVisible(!isFromAccountInfo);
        backWays.getLblVal().setFocusable(!isFromAccountInfo);
        backWays.getLblVal().setFocusableInTouchMode(!isFromAccountInfo);
        // Decimal numeric input, capped at six characters; for example "100.00" fits exactly.
        // checkPageData applies the tighter rules for range and decimal places.
        maxBrokerage.initLabel("最大佣金(%)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        maxBrokerage.setMaxLength(6);
        maxBrokerage.setTextColor(Color.parseColor(color));
        maxBrokerage.setIsChangeListener(this);
        maxBrokerage.getLblVal().setCursorVisible(!isFromAccountInfo);
        maxBrokerage.getLblVal().setFocusable(!isFromAccountInfo);
        maxBrokerage.getLblVal().setFocusableInTouchMode(!isFromAccountInfo);
        // Registration time and both balances are display-only. They are grey and unfocusable, and
        // initPage fills them from the record.
        regTime.initLabel("注册时间", "", false, InputType.TYPE_CLASS_TEXT);
        regTime.setIsChangeListener(this);
        regTime.initData("yyyy-MM-dd HH:mm(24小时制)");
        regTime.setTextColor(Color.parseColor("#666666"));
        regTime.getLblVal().setCursorVisible(false);
        regTime.getLblVal().setFocusable(false);
        regTime.getLblVal().setFocusableInTouchMode(false);
        formalBalance.initLabel("可提现金额(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        formalBalance.setIsChangeListener(this);
        formalBalance.initData("");
        formalBalance.setTextColor(Color.parseColor("#666666"));
        formalBalance.getLblVal().setCursorVisible(false);
        formalBalance.getLblVal().setFocusable(false);
        formalBalance.getLblVal().setFocusableInTouchMode(false);
        tempBalance.initLabel("待结算金额(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tempBalance.setIsChangeListener(this);
        tempBalance.initData("");
        tempBalance.setTextColor(Color.parseColor("#666666"));
        tempBalance.getLblVal().setCursorVisible(false);
        tempBalance.getLblVal().setFocusable(false);

        // 是否绑定机构/门店，不可操作
        bindShop.initLabel("绑定实体机构/门店", "", null);
        // Both switches are disabled, so the binding and micro-shop flags can only come from the
        // loaded record, never from the user.
        bindShop.getBtn().setEnabled(false);
        // 是否开通微店，不可操作
        openWeiShop.initLabel("开通微店", "", null);
        openWeiShop.getBtn().setEnabled(false);
        tempBalance.getLblVal().setFocusableInTouchMode(false);

        // 机构/门店(不可编辑) 光标禁用
        orgAshop.initLabel("机构/门店", "", true, this, InputType.TYPE_CLASS_TEXT);
        orgAshop.initData("请选择", "请选择");
        orgAshop.getImg().setVisibility(View.GONE);
        orgAshop.setIsChangeListener(this);
        orgAshop.setTextColor(Color.parseColor("#666666"));
        orgAshop.getLblVal().setCursorVisible(false);
        orgAshop.getLblVal().setFocusable(false);
        orgAshop.getLblVal().setFocusableInTouchMode(false);
        // 角色设定(不可编辑) 光标禁用
        characterSet.initLabel(Html.fromHtml(getString(com.elnolin.retail.app.manage.R.string.add_big_partner_tag_text_string)), "", true, this, InputType.TYPE_CLASS_TEXT);
        characterSet.setTextColor(Color.parseColor("#666666"));
        characterSet.getImg().setVisibility(View.GONE);
        characterSet.getLblVal().setCursorVisible(false);
        characterSet.getLblVal().setFocusable(false);
        characterSet.getLblVal().setFocusableInTouchMode(false);

        // 微店名称
        weiShopName.initLabel("微店名称", "", true, InputType.TYPE_CLASS_TEXT, false);
        weiShopName.setMaxLength(50);
        weiShopName.setIsChangeListener(this);
    }

    @Override
    public void findview() {
        bindShop = (ItemEditRadio) findViewById(com.elnolin.retail.app.manage.R.id.shop_bindding);
        openWeiShop = (ItemEditRadio) findViewById(com.elnolin.retail.app.manage.R.id.is_open_wei_shop);
        mPartnerPhone = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_phone);
        mPartnerUserName = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_user_name);
        mPartnerRealName = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_real_name);
        mPartnerSexy = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_sexy);
        mPartnerCredentials = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_classify);
        credentialsNumber = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_number);
        mPartnerEmail = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_email);
        mPartnerClassify = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_classify);
        credentialsPic = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_pic);
        backMode = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_back_mode);
        backWays = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_back_ways);
        maxBrokerage = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_max_commission);
        regTime = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_register_time);
        formalBalance = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_formal_balance);
        tempBalance = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_temp_balance);
        orgAshop = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_shop_choose);
        characterSet = (ItemEditList) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_character);
        weiShopName = (ItemEditText) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_weishop_name);
        offLineManager = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.big_partner_detail_offline_manager);
        freezeBtn = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.is_freeze_btn);
        deleteBtn = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.delete_btn);
        if (isFromAccountInfo) {
            freezeBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setText("删除");
            deleteBtn.setBackground(getResources().getDrawable(com.elnolin.retail.app.manage.R.drawable.shape_red_btn));
        }

    }

    /**
     * 有未保存的修改时标题栏显示取消/保存，否则显示返回标题
     */
    private void changeTitle(boolean change) {
        // With no pending edits the title reverts to the partner name. The right button is left as
        // before, so only the change branch wires up saving.
        if (!change) {
            setBackTitle(titleName);
        } else {
            setTitleLeft("取消", com.elnolin.retail.app.manage.R.drawable.cancle_xx);
            setTitleRight("保存", com.elnolin.retail.app.manage.R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The save click stops on the first failed check. With a known id it saves at
                    // once; with a null, -1 or 0 id it first runs HaveFriendTask, which calls the
                    // same save after it finds the id.
                    if (checkPageData()) {
                        goToPic = false;
                        if (companionId == null || companionId == -1 || companionId == 0) {
                            mHaveFriendTask  = new HaveFriendTask();
                            mHaveFriendTask.execute(new DailyRequestData[0]);
                        } else {
                            saveBigPartnerTask(goToPic);
                        }
                    }
                }
            });
        }
        // The left button finishes in both states. Choosing cancel therefore drops unsaved edits
        // without a prompt.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Centre and Enter key events are consumed in both directions before any view sees them.
        // The Enter key therefore never moves focus or triggers actions on this screen.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData() {
        // Clears all ten change slots, so the title starts in its plain state until a widget
        // reports an edit.
        for (int i = 0; i < 10; i++) {
            isChange[i] = false;
        }

    }

    @Override
    public void addListener() {
        freezeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unsaved edits get a confirmation first, because activePartnerTask finishes the
                // activity and the edits would be lost. Without edits the status change is sent at
                // once.
                if (isHaveChange(isChange)) {
                    ComfirmDialog comfirmDialog = new ComfirmDialog(mContext, "修改的伙伴信息还未保存，是否继续?");
                    comfirmDialog.setComfirmBtnText("继续");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activePartnerTask();
                        }
                    });
                } else {
                    activePartnerTask();
                }
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete always asks for confirmation. The prompt warns about unsaved edits if
                // there are any, and otherwise names the username being deleted.
                if (isHaveChange(isChange)) {
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(mContext, "修改的伙伴信息还未保存，是否继续?");
                    comfirmDialog.setComfirmBtnText("继续");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                            deletePartnerTask();
                        }
                    });
                } else {
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(mContext, "确认要删除[" + mPartnerUserName.getLblVal().getText().toString() + "]吗？");
                    comfirmDialog.setComfirmBtnText("确认");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                            deletePartnerTask();
                        }
                    });
                }
            }
        });

        credentialsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pending edits, the picture page is reached only after a validated save
                // succeeds, because goToPic=true makes the save callback open it. Without edits it
                // opens directly.
                if (isHaveChange(isChange)) {
                    // 有未保存的修改时先保存，保存成功后再跳转证件图片页
                    if (checkPageData()) {
                        goToPic = true;
                        if (companionId == null || companionId == -1 || companionId == 0) {
                            mHaveFriendTask = new HaveFriendTask();
                            mHaveFriendTask.execute(new DailyRequestData[0]);
                        } else {
                            saveBigPartnerTask(goToPic);
                        }
                    }
                } else {
                    ishavechange = false;
                    Intent intent = new Intent(BigPartnerDetailActivity.this, IdentityPicActivity.class);
                    intent.putExtra("companionId", companionId);
                    intent.putExtra("userId", userId);
                    intent.putExtra("ACCOUNTINFO", accountInfo);
                    startActivity(intent);
                }
            }
        });
        offLineManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the edits as pending, so that when this activity resumes, onResume does
                // not call initLables and getBigPartnerDetail, which would overwrite what the user
                // typed.
                if (isHaveChange(isChange)) {
                    ishavechange = true;
                }
                Intent intent = new Intent(mContext, NextOneManagerActivity.class);
                // Concatenating with "" sends the id as a string, and a null id becomes "null".
                // The picture page instead receives the Integer extra.
                intent.putExtra("companionId", companionId+"");
                intent.putExtra("userId", userId);
                intent.putExtra("name", mPartnerRealName.getCurrVal());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        // Each selector option is written as "label:code". The confirm callback receives both
        // parts; for example, choosing the passport entry yields value "5", which is parsed into
        // identityType 5.
        switch (item.getId()) {
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_sexy:
                InfoSelectorDialog infoSelectorDialog1 = new InfoSelectorDialog(mContext, new String[] { "男:" + 1,
                        "女:" + 2 }, "性别", "", mPartnerSexy.getCurrVal());
                infoSelectorDialog1.show();
                infoSelectorDialog1.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String value) {
                        mPartnerSexy.changeData(name, name);
                        sex = Short.parseShort(value);
                    }
                });
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_classify:
                InfoSelectorDialog infoSelectorDialog2 = new InfoSelectorDialog(mContext, new String[] {  "身份证:" + 1,"护照:" + 5 },
                        "证件类型", "", mPartnerCredentials.getCurrVal());
                infoSelectorDialog2.show();
                infoSelectorDialog2.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String value) {
                        mPartnerCredentials.changeData(name, name);
                        identityType = Short.parseShort(value);
                    }
                });
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_back_ways:
                // In account-info mode the rebate way cannot be changed, so the click is ignored.
                // The dialog offers a single option and updates only the displayed label.
                if(isFromAccountInfo){
                    return;
                }
                InfoSelectorDialog infoSelectorDialog3 = new InfoSelectorDialog(mContext, new String[] {  "现金:" + 1},
                        "返利方式", "", mPartnerCredentials.getCurrVal());
                infoSelectorDialog3.show();
                infoSelectorDialog3.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String value) {
                        backWays.changeData(name, name);
                    }
                });
                break;

            case com.elnolin.retail.app.manage.R.id.big_partner_detail_back_mode:
                if(isFromAccountInfo){
                    return;
                }
                InfoSelectorDialog infoSelectorDialog4 = new InfoSelectorDialog(mContext, new String[] { "按销售额:" + 1},
                        "返利模式", "", mPartnerCredentials.getCurrVal());
                infoSelectorDialog4.show();
                infoSelectorDialog4.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String value) {
                        backMode.changeData(name, name);
                    }
                });
                break;
        }

    }

    @Override
    public void onItemIsChangeListener(View item) {
        // Maps the reporting widget's id to its isChange slot and stores that widget's own change
        // status, so undoing an edit clears the slot again. The combined result then redraws the
        // title bar.
        switch (item.getId()) {
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_email:
                isChange[5] = mPartnerEmail.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_max_commission:
                isChange[8] = maxBrokerage.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_number:
                isChange[4] = credentialsNumber.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_phone:
                isChange[0] = mPartnerPhone.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_real_name:
                isChange[1] = mPartnerRealName.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_sexy:
                isChange[2] = mPartnerSexy.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_credentials_classify:
                isChange[3] = mPartnerCredentials.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_back_mode:
                isChange[6] = backMode.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_back_ways:
                isChange[7] = backWays.getChangeStatus();
                break;
            case com.elnolin.retail.app.manage.R.id.big_partner_detail_weishop_name:
                isChange[9] = weiShopName.getChangeStatus();
                break;
        }
        boolean change = isHaveChange(isChange);
        changeTitle(change);
    }

    /**
     * Maps a rebate-way code to its label: 1 and 2 have their own labels, and any other value such
     * as 3 falls back to the cash label. A null argument would throw on unboxing.
     */
    private String getBackWays(Short rebateType) {
        if (rebateType == 1) {
            return "积分";
        } else if (rebateType == 2) {
            return "现金";
        } else {
            return "现金";
        }
    }

    /**
     * Maps a rebate-mode code to its label: 2 means by quota, and 1 or any other value means by
     * sales amount.
     */
    private String getBackMode(Short rebatePattern) {
        if (rebatePattern == 1) {
            return "按销售额";
        } else if (rebatePattern == 2) {
            return "按配额";
        } else {
            return "按销售额";
        }
    }

    /**
     * Codes 1 and 5 map to ID card and passport. Any other code maps to the placeholder, which
     * checkPageData rejects, so an unknown type loaded from the server must be picked again before
     * saving.
     */
    private String getIdentityType(Short type) {
        if (type == 1) {
            return "身份证";
        } else if (type == 5) {
            return "护照";
        } else {
            return "请选择";
        }
    }

    /**
     * 1 and 2 map to male and female. Anything else yields the placeholder, which blocks saving
     * until a sex is chosen.
     */
    private String getSex(Short sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        } else {
            return "请选择";
        }
    }

    private void initPage() {

        // Copies the fetched record into the form and into the fields that getAllData sends back.
        // A null record leaves the page as initLables left it.
        if (bigCompanionVo != null) {
            titleName = (bigCompanionVo.getName() != null) ? bigCompanionVo.getName() : null;
            changeTitle(false);

            if (bigCompanionVo.getStatus() != null) {
                // Status 2 means frozen, so the button offers activation in green. Any other
                // status offers freezing in red. A null status keeps the previous isFreeze value.
                isFreeze = bigCompanionVo.getStatus() == 2 ? true : false;
            }
            if (isFreeze) {
                freezeBtn.setText("激活");
                freezeBtn.setBackground(getResources().getDrawable(com.elnolin.retail.app.manage.R.drawable.shape_green_btn));
            } else {
                freezeBtn.setText("冻结");
                freezeBtn.setBackground(getResources().getDrawable(com.elnolin.retail.app.manage.R.drawable.shape_red_btn));
            }
            userId = bigCompanionVo.getUserId();
            // The two version numbers are kept so that save, activate and delete can send them
            // back with their requests.
            userLastVer = bigCompanionVo.getUserLastVer();
            lastVer = bigCompanionVo.getLastVer();
            sex = bigCompanionVo.getSex();
            identityType = bigCompanionVo.getIdentityType();
            rebatePattern = bigCompanionVo.getRebatePattern();
            rebateType = bigCompanionVo.getRebateType();
            if (bigCompanionVo.getHasBidingShop() != null) {
                hasBidingShop = bigCompanionVo.getHasBidingShop() == 1;
            }
            bindingShopId = bigCompanionVo.getBindingShopId() != null ? bigCompanionVo.getBindingShopId() : null;
            if (bigCompanionVo.getHasDistributionShop() != null) {
                hasDistributionShop = bigCompanionVo.getHasDistributionShop() == 1;
            }
            roleId = bigCompanionVo.getRoleId() != null ? bigCompanionVo.getRoleId() : null;
            // A bound shop shows the shop and role rows, and checkPageData then requires both.
            // Without one, the rows are hidden and getAllData clears their ids.
            if (hasBidingShop) {// 绑定门店
                bindShop.initData("1");
                orgAshop.setVisibility(View.VISIBLE);
                characterSet.setVisibility(View.VISIBLE);
            } else {
                bindShop.initData("0");
                orgAshop.setVisibility(View.GONE);
                characterSet.setVisibility(View.GONE);
            }
            if (hasDistributionShop) {
                openWeiShop.initData("1");
                weiShopName.setVisibility(View.VISIBLE);
            } else {
                openWeiShop.initData("0");
                weiShopName.setVisibility(View.GONE);
            }
            mPartnerPhone.initData((bigCompanionVo.getMobile() != null) ? bigCompanionVo.getMobile() : null);
            mPartnerUserName.initData((bigCompanionVo.getUsername() != null) ? bigCompanionVo.getUsername() : null);
            mPartnerRealName.initData((bigCompanionVo.getName() != null) ? bigCompanionVo.getName() : null);
            // The stored codes are turned into labels for display. The codes themselves stay in
            // sex and identityType, which the selector callbacks update later.
            mPartnerSexy.initData((sex != null) ? getSex(sex) : "请选择", (sex != null) ? getSex(sex) : "请选择");
            mPartnerCredentials.initData((identityType != null) ? getIdentityType(identityType) : "请选择",
                    (identityType != null) ? getIdentityType(identityType) : "请选择");
            credentialsNumber.initData((bigCompanionVo.getIdentityNO() != null) ? bigCompanionVo.getIdentityNO()
                    : null);
            mPartnerEmail.initData((bigCompanionVo.getEmail() != null) ? bigCompanionVo.getEmail() : null);
            maxBrokerage.initData((bigCompanionVo.getRebateRate() != null) ? bigCompanionVo.getRebateRate() + ""
                    : null);
            regTime.initData((bigCompanionVo.getJoinDate() != null) ? bigCompanionVo.getJoinDate() : null);
            formalBalance.initData((bigCompanionVo.getFormalBalance() != null) ? bigCompanionVo.getFormalBalance()
                    + "" : null);
            tempBalance.initData((bigCompanionVo.getTempBalance() != null) ? bigCompanionVo.getTempBalance() + ""
                    : null);
            orgAshop.initData(
                    (bigCompanionVo.getBindingShopName() != null) ? bigCompanionVo.getBindingShopName() : "请选择",
                    (bigCompanionVo.getBindingShopName() != null) ? bigCompanionVo.getBindingShopName() : "请选择");
            characterSet.initData((bigCompanionVo.getRoleName() != null) ? bigCompanionVo.getRoleName() : null,
                    (bigCompanionVo.getRoleName() != null) ? bigCompanionVo.getRoleName() : null);
            weiShopName.initData(
                    (bigCompanionVo.getDistributionShopName() != null) ? bigCompanionVo.getDistributionShopName()
                            : null);
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing an error dialog and
     * usually focusing the offending field. Only a full pass returns true, and the save paths rely
     * on this before getAllData parses the commission.
     */
    private boolean checkPageData() {
        if (!checkPhone()) {
            return false;
        }
        if (isEmptyString(mPartnerRealName.getCurrVal())) {// 姓名为空
            new ErrDialog(mContext, "姓名不能为空,请输入！").show();
            mPartnerRealName.getEditText().requestFocus();
            return false;
        }
        // For an unset sex or credential type, the error is shown and the selector opens
        // immediately, so the user can fix it before saving again.
        if ((mPartnerSexy.getCurrVal().equals("请选择"))) {
            new ErrDialog(mContext, "请选择性别！").show();
            InfoSelectorDialog infoSelectorDialog1 = new InfoSelectorDialog(mContext, new String[] { "男:" + 1,
                    "女:" + 2 }, "性别", "");
            infoSelectorDialog1.show();
            infoSelectorDialog1.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String value) {
                    mPartnerSexy.changeData(name, name);
                    sex = Short.parseShort(value);
                }
            });
            return false;
        }
        if ((mPartnerCredentials.getCurrVal().equals("请选择"))) {
            new ErrDialog(mContext, "请选择证件类型！").show();
            InfoSelectorDialog infoSelectorDialog2 = new InfoSelectorDialog(mContext, new String[] { "身份证:" + 1,
                    "护照:" + 5 }, "证件类型", "");
            infoSelectorDialog2.show();
            infoSelectorDialog2.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String value) {
                    mPartnerCredentials.changeData(name, name);
                    identityType = Short.parseShort(value);
                }
            });
            return false;
        }
        if (isEmptyString(credentialsNumber.getCurrVal())) {// 证件号码为空
            new ErrDialog(mContext, "证件号码不能为空！").show();
            credentialsNumber.getEditText().requestFocus();
            return false;
        }
        if (credentialsNumber.getCurrVal().trim().length() > 18) {
            new ErrDialog(mContext, "证件号码长度不正确，请重新输入！").show();
            credentialsNumber.getEditText().requestFocus();
            return false;
        }
        // The ID-card format check applies only when identityType is 1. A passport (5) only needs
        // a non-empty number of at most 18 characters.
        if (!CheckUtils.isCertificate(credentialsNumber.getCurrVal()) && identityType == 1) {// 身份证号码格式不正确
            new ErrDialog(mContext, "身份证号码格式不正确，请输入!").show();
            credentialsNumber.getEditText().requestFocus();
            return false;
        }
        if (!isEmptyString(mPartnerEmail.getCurrVal())
                && !CheckUtils.checkEmail(mPartnerEmail.getCurrVal())) {// email格式不正确
            new ErrDialog(mContext, "邮箱格式不正确，请重新输入！").show();
            mPartnerEmail.getEditText().requestFocus();
            return false;
        }

        if (isEmptyString(maxBrokerage.getCurrVal())) {// 佣金比例为空
            new ErrDialog(mContext, "最大佣金不能为空！").show();
            maxBrokerage.getEditText().requestFocus();
            return false;
        }

        // Commission must parse as a number, must be at most 100 and may have at most two decimal
        // places. For example, "100.5" fails the range check and "12.345" fails the decimals
        // check, while "12.34" passes.
        if (!CheckUtils.isIntegerDouble(maxBrokerage.getCurrVal().toString().trim())) {// 佣金比例格式错误
            new ErrDialog(mContext, "最大佣金输入格式错误，请重新输入！").show();
            return false;
        }
        if (Float.valueOf(maxBrokerage.getLblVal().getText().toString().trim()) > 100) {// 佣金比例 >100%
            new ErrDialog(mContext, "最大佣金不能超过100，请重新输入！").show();
            maxBrokerage.getEditText().requestFocus();
            return false;
        }
        if (isTwoSmall(maxBrokerage.getCurrVal())) {// 佣金比例小数部分不能超过2位
            new ErrDialog(mContext, "最大佣金小数部分不能超过2位，请重新输入！").show();
            maxBrokerage.getEditText().requestFocus();
            return false;
        }
        if (hasBidingShop) {
            if ((orgAshop.getCurrVal().equals("请选择"))) {// 未选择机构/店铺
                new ErrDialog(mContext, "机构/门店不能为空，请选择！").show();
                orgAshop.requestFocus();
                return false;
            } else if ((characterSet.getCurrVal().equals("请选择"))) {// 未选择角色设定
                new ErrDialog(mContext, "角色设定不能为空，请选择！").show();
                characterSet.requestFocus();
                return false;
            }

        }
        if (hasDistributionShop && isEmptyString(weiShopName.getCurrVal())) {
            new ErrDialog(mContext, "微店名称不能为空！").show();
            weiShopName.requestFocus();
            return false;
        }
        return true;
    }

    private void getAllData() {
        String phoneString = mPartnerPhone.getCurrVal();// 手机号码
        String userNameString = mPartnerUserName.getCurrVal();// 用户名
        String realNameString = mPartnerRealName.getCurrVal();// 姓名
        String certificateNumbertring = credentialsNumber.getCurrVal();// 证件号码
        String emailString = mPartnerEmail.getCurrVal();// 邮箱

        // Parsed straight into BigDecimal. This relies on checkPageData having already accepted
        // the text, because a non-numeric string would throw here.
        BigDecimal maxCommissionV = new BigDecimal(maxBrokerage.getLblVal().getText().toString().trim());// 最大佣金比例

        // Without a bound shop, the shop and role ids are cleared, so the saved record never keeps
        // a stale binding.
        if (!hasBidingShop) {
            bindingShopId = null;
            roleId = null;
        }

        String distributionShopName = null;
        if (hasDistributionShop) {
            distributionShopName = weiShopName.getCurrVal();// 微店名称
        }

        // Replaces bigCompanionVo with a new object built from the form and the stored fields. The
        // two shop flags are encoded as shorts, 1 for yes and 0 for no.
        bigCompanionVo = new BigCompanionVo(companionId, userId, phoneString, userNameString, userLastVer, realNameString, sex,
                identityType, certificateNumbertring, emailString, rebatePattern, rebateType, maxCommissionV, (short)(hasBidingShop ? 1
                        : 0), bindingShopId, roleId, (short)(hasDistributionShop
                        ? 1 : 0), distributionShopName, lastVer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads labels and data from the server, unless edits were parked by the
        // off-line manager click. Returning from the picture page therefore shows fresh server
        // data.
        if (!ishavechange) {
            initLables();
            getBigPartnerDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag so the next instance of this activity loads normally.
        ishavechange = false;
    }

    /**
     * Posts companionId to the detail endpoint. On success the result's record replaces
     * bigCompanionVo and initPage fills the form. A null result leaves the form unchanged.
     */
    private void getBigPartnerDetail() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SHOPCOMPANION_BIGCOMPANIONDETAIL_URL);
        params.setParam("companionId", companionId);
        asyncHttpPost = new AsyncHttpPost(this, params, BigPartnerDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        BigPartnerDetailResult bigPartnerDetailResult = (BigPartnerDetailResult) o;
                        if (bigPartnerDetailResult != null) {
                            bigCompanionVo = bigPartnerDetailResult.getBigCompanionVo();
                            initPage();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {}
                });
        asyncHttpPost.execute();
    }

    /**
     * Sends the record that getAllData has just rebuilt, serialised with Gson and wrapped as a
     * JSONObject. If parsing fails, the stack trace is printed and the request is sent without
     * that parameter.
     */
    private void saveBigPartnerTask(final boolean goToPic) {

        getAllData();

        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SHOPCOMPANION_SAVEBIGCOMPANION_URL);
        try {
            params.setParam("bigCompanionVo", new JSONObject(new Gson().toJson(bigCompanionVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, params, SaveBigPartnerResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        ishavechange = false;
                        // The goToPic argument decides where to go after a successful save: the
                        // picture page for the credentials link, or finishing with result 201528
                        // for the title save button.
                        if (goToPic) {
                            Intent intent = new Intent(BigPartnerDetailActivity.this, IdentityPicActivity.class);
                            intent.putExtra("companionId", companionId);
                            intent.putExtra("userId", userId);
                            intent.putExtra("ACCOUNTINFO", accountInfo);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            setResult(201528, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {}
                });
        asyncHttpPost.execute();
    }

    private void activePartnerTask() {

        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SHOPCOMPANION_UPDATEACTIVESTATUS_URL);
        params.setParam("companionId", companionId);
        params.setParam("lastVer", lastVer);
        // activeStatus: 1激活 2冻结
        params.setParam("activeStatus", (!isFreeze) ? (short) 2 : (short) 1);
        asyncHttpPost = new AsyncHttpPost(this, params, ActivePartnerResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        ActivePartnerResult activePartnerResult = (ActivePartnerResult) o;
                        // Takes the server's new version when it provides one. The activity then
                        // finishes with result 201528.
                        lastVer = (activePartnerResult.getLastVer() != null) ? activePartnerResult.getLastVer()
                                : lastVer;
                        Intent intent = new Intent();
                        setResult(201528, intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {}
                });
        asyncHttpPost.execute();
    }

    private void deletePartnerTask() {

        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SHOPCOMPANION_DELETEBIGCOMPANION);
        params.setParam("companionId", companionId);
        // Both version numbers from the loaded record are sent with the id. On success the
        // activity finishes with result 201528.
        params.setParam("lastVer", lastVer);
        params.setParam("userLastVer", userLastVer);
        asyncHttpPost = new AsyncHttpPost(this, params, BigCompanionVo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        Intent intent = new Intent();
                        setResult(201528, intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {}
                });
        asyncHttpPost.execute();
    }

    private boolean checkPhone() {
        // An empty phone number is reported before the format check, so each case gets its own
        // message and refocuses the phone field.
        if (isEmptyString(mPartnerPhone.getCurrVal())) {// 手机号码为空
            new ErrDialog(mContext, "手机号码不能为空,请输入！").show();
            mPartnerPhone.getEditText().requestFocus();
            return false;
        } else if (!CheckUtils.isMobileNO(mPartnerPhone.getCurrVal())) {// 手机号码格式错误
            new ErrDialog(mContext, "手机号码格式不正确，请重新输入！").show();
            mPartnerPhone.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 查询当前店铺绑定的伙伴，取得companionId后再保存
     */
    private class HaveFriendTask extends AsyncTask<DailyRequestData, Void, DailyResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(BigPartnerDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            // The params passed to execute are ignored. The request carries only the session id
            // and the signature computed from it.
            DailyRequestData requestData = new DailyRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            return accessor.execute(com.ralsalor.retail.member.global.Constants.BASE_URL + "shopCompanion/checkShopIsBinding",
                    new Gson().toJson(requestData), com.ralsalor.retail.member.global.Constants.HEADER,
                    DailyResult.class);
        }

        @Override
        protected void onPostExecute(DailyResult result) {
            super.onPostExecute(result);
            // Clears mHaveFriendTask before the result is handled, so a later save click creates a
            // new task.
            stop();
            if (result != null) {
                // Only a success code with a record continues to the save. Other codes, or a
                // missing record, end silently. A null result means the request failed and shows
                // the network error dialog.
                if (result.getReturnCode().equals("success")) {
                    if (result.getBigCompanionVo() != null) {
                        companionId = result.getBigCompanionVo().getCompanionId();
                        saveBigPartnerTask(goToPic);
                    }
                }
            } else {
                new com.ralsalor.retail.member.common.ErrDialog(BigPartnerDetailActivity.this,
                        getString(com.elnolin.retail.app.manage.R.string.net_error)).show();
            }
        }

        /**
         * Cancelling here comes after doInBackground has already finished, so its practical effect
         * is releasing the reference.
         */
        private void stop() {
            if (mHaveFriendTask != null) {
                mHaveFriendTask.cancel(true);
                mHaveFriendTask = null;
            }
        }
    }
}
