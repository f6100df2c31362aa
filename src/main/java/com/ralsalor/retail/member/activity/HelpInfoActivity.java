/*
 * Shows help text chosen by the "helps" intent extra, looked up as a key in the helpinfos raw
 * properties resource and rendered as HTML, with an optional "title" extra replacing the default
 * title.
 */
package com.ralsalor.retail.member.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

import java.io.IOException;
import java.util.Properties;

/**
 * 
 * 帮助界面，帮助信息存在Properties文件中
 * 
 */
public class HelpInfoActivity extends TitleActivity{
    
    private TextView mHelpInfo;
    
    //从Activity接收的用户操作对应的帮助信息KEY
    private String helpMsg;
    
    //帮助title，为空时使用默认标题
    private String helpTitle; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpinfo);
        setTitleRes(R.string.help_info);
        showBackbtn();
        init();
    }

    private void init() {
        mHelpInfo = (TextView)findViewById(R.id.help_info);
        helpMsg = this.getIntent().getStringExtra("helps");
        helpTitle = this.getIntent().getStringExtra("title");
        // The not_help_info text is shown when no key is given and is also the fallback for a key
        // missing from the file.
        String helps = getResources().getString(R.string.not_help_info);
        if (helpTitle != null && !helpTitle.equals("")) {
            this.setTitleText(helpTitle);
        }
        if(helpMsg != null && !helpMsg.equals("")) {                             //设置了帮助关键字时从Properties读取，否则显示默认帮助信息
            Properties prop = new Properties();
            try {
                // If loading fails, the exception is only printed and setText is not reached.
                prop.load(getResources().openRawResource(R.raw.helpinfos));
                helps = prop.getProperty(helpMsg,helps);
                mHelpInfo.setText(Html.fromHtml(helps));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            
        }else {
            // Without a key, the default is set as plain text, not parsed as HTML.
            mHelpInfo.setText(helps);
        }
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    }
    
	@Override
    public void onPause(){
		super.onPause();
    }
}
