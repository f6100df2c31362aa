/*
 * Lists the customers attached to one companion, whose id comes from the launching intent, and
 * lets the user search and page through them in a pull-to-refresh list. Every load posts to the
 * same endpoint with the companion id, the raw search text and a createTime cursor, and a null
 * cursor asks for the first page. doRefershTask replaces the shared mCompanionList, while
 * doLoadingTask appends to it. Both store the cursor the server returns for the next pull-up.
 * Search actions and pull-down reset the cursor before reloading, while pull-up keeps it; the
 * adapter reads mCompanionList directly, so each change is followed by notifyDataSetChanged.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.CompanionCustomerVo;
import com.ralsalor.retail.app.fire.data.MembersBean;
import com.ralsalor.retail.app.fire.result.CompanionCustomerResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.Setting;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HisMembersActivity extends BaseTitleActivity {

    private PullToRefreshListView mListView;
    private Activity mActivity;
    private memberAdapter mAdapter;
    private EditText mSearchBox;
    /**
     * Filtered copy that doSearchBox fills from mStartList.
     */
    private List<MembersBean> mList = new ArrayList<MembersBean>();
    /**
     * Source list that doSearchBox filters; when nothing matches, all of it is copied back into
     * mList.
     */
    private List<MembersBean> mStartList = new ArrayList<MembersBean>();
    private TextView searchBtn;
    private ExAsyncHttpPost mGetTask;
    /**
     * Rows the adapter shows; doRefershTask replaces its contents and doLoadingTask appends to
     * them.
     */
    private List<CompanionCustomerVo> mCompanionList = new ArrayList<CompanionCustomerVo>();
    /**
     * Companion whose customers are listed; it is 0 when the intent carries no companionId extra.
     */
    private Integer companionId;
    /**
     * Paging cursor sent as createTime; null requests the first page, and each successful response
     * that carries a createTime overwrites it.
     */
    private Long createTime;
    private ImageView clearEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page as soon as the activity is created; the request reads mSearchBox
        // and companionId, so it relies on findview and getIntentData having run during
        // super.onCreate.
        doRefershTask(true);

    }

    @Override
    public int getBodyLayoutId() {
        // mActivity is assigned when the layout id is requested; the search toasts and the image
        // loader use it.
        mActivity = this;
        return R.layout.activity_distribution_partnermanage;
    }

    @Override
    public void getIntentData() {
        companionId = getIntent().getIntExtra("companionId", 0);

    }

    @Override
    public void findview() {
        LinearLayout headLayout = (LinearLayout) findViewById(R.id.head_layout);
        TextView count = (TextView) findViewById(R.id.count);
        TextView mAdd = (TextView) findViewById(com.ralsalor.http.R.id.add);
        clearEdit = (ImageView) findViewById(R.id.clear_edit_icon);
        searchBtn = ((TextView) findViewById(R.id.search_btn_text));
        mSearchBox = (EditText) findViewById(R.id.search_box);
        // The hint tells the user that a member name, a phone number or its last four digits can
        // be searched.
        mSearchBox.setHint("会员名/手机号或后4位");
        mListView = (PullToRefreshListView) findViewById(R.id.list);
        // The adapter is attached before any response arrives and shows no rows until
        // mCompanionList is filled.
        mAdapter = new memberAdapter();
        mListView.setAdapter(mAdapter);
        // The count, header and add button from the shared layout are hidden on this screen.
        count.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);
        mAdd.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setTitleText("他的会员");

    }

    @Override
    public void addListener() {
        // The title's left button closes the screen.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String mKeyword = mSearchBox.getText().toString();

                // Every branch issues the same refresh, so any editor action reloads the list and
                // hides the keyboard. createTime is reset here, so the request starts from the
                // first page.
                createTime = null;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(mKeyword) || null == mKeyword) {
                        doRefershTask(true);

                    } else {
                        doRefershTask(true);

                    }
                } else {
                    doRefershTask(true);
                }
                // The keyboard is hidden after the reload is issued; returning true marks the
                // action as handled.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
                return true;
            }
        });
        mSearchBox.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the icon, so a box holding only spaces keeps the clear
                // icon hidden.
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
                // Clearing only empties the box, which hides the icon through the text watcher;
                // the list is not reloaded until the next search or pull.
                mSearchBox.getText().clear();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button does the same as an editor action: it requests the first page
                // for the current text and hides the keyboard.
                createTime = null;
                doRefershTask(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the current date and time in abbreviated form as the last
                // update.
                String label = DateUtils.formatDateTime(HisMembersActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts from the first page and passes false as the create flag,
                // while the search paths pass true.
                createTime = null;
                doRefershTask(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(HisMembersActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps createTime, so the request continues from the cursor the last
                // response returned, and the result is appended.
                doLoadingTask();
            }
        });
    }

    /**
     * 会员搜索 （输入框）
     */
    private void doSearchBox() {

        // Filters mStartList locally by the text in the box rather than asking the server.
        String keyword = mSearchBox.getText().toString();
        // An all-digit keyword is treated as a phone suffix and must be exactly four digits;
        // anything else, including an empty string, goes to the name branch.
        if (keyword.matches("[0-9]+")) {

            // 判断是否为数字
            if (keyword.length() == 4) {

                mList.clear();

                // 从开始列表 -> 显示列表
                for (MembersBean item : mStartList) {
                    // Takes the last four characters of the phone: for 13800001234 this yields
                    // 1234, which matches the keyword 1234.
                    String num = item.getPhone().substring((item.getPhone().length() - 4),
                            item.getPhone().length());
                    Log.e("aaanum", num);
                    if (keyword.equals(num)) {
                        mList.add(item);
                    }
                }

                // 刷新
                if (mList.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                }
                // 未找到该手机号
                else {
                    // When nothing matches, the full start list is put back and only a toast is
                    // shown.
                    mList.clear();
                    mList.addAll(mStartList);
                    Toast.makeText(mActivity, "未找到该手机号", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, "请输入手机号后4位", Toast.LENGTH_SHORT).show();
            }

        }
        // 输入文字（姓名）
        else {
            mList.clear();
            // 从开始列表 -> 显示列表
            for (MembersBean item : mStartList) {

                // This is a substring match on the name; an empty keyword matches every name
                // because indexOf of an empty string returns 0.
                if (item.getName().indexOf(keyword) != -1)
                    mList.add(item); // 关键字符存在

            }
            // 刷新
            if (mList.size() > 0)
                mAdapter.notifyDataSetChanged();

                // 未找到
            else {
                mList.clear();
                mList.addAll(mStartList);
                Toast.makeText(mActivity, "未找到该会员", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the first page, or the page after createTime when it is set, and replaces
     * mCompanionList with the result; create is passed unchanged to ExAsyncHttpPost.
     */
    private void doRefershTask(boolean create) {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SUBCUSTOMERLIST);
        parameter.setParam("companionId", companionId);
        // The search text is sent as typed, without trimming, so an empty box sends an empty
        // searchCode.
        parameter.setParam("searchCode", mSearchBox.getText().toString());
        parameter.setParam("createTime", createTime);
        mGetTask = new ExAsyncHttpPost(this, parameter, CompanionCustomerResult.class, create,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Each callback ends the pull-to-refresh animation, so the list stops its
                        // loading indicator whether the request succeeds, fails or errors.
                        mListView.onRefreshComplete();
                        CompanionCustomerResult companion = (CompanionCustomerResult) result;

                        // A null list leaves the rows already shown in place, while an empty list
                        // clears them.
                        if (companion.getCompanionCustomerVoList() != null) {
                            mCompanionList.clear();
                            mCompanionList.addAll(companion.getCompanionCustomerVoList());
                            mAdapter.notifyDataSetChanged();

                        }
                        // The cursor is kept only when the response carries one, so a reply
                        // without createTime leaves the previous cursor for the next pull-up.
                        if (companion.getCreateTime() != null) {
                            createTime = companion.getCreateTime();

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }

                });
        mGetTask.execute();
    }

    /**
     * Loads the page after createTime and appends it to mCompanionList, keeping the existing rows.
     */
    private void doLoadingTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SUBCUSTOMERLIST);
        parameter.setParam("companionId", companionId);
        if (mSearchBox.getText() != null) {
            parameter.setParam("searchCode", mSearchBox.getText().toString());
        }
        // createTime is not reset here, so the server continues after the last cursor; if it is
        // still null, the first page is requested and appended to the rows already shown.
        parameter.setParam("createTime", createTime);
        // The create flag is false for appended pages.
        mGetTask = new ExAsyncHttpPost(this, parameter, CompanionCustomerResult.class, false,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        mListView.onRefreshComplete();

                        CompanionCustomerResult companion = (CompanionCustomerResult) result;

                        if (companion.getCompanionCustomerVoList() != null) {
                            // Appends without clearing, so the list grows by one page per
                            // successful pull-up.
                            mCompanionList.addAll(companion.getCompanionCustomerVoList());
                            mAdapter.notifyDataSetChanged();

                        }
                        if (companion.getCreateTime() != null) {
                            createTime = companion.getCreateTime();

                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onError() {
                        mListView.onRefreshComplete();
                    }

                });
        mGetTask.execute();
    }

    // 自定义适配器
    private class memberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows mCompanionList, not the search lists mList and mStartList.
            return mCompanionList.size();
        }

        @Override
        public CompanionCustomerVo getItem(int position) {
            return mCompanionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id refers to whatever row sits at that
            // position after a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled: a new view and holder are inflated only when there is no view to
            // reuse.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_distribution_hismember,
                        parent, false);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.phone = (TextView) convertView.findViewById(R.id.phone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null entry in the list leaves the recycled view showing its previous contents.
            CompanionCustomerVo result = mCompanionList.get(position);
            if (result != null) {

                // 会员昵称
                holder.name.setText(result.getName());

                // 会员电话
                holder.phone.setText(result.getMobile());

                // 图片
                holder.img.setImageResource(R.drawable.no_pic);
                // The placeholder is set first and the path is stored as the tag, so a recycled
                // row does not keep an old picture and the load callback can check that the row
                // still shows this path.
                holder.img.setTag(result.getFilePath());

                // A new ImageLoader is built on every bind, using the picture and temp directories
                // from Setting.
                new ImageLoader(mActivity, Setting.PIC_PATH,
                        Setting.TEMP_PATH).loadImage(result.getFilePath(), holder.img, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(Bitmap bm, View target) {
                        // The loaded bitmap goes into the holder captured at bind time, if its
                        // row still shows this path, and is given a round background.
                        if (Objects.equals(result.getFilePath(), holder.img.getTag())) {
                            holder.img.setImageBitmap(bm);
                            holder.img.setBackgroundResource(R.drawable.onlyround_shape);
                        }
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Holds the three row views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        ImageView img;
        TextView phone;
        TextView name;

    }
}
