/*
 * Shows a list of customers handed over in the launching intent and opens the detail screen for
 * the one tapped. onCreate sets the layout, binds the list view, sets up the title, registers the
 * click handler and then restores the customer list from a serialized byte array in the extras
 * under "customerInfos". The restored list feeds MemberAdapter, and a row click serializes the
 * customer at that position under "customerInfo" and starts MemberDetailActivity for a result.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.adpater.MemberAdapter;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class MemberListActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Restored once from the intent extras in loadInitdata; row positions index straight into this
     * list, so it and the adapter must stay in the same order.
     */
    private List<CustomerInfoVo> customerInfoVoList;

    /**
     * Filled by ButterKnife.bind in onCreate; it stays null before that call.
     */
    @BindView(R.layout.activity_refuse_reason)
    ListView mListView;

    /**
     * Created on the first initMainView call and reused afterward, so later calls only swap its
     * data.
     */
    private MemberAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // views for the list id and fails if it is absent.
        setContentView(com.ralsalor.retail.member.R.layout.simple_only_listview_view);
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_info));
        // initEvent needs mListView already bound, and loadInitdata runs last so the adapter is
        // attached after the click handler.
        initEvent();
        loadInitdata();
    }

    public void onRightClick() {
    }

    /**
     * Requires the launching intent to carry extras with a byte array under "customerInfos";
     * Intent.getExtras returns null when there are none, and the restored object is cast unchecked
     * to a customer list.
     */
    protected void loadInitdata() {

        customerInfoVoList = (List<CustomerInfoVo>) SerializeToFlatByte.restoreObject(this.getIntent().getExtras().getByteArray("customerInfos"));
        initMainView();
    }

    /**
     * On the first call the adapter is built and attached; on any later call the same adapter gets
     * the new list, is notified, and setListViewHeightBasedOnChildren runs only on this refresh
     * path, not on first creation.
     */
    private void initMainView() {
        if (adapter == null) {
            adapter = new MemberAdapter(this, customerInfoVoList);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The clicked position indexes customerInfoVoList directly, so the list must have
                // no header rows; e.g. tapping the third row sends the customer at index 2.
                bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVoList.get(position)));
                goNextActivityForResult(MemberDetailActivity.class, bundle);
            }
        });

    }

}
