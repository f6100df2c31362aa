/*
 * Lets the user create a new member card type or edit an existing one, then save it to the server
 * or delete it. getIntents copies the caller's extras into the upper-case fields, which act as the
 * values loaded at open. A null KIND_CARD_ID selects add mode; otherwise initViews fills the form
 * from those values. A TextChangeListener and the upgrade toggle compare the form against those
 * values to show the "not saved" markers and to switch the title-bar button between back and save.
 * Save runs checkSaveInput, then getInfo, then SaveCardTypeTask; delete confirms through setDialog
 * and then runs DeleteCardTypeTask. Each task returns the result to the caller through setResult,
 * including the list position it was given.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CardTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.PriceSchemePointDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.KindCardVo;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.AddCardTypeParams;
import com.ralsalor.retail.member.netData.AddCardTypeResult;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.DeleteCardTypeParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * Calls setTitleRes, setTitleText, showBackbtn, change2saveMode, change2saveFinishMode and
 * mApplication without defining them here, so they come from TitleActivity.
 */
public class MemberCardTypeDetailActivity extends TitleActivity {
    // 会员类型名称
    private EditText mTypeName;
    /**
     * Each *NSave view is a "not saved" marker: VISIBLE while its field differs from the value
     * loaded at open, INVISIBLE when it matches again.
     */
    private TextView mTypeNameNSave;

    // 是否允许升级,默认不允许为false, image的selected为true时为允许
    private ImageView mUpBtn;
    /**
     * Unlike the other markers, this one is switched only by the upgrade toggle's click handler,
     * because the toggle changes no text and so never fires the text watcher.
     */
    private TextView mUpNSave;

    // 会员允许升级的下一等级和升级所需要的积分
    private LinearLayout mUpLl;
    /**
     * Clicking this row opens CardTypeDialog; the chosen name goes into mUpNextTypeTv and its id
     * into mNextTypeId.
     */
    private LinearLayout mUpNextTypeLl;
    private TextView mUpNextTypeTv;
    private TextView mUpNextTypeNSave;

    /**
     * Digits-only text is expected here; the watcher reads it with CommonUtils.parseInt and a
     * default of 0, so an empty field counts as 0 points.
     */
    private EditText mNeedPoint;
    private TextView mNeedPointNSave;

    // 价格方案
    private LinearLayout mCountProporLl;
    /**
     * Clickable label that opens PriceSchemePointDialog; its text is compared with MODE_TYPE_NAME
     * to decide whether the price scheme has changed.
     */
    private TextView mPriceScheme;
    private TextView mPriceSchemeNSave;

    // 积分发放积分兑换比例和消费金额折扣率比例
    private EditText mPointProportion;
    private TextView mPointPrpNSave;
    private EditText mCountProportion;
    private TextView mCountPrpNSave;

    // 说明
    private EditText mMemo;
    private TextView mMemoNSave;

    // 删除
    private Button mDelete;

    /**
     * Clear icons, one per editable field. Each is visible only while its field has focus and is
     * non-empty; ButtonListener empties the matching field.
     */
    private ImageView mTypeNameDelete;
    private ImageView mNeedPointDelete;
    private ImageView mPointPrpDelete;
    private ImageView mCountPrpDelete;
    private ImageView mMemoDelete;

    // 从列表传过来的会员类型中心ID
    private String KIND_CARD_ID = "";
    // 会员类型编码
    private String CODE = "";
    // 会员类型名称
    private String KIND_CARD_NAME = "";
    // 是否允许升级
    private boolean CAN_UP_GRADE = false;
    // 允许升级的下一等级的ID
    private String NEXT_TYPE_ID = "";
    // 允许升级的下一等级的名称
    private String NEXT_TYPE_NAME = "";
    // 消费折扣比例
    private String RATIO = "";
    // 积分发放比例
    private String RATIO_EXCHANGE_DEGREE = "";
    // 说明
    private String MEMO = "";
    // 价格方案
    private Integer MODE;
    /**
     * Price-scheme label that matches MODE at open, or the "please select" string when no known
     * mode was given; it is the baseline for mPriceScheme's text.
     */
    private String MODE_TYPE_NAME = "";

    // 升级所需要的积分
    private Integer UP_POINT;
    // 最后版本号
    private long LAST_VER;
    // 点击列表item的位置
    private int POSITION;
    // 操作类型
    private String mOperateType = "edit";

    // 右部按钮
    private ImageButton mRight;
    // 是否允许升级
    private boolean mCanUpgrade = false;

    // 升级所需要的积分
    private int mNeedPointNum;

    // 积分发放比例
    private BigDecimal mPointPrpNum;
    // 消费折扣比例
    private BigDecimal mCountPrpNum;
    // 积分发放比例
    private BigDecimal mRATIO_EXCHANGE;
    // 消费折扣比例
    private BigDecimal mRATIO;

    // ZERO
    private BigDecimal ZERO;

    /**
     * Value object that getInfo fills just before a save and SaveCardTypeTask sends. It is created
     * once in findViews and reused across save attempts, and getInfo writes the upgrade fields
     * only when upgrading is on.
     */
    private KindCardVo mSaveDatas;

    // 下一等级的类型
    private CardTypeDialog mCardDialog;
    /**
     * Rebuilt on every showPriceSchemeDialog call, unlike mCardDialog, which is built once and
     * reused.
     */
    private PriceSchemePointDialog priceSchemePointDialog;

    /**
     * Name of the next level last confirmed in mCardDialog; it stays unchanged when the dialog
     * returns no current data.
     */
    private String mCardType = "";
    /**
     * Id of the chosen next level, "" when none. checkSaveInput rejects it when it equals
     * KIND_CARD_ID, getInfo sends it, and updateType receives it each time the dialog opens.
     */
    protected String mNextTypeId = "";
    // 价格方案状态
    private String mPriceSchemeName = "";

    // 删除确认对话框
    private AlertDialog mDialog;
    // 保存
    private SaveCardTypeTask mSaveCardTypeTask;
    // 删除
    private DeleteCardTypeTask mDeleteCardTypeTask;
    // 输入内容的首字符，用于判断是不是小数点
    private String mFirst = "";

    /**
     * Price-scheme mode as text: "1", "3", "8" or null. getInfo parses it into the mode, using -1
     * for null, and the save result returns it under "MODE".
     */
    private String mStatusId;

    /**
     * Order matters here: getIntents fills the loaded values, findViews binds the views that every
     * later step touches, and addListeners must run before either branch so that clicks work in
     * both modes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_type_detail_layout);
        getIntents();
        findViews();
        addListeners();
        // getStringExtra returns null when the caller passed no id, and that case is treated as
        // creating a new type.
        if (KIND_CARD_ID == null) {
            setTitleRes(R.string.add_message_template);

            mTypeName.requestFocus();
            // In add mode there is nothing to compare against, so save mode is switched on right
            // away instead of waiting for the first edit.
            showDefaultInfo();
            mOperateType = "add";

            SaveAndCancleListeners();
        } else {
            // Edit mode shows the back button first; the first edit that differs from the loaded
            // values swaps it for save and cancel.
            if (KIND_CARD_NAME != null) {
                setTitleText(KIND_CARD_NAME);
            }

            showBackbtn();
            mOperateType = "edit";
            initViews();
        }

        // 显示必填
        showWhetherRequired();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Stops any save or delete request still running before the activity is torn down; each task's
     * stop() also aborts its network accessor.
     */
    @Override
    protected void onDestroy() {
        if (mSaveCardTypeTask != null) {
            mSaveCardTypeTask.stop();
        }
        if (mDeleteCardTypeTask != null) {
            mDeleteCardTypeTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Sets the add-mode baselines. The names are blank or "please select", and the two ratios are
     * zero, so an empty proportion field (parsed to ZERO) does not count as a change. The delete
     * button and the optional rows are hidden.
     */
    private void showDefaultInfo() {
        mUpBtn.setSelected(mCanUpgrade);
        mCountProporLl.setVisibility(View.GONE);
        mUpLl.setVisibility(View.GONE);
        mDelete.setVisibility(View.GONE);

        KIND_CARD_NAME = "";
        NEXT_TYPE_NAME = getString(R.string.please_select);
        MODE_TYPE_NAME = getString(R.string.please_select);
        mNeedPoint.setText("");
        mRATIO = new BigDecimal(0);
        mRATIO_EXCHANGE = new BigDecimal(0);
        MEMO = "";
        // Registered last, so the setText("") above does not fire the watcher while the baselines
        // are still being set.
        textChange();
    }

    private void addListeners() {
        ButtonListener listener = new ButtonListener();
        mTypeNameDelete.setOnClickListener(listener);
        mNeedPointDelete.setOnClickListener(listener);
        mPointPrpDelete.setOnClickListener(listener);
        mCountPrpDelete.setOnClickListener(listener);
        mMemoDelete.setOnClickListener(listener);

        FocusChangeListener focusChange = new FocusChangeListener();
        mTypeName.setOnFocusChangeListener(focusChange);
        mNeedPoint.setOnFocusChangeListener(focusChange);
        mPointProportion.setOnFocusChangeListener(focusChange);
        mCountProportion.setOnFocusChangeListener(focusChange);
        mMemo.setOnFocusChangeListener(focusChange);

        // 删除点击事件
        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDialog();
            }
        });

        // 是否允许升级点击事件
        mUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mUpBtn);
                if (mUpBtn.isSelected()) {
                    mUpBtn.setSelected(false);
                    mUpLl.setVisibility(View.GONE);
                    mCanUpgrade = false;
                } else {
                    mUpBtn.setSelected(true);
                    mUpLl.setVisibility(View.VISIBLE);
                    mCanUpgrade = true;
                }

                // Because no text changes here, this handler repeats the watcher's comparison
                // itself. A toggle that differs from CAN_UP_GRADE always switches to save mode and
                // shows the marker.
                if (mCanUpgrade != CAN_UP_GRADE) {
                    SaveAndCancleListeners();
                    mUpNSave.setVisibility(View.VISIBLE);
                } else {
                    mUpNSave.setVisibility(View.INVISIBLE);

                    // When toggled back to an original "on" state, the other fields are re-read
                    // and compared, because they may still differ. When the original was "off",
                    // only the back button is restored, and only in edit mode.
                    if (CAN_UP_GRADE) {
                        mNeedPointNum = CommonUtils.parseInt(mNeedPoint.getText()
                                .toString(), 0);
                        mPointPrpNum = CommonUtils.strToBigDecimal(
                                mPointProportion.getText().toString(), ZERO);
                        mCountPrpNum = CommonUtils.strToBigDecimal(
                                mCountProportion.getText().toString(), ZERO);

                        // Same eight-part equality as TextChangeListener.afterTextChanged; the two
                        // must be kept in step or the title button and markers will disagree. The
                        // ratios use compareTo, so 1.5 and 1.50 count as equal.
                        if (mTypeName.getText().toString().equals(KIND_CARD_NAME)
                                && mCanUpgrade == CAN_UP_GRADE
                                && mUpNextTypeTv.getText().toString().equals(NEXT_TYPE_NAME)
                                && mPriceScheme.getText().toString().equals(MODE_TYPE_NAME)
                                && mNeedPointNum == UP_POINT
                                && mPointPrpNum.compareTo(mRATIO_EXCHANGE) == 0
                                && mCountPrpNum.compareTo(mRATIO) == 0
                                && mMemo.getText().toString().equals(MEMO)) {
                            if (KIND_CARD_ID != null) {
                                showBackbtn();
                            }
                        } else {
                            SaveAndCancleListeners();
                        }
                    } else {
                        if (KIND_CARD_ID != null) {
                            showBackbtn();
                        }
                    }

                }
            }
        });
        //允许升级
        mUpNextTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is moved off any EditText first, so the focus listener hides that field's
                // clear icon before the dialog opens.
                CommonUtils.requestFocus(mUpNextTypeTv);
                showCardDialog();
            }
        });
        //价格方案
        mPriceScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mPriceScheme);
                showPriceSchemeDialog();
            }
        });
    }

    /**
     * Builds a fresh price-scheme dialog seeded with the current mStatusId. Confirm maps the
     * chosen label to a mode id and shows the discount-proportion row only for mode 3.
     */
    private void showPriceSchemeDialog() {
        priceSchemePointDialog = new PriceSchemePointDialog(MemberCardTypeDetailActivity.this, mStatusId);
        priceSchemePointDialog.show();
        priceSchemePointDialog.getmTitle().setText(getString(R.string.card_price_scheme));
        priceSchemePointDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 数据更新
                mPriceSchemeName = priceSchemePointDialog.getCurrentData();
                // The three labels map to modes "1", "3" and "8". For example, the label for mode
                // 3 sets mStatusId to "3" and makes mCountProporLl visible. Any other result
                // clears the mode to null and shows "please select".
                if (mPriceSchemeName.equals("使用会员价")) {
                    mStatusId = "1";
                    mCountProporLl.setVisibility(View.GONE);
                } else if (mPriceSchemeName.equals("使用折扣率")) {
                    mStatusId = "3";
                    mCountProporLl.setVisibility(View.VISIBLE);
                } else if (mPriceSchemeName.equals("使用批发价")) {
                    mStatusId = "8";
                    mCountProporLl.setVisibility(View.GONE);
                } else {
                    mStatusId = null;
                    mPriceSchemeName = getString(R.string.please_select);
                    mCountProporLl.setVisibility(View.GONE);
                }
                // Changing this text fires the TextChangeListener, which compares it with
                // MODE_TYPE_NAME and updates the marker and the title button.
                mPriceScheme.setText(mPriceSchemeName);
                priceSchemePointDialog.dismiss();
            }
        });

        priceSchemePointDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                priceSchemePointDialog.dismiss();
            }
        });
    }

    /**
     * 会员类型升级显示对话框
     *
     */
    private void showCardDialog() {

        if (mCardDialog == null) {
            mCardDialog = new CardTypeDialog(this, true);
            mCardDialog.show();
            mCardDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting mUpNextTypeTv's text fires the watcher, which compares it with
                    // NEXT_TYPE_NAME.
                    if (mCardDialog.getCurrentData() != null) {
                        mCardType = mCardDialog.getCurrentData();
                        mUpNextTypeTv.setText(mCardType);
                    } else {
                        mUpNextTypeTv.setText("");
                    }
                    if (mCardDialog.getCurrentKindCardId() != null) {
                        mNextTypeId = mCardDialog.getCurrentKindCardId();
                        // The dialog reports the id "ListIsNull" when it has no entries. The
                        // selection is then cleared to "", the label reset to "please select" and
                        // the points field emptied.
                        if (mNextTypeId.equals("ListIsNull")) {
                            mNextTypeId = "";
                            mUpNextTypeTv.setText(getString(R.string.please_select));
                            mNeedPoint.setText("");
                        }
                    } else {
                        mNextTypeId = "";
                    }
                    mCardDialog.dismiss();
                }
            });
            mCardDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCardDialog.dismiss();
                }
            });
        } else {
            mCardDialog.show();
        }
        mCardDialog.updateType(mNextTypeId);
    }

    /**
     * 保存时检查
     *
     * @return （true：可以保存；false：有漏填项）
     */
    protected boolean checkSaveInput() {
        if (mTypeName.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.input_type_name), 1)
                    .show();
            mTypeName.requestFocus();
        } else {
            // The next level and required points are checked only while upgrading is switched on;
            // otherwise those fields are ignored.
            if (mCanUpgrade) {
                if (mUpNextTypeTv.getText().toString().equals("")
                        || mUpNextTypeTv.getText().toString().equals(getString(R.string.please_select))) {
                    new ErrDialog(this, getString(R.string.select_next_type),
                            1).show();
                    return false;
                } else {
                    if (mNextTypeId == null) {
                        new ErrDialog(this, getString(R.string.select_next_type),
                                1).show();
                        return false;
                    } else {
                        // A type cannot upgrade to itself. This is checked only in edit mode,
                        // because a new type has no id yet.
                        if (KIND_CARD_ID != null && mNextTypeId.equals(KIND_CARD_ID)) {
                            new ErrDialog(this, getString(R.string.next_type_cant_be_this),
                                    1).show();
                            return false;
                        }
                    }
                }

                if (mNeedPoint.getText().toString().equals("")) {
                    new ErrDialog(this, getString(R.string.input_up_need_point),
                            1).show();
                    mNeedPoint.requestFocus();
                    return false;
                } else {
                    // Rejects text equal to "0"; an empty field was already rejected just above.
                    if (mNeedPoint.getText().toString().equals("0")) {
                        new ErrDialog(this, getString(R.string.up_need_point_up_zero),
                                1).show();
                        mNeedPoint.requestFocus();
                        return false;
                    }
                }
            }
            // The point proportion is required whatever the price scheme; the discount proportion
            // is required only when the mode-3 label is selected.
            if (mPointProportion.getText().toString().equals("")) {
                new ErrDialog(this, getString(R.string.input_point_proportion),
                        1).show();
                mPointProportion.requestFocus();
            } else {
                // checkPoint shows its own ErrDialog on failure, so only focus is set here.
                if (!checkPoint(mPointProportion.getText().toString())) {
                    mPointProportion.requestFocus();
                } else {
                    if (mPriceSchemeName == null || mPriceSchemeName.equals("") || mPriceSchemeName.equals(getString(R.string.please_select))) {
                        new ErrDialog(this, getString(R.string.select_price_scheme),
                                1).show();
                    } else {
                        if (mPriceSchemeName.equals("使用折扣率")) {
                            if (mCountProportion.getText().toString().equals("")) {
                                new ErrDialog(this, getString(R.string.input_count_proportion),
                                        1).show();
                                mCountProportion.requestFocus();
                                return false;
                            } else {
                                // isNumRight shows its own ErrDialog, so a false result just
                                // returns.
                                if (!isNumRight(mCountProportion.getText().toString())) {
                                    mCountProportion.requestFocus();
                                    return false;
                                }
                            }
                        }
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * 判断消费折扣比例数据是否正确
     *
     * @param num 数量
     * @return （true:数据正确；false:数据错误）
     */
    public boolean isNumRight(String num) {
        boolean right = false;
        String[] deci = num.split("\\.");
        // split drops trailing empty strings, so "5." would give a single part; endsWith catches
        // that case, and indexOf == 0 catches a leading dot such as ".5".
        if (deci.length > 2 || num.indexOf(".") == 0 || num.endsWith(".")) {
            new ErrDialog(this, getString(R.string.count_wrong), 1).show();
            mCountProportion.requestFocus();
        } else {
            if (deci[0].length() > 3) {
                new ErrDialog(this, getString(R.string.count_proportion_cont_exceed_three),
                        1).show();
                mCountProportion.requestFocus();
            } else {
                if (deci.length == 2 && deci[1].length() > 2) {// 小数点后判断
                    new ErrDialog(this, getString(R.string.count_proportion_cont_exceed_two),
                            1).show();
                    mCountProportion.requestFocus();
                } else {
                    // BigDecimal.compareTo returns -1, 0 or 1, so these two tests mean "below 0"
                    // and "above 100".
                    if (new BigDecimal(num).compareTo(new BigDecimal(0)) == -1
                            || new BigDecimal(num).compareTo(new BigDecimal(100)) == 1) {
                        new ErrDialog(this, getString(R.string.one_to_hundred),
                                1).show();
                        mCountProportion.requestFocus();
                    } else {
                        right = true;
                    }
                }
            }
        }
        return right;
    }

    /**
     * 判断积分比例数据是否正确
     *
     * @param num 数量
     * @return （true:数据正确；false:数据错误）
     */
    public boolean checkPoint(String num) {
        boolean right = false;
        String[] deci = num.split("\\.");
        if (deci.length > 2 || num.indexOf(".") == 0 || num.endsWith(".")) {
            new ErrDialog(this, getString(R.string.point_proportion_wrong), 1)
                    .show();
            mPointProportion.requestFocus();
        } else {
            if (deci[0].length() > 6) {
                new ErrDialog(this, getString(R.string.point_proportion_cont_exceed_six),
                        1).show();
                mPointProportion.requestFocus();
            } else {
                if (deci.length == 2 && deci[1].length() > 2) {// 小数点后判断
                    new ErrDialog(this, getString(R.string.point_proportion_cont_exceed_two),
                            1).show();
                    mPointProportion.requestFocus();
                } else {
                    right = true;
                }
            }
        }
        return right;
    }

    /**
     * Builds the delete confirmation dialog with a custom layout stretched to full width. Confirm
     * starts DeleteCardTypeTask; cancel only dismisses.
     */
    public void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.create();
        mDialog.show();
        mDialog.setContentView(R.layout.sure_dialog_layout);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = android.view.WindowManager.LayoutParams.FILL_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        TextView title = (TextView) mDialog.findViewById(R.id.text_sure_msg);
        TextView cancle = (TextView) mDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView) mDialog.findViewById(R.id.sure_button);
        // Without this, string concatenation would put the text "null" into the message when no
        // name was passed.
        if (KIND_CARD_NAME == null) {
            KIND_CARD_NAME = "";
        }
        title.setText(getString(R.string.member_card_type_delete_sure) + KIND_CARD_NAME
                + getString(R.string.member_card_type_delete_sure2));
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteCardTypeTask = new DeleteCardTypeTask();
                mDeleteCardTypeTask.execute();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户填写的修正后数据
     */
    private void getInfo() {
        // Left unset in add mode, so the server receives no id for a new type.
        if (KIND_CARD_ID != null) {
            mSaveDatas.setKindCardId(KIND_CARD_ID);
        }
        mSaveDatas.setKindCardName(mTypeName.getText().toString());
        mSaveDatas.setCanUpgrade(mCanUpgrade);
        if (mCanUpgrade) {
            mSaveDatas.setUpKindCardId(mNextTypeId);
            // Needs digits-only text, since Integer.parseInt throws on anything else.
            if (!mNeedPoint.getText().toString().equals("")) {
                mSaveDatas.setUpPoint(Integer.parseInt(mNeedPoint.getText().toString()));
            }
        }
        // Empty proportion fields are sent as ZERO rather than left unset.
        mPointPrpNum = CommonUtils.strToBigDecimal(mPointProportion.getText().toString(), ZERO);
        mCountPrpNum = CommonUtils.strToBigDecimal(mCountProportion.getText().toString(), ZERO);


        mSaveDatas.setRatioExchangeDegree(mPointPrpNum);
        mSaveDatas.setRatio(mCountPrpNum);
        mSaveDatas.setCode(CODE);
        // A null mode becomes -1; otherwise "1", "3" or "8" is parsed to its integer.
        mSaveDatas.setMode(mStatusId == null?-1:Integer.parseInt(mStatusId));
        mSaveDatas.setMemo(mMemo.getText().toString());
        // -1 is getIntents' default when no version extra was passed, so in that case no version
        // is sent.
        if (LAST_VER != -1) {
            mSaveDatas.setLastVer(LAST_VER);
        }
    }

    /**
     * Fills the form from the loaded values in edit mode, replacing nulls with "" or zero
     * baselines so the watcher's equals and compareTo calls have values to compare.
     */
    private void initViews() {
        // 初始化会员类型名称
        if (KIND_CARD_NAME != null) {
            mTypeName.setText(KIND_CARD_NAME);
        } else {
            KIND_CARD_NAME = "";
        }
        // 初始化是否允许升级，下一等级的类型及升级所需要的积分
        mCanUpgrade = CAN_UP_GRADE;
        if (CAN_UP_GRADE) {
            mUpBtn.setSelected(true);
            mUpLl.setVisibility(View.VISIBLE);
            // The next level's name is not passed in the intent; it is looked up by id in the
            // application's kind-card list, and the first match wins. If nothing matches, the
            // label, mNextTypeId and the points field are left as they are.
            if (NEXT_TYPE_ID != null && mApplication.getmKindCardList() != null) {
                for (int i = 0; i < mApplication.getmKindCardList().size(); i++) {
                    if (mApplication.getmKindCardList().get(i).getKindCardId() != null
                            && mApplication.getmKindCardList().get(i).getKindCardId()
                            .equals(NEXT_TYPE_ID)) {
                        mNextTypeId = NEXT_TYPE_ID;
                        if (mApplication.getmKindCardList().get(i).getKindCardName() != null) {
                            NEXT_TYPE_NAME = mApplication.getmKindCardList().get(i)
                                    .getKindCardName();
                            mUpNextTypeTv.setText(NEXT_TYPE_NAME);
                        } else {
                            NEXT_TYPE_NAME = getString(R.string.please_select);
                        }
                        // UP_POINT came from getIntExtra with default 0, so this never writes
                        // "null".
                        mNeedPoint.setText(UP_POINT + "");
                        break;
                    }
                }
            }
        } else {
            NEXT_TYPE_NAME = getString(R.string.please_select);
            mNeedPoint.setText("");
            mUpBtn.setSelected(false);
            mUpLl.setVisibility(View.GONE);
        }

        // 初始化价格方案状态

        if (MODE != null) {
            if (String.valueOf(MODE).equals("1")) {
                mStatusId = "1";
                mPriceSchemeName = "使用会员价";
                mCountProporLl.setVisibility(View.GONE);
            } else if (String.valueOf(MODE).equals("3")) {
                mStatusId = "3";
                mCountProporLl.setVisibility(View.VISIBLE);
                mPriceSchemeName = "使用折扣率";
            } else if (String.valueOf(MODE).equals("8")) {
                mStatusId = "8";
                mPriceSchemeName = "使用批发价";
                mCountProporLl.setVisibility(View.GONE);
            } else {
                mStatusId = null;
                mPriceSchemeName = getString(R.string.please_select);
            }
            MODE_TYPE_NAME = mPriceSchemeName;
            mPriceScheme.setText(mPriceSchemeName);
        } else {
            mStatusId = null;
            MODE_TYPE_NAME = getString(R.string.please_select);
        }
        // 初始化积分发放比例和消费折扣比例
        if (RATIO_EXCHANGE_DEGREE != null) {
            mPointProportion.setText(RATIO_EXCHANGE_DEGREE);
            mRATIO_EXCHANGE = CommonUtils.strToBigDecimal(RATIO_EXCHANGE_DEGREE, ZERO);
        } else {
            mRATIO_EXCHANGE = new BigDecimal(0);
        }
        if (RATIO != null) {
            mCountProportion.setText(RATIO);
            mRATIO = CommonUtils.strToBigDecimal(RATIO, ZERO);
        } else {
            mRATIO = new BigDecimal(0);
        }
        // 初始化会员说明内容
        if (MEMO != null) {
            mMemo.setText(MEMO);
        } else {
            MEMO = "";
        }
        // Registered only after all setText calls above, so filling the form does not mark
        // anything as changed.
        textChange();
    }

    /**
     * Attaches one shared watcher to all seven text views. Each call adds another watcher, so it
     * is called once per onCreate, either by showDefaultInfo or by initViews.
     */
    private void textChange() {
        TextChangeListener textchange = new TextChangeListener();
        mTypeName.addTextChangedListener(textchange);
        mUpNextTypeTv.addTextChangedListener(textchange);
        mNeedPoint.addTextChangedListener(textchange);
        mPointProportion.addTextChangedListener(textchange);
        mCountProportion.addTextChangedListener(textchange);
        mMemo.addTextChangedListener(textchange);
        mPriceScheme.addTextChangedListener(textchange);

    }

    /**
     * 控制哪项是必填
     */
    private void showWhetherRequired() {
        // The next-level and points hints are set only if upgrading was on at open; toggling
        // upgrade later does not change the hints.
        mTypeName.setHint(R.string.required);

        if (mUpBtn.isSelected()) {
            mUpNextTypeTv.setHint(R.string.required);
            mNeedPoint.setHint(R.string.required);
        }

        mPointProportion.setHint(R.string.required);
        mCountProportion.setHint(R.string.required);
        mMemo.setHint(R.string.member_card_type_can_null);
        mPriceScheme.setHint(R.string.required);
    }

    /**
     * 获取传过来的参数
     */
    private void getIntents() {
        // Reads the caller's extras. A missing string extra yields null, which other methods
        // check: a null KIND_CARD_ID means add mode, and a null name, ratio or memo gets a blank
        // baseline. The keys must match the caller and the result intents sent back later.
        Intent intent = getIntent();
        KIND_CARD_ID = intent.getStringExtra("INTENT_KIND_CARD_ID");
        CODE = intent.getStringExtra("INTENT_CODE");
        KIND_CARD_NAME = intent.getStringExtra("INTENT_KIND_CARD_NAME");
        CAN_UP_GRADE = intent.getBooleanExtra("INTENT_CAN_UP_GRADE", false);
        NEXT_TYPE_ID = intent.getStringExtra("INTENT_NEXT_CARD_TYPE_ID");
        UP_POINT = intent.getIntExtra("INTENT_UP_POINT", 0);
        RATIO = intent.getStringExtra("INTENT_RATIO");
        RATIO_EXCHANGE_DEGREE = intent.getStringExtra("INTENT_RATIO_EXCHANGE_DEGREE");
        MEMO = intent.getStringExtra("INTENT_MEMO");
        LAST_VER = intent.getLongExtra("intet_lastver", -1);
        POSITION = intent.getIntExtra("intent_position", -1);
        MODE = intent.getIntExtra("MODE",0);
    }

    /**
     * 在修改过会员类型详情的相应内容后，右侧图标由返回键变成保存和取消键
     */
    public void SaveAndCancleListeners() {

        // Switches the title bar to save mode and attaches the save handler. The watcher calls
        // this on every edit that differs, and each call replaces the previous click listener.
        mRight = change2saveMode();
        change2saveFinishMode();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before getInfo, so mSaveDatas only receives values that passed
                // the checks, such as non-empty points.
                if (checkSaveInput()) {
                    getInfo();
                    mSaveCardTypeTask = new SaveCardTypeTask();
                    mSaveCardTypeTask.execute();

                }
            }
        });
    }

    /**
     * 获取相关View
     */
    private void findViews() {
        mTypeName = (EditText) findViewById(R.id.member_card_type_detail_name);
        mTypeNameNSave = (TextView) findViewById(R.id.member_card_type_detail_name_no_save);
        mUpBtn = (ImageView) findViewById(R.id.member_card_type_can_upgrade_image_no);
        mUpNSave = (TextView) findViewById(R.id.member_card_type_detail_can_upgrade_no_save);
        mUpLl = (LinearLayout) findViewById(R.id.member_card_type_can_upgrade_detail_ll);
        mUpNextTypeLl = (LinearLayout) findViewById(R.id.member_card_type_detail_next_type_ll);
        mUpNextTypeTv = (TextView) findViewById(R.id.member_card_type_detail_next_type_tv);
        mUpNextTypeNSave = (TextView) findViewById(R.id.member_card_type_detail_next_type_no_save);
        mNeedPoint = (EditText) findViewById(R.id.member_card_type_need_point_et);
        mNeedPointNSave = (TextView) findViewById(R.id.member_card_type_need_point_no_save);
        mCountProporLl = (LinearLayout) findViewById(R.id.member_card_type_detail_count_bili_ly);
        mPriceScheme = (TextView) findViewById(R.id.member_card_price_scheme_tv);
        mPriceSchemeNSave = (TextView) findViewById(R.id.member_card_price_scheme_no_save);
        mPointProportion = (EditText) findViewById(R.id.member_card_type_detail_point_bili);
        mPointPrpNSave = (TextView) findViewById(R.id.member_card_type_detail_point_bili_no_save);
        mCountProportion = (EditText) findViewById(R.id.member_card_type_detail_count_bili);
        mCountPrpNSave = (TextView) findViewById(R.id.member_card_type_detail_count_bili_no_save);
        mMemo = (EditText) findViewById(R.id.member_card_type_detail_memo);
        mMemoNSave = (TextView) findViewById(R.id.member_card_type_detail_memo_no_save);
        mDelete = (Button) findViewById(R.id.member_card_type_detail_delete);

        mTypeNameDelete = (ImageView) findViewById(R.id.member_card_type_detail_name_delete);
        mNeedPointDelete = (ImageView) findViewById(R.id.member_card_type_need_point_delete);
        mPointPrpDelete = (ImageView) findViewById(R.id.member_card_type_detail_point_bili_delete);
        mCountPrpDelete = (ImageView) findViewById(R.id.member_card_type_detail_count_bili_delete);
        mMemoDelete = (ImageView) findViewById(R.id.member_card_type_detail_memo_delete);

        mSaveDatas = new KindCardVo();
        ZERO = new BigDecimal(0);
    }

    /**
     * One instance watches all the text views, so each edit recomputes the state of the whole
     * form.
     */
    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mNeedPointNum = CommonUtils.parseInt(mNeedPoint.getText().toString(), 0);
            mPointPrpNum = CommonUtils.strToBigDecimal(mPointProportion.getText().toString(), ZERO);
            mCountPrpNum = CommonUtils.strToBigDecimal(mCountProportion.getText().toString(), ZERO);
            if (mTypeName.getText().toString().equals(KIND_CARD_NAME)
                    && mCanUpgrade == CAN_UP_GRADE && mPriceScheme.getText().toString().equals(MODE_TYPE_NAME)
                    && mUpNextTypeTv.getText().toString().equals(NEXT_TYPE_NAME)
                    && mNeedPointNum == UP_POINT
                    && mPointPrpNum.compareTo(mRATIO_EXCHANGE) == 0
                    && mCountPrpNum.compareTo(mRATIO) == 0
                    && mMemo.getText().toString().equals(MEMO)) {

                if (KIND_CARD_ID != null) {
                    showBackbtn();
                }

            } else {
                SaveAndCancleListeners();
            }

            if (!mTypeName.getText().toString().equals(KIND_CARD_NAME)) {
                mTypeNameNSave.setVisibility(View.VISIBLE);
            } else {
                mTypeNameNSave.setVisibility(View.INVISIBLE);
            }

            if (!mUpNextTypeTv.getText().toString().equals(NEXT_TYPE_NAME)) {
                mUpNextTypeNSave.setVisibility(View.VISIBLE);
            } else {
                mUpNextTypeNSave.setVisibility(View.INVISIBLE);
            }
            if (!mPriceScheme.getText().toString().equals(MODE_TYPE_NAME)) {
                mPriceSchemeNSave.setVisibility(View.VISIBLE);
            } else {
                mPriceSchemeNSave.setVisibility(View.INVISIBLE);
            }

            // The points comparison is numeric, and an empty field parses to 0, so clearing the
            // field matches an original UP_POINT of 0.
            if (mNeedPointNum != UP_POINT) {
                mNeedPointNSave.setVisibility(View.VISIBLE);
            } else {
                mNeedPointNSave.setVisibility(View.INVISIBLE);
            }

            if (!mPointProportion.getText().toString().isEmpty()) {
                mFirst = mPointProportion.getText().toString().substring(0, 1);
                // Typing "." first becomes "0." with the cursor placed after the dot. The setText
                // call runs this method again, and that second pass sees "0" first and does
                // nothing more.
                if (mFirst.equals(".")) {
                    mPointProportion.setText("0" + mPointProportion.getText().toString());
                    mPointProportion.setSelection(2);
                }
            }

            if (mPointPrpNum.compareTo(mRATIO_EXCHANGE) != 0) {
                mPointPrpNSave.setVisibility(View.VISIBLE);
            } else {
                mPointPrpNSave.setVisibility(View.INVISIBLE);
            }

            if (!mCountProportion.getText().toString().isEmpty()) {
                mFirst = mCountProportion.getText().toString().substring(0, 1);
                if (mFirst.equals(".")) {
                    mCountProportion.setText("0" + mCountProportion.getText().toString());
                    mCountProportion.setSelection(2);
                }
            }

            if (mCountPrpNum.compareTo(mRATIO) != 0) {
                mCountPrpNSave.setVisibility(View.VISIBLE);
            } else {
                mCountPrpNSave.setVisibility(View.INVISIBLE);
            }
            // The focus listener updates clear icons when focus moves; these blocks update them
            // while the text changes, for example hiding the icon as soon as the field becomes
            // empty.
            if (mCountProportion.isFocused()) {
                if (mCountProportion.getText().toString().isEmpty()) {
                    mCountPrpDelete.setVisibility(View.GONE);
                } else {
                    mCountPrpDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mCountPrpDelete.setVisibility(View.GONE);
            }

            if (!mMemo.getText().toString().equals(MEMO)) {
                mMemoNSave.setVisibility(View.VISIBLE);
            } else {
                mMemoNSave.setVisibility(View.INVISIBLE);
            }

            if (mTypeName.isFocused()) {
                if (mTypeName.getText().toString().isEmpty()) {
                    mTypeNameDelete.setVisibility(View.GONE);
                } else {
                    mTypeNameDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mTypeNameDelete.setVisibility(View.GONE);
            }

            if (mNeedPoint.isFocused()) {
                if (mNeedPoint.getText().toString().isEmpty()) {
                    mNeedPointDelete.setVisibility(View.GONE);
                } else {
                    mNeedPointDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mNeedPointDelete.setVisibility(View.GONE);
            }

            if (mPointProportion.isFocused()) {
                if (mPointProportion.getText().toString().isEmpty()) {
                    mPointPrpDelete.setVisibility(View.GONE);
                } else {
                    mPointPrpDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mPointPrpDelete.setVisibility(View.GONE);
            }

            if (mMemo.isFocused()) {
                if (mMemo.getText().toString().isEmpty()) {
                    mMemoDelete.setVisibility(View.GONE);
                } else {
                    mMemoDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mMemoDelete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Empties the field that matches the tapped clear icon. The resulting text change runs the
     * watcher, which hides the icon and updates the markers.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.member_card_type_detail_name_delete) {
                mTypeName.setText("");

            } else if (id == R.id.member_card_type_need_point_delete) {
                mNeedPoint.setText("");

            } else if (id == R.id.member_card_type_detail_point_bili_delete) {
                mPointProportion.setText("");

            } else if (id == R.id.member_card_type_detail_count_bili_delete) {
                mCountProportion.setText("");

            } else if (id == R.id.member_card_type_detail_memo_delete) {
                mMemo.setText("");

            }
        }

    }

    /**
     * Shows a field's clear icon only while the field has focus and holds text, and hides it on
     * blur. This mirrors the blocks at the end of afterTextChanged.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            if (id == R.id.member_card_type_detail_name) {
                if (hasFocus) {
                    if (mTypeName.getText().toString().isEmpty()) {
                        mTypeNameDelete.setVisibility(View.GONE);
                    } else {
                        mTypeNameDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTypeNameDelete.setVisibility(View.GONE);
                }

            } else if (id == R.id.member_card_type_need_point_et) {
                if (hasFocus) {
                    if (mNeedPoint.getText().toString().isEmpty()) {
                        mNeedPointDelete.setVisibility(View.GONE);
                    } else {
                        mNeedPointDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNeedPointDelete.setVisibility(View.GONE);
                }

            } else if (id == R.id.member_card_type_detail_point_bili) {
                if (hasFocus) {
                    if (mPointProportion.getText().toString().isEmpty()) {
                        mPointPrpDelete.setVisibility(View.GONE);
                    } else {
                        mPointPrpDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPointPrpDelete.setVisibility(View.GONE);
                }

            } else if (id == R.id.member_card_type_detail_count_bili) {
                if (hasFocus) {
                    if (mCountProportion.getText().toString().isEmpty()) {
                        mCountPrpDelete.setVisibility(View.GONE);
                    } else {
                        mCountPrpDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCountPrpDelete.setVisibility(View.GONE);
                }

            } else if (id == R.id.member_card_type_detail_memo) {
                if (hasFocus) {
                    if (mMemo.getText().toString().isEmpty()) {
                        mMemoDelete.setVisibility(View.GONE);
                    } else {
                        mMemoDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mMemoDelete.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * 会员类型保存接口
     */
    private class SaveCardTypeTask extends AsyncTask<AddCardTypeParams, Void, AddCardTypeResult> {

        /**
         * Cancelable loading dialog; cancelling it stops this task through the activity's
         * mSaveCardTypeTask field.
         */
        LoadingDialog mProgressDialog;
        /**
         * Kept as a field so that stop() can abort the request while it is in flight.
         */
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberCardTypeDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Clearing the field lets onDestroy skip a task that was already stopped.
                    if (mSaveCardTypeTask != null) {
                        mSaveCardTypeTask.stop();
                        mSaveCardTypeTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected AddCardTypeResult doInBackground(AddCardTypeParams... params) {
            accessor = new JSONAccessorHeader(MemberCardTypeDetailActivity.this, 1);
            AddCardTypeParams saveParam = new AddCardTypeParams();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.setKindCard(mSaveDatas);
            saveParam.setOperateType(mOperateType);
            saveParam.generateSign();

            // A null result is treated in onPostExecute as a network error.
            AddCardTypeResult saveResult = accessor.execute("https://shop.example/serviceCenter/api/kindCard/save", saveParam.tojson(), Constants.HEADER, AddCardTypeResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(AddCardTypeResult saveResult) {
            super.onPostExecute(saveResult);
            stop();
            mProgressDialog.dismiss();
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        data.putExtra("INTENT_KIND_CARD_NAME", mTypeName.getText().toString());
                        if (mUpBtn.isSelected()) {
                            data.putExtra("INTENT_CAN_UP_GRADE", true);
                            data.putExtra("INTENT_NEXT_CARD_TYPE_ID", mNextTypeId);
                            // The points are returned as text here, not as an int.
                            data.putExtra("INTENT_UP_POINT", mNeedPoint.getText().toString());
                        } else {
                            data.putExtra("INTENT_CAN_UP_GRADE", false);
                        }

                        data.putExtra("INTENT_RATIO", mCountProportion.getText().toString());
                        data.putExtra("INTENT_RATIO_EXCHANGE_DEGREE", mPointProportion.getText().toString());
                        data.putExtra("INTENT_MEMO", mMemo.getText().toString());
                        data.putExtra("intet_operate_type", mOperateType);
                        data.putExtra("intent_position", POSITION);
                        // mStatusId is put as a String and may be null.
                        data.putExtra("MODE", mStatusId);
                        setResult(RESULT_OK, data);
                        finish();

                    } else if (saveResult.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(MemberCardTypeDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mSaveCardTypeTask = new SaveCardTypeTask();
                                mSaveCardTypeTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(MemberCardTypeDetailActivity.this, saveResult.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberCardTypeDetailActivity.this, getString(R.string.return_message_null),
                            1).show();
                }

            } else {
                new ErrDialog(MemberCardTypeDetailActivity.this, getString(R.string.net_error)).show();
            }

        }

        /**
         * Aborts the accessor and cancels the task held in mSaveCardTypeTask. Calling it from
         * onPostExecute, as above, has no effect on a task that has already finished.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSaveCardTypeTask != null) {
                mSaveCardTypeTask.cancel(true);
            }
        }

    }

    /**
     * 删除会员类型
     */
    private class DeleteCardTypeTask extends AsyncTask<DeleteCardTypeParams, Void, BaseResult> {
        /**
         * Kept as a field so that stop() can abort the request; the dialog works as in
         * SaveCardTypeTask.
         */
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberCardTypeDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDeleteCardTypeTask != null) {
                        mDeleteCardTypeTask.stop();
                        mDeleteCardTypeTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(DeleteCardTypeParams... params) {
            accessor = new JSONAccessorHeader(MemberCardTypeDetailActivity.this, 1);
            DeleteCardTypeParams saveParam = new DeleteCardTypeParams();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.setKindCardId(KIND_CARD_ID);
            if (LAST_VER != -1) {
                saveParam.setLastVer(LAST_VER);
            }
            saveParam.generateSign();

            BaseResult saveResult = accessor.execute("https://shop.example/serviceCenter/api/kindCard/delete", saveParam.tojson(), Constants.HEADER, BaseResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(BaseResult saveResult) {
            super.onPostExecute(saveResult);
            stop();
            mProgressDialog.dismiss();
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        // Setting "delete" tells the caller to remove the row at POSITION instead
                        // of updating it. The re-login and error branches match SaveCardTypeTask.
                        mOperateType = "delete";
                        data.putExtra("intet_operate_type", mOperateType);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();
                    } else if (saveResult.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(MemberCardTypeDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mDeleteCardTypeTask = new DeleteCardTypeTask();
                                mDeleteCardTypeTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(MemberCardTypeDetailActivity.this, saveResult.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberCardTypeDetailActivity.this, getString(R.string.return_message_null),
                            1).show();
                }
            } else {
                new ErrDialog(MemberCardTypeDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Same as SaveCardTypeTask.stop, but for mDeleteCardTypeTask.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mDeleteCardTypeTask != null) {
                mDeleteCardTypeTask.cancel(true);
            }
        }

    }

}
