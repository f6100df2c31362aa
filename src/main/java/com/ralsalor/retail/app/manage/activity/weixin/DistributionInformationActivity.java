/*
 * Lets staff set or view how a sales order is delivered. An order whose status is 15, the default
 * when the order carries none, opens an edit form: onCreate loads the dictionary lists and the
 * shop's delivery settings, and the settings callback fills the form. Any other status opens a
 * read-only page that reads the logistics fields from the order's expansion data and, when a
 * tracking number exists, fetches and draws the tracking steps. The title-bar right button runs
 * saveOrderParameter, which checks the form and builds a JSON expansion string, then posts a
 * confirm operation and finishes with result 101. onDestroy cancels the four HTTP requests.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.data.TracesVo;
import com.ralsalor.retail.app.fire.data.TracesVos;
import com.ralsalor.retail.app.fire.result.TracesVosResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.usermanager.EmployeeInfoActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ExpressVo;
import com.ralsalor.retail.app.manage.data.OrderInfoExpansionVo;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.UserOrderOptVo;
import com.ralsalor.retail.app.manage.data.bo.DistributionStrategyBo;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributionInformationActivity extends TitleActivity
        implements IItemListListener {

    private ItemEditList    mDistributionStrategy;

    /**
     * Staff-member picker, shown only for owner delivery; clicking it opens the employee list for
     * request code 101.
     */
    private ItemEditList    mDistributionMember;

    private ItemEditList    mDistributionExpressCompany;

    /**
     * Selection dialog kept between clicks and rebuilt only when a different selector (tracked by
     * oldTag) opens it.
     */
    private CommonSelectTypeDialog mSelectTypeDialog;

    /**
     * Option names for the dialog, kept index-aligned with itemList so a chosen position maps to
     * its dictionary value; both lists are created in viewEditData.
     */
    private ArrayList<String> list;

    private ArrayList<Integer> itemList;

    /**
     * Selector tag (1 or 3) that built the current mSelectTypeDialog; -1 means none yet.
     */
    private Integer oldTag = -1;

    private LinearLayout    mDistributionExpressLayout;

    private ItemEditText    mDistributionExpress;

    private ItemEditText    mDistributionExpressNumber;

    private ItemEditText    mDistributionMoney;

    private List<DicVo> distributionTypeList = new ArrayList<DicVo>();

    private List<DicVo> logisticsCompanyList = new ArrayList<DicVo>();

    private View            logisticsItemView;

    /**
     * Tracking number read from the order expansion on the read-only page; it stays empty on the
     * edit page, and saveOrderParameter uses this to pick its branch.
     */
    private String expressCode = "";

    /**
     * Delivery type name shown on the read-only page; saveOrderParameter overwrites it with the
     * chosen strategy, and saveSellOrderInfo compares it to decide whether to attach userOrderOpt.
     */
    private String express = "";

    private String sendMan = "";

    private String shop_freight;

    /**
     * Freight value written into the expansion as shop_freight; stays "0.00" unless a valid amount
     * is typed.
     */
    private String outFee = "0.00";

    /**
     * User id returned by the employee picker; owner delivery cannot be saved while it is empty.
     */
    private String employeeId = "";

    private String status = "15";

    /**
     * Both orderType and sendType start at 1; sendType becomes 1 for owner delivery or 2 for
     * third-party when saving.
     */
    private Integer orderType, sendType = orderType = 1;

    private OrderInfoVo     orderInfoVo  = new OrderInfoVo();

    private ExpressVo       expressVo = new ExpressVo();

    private UserOrderOptVo  userOrderOptVo = new UserOrderOptVo();

    /**
     * Hand-built JSON text sent as the expansion parameter; built fresh by saveOrderParameter on
     * each save.
     */
    private StringBuffer    expansion;

    private LayoutInflater  inflater;

    private ScrollView      scrollView;

    private LinearLayout    distributionInfoLayout;

    private ItemTextView    distributionShopTv;

    private ItemTextView distributionTypeTv;

    private ItemTextView    distributionTypeExpressTv;

    private ItemTextView    distributionExpressNumberTv;

    private LinearLayout    image_layout;

    /**
     * Point orders read the order-level expansion and may add consume_points to the saved
     * expansion.
     */
    private boolean isPointOrder;

    private ImageView help;

    private AsyncHttpPost getSelectDicListAsyncHttpPost;

    private AsyncHttpPost getStrategyAsyncHttpPost;

    private AsyncHttpPost    saveOrderInfoAsyncHttpPost;

    private AsyncHttpPost getLogisticsInfoAsyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Extras are optional; without them orderInfoVo stays the empty default and orderType
        // stays 1.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            orderInfoVo = (OrderInfoVo) bun.getSerializable("orderInfoVo");
            orderType = bun.getInt("orderType");
            // orderType is copied through its decimal text into a byte, so it must lie between
            // -128 and 127.
            userOrderOptVo.setOrderType(Byte.valueOf(orderType + ""));
            isPointOrder = bun.getBoolean("isPointOrder", false);
        }
        if (orderInfoVo.getOrderId() != null){
            userOrderOptVo.setOrderId(orderInfoVo.getOrderId());
        }
        if (orderInfoVo.getCode() != null){
            userOrderOptVo.setCode(orderInfoVo.getCode());
        }
        if (orderInfoVo.getStatus() != null) {
            status = orderInfoVo.getStatus().toString();
        }

        // Status 15 (or no status) selects the editable layout; the two requests started here fill
        // the dictionary lists and then the form itself.
        if (status.equals("15")) {
            setContentView(R.layout.activity_distribution_information_edit);
            setTitleRes(R.string.delivery_information_title);
            findEditViews();
            getSelectDicList();
            getMicroSHopStrategy();
        }
        else {
            setContentView(R.layout.activity_distribution_information);
            setTitleRes(R.string.delivery_information_title);
            showBackbtn();
            findViews();
            boolean logisState = false;

            OrderInfoExpansionVo orderInfoExpansion;
            // Point orders and single or chain shop accounts read the order's own expansion; other
            // accounts read the divided-order expansion.
            if (isPointOrder || AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
                // 处理仓库
                distributionShopTv.initLabel("处理仓库", "");
                orderInfoExpansion = orderInfoVo.getOrderInfoExpansion();
            }
            else {
                orderInfoExpansion = orderInfoVo.getOrderDivideExpansion();
            }
            if (orderInfoExpansion != null) {
                expressCode = orderInfoExpansion.getLogisticsNo();
                express = orderInfoExpansion.getLogisticsName();
                sendMan = orderInfoExpansion.getSendMan();
                shop_freight = orderInfoExpansion.getShopFreight();
                // With a tracking number the page is drawn from the logistics request callback;
                // without one it is drawn at once with no trace list.
                if (!StringUtils.isEmpty(expressCode)) {
                    getLogisticsMessage();
                    logisState = true;
                }
            }
            if (!logisState) {
                viewData(null);
            }
        }

        // The same save handler is bound in both layouts.
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveSellOrderInfo();
            }
        });
        help = (ImageView)findViewById(R.id.help);
        // The help icon appears only for the industry kind and entity model values checked here;
        // otherwise it is hidden.
        if((RetailApplication.getIndustryKind() !=null) && RetailApplication.getIndustryKind() == 102
                && ((RetailApplication.getEntityModel()) ==1)) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributionInformationActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.delivery_information_title));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    private void findViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        inflater = getLayoutInflater();
        distributionShopTv = (ItemTextView) findViewById(R.id.distribution_shop_tv);
        // The shop row starts hidden, and onCreate relabels it for warehouse-handled orders before
        // any data arrives.
        distributionShopTv.initLabel(getString(R.string.distribution_shop_name), "");
        distributionShopTv.setVisibility(View.GONE);

        distributionTypeTv = (ItemTextView) findViewById(R.id.distribution_type_tv);
        distributionTypeTv.initLabel(getString(R.string.distribution_type), "");

        distributionTypeExpressTv = (ItemTextView) findViewById(R.id.distribution_type_express_tv);
        distributionExpressNumberTv = (ItemTextView) findViewById(R.id.distribution_express_number_tv);
        distributionExpressNumberTv
                .initLabel(getString(R.string.delivery_information_express_orderNumber), "");

        mDistributionMoney = (ItemEditText) findViewById(R.id.distribution_money);
        // On the read-only page the freight field takes decimal input; viewData later disables it
        // and shows the stored freight.
        mDistributionMoney.initLabel(getString(R.string.delivery_information_express_cost), "店家实际发生的配送费", Boolean.TRUE, InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        mDistributionMoney.setIsChangeListener(getItemChangeListener());
        distributionInfoLayout = (LinearLayout) findViewById(R.id.distribution_info_linear);
        image_layout = (LinearLayout) findViewById(R.id.image_layout);
    }

    private void findEditViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        mDistributionStrategy = (ItemEditList) findViewById(R.id.distribution_type);
        mDistributionStrategy.setIsChangeListener(getItemChangeListener());

        mDistributionMember = (ItemEditList) findViewById(R.id.distribution_member);
        mDistributionMember.setIsChangeListener(getItemChangeListener());
        mDistributionMember.initLabel(getString(R.string.delivery_information_member), null,
                Boolean.TRUE, this);
        mDistributionMember.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);

        mDistributionExpressCompany = (ItemEditList) findViewById(R.id.distribution_express_company);
        mDistributionExpressCompany.setIsChangeListener(getItemChangeListener());
        mDistributionExpressCompany.initLabel(
                getString(R.string.delivery_information_express_company), null, Boolean.TRUE, this);

        mDistributionExpressLayout = (LinearLayout) findViewById(R.id.distribution_express_layout);
        mDistributionExpress = (ItemEditText) findViewById(R.id.distribution_type_express);
        mDistributionExpress.setIsChangeListener(getItemChangeListener());
        mDistributionExpress.initLabel(
                getString(R.string.delivery_information_express_companyname), null, Boolean.TRUE,
                InputType.TYPE_CLASS_TEXT);
        // Caps the free-text company name used when the third-party company is the "others"
        // choice.
        mDistributionExpress.setMaxLength(50);

        mDistributionExpressNumber = (ItemEditText) findViewById(R.id.distribution_express_number);
        mDistributionExpressNumber.setIsChangeListener(getItemChangeListener());
        mDistributionExpressNumber.initLabel(
                getString(R.string.delivery_information_express_orderNumber), null, Boolean.TRUE,
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mDistributionExpressNumber.getImg2().setVisibility(View.VISIBLE);
        // The scan icon opens the barcode capture screen; its result comes back under request code
        // 103 and fills this field.
        mDistributionExpressNumber.getImg2().setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent openCameraIntent = new Intent(DistributionInformationActivity.this,
                        MipcaActivityCapture.class);
                startActivityForResult(openCameraIntent, 103);
            }
        });
        mDistributionExpressNumber.setMaxLength(20);

        mDistributionExpressNumber.getLblVal().setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                String chars = getResources().getString(R.string.chars);
                return chars.toCharArray();
            }
        });

        mDistributionMoney = (ItemEditText) findViewById(R.id.distribution_money);
        mDistributionMoney.setIsChangeListener(getItemChangeListener());
        // The edit-page freight field is optional and restricted to the characters in
        // R.string.send_fee_chars through the key listener below.
        mDistributionMoney.initLabel(getString(R.string.delivery_information_express_cost), "店家实际发生的配送费", Boolean.FALSE, InputType.TYPE_CLASS_TEXT);
        mDistributionMoney.getLblVal().setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                String chars = getResources().getString(R.string.send_fee_chars);
                return chars.toCharArray();
            }
        });
        mDistributionMoney.getLblVal().addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            private int editStart;

            private int editEnd;


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text before the edit so afterTextChanged can measure its length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mDistributionMoney.getLblVal().getSelectionStart();
                editEnd = mDistributionMoney.getLblVal().getSelectionEnd();
                // A leading minus sign allows one extra character: the limit is 10 with a minus
                // and 9 without. When exceeded, the character just before the cursor is removed
                // and the text is reset with the cursor restored, e.g. typing a tenth digit into
                // 123456789 deletes it again.
                if (temp.toString().contains("-")) {
                    if (temp.length() > 10) {
                        s.delete(editStart - 1, editEnd);
                        int tempSelection = editStart;
                        mDistributionMoney.getLblVal().setText(s);
                        mDistributionMoney.getLblVal().setSelection(tempSelection);

                    }
                } else {
                    if (temp.length() > 9) {
                        s.delete(editStart - 1, editEnd);
                        int tempSelection = editStart;
                        mDistributionMoney.getLblVal().setText(s);
                        mDistributionMoney.getLblVal().setSelection(tempSelection);

                    }
                }
            }
        });
    }

    /**
     * Called from the strategy request callback, so it runs only after the shop's settings reply;
     * the owner lookup below uses whatever distributionTypeList holds at that moment from the
     * parallel dictionary request.
     */
    private void viewEditData() {
        scrollView.setVisibility(View.VISIBLE);
        list = new ArrayList<String>();
        itemList = new ArrayList<Integer>();
        mDistributionStrategy.initLabel(getString(R.string.distribution_type), null, Boolean.TRUE,
                this);
        if (expressVo.getSendTypeName() != null) {
            String sendTypeStr = expressVo.getSendTypeName();
            mDistributionStrategy.initData(sendTypeStr, sendTypeStr );
            // Only the third-party strategy shows the company and number rows; the company code,
            // when present, is stored as the selector's item type so saving can tell a company was
            // chosen.
            if (sendTypeStr.equals(getString(R.string.distribution_type_thirdparty))) {
                setViewVisible(mDistributionStrategy);

                if (expressVo.getLogisticsCompanyName() != null) {
                    String companyStr = expressVo.getLogisticsCompanyName();
                    mDistributionExpressCompany.initData(companyStr, companyStr);

                    // Both the setItemType call and the equals call are skipped when the company
                    // code is null.
                    if(expressVo.getLogisticsCompany()!=null)
                        mDistributionExpressCompany.setItemType(expressVo.getLogisticsCompany());
                    // The "others" company reveals the free-text company name field.
                    if (expressVo.getLogisticsCompany() != null && expressVo.getLogisticsCompany().equals(
                            getString(R.string.distribution_type_others)))
                        mDistributionExpress.setVisibility(View.VISIBLE);

                } else {
                    // No saved company leaves the selector showing the input prompt with a null
                    // item type, which saveOrderParameter rejects for third-party delivery.
                    mDistributionExpressCompany.initData(getString(R.string.INPUT),
                            getString(R.string.INPUT));
                    mDistributionExpressCompany.setItemType(null);
                }
            }
            if (expressVo.getSendType() != null) {
                mDistributionStrategy.setItemType(Integer.parseInt(expressVo.getSendType() + ""));
            }
        }
        else {
            mDistributionStrategy.initData(getString(R.string.distribution_type_owner),
                    getString(R.string.distribution_type_owner));
            for (int i = 0; i < distributionTypeList.size(); i++) {
                if (distributionTypeList.get(i).getName()
                        .equals(getString(R.string.distribution_type_owner)))
                    mDistributionStrategy.setItemType(distributionTypeList.get(i).getVal());
            }
            mDistributionMember.initData(getString(R.string.INPUT),
                    getString(R.string.INPUT));
        }
        // Switches the title bar into save mode so the right button, bound in onCreate, becomes
        // available.
        change2saveMode();
    }

    private void viewData(TracesVos tracesVos) {
        // Only when both the tracking number and the delivery man are null does the page show the
        // no-logistics message instead of the details.
        if (expressCode == null && sendMan == null) {
            ((TextView) findViewById(R.id.no_logictis_tv)).setVisibility(View.VISIBLE);

        }
        else {
            scrollView.setVisibility(View.VISIBLE);

            if (RetailApplication.getEntityModel() == 2 && orderType == 1 && !isPointOrder) {
                distributionShopTv.initData(orderInfoVo.getDealShopName() + "", "");
            }
            if (express != null) {
                // Owner delivery with a known delivery man shows the man's name; every other case
                // is shown as third-party with the company and tracking number.
                if (express.equals("店家配送") && sendMan != null) {
                    distributionTypeTv.initData("店家配送", "店家配送");
                    distributionTypeExpressTv.initLabel("配送员", "");
                    distributionTypeExpressTv.initData(sendMan, sendMan);
                }
                else {

                    distributionTypeTv.initData("第三方物流配送", "第三方物流配送");

                    distributionTypeExpressTv.initData(express, express);
                    distributionTypeExpressTv
                            .initLabel(getString(R.string.delivery_information_express_company),
                                    "");

                    distributionExpressNumberTv.initData(expressCode, expressCode);
                    distributionExpressNumberTv.setVisibility(View.VISIBLE);

                }
                mDistributionMoney.getEditText().setEnabled(false);
                mDistributionMoney.getLblHit().setVisibility(View.GONE);
                mDistributionMoney.getEditText().setTextColor(
                        getResources().getColor(R.color.hit_color));
                mDistributionMoney.setVisibility(View.VISIBLE);
                // Stored freight is shown with two decimals: "5" becomes 5.00 and any value equal
                // to zero, such as "0.000", shows 0.00; without stored freight the order's outFee
                // is formatted the same way. shop_freight must be a plain decimal string for the
                // BigDecimal parse.
                DecimalFormat df = new DecimalFormat("#0.00");
                if (!StringUtils.isEmpty(shop_freight)) {
                    if (BigDecimal.ZERO.compareTo(new BigDecimal(shop_freight)) != 0){
                        mDistributionMoney.initData(df.format(new BigDecimal(shop_freight)));
                    }else {
                        mDistributionMoney.initData("0.00");
                    }
                }else {
                    mDistributionMoney.initData(orderInfoVo.getOutFee()!=null?df.format(orderInfoVo.getOutFee()):"0.00");
                }
            }

            if (expressCode != null) {
                image_layout.setVisibility(View.VISIBLE);
            }

            TextView view = (TextView) findViewById(R.id.no_logictis_info);
            if (expressCode != null) {
                view.setVisibility(View.VISIBLE);
            }
            // Without a trace list the no-logistics-info text stays visible whenever a tracking
            // number exists; a non-null list hides it and adds one row per trace.
            if (tracesVos != null) {
                List<TracesVo> listTraces = tracesVos.getTraces();
                if (listTraces != null) {
                    view.setVisibility(View.GONE);
                    for (int i = 0; i < listTraces.size(); i++) {
                        logisticsItemView = inflater.inflate(R.layout.return_logistics_listview_item,
                                null);
                        TextView timeDate = (TextView) logisticsItemView.findViewById(R.id.time_data);
                        TextView timeTime = (TextView) logisticsItemView.findViewById(R.id.time_time);
                        TextView timeDispatch = (TextView) logisticsItemView
                                .findViewById(R.id.logistics_detail_txt);
                        ImageView logisticsLine = (ImageView) logisticsItemView
                                .findViewById(R.id.logistics_line);
                        // scanDate must hold a date and a time separated by a space, with the time
                        // at least five characters long; the first five characters show hours and
                        // minutes.
                        String[] scanDate = listTraces.get(i).getScanDate().split(" ");
                        timeDate.setText(scanDate[0]);
                        timeTime.setText(scanDate[1].substring(0, 5));
                        // The description gets the dispatcher appended, in brackets with the phone
                        // as name/phone when a phone is present, or after a comma when only the
                        // name is known.
                        if (listTraces.get(i).getDispOrRecMan() != null
                                && !listTraces.get(i).getDispOrRecMan().equals("")) {
                            if (listTraces.get(i).getDispOrRecManPhone() != null
                                    && !listTraces.get(i).getDispOrRecManPhone().equals("")) {
                                timeDispatch.setText(listTraces.get(i).getDesc() + ",["
                                        + listTraces.get(i).getDispOrRecMan() + "/"
                                        + listTraces.get(i).getDispOrRecManPhone() + "]");
                            } else {
                                timeDispatch.setText(listTraces.get(i).getDesc() + ","
                                        + listTraces.get(i).getDispOrRecMan());
                            }
                        } else {
                            timeDispatch.setText(listTraces.get(i).getDesc());
                        }

                        // The last row gets the end-point drawable and other rows the connecting
                        // line; the first row's text is green and later rows gray, so the first
                        // trace in the list is highlighted.
                        if (listTraces.size() == i + 1) {
                            logisticsLine.setBackgroundResource(R.drawable.small_green_point);
                        } else {
                            logisticsLine
                                    .setBackgroundResource(R.drawable.small_green_point_length);
                        }
                        if (i == 0) {
                            timeDispatch.setTextColor(Color.parseColor("#00aa22"));
                        } else {
                            timeDispatch.setTextColor(Color.parseColor("#666666"));
                        }
                        distributionInfoLayout.addView(logisticsItemView);
                    }
                }
            }

        }

    }

    /**
     * 获取配送方式和物流公司列表
     */
    private void getSelectDicList() {
        RequestParameter requestParameter = new RequestParameter(Boolean.TRUE);
        requestParameter.setUrl(Constants.MICRO_SHOP_SELECT_DICLIST);
        getSelectDicListAsyncHttpPost = new AsyncHttpPost(this, requestParameter,
                DistributionStrategyBo.class, Boolean.FALSE, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        DistributionStrategyBo selectBo = (DistributionStrategyBo) result;
                        // Replaces each list only when the reply carries it, so a missing list
                        // keeps the previous or empty list used by the dialogs.
                        if (selectBo != null) {
                            if (selectBo.getDistributionTypeList() != null) {
                                distributionTypeList = selectBo.getDistributionTypeList();
                            }
                            if (selectBo.getLogisticsCompanyList() != null) {
                                logisticsCompanyList = selectBo
                                        .getLogisticsCompanyList();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        getSelectDicListAsyncHttpPost.execute();
    }

    /**
     * get物流信息
     */
    private void getLogisticsMessage() {
        RequestParameter requestParameter = new RequestParameter(Boolean.TRUE);
        requestParameter.setUrl(Constants.SELLRETURN_LOGISTICS);
        // The tracking number and company name are sent together; a successful reply redraws the
        // page through viewData with the trace list.
        requestParameter.setParam("billCode", expressCode);
        requestParameter.setParam("logisticsName", express);

        getLogisticsInfoAsyncHttpPost = new AsyncHttpPost(this, requestParameter,
                TracesVosResult.class, Boolean.FALSE, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        TracesVosResult tracesVosResult = (TracesVosResult) result;

                        if (tracesVosResult != null) {
                            TracesVos tracesVos = tracesVosResult
                                    .getTracesVos();
                            viewData(tracesVos);
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        getLogisticsInfoAsyncHttpPost.execute();
    }

    /**
     * 获取店铺的配送设置
     */
    private void getMicroSHopStrategy() {
        RequestParameter requestParameter = new RequestParameter(Boolean.TRUE);
        String shopId;
        requestParameter.setUrl(Constants.MICRO_SHOP_SELECT_EXPRESS);
        // The shop id comes from the current shop, else the organization, else the parent
        // organization id; with none of them no request is sent and the form is not filled.
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
            requestParameter.setParam("shopId", shopId);
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
            requestParameter.setParam("shopId", shopId);
        } else if(RetailApplication.getMFatherOrgId() != null){
            shopId = RetailApplication.getMFatherOrgId();
            requestParameter.setParam("shopId", shopId);
        } else {
            return;
        }

        getStrategyAsyncHttpPost = new AsyncHttpPost(this, requestParameter,
                DistributionStrategyBo.class, Boolean.FALSE, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        DistributionStrategyBo strategyBo = (DistributionStrategyBo) result;
                        if (strategyBo != null) {
                            // A reply without express settings keeps the empty ExpressVo, so
                            // viewEditData falls back to owner delivery.
                            if (strategyBo.getExpress() != null) {
                                expressVo = strategyBo.getExpress();
                            }
                            viewEditData();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        getStrategyAsyncHttpPost.execute();
    }

    private boolean saveOrderParameter() {
        // With a tracking number, as on the read-only page, only the freight is validated and
        // copied to outFee; no expansion is built here.
        if (!StringUtils.isEmpty(expressCode)) {
            if (!checkMust(mDistributionMoney.getStrVal())) {
                return false;
            }
            outFee=mDistributionMoney.getCurrVal();
        }
        else {
            String sendTypeStr;
            String sendManName;
            sendTypeStr = mDistributionStrategy.getCurrVal();
            express = sendTypeStr;

            // Owner delivery needs a picked employee; the expansion then records the delivery type
            // name and the member label, e.g. {"logistics_name":"<type>","send_man":"<name>(<id>)"
            // before freight is appended.
            if (sendTypeStr.equals(getString(R.string.distribution_type_owner))) {
                sendType = 1;
                if (employeeId == "") {
                    new ErrDialog(this,getString(R.string.INPUT)
                            + getString(R.string.delivery_information_member)+getString(R.string.distribution_manage_mark),0).show();
                    return false;
                }
                sendManName = mDistributionMember.getCurrVal();

                if (sendTypeStr != null && sendManName != null) {
                    expansion = new StringBuffer();
                    expansion.append("{");
                    if (isPointOrder && orderInfoVo.getOrderInfoExpansion() != null) {
                        expansion.append("\"consume_points\":\"").append(orderInfoVo.getOrderInfoExpansion().getConsumePoints()).append("\",");
                    }
                    expansion.append("\"logistics_name\":").append("\"").append(sendTypeStr)
                            .append("\"").append(",").append("\"send_man\":\"").append(sendManName)
                            .append("\"");
                }
            }
            else if (mDistributionStrategy.getCurrVal().equals(
                    getString(R.string.distribution_type_thirdparty))) {
                sendType = 2;

                // 判断第三方物流配送是否选择快递公司
                if (mDistributionExpressCompany.getItemType() == null) {
                    new ErrDialog(this,getString(R.string.INPUT)
                            + getString(R.string.delivery_information_express_company)+getString(R.string.distribution_manage_mark),0).show();
                    return false;
                }
                // 判断是否选择其他
                if (mDistributionExpressCompany.getCurrVal().equals(getString(R.string.distribution_type_others))) {
                    if (CommonUtils.isEmpty(mDistributionExpress.getCurrVal())) {
                        new ErrDialog(this, "请输入快递公司名称!", 0).show();
                        return false;
                    }
                    sendTypeStr = mDistributionExpress.getCurrVal();
                } else {
                    sendTypeStr = mDistributionExpressCompany.getCurrVal();
                }

                //判断第三方物流单号是否为空
                if (mDistributionExpressNumber.getCurrVal() == null) {
                    new ErrDialog(this, getString(R.string.distribution_manage_input)
                            + getString(R.string.delivery_information_express_orderNumber)+getString(R.string.distribution_manage_mark),
                            0).show();
                    mDistributionExpressNumber.requestFocus();
                    return false;
                }
                sendManName = mDistributionExpressNumber.getCurrVal();

                expansion = new StringBuffer();
                expansion.append("{");
                if (isPointOrder && orderInfoVo.getOrderInfoExpansion() != null) {
                    expansion.append("\"consume_points\":\"").append(orderInfoVo.getOrderInfoExpansion().getConsumePoints()).append("\",");
                }
                expansion.append("\"logistics_name\":").append("\"").append(sendTypeStr)
                        .append("\"").append(",").append("\"logistics_no\":\"").append(sendManName)
                        .append("\"");

            }
            else {
                // Any strategy other than owner or third-party stops the save without a message.
                return false;
            }

            // Freight is optional: an empty field keeps outFee as it was, while a typed value must
            // pass checkMust. The closing shop_freight entry ends the JSON object, e.g.
            // ...,"shop_freight":"12.50"}.
            if(mDistributionMoney.getEditText().getText() != null && !CommonUtils.isEmpty(mDistributionMoney.getEditText().getText().toString())){
                if(!checkMust(mDistributionMoney.getStrVal()))
                    return false;
                outFee=mDistributionMoney.getCurrVal();
            }
            expansion.append(",").append("\"shop_freight\":\"").append(outFee).append("\"}");
        }
        return true;
    }

    /**
     * save订单信息
     */
    private void saveSellOrderInfo() {
        if (!saveOrderParameter()) {
            return;
        }

        RequestParameter requestParameter = new RequestParameter(Boolean.TRUE);
        requestParameter.setUrl(Constants.SELL_ORDER_OPERATE);
        requestParameter.setParam("orderId", orderInfoVo.getId());
        requestParameter.setParam("operateType", "confirm");
        requestParameter.setParam("code", orderInfoVo.getCode());
        // The expansion carries the typed freight as shop_freight, while the outFee parameter
        // comes from the shop's configured send cost.
        requestParameter.setParam("expansion", expansion);
        requestParameter.setParam("sendType", sendType);
        requestParameter.setParam("employeeId", employeeId);
        requestParameter.setParam("lastVer", orderInfoVo.getLastVer());
        requestParameter.setParam("outFee", expressVo.getSendCost());
        requestParameter.setParam("shopId", orderInfoVo.getShopId());
        // Only owner delivery attaches the operator record filled by the employee picker,
        // converted from Gson output to a JSONObject; a conversion failure sends null instead.
        if (express.equals(getString(R.string.distribution_type_owner))) {
            try {
                requestParameter.setParam("userOrderOpt", new JSONObject(new Gson().toJson(userOrderOptVo)));
            } catch (JSONException e) {
                requestParameter.setParam("userOrderOpt", null);
            }
        }

        saveOrderInfoAsyncHttpPost = new AsyncHttpPost(this, requestParameter, MicroShopSaveBo.class,
                Boolean.TRUE, new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        // Result code 101 tells the calling screen the delivery was confirmed.
                        DistributionInformationActivity.this.setResult(101);
                        DistributionInformationActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        saveOrderInfoAsyncHttpPost.execute();

    }

    /** 选择项点击的回调方法
     * @param itemEditList 被点击的选择项
     */
    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // The clicked selector's tag chooses the action: 1 opens the strategy dialog, 2 the
        // employee picker, 3 the company dialog; other tags do nothing.
        int itemType = Integer.parseInt(String.valueOf(itemEditList.getTag()));
        switch (itemType) {
        case 1:
            showDialog(mDistributionStrategy,getString(R.string.distribution_type),distributionTypeList, itemType);
            break;

        case 2:
            Intent intent = new Intent(this, EmployeeInfoActivity.class);
            short userType = 2;
            String shopId;
            // A current shop selects that shop with user type 1; otherwise the organization id is
            // sent with user type 2.
            if (RetailApplication.getEntityModel() == 1 ) {
                shopId = RetailApplication.getShopVo().getShopId();
                userType=(short) 1;
            }
            else if (RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() == null) {
                shopId =  RetailApplication.getOrganizationVo().getId();
            }
            else if (RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() != null) {
                shopId = RetailApplication.getShopVo().getShopId();
                userType=(short) 1;
            }
            else {
                shopId = RetailApplication.getOrganizationVo().getId();
            }
            intent.putExtra("selectShopId", shopId);
            intent.putExtra("selectType", userType);
            intent.putExtra("selectMode", true);
            startActivityForResult(intent, 101);
            break;

        case 3:
            showDialog(mDistributionExpressCompany,getString(R.string.distribution_company),logisticsCompanyList, itemType);
            break;

        default:
            break;
        }
    }

    /**
     * 校验配送费格式，允许带负号
     */
    private boolean checkMust(String amount) {
        // One leading minus is removed before the price check, so "-12.50" is checked as "12.50";
        // a failing value shows the error dialog and returns false.
        if (amount.startsWith("-")) {
            amount = amount.substring(1);
        }
        if (!CheckUtils.isPrice(amount)) {
            new ErrDialog(this, "配送费整数位不得超过6位或小数位不得超过2位，请重新输入!", 0)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 接收activity返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The employee picker's reply sets employeeId and the operator record and shows the member
        // as name(staffId); a missing name or staff id becomes empty, e.g. only staff id S01 gives
        // (S01).
        if (requestCode == 101 && resultCode == 101) {
            employeeId = data.getStringExtra("userId");
            String roleId = data.getStringExtra("roleId");
            String userName = data.getStringExtra("username");
            String staffId = data.getStringExtra("staffId");

            StringBuffer sb = new StringBuffer();
            if (userName == null) {
                userName = "";
            }
            if (staffId == null) {
                staffId = "";
            }
            sb.append(userName).append("(").append(staffId).append(")");
            userOrderOptVo.setUserId(employeeId);
            userOrderOptVo.setRoleId(roleId);
            mDistributionMember.changeData(sb.toString(), sb.toString());
        }

        // A scanned code fills the tracking number field; a null code leaves the field unchanged.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            String deviceCode = data.getStringExtra("deviceCode");
            if(deviceCode!=null) {
                mDistributionExpressNumber.initData(deviceCode);
            }
        }

    }

    /**
     * 下拉框
     */
    private void showDialog(final ItemEditList dialog, String title, List<DicVo> tList, final Integer selType) {
        // The option lists are rebuilt only for a new dialog or a different selector, so reopening
        // the same selector reuses its lists; tList values are copied in order so the dialog
        // position indexes itemList.
        if(mSelectTypeDialog==null || selType != oldTag) {
            list.clear();
            itemList.clear();
            // 初始化选项列表
            for (int i = 0; i < tList.size(); i++) {
                list.add(tList.get(i).getName());
                itemList.add(tList.get(i).getVal());
            }

            mSelectTypeDialog = new CommonSelectTypeDialog(this, list);
            oldTag = selType;
        }
        mSelectTypeDialog.show();
        // Preselects the selector's current text before the confirm handler is rebound for this
        // selector.
        mSelectTypeDialog.updateType(dialog.getCurrVal());
        mSelectTypeDialog.getTitle().setText(title);
        mSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String type = mSelectTypeDialog.getCurrentData();
                dialog.changeData(type, type);
                // The chosen position maps to the dictionary value stored as the selector's item
                // type, which saveOrderParameter checks for third-party delivery.
                final Integer typeInt = itemList.get(mSelectTypeDialog.getCurrentPosition());
                dialog.setItemType(typeInt);
                mSelectTypeDialog.dismiss();
                setViewVisible(dialog);
            }

        });
        mSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectTypeDialog.dismiss();
            }
        });
    }

    /**
     * The company-name row is hidden first, then owner shows only the member row, third-party
     * shows the company and number rows, and the "others" company reshows the company-name row.
     */
    private void setViewVisible(ItemEditList dialog) {
        mDistributionExpressLayout.setVisibility(View.GONE);
        if(dialog.getCurrVal().equals(getString(R.string.distribution_type_owner))) {
            mDistributionExpressNumber.setVisibility(View.GONE);
            mDistributionExpressCompany.setVisibility(View.GONE);
            mDistributionMember.setVisibility(View.VISIBLE);
        } else if(dialog.getCurrVal().equals(getString(R.string.distribution_type_thirdparty))) {
            mDistributionExpressCompany.setVisibility(View.VISIBLE);
            mDistributionMember.setVisibility(View.GONE);
            mDistributionExpressNumber.setVisibility(View.VISIBLE);
        } else if(dialog.getCurrVal().equals(getString(R.string.distribution_type_others))) {
            mDistributionExpressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request is cancelled only if it was started, since the edit and read-only paths
        // start different ones.
        if (getSelectDicListAsyncHttpPost != null) {
            getSelectDicListAsyncHttpPost.cancel();
        }
        if (getStrategyAsyncHttpPost != null) {
            getStrategyAsyncHttpPost.cancel();
        }
        if (saveOrderInfoAsyncHttpPost != null) {
            saveOrderInfoAsyncHttpPost.cancel();
        }
        if (getLogisticsInfoAsyncHttpPost != null) {
            getLogisticsInfoAsyncHttpPost.cancel();
        }

    }

}
