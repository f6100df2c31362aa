/*
 * Shows a paged, pull-to-refresh list of sell-return orders that can be searched by order number
 * or member phone and filtered by return status and return date from a right-side panel. Widget
 * state (spinner label, search text, selected status tag, date text) is read by sellReturn each
 * time it builds a request. Each response either replaces or extends mDatalist, which the inner
 * Adapter renders. The lastDateTime cursor and the isPullDown flag are shared by every loader and
 * must be reset together to start again from the first page. Tapping a row opens the detail
 * screen, and returning from it reloads the list.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the help icon, the status options, the reset and confirm buttons and the
 * date field of the filter panel. Search and list events use their own anonymous listeners.
 */
public class ReturnManagementActivity extends TitleActivity implements View.OnClickListener{

    private TextView mSpinner;
    private TextView mReturn_search_txt;
    private ImageView mReturn_money_arrow;
    private ImageView mReturn_search_clear_arrow;
    private EditText mReturn_search_input;
    private PullToRefreshListView mReturn_audit_listview;
    private InfoSelectorDialog mInfoSelectorDialog;
    /**
     * Paging cursor sent as lastDateTime. 1L asks for the first page, and each successful response
     * may replace it with the server's next value.
     */
    private Long lastDateTime=1L;
    private Adapter mAdapter;
    private List<RetailSellReturnVoResult.SellReturnVo> mDatalist = new ArrayList<>();
    /**
     * When true, the next successful response clears mDatalist before appending, so the load acts
     * as a fresh first page instead of "load more".
     */
    private boolean isPullDown = true;
    private AsyncHttpPost asyncHttpPost;
    private View rightView;
    private TextView date_text;
    private LinearLayout range_layout;
    private SelectDateDialog mDateDialog;
    private ImageView help;
    /**
     * Labels in the same order as the dicVos entries built in initItem. Each label's position here
     * is not its status code.
     */
    private final String[] statusArray = {"全部", "待审核", "同意退货", "退货中", "待退款", "退款成功", "拒绝退货", "拒绝退款", "取消退货"};
    private ArrayList<DicVo> dicVos = new ArrayList<DicVo>();
    private List<TextView> stateViews = new ArrayList<>();
    /**
     * Status code sent with each request. It starts at 1, the code tied to the second label, which
     * matches the default highlight at index location.
     */
    private Integer status = 1;
    /**
     * Index into dicVos and stateViews of the option highlighted by default and after a reset. It
     * must stay aligned with the default value of status.
     */
    private int location = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_management_layout);
        setTitleText(getString(R.string.return_manage));
        showBackbtn();
        // Keep this order: sellReturn reads date_text, which only exists once rightFilterView has
        // inflated the panel, so the panel must be built before addListener wires up loading.
        findview();
        rightFilterView();
        addListener();
    }

    /**
     * 初始化组件
     */
    public void findview() {
        mSpinner = (TextView) findViewById(R.id.spinner);
        mReturn_search_txt = (TextView) findViewById(R.id.return_search_txt);
        mReturn_money_arrow = (ImageView) findViewById(R.id.return_money_arrow);
        mReturn_search_clear_arrow = (ImageView) findViewById(R.id.return_search_clear_arrow);
        mReturn_search_input = (EditText) findViewById(R.id.return_search_input);
        mReturn_audit_listview = (PullToRefreshListView) findViewById(R.id.return_audit_listview);
        // The footer is added as not selectable, so taps on it do not reach the item click
        // handler.
        mReturn_audit_listview.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer,null),null,false) ;
        mReturn_audit_listview.getRefreshableView().setFooterDividersEnabled(false);
        mAdapter = new Adapter(this, mDatalist, R.layout.return_manager_item_list);
        mReturn_audit_listview.setAdapter(mAdapter);
        String[] selectorItems = {"单号", "手机号"};
        // The dialog's preselected value comes from the spinner's current text. The spinner label
        // chosen here later decides which request field receives the search text.
        mInfoSelectorDialog = new InfoSelectorDialog(this, selectorItems, "查询条件", "", mSpinner.getText().toString());
        mInfoSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String selectorValue, String selectorId) {
                mSpinner.setText(selectorValue);
                if ("单号".equals(selectorValue)) {
                    mReturn_search_input.setHint("请输入退货单号");
                } else if ("手机号".equals(selectorValue)) {
                    mReturn_search_input.setHint("请输入会员手机号");
                }
            }
        });
        // Matches the default "单号" mode, because the confirm callback only changes the hint when
        // the user picks a value.
        mReturn_search_input.setHint("请输入退货单号");
        help = (ImageView) findViewById(R.id.help);
        help.setOnClickListener(this);
        // 仅在行业类型为102且门店模式为1时显示帮助按钮
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * 右侧筛选框
     */
    private void rightFilterView() {
        rightView = getRightView();
        // widgetRightFilterView comes from the superclass. When it is null the panel is still
        // built, so date_text exists, but it is never shown.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.weidian_right_view, null);
        range_layout = (LinearLayout) view.findViewById(R.id.range_layout);
        date_text = (TextView) view.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.date_text_title)).setText("退货日期");

        initItem();
        return view;
    }

    /**
     * 初始化退货状态筛选项
     */
    private void initItem() {

        // Display order and status codes differ. For example, index 2 "同意退货" carries 3 and index 5
        // "退款成功" carries 2. These codes match the ones the Adapter decodes, and 0 stands for the
        // "全部" option.
        DicVo dicVo = new DicVo(statusArray[0], 0);
        dicVos.add(dicVo);

        DicVo dicVo1 = new DicVo(statusArray[1], 1);
        dicVos.add(dicVo1);

        DicVo dicVo2 = new DicVo(statusArray[2], 3);
        dicVos.add(dicVo2);

        DicVo dicVo3 = new DicVo(statusArray[3], 4);
        dicVos.add(dicVo3);

        DicVo dicVo4 = new DicVo(statusArray[4], 5);
        dicVos.add(dicVo4);

        DicVo dicVo5 = new DicVo(statusArray[5], 2);
        dicVos.add(dicVo5);

        DicVo dicVo6 = new DicVo(statusArray[6], 6);
        dicVos.add(dicVo6);

        DicVo dicVo7 = new DicVo(statusArray[7], 7);
        dicVos.add(dicVo7);

        DicVo dicVo8 = new DicVo(statusArray[8], 8);
        dicVos.add(dicVo8);

        // 生成View，每行两个选项
        for (int i = 0; i < dicVos.size(); i ++) {
            if (i % 2 == 0) {
                View item_View = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView left_text = (TextView) item_View.findViewById(R.id.left_text);
                left_text.setText(dicVos.get(i).getName());
                // With location = 1 no left text matches. The check below on i + 1 highlights the
                // right text of the first row, which is "待审核".
                if (i == location) {
                    left_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    left_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag holds the status code that onClick later parses into status.
                left_text.setTag(dicVos.get(i).getVal());
                left_text.setOnClickListener(this);
                stateViews.add(left_text);
                TextView right_text = (TextView) item_View.findViewById(R.id.right_text);
                if (i + 1 == location) {
                    right_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    right_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // When the count is odd, the last row has only a left option. At i = 8, i + 1 = 9
                // reaches the size, so the right slot is hidden, never tagged and never added to
                // stateViews, and the method returns after adding the row.
                if ((i+1) >= dicVos.size()) {
                    right_text.setVisibility(View.INVISIBLE);
                    range_layout.addView(item_View);
                    return;
                } else {
                    right_text.setText(dicVos.get(i+1).getName());
                    right_text.setTag(dicVos.get(i+1).getVal());
                    right_text.setOnClickListener(this);
                    range_layout.addView(item_View);
                    stateViews.add(right_text);
                }
            }
        }

    }

    /**
     * 监听事件
     */
    public void addListener() {
        //清空输入框
        SearchCommon.SearchCommonEdit(mReturn_search_input, mReturn_search_clear_arrow);
        //加载数据
        mReturn_audit_listview.setRefreshing();
        mReturn_audit_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                String label = DateUtils.formatDateTime(ReturnManagementActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isPullDown = true;
                lastDateTime = 1L;
                sellReturn();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                String label = DateUtils.formatDateTime(ReturnManagementActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                sellReturn();
            }
        });
        //跳转监听事件
        mReturn_audit_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReturnManagementActivity.this, ReturnManagerDetail.class);
                // The clicked position is shifted down by one before indexing mDatalist. The same
                // shifted index is used for every extra.
                intent.putExtra("Titlename", mDatalist.get(position-1).getSellReturn().getCustomerName());
                intent.putExtra("shopId", mDatalist.get(position-1).getSellReturn().getShopId());
                intent.putExtra("returnCode", mDatalist.get(position-1).getSellReturn().getCode());
                intent.putExtra("returnId", mDatalist.get(position-1).getSellReturn().getId());
                intent.putExtra("single", 1);
                // Request code 1001. onActivityResult reloads the first page on any return,
                // whatever the request or result code.
                startActivityForResult(intent, 1001);
            }
        });
        mSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfoSelectorDialog.show();
            }
        });
        mReturn_money_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfoSelectorDialog.show();
            }
        });
        //搜索按钮监听事件
        mReturn_search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always restarts paging from the first page, whatever was loaded
                // before.
                lastDateTime = 1L;
                isPullDown = true;
                if (mSpinner.getText().toString().trim().equals("单号")) {
                    sellReturn();
                } else {
                    // In phone mode the text must pass CheckUtils.isMobile before any request is
                    // sent. On failure the list is emptied so stale results are not shown under
                    // the rejected query.
                    if (mReturn_search_input.getText() != null) {
                        boolean isPhone = CheckUtils.isMobile(mReturn_search_input.getText().toString().trim());
                        if (!isPhone) {
                            new ErrDialog(ReturnManagementActivity.this,getString(R.string.return_check_phone)).show();
                            mDatalist.clear();
                            mAdapter.notifyDataSetChanged();
                        }else {
                            sellReturn();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the search text before reloading, so a filter confirmed from the panel is applied
     * without the keyword or phone filter.
     */
    public void refresh() {
        mReturn_search_input.setText("");
        isPullDown = true;
        lastDateTime = 1L;
        sellReturn();
    }


    /**
     * 加载退货单数据
     */
    private void sellReturn() {
        // Every loader (pull-down, pull-up, search, refresh, returning from detail) goes through
        // here and builds the request from current widget state rather than from arguments.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SELLRETURN_LIST);
        // Exactly one of keywords and mobile carries the trimmed input, chosen by the spinner
        // label, and the other is sent empty.
        if (mSpinner.getText().toString().trim().equals("单号")) {
            requestParameter.setParam("keywords", mReturn_search_input.getText().toString().trim());
            requestParameter.setParam("mobile", "");
        } else {
            requestParameter.setParam("keywords", "");
            requestParameter.setParam("mobile", mReturn_search_input.getText().toString().trim());
        }
        requestParameter.setParam("status", status);
        // While the date field still shows the "please select" placeholder, an empty returnTime is
        // sent, meaning no date filter.
        String date =
                getString(R.string.please_select).equals(date_text.getText().toString()) ? "" : date_text.getText()
                .toString();
        requestParameter.setParam("returnTime", date);
        // Pull-up sends whatever cursor the previous response left here, while the first-page
        // loaders reset it to 1L beforehand.
        requestParameter.setParam("lastDateTime", lastDateTime);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, RetailSellReturnVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                RetailSellReturnVoResult retailSellReturnVoResult = (RetailSellReturnVoResult) t;
                // The flag is consumed on the first success after a reset, so later pull-up
                // responses append instead of clearing.
                if (isPullDown) {
                    mDatalist.clear();
                    isPullDown = false;
                }
                if (retailSellReturnVoResult.getSellReturnList() != null) {
                    mDatalist.addAll(retailSellReturnVoResult.getSellReturnList());
                }
                mReturn_audit_listview.onRefreshComplete();
                // If the response has no cursor, lastDateTime keeps its previous value, and the
                // next pull-up sends that same value again.
                if (retailSellReturnVoResult.getLastDateTime() != null) {
                    lastDateTime = retailSellReturnVoResult.getLastDateTime();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                mReturn_audit_listview.onRefreshComplete();
                Toast.makeText(ReturnManagementActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 刷新页面数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first, then reloads from the first page with the current filters and search
        // text, so changes made on the detail screen show up in the list.
        super.onActivityResult(requestCode, resultCode, data);
        isPullDown = true;
        lastDateTime = 1L;
        sellReturn();
    }

    /**
     * Binds one SellReturnVo per row, reading everything from its nested sellReturn object. Rows
     * whose sellReturn is null get no text set.
     */
    private class Adapter extends CommonAdapter<RetailSellReturnVoResult.SellReturnVo> {


        public Adapter(Context context, List<RetailSellReturnVoResult.SellReturnVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, RetailSellReturnVoResult.SellReturnVo item) {

            RetailSellReturnVo mRetailSellReturnVo = item.getSellReturn();

            if( mRetailSellReturnVo != null ) {
                // Concatenating with an empty string turns the customer name into a String for
                // setTextView.
                helper.setTextView(R.id.return_name, "" + mRetailSellReturnVo.getCustomerName(), "" );
                helper.setTextView(R.id.return_phone, mRetailSellReturnVo.getCustomerMobile(), "" );
                // A null createTime is replaced by 0 before it is formatted.
                helper.setTextView(R.id.return_time, DateUtil.timeToStrYMDHM_EN(mRetailSellReturnVo.getCreateTime() != null ? mRetailSellReturnVo.getCreateTime() : 0), "" );

                // replace removes every "RBW" occurrence, not just the leading one. For example,
                // "RBW0001" is shown as "0001". Codes without the prefix are shown unchanged.
                if (mRetailSellReturnVo.getGlobalCode() !=null && mRetailSellReturnVo.getGlobalCode().startsWith("RBW")) {
                    helper.setTextView(R.id.return_number, mRetailSellReturnVo.getGlobalCode().replace("RBW", ""), "");
                } else {
                    helper.setTextView(R.id.return_number, mRetailSellReturnVo.getGlobalCode(), "");
                }

                // Status byte to label and colour: 1, 4 and 5 are blue, 2 and 3 are green, and 6
                // to 9 are red. Code 9 has a label here but no option in the filter panel.
                if ( mRetailSellReturnVo.getStatus() == ( (byte) 1 )  )
                {
                    helper.setTextView( R.id.return_status, "待审核", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#0088cc" ) );
                }

                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 2 ) 	)
                {
                    helper.setTextView( R.id.return_status, "退款成功", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#00aa22" ) );
                }

                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 3 ) 	)
                {
                    helper.setTextView( R.id.return_status, "同意退货", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#00aa22" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 4 ) 	)
                {
                    helper.setTextView( R.id.return_status, "退货中", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#0088cc" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 5 ) 	)
                {
                    helper.setTextView( R.id.return_status, "待退款", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#0088cc" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 6 ) 	)
                {
                    helper.setTextView( R.id.return_status, "拒绝退货", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#cc0000" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 7 ) 	)
                {
                    helper.setTextView( R.id.return_status, "拒绝退款", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#cc0000" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 8 ) 	)
                {
                    helper.setTextView( R.id.return_status, "取消退货", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#cc0000" ) );
                }
                else if ( mRetailSellReturnVo.getStatus() == ( (byte) 9 ) 	)
                {
                    helper.setTextView( R.id.return_status, "退款失败", "" );
                    TextView textView = helper.getView( R.id.return_status );
                    textView.setTextColor( Color.parseColor( "#cc0000" ) );
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Help opens the shared help screen, passing this screen's title and the module name
            // as extras.
            case R.id.help:
                Intent intent = new Intent(this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.return_manage));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
                break;
            case R.id.left_text:
            case R.id.right_text:
                TextView textView = (TextView) v;
                if (null != textView.getTag()) {
                    // The tag is the Integer status code set in initItem. It is parsed through its
                    // string form, and a missing tag falls back to 1.
                    status = Integer.valueOf(textView.getTag().toString());
                }else {
                    status=1;
                }
                removeStyle(textView);
                break;
            // Reset restores status 1 and the default highlight and clears the date back to the
            // placeholder. It does not reload; the list changes only after the confirm button.
            case R.id.rest:
                status=1;
                removeStyle(null);
                date_text.setText(getString(R.string.please_select));
                break;
            case R.id.sure:
                String date = date_text.getText().toString().trim();
                // A real date is checked again here with the -3 month check before reloading. A
                // failure shows the three-month-limit dialog and leaves the list as it was.
                if (!date.equals(getString(R.string.please_select))&&!CheckUtils.checkNmonthDate(date, -3)) {
                    new ErrDialog(this, getString(R.string.three_month_limit), 0).show();
                    return;
                }
                refresh();
                break;
            case R.id.date_text:
                pushDate();
                break;
            default:
                break;
        }
    }

    /**
     * Turns every option gray, then marks one red. Passing null marks the option at index
     * location, which relies on stateViews following dicVos order.
     */
    private void removeStyle(TextView textView) {
        for (int i = 0; i < stateViews.size(); ++i) {
            TextView textView1 = stateViews.get(i);
            textView1.setTextColor(getResources().getColor(R.color.gray_medium));
            textView1.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (null == textView) {
            textView = stateViews.get(location);
        }
        textView.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        textView.setBackgroundResource(R.drawable.text_red_border);
    }

    private void pushDate() {
        // The dialog is created once and reused. Each call re-attaches the clear, confirm and
        // cancel listeners, replacing those set on earlier calls.
        if (mDateDialog == null) {
            mDateDialog = new SelectDateDialog(this, true);
        }
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.returns_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        // Preselects the dialog from the current field text, which may be the placeholder when no
        // date is chosen.
        mDateDialog.updateDays(date_text.getText().toString());
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateDialog.dismiss();
                date_text.setText(getString(R.string.please_select));
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so a date outside the -3 month range
                // shows an error but leaves the previous date_text value unchanged.
                mDateDialog.dismiss();
                String date = mDateDialog.getCurrentData();
                if (!CheckUtils.checkNmonthDate(date, -3)) {
                    new ErrDialog(ReturnManagementActivity.this, getString(R.string.three_month_limit), 0).show();
                    return;
                }
                date_text.setText(date);
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateDialog.dismiss();
            }
        });
    }
}
