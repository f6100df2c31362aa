/*
 * Screen for picking styles that belong to one sale pack and removing the picked ones from it in a
 * single request. The pack id, state and version come from the starting intent, and loadData
 * fetches the first page. Pulling the list down reloads it and pulling it up appends to it, using
 * the plain list endpoint when the search box is empty and the search endpoint otherwise. Each
 * endpoint keeps its own paging cursor, taken from the create time in its last response. The
 * title's right button opens the batch dialog only when something is selected; picking delete
 * there asks for confirmation, and confirming sends the selected ids with the last version, hands
 * the new version back to the caller and closes.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.views.ThemepackBatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主题包中批量处理款式
 */
public class BatchSelectorStyle extends CommonActivity implements ThemepackBatchDialog.OnItemClickListener {

    /**
     * Pack id read from the intent, or -1 when the extra is missing; every request here sends it.
     */
    private Integer                        salePackId;

    /**
     * Paging cursor for the unfiltered list: addstyle replaces it, and addstyleup sends it and
     * moves it forward.
     */
    private Long                           CreatTime;

    /**
     * Paging cursor for search results: SearchStyleInSalePack sets it and SearchStyleInSalePackup
     * sends it and advances it. It is kept apart from CreatTime so the two kinds of paging do not
     * mix.
     */
    private Long                           creatTime;

    /**
     * Created on the first delete and then kept, so any later delete from this screen sends the
     * same token.
     */
    private String                         token;

    /**
     * Pack version from the intent (-3 when absent); deleteSelete sends it and replaces it with
     * the version the server returns.
     */
    private Integer                        mLastVer;

    /**
     * Holds only the latest request; each loader overwrites it before calling execute.
     */
    private AsyncHttpPost                  asyncHttpPost;

    /**
     * Filled with the selected style ids just before they are used; the title button and
     * deleteSelete each clear and rebuild it.
     */
    private List<String>                   styleIdList    = new ArrayList<String>();

    private ErrDialog                      mErrDialog;

    private ComfirmDialog                  mComfirmDialog;

    private ThemepackBatchDialog           mThemepackBatchDialog;

    private LinearLayout                   mStyle_title_warehouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonshow();
        // Stays hidden until the first successful page load in addstyle makes it visible.
        mTopLayout2.setVisibility(View.GONE);
    }

    private void buttonshow() {
        // 隐藏
        mHelpButton.setVisibility(View.GONE);
        // The help, scan, multi-select, current-all-select and add controls stay hidden on this
        // screen.
        mScanButton.setVisibility(View.GONE);

        mNoneSelectButton.setVisibility(View.GONE);
        // The all-select and none-select buttons are hidden here and shown again below; only the
        // last visibility call takes effect.
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);

        mCurrntAllSelectButton.setVisibility(View.GONE);

        mAddButton.setVisibility(View.GONE);

        // 显示
        mAllSelectButton.setVisibility(View.VISIBLE);
        mNoneSelectButton.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mNoneSelectButton.getLayoutParams();
        // Pins none-select to the bottom-right corner of its parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mNoneSelectButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)mAllSelectButton.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Puts all-select to the left of none-select, so the pair sits side by side in the
        // bottom-right corner; this needs none-select to have a view id.
        layoutParams2.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
        mAllSelectButton.setLayoutParams(layoutParams2);
    }

    @Override
    public void addListener() {
        super.addListener();
        // Routes refresh by the trimmed search text. If it is empty, the unfiltered list is
        // reloaded or paged; otherwise the search is rerun or paged.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ("".equals(mSearchInput.getText().toString().trim())) {
                    addstyle();
                } else {
                    SearchStyleInSalePack();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ("".equals(mSearchInput.getText().toString().trim())) {
                    addstyleup();
                } else {
                    SearchStyleInSalePackup();
                }
            }

        });
        // Uses the dialogs built in findview, so findview must have run before addListener.
        mThemepackBatchDialog.setOnItemClickListener(this);

        mSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchStyleInSalePack();
            }
        });

        mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming sends the delete request; this dialog is never dismissed here, since
                // a successful delete closes the whole screen.
                deleteSelete();

            }
        });

        mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mComfirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        setTitleText("选择款式");
        setTitleLeft("", R.drawable.cancel);
        setTitleRight("操作", R.drawable.comfrom_gougou);
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collects the ids of every entry in mSelectedStyleMap. With none selected, the
                // error prompt appears instead of the batch dialog.
                styleIdList.clear();
                Iterator<?> it = mSelectedStyleMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>)it.next();
                    StyleVo mstyle = (StyleVo)entry.getValue();
                    styleIdList.add(mstyle.getStyleId());
                }
                if (styleIdList.size() == 0) {
                    mErrDialog.show();
                } else {
                    mThemepackBatchDialog.show();
                }
            }
        });
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        // pos is compared against view ids from the batch dialog: delete opens the confirmation
        // and cancel closes the dialog. Any other value is ignored.
        switch (pos) {
            case R.id.theme_style_batch_delete:
                mComfirmDialog.show();
                break;
            case R.id.themepack_batch_cancel:
                mThemepackBatchDialog.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // The defaults -1 and -3 stand for missing extras; addstyleup checks salePackId against
        // -1.
        salePackId = intent.getIntExtra("SalePackId", -1);
        mState = intent.getIntExtra("mState", -1);
        mLastVer = intent.getIntExtra("mLastVer", -3);
    }

    @Override
    protected void loadData() {
        addstyle();
    }

    @Override
    protected void doLoadTask() {
    }

    @Override
    protected void doRefreshTask(boolean isFromHeader) {
    }

    @Override
    protected void doGetStyleCountTask() {
    }

    @Override
    public void findview() {
        super.findview();
        mStyle_title_warehouse = (LinearLayout)findViewById(R.id.style_title_warehouse);
        mErrDialog = new ErrDialog(this, "请选择相应的款式");
        mComfirmDialog = new ComfirmDialog(this, "确定删除已选择的相应的款式？");
        // Shown and dismissed at once, so the dialog exists but is hidden until delete is picked.
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        mThemepackBatchDialog = new ThemepackBatchDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Hides the warehouse title row that the base layout provides.
        mStyle_title_warehouse.setVisibility(View.GONE);
    }

    private void addstyle() {
        RequestParameter requestParameter = new RequestParameter(true);
        // salePackId + "" sends the number as text, for example "-1" when the intent had no pack
        // id.
        requestParameter.setParam("salePackId", salePackId + "");
        requestParameter.setUrl(Constants.MICROSTYLE_SALEPACKSTYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                StyleListResult style = (StyleListResult)result;
                // A null style list leaves the current list, count and refresh indicator
                // unchanged. Otherwise the list is replaced with this first page and its create
                // time becomes the cursor for pull-up.
                if (style.getStyleVoList() != null) {
                    mStyleList.clear();
                    CreatTime = style.getCreateTime();
                    // Refresh completion is signalled once the list has arrived.
                    mListView.onRefreshComplete();
                    mStyleList.addAll(style.getStyleVoList());
                    mStyleMultAdapter.notifyDataSetChanged();
                    mTopLayout2.setVisibility(View.VISIBLE);
                    mTotalView.setVisibility(View.VISIBLE);
                    // Shows the server's total count, for example 合计12款 for 12 styles, and not the
                    // number of rows loaded so far.
                    mTotalView.setText("合计" + style.getStyleCount() + "款");
                    for (int j = 0; j < mStyleList.size(); j++) {
                    }

                }
            }

            @Override
            public void onFail(Exception caught) {
                // Ends the refresh indicator so the list can be pulled again after an error.
                mListView.onRefreshComplete();
                Toast.makeText(BatchSelectorStyle.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    // 模糊查询
    private void SearchStyleInSalePack() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("salePackId", salePackId + "");
        requestParameter.setParam("searchCode", mSearchInput.getText().toString().trim());
        // Sends no cursor, so the search starts from its first page and its results replace the
        // list.
        requestParameter.setParam("createTime", null);
        requestParameter.setUrl(Constants.MICROSTYLE_SEARCHSTYLESALEPACK);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                StyleListResult style = (StyleListResult)result;
                // Here refresh ends before the null check, so the indicator stops even when no
                // list comes back.
                mListView.onRefreshComplete();
                if (style.getStyleVoList() != null) {
                    mStyleList.clear();
                    creatTime = style.getCreateTime();
                    mStyleList.addAll(style.getStyleVoList());
                    mStyleMultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception caught) {
                mListView.onRefreshComplete();
                Toast.makeText(BatchSelectorStyle.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    private void SearchStyleInSalePackup() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("salePackId", salePackId + "");
        requestParameter.setParam("searchCode", mSearchInput.getText().toString().trim());
        // Sends the cursor saved from the previous search page; the results are appended.
        requestParameter.setParam("createTime", creatTime);
        requestParameter.setUrl(Constants.MICROSTYLE_SEARCHSTYLESALEPACK);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                StyleListResult style = (StyleListResult)result;
                mListView.onRefreshComplete();
                if (style.getStyleVoList() != null) {
                    mStyleList.addAll(style.getStyleVoList());
                    mStyleMultAdapter.notifyDataSetChanged();
                    // Moves the cursor forward only when the server returns a create time, so a
                    // page without one leaves the next request on the old cursor.
                    if (style.getCreateTime() != null) {
                        creatTime = style.getCreateTime();
                    }
                }
            }

            @Override
            public void onFail(Exception caught) {
                mListView.onRefreshComplete();
                Toast.makeText(BatchSelectorStyle.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    private void deleteSelete() {
        styleIdList.clear();
        // Rebuilds the id list from the current selection so that only selected styles are sent.
        for (Object value : mSelectedStyleMap.values()) {
            styleIdList.add(((StyleVo)value).getStyleId());
        }
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("salePackId", salePackId);

        try {
            // Gson turns the id list into JSON text, which is parsed back into a JSONArray. If
            // parsing throws, the parameter is left out and the request is still sent.
            requestParameter.setParam("styleIdList", new JSONArray(new Gson().toJson(styleIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParameter.setParam("lastVer", mLastVer);

        requestParameter.setUrl(Constants.MICROSTYLE_DELETESTYLEFROMPACK);
        // Entity model 1, or model 2 with a shop present, uses the shop id; any other case uses
        // the organization id. The token is an MD5 of that id joined with the current time in
        // milliseconds.
        String shopId = RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null) ? RetailApplication
            .getShopVo().getShopId() : RetailApplication.getOrganizationVo().getId();
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
            : token;
        requestParameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, LastVerResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                LastVerResult last = (LastVerResult)result;
                // Hands the server's new version back to the calling screen as mLastVer with
                // RESULT_OK, then closes this one.
                mLastVer = last.getLastVer();
                Intent intent = new Intent();
                intent.putExtra("mLastVer", mLastVer);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(Exception caught) {
                // On failure the screen stays open with the selection kept, so confirming again
                // resends the same request with the same token.
                Toast.makeText(BatchSelectorStyle.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    private void addstyleup() {
        RequestParameter requestParameter = new RequestParameter(true);
        // Whichever branch runs, salePackId is set again on the next line, so the value sent is
        // always salePackId as text.
        if (salePackId == -1) {
            requestParameter.setParam("salePackId", "null");
        } else {
            requestParameter.setParam("searchCode", "");
        }
        requestParameter.setParam("salePackId", salePackId + "");
        // Before any page has loaded CreatTime is null, and the concatenation sends the text
        // "null".
        requestParameter.setParam("createTime", CreatTime + "");
        requestParameter.setUrl(Constants.MICROSTYLE_SALEPACKSTYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                StyleListResult style = (StyleListResult)result;
                if (style.getStyleVoList() != null) {
                    mStyleList.addAll(style.getStyleVoList());
                    mListView.onRefreshComplete();
                    mStyleMultAdapter.notifyDataSetChanged();
                    mTopLayout2.setVisibility(View.VISIBLE);
                    mTotalView.setVisibility(View.VISIBLE);
                    if (style.getCreateTime() != null) {
                        CreatTime = style.getCreateTime();
                    }
                    mTotalView.setText("合计" + style.getStyleCount() + "款");
                    // This adds the id of every loaded style, including ones from earlier pages,
                    // without clearing the list first, so the same id can be added more than once;
                    // deleteSelete rebuilds the list from the selection before it sends it.
                    for (int j = 0; j < mStyleList.size(); j++) {
                        StyleVo mstyle = mStyleList.get(j);
                        styleIdList.add(mstyle.getStyleId());
                    }
                } else {
                    // When no list comes back, refresh ends and the count row is hidden, while the
                    // rows already loaded stay in place.
                    mListView.onRefreshComplete();
                    mTopLayout2.setVisibility(View.GONE);
                    mTotalView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Exception caught) {
                mListView.onRefreshComplete();
                Toast.makeText(BatchSelectorStyle.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Response of the delete request: holds only the pack version the server returns, which
     * deleteSelete passes back to the caller.
     */
    public class LastVerResult extends BaseRemoteBo {
        private static final long serialVersionUID = 1L;
        Integer                   lastVer;

        public Integer getLastVer() {
            return lastVer;
        }

        public void setLastVer(Integer lastVer) {
            this.lastVer = lastVer;
        }
    }

}
