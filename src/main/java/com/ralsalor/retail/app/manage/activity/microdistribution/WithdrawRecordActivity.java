/*
 * Lists the current shop's withdrawal review records in a pull-to-refresh list, filtered by review
 * status and one application day, and opens a detail screen for a tapped row. Every load goes
 * through doLoadingTask, which posts the fields of mSearchParams. It then either replaces or
 * appends to mCheckVoLIst, depending on isUpToDown, and WRAdapter reads that same list. onResume
 * rebuilds the parameters and reloads the first page, the filter panel's finish button rewrites
 * status and day before reloading, and pull-up sends the lastTime cursor returned by the previous
 * response. mDateDalog is created in getBodyLayoutId, and the day filter's click handler relies on
 * it being non-null.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.CompanionWithdrawResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WithdrawRecordActivity extends BaseTitleActivity {

    /**
     * Sent as proposerId. initData takes it from the first non-null of shop, organization or
     * parent organization id, and leaves it null when none is set.
     */
    private String  shopId;
    /**
     * False means the next successful response replaces the rows, true means it is appended. It is
     * set just before each call to doLoadingTask.
     */
    private Boolean isUpToDown = false;
    private PullToRefreshListView mListView;
    private LinearLayout mHeadLayout;
    private TextView      mHead_reset;
    private TextView      mHead_finish;
    private SelectDateDialog mDateDalog;
    private TextView mHead_type2,mHead_type3,mHead_typeText2,mHead_typeText3;
    private InfoSelectorDialog infoChooseDialog;
    private LinearLayout mContainerLayout;
    /**
     * Only the most recent request is kept here, so onStop cancels that one and not any earlier
     * request still running.
     */
    private ExAsyncHttpPost mGetTask;
    /**
     * Rows behind WRAdapter, shared with the request callback and the item click handler.
     */
    private List<WithdrawCheckVo> mCheckVoLIst = new ArrayList<>();
    /**
     * Filter and cursor values for the next request, replaced by a fresh object in each onResume.
     */
    private SearchParams mSearchParams;
    private WRAdapter mAdapter;
    
    @Override
    protected void onResume() {
        super.onResume();
         // A new SearchParams drops any status, date and cursor applied earlier, so each return to
         // this screen loads the first unfiltered page. The panel labels keep their last text
         // until finish is pressed again.
         setDefaultParams();
         isUpToDown = false;
         doLoadingTask();
    }
    
    @Override
    public int getBodyLayoutId() {
        // Building the dialog here, behind a null check, creates it once and readies it before the
        // day filter's click handler calls show on it.
        initDateDialog();
        return R.layout.activity_distribution_withdrawrecord;   
    }

    @Override
    public void getIntentData() {
        initData();
    }

    @Override
    public void findview() {
        mListView = (PullToRefreshListView)findViewById(R.id.list);
        mHead_type2 = (TextView)findViewById(R.id.head_type2);
        mHead_type3 = (TextView)findViewById(R.id.head_type3);
        mHead_typeText2 = (TextView)findViewById(R.id.head_type_text2);
        mHead_typeText3 = (TextView)findViewById(R.id.head_type_text3);
        mHeadLayout= (LinearLayout)findViewById(R.id.head_layout);
        mHead_reset = (TextView) findViewById(R.id.head_reSet);
        mHead_finish =(TextView) findViewById(R.id.head_finish);
        mContainerLayout= (LinearLayout)findViewById(R.id.with_draw_container_layout);
        mHead_typeText2.setText("审核状态");
        mHead_typeText3.setText("申请日期");
        // The filter panel starts hidden. The title's right button shows it, and finish or a touch
        // outside its content hides it.
        mHeadLayout.setVisibility(View.GONE);
        mAdapter = new WRAdapter();
        mListView.setAdapter(mAdapter);
        
    }

    @Override
    public void initData() {
        setTitleText("提现记录");
        setTitleRight("筛选", R.drawable.selector_png);
        // Order of preference: shop id, then organization id, then parent organization id.
        if( RetailApplication.getShopVo() !=null ){
            shopId = RetailApplication.getShopVo().getShopId();
        } else if(RetailApplication.getOrganizationVo() !=null ){
            shopId = RetailApplication.getOrganizationVo().getId();
        }  else if(RetailApplication.getMFatherOrgId() !=null ){
            shopId = RetailApplication.getMFatherOrgId();
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadLayout.setVisibility(View.VISIBLE);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(WithdrawRecordActivity.this,WithdrawDetailActivity.class);
                // The position is reduced by one, so row 0 of mCheckVoLIst is expected at list
                // position 1, behind one non-data row.
                intent.putExtra("withdrawCheckId",mCheckVoLIst.get(position-1).getWithdrawCheckId());
                startActivity(intent);
            }
        });
        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mHead_type2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] levels = {"全部", "未审核", "审核通过", "审核不通过", "取消"};
                infoChooseDialog = new InfoSelectorDialog(WithdrawRecordActivity.this, levels,
                        "审核状态", "", mHead_type2.getText().toString());
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(final String info, String key) {
                        // Only the label changes here. The status reaches mSearchParams when
                        // finish is pressed.
                        mHead_type2.setText(info);
                    }
                });
                infoChooseDialog.show();
            }
        });
        
     
        mHead_type3.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mDateDalog.show();
            }
        });
        mHead_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset only restores the labels. The request parameters change when finish is
                // pressed.
                mHead_type2.setText("全部");
                mHead_type3.setText("请选择");
            }
        });
        mHeadLayout.setOnTouchListener(new View.OnTouchListener() {

            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mContainerLayout.getLocationInWindow(location);
                        break;

                    // With no break, a move event falls through to the up case, so dragging
                    // outside the content also hides the panel.
                    case MotionEvent.ACTION_MOVE:
                        mContainerLayout.getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        // event.getY() is relative to the panel, while getTop and getBottom are
                        // relative to the container's parent. The two agree when the container
                        // sits directly in the panel.
                        int y = (int) event.getY();

                        // hide the filter panel when touching outside its content
                        if (y < mContainerLayout.getTop() || y > mContainerLayout.getBottom()) {
                            mHeadLayout.setVisibility(View.GONE);
                        }
                        break;

                    default:

                        break;
                }
                // Returning true consumes every touch on the panel, so events do not reach the
                // list behind it.
                return true;
            }

        });

        mHead_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拼装参数
                String type2 = mHead_type2.getText().toString().trim();
                // Status label to server code: 全部 sends null, 未审核 1, 审核不通过 2 and 审核通过 3. Any other
                // label, including 取消, sends 4. WRAdapter decodes the same codes.
                if ("全部".equals(type2)){
                    mSearchParams.result = null;
                } else if ("未审核".equals(type2)){
                    mSearchParams.result = (byte)1;
                } else if ("审核不通过".equals(type2)){
                    mSearchParams.result = (byte)2;
                } else if ("审核通过".equals(type2)){
                    mSearchParams.result = (byte)3;
                } else {
                    mSearchParams.result = (byte)4;
                }
                String typt3 = mHead_type3.getText().toString().trim();
                // The label reads 请选择 after reset and is empty after the dialog's clear button.
                // Both cases drop the day filter.
                if (!"请选择".equals(typt3) && !typt3.isEmpty()){
                    //得到年月日
                    String[] llt = typt3.split("-");
                    getTimestamp(Integer.parseInt(llt[0]),Integer.parseInt(llt[1]),Integer.parseInt(llt[2]));
                } else {
                    mSearchParams.startTime = null;
                    mSearchParams.lastTime = null;
                    mSearchParams.endTime = null;
                }
                mHeadLayout.setVisibility(View.GONE);
                isUpToDown = false;
                doLoadingTask();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WithdrawRecordActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isUpToDown = false;
                // Only the cursor is reset on pull-down, back to the end of the chosen day when a
                // date is set. The status and date filters from the panel stay in effect.
                mSearchParams.lastTime = mSearchParams.endTime;
                doLoadingTask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WithdrawRecordActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
               // The cursor is left as the last response set it, so the server continues after the
               // rows already shown.
               isUpToDown = true;
                doLoadingTask();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGetTask != null) {
            mGetTask.cancel();
        }
    }

    private void initDateDialog() {
        if (mDateDalog == null) {
            mDateDalog = new SelectDateDialog(this, true);
            // The dialog is shown before its title and buttons are fetched, and dismissed at the
            // end of this block, so it is not left visible after setup.
            mDateDalog.show();
            mDateDalog.getTitle().setText("审核日期");
            mDateDalog.getmClearDate().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty label, not 请选择; finish treats both as no date.
                    mHead_type3.setText("");
                    mDateDalog.dismiss();
                }
            });
            mDateDalog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String day = mDateDalog.getCurrentData();
                    // When CheckUtils.checkNmonthDate(day, -12) returns false, an error dialog
                    // appears. The date dialog stays open and the label stays unchanged.
                    if (!CheckUtils.checkNmonthDate(day, -12)) {
                        new ErrDialog(WithdrawRecordActivity.this,
                                getString(R.string.one_year_limit)).show();
                        return;
                    }

                    mHead_type3.setText(day);
                    mDateDalog.dismiss();
                }
            });
            mDateDalog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDalog.dismiss();
                }
            });
            mDateDalog.dismiss();
        }
    }
    





    /**
     * 默认参数
     */
    private void setDefaultParams() {
        // endTime is not assigned and stays null in the new object, so a pull-down after onResume
        // also sends a null lastTime.
        mSearchParams = new SearchParams();
        mSearchParams.shopId = shopId;
        mSearchParams.result = null;
        mSearchParams.lastTime = null;
        mSearchParams.startTime = null;
    }

    /**
     * 日期时间戳
     */
    private void getTimestamp(int year,int month,int day) {
        // Calendar months are zero based, so month 3 is set as 2. The start is 00:00:00 and the
        // end 23:59:59 of that day in the default time zone. Both are turned into whole seconds
        // and cast to int.
        Calendar calendar= Calendar.getInstance();
        calendar.set(year, month-1, day, 0, 0, 0);
        Long startTime = calendar.getTimeInMillis();
        mSearchParams.startTime = (int)(startTime/1000);
        calendar.set(year, month-1, day,23,59,59);
        Long endTime = calendar.getTimeInMillis();
        // The end of the day becomes both the first-page cursor and endTime, which pull-down
        // copies back into lastTime.
        mSearchParams.lastTime = (int)(endTime/1000);
        mSearchParams.endTime = mSearchParams.lastTime;
    }

    private void doLoadingTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.WITHDRAWCHECK_RESUME);
        setParam(parameter);
        // Each call builds a new request and replaces mGetTask. Success, failure and error alike
        // end the refresh animation.
        mGetTask = new ExAsyncHttpPost(this, parameter, CompanionWithdrawResult.class, true,
                new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        CompanionWithdrawResult resp = (CompanionWithdrawResult)obj;
                        // A null list empties the rows unless this is a pull-up load. Older rows
                        // are kept whenever isUpToDown is true.
                        if (resp.getWithdrawCheckList() != null){
                            if(!isUpToDown) {
                                mCheckVoLIst.clear();
                            }
                            mCheckVoLIst.addAll(resp.getWithdrawCheckList());
                        } else if (!isUpToDown) {
                            mCheckVoLIst.clear();
                        }
                        mListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                        // The server's lastTime is stored as the cursor for the next pull-up.
                        // Pull-down and onResume reset it, so the first page is fetched
                        // again.
                        if (resp.getLastTime() != null) {
                            mSearchParams.lastTime = resp.getLastTime();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        // Rows and cursor stay unchanged on failure, so the next pull sends the
                        // same parameters.
                        mListView.onRefreshComplete();
                    }
                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetTask.execute();
    }

    private void setParam(RequestParameter parameter) {

        // endTime is not sent; it only holds the day's end for resetting the cursor. Null fields
        // are passed to setParam as they are.
        parameter.setParam("proposerId", mSearchParams.shopId);
        parameter.setParam("result", mSearchParams.result);
        parameter.setParam("lastTime", mSearchParams.lastTime);
        parameter.setParam("startTime", mSearchParams.startTime);
    }

    /**
     * 参数实体类
     */
    private class SearchParams{
        private String shopId;
        /**
         * Review status code from 1 to 4, or null for all statuses.
         */
        private Byte result;
        /**
         * Paging cursor in seconds: null, the end of the chosen day, or the lastTime from the
         * previous response.
         */
        private Integer lastTime;
        /**
         * Start of the chosen day in seconds, or null when no day is chosen.
         */
        private Integer startTime;
        /**
         * End of the chosen day in seconds, kept so pull-down can restore lastTime.
         */
        private Integer endTime;
    }

    /**
     * 自定义适配器
     */
    private class WRAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // The field is set at declaration, so the guard only covers a null list.
            return mCheckVoLIst !=null ? mCheckVoLIst.size():0;
        }

        @Override
        public WithdrawCheckVo getItem(int position) {
            return mCheckVoLIst.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, and the text views are looked up again on each call.
            if (convertView ==null){
                convertView = getLayoutInflater().inflate(R.layout.item_distribution_withdrawrecord, parent,false);
            }
            TextView mText1 = (TextView) convertView.findViewById(R.id.withdraw1);
            TextView mText2 = (TextView) convertView.findViewById(R.id.withdraw2);
            TextView mText3 = (TextView) convertView.findViewById(R.id.withdraw3);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            // createTime is in seconds. Multiplying by 1000L makes the product a long, so a value
            // such as 1,700,000,000 seconds does not overflow int when turned into milliseconds.
            date.setTime(getItem(position).getCreateTime().intValue()*1000L);
            mText2.setText(sdf.format(date));
            // When actionAmount is null, the amount text is not set on this row.
            if (getItem(position).getActionAmount() !=null){
                mText1.setText("提现"+getItem(position).getActionAmount().toPlainString()+"元");
            }
            
            // Codes 1, 3 and 2 match the filter mapping. Any other code, including 4, is shown as
            // 取消 in red_normal.
            if (getItem(position).getCheckResult().byteValue() == 1){
                mText3.setText("未审核");
                mText3.setTextColor(0xff008acd);
            } else if (getItem(position).getCheckResult().byteValue() == 3){
                mText3.setText("审核通过");
                mText3.setTextColor(0xff00a924);
            } else if (getItem(position).getCheckResult().byteValue() == 2){
                mText3.setText("审核不通过");
                mText3.setTextColor(0xffcb0000);
            } else {
                mText3.setText("取消");
                mText3.setTextColor(getResources().getColor(R.color.red_normal));
            }
            
            return convertView;
        }
    }
}
