/*
 * Creates or edits one special-price rule of a marketing activity. The user picks a plan (1 is a
 * discount rate in percent, 2 is a fixed special price), enters its value and toggles whether a
 * goods scope is specified. Intent extras set the mode, the owning sales id, the rule id and
 * whether editing is allowed, and edit mode first loads the rule into the form. Item edits fill a
 * three-slot change array that switches the title bar. isValCheck validates and copies the form
 * into salePriceVo, and save posts it, then opens a range screen or closes.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SalePriceDetailResult;
import com.ralsalor.retail.app.fire.result.SalePriceListResult;
import com.ralsalor.retail.app.fire.result.SalePriceVo;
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

/**
 * 增加或修改特价设置
 * 
 */
public class SpecialRuleSettingActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener,
                                                                 IItemRadioChangeListener {
    /**
     * 特例方案
     */
    private ItemEditList special_plans;
    /**
     * 选择折扣方案
     */
    private InfoSelectorDialog infoChooseDialog;

    /**
     * 特例设置（数值）
     */
    private ItemEditText deposit_rate;

    /**
     * 指定商品范围（数值）
     */
    private ItemEditRadio appoint_scope;

    /**
     * 指定商品范围切换layout
     */
    private LinearLayout appoint_scope_layout;

    /**
     * 选择款式范围
     */
    private TextView style_scope;
    /**
     * 选择商品范围
     */
    private TextView goods_scope;

    /**
     * 指定商品范围 开关
     */
    private boolean isOpen = true;

    /**
     * 删除按钮
     */
    private Button del_btn;

    /**
     * Change flags of the three editable items: index 0 is the plan list, 1 the value field, 2 the
     * scope radio. onItemIsChangeListener fills them and initData resets them to false.
     */
    private boolean isChange[] = new boolean[3];
    
    private ImageView help;

    /**
     * Entries of the plan selector dialog. The values it hands back are passed through Byte.decode
     * into planId, so they must stay numeric: 1 for the discount rate and 2 for the special price,
     * matching the branches in changePlan and isValCheck.
     */
    private String specialPlans[] = {"设置折扣率:1", "设置特价:2"};


    /**
     * 方案标题
     */
    private String specialPlan[] = {"设置折扣率", "设置特价"};
    /**
     * 模式
     */
    private boolean isAddMode;
    /**
     * 营销id
     */
    private String salesId;
    
    /**
     * 商品种类范围
     */
    private short isCanDeal;

    /**
     * 特价id
     */
    private String salePriceId;

    /**
     * 方案
     */
    private byte planId = 1;
    /**
     * 特价对象
     */
    private SalePriceVo salePriceVo;
    
    /**
     * 用来判断是否在保存成功后再点击新页面,以解决保存失败后,点击进入新页面再返回导致新建的时修改
     */
    private boolean isFirst;
    /**
     * 网络操作
     */
    private AsyncHttpPost asyncHttpPost;

    /**
     * Reads the launch extras. isCanDeal defaults to 1 (editable), and discountId becomes
     * salePriceId, the rule id used for loading, deleting and the range screens. With no intent,
     * add mode stays false and both ids stay null.
     */
    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            isAddMode = getIntent().getBooleanExtra("isAddMode", false);
            salesId = getIntent().getStringExtra("salesId");
            // 判断商品种类是否可修改
            isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
            salePriceId = getIntent().getStringExtra("discountId");
        }
    }

    /**
     * Binds the views and sets up the labels. The null check comes before the comparison because
     * the industry kind is compared by unboxing. In the plain login mode the style range entry and
     * its divider are hidden, leaving only the goods range. initLables runs here, before initData,
     * so the items already have labels and listeners when any loaded data is written.
     */
    @Override
    public void findview() {
        special_plans = (ItemEditList) findViewById(R.id.special_plans);
        deposit_rate = (ItemEditText) findViewById(R.id.deposit_rate);
        appoint_scope = (ItemEditRadio) findViewById(R.id.appoint_scope);
        appoint_scope_layout = (LinearLayout) findViewById(R.id.appoint_scope_layout);
        style_scope = (TextView) findViewById(R.id.style_scope);
        goods_scope = (TextView) findViewById(R.id.goods_scope);
        del_btn = (Button) findViewById(R.id.del_btn);
        help = (ImageView) findViewById(R.id.help);
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        // 普通版
        if (!getLoginMode()) {
            style_scope.setVisibility(View.GONE);
            findViewById(R.id.style_scope_line2).setVisibility(View.GONE);
        }
        initLables();
    }

    /**
     * changeTitle(isAddMode) gives add mode the cancel/save pair at once. Edit mode starts with
     * only a back button until something changes. Only edit mode loads the rule from the server.
     */
    @Override
    public void initData() {
        setTitleText(getString(isAddMode ? com.ralsalor.retail.member.R.string.add : R.string.special_rule));
        changeTitle(isAddMode);
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }

        // 商品种类范围不为全部
        if (isCanDeal == 0) {
            // 折扣方案 设置成灰色，不可选脚
            special_plans.setTextColor(Color.parseColor("#666666"));// 设置不可编辑的字体颜色
            // Clearing the cursor and both focus flags means the field can neither be typed into
            // nor focused by touch. The plan dialog is blocked separately by the isCanDeal check
            // in onItemListClick.
            special_plans.getLblVal().setCursorVisible(false);
            special_plans.getLblVal().setFocusable(false);
            special_plans.getLblVal().setFocusableInTouchMode(false);
            // 打折率设置成灰色，不可编辑
            deposit_rate.setTextColor(Color.parseColor("#666666"));// 设置不可编辑的字体颜色
            deposit_rate.getLblVal().setCursorVisible(false);
            deposit_rate.getLblVal().setFocusable(false);
            deposit_rate.getLblVal().setFocusableInTouchMode(false);
            // 指定商品范围设置成灰色，不可点击
            appoint_scope.setClickable(false);
        }
        //请求网络获取基本资料
        if (!isAddMode) {
            getSalePriceTask();
        }
    }

    @Override
    public void addListener() {
        // 选择款式范围监听事件
        style_scope.setOnClickListener(new View.OnClickListener() {
            // Unsaved state (add mode or a reported change) is saved first, so the range screen
            // receives the rule id returned by the server. save(2) then opens the style range with
            // mode 0. Without pending changes the screen opens directly with mode 1 and the
            // current ids. discountType 70 is passed unchanged on both paths.
            @Override
            public void onClick(View v) {
                // 如果编辑状态点击顺序跳转
                if (isAddMode || isHaveChange(isChange)) {
                    if (!isValCheck()) {
                        return;
                    }
                    // 防止重复点击
                    if (!isFirst) {
                        // Set before the request is sent. Only a failed request clears it, because
                        // a successful save finishes this screen.
                        isFirst = true;
                        // 保存数据后跳转
                        save(2);
                    }
                    return;
                }
                startActivity(new Intent(SpecialRuleSettingActivity.this, StyleRangeActivity.class).putExtra(
                        "discountId", salePriceId).putExtra("salesId", salesId).putExtra("mode", 1)
                        .putExtra("isCanDeal", isCanDeal)
                        .putExtra("discountType", (short) 70));
            }
        });
        // 选择商品范围
        goods_scope.setOnClickListener(new View.OnClickListener() {
            // Follows the same save-first rule as the style range. save(3) then picks
            // GoodsStyleRangeActivity in full login mode and GoodsRangeActivity otherwise, exactly
            // as the direct branch below does with mode 1.
            @Override
            public void onClick(View v) {
                // 如果编辑状态点击顺序跳转
                if (isAddMode || isHaveChange(isChange)) {
                    if (!isValCheck()) {
                        return;
                    }
                    // 防止重复点击
                    if (!isFirst) {
                        isFirst = true;
                        // 保存数据后跳转
                        save(3);
                    }
                    return;
                }
                if (getLoginMode()) {
                    // 完全模式
                    startActivity(new Intent(SpecialRuleSettingActivity.this, GoodsStyleRangeActivity.class).putExtra(
                            "discountId", salePriceId).putExtra("salesId", salesId).putExtra("mode", 1)
                            .putExtra("isCanDeal", isCanDeal)
                            .putExtra("discountType", (short) 70));

                } else {
                    // 普通模式
                    startActivity(new Intent(SpecialRuleSettingActivity.this, GoodsRangeActivity.class).putExtra(
                            "discountId", salePriceId).putExtra("salesId", salesId).putExtra("mode", 1)
                            .putExtra("isCanDeal", isCanDeal)
                            .putExtra("discountType", (short) 70));
                }

            }

        });
        // 删除按钮模式显示
        if (isCanDeal == 1) {
            // 删除按钮设置
            del_btn.setOnClickListener(new View.OnClickListener() {
                // Confirming the dialog calls delete, which reads lastVer from salePriceVo, so the
                // rule must already have been loaded.
                @Override
                public void onClick(View v) {
                    DialogUtils.showOpInfo(SpecialRuleSettingActivity.this, "确认要删除该促销规则吗？",
                            getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String rtnMsg, Object... args) {
                                    delete();
                                }
                            });
                }
            });
        }
        // 帮助
        help.setOnClickListener(new View.OnClickListener() {
			
			// Opens the help page, passing this screen's title string and the marketing module
			// string as the help keys.
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SpecialRuleSettingActivity.this,HelpViewActivity.class);
				i.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.special_rule_setting));
				i.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
				startActivity(i);
				
			}
		});
    }

    /**
     * 改变标题
     * 
     * @param mode
     *            true:编辑状态
     */
    private void changeTitle(boolean mode) {
        // false gives a back button and an empty right side. true gives cancel and a save button
        // whose listener validates and then calls save(1), at most once until a failure clears
        // isFirst. The right listener is set again on every switch to true and replaces the
        // previous one.
        if (!mode) {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        } else {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isValCheck()) {
                        return;
                    }
                    // 防止重复点击
                    if (!isFirst) {
                        isFirst = true;
                        // 保存
                        save(1);
                    }
                }
            });
        }
        // In both modes the left button finishes the screen without saving, so cancel discards any
        // edits.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化lable
     */
    private void initLables() {
        // The plan list starts on the discount-rate title, matching the default planId of 1.
        special_plans.initLabel("特价方案", "", this);
        special_plans.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        special_plans.initData(specialPlan[0], specialPlan[0]);
        special_plans.setIsChangeListener(this);
        // 初始化特例设置
        changePlan(planId);
        // 设置是否有改变
        deposit_rate.setIsChangeListener(this);
        // 指定商品范围
        appoint_scope = (ItemEditRadio) findViewById(R.id.appoint_scope);
        // The radio starts at "1", which agrees with isOpen starting true. onItemRadioChange
        // depends on this agreement because it flips isOpen instead of reading the radio.
        appoint_scope.initLabel("指定商品范围", "", this);
        appoint_scope.initData("1");
        appoint_scope.setIsChangeListener(this);

    }

    /**
     * 切换方案类型
     * 
     */
    private void changePlan(byte planid) {
        // The loaded value is kept only for the plan the rule was saved with; any other plan
        // clears the field, so a percentage is never shown as a price or the reverse. Example: a
        // rule saved as plan 2 with 9.9 shows 9.9 under plan 2, an empty field after switching to
        // plan 1, and 9.9 again after switching back.
        if (salePriceVo != null && salePriceVo.getSaleSchema() != null && planid == salePriceVo.getSaleSchema()) {
            deposit_rate.initData("" + salePriceVo.getDiscountPriceRate());
        }
        else {
            deposit_rate.initData("");
        }
        // Both plans accept decimal numbers; the rate field is limited to 7 characters and the
        // price field to 9. Any other planid keeps the previous label and limit.
        if (1 == planid) {
            deposit_rate.initLabel("折扣率(%)", "", true, InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
            deposit_rate.setMaxLength(7);
        }
        else if (2 == planid) {
            deposit_rate.initLabel("特价(元)", "", true, InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
            deposit_rate.setMaxLength(9);
        }
    }

    /**
     * Reacts only to the plan list, and only when editing is allowed. The dialog is created once,
     * with the value current at that moment, and is reused afterwards. The confirm listener is set
     * again on each click.
     */
    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // 选择特价方案
        if (itemEditList.getId() == R.id.special_plans && isCanDeal == 1) {
            if (infoChooseDialog == null) {
                infoChooseDialog = new InfoSelectorDialog(this, specialPlans, "选择特价方案",
                        "", special_plans.getCurrVal());
            }
            infoChooseDialog.show();
            infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String values) {
                    // Byte.decode throws NumberFormatException on a non-numeric value, so the
                    // selector values must stay plain numbers.
                    planId = Byte.decode(values);
                    changePlan(planId);
                    // changePlan runs first, so the value field is relabelled and refilled before
                    // the list shows the new title.
                    special_plans.changeData(name, name);
                }
            });
        }
    }

    /**
     * Stores each item's own change status in its slot of isChange. In edit mode the title is
     * recomputed from all three flags, so it returns to back whenever the check no longer reports
     * a change. Add mode keeps its save button regardless.
     */
    @Override
    public void onItemIsChangeListener(View view) {

        int id = view.getId();
        if (id == R.id.special_plans) {
            isChange[0] = special_plans.getChangeStatus();
        } else if (id == R.id.deposit_rate) {
            isChange[1] = deposit_rate.getChangeStatus();
        } else if (id == R.id.appoint_scope) {
            isChange[2] = appoint_scope.getChangeStatus();
        }

        if (!isAddMode) {
            if (isHaveChange(isChange)) {
                changeTitle(true);
            }
            else {
                changeTitle(false);
            }
        }
    }

    /**
     * 切换指定商品范围
     * 
     */
    @Override
    public void onItemRadioChange(ItemEditRadio view) {
        // Flips the local state instead of reading the radio, so isOpen and the radio value must
        // agree: both begin open, and getSalePriceTask sets both together. The nested scope layout
        // is shown only while open.
        isOpen = !isOpen;
        // 转成整数类型
        appoint_scope.changeData(isOpen ? "1" : "0");
        if (isOpen) {
            appoint_scope_layout.setVisibility(View.VISIBLE);
        }
        else {
            appoint_scope_layout.setVisibility(View.GONE);
        }

    }

    /**
     * 验证信息合法性
     * 
     * @return
     */
    private boolean isValCheck() {

        // Checks run in this order: empty, contains a digit, upper bound, at most two decimals.
        // The first failure shows an error, focuses the field and returns false. Example for plan
        // 2: "1500000" fails the bound, "12.345" fails the decimal check, and "12.34" passes.
        if (2 == planId) {
            // 特价方案

            if (isEmptyString(deposit_rate.getCurrVal())) {
                deposit_rate.getEditText().requestFocus();
                ErrDialog errdialog = new ErrDialog(this, "特价不能为空，请输入！");
                errdialog.show();
                return false;
            }
            // A value without any digit (a lone decimal point) would make parseFloat throw below.
            if (!deposit_rate.getCurrVal().matches(".*\\d.*")) {
                ErrDialog errdialog = new ErrDialog(this, "特价格式不正确，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;
            }
            // 输入为特价
            if (Float.parseFloat(deposit_rate.getLblVal().getText().toString().trim()) > 1000000) {
                // 输入值得整数部分不能超过6位
                ErrDialog errdialog = new ErrDialog(this, "特价整数部分不能超过6位，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;
            }
            // 判断小数部分是否超过2位
            if (isTwoSmall(deposit_rate.getCurrVal())) {
                // 小数部分超过2位
                ErrDialog errdialog = new ErrDialog(this, "特价小数部分不能超过2位，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;

            }
        }
        else {
            // 折扣方案

            if (isEmptyString(deposit_rate.getCurrVal())) {
                deposit_rate.getEditText().requestFocus();
                ErrDialog errdialog = new ErrDialog(this, "折扣率不能为空，请输入！");
                errdialog.show();
                return false;
            }
            if (!deposit_rate.getCurrVal().matches(".*\\d.*")) {
                ErrDialog errdialog = new ErrDialog(this, "折扣率格式不正确，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;
            }
            // 折扣率不能超过100
            if (Float.parseFloat(deposit_rate.getLblVal().getText().toString().trim()) > 100) {
                ErrDialog errdialog = new ErrDialog(this, "折扣率不能超过100，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;
            }
            // 判断小数部分是否超过2位
            if (isTwoSmall(deposit_rate.getCurrVal())) {
                // 小数部分超过2位
                ErrDialog errdialog = new ErrDialog(this, "折扣率小数部分不能超过2位，请重新输入!");
                errdialog.show();
                deposit_rate.getEditText().requestFocus();
                return false;
            }
        }
        // 保存数据
          if(salePriceVo==null){
              // After a successful check the form is copied into salePriceVo; in add mode the
              // object is created here and carries the sales id. save sends whatever this leaves
              // in salePriceVo, which is why every save caller runs isValCheck first.
              salePriceVo=new SalePriceVo();
              salePriceVo.setSalesId(salesId);
          }
          salePriceVo.setSaleSchema(planId);
          // The value is stored as typed, with no rounding: "12.5" becomes 12.5.
          salePriceVo.setDiscountPriceRate(new BigDecimal(deposit_rate.getEditText().getText().toString()));
          // The radio's "1" (scope on) is sent as goodsScope 2, and anything else as 1.
          // getSalePriceTask reads 2 back as open, so the mapping must be changed in both places
          // together.
          salePriceVo.setGoodsScope(!"1".equals(appoint_scope.getCurrVal()) ? (byte) 1
                  : (byte) 2);
        return true;
    }

    /**
     * 保存
     */
    private void save(final int witch) {
        // Sends the rule as JSON that Gson builds from salePriceVo, with operateType "add" or
        // "edit". On success the server's copy replaces salePriceVo and supplies salePriceId,
        // which the range screens need in add mode. witch chooses the follow-up: 2 is the style
        // range, 3 the goods range by login mode, 1 a plain save. A failure only clears isFirst so
        // the user can retry.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALEPRICE_SAVE);
        try {
            requestParameter.setParam("salePriceVo", new JSONObject(new Gson().toJson(salePriceVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParameter.setParam("operateType", isAddMode ? "add" : "edit");
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, SalePriceDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        SalePriceDetailResult result = (SalePriceDetailResult) object;
                        salePriceVo = result.getSalePriceVo();
                        salePriceId = salePriceVo.getId();
                        if (witch == 2) {
                            // After a save the range screens get mode 0, while the direct path in
                            // addListener passes 1.
                            startActivity(new Intent(SpecialRuleSettingActivity.this, StyleRangeActivity.class).putExtra(
                                    "discountId", salePriceId).putExtra("discountType",
                                            (short) 70).putExtra("mode", 0)
                                    .putExtra("isCanDeal", isCanDeal)
                                    .putExtra("salesId", salesId));

                        }
                        else if (witch == 3) {
                            // 完全模式
                            if (getLoginMode()) {
                                startActivity(new Intent(SpecialRuleSettingActivity.this,
                                        GoodsStyleRangeActivity.class).putExtra("discountId",
                                        salePriceId).putExtra("discountType",
                                        (short) 70).putExtra("mode", 0)
                                        .putExtra("isCanDeal", isCanDeal)
                                        .putExtra("salesId", salesId));
                            } else {
                                // 普通模式
                                startActivity(new Intent(SpecialRuleSettingActivity.this, GoodsRangeActivity.class)
                                        .putExtra("discountId", salePriceId)
                                        .putExtra("discountType", (short) 70).putExtra("mode", 0)
                                        .putExtra("isCanDeal", isCanDeal).putExtra(
                                                "salesId", salesId));
                            }
                        }
                        else if (witch == 1 && isAddMode) {
                            // Only a plain save of a new rule sets a result: code 201512, with an
                            // intent naming MarketingRuleActivity.
                            setResult(201512, new Intent(SpecialRuleSettingActivity.this, MarketingRuleActivity.class));
                        }
                        // Runs after every success, including after a range screen has been
                        // started, so returning from that screen does not come back to this form.
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {
                        isFirst = false;
                    }
                });
        asyncHttpPost.execute();

    }

    /**
     * 删除
     */
    private void delete() {
        // Sends the rule id together with lastVer from salePriceVo; if salePriceVo has not been
        // loaded, this throws NullPointerException. Success closes the screen, and failure only
        // clears isFirst.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALEPRICE_DELETE);
        requestParameter.setParam("salePriceId", salePriceId);
        requestParameter.setParam("lastver", salePriceVo.getLastVer());
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, SalePriceListResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {
                        isFirst = false;
                    }
                });
        asyncHttpPost.execute();

    }

    /**
     * 获取基本资料
     */
    private void getSalePriceTask() {
        // Loads the rule by salePriceId and fills the form: planId from its schema, the value
        // field, the plan title, the scope radio and its layout. The delete button becomes visible
        // only when editing is allowed. If the response holds no rule, the form stays as
        // initialised.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALEPRICE_DETAIL);
        requestParameter.setParam("salePriceId", salePriceId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, SalePriceDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        SalePriceDetailResult result = (SalePriceDetailResult) object;
                        salePriceVo = result.getSalePriceVo();
                        if (salePriceVo != null) {
                            planId = salePriceVo.getSaleSchema();
                            changePlan(planId);
                            special_plans.initData((planId == 1) ? specialPlan[0]
                                    : specialPlan[1], (planId == 1) ? specialPlan[0]
                                    : specialPlan[1]);
                            deposit_rate.initData(salePriceVo.getDiscountPriceRate() + "");
                            // 指定商品
                            isOpen = (salePriceVo.getGoodsScope() == 2 ? true : false);
                            appoint_scope.initData(isOpen ? "1" : "0");
                            appoint_scope_layout.setVisibility((isOpen ? View.VISIBLE : View.GONE));
                            if (isCanDeal == 0) {
                                del_btn.setVisibility(View.GONE);
                            }
                            else {
                                del_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        isFirst = false;
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Cancels only the most recent request, because save, delete and load each overwrite
     * asyncHttpPost.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
    
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_special_rule_setting;
    }

}
