/*
 * Shows one member card record so it can be created or edited, and sends changes to the customer
 * service endpoints. Whether the launching intent carries a customer id picks the mode. Without
 * one, the form gets defaults and a save button. With one, a background lookup fills the form
 * through initViews and stores each loaded value as a baseline. A shared TextWatcher compares
 * every field with its baseline to show per-field unsaved markers and to switch the title bar
 * between a back button and save mode. Saving runs checkSaveInput, then getInfo to fill the
 * request objects, then SaveMemberInfoTask; deletion and photo changes pass through the same
 * objects and activity results.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.FileUtils;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CardStatusDialog;
import com.ralsalor.retail.member.common.CardTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.util.Setting;
import com.ralsalor.retail.member.common.SexDialog;
import com.ralsalor.retail.member.common.UpdatePhoto;
import com.ralsalor.retail.member.data.CardVoParams;
import com.ralsalor.retail.member.data.CustomerVo;
import com.ralsalor.retail.member.data.CustomerVoParams;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.DeleteMemberInfoparam;
import com.ralsalor.retail.member.netData.MemberInfoDetailParam;
import com.ralsalor.retail.member.netData.MemberInfoDetailResult;
import com.ralsalor.retail.member.netData.SaveMemberInfoResult;
import com.ralsalor.retail.member.netData.SaveMemberInfoparam;
import com.ralsalor.retail.member.util.CacheImageLoader;
import com.ralsalor.retail.member.util.CertificateCheck;
import com.ralsalor.retail.member.util.EmailCheck;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Keeps three parallel pieces of state per form field: the widget, the baseline value last loaded
 * from the server, and an unsaved-marker view whose name ends in NSave. Picker dialogs, the photo
 * flow and typing all change widgets. TextChangeListener and the pay toggle then recompute the
 * markers and the title-bar mode from the widget/baseline pairs. The activity stores each
 * AsyncTask in a field, so cancelling its loading dialog can stop the request and a session-expiry
 * retry can replace it with a new instance.
 */
public class MemberInfoDetailActivity extends TitleActivity {
    /**
     * Read from the launching intent. Null selects add mode in showType and showWhetherRequired;
     * any value selects edit mode. It is sent with the lookup, save and delete requests, and
     * getInfo copies it into the save body, so it is null there in add mode.
     */
    private String                     CUSTOMER_ID                  = "";
    /**
     * Used as the screen title by findViews when the intent supplies it; otherwise the title set
     * elsewhere stays.
     */
    private String                     CUSTOMER_NAME                = "";
    /**
     * Last customer returned by the lookup. getInfo reads its card id and lastVer values from
     * here, deleteDialog its name, and the record buttons its ids. It starts as an empty
     * CustomerVo so those reads find null members rather than a null object before any lookup
     * finishes.
     */
    private CustomerVo                 mDatas                       = new CustomerVo();
    private ImageButton mBack;
    private ImageButton mRight;
    /**
     * Label last confirmed in the card type dialog; the widget text, not this field, is what
     * validation and getInfo read.
     */
    private String						mCardTypeChange				= "";
    /**
     * Card type id that getInfo sends. initViews seeds it from the loaded card, and the card type
     * dialog overwrites it, with an empty string when nothing usable was chosen.
     */
    private String						mKindCardIdChange			= "";
    /**
     * Either "add" or "edit", set by showType. It is sent as the operate type on save, chooses
     * which card code and status checks apply, and decides whether going back returns a result.
     */
    public String					    OPERRATE_TYPE				= "edit";
    /**
     * Request body that getInfo refills field by field before each save. The same instance is
     * reused by the retry after re-login and by the confirm dialog's second save.
     */
    protected CustomerVoParams			mSaveDatas					= new CustomerVoParams();
    protected CardVoParams				mSaveCardDatas				= new CardVoParams();

    /**
     * Sex label last confirmed in the sex dialog; it is copied into the sex widget, which is what
     * validation reads.
     */
    private String						mSexChange					= "";

    /**
     * Sex id chosen in the dialog; getInfo sends it only when mSexIdChange says it differs from
     * the loaded mSEX_ID.
     */
    private Integer						mSexId						= 0;
    /**
     * From here to mMEMO, the fields mostly hold values as loaded by initViews, or defaults in add
     * mode. TextChangeListener, the pay toggle and the photo delete button compare the current
     * widget text with these to decide the unsaved markers and the title-bar mode.
     */
    private String						mCARD_CODE					= "";
    private String						mCARD_ID					= "";
    private Integer						mSEX_ID						= 0;
    private String						mSEX						= "";
    private String						mKindCardId					= "";
    private String						mKindCardName				= "";
    /**
     * The three amounts and the point count below keep the loaded card numbers. Only their text
     * widgets are read when result intents are built.
     */
    private BigDecimal					mBALANCE					= new BigDecimal(0);
    private BigDecimal					mCONSUME_AMOUNT				= new BigDecimal(0);
    private BigDecimal					mCONSUME_GIFT				= new BigDecimal(0);
    private Integer						mPOINT						= 0;
    /**
     * Loaded activation date as yyyy-MM-dd text; in edit mode getInfo parses it back to
     * milliseconds for the save body.
     */
    private String						mACTIVE_DATE				= "";
    private String						mSHOP_ID					= "";
    private String						mSTATUS						= "";
    /**
     * Label returned by the status dialog, matched against the four fixed labels to set mStatusId.
     */
    private String						mCARD_STATUS;
    /**
     * Card status code 1 to 4, mapped to the four labels in initViews and in the status dialog.
     * getInfo sends it as a string, and the status dialog receives it minus one as a zero-based
     * index. It stays null until showDefaultInfo or a recognised loaded status sets it.
     */
    private Integer						mStatusId;
    private String					    mUSER_NAME               	= "";
    private String                      mTELEPHONE               	= "";
    private String                      mCERTIFICATE             	= "";
    private String                      mPASSWORD                	= "";
    private String                      mBIRTHDAY                	= "";
    private String                      mWEI_XIN              	 	= "";
    private String                      mADDRESS                 	= "";
    private String                      mEMAIL                   	= "";
    private String                      mZIP_CODE                	= "";
    private String                      mJOB                     	= "";
    private String                      mCOMPANY                 	= "";
    private String                      mPOST                    	= "";
    private String                      mLICENSE                 	= "";
    private String                      mMEMO                    	= "";
    /**
     * Date string last confirmed in the birthday dialog, written straight into the birthday
     * widget.
     */
    private String                      mBIRTH_DAY;

    private LinearLayout                 mBalanceLl;
    private LinearLayout                 mConsumeAmountLl;
    private LinearLayout                 mConsumeGiftLl;
    private LinearLayout                 mPointLl;
    private CardTypeDialog				mCardDialog;
    private CardStatusDialog			mCardStatusDialog;
    private LinearLayout				mCardTypeSelect;
    private LinearLayout				mStatusSelect;
    private LinearLayout				mBirthdaySelect;
    private LinearLayout				mActiveDateLl;
    private SexDialog					mSexDialog;
    private DateDialog					mBirthDayDialog;

    private ImageView					mSearchRecord;
    private ImageView					mRechargeRecord;
    private ImageView					mChangeGoodsRecord;
    private LinearLayout 				mSexRl;
    private EditText					mCardCodeEt;
    private EditText					mActiveDateEt;
    private EditText                    mBalance;
    private EditText                    mConsumeAmount;
    private EditText                    mConsumeGift;
    private EditText                    mPoint;
    private EditText					mShop;
    private EditText					mUsrName;
    private EditText                    mTelephone;
    private EditText                    mCertificate;
    private EditText                    mPassword;
    private EditText                    mWeixin;
    private EditText                    mAddress;
    private EditText                    mEmail;
    private EditText                    mZipcode;
    private EditText                    mJob;
    private EditText                    mCompany;
    private EditText                    mPost;
    private EditText                    mLicense;
    private EditText                    mMemo;
    private TextView                    mSexTv;
    private TextView                    mCardType;
    private TextView                    mStatus;
    private TextView                    mBirthday;
    private TextView                    mUsrCodeNSave;
    private TextView                    mUsrNameNSave;
    private TextView                    mTelephoneNSave;
    private TextView                    mSexNSave;
    private TextView                    mCardTypeNSave;
    private TextView                    mStatusNSave;
    private TextView                    mCertificateNSave;
    private TextView                    mPasswordNSave;
    private TextView                    mBirthdayNSave;
    private TextView                    mWeixinNSave;
    private TextView                    mAddressNSave;
    private TextView                    mEmailNSave;
    private TextView                    mZipcodeNSave;
    private TextView                    mJobNSave;
    private TextView                    mCompanyNSave;
    private TextView                    mPostNSave;
    private TextView                    mLicenseNSave;
    private TextView                    mMemoNSave;
    private TextView                    mHeaderNSave;
    private TextView                    memberPayPw;
    private ImageView                   mHeader;
    private ImageView					mHeaderDelete;
    private ImageView					mUsrCodeDelete;
    private ImageView					mUsrNameDelete;
    private ImageView					mTelephoneDelete;
    private ImageView					mCertificateDelete;
    private ImageView					mPasswordDelete;
    private ImageView					mWeixinDelete;
    private ImageView					mAddressDelete;
    private ImageView					mEmailDelete;
    private ImageView					mZipcodeDelete;
    private ImageView					mJobDelete;
    private ImageView					mCompanyDelete;
    private ImageView					mPostDelete;
    private ImageView					mLicenseDelete;
    private ImageView					mMemoDelete;
    private ImageView					mHelp;
    private ImageView					mMemberPayBtn;

    private View						mBalanceLine;
    private View						mConsumeAmountLine;
    private View						mConsumeGiftLine;
    private View						mPointLine;
    private View                        mStatusLine;
    private View                        mPasswordLine;
    private LinearLayout                mPasswordLl;
    /**
     * Current lookup task. The loading dialog's cancel handler and onDestroy stop it, and a
     * re-login success replaces it.
     */
    private MemberInfoSearchTask		mMemberInfoSearchTask;
    protected SaveMemberInfoTask		mSaveMemberInfoTask;
    private CacheImageLoader            mImageLoader;
    /**
     * Fixed yyyy-MM-dd layout, used to format today's date in add mode and to parse the birthday
     * and activation date back to milliseconds. Because the layout is fixed, the password prefill
     * can take characters 5 to 7 and 8 to 10 as month and day.
     */
    private SimpleDateFormat			mFormatter					= new SimpleDateFormat("yyyy-MM-dd");
    private String						mCurDate					= "";
    /**
     * True only when a stored photo loaded and is shown. The photo delete button uses it to decide
     * whether a removal must be sent (mFileOperate 0) or whether there is nothing to remove.
     */
    private boolean						mEditPhoto;
    private UpdatePhoto					mUpdatePhoto;
    /**
     * Photo instruction sent by getInfo: null leaves the stored photo alone, 0 removes it, and 1
     * uploads the bytes of mCorpFile under Constants.PICTURE_TMPURL.
     */
    private Short						mFileOperate;
    protected DeleteMemberInfoTask		mDeleteMemberInfoTask;
    private AlertDialog					mDeleteDialog;
    private AlertDialog                 mConfirmDialog;
    private Button						mDelete;
    private boolean						mKindIdChange				= false;
    private boolean						mSexIdChange				= false;
    /**
     * Suffix appended to a random UUID to name temporary photo files, so each pick or crop writes
     * a fresh file under Setting.TEMP_PATH.
     */
    private static final String			PHOTO_TEMP_FILE				= "Image.jpg";
    private File						mOriginalFile;
    /**
     * Copy of a picked image made before cropping; the crop reads from it.
     */
    private File						mThumbnailFile;
    /**
     * Cropped bitmap written to disk and later read by getBytesFromFile when mFileOperate is 1;
     * set to null when the user removes the stored photo.
     */
    private File						mCorpFile;
    /**
     * Gate on showType. onActivityResult clears it and sets it again only when one of the three
     * record screens returns RESULT_OK. Photo results therefore neither reset the form nor start a
     * new lookup, while returning from a record screen reloads the record.
     */
    private boolean						mNeedTask					= true;
    /**
     * List position passed by the caller, -1 when absent. It is echoed back in every result intent
     * so the caller can update or remove that row.
     */
    private int							POSITION;
    /**
     * When 1, initViews shows the no-edit-permission error. The record buttons set it to 0 before
     * leaving, so the reload that follows their return does not repeat the error. initViews resets
     * it to 1 after each use.
     */
    private int                         mShowPermission             = 1;
    /**
     * Current state of the pay password toggle; passwordFlg is derived from it when saving.
     */
    private boolean                     isMemberPay                 = false;
    /**
     * Toggle state as loaded, so that a difference from isMemberPay counts as an unsaved change
     * and shows memberPayPw.
     */
    private boolean                     isMemberPayOld              = false;
    /**
     * Sent with each save. It is true by default; the confirm dialog's OK button sets it false
     * before saving again, and its cancel button sets it back to true.
     */
    private boolean                     doCheck = true;
    /**
     * "0" when the loaded member has no pay password, as reported by the lookup. The save task
     * overwrites it from isMemberPay before each request. initViews, the toggle and the birthday
     * dialog read it.
     */
    private String                      passwordFlg;
    /**
     * Becomes true once the user touches the pay toggle or focuses the password box. Until then,
     * neither checkSaveInput nor getInfo looks at the password.
     */
    private boolean                     flag = false;
    /**
     * Becomes true when the password text changes while its box has focus, meaning the user typed
     * it. While true, the birthday-based prefill leaves the password alone, and in edit mode an
     * empty password is then rejected.
     */
    private boolean                     editFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. getIntents must run first because findViews and showWhetherRequired
        // read CUSTOMER_NAME and CUSTOMER_ID. findViews must run before anything touches the
        // widgets. showType comes last because it may start the lookup or register the text
        // watcher.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_info_detail_layout);
        getIntents();
        findViews();
        showWhetherRequired();
        addListeners();
        // UpdatePhoto is shared by the header click, which opens its dialog, and by
        // onActivityResult, which asks it for the image name and to crop or save bitmaps.
        mUpdatePhoto = new UpdatePhoto(this, this);
        //判断本页面状态（新增or编辑）-----新增或编辑 用同一个页面
        showType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so MobclickAgent sees matching resume and pause
        // events for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops any running save or lookup so neither writes to this activity after it is gone.
        // Each stop() halts the HTTP accessor and cancels the task.
        if(mSaveMemberInfoTask != null) {
            mSaveMemberInfoTask.stop();
        }
        if (mMemberInfoSearchTask != null){
            mMemberInfoSearchTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs at creation and again at the end of every onActivityResult, but does nothing when
     * mNeedTask is false. In add mode it sets up an empty form with save mode active at once. In
     * edit mode it starts the lookup, whose result drives initViews.
     */
    private void showType() {
        if(mNeedTask) {
            if(CUSTOMER_ID == null) {
                setTitleRes(R.string.add_message_template);
                //设置默认值
                showDefaultInfo();
                // The card code gets focus first in add mode, since it is the first field.
                mCardCodeEt.requestFocus();
                OPERRATE_TYPE = "add";
                // A record that does not exist yet cannot be deleted, so the delete button is
                // hidden but still takes up space.
                mDelete.setVisibility(View.INVISIBLE);
                // Save mode is switched on immediately, because a new record has no baseline to be
                // unchanged from.
                SaveAndCancleListeners();
            } else {
                OPERRATE_TYPE = "edit";
                mStatusSelect.setClickable(true);
                // Delete is offered only when the card-edit permission check passes; otherwise the
                // button keeps its layout visibility.
                if(CommonUtils.getPermission("ACTION_CARD_EDIT")) {
                    mDelete.setVisibility(View.VISIBLE);
                }
                doRequest();
            }
        }

    }

    private void showDefaultInfo() {
        // Balance, consumption, gift and point rows, with their divider lines, are hidden because
        // a card not yet created has none of these values.
        mBalanceLl.setVisibility(View.GONE);
        mBalanceLine.setVisibility(View.GONE);
        mConsumeAmountLl.setVisibility(View.GONE);
        mConsumeAmountLine.setVisibility(View.GONE);
        mConsumeGiftLl.setVisibility(View.GONE);
        mConsumeGiftLine.setVisibility(View.GONE);
        mPointLl.setVisibility(View.GONE);
        mPointLine.setVisibility(View.GONE);
        Date curDate = new Date(System.currentTimeMillis());
        mCurDate = mFormatter.format(curDate);
        mActiveDateEt.setText(mCurDate);
        // Entity model 2 with organization info present uses the organization name; any other case
        // uses the shop name, matching the shop id that getInfo sends in add mode.
        mShop.setText(mApplication.getmEntityModel() == 2 && mApplication.getmOrganizationInfo() != null
                ? mApplication.getmOrganizationInfo().getName() : mApplication.getmShopInfo().getShopName());
        // The status row is hidden because a new card always starts with status 1, which is set
        // just below.
        mStatusSelect.setVisibility(View.GONE);
        mStatusLine.setVisibility(View.GONE);
        mStatusId = 1;
        mSEX_ID = 0;
        // Sex, card type and birthday baselines are set to the "please select" label so that
        // pickers still showing that label count as unchanged.
        mSEX = getString(R.string.please_select);
        mKindCardName = getString(R.string.please_select);
        mBIRTHDAY = getString(R.string.please_select);
        mBirthday.setText(mBIRTHDAY);
        // Registers the change watcher only after the defaults are written, so filling in defaults
        // does not mark fields as unsaved.
        textChange();
    }

    /**
     * Sets placeholder hints marking fields as required or optional. The card code is optional
     * only when adding, which matches checkSaveInput, where an empty code is accepted in add mode.
     */
    private void showWhetherRequired() {
        if(CUSTOMER_ID == null) {
            mCardCodeEt.setHint(R.string.member_card_type_can_null);
            mCardCodeEt.setHintTextColor(getResources().getColor(R.color.standard_light_gray));
        } else {
            mCardCodeEt.setHint(R.string.required);
        }
        mUsrName.setHint(R.string.required);
        mTelephone.setHint(R.string.required);
        mSexTv.setHint(R.string.required);
        mCardType.setHint(R.string.required);
        mStatus.setHint(R.string.required);
        mCertificate.setHint(R.string.member_card_type_can_null);
        mBirthday.setHint(R.string.member_card_type_can_null);
        mWeixin.setHint(R.string.member_card_type_can_null);
        mAddress.setHint(R.string.member_card_type_can_null);
        mEmail.setHint(R.string.member_card_type_can_null);
        mZipcode.setHint(R.string.member_card_type_can_null);
        mJob.setHint(R.string.member_card_type_can_null);
        mCompany.setHint(R.string.member_card_type_can_null);
        mPost.setHint(R.string.member_card_type_can_null);
        mLicense.setHint(R.string.member_card_type_can_null);
        mMemo.setHint(R.string.member_card_type_can_null);
    }

    /**
     * Turns the title bar into save mode and binds the save action to the right button. It is
     * called again whenever a comparison finds an unsaved change, and each call replaces the click
     * listener rather than adding another.
     */
    private void SaveAndCancleListeners (){
        mRight = change2saveMode();
        change2saveFinishMode();
        mRight.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes. getInfo must run before the task so
                // that mSaveDatas holds the current widget values when doInBackground reads it.
                if(checkSaveInput())
                {
                    getInfo();
                    mSaveMemberInfoTask = new SaveMemberInfoTask();
                    mSaveMemberInfoTask.execute();
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows an ErrDialog,
     * usually moves focus to the field and returns false. It returns true only when no branch
     * fires.
     */
    protected boolean checkSaveInput() {
        if(OPERRATE_TYPE.equals("edit")){
            // Edit mode requires a card code of at least four characters. For example, "123" has
            // length 3, so it is rejected with the "card code wrong" message, while an empty code
            // gets the "input member code" message instead.
            if (mCardCodeEt.getText().toString().equals("") || mCardCodeEt.getText().toString() == null) {
                new ErrDialog(this, getString(R.string.input_member_code), 1).show();
                mCardCodeEt.requestFocus();
                return false;
            } else if(mCardCodeEt.getText().length()<4) {
                new ErrDialog(this,getString(R.string.input_card_code_wrong),1).show();
                mCardCodeEt.requestFocus();
                return false;
            }
        } else {
            // Add mode accepts an empty card code, but a code that is entered must still be at
            // least four characters long.
            if (!mCardCodeEt.getText().toString().equals("") && mCardCodeEt.getText().toString() != null) {
                if (mCardCodeEt.getText().length() < 4) {
                    new ErrDialog(this, getString(R.string.input_card_code_wrong), 1).show();
                    mCardCodeEt.requestFocus();
                    return false;
                }
            }
        }
        // Name, sex, mobile and card type are checked in turn. A picker still showing the "please
        // select" label counts as empty.
        if (mUsrName.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.input_member_name), 1).show();
            mUsrName.requestFocus();
        } else if (mSexTv.getText().toString().equals("") || mSexTv.getText().toString().equals(getString(R.string.please_select))){
            new ErrDialog(this, getString(R.string.select_sex), 1).show();
            mSexTv.requestFocus();
        } else if (mTelephone.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.input_member_mobile), 1).show();
            mTelephone.requestFocus();
        } else if (mTelephone.getText().toString().length() != 11) {
            new ErrDialog(this, getString(R.string.mobile_too_short), 1).show();
            mTelephone.requestFocus();
        } else if (!CommonUtils.isMobileNO(mTelephone.getText().toString())) {
            new ErrDialog(this, getString(R.string.mobile_format_wrong), 1).show();
            mTelephone.requestFocus();
        } else if (mCardType.getText().toString().equals("") || mCardType.getText().toString().equals(getString(R.string.please_select))) {
            new ErrDialog(this, getString(R.string.select_member_card_type), 1).show();
            mCardType.requestFocus();
        } else if (OPERRATE_TYPE.equals("edit") && (mStatus.getText().toString().equals("") || mStatus.getText()
                .toString().equals(getString(R.string.please_select))))  {
            new ErrDialog(this, getString(R.string.select_card_status), 1).show();
        } else if (!mCertificate.getText().toString().equals("") && !(new CertificateCheck().verify(mCertificate.getText().toString()))){
            new ErrDialog(this, getString(R.string.member_info_detail_certificate_wrong), 1).show();
            mCertificate.requestFocus();
        }else if (flag && mMemberPayBtn.isSelected() && (OPERRATE_TYPE.equals("add")||
                (OPERRATE_TYPE.equals("edit") && !passwordFlg.equals("0") && editFlag)) && CommonUtils.isEmpty(mPassword.getText().toString())){
            new ErrDialog(this, getString(R.string.input_member_card), 1).show();
        }else if (!mEmail.getText().toString().equals("") && !(new EmailCheck().checkEmail(mEmail.getText().toString()))){
            new ErrDialog(this, getString(R.string.member_info_detail_email_wrong), 1).show();
            mEmail.requestFocus();
        } else {
            // Every check passed; the fall-through return false below serves all the failure
            // branches.
            return true;
        }
        return false;

    }

    /**
     * Reads the caller's extras. A missing customer id leaves CUSTOMER_ID null, which puts the
     * screen in add mode, and a missing position becomes -1.
     */
    private void getIntents() {
        Intent intent = getIntent();
        CUSTOMER_ID = intent.getStringExtra("intet_customerid");
        CUSTOMER_NAME = intent.getStringExtra("INTENT_CUSTOMER_NAME");
        POSITION = intent.getIntExtra("intent_position", -1);
    }

    private void addListeners() {
        // One ButtonListener instance serves every plain button and dispatches on view id. The
        // card type row and the pay toggle get their own listeners below.
        ButtonListener listener = new ButtonListener();
        mHelp.setOnClickListener(listener);
        mRechargeRecord.setOnClickListener(listener);
        mSearchRecord.setOnClickListener(listener);
        mChangeGoodsRecord.setOnClickListener(listener);
        mStatusSelect.setOnClickListener(listener);
        mBirthdaySelect.setOnClickListener(listener);
        mSexRl.setOnClickListener(listener);
        mActiveDateLl.setOnClickListener(listener);
        mHeader.setOnClickListener(listener);
        mHeaderDelete.setOnClickListener(listener);
        mUsrCodeDelete.setOnClickListener(listener);
        mUsrNameDelete.setOnClickListener(listener);
        mTelephoneDelete.setOnClickListener(listener);
        mCertificateDelete.setOnClickListener(listener);
        mPasswordDelete.setOnClickListener(listener);
        mWeixinDelete.setOnClickListener(listener);
        mAddressDelete.setOnClickListener(listener);
        mEmailDelete.setOnClickListener(listener);
        mZipcodeDelete.setOnClickListener(listener);
        mJobDelete.setOnClickListener(listener);
        mCompanyDelete.setOnClickListener(listener);
        mPostDelete.setOnClickListener(listener);
        mLicenseDelete.setOnClickListener(listener);
        mMemoDelete.setOnClickListener(listener);
        mDelete.setOnClickListener(listener);
        mCardTypeSelect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Focus is moved before the dialog opens, as the other picker rows do in
                // ButtonListener.
                CommonUtils.requestFocus(mCardType);
                showCardDialog();
            }
        });

        // One FocusChangeListener shows each field's clear button only while that field has focus
        // and holds text.
        FocusChangeListener focusChange = new FocusChangeListener();
        mCardCodeEt.setOnFocusChangeListener(focusChange);
        mUsrName.setOnFocusChangeListener(focusChange);
        mTelephone.setOnFocusChangeListener(focusChange);
        mCertificate.setOnFocusChangeListener(focusChange);
        mPassword.setOnFocusChangeListener(focusChange);
        mWeixin.setOnFocusChangeListener(focusChange);
        mAddress.setOnFocusChangeListener(focusChange);
        mEmail.setOnFocusChangeListener(focusChange);
        mZipcode.setOnFocusChangeListener(focusChange);
        mJob.setOnFocusChangeListener(focusChange);
        mCompany.setOnFocusChangeListener(focusChange);
        mPost.setOnFocusChangeListener(focusChange);
        mLicense.setOnFocusChangeListener(focusChange);
        mMemo.setOnFocusChangeListener(focusChange);


        // Back from edit mode returns RESULT_OK with the displayed balance and card type plus the
        // list position, so the caller can refresh that row even if nothing was saved. Add mode
        // finishes without setting a result.
        mBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                if(OPERRATE_TYPE != null && OPERRATE_TYPE.equals("edit")){
                    Intent data = new Intent();
                    data.putExtra("intet_operate_type", OPERRATE_TYPE);
                    data.putExtra("INTENT_CARD_BALANCE", mBalance.getText().toString());
                    data.putExtra("INTENT_CARD_TYPE", mCardType.getText().toString());
                    data.putExtra("intent_position", POSITION);

                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
        // Flips the pay password toggle and shows or hides the password row to match. It then
        // recomputes, with the same comparison TextChangeListener uses, whether anything differs
        // from the loaded values, because flipping the toggle changes no text and so fires no text
        // watcher.
        mMemberPayBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mMemberPayBtn);
                // Touching the toggle at all makes the password rules in checkSaveInput and
                // getInfo apply.
                flag = true;
                if(mMemberPayBtn.isSelected()) {
                    mMemberPayBtn.setSelected(false);
                    isMemberPay = false;
                    mPasswordLl.setVisibility(View.GONE);
                    mPasswordLine.setVisibility(View.GONE);
                } else {
                    mMemberPayBtn.setSelected(true);
                    isMemberPay = true;
                    mPasswordLl.setVisibility(View.VISIBLE);
                    mPasswordLine.setVisibility(View.VISIBLE);
                    // The password is prefilled only when the user has not typed one and either
                    // the record is new or the member had no password before.
                    if (!editFlag && (OPERRATE_TYPE.equals("add") || passwordFlg.equals("0"))){
                        if (!CommonUtils.isEmpty(mBirthday.getText().toString()) &&
                                !mBirthday.getText().toString().equals(getString(R.string.please_select))){
                            // The prefill is the birthday's month and day. For example,
                            // "1990-03-15" gives characters 5 to 7 "03" and 8 to 10 "15", so the
                            // password is set to "0315".
                            mPassword.setText(mBirthday.getText().toString().substring(5,7) + mBirthday.getText().toString().substring(8,10));
                        } else {
                            // With no birthday chosen there is nothing to prefill, so the box is
                            // cleared and a red "required" hint shown.
                            mPassword.setText("");
                            mPassword.setHint(getString(R.string.required));
                            mPassword.setHintTextColor(getResources().getColor(R.color.standard_red));
                        }
                        editFlag = false;
                    }
                }
                //改变上传按钮
                if(isMemberPay == isMemberPayOld && mCardCodeEt.getText().toString().equals(mCARD_CODE) &&
                        mUsrName.getText().toString().equals(mUSER_NAME) && mSexTv.getText().toString().equals(mSEX) &&
                        mTelephone.getText().toString().equals(mTELEPHONE) &&
                        mCardType.getText().toString().equals(mKindCardName) &&
                        mStatus.getText().toString().equals(mSTATUS) &&
                        mCertificate.getText().toString().equals(mCERTIFICATE) &&
                        mPassword.getText().toString().equals(mPASSWORD) &&
                        mBirthday.getText().toString().equals(mBIRTHDAY) &&
                        mWeixin.getText().toString().equals(mWEI_XIN) &&
                        mAddress.getText().toString().equals(mADDRESS) &&
                        mEmail.getText().toString().equals(mEMAIL) &&
                        mZipcode.getText().toString().equals(mZIP_CODE) &&
                        mJob.getText().toString().equals(mJOB) &&
                        mCompany.getText().toString().equals(mCOMPANY) &&
                        mPost.getText().toString().equals(mPOST) &&
                        mLicense.getText().toString().equals(mLICENSE) &&
                        mMemo.getText().toString().equals(mMEMO) &&
                        mHeaderNSave.getVisibility() != View.VISIBLE){
                    // Every compared value equals its baseline and no new photo is pending, so the
                    // title bar goes back to the plain back button.
                    showBackbtn();
                } else {
                    // At least one value differs, so save mode is shown.
                    SaveAndCancleListeners();
                }
                //改变memberpw显示状态
                if (isMemberPay != isMemberPayOld){
                    // memberPayPw is visible only while the toggle differs from its loaded state.
                    memberPayPw.setVisibility(View.VISIBLE);
                } else {
                    memberPayPw.setVisibility(View.INVISIBLE);
                }
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            if(OPERRATE_TYPE != null && OPERRATE_TYPE.equals("edit")){
                Intent data = new Intent();
                data.putExtra("intet_operate_type", OPERRATE_TYPE);
                data.putExtra("INTENT_CARD_BALANCE", mBalance.getText().toString());
                data.putExtra("INTENT_CARD_TYPE", mCardType.getText().toString());
                data.putExtra("intent_position", POSITION);

                setResult(RESULT_OK, data);
            }
            finish();
        }
        return false;
    }

    /**
     * Copies the widgets into mSaveCardDatas and mSaveDatas for SaveMemberInfoTask. It must run
     * after checkSaveInput, because it assumes the date texts are either real yyyy-MM-dd dates or
     * the "please select" label.
     */
    private void getInfo() {
        mSaveCardDatas.setKindCardId(mKindCardIdChange);
        // The card type name is taken from the widget text, while the id comes from the last
        // dialog choice or the loaded value.
        mSaveCardDatas.setKindCardName(mCardType.getText().toString());
        if(OPERRATE_TYPE.equals("add")) {
            // A new card is activated now, in milliseconds. Its shop id follows the same
            // organization-or-shop choice that showDefaultInfo used for the displayed name.
            long currentTime = new Date(System.currentTimeMillis()).getTime();
            mSaveCardDatas.setActiveDate(currentTime);
            mSaveCardDatas.setCardshopid(mApplication.getmEntityModel() == 2 && mApplication.getmOrganizationInfo() != null
                    ? mApplication.getmOrganizationInfo().getId() : mApplication.getmShopInfo().getShopId());
        } else {
            try {
                // In edit mode the loaded activation date text is parsed back. If parsing fails,
                // the card's active date keeps whatever value it already had.
                mSaveCardDatas.setActiveDate(mFormatter.parse(mACTIVE_DATE).getTime());
            } catch (ParseException e) {
            }
        }
        // For example, status 2 is sent as "2".
        mSaveCardDatas.setStatus(Integer.toString(mStatusId));
        // Card id and card lastVer are copied from the loaded record only when present; in add
        // mode the lookup never ran, so both are left unset.
        if (mDatas.getCard() != null && mDatas.getCard().getLastVer() != null){
            mSaveCardDatas.setLastVer(mDatas.getCard().getLastVer());
        }
        if (mDatas.getCard() != null && mDatas.getCard().getCardId() != null){
            mSaveCardDatas.setCardId(mDatas.getCard().getCardId());
        }

        // The card must be attached before setting its code, since the code is written through
        // getCard().
        mSaveDatas.setCard(mSaveCardDatas);
        mSaveDatas.getCard().setCode(mCardCodeEt.getText().toString());
        mSaveDatas.setCustomerId(CUSTOMER_ID);
        mSaveDatas.setName(mUsrName.getText().toString());
        // The dialog's sex id is used only when it differs from the loaded one. Otherwise the
        // loaded id is sent, which is 0 for a new record whose sex was never changed.
        if(mSexIdChange) {
            mSaveDatas.setSex(mSexId);
        } else {
            mSaveDatas.setSex(mSEX_ID);
        }
        mSaveDatas.setMobile(mTelephone.getText().toString());
        mSaveDatas.setCertificate(mCertificate.getText().toString());
        // The password is sent as an MD5 hash, and only when the user has touched the pay
        // controls, the toggle is on and the box has text. Otherwise no password is set here.
        if (flag && mMemberPayBtn.isSelected() && !CommonUtils.isEmpty(mPassword.getText().toString())){
            mSaveDatas.setPwd(CommonUtils.MD5(mPassword.getText().toString()));
        }
        // The birthday is sent as milliseconds parsed from yyyy-MM-dd. It is sent as null when the
        // widget is empty or still shows the "please select" label.
        if(!mBirthday.getText().toString().equals("") && !mBirthday.getText().toString().equals(getString(R.string.please_select))) {
            String bir = mBirthday.getText().toString();
            try {
                mSaveDatas.setBirthday(mFormatter.parse(bir).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            mSaveDatas.setBirthday(null);
        }
        mSaveDatas.setWeixin(mWeixin.getText().toString());
        mSaveDatas.setAddress(mAddress.getText().toString());
        mSaveDatas.setEmail(mEmail.getText().toString());
        mSaveDatas.setZipcode(mZipcode.getText().toString());
        mSaveDatas.setJob(mJob.getText().toString());
        mSaveDatas.setCompany(mCompany.getText().toString());
        mSaveDatas.setPos(mPost.getText().toString());
        mSaveDatas.setLicenseplateno(mLicense.getText().toString());
        mSaveDatas.setMemo(mMemo.getText().toString());
        // The customer lastVer is copied only when the loaded record had one.
        if(mDatas.getLastVer() != null){
            mSaveDatas.setLastVer(mDatas.getLastVer());
        }
        // The photo instruction is always sent. The file name and bytes are added only for an
        // upload (1): the name held in Constants.PICTURE_TMPURL and the contents of the cropped
        // file.
        mSaveDatas.setFileOperate(mFileOperate);
        if(mFileOperate != null && mFileOperate == 1) {
            mSaveDatas.setFileName(Constants.PICTURE_TMPURL);
            mSaveDatas.setFile(getBytesFromFile(mCorpFile));
        }

    }

    /**
     * Reads a whole file into memory in 1000-byte chunks through a growing ByteArrayOutputStream.
     * It returns null for a null file or when any read raises IOException, so getInfo sends null
     * bytes in those cases.
     */
    public static byte[] getBytesFromFile(File f) {
        if (f == null) {
            return null;
        }
        try {
            FileInputStream stream = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = stream.read(b)) != -1)
                out.write(b, 0, n);
            stream.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }


    /**
     * Builds a full-width confirmation dialog from the shared sure_dialog layout. The layout is
     * set after show(), and the window size is then adjusted. The message wraps the loaded
     * member's name between two string resources.
     */
    protected void deleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDeleteDialog = builder.create();
        mDeleteDialog.show();
        mDeleteDialog.setContentView(R.layout.sure_dialog_layout);
        android.view.WindowManager.LayoutParams params = mDeleteDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDeleteDialog.getWindow().setAttributes(params);
        TextView title = (TextView) mDeleteDialog.findViewById(R.id.text_sure_msg);
        TextView cancle = (TextView) mDeleteDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView) mDeleteDialog.findViewById(R.id.sure_button);
        title.setText(getString(R.string.member_card_type_delete_sure) + mDatas.getName()
                + getString(R.string.member_card_type_delete_sure2));
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();

            }
        });
        confirm.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // Confirming starts the delete request and closes the dialog at once; the task
                // shows its own loading dialog.
                mDeleteMemberInfoTask = new DeleteMemberInfoTask();
                mDeleteMemberInfoTask.execute();
                mDeleteDialog.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mNeedTask = false;
        if(1005 == requestCode ||
                1006
                        == requestCode ||
                1007
                        == requestCode) {
            if(RESULT_OK == resultCode) {
                mNeedTask = true;
            }
        }
        // For request 1001, both branches rebuild the original file from the image name
        // UpdatePhoto holds and crop it to a square of DISPLAY_WIDTH. Only the branch without a
        // "data" extra checks that the file exists first.
        if(1001 == requestCode && RESULT_OK == resultCode) {
            if (data != null && data.hasExtra("data")) {
                Constants.PICTURE_TMPURL = mUpdatePhoto.getImgUrl();
                mOriginalFile = new File(Setting.TEMP_PATH,
                        Constants.PICTURE_TMPURL);
                mUpdatePhoto.cropPhoto(mOriginalFile, Setting.DISPLAY_WIDTH,
                        Setting.DISPLAY_WIDTH);
            } else {
                Constants.PICTURE_TMPURL = mUpdatePhoto.getImgUrl();
                mOriginalFile = new File(Setting.TEMP_PATH,
                        Constants.PICTURE_TMPURL);
                if (mOriginalFile.exists()) {
                    mUpdatePhoto.cropPhoto(mOriginalFile,
                            Setting.DISPLAY_WIDTH, Setting.DISPLAY_WIDTH);
                }
            }
        }
        if(1002 == requestCode && RESULT_OK == resultCode) {
            // For request 1002, the picked image's path is resolved from the returned Uri:
            // directly for a file Uri, or through the MediaStore DATA column for a content Uri.
            // Any other scheme leaves the path null, and nothing happens.
            String uuid = UUID.randomUUID().toString();
            Uri uri = data.getData();
            String path = null;
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else if ("content".equals(uri.getScheme())) {
                Cursor cursor = getContentResolver().query(uri, null, null,
                        null, null);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                }
            }
            if (path != null && path.length() > 0) {
                // The picked file is copied under a fresh UUID name, and UpdatePhoto is told that
                // name. Cropping starts only if the copy succeeds, so a failed copy leaves the
                // current photo unchanged.
                Constants.PICTURE_TMPURL = uuid
                        + PHOTO_TEMP_FILE;
                mUpdatePhoto.setImgUrl(Constants.PICTURE_TMPURL);
                mThumbnailFile = new File(Setting.TEMP_PATH,
                        Constants.PICTURE_TMPURL);
                if (FileUtils.copyFile(new File(path), mThumbnailFile)) {
                    mUpdatePhoto.cropPhoto(mThumbnailFile,
                            Setting.DISPLAY_WIDTH, Setting.DISPLAY_WIDTH);
                }
            }
        }
        if(1004 == requestCode && RESULT_OK == resultCode) {
            // For request 1004, a bitmap in the "data" extra is shown as the new photo and marked
            // for upload (mFileOperate 1). Save mode is switched on, and the bitmap is written to
            // a new temporary file that getInfo later reads.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = data.getParcelableExtra("data");
                mHeader.setImageBitmap(photo);
                mFileOperate = 1;
                mHeaderNSave.setVisibility(View.VISIBLE);
                mHeaderDelete.setVisibility(View.VISIBLE);
                SaveAndCancleListeners();
                String uuid = UUID.randomUUID().toString();
                mCorpFile = new File(Setting.TEMP_PATH,
                        uuid + PHOTO_TEMP_FILE);
                mUpdatePhoto.saveBitmapToFile(photo, mCorpFile);
            } else {
                // Without extras, both photo markers are hidden and mFileOperate keeps its earlier
                // value.
                mHeaderNSave.setVisibility(View.INVISIBLE);
                mHeaderDelete.setVisibility(View.GONE);
            }
        }
        // Runs after the mNeedTask decision above, so only a successful return from a record
        // screen triggers a fresh lookup.
        showType();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void findViews() {
        if(CUSTOMER_NAME != null) {
            setTitleText(CUSTOMER_NAME);
        }
        // The title bar starts with the back button; showType or later comparisons switch it to
        // save mode. mBack is read afterwards so the listener added in addListeners lands on the
        // current button.
        showBackbtn();
        mBack = getBack();
        mHelp = (ImageView)findViewById(R.id.member_info_help);
        mCardCodeEt = (EditText) findViewById(R.id.member_info_detail_card_id);
        mUsrCodeNSave = (TextView)findViewById(R.id.member_info_detail_card_id_no_save);
        mUsrName = (EditText)findViewById(R.id.member_info_detail_usr_name);
        mUsrNameNSave = (TextView)findViewById(R.id.member_info_detail_usr_name_no_save);
        mSexTv = (TextView)findViewById(R.id.member_info_detail_sex);
        mSexNSave = (TextView)findViewById(R.id.member_info_detail_sex_no_save);
        mTelephone = (EditText) findViewById(R.id.member_info_detail_telephone);
        mTelephoneNSave = (TextView)findViewById(R.id.member_info_detail_telephone_no_save);
        mCardType = (TextView) findViewById(R.id.member_info_detail_card_type);
        mCardTypeNSave = (TextView)findViewById(R.id.member_info_detail_card_type_no_save);
        mBalance = (EditText) findViewById(R.id.member_info_detail_balance);
        mBalanceLl = (LinearLayout)findViewById(R.id.member_info_detail_balance_ll);
        mBalanceLine = findViewById(R.id.member_info_detail_balance_line);
        mConsumeAmount = (EditText) findViewById(R.id.member_info_detail_consumeAmount);
        mConsumeAmountLl = (LinearLayout)findViewById(R.id.member_info_detail_consumeAmount_ll);
        mConsumeAmountLine = findViewById(R.id.member_info_detail_consumeAmount_line);
        mConsumeGift = (EditText) findViewById(R.id.member_info_detail_consumeGift);
        mConsumeGiftLl = (LinearLayout)findViewById(R.id.member_info_detail_consumeGift_ll);
        mConsumeGiftLine = findViewById(R.id.member_info_detail_consumeGift_line);
        mPoint = (EditText) findViewById(R.id.member_info_detail_point);
        mPointLl = (LinearLayout)findViewById(R.id.member_info_detail_point_ll);
        mPointLine = findViewById(R.id.member_info_detail_point_line);
        mActiveDateEt = (EditText) findViewById(R.id.member_info_detail_activeDate);
        mShop = (EditText) findViewById(R.id.member_info_detail_shop);
        mStatus = (TextView)findViewById(R.id.member_info_detail_status);
        mStatusNSave = (TextView)findViewById(R.id.member_info_detail_status_no_save);
        mStatusLine = findViewById(R.id.member_info_detail_status_line);
        mMemberPayBtn = (ImageView)findViewById(R.id.member_pw_img);
        memberPayPw = (TextView)findViewById(R.id.member_pw);
        mCertificate = (EditText)findViewById(R.id.member_info_detail_certificate);
        mCertificateNSave = (TextView)findViewById(R.id.member_info_detail_certificate_no_save);
        mPassword = (EditText)findViewById(R.id.member_info_detail_pwd_et);
        mPasswordNSave = (TextView)findViewById(R.id.member_info_detail_pwd_no_save);
        mPasswordLl = (LinearLayout)findViewById(R.id.member_info_detail_pwd_ll);
        mPasswordLine = findViewById(R.id.member_info_detail_pwd_line);
        mBirthday = (TextView)findViewById(R.id.member_info_detail_birthday);
        mBirthdayNSave = (TextView)findViewById(R.id.member_info_detail_birthday_no_save);
        mWeixin = (EditText)findViewById(R.id.member_info_detail_weixin);
        mWeixinNSave = (TextView)findViewById(R.id.member_info_detail_weixin_no_save);
        mAddress = (EditText)findViewById(R.id.member_info_detail_address);
        mAddressNSave = (TextView)findViewById(R.id.member_info_detail_address_no_save);
        mEmail = (EditText)findViewById(R.id.member_info_detail_email);
        mEmailNSave = (TextView)findViewById(R.id.member_info_detail_email_no_save);
        mZipcode = (EditText)findViewById(R.id.member_info_detail_zipcode);
        mZipcodeNSave = (TextView)findViewById(R.id.member_info_detail_zipcode_no_save);
        mJob = (EditText)findViewById(R.id.member_info_detail_job);
        mJobNSave = (TextView)findViewById(R.id.member_info_detail_job_no_save);
        mCompany = (EditText)findViewById(R.id.member_info_detail_company);
        mCompanyNSave = (TextView)findViewById(R.id.member_info_detail_company_no_save);
        mPost = (EditText)findViewById(R.id.member_info_detail_post);
        mPostNSave = (TextView)findViewById(R.id.member_info_detail_post_no_save);
        mLicense = (EditText)findViewById(R.id.member_info_detail_license);
        mLicenseNSave = (TextView)findViewById(R.id.member_info_detail_license_no_save);
        mMemo = (EditText)findViewById(R.id.member_info_detail_memo);
        mMemoNSave = (TextView)findViewById(R.id.member_info_detail_memo_no_save);
        mHeader = (ImageView)findViewById(R.id.member_info_detail_head);
        mHeaderNSave = (TextView)findViewById(R.id.member_info_detail_head_no_save);
        mHeaderDelete = (ImageView)findViewById(R.id.member_info_detail_head_delete);

        mSexRl = (LinearLayout)findViewById(R.id.member_info_detail_sex_ll);
        mCardTypeSelect = (LinearLayout)findViewById(R.id.member_info_detail_card_type_ll);
        mActiveDateLl = (LinearLayout)findViewById(R.id.member_info_detail_activeDate_ll);
        mStatusSelect = (LinearLayout)findViewById(R.id.member_info_detail_status_ll);
        mBirthdaySelect = (LinearLayout)findViewById(R.id.member_info_detail_birthday_ll);
        mRechargeRecord = (ImageView)findViewById(R.id.member_info_detail_balance_recharge);
        mSearchRecord = (ImageView)findViewById(R.id.member_info_detail_consumeAmount_search_record);
        mChangeGoodsRecord = (ImageView)findViewById(R.id.member_info_detail_point_change_goods);

        mUsrCodeDelete = (ImageView) findViewById(R.id.member_info_detail_card_id_delete);
        mUsrNameDelete = (ImageView) findViewById(R.id.member_info_detail_usr_name_delete);
        mTelephoneDelete = (ImageView) findViewById(R.id.member_info_detail_telephone_delete);
        mCertificateDelete = (ImageView) findViewById(R.id.member_info_detail_certificate_delete);
        mPasswordDelete = (ImageView) findViewById(R.id.member_info_detail_pwd_delete);
        mWeixinDelete = (ImageView) findViewById(R.id.member_info_detail_weixin_delete);
        mAddressDelete = (ImageView) findViewById(R.id.member_info_detail_address_delete);
        mEmailDelete = (ImageView) findViewById(R.id.member_info_detail_email_delete);
        mZipcodeDelete = (ImageView) findViewById(R.id.member_info_detail_zipcode_delete);
        mJobDelete = (ImageView) findViewById(R.id.member_info_detail_job_delete);
        mCompanyDelete = (ImageView) findViewById(R.id.member_info_detail_company_delete);
        mPostDelete = (ImageView) findViewById(R.id.member_info_detail_post_delete);
        mLicenseDelete = (ImageView) findViewById(R.id.member_info_detail_license_delete);
        mMemoDelete = (ImageView) findViewById(R.id.member_info_detail_memo_delete);
        mDelete = (Button)findViewById(R.id.member_info_detail_delete);
    }

    private void doRequest() {
        // Starts the lookup; its onPostExecute calls initViews with the returned customer.
        mMemberInfoSearchTask = new MemberInfoSearchTask();
        mMemberInfoSearchTask.execute();
    }

    /**
     * Writes a loaded customer into the widgets and records each value as a baseline. A null value
     * from the server becomes an empty baseline, or the "please select" label for pickers. It is
     * called after every successful lookup, including reloads after record screens, and the pay
     * state it reads must already have been set from the same result.
     */
    public void initViews(CustomerVo customer) {
        // When passwordFlg is "0" there is no stored pay password, so the toggle starts off.
        // Otherwise the toggle starts on and the password row shows an "edit" hint. The baseline
        // mPASSWORD stays empty, so any typed password counts as a change.
        if (passwordFlg.equals("0")){
            mMemberPayBtn.setSelected(false);
            isMemberPayOld = false;
            isMemberPay = false;
            mPASSWORD = "";
        } else {
            mMemberPayBtn.setSelected(true);
            isMemberPayOld = true;
            isMemberPay = true;
            mPasswordLl.setVisibility(View.VISIBLE);
            mPasswordLine.setVisibility(View.VISIBLE);
            mPassword.setHint(getString(R.string.member_pay_pwd_edit));
            mPassword.setHintTextColor(getResources().getColor(R.color.standard_light_gray));
        }

        // The recharge and consumption record buttons appear only when their permission checks
        // pass. Without the permission they keep their layout visibility.
        if(CommonUtils.getPermission("ACTION_CARD_CHARGE_SEARCH")) {
            mRechargeRecord.setVisibility(View.VISIBLE);
        }
        if(CommonUtils.getPermission("ACTION_MEMBER_CONSUMPTION_SEARCH")) {
            mSearchRecord.setVisibility(View.VISIBLE);
        }
        if (customer != null){
            if(customer.getCard() != null) {
                if(customer.getCard().getCardId() != null) {
                    mCARD_ID = customer.getCard().getCardId();
                }
                if(customer.getCard().getCode() != null) {
                    mCardCodeEt.setText(customer.getCard().getCode());
                    mCARD_CODE = customer.getCard().getCode();
                }
                if(customer.getCard().getKindCardName() != null) {
                    mCardType.setText(customer.getCard().getKindCardName());
                    mKindCardName = customer.getCard().getKindCardName();
                } else {
                    mKindCardName = getString(R.string.please_select);
                }
                if(customer.getCard().getKindCardId() != null){
                    mKindCardId = customer.getCard().getKindCardId();
                    mKindCardIdChange = mKindCardId;
                } else {
                    mKindCardIdChange = mKindCardId = "";
                }
                if(customer.getCard().getBalance() != null) {
                    // For each of the three amounts and the point count, a missing value shows
                    // "0.00" or "0" while the stored number keeps its previous value.
                    mBalance.setText(customer.getCard().getBalance().toString());
                    mBALANCE = customer.getCard().getBalance();
                } else {
                    mBalance.setText("0.00");
                }
                if(customer.getCard().getConsumeAmount() != null) {
                    mConsumeAmount.setText(customer.getCard().getConsumeAmount().toString());
                    mCONSUME_AMOUNT = customer.getCard().getConsumeAmount();
                } else {
                    mConsumeAmount.setText("0.00");
                }
                if(customer.getCard().getGiftBalance() != null) {
                    mConsumeGift.setText(customer.getCard().getGiftBalance().toString());
                    mCONSUME_GIFT = customer.getCard().getGiftBalance();
                } else {
                    mConsumeGift.setText("0.00");
                }
                if(customer.getCard().getPoint() != null) {
                    mPoint.setText(customer.getCard().getPoint() + "");
                    mPOINT = customer.getCard().getPoint();
                } else {
                    mPoint.setText("0");
                }
                if(customer.getCard().getActiveDate() != null) {
                    if(!customer.getCard().getActiveDate().equals("")) {
                        String date = String.valueOf(customer.getCard().getActiveDate());
                        // The activation date comes as milliseconds text. CommonUtils.parseLong
                        // falls back to the current time when it cannot parse, and mill2String
                        // formats the result for display and as the baseline.
                        mActiveDateEt.setText(CommonUtils.mill2String(CommonUtils.parseLong(date, System.currentTimeMillis())));
                        mACTIVE_DATE =  CommonUtils.mill2String(CommonUtils.parseLong(date, System.currentTimeMillis()));
                    }
                } else {
                    mACTIVE_DATE = "";
                }
                // The shop name is shown only when the card carries a shop id. An empty id clears
                // the baseline but keeps whatever shop text is already displayed.
                if(!CommonUtils.isEmpty(customer.getCard().getCardshopid())) {
                    mSHOP_ID = customer.getCard().getCardshopid();
                    mShop.setText(customer.getCard().getCardshopname());
                } else {
                    mSHOP_ID = "";
                }
                if(customer.getCard().getStatus() != null) {
                    // Status codes "1" to "4" map to their label resources and ids. Any other
                    // value, or null, leaves the widget and mStatusId unchanged and sets the
                    // baseline to the "please select" label.
                    if(customer.getCard().getStatus().equals("1")) {
                        mStatus.setText(R.string.normal);
                        mSTATUS = getString(R.string.normal);
                        mStatusId = 1;
                    }else if(customer.getCard().getStatus().equals("2")) {
                        mStatus.setText(R.string.lost);
                        mSTATUS = getString(R.string.lost);
                        mStatusId = 2;
                    }else if(customer.getCard().getStatus().equals("3")) {
                        mStatus.setText(R.string.cancellation);
                        mSTATUS = getString(R.string.cancellation);
                        mStatusId = 3;
                    } else if(customer.getCard().getStatus().equals("4")) {
                        mStatus.setText(R.string.card_exception);
                        mSTATUS = getString(R.string.card_exception);
                        mStatusId = 4;
                    } else {
                        mSTATUS = getString(R.string.please_select);
                    }
                } else {
                    mSTATUS = getString(R.string.please_select);
                }
            }
            //以上是card部分……………………………………………………………………………………………………………………..
            //以下会员基本信息……………………………………………………………………………………………………….…………
            if(customer.getName() != null) {
                mUsrName.setText(customer.getName());
                mUSER_NAME = customer.getName();
            } else {
                mUSER_NAME = "";
            }
            if(customer.getSex() != null) {
                // Sex 1 and 2 map to the two fixed labels, and those labels become the baselines.
                // Any other value gives id 0 and the "please select" baseline without changing the
                // widget.
                if(customer.getSex() == 1) {
                    mSexTv.setText("男");
                    mSEX_ID = 1;
                    mSEX = "男";
                }else if(customer.getSex() == 2) {
                    mSexTv.setText("女");
                    mSEX_ID = 2;
                    mSEX = "女";
                } else {
                    mSEX_ID = 0;
                    mSEX = getString(R.string.please_select);
                }
            } else {
                mSEX_ID = 0;
                mSEX = getString(R.string.please_select);
            }
            if (customer.getMobile() != null) {
                mTelephone.setText(customer.getMobile());
                mTELEPHONE = customer.getMobile();
            } else {
                mTELEPHONE = "";
            }
            if (customer.getCertificate() != null) {
                mCertificate.setText(customer.getCertificate());
                mCERTIFICATE = customer.getCertificate();
            } else {
                mCERTIFICATE = "";
            }
            if (customer.getBirthday() != null && !customer.getBirthday().equals("")){
                // The birthday arrives as milliseconds text and is formatted the same way as the
                // activation date. A missing birthday writes the "please select" label to both the
                // widget and the baseline, so it counts as unchanged.
                mBirthday.setText(CommonUtils.mill2String(CommonUtils.parseLong(customer.getBirthday(),
                        System.currentTimeMillis())));
                mBIRTHDAY = CommonUtils.mill2String(CommonUtils.parseLong(customer.getBirthday(), System.currentTimeMillis()));
            } else {
                mBIRTHDAY = getString(R.string.please_select);
                mBirthday.setText(mBIRTHDAY);
            }
            if(customer.getWeixin() != null) {
                mWeixin.setText(customer.getWeixin());
                mWEI_XIN = customer.getWeixin();
            } else {
                mWEI_XIN = "";
            }
            if(customer.getAddress() != null) {
                mAddress.setText(customer.getAddress());
                mADDRESS = customer.getAddress();
            } else {
                mADDRESS = "";
            }
            if(customer.getEmail() != null) {
                mEmail.setText(customer.getEmail());
                mEMAIL = customer.getEmail();
            } else {
                mEMAIL = "";
            }
            if(customer.getZipcode() != null) {
                mZipcode.setText(customer.getZipcode());
                mZIP_CODE = customer.getZipcode();
            } else {
                mZIP_CODE = "";
            }
            if(customer.getJob() != null) {
                mJob.setText(customer.getJob());
                mJOB = customer.getJob();
            } else {
                mJOB = "";
            }
            if(customer.getCompany() != null) {
                mCompany.setText(customer.getCompany());
                mCOMPANY = customer.getCompany();
            } else {
                mCOMPANY = "";
            }
            if(customer.getPos() != null) {
                mPost.setText(customer.getPos());
                mPOST = customer.getPos();
            } else {
                mPOST = "";
            }
            if(customer.getLicenseplateno() != null) {
                mLicense.setText(customer.getLicenseplateno());
                mLICENSE = customer.getLicenseplateno();
            } else {
                mLICENSE = "";
            }
            if(customer.getMemo() != null) {
                mMemo.setText(customer.getMemo());
                mMEMO = customer.getMemo();
            } else {
                mMEMO = "";
            }
            // A stored photo name leads to an asynchronous load with a fixed suffix appended to
            // the name. Until the callback runs, mEditPhoto keeps its previous value.
            if(customer.getFileName() != null) {
                mImageLoader = new CacheImageLoader(this);
                try {
                    mImageLoader.loadImage(customer.getFileName() + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg", mHeader,
                            new ImageLoader.OnLoadListener() {
                                @Override
                                public void onLoad(Bitmap bitmap, View targetView) {
                                    // A loaded bitmap is shown with rounded corners, and its
                                    // delete button is enabled. mEditPhoto becoming true means
                                    // deleting it later sends mFileOperate 0.
                                    if (bitmap != null) {
                                        ((ImageView) targetView).setImageBitmap(CommonUtils.getRoundedCornerBitmap(bitmap));
                                        mHeaderDelete.setVisibility(View.VISIBLE);
                                        mHeaderNSave.setVisibility(View.INVISIBLE);
                                        mEditPhoto = true;
                                    } else {
                                        mHeaderDelete.setVisibility(View.GONE);
                                        mHeaderDelete.setVisibility(View.INVISIBLE);
                                        mHeaderNSave.setVisibility(View.INVISIBLE);
                                        mEditPhoto = false;
                                    }
                                }
                            });
                } catch (Exception e) {
                    // If starting the load throws, the screen falls back to the placeholder image
                    // and clears every photo flag, as it does when there is no stored photo.
                    e.printStackTrace();
                    mEditPhoto = false;
                    mHeader.setImageResource(R.drawable.no_pic);
                    mHeaderDelete.setVisibility(View.INVISIBLE);
                    mHeaderNSave.setVisibility(View.INVISIBLE);
                    mFileOperate = null;
                }
            } else {
                mEditPhoto = false;
                mHeader.setImageResource(R.drawable.no_pic);
                mHeaderDelete.setVisibility(View.INVISIBLE);
                mHeaderNSave.setVisibility(View.INVISIBLE);
                mFileOperate = null;
            }
        }
        // With the card-edit permission the change watcher is attached, so edits mark fields and
        // enable saving. Without it, every input is disabled, and the permission error appears
        // unless a record screen just set mShowPermission to 0.
        if(CommonUtils.getPermission("ACTION_CARD_EDIT")) {
            textChange();
        } else {
            disableWidgets();
            if(mShowPermission == 1) {
                new ErrDialog(this, "MC_MSG_000005").show();
            }
        }
        // Reset after each use so that only the single reload following a record screen skips the
        // error.
        mShowPermission = 1;
    }

    /**
     * Makes the form read-only: text boxes and the toggle are disabled, the picker rows and photo
     * stop taking clicks, and the photo delete icon is hidden. The record buttons stay active.
     */
    private void disableWidgets() {
        mCardCodeEt.setEnabled(false);
        mUsrName.setEnabled(false);
        mTelephone.setEnabled(false);
        mCertificate.setEnabled(false);
        mMemberPayBtn.setEnabled(false);
        mPassword.setEnabled(false);
        mWeixin.setEnabled(false);
        mAddress.setEnabled(false);
        mEmail.setEnabled(false);
        mZipcode.setEnabled(false);
        mJob.setEnabled(false);
        mCompany.setEnabled(false);
        mPost.setEnabled(false);
        mLicense.setEnabled(false);
        mMemo.setEnabled(false);
        mHeader.setClickable(false);
        mHeaderDelete.setVisibility(View.INVISIBLE);
        mSexRl.setClickable(false);
        mCardTypeSelect.setClickable(false);
        mStatusSelect.setClickable(false);
        mBirthdaySelect.setClickable(false);
    }

    /**
     * One TextChangeListener instance is attached to every field that has a baseline, including
     * the picker TextViews, so dialog choices written with setText also trigger the comparison.
     */
    private void textChange() {
        TextChangeListener textchange = new TextChangeListener();
        mCardCodeEt.addTextChangedListener(textchange);
        mUsrName.addTextChangedListener(textchange);
        mSexTv.addTextChangedListener(textchange);
        mTelephone.addTextChangedListener(textchange);
        mCardType.addTextChangedListener(textchange);
        mStatus.addTextChangedListener(textchange);
        mCertificate.addTextChangedListener(textchange);
        mPassword.addTextChangedListener(textchange);
        mBirthday.addTextChangedListener(textchange);
        mWeixin.addTextChangedListener(textchange);
        mAddress.addTextChangedListener(textchange);
        mEmail.addTextChangedListener(textchange);
        mZipcode.addTextChangedListener(textchange);
        mJob.addTextChangedListener(textchange);
        mCompany.addTextChangedListener(textchange);
        mPost.addTextChangedListener(textchange);
        mLicense.addTextChangedListener(textchange);
        mMemo.addTextChangedListener(textchange);
    }

    /**
     * Opens the card type picker with the current id preselected. Confirm writes the chosen name
     * and id; cancel leaves everything as it was.
     */
    private void showCardDialog() {
        mCardDialog = new CardTypeDialog(MemberInfoDetailActivity.this, true);
        mCardDialog.show();
        mCardDialog.updateType(mKindCardIdChange);
        mCardDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mCardDialog.getCurrentData() != null) {
                    mCardTypeChange = mCardDialog.getCurrentData();
                    mCardType.setText(mCardTypeChange);
                } else {
                    mCardType.setText("");
                }
                if(mCardDialog.getCurrentKindCardId() != null) {
                    mKindCardIdChange = mCardDialog.getCurrentKindCardId();
                    // The dialog reports "ListIsNull" as its id when it had no card types to
                    // choose. That is turned into an empty id and the "please select" label, which
                    // validation then rejects.
                    if(mKindCardIdChange.equals("ListIsNull")){
                        mKindCardIdChange = "";
                        mCardType.setText(getString(R.string.please_select));
                    }
                } else {
                    mKindCardIdChange = "";
                }

                // mKindIdChange records whether the chosen id differs from the loaded one.
                if(!mKindCardIdChange.equals(mKindCardId)) {
                    mKindIdChange = true;
                } else {
                    mKindIdChange = false;
                }
                mCardDialog.dismiss();

            }
        });
        mCardDialog.getCancelButton().setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                mCardDialog.dismiss();

            }
        });
    }

    private void showCardStatusDialog() {
        // The four labels are listed in status-code order, so index mStatusId - 1 preselects the
        // current status and the labels map back to ids 1 to 4 on confirm.
        mCardStatusDialog = new CardStatusDialog(MemberInfoDetailActivity.this, new String[] {
                "正常", "挂失",
                "注销", "异常"});
        mCardStatusDialog.show();
        mCardStatusDialog.updateStatus(mStatusId - 1);
        mCardStatusDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A label that matches none of the four leaves mStatusId unchanged, though the
                // label is still shown.
                mCARD_STATUS = mCardStatusDialog.getCurrentData();
                if(mCARD_STATUS.equals("正常")) {
                    mStatusId = 1;
                }else if(mCARD_STATUS.equals("挂失")) {
                    mStatusId = 2;
                }else if(mCARD_STATUS.equals("注销")) {
                    mStatusId = 3;
                } else if(mCARD_STATUS.equals("异常")) {
                    mStatusId = 4;
                }
                mStatus.setText(mCARD_STATUS);
                mCardStatusDialog.dismiss();
            }
        });
        mCardStatusDialog.getCancelButton().setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                mCardStatusDialog.dismiss();
            }
        });
    }

    private void showSexDialog() {
        // The dialog starts from the current widget text. Confirm copies its label and id and
        // compares the id with the loaded mSEX_ID, so that getInfo sends the new id only when it
        // changed.
        mSexDialog = new SexDialog(MemberInfoDetailActivity.this, mSexTv.getText().toString());
        mSexDialog.show();
        mSexDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mSexDialog.getCurrentData() != null) {
                    mSexChange = mSexDialog.getCurrentData();
                    mSexTv.setText(mSexChange);
                }
                if(mSexDialog.getCurrentId() != null) {
                    mSexId = mSexDialog.getCurrentId();
                    if(!mSexId.equals(mSEX_ID)) {
                        mSexIdChange = true;
                    } else {
                        mSexIdChange = false;
                    }
                }
                mSexDialog.dismiss();
            }
        });
        mSexDialog.getCancelButton().setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                mSexDialog.dismiss();
            }
        });

    }

    private void showBirthDayDialog() {
        // Both branches open the same dialog; only a real date already in the widget is passed on
        // to preselect that day.
        if(mBirthday.getText().toString().equals("") || mBirthday.getText().toString().equals(getString(R.string.please_select))) {
            mBirthDayDialog = new DateDialog(MemberInfoDetailActivity.this, true, "birth");
            mBirthDayDialog.show();
        } else {
            mBirthDayDialog = new DateDialog(MemberInfoDetailActivity.this, true, "birth");
            mBirthDayDialog.show();
            mBirthDayDialog.updateDays(mBirthday.getText().toString());
        }
        mBirthDayDialog.getCleanTv().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear action resets the widget to the "please select" label, which getInfo
                // sends as a null birthday.
                mBirthday.setText(getString(R.string.please_select));
                mBirthDayDialog.dismiss();
            }
        });
        mBirthDayDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mBirthDayDialog.getCurrentData() != null){
                    // The previous widget text is kept before the new date is written, so the code
                    // below can tell a first choice from a change.
                    String birthday = mBirthday.getText().toString();
                    mBIRTH_DAY = mBirthDayDialog.getCurrentData();
                    mBirthday.setText(mBIRTH_DAY);
                    // The birthday feeds the password only for new records or members without a
                    // stored password. Changing an earlier birthday refills the month-and-day
                    // password unless the user has typed one. A first birthday fills it only when
                    // the box is empty. For example, picking "1988-11-02" first with an empty box
                    // sets "1102".
                    if (OPERRATE_TYPE.equals("add") || passwordFlg.equals("0")){
                        if (!CommonUtils.isEmpty(birthday) && !birthday.equals(getString(R.string.please_select))){
                            if (!CommonUtils.isEmpty(mBirthday.getText().toString()) &&
                                    !mBirthday.getText().toString().equals(getString(R.string.please_select)) &&
                                    !editFlag){
                                mPassword.setText(mBirthday.getText().toString().substring(5,7) + mBirthday.getText().toString().substring(8,10));
                                editFlag = false;
                            }
                        } else {
                            if (CommonUtils.isEmpty(mPassword.getText().toString())){
                                mPassword.setText(mBirthday.getText().toString().substring(5,7) + mBirthday.getText().toString().substring(8,10));
                                editFlag = false;
                            }
                        }
                    }
                }
                mBirthDayDialog.dismiss();
            }
        });
        mBirthDayDialog.getCancelButton().setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                mBirthDayDialog.dismiss();
            }
        });

    }
    /**
     * Built like deleteDialog, with the shared layout and the member-check message. It appears
     * when a save succeeds but the server reports that the save did not go through.
     */
    protected void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mConfirmDialog = builder.create();
        mConfirmDialog.show();
        mConfirmDialog.setContentView(R.layout.sure_dialog_layout);
        android.view.WindowManager.LayoutParams params = mConfirmDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mConfirmDialog.getWindow().setAttributes(params);
        TextView title = (TextView) mConfirmDialog.findViewById(R.id.text_sure_msg);
        TextView cancle = (TextView) mConfirmDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView) mConfirmDialog.findViewById(R.id.sure_button);
        title.setText(getString(R.string.member_check));
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheck = true;
                mConfirmDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing OK resends the same request body with doCheck false.
                doCheck = false;
                mSaveMemberInfoTask = new SaveMemberInfoTask();
                mSaveMemberInfoTask.execute();
                mConfirmDialog.dismiss();
            }
        });

    }

    /**
     * Deletes the customer and card by id. On success it returns "del" with the list position to
     * the caller and finishes. A session-expiry code runs LoginAgainTask and then a fresh delete;
     * other failures show an ErrDialog.
     */
    private class DeleteMemberInfoTask extends AsyncTask<DeleteMemberInfoparam , Void , BaseResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberInfoDetailActivity.this , true);
            // Cancelling the loading dialog stops the running delete and clears the field, so a
            // later stop() finds no task to cancel.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if(mDeleteMemberInfoTask != null){
                        mDeleteMemberInfoTask.stop();
                        mDeleteMemberInfoTask = null;
                    }

                }
            });
            if(!mProgressDialog.isShowing()){
                mProgressDialog.show();
            }
        }
        @Override
        protected BaseResult doInBackground(DeleteMemberInfoparam... params) {
            accessor = new JSONAccessorHeader(MemberInfoDetailActivity.this,1);
            accessor.enableJsonLog(true);
            BaseResult result = null;
            DeleteMemberInfoparam deleteParam = new DeleteMemberInfoparam();
            deleteParam.setSessionId(mApplication.getmSessionId());
            deleteParam.setCustomerId(CUSTOMER_ID);
            deleteParam.setCardId(mCARD_ID);
            // The signature is generated after all parameters are set, since generateSign is
            // called on the finished parameter object.
            deleteParam.generateSign();
            result = accessor.execute("https://myshop.example/serviceCenter/api/customer/deleteById", deleteParam.tojson(), Constants.HEADER, BaseResult.class);
            return result;
        }
        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            // stop() runs before anything else in the result handler, which halts the accessor and
            // cancels the task before the result is handled.
            stop();
            mProgressDialog.dismiss();
            if(result != null) {

                if(result.getReturnCode() != null) {
                    if(result.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        data.putExtra("intet_operate_type", "del");
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();

                    }  else if(result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(MemberInfoDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mDeleteMemberInfoTask = new DeleteMemberInfoTask();
                                mDeleteMemberInfoTask.execute();
                            }
                        }).execute();
                    }else {
                        new ErrDialog(MemberInfoDetailActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.return_message_null),1).show();
                }
            } else {
                new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.net_error)).show();
            }

        }

        /**
         * Stops the HTTP accessor, then cancels whichever delete task the activity field currently
         * holds.
         */
        private void stop() {
            if (accessor != null){
                accessor.stop();
            }
            if (mDeleteMemberInfoTask != null){
                mDeleteMemberInfoTask.cancel(true);
            }
        }


    }
    /**
     * Sends mSaveDatas with the operate type, pay password flag and check flag, and handles the
     * reply. A success whose save result is false opens confirmDialog. A true result returns the
     * edited summary to the caller and finishes. Session expiry and other errors are handled as in
     * the delete task.
     */
    private class SaveMemberInfoTask extends AsyncTask<SaveMemberInfoparam , Void ,SaveMemberInfoResult > {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberInfoDetailActivity.this , true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if(mSaveMemberInfoTask != null){
                        mSaveMemberInfoTask.stop();
                        mSaveMemberInfoTask = null;
                    }

                }
            });
            if(!mProgressDialog.isShowing()){
                mProgressDialog.show();
            }
        }
        @Override
        protected SaveMemberInfoResult doInBackground(SaveMemberInfoparam... params) {
            accessor = new JSONAccessorHeader(MemberInfoDetailActivity.this,1);
            accessor.enableJsonLog(true);
            SaveMemberInfoResult saveResult = null;
            SaveMemberInfoparam saveParam = new SaveMemberInfoparam();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.setCustomer(mSaveDatas);
            saveParam.setOperateType(OPERRATE_TYPE);
            // Only new records get a token: the MD5 hash of the mobile number followed by the
            // current milliseconds, so each add request carries a different value.
            if(OPERRATE_TYPE.equals("add")){
                String token = CommonUtils.MD5(mSaveDatas.getMobile() + String.valueOf(System.currentTimeMillis()));
                saveParam.setToken(token);
            }
            // The flag sent is "1" when the toggle is on and "0" otherwise. The value is also
            // stored on the activity, so later edits judge the password rules by the state just
            // saved.
            if (!isMemberPay){
                passwordFlg = "0";
            } else {
                passwordFlg = "1";
            }
            saveParam.setPasswordFlg(passwordFlg);
            // doCheck is true on a normal save and false when the confirm dialog resends.
            saveParam.setDoCheck(doCheck);
            saveParam.generateSign();
            saveResult = accessor.execute("https://myshop.example/serviceCenter/api/customer/save", saveParam.tojson(), Constants.HEADER, SaveMemberInfoResult.class);
            return saveResult;
        }
        @Override
        protected void onPostExecute(SaveMemberInfoResult saveResult) {
            super.onPostExecute(saveResult);
            stop();
            mProgressDialog.dismiss();
            if(saveResult != null) {

                if(saveResult.getReturnCode() != null) {
                    if(saveResult.getReturnCode().equals("success")) {

                        // A "success" reply with a false save result does not finish the screen;
                        // confirmDialog offers a resend with doCheck false.
                        if (!saveResult.getSaveResult()) {
                            confirmDialog();
                        } else {
                            // The caller receives the saved name, card type, balance, mobile,
                            // status label and position, with the operate type telling it whether
                            // to add or update a row.
                            Intent data = new Intent();
                            data.putExtra("INTENT_CUSTOMER_NAME", mUsrName.getText().toString());
                            data.putExtra("INTENT_CARD_TYPE", mCardType.getText().toString());
                            data.putExtra("INTENT_CARD_BALANCE", mBalance.getText().toString());
                            data.putExtra("intent_mobile", mTelephone.getText().toString());
                            data.putExtra("intet_operate_type", OPERRATE_TYPE);
                            data.putExtra("INTENT_STATUS", mStatus.getText().toString());
                            data.putExtra("intent_position", POSITION);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    } else if(saveResult.getExceptionCode().equals("CS_MSG_000019")) {
                        // After re-login, a new save task resends the same mSaveDatas, since
                        // getInfo is not run again.
                        new LoginAgainTask(MemberInfoDetailActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mSaveMemberInfoTask = new SaveMemberInfoTask();
                                mSaveMemberInfoTask.execute();
                            }
                        }).execute();
                    }else {
                        new ErrDialog(MemberInfoDetailActivity.this, saveResult.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.return_message_null),1).show();
                }
            } else {
                new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.net_error)).show();
            }

        }


        private void stop() {
            if (accessor != null){
                accessor.stop();
            }
            if (mSaveMemberInfoTask != null){
                mSaveMemberInfoTask.cancel(true);
            }
        }
    }

    /**
     * Fetches the customer by id. On success with a non-null customer, it stores the customer,
     * records the server's password flag and then calls initViews. The flag must be set before
     * initViews, which reads it. Failures follow the same pattern as the other tasks.
     */
    private class MemberInfoSearchTask extends AsyncTask<MemberInfoDetailParam, Void, MemberInfoDetailResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MemberInfoDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mMemberInfoSearchTask != null) {
                        mMemberInfoSearchTask.stop();
                        mMemberInfoSearchTask = null;
                    }

                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected MemberInfoDetailResult doInBackground(MemberInfoDetailParam... arg0) {
            accessor = new JSONAccessorHeader(MemberInfoDetailActivity.this);
            MemberInfoDetailResult result = null;
            MemberInfoDetailParam param = new MemberInfoDetailParam();
            param.setSessionId(mApplication.getmSessionId());
            param.setCustomerId(CUSTOMER_ID);
            param.generateSign();

            result = accessor.execute("https://myshop.example/serviceCenter/api/customer/findById", param.tojson(),
                    Constants.HEADER, MemberInfoDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MemberInfoDetailResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {

                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        if (result.getCustomer() != null) {
                            // mDatas is replaced before initViews so that later getInfo calls copy
                            // the new lastVer and card id.
                            mDatas = result.getCustomer();
                            passwordFlg = result.getPasswordFlg();
                            initViews(mDatas);
                        }
                    } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(MemberInfoDetailActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mMemberInfoSearchTask = new MemberInfoSearchTask();
                                mMemberInfoSearchTask.execute();
                            }
                        }).execute();
                    }else {
                        new ErrDialog(MemberInfoDetailActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.return_message_null),1).show();
                }
            } else {
                new ErrDialog(MemberInfoDetailActivity.this, getString(R.string.net_error)).show();

            }

        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mMemberInfoSearchTask != null) {
                mMemberInfoSearchTask.cancel(true);
            }
        }

    }


    /**
     * Dispatches on view id. Each text field shows its clear button only while it has focus and is
     * not empty, and hides it on losing focus.
     */
    private class FocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            if (id == R.id.member_info_detail_card_id) {
                if (hasFocus) {
                    if (mCardCodeEt.getText().toString().isEmpty()) {
                        mUsrCodeDelete.setVisibility(View.GONE);
                    } else {
                        mUsrCodeDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUsrCodeDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_usr_name) {
                if (hasFocus) {
                    if (mUsrName.getText().toString().isEmpty()) {
                        mUsrNameDelete.setVisibility(View.GONE);
                    } else {
                        mUsrNameDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUsrNameDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_telephone) {
                if (hasFocus) {
                    if (mTelephone.getText().toString().isEmpty()) {
                        mTelephoneDelete.setVisibility(View.GONE);
                    } else {
                        mTelephoneDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTelephoneDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_certificate) {
                if (hasFocus) {
                    if (mCertificate.getText().toString().isEmpty()) {
                        mCertificateDelete.setVisibility(View.GONE);
                    } else {
                        mCertificateDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCertificateDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_pwd_et) {
                if (hasFocus) {
                    // Focusing the password box counts as touching the pay controls, which turns
                    // on the password rules in checkSaveInput and getInfo.
                    flag = true;
                    if (mPassword.getText().toString().isEmpty()) {
                        mPasswordDelete.setVisibility(View.GONE);
                    } else {
                        mPasswordDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPasswordDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_weixin) {
                if (hasFocus) {
                    if (mWeixin.getText().toString().isEmpty()) {
                        mWeixinDelete.setVisibility(View.GONE);
                    } else {
                        mWeixinDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mWeixinDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_address) {
                if (hasFocus) {
                    if (mAddress.getText().toString().isEmpty()) {
                        mAddressDelete.setVisibility(View.GONE);
                    } else {
                        mAddressDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAddressDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_email) {
                if (hasFocus) {
                    if (mEmail.getText().toString().isEmpty()) {
                        mEmailDelete.setVisibility(View.GONE);
                    } else {
                        mEmailDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEmailDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_zipcode) {
                if (hasFocus) {
                    if (mZipcode.getText().toString().isEmpty()) {
                        mZipcodeDelete.setVisibility(View.GONE);
                    } else {
                        mZipcodeDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mZipcodeDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_job) {
                if (hasFocus) {
                    if (mJob.getText().toString().isEmpty()) {
                        mJobDelete.setVisibility(View.GONE);
                    } else {
                        mJobDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mJobDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_company) {
                if (hasFocus) {
                    if (mCompany.getText().toString().isEmpty()) {
                        mCompanyDelete.setVisibility(View.GONE);
                    } else {
                        mCompanyDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCompanyDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_post) {
                if (hasFocus) {
                    if (mPost.getText().toString().isEmpty()) {
                        mPostDelete.setVisibility(View.GONE);
                    } else {
                        mPostDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPostDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_license) {
                if (hasFocus) {
                    if (mLicense.getText().toString().isEmpty()) {
                        mLicenseDelete.setVisibility(View.GONE);
                    } else {
                        mLicenseDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLicenseDelete.setVisibility(View.GONE);
                }
            } else if (id == R.id.member_info_detail_memo) {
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
     * Dispatches every plain click on view id: record screens, picker dialogs, help, photo
     * actions, per-field clear buttons and delete.
     */
    private class ButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.member_info_detail_balance_recharge) {
                CommonUtils.requestFocus(mRechargeRecord);
                // The record screens start with mShowPermission at 0, so the reload that follows
                // their return skips the permission error. The photo's unsaved marker is hidden
                // because that reload rebuilds the form.
                mShowPermission = 0;
                if(CommonUtils.getPermission("ACTION_CARD_CHARGE_SEARCH")) {
                    mHeaderNSave.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(MemberInfoDetailActivity.this, MemberChargeListActivity.class);

                    if (mDatas != null) {
                        // Each record screen gets a date range built by SpecialDate from two fixed
                        // labels: the start of the first label's period and the end of the
                        // second's.
                        intent.putExtra("intent_date_from", new SpecialDate("本月").getTimeFrm());
                        intent.putExtra("intent_date_to", new SpecialDate("今天").getTimeTo());
                        if(mDatas.getCard() != null) {
                            intent.putExtra("intet_customerid", mDatas.getCustomerId());
                        }
                        // If mDatas were null nothing would start. Because it starts as an empty
                        // CustomerVo, the screen opens even before the lookup returns, with the
                        // customer id left out when no card is loaded.
                        startActivityForResult(intent, 1005);
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, "MC_MSG_000005").show();
                }

            } else if (id == R.id.member_info_detail_consumeAmount_search_record) {
                CommonUtils.requestFocus(mSearchRecord);
                mShowPermission = 0;
                if(CommonUtils.getPermission("ACTION_MEMBER_CONSUMPTION_SEARCH")) {
                    mHeaderNSave.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(MemberInfoDetailActivity.this, CardTransactionRecordsActivity.class);
                    if (mDatas != null) {
                        if(mDatas.getCard() != null) {
                            intent.putExtra("INTENT_CARD_ID", mDatas.getCard().getCardId());
                        }
                        intent.putExtra("intent_date_from", new SpecialDate("本月").getTimeFrm());
                        intent.putExtra("intent_date_to", new SpecialDate("今天").getTimeTo());
                        startActivityForResult(intent, 1006);
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.member_info_detail_point_change_goods) {
                CommonUtils.requestFocus(mChangeGoodsRecord);
                mShowPermission = 0;
                if(CommonUtils.getPermission("ACTION_MEMBER_EXCHANGE_SEARCH")) {
                    if (mDatas != null) {
                        mHeaderNSave.setVisibility(View.INVISIBLE);
                        Intent toPointExGoods = new Intent(MemberInfoDetailActivity.this,
                                PointExchangeGoodsActivity.class);
                        toPointExGoods.putExtra("intent_date_from", new SpecialDate("本月").getTimeFrm());
                        toPointExGoods.putExtra("intent_date_to", new SpecialDate("今天").getTimeTo());
                        if(mDatas.getCard() != null) {
                            toPointExGoods.putExtra("INTENT_CARD_ID", mDatas.getCard().getCardId());
                        }
                        startActivityForResult(toPointExGoods, 1007);
                    }
                } else {
                    new ErrDialog(MemberInfoDetailActivity.this, "MC_MSG_000005").show();
                }
            } else if (id == R.id.member_info_detail_status_ll) {
                CommonUtils.requestFocus(mCardType);
                showCardStatusDialog();
            } else if (id == R.id.member_info_detail_birthday_ll) {
                CommonUtils.requestFocus(mBirthday);
                showBirthDayDialog();
            } else if (id == R.id.member_info_help) {
                startActivity(new Intent(MemberInfoDetailActivity.this, HelpInfoActivity.class)
                        .putExtra("helps", "VIP_info_Msg").putExtra("title", getTitleText()));
            } else if (id == R.id.member_info_detail_sex_ll) {
                CommonUtils.requestFocus(mSexTv);
                showSexDialog();
            } else if (id == R.id.member_info_detail_head) {
                CommonUtils.requestFocus(mHeader);
                mUpdatePhoto.getDialog();
            } else if (id == R.id.member_info_detail_head_delete) {
                // Removing the photo shows the placeholder. For a new record nothing is stored, so
                // no photo instruction is kept. For an existing record, a loaded photo is marked
                // for deletion (0) and the pending crop discarded, while a photo that never loaded
                // needs no request.
                CommonUtils.requestFocus(mHeader);
                mHeader.setImageResource(R.drawable.no_pic);
                mHeaderDelete.setVisibility(View.GONE);
                if(CUSTOMER_ID == null){
                    mHeaderNSave.setVisibility(View.INVISIBLE);
                    mFileOperate = null;
                } else {
                    if(mEditPhoto) {
                        mHeaderNSave.setVisibility(View.VISIBLE);
                        mFileOperate = 0;
                        mCorpFile = null;
                    } else {
                        mHeaderNSave.setVisibility(View.INVISIBLE);
                        mFileOperate = null;
                    }
                    // This comparison covers fewer fields than TextChangeListener's: company,
                    // post, licence, password and the pay toggle are not checked here. A match
                    // restores the back button and its result-returning listener; any difference
                    // keeps save mode.
                    if(mCardCodeEt.getText().toString().equals(mCARD_CODE) && mUsrName.getText().toString().equals(mUSER_NAME) &&
                            mSexTv.getText().toString().equals(mSEX) && mTelephone.getText().toString().equals(mTELEPHONE)&&
                            mCardType.getText().toString().equals(mKindCardName) && mStatus.getText().toString().equals(mSTATUS)&&
                            mCertificate.getText().toString().equals(mCERTIFICATE) &&
                            mBirthday.getText().toString().equals(mBIRTHDAY) && mWeixin.getText().toString().equals(mWEI_XIN)&&
                            mAddress.getText().toString().equals(mADDRESS) && mEmail.getText().toString().equals(mEMAIL)&&
                            mZipcode.getText().toString().equals(mZIP_CODE)&&mJob.getText().toString().equals(mJOB)&&
                            mMemo.getText().toString().equals(mMEMO) && mHeaderNSave.getVisibility() != View.VISIBLE){
                        if(CUSTOMER_ID != null){
                            showBackbtn();
                            mBack = getBack();
                            mBack.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View arg0) {
                                    if (OPERRATE_TYPE != null && OPERRATE_TYPE.equals("edit")) {
                                        Intent data = new Intent();
                                        data.putExtra("intet_operate_type", OPERRATE_TYPE);
                                        data.putExtra("INTENT_CARD_TYPE", mCardType.getText().toString());
                                        data.putExtra("INTENT_CARD_BALANCE", mBalance.getText().toString());
                                        data.putExtra("intent_position", POSITION);
                                        setResult(RESULT_OK, data);
                                    }
                                    finish();
                                }
                            });
                        }
                    } else {
                        SaveAndCancleListeners();
                    }
                }

            } else if (id == R.id.member_info_detail_card_id_delete) {
                // Each clear button empties its field, and the change watcher then updates that
                // field's marker and the title-bar mode.
                mCardCodeEt.setText("");
            } else if (id == R.id.member_info_detail_usr_name_delete) {
                mUsrName.setText("");
            } else if (id == R.id.member_info_detail_telephone_delete) {
                mTelephone.setText("");
            } else if (id == R.id.member_info_detail_certificate_delete) {
                mCertificate.setText("");
            } else if (id == R.id.member_info_detail_pwd_delete) {
                mPassword.setText("");
            } else if (id == R.id.member_info_detail_weixin_delete) {
                mWeixin.setText("");
            } else if (id == R.id.member_info_detail_address_delete) {
                mAddress.setText("");
            } else if (id == R.id.member_info_detail_email_delete) {
                mEmail.setText("");
            } else if (id == R.id.member_info_detail_zipcode_delete) {
                mZipcode.setText("");
            } else if (id == R.id.member_info_detail_job_delete) {
                mJob.setText("");
            } else if (id == R.id.member_info_detail_company_delete) {
                mCompany.setText("");
            } else if (id == R.id.member_info_detail_post_delete) {
                mPost.setText("");
            } else if (id == R.id.member_info_detail_license_delete) {
                mLicense.setText("");
            } else if (id == R.id.member_info_detail_memo_delete) {
                mMemo.setText("");
            } else if (id == R.id.member_info_detail_delete) {
                // Delete goes through a confirmation dialog before the request is sent.
                deleteDialog();

            }
        }

    }

    /**
     * The single watcher shared by all baseline fields. Only afterTextChanged does work, rerunning
     * the full comparison on every change to any field.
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
            // First decides the title-bar mode. Everything must match its baseline, including the
            // pay toggle and the absence of a pending photo, before the back button returns;
            // otherwise save mode is shown.
            if(isMemberPay == isMemberPayOld && mCardCodeEt.getText().toString().equals(mCARD_CODE) &&
                    mUsrName.getText().toString().equals(mUSER_NAME) && mSexTv.getText().toString().equals(mSEX) &&
                    mTelephone.getText().toString().equals(mTELEPHONE) &&
                    mCardType.getText().toString().equals(mKindCardName) &&
                    mStatus.getText().toString().equals(mSTATUS) &&
                    mCertificate.getText().toString().equals(mCERTIFICATE) &&
                    mPassword.getText().toString().equals(mPASSWORD) &&
                    mBirthday.getText().toString().equals(mBIRTHDAY) &&
                    mWeixin.getText().toString().equals(mWEI_XIN) &&
                    mAddress.getText().toString().equals(mADDRESS) &&
                    mEmail.getText().toString().equals(mEMAIL) &&
                    mZipcode.getText().toString().equals(mZIP_CODE) &&
                    mJob.getText().toString().equals(mJOB) &&
                    mCompany.getText().toString().equals(mCOMPANY) &&
                    mPost.getText().toString().equals(mPOST) &&
                    mLicense.getText().toString().equals(mLICENSE) &&
                    mMemo.getText().toString().equals(mMEMO) &&
                    mHeaderNSave.getVisibility() != View.VISIBLE){
                // In add mode, CUSTOMER_ID is null, so save mode is never replaced by the back
                // button here.
                if(CUSTOMER_ID != null){
                    showBackbtn();
                    mBack = getBack();
                    mBack.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View arg0) {
                            if (OPERRATE_TYPE != null && OPERRATE_TYPE.equals("edit")) {
                                Intent data = new Intent();
                                data.putExtra("intet_operate_type", OPERRATE_TYPE);
                                data.putExtra("INTENT_CARD_BALANCE", mBalance.getText().toString());
                                data.putExtra("INTENT_CARD_TYPE", mCardType.getText().toString());
                                data.putExtra("intent_position", POSITION);
                                setResult(RESULT_OK, data);
                            }
                            finish();
                        }
                    });
                }
            } else {
                SaveAndCancleListeners();
            }
            if (isMemberPay != isMemberPayOld){
                memberPayPw.setVisibility(View.VISIBLE);
            } else {
                memberPayPw.setVisibility(View.INVISIBLE);
            }
            // From here on, each field gets its own marker: the NSave view is visible when the
            // text differs from its baseline. Editable fields also recompute their clear button
            // from focus and emptiness, as FocusChangeListener does.
            if(!mCardCodeEt.getText().toString().equals(mCARD_CODE)) {
                mUsrCodeNSave.setVisibility(View.VISIBLE);
            } else {
                mUsrCodeNSave.setVisibility(View.INVISIBLE);
            }
            if (mCardCodeEt.isFocused()) {
                if (mCardCodeEt.getText().toString().isEmpty()) {
                    mUsrCodeDelete.setVisibility(View.GONE);
                } else {
                    mUsrCodeDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mUsrCodeDelete.setVisibility(View.GONE);
            }

            if(!mUsrName.getText().toString().equals(mUSER_NAME)) {
                mUsrNameNSave.setVisibility(View.VISIBLE);
            } else {
                mUsrNameNSave.setVisibility(View.INVISIBLE);
            }
            if (mUsrName.isFocused()) {
                if (mUsrName.getText().toString().isEmpty()) {
                    mUsrNameDelete.setVisibility(View.GONE);
                } else {
                    mUsrNameDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mUsrNameDelete.setVisibility(View.GONE);
            }

            if(!mSexTv.getText().toString().equals(mSEX)) {
                mSexNSave.setVisibility(View.VISIBLE);
            } else {
                mSexNSave.setVisibility(View.INVISIBLE);
            }

            if(!mTelephone.getText().toString().equals(mTELEPHONE)) {
                mTelephoneNSave.setVisibility(View.VISIBLE);
            } else {
                mTelephoneNSave.setVisibility(View.INVISIBLE);
            }
            if (mTelephone.isFocused()) {
                if (mTelephone.getText().toString().isEmpty()) {
                    mTelephoneDelete.setVisibility(View.GONE);
                } else {
                    mTelephoneDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mTelephoneDelete.setVisibility(View.GONE);
            }

            if(!mCardType.getText().toString().equals(mKindCardName)) {
                mCardTypeNSave.setVisibility(View.VISIBLE);
            } else {
                mCardTypeNSave.setVisibility(View.INVISIBLE);
            }

            if(!mStatus.getText().toString().equals(mSTATUS)) {
                mStatusNSave.setVisibility(View.VISIBLE);
            } else {
                mStatusNSave.setVisibility(View.INVISIBLE);
            }

            if(!mCertificate.getText().toString().equals(mCERTIFICATE)) {
                mCertificateNSave.setVisibility(View.VISIBLE);
            } else {
                mCertificateNSave.setVisibility(View.INVISIBLE);
            }
            if (mCertificate.isFocused()) {
                if (mCertificate.getText().toString().isEmpty()) {
                    mCertificateDelete.setVisibility(View.GONE);
                } else {
                    mCertificateDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mCertificateDelete.setVisibility(View.GONE);
            }

            if(!mPassword.getText().toString().equals(mPASSWORD)) {
                mPasswordNSave.setVisibility(View.VISIBLE);
            } else {
                mPasswordNSave.setVisibility(View.INVISIBLE);
            }
            // A change while the password box has focus counts as the user typing. That sets
            // editFlag, which stops further birthday prefills, and an emptied box turns its hint
            // back to a red "required".
            if (mPassword.isFocused()) {
                editFlag = true;
                if (mPassword.getText().toString().isEmpty()) {
                    mPasswordDelete.setVisibility(View.GONE);
                    mPassword.setHintTextColor(getResources().getColor(R.color.standard_red));
                    mPassword.setHint(getString(R.string.required));
                } else {
                    mPasswordDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mPasswordDelete.setVisibility(View.GONE);
            }

            // Picker fields such as birthday, sex, card type and status have no clear button, so
            // only their unsaved marker is updated.
            if(!mBirthday.getText().toString().equals(mBIRTHDAY)) {
                mBirthdayNSave.setVisibility(View.VISIBLE);
            } else {
                mBirthdayNSave.setVisibility(View.INVISIBLE);
            }

            if(!mWeixin.getText().toString().equals(mWEI_XIN)) {
                mWeixinNSave.setVisibility(View.VISIBLE);
            } else {
                mWeixinNSave.setVisibility(View.INVISIBLE);
            }
            if (mWeixin.isFocused()) {
                if (mWeixin.getText().toString().isEmpty()) {
                    mWeixinDelete.setVisibility(View.GONE);
                } else {
                    mWeixinDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mWeixinDelete.setVisibility(View.GONE);
            }

            if(!mAddress.getText().toString().equals(mADDRESS)) {
                mAddressNSave.setVisibility(View.VISIBLE);
            } else {
                mAddressNSave.setVisibility(View.INVISIBLE);
            }
            if (mAddress.isFocused()) {
                if (mAddress.getText().toString().isEmpty()) {
                    mAddressDelete.setVisibility(View.GONE);
                } else {
                    mAddressDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mAddressDelete.setVisibility(View.GONE);
            }

            if(!mEmail.getText().toString().equals(mEMAIL)) {
                mEmailNSave.setVisibility(View.VISIBLE);
            } else {
                mEmailNSave.setVisibility(View.INVISIBLE);
            }
            if (mEmail.isFocused()) {
                if (mEmail.getText().toString().isEmpty()) {
                    mEmailDelete.setVisibility(View.GONE);
                } else {
                    mEmailDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mEmailDelete.setVisibility(View.GONE);
            }

            if(!mZipcode.getText().toString().equals(mZIP_CODE)) {
                mZipcodeNSave.setVisibility(View.VISIBLE);
            } else {
                mZipcodeNSave.setVisibility(View.INVISIBLE);
            }
            if (mZipcode.isFocused()) {
                if (mZipcode.getText().toString().isEmpty()) {
                    mZipcodeDelete.setVisibility(View.GONE);
                } else {
                    mZipcodeDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mZipcodeDelete.setVisibility(View.GONE);
            }

            if(!mJob.getText().toString().equals(mJOB)) {
                mJobNSave.setVisibility(View.VISIBLE);
            } else {
                mJobNSave.setVisibility(View.INVISIBLE);
            }
            if (mJob.isFocused()) {
                if (mJob.getText().toString().isEmpty()) {
                    mJobDelete.setVisibility(View.GONE);
                } else {
                    mJobDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mJobDelete.setVisibility(View.GONE);
            }

            if(!mCompany.getText().toString().equals(mCOMPANY)) {
                mCompanyNSave.setVisibility(View.VISIBLE);
            } else {
                mCompanyNSave.setVisibility(View.INVISIBLE);
            }
            if (mCompany.isFocused()) {
                if (mCompany.getText().toString().isEmpty()) {
                    mCompanyDelete.setVisibility(View.GONE);
                } else {
                    mCompanyDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mCompanyDelete.setVisibility(View.GONE);
            }

            if(!mPost.getText().toString().equals(mPOST)) {
                mPostNSave.setVisibility(View.VISIBLE);
            } else {
                mPostNSave.setVisibility(View.INVISIBLE);
            }
            if (mPost.isFocused()) {
                if (mPost.getText().toString().isEmpty()) {
                    mPostDelete.setVisibility(View.GONE);
                } else {
                    mPostDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mPostDelete.setVisibility(View.GONE);
            }

            if(!mLicense.getText().toString().equals(mLICENSE)) {
                mLicenseNSave.setVisibility(View.VISIBLE);
            } else {
                mLicenseNSave.setVisibility(View.INVISIBLE);
            }
            if (mLicense.isFocused()) {
                if (mLicense.getText().toString().isEmpty()) {
                    mLicenseDelete.setVisibility(View.GONE);
                } else {
                    mLicenseDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mLicenseDelete.setVisibility(View.GONE);
            }

            // The memo is the last field checked; after it, every marker matches the current
            // widget state.
            if(!mMemo.getText().toString().equals(mMEMO)) {
                mMemoNSave.setVisibility(View.VISIBLE);
            } else {
                mMemoNSave.setVisibility(View.INVISIBLE);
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
}
