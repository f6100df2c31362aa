package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.view.LinearLayoutForListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.data.InstanceVo;
import com.ralsalor.retail.app.manage.data.OrderDetailVo;
import com.ralsalor.retail.app.manage.data.OrderInfoExpansionVo;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.ShopOrderVo;
import com.ralsalor.retail.app.manage.data.bo.OrderServiceDetailBo;
import com.ralsalor.retail.app.manage.data.bo.OrderServiceHandleBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.global.UserInfo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends TitleActivity implements IItemListListener, View.OnClickListener {
    
    private ItemTextView        mOrderStatus, mOrderNo, mCreateOpenTime, mRefuseReason, mPayMode, mDistributionMode,mDistributionTime,
                                mGoodsTotal, mDistributionCost, mDiscountTotal, mOrderPrice, orderHandleShop,shopName,
                                orderOrigin,distribution_appointment_times;
    
    private TextView            mReceiverName, mAddress, mCount,
                                /**
                                 * 标签名
                                 */
                                mAddressTitle;
    
    private LayoutInflater      mLayoutInflater;
    
    private LinearLayoutForListView mListView;
    
    private LinearLayout        mDeliveryView,mBillingView, order_detail_layout, memo_layout;
    
    private ImageView           mOrderIcon,help;
    
    private TextView            mStatusPackage,memo_text;
    
    private Button              mRefuseDelivery, mConfirmDelivery, mDeliveryOk, distributionEndBtn,
                                customerGettedOrderBtn;
    
    /**
     * 商品信息及数量
     */
    private List<InstanceVo>     instanceVos;
    
    private OrderDetailAdapter     adapter;
    
    private String              status      = "";
    
    private AsyncHttpPost       asyncHttpPost, asyncHttpPost2;
    
    private OrderDetailVo       orderDetailVo;
    
    private DecimalFormat       formatPrice, numDecimalFormat;
    
    private String              orderId;
    
    private Integer             orderType;
    
    private String              orderShopId;
    
    private byte                isDivide;
    
    private byte                orderKind;
    
    private String              returnManager;
    
    private RelativeLayout             mOrderAmount;
    
    private TextView            mOrderAmountPrice;
    
    private TextView            mOrderAmountSend;
    
    private View                order_amount_line;
    
    /**
     * token
     */
    private String              token;
    
    private BigDecimal          goodsCount = BigDecimal.ZERO;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        showBackbtn();
        
        /*
         * 初始化类
         */
        mLayoutInflater = LayoutInflater.from(this);
        formatPrice = new DecimalFormat("#0.00");
        numDecimalFormat = new DecimalFormat("#.###");
        /**
         * 查找控件
         */
        findView();
        /**
         * 获取意图传值
         */
        getIntentData();
        
    }
    
    /**
     * 获取意图传值
     */
    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        status = getIntent().getStringExtra("status");
        orderShopId =getIntent().getStringExtra("shopId");
        // orderType defaults to 1 when absent; elsewhere 1 is treated as the headquarters view.
        orderType = getIntent().getIntExtra("orderType",1);
        returnManager = getIntent().getStringExtra("returnManager");
        /** 详情页面标题设为买家名 */
        setTitleText(""+getIntent().getStringExtra("customerName"));
        // Without both ids no request is made and the detail layout stays hidden.
        if(!StringUtils.isEmpty(orderId)&&!StringUtils.isEmpty(orderShopId)){
            /**
             * 获取订单详情
             */
            getOrderDetail();
        }
    }
    
    private void findView() {
        order_detail_layout = (LinearLayout) findViewById(R.id.order_detail_layout);
        /**
         * 查找信息 订单状态, 订单编号, 创建时间, 经营方式, 配送方式, 收件人, 收件地址
         */
        mOrderStatus = (ItemTextView) findViewById(R.id.order_status);
        mOrderStatus.initLabel(getString(R.string.order_status), "");
        orderHandleShop = (ItemTextView) findViewById(R.id.order_handle_shop);
        orderHandleShop.initLabel(getString(R.string.design_shop), "");
        orderOrigin = (ItemTextView) findViewById(R.id.order_origin);
        orderOrigin.initLabel(getString(R.string.order_origin), "");
        shopName = (ItemTextView) findViewById(R.id.shop_name);
        mRefuseReason = (ItemTextView) findViewById(R.id.refuse_reason);
        mRefuseReason.initLabel(getString(R.string.refuse_reason), "");
        mOrderNo = (ItemTextView) findViewById(R.id.order_no);
        mCreateOpenTime = (ItemTextView) findViewById(R.id.create_open_time);
        mCreateOpenTime.initLabel(getString(R.string.create_open_time), "");
        mPayMode = (ItemTextView) findViewById(R.id.pay_mode);
        mPayMode.initLabel(getString(R.string.busness_mode), "");
        mOrderAmount = (RelativeLayout) findViewById(R.id.order_amount);
        mOrderAmountPrice = (TextView) findViewById(R.id.order_amount_price);
        mOrderAmountSend = (TextView) findViewById(R.id.order_amount_send);
        order_amount_line = findViewById(R.id.order_amount_line);
        mDistributionMode = (ItemTextView) findViewById(R.id.distribution_mode);
        mDistributionMode.initLabel(getString(R.string.distribution_mode), "");
        mDistributionTime = (ItemTextView) findViewById(R.id.distribution_time);
        mDistributionTime.initLabel(getString(R.string.distribution_time), "");
        distribution_appointment_times = (ItemTextView) findViewById(R.id.distribution_appointment_times);
        distribution_appointment_times.initLabel(getString(R.string.distribution_appointment_times), "");
        mReceiverName = (TextView) findViewById(R.id.receiver_name);
        mAddressTitle = (TextView) findViewById(R.id.address_title_text);
        mAddress = (TextView) findViewById(R.id.address);
        memo_layout = (LinearLayout) findViewById(R.id.memo_layout);
        memo_text = (TextView) findViewById(R.id.memo_text);
        /**
         * 商品数量及物流状态
         */
        mCount = (TextView) findViewById(R.id.count);
        mStatusPackage = (TextView) findViewById(R.id.status_package);
        mStatusPackage.setOnClickListener(this);
        mOrderIcon = (ImageView) findViewById(R.id.order_icon);
        mOrderIcon.setOnClickListener(this);
        /**
         * 根据标签获取到 价格, 价格颜色
         */
        mGoodsTotal = (ItemTextView) findViewById(R.id.goods_total);
        mGoodsTotal.initLabel(getString(R.string.goods_total), "");
        mGoodsTotal.getLblVal().setTextColor(getResources().getColor(R.color.red));
        mDistributionCost = (ItemTextView) findViewById(R.id.distribution_cost);
        mDistributionCost.initLabel(getString(R.string.freight_amount), "");
        mDistributionCost.getLblVal().setTextColor(getResources().getColor(R.color.red));
        mDiscountTotal = (ItemTextView) findViewById(R.id.discount_total);
        mDiscountTotal.initLabel(getString(R.string.discount_total), "");
        mDiscountTotal.getLblVal().setTextColor(getResources().getColor(com.cyterel.lib.R.color.green));
        mOrderPrice = (ItemTextView) findViewById(R.id.order_price);
        mOrderPrice.initLabel(getString(R.string.order_amount), "");
        mOrderPrice.getLblVal().setTextColor(getResources().getColor(R.color.red));
        mBillingView = (LinearLayout) findViewById(R.id.billing_view);
        mDeliveryView = (LinearLayout) findViewById(R.id.delivery_view);
        mRefuseDelivery = (Button) findViewById(R.id.refuse_delivery);
        mConfirmDelivery = (Button) findViewById(R.id.confirm_delivery);
        mDeliveryOk = (Button) findViewById(R.id.confirm_delivery_ok);
        distributionEndBtn = (Button) findViewById(R.id.distribution_end_btn);
        customerGettedOrderBtn = (Button) findViewById(R.id.customer_getted_order_btn);
        help = (ImageView) findViewById(R.id.help);
        help.setOnClickListener(this);
        /**行业为102且经营模式为1时显示帮助按钮*/
        if (RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind()==102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
        
        mRefuseDelivery.setOnClickListener(this);
        mConfirmDelivery.setOnClickListener(this);
        mDeliveryOk.setOnClickListener(this);
        distributionEndBtn.setOnClickListener(this);
        customerGettedOrderBtn.setOnClickListener(this);
        
        mListView = ((LinearLayoutForListView) findViewById(R.id.order_detail_listview));
        instanceVos = new ArrayList<InstanceVo>();
        adapter = new OrderDetailAdapter();
        mListView.setAdapter(adapter);
    }
    
    /**
     * 放入数据
     */
    private void initDatas() {
        
        OrderInfoVo orderInfoVo = orderDetailVo.getOrderInfo();
        OrderInfoExpansionVo orderInfoExpansionVo = orderInfoVo.getOrderInfoExpansion();
        
        /**
         * 订单状态
         */
        status = getStatus(orderInfoVo.getStatus());
        String s = orderInfoVo.getIsPickUpShopName();
        mOrderStatus.initData(status, "");
        if(s!=null){
            // Status suffixes only apply when a pick-up shop name is present; the first initData
            // is overwritten in those two cases.
            if("配送中".equals(status)){
                mOrderStatus.initData(status+"(等待客户提货)", "");
            }
            if("配送完成".equals(status) ){
                mOrderStatus.initData(status+"(客户已提货)", "");
            }
        }
        /**订单办理门店*/
        if(orderInfoVo.getDealShopName()!=null){
            orderHandleShop.setVisibility(View.VISIBLE);
            orderHandleShop.initData(orderInfoVo.getDealShopName(), "");
        }
        /*订单来源【weixin：微店订单   gift:积分兑换订单    weiPlatform:微平台订单】*/
        String outType = orderInfoVo.getOutType();
        if(RetailApplication.getEntityModel() == 2){
            orderOrigin.setVisibility(View.VISIBLE);
            if("weixin".equals(outType)){
                orderOrigin.initData("微店订单", "");
            }else if("gift".equals(outType)){
                orderOrigin.initData("积分兑换订单", "");
            }else if("weiPlatform".equals(outType)){
                orderOrigin.initData("微平台订单", "");
            }
        }
        /**连锁总部 判断订单所属门店或微店*/
        if(orderType==1&&RetailApplication.getEntityModel() == 2&& RetailApplication.getOrganizationVo() != null
                       && RetailApplication.getOrganizationVo().getParentId().equals("0")){
            /**微平台订单为对应门店*/
            if("weiPlatform".equals(outType)){
                shopName.setVisibility(View.VISIBLE);
                shopName.initLabel("销售门店", "");
                shopName.initData(""+orderInfoVo.getShopName(), "");
            }else if("weixin".equals(outType)){
                shopName.setVisibility(View.VISIBLE);
                shopName.initLabel("销售微店", "");
                shopName.initData("总部微店", "");
            }
        }
        /**拒收状态 拒收原因*/
        if ("拒绝配送".equals(status)) {
            mRefuseReason.setVisibility(View.VISIBLE);
            mRefuseReason.initData(orderInfoVo.getRejReason(), "");
            mRefuseReason.getLblVal().setSingleLine(false);
        }
        /**
         * 编号 时间
         */
        mOrderNo.initLabel(getString(R.string.order_no), "");
        mOrderNo.initData(orderInfoVo.getCode() == null ? "" : OrderNoUtil.getShortROWOrderCode(orderInfoVo.getCode()), "");
        mCreateOpenTime.initData(
                orderInfoVo.getOpenTime() == null ? "" : DateUtil.timeToStrYMDHM_EN(orderInfoVo.getOpenTime()), "");
        /**
         * 收款方式 付款过程中, 或者交易取消, 收款方式为空
         */
        if (("待付款".equals(status)) || ("交易取消".equals(status))) {
        } else {
            mPayMode.setVisibility(View.VISIBLE);
            byte payMode = orderInfoVo.getPayMode();
            // Index is the pay-mode code itself; slots 0 and 7 are blank and only the codes listed
            // in the next condition are used to index it, so other codes never go out of bounds.
            String[] payments = {"", "会员卡", "优惠券", "支付宝", "银行卡", "现金", "微支付", "", "[支付宝]", "[微信]"};
            // Codes 50, 51, 52 and 99 fall outside the array and get their own labels below; 50 or
            // an expansion flag of "1" means cash on delivery.
            if(payMode==1||payMode==2||payMode==3||payMode==4||payMode==5||payMode==6||payMode==8||payMode==9){
                mPayMode.initData(payments[payMode], "");
            }else if (payMode ==99 ) {
                mPayMode.initData("其他", "");
            }else if(payMode == 51){
                mPayMode.initData("手动退款","");
            }else if(payMode ==52){
                mPayMode.initData("[QQ钱包]","");
            }else{
                String isCOD=null;
                if (orderInfoExpansionVo != null) {
                    isCOD=orderInfoExpansionVo.getIsCashOnDelivery();
                }
                // Any other unknown code leaves the pay mode row visible but with an empty value.
                if (payMode ==50||(isCOD!=null&&"1".equals(isCOD))) {
                    mPayMode.initData("货到付款", "");
                }
            }
        }
        /**
         * 应收金额 (实付金额 + 运费)
         */
        mOrderAmount.setVisibility(View.VISIBLE);
        order_amount_line.setVisibility(View.VISIBLE);
        mOrderAmountPrice.setText(
                orderInfoVo.getRecieveAmount() == null ? "0.00" : formatPrice.format(orderInfoVo.getRecieveAmount()));
        if(orderInfoVo.getOutFee()==null ||orderInfoVo.getOutFee().compareTo(new BigDecimal(0))==0){
            mOrderAmountSend.setText("(免配送费)");
        }else{
            mOrderAmountSend.setText("(含"+formatPrice.format(orderInfoVo.getOutFee())+"元配送费)");
        }
        orderKind = orderInfoVo.getOrderKind();
        /**
         * 配送方式 收银下单/配送到家/退货单/上门自提/火超市自提
         */
        mDistributionMode.initData(getPayType(orderKind),"");
        // Kind 4 reuses the distribution time row as the pick-up shop row; its value is filled
        // with the pick-up shop name only when a send time range is present below.
        if (orderKind == 4) {
            mDistributionTime.initLabel("自提门店","");
            mAddressTitle.setText("提货人信息");
        }
        /**
         * 配送要求时间，上门自提时显示自提门店和预约时间
         */
        if (!StringUtils.isEmpty(orderInfoVo.getSendTimeRange())) {
            // A range of "0" is treated the same as no range, and neither time row is shown.
            if(!"0".equals(orderInfoVo.getSendTimeRange())){
                if (orderKind != 4) {
                    mDistributionTime.initLabel("要求配送时间","");
                    mDistributionTime.initData(orderInfoVo.getSendTimeRange(), "");
                    mDistributionTime.setVisibility(View.VISIBLE);
                }
                if (orderKind == 4) {
                    mDistributionTime.setVisibility(View.VISIBLE);
                    mDistributionTime.initData(s, "");
                    distribution_appointment_times.setVisibility(View.VISIBLE);
                    distribution_appointment_times.initData(orderInfoVo.getSendTimeRange(), "");
                }
            }
        }
        /**
         * 收货人信息
         */
        mReceiverName.setText(
                (StringUtils.isEmpty(orderInfoVo.getReceiverName()) ? "" : orderInfoVo.getReceiverName()) + "     "
                        + (StringUtils.isEmpty(orderInfoVo.getMobile()) ? "" : orderInfoVo.getMobile()));
        
        mAddress.setText(orderInfoVo.getAddress() == null ? "" : orderInfoVo.getAddress());
        if(!CommonUtils.isEmpty(orderInfoVo.getMemo())){
            memo_layout.setVisibility(View.VISIBLE);
            memo_text.setText(""+orderInfoVo.getMemo());
        }
        /**
         * 商品详情
         */
        if(orderDetailVo.getInstances()!=null){
            // The adapter reads instanceVos directly, so the field is replaced before notifying
            // it.
            instanceVos = orderDetailVo.getInstances();
            adapter.notifyDataSetChanged();
            int instanceSize = instanceVos.size();
            for (int i = 0; i < instanceSize; i++) {
                InstanceVo instanceVo = instanceVos.get(i);
                // goodsCount is never reset, so loading details a second time in the same activity
                // adds onto the previous total; getAccountNum must not be null here or add throws.
                goodsCount = goodsCount.add(instanceVo.getAccountNum());
            }
            mCount.setText(goodsCount == null ? "0" : numDecimalFormat.format(goodsCount));
        }
        
        /**
         * 满减金额
         */
        if(orderInfoExpansionVo!=null&&orderInfoExpansionVo.getReducePrice()!=null&&new BigDecimal(orderInfoExpansionVo.getReducePrice()).compareTo(new BigDecimal(0))!=0){
            mDiscountTotal.initLabel(getString(R.string.discount_total)+"(满减：-"+orderInfoExpansionVo.getReducePrice()+")", "");
        }
        /**
         * 商品原价
         */
        mGoodsTotal.initData(formatPrice.format(
                (orderInfoVo.getSourceAmount() == null ? new BigDecimal(0) : orderInfoVo.getSourceAmount()).subtract(
                (orderInfoVo.getOutFee() == null ? new BigDecimal(0) : orderInfoVo.getOutFee()))),
                "");
        
        /**
         * 配送费
         */
        mDistributionCost.initData(
                orderInfoVo.getOutFee() == null ? "0.00" : formatPrice.format(orderInfoVo.getOutFee()), "");
        /**
         * 优惠金额
         */
        mDiscountTotal
                .initData(formatPrice.format((orderInfoVo.getSourceAmount() == null ? new BigDecimal(0)
                        : orderInfoVo.getSourceAmount())
                        .subtract(orderInfoVo.getRecieveAmount() == null ? new BigDecimal(0)
                                : orderInfoVo.getRecieveAmount())
                        .multiply(new BigDecimal(-1))), "");
        /**
         * 合计
         */
        mOrderPrice.initData(
                orderInfoVo.getRecieveAmount() == null ? "0.00" : formatPrice.format(orderInfoVo.getRecieveAmount()),
                "");
        /**
         * 拆单标识
         */
        isDivide = orderInfoVo.getIsDivide();
        OrderInfoExpansionVo orderDivideExpansionVo= null;
        // Single and chain shop accounts read delivery data from the order expansion; other
        // accounts read it from the divide expansion.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()){
            orderDivideExpansionVo = orderInfoVo.getOrderInfoExpansion();
        }else {
            orderDivideExpansionVo = orderInfoVo.getOrderDivideExpansion();
        }
        String sendMan = null;
        String logisticsNo = null;
        if (orderDivideExpansionVo != null) {
            sendMan = orderDivideExpansionVo.getSendMan();
            logisticsNo = orderDivideExpansionVo.getLogisticsNo();
        }
        // The logistics row shows only for home delivery that has reached delivery or later and
        // has either a courier or a tracking number; its click listener is removed, leaving the
        // icon as the only way into distribution info.
        if (orderKind == 2
                && ("配送中".equals(status) || "配送完成".equals(status) || "交易成功".equals(status) || "交易关闭".equals(status))
                && (logisticsNo != null || sendMan != null)) {
            mOrderIcon.setVisibility(View.VISIBLE);
            mStatusPackage.setVisibility(View.VISIBLE);
            mStatusPackage.setText(status == null ? "" : status);
            mStatusPackage.setOnClickListener(null);
        }
        /**
         * 来自退货单按钮隐藏
         */
       if(!"returnManager".equals(returnManager)){
           /**
            * 经营模式为1，订单状态为待处理才显示
            */
           if (RetailApplication.getEntityModel() == 1) {
               if("待处理".equals(status)){
                   mDeliveryView.setVisibility(View.VISIBLE);
               }
               /**
                * 配送方式为上门提货，到门店按钮显示
                */
               if (orderKind == 4&&"配送中".equals(status)) {
                   customerGettedOrderBtn.setVisibility(View.VISIBLE);
               }
           } else if (orderType==1) {
               /**
                * 连锁总店
                */
               if ("待分配".equals(status)&&RetailApplication.getOrganizationVo()!=null&&RetailApplication.getOrganizationVo()
                       .getParentId().equals("0")) {
                   mDeliveryView.setVisibility(View.VISIBLE);
               }
           } else{
               /**
                * 连锁门店上门
                */
               if (orderKind == 4&&"配送中".equals(status)) {
                   customerGettedOrderBtn.setVisibility(View.VISIBLE);
               }
               /**
                * 门店待处理订单按钮显示，拆单标识为否，拒绝配送按钮显示
                */
               if("待处理".equals(status)){
                   mDeliveryView.setVisibility(View.VISIBLE);
                   mRefuseDelivery.setVisibility(View.GONE);
                   // The refuse button is hidden first and shown again only for orders that are
                   // not split, so a split order can be confirmed but not refused.
                   if(isDivide==0){
                       mRefuseDelivery.setVisibility(View.VISIBLE);
                   }
               }
           }
           /**
            * 连锁总店
            * 配送方式为配送到家且待处理时，才显示重新拆单按钮
            */
           if(RetailApplication.getEntityModel() == 2 && orderType==1 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals(
                           "0")
                   && orderKind == 2 && "待处理".equals(status)){
               mDeliveryOk.setVisibility(View.VISIBLE);
           }
           /**
            * 登录者信息
            */
           UserInfo userInfo = RetailApplication.getMUserInfo();
           // buffer_4 is the same object as buffer_2, so buffer_2 also ends up as "name(staffId)".
           // The sender is matched against either "name(staffId)" or the bare name.
           StringBuffer buffer_2 = new StringBuffer();
           StringBuffer buffer_3 = new StringBuffer();
           StringBuffer buffer_4 = buffer_2
                   .append(userInfo.getName() != null ? userInfo.getName() : "");
           buffer_3.append(userInfo.getName() != null ? userInfo.getName() : "");
           buffer_4.append("(").append(userInfo.getStaffId() != null ? userInfo.getStaffId() : "").append(")");
           /**
            * 配送人为当前登录者且配送中时，显示配送完成按钮
            */
           if ((RetailApplication.getEntityModel() == 1)
                   || (RetailApplication.getEntityModel() == 2 && orderType==2)) {
               if (((buffer_4.toString().equals(sendMan)) || (buffer_3.toString().equals(sendMan))) && ("配送中".equals(status))) {
                   distributionEndBtn.setVisibility(View.VISIBLE);
               }
           }
       }
    }
    
    /**
     * 配送方式
     * @param orderKind
     * @return
     */
    private String getPayType(byte orderKind) {
        String payType = "";
        String[] orderType = {"", "收银下单", "配送到家", "退货单", "上门自提", "火超市自提"};
        switch (orderKind) {
        case 1:
            payType = orderType[1];
            break;
        case 2:
            payType = orderType[2];
            break;
        case 3:
            payType = orderType[3];
            break;
        case 4:
            payType = orderType[4];
            break;
        case 5:
            // Kind 5 also renames the address heading as a side effect, so this method must run
            // after findView.
            mAddressTitle.setText("提货人信息");
            payType = orderType[5];
            break;
        }
        return payType;
    }
    
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);
        // Results from the refuse screen (101) or re-divide screen (102) with RESULT_OK close this
        // page with RESULT_CANCELED.
        if((requestCode == 101 ||requestCode == 102)
                && resultCode == RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        } else if ((requestCode == 1001
                && resultCode == 101)
                || resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }else if(resultCode == 101&&requestCode == 101){
            setResult(RESULT_OK);
            finish();
        }
    }
    
    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_DETAIL_URL);
        parameter.setParam("shopId", orderShopId);
        parameter.setParam("orderType", orderType);
        parameter.setParam("orderId", orderId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, OrderServiceDetailBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    
                    @Override
                    public void onSuccess(Object data) {
                        // The layout becomes visible even when the response has no detail, so the
                        // page can show empty labels.
                        order_detail_layout.setVisibility(View.VISIBLE);
                        OrderServiceDetailBo orderServiceDetailBo = (OrderServiceDetailBo) data;
                        orderDetailVo = orderServiceDetailBo.getOrderDetailVo();
                        // Without order info initDatas would throw, and the action buttons stay
                        // hidden.
                        if (orderDetailVo == null) {
                            return;
                        }
                        if (orderDetailVo.getOrderInfo() == null) {
                            return;
                        }
                        initDatas();
                    }
                    
                    @Override
                    public void onFail(Exception error) {
                        
                    }
                });
        asyncHttpPost.execute();
        
    }
    
    class OrderDetailAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return instanceVos.size();
        }
        
        @Override
        public InstanceVo getItem(int position) {
            return instanceVos.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.order_detail_goods_adapter, null);
                
                holder.mGoodsName = (TextView) convertView.findViewById(R.id.goods_name);
                holder.mGoodsCode = (TextView) convertView.findViewById(R.id.goods_code);
                holder.mGoodsSku = (TextView) convertView.findViewById(R.id.goods_sku);
                holder.mDiscount = (TextView) convertView.findViewById(R.id.discount_text);
                holder.discountPriceImg = (TextView) convertView.findViewById(R.id.discount_price_img);
                holder.discountPrice = (TextView) convertView.findViewById(R.id.discount_price_text);
                holder.mSalesPrice = (TextView) convertView.findViewById(R.id.sales_price);
                holder.mGoodsCount = (TextView) convertView.findViewById(R.id.goods_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            InstanceVo instanceVo = instanceVos.get(position);
            if (instanceVo != null) {
                holder.mGoodsName.setText(
                        instanceVo.getOriginalGoodsName() == null ? "" : instanceVo.getOriginalGoodsName());
                ShopOrderVo shopOrderVo = instanceVo.getInstanceExpansion();
                if (shopOrderVo != null) {
                    // The inner code takes priority over the bar code. Without an expansion, code
                    // and SKU keep whatever a recycled row showed.
                    holder.mGoodsCode.setText(shopOrderVo.getInnerCode() != null ? shopOrderVo.getInnerCode()
                            : shopOrderVo.getBarCode() != null ? shopOrderVo.getBarCode() : "");
                    if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind()==101) {
                        holder.mGoodsSku.setVisibility(View.VISIBLE);
                        holder.mGoodsSku.setText(shopOrderVo.getSku());
                    } else {
                        holder.mGoodsSku.setVisibility(View.GONE);
                        holder.mGoodsSku.setText("");
                    }
                    
                }
                
                holder.mSalesPrice.setText(instanceVo.getPrice() == null ? getString(R.string.rmb) + "0.00"
                        : getString(R.string.rmb) + formatPrice.format(instanceVo.getPrice()));
                // Strike-through is set on the shared Paint; the non-discount branch clears it
                // with flags 0, so recycled rows do not keep the line.
                holder.mSalesPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                
                // A ratio of exactly 100 counts as no discount even when a discount type is set.
                if (instanceVo.getDiscountType() != null && instanceVo.getRatio() != null&&instanceVo.getRatio().compareTo(new BigDecimal(100))!=0) {
                    holder.mDiscount.setVisibility(View.VISIBLE);
                    holder.mDiscount.setText(instanceVo.getRatio() != null ? instanceVo.getRatio() + "%" : "");
                    holder.discountPriceImg.setVisibility(View.VISIBLE);
                    
                    // Unboxing getDiscountType is safe because it was null-checked above. Codes 6
                    // to 9 reuse the 1 and 2 labels, and unknown codes hide the badge.
                    switch (instanceVo.getDiscountType()) {
                    case 1:
                        holder.discountPriceImg.setText("会");
                        break;
                    case 2:
                        holder.discountPriceImg.setText("折");
                        break;
                    case 3:
                        holder.discountPriceImg.setText("赠");
                        break;
                    case 4:
                        holder.discountPriceImg.setText("换");
                        break;
                    case 5:
                        holder.discountPriceImg.setText("特");
                        break;
                    case 6:
                        holder.discountPriceImg.setText("会");
                        break;
                    case 7:
                        holder.discountPriceImg.setText("折");
                        break;
                    case 8:
                        holder.discountPriceImg.setText("会");
                        break;
                    case 9:
                        holder.discountPriceImg.setText("折");
                        break;
                    default:
                        holder.discountPriceImg.setVisibility(View.GONE);
                        break;
                    }
                    
                    holder.discountPrice.setVisibility(View.VISIBLE);
                    holder.discountPrice
                            .setText(instanceVo.getSalesPrice() == null ? getString(R.string.rmb) + "0.00"
                                    : getString(R.string.rmb) + formatPrice.format(instanceVo.getSalesPrice()));
                    
                } else {
                    holder.mDiscount.setVisibility(View.GONE);
                    holder.discountPriceImg.setVisibility(View.GONE);
                    holder.discountPrice.setVisibility(View.GONE);
                    holder.mSalesPrice.getPaint().setFlags(0);
                    
                }
                holder.mGoodsCount.setText(instanceVo.getAccountNum() == null ? "x0"
                        : "x" + numDecimalFormat.format(instanceVo.getAccountNum()));
                
            }
            return convertView;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null)
            asyncHttpPost.cancel();
        if (asyncHttpPost2 != null)
            asyncHttpPost2.cancel();
    }
    
    @Override
    public void onClick(View v) {
        // Click handlers read orderDetailVo, which is set only after the detail request succeeds;
        // the buttons are visible only after that happens.
        if (v == mRefuseDelivery) {
            Intent intent = new Intent(this, OrderRefuseReasonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderType", orderType);
            bundle.putSerializable("orderInfoVo", orderDetailVo.getOrderInfo());
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        } else if (v == mConfirmDelivery) {
            /**
             * 配送到家填写配送信息，上门自提直接确认
             */
            if (RetailApplication.getEntityModel() ==1||
                    (RetailApplication.getEntityModel() == 2 && orderType !=1) ) {
                if (orderKind == 2) {
                    Intent intent = new Intent(this, DistributionInformationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderType", orderType);
                    bundle.putSerializable("orderInfoVo", orderDetailVo.getOrderInfo());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);
                } else if (orderKind == 4) {
                    getUpdateOrderSendde(orderType);
                }
                /**
                 * 待分配上门提货
                 */
            } else if ("待分配".equals(status) && RetailApplication.getOrganizationVo() != null
                       && RetailApplication.getOrganizationVo().getParentId().equals("0") && orderKind == 4) {
                getUpdateOrderSendde(orderType);
                
                /**
                 * 其余情况跳转后台下单
                 */
            } else {
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                intent.putExtra("allFlag", true);
                intent.putExtra("editFlag", true);
                intent.putExtra("orderId", orderDetailVo.getOrderInfo().getId());
                intent.putExtra("instanceVos", (Serializable) orderDetailVo.getInstances());
                startActivityForResult(intent, 1001);
            }
        } else if (v == mDeliveryOk) {
            OrderInfoVo orderInfoVo = orderDetailVo.getOrderInfo();
            /**
             * 连锁总店专用，转向重新下单页面
             */
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("allFlag", true);
            intent.putExtra("editFlag", true);
            intent.putExtra("reDivideFlag", true);
            intent.putExtra("orderId", orderInfoVo.getId());
            intent.putExtra("instanceVos", (Serializable) orderDetailVo.getInstances());
            intent.putExtra("divideId", orderInfoVo.getDivideId());
            intent.putExtra("dealShopId", orderInfoVo.getDealShopId());
            startActivityForResult(intent, 102);
            
        } else if (v == mOrderIcon) {
            Intent intent = new Intent(this, DistributionInformationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderType", orderType);
            bundle.putSerializable("orderInfoVo", orderDetailVo.getOrderInfo());
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
            
        } else if ((v == distributionEndBtn) || (v == customerGettedOrderBtn)) {
            /**
             * 更改订单状态
             */
            orderStatusUpdate();
        }else if(v==help){
            /** 打开帮助页面 */
            Intent myIntent = new Intent(OrderDetailsActivity.this,HelpViewActivity.class);
            myIntent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.order_select_detail));
            myIntent.putExtra("helpModule", getString(R.string.wechat_manager));
            startActivity(myIntent);
        }
    }
    
    /**
     * 待分配 上门提货更改订单
     */
    private void getUpdateOrderSendde(Integer orderType) {
        RequestParameter parameter = new RequestParameter(true);
        OrderInfoVo orderInfoVo = orderDetailVo.getOrderInfo();
        parameter.setUrl(Constants.SELL_ORDER_OPERATE);
        parameter.setParam("shopId", orderInfoVo.getShopId());
        parameter.setParam("code", orderInfoVo.getCode());
        parameter.setParam("orderId", orderId);
        parameter.setParam("operateType", "confirm");
        // lastVer carries the order version as it was loaded; the request uses it to detect a
        // changed order.
        parameter.setParam("lastVer", orderInfoVo.getLastVer());
        parameter.setParam("expansion", orderInfoVo.getExpansion());
        parameter.setParam("employeeId", orderInfoVo.getEmployeeId());
        // Pick-up confirmation carries no freight, so the fee is sent as "0".
        parameter.setParam("outFee", "0");
        String shopId= null;
        // The entity model 2 path needs a shop; otherwise the organization id is used and must be
        // non-null.
        if(RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2&&RetailApplication.getShopVo()!=null)){
            shopId = RetailApplication.getShopVo().getShopId();
        }else{
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is created once per activity and reused, so a repeated submit sends the same
        // token; it is an MD5 of the shop id and the current millis.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(
                shopId + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, OrderServiceHandleBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the page closes with RESULT_OK; failures are silent and the
                        // page stays open.
                        setResult(RESULT_OK);
                        finish();
                    }
                    
                    @Override
                    public void onFail(Exception error) {
                        
                    }
                });
        asyncHttpPost2.execute();
    }
    
    /**
     * 订单状态修改
     */
    private void orderStatusUpdate() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_STATUSUPDATE);
        OrderInfoVo orderInfoVo = orderDetailVo.getOrderInfo();
        parameter.setParam("lastVer", orderInfoVo.getLastVer());
        parameter.setParam("orderId", orderInfoVo.getId());
        parameter.setParam("orderType", orderType);

        String shopId= null;
        if(RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2&&RetailApplication.getShopVo()!=null)){
            shopId = RetailApplication.getShopVo().getShopId();
        }else{
            shopId = RetailApplication.getOrganizationVo().getId();
        }

        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(
                shopId + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, OrderServiceHandleBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    
                    @Override
                    public void onSuccess(Object data) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    
                    @Override
                    public void onFail(Exception error) {
                        
                    }
                });
        asyncHttpPost2.execute();
    }
    
    /**
     * 根据订单获取订单状态
     *
     * @param orderStatus
     * @return
     */
    private String getStatus(byte orderStatus) {
        // Codes outside 11 to 24 yield an empty string, which matches none of the status checks,
        // so no action button appears.
        String orderState = "";
        switch (orderStatus) {
        case 11:
            orderState = "待付款";
            break;
        case 12:
            orderState = "付款中";
            break;
        case 13:
            orderState = "待分配";
            break;
        case 14:
            orderState = "分配完成";
            break;
        case 15:
            orderState = "待处理";
            break;
        case 16:
            orderState = "拒绝配送";
            break;
        case 17:
            orderState = "配货中";
            break;
        case 18:
            orderState = "已合并";
            break;
        case 19:
            orderState = "打单";
            break;
        case 20:
            orderState = "配送中";
            break;
        case 21:
            orderState = "交易成功";
            break;
        case 22:
            orderState = "交易取消";
            break;
        case 23:
            orderState = "交易关闭";
            break;
        case 24:
            orderState = "配送完成";
            break;
        }
        return orderState;
    }
    
    @Override
    public void onItemListClick(ItemEditList itemControl) {
        
    }
    
    private class ViewHolder {
        
        TextView mGoodsName, mGoodsCode, mGoodsSku, mDiscount, discountPriceImg, discountPrice, mSalesPrice,
                 mGoodsCount;
    }
    
}
