/*
 * Shows one small partner's details, loaded by companionId, lets the user edit and save them, and
 * runs the account actions on that partner. getIntentData reads the id, findview binds the
 * widgets, and initData sets up the labels, clears the change flags and requests the detail; the
 * response lands in smallPartnerVo and initPageData copies it into the widgets and decides which
 * buttons show. Each edit updates a per-field flag in isChange, and the combined state switches
 * the title bar between a plain back title and cancel/save. Saving validates with checkData,
 * rebuilds smallPartnerVo from the form in getAllData and posts it, while freeze, unbind, upgrade
 * and downgrade either post a request or open another screen. lastVer carries the server's version
 * through these calls, and asyncHttpPost holds the request that onDestroy cancels.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.SmallPartnerDetailBean;
import com.ralsalor.retail.app.fire.result.ActivePartnerResult;
import com.ralsalor.retail.app.fire.result.SaveSmallPartnerResult;
import com.ralsalor.retail.app.fire.result.SmallPartnerDetailResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallPartnerDetailActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener {
    /**
     * Each entry pairs a display label with a numeric code after the colon; the id handed back in
     * onItemListClick is parsed with Short.parseShort, so every code must fit in a short.
     */
    private String[] gender = { "男:1", "女:2" };
    /**
     * These two arrays hold one choice each, so the dialogs can only set rebatePattern to 1 and
     * rebateType to 2, although initPageData can still display other values that come from the
     * server.
     */
    private String[] returnmode = { "按销售额:1" };
    private String[] returntype = { "现金:2" };
    /**
     * One flag per editable field, set in onItemIsChangeListener: 0 phone, 1 name, 2 gender, 3 ID
     * number, 4 mail, 5 parent partner, 6 rebate mode, 7 rebate type, 8 max commission; initData
     * clears all nine before loading.
     */
    private boolean[] isChange = new boolean[9];
    private ItemEditText  mPhone,  // 电话号码
                          mName,  // 姓名
                          mPaperNumber,   // 身份证号码
                          mMail,  // 邮箱
                          mPartnerType, // 伙伴类型
                          mMaxCommision,    // 最大佣金(%)
                          mTime,    // 注册时间
                          mFormalBalance,   // 可提现余额
                          mTempBalence; // 待结算余额
    private ItemEditList mGender, // 性别列表
                         mFormPaetner, // 从属伙伴
                         mReturnMode, // 返利模式
                         mReturnType; // 返利方式

    /**
     * mPaperImg opens the ID picture screen, saving first when there are edits, and mHisMember
     * opens the member list for this companionId.
     */
    private TextView mPaperImg, mHisMember; //身份证图标

    /**
     * The QR code bitmap, set only when imageLoad completes; while it is null, a long press on
     * mQRimg saves nothing.
     */
    private Bitmap mBitmap;

    private TextView freezeBtn, upGradeBtnlTextView, offBindBtn, downCommonBtn; // 底部按钮
    private ImageView mQRimg; // 二维码
    /**
     * Holds the server copy after each detail load, but getAllData replaces it with a bean built
     * from the form before every save, so after a save attempt it reflects the edited values.
     */
    SmallPartnerDetailBean smallPartnerVo;
    private String titleName; 
    /**
     * sex, rebateType and rebatePattern hold the numeric codes sent on save; initPageData fills
     * them from the server (sex may become null) and the selector dialogs overwrite them.
     */
    Short sex = 0;   // 性别类别
    Integer parentId; // parentId被选小伙伴的companionId
    Short rebateType = 2; // 返利方式类别
    Short rebatePattern = 1; // 返利模式类别
    /**
     * 1 means enabled and 2 disabled; activePartnerTask sends the opposite value, so if the server
     * never sends a status, this default of 2 makes the button request 1.
     */
    Short status = 2; // 启动禁用状态
    /**
     * Server version values that are echoed back: getAllData puts both in the saved bean, activate
     * and unbind send lastVer, upgrade and downgrade pass it on, and a successful activation can
     * update it.
     */
    Long customerLastVer;
    Integer lastVer;
    String customerId;    // 被选小伙伴的用户id
    Integer companionId;  // 该卖家的小伙伴id
    String userId, parentName;
    /**
     * Set once a parent is picked in the chooser so onResume stops reloading and does not
     * overwrite the choice; no code here resets it.
     */
    Boolean isFromChoose = false;

    
    
    /**
     * Stays hidden until initPageData finds a QR file path.
     */
    private LinearLayout qrCodeLayout;

    // 是否进行过修改
    private static Boolean ishavechange = false;
    /**
     * Holds only the most recent request; every task replaces it, so onDestroy can cancel only the
     * latest one.
     */
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_small_partner_detail;
    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is missing; this id keys every request the screen sends.
        companionId = this.getIntent().getIntExtra("companionId", 0);
    }

    @Override
    public void findview() {

        mPhone = (ItemEditText) this.findViewById(R.id.phone);
        mName = (ItemEditText) this.findViewById(R.id.name);
        mGender = (ItemEditList) this.findViewById(R.id.gender);
        mPaperNumber = (ItemEditText) this.findViewById(R.id.paperNumber);
        mPaperImg = (TextView) this.findViewById(R.id.paperImg);
        // The mail row's id comes from a different resource class than the others, and
        // onItemIsChangeListener matches that same id.
        mMail = (ItemEditText) this.findViewById(com.cyterel.lib.R.id.mail);
        mPartnerType = (ItemEditText) this.findViewById(R.id.partnerType);
        mFormPaetner = (ItemEditList) this.findViewById(R.id.fromPartner);
        mReturnMode = (ItemEditList) this.findViewById(R.id.returnMode);
        mReturnType = (ItemEditList) this.findViewById(R.id.returnType);
        mMaxCommision = (ItemEditText) this.findViewById(R.id.maxCommision);
        mTime = (ItemEditText) this.findViewById(R.id.time);
        mQRimg = (ImageView) this.findViewById(R.id.qrCode_img);
        mFormalBalance = (ItemEditText) this.findViewById(R.id.formal_balance);
        mTempBalence = (ItemEditText) this.findViewById(R.id.temp_balance);
        mHisMember = (TextView) this.findViewById(R.id.hismember);
        offBindBtn = (TextView) this.findViewById(R.id.unbundling_2);
        freezeBtn = (TextView) this.findViewById(R.id.freeze);
        downCommonBtn = (TextView) this.findViewById(R.id.degrade);
        upGradeBtnlTextView = (TextView) this.findViewById(R.id.update);

        qrCodeLayout = (LinearLayout) this.findViewById(R.id.qrCode_layout);
    }

    @Override
    public void onItemIsChangeListener(View v) {

        // Each field reports its own change status, so storing it at its own index lets one field
        // go back to unchanged without clearing the flags of the others.
        switch (v.getId()) {
            case R.id.phone:   // 手机号码
                isChange[0] = mPhone.getChangeStatus();
                break;
            case R.id.name: // 姓名
                isChange[1] = mName.getChangeStatus();
                break;
            case R.id.gender: // 性别
                isChange[2] = mGender.getChangeStatus();
                break;
            case R.id.paperNumber:// 身份证号码
                isChange[3] = mPaperNumber.getChangeStatus();
                break;
            case com.cyterel.lib.R.id.mail:// 邮箱
                isChange[4] = mMail.getChangeStatus();
                break;
            case R.id.fromPartner:// 从属伙伴
                isChange[5] = mFormPaetner.getChangeStatus();
                break;
            case R.id.returnMode: // 返利模式
                isChange[6] = mReturnMode.getChangeStatus();
                break;
            case R.id.returnType:// 返利方式
                isChange[7] = mReturnType.getChangeStatus();
                break;
            case R.id.maxCommision:// 最大佣金
                isChange[8] = mMaxCommision.getChangeStatus();
                break;

            default:
                break;
        }
        // The title mode follows isHaveChange over the whole array, not only this field; for
        // example, editing the name sets isChange[1] and the title shows cancel/save.
        changeTitle(isHaveChange(isChange));
    }

    /**
     * Spreads smallPartnerVo into the fields, widgets and button visibility; it runs after every
     * successful detail load, including reloads from onResume, so it overwrites whatever the
     * widgets showed, and it needs smallPartnerVo to be non-null.
     */
    private void initPageData() {

        customerLastVer = smallPartnerVo.getCustomerLastVer() != null ? smallPartnerVo.getCustomerLastVer() : null;
        lastVer =  smallPartnerVo.getLastVer() != null ? smallPartnerVo.getLastVer() : null;
        customerId =  smallPartnerVo.getCustomerId() != null ? smallPartnerVo.getCustomerId() : null;

                    //姓名
        titleName = smallPartnerVo.getName() != null ? smallPartnerVo.getName() : "";
        // The partner's name is also the page title, and changeTitle(false) restores it.
        setBackTitle(titleName);
        mName.initData(titleName);

        // 手机号
        mPhone.initData(smallPartnerVo.getMobile() != null ? smallPartnerVo.getMobile() : "");

        // 性别
        sex = smallPartnerVo.getSex() != null ? smallPartnerVo.getSex() : null;
        // null shows 请选择, 1 shows 男, and any other value shows 女; for example, a server value of 2
        // displays 女.
        mGender.initData(sex == null ? "请选择" : sex == 1 ? "男" : "女", sex == null ? "请选择" : sex == 1 ? "男" : "女");

        mPaperNumber.initData(smallPartnerVo.getIdentityNO() != null ? smallPartnerVo.getIdentityNO() : null);
        mMail.initData(smallPartnerVo.getEmail() != null ? smallPartnerVo.getEmail() : null);
        mPartnerType.initData("小伙伴");

        // 从属伙伴
        mFormPaetner.initData(smallPartnerVo.getParentName() != null ? smallPartnerVo.getParentName() : "请选择", smallPartnerVo.getParentName() != null ? smallPartnerVo.getParentName() : "请选择");
        // When a parent name already exists, the row is greyed and its arrow hidden, and
        // onItemListClick ignores taps on it, so a parent can only be picked while none is set.
        if (smallPartnerVo != null && smallPartnerVo.getParentName() != null) {
            mFormPaetner.getLblVal().setTextColor(Color.parseColor("#666666"));
            mFormPaetner.getImg().setVisibility(View.GONE);
        }
        parentId = smallPartnerVo.getParentId() != null ? smallPartnerVo.getParentId() : null;

        // 返利模式
        rebatePattern = smallPartnerVo.getRebatePattern() != null ? smallPartnerVo.getRebatePattern() : 1;
        // A null rebatePattern from the server defaults to 1; 1 shows 按销售额 and any other value
        // shows 按配额.
        mReturnMode.initData(rebatePattern == 1 ? "按销售额" : "按配额", rebatePattern == 1 ? "按销售额" : "按配额");

        // 返利方式
        rebateType = smallPartnerVo.getRebateType() != null ? smallPartnerVo.getRebateType() : 2;
        // A null rebateType defaults to 2; 1 shows 积分 and any other value shows 现金.
        mReturnType.initData(rebateType == 1 ? "积分" : "现金", rebateType == 1 ? "积分" : "现金");
        // Appending "" turns the rate into its string form; for example, a rate of 12.5 shows as
        // "12.5".
        mMaxCommision.initData(smallPartnerVo.getRebateRate() != null ? smallPartnerVo.getRebateRate() + "" : null);
        mTime.initData(smallPartnerVo.getJoinDate() != null ? smallPartnerVo.getJoinDate() : null);
        mFormalBalance.initData(smallPartnerVo.getFormalBalance() != null ? smallPartnerVo.getFormalBalance() + "" : null);
        mTempBalence.initData(smallPartnerVo.getTempBalance() != null ? smallPartnerVo.getTempBalance() + "" : null);

        // 显示二维码
        if (smallPartnerVo.getFilePath() != null) {
            imageLoad(smallPartnerVo.getFilePath());
            qrCodeLayout.setVisibility(View.VISIBLE);
        }
        // The unbind button is only revealed for a partner that has a parent; the rules below can
        // hide it again.
        if (parentId != null) { // 有父类，则显示解绑
            offBindBtn.setVisibility(View.VISIBLE);
        }

        // A null status keeps the previous value and leaves the freeze button as it was.
        if (smallPartnerVo.getStatus() != null) { // 禁用状态：1启用，2禁用
            status = smallPartnerVo.getStatus();

            // Upgrade is shown only for an enabled partner with no parent; for example, status 1
            // with parentId null shows it, while status 2 leaves its visibility unchanged.
            if (status == 1) { // 启用状态，则显示 冻结按钮
                freezeBtn.setText("冻结");
                freezeBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_btn));
                //将小伙伴升级为大伙伴/解绑按钮只有大伙伴有权限,如parentId==null时
                if (parentId != null) {
                    upGradeBtnlTextView.setVisibility(View.GONE);
                }else{
                    upGradeBtnlTextView.setVisibility(View.VISIBLE);
                }
            } else {    // 禁用状态，则显示激活按钮
                freezeBtn.setText("激活");
                freezeBtn.setBackground(getResources().getDrawable(R.drawable.shape_green_btn));
            }
        }

        //当前登陆的是小伙伴时隐藏,“解绑”“升级”“降为会员”按钮
        if (RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1) {
            offBindBtn.setVisibility(View.GONE);
            downCommonBtn.setVisibility(View.GONE);
            upGradeBtnlTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets each row's label, input type, length limit and change listener. The display-only rows
     * (type, join time, balances) lose their key listener and focus and register no change
     * listener, so they never affect isChange.
     */
    private void initLables() {
        mPhone.initLabel("手机号码", "", true, EditorInfo.TYPE_CLASS_PHONE);
        // Limits input to an 11-character mobile number; the format itself is checked in
        // checkData.
        mPhone.setMaxLength(11);
        mPhone.setIsChangeListener(this);

        mName.initLabel("姓名", "", true, EditorInfo.TYPE_CLASS_TEXT);
        mName.setMaxLength(50);
        mName.setIsChangeListener(this);

        mGender.getImg().setImageResource(R.drawable.ico_next_down);
        mGender.initLabel("性别", "", true, this);
        // The placeholder 请选择 is what checkData rejects as "no gender chosen".
        mGender.initData("请选择", "请选择");
        mGender.setIsChangeListener(this);

        mPaperNumber.initLabel("身份证号码", "", true, EditorInfo.TYPE_CLASS_TEXT);
        // 18 characters, the length of a full ID number; its format is checked separately in
        // checkData.
        mPaperNumber.setMaxLength(18);
        mPaperNumber.setIsChangeListener(this);

        mMail.initLabel("邮箱", "", false, EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mMail.setMaxLength(50);
        mMail.setIsChangeListener(this);

        mPartnerType.initLabel("伙伴类型", "", false, EditorInfo.TYPE_CLASS_TEXT);
        mPartnerType.initData("小伙伴");
        // Removing the key listener and all focus makes the row display-only while it keeps the
        // normal item layout.
        mPartnerType.getLblVal().setKeyListener(null);
        mPartnerType.setTextColor(Color.parseColor("#666666"));
        mPartnerType.getLblVal().setCursorVisible(false);
        mPartnerType.getLblVal().setFocusable(false);
        mPartnerType.getLblVal().setFocusableInTouchMode(false);

        mFormPaetner.initLabel("从属伙伴", "", true, this);
        mFormPaetner.getImg().setImageResource(R.drawable.ico_next);
        mFormPaetner.setIsChangeListener(this);

        mReturnMode.getImg().setImageResource(R.drawable.ico_next_down);
        mReturnMode.initLabel("返利模式", "", true, this);
        mReturnMode.initData("按销售额", "按销售额");
        mReturnMode.setIsChangeListener(this);

        mReturnType.getImg().setImageResource(R.drawable.ico_next_down);
        mReturnType.initLabel("返利方式", "", true, this);
        mReturnType.initData("现金", "现金");
        mReturnType.setIsChangeListener(this);

        mMaxCommision.initLabel("最大佣金(%)", "", true, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // Six characters allow values such as "100.00".
        mMaxCommision.setMaxLength(6);
        mMaxCommision.setIsChangeListener(this);

        mTime.initLabel("注册时间", "", false, EditorInfo.TYPE_CLASS_TEXT);
        mTime.getLblVal().setKeyListener(null);
        mTime.setTextColor(Color.parseColor("#666666"));
        mTime.getLblVal().setCursorVisible(false);
        mTime.getLblVal().setFocusable(false);
        mTime.getLblVal().setFocusableInTouchMode(false);

        mFormalBalance.initLabel("可提现余额(元)", "", true, EditorInfo.TYPE_CLASS_TEXT);
        mFormalBalance.getLblVal().setKeyListener(null);
        mFormalBalance.setTextColor(Color.parseColor("#666666"));
        mFormalBalance.getLblVal().setCursorVisible(false);
        mFormalBalance.getLblVal().setFocusable(false);
        mFormalBalance.getLblVal().setFocusableInTouchMode(false);

        mTempBalence.initLabel("待结算余额(元)", "", true, EditorInfo.TYPE_CLASS_TEXT);
        mTempBalence.getLblVal().setKeyListener(null);
        mTempBalence.setTextColor(Color.parseColor("#666666"));
        mTempBalence.getLblVal().setCursorVisible(false);
        mTempBalence.getLblVal().setFocusable(false);
        mTempBalence.getLblVal().setFocusableInTouchMode(false);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows DPAD center and Enter for the whole activity, so neither key reaches any field
        // or button; other keys pass through unchanged.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData() {
        initLables();

        for (int i = 0; i < 9; i++) {
            isChange[i] = false;
        }

        // The first detail request; its result fills the labels set up just above.
        getSmallDetailTask();
    }

    @Override
    public void addListener() {

        // A long press saves the loaded QR bitmap to the system image store with "QR Codes" as
        // title and description; returning false leaves the press unconsumed.
        mQRimg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mBitmap != null) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "QR Codes", "QR Codes");
                    new ErrDialog(SmallPartnerDetailActivity.this, "已保存到手机").show();
                }

                return false;
            }
        });

        // Setting ishavechange before leaving stops onResume from reloading over unsaved edits on
        // return; companionId goes in both extras, and the result comes back through
        // onActivityResult.
        upGradeBtnlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveChange(isChange)) {
                    ishavechange = true;
                }
                Intent intent = new Intent(SmallPartnerDetailActivity.this, AddBigParterActivity.class);
                intent.putExtra("upToBig", true);
                intent.putExtra("lastVer", lastVer);
                intent.putExtra("companionId", companionId);
                intent.putExtra("smallCompanionId", companionId);
                startActivityForResult(intent, 1);
            }
        });

        offBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty balance field counts as zero; any value above zero (for example 0.01)
                // blocks unbinding.
                if (parseBalance(mTempBalence.getCurrVal()) > 0 || parseBalance(mFormalBalance.getCurrVal()) > 0) {
                    new ErrDialog(SmallPartnerDetailActivity.this, "账户内有余额，需提现后再解绑!").show();
                } else {
                    // Unbinding only starts after the user confirms in this dialog.
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(SmallPartnerDetailActivity.this, "解绑后，小伙伴不能再进行分销！");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                            unBindPartnerTask();
                        }
                    });
                }

            }
        });

        // When there are unsaved edits, 继续 goes ahead with the status change without saving them;
        // either way, activePartnerTask finishes the screen on success.
        freezeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveChange(isChange)) {
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(SmallPartnerDetailActivity.this, "修改的伙伴信息还未保存，是否继续?");
                    comfirmDialog.setComfirmBtnText("继续");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                            activePartnerTask();
                        }
                    });
                } else {
                    activePartnerTask();
                }

            }
        });

        // The left title button closes the screen without saving, whether it reads as the back
        // title or as 取消.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With edits, the form is validated and saved with goToPic true, so the ID picture screen
        // opens with the ids from the save response; without edits, it opens directly with the ids
        // loaded earlier.
        mPaperImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveChange(isChange)) {
                    if (checkData()) {
                        saveSmallPartnerTask(true);
                    }
                } else {
                    ishavechange = false;
                    Intent intent = new Intent(SmallPartnerDetailActivity.this, IdentityPicActivity.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("companionId", companionId);
                    intent.putExtra("isSmallPic", true);
                    startActivity(intent);
                }
            }
        });
        // Setting ishavechange keeps unsaved edits from being reloaded over when the user comes
        // back from the member list.
        mHisMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveChange(isChange)) {
                    ishavechange = true;
                }
                Intent intent = new Intent();
                intent.setClass(SmallPartnerDetailActivity.this, HisMembersActivity.class);
                intent.putExtra("companionId", companionId);
                startActivity(intent);
            }
        });

        downCommonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero pending balance blocks the downgrade, including a negative one,
                // because compareTo is tested against zero. The check reads the bean, not the
                // field text as unbinding does.
                if (smallPartnerVo != null && smallPartnerVo.getTempBalance() != null && smallPartnerVo.getTempBalance().compareTo(BigDecimal.ZERO) != 0) {
                    new ErrDialog(SmallPartnerDetailActivity.this, "该伙伴还有待结算余额，暂时不能降为会员！").show();
                } else {
                    if (isHaveChange(isChange)) {
                        ishavechange = true;
                    }
                    Intent intent = new Intent(SmallPartnerDetailActivity.this, DropToMemberActivity.class);
                    intent.putExtra("companionId", companionId);
                    intent.putExtra("parentId", parentId);
                    intent.putExtra("lastVer", lastVer);
                    startActivityForResult(intent, 1);
                }

            }
        });
    }

    /**
     * Blank or null text counts as 0; otherwise the trimmed text is parsed, for example " 12.5 "
     * gives 12.5, and text that is not a number throws NumberFormatException.
     */
    private float parseBalance(String val) {
        return (val == null || val.trim().length() == 0) ? 0 : Float.parseFloat(val.trim());
    }

    /**
     * false restores the back title with the partner's name, and true shows cancel/save with save
     * enabled. The save listener is attached again on every call, replacing the previous one, and
     * saves with goToPic false, so a successful save closes the screen.
     */
    private void changeTitle(boolean type) {
        if (!type) {
            setBackTitle(titleName);
        } else {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setEnabled(true);
        }
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    saveSmallPartnerTask(false);
                }

            }
        });
    }

    /**
     * Loads through the shared ImageLoader without a target view; the listener stores the bitmap
     * for the long-press save and sets it on mQRimg, and a failure only shows a toast.
     */
    private void imageLoad(String url) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                showToast("图片下载失败");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mBitmap = bitmap;
                mQRimg.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList iel) {
        switch (iel.getId()) {
        
            case R.id.gender: // 性别
                InfoSelectorDialog dialog = new InfoSelectorDialog(this, gender, "性别", "", mGender.getCurrVal());
                dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        // Updates both the displayed label and the code that getAllData sends; for
                        // example, choosing "男:1" sets sex to 1.
                        mGender.changeData(name, name);
                        sex = Short.parseShort(id);

                    }
                });
                dialog.show();
                break;

            case R.id.fromPartner:  // 从属伙伴
                // A partner who already has a parent cannot be reassigned from here.
                if (smallPartnerVo.getParentName() != null) {
                    return;
                }
                if (isHaveChange(isChange)) {
                    ishavechange = true;
                }
                // The chooser gets the current parentId as the preselected one; the pick comes
                // back through onActivityResult.
                Intent intent = new Intent(SmallPartnerDetailActivity.this, SingleChoosePartnerActivity.class);
                intent.putExtra("onlyBigFlag", true);
                intent.putExtra("chosenId", parentId);
                startActivityForResult(intent, 1);

                break;

            case R.id.returnMode:   // 返利模式
                InfoSelectorDialog dialogMode = new InfoSelectorDialog(this, returnmode, "返利模式", "", mReturnMode.getCurrVal());
                dialogMode.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        mReturnMode.changeData(name, name);
                        rebatePattern = Short.parseShort(id);

                    }
                });
                dialogMode.show();

                break;
            case R.id.returnType:   // 返利方式
                InfoSelectorDialog dialogType = new InfoSelectorDialog(this, returntype, "返利方式", "", mReturnType.getCurrVal());
                dialogType.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        mReturnType.changeData(name, name);
                        rebateType = Short.parseShort(id);

                    }
                });
                dialogType.show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this result code, the screen sets its own result for its caller and closes, passing
        // the outcome up one level.
        if (resultCode == 20151229) {
            this.setResult(20160719);
            finish();
        } else if (resultCode == 10101) {
            isFromChoose = true;
            parentId = data.getExtras().getInt("parentId");
            mFormPaetner.changeData(data.getExtras().getString("name"), data.getExtras().getString("name"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ishavechange is static, so its value is shared by every instance of this screen and
        // outlives this one; the reload only runs when neither flag is protecting local edits.
        if (isFromChoose == false && ishavechange != true) {
            getSmallDetailTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the latest request, so a callback for it does not run against a destroyed
        // screen.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void getSmallDetailTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_SMALLCOMPANIONDETAIL_URL);
        parameter.setParam("companionId", companionId);

        // The response is cast to SmallPartnerDetailResult; a null result or a missing partner
        // leaves the page unchanged, and a failed request also changes nothing.
        asyncHttpPost = new AsyncHttpPost(this, parameter, SmallPartnerDetailResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SmallPartnerDetailResult smallpartnerDetailResult = (SmallPartnerDetailResult) result;
                if (smallpartnerDetailResult != null && smallpartnerDetailResult.getSmallCompanionVo() != null) {
                    smallPartnerVo = smallpartnerDetailResult.getSmallCompanionVo();
                    initPageData();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a dialog and returns false. The
     * commission must parse and not exceed 100: "100" passes, while "100.5" passes the format
     * checks and then fails the limit because the test is strictly greater than.
     */
    private boolean checkData() {
        if (isEmptyString(mPhone.getCurrVal())) {
            new ErrDialog(this, "手机号码不能为空,请输入！").show();
            mPhone.getEditText().requestFocus();
            return false;
        }
        if (!CheckUtils.isMobileNO(mPhone.getCurrVal())) {
            new ErrDialog(this, "手机号码格式不正确，请重新输入！").show();
            mPhone.getEditText().requestFocus();
            return false;
        }
        if (isEmptyString(mName.getCurrVal())) {
            new ErrDialog(this, "姓名不能为空,请输入！").show();
            mName.getEditText().requestFocus();
            return false;
        }
        // The placeholder text counts as empty, so a gender must be picked before saving.
        if ("请选择".equals(mGender.getCurrVal()) || isEmptyString(mGender.getCurrVal())) {
            new ErrDialog(this, "请选择性别!").show();
            return false;
        }
        if (isEmptyString(mPaperNumber.getCurrVal())) {
            new ErrDialog(this, "身份证号码不能为空，请输入!").show();
            mPaperNumber.getEditText().requestFocus();
            return false;
        }
        if (!CheckUtils.isCertificate(mPaperNumber.getCurrVal())) {
            new ErrDialog(this, "身份证格式不正确，请重新输入！").show();
            mPaperNumber.getEditText().requestFocus();
            return false;
        }
        // Mail is optional: an empty value skips both mail checks, and a non-empty one must pass
        // checkEmail and contain "@".
        if (!isEmptyString(mMail.getCurrVal()) && !CheckUtils.checkEmail(mMail.getCurrVal())) {
            new ErrDialog(this, "邮箱格式不正确,请重新输入!").show();
            mMail.getEditText().requestFocus();
            return false;
        }
        if (!isEmptyString(mMail.getCurrVal()) && mMail.getCurrVal().indexOf("@") == -1) {
            new ErrDialog(this, "邮箱格式有误!").show();
            mMail.getEditText().requestFocus();
            return false;
        }
        if (isEmptyString(mMaxCommision.getCurrVal())) {
            new ErrDialog(this, "最大佣金不能为空,请输入!").show();
            mMaxCommision.getEditText().requestFocus();
            return false;
        }
        if (!CheckUtils.isIntegerDouble(mMaxCommision.getCurrVal().trim())) {
            new ErrDialog(this, "最大佣金输入格式错误，请重新输入！").show();
            return false;
        }
        if (isTwoSmall(mMaxCommision.getCurrVal())) {
            new ErrDialog(this, "最大佣金小数位不能超过2位,请输入!").show();
            mMaxCommision.getEditText().requestFocus();
            return false;
        }
        // Reads the label text directly, the same text getAllData turns into a BigDecimal.
        if (Float.parseFloat(mMaxCommision.getLblVal().getText().toString().trim()) > 100) {
            new ErrDialog(this, "最大佣金不能超过100,请输入!").show();
            mMaxCommision.getEditText().requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Relies on checkData having passed, because new BigDecimal throws NumberFormatException on
     * text that is not a number; "12.50" becomes 12.50 with its scale kept. The new bean replaces
     * the loaded smallPartnerVo.
     */
    private void getAllData() {
        String vMobile = mPhone.getCurrVal();
        String vName = mName.getCurrVal();
        String vIdentityNO = mPaperNumber.getCurrVal();
        String vEmail = mMail.getCurrVal();
        BigDecimal maxRate = new BigDecimal((mMaxCommision.getLblVal().getText().toString().trim()));

    
        smallPartnerVo = new SmallPartnerDetailBean(companionId, customerId, vMobile, vName, sex, vIdentityNO, vEmail,
                parentId, rebatePattern, rebateType, maxRate, customerLastVer, lastVer);

    }

    private void activePartnerTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_UPDATEACTIVESTATUS_URL);
        parameter.setParam("companionId", companionId);
        parameter.setParam("lastVer", lastVer);
        // Sends the opposite state: status 1 sends 2, and any other value sends 1.
        parameter.setParam("activeStatus", status == 1 ? (short)2 : (short)1);
        asyncHttpPost = new AsyncHttpPost(this, parameter, ActivePartnerResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ActivePartnerResult activePartnerResult = (ActivePartnerResult) result;
                // Keeps the old lastVer when the response has none, then reports result 201528 to
                // the caller and closes.
                lastVer = activePartnerResult.getLastVer() != null ? activePartnerResult.getLastVer() : lastVer;
                Intent intent = new Intent();
                setResult(201528, intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Saving opens the ID picture screen only when goToPic is true; otherwise a successful save
     * closes this screen.
     */
    private void saveSmallPartnerTask(final boolean goToPic) {
        getAllData();
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_SAVESMALLCOMPANION_URL);

        try {
            // Gson turns the bean into a JSON string, which is parsed back so the parameter holds
            // a JSON object. On JSONException the parameter is never set, and the request is still
            // sent without it.
            parameter.setParam("smallCompanionVo", new JSONObject(new Gson().toJson(smallPartnerVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        asyncHttpPost = new AsyncHttpPost(this, parameter, SaveSmallPartnerResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SaveSmallPartnerResult saveSmallPartnerResult = (SaveSmallPartnerResult) result;
                // Opens the ID picture screen only when goToPic is set and the response has both
                // ids; this screen stays open and ishavechange is cleared. In every other case,
                // including missing ids, the screen closes.
                if (goToPic && saveSmallPartnerResult != null && saveSmallPartnerResult.getCompanionId() != null &&
                        saveSmallPartnerResult.getCustomerId() != null) {
                    ishavechange = false;
                    Intent intent = new Intent(SmallPartnerDetailActivity.this, IdentityPicActivity.class);
                    intent.putExtra("customerId", saveSmallPartnerResult.getCustomerId());
                    intent.putExtra("companionId", saveSmallPartnerResult.getCompanionId());
                    intent.putExtra("userId", saveSmallPartnerResult.getCustomerId());
                    intent.putExtra("isSmallPic", true);
                    startActivity(intent);
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Sends companionId with lastVer and closes the screen on success; a failure leaves the screen
     * open with nothing changed.
     */
    private void unBindPartnerTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_UNBINDSMALLCOMPANION_URL);
        parameter.setParam("companionId", companionId);
        parameter.setParam("lastVer", lastVer);

        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

}
