/*
 * Shows a searchable, single-choice list of sub-branches that it fetches from the server for the
 * bank and city named in the launching intent, and returns the chosen one to the caller. onCreate
 * reads the extras, findView wires up the list, the search button and the save button, and
 * initData starts the request. The request's callback fills mSubBankList and preselects the entry
 * that matches the incoming subBankId. A search copies the matching entries of mSubBankList into
 * mSubBankTmpList as the same objects. While that filtered list is non-empty, clicks and saving
 * act on it; otherwise they act on the full list.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.SubBankAdapter;
import com.ralsalor.retail.app.manage.data.SubBankVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示开户支行信息页面
 */
public class PayAccountSubBankActivity extends TitleActivity implements View.OnClickListener {
    private ListView mSubBankListview;
    private EditText mSubBankInput;
    private ImageView mSubBankInputClear;
    private TextView mSubBankSearchBtn;
    /**
     * Full result list. It starts empty and is replaced, not filled, when the request succeeds, so
     * the adapter only sees the new list through refreshData.
     */
    private List<SubBankVo.Data> mSubBankList = new ArrayList<>();
    /**
     * Current search hits, rebuilt on every search. An empty list means no filter is in effect,
     * and it is also the result when a search matches nothing.
     */
    private List<SubBankVo.Data> mSubBankTmpList = new ArrayList<>();
    // 银行名称
    private String mBankId;
    // 城市id
    private String mCityId;
    // 选中的subbankid
    private String mSubBankId;
    private SubBankAdapter subBankAdapter;
    private AsyncHttpPost mGetSubBankTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_account_subbank);
        this.change2saveMode();
        this.setTitleText("开户支行");
        mBankId = this.getIntent().getStringExtra("bankName");
        mCityId = this.getIntent().getStringExtra("cityNo");
        // Compared with getSubBankNo in selectDefaultSubbank to preselect the current choice.
        mSubBankId = this.getIntent().getStringExtra("subBankId");
        // findView must run before initData, because the response callback refreshes
        // subBankAdapter, which findView creates.
        findView();
        initData();
    }

    private void findView() {
        mSubBankInput = (EditText) findViewById(R.id.subbank_search_input);
        mSubBankSearchBtn = (TextView) findViewById(R.id.subbank_search_btn);
        mSubBankInputClear = (ImageView) findViewById(R.id.subbank_search_clear);
        SearchCommon.SearchCommonEdit(mSubBankInput, mSubBankInputClear);
        mSubBankListview = (ListView) findViewById(R.id.subbank_listview);
        // The adapter starts on the empty initial list, and later data reaches it only through
        // refreshData.
        subBankAdapter = new SubBankAdapter(this, mSubBankList);
        mSubBankListview.setAdapter(subBankAdapter);

        mSubBankListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes whichever list the adapter currently shows, so it is
                // applied to the filtered list whenever one exists.
                if (mSubBankTmpList.size() > 0) {
                    refreshData(mSubBankTmpList, position);
                } else {
                    refreshData(mSubBankList, position);
                }

            }
        });
        mSubBankSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSubBank(mSubBankInput.getText().toString());
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values stay empty strings when nothing is selected, so the caller still
                // receives RESULT_OK, just with empty extras.
                String subbankName="";
                String subbankId="";
                if (mSubBankTmpList != null && mSubBankTmpList.size() > 0) {
                    for (SubBankVo.Data subBankVo : mSubBankTmpList) {
                        if (subBankVo.isSelected()) {
                            subbankName = subBankVo.getSubBankName();
                            subbankId = subBankVo.getSubBankNo();
                            break;
                        }
                    }
                } else {
                    for (SubBankVo.Data subBankVo : mSubBankList) {
                        if (subBankVo.isSelected()) {
                            subbankName = subBankVo.getSubBankName();
                            subbankId = subBankVo.getSubBankNo();
                            break;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("SubBankName", subbankName);
                intent.putExtra("SubBankId", subbankId);
                setResult(RESULT_OK, intent);
                PayAccountSubBankActivity.this.finish();
            }
        });
    }

    /**
     * Makes the clicked row the single selection, or clears it if it was already selected. Example
     * with rows A, B, C where B is selected: clicking B deselects A, finds B selected at the
     * clicked index, deselects it and returns with nothing selected. Clicking C instead clears all
     * three rows, clears the full list too, and then selects C.
     */
    private void refreshData(List<SubBankVo.Data> subBankVos, int position) {
        if (subBankVos != null) {
            for (int i = 0; i < subBankVos.size(); i++) {
                if (subBankVos.get(i).isSelected() && i == position) {
                    subBankVos.get(i).setSelected(false);
                    subBankAdapter.refreshData(subBankVos);
                    return;
                } else {
                    subBankVos.get(i).setSelected(false);
                }
            }
            // Clearing the full list as well also drops a selection held by an entry that the
            // current filter hides, so at most one entry stays selected overall.
            for (SubBankVo.Data subBankVo : mSubBankList) {
                subBankVo.setSelected(false);
            }
            if (!subBankVos.get(position).isSelected()) {
                subBankVos.get(position).setSelected(true);
            }
        }
        subBankAdapter.refreshData(subBankVos);
    }

    /**
     * The request sends bankName and cityNo on top of the default API parameters. On success the
     * JSON is parsed into SubBankVo. A null result, a null data list or a parse exception leaves
     * the list unchanged, and onFail does nothing, so on any error the screen stays empty.
     */
    private void initData() {
        RequestParms requestParms = new RequestParms();
        requestParms.setDefaultRetailAPIParams();
        requestParms.put("bankName", mBankId);
        requestParms.put("cityNo", mCityId);
        new WeiXinPayAsyncTask(Constants.USERBANK_SELECTSUBBANKLIST, requestParms, new WeiXinPayAsyncTask.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        SubBankVo subBankVo = new Gson().fromJson(result, SubBankVo.class);
                        if (subBankVo == null)
                            return;
                        if (subBankVo.getData() != null) {
                            mSubBankList = subBankVo.getData();
                            // Preselection has to happen before the adapter refresh so that the
                            // restored choice is drawn.
                            selectDefaultSubbank();
                            subBankAdapter.refreshData(mSubBankList);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }

        }).execute();
    }

    /**
     * 显示默认的开户支行
     */
    private void selectDefaultSubbank() {
        // The loop stops at the first match. It also stops at the first entry whose number is
        // null, so entries after that one are never checked.
        for (SubBankVo.Data subBankVo : mSubBankList) {
            if (subBankVo.getSubBankNo() == null)
                break;
            if (subBankVo.getSubBankNo().equals(mSubBankId)) {
                subBankVo.setSelected(true);
                break;
            }
        }
    }

    /**
     * Matches by substring of the sub-branch name, which is case-sensitive as String.contains is.
     * An empty query restores the full list and leaves the filtered list empty.
     */
    private void searchSubBank(String name) {
        mSubBankTmpList.clear();
        if (StringUtils.isEmpty(name)) {
            subBankAdapter.refreshData(mSubBankList);
        } else {
            for (SubBankVo.Data subBankVo : mSubBankList) {
                if (subBankVo.getSubBankName().contains(name)) {
                    mSubBankTmpList.add(subBankVo);
                }
            }
            subBankAdapter.refreshData(mSubBankTmpList);
        }
    }
}
