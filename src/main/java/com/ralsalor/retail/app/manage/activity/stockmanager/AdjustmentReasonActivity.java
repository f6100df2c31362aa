/*
 * Keeps the list of cost-price adjustment reasons in step with the server. getReasonList fills two
 * lists in step, display names and their type values, from the reason list request. Add and delete
 * both go through send, which reloads the whole list on success, so the screen shows only what the
 * server last returned. The latest request is kept in asyncHttpPost so onDestroy can cancel it.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.StockAdjustReasonBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cost-price adjustment reasons: tap a reason to delete it, the title's add button to add one.
 */
public class AdjustmentReasonActivity extends TitleActivity {

    private ListView mListView;
    /**
     * This is the adapter's own backing list, so clearing and refilling it and then calling
     * notifyDataSetChanged redraws the rows. mValues holds each reason's type value at the same
     * index.
     */
    private final List<String> mNames = new ArrayList<String>();
    private final List<String> mValues = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view; there is no layout file.
        mListView = new ListView(this);
        setContentView(mListView);
        setTitleText(getString(R.string.adjust_reason_manager));
        showBackbtn();
        setRightBtn(R.drawable.goods_image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Asks before deleting. The delete request identifies the reason by its type
                // value, not its name.
                new AlertDialog.Builder(AdjustmentReasonActivity.this)
                        .setMessage(getString(R.string.confirm_content_del, mNames.get(position)))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                send(Constants.COST_PRICE_DELETECOSTREASON, "typeVal", mValues.get(position));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
        getReasonList();
    }

    private void getReasonList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_REASONLIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StockAdjustReasonBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                mNames.clear();
                mValues.clear();
                List<Map<String, Object>> reasons = ((StockAdjustReasonBo) result).getReasonList();
                // A null reason list leaves both lists empty, so the screen shows no rows.
                for (int i = 0; reasons != null && i < reasons.size(); i++) {
                    // "-1" is the placeholder entry, not a reason of the shop
                    if (!"-1".equals(String.valueOf(reasons.get(i).get("typeVal")))) {
                        // Names and values are appended together so that index i of each describes
                        // the same reason.
                        mNames.add(String.valueOf(reasons.get(i).get("typeName")));
                        mValues.add(String.valueOf(reasons.get(i).get("typeVal")));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    private void showAddDialog() {
        final EditText input = new EditText(this);
        // Caps the reason name at 50 characters while the user types.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        new AlertDialog.Builder(this).setTitle(R.string.adjust_reason).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // An empty or all-space name shows an error instead of sending. The dialog
                        // closes either way, so the user has to open it again.
                        if (name.length() == 0) {
                            new ErrDialog(AdjustmentReasonActivity.this,
                                    getString(R.string.jobs_stock_reason_empty)).show();
                        } else {
                            send(Constants.COST_PRICE_ADDCOSTREASON, "typeName", name);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Adds or deletes a reason, then reloads the list. */
    private void send(String url, String key, String value) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(url);
        parameter.setParam(key, value);
        // Overwriting asyncHttpPost means onDestroy can cancel only the most recent request.
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getReasonList();
            }

            // Failures are silent, and the list keeps what it last showed.
            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request was ever made.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
