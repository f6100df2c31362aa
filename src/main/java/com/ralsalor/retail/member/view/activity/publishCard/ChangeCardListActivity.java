/*
 * Shows a list of members handed in as serialized bytes and opens the card detail screen for the
 * tapped member. A flag read from the intent says whether the screen is used to change a card.
 * Members without a card get a dialog that offers to publish one, gated by the ACTION_CARD_ADD
 * permission. Members with cards go straight to PublishCardDetailActivity, and the flag is passed
 * along. onCreate binds the views and attaches the listener before loading data, and the adapter
 * and the click handler share the same list.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.MemberChongZhiAdapter;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class ChangeCardListActivity extends TitleActivity {
    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;
    MemberChongZhiAdapter adapter;
    // 客户信息
    private List<CustomerInfoVo> customerInfoVoList;

    /**
     * Read from the isChangeCard extra. Bundle.getBoolean gives false when the key is absent.
     */
    private boolean changeCardFlag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.activity_change_card_list);
        // mListView must be bound before initEvent attaches the listener to it.
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_member));
        showBackbtn();
        initEvent();

        loadInitdata();
    }

    protected void loadInitdata() {
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry a byte array under customerInfoList that restores to a
        // list of CustomerInfoVo.
        customerInfoVoList = (List<CustomerInfoVo>)SerializeToFlatByte.restoreObject(bundle.getByteArray("customerInfoList"));
        changeCardFlag = bundle.getBoolean("isChangeCard");
        initMainView();
    }

    private void initMainView() {
        // The first call builds the adapter. Later calls refresh it with the current list and
        // resize the list view to fit its rows.
        if (adapter == null) {
            adapter = new MemberChongZhiAdapter(this, customerInfoVoList);
            mListView.setAdapter(adapter);
        } else {
            adapter.setDatas(customerInfoVoList);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mListView);
        }
    }

    protected void initEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This bundle is used only by the branch for members who have cards. The dialog
                // branch builds its own bundle.
                Bundle bundle = new Bundle();
                CustomerInfoVo vo = customerInfoVoList.get(i);
                // Both branches read the customer's mobile number, so a row without a customer or
                // mobile is ignored and no message is shown.
                if (vo.getCustomer() == null || vo.getCustomer().getMobile() == null) {
                    return;
                }
                // A null or empty cardNames means the member has no card, so the user is offered
                // to publish one.
                if (vo.getCardNames() == null || vo.getCardNames().length <= 0) {
                    DialogUtils.showOpInfo(ChangeCardListActivity.this, getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish), getString(com.ralsalor.retail.member.R.string.member_publish_ka),
                            getString(com.ralsalor.retail.member.R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String operate, Object... params) {
                                    // Without the ACTION_CARD_ADD permission an error dialog is
                                    // shown and nothing is opened.
                                    if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                                        new ErrDialog(ChangeCardListActivity.this, getString(com.ralsalor.retail.member.R.string.have_no_permession, getString(com.ralsalor.retail.member.R.string.member_publish_card)), 1).show();
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile", vo.getCustomer().getMobile());
                                    bundle.putString("customerId", vo.getCustomer().getId());
                                    bundle.putString("customerRegisterId", vo.getCustomerRegisterId());
                                    goNextActivityForResult(PublishCardDetailActivity.class, bundle);
                                }
                            });
                } else {
                    bundle.putString("mobile", vo.getCustomer().getMobile());
                    bundle.putString("customerId", vo.getCustomer().getId());
                    bundle.putString("customerRegisterId", vo.getCustomerRegisterId());
                    // Only this branch forwards isChangeCard. The publish path above sends just
                    // the mobile number and the two ids.
                    bundle.putBoolean("isChangeCard", changeCardFlag);
                    goNextActivityForResult(PublishCardDetailActivity.class, bundle);
                }
            }
        });
    }
}
