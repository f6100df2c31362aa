/*
 * Shows the message center as a fixed list of entries, each opening its own screen. onCreate
 * builds the list: stock and expiry warning entries only when the industry kind is not 101, then
 * the system and notice entries for every login. A tap may clear the stored "PREF_SEND_MSG" value
 * before it starts the entry's activity. onRestart asks the adapter to redraw when the user comes
 * back from one of those screens.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.StoreManagerAdapter;
import com.ralsalor.retail.app.manage.adapter.StoreManagerItem;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MessageCenterActivity extends TitleActivity {
    /**
     * 显示消息列表
     */
    private ListView mListView;

    private StoreManagerAdapter adapter;

    ArrayList<StoreManagerItem> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center_main);
        setTitleRes(R.string.message);
        showBackbtn();

        mListView = (ListView) findViewById(R.id.messagecenter_main_list);
        mListView.setFooterDividersEnabled(false);

        mList = new ArrayList<StoreManagerItem>();

        // With industry kind 101 the list holds two rows, system and notice, instead of four.
        if(RetailApplication.getIndustryKind().intValue() != 101){
            mList.add(new StoreManagerItem(R.drawable.icon_call_kucun,getResources().getString(R.string.stock_warninging),
                    getResources().getString(R.string.stock_warninging_msg),StockWarningActivity.class,"","2"));

            mList.add(new StoreManagerItem(R.drawable.icon_call_guoqi,getResources().getString(R.string.overdue_warning),
                    getResources().getString(R.string.overdue_warning_msg),OverWarningActivity.class,"","3"));
        }

        mList.add(new StoreManagerItem(R.drawable.systemnotify,getResources().getString(R.string.operate_warning),
                getResources().getString(R.string.system_warning_msg),SystemMessageActivity.class,"","4"));

        mList.add(new StoreManagerItem(R.drawable.icon_call_gonggao,getResources().getString(R.string.notice_warning),
                getResources().getString(R.string.notice_warning_msg),NoticeWarningActivity.class,"","1"));

        adapter = new StoreManagerAdapter(this, mList ,"");
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The plain ListView position maps straight onto mList.
                StoreManagerItem item = mList.get(position);
                SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // An empty string is returned when nothing has been stored yet, and it then
                // matches no non-empty flag.
                String PUSH_MESSAGE_KEY = settings.getString("PREF_SEND_MSG", "");
                if(!StringUtils.isEmpty(item.getFlag())){
                    // Example: with "2" stored, tapping an item whose flag is "2" clears the key.
                    // A stored "1" is never cleared here; NoticeWarningActivity clears the key
                    // itself once its loaded list holds no status-1 notice.
                    if(PUSH_MESSAGE_KEY.equals(item.getFlag()) && !PUSH_MESSAGE_KEY.equals("1")){
                        editor.putString("PREF_SEND_MSG", "");
                        // commit writes synchronously, so the cleared value is on disk before the
                        // next screen starts.
                        editor.commit();
                    }
                }
                Intent intent = new Intent(MessageCenterActivity.this, mList.get(position).getDestClass() );
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The rows are redrawn on return from a destination screen, since that screen may have
        // changed the stored value.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
}
