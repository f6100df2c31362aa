/*
 * Shows the message send record search result screen: sets its layout, the title and a back button
 * through TitleActivity, and binds the result ListView into mListView.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ralsalor.retail.member.R;

public class MessageSendSearchResultActivity extends TitleActivity {
    private ListView mListView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_send_record_search_result_layout);
        findViews();
    }

    private void findViews(){
        setTitleRes(R.string.message_send_record);
        showBackbtn(); 
        
        mListView = (ListView)findViewById(R.id.message_send_record_search_result_lv);
        
    }
}
