/*
 * Shows a list of sub-bank branches for the bank name and city number passed in through the
 * intent, and hands the chosen branch back to the calling screen. doGetTask sends those two values
 * as request parameters and parses the JSON reply with Gson into SubBankVo. It then appends the
 * Data entries to mBankList, which BankAdapter renders. A row tap updates the selected flags,
 * tracked through mLastSelected, and returns the branch name and number as "branckName" and
 * "branckId" before finishing. The title bar's back button returns the same extras only while the
 * last tapped row is still flagged.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.manage.data.SubBankVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class AccountBranchActivity extends BaseTitleActivity {

    private ListView mListView;

    private List<SubBankVo.Data> mBankList = new ArrayList<SubBankVo.Data>();

    private BankAdapter mBankAdapter;

    private String bankName;

    private String cityNo;

    /**
     * Holds -1 until the first row tap and afterwards the mBankList index of the most recently
     * tapped row.
     */
    private int mLastSelected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();

        // The branch list is requested once per creation, and the reply fills the list
        // asynchronously.
        doGetTask();
    }

    private void initTitleBar() {
        setTitleText("开户支行");
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving before any row was tapped finishes without calling setResult.
                if (-1 == mLastSelected) {
                    finish();
                } else if (mBankList.get(mLastSelected).isSelected()) {
                    Intent intent = new Intent();
                    // The caller has to read exactly these extra keys, and the back button and the
                    // row tap both use them.
                    intent.putExtra("branckName", (mBankList.get(mLastSelected)).getSubBankName());
                    intent.putExtra("branckId", (mBankList.get(mLastSelected)).getSubBankNo());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        bankName = intent.getStringExtra("bankName");
        cityNo = intent.getStringExtra("cityNo");
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_balances_choose_account_layout;
    }

    @Override
    public void findview() {
        mListView = (ListView)findViewById(R.id.bank_listview);
        ImageButton addBtn = (ImageButton) findViewById(R.id.account_add);
        // A transparent selector removes the default press highlight, so only the check icon marks
        // a choice.
        mListView.setSelector(new ColorDrawable(0));
        // The add button belongs to the shared layout and has no use on this screen.
        addBtn.setVisibility(View.GONE);
        mBankAdapter = new BankAdapter();
        mListView.setAdapter(mBankAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three cases: the first tap at position 2 flags row 2 and stores 2. Tapping row 2
                // again toggles its flag. Tapping row 4 then clears row 2, flags row 4 and stores
                // 4.
                if (-1 == mLastSelected) {
                    mBankList.get(position).setSelected(true);
                    mLastSelected = position;
                } else if (mLastSelected == position) {
                    if (mBankList.get(mLastSelected).isSelected()) {
                        mBankList.get(mLastSelected).setSelected(false);
                    } else {
                        mBankList.get(mLastSelected).setSelected(true);
                    }
                } else {
                    mBankList.get(mLastSelected).setSelected(false);
                    mBankList.get(position).setSelected(true);
                    mLastSelected = position;
                }
                mBankAdapter.notifyDataSetChanged();
                // Each tap returns the branch at mLastSelected and closes the screen, even when
                // the tap just cleared that row's flag.
                Intent intent = new Intent();
                intent.putExtra("branckName", (mBankList.get(mLastSelected)).getSubBankName());
                intent.putExtra("branckId", (mBankList.get(mLastSelected)).getSubBankNo());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    private void doGetTask(){
        RequestParms requestParms = new RequestParms();
        requestParms.setDefaultRetailAPIParams();
        requestParms.put("bankName", bankName);
        requestParms.put("cityNo", cityNo);
        new WeiXinPayAsyncTask(Constants.USERBANK_SELECTSUBBANKLIST, requestParms, new WeiXinPayAsyncTask.RequestCallback() {

            @Override
            public void onSuccess(String json) {
                // A null reply, a parse exception or onFail leaves mBankList unchanged, so the
                // list stays empty.
                if (json != null) {
                    try {
                        SubBankVo subBankVo = new Gson().fromJson(json, SubBankVo.class);
                        if (subBankVo != null) {
                            if (subBankVo.getData() != null) {
                                // Entries are appended rather than replacing the list, so the
                                // adapter simply shows whatever has accumulated.
                                mBankList.addAll(subBankVo.getData());
                                mBankAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        }).execute();
    }

    private class BankAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mBankList.size();
        }

        @Override
        public SubBankVo.Data getItem(int position) {
            return mBankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, because the list contents only change by appending.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Rows are inflated once and then reused, with the ViewHolder stored as the view's
                // tag to skip repeated findViewById calls.
                convertView = LayoutInflater.from(AccountBranchActivity.this).inflate(R.layout.activity_fire_balances_account_item_layout, null);
                viewHolder.bank = (TextView)convertView.findViewById(R.id.bank_name);
                viewHolder.lastNumberText = (TextView)convertView.findViewById(R.id.last_number);
                viewHolder.selectImage = (ImageView)convertView.findViewById(R.id.check_ico);
                // The divider id comes from a different R class than the other row views.
                viewHolder.divider = convertView.findViewById(com.ralsalor.retail.member.R.id.divider);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Rows share the account item layout, but branches have no last-number text, so that
            // view is always hidden.
            viewHolder.lastNumberText.setVisibility(View.GONE);
            // Only the final row drops its divider; with three branches, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == mBankList.size() -1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            SubBankVo.Data data = getItem(position);
            if (data != null) {
                if (data.getSubBankName() != null) {
                    viewHolder.bank.setText(data.getSubBankName());
                }

                // Setting both states explicitly keeps a recycled row from showing the check icon
                // of the branch it displayed before.
                if(data.isSelected()){
                    viewHolder.selectImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectImage.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the four row views looked up in getView so a recycled row can be refilled directly.
     */
    private class ViewHolder {
        private TextView bank;
        private TextView lastNumberText;
        private ImageView selectImage;
        private View divider;
    }

}
