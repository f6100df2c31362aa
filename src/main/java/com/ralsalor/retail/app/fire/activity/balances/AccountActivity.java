/*
 * Lets the user pick one of their bank accounts for settlement and returns the choice to the
 * caller as an activity result. Each onResume fetches the user's bank list from the server again,
 * preselects the entry whose account number matches the one passed in, and redraws the rows
 * through BankAdapter. Tapping a row toggles or moves the selection tracked by mLastSelected,
 * returns that row's details and closes the screen. The title-bar back area returns the details
 * only if that row is still selected. The add button opens AddAccountActivity, and the fetch on
 * return reloads the list.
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
import com.ralsalor.retail.app.fire.data.UserBankVo;
import com.ralsalor.retail.app.fire.result.UserBankListResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 结算中心选择账户界面
 *
 */
public class AccountActivity extends BaseTitleActivity {
    private AsyncHttpPost mGetTask;
    private ListView mListView;
    private ImageButton mAddButton;
    /**
     * entityId is passed on to AddAccountActivity; accountNumber marks which fetched account to
     * preselect.
     */
    private String entityId, accountNumber;
    /**
     * Index into mUserBankList of the last chosen row, or -1 until a row is chosen.
     */
    private int mLastSelected = -1;
    private BankAdapter mBankAdapter;
    /**
     * Backing list for BankAdapter. It is cleared and refilled on each fetch, so the adapter keeps
     * the same reference.
     */
    private List<UserBankVo> mUserBankList = new ArrayList<UserBankVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, including the return from AddAccountActivity, so it
        // reloads after an account is added.
        doGetBankVoTask(true);
    }

    @SuppressWarnings("ResourceType")
    private void initTitleBar() {
        setTitleText("账户");
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, back just closes without a result. With a chosen row, its
                // details are returned only while that row is still selected.
                if (mLastSelected == -1) {
                    finish();
                } else {
                    if (mUserBankList.get(mLastSelected).isSelected()) {
                        // These are the same five extras a row tap returns, so the caller reads
                        // one result shape either way.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("bankName", mUserBankList.get(mLastSelected).getBankName());
                        mIntent.putExtra("lastFourNum", mUserBankList.get(mLastSelected).getLastFourNum());
                        mIntent.putExtra("userBankId", mUserBankList.get(mLastSelected).getUserBankId());
                        mIntent.putExtra("accountName", mUserBankList.get(mLastSelected).getAccountName());
                        mIntent.putExtra("accountNumber", mUserBankList.get(mLastSelected).getAccountNumber());
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void getIntentData() {
        entityId = getIntent().getStringExtra("entityId");
        accountNumber = getIntent().getStringExtra("accountNumber");
    }

    @Override
    public void findview() {
        mListView = (ListView) findViewById(R.id.bank_listview);
        mAddButton = (ImageButton) findViewById(R.id.account_add);
        // A transparent selector hides the default press highlight; the check icon shows the
        // selection instead.
        mListView.setSelector(new ColorDrawable(0));
        mBankAdapter = new BankAdapter();
        mListView.setAdapter(mBankAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void addListener() {
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, AddAccountActivity.class);
                intent.putExtra("entityId", entityId);
                startActivity(intent);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The first tap selects its row, a second tap on the same row toggles it, and a
                // tap on another row moves the selection. For example, with row 0 selected,
                // tapping row 2 clears row 0, selects row 2 and sets mLastSelected to 2.
                if (-1 == mLastSelected) {
                    mUserBankList.get(position).setSelected(true);
                    mLastSelected = position;
                } else {
                    if (mLastSelected == position) {
                        if (mUserBankList.get(position).isSelected()) {
                            mUserBankList.get(position).setSelected(false);
                        } else {
                            mUserBankList.get(position).setSelected(true);
                        }
                    } else {
                        mUserBankList.get(mLastSelected).setSelected(false);
                        mUserBankList.get(position).setSelected(true);
                        mLastSelected = position;
                    }
                }
                // Redraws the rows so the check icon follows the new state before the result is
                // returned.
                mBankAdapter.notifyDataSetChanged();

                // Whatever the toggle did, the tap returns the details of the row at mLastSelected
                // and closes the screen.
                Intent intent = new Intent();
                intent.putExtra("bankName", mUserBankList.get(mLastSelected).getBankName());
                intent.putExtra("lastFourNum", mUserBankList.get(mLastSelected).getLastFourNum());
                intent.putExtra("userBankId", mUserBankList.get(mLastSelected).getUserBankId());
                intent.putExtra("accountName", mUserBankList.get(mLastSelected).getAccountName());
                intent.putExtra("accountNumber", mUserBankList.get(mLastSelected).getAccountNumber());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_balances_choose_account_layout;
    }

    private class BankCard {
        private String bankName;
        private String lastNumber;
        private boolean selected;

        public BankCard(String bankName, String lastNumber, boolean selected) {
            this.bankName = bankName;
            this.lastNumber = lastNumber;
            this.selected = selected;
        }
    }

    /**
     * Caches a row's views in the convertView tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView bank;
        private TextView lastNumberText;
        private ImageView selectImage;
        private View divider;
    }

    private class BankAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mUserBankList.size();
        }

        @Override
        public UserBankVo getItem(int i) {
            return mUserBankList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (null == convertView) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(AccountActivity.this).inflate(R.layout.activity_fire_balances_account_item_layout, null);
                mViewHolder.bank = (TextView) convertView.findViewById(R.id.bank_name);
                mViewHolder.lastNumberText = (TextView) convertView.findViewById(R.id.last_number);
                mViewHolder.selectImage = (ImageView) convertView.findViewById(R.id.check_ico);
                mViewHolder.divider = convertView.findViewById(com.ralsalor.retail.member.R.id.divider);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            UserBankVo userBankVo = getItem(position);
            // The last row hides its divider; every other row shows it.
            if (position == mUserBankList.size() - 1) {
                mViewHolder.divider.setVisibility(View.GONE);
            } else {
                mViewHolder.divider.setVisibility(View.VISIBLE);
            }
            if (userBankVo != null) {
                // Each text is set only when its source fields are non-null. The second line is
                // the bank name, three spaces, 尾号 and the last four digits.
                if (userBankVo.getAccountName() != null) {
                    mViewHolder.bank.setText(userBankVo.getAccountName());
                }
                if (userBankVo.getBankName() != null && userBankVo.getLastFourNum() != null) {
                    mViewHolder.lastNumberText.setText(userBankVo.getBankName() + "   尾号" + userBankVo.getLastFourNum());
                }
                // The check icon follows the selected flag on the UserBankVo, not any view state.
                if (userBankVo.isSelected()) {
                    mViewHolder.selectImage.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.selectImage.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    private void doGetBankVoTask(final boolean isDisplay) {
        // userId is sent only when user info is available; otherwise the request goes out without
        // it.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.USERBANK_LIST);
        if (RetailApplication.getMUserInfo() != null) {
            params.setParam("userId", RetailApplication.getMUserInfo().getUserId());
        }
        mGetTask = new AsyncHttpPost(this, params, UserBankListResult.class, isDisplay, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                UserBankListResult ress = (UserBankListResult) result;
                // A null list leaves the current rows untouched; otherwise the rows are replaced.
                if (ress.getUserBankList() != null) {
                    mUserBankList.clear();
                    String mAccountNumber = accountNumber;
                    // Preselects the first entry whose account number equals the one passed in and
                    // records its index in mLastSelected. When no account number was passed,
                    // nothing is preselected.
                    if (!isEmptyString(accountNumber)) {
                        for (int i = 0; i < ress.getUserBankList().size(); i++) {
                            String mInnerAccountNumber = mAccountNumber;
                            if (ress.getUserBankList().get(i).getAccountNumber() != null && ress.getUserBankList().get(i).getAccountNumber().equals(mInnerAccountNumber)) {
                                mLastSelected = i;
                                ress.getUserBankList().get(i).setSelected(true);
                                break;
                            }
                        }
                    }
                    mUserBankList.addAll(ress.getUserBankList());
                    mBankAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the list stays as it was.
            @Override
            public void onFail(Exception ex) {
            }

        });
        mGetTask.execute();
    }
}
