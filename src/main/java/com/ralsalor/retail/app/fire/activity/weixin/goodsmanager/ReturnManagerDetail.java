/*
 * Shows one sell-return request for a shop and lets the operator accept or refuse it, depending on
 * the request's status. getIntentData reads the shop id, return code and return id from the
 * launching intent. initData posts them to the detail endpoint, and initDatas turns the reply into
 * field values and view states, including a numeric mState that copies the server status. The
 * refuse and agree handlers branch on mState: they either open ReturnCommonActivity with a
 * pagecode and the stored ids, or post directly through RefuseReturnSave. Any child screen that
 * returns RESULT_OK closes this screen with RESULT_OK.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.RetailInstanceVo;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OrderDetailsActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.PayTypeUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReturnManagerDetail extends BaseTitleActivity{

    /**
     * Row binder for the returned goods list, filled from mdataList, which initDatas refills from
     * the server reply.
     */
    private class Adapter extends CommonAdapter<RetailInstanceVo> {

        public Adapter(Context context, List<RetailInstanceVo> rdatas, int layoutid) {
            super(context, rdatas, layoutid);
        }
        /**
         * Sets name, codes, prices and quantity for one goods row; a null goods leaves the row
         * untouched.
         */
        @Override
        public void conver(ViewHolder holder, RetailInstanceVo goods) {
            if (goods != null) {
                holder.setTextView(R.id.return_style_goods,
                        goods.getOriginalGoodsName(), "");
                // Industry kind 101 shows the inner code plus colour and size, kind 102 shows the
                // bar code, and any other kind sets none of these three fields.
                if(RetailApplication.getIndustryKind().intValue() == 101){
                    holder.setTextView(R.id.return_goods_barcode, goods.getInnerCode(), "");
                    holder.setTextView(R.id.return_detail_list_color, goods.getColorVal(), "");
                    holder.setTextView(R.id.return_detail_list_size, goods.getSizeVal(), "");
                }else if(RetailApplication.getIndustryKind().intValue() == 102){
                    holder.setTextView(R.id.return_goods_barcode, goods.getBarCode(), "");
                }
                // 设数量
                BigDecimal count = new BigDecimal(goods.getAccountNum().stripTrailingZeros().toPlainString());
                // 设现价和原价
                // 商品价格
                BigDecimal xianjia = goods.getSalesPrice() == null ? null : goods.getSalesPrice();
                // 最近次的改点的价格
                BigDecimal bakOldLowest = goods.getPrice() == null ? null : goods.getPrice();
                // When both prices exist and are equal, for example 80 and 80, only "¥80" is
                // shown. When they differ, for example sales price 80 and price 100, "¥80" goes in
                // the retail slot and "¥100" is drawn struck through; if either is null its slot
                // is blank.
                if(bakOldLowest == null || xianjia == null || bakOldLowest.compareTo(xianjia) != 0){
                    holder.setTextView(R.id.return_detail_list_retail_price, xianjia == null ? "" : "¥" + xianjia, "");
                    holder.setTextView(R.id.return_detail_list_price, bakOldLowest == null ? "" : "¥" + bakOldLowest, "");
                    ((TextView) holder.getView(R.id.return_detail_list_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                }else{
                    holder.setTextView(R.id.return_detail_list_retail_price, "¥" + xianjia, "");
                    holder.setTextView(R.id.return_detail_list_price, "", "");
                }

                // The quantity has been stripped of trailing zeros first, so an account number of
                // 2.000 is shown as "X2". A zero quantity leaves the count text unset.
                if (count != null && count.compareTo(BigDecimal.ZERO) != 0) {
                    holder.setTextView(R.id.return_detail_list_count, "X" + count,
                            "");
                }
            }
        }
    }

    /**
     * Holds the most recent request; sellReturnDetail and RefuseReturnSave each replace it before
     * executing.
     */
    private AsyncHttpPost asyncHttpPost;

    /**
     * Order id taken from the detail reply; the order-detail row passes it on as "orderId".
     */
    private String orignId;

    private Adapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<RetailInstanceVo> mdataList = new ArrayList<RetailInstanceVo>();
    private ReturnDetailList return_manager_detail_list;
    private TextView mReturn_detail_status,mReturn_code,mReturn_time,mRetuen_type,mReturn_pay_for_fail_reason,mReturn_price_total,
    mReturn_goods_price,mReturn_goods_count,mReturn_reason_txt,mReturn_detail_address,mReturn_detail_name,mReturn_refuse_reason,mReturn_refuse_reason_title;
    private ItemEditText mReturn_real_price_total;
    private RelativeLayout mReason_for_refuse_return_lay,mReturn_address_lay,mReturn_pay_for_fail_lay,mLogistics_lay;
    private View mReturn_address_line,mReason_for_refuse_line,mReturn_pay_for_fail_line;
    private LinearLayout mReturn_detail_button_lay,mEx_order_detail;
    private LinearLayout return_type_layout;
    private View return_type_view;
    private ComfirmDialog mComfirmDialog,hintComfirmDialog;
    private Button mRefuse_return,mAgree_return;
    /**
     * shopSellReturnId and LastVer come from the detail reply and are sent with every later
     * operation. The logistics number and name start empty and are replaced only when the reply
     * has a non-empty logistics number.
     */
    private String mSellReturnCode,mShopId,ReturnType,mSellReturnId,mTitlename,shopSellReturnId, mLogisticsNo = "", logisticsName = "";
    /**
     * Copy of the server status (1 to 9) set in initDatas; both action buttons, the logistics row
     * and the save callback branch on it. It stays 0 until a known status arrives.
     */
    private int mState;
    /**
     * Version value from the detail reply, passed to ReturnCommonActivity and sent as lastVer in
     * RefuseReturnSave.
     */
    private Long LastVer;
    /**
     * Set to 2 in initData when the current entity model allows handling; initDatas then shows the
     * action buttons and keeps the amount field editable. Any other value hides the buttons for
     * statuses 1, 3 and 4.
     */
    private int canDealwith;
    /**
     * Pay mode from the reply; the save callback compares it with 1 and 99 to choose between
     * closing and showing the manual-refund hint.
     */
    private Byte payMode;
    private Short isCashOnDelivery;
    /**
     * Only meaningful in state 9: the agree button sets it to true and the refuse button sets it
     * to false, just before RefuseReturnSave runs.
     */
    private boolean Single;
    private ImageView help,mLogistics_img;

    @Override
    public int getBodyLayoutId() {
        return R.layout.return_manager_detail_layout;
    }

    /**
     * Titlename becomes the screen title, and also the customerName passed to the order detail
     * screen.
     */
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mTitlename = intent.getStringExtra("Titlename");
        mShopId = intent.getStringExtra("shopId");
        mSellReturnCode = intent.getStringExtra("returnCode");
        mSellReturnId = intent.getStringExtra("returnId");
    }

    @Override
    public void findview() {
        mReason_for_refuse_return_lay = (RelativeLayout) findViewById(R.id.reason_for_refuse_return_lay);
        mReturn_address_lay = (RelativeLayout) findViewById(R.id.return_address_lay);
        mReturn_pay_for_fail_lay = (RelativeLayout) findViewById(R.id.return_pay_for_fail_lay);
        mLogistics_lay = (RelativeLayout) findViewById(R.id.logistics_lay);
        mReturn_detail_button_lay = (LinearLayout) findViewById(R.id.return_detail_button_lay);
        mEx_order_detail = (LinearLayout) findViewById(R.id.ex_order_detail);
        mRefuse_return = (Button) findViewById(R.id.refuse_return);
        mAgree_return = (Button) findViewById(R.id.agree_return);
        return_manager_detail_list = (ReturnDetailList) findViewById(R.id.return_manager_detail_list);
        // The adapter gets the list object itself, so the later notifyDataSetChanged in initDatas
        // picks up the refilled rows.
        mAdapter = new Adapter(this,mdataList, R.layout.return_manager_detail_item);
        return_manager_detail_list.setAdapter(mAdapter);
        mReturn_detail_status = (TextView) findViewById(R.id.return_detail_status);
        mReturn_code = (TextView) findViewById(R.id.return_code);
        mReturn_time = (TextView) findViewById(R.id.return_time);
        mPay_way = (TextView) findViewById(R.id.pay_way);
        return_type_layout = (LinearLayout) findViewById(R.id.return_type_layout);
        mRetuen_type = (TextView) findViewById(R.id.retuen_type);
        return_type_view = findViewById(R.id.return_type_view);
        mReturn_pay_for_fail_reason = (TextView) findViewById(R.id.return_pay_for_fail_reason);
        mReturn_real_price_total = (ItemEditText) findViewById(R.id.return_real_price_total);
        // Decimal keypad with at most 9 characters, which fits the largest value checkMust allows:
        // six integer digits, a point and two decimals, such as "123456.78".
        mReturn_real_price_total.initLabel("实退金额(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mReturn_real_price_total.setMaxLength(9);
        mReturn_real_price_total.getLblVal().setTextSize(15);
        mReturn_real_price_total.getLblName().setTextSize(15);
        mReturn_price_total = (TextView) findViewById(R.id.return_price_total);
        mReturn_goods_price = (TextView) findViewById(R.id.return_goods_price);
        mReturn_goods_count = (TextView) findViewById(R.id.return_goods_count);
        mReturn_reason_txt = (TextView) findViewById(R.id.return_reason_txt);
        mReturn_refuse_reason = (TextView) findViewById(R.id.return_refuse_reason);
        mReturn_refuse_reason_title = (TextView) findViewById(R.id.return_refuse_reason_title);
        mReturn_detail_address = (TextView) findViewById(R.id.return_detail_address);
        mReturn_detail_name = (TextView) findViewById(R.id.return_detail_name);
        mLogistics_img = (ImageView) findViewById(R.id.logistics_img);
        mReturn_address_line = findViewById(R.id.return_address_line);
        mReason_for_refuse_line = findViewById(R.id.reason_for_refuse_line);
        mReturn_pay_for_fail_line = findViewById(R.id.return_pay_for_fail_line);
        // Confirmation shown before refusing a refund in states 3 and 4; its text warns that
        // refusing does not put the returned goods back into stock.
        mComfirmDialog = new ComfirmDialog(this,
                "拒绝退款操作不会将退款商品入库，确定要拒绝吗？");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        // Notice that the shop must refund by hand; RefuseReturnSave shows it after some
        // successful saves, and its confirm button closes the screen.
        hintComfirmDialog = new ComfirmDialog(this,
                "本订单需店家进行手动退款处理！退款成功后，请进入退款管理中完成退款操作！", false);
        hintComfirmDialog.show();
        hintComfirmDialog.dismiss();
        help = (ImageView) findViewById(R.id.help);
        // The help icon appears only for industry kind 102 together with entity model 1; the kind
        // is null-checked before it is unboxed.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 102 && RetailApplication.getEntityModel() == 1){
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * The detail request is issued before canDealwith is set. initDatas reads canDealwith when the
     * reply is handled, so its value at that moment decides button visibility.
     */
    @Override
    public void initData() {
        sellReturnDetail();
        setCommonTitle(mTitlename);
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            canDealwith = 2;
        }
    }

    @Override
    public void addListener() {
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReturnManagerDetail.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.return_manage_detail));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
        // checkMust runs first, so no path is taken with a malformed amount. States 3 and 4 go
        // through the confirm dialog, state 9 saves a refusal directly, state 1 opens
        // ReturnCommonActivity with pagecode 1 and request code 2, and every other state does
        // nothing.
        mRefuse_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkMust(mReturn_real_price_total, "实退金额")) {
                    return;
                }
                if (mState == 3 || mState == 4) {
                    mComfirmDialog.show();
                } else if (mState == 9) {
                    Single = false;
                    RefuseReturnSave();
                } else if (mState == 1) {
                    Intent intent = new Intent(ReturnManagerDetail.this,ReturnCommonActivity.class);
                    intent.putExtra("pagecode", 1);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("Code", mSellReturnCode);
                    intent.putExtra("sellReturnId", mSellReturnId);
                    intent.putExtra("shopSellReturnId", shopSellReturnId);
                    intent.putExtra("LastVer", LastVer);
                    intent.putExtra("ReturnAmount",mReturn_real_price_total.getCurrVal());
                    startActivityForResult(intent,2);
                }
            }
        });
        // Agree also starts with checkMust. States 3, 4 and 1 additionally require check(), which
        // stops an amount above the amount due. State 9 saves with Single true, and state 1 opens
        // ReturnCommonActivity with pagecode 2 and request code 1.
        mAgree_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkMust(mReturn_real_price_total, "实退金额")) {
                    return;
                }
                if (mState == 3 || mState == 4) {
                    if(check()){
                        RefuseReturnSave();
                    }
                }else if (mState == 9) {
                    Single = true;
                    RefuseReturnSave();
                } else if (mState == 1) {
                    if(check()){
                        Intent intent = new Intent(getApplication(),ReturnCommonActivity.class);
                        intent.putExtra("pagecode", 2);
                        intent.putExtra("shopId", mShopId);
                        intent.putExtra("Code", mSellReturnCode);
                        intent.putExtra("sellReturnId", mSellReturnId);
                        intent.putExtra("shopSellReturnId", shopSellReturnId);
                        intent.putExtra("LastVer", LastVer);
                        intent.putExtra("ReturnAmount",mReturn_real_price_total.getCurrVal());
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Any other state opens ReturnCommonActivity with no extras and without
                    // waiting for a result.
                    Intent intent = new Intent(ReturnManagerDetail.this,ReturnCommonActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the original order with the status label currently shown. A RESULT_OK from it also
        // closes this screen through onActivityResult.
        mEx_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnManagerDetail.this,OrderDetailsActivity.class );
                intent.putExtra("status",mReturn_detail_status.getText().toString());
                intent.putExtra("shopId",mShopId);
                intent.putExtra("orderId",orignId);
                intent.putExtra("orderType", 1);
                intent.putExtra("customerName", mTitlename);
                intent.putExtra("returnManager", "returnManager");
                startActivityForResult(intent, 101);
            }
        });
        mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComfirmDialog.dismiss();
            }
        });
        // Confirming the refusal opens ReturnCommonActivity with pagecode 3 and request code 5,
        // carrying the amount as currently typed.
        mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReturnManagerDetail.this,ReturnCommonActivity.class);
                intent.putExtra("pagecode", 3);
                intent.putExtra("shopId", mShopId);
                intent.putExtra("Code", mSellReturnCode);
                intent.putExtra("sellReturnId", mSellReturnId);
                intent.putExtra("shopSellReturnId", shopSellReturnId);
                intent.putExtra("LastVer", LastVer);
                intent.putExtra("ReturnAmount",mReturn_real_price_total.getCurrVal());
                mComfirmDialog.dismiss();
                startActivityForResult(intent,5);
            }
        });
        // Closes the screen after the manual-refund notice, without setting a result.
        hintComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintComfirmDialog.dismiss();
                finish();
            }
        });
        // Logistics details open only in states 3 and 4; in other states the row ignores clicks
        // even when it is visible.
        mLogistics_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mState == 3 ||mState == 4){
                    Intent intent = new Intent(ReturnManagerDetail.this,ReturnLogisticsDetail.class);
                    intent.putExtra("mLogisticsNo", mLogisticsNo);
                    intent.putExtra("logisticsName", logisticsName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Compares the typed refund amount with the amount due shown in mReturn_price_total, which
     * initDatas fills with the reply's result amount. It shows an error dialog and returns false
     * when the typed amount is larger.
     */
    private boolean check() {
        boolean check = true;
        BigDecimal real , price;
        BigDecimal zero= new BigDecimal("0");
        // An empty field on either side counts as zero, so an empty amount due makes any positive
        // typed amount fail.
        if (mReturn_real_price_total.getEditText().getText() !=null && !CommonUtils.isEmpty(mReturn_real_price_total.getEditText().getText().toString())) {
            real = new BigDecimal(mReturn_real_price_total.getEditText().getText().toString());
        } else {
            real = zero;
        }
        if (mReturn_price_total.getText() !=null && !CommonUtils.isEmpty(mReturn_price_total.getText().toString())) {
            price = new BigDecimal(mReturn_price_total.getText().toString());
        } else {
            price = zero;
        }
        // For example, 120.00 against 100 is rejected, while 100.00 against 100 passes, because
        // compareTo ignores scale.
        if (real.compareTo(price)>0) {
            ErrDialog errDialog = new ErrDialog(ReturnManagerDetail.this, "当前实退金额大于应退金额，无法操作！");
            errDialog.show();
            check = false;
        }
        return check;
    }

    /**
     * Validates the amount field in order: numeric format, then non-empty, then at most six
     * integer digits, then at most two decimals. On the first failure it shows a toast, focuses
     * the field and returns false; lableName appears only in the two digit-count messages.
     */
    private boolean checkMust(ItemEditText item, String lableName) {
        String val = item.getCurrVal();
        // Format is tested before emptiness, so the "please enter" message is reached only if
        // isIntegerDouble accepts an empty value.
        if (!CheckUtils.isIntegerDouble(val)) {
            ToastUtil.showShortToast(this,"实退金额输入格式错误，请重新输入!");
            item.requestFocus();
            return false;
        }
        if (com.ralsalor.retail.member.common.CommonUtils.isEmpty(val)) {
            ToastUtil.showShortToast(this,"请输入实退金额(元)!");
            item.requestFocus();
            return false;
        }

        // Splits on a literal point. "1234567.5" fails on seven integer digits, "12.345" fails on
        // three decimals, and "100" yields one part, so the decimal test is skipped.
        String[] value = val.split("\\.");
        if (value[0].length() > 6) {
            ToastUtil.showShortToast(this,lableName + "整数位不得超过6位，请重新输入!");
            item.requestFocus();
            return false;
        }
        if (value.length == 2 && value[1].length() > 2) {
            ToastUtil.showShortToast(this,lableName + "小数位不得超过2位，请重新输入!");
            item.requestFocus();
            return false;
        }
        return true;
    }
    /**
     * Payment-method label; initDatas fills it through PayTypeUtils when the cash-on-delivery flag
     * is 0 or 1.
     */
    private TextView mPay_way;
    /**
     * Posts shop id, return code and return id to the detail endpoint and asks for a
     * RetailSellReturnResult.
     */
    private void sellReturnDetail(){
        RequestParameter parameter=new RequestParameter(true);
        parameter.setParam("shopId", mShopId);
        parameter.setParam("code", mSellReturnCode);
        parameter.setParam("sellReturnId", mSellReturnId);
        parameter.setUrl(Constants.SELLRETURN_DETAIL);
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                RetailSellReturnResult.class, true, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        RetailSellReturnResult reportResult = (RetailSellReturnResult) result;
                        // A reply without a sellReturn body changes nothing on screen; a failure
                        // only shows a long toast.
                        if (reportResult.getSellReturn() != null){
                            initDatas(reportResult);
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                        Toast.makeText(ReturnManagerDetail.this, "onFail()", Toast.LENGTH_LONG).show();

                    }
                });

        asyncHttpPost.execute();

    }
    /**
     * Maps the reply onto the screen. A status of 1 to 9 sets the label, the starting amount,
     * editability and extra rows, and copies the status into mState; a null or other status leaves
     * mState unchanged. The common fields, LastVer and the goods list are then filled whatever the
     * status.
     */
    private void initDatas(final RetailSellReturnResult result){
        shopSellReturnId = result.getSellReturn().getOrganizationShopSellReturnId();
        // Logistics values are kept only for a non-empty number, so the fields otherwise keep
        // their empty defaults.
        if (!isEmptyString(result.getSellReturn().getLogisticsNo())) {
            mLogisticsNo = result.getSellReturn().getLogisticsNo();
            logisticsName = result.getSellReturn().getLogisticsName();
        }
        if (result.getSellReturn().getStatus() != null){
            orignId = result.getSellReturn().getOrignId();
            // Pending review: the amount starts at the result amount, and the buttons and editable
            // amount depend on canDealwith being 2.
            if (result.getSellReturn().getStatus() == 1) {
                mReturn_detail_status.setText("待审核");
                mRetuen_type.setTextColor(getResources().getColor(R.color.gray_medium));
                mReturn_real_price_total.initData(result.getSellReturn().getResultAmount().toPlainString());
                int visible = View.GONE;
                if (canDealwith == 2)
                    visible = View.VISIBLE;

                mReturn_detail_button_lay.setVisibility(visible);
                if(canDealwith != 2) {
                    mReturn_real_price_total.getEditText().setFocusable(false);
                    mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                }
                mState = 1;
            } else if (result.getSellReturn().getStatus() == 2) {
                mReturn_detail_status.setText("退款成功");
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mState = 2;
            }  else if (result.getSellReturn().getStatus() == 3) {
                mReturn_detail_status.setText("同意退货");
                mRetuen_type.setTextColor(getResources().getColor(R.color.gray_medium));
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                if(canDealwith != 2) {
                    mReturn_real_price_total.getEditText().setFocusable(false);
                    mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                }

                mLogistics_img.setVisibility(View.VISIBLE);

                int visible = View.GONE;
                if (canDealwith == 2)
                    visible = View.VISIBLE;
                mReturn_detail_button_lay.setVisibility(visible);
                mRefuse_return.setText("拒绝退款");
                mAgree_return.setText("同意退款");
                mState = 3;
            }else if (result.getSellReturn().getStatus() == 4) {
                mReturn_detail_status.setText("退货中");
                mRetuen_type.setTextColor(getResources().getColor(R.color.gray_medium));
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                if(canDealwith != 2) {
                    mReturn_real_price_total.getEditText().setFocusable(false);
                    mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                }

                mLogistics_img.setVisibility(View.VISIBLE);

                int visible = View.GONE;
                if (canDealwith == 2)
                    visible = View.VISIBLE;
                mReturn_detail_button_lay.setVisibility(visible);
                mRefuse_return.setText("拒绝退款");
                mAgree_return.setText("同意退款");
                mState = 4;
            }  else if (result.getSellReturn().getStatus() == 5) {
                mReturn_detail_status.setText("待退款");
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mState = 5;
            }  else if (result.getSellReturn().getStatus() == 6) {
                mReturn_detail_status.setText("拒绝退货");
                mReturn_real_price_total.initData("0.00");
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mReason_for_refuse_return_lay.setVisibility(View.VISIBLE);
                mReason_for_refuse_line.setVisibility(View.VISIBLE);
                mState = 6;
                mReturn_refuse_reason.setText(result.getSellReturn().getRefuseReason());
                mReturn_refuse_reason_title.setText("拒绝退货原因");
            } else if (result.getSellReturn().getStatus() == 7) {
                mReturn_detail_status.setText("拒绝退款");
                mReturn_real_price_total.initData("0.00");
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mReason_for_refuse_return_lay.setVisibility(View.VISIBLE);
                mReason_for_refuse_line.setVisibility(View.VISIBLE);
                mState = 7;
                mReturn_refuse_reason.setText(result.getSellReturn().getRefuseReason());
                mReturn_refuse_reason_title.setText("拒绝退款原因");
            }else if (result.getSellReturn().getStatus() == 8) {
                mReturn_detail_status.setText("取消退货");
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mState = 8;
            }else if (result.getSellReturn().getStatus() == 9) {
                mReturn_detail_status.setText("退款失败");
                mReturn_real_price_total.initData(result.getSellReturn().getDiscountAmount().toPlainString());
                mReturn_real_price_total.getEditText().setFocusable(false);
                mReturn_real_price_total.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
                mReturn_pay_for_fail_lay.setVisibility(View.VISIBLE);
                mReturn_pay_for_fail_line.setVisibility(View.VISIBLE);
                mReturn_pay_for_fail_reason.setText(result.getSellReturn().getRefundFailureReason());
                mRefuse_return.setBackgroundResource(R.drawable.selector_confirm_btn);
                mState = 9;
            }
        }
        // The address and logistics rows are shown only for non-null values; an empty logistics
        // number still shows the row while mLogisticsNo stays empty.
        if(result.getSellReturn().getAddress() != null){
            mReturn_address_lay.setVisibility(View.VISIBLE);
            mReturn_address_line.setVisibility(View.VISIBLE);
        }
        if(result.getSellReturn().getLogisticsNo() != null){
            mLogistics_lay.setVisibility(View.VISIBLE);

        }

        if (!isEmptyString(result.getSellReturn().getGlobalCode())) {
            mReturn_code.setText(result.getSellReturn().getGlobalCode());
        }
        // The create time is in epoch milliseconds and is formatted in the device's default time
        // zone, for example "2019-03-05 14:07".
        long time = result.getSellReturn().getCreateTime();
        Date data = new Date(time);
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = format.format(data);
        mReturn_time.setText(currentTime);
        isCashOnDelivery = result.getSellReturn().getIsCashOnDelivery();
        payMode = result.getSellReturn().getPayMode();
        // The same label is set for both flag values; any other flag value leaves the label
        // unchanged.
        if(isCashOnDelivery==1){
            mPay_way.setText(PayTypeUtils.setPayMode(payMode));
        }else if(isCashOnDelivery==0){
            mPay_way.setText(PayTypeUtils.setPayMode(payMode));
        }
        // DecimalFormat.parse returns a Long for integral text, so a count whose string form is
        // "3.0" is shown as "3".
        if(result.getSellReturn().getTotalCount()!=null){
            DecimalFormat df = new DecimalFormat("#0");
            try {
                mReturn_goods_count.setText(df.parse((result.getSellReturn().getTotalCount()+"")).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(result.getSellReturn().getTotalAmount()!=null){
            mReturn_goods_price.setText("¥"+result.getSellReturn().getResultAmount());
        }
        // Without a return type, the type row is hidden, the reason reads as a shop refusal, and
        // the amount field is overwritten with the result amount, replacing the status-based
        // value, including the 0.00 from statuses 6 and 7.
        ReturnType = result.getSellReturn().getReturnType();
        if(ReturnType != null){
            mRetuen_type.setText(ReturnType);
            mReturn_reason_txt.setText(result.getSellReturn().getReturnReason());
        }else{
            return_type_layout.setVisibility(View.GONE);
            return_type_view.setVisibility(View.GONE);
            mReturn_reason_txt.setText("店家拒绝");
            mReturn_real_price_total.initData(result.getSellReturn().getResultAmount().toPlainString());
        }
        // This text is the upper limit that check() parses back when an action is taken.
        mReturn_price_total.setText(result.getSellReturn().getResultAmount().toPlainString());
        mReturn_detail_address.setText(result.getSellReturn().getAddress());
        mReturn_detail_name.setText(result.getSellReturn().getLinkeMan() + "     " + result.getSellReturn().getPhone());
        // Stored for the optimistic version sent with every later operation.
        LastVer = result.getSellReturn().getLastVer();
        // Clearing first keeps a reload from duplicating rows; a null instance list leaves the
        // list empty.
        mdataList.clear();
        if (result.getSellReturn().getInstanceList() !=null) {
            mdataList.addAll(result.getSellReturn().getInstanceList());
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Posts the accept or refuse decision directly for states 3, 4 and 9, then either closes the
     * screen or shows the manual-refund notice.
     */
    private void RefuseReturnSave() {
        RequestParameter parameter = new RequestParameter(true);
        // Parsed from the same value checkMust validated in the click handlers before this is
        // called.
        BigDecimal returnAmount = new BigDecimal(mReturn_real_price_total.getCurrVal()); 
        // The shop id comes from the current shop, not from the intent. Without a qualifying
        // entity model the method returns before any request is sent.
        if(RetailApplication.getEntityModel() == 1 ||(RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)){
            parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        }else{
            return;
        }
        parameter.setParam("code", mSellReturnCode);
        parameter.setParam("sellReturnId", mSellReturnId);
        parameter.setParam("shopSellReturnId", shopSellReturnId);
        // opType is 6 for state 9 with Single true and 4 for states 3 and 4; state 9 with Single
        // false sends no opType.
        if (mState == 9) {
            if(Single){
                parameter.setParam("opType", 6);
            }
        } else if (mState == 3 || mState == 4) {
            parameter.setParam("opType", 4);
        }

        // The contact, address and reason fields are sent as empty strings alongside the amount
        // and version.
        parameter.setParam("returnTypeId", "");
        parameter.setParam("returnAmount", returnAmount);
        parameter.setParam("returnReason", "");
        parameter.setParam("refuseReason", "");
        parameter.setParam("lastVer", LastVer);

        parameter.setParam("linkman", "");
        parameter.setParam("phone", "");
        parameter.setParam("address", "");
        parameter.setParam("provinceId", "");
        parameter.setParam("cityId", "");
        parameter.setParam("countyId", "");
        parameter.setParam("zipCode", "");

        parameter.setUrl(Constants.SELLRETURN_DEALSELLRETURN);
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                // In states 3 and 4, a positive amount with a pay mode other than 1 or 99 shows
                // the manual-refund notice; for example, 50 with pay mode 2 shows it, while 0
                // closes at once.
                if(mState == 3 || mState == 4){
                    if(returnAmount.compareTo(BigDecimal.ZERO) == 1 && payMode != 1 && payMode != 99){
                        hintComfirmDialog.show();
                    }else{
                        finish();
                    }
                } else if (mState == 9) {
                    // In state 9, pay mode 1 or an agree action closes the screen; a refusal with
                    // any other pay mode shows the notice.
                    if(payMode == 1 || Single){
                        finish();
                    }else {
                        hintComfirmDialog.show();
                    }
                }
            }

            @Override
            public void onFail(Exception error) {

                Toast.makeText(ReturnManagerDetail.this, "onFail()", Toast.LENGTH_LONG).show();

            }
        });

        asyncHttpPost.execute();

    }

    /**
     * Request codes are not checked, so RESULT_OK from any child screen started for a result
     * passes RESULT_OK back with an empty intent and closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Reply type for the detail request; initDatas reads everything through its sellReturn body.
     */
    public class RetailSellReturnResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        private RetailSellReturnVo sellReturn;

        public RetailSellReturnVo getSellReturn() {
            return sellReturn;
        }

        public void setSellReturn(RetailSellReturnVo sellReturn) {
            this.sellReturn = sellReturn;
        }

    }

}
