/*
 * Lets the user pick product styles from a paged list and post them in a batch to a chosen shop,
 * or open one style's detail screen. Its behaviour turns on the inherited values mState, mType and
 * mAction, which choose the title bar, the bottom buttons and the list click handling. Loading
 * runs through doRefreshTask, which replaces mStyleList and resets the createTime cursor, and
 * doLoadTask, which appends the next page using that cursor. In save mode the keys of
 * mSelectedStyleMap are copied into styleIdList, and addstyle posts them with a token and a shop
 * id. A successful save, or an OK result from the detail screen, closes the activity.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleDetailEditActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroStyleDetailActivity;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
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
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Subclass of CommonActivity that overrides its view-building, request and title hooks; the list,
 * adapter, selection map and state fields it uses are all inherited.
 */
public class WeishopAddStyleCommonList extends CommonActivity {

    private LinearLayout mStyle_title_warehouse;
    private ImageView help;
    /**
     * True when the launching Intent asks for distribution mode; it then decides which shop id the
     * save request and the detail screen receive.
     */
    private boolean distribution;
    /**
     * Read from the Intent only when distribution is true, so it stays null otherwise.
     */
    private String distributionShopId;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Holds the style ids for the next batch save; it is refilled from the selection map just
     * before addstyle runs.
     */
    private List<String> styleIdList = new ArrayList<String>();
    /**
     * Built on the first save and reused by every later save from this same activity instance.
     */
    private String token;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the parent's onCreate, so the state-4 title bar takes the branch with a
        // working save button.
        mAction = 0;
    }

    /**
     * Only state 1 gets its own adapter and click handler here; in other states the list keeps
     * whatever the parent's initAdapter set up.
     */
    protected void initAdapter() {
        super.initAdapter();
        if (mState == 1) {
            // The adapter is created once and reused across later calls, so it keeps pointing at
            // the same mStyleList instance.
            if (mStyleMainAdapter == null) {
                mStyleMainAdapter = new StyleMainAdapter(this, mStyleList,
                        R.layout.activity_fire_common_listview_item_style_main);
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The reported position is shifted down by one before indexing mStyleList, so
                    // a click at position 1 reads element 0.
                    position = position - 1;
                    Intent intent = new Intent(WeishopAddStyleCommonList.this, MicroStyleDetailActivity.class);
                    // The distribution flag is always passed, but the distribution shop id is
                    // added only when the flag is set.
                    intent.putExtra("distribution", distribution);
                    if (distribution) {
                        intent.putExtra("distributionShopId", distributionShopId);
                    }
                    intent.putExtra("styleId", mStyleList.get(position).getStyleId());
                    // The detail screen is opened for an existing style, with state 0 and its
                    // name, code, brand and two prices taken from the clicked row.
                    intent.putExtra("isAddStyle", false);
                    intent.putExtra("styleName", mStyleList.get(position).getStyleName());
                    intent.putExtra("styleCode", mStyleList.get(position).getStyleCode());
                    intent.putExtra("styleBrand", mStyleList.get(position).getBrandName());
                    intent.putExtra("tagPrice", mStyleList.get(position).getHangTagPrice());
                    intent.putExtra("sellPrice", mStyleList.get(position).getRetailPrice());
                    intent.putExtra("state", 0);
                    // Request code 10012 is matched in onActivityResult, where an OK result closes
                    // this screen as well.
                    startActivityForResult(intent, 10012);
                }
            });
            mListView.setAdapter(mStyleMainAdapter);
        }
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, which leaves distributionShopId unread and
        // null.
        distribution = intent.getBooleanExtra("distribution", false);
        if (distribution) {
            distributionShopId = intent.getStringExtra("distributionShopId");
        }
    }

    @Override
    protected void initTitleBar() {
        // Each mState value builds its own title bar; a value outside 1 to 5 leaves the title bar
        // unchanged.
        if (mState == 1) {// 正常情况
            mTopShopLayout.setVisibility(View.GONE);
            setTitleText("选择款式");
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("筛选", R.drawable.icon_filter2);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter button only shows the filter panel; any new request comes from
                    // the panel's own handling.
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeishopAddStyleCommonList.this.finish();
                }
            });
        } else if (mState == 2) {
            // 扫描
            mTopShopLayout.setVisibility(View.GONE);
            setTitleText("选择款式");
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeishopAddStyleCommonList.this.finish();
                }
            });
        } else if (mState == 3) {
            mTopShopLayout.setVisibility(View.GONE);
            setTitleText("选择款式");
            setTitleLeft("", R.drawable.cancel);
            setTitleRight("筛选", R.drawable.selector_png);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling multi-select returns to state 1 and rebuilds the views with
                    // false, without calling finish.
                    mState = 1;
                    initViews(false);
                }
            });
        } else if (mState == 4) {
            mTopShopLayout.setVisibility(View.GONE);
            if (mAction == 0) {
                setTitleText("选择款式");
                setTitleLeft("", R.drawable.cancel);
                setTitleRight("保存", R.drawable.comfrom_gougou);
                getTitleRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing selected, the save tap does nothing and no request is sent.
                        if (mSelectedStyleMap.size() > 0) {
                            // The map's keys are taken as the style ids, so each selected style
                            // appears only once in the request.
                            Set set = mSelectedStyleMap.keySet();
                            // styleIdList is cleared first, so only the current selection is
                            // sent.
                            styleIdList.clear();
                            styleIdList.addAll(set);
                            addstyle();
                        }
                    }
                });
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeishopAddStyleCommonList.this.finish();
                    }
                });

            } else if (mAction == 1) {
                setTitleText("选择款式");
                setTitleLeft("", R.drawable.cancel);
                setTitleRight("保存", R.drawable.comfrom_gougou);
                // In this mode the save button's listener is empty, so a tap does nothing.
                getTitleRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears the selection by clicking the none-select button,
                        // refreshes the selection display, then rebuilds the views with true.
                        mNoneSelectButton.performClick();
                        checkSelectState();
                        initViews(true);
                    }
                });
            }
        } else if (mState == 5) {
            // Only the left title is set for state 5; no click listener is attached to it here.
            setTitleLeft("返回", R.drawable.back_return);
        }
    }

    public void findview() {
        super.findview();
        mStyle_title_warehouse = (LinearLayout) findViewById(R.id.style_title_warehouse);
        help = (ImageView) findViewById(R.id.help);
        // The null check has to come first, because comparing a null value with 102 would unbox it
        // and throw; the help icon shows only when both conditions hold.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeishopAddStyleCommonList.this, HelpViewActivity.class);
                // The help screen is opened with a title and a module name read from string
                // resources.
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The warehouse title row is hidden after the parent's initData, so anything the parent
        // does to it is overridden.
        mStyle_title_warehouse.setVisibility(View.GONE);
    }

    @Override
    protected void initBottomViews() {
        // All seven bottom buttons are hidden first, so each state shows only the ones it turns
        // back on.
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);
        if (mType == 0) {
            if (mState == 1) {
                mMultiSelectButton.setVisibility(View.VISIBLE);
                // addRule changes the button's existing layout params, so the position is set in
                // place and then reapplied.
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mMultiSelectButton.setLayoutParams(ps);
            } else if (mState == 2) {// 扫描界面

            } else if (mState == 3) {// 多选界面
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);
                mAllSelectButton.setVisibility(View.VISIBLE);
                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(ps1);

                RelativeLayout.LayoutParams ps2 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
                ps2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The buttons are chained from the right: none-select sits on the right edge,
                // all-select to its left, and current-page-all to the left of all-select.
                ps2.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mAllSelectButton.setLayoutParams(ps2);

                RelativeLayout.LayoutParams ps3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
                ps3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps3.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(ps3);
            } else if (mState == 4) {// 完成选择款式
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);
                mAllSelectButton.setVisibility(View.VISIBLE);
                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(ps1);

                RelativeLayout.LayoutParams ps2 = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
                ps2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps2.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mAllSelectButton.setLayoutParams(ps2);

                RelativeLayout.LayoutParams ps3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
                ps3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps3.addRule(RelativeLayout.LEFT_OF, mAllSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(ps3);
            } else if (mState == 5) {
                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(ps);
                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(ps1);
            }
            // With mType 0 this hides mCurrntAllSelectButton after every state branch, including
            // states 3 and 4, which had just shown it.
            mCurrntAllSelectButton.setVisibility(View.GONE);
        } else if (mType == 1) {
            if (mState == 1) {
                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(ps);

                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(ps1);
            } else if (mState == 2) {// 扫描界面
                mScanButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mScanButton.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mScanButton.setLayoutParams(ps);
            } else if (mState == 3) {// 多选界面
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);
                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(ps1);

                RelativeLayout.LayoutParams ps3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
                ps3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps3.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(ps3);
            } else if (mState == 4) {// 完成选择款式
                mCurrntAllSelectButton.setVisibility(View.VISIBLE);
                mNoneSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mNoneSelectButton.setLayoutParams(ps1);

                RelativeLayout.LayoutParams ps3 = (RelativeLayout.LayoutParams) mCurrntAllSelectButton.getLayoutParams();
                ps3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps3.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
                mCurrntAllSelectButton.setLayoutParams(ps3);
            } else if (mState == 5) {
                mAddButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mAddButton.setLayoutParams(ps);
                mMultiSelectButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) mMultiSelectButton.getLayoutParams();
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.LEFT_OF, mAddButton.getId());
                mMultiSelectButton.setLayoutParams(ps1);
            }
        }
        // Listeners are attached after the visibility and layout changes, whatever mType and
        // mState are.
        addBottomListener();
    }

    @Override
    public void addListener() {
        super.addListener();
    }

    /**
     * Posts styleIdList to the batch-save endpoint; it expects the caller to have filled the list,
     * as the state-4 save button does.
     */
    private void addstyle() {
        RequestParameter parameter = new RequestParameter(true);
        String shopId;
        // Entity model 1, or model 2 with a non-null shop, uses the shop's id; any other case uses
        // the organization id.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is an MD5 of shopId joined to the current time in milliseconds, made only
        // while the token is empty, so a second save tap sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
                : token;
        parameter.setParam("token", token);
        // In distribution mode the request targets distributionShopId, but the token is still
        // built from the user's own shopId.
        if (distribution) {
            parameter.setParam("shopId", distributionShopId);
        } else {
            parameter.setParam("shopId", shopId);
        }
        try {
            Gson gson = new Gson();
            // Gson turns the id list into JSON text, which is parsed back into a JSONArray; if
            // parsing throws, the stack trace is printed and the request is sent without
            // styleIdList.
            JSONArray ja = new JSONArray(gson.toJson(styleIdList));
            parameter.setParam("styleIdList", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setUrl(Constants.MICROSTYLE_SAVEBATCH);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                // Any successful response closes the screen; the returned object is not read.
                finish();
            }

            @Override
            public void onFail(Exception exception) {
                Toast.makeText(WeishopAddStyleCommonList.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页返回成功后关闭页面
        if (requestCode == 10012 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Loads the next page: the list is appended to rather than cleared, and the request
     * parameters, including the createTime cursor left by the last response, come from
     * setRequestParam.
     */
    @Override
    protected void doLoadTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLELIST);
        parameter.setParam("shopId", mShopId);
        setRequestParam(parameter);
        mGetStyleListTask = new ExAsyncHttpPost(this, parameter, StyleListResult.class, false, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                mListView.onRefreshComplete();
                StyleListResult result = (StyleListResult) object;
                // When no list comes back, the existing rows are kept, paging is limited to
                // pull-from-start, and the adapter is not notified.
                if (result.getStyleVoList() == null) {// 无数据
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mStyleList.addAll(result.getStyleVoList());
                    // createTime works as the paging cursor: a null value ends paging, and a
                    // non-null one is kept for the next page and enables pulling from the end.
                    if (result.getCreateTime() == null) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mSearchParams.createTime = null;
                    } else {
                        mSearchParams.createTime = result.getCreateTime();
                        // 滑动加载下一页
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    notifyDataSetChangedByState();
                }
            }

            @Override
            public void onFail(Exception fail) {
                // On failure or error only the refresh spinner is stopped; the list and the cursor
                // stay as they were.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError() {
                mListView.onRefreshComplete();
            }
        });
        mGetStyleListTask.execute();
    }

    /**
     * Reloads from the first page: the cursor is cleared before the parameters are built, and
     * mStyleList is cleared when the response arrives.
     */
    @Override
    protected void doRefreshTask(boolean showProgress) {
        mSearchParams.createTime = null;
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLELIST);
        parameter.setParam("shopId", mShopId);
        mSearchParams.createTime = null;
        setRequestParam(parameter);
        mGetStyleListTask = new ExAsyncHttpPost(this, parameter, StyleListResult.class, showProgress, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                mListView.onRefreshComplete();
                // firstIn is reset on success, failure and error alike, so the first-load flag
                // clears whatever the outcome.
                firstIn = false;
                StyleListResult result = (StyleListResult) object;
                // The list is cleared before the branches below, so an empty result, or a single
                // result that jumps to the detail screen, leaves no rows.
                mStyleList.clear();
                if (result.getStyleVoList() == null) {// 无数据
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // The missing-style prompt appears only with no filter, no doRefersh, state 1
                    // and mSlip set; mSlip is then cleared so the same condition does not raise it
                    // again.
                    if (!filter && !doRefersh && mState == 1 && mSlip) {// 没有筛选时显示商品不存在
                        // 是否添加该款式？
                        final ComfirmDialog alert = new ComfirmDialog(WeishopAddStyleCommonList.this, "您查询的款式不存在，是否添加该款式？");
                        alert.show();
                        mSlip = false;
                        alert.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                // Confirming the prompt behaves like a tap on the add button.
                                mAddButton.performClick();
                            }
                        });
                    }
                } else if (result.getStyleVoList().size() != 0) {
                    if (result.getStyleVoList().size() == 1) {
                        if (mState == 1) {// 在款式主界面才需要此判断
                            // When mNeedSkip is set, one result in state 1 opens its edit screen
                            // at once and adds no rows; mNeedSkip is then cleared, so the next
                            // single-result refresh lists the style.
                            if (mNeedSkip) {
                                // 跳转到款式详情
                                Intent intent = new Intent(WeishopAddStyleCommonList.this, StyleDetailEditActivity.class);
                                intent.putExtra("styleId", result.getStyleVoList().get(0).getStyleId());
                                intent.putExtra("isAddStyle", false);
                                startActivity(intent);
                                mNeedSkip = false;
                            } else {
                                // 需要显示
                                mStyleList.addAll(result.getStyleVoList());
                                // Every branch that fills the list sets the cursor and paging mode
                                // the same way: a null createTime allows only pull-from-start, and
                                // a non-null one is stored and enables both directions.
                                if (result.getCreateTime() == null) {
                                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    mSearchParams.createTime = null;
                                } else {
                                    // 滑动加载下一页
                                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                    mSearchParams.createTime = result.getCreateTime();
                                }
                            }
                        } else {// 需要显示
                            mStyleList.addAll(result.getStyleVoList());
                            if (result.getCreateTime() == null) {
                                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mSearchParams.createTime = null;
                            } else {
                                // 滑动加载下一页
                                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                mSearchParams.createTime = result.getCreateTime();
                            }
                        }
                    } else {// 有多个数据
                        // 需要显示选择界面
                        mStyleList.addAll(result.getStyleVoList());
                        if (result.getCreateTime() == null) {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            mSearchParams.createTime = null;
                        } else {
                            // 滑动加载下一页
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                            mSearchParams.createTime = result.getCreateTime();
                        }
                    }
                }
                // In state 4 the selections are dropped after each refresh, so none carry over
                // from the previous list, and the selection display is updated.
                if (mState == 4) {
                    mSelectedStyleMap.clear();
                    checkSelectState();
                }
                // The adapter is notified on every successful refresh, including the empty and
                // skip cases, so cleared rows vanish from the screen.
                notifyDataSetChangedByState();
            }

            @Override
            public void onFail(Exception fail) {
                mListView.onRefreshComplete();
                firstIn = false;
            }

            @Override
            public void onError() {
                mListView.onRefreshComplete();
                firstIn = false;
            }
        });
        mGetStyleListTask.execute();
    }

    /**
     * Overridden with an empty body, so calling it on this screen does nothing.
     */
    @Override
    protected void doGetStyleCountTask() {
    }
}
