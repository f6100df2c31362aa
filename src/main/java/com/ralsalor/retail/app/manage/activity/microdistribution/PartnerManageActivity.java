/*
 * Shows a list of partners loaded page by page from the server, with either a keyword search or a
 * filter panel for partner type and status. Each pull on the list rebuilds the search state from
 * the search box and the two filter labels, then posts a request. The request sends mCreateTime as
 * a paging cursor. A pull-down clears that cursor so the first page replaces the list, and a
 * pull-up keeps it so the next page is appended. Detail and add screens are opened for a result,
 * and some result codes change the filter before the list refreshes.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.Companion;
import com.ralsalor.retail.app.fire.result.CompanionResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PartnerChooseDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  伙伴管理
 */
public class PartnerManageActivity extends BaseTitleActivity {

    private EditText mSearchBox;
    private TextView mCount;
    private PullToRefreshListView mListView;
    private TextView mAdd;
    /**
     * Backing list shared with mAdapter; it is changed only in the request's success callback,
     * followed by notifyDataSetChanged.
     */
    private List<Companion> mList;
    private MyAdapter mAdapter;
    /**
     * Paging cursor taken from the last response; null means the next response is a first page and
     * replaces the list instead of being appended.
     */
    private Long mCreateTime;
    private Activity mActivity;
    private PartnerChooseDialog chosenDialog;
    //  筛选
    private TextView mHead_type2;//  伙伴类型
    private TextView mHead_type3;//  伙伴状态
    private TextView mHead_typeText2;// 伙伴类型text
    private TextView mHead_typeText3;// 伙伴状态text
    private LinearLayout mHeadLayout;//  筛选布局
    private TextView mHead_reset;// 重置
    private TextView mHead_finish;//  完成
    private InfoSelectorDialog infoChooseDialog;//  筛选弹框
    private ImageView clearEdit;//  清除搜索按钮
    private TextView searchBtn;// 搜索按钮
    /**
     * The refresh listener recomputes this from the search box before every request, so values set
     * elsewhere only last until the next pull.
     */
    private Integer mSearchType = 1;//查询类型 1:按关键字搜索 2:按筛选条件查询
    /**
     * Null means no type filter is sent; 1 matches the default label 大伙伴 set in initData, and 3
     * matches 小伙伴.
     */
    private Short mCompanionType = 1;// 伙伴类型
    /**
     * Null means no status filter is sent; 1 matches the default label 激活, and 2 matches 冻结.
     */
    private Short mCompanionStatus = 1;// 伙伴状态
    private String mSearchCode;// 搜索关键字
    /**
     * Kept so onDestroy can cancel the request still running; each new request replaces it.
     */
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_distribution_partnermanage;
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

        mHead_typeText2.setText("伙伴类型");
        mHead_typeText3.setText("伙伴状态");
        mHeadLayout.setVisibility(View.GONE);

        mCount.setText("");
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initData() {

        mActivity = this;

        setTitleText("伙伴");
        setTitleRight("筛选", R.drawable.selector_png);

        mList = new ArrayList<Companion>();
        // BOTH enables pull-down for a first-page reload and pull-up for the next page, which are
        // the two callbacks that call getListDataTask.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new MyAdapter(mActivity, mList, R.layout.item_distribution_partnermanage);
        mListView.setAdapter(mAdapter);

        // These label texts must stay equal to the strings checked in setSearchCondition, because
        // the request filters are read back from the labels rather than from the fields.
        mSearchType = 2;//查询类型 1:按关键字搜索 2:按筛选条件查询
        mSearchCode = mSearchBox.getText().toString().trim();

        mHead_type2.setText("大伙伴");
        mHead_type3.setText("激活");

        MyUtil.dismissInput(mActivity, mSearchBox);

    }


    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PartnerManageActivity.this.finish();
            }
        });
        // The title's right button toggles the filter panel open or closed; a change takes effect
        // only when 完成 starts a refresh.
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHeadLayout.getVisibility() == View.GONE) {
                    mHeadLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeadLayout.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the request fetch the first page and makes onSuccess
                // clear mList before adding the results.
                mCreateTime = null;
                setSearchCondition();
                getListDataTask();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // mCreateTime is left as it is, so the request asks for the page after the last
                // one received and the results are appended.
                setSearchCondition();

                getListDataTask();
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both choices open their add screen with request code 1 and close the dialog;
                // onActivityResult refreshes the list when a result code it knows comes back.
                chosenDialog = new PartnerChooseDialog(mActivity);
                chosenDialog.show();

                chosenDialog.getBigBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PartnerManageActivity.this, AddBigParterActivity.class);
                        startActivityForResult(intent, 1);
                        chosenDialog.dismiss();
                    }
                });
                chosenDialog.getSmallBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Only the small-partner add screen gets a type extra, set to 1.
                        intent.putExtra("type", 1);
                        intent.setClass(PartnerManageActivity.this, AddSmallPartnerActivity.class);
                        startActivityForResult(intent, 1);
                        chosenDialog.dismiss();
                    }
                });

            }
        });


        //  点击筛选布局时关闭筛选
        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeadLayout.setVisibility(View.GONE);
            }
        });
        //  伙伴类型
        mHead_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The current label is passed as the preselected entry; the chosen name replaces
                // the label, and an empty id sets the filter to null, meaning all types.
                infoChooseDialog = new InfoSelectorDialog(mActivity, new String[]{"全部", "大伙伴:1", "小伙伴:3"},
                        "伙伴类型", "", mHead_type2.getText().toString().trim());
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        mHead_type2.setText(name);
                        if (isEmptyString(id)) {
                            mCompanionType = null;
                        } else {
                            mCompanionType = Short.parseShort(id);
                        }

                    }
                });
                infoChooseDialog.show();
            }
        });
        //  伙伴状态
        mHead_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Works like the type selector: the chosen name becomes the label, and an empty id
                // clears the status filter.
                infoChooseDialog = new InfoSelectorDialog(mActivity, new String[]{"全部", "冻结:2", "激活:1"},
                        "伙伴状态", "", mHead_type3.getText().toString().trim());
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        mHead_type3.setText(name);
                        if (isEmptyString(id)) {
                            mCompanionStatus = null;
                        } else {
                            mCompanionStatus = Short.parseShort(id);
                        }

                    }
                });
                infoChooseDialog.show();
            }
        });
        //   重置
        mHead_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the same labels and values as initData; the list does not reload until
                // 完成 is pressed.
                mHead_type2.setText("大伙伴");
                mHead_type3.setText("激活");
                mCompanionType = 1;
                mCompanionStatus = 1;
            }
        });
        //   完成
        mHead_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeadLayout.setVisibility(View.GONE);
                // No request is sent here directly; the refresh started on the list is what leads
                // to setSearchCondition and getListDataTask.
                mListView.setRefreshing();
            }
        });
        //  根据输入内容显示清除按钮
        mSearchBox.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable s) {
                String count = mSearchBox.getText().toString().trim();
                // The trimmed text decides visibility, so a box holding only spaces keeps the
                // clear icon hidden.
                if (count.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }
        });
        //  清除输入内容
        clearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchBox.getText().clear();
            }
        });
        // 搜索
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty keyword selects keyword search and drops both filters. An empty one
                // falls back to filter search. The refresh that follows derives all of these again
                // from the box and the labels.
                mSearchType = 1;
                mSearchCode = mSearchBox.getText().toString().trim();

                if (!isEmptyString(mSearchCode)) {
                    mCompanionType = null;
                    mCompanionStatus = null;
                } else {
                    mSearchType = 2;
                    setSearchCondition();
                }

                mListView.setRefreshing();
                MyUtil.dismissInput(mActivity, mSearchBox);
            }
        });

    }

    /**
     * 适配listview
     *
     *
     */
    class MyAdapter extends CommonAdapter<Companion> {

        public MyAdapter(Context context, List<Companion> mData, int layoutId) {

            super(context, mData, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final Companion list) {

            if (list != null) {
                helper.setTextView(R.id.name, list.getName(), "名称为空");
                ((TextView) helper.getView(R.id.name)).setSingleLine(true);
                ((TextView) helper.getView(R.id.name)).setMaxEms(4);
                ((TextView) helper.getView(R.id.name)).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                helper.setTextView(R.id.phone, list.getMobile(), "手机号为空");
                switch (list.getCompanionType().shortValue()) {
                    case 1:
                        helper.setTextView(R.id.type, "大伙伴", "伙伴类型为空");
                        break;
                    case 2:
                        helper.setTextView(R.id.type, "伙伴", "伙伴类型为空");
                        break;
                    case 3:
                        helper.setTextView(R.id.type, "小伙伴", "伙伴类型为空");
                        break;
                    default:
                        break;
                }
                helper.setTextView(R.id.time, list.getRegisterDate(), "注册时间为空");
                if (list.getActiveStatus().shortValue() == 1) {
                    helper.setTextView(R.id.state, "激活", "伙伴状态为空");
                    ((TextView) helper.getView(R.id.state)).setTextColor(0xFF00AA22);
                } else {
                    ((TextView) helper.getView(R.id.state)).setTextColor(0xFFCC0000);
                    helper.setTextView(R.id.state, "冻结", "伙伴状态为空");
                }

                helper.setOnClickListener(R.id.all_layout_to_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only types 1 and 3 open a detail screen, so a tap on a type-2 row does
                        // nothing. The big-partner screen gets the id as a string plus the name as
                        // its title, while the small-partner screen gets the id value itself.
                        if (list.getCompanionType().shortValue() == 1) {
                            Intent intent = new Intent(PartnerManageActivity.this, BigPartnerDetailActivity.class);
                            intent.putExtra("titleName", list.getName());
                            intent.putExtra("companionId", "" + list.getId());
                            startActivityForResult(intent, 1);
                        } else if (list.getCompanionType().shortValue() == 3) {
                            Intent intent = new Intent(PartnerManageActivity.this, SmallPartnerDetailActivity.class);
                            intent.putExtra("companionId", list.getId());
                            startActivityForResult(intent, 1);
                        }

                    }
                });

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This code empties the search box and switches to filter search. The refresh then
        // rebuilds the filters from the current labels.
        if (resultCode == 201528) {
            mSearchType = 2;
            mSearchBox.getText().clear();

            mListView.setRefreshing();
        } else if (resultCode == 20160719) {
            mHead_type2.setText("小伙伴");
            mCompanionType = 3;
            mListView.setRefreshing();
        }
        // Called after the refresh request so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 设置搜索条件
     */
    private void setSearchCondition() {


        mSearchCode = mSearchBox.getText().toString().trim();
        if (!isEmptyString(mSearchCode))
            mSearchType = 1;
        else
            mSearchType = 2;

        if (mHead_type2.getText().toString().equals("大伙伴"))
            mCompanionType = 1;
        else if (mHead_type2.getText().toString().equals("小伙伴"))
            mCompanionType = 3;
        else
            mCompanionType = null;
        if (mHead_type3.getText().toString().equals("激活"))
            mCompanionStatus = 1;
        else if (mHead_type3.getText().toString().equals("冻结"))
            mCompanionStatus = 2;
        else
            mCompanionStatus = null;

    }

    // 按返回键取消筛选
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter panel and consumes the key; only when the panel is
        // hidden does it reach the base class and leave the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mHeadLayout.getVisibility() == View.VISIBLE) {
            mHeadLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求网络数据
     */
    private void getListDataTask() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.PARTNER_INFO);
        parameter.setParam("searchType", mSearchType);
        if (mSearchType == 1) {
            // The keyword is read from the box again instead of from mSearchCode, so it matches
            // what setSearchCondition just checked.
            parameter.setParam("searchCode", mSearchBox.getText().toString().trim());
        } else {
            parameter.setParam("companionType", mCompanionType);
            parameter.setParam("companionStatus", mCompanionStatus);
        }

        parameter.setParam("createTime", mCreateTime);

        asyncHttpPost = new AsyncHttpPost(mActivity, parameter, CompanionResult.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object uri) {
                CompanionResult value = (CompanionResult) uri;
                // A null cursor marks a first-page reply, so the old rows are dropped before the
                // new ones are added.
                if (mCreateTime == null) {
                    mList.clear();
                }
                if (value != null) {
                    if (value.getCompanionList() != null) {
                        mList.addAll(value.getCompanionList());
                    }
                    // Stores the reply's cursor for the next pull-up, even when the reply carries
                    // no list.
                    mCreateTime = value.getCreateTime();
                    // The summary line changes only when both counts are present; otherwise the
                    // previous text, which starts out empty, stays.
                    if (value.getBigCompanionCount() != null && value.getSmallCompanionCount() != null)
                        mCount.setText("已发展" + value.getBigCompanionCount() + "个大伙伴，" + value.getSmallCompanionCount() + "个小伙伴");
                }
                mAdapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                // A failure only stops the refresh spinner; the list, the cursor and the count
                // text are all kept.
                mListView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back into view, including on return from the add and
        // detail screens.
        mListView.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending request so its callback does not touch views of a destroyed activity.
        if (asyncHttpPost != null)
            asyncHttpPost.cancel();
    }

    /**
     * Response shape holding a single partner count on top of the common remote result fields.
     */
    private class PartnerCountResult extends BaseRemoteBo {
        private Integer companionCount;

        public Integer getCompanionCount() {
            return companionCount;
        }

        public void setCompanionCount(Integer companionCount) {
            this.companionCount = companionCount;
        }
    }
}
