/*
 * Shows one companion's balance change log as a pull-to-refresh list that switches between an
 * income view and an expense view. On start, and on each tab switch, doRefershTask asks the server
 * for the first page and replaces the rows. Pulling down clears the createTime cursor and does the
 * same. Pulling up calls doLoadingTask, which sends the cursor saved from the last response and
 * appends the rows it gets back. The handlers share logType, createTime and mBalaceLogVoList, and
 * LogAdapter draws rows from that list, reading logType to choose each row's sign and colour.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BalanceLogVo;
import com.ralsalor.retail.app.fire.result.BalanceLogResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class BalancesLogActivity extends BaseTitleActivity {

    private ImageView mUserImage;

    private TextView  mNameText;

    private TextView  mPhoneText;

    private TextView  mIncomeText;

    private TextView  mExpendText;

    private PullToRefreshListView mListView;

    private ExAsyncHttpPost  mGetTask;

    private Integer companionId;
    //本次获取流水记录的创建时间
    private Long    createTime;

    private LogAdapter mAdapter;

    private List<Record> mRecordList  = new ArrayList<Record>();

    /**
     * Rebuilt by setAdapterDataByType from the mRecordList entries whose type matches the
     * requested one.
     */
    private List<Record> mAdapterList = new ArrayList<Record>();

    /**
     * Backing list of LogAdapter; a refresh replaces its contents, while loading more appends to
     * them.
     */
    private List<BalanceLogVo> mBalaceLogVoList=new ArrayList<BalanceLogVo>();

    /**
     * 1 goes with the income tab and 2 with the expense tab; it is sent as the request's logType
     * and decides the "+" or "-" shown on each row.
     */
    private Short logType =1;

    /**
     * Becomes true once an avatar bitmap has been shown, so later refreshes skip loading the
     * picture again.
     */
    private boolean loadImage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // mListView must already be set by findview here; BOTH turns on pull-down refresh as well
        // as pull-up loading.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load passes true to ExAsyncHttpPost, as tab switches do, while a pull-down
        // refresh passes false.
        doRefershTask(true);
    }

    private void initTitleBar(){
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.setTitleText("余额日志");
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_balances_log_layout;
    }

    @Override
    public void getIntentData() {
        // Falls back to 0 when the starting intent has no "companionId" extra.
        companionId = getIntent().getIntExtra("companionId", 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void findview() {
        mUserImage=(ImageView)findViewById(R.id.pic);
        mNameText=(TextView)findViewById(R.id.name);
        mPhoneText=(TextView)findViewById(R.id.phone);
        mIncomeText=(TextView)findViewById(R.id.left_text);
        mExpendText=(TextView)findViewById(R.id.right_text);
        mListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        // A colour drawable with value 0 is fully transparent, so tapped rows show no highlight.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        this.initPullToRefreshText(mListView);
        // The income tab starts selected, which matches the initial logType of 1 and mSelect of 0.
        mIncomeText.setSelected(true);
        mExpendText.setSelected(false);
        mAdapter = new LogAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(BalancesLogActivity.this, System.currentTimeMillis(),DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing the cursor makes the request start again from the newest records rather
                // than after the last page.
                createTime=null;
                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(BalancesLogActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Loads the page after the stored createTime and keeps the rows already shown.
                doLoadingTask();
            }

        });
    }

    private int mSelect = 0;//0 表示收入，1表示支出

    @Override
    public void addListener() {
        mIncomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; otherwise the tab styles
                // are swapped and the list reloads from the first page for the new log type.
                if (!mIncomeText.isSelected()) {
                    mIncomeText.setBackgroundResource(R.drawable.income_detail_left);
                    mIncomeText.setTextColor(Color.parseColor("#FFFFFF"));
                    mIncomeText.setSelected(true);
                    mExpendText.setBackground(null);
                    mExpendText.setTextColor(Color.parseColor("#333333"));
                    mExpendText.setSelected(false);
                    mSelect = 0;
                    logType=1;
                    createTime=null;
                    doRefershTask(true);
                }
            }
        });
        mExpendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExpendText.isSelected()) {
                    mExpendText.setBackgroundResource(R.drawable.income_detail_right);
                    mExpendText.setTextColor(Color.parseColor("#FFFFFF"));
                    mExpendText.setSelected(true);
                    mIncomeText.setBackground(null);
                    mIncomeText.setTextColor(Color.parseColor("#333333"));
                    mIncomeText.setSelected(false);
                    mSelect = 1;
                    logType=2;
                    createTime=null;
                    doRefershTask(true);
                }
            }
        });
    }

    /**
     * Sends companionId, logType and the current createTime, then replaces the list with the
     * result. The flag is passed straight on to ExAsyncHttpPost.
     */
    private void doRefershTask(boolean flag) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.BALANCECHANGELOG);
        params.setParam("companionId", companionId);
        params.setParam("logType",logType);
        params.setParam("createTime",createTime);

        mGetTask = new ExAsyncHttpPost(BalancesLogActivity.this, params,BalanceLogResult.class, flag,
                new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        // Every callback ends the pull animation, so the list does not stay stuck
                        // in its refreshing state after a success or a failure.
                        mListView.onRefreshComplete();
                        BalanceLogResult balanceLogResult = (BalanceLogResult) o;
                        // A null list, an empty list or a filled list all clear the old rows
                        // first, so an empty result leaves the screen empty rather than showing
                        // entries from the other tab.
                        if (balanceLogResult.getBalanceLogVoList() != null) {
                            if(balanceLogResult.getBalanceLogVoList().size()==0)
                            {
                                mBalaceLogVoList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            else {
                                mBalaceLogVoList.clear();
                                mBalaceLogVoList.addAll(balanceLogResult.getBalanceLogVoList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mBalaceLogVoList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        // Name and mobile are overwritten only when the server returns them, so a
                        // missing value keeps whatever text was shown before.
                        if(balanceLogResult.getName()!=null)
                        {
                            mNameText.setText(balanceLogResult.getName());
                        }
                        if(balanceLogResult.getMobile()!=null)
                        {
                            mPhoneText.setText(balanceLogResult.getMobile());
                        }
                        // The avatar is fetched only until one has been displayed; see loadImage.
                        if(balanceLogResult.getFilePath()!=null&&!loadImage)
                        {
                            setImageBitamp(balanceLogResult.getFilePath(),mUserImage);
                        }
                        // When the response has no createTime, the previous cursor is kept.
                        if(balanceLogResult.getCreateTime()!=null)
                        {
                            createTime=balanceLogResult.getCreateTime()  ;
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {
                        mListView.onRefreshComplete();
                    }

                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetTask.execute();
    }

    /**
     * Unlike doRefershTask, it never clears mBalaceLogVoList. A null or empty page leaves the
     * current rows as they are, and the header fields are not touched.
     */
    private void doLoadingTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.BALANCECHANGELOG);
        params.setParam("companionId", companionId);
        params.setParam("logType",logType);
        params.setParam("createTime",createTime);

        mGetTask = new ExAsyncHttpPost(BalancesLogActivity.this, params,BalanceLogResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        mListView.onRefreshComplete();
                        BalanceLogResult balanceLogResult = (BalanceLogResult) o;
                        if (balanceLogResult.getBalanceLogVoList() != null) {
                            if(balanceLogResult.getBalanceLogVoList().size()==0)
                            {

                            }
                            else {
                                mBalaceLogVoList.addAll(balanceLogResult.getBalanceLogVoList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // The cursor moves forward only when the server returns a new createTime;
                        // otherwise the next pull-up repeats the same request.
                        if(balanceLogResult.getCreateTime()!=null)
                        {
                            createTime=balanceLogResult.getCreateTime()  ;
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {
                        mListView.onRefreshComplete();
                    }

                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetTask.execute();
    }


    /**
     * Copies from mRecordList into mAdapterList the records whose type is 0 when type is 0, or
     * whose type is 1 for any other type value.
     */
    private void setAdapterDataByType(int type) {
        mAdapterList.clear();
        if (type == 0) {
            for (int i = 0; i < mRecordList.size(); i++) {
                if (mRecordList.get(i).type == 0) {
                    mAdapterList.add(mRecordList.get(i));
                }
            }
        } else {
            for (int i = 0; i < mRecordList.size(); i++) {
                if (mRecordList.get(i).type == 1) {
                    mAdapterList.add(mRecordList.get(i));
                }
            }
        }
    }

    /**
     * Loads the picture with the shared ImageLoader and, once it arrives, scales it to a 72 dp
     * square before rounding its corners. Because both sides are set to the same value, the
     * image's aspect ratio is not kept.
     */
    private void setImageBitamp(String filePath, final ImageView headerImg) {
        ImageLoader.getInstance().loadImage(filePath,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A null bitmap leaves loadImage false, so the next refresh tries the
                        // avatar again.
                        if (null != bitmap) {
                            Bitmap bitmap1 = Bitmap.createScaledBitmap
                                    (bitmap, DensityUtils.dp2px(BalancesLogActivity.this,72), DensityUtils.dp2px(BalancesLogActivity.this,72), false);

                            bitmap1 = ImageUtil.getRoundedCornerBitmap(bitmap1, 5);
                            headerImg
                                    .setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap1, 5));
                            // Set only after the image is actually displayed; a failed or
                            // cancelled load leaves it false.
                            loadImage=true;
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                }
        );
    }

    /**
     * Draws mBalaceLogVoList directly, so every notifyDataSetChanged call reflects whatever the
     * request callbacks last wrote to it. Item ids are simply positions.
     */
    private class LogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBalaceLogVoList.size();
        }

        @Override
        public BalanceLogVo getItem(int position) {
            return mBalaceLogVoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            View view = null;
            // Rows are inflated once and then reused; the ViewHolder kept in the tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                mHolder = new ViewHolder();

                view = LayoutInflater.from(BalancesLogActivity.this).inflate(R.layout.activity_fire_balances_log_item_layout, null);
                mHolder.nameText = (TextView) view.findViewById(R.id.item_name);
                mHolder.timeText = (TextView) view.findViewById(R.id.time);
                mHolder.incomeText = (TextView) view.findViewById(R.id.income_msg);

                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            BalanceLogVo record=getItem(position );
            if(record!=null)
            {

                mHolder.nameText.setText(record.getOpName());
                mHolder.timeText.setText(record.getOpTime());


                // Sign and colour come from the activity's current logType, not from the record,
                // so every row follows the selected tab. For example, a fee of 12.50 with logType
                // 2 shows "- 12.50", and a null fee with logType 1 shows "+ 0".
                if(logType==1)
                {
                    mHolder.incomeText.setTextColor(Color.parseColor("#cc0000"));
                    if(record.getFee()!=null)
                    {
                        mHolder.incomeText.setText("+ "+record.getFee().toPlainString());
                    }
                    else
                    {
                        mHolder.incomeText.setText("+ "+"0");
                    }

                }
                else
                {
                    mHolder.incomeText.setTextColor(Color.parseColor("#00aa22"));
                    if(record.getFee()!=null)
                    {
                        mHolder.incomeText.setText("- "+record.getFee().toPlainString());
                    }
                    else
                    {
                        mHolder.incomeText.setText("- "+"0");
                    }
                }
            }
            return view;
        }
    }

    /**
     * Holds the three text views of one row; it is stored as the row view's tag.
     */
    private class ViewHolder {

        private TextView nameText;

        private TextView timeText;

        private TextView incomeText;
    }

    private class Record {

        private Short    type;

        private String name;

        private String time;

        private int    money;
    }
}
