/*
 * Hosts the external authorization page in a WebView and polls the server for the shop bind state
 * until it changes. getIntentData picks the entity id and builds the authorize URL with it: the
 * application's current entity id when started with from = 1, otherwise a fresh random UUID.
 * initData loads that URL and posts the first poll message 2 seconds later, so it relies on
 * getIntentData having set authUrl and entityId first. Each poll calls
 * AliRetailSyncPresenter.getAliRetailBindState, and its callbacks either open the protocol dialog,
 * show an error that closes the screen, or queue the next poll.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.openshop.OpenShopActivity;
import com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.UUIDGenerator;
import com.elnolin.retail.app.manage.R;

public class AliRetailWebViewActivity extends BaseTitleActivity {

    WebView mAliRetailWebview;
    private String authUrl = null;
    private String entityId;

    public final static String ALI_RETAIL_AUTH_URL = "https://oauth.taobao.com/authorize";
    public final static String ALI_RETAIL_REDIRECT_URL = Constants.BASE_URL + "lst_callback/author";

    public final static String ALI_RETAIL_APPKEY = "YOUR_APP_KEY";

    private AliRetailSyncPresenter mAliRetailSyncPresenter;
    private ProtocolDialog mProtocolDialog;
    /**
     * Set to 1 by BindAliRetailActivity. Any other value, including the default 0 when no extras
     * are given, takes the UUID path.
     */
    private int from = 0;

    /**
     * States 1 and 2 open the protocol dialog, and state 3 or an unknown code queues the next
     * poll. The error states show a message, and confirming it finishes the activity.
     */
    private IAliRetailBindResult mIAliRetailBindResult = new IAliRetailBindResult() {
        @Override
        public void completeBind(boolean startActivity) {
            showProtocolDialog(1);
        }

        @Override
        public void bindUnOpenShop(boolean startActivity) {
            showProtocolDialog(2);
        }

        @Override
        public void unBind(boolean startActivity) {
            // Only this callback keeps polling going: each poll that comes back unbound queues one
            // more poll 2 seconds later.
            mHandler.sendEmptyMessageDelayed(AliRetailConstants.SEND_MESSAGE, 2000);
        }

        @Override
        public void bindOtherShop(boolean startActivity) {
            showBindErrorMsg(R.string.ali_retail_bind_othershop);
            // Drops any queued poll message before showing the error.
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void taobaoNotOpen(boolean startActivity) {
            showBindErrorMsg(R.string.ali_retail_taobao_no_open);

        }

        @Override
        public void bindError() {
            showBindErrorMsg(R.string.ali_retail_taobao_bind_error);
        }

        @Override
        public void unBindSuccess() {
            finish();
        }


        @Override
        public void errorMessage(String message) {
            // A failed request shows an error dialog but queues no further poll, so polling stops
            // there.
            new ErrDialog(AliRetailWebViewActivity.this, message).show();
        }

        @Override
        public void openAliRetailStatus(boolean isOpen) {

        }

    };

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        // For example, from = 1 uses the application's entity id, and from = 0 generates a random
        // UUID, so authorization runs under a new id.
        if (isFromHome())
            entityId = RetailApplication.getInstance().getEntityId();
        else
            entityId = UUIDGenerator.randomUUID().toString();
        authUrl = buildAuthUrl();
    }

    private String buildAuthUrl() {
        // Builds the URL with response_type=code, client_id set to the app key, view=wap and a
        // redirect_uri whose own "?entityId=" query, followed by the id, is appended as is. The
        // capacity of 100 is only an initial size, and the builder grows as needed.
        return new StringBuilder(100)
                .append(ALI_RETAIL_AUTH_URL)
                .append("?response_type=code&client_id=")
                .append(ALI_RETAIL_APPKEY)
                .append("&view=wap")
                .append("&redirect_uri=")
                .append(ALI_RETAIL_REDIRECT_URL)
                .append("?entityId=")
                .append(entityId)
                .toString();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.ali_retail_login_layout;
    }

    @Override
    public void findview() {
        mAliRetailWebview = (WebView) findViewById(R.id.ali_retail_webview);
    }

    @Override
    public void initData() {

        setBackTitle("应用授权");

        // Settings are applied before loadUrl so that the first page load already has JavaScript
        // and DOM storage enabled.
        initWebViewSetting(mAliRetailWebview);

        mAliRetailWebview.loadUrl(authUrl); // 授权url 地址

        // 检查是否绑定阿里零售

        mAliRetailSyncPresenter = new AliRetailSyncPresenter(this, mIAliRetailBindResult);

        // 每隔2秒请求后台一次，检测是否成功授权
        mHandler.sendEmptyMessageDelayed(AliRetailConstants.SEND_MESSAGE, 2000);

    }

    private void initWebViewSetting(WebView webView) {

        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation, including the redirect, inside this
        // WebView instead of handing it to a browser.
        webView.setWebViewClient(new WebViewClient());

        // 支持js
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置是否支持变焦
        webView.getSettings().setSupportZoom(true);

        // 设置是否使用其内置的变焦API
        webView.getSettings().setBuiltInZoomControls(true);

        // 设置默认缩放方式尺寸是否使用
        webView.getSettings().setDisplayZoomControls(false);

        // 设置此属性，可任意比例缩放。
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);

    }

    /**
     * bindStatus is 1 when called from completeBind and 2 when called from bindUnOpenShop.
     * Agreeing goes to the home page when from = 1. Otherwise status 1 shows the other-shop error
     * and status 2 opens the shop-opening screen. Declining unbinds the entity, and unBindSuccess
     * then finishes the activity.
     */
    private void showProtocolDialog(final int bindStatus) {

        mProtocolDialog = new ProtocolDialog(this, new ProtocolDialog.OnButtonClickListener() {

            @Override
            public void onAgreeClick() {

                mProtocolDialog.dismiss();

                if (isFromHome()) {
                    startHomePage();
                } else {
                    if (bindStatus == 1) {
                        showBindErrorMsg(R.string.ali_retail_bind_othershop);
                    } else if (bindStatus == 2) {
                        startOpenShop();
                    }
                }

            }

            @Override
            public void onUnAgreeClick() {

                mProtocolDialog.dismiss();

                //解除阿里零售绑定
                mAliRetailSyncPresenter.unBindAliRetail(entityId);

            }
        });

        mProtocolDialog.show();

        // The dialog takes 90% of screen width and 70% of height. For example, on a 1080 by 1920
        // screen it becomes 972 by 1344 pixels, with the int cast truncating any fraction.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = (int) (dm.widthPixels * 0.9F);
        int h = (int) (dm.heightPixels * 0.7F);
        mProtocolDialog.getWindow().setLayout(w, h);
    }

    private void startHomePage() {
        Intent intent = new Intent(AliRetailWebViewActivity.this, RetailBGdetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AliRetailConstants.SYNCALIRETAIL, AliRetailConstants.SYNC);
        intent.putExtras(bundle);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, this one included,
        // so back does not return here. The bundle carries SYNCALIRETAIL = SYNC for the target to
        // read.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void startOpenShop() {
        Intent intent = new Intent(AliRetailWebViewActivity.this, OpenShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AliRetailConstants.SYNCALIRETAIL, AliRetailConstants.SYNC);
        // Unlike startHomePage, this keeps the task and passes the entity id used for
        // authorization, which on this path is the random UUID.
        bundle.putString(AliRetailConstants.ENTITYID, entityId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void showBindErrorMsg(Integer msg) {
        // Any confirmation of the info dialog finishes the activity and ends the flow.
        DialogUtils.showInfo(this, msg, new IDialogConfirmCallBack() {
            @Override
            public void dialogCallBack(String method, Object... param) {
                finish();
            }
        });
    }

    private boolean isFromHome() {
        return from == 1;
    }


    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity. Each
     * SEND_MESSAGE triggers one bind-state request with startActivity false.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // every 2000ms cheking  .
            if (msg != null && msg.what == AliRetailConstants.SEND_MESSAGE) {
                mAliRetailSyncPresenter.getAliRetailBindState(entityId, false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clearing queued messages first keeps a pending poll from calling the presenter after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
