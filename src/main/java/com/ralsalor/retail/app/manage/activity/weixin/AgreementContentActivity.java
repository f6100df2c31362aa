/*
 * Shows a block of HTML passed in the launching intent inside a WebView, with the screen title
 * also taken from the intent. onCreate finds the WebView first, then reads the extras, then
 * configures and loads the view. The HTML string is therefore set before loadInitdata hands it to
 * the WebView.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 条款内容Activity
 */
public class AgreementContentActivity extends TitleActivity {

    public static final String KEY_HTML_STRING = "key_html_string";
    public static final String KEY_TITLE = "title";

    /**
     * Starts empty, so the WebView loads an empty page when the intent carries no extras.
     */
    String mHtmlString = "";
    private String mTitle;
    WebView mWvAgreementContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_content);
        mWvAgreementContent = (WebView) findViewById(R.id.wv_agreement_content);
        loadIntentData();
        loadInitdata();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void loadInitdata() {
        // 获得默认的WebChromeClient.
        WebChromeClient wvcc = new WebChromeClient();
        mWvAgreementContent.setWebChromeClient(wvcc);
        WebSettings webSettings = mWvAgreementContent.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " restapp");
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With a null base URL the string is loaded as inline data rather than fetched from an
        // address, and the content is read as UTF-8 HTML.
        mWvAgreementContent.loadDataWithBaseURL(null, mHtmlString, "text/html", "utf-8", null);
    }

    private void loadIntentData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Missing keys fall back to empty strings, so the title is set to empty rather
                // than null.
                mHtmlString = bundle.getString(KEY_HTML_STRING, "");
                mTitle = bundle.getString(KEY_TITLE, "");
                setTitleText(mTitle);
            }
        }
        // Sits outside both null checks, so the back button shows even when the intent has no
        // extras.
        showBackbtn();
    }

}
