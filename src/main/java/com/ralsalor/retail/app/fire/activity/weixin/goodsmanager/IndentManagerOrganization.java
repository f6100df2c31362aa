/*
 * Shows a pull-to-refresh list of order-deal entries loaded from the "microOrderDeal/list"
 * endpoint and filtered by the keyword in the search box. A pull-down, a tap on the search text
 * and every onResume reload the first page and replace mdataList. A pull-up sends the stored
 * lastDateTime cursor and appends the next page. Each row's delete icon points the one shared
 * confirm dialog at that row's deal id; a confirmed delete is followed by a first-page reload. The
 * add button opens a separate selection screen.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.MicroOrderDealResult;
import com.ralsalor.retail.app.fire.result.MicroOrderDealVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class IndentManagerOrganization extends BaseTitleActivity {

    private PullToRefreshListView mIndent_shop_list;
    //add_indent_shop_btn
    private Button mAdd_indent_shop_btn;
    private AsyncHttpPost asyncHttpPost;
    private EditText mSearch_indent_shop;
    private ImageView mIndent_search_input_arrow;
    /**
     * Backing list handed to the adapter; loads change this same list object and then call
     * notifyDataSetChanged, so the list reference must never be reassigned.
     */
    private List<MicroOrderDealVo> mdataList = new ArrayList<MicroOrderDealVo>();
    private TextView mIndent_shop_search;
    private Adapter mAdapter;
    private ComfirmDialog mComfirmDialog;
    /**
     * Paging cursor, null until a response carries one; it is only overwritten by a non-null
     * value, so a reply without one keeps the previous cursor for the next pull-up.
     */
    private Integer lastDateTime;

    @Override
    public int getBodyLayoutId() {
        return R.layout.indent_manager_organization;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {
        mIndent_shop_list = (PullToRefreshListView) findViewById(R.id.indent_shop_list);
        mAdd_indent_shop_btn = (Button)findViewById(R.id.add_indent_shop_btn);
        mSearch_indent_shop = (EditText)findViewById(R.id.search_indent_shop);
        mIndent_search_input_arrow = (ImageView)findViewById(R.id.indent_search_input_arrow);
        mIndent_shop_search = (TextView)findViewById(R.id.indent_shop_search);
        // The adapter is built here, before addListener runs, and bound to mdataList.
        mAdapter = new Adapter(this,mdataList,R.layout.indent_shop_list_item);

        // One dialog instance serves every row; addListener reads its cancel button, so it has to
        // exist before addListener runs.
        mComfirmDialog = new ComfirmDialog(this,"\u662f\u5426\u786e\u8ba4\u5220\u9664?",true);
        // Shown and dismissed at once, so the dialog starts out hidden.
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        // The empty-list footer is added before setAdapter; older Android ListView versions reject
        // footers added after an adapter is set.
        addFooter(mIndent_shop_list.getRefreshableView(),false);
        mIndent_shop_list.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, the first one included, reloads the first page using the current keyword.
        GetIndentshopList();

    }

    @Override
    public void initData() {
        setCommonTitle("\u8ba2\u5355\u5904\u7406\u95e8\u5e97/\u4ed3\u5e93");
    }

    @Override
    public void addListener() {

        //search input
        SearchCommon.SearchCommonEdit(mSearch_indent_shop ,mIndent_search_input_arrow);

        // Pull-down restarts from the first page, while pull-up continues from lastDateTime.
        mIndent_shop_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                GetIndentshopList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                GetIndentshopListUp();
            }
        });

        //add_indent_shop_btn
        mAdd_indent_shop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndentManagerOrganization.this, IndentSelectShopActivity.class);
                startActivity(intent);
            }
        });

        // Cancel only hides the dialog; the confirm button's listener is set per row in the
        // adapter.
        mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComfirmDialog.dismiss();
            }
        });

        mIndent_shop_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        GetIndentshopList();
            }
        });
    }


    /**
     * Sends a null lastDateTime to ask for the first page, and on success replaces the whole list:
     * with 20 rows shown and 10 returned, the list ends with those 10.
     */
    private void GetIndentshopList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("keyWord", mSearch_indent_shop.getText().toString().trim());
        parameter.setParam("lastDateTime", null);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "microOrderDeal/list");

        asyncHttpPost = new AsyncHttpPost(IndentManagerOrganization.this,parameter,
                MicroOrderDealResult.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MicroOrderDealResult result = (MicroOrderDealResult) data;
                // The refresh indicator is stopped on success here and on failure in onFail.
                mIndent_shop_list.onRefreshComplete();
                if (result.getLastDateTime() != null) {
                    lastDateTime = result.getLastDateTime();
                }
                // When the response has no list, the rows already shown are kept instead of being
                // cleared.
                if(result.getMicroOrderDealVoList() != null) {
                    mdataList.clear();
                    mdataList.addAll(result.getMicroOrderDealVoList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception error) {
                mIndent_shop_list.onRefreshComplete();
                Toast.makeText(IndentManagerOrganization.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Same request as GetIndentshopList but carrying the cursor, so the server returns the page
     * after it; the rows are appended rather than replacing the list.
     */
    private void GetIndentshopListUp() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("keyWord", mSearch_indent_shop.getText().toString().trim());
        parameter.setParam("lastDateTime", lastDateTime);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "microOrderDeal/list");

        asyncHttpPost = new AsyncHttpPost(IndentManagerOrganization.this,parameter,
                MicroOrderDealResult.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MicroOrderDealResult result = (MicroOrderDealResult) data;
                mIndent_shop_list.onRefreshComplete();
                if (result.getLastDateTime() != null) {
                    lastDateTime = result.getLastDateTime();
                }
                if(result.getMicroOrderDealVoList() != null) {
                    // New rows are added after the existing ones without any check for duplicates.
                    mdataList.addAll(result.getMicroOrderDealVoList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception error) {
                mIndent_shop_list.onRefreshComplete();
                Toast.makeText(IndentManagerOrganization.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Deletes one deal by id; on success it closes the dialog and reloads from the first page, and
     * on failure the dialog stays open and only a toast appears.
     */
    private void DeleteIndentshop(Integer orderDealId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("orderDealId",orderDealId);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "microOrderDeal/delete");

        asyncHttpPost = new AsyncHttpPost(IndentManagerOrganization.this,parameter,
                BaseRemoteBo.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                mComfirmDialog.dismiss();
                GetIndentshopList();
            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(IndentManagerOrganization.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * @Description: 列表无数据提示的处理
     * @Params:@param lvService
     * @Params:@param divider
     * @Return:void
     */
    protected void addFooter(ListView lvService, boolean divider) {
        // A null list view is skipped, so no footer is added.
        if (lvService != null) {
            View view = getLayoutInflater().inflate(R.layout.empty, lvService, false);
            // The divider inside the footer is shown only when asked for.
            if (divider == true) {
                view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
            // The footer is added as not selectable, so taps on it do nothing.
            lvService.addFooterView(view, new Object(), false);
        }
    }

    /**
     * Binds each MicroOrderDealVo to a row showing its name and code and wires that row's delete
     * icon.
     */
    private class Adapter extends CommonAdapter<MicroOrderDealVo> {

        public Adapter(Context context, List<MicroOrderDealVo> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final MicroOrderDealVo item) {

            helper.setTextView(R.id.indent_shop_name, item.getName(), "");
            helper.setTextView(R.id.indent_shop_number, item.getCode(), "");
            // The id is captured as final so the listener created below can use it after conver
            // returns.
            final Integer DealId = item.getDealId();

            helper.getPosition();
            ImageView delete = helper.getView(R.id.indent_shop_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm listener is replaced on each tap, so confirming deletes only the
                    // row whose icon was tapped last.
                    mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeleteIndentshop(DealId);
                        }
                    });
                    mComfirmDialog.show();
                }
            });
        }
    }
}
