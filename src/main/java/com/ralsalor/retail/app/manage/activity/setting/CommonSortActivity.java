/*
 * Shows the SkuListBean entries from the mList extra in a draggable list but makes no network
 * call. Saving numbers the entries 1 to n in list order, returns their attribute ids in that order
 * as an idList extra with result code 101, and closes.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListAdapter;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * 排序界面,可拖动的
 */
public class CommonSortActivity extends TitleActivity {

    private ArrayList<SkuListBean> mList = new ArrayList<SkuListBean>();
    private DragListAdapter mAdapter = null;

    private ArrayList<String> idList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_rule_sort);
        setTitleRes(R.string.setting_payway_sort);
        change2saveMode();
        findView();
    }
    /**
     * 初始化view加载
     */


    private void findView() {
        // Expects the caller to pass an ArrayList of SkuListBean under the key mList.
        mList = (ArrayList<SkuListBean>) getIntent().getSerializableExtra("mList");

        DragListView dragLv = (DragListView) findViewById(R.id.rule_sort_form);
        mAdapter = new DragListAdapter(this,mList);
        dragLv.setAdapter(mAdapter);
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sort codes and ids follow list position: entries shown as B, A get codes 1 and 2
                // and give an idList of B's id then A's id.
                for (int i=0; i< mList.size(); i++){
                    mList.get(i).setSortCode((short)(i+1));
                    idList.add(mList.get(i).getAttributeNameId());
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("idList", idList);
                // Uses result code 101, the same code BillCommentSortActivity returns on success.
                CommonSortActivity.this.setResult(101, mIntent);
                finish();

            }

        });



    }


}
