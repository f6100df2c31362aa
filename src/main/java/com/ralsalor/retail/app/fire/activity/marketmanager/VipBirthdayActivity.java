/*
 * Edits and saves the member birthday discount promotion on a single form screen. findview wires
 * the form items to this activity as listener, and initData picks a default price scheme from the
 * login mode. onResume fetches the stored record, and initPage copies it into the fields and the
 * open switch. Every edit callback updates the isChange flags and swaps the title bar between a
 * plain back button and cancel/save. Save runs checkData, then getAllData rebuilds memberBirSaleVo
 * from the fields, and saveDetailTask posts it and closes the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SaveBirthDetailResult;
import com.ralsalor.retail.app.fire.result.VipDiscountDetailResult;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 会员生日设置
 */

public class VipBirthdayActivity extends BaseTitleActivity implements
        IItemListListener, IItemIsChangeListener, IItemRadioChangeListener {

    /**
     * Tapping it flips isOpen, and changeTitleSwitch then redraws the switch and shows or hides
     * the promotion detail layout.
     */
    private ImageView openSwitch;
    private TextView openInfo;

    private ImageView help;
    /**
     * Current open state; odIsOpen holds the state as loaded, and the title offers save while the
     * two differ.
     */
    private boolean isOpen;
    /**
     * Mirrors isOpen for the server: changeTitleSwitch sets 1 when open and 2 when closed, and
     * getAllData sends it.
     */
    private Short status;

    /**
     * Stays null until a fetch returns a record, and getAllData replaces it just before a save.
     */
    private VipDiscountDetailResult.MemberBirSaleVo memberBirSaleVo;
    /**
     * Scheme id sent on save; the picker and getPriceWaysString use 1 for retail price, 2 for tag
     * price and 3 for member price.
     */
    private Short priceScheme;

    /**
     * True means valid in a set window around the birthday (validityType 2), false means valid in
     * the birthday month (validityType 1); it starts true to match the initial radio values.
     */
    private boolean isAppointTime = true;

    // 0.价格方案;1.折扣率;2.限购数量;3.限购次数;4.生日月有效;5.指定时间有效;6.会员生日前N天;7.会员生日后N天
    private boolean[] isChange;
    private boolean odIsOpen;

    private static final int PRICE_OFF_RETAIL = 1;
    private static final int PRICE_OFF_TAG = 2;

    private ItemEditList priceWays;// 价格方案
    private ItemEditRadio whenBirth;// 生日月有效
    private ItemEditRadio appointTime;// 指定时间
    private ItemEditList beforeBirtn;//会员生日前N天
    private ItemEditList afterBirth;//会员生日后N天

    /**
     * Set when a day count is confirmed, but getAllData overwrites both from the item labels
     * before saving.
     */
    private Integer beforeBirtnTime;
    private Integer afterBirthTime;
    private ItemEditText discountEt;// 折扣率
    private ItemEditText shopNumLimitEt;// 限购数量
    private ItemEditText shopTimeLimitEt;// 限购次数
    private InfoSelectorDialog infoSelectorDialog;

    /**
     * Null when the fetch gave no id, which makes saveDetailTask send operateType add instead of
     * edit.
     */
    private String meBirSaleId;
    private Short validityType;
    /**
     * Taken from the loaded record and sent back unchanged in the saved record.
     */
    private Long lastVer;


    //oldData
    private String oldPriceSways;
    /**
     * Display strings built from the loaded record in initPage and passed to each item as its
     * initial value.
     */
    private String oldDiscount;
    private String oldLimitNum;
    private String oldLimitTime;
    private String oldBirthBefore;
    private String oldBirthAfter;

    /**
     * Holds only the most recent request, because each fetch or save overwrites it; onDestroy
     * cancels that one.
     */
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_vip_birthday;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void findview() {
        openSwitch = (ImageView) findViewById(R.id.hasputaway_change_switch);
        openInfo = (TextView) findViewById(R.id.hasputaway_text_msg);
        priceWays = (ItemEditList) findViewById(R.id.price_ways);
        priceWays.initLabel("价格方案", "", true, this);
        // Login mode decides the default label here and the matching default priceScheme in
        // initData: tag price when true, retail price otherwise.
        if (getLoginMode()) {
            priceWays.initData("在吊牌价基础上打折", "在吊牌价基础上打折");
        } else {
            priceWays.initData("在零售价基础上打折", "在零售价基础上打折");
        }
        priceWays.setIsChangeListener(this);
        discountEt = (ItemEditText) findViewById(R.id.discount_edittext);
        discountEt.initLabel("折扣率(%)", "", true, 8194);
        discountEt.setMaxLength(6);
        discountEt.setIsChangeListener(this);
        shopNumLimitEt = (ItemEditText) findViewById(R.id.number_limit_edittext);
        shopNumLimitEt.initLabel("限购总数量", "", true, 2);
        shopNumLimitEt.setMaxLength(8);
        shopNumLimitEt.setIsChangeListener(this);
        shopTimeLimitEt = (ItemEditText) findViewById(R.id.time_limit_edittext);
        shopTimeLimitEt.initLabel("限购总次数", "", true, 2);
        shopTimeLimitEt.setMaxLength(8);
        shopTimeLimitEt.setIsChangeListener(this);

        whenBirth = (ItemEditRadio) findViewById(R.id.when_birthday_switch);
        whenBirth.initLabel("在会员生日月有效", "", this);
        // The birthday-month radio starts off and the appointed-time radio starts on, in line with
        // isAppointTime starting true.
        whenBirth.initData("0");
        whenBirth.setIsChangeListener(this);
        appointTime = (ItemEditRadio) findViewById(R.id.appoint_time_switch);
        appointTime.initLabel("在指定时间有效", "", this);
        appointTime.initData("1");
        appointTime.setIsChangeListener(this);

        beforeBirtn = (ItemEditList) findViewById(R.id.before_birthday);
        beforeBirtn.initLabel("会员生日前N天", "", true, this);
        // Day pickers start at "0" with no suffix; getAllData reads the first character, so this
        // still parses as 0.
        beforeBirtn.initData("0", "0");
        beforeBirtn.setIsChangeListener(this);
        afterBirth = (ItemEditList) findViewById(R.id.after_birthday);
        afterBirth.initLabel("会员生日后N天", "", true, this);
        afterBirth.initData("0", "0");
        afterBirth.setIsChangeListener(this);

        help = (ImageView) findViewById(R.id.help);
        // The help icon appears only when the industry kind is non-null and equals 102 and the
        // entity model equals 1. The null check comes first, so the comparison is reached only
        // with a value.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        setTitleText("会员生日促销");
        // Starts in back-button mode. With isOpen still false, the switch shows closed and the
        // detail layout is hidden until a record loads.
        changeTitle(false);
        changeTitleSwitch();
        isChange = new boolean[8];
        for (int i = 0; i < 8; i++) {
            isChange[i] = false;
        }

        if (getLoginMode()) {
            priceScheme = PRICE_OFF_TAG;
        } else {
            priceScheme = PRICE_OFF_RETAIL;
        }
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Stores the reporting item's change status at its slot in isChange. The title then shows
        // save if any slot is set or the open switch differs from its loaded state. For example,
        // turning a loaded open switch off and back on, with no field edits, returns the title to
        // back mode.
        switch (view.getId()) {
            case R.id.after_birthday:
                isChange[7] = afterBirth.getChangeStatus();
                break;
            case R.id.appoint_time_switch:
                isChange[5] = appointTime.getChangeStatus();
                break;
            case R.id.before_birthday:
                isChange[6] = beforeBirtn.getChangeStatus();
                break;
            case R.id.discount_edittext:
                isChange[1] = discountEt.getChangeStatus();
                break;
            case R.id.number_limit_edittext:
                isChange[2] = shopNumLimitEt.getChangeStatus();
                break;
            case R.id.price_ways:
                isChange[0] = priceWays.getChangeStatus();
                break;
            case R.id.time_limit_edittext:
                isChange[3] = shopTimeLimitEt.getChangeStatus();
                break;
            case R.id.when_birthday_switch:
                isChange[4] = whenBirth.getChangeStatus();
                break;
        }
        if (isHaveChange(isChange) == false && isOpen == odIsOpen) {
            changeTitle(false);
        } else {
            changeTitle(true);
        }
    }

    @Override
    public void addListener() {
        openSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling repeats the same title decision as onItemIsChangeListener, so switching
                // back to the loaded state removes the save button.
                isOpen = !isOpen;
                changeTitleSwitch();
                if (isHaveChange(isChange) == false && isOpen == odIsOpen) {
                    changeTitle(false);
                } else {
                    changeTitle(true);
                }
            }
        });

        ((ScrollView) findViewById(R.id.all_scrollview)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag inside the scroll view hides the soft keyboard. Returning false still
                // lets the ScrollView handle the touch and scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(VipBirthdayActivity.this, (ScrollView) findViewById(R.id.all_scrollview));
                }
                return false;
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipBirthdayActivity.this, HelpViewActivity.class);
                // Help opens with the birthday promotion title under the marketing management
                // module, both read from the member library's string resources.
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.birthday_promotion));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }
        });

    }

    /**
     * Both branches show the same label text; only the icon, the text colour, status and the
     * detail layout visibility differ.
     */
    private void changeTitleSwitch() {
        if (isOpen) {
            status = 1;
            openInfo.setText("开启会员生日打折促销");
            openSwitch.setImageResource(com.cyterel.lib.R.drawable.on);
            openInfo.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue));
            findViewById(R.id.hasputaway_layout).setVisibility(View.VISIBLE);
        } else {
            status = 2;
            openInfo.setText("开启会员生日打折促销");
            openSwitch.setImageResource(R.drawable.has_not_putaway_switch);
            openInfo.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
            findViewById(R.id.hasputaway_layout).setVisibility(View.GONE);
        }
    }

    private void changeTime() {
        // Keeps the two radios opposite each other: the birthday-month radio is "1" only when
        // isAppointTime is false. The day pickers appear only for the appointed-time mode.
        whenBirth.changeData(!isAppointTime ? "1" : "0");
        appointTime.changeData(!isAppointTime ? "0" : "1");
        if (isAppointTime) {
            beforeBirtn.setVisibility(View.VISIBLE);
            afterBirth.setVisibility(View.VISIBLE);
        } else {
            beforeBirtn.setVisibility(View.GONE);
            afterBirth.setVisibility(View.GONE);
        }
    }

    /**
     * The right button's listener is set again on each switch into edit mode. The left button
     * always just finishes, so cancel drops edits without asking.
     */
    private void changeTitle(boolean isChange) {
        if (isChange) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Nothing is sent unless every check in checkData passes.
                    if (checkData() == true) {
                        saveDetailTask();
                    }
                }
            });
        } else {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        }
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Checks run in order: discount, then purchase quantity limit, then purchase count limit. The
     * first failure shows an error dialog, moves focus to that field and returns false. For
     * example, a discount of 100.5 fails the over-100 check, and a quantity of 0 fails the
     * greater-than-zero check.
     */
    private boolean checkData() {

        if (isEmptyString(discountEt.getCurrVal())) {
            new ErrDialog(this, "折扣率不能为空，请输入!").show();
            discountEt.getEditText().requestFocus();
            return false;
        }
        // The range check parses the field's label view text as a float, while the other checks
        // read getCurrVal.
        if (Float.parseFloat(discountEt.getLblVal().getText().toString().trim()) > 100) {
            new ErrDialog(this, "折扣率不能超过100，请重新输入!").show();
            discountEt.getEditText().requestFocus();
            return false;
        }

        // Decimal places are checked by isTwoSmall, and the message limits the decimal part to two
        // digits.
        if (isTwoSmall(discountEt.getCurrVal())) {
            new ErrDialog(this, "折扣率小数部分不能超过2位，请重新输入!").show();
            discountEt.getEditText().requestFocus();
            return false;
        }

        if (isEmptyString(shopNumLimitEt.getCurrVal())) {
            new ErrDialog(this, "限购数量不能为空，请输入!").show();
            shopNumLimitEt.getEditText().requestFocus();
            return false;
        }
        // The limits are parsed as floats here, but getAllData later parses them with
        // Integer.parseInt.
        if (Float.parseFloat(shopNumLimitEt.getCurrVal()) <= 0) {
            new ErrDialog(this, "限购数量必须大于0，请从新输入!").show();
            shopNumLimitEt.getEditText().requestFocus();
            return false;
        }
        if (isEmptyString(shopTimeLimitEt.getCurrVal())) {
            new ErrDialog(this, "限购次数不能为空,请输入!").show();
            shopTimeLimitEt.getEditText().requestFocus();
            return false;
        }
        if (Float.parseFloat(shopTimeLimitEt.getCurrVal()) <= 0) {
            new ErrDialog(this, "限购次数必须大于0，请重新输入!").show();
            shopTimeLimitEt.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    private void initPage() {
        meBirSaleId = memberBirSaleVo.getMeBirSaleId() != null ? memberBirSaleVo
                .getMeBirSaleId() : null;
        // Both the current and the loaded open state are set from the record's status, where 1
        // means open. Because they match, the title stays in back mode right after loading.
        isOpen = memberBirSaleVo.getStatus() == 1 ? true : false;
        odIsOpen = memberBirSaleVo.getStatus() == 1 ? true : false;
        changeTitleSwitch();

        // A missing validity type keeps the current isAppointTime, which starts as true.
        if (memberBirSaleVo.getValidityType() != null) {
            isAppointTime = memberBirSaleVo.getValidityType() == 2 ? true : false;
        }
        if (isAppointTime) {
            beforeBirtn.setVisibility(View.VISIBLE);
            afterBirth.setVisibility(View.VISIBLE);
        } else {
            beforeBirtn.setVisibility(View.GONE);
            afterBirth.setVisibility(View.GONE);
        }
        // validityType is recomputed from isAppointTime, so a null validity type from the server
        // becomes 2 under the default mode.
        validityType = isAppointTime == false ? (short) 1 : (short) 2;
        whenBirth.initData(isAppointTime == false ? "1" : "0");
        appointTime.initData(isAppointTime == false ? "0" : "1");

        // A missing price scheme shows as the retail-price option, id 1. priceScheme takes the
        // stored scheme when there is one, otherwise it keeps the login-mode default from initData.
        oldPriceSways = getPriceWaysString(memberBirSaleVo.getPriceScheme() != null ?
                memberBirSaleVo.getPriceScheme() : 1);
        if (memberBirSaleVo.getPriceScheme() != null) {
            priceScheme = memberBirSaleVo.getPriceScheme();
        }
        priceWays.initData(oldPriceSways, oldPriceSways);
        // Absent numbers become null strings. Each field is loaded with initData, which sets its
        // starting value.
        oldDiscount = memberBirSaleVo.getRate() != null ? memberBirSaleVo.getRate() + "" : null;
        discountEt.initData(oldDiscount);
        oldLimitNum = memberBirSaleVo.getGoodsCount() != null ? memberBirSaleVo.getGoodsCount() + "" : null;
        shopNumLimitEt.initData(oldLimitNum);
        oldLimitTime = memberBirSaleVo.getPurchaseNumber() != null ? memberBirSaleVo.getPurchaseNumber() + "" : null;
        shopTimeLimitEt.initData(oldLimitTime);

        // Day counts are shown with a "天" suffix, for example 3 becomes "3天". getAllData and the
        // pickers undo this by taking the first character.
        oldBirthBefore =  memberBirSaleVo.getBirthdayBeforDays() != null ? memberBirSaleVo.getBirthdayBeforDays() + "天" : null;
        beforeBirtn.initData(oldBirthBefore, oldBirthBefore);
        oldBirthAfter = memberBirSaleVo.getBirthdayAfterDays() != null ?memberBirSaleVo.getBirthdayAfterDays() + "天" : null;
        afterBirth.initData(oldBirthAfter, oldBirthAfter);
        lastVer = memberBirSaleVo.getLastVer() != null ? memberBirSaleVo.getLastVer() : null;
    }

    /**
     * The request carries only the detail URL. The page is filled only when the response holds a
     * record, and a failed request leaves the form with its defaults.
     */
    private void getDetailTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MEMBERBIRSALE_DETAIL_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, VipDiscountDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        VipDiscountDetailResult vipDiscountDetailResult = (VipDiscountDetailResult) result;
                        memberBirSaleVo = vipDiscountDetailResult.getMemberBirSaleVo();
                        if (memberBirSaleVo != null) {
                            initPage();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    private void getAllData() {
        // The discount text goes to a BigDecimal, so "85.5" is sent as exactly 85.5. The limit
        // texts must parse as whole numbers here.
        BigDecimal discounEtText = new BigDecimal(discountEt.getCurrVal());
        Integer limitNumText = Integer.parseInt(shopNumLimitEt.getCurrVal());
        Integer limitTimeText = Integer.parseInt(shopTimeLimitEt.getCurrVal());
        // Only the first character of the label is parsed, so "7天" gives 7; this relies on the
        // selectable day counts being 0 to 7, one digit each. An empty label from a missing server
        // value is sent back as null.
        beforeBirtnTime = !isEmptyString(beforeBirtn.getCurrVal()) ? Integer.parseInt(beforeBirtn.getCurrVal().substring(0,1)) : null;
        afterBirthTime = !isEmptyString(afterBirth.getCurrVal()) ? Integer.parseInt(afterBirth.getCurrVal().substring(0,1)) : null;
        // Re-derived from isAppointTime so that radio toggles made after loading are saved.
        validityType = isAppointTime == true ? (short) 2 : (short) 1;
        // The new record reuses meBirSaleId and lastVer from the load, together with the current
        // scheme, status and field values.
        memberBirSaleVo = new VipDiscountDetailResult.MemberBirSaleVo(
                meBirSaleId, priceScheme, status, discounEtText, limitNumText,
                limitTimeText, validityType, beforeBirtnTime, afterBirthTime, lastVer);
    }

    private void saveDetailTask() {
        getAllData();
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MEMBERBIRSALE_SAVE_URL);
        // A record loaded with an id is edited; otherwise a new one is added.
        parameter.setParam("operateType", meBirSaleId == null ? "add" : "edit");
        Gson gson = new Gson();
        try {
            // Gson output is re-parsed into a JSONObject for the parameter. A JSONException is
            // only printed, and the request then goes out without the record parameter.
            parameter.setParam("memberBirSaleVo", new JSONObject(gson.toJson(memberBirSaleVo).toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, parameter, SaveBirthDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // The screen closes after a successful save. A failed save leaves it open
                        // with the edits in place.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched until a record is held, so returning to this screen keeps
        // unsaved edits.
        if (memberBirSaleVo == null) {
            getDetailTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    public void onItemListClick(ItemEditList iteml) {
        switch (iteml.getId()) {
            case R.id.price_ways:
                // Only login mode offers the tag-price scheme; otherwise the choices are retail
                // price and member price. The current label is passed as the selection.
                if (getLoginMode()) {
                    infoSelectorDialog = new InfoSelectorDialog(this, new String[]{
                            "在零售价基础上打折:1", "在吊牌价基础上打折:2", "在会员价基础上打折:3"
                    }, "价格方案", "", priceWays.getCurrVal().toString());
                } else {
                    infoSelectorDialog = new InfoSelectorDialog(this, new String[]{
                            "在零售价基础上打折:1", "在会员价基础上打折:3"
                    }, "价格方案", "", priceWays.getCurrVal().toString());
                }
                infoSelectorDialog.show();
                infoSelectorDialog
                        .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                            @Override
                            public void onComfirmBtnClick(String name, String id) {
                                priceWays.changeData(name, name);
                                // The confirmed id is parsed as a short, so it has to be one of
                                // the ids listed after the colons: 1, 2 or 3.
                                priceScheme = Short.parseShort(id);
                                infoSelectorDialog.dismiss();

                            }
                        });
                break;
            case R.id.before_birthday:
                infoSelectorDialog = new InfoSelectorDialog(this, new String[]{
                        "0", "1", "2", "3", "4", "5", "6", "7"
                }, "请选择天数", "",!isEmptyString(beforeBirtn.getCurrVal()) ? beforeBirtn.getCurrVal().substring(0,1) : "0");
                infoSelectorDialog.show();
                infoSelectorDialog
                        .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                            @Override
                            public void onComfirmBtnClick(String name, String id) {
                                // The "天" suffix is added for display only; getAllData strips it
                                // again by reading the first character.
                                beforeBirtn.changeData(name+"天", name+"天");
                                beforeBirtnTime = Integer.parseInt(name);
                                infoSelectorDialog.dismiss();
                            }
                        });
                break;
            case R.id.after_birthday:
                infoSelectorDialog = new InfoSelectorDialog(this, new String[]{
                        "0", "1", "2", "3", "4", "5", "6", "7"
                }, "请选择天数","",!isEmptyString(afterBirth.getCurrVal()) ? afterBirth.getCurrVal().substring(0,1) : "0");
                infoSelectorDialog.show();
                infoSelectorDialog
                        .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                            @Override
                            public void onComfirmBtnClick(String name, String id) {
                                afterBirth.changeData(name+"天", name+"天");
                                afterBirthTime = Integer.parseInt(name);
                                infoSelectorDialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemRadioChange(ItemEditRadio iter) {
        // Both radios flip the same flag, so a tap on either one switches modes, and changeTime
        // then sets both radios and the day pickers.
        switch (iter.getId()) {
            case R.id.appoint_time_switch:
                isAppointTime = !isAppointTime;
                changeTime();
                break;
            case R.id.when_birthday_switch:
                isAppointTime = !isAppointTime;
                changeTime();
                break;
        }
    }

    /**
     * Gives the label for scheme ids 1 to 3 and null for any other id.
     */
    private String getPriceWaysString(short id) {
        switch (id) {
            case 1:
                return "在零售价基础上打折";
            case 2:
                return "在吊牌价基础上打折";
            case 3:
                return "在会员价基础上打折";
        }
        return null;
    }
}
