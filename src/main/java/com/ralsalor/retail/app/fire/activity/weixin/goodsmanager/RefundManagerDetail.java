/*
 * Shows one refund record taken from a shared application object map: its status, code, time,
 * customer, amount and refund account. When the record has no stored account, it lets the user
 * choose a refund method, enter account data and submit the refund. getIntentData reads the
 * record, findview binds the views, initData fills them and picks a read-only or editable account
 * panel through showRefundBankInfo, and addListener wires the submit, order-detail and help
 * clicks. For bank cards, the bank, province and city lists are fetched in that order, each
 * request using the id picked one level up. The branch comes back from a separate screen through
 * onActivityResult, and checkParams feeds the list that doRefundTask posts.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.balances.AccountBranchActivity;
import com.ralsalor.retail.app.fire.result.RetailInstanceVo;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OrderDetailsActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.BankVo;
import com.ralsalor.retail.app.manage.data.LocusProvinceVo;
import com.ralsalor.retail.app.manage.data.bo.CityVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements IItemListListener so that the four bank-related ItemEditList rows, initialised with
 * this as their listener, report clicks to onItemListClick.
 */
public class RefundManagerDetail extends BaseTitleActivity implements IItemListListener {

    private LinearLayout            mEx_order_detail;
    private String                  mTitlename;

    private TextView                refund_detail_status_tv;
    private Button                  success_btn;
    private ItemEditList            refund_detail_bank_editlist, refund_detail_bank_province_editlist,
            refund_detail_bank_city_editlist, refund_detail_bank_branch_editlist;
    private InfoSelectorDialog      mInfoSelectorDialog, bankDialog;
    private TextView                refund_detail_refundmethod_tv, refund_detail_opreator_tv;
    private ImageView               mLogistics_img, refundmethod_img, help;
    private RelativeLayout          mLogistics_lay;
    private CommonSelectTypeDialog  mSelectTypeDialog;
    private ComfirmDialog           mComfirmDialog, hintComfirmDialog;
    private View                    mReason_for_refuse_line, mReturn_address_line, mReturn_pay_for_fail_line;
    private RelativeLayout          mReturn_pay_for_fail_lay, mReturn_address_lay, mReason_for_refuse_return_lay;
    private ItemEditText            mReturn_real_price_total;
    private ItemTextView            mReturn_real_price_total_txt;

    private LinearLayout            refund_detail_opreator_layout, mReturn_detail_button_lay;
    private View                    refund_detail_opreator_view;
    private TextView                refund_detail_code_tv, refund_detail_time_tv, refund_detail_name_tv,
            refund_detail_phone_tv, refund_detail_refundmoney_tv,refund_detail_account_tv,refund_detail_cardholder_tv,memo_tv;

    private EditText                refund_detail_account_number_edt,refund_detail_cardholder_edt;
    private ReturnDetailList        return_manager_detail_list;
    private InfoSelectorDialog infoChooseDialog;

    /**
     * mSellReturnId, mShopId and orignId are not read anywhere in this class; the order screen
     * gets its ids directly from retailSellRefundVo.
     */
    private String                  mLogisticsNo    = "",mSellReturnId,mShopId,orignId;
    private Long                    LastVer;
    private boolean                 Single;
    private Adapter                 mAdapter;
    private Integer                 oldTag = -1;

    /**
     * The refund being shown, read from RetailApplication.objMap in getIntentData; initData and
     * every click handler dereference it.
     */
    private RetailSellReturnVo      retailSellRefundVo;
    /**
     * Account data edited on this screen; showRefundBankInfo creates it when the record carries
     * none, and checkParams writes the typed values into it before submission.
     */
    private RetailSellReturnVo.CustomerReturnPayVo customerReturnPayVo;
    /**
     * Rebuilt by each successful checkParams call as a one-element list holding
     * retailSellRefundVo, then serialised by doRefundTask.
     */
    private List<RetailSellReturnVo> retailSellReturnVoList;

    private ArrayList<String>       list;
    private List<RetailInstanceVo>  mdataList       = new ArrayList<RetailInstanceVo>();
    /**
     * mBankId holds the bank name mapped from the picked display name, mProvienceId the province
     * number and cityNo the city number; each is cleared when a level above it is re-picked.
     */
    private String                  logisticsName = "", ReturnType,mBankId,cityNo,mProvienceId;//退货方式

    private int orderType;

    private boolean getType = true;
    private ArrayList<Integer> itemList;
    private AsyncHttpPost           mGetTask,asyncHttpPost;
    private int mState;
    /**
     * Province cache: provinces holds the display names in server order and provincesMap maps each
     * name to its province number; both are nulled when another bank is picked, so the next click
     * refetches.
     */
    private Map<String, String> provincesMap;
    private String[] provinces;
    /**
     * City cache, keyed like the province cache but mapping city name to city number; cleared when
     * either the bank or the province changes.
     */
    private Map<String, String> citysMap;
    private String[] citys;
    /**
     * Refund method code used by showRefundBankInfo: 1 bank card, 2 WeChat, 3 Alipay. The default
     * of 2 stays when the record has no pay type, so such a record opens as WeChat.
     */
    private Short payTpye= 2;
    /**
     * Bank cache: banks holds display names for the dialog, and banksMap maps each display name to
     * the bank name sent as bankName in later requests.
     */
    private Map<String, String> banksMap;
    private String[] banks;
    private Short isCashOnDelivery;
    /**
     * Set from the colon-joined strings built by getBankStr and its siblings; the fetch callbacks
     * only test them for null to stop on an empty reply.
     */
    private String[] resultBanks = null;
    private String[] resultProvinces = null;
    private String[] resultCitys = null;
    /**
     * Computed once on the first submit and kept, so a repeated submit from the same screen sends
     * the same token.
     */
    private String token;
    /**
     * Branch id returned by AccountBranchActivity together with the branch name.
     */
    private String branckId;

    @Override
    public int getBodyLayoutId() {
        return R.layout.refund_manager_detail_layout;
    }

    @Override
    public void getIntentData() {
        // The record is handed over through a static map under the key "retailSellRefundVo". When
        // it is absent, an error dialog is shown and the activity is finished.
        retailSellRefundVo =(RetailSellReturnVo) RetailApplication.objMap.get("retailSellRefundVo");
        if(retailSellRefundVo == null){
            ErrDialog errDialog = new ErrDialog(RefundManagerDetail.this, "当前不可查看详情，请选择其他退款单！");
            errDialog.show();
            finish();
        }
    }

    @Override
    public void findview() {

        success_btn=(Button)findViewById(R.id.success_btn);
        mEx_order_detail=(LinearLayout)findViewById(R.id.ex_order_detail);
        refund_detail_status_tv=(TextView)findViewById(R.id.refund_detail_status_tv);
        refund_detail_code_tv=(TextView)findViewById(R.id.refund_detail_code_tv);
        refund_detail_time_tv=(TextView)findViewById(R.id.refund_detail_time_tv);
        refund_detail_name_tv=(TextView)findViewById(R.id.refund_detail_name_tv);
        refund_detail_phone_tv=(TextView)findViewById(R.id.refund_detail_phone_tv);

        refund_detail_refundmethod_tv=(TextView)findViewById(R.id.refund_detail_refundmethod_tv);
        refundmethod_img=(ImageView)findViewById(R.id.refundmethod_img);

        refund_detail_account_tv=(TextView)findViewById(R.id.refund_detail_account_tv);
        refund_detail_account_number_edt=(EditText)findViewById(R.id.refund_detail_account_number_edt);
        refund_detail_cardholder_tv=(TextView)findViewById(R.id.refund_detail_cardholder_tv);
        refund_detail_cardholder_edt=(EditText)findViewById(R.id.refund_detail_cardholder_edt);

        refund_detail_bank_editlist=(ItemEditList)findViewById(R.id.refund_detail_bank_editlist);
        refund_detail_bank_province_editlist=(ItemEditList)findViewById(R.id.refund_detail_bank_province_editlist);
        refund_detail_bank_city_editlist=(ItemEditList)findViewById(R.id.refund_detail_bank_city_editlist);
        refund_detail_bank_branch_editlist=(ItemEditList)findViewById(R.id.refund_detail_bank_branch_editlist);
        // Lets a long branch name wrap instead of being cut to one line, and gives the branch row
        // a forward arrow because it opens another screen.
        refund_detail_bank_branch_editlist.getLblVal().setSingleLine(false);
        refund_detail_bank_branch_editlist.getImg().setImageResource(
                com.ralsalor.retail.member.R.drawable.ico_next);

        // Passing this as the listener routes clicks on all four rows to onItemListClick.
        refund_detail_bank_editlist.initLabel("开户银行",null, true, this);
        refund_detail_bank_province_editlist.initLabel("开户省份",null, true, this);
        refund_detail_bank_city_editlist.initLabel("开户城市",null, true, this);
        refund_detail_bank_branch_editlist.initLabel("开户支行",null, true, this);

        refund_detail_refundmoney_tv=(TextView)findViewById(R.id.refund_detail_refundmoney_tv);
        refund_detail_opreator_layout=(LinearLayout)findViewById(R.id.refund_detail_opreator_layout);
        refund_detail_opreator_view=findViewById(R.id.refund_detail_opreator_view);
        refund_detail_opreator_tv=(TextView)findViewById(R.id.refund_detail_opreator_tv);


        memo_tv=(TextView)findViewById(R.id.memo_tv);
        help = (ImageView) findViewById(R.id.help);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1; it
        // is hidden in every other case.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {


        String customerName = retailSellRefundVo.getCustomerName();
        // A null customer name gives an empty title rather than the text "null".
        setCommonTitle(customerName==null?"":customerName);

        Byte status = retailSellRefundVo.getStatus();
        // Status 2 means the refund succeeded: the operator row is shown and the submit button is
        // hidden, so a finished refund cannot be sent again. Status 5 means waiting for refund,
        // and any other value leaves the label blank.
        if(status == 2){
            refund_detail_status_tv.setText("退款成功");

            refund_detail_opreator_layout.setVisibility(View.VISIBLE);
            refund_detail_opreator_view.setVisibility(View.VISIBLE);
            success_btn.setVisibility(View.GONE);
        }else if(status == 5){
            refund_detail_status_tv.setText("待退款");
        }else{
            refund_detail_status_tv.setText("");
        }

        String globalCode = retailSellRefundVo.getGlobalCode();
        globalCode = globalCode==null?"":globalCode;
        refund_detail_code_tv.setText(globalCode);

        Long createTime = retailSellRefundVo.getCreateTime();
        if(createTime == null){
            refund_detail_time_tv.setText("");
        }else{
            // Formats the epoch-millisecond creation time to minute precision, e.g. 2 July 14:05
            // becomes "yyyy-MM-dd HH:mm" with those values filled in.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(createTime);
            refund_detail_time_tv.setText(dateFormat.format(date)+"");
        }

        customerName = retailSellRefundVo.getCustomerName();
        refund_detail_name_tv.setText(customerName==null?"":customerName);

        String customerMobile = retailSellRefundVo.getCustomerMobile();
        refund_detail_phone_tv.setText(customerMobile==null?"":customerMobile);

        customerReturnPayVo = retailSellRefundVo.getCustomerReturnPayVo();
        // Takes the stored method when the record has one; otherwise payTpye keeps its default of
        // 2.
        if(customerReturnPayVo != null && customerReturnPayVo.getPayType() != null){
            payTpye =customerReturnPayVo.getPayType();
        }
        // In effect the panel is read-only only when the record carries a pay object and the
        // status is 2 or an account is already stored. Status 5 with a stored account gives
        // read-only; status 5 with no pay object gives the editable WeChat panel.
        if ((status == 2||customerReturnPayVo==null||customerReturnPayVo.getPayAccount()!=null) && customerReturnPayVo!=null) {
            showRefundBankInfo("");
        } else {
            // The method text and its arrow share the same behaviour. The first click builds the
            // dialog in initDialogs, which also shows it; later clicks reuse it and preselect the
            // current text.
            refund_detail_refundmethod_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mInfoSelectorDialog==null){
                        initDialogs();
                    }else{
                        mInfoSelectorDialog.show();
                        if(refund_detail_refundmethod_tv.getText()!=null){
                            mInfoSelectorDialog.updateType(refund_detail_refundmethod_tv.getText().toString());
                        }
                    }
                }
            });

            refundmethod_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mInfoSelectorDialog==null){
                        initDialogs();
                    }else{
                        mInfoSelectorDialog.show();
                        if(refund_detail_refundmethod_tv.getText()!=null){
                            mInfoSelectorDialog.updateType(refund_detail_refundmethod_tv.getText().toString());
                        }
                    }
                }
            });

            // The memo line is shown only in the editable case.
            memo_tv.setVisibility(View.VISIBLE);
            showRefundBankInfo("edit");
        }

        BigDecimal discountAmount = retailSellRefundVo.getDiscountAmount();
        // A missing discount amount is displayed as 0.00 instead of being left empty.
        discountAmount = discountAmount==null?new BigDecimal("0.00"):discountAmount;
        refund_detail_refundmoney_tv.setText(discountAmount+"");

        // The operator name is shown only for a finished refund (status 2), and an empty string
        // replaces a null name.
        if(retailSellRefundVo.getStatus() == 2){
            refund_detail_opreator_tv.setVisibility(View.VISIBLE);
            refund_detail_opreator_view.setVisibility(View.VISIBLE);
            String opUserName = retailSellRefundVo.getOpUserName();
            refund_detail_opreator_tv.setText(opUserName!=null?opUserName:"");
        }


    }



    /**
     * An empty editFlag renders the stored account read-only; any other value, in practice "edit",
     * renders input fields. The layout follows payTpye and stamps the matching code and name onto
     * customerReturnPayVo so the submitted data agrees with the label.
     */
    private void showRefundBankInfo(String editFlag) {
        // Creating an empty pay object here keeps the setter calls below from hitting null when
        // the record had none.
        if(customerReturnPayVo==null){
            RetailSellReturnVo vo = new RetailSellReturnVo();
            customerReturnPayVo = new RetailSellReturnVo.CustomerReturnPayVo();
        }
        if("".equals(editFlag)){
            refundmethod_img.setVisibility(View.GONE);
            // Read-only text uses the muted colour and hides the arrow; the editable case uses the
            // setting colour instead.
            refund_detail_refundmethod_tv.setTextColor(getResources().getColor(R.color.hit_color));
        }else{
            memo_tv.setVisibility(View.VISIBLE);
            refund_detail_refundmethod_tv.setTextColor(getResources().getColor(R.color.setting_payway_create));
        }
        // Bank card: the account field accepts at most 19 characters and the holder field 10.
        // Stored values are shown locked with no background; missing values get the hint meaning
        // the field may be left blank.
        if(payTpye==1){
            refund_detail_refundmethod_tv.setText("银行卡");
            customerReturnPayVo.setPayType((short)1);
            customerReturnPayVo.setPayTypeName("银行卡");
            refund_detail_account_tv.setText("银行账号");
            refund_detail_account_number_edt.setText("");
            refund_detail_account_number_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(19)});
            if(customerReturnPayVo!=null&&customerReturnPayVo.getPayAccount()!=null){
                refund_detail_account_number_edt.setText(customerReturnPayVo.getPayAccount());
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_account_number_edt.setFocusable(false);
                refund_detail_account_number_edt.setBackgroundResource(0);
            }else{
                refund_detail_account_number_edt.setHint("可不填");
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.blue_normal));
            }

            refund_detail_cardholder_tv.setText("持卡人");
            refund_detail_cardholder_edt.setText("");
            refund_detail_cardholder_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(10)});
            if(customerReturnPayVo!=null&&customerReturnPayVo.getAccountName()!=null){
                refund_detail_cardholder_edt.setText(customerReturnPayVo.getAccountName());
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_cardholder_edt.setFocusable(false);
                refund_detail_cardholder_edt.setBackgroundResource(0);
            }else{
                refund_detail_cardholder_edt.setHint("可不填");
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.blue_normal));
            }
            refund_detail_bank_editlist.setVisibility(View.VISIBLE);
            refund_detail_bank_branch_editlist.setVisibility(View.VISIBLE);
            // In read-only mode the stored bank and branch names are shown, or a dash when no bank
            // name is stored. Setting both tags to 0 makes onItemListClick match no case, so the
            // rows ignore clicks.
            if("".equals(editFlag)){
                if(!CommonUtils.isEmpty(customerReturnPayVo.getBankName())){
                    refund_detail_bank_editlist.initData(customerReturnPayVo.getBankName(),customerReturnPayVo.getBankName());
                }else{
                    refund_detail_bank_editlist.initData("—","");
                }

                refund_detail_bank_editlist.getLblVal().setTextColor(
                        getResources().getColor(R.color.hit_color));
                refund_detail_bank_editlist.getImg().setVisibility(View.GONE);

                if(!CommonUtils.isEmpty(customerReturnPayVo.getBankName())){
                    refund_detail_bank_branch_editlist.initData(customerReturnPayVo.getBranchName(),customerReturnPayVo.getBranchName());
                }else{
                    refund_detail_bank_branch_editlist.initData("—","");
                }
                refund_detail_bank_branch_editlist.getLblVal().setTextColor(
                        getResources().getColor(R.color.hit_color));
                refund_detail_bank_branch_editlist.getImg().setVisibility(View.GONE);
                refund_detail_bank_editlist.setTag(0);
                refund_detail_bank_branch_editlist.setTag(0);
            }else{
                // In editable mode the province and city rows are shown as well, so the bank,
                // province, city and branch chain can be walked.
                refund_detail_bank_province_editlist.setVisibility(View.VISIBLE);
                refund_detail_bank_city_editlist.setVisibility(View.VISIBLE);
            }

        }else if(payTpye==3){
            refund_detail_refundmethod_tv.setText("支付宝");
            refund_detail_account_tv.setText("支付宝账户");
            refund_detail_cardholder_tv.setText("姓名");
            customerReturnPayVo.setPayType((short)3);
            customerReturnPayVo.setPayTypeName("支付宝");
            refund_detail_account_number_edt.setText("");
            refund_detail_cardholder_edt.setText("");
            refund_detail_account_number_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(50)});
            refund_detail_cardholder_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(10)});
            if(!"edit".equals(editFlag)){
                refund_detail_account_number_edt.setText(customerReturnPayVo.getPayAccount());
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_account_number_edt.setFocusable(false);
                refund_detail_cardholder_edt.setText(customerReturnPayVo.getAccountName());
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_cardholder_edt.setFocusable(false);
            }else{
                refund_detail_account_number_edt.setHint("可不填");
                refund_detail_cardholder_edt.setHint("可不填");
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.blue_normal));
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.blue_normal));
            }
            refund_detail_bank_editlist.setVisibility(View.GONE);
            refund_detail_bank_branch_editlist.setVisibility(View.GONE);
            refund_detail_bank_province_editlist.setVisibility(View.GONE);
            refund_detail_bank_city_editlist.setVisibility(View.GONE);
        }else if(payTpye==2){
            refund_detail_refundmethod_tv.setText("微信");
            refund_detail_account_tv.setText("微信账号");
            refund_detail_cardholder_tv.setText("姓名");
            customerReturnPayVo.setPayType((short)2);
            customerReturnPayVo.setPayTypeName("微信");

            // Clearing the fields here means that switching the method in the dialog drops
            // anything typed for the previous method.
            refund_detail_account_number_edt.setText("");
            refund_detail_account_number_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(50)});
            refund_detail_cardholder_edt.setText("");
            refund_detail_cardholder_edt.setFilters(new
                    InputFilter[]{new InputFilter.LengthFilter(10)});
            if(!"edit".equals(editFlag)) {
                refund_detail_account_number_edt.setText(customerReturnPayVo.getPayAccount());
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_account_number_edt.setFocusable(false);
                refund_detail_cardholder_edt.setText(customerReturnPayVo.getAccountName());
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.hit_color));
                refund_detail_cardholder_edt.setFocusable(false);
            }else{
                refund_detail_account_number_edt.setHint("可不填");
                refund_detail_cardholder_edt.setHint("可不填");
                refund_detail_account_number_edt.setTextColor(getResources().getColor(R.color.blue_normal));
                refund_detail_cardholder_edt.setTextColor(getResources().getColor(R.color.blue_normal));
            }
            refund_detail_bank_editlist.setVisibility(View.GONE);
            refund_detail_bank_branch_editlist.setVisibility(View.GONE);
            refund_detail_bank_province_editlist.setVisibility(View.GONE);
            refund_detail_bank_city_editlist.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the refund-method selector with options in this order: bank card, WeChat, Alipay.
     */
    private void initDialogs() {

        final String[] Types = new String[] {"银行卡", "微信", "支付宝"};

        mInfoSelectorDialog = new InfoSelectorDialog(
                RefundManagerDetail.this, Types, "退款方式", "", "");

        mInfoSelectorDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String text, String value) {
                        refund_detail_refundmethod_tv.setText(text);
                        // The label is mapped back to a code; any text other than bank card or
                        // WeChat becomes 3. The panel is then redrawn in editable mode for the new
                        // method.
                        if("银行卡".equals(text)){
                            payTpye =1;
                        }else if("微信".equals(text)){
                            payTpye =2;
                        }else{
                            payTpye =3;
                        }
                        showRefundBankInfo("edit");
                    }
                });

        mInfoSelectorDialog.show();
        if(refund_detail_refundmethod_tv!=null&&refund_detail_refundmethod_tv.getText()!=null){
            mInfoSelectorDialog.updateType(refund_detail_refundmethod_tv.getText().toString());
        }
    }

    /**
     * Opens a fresh selector over sourceStrArray. Each caller passes exactly one non-null map, and
     * that map decides which level the pick belongs to and which lower levels it resets.
     */
    private void showCardDialog(final ItemEditList sv, String[] sourceStrArray , String lable,final Map<String, String> banksMap,final Map<String, String> provincesMap,
                                final Map<String, String> citysMap){
        bankDialog = new InfoSelectorDialog(RefundManagerDetail.this,sourceStrArray, lable, "", "");
        bankDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String text, String value) {
                        // The picked display text becomes both the shown and the stored value of
                        // the row that was clicked.
                        sv.changeData(text,text);
                        // A new bank resets the province, city and ids, and empties their caches
                        // so the next click refetches for this bank. The province row shows "请选择"
                        // while city and branch are blanked. For example, picking a bank stores
                        // banksMap.get(displayName) in mBankId and clears mProvienceId and cityNo.
                        if(banksMap!=null){
                            mProvienceId=null;
                            cityNo=null;
                            mBankId = banksMap.get(text);
                            provinces = null;
                            RefundManagerDetail.this.provincesMap = null;
                            citys = null;
                            RefundManagerDetail.this.citysMap = null;
                            refund_detail_bank_province_editlist.changeData("请选择","");
                            refund_detail_bank_city_editlist.changeData("", "");
                            refund_detail_bank_branch_editlist.changeData("", "");
                        }
                        // A new province keeps the bank but resets the city id, the city cache and
                        // the city and branch rows.
                        if(provincesMap!=null){
                            cityNo=null;
                            mProvienceId = provincesMap.get(text);
                            citys = null;
                            RefundManagerDetail.this.citysMap = null;
                            refund_detail_bank_city_editlist.changeData("", "");
                            refund_detail_bank_branch_editlist.changeData("", "");
                        }
                        // A city pick only stores the city number and blanks the branch, since the
                        // branch must be chosen again for the new city.
                        if(citysMap!=null){
                            cityNo = citysMap.get(text);
                            refund_detail_bank_branch_editlist.changeData("", "");
                        }
                    }
                });
        bankDialog.show();
    }


    @Override
    public void onItemListClick(ItemEditList v) {
        // The row tag selects the level: 1 bank, 2 province, 3 city, 4 branch. Read-only rows are
        // tagged 0 in showRefundBankInfo and so fall through with no action.
        switch (Integer.parseInt(String.valueOf(v.getTag()))) {
            case 1:
                // Each list is fetched once and then cached in its array and map until a level
                // above it changes. Later clicks reopen the dialog from the cache.
                if(banks==null&&banksMap==null){
                    doGetBanksTask(v);
                }else{
                    showCardDialog(v,banks,"开户银行",banksMap,null,null);
                }
                break;
            case 2:
                if(provinces==null&&provincesMap==null){
                    doGetProviencesTask(v);
                }else{
                    showCardDialog(v,provinces,"开户省份",null,provincesMap,null);
                }
                break;
            case 3:
                if(citys==null&&citysMap==null){
                    doGetCitysTask(v);
                }else{
                    showCardDialog(v,citys,"开户城市",null,null,citysMap);
                }
                break;
            case 4:
                // A branch can only be searched once both the bank and the city are known. The
                // error text names the city because that is the last missing step in the chain.
                if(mBankId==null||cityNo==null){
                    ErrDialog errDialog = new ErrDialog(RefundManagerDetail.this, "开户城市不能为空！");
                    errDialog.show();
                    return;
                }
                Intent distributionInfoActivity = new Intent(RefundManagerDetail.this, AccountBranchActivity.class);
                distributionInfoActivity.putExtra("bankName",mBankId);
                distributionInfoActivity.putExtra("cityNo",cityNo);
                // Request code 1001 is what onActivityResult uses to recognise the branch reply.
                startActivityForResult(distributionInfoActivity, 1001);

                break;

        }
    }

    @Override
    public void addListener() {
        success_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkParams returns true to stop submission, so the request is sent only on a
                // false result.
                if(!checkParams()){
                    doRefundTask();
                }
            }
        });
        mEx_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the original order with its shop id, order id and customer name, passing
                // order type 1.
                Intent distributionInfoActivity = new Intent(
                        RefundManagerDetail.this,OrderDetailsActivity.class);
                distributionInfoActivity.putExtra("shopId",retailSellRefundVo.getShopId());
                distributionInfoActivity
                        .putExtra("orderId", retailSellRefundVo.getOrignId());
                distributionInfoActivity.putExtra("customerName",
                        retailSellRefundVo.getCustomerName()==null?"":retailSellRefundVo.getCustomerName());
                distributionInfoActivity.putExtra("orderType",1);
                startActivity(distributionInfoActivity);
            }
        });


        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The help screen is chosen by the refund-manage title and the WeChat-manager
                // module strings.
                Intent i = new Intent(RefundManagerDetail.this,HelpViewActivity.class);
                i.putExtra("helpTitle", getString(R.string.refund_manage));
                i.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(i);
            }
        });
    }

    /**
     * Returns true to block submission and false to allow it. As a side effect it copies the typed
     * account and holder into customerReturnPayVo and builds retailSellReturnVoList.
     */
    private boolean checkParams() {
        boolean isFalse = false;



        if(refund_detail_account_number_edt.getText()==null||refund_detail_account_number_edt.getText().toString()==""){

            if(refund_detail_account_number_edt.getText().toString().length()<6){
                ErrDialog errDialog = new ErrDialog(RefundManagerDetail.this, "银行账号长度不能小于6位");
                errDialog.show();

            }
            return true;
        }else{

            // Concatenating with "" turns the Editable into a String before it is stored.
            customerReturnPayVo.setPayAccount(""+refund_detail_account_number_edt.getText());
        }

        if(refund_detail_cardholder_edt.getText()==null||refund_detail_cardholder_edt.getText().toString()==""){
            return true;
        }else{

            customerReturnPayVo.setAccountName(""+refund_detail_cardholder_edt.getText());
        }



        // Only bank cards copy the bank, province, city and branch. A row whose value is null or
        // still the "请选择" placeholder leaves the earlier value on the pay object untouched.
        if(payTpye==1) {
            if(refund_detail_bank_editlist.getCurrVal()!=null&&!"请选择".equals(refund_detail_bank_editlist.getCurrVal())){
                customerReturnPayVo.setBankName(refund_detail_bank_editlist.getCurrVal());
            }

            if(refund_detail_bank_province_editlist.getCurrVal()!=null&&!"请选择".equals(refund_detail_bank_province_editlist.getCurrVal())){
                customerReturnPayVo.setBankProvince(refund_detail_bank_province_editlist.getCurrVal());
            }

            if(refund_detail_bank_city_editlist.getCurrVal()!=null&&!"请选择".equals(refund_detail_bank_city_editlist.getCurrVal())){
                customerReturnPayVo.setBankCity(refund_detail_bank_city_editlist.getCurrVal());
            }


            if(refund_detail_bank_branch_editlist.getCurrVal()!=null&&!"请选择".equals(refund_detail_bank_branch_editlist.getCurrVal())){
                customerReturnPayVo.setBranchName(refund_detail_bank_branch_editlist.getCurrVal());
            }

        }

        // The pay object is attached to the record, and a new single-item list replaces any list
        // built on an earlier attempt.
        if(retailSellRefundVo!=null){
            retailSellReturnVoList=new ArrayList<RetailSellReturnVo>();
            retailSellRefundVo.setCustomerReturnPayVo(customerReturnPayVo);
            retailSellReturnVoList.add(retailSellRefundVo);
        }else{
            return true;
        }

        return isFalse;
    }

    /**
     * Posts the list to the batch refund endpoint with flag 1. The list goes through Gson to a
     * JSON string and then to a JSONArray; if that parse fails, the trace is printed and the
     * request is still sent without the list.
     */
    private void  doRefundTask(){
        RequestParameter parameter =new RequestParameter(true);
        parameter.setUrl(Constants.REFUND_BATCHDEALREFUND);
        parameter.setParam("flag",1);
        try {parameter.setParam("retailSellReturnVoList",new JSONArray(new Gson().toJson(retailSellReturnVoList)));} catch (JSONException e) {e.printStackTrace();}

        // The token is the MD5 of an id followed by the current milliseconds. The organization id
        // is used when the entity model is 2 and no shop is set; otherwise the shop id is used.
        token = StringUtils.isEmpty(token)
                ? com.ralsalor.retail.member.common.CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo()==null?RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId())+""+System.currentTimeMillis())
                : token;

        parameter.setParam("token",token);

        // A successful reply closes the screen; a failure only shows a toast and keeps the entered
        // data for another attempt.
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class,  true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(RefundManagerDetail.this,"onFail()",Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request 1001 fills the branch row and stores its id; any
        // other request code that returns OK closes this screen.
        if (resultCode == RESULT_OK) {

                if (requestCode == 1001) {
                    String branckName =
                            data.getStringExtra("branckName");
                     refund_detail_bank_branch_editlist.changeData(branckName,branckName);
                     branckId =data.getStringExtra("branckId");

                } else {
                    finish();
                }

        }
    }

    /**
     * Joins each bank's display name and bank name with a colon, e.g. display "A" and name "B"
     * give "A:B". It returns null for a null or empty reply, which callers treat as "nothing to
     * show".
     */
    private String[] getBankStr(BankVo bankvo){
        String[] resultMethod;
        if(bankvo!=null&&bankvo.getData().size() > 0 ){
            resultMethod = new String[bankvo.getData().size()];
            for (int i=0 , j=bankvo.getData().size(); i < j; i++){
                resultMethod[i]=bankvo.getData().get(i).getBankDisplayName() + ":" + bankvo.getData().get(i).getBankName();
            }
        }else{
            resultMethod = null;
        }
        return resultMethod;
    }

    /**
     * Builds "cityName:cityNo" strings in the same way, and returns null when there are no cities.
     */
    private String[] getCityStr(CityVo cityvo){
        String[] resultMethod;
        if(cityvo!=null&&cityvo.getData().size() > 0 ){
            resultMethod = new String[cityvo.getData().size()];
            for (int i=0 , j=cityvo.getData().size(); i < j; i++){
                resultMethod[i]=cityvo.getData().get(i).getCityName() + ":" + cityvo.getData().get(i).getCityNo();
            }
        }else{
            resultMethod = null;
        }
        return resultMethod;
    }

    /**
     * 获取银行信息
     */
    private void doGetBanksTask(ItemEditList v) {

        // The bank list needs only the default API parameters, since it does not depend on any
        // earlier pick.
        RequestParms params = new RequestParms();
        params.setDefaultRetailAPIParams();
        WeiXinPayAsyncTask asyncTask = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTBANKLIST, params, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                // On a null parse or an empty list the callback returns without opening a dialog.
                // Exceptions are swallowed and onFail does nothing, so in those cases the click
                // has no visible effect.
                if (jsonResult != null) {
                    try {
                        Gson gson = new Gson();
                        BankVo bankvo = gson.fromJson(jsonResult, BankVo.class);
                        if(bankvo == null){
                            return;
                        }
                        resultBanks = getBankStr(bankvo);
                        if(resultBanks == null){
                            return;
                        }
                        List<BankVo.Data> dbvList = bankvo.getData();
                        // Fills the cache used by onItemListClick and the reverse map used by
                        // showCardDialog; dialog order follows the server order.
                        banksMap = new HashMap<String, String>();
                        banks = new String[dbvList.size()];
                        for(int i = 0, j = dbvList.size(); i<j; i++){
                            banksMap.put(dbvList.get(i).getBankDisplayName(), dbvList.get(i).getBankName());
                            banks[i] = dbvList.get(i).getBankDisplayName();
                        }
                        showCardDialog(v,banks,"开户银行",banksMap,null,null);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncTask.execute();
    }

    /**
     * Builds "provinceName:provinceNo" strings, or null when the reply holds no provinces.
     */
    private String[] getLocusProvienceStr(LocusProvinceVo provinceVo){
        String[] resultMethod;
        if(provinceVo!=null&&provinceVo.getData().size() > 0 ){
            resultMethod = new String[provinceVo.getData().size()];
            for (int i=0 , j=provinceVo.getData().size(); i < j; i++){
                resultMethod[i]=provinceVo.getData().get(i).getProvinceName() + ":" + provinceVo.getData().get(i).getProvinceNo();
            }
        }else{
            resultMethod = null;
        }
        return resultMethod;
    }

    private void doGetProviencesTask(ItemEditList v) {
        // Provinces depend on the bank, so a bank must have been picked first; mBankId is sent as
        // bankName.
        if(mBankId==null){
            ErrDialog errDialog = new ErrDialog(RefundManagerDetail.this, "请选择开户银行");
            errDialog.show();
            return;
        }

        RequestParms params = new RequestParms();
        params.setDefaultRetailAPIParams();
        params.put("bankName", mBankId);

        WeiXinPayAsyncTask asyncTask = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTPROVINCELIST, params, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                if (jsonResult != null) {
                    try {
                        Gson gson = new Gson();
                        LocusProvinceVo provinceVo = gson.fromJson(jsonResult, LocusProvinceVo.class);
                        if(provinceVo == null){
                            return;
                        }
                        resultProvinces = getLocusProvienceStr(provinceVo);
                        if(resultProvinces == null){
                            return;
                        }
                        if(provinceVo.getData()!=null){
                            List<LocusProvinceVo.Data> provinceList = provinceVo.getData();
                            // Maps each province name to its number, which doGetCitysTask later
                            // sends as provinceNo.
                            provincesMap = new HashMap<String, String>();
                            provinces = new String[provinceList.size()];
                            for(int i = 0, j = provinceList.size(); i<j; i++){
                                provincesMap.put(provinceList.get(i).getProvinceName(), provinceList.get(i).getProvinceNo());
                                provinces[i] = provinceList.get(i).getProvinceName();
                            }
                            showCardDialog(v,provinces,"开户省份",null,provincesMap,null);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncTask.execute();
    }

    private void doGetCitysTask(ItemEditList v) {
        // Cities need both the bank and the province ids, so the province must be picked first.
        if(mProvienceId==null){
            ErrDialog errDialog = new ErrDialog(RefundManagerDetail.this, "开户省份不能为空");
            errDialog.show();
            return;
        }

        RequestParms params = new RequestParms();
        params.setDefaultRetailAPIParams();
        params.put("bankName", mBankId);
        params.put("provinceNo",mProvienceId);

        WeiXinPayAsyncTask asyncTask = new WeiXinPayAsyncTask(Constants.USERBANK_SELECTCITYLIST, params, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                if (jsonResult != null) {
                    try {
                        Gson gson = new Gson();
                        CityVo cityVo = gson.fromJson(jsonResult, CityVo.class);
                        // Unlike the bank and province tasks there is no separate null check on
                        // the parsed object; a null reply is caught by the surrounding catch and
                        // ignored.
                        resultCitys = getCityStr(cityVo);
                        if(resultCitys == null){
                            return;
                        }
                        if(cityVo.getData()!=null){
                            List<CityVo.Data> cityList = cityVo.getData();
                            // Maps each city name to its number, which the branch search sends as
                            // cityNo.
                            citysMap = new HashMap<String, String>();
                            citys = new String[cityList.size()];
                            for(int i = 0, j = cityList.size(); i<j; i++){
                                citysMap.put(cityList.get(i).getCityName(), cityList.get(i).getCityNo());
                                citys[i] = cityList.get(i).getCityName();
                            }
                            showCardDialog(v,citys,"开户城市",null,null,citysMap);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncTask.execute();
    }

    /**
     * Binds one returned-goods row per RetailInstanceVo through the shared CommonAdapter and
     * ViewHolder helpers.
     */
    private class Adapter extends CommonAdapter<RetailInstanceVo> {

        public Adapter(Context context, List<RetailInstanceVo> mDatas,
                       int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, RetailInstanceVo t) {


            if (t != null) {

                holder.setTextView(R.id.return_style_goods, t.getOriginalGoodsName(),"");
                // Industry kind 101 shows the inner code, colour and size, and kind 102 shows the
                // bar code; any other kind leaves these views untouched.
                if(RetailApplication.getIndustryKind() == 101){
                    holder.setTextView(R.id.return_goods_barcode, t.getInnerCode(),"");
                    holder.setTextView(R.id.return_detail_list_color, t.getColorVal(),"");
                    holder.setTextView(R.id.return_detail_list_size, t.getSizeVal(),"");
                }else if(RetailApplication.getIndustryKind() == 102){
                    holder.setTextView(R.id.return_goods_barcode, t.getBarCode(),"");
                }


                // The final ratio fee is shown as the paid price, and the list price below it is
                // struck through. toPlainString avoids exponent notation, so 1E+2 prints as 100.
                holder.setTextView(R.id.return_detail_list_retail_price, t.getFinalRatioFee().toPlainString(),"");

                holder.setTextView(R.id.return_detail_list_price, t.getPrice().toPlainString(),"");
                TextView tv = (TextView) holder.getView(R.id.return_detail_list_price);
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
                // The quantity is prefixed with "X", so a count of 2 shows as "X2".
                holder.setTextView(R.id.return_detail_list_count, "X"+t.getAccountNum().toPlainString(),"");

            }

        }
    }

}
