/*
 * Lists bill note entries fetched from billNote/list in a pull-to-refresh list. It lets the user
 * delete an entry after a confirm dialog, and opens screens to add entries or reorder them. The
 * fetched DicItemVo entries live in mdicItemList, which the adapter, the delete handler and the
 * sort button all read, so each reload clears and refills that one list before notifying the
 * adapter. Coming back from the add screen with RESULT_OK, or from the sort screen with result
 * code 101, starts a new list request. A delete passes through fields: tapping a row stores its
 * position, name, id and version, and the confirm callback and the delete request read them back.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.result.DicItemVo;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.BillCommentBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建设置单据备注
 * 功能： 1、新建设置单据备注
 *        2、排序
 *        3、删除
 */

public class BillCommentActivity extends TitleActivity {
    private PullToRefreshListView mListView;
    private BillcommentAdapter mAdapter;
    private List<DicItemVo> mdicItemList;
    /**
     * Handle for the latest list request, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Request code for the add screen; onActivityResult reloads the list only when this code comes
     * back with RESULT_OK.
     */
    private final static int ADD_BILL = 1;
    private ImageButton sortButton, addButton;
    /**
     * Billname, DicItemId, lastVer and positionFlag describe the row awaiting deletion: a row's
     * delete icon sets them, and deleteList and deleteBillComment read them.
     */
    private String Billname,DicItemId;
    private Long lastVer;
    private int positionFlag;
    /**
     * Handle for the delete request, cancelled in onDestroy if it was started.
     */
    private AsyncHttpPost asyncHttpPost1;
    /**
     * SkuListBean copies of the current entries, rebuilt on each sort tap and sent to the sort
     * screen.
     */
    private ArrayList<SkuListBean> mList = new ArrayList<SkuListBean>();
    private int add;
    private ImageView help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run before addListener, because addListener attaches listeners to the
        // views it looks up; initViews then creates mdicItemList and the adapter.
        setContentView(R.layout.setting_billcomment);
        this.findView();
        this.addListener();
        this.initViews();
    }

    private void findView() {
        this.setTitleRes(R.string.billcomment_setting);
        this.showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.billcomment_lv);
        // Turns off the divider above the footer row added below.
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        addButton = (ImageButton) findViewById(R.id.bill_comment_add);
        sortButton = (ImageButton) findViewById(R.id.bill_comment_sort);
        help = (ImageView) findViewById(R.id.help);
        // The help icon shows only when the industry kind is 102 and the entity model is 1; the
        // null check comes first so a null industry kind is never unboxed for the comparison.
        if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind()==102&&RetailApplication.getEntityModel().intValue()==1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
        // The footer is added with isSelectable false, so tapping it does nothing.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        mListView.setRefreshing();
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull direction stamps the label with the current abbreviated date and time
                // and then reloads the whole list, so pulling up fetches the same full list, not a
                // next page.
                String label = DateUtils.formatDateTime(BillCommentActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getBillCommentList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(BillCommentActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getBillCommentList();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BillCommentActivity.this,
                        BillCommentAddActivity.class);
                startActivityForResult(intent, ADD_BILL);
            }
        });
        sortButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared on every tap so repeated taps do not stack up copies.
                mList.clear();
                // With zero or one entry there is nothing to reorder, so an error dialog shows
                // instead; a null list counts as empty.
                if (mdicItemList == null
                        || mdicItemList.size() == 0
                        || mdicItemList.size() == 1) {
                    String sortSub = getString(R.string.billcomment_sort_sub);
                    new ErrDialog(BillCommentActivity.this, sortSub).show();
                } else {
                    if (mdicItemList != null && mdicItemList.size() > 1) {
                        // Copies name, id, sort code, val and lastVer into each bean, so the sort
                        // screen can rebuild full DicItemVo objects from them.
                        for (DicItemVo sku : mdicItemList) {
                            SkuListBean skuListBean = new SkuListBean();
                            skuListBean.setAttributeName(sku.getName());
                            skuListBean.setAttributeNameId(sku.getDicItemId());
                            skuListBean.setBillSortCode(sku.getSortCode());
                            skuListBean.setVal(sku.getVal());
                            skuListBean.setLastVer(sku.getLastVer());
                            mList.add(skuListBean);
                        }
                    }
                    Intent i = new Intent();
                    i.setClass(BillCommentActivity.this,BillCommentSortActivity.class);
                    // Sent as a Serializable extra under the key mList, which
                    // BillCommentSortActivity reads back.
                    i.putExtra("mList", mList);
                    // Request code 100 is never checked; onActivityResult reloads on result code
                    // 101 whatever the request code.
                    startActivityForResult(i, 100);
                }
            }
        });
        /*点击顶部问号图标弹出帮助手册弹出对象*/
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(BillCommentActivity.this, HelpViewActivity.class);
                // The help screen receives a title string and a module string to choose what it
                // shows.
                i.putExtra("helpTitle", getString(R.string.billcomment_setting));
                i.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.shop_setting));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK reloads only for ADD_BILL; result code 101, which both sort screens return on
        // success, reloads in any case.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_BILL:
                    getBillCommentList();
                    break;
            }
        } else if(resultCode == 101){
            getBillCommentList();
        }
    }


    private void initViews() {
        mdicItemList = new ArrayList<DicItemVo>();
        mAdapter = new BillcommentAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void getBillCommentList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BASE_URL + "billNote/list");
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                BillCommentBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                BillCommentBo billCommentBo = (BillCommentBo) result;
                if (billCommentBo != null) {
                    List<DicItemVo> commentList = billCommentBo
                            .getDicItemList();
                    // Cleared before the refill so a reload never duplicates rows, and an empty
                    // response leaves the list empty.
                    mdicItemList.clear();
                    if (commentList != null && commentList.size() > 0) {
                        // A non-empty result takes the setFooterView path; an empty or null list
                        // calls setHeaderView with 0.
                        setFooterView(mListView);
                        mdicItemList.addAll(commentList);
                    } else {
                        setHeaderView(mListView, 0);
                    }
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                    // After the first successful load only pull-from-start stays enabled, so the
                    // pull-up handler no longer fires.
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onFail(Exception error) {
                // A failed request only stops the refresh indicator; rows already shown stay.
                mListView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either handle may still be null if that request never ran, so each is checked before
        // cancel.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if(asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    /**
     * Reads mdicItemList directly and uses the position as the item id.
     */
    private class BillcommentAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mdicItemList.size();
        }

        @Override
        public DicItemVo getItem(int position) {
            return mdicItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.setting_billcomment_item, parent, false);
                viewHolder.name = (TextView) convertView.findViewById(R.id.billname);
                viewHolder.billdelete = (ImageView) convertView.findViewById(R.id.billdelete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DicItemVo item = mdicItemList.get(position);
            if (item.getName() != null) {
                String billname = item.getName();
                viewHolder.name.setText(billname);
            }
            // The listener is set again on every bind, so a recycled row's delete icon acts on the
            // current position and item.
            viewHolder.billdelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Stored in fields because the confirm callback and the delete request read
                    // these values later, not the arguments.
                    positionFlag = position;
                    Billname = item.getName();
                    DicItemId = item.getDicItemId();
                    lastVer = item.getLastVer();
                    deleteList(Billname, DicItemId);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView billdelete;
        }
    }

    public void deleteList(String billname, final String dicItemId) {
        // The message is built from the Billname field, which the row click has just set to the
        // same name passed as billname; confirming ignores the dialog result and deletes by the
        // DicItemId field.
        final String MSG = String.format(getResources().getString(R.string.user_delete_MSG), Billname);
        DialogUtils.showOpInfo(BillCommentActivity.this,MSG,getString(R.string.confirm),getString(R.string.cancel), new IDialogConfirmCallBack() {
            @Override
            public void dialogCallBack(String result, Object... params) {
                deleteBillComment(DicItemId);
            }
        });
    }

    private void deleteBillComment(String dicItemId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BASE_URL + "billNote/del");
        // Sends the id and the lastVer read from the item when its row was tapped.
        parameter.setParam("dicItemId", DicItemId);
        parameter.setParam("lastVer", lastVer);
        asyncHttpPost1 = new AsyncHttpPost(this, parameter,
                BillCommentBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                BillCommentBo bo = (BillCommentBo)result;
                if(bo!=null) {
                    // Removes the row locally instead of reloading; positionFlag still points at
                    // the deleted item only if no reload changed the list between the tap and this
                    // response.
                    mdicItemList.remove(positionFlag);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        asyncHttpPost1.execute();
    }
}
