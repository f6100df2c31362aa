/*
 * Shows how many SMS messages are left and lets the user choose an SMS recharge package to order.
 * The count text starts from the launching intent and is refreshed from the server by a background
 * task each time the screen resumes. The package list is fetched once during creation and appended
 * to the shared list that backs the adapter. The adapter stores the chosen package in the
 * activity's smsPackageVo field, and the confirm button serializes it and hands it to the order
 * screen. Both tasks handle failure the same way: a session error code triggers a re-login and a
 * rerun, and other failures open an error dialog.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.SmsPackageVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.MessageLeftResult;
import com.ralsalor.retail.member.netData.MessageTemplateRequestData;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 短信剩余数量和充值
 *
 */
public class MessageLeftRecharge extends TitleActivity {

    /**
     * Starts as the intent's count text and is overwritten with the server value plus the unit
     * suffix once the count request succeeds.
     */
    private TextView mMessageLeftTv;
    private ListView mRechargeList;
    /**
     * Raw count passed in by the caller under "MessageLeftNum"; it is used only for the text shown
     * before the server reply arrives.
     */
    private String mMessageLeft;
    private Button mRechargeConfirm;
    private SmsCustomerAdapter mAdapter;

    /**
     * Kept in a field so onDestroy, the dialog's cancel listener and stop() can reach the running
     * package request; the re-login path replaces it with a fresh task.
     */
    private MessageRechargeTask mMessageRechargeTask;
    /**
     * Replaced by a new task on each onResume, so onDestroy stops only the most recent count
     * request.
     */
    private MessageLeftTask mMessageLeftTask;
    /**
     * Backs the adapter; it is created in initViews and only grows, as each successful package
     * reply is appended.
     */
    private List<SmsPackageVo> mList;
    /**
     * True until the adapter draws its first row, when the first package becomes the default
     * choice.
     */
    private boolean frist = true;
    /**
     * Package currently selected; it stays null until the adapter draws a row, and it is what the
     * confirm button sends on.
     */
    private SmsPackageVo smsPackageVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_left_recharge);
        // Read before findViews, which puts this value into the count text view.
        mMessageLeft = getIntent().getStringExtra("MessageLeftNum");
        showBackbtn();
        // findViews starts the package request before initViews creates mList and the adapter;
        // this works because AsyncTask delivers onPostExecute on the main thread, which cannot
        // happen until onCreate has returned.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first, so the count is reloaded whenever the user
        // comes back, for example after returning from the order screen.
        mMessageLeftTask = new MessageLeftTask();
        mMessageLeftTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled here so their results are not delivered to the views and
        // dialogs of a destroyed activity.
        if (mMessageRechargeTask != null) {
            mMessageRechargeTask.stop();
        }
        if (mMessageLeftTask != null) {
            mMessageLeftTask.stop();
        }
        super.onDestroy();
    }

    // 查找Widget控件
    private void findViews() {
        setTitleRes(R.string.message_recharge_title);
        mMessageLeftTv = (TextView) findViewById(R.id.message_left_num);
        mMessageLeftTv.setText("" + mMessageLeft);
        mRechargeConfirm = (Button) findViewById(R.id.message_send_recharge_confirm);
        mRechargeList = (ListView) findViewById(R.id.message_left_recharge_list);
        mMessageRechargeTask = new MessageRechargeTask();
        mMessageRechargeTask.execute();
    }

    // 为Widget添加监听
    private void addListener() {
        mRechargeConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = null;
                bundle = new Bundle();
                // The selected package is flattened to bytes so it can travel in the Bundle; the
                // order screen receives it under the key "smsPackageVo".
                byte[] smsPackageVoByte = SerializeToFlatByte.serializeToByte(smsPackageVo);
                bundle.putByteArray("smsPackageVo", smsPackageVoByte);
                // Started for a result; when the user comes back, onResume reloads the remaining
                // count.
                goNextActivityForResult(MessageSendOrder.class, bundle);
            }
        });
    }

    // 为控件初始化数据
    private void initViews() {
        mList = new ArrayList<SmsPackageVo>();
        mAdapter = new SmsCustomerAdapter();
        mRechargeList.setAdapter(mAdapter);
    }

    /* 查询短信剩余条数 */
    private class MessageLeftTask extends AsyncTask<MessageTemplateRequestData, Void, MessageLeftResult> {
        private LoadingDialog mProgressDialog;

        /**
         * Creates the loading dialog that onPostExecute dismisses; unlike the package task, it
         * sets no cancel listener on it.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new LoadingDialog(MessageLeftRecharge.this,
                    true);
        }

        JSONAccessorHeader accessor;

        @Override
        protected MessageLeftResult doInBackground(
                MessageTemplateRequestData... params) {

            // A new accessor is built for each run; the request carries the session id, its
            // signature and a flag asking for shop information.
            accessor = new JSONAccessorHeader(MessageLeftRecharge.this,
                    1);

            MessageTemplateRequestData data = new MessageTemplateRequestData();

            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            data.setNeedShopInfo(1);

            MessageLeftResult result = accessor.execute(
                    Constants.MESSAGE_LEFT, data.tojson(), Constants.HEADER,
                    MessageLeftResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MessageLeftResult result) {
            super.onPostExecute(result);

            stop();
            mProgressDialog.dismiss();

            // Checks run in order: no result at all, a missing return code, success, the session
            // error code, then any other failure.
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // A successful reply without a number shows zero as "0条"; a reply number
                        // of 250 shows as "250条".
                        if (result.getNumber() != null) {
                            mMessageLeftTv
                                    .setText((result.getNumber()) + "条");
                        } else {
                            mMessageLeftTv.setText(0 + "条");
                        }

                    } else if("CS_MSG_000019".equals(result.getExceptionCode())){
                        new LoginAgainTask(MessageLeftRecharge.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                MessageLeftTask mMessageLeftTask = new MessageLeftTask();
                                mMessageLeftTask.execute();
                            }
                        }).execute();
                    } else {
                        //错误
                        String errorResult;
                        // The raw exception code is shown as the message when present; with no
                        // code, the generic network error text is used.
                        if (result.getExceptionCode() != null) {
                            errorResult = result.getExceptionCode();
                        } else {
                            errorResult = getString(R.string.net_error);//网络连接异常
                        }
                        new ErrDialog(MessageLeftRecharge.this, errorResult).show();
                    }
                } else {
                    String errorResult = getString(R.string.return_message_null);//没有返回数据
                    // A missing return code uses a different dialog form, with the extra argument
                    // 1, from the other failures.
                    new ErrDialog(MessageLeftRecharge.this, errorResult, 1).show();
                }
            } else {
                String errorResult = getString(R.string.net_error);
                new ErrDialog(MessageLeftRecharge.this, errorResult).show();
            }
        }

        /**
         * Cancels the task held in the activity field, which may be a newer run than the one
         * calling it.
         */
        private void stop() {
            if (mMessageLeftTask != null) {
                mMessageLeftTask.cancel(true);
            }
        }
    }

    /* 查询短信充值套餐 */
    private class MessageRechargeTask extends AsyncTask<BaseRequestData, Void, MessageLeftResult> {

        private JSONAccessorHeader accessor1;
        private LoadingDialog mProgressDialog1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog1 = new LoadingDialog(MessageLeftRecharge.this, true);
            // Backing out of the loading dialog stops the request and clears the field, so
            // onDestroy has nothing left to stop.
            mProgressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mMessageRechargeTask != null) {
                        mMessageRechargeTask.stop();
                        mMessageRechargeTask = null;
                    }
                }
            });
            if (!mProgressDialog1.isShowing()) {
                mProgressDialog1.show();
            }
        }

        @Override
        protected MessageLeftResult doInBackground(BaseRequestData... params) {

            accessor1 = new JSONAccessorHeader(MessageLeftRecharge.this,
                    1);
            // Unlike the count request, the package request sends only the session id and its
            // signature.
            BaseRequestData data = new BaseRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            MessageLeftResult result = accessor1.execute(
                    Constants.MESSAGE_RECHARGE, data.tojson(), Constants.HEADER,
                    MessageLeftResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MessageLeftResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog1.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        if (result.getSmsPackageVoList() != null) {
                            // Packages are appended rather than replacing existing rows; the first
                            // package in the list becomes the default selection when the first row
                            // is drawn.
                            mList.addAll(result.getSmsPackageVoList());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if("CS_MSG_000019".equals(result.getExceptionCode())){
                        new LoginAgainTask(MessageLeftRecharge.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mMessageRechargeTask = new MessageRechargeTask();
                                mMessageRechargeTask.execute();
                            }
                        }).execute();
                    } else {
                        //错误
                        String errorResult;
                        if (result.getExceptionCode() != null) {
                            errorResult = result.getExceptionCode();
                        } else {
                            errorResult = getString(R.string.net_error);//网络连接异常
                        }
                        new ErrDialog(MessageLeftRecharge.this, errorResult).show();
                    }
                } else {
                    String errorResult = getString(R.string.return_message_null);//没有返回数据
                    new ErrDialog(MessageLeftRecharge.this, errorResult, 1).show();
                }
            } else {
                String errorResult = getString(R.string.net_error);
                new ErrDialog(MessageLeftRecharge.this, errorResult).show();
            }
        }

        /**
         * Stops the network accessor first, then cancels the task held in the field.
         */
        private void stop() {
            if (accessor1 != null) {
                accessor1.stop();
            }
            if (mMessageRechargeTask != null) {
                mMessageRechargeTask.cancel(true);
            }
        }
    }

    private class SmsCustomerAdapter extends BaseAdapter {
        /**
         * Checked state for each row, keyed by position as a string; at most one entry is true at
         * any time.
         */
        HashMap<String, Boolean> states = new HashMap<String, Boolean>();
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SmsPackageVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the ViewHolder kept in the view's tag, so each inflated
            // row looks up its widgets only once.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.message_left_recharge_item, parent, false);

                holder.name = (TextView) convertView.findViewById(R.id.message_recharge_packag);
                holder.rdBtn = (RadioButton) convertView.findViewById(R.id.message_recharge_radiobutton);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SmsPackageVo model = mList.get(position);
            if (model.getName() != null) {
                holder.name.setText("" + model.getName());
            }
            // Runs only on the first row drawn during the adapter's life: position 0 is marked
            // checked and its package preselected, whichever position is being drawn.
            if(frist){
                states.put(String.valueOf(0), true);
                smsPackageVo = mList.get(0);
                frist = false;
            }
            final ViewHolder temp=holder;
            // The listener is rebound on every call because a recycled row may now show a
            // different position.
            holder.rdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking row 2 while row 0 is checked: all entries become false, entry "2"
                    // takes the button's checked state (true after the click), row 2's package is
                    // selected, and the redraw unchecks row 0.
                    for(String key : states.keySet()){
                        states.put(key, false);
                    }
                    states.put(String.valueOf(position), temp.rdBtn.isChecked());
                    smsPackageVo = mList.get(position);
                    notifyDataSetChanged();
                }
            });
            boolean res=false;
            // A position not seen before is recorded as false, so every drawn row has an entry and
            // is cleared by the next click's reset loop.
            if(states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false){
                res = false;
                states.put(String.valueOf(position), false);
            }
            else
                res = true;

            // The checked state is always set from the map, because a recycled row's button keeps
            // whatever state its previous position left it in.
            holder.rdBtn.setChecked(res);

            return convertView;
        }

        class ViewHolder {
            TextView name;
            RadioButton rdBtn;
        }
    }

}
