/*
 * Shows a pull-to-refresh list of sell-return (refund) records loaded page by page from a remote
 * list endpoint, with a search box for either a return order number or a member phone, and a
 * right-side filter panel with status chips and a return date. onCreate binds views, builds the
 * filter panel, attaches listeners and sends the first request. Each request is built by
 * refundManagementList from shared state: status, the lastDateTime cursor, the spinner text, the
 * search input and date_text. isPullDown decides whether the next successful response replaces
 * mDatalist or appends to it. Detail, batch and export screens all use REQUEST_CODE, and returning
 * from any of them reloads from the first page.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.RefundListAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class RefundManagementActivity extends TitleActivity implements View.OnClickListener{

    /**
     * Any result carrying this code reloads the list from the first page in onActivityResult,
     * whatever the result code is.
     */
    private static final int REQUEST_CODE = 1001;
    private LinearLayout range_layout;
    
    private ImageButton batch;
    private ImageButton export;
 	/**
 	 * The default 5 matches the 待退款 chip at dicVos index 1, which is the chip highlighted at start
 	 * through location.
 	 */
 	private Integer status=5;
    private List<RetailSellReturnVo> mDatalist = new ArrayList<RetailSellReturnVo>();
    
    /**
     * Paging cursor sent with every request. 1 asks for the first page, and each successful
     * response replaces it with the cursor the server returns for the next page.
     */
    private Long lastDateTime = 1L;
    // 判断是否下拉刷新
    private boolean isPullDown = true;
    private AsyncHttpPost asyncHttpPost;
    private RefundListAdapter mAdapter;
    private PullToRefreshListView refund_audit_listview;
    private InfoSelectorDialog mInfoSelectorDialog;
    private TextView refund_search_tv;
    private EditText refund_search_input;
    private ImageView refund_search_clear_arrow;
    private TextView mSpinner;
    private ImageView mRefund_money_arrow;
    private ImageView help;
    private View rightView;
    private ArrayList< DicVo > dicVos = new ArrayList<DicVo>();
    private SelectDateDialog mDateDialog;
    /**
     * Index into dicVos and stateViews of the chip highlighted by default and after a reset. Value
     * 1 is 待退款, which matches the default status of 5.
     */
    private int location=1;
    private TextView date_text; 
    /**
     * Holds each clickable status chip in dicVos order, so an index here points to the same option
     * as in dicVos.
     */
    private List<TextView> stateViews = new ArrayList<TextView>(); 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_management_layout);
        setTitleText(getString(R.string.refund_manage_by_hand));
        showBackbtn();
        findview();
        rightFilterView();
        addListener();
        // Must run after rightFilterView, because the request reads date_text, which getRightView
        // assigns.
        refundManagementList();
    }

    public void findview() { 
        mSpinner =(TextView) findViewById(R.id.spinner);
        refund_search_tv = (TextView)findViewById(R.id.refund_search_tv);
        mRefund_money_arrow = (ImageView)findViewById(R.id.refund_money_arrow);
        refund_search_clear_arrow = (ImageView)findViewById(R.id.refund_search_clear_arrow);
        refund_search_input = (EditText)findViewById(R.id.refund_search_input);
        refund_search_input.setHint("请输入退货单号");

        refund_audit_listview = (PullToRefreshListView) findViewById(R.id.refund_audit_listview);
        // The footer is added as non-selectable, and its divider is turned off so it sits flush
        // under the last record.
        refund_audit_listview.getRefreshableView().setFooterDividersEnabled(false);
        // Only pull-down is enabled until a non-empty page arrives. onSuccess then switches to
        // BOTH so that pull-up can load more.
        refund_audit_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refund_audit_listview.getRefreshableView().addFooterView(
            LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        
        // The adapter holds the same mDatalist instance, so clearing or appending to it followed
        // by notifyDataSetChanged is enough to redraw.
        mAdapter = new RefundListAdapter(this, mDatalist,R.layout.refund_manager_item_list, null, 0, null);
        refund_audit_listview.setAdapter(mAdapter);
        batch = (ImageButton) findViewById(R.id.batch);
        batch.setOnClickListener(this);
        export=(ImageButton) findViewById(R.id.export);
        export.setOnClickListener(this);
        
        help=(ImageView) findViewById(R.id.help);
        help.setOnClickListener(this);
        
        // Help is shown only when the industry kind is 102 and the entity model is 1. In every
        // other case it is removed from the layout.
        if(RetailApplication.getIndustryKind()!=null
                &&RetailApplication.getIndustryKind().intValue()==102
                &&RetailApplication.getEntityModel().intValue()==1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        } 
        // Runs last because the dialog reads mSpinner's current text as its preselected value, and
        // mSpinner has to be found first.
        initDialog();
    } 
    private void rightFilterView() {
        rightView=getRightView();
        // widgetRightFilterView comes from TitleActivity. When it is null the panel is never
        // shown, but the view is still inflated, so date_text is still available for requests.
        if(widgetRightFilterView!=null){
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 得到右侧筛选view
     * @return
     */
    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.weidian_right_view, null);
        
        range_layout = (LinearLayout)view.findViewById(R.id.range_layout);

        TextView datenameView = (TextView)view.findViewById(R.id.date_text_title);
        datenameView.setText(getString(R.string.returns_date));
        date_text = (TextView)view.findViewById(R.id.date_text); 
        date_text.setOnClickListener(this);
        initItem();
        return view;
    }
    
    private void initItem() {
        // The option values are the status codes sent to the server: 0 for all, 5 for pending
        // refund and 2 for refund succeeded.
        DicVo d=new DicVo("全部", 0);
        dicVos.add(d);
        d=new DicVo("待退款",5);
        dicVos.add(d);
        d=new DicVo("退款成功",2);
        dicVos.add(d);
        for(int i=0;i<dicVos.size();i++){
            
            // Lays the options out two per row, with the even index on the left and the next one
            // on the right. With three options, row one holds 全部 and 待退款, and row two holds 退款成功
            // and a hidden right cell.
            if (i % 2 == 0) {
                View viewItem = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView left_text=(TextView)viewItem.findViewById(R.id.left_text);
                left_text.setText(dicVos.get(i).getName());
                // Only the chip whose index equals location starts out red. With location 1 that
                // is the right cell of the first row.
                if(i==location){
                    left_text.setTextColor(getResources().getColor(
                        com.cyterel.lib.R.color.standard_red));
                    left_text.setBackgroundResource(R.drawable.text_red_border);
                }
                left_text.setTag(dicVos.get(i).getVal());
                left_text.setOnClickListener(this);
                stateViews.add(left_text);
                
                TextView right_text=(TextView)viewItem.findViewById(R.id.right_text);
                if((i+1)==location){
                    right_text.setTextColor(getResources().getColor(
                        com.cyterel.lib.R.color.standard_red));
                    right_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // With an odd number of options, the last row's right cell is hidden and is not
                // added to stateViews. The method returns after that, which keeps stateViews
                // indices matching dicVos.
                if((i+1)>=dicVos.size()){
                    right_text.setVisibility(View.INVISIBLE);
                    range_layout.addView(viewItem);
                    return;
                }
                right_text.setText(dicVos.get(i+1).getName());
                right_text.setTag(dicVos.get(i+1).getVal());
                right_text.setOnClickListener(this);
                range_layout.addView(viewItem);
                stateViews.add(right_text);
            }
        }
    }


    private void initDialog() {
        // The first entry is the text that the search and request code compare against to choose
        // order-number search. Anything else is treated as phone search.
        String[] spinnerData = new String[] { "单号", "手机号" };
        mInfoSelectorDialog = new InfoSelectorDialog(this, spinnerData, "查询条件", "", mSpinner.getText().toString());
        mInfoSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String info, String id) {
                mSpinner.setText(info);
                // Confirming only changes the label and the hint. No request is sent until search
                // is tapped.
                if ("单号".equals(info)) {
                    refund_search_input.setHint("请输入退货单号");
                } else if ("手机号".equals(info)) {
                	refund_search_input.setHint("请输入会员手机号");
                }
            }
        });
    }
 
    public void addListener() {
        SearchCommon.SearchCommonEdit(refund_search_input, refund_search_clear_arrow);
        refund_audit_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(RefundManagementActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts from the first page, and isPullDown makes onSuccess clear the
                // old rows before adding new ones.
                lastDateTime = 1L;
                isPullDown = true;
                refundManagementList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(RefundManagementActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps the cursor from the last response and leaves isPullDown false, so
                // the next page is appended.
                refundManagementList();
            }
        });

        refund_audit_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RefundManagementActivity.this, RefundManagerDetail.class);
                // The position is reduced by one so that list position 1 maps to mDatalist index
                // 0.
                intent.putExtra("Titlename", mDatalist.get(position - 1).getCustomerName());
                RetailSellReturnVo retailSellRefundVo = mDatalist.get(position - 1);
                // The selected record is handed to the detail screen through the application-wide
                // objMap under this key, not through the Intent.
                RetailApplication.objMap.put("retailSellRefundVo", retailSellRefundVo);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mSpinner.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mInfoSelectorDialog.show();
            }
        });
        mRefund_money_arrow.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mInfoSelectorDialog.show();
            }
        });
        refund_search_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                lastDateTime= 1L;
                isPullDown = true;
                // Order-number searches always run. A phone search runs only when the input passes
                // CheckUtils.isMobile. Otherwise an error dialog is shown and the list is emptied
                // without sending a request.
                if(mSpinner.getText().toString().trim().equals("单号")){
                	refundManagementList();
                }else if(CheckUtils.isMobile(refund_search_input.getText().toString().trim())) {
                	refundManagementList();
                }else {
                	ErrDialog edialog =new ErrDialog(RefundManagementActivity.this, getString(R.string.return_check_phone));
    	        	edialog.show();
    	        	mDatalist.clear();
    	            mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    
    /**
     * Besides resetting paging, this clears the search keyword, so the reload filters only by
     * status and date.
     */
    public void refresh(){
        lastDateTime = 1L;
        isPullDown = true;
        refund_search_input.setText("");
        refundManagementList();
    }

    private void refundManagementList() {
        RequestParameter parameter = new RequestParameter(true);
        // searchType is "2" for order-number search and "1" for phone search. The export case in
        // onClick sends the same mapping.
        if(mSpinner.getText().toString().trim().equals("单号")){
            parameter.setParam("searchType", "2");
        }else {
            parameter.setParam("searchType", "1");
        }
        parameter.setParam("keywords", refund_search_input.getText().toString().trim());
        parameter.setParam("status", status);
        // When date_text still shows the please-select placeholder, an empty returnTime is sent,
        // meaning no date filter.
        parameter.setParam("returnTime", getString(R.string.please_select).equals(date_text.getText().toString())?"":date_text.getText().toString());
        parameter.setParam("lastDateTime", lastDateTime);
        parameter.setUrl(Constants.REFUND_MANAGEMENT_LIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, RetailSellReturnVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                final RetailSellReturnVoResult responseResult = (RetailSellReturnVoResult)result;
                // The flag is cleared once it is used, so later pull-up responses append. Only a
                // reset path sets it again.
                if (isPullDown) {
                    mDatalist.clear();
                    isPullDown = false;
                }
                if(responseResult.getSellReturn()!=null){
                    mDatalist.addAll(responseResult.getSellReturn());
                }
                
                refund_audit_listview.onRefreshComplete();
                // The server's cursor replaces the local one even on an empty page. The next
                // pull-up continues from that value.
                lastDateTime= responseResult.getLastDateTime();
                mAdapter.notifyDataSetChanged();
                // A non-empty page enables pull-up for loading more. An empty page switches back
                // to pull-down only, which stops further paging. For example, 20 rows gives BOTH,
                // and a later empty pull-up gives PULL_FROM_START.
                if( responseResult.getSellReturn()!=null && responseResult.getSellReturn().size() > 0){
                    refund_audit_listview.setMode(PullToRefreshBase.Mode.BOTH);
                }else {
                    refund_audit_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
            @Override
            public void onFail(Exception e) {
                // On failure the refresh indicator stops, but the list, the cursor and isPullDown
                // stay as they were.
                refund_audit_listview.onRefreshComplete();
                Toast.makeText(RefundManagementActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }
    
    // 仅用作解析
    private class RetailSellReturnVoResult extends BaseRemoteBo{
        private List<RetailSellReturnVo> sellReturnList;
        private Long lastDateTime;

        public List<RetailSellReturnVo> getSellReturn() {
            return sellReturnList;
        }

        public void setSellReturn(List<RetailSellReturnVo> sellReturnList) {
            this.sellReturnList = sellReturnList;
        }

        public Long getLastDateTime() {
            return lastDateTime;
        }

        public void setLastDateTime(Long lastDateTime) {
            this.lastDateTime = lastDateTime;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any screen started with REQUEST_CODE resets paging to the first page
        // before any reload.
        if (requestCode == REQUEST_CODE) {
           lastDateTime = 1L;
            isPullDown = true;
            // In phone mode the reload is skipped unless the input is a valid mobile number or
            // exactly 4 characters long. For example, "13" is skipped and "1234" reloads.
            if(mSpinner.getText().toString().trim().equals("手机号") && !CheckUtils.isMobile(refund_search_input.getText().toString())
                    && refund_search_input.getText().toString().length()!=4){
                return;
            }
            refundManagementList();
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.batch:
                intent = new Intent(this, RefundsListActivity.class);
                intent.putExtra("status", status);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // Reset restores status 5 and the placeholder date and highlights the default chip. It
            // does not reload the list.
            case R.id.rest:
                status = 5;
                removeStyle(null);
                date_text.setText(getString(R.string.please_select));
                break;
            // A chosen date must pass the three-month check before refresh runs. The placeholder
            // skips the check.
            case R.id.sure:
                String date = date_text.getText().toString().trim();
                if (!date.equals(getString(R.string.please_select))) {
                    if (!CheckUtils.checkNmonthDate(date, -3)) {
                        new ErrDialog(RefundManagementActivity.this,
                                getString(R.string.three_month_limit),0).show();
                        return;
                    }
                }
                refresh();
                
                break;
            case R.id.export:
                // Export receives the same filters as the list request, with the same searchType
                // mapping and the same empty returnTime for the placeholder.
                intent = new Intent(this, RefundExportActivity.class);
                if(mSpinner.getText().toString().trim().equals("单号")){
                	intent.putExtra("searchType", "2");
                }else {
                	intent.putExtra("searchType", "1");
                }
                intent.putExtra("keywords", refund_search_input.getText().toString().trim());
                intent.putExtra("status", status);
                intent.putExtra("returnTime" , getString(R.string.please_select).equals(date_text.getText().toString())?"":date_text.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.date_text:
                pushDate();
                break;
            case R.id.help:
            	 intent = new Intent(this, HelpViewActivity.class);
                 intent.putExtra("helpTitle", getString(R.string.refund_manage));
                 intent.putExtra("helpModule", getString(R.string.wechat_manager));
                 startActivity(intent);
                break;
            case R.id.left_text:
            case R.id.right_text:
                TextView textView= (TextView)v;
                // Each clickable chip carries its status code as its tag. If there is no tag,
                // status falls back to 1. The selection is only sent when sure is tapped.
                if(textView.getTag()!=null){
                    status =Integer.valueOf(textView.getTag().toString());
                }else{
                    status=1;
                }
                removeStyle(textView);
            break;
            default:
                break;
        }
        
    }
    private void removeStyle(TextView textView) {
        // Every chip is first turned grey so that exactly one stays red afterwards.
        for(int i=0;i<stateViews.size();i++){
            TextView tx=stateViews.get(i);
            tx.setTextColor(getResources().getColor(
                R.color.gray_medium));
            tx.setBackgroundResource(R.drawable.text_gray_border);
        }
        // With a null argument, the chip at location is highlighted, which is the default 待退款
        // chip.
        if(textView==null){
            textView=stateViews.get(location);
        }
        textView.setTextColor(getResources().getColor(
            com.cyterel.lib.R.color.standard_red));
        textView.setBackgroundResource(R.drawable.text_red_border);
        
    }
    
private void pushDate() {
        
        
        // The dialog is created once and reused. It is opened on the current date_text value,
        // which may be the placeholder.
        if (null == mDateDialog) {
            mDateDialog = new SelectDateDialog(this, true);
        }
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.returns_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        mDateDialog.updateDays(date_text.getText().toString());
        // The listeners are set again on every open, replacing the earlier ones. Clear puts back
        // the placeholder and does not reload.
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                date_text.setText(getString(R.string.please_select));
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                String date = mDateDialog.getCurrentData();
                // A date that fails CheckUtils.checkNmonthDate with -3 shows the three-month error
                // and leaves date_text unchanged. The dialog has already been dismissed at that
                // point.
                if (!CheckUtils.checkNmonthDate(date, -3)) {
                    new ErrDialog(RefundManagementActivity.this,
                            getString(R.string.three_month_limit),0).show();
                    return;
                }
                date_text.setText(date);
                
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                
            }
        });
        
    }
    
    
}
