/*
 * Shows and edits the six micro-distribution settings of a store: a register bonus score, an
 * auto-upgrade switch with its spending threshold, and three more on/off switches. Each onResume
 * posts to the list URL, and when all six value objects come back non-null, initPage copies them
 * into both the old* baseline fields and the live fields and widgets. Every edit or toggle reruns
 * hasChange, which compares the live state against the baseline and switches the title bar between
 * cancel/save and back. Saving validates the spending field, rebuilds the six objects from the
 * live state in getAllData, and posts them as a JSON array with a token, closing the screen on
 * success.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MicroDistributeVo;
import com.ralsalor.retail.app.fire.result.MicroDistributeResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MicroSubbranchSettingActivity extends BaseTitleActivity {

    private ExAsyncHttpPost mGetCheckTask;
    private AsyncHttpPost asyncHttpPost;

    /**
     * Computed on the first save and reused by any later save from this same activity instance.
     */
    private String token;
    /**是否开启了自动成为小伙伴功能*/
    private boolean isOpenAuto = true;
    /**是否开启了某个血缘关系*/
    private boolean isOpenBlood = true;
    /**是否开启了利润归属大伙伴功能*/
    private boolean isOpenProfit = true;
    /**是否开启了大伙伴审核提现的功能*/
    private boolean isOpenCheck = true;

    /**
     * Baseline flags from the server, set in initPage. The save tags and hasChange compare the
     * live isOpen* flags against these. Server value "1" maps to true and "2" to false.
     */
    private boolean oldIsOpenAuto = true;
    /**是否开启了某个血缘关系*/
    private boolean oldIsOpenBlood = true;
    /**是否开启了利润归属大伙伴功能*/
    private boolean oldIsOpenProfit = true;
    /**是否开启了大伙伴审核提现的功能*/
    private boolean oldIsOpenCheck = true;

    /**
     * Baseline register score from the server. The "0" default matches the text initData puts in
     * the field, so nothing counts as changed before the first load.
     */
    private String oldVipRegScore = "0";

    /**
     * Baseline spending threshold. Its "10000" default matches the text initData puts in the
     * field.
     */
    private String oldExpenseMoney = "10000";

    /**
     * Settings objects from the server. getAllData replaces each one with a copy that carries the
     * live value and keeps the config id, name, code and detail.
     */
    private MicroDistributeVo startKinShopVo;
    private MicroDistributeVo memberRegisIntegralVo;
    private MicroDistributeVo memberUpgradeJuniorVo;
    private MicroDistributeVo consumeAmountVo;
    private MicroDistributeVo profitBelongBigPartnerVo;
    private MicroDistributeVo bigPartnerExamVo;
    /**
     * Per-setting change flags filled by hasChange: 0 register score, 1 auto upgrade, 2 spending
     * threshold, 3 blood relationship, 4 profit, 5 withdraw check.
     */
    boolean[] isChange = new boolean[6];
    /**
     * Payload for the save request, rebuilt by getAllData before each save.
     */
    private List<MicroDistributeVo> allList;

    //会员注册送积分
    private TextView vipRegScoreTv;
    private EditText vipRegScoreEt;
    private ImageView vipRegScoreEtClear;

    /**
     * Shown while the register score text differs from its baseline.
     */
    private TextView vipRegSaveTag;
    //是否开启可以自动成为小伙伴
    private TextView autoSmallPartner;
    //消费金额
    private TextView expenseMoneyTv;
    private EditText expenseMoneyEt;
    private ImageView expenseMoneyEtClear;

    /**
     * Shown while the spending text differs from its baseline.
     */
    private TextView expenseMonSaveTag;
    //血缘关系
    private TextView bloodRelationship;
    //分销余利归属大伙伴
    private TextView profitToBigPartner;
    //大伙伴审核提现
    private TextView checkWithdraw;

    private TextView autoSmallPartnerSaveTag;

    private TextView bloodRelationshipSaveTag;

    private TextView profitToBigPartnerSaveTag;

    private TextView checkWithdrawSaveTag;

    private List<WithdrawCheckVo> withdrawCheckVoList = new ArrayList<WithdrawCheckVo>();

    @Override
    public void getIntentData() {
    }

    @Override
    public void findview() {
        vipRegScoreTv = (TextView) findViewById(R.id.vip_register_send_lable_name);
        vipRegScoreEt = (EditText) findViewById(R.id.score_edit);
        vipRegScoreEtClear = (ImageView) findViewById(R.id.clear_edit_btn);
        vipRegSaveTag = (TextView) findViewById(R.id.vip_register_savetag);

        autoSmallPartner = (TextView) findViewById(R.id.vip_auto_small_partner_switch);

        expenseMoneyTv = (TextView) findViewById(R.id.expense_money_yuan);
        expenseMoneyEt = (EditText) findViewById(R.id.expense_money_edit);
        expenseMoneyEtClear = (ImageView) findViewById(R.id.clear_expense_money_edit_btn);

        expenseMonSaveTag = (TextView) findViewById(R.id.saveTag11);

        bloodRelationship = (TextView) findViewById(R.id.blood_relationship_switch);

        profitToBigPartner = (TextView) findViewById(R.id.profit_giveto_bigpartner_switch);

        checkWithdraw = (TextView) findViewById(R.id.bigpartner_check_withdraw_switch);

        autoSmallPartnerSaveTag = (TextView) findViewById(R.id.vip_auto_small_partner_switch_savetag);

        bloodRelationshipSaveTag = (TextView) findViewById(R.id.blood_relationship_switch_savetag);

        profitToBigPartnerSaveTag = (TextView) findViewById(R.id.profit_giveto_bigpartner_switch_savetag);

        checkWithdrawSaveTag = (TextView) findViewById(R.id.bigpartner_check_withdraw_switch_savetag);

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_micro_subbranch_setting;
    }

    @Override
    public void initData() {
        setCommonTitle("微分销设置");
        allList = new ArrayList<>();

        // Each label combines the setting's title with a smaller gray explanation line, rendered
        // from HTML.
        vipRegScoreTv.setText(Html.fromHtml("<font>会员注册送积分</font><br><font color='#666666'><small>新会员注册成功时，向其引导会员赠送积分</small></font>"));
        vipRegScoreEt.setText("0");

        expenseMoneyTv.setText(Html.fromHtml("<font>消费金额(元)</font><br><font color='#666666'><small>会员消费金额满多少元后，可以自动升级为小伙伴</small></font>"));

        expenseMoneyEt.setText("10000");

        bloodRelationship.setText(Html.fromHtml("<font>血缘关系</font><br><font color='#666666'><small>开关开启，当普通会员升级为小伙伴时，之前引导的会员直接成为其下线</small></font>"));

        profitToBigPartner.setText(Html.fromHtml("<font>分销余利归属大伙伴</font><br><font color='#666666'><small>关闭时订单结余的利润归属总公司</small></font>"));

        checkWithdraw.setText(Html.fromHtml("<font>大伙伴审核提现</font><br><font color='#666666'><small>关闭时由总公司审核小伙伴的提现申请</small></font>"));

        // The switches show the true defaults of the isOpen* fields until initPage applies the
        // server values.
        changeSwitch(autoSmallPartner, isOpenAuto);
        changeSwitch(bloodRelationship, isOpenBlood);
        changeSwitch(profitToBigPartner, isOpenProfit);
        changeSwitch(checkWithdraw, isOpenCheck);

        showAuto(isOpenCheck);

        // The clear buttons start hidden. The focus and text listeners show them later.
        vipRegScoreEtClear.setVisibility(View.GONE);
        expenseMoneyEtClear.setVisibility(View.GONE);
    }

    /**
     * Applies freshly loaded settings. It clears the change flags, sets each baseline from the
     * server value and copies it into the live field and widget, then hides the switch save tags
     * and restores the plain title. It runs after every successful load, so unsaved edits on
     * screen are replaced by the server state.
     */
    private void initPage() {
        for (int index = 0; index < 6; ++index) {
            isChange[index] = false;
        }
        // A null server value falls back to the default the field showed at start. The baseline is
        // set before setText, so a text watcher comparing against it sees the new text as
        // unchanged.
        oldVipRegScore = memberRegisIntegralVo.getValue() == null ? "0" : memberRegisIntegralVo.getValue();

        vipRegScoreEt.setText(oldVipRegScore);

        // The switch text is replaced by the name the server sends for this setting.
        autoSmallPartner.setText(memberUpgradeJuniorVo.getName());
        // Only "1" and "2" change the switch state; any other value keeps the previous old* flag.
        // A null value keeps the previous flag as well.
        if ("1".equals(memberUpgradeJuniorVo.getValue())) {
            oldIsOpenAuto = true;
        } else if ("2".equals(memberUpgradeJuniorVo.getValue())) {
            oldIsOpenAuto = false;
        }
        isOpenAuto = oldIsOpenAuto;
        changeSwitch(autoSmallPartner, isOpenAuto);

        // The spending row follows the auto-upgrade switch: it is shown when the switch is on and
        // hidden when it is off.
        showAuto(oldIsOpenAuto);

        oldExpenseMoney = consumeAmountVo.getValue() == null ? "10000" : consumeAmountVo.getValue();

        expenseMoneyEt.setText(oldExpenseMoney);

        if ("1".equals(startKinShopVo.getValue())) {
            oldIsOpenBlood = true;
        } else if ("2".equals(startKinShopVo.getValue())) {
            oldIsOpenBlood = false;
        }
        isOpenBlood = oldIsOpenBlood;
        changeSwitch(bloodRelationship, isOpenBlood);

        if ("1".equals(profitBelongBigPartnerVo.getValue())) {
            oldIsOpenProfit = true;
        } else if ("2".equals(profitBelongBigPartnerVo.getValue())) {
            oldIsOpenProfit = false;
        }
        isOpenProfit = oldIsOpenProfit;
        changeSwitch(profitToBigPartner, isOpenProfit);

        if ("1".equals(bigPartnerExamVo.getValue())) {
            oldIsOpenCheck = true;
        } else if ("2".equals(bigPartnerExamVo.getValue())) {
            oldIsOpenCheck = false;
        }
        isOpenCheck = oldIsOpenCheck;
        changeSwitch(checkWithdraw, isOpenCheck);

        autoSmallPartnerSaveTag.setVisibility(View.GONE);
        bloodRelationshipSaveTag.setVisibility(View.GONE);
        profitToBigPartnerSaveTag.setVisibility(View.GONE);
        checkWithdrawSaveTag.setVisibility(View.GONE);
        // Puts back the same title the listeners use when hasChange finds nothing changed.
        setBackTitle("微分销设置");

        vipRegScoreEtClear.setVisibility(View.GONE);
        expenseMoneyEtClear.setVisibility(View.GONE);

    }

    /**
     * Copies the live screen state into new value objects. Switches become "1" for on and "2" for
     * off, and the two text fields are sent as trimmed text, so a score typed as " 50 " goes out
     * as "50". A null object stays null and is still added to the list.
     */
    private void getAllData() {

        if (startKinShopVo != null) {
            startKinShopVo = new MicroDistributeVo(startKinShopVo.getConfigId(),startKinShopVo.getName(),isOpenBlood?"1":"2",startKinShopVo.getCode(),startKinShopVo.getDetail());
        }

        if (memberRegisIntegralVo != null) {
            memberRegisIntegralVo = new MicroDistributeVo(memberRegisIntegralVo.getConfigId(), memberRegisIntegralVo
                    .getName(), vipRegScoreEt.getText().toString().trim(), memberRegisIntegralVo.getCode(),
                    memberRegisIntegralVo.getDetail
                            ());
        }

        if (memberUpgradeJuniorVo != null) {
            memberUpgradeJuniorVo = new MicroDistributeVo(memberUpgradeJuniorVo.getConfigId(), memberUpgradeJuniorVo
                    .getName(), isOpenAuto ? "1" : "2", memberUpgradeJuniorVo.getCode(),
                    memberUpgradeJuniorVo.getDetail());
        }

        if (consumeAmountVo != null) {
            consumeAmountVo = new MicroDistributeVo(consumeAmountVo.getConfigId(), consumeAmountVo.getName(),
                    expenseMoneyEt.getText().toString().trim(), consumeAmountVo.getCode(), consumeAmountVo.getDetail());
        }

        if (profitBelongBigPartnerVo != null) {
            profitBelongBigPartnerVo = new MicroDistributeVo(profitBelongBigPartnerVo.getConfigId(),
                    profitBelongBigPartnerVo.getName(), isOpenProfit ? "1" : "2", profitBelongBigPartnerVo.getCode(),
                    profitBelongBigPartnerVo.getDetail());
        }

        if (bigPartnerExamVo != null) {
            bigPartnerExamVo = new MicroDistributeVo(bigPartnerExamVo.getConfigId(), bigPartnerExamVo.getName(),
                    isOpenCheck ? "1" : "2", bigPartnerExamVo.getCode(), bigPartnerExamVo.getDetail());
        }

        // The list is cleared first, so each save sends only the six current entries. The order
        // here (kin shop, upgrade, register score, consume amount,
        // profit, exam) is the order sent to the server.
        allList.clear();
        allList.add(startKinShopVo);
        allList.add(memberUpgradeJuniorVo);
        allList.add(memberRegisIntegralVo);
        allList.add(consumeAmountVo);
        allList.add(profitBelongBigPartnerVo);
        allList.add(bigPartnerExamVo);

    }

    @Override
    public void addListener() {

        // The clear buttons empty their fields. The resulting text change updates the save tags
        // and the title through the watchers.
        vipRegScoreEtClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vipRegScoreEt.getText().clear();
            }
        });

        expenseMoneyEtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expenseMoneyEt.getText().clear();
            }
        });

        // The clear button shows on any edit and hides only when the trimmed text is empty. The
        // save tag and the title follow the comparison with the baseline.
        vipRegScoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vipRegScoreEtClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                vipRegScoreEtClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with baseline "0", typing "20" shows the tag. Typing back "0" hides it
                // and, if nothing else differs, restores the back title.
                if (!oldVipRegScore.equals(vipRegScoreEt.getText().toString().trim())) {
                    vipRegSaveTag.setVisibility(View.VISIBLE);
                } else {
                    vipRegSaveTag.setVisibility(View.GONE);
                }
                if (vipRegScoreEt.getText().toString().trim().length() <= 0) {
                    vipRegScoreEtClear.setVisibility(View.GONE);
                }
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }

        });

        // The clear button is visible only while the field has focus.
        vipRegScoreEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vipRegScoreEtClear.setVisibility(View.VISIBLE);
                } else {
                    vipRegScoreEtClear.setVisibility(View.GONE);
                }
            }
        });

        expenseMoneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    expenseMoneyEtClear.setVisibility(View.VISIBLE);
                } else {
                    expenseMoneyEtClear.setVisibility(View.GONE);
                }
            }
        });

        expenseMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expenseMoneyEtClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                expenseMoneyEtClear.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: with baseline "10000", the text "8000" shows the tag even while auto
                // upgrade is off, although hasChange then ignores this field.
                if (!oldExpenseMoney.equals(expenseMoneyEt.getText().toString().trim())) {
                    expenseMonSaveTag.setVisibility(View.VISIBLE);
                } else {
                    expenseMonSaveTag.setVisibility(View.GONE);
                }
                if (expenseMoneyEt.getText().toString().trim().length() <= 0) {
                    expenseMoneyEtClear.setVisibility(View.GONE);
                }
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }
        });

        // The left title button closes the screen without saving.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each switch click flips the live flag and redraws the switch. It shows the save tag only
        // when the flag now differs from the baseline, so toggling twice returns to the baseline
        // and hides the tag.
        autoSmallPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenAuto = !isOpenAuto;
                changeSwitch(autoSmallPartner, isOpenAuto);
                if (isOpenAuto == oldIsOpenAuto) {
                    autoSmallPartnerSaveTag.setVisibility(View.GONE);
                } else {
                    autoSmallPartnerSaveTag.setVisibility(View.VISIBLE);
                }
                // Turning auto upgrade off also hides the spending row.
                showAuto(isOpenAuto);
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }
        });

        bloodRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenBlood = !isOpenBlood;
                changeSwitch(bloodRelationship, isOpenBlood);
                if (isOpenBlood == oldIsOpenBlood) {
                    bloodRelationshipSaveTag.setVisibility(View.GONE);
                } else {
                    bloodRelationshipSaveTag.setVisibility(View.VISIBLE);
                }
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }
        });

        profitToBigPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenProfit = !isOpenProfit;
                changeSwitch(profitToBigPartner, isOpenProfit);
                if (isOpenProfit == oldIsOpenProfit) {
                    profitToBigPartnerSaveTag.setVisibility(View.GONE);
                } else {
                    profitToBigPartnerSaveTag.setVisibility(View.VISIBLE);
                }
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }
        });

        checkWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenCheck = !isOpenCheck;
                changeSwitch(checkWithdraw, isOpenCheck);
                if (isOpenCheck == oldIsOpenCheck) {
                    checkWithdrawSaveTag.setVisibility(View.GONE);
                } else {
                    checkWithdrawSaveTag.setVisibility(View.VISIBLE);
                }
                if (hasChange()) {
                    changeTitle();
                } else {
                    setBackTitle("微分销设置");
                }
            }
        });

    }

    /**
     * Recomputes all six flags on each call, so a setting edited back to its baseline clears its
     * own flag. Text fields are compared as trimmed strings, so "100" and "100.0" count as
     * different.
     */
    private boolean hasChange() {
        if (!oldVipRegScore.equals(vipRegScoreEt.getText().toString().trim())) {
            isChange[0] = true;
        } else {
            isChange[0] = false;
        }
        if (isOpenAuto != oldIsOpenAuto) {
            isChange[1] = true;
        } else {
            isChange[1] = false;
        }
        // The spending threshold only counts while auto upgrade is on. With the switch off,
        // changing 10000 to 8000 alone leaves the title unchanged, though getAllData still sends
        // the edited text on save.
        if (isOpenAuto) {
            if (!oldExpenseMoney.equals(expenseMoneyEt.getText().toString().trim())) {
                isChange[2] = true;
            } else {
                isChange[2] = false;
            }
        } else {
            isChange[2] = false;
        }
        if (isOpenBlood != oldIsOpenBlood) {
            isChange[3] = true;
        } else {
            isChange[3] = false;
        }
        if (isOpenProfit != oldIsOpenProfit) {
            isChange[4] = true;
        } else {
            isChange[4] = false;
        }
        if (isOpenCheck != oldIsOpenCheck) {
            isChange[5] = true;
        } else {
            isChange[5] = false;
        }
        if (isHaveChange(isChange)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Switches the title to cancel and save. The save listener is set again on each call, and
     * setOnClickListener replaces the previous listener, so a tap triggers one save.
     */
    private void changeTitle() {
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is posted only when checkData passes. Otherwise an error dialog
                // shows and the edits remain.
                if (checkData()) {
                    saveMicroDistribute();
                }
            }
        });
    }

    /**
     * Validates only the spending field. An empty field passes and is sent as an empty string. The
     * checks run in order: number format, then at most 8 integer digits, then at most 2 decimal
     * digits, as the dialog texts state. The first failure shows its dialog and stops the checks.
     * The register score is not checked here.
     */
    private boolean checkData() {

        if (!isEmptyString(expenseMoneyEt.getText().toString().trim())) {
            if (!CheckUtils.isIntegerDouble(expenseMoneyEt.getText().toString().trim())) {
                new ErrDialog(this, "消费金额输入格式错误，请重新输入！").show();
                return false;
            }
            // For the two length errors, focus moves back to the field so the user can correct it.
            if (isEightInteger(expenseMoneyEt.getText().toString().trim())) {
                new ErrDialog(this, "消费金额整数部分不能超过8位，请重新输入!").show();
                expenseMoneyEt.requestFocus();
                return false;
            }
            if (isTwoSmall(expenseMoneyEt.getText().toString().trim())) {
                new ErrDialog(this, "消费金额小数部分不能超过2位，请重新输入!").show();
                expenseMoneyEt.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads on every resume, so returning to the screen replaces unsaved edits once the load
     * succeeds.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getAllDataTask();

    }


    private void showAuto(boolean showAuto) {
        if (showAuto) {
            findViewById(R.id.expense_money_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.expense_money_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the six settings. initPage runs only when all six objects are present. If any object
     * is null, the fetched objects are still stored in the fields but the screen keeps its current
     * values. onFail does nothing here.
     */
    private void getAllDataTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICRODISTRIBUTE_LIST_URL);

        asyncHttpPost = new AsyncHttpPost(this, parameter, MicroDistributeResult.class, true, new AsyncHttpPost
                .RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                MicroDistributeResult  microDistributeResult = (MicroDistributeResult) t;
                startKinShopVo = microDistributeResult.getStartKinShopVo();
                memberRegisIntegralVo = microDistributeResult.getMemberRegisIntegralVo();
                memberUpgradeJuniorVo = microDistributeResult.getMemberUpgradeJuniorVo();
                consumeAmountVo = microDistributeResult.getConsumeAmountVo();
                profitBelongBigPartnerVo = microDistributeResult.getProfitBelongBigPartnerVo();
                bigPartnerExamVo = microDistributeResult.getBigPartnerExamVo();

                if (startKinShopVo != null && memberRegisIntegralVo != null && memberUpgradeJuniorVo != null &&
                        consumeAmountVo != null && profitBelongBigPartnerVo != null &&
                        bigPartnerExamVo != null) {
                    initPage();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * getAllData must run first so that allList holds the current values. If serializing the list
     * throws JSONException, the request is still sent, only without the microDistributeVoList
     * parameter.
     */
    private void saveMicroDistribute() {
        getAllData();
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICRODISTRIBUTE_SAVE_URL);
        JSONArray microDistributeVoList = null;
        try {
            microDistributeVoList = new JSONArray(new Gson().toJson(allList));
            parameter.setParam("microDistributeVoList", microDistributeVoList);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The token is an MD5 of an id followed by the current time in milliseconds. The id is the
        // organization id when the entity model is 2 and no shop is set, and the shop id
        // otherwise. Once set, the token is kept for later saves.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(((RetailApplication.getEntityModel() == 2 &&
                RetailApplication.getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() :
                RetailApplication.getShopVo().getShopId()) +
                String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost
                .RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                // The screen closes only on success. onFail does nothing, so after a failure the
                // screen stays open with the edits and the save button.
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Only the latest request is cancelled, because both the load and the save store their request
     * in the asyncHttpPost field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
