/*
 * Shows the downline partners of one companion in a pull-to-refresh list, with a keyword search, a
 * filter panel and a bottom menu for binding or adding partners. Every list request is built from
 * the shared mSearchParams object: callers first reset it with setDefaultParams, then fill in
 * either a search code or the type and status filters, then call doRefershTask. setParams copies
 * only the non-null fields into the request, and each response stores a createTime that a later
 * pull-up sends back to append the next page. The downline total shown in the header comes from a
 * separate, unfiltered request made on each resume.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.app.fire.data.PartnerManageBean;
import com.ralsalor.retail.app.fire.result.SubCompanionListResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下线管理
 */
public class NextOneManagerActivity extends BaseTitleActivity {
    private LinearLayout mContainerLayout;      //筛选窗口
    private LinearLayout mHeadLayout;           //弹窗容器

    private EditText mSearchBox;            //搜索框
    private TextView mCount;                //统计
    private TextView mAdd;                  //添加下线
    private TextView mHead_type2;           //类型2
    private TextView mHead_type3;           //类型3
    private TextView mHead_typeText2;       //标签
    private TextView mHead_typeText3;       //标签
    private TextView mHead_reset;           //重置
    private TextView mHead_finish;          //完成
    private TextView searchBtn;             //搜索

    /**
     * Rows come from mComPanionList through partnerAdapter; the refresh listener here drives both
     * reloading and paging.
     */
    private PullToRefreshListView mListView;

    private String userId;
    /**
     * Read from the intent and passed on unchanged to the add-partner screen.
     */
    private String name;
    private Dialog mDialog;
    private partnerAdapter mAdapter;
    private Activity mActivity;
    private ExAsyncHttpPost mGetDetailPost;
    private SearchParams mSearchParams;
    private InfoSelectorDialog infoChooseDialog;
    /**
     * The companion whose downline is listed; every request and both menu actions use it.
     */
    private Integer companionId;
    private List<PartnerManageBean> mList = new ArrayList<>();
    private List<PartnerManageBean> mStartList = new ArrayList<>();
    /**
     * Rows shown in the list; replaced on a fresh load and appended to when a page is loaded.
     */
    private List<Companion> mComPanionList = new ArrayList<>();
    /**
     * Labels of the bottom menu, in the order its item click handler and dialogAdapter expect:
     * index 0 binds, 1 adds, 2 cancels.
     */
    private List<String> mDialogList = new ArrayList<>();
    private dialogAdapter mDiaAdapter;

    private ImageView clearEdit;

    /**
     * Query state for the next list request; setParams leaves out any field that is null, so a
     * fresh instance sends only what the caller sets.
     */
    private class SearchParams {
        private Integer companionId;
        private String searchCode;
        private Short subCompanionStatus;
        private Short subCompanionType;
        private Short searchType;
        /**
         * Paging cursor taken from the last response; when it is non-null, doRefershTask treats
         * the request as loading a further page.
         */
        private Long createTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The initial request here uses only the default parameters, before any filter label is
        // read.
        super.onCreate(savedInstanceState);
        this.setDefaultParams();
        this.doRefershTask(true);
    }

    @Override
    protected void onResume() {
        // Rebuilds the filter query from the current status label and reloads both the list and
        // the total, so the screen is refreshed when it comes back to the front, for example after
        // the add or bind screens close.
        super.onResume();
        this.setDefaultParams();
        mSearchParams.searchType = Short.valueOf("2");
        mSearchParams.subCompanionType = Short.valueOf("3");
        this.setSubCompanionStatus();
        this.doRefershTask(true);
        this.getNextOneCountTask();
    }

    /**
     * Maps the status label to a request value: 激活 gives 1 and 冻结 gives 2. Any other label, such
     * as 全部, leaves the status null, so setParams sends no status and the list is not filtered by
     * it.
     */
    private void setSubCompanionStatus() {
        if (mHead_type3.getText().toString().equals("激活")) {
            mSearchParams.subCompanionStatus = Short.valueOf("1");
        } else if (mHead_type3.getText().toString().equals("冻结")) {
            mSearchParams.subCompanionStatus = Short.valueOf("2");
        }
    }

    @Override
    public int getBodyLayoutId() {
        // mActivity is set here because the dialog built in initDialog and the request tasks later
        // use it as their context.
        mActivity = this;
        initDialog();
        return R.layout.activity_distribution_partnermanage;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // The extra is parsed only when it is non-empty and at most 20 characters long; otherwise
        // companionId stays null.
        if (!StringUtils.isEmpty(intent.getStringExtra("companionId")) && getIntent().getStringExtra("companionId").length() <= 20) {
            companionId = Integer.valueOf(getIntent().getStringExtra("companionId"));
        }
        // A missing, zero or negative id falls back to the application's own companion id, so the
        // list defaults to the current user's downline.
        if (companionId == null || companionId <= 0) {
            companionId = RetailApplication.getMCompanionId();
        }

        userId = intent.getStringExtra("userId");
        name = intent.getStringExtra("name");
    }

    @Override
    public void findview() {
        mSearchBox = (EditText) findViewById(R.id.search_box);
        mCount = (TextView) findViewById(R.id.count);
        mListView = (PullToRefreshListView) findViewById(R.id.list);
        mAdd = (TextView) findViewById(R.id.add);
        clearEdit = (ImageView) findViewById(R.id.clear_edit_icon);
        searchBtn = (TextView) findViewById(R.id.search_btn_text);
        mHead_type2 = (TextView) findViewById(R.id.head_type2);
        mHead_type3 = (TextView) findViewById(R.id.head_type3);
        mHead_typeText2 = (TextView) findViewById(R.id.head_type_text2);
        mHead_typeText3 = (TextView) findViewById(R.id.head_type_text3);
        mHeadLayout = (LinearLayout) findViewById(R.id.head_layout);
        mHead_reset = (TextView) findViewById(R.id.head_reSet);
        mHead_finish = (TextView) findViewById(R.id.head_finish);

        // The labels of the two filter rows are fixed here; the rows' values are the mHead_type2
        // and mHead_type3 texts set by the selector dialogs.
        mHead_typeText2.setText("下线类型");
        mHead_typeText3.setText("下线状态");

        // The filter panel starts hidden; the title's right button shows it.
        mHeadLayout.setVisibility(View.GONE);
        mContainerLayout = (LinearLayout) findViewById(R.id.head_container_layout);
        // mList is empty at this point, so the header shows zero until getNextOneCountTask
        // replaces the text.
        mCount.setText("已发展" + mList.size() + "个下线");
    }

    @Override
    public void initData() {
        setTitleText("下线管理");
        setTitleRight("筛选", R.drawable.selector_png);
    }

    @Override
    public void addListener() {
        // The adapter is attached before any request completes, so notifyDataSetChanged in the
        // callbacks always has a list to update.
        mAdapter = new partnerAdapter();
        mListView.setAdapter(mAdapter);
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击筛选
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only shows the panel; it is hidden again by a touch outside the container,
                // the back key or the finish button.
                if (mHeadLayout.getVisibility() == View.GONE) {
                    mHeadLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // 下拉和上拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                String label = DateUtils.formatDateTime(
                        NextOneManagerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // setDefaultParams drops the createTime saved from the last response, so a
                // pull-down reloads from the start instead of paging on.
                NextOneManagerActivity.this.setDefaultParams();
                // An empty search box reloads with the filter panel values, searchType 2 and type
                // 3; any text instead sends searchType 1 with that text as the search code.
                if (isEmptyString(mSearchBox.getText().toString())) {
                    mSearchParams.searchType = Short.valueOf("2");
                    mSearchParams.subCompanionType = Short.valueOf("3");
                    setSubCompanionStatus();
                } else {
                    mSearchParams.searchType = Short.valueOf("1");
                    mSearchParams.searchCode = mSearchBox.getText().toString();
                }
                NextOneManagerActivity.this.doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新
                String label = DateUtils.formatDateTime(
                        NextOneManagerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up uses the same parameters as pull-down but keeps the saved createTime, so
                // the next page is appended.
                Long createTime = mSearchParams.createTime;
                NextOneManagerActivity.this.setDefaultParams();
                mSearchParams.createTime = createTime;
                if (isEmptyString(mSearchBox.getText().toString())) {
                    mSearchParams.searchType = Short.valueOf("2");
                    mSearchParams.subCompanionType = Short.valueOf("3");
                    setSubCompanionStatus();
                } else {
                    mSearchParams.searchType = Short.valueOf("1");
                    mSearchParams.searchCode = mSearchBox.getText().toString();
                }
                NextOneManagerActivity.this.doRefershTask(false);
            }
        });
        // Opens the detail screen for the tapped partner, passing its id.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(NextOneManagerActivity.this, SmallPartnerDetailActivity.class);
                // The clicked position is one higher than the row's index in mComPanionList, so a
                // click at position 1 opens entry 0.
                intent.putExtra("companionId", mComPanionList.get(position - 1).getId());
                startActivity(intent);
            }
        });
        TextView tvAdd = (TextView) findViewById(R.id.add);
        // mAdd is found by the same id, so the listener set on it below replaces this empty one.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // 搜索框
        mSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchCode = mSearchBox.getText().toString();
                // Only the keyboard search action with non-empty text searches by code; any other
                // editor action, or empty text, reloads with just the default parameters.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !"".equals(searchCode) && searchCode != null) {
                    NextOneManagerActivity.this.setDefaultParams();
                    mSearchParams.searchCode = searchCode;
                    doRefershTask(true);
                } else {
                    NextOneManagerActivity.this.setDefaultParams();
                    doRefershTask(true);
                }
                // The keyboard is hidden in both branches, and returning true consumes the action.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
                return true;
            }
        });

        // Opens the bottom menu built in initDialog.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.show();
            }
        });

        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The whole overlay consumes every touch, so the list under an open panel does not react
        // to it.
        mHeadLayout.setOnTouchListener(new View.OnTouchListener() {
            int location[] = new int[2];

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mContainerLayout.getLocationInWindow(location);
                        break;
                    // A move falls through into the up case, so dragging outside the container
                    // hides the panel as well as lifting there.
                    case MotionEvent.ACTION_MOVE:
                        mContainerLayout.getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        int y = (int) event.getY();
                        // The event's y is compared with the container's top and bottom, so a
                        // touch above or below the filter container closes the panel, while a
                        // touch inside it leaves the panel open.
                        if (y < mContainerLayout.getTop() || y > mContainerLayout.getBottom()) {
                            mHeadLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        mHead_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are label:value pairs; only the confirmed label is kept, and it is read
                // back as text later.
                String[] cancelContents = {"小伙伴:1"};
                infoChooseDialog = new InfoSelectorDialog(mActivity, cancelContents, "下线类型", "");
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String content, String value) {
                        mHead_type2.setText(content);
                    }
                });
                infoChooseDialog.show();
            }
        });

        mHead_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label is passed along with the three status options; a confirmed
                // choice changes only the label, and the request picks it up through
                // setSubCompanionStatus when finish is pressed.
                String[] cancelContents = {"全部:0", "激活:1", "冻结:2"};
                infoChooseDialog = new InfoSelectorDialog(mActivity, cancelContents, "下线状态", "", mHead_type3.getText().toString());
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String content, String value) {
                        mHead_type3.setText(content);
                    }
                });
                infoChooseDialog.show();
            }
        });

        mHead_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset restores the filter labels to 小伙伴 and 激活 but sends no request; the list
                // changes only after finish rebuilds the parameters from those labels.
                mList.clear();
                mList.addAll(mStartList);
                mHead_type2.setText("小伙伴");
                mSearchParams.searchType = 1;
                mHead_type3.setText("激活");
                mSearchParams.subCompanionStatus = Short.valueOf("1");
                mAdapter.notifyDataSetChanged();

            }
        });
        mHead_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finish always reloads from the first page with the filter values and the current
                // companion; any text in the search box is not sent here.
                setDefaultParams();
                mSearchParams.searchType = Short.valueOf("2");
                mSearchParams.subCompanionType = Short.valueOf("3");
                setSubCompanionStatus();
                doRefershTask(true);
                mHeadLayout.setVisibility(View.GONE);
            }
        });

        mSearchBox.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only when the trimmed text is non-empty, so text made of
                // spaces alone keeps it hidden.
                if (mSearchBox.getText().toString().trim().length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }
        });
        clearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides the icon again.
                mSearchBox.getText().clear();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchCode = mSearchBox.getText().toString();
                // With text, the new parameters match setDefaultParams plus the search code;
                // without text, the filter query is rebuilt just as finish does.
                if (!StringUtils.isEmpty(searchCode)) {
                    mSearchParams = new SearchParams();
                    mSearchParams.searchType = Short.valueOf("1");
                    mSearchParams.companionId = companionId;
                    mSearchParams.searchCode = searchCode;
                    doRefershTask(true);
                } else {
                    NextOneManagerActivity.this.setDefaultParams();
                    mSearchParams.searchType = Short.valueOf("2");
                    mSearchParams.subCompanionType = Short.valueOf("3");
                    NextOneManagerActivity.this.setSubCompanionStatus();
                    doRefershTask(true);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
            }
        });
    }

    /**
     *  初始化dialog
     */
    private void initDialog() {
        // The order of these three labels matches the positions checked in the item click handler
        // and in dialogAdapter.
        mDialogList.add("绑定下线");
        mDialogList.add("添加小伙伴");
        mDialogList.add("取消");

        // Built once when the layout id is requested, and reused each time the add button is
        // pressed.
        mDialog = new Dialog(this, R.style.car_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.activity_diatribution_dialog, null);
        mDialog.setContentView(v);
        ListView listView = (ListView) mDialog.findViewById(R.id.list);
        RelativeLayout rela = (RelativeLayout) mDialog.findViewById(R.id.dialog_head);
        mDiaAdapter = new dialogAdapter();
        listView.setAdapter(mDiaAdapter);
        mDialog.show();
        // Setting the window gravity to BOTTOM makes the menu open at the bottom edge of the
        // screen; the dialog is shown only briefly here and then dismissed, so the screen opens
        // without it.
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;

        mDialog.getWindow().setAttributes(p); //设置生效
        mDialog.dismiss();

        // Tapping the dialog's head area closes the menu without starting any screen.
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDialog.dismiss();
                // Position 0 opens the multiple-choice partner screen to bind existing partners to
                // companionId; position 2, the cancel entry, only dismisses.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("type",1);
                    intent.putExtra("companionId",companionId);
                    intent.setClass(mActivity, MultipleChoosePartnerActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("type",1);
                    intent.putExtra("parentId", companionId);
                    intent.putExtra("name", name);
                    intent.putExtra("NextOne", true);
                    intent.setClass(mActivity, AddSmallPartnerActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override //监听返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the filter panel is open, back closes the panel and is consumed; otherwise it
        // falls through to the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHeadLayout.getVisibility() == View.VISIBLE) {
                mHeadLayout.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载列表
     */
    private void doRefershTask(boolean isShowProgress) {
        // The request is built from whatever mSearchParams holds at the time of the call, so
        // callers must set the parameters first.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SUBCOMPANIONLIST);
        this.setParams(parameter);
        // Captured before the request runs, so a createTime stored by this same response cannot
        // turn it into a page load. Example: first load, createTime null, so the rows are cleared
        // and refilled; a pull-up then sends the stored createTime and the new rows are appended.
        final boolean isLoadMore = mSearchParams.createTime != null;
        mGetDetailPost = new ExAsyncHttpPost(mActivity, parameter,
                SubCompanionListResult.class, isShowProgress,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        SubCompanionListResult subCompanionListResult = (SubCompanionListResult) result;
                        // A null list in the response keeps the current rows. An empty list clears
                        // them, except when a further page is loaded.
                        if (subCompanionListResult.getSubCompanionList() != null) {
                            if (!isLoadMore) {
                                mComPanionList.clear();
                            }
                            mComPanionList.addAll(subCompanionListResult.getSubCompanionList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // A response without createTime keeps the previous cursor, so the next
                        // pull-up sends it again.
                        if (subCompanionListResult.getCreateTime() != null) {
                            mSearchParams.createTime = subCompanionListResult.getCreateTime();
                        }
                    }

                    @Override
                    public void onFail(Exception p1) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetDetailPost.execute();
    }

    /**
     * 下线总数统计
     */
    private void getNextOneCountTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SUBCOMPANIONLIST);
        // Uses only the companion id and searchType 1 and ignores any search or filter, so the
        // total does not change with them; it relies on mSearchParams already being set, which
        // onResume does just before.
        parameter.setParam("companionId", mSearchParams.companionId);
        parameter.setParam("searchType", 1);
        mGetDetailPost = new ExAsyncHttpPost(mActivity, parameter,
                SubCompanionListResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();
                        SubCompanionListResult subCompanionListResult = (SubCompanionListResult) result;
                        if (subCompanionListResult.getSubCompanionList() != null) {
                            // The total is the size of the returned list; if the list is null, the
                            // previous text stays.
                            mCount.setText("已发展" + subCompanionListResult.getSubCompanionList().size() + "个下线");
                        }
                    }

                    @Override
                    public void onFail(Exception p1) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }
                });
        mGetDetailPost.execute();
    }

    /**
     *  设置默认查询条件
     */
    private void setDefaultParams() {
        // Replacing the whole object drops the search code, filters and paging cursor from the
        // last query.
        mSearchParams = new SearchParams();
        mSearchParams.searchType = Short.valueOf("1");
        mSearchParams.companionId = companionId;
    }

    /**
     * Only non-null fields are sent, so a parameter the caller left unset is left out of the
     * request rather than sent as empty.
     */
    private void setParams(RequestParameter parameter) {
        if (mSearchParams.companionId != null) {
            parameter.setParam("companionId", mSearchParams.companionId);
        }
        if (mSearchParams.searchType != null) {
            parameter.setParam("searchType", mSearchParams.searchType);
        }
        if (mSearchParams.searchCode != null) {
            parameter.setParam("searchCode", mSearchParams.searchCode);
        }
        if (mSearchParams.subCompanionType != null) {
            parameter.setParam("subCompanionType", mSearchParams.subCompanionType);
        }
        if (mSearchParams.subCompanionStatus != null) {
            parameter.setParam("subCompanionStatus", mSearchParams.subCompanionStatus);
        }
        if (mSearchParams.createTime != null) {
            parameter.setParam("createTime", mSearchParams.createTime);
        }
    }

    private class ViewHolder {
        TextView name;
        TextView type;
        TextView phone;
        TextView time;
        TextView state;
    }

    /**
     * 下线列表Adapter
     */
    private class partnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mComPanionList != null ? mComPanionList.size() : 0;
        }

        @Override
        public Companion getItem(int pos) {
            return mComPanionList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup p3) {
            // Row views are reused: a new view gets a holder stored as its tag, and a recycled
            // view reads that holder back instead of looking up its children again.
            ViewHolder h = null;
            if (view == null) {
                h = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_distribution_partnermanage, p3, false);
                h.name = (TextView) view.findViewById(R.id.name);
                h.type = (TextView) view.findViewById(R.id.type);
                h.phone = (TextView) view.findViewById(R.id.phone);
                h.state = (TextView) view.findViewById(R.id.state);
                h.time = (TextView) view.findViewById(R.id.time);
                view.setTag(h);
            } else {
                h = (ViewHolder) view.getTag();
            }
            h.name.setSingleLine(true);
            // Names longer than about four ems are cut to one line ending in an ellipsis.
            h.name.setMaxEms(4);
            h.name.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            h.name.setText(getItem(pos).getName());
            //companionType: 1:大伙伴  2:伙伴  3:小伙伴
            switch (getItem(pos).getCompanionType()) {
                case 1:
                    h.type.setText("大伙伴");
                    break;
                case 3:
                    h.type.setText("小伙伴");
                    break;
                case 2:
                    h.type.setText("伙伴");
                    break;
            }
            h.phone.setText(getItem(pos).getMobile());
            h.time.setText(getItem(pos).getRegisterDate());
            //运营状态: 1:激活   2:冻结
            if (1 == getItem(pos).getActiveStatus()) {
                h.state.setText("激活");
                h.state.setTextColor(Color.parseColor("#00aa22"));
            } else if (2 == getItem(pos).getActiveStatus()) {
                h.state.setText("冻结");
                h.state.setTextColor(Color.parseColor("#cc0000"));
            }

            return view;
        }
    }

    /**
     * 添加下线布局Adapter
     */
    private class dialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDialogList != null ? mDialogList.size() : 0;
        }

        @Override
        public String getItem(int pos) {
            return mDialogList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup p3) {
            if (view == null) {
                view = mDialog.getLayoutInflater().inflate(R.layout.item_distribution_dialog, p3, false);
            }
            TextView tv = (TextView) view.findViewById(R.id.text);
            View line = view.findViewById(R.id.line);
            View trans = view.findViewById(R.id.trans);
            // The trans view is shown only for position 1, where it separates the bind and add
            // pair from the cancel entry.
            if (pos == 0 || pos == 2) {
                trans.setVisibility(View.GONE);
            } else {
                trans.setVisibility(View.VISIBLE);
            }
            tv.setText(getItem(pos));

            // Position 0 takes the top background with its divider line, position 1 the bottom
            // background, and the cancel entry a standalone background, so the first two entries
            // appear as one group.
            if (pos == 0) {
                tv.setBackgroundResource(R.drawable.list_up);
                line.setVisibility(View.VISIBLE);
            } else if (pos == 1) {
                tv.setBackgroundResource(R.drawable.list_down);
                line.setVisibility(View.GONE);
            } else if (pos == 2) {
                tv.setBackgroundResource(R.drawable.list_double);
                line.setVisibility(View.GONE);
            }

            return view;
        }
    }

}
