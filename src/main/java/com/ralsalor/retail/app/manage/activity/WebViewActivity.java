/*
 * Hosts an H5 page in a WebView and gives it native helpers for picking contacts, choosing,
 * uploading and saving images, reporting device info and closing the screen. start passes a URL
 * and an optional appKey, and getIntentData reads them back. findview configures the WebView,
 * exposes the bridge object under "tdfire" and starts a location lookup. initData then either
 * loads the URL directly or first fetches a ticket from the server and injects it. Navigations go
 * through shouldOverrideUrlLoadingListener, which refetches a ticket for placeholder URLs, hands
 * phone, sms, mail and intent schemes to other apps and leaves http(s) to the WebView.
 */
package com.ralsalor.retail.app.manage.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetCheckBox;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.js.BitmapHandler;
import com.ralsalor.retail.app.manage.activity.js.JavascriptInterfaceListener;
import com.ralsalor.retail.app.manage.activity.js.JsInteration;
import com.ralsalor.retail.app.manage.activity.js.UrlUtils;
import com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity;
import com.ralsalor.retail.app.manage.util.LocationHelper;
import com.ralsalor.retail.app.manage.util.WBH5FaceVerifySDK;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.http.ApiTransfomer;
import com.ralsalor.retail.member.http.AppApi;
import com.ralsalor.retail.member.http.RetrofitService;
import com.ralsalor.retail.member.http.base.ApiCallback;
import com.ralsalor.retail.member.http.base.ApiResponse;
import com.ralsalor.retail.member.http.base.BaseException;
import com.ralsalor.retail.member.http.base.RalsalorSubscriber;
import com.ralsalor.retail.member.util.FileUtils;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.util.UpLoadFileHelper;
import com.ralsalor.util.AppUtils;
import com.ralsalor.util.ContactUtils;
import com.ralsalor.util.DeviceUtils;
import com.ralsalor.util.Utils;
import com.hs.libs.imageselector.HsImageSelectCallback;
import com.hs.libs.imageselector.HsImageSelector;
import com.ta.utdid2.android.utils.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Set;

@Route(path = "/common/webview")
public class WebViewActivity extends BaseTitleActivity implements JavascriptInterfaceListener {
    private FrameLayout mainView;
    private WebView mWebView;

    /**
     * Holds the incoming URL until initData runs; each loadUrl variant overwrites it with the
     * final URL it loads.
     */
    private String mUrl;
    /**
     * When non-empty, initData fetches a ticket before loading anything.
     */
    private String appKey;
    /**
     * Created lazily on the first URL-based image save; it receives the decoded bitmap from the
     * download thread.
     */
    private BitmapHandler bitmapHandler;


    /**
     * An empty URL shows a toast and launches nothing; otherwise the URL and appKey travel as
     * extras under the keys getIntentData reads.
     */
    public static void start(Context context, String url, String appKey) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "数据异常");
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("h5Url", url);
        intent.putExtra("appKey", appKey);
        context.startActivity(intent);
    }

    /**
     * Created in findview; its coordinates feed getDeviceInfo, permission results with code 301
     * are forwarded to it, and onDestroy releases it.
     */
    private LocationHelper locationHelper;

    @Override
    public int getBodyLayoutId() {
        return R.layout.mvb_common_webview;
    }

    @Override
    public void getIntentData() {
        mUrl = getIntent().getStringExtra("h5Url");
        appKey = getIntent().getStringExtra("appKey");
    }

    @Override
    public void findview() {
        mWebView = (WebView) findViewById(R.id.my_webview);
        mainView = (FrameLayout) findViewById(com.ralsalor.retail.member.R.id.main_view);
        setWebSettings(mWebView.getSettings());
        // JsInteration is given this activity, which implements JavascriptInterfaceListener, and
        // page scripts reach it as tdfire.
        mWebView.addJavascriptInterface(new JsInteration(this), "tdfire");
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        locationHelper = new LocationHelper(this);
        // The lookup starts here so coordinates may already be available when the page asks for
        // getDeviceInfo.
        locationHelper.getLocation();
    }

    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads delegate to one method, so URL routing is the same on older API
                // levels and on API 21+.
                return shouldOverrideUrlLoadingListener(view, url);
            }

            @Override
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return shouldOverrideUrlLoadingListener(webView, webResourceRequest.getUrl().toString());
            }

        };
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // The page title becomes the screen title, set on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCommonTitle(title);
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

                //Lollipop(5.0)拦截
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, valueCallback, WebViewActivity.this, fileChooserParams)) {
                    return true;
                }

                if (WBH5FaceVerifySDK.getInstance().recordVideoForm(webView, valueCallback, WebViewActivity.this, fileChooserParams)) {
                    return true;
                }

                // Stored so the callbacks from initImageSelected can deliver the picked file URI,
                // or null on failure, and then clear it.
                mUploadCallbackAboveL = valueCallback;
                String[] fileChooserParamsAcceptTypes = fileChooserParams.getAcceptTypes();

                if (fileChooserParamsAcceptTypes != null && fileChooserParamsAcceptTypes.length != 0) {
                    if (StringUtils.isEmpty(fileChooserParamsAcceptTypes[0]) || fileChooserParamsAcceptTypes[0].contains("image")) {
                        if (fileChooserParams.isCaptureEnabled()) {
                            selectImageForInputTag(true);
                        } else {
                            selectImageForInputTag(false);
                        }
                        return true;
                    }

                    return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
                }
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
        };
    }


    /**
     * Returns true when the URL was handled natively and false to let the WebView load it itself.
     */
    protected boolean shouldOverrideUrlLoadingListener(WebView view, String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            Set<String> params = uri.getQueryParameterNames();
            if (!params.isEmpty() && params.contains("appKey") &&
                    params.contains("s_tk") && "{{ticket}}".equals(uri.getQueryParameter("s_tk"))) {
                getTicket(uri.getQueryParameter("appKey"), url);
                return true;
            }

        } catch (Exception e) {
            // Parse errors are only printed, and routing goes on with the scheme checks.
            e.printStackTrace();
        }


        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url)));
            return true;
        } else if (url.startsWith("sms:") || url.startsWith("smsto:")
                || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (url.startsWith("mailto:")) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri
                    .parse(url)));
            return true;

        } else {
            Intent intent = null;
            try {
                if (url.startsWith("android-app://")) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                    }
                } else if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }
            if (null != intent) {
                // Clearing the component and selector leaves the parsed intent to implicit
                // resolution instead of naming a specific component.
                intent.setComponent(null);
                intent.setSelector(null);
            }
            // The intent is launched only when some activity resolves it, with the BROWSABLE
            // category added. If startActivityIfNeeded returns false or throws, control continues
            // to the checks below.
            if (null != intent && getPackageManager().resolveActivity(intent, 0) != null) {
                intent.addCategory("android.intent.category.BROWSABLE");
                try {
                    if (startActivityIfNeeded(intent, -1)) {
                        return true;
                    }
                } catch (ActivityNotFoundException | SecurityException e) {
                    e.printStackTrace();

                }
            }

            // Web URLs return false so the WebView loads them in place.
            if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            }
            try {
                Intent intentElse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentElse.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentElse);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                int index = url.indexOf(":");
                String scheme = "";
                if (index != -1) {
                    scheme = url.substring(0, index);
                }
                DialogUtils.showInfo(this,
                        getString(R.string.scheme_app_not_found, scheme));
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showInfo(this, getString(R.string.scheme_app_unknown_err, e.getMessage()));
                return false;
            }
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void setWebSettings(WebSettings setting) {
        // 初始化 WebSettings 基础配置
        setting.setSupportZoom(true); // 支持缩放
        setting.setDisplayZoomControls(false); // 不显示缩放按钮
        // Fixing text zoom at 100 keeps the system font size from scaling page text.
        setting.setTextZoom(100);
        setting.setJavaScriptEnabled(true); // 启用支持Javascript
        setting.setDefaultTextEncodingName("UTF-8"); // 设置默认的编码格式
        setting.setJavaScriptCanOpenWindowsAutomatically(true); // 让JavaScript自动打开窗口
        setting.setGeolocationEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDomStorageEnabled(true);
        setting.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        setting.setAppCacheEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (this.getApplicationContext() != null) {
            WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, this.getApplicationContext());
        }


    }

    @Override
    public void addListener() {

    }

    @Override
    public void initData() {
        setCommonTitle("");
        // With an appKey, loading waits on the asynchronous ticket response; without one, the URL
        // loads at once with token and version parameters.
        if (!TextUtils.isEmpty(appKey)) {
            getTicket(appKey, mUrl);
        } else {
            loadUrl(mUrl);
        }
    }

    @Override
    public void setCommonTitle(String title) {
        super.setCommonTitle(title);
    }

    //是否激活
    @Override
    public void activeShop() {


    }


    /**
     * 获取wt秘钥
     *
     * @param url
     */
    private void getTicket(String appKey, final String url) {

        // Requests a ticket using this device's id and a fixed code. On success the ticket is
        // injected by loadUrl(url, ticket). A null or empty value shows a toast and loads nothing,
        // and a failure is only printed.
        RetrofitService.getService(AppApi.class).getTicket(DeviceUtils.getDeviceId(Utils.getContext()), "200800")
                .compose(ApiTransfomer.norTransformer())
                .subscribe(new RalsalorSubscriber(new ApiCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> stringApiResponse) {
                        if (stringApiResponse == null || stringApiResponse.getData() == null
                                || TextUtils.isEmpty(stringApiResponse.getData())) {
                            ToastUtil.show(WebViewActivity.this, "无效令牌，请重试");
                            return;
                        }
                        loadUrl(url, stringApiResponse.getData());
                    }


                    @Override
                    public void onFail(BaseException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    protected void loadUrl(String url) {
        if (mWebView == null) {
            return;
        }
        // A null or empty URL becomes "". Then {{token}} is replaced with the application token,
        // app_ver and appKey are added through UrlUtils, and the result is saved in mUrl and
        // loaded.
        url = StringUtils.isEmpty(url) ? "" : url;
        String targetUrl = changeUrlForPre(url);
        if (targetUrl.contains("{{token}}")) {

            targetUrl = targetUrl.replace("{{token}}", RetailApplication.token);
        }
        targetUrl = UrlUtils.addQueryParams(targetUrl, "app_ver", getVersion());
        targetUrl = UrlUtils.addQueryParams(targetUrl, "appKey", "200201");
        mUrl = targetUrl;
        Log.e("加载的url", mUrl);
        mWebView.loadUrl(targetUrl);
    }

    protected void loadUrl(String url, String ticket) {
        if (mWebView == null) {
            return;
        }
        url = StringUtils.isEmpty(url) ? "" : url;
        String targetUrl = changeUrlForPre(url);
        // An empty URL stops here without loading.
        if (StringUtils.isEmpty(targetUrl)) {
            return;
        }
        if (targetUrl.contains("{{ticket}}")) {
            targetUrl = targetUrl.replace("{{ticket}}", ticket);
        } else if (targetUrl.contains("&st=")) {
            targetUrl = targetUrl.replace("&st=", "&st=" + ticket);
        } else {
            if (targetUrl.contains("?")) {
                targetUrl += "&s_tk=" + ticket;
            } else {
                targetUrl += "?s_tk=" + ticket;
            }
        }
        if (targetUrl.contains("{{token}}")) {
            targetUrl = targetUrl.replace("{{token}}", RetailApplication.token);
        }
        if (targetUrl.contains("{{appVer}}")) {
            targetUrl = targetUrl.replace("{{appVer}}", getVersion());
        } else if (!targetUrl.contains("app_ver")) {
            targetUrl += "&app_ver=" + getVersion();
        }
        mUrl = targetUrl;
        Log.e("加载的url", mUrl);
        mWebView.loadUrl(targetUrl);
    }

    private String changeUrlForPre(String oUrl) {
        // Returns the URL unchanged; both loadUrl variants pass through it.
        return oUrl;
    }

    /**
     * Request codes: SELECT_CONTACT marks the contact picker result and PERMISSION_CODE the
     * contacts permission request. Code 301 is routed separately to the location helper.
     */
    private final int SELECT_CONTACT = 20;
    private final int PERMISSION_CODE = 22;

    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The token from the page's contact request, echoed back as the first argument of setContact
     * so the page can match the reply.
     */
    private String mRequestCode;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled. It takes the first phone number, or "" if
        // there is none, and calls the page's setContact with the token, name and number. Each
        // value passes through escapeJs because it sits inside single quotes.
        if (SELECT_CONTACT == requestCode && resultCode == RESULT_OK) {
            ContactUtils.Contact contact = ContactUtils.getContact(this, data);
            if (contact == null) {
                return;
            }
            String phoneNO = "";
            if (contact.getPhones() != null && contact.getPhones().size() != 0) {
                phoneNO = contact.getPhones().get(0);
            }
            mWebView.loadUrl("javascript:setContact('" + escapeJs(mRequestCode) + "','" + escapeJs(contact.getName()) + "'" + "," + "'" + escapeJs(phoneNO) + "')");
        }
    }

    // 转义 JS 单引号字符串中的反斜杠和单引号
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // isn't doubled again. For example, a'b\c becomes a\'b\\c. A null value becomes the text
        // "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // Once the contacts permission is granted, the picker opens just as in
            // askForContactPermission. A denial does nothing, so the page gets no reply.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), SELECT_CONTACT);
            }
        }

        if (requestCode == 301) {
            locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void getContactListener(String requestCode) {
        // The token is stored before the permission check; the answer reaches the page later
        // through onActivityResult.
        mRequestCode = requestCode;
        askForContactPermission();
    }

    private void askForContactPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), SELECT_CONTACT);
        } else {
            // Runtime requests exist only from API 23. On older versions permissions are granted
            // at install, so the first branch applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_CODE);
            }
        }
    }

    @Override
    public void uploadImgListener() {
        // Runs on the UI thread whatever thread calls it. It installs the upload-bound selector
        // first, so a chosen file is uploaded and its URL is returned to the page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initImageSelector();
                selectImage();
            }
        });
    }

    @Override
    public String getDeviceInfo() {
        // The result is a semicolon-separated string with labelled and unlabelled parts, in the
        // form "ip;deviceId:D;phoneModel:M;appVersion:V;lat;lng". The IP and coordinates carry no
        // labels.
        String deviceInfo = RetailBGdetailActivity.Ip + ";" + "deviceId:" + DeviceUtils.getDeviceId(this) + ";" + "phoneModel:" + DeviceUtils.getModel() + ";"
                + "appVersion:" + AppUtils.getAppVersionName() + ";" + locationHelper.getLatitude() + ";" + locationHelper.getLongitude();
        Log.e("getDeviceInfo", deviceInfo);
        return deviceInfo;
    }


    private void selectImageForInputTag(boolean isTakePhoto) {
        // Uses the chooser-bound selector, so the chosen file goes back to the stored file-input
        // callback instead of being uploaded.
        initImageSelected();
        if (isTakePhoto) {
            hsImageSelector.takePhoto(this);
        } else {
            selectImage();
        }
    }

    private void initImageSelected() {
        // initImageSelected and initImageSelector both replace hsImageSelector, and whichever ran
        // last decides where a selected file goes.
        hsImageSelector = new HsImageSelector(this, new HsImageSelectCallback() {
            @Override
            public void onFileSelectSucess(File file) {
                Uri uri = Uri.fromFile(file);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    mUploadCallbackAboveL = null;
                }
            }

            @Override
            public void onFileSelectFailure() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }


    public void selectImage() {

        // Item id "0" picks from the gallery, and any other id takes a photo. Both use whichever
        // hsImageSelector was created most recently.
        final WidgetCheckBox checkbox = new WidgetCheckBox(this, mainView, new IWidgetCallBack() {
            @Override
            public void onItemCallBack(INameItem selItem, String memo) {
                if (selItem.getItemId().equals("0")) {
                    hsImageSelector.selectImage(WebViewActivity.this);
                } else {
                    hsImageSelector.takePhoto(WebViewActivity.this);
                }
            }
        });
        List<NameItemVO> imgTypeList = GlobalRender.listBaseImageFindMode(this);
        checkbox.show(getString(R.string.lbl_shop_img_select), GlobalRender.trans(imgTypeList), "");
    }


    @Override
    public void saveImageToPhotoAlbum(String url) {
        // A value containing "http" anywhere is downloaded from that URL on a worker thread;
        // anything else is decoded as Base64 image data.
        if (url.contains("http")) {
            saveBitmapByUrl(url);
        } else {
            saveBitmapByBase64(url);

        }
    }

    @Override
    public void exit() {
        finish();
    }

    private void initImageSelector() {
        hsImageSelector = new HsImageSelector(this, new HsImageSelectCallback() {
            @Override
            public void onFileSelectSucess(File file) {
                uploadPhotoNew(file);
            }

            @Override
            public void onFileSelectFailure() {

            }
        });
    }

    public void uploadPhotoNew(File imageFile) {
        // The progress dialog is dismissed on both outcomes. On success the uploaded URL is passed
        // to the page's window.getImageUrl; on failure the message is shown as a toast.
        getProgressDialog().show();
        UpLoadFileHelper.getInstance().uploadFile(imageFile, new UpLoadFileHelper.OnUploadSuccessListener() {
            @Override
            public void onSuccess(String url) {
                getProgressDialog().dismiss();
                String jsFun = "javascript:window.getImageUrl(\"" + url + "\")";
                mWebView.loadUrl(jsFun);
            }

            @Override
            public void onFail(String msg) {
                getProgressDialog().dismiss();
                ToastUtil.show(WebViewActivity.this, msg);
            }
        });
    }


    private void saveBitmapByUrl(final String url) {
        try {

            // The handler is created on the calling thread before the worker starts, so getBitmap
            // finds it set.
            if (bitmapHandler == null) {
                bitmapHandler = new BitmapHandler(this);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    getBitmap(url);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the worker thread. If the download or decode fails, the bitmap stays null, but the
     * message is still sent with a null obj.
     */
    private void getBitmap(String url) {
        Message msg = new Message();
        Bitmap mbitmap = null;
        try {

            URL imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            mbitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        msg.what = BitmapHandler.SAVE_IMG_TAG;
        msg.obj = mbitmap;
        if (bitmapHandler != null) {
            bitmapHandler.sendMessage(msg);
        }


    }

    private void saveBitmapByBase64(String base64Data) {
        try {
            // Invalid Base64 is only logged. Data that decodes but isn't an image gives a null
            // bitmap, which saveImage reports with the failure toast.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            saveImage(this, bitmap, "imgFromBase64");
        } catch (Exception e) {
            Log.e("saveImageToPhotoAlbum", "base64 转换失败");
        }

    }

    public static void saveImage(Context context, Bitmap bitmap, String pathName) {
        // The file name is the current millis plus pathName, for example
        // <millis>-imgFromBase64.jpg, placed in the temp folder. The bitmap is written with PNG
        // compression at quality 100, added to MediaStore and announced to the media scanner. Any
        // exception shows the failure toast.
        String imgName = System.currentTimeMillis() + "-" + pathName + ".jpg";
        String path = FileUtils.getTempFolderPath();
        try {
            File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File imgFile = new File(appDir, imgName);
            FileOutputStream fos = new FileOutputStream(imgFile);

            // A null bitmap, from a failed download or decode, ends here with the failure toast.
            if (bitmap == null) {
                ToastUtil.show(context, context.getString(R.string.tb_tip_img_save_fail));
                fos.close();
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // 刷新媒体库
            if (context != null) {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        imgFile.getAbsolutePath(), imgName, null);
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(imgFile.getPath()))));
                ToastUtil.show(context, context.getString(R.string.tb_tip_img_save_success));
            }
        } catch (Exception e) {
            ToastUtil.show(context, context.getString(R.string.tb_tip_img_save_fail));
        }

    }

    /*
    *
    * 获取版本号
    *
    * @return 当前应用的版本号
    */

    public String getVersion() {
        // Returns this app's versionName, or "" if the lookup throws. Both app_ver and {{appVer}}
        // use it.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationHelper is set only in findview, hence the null check.
        if (locationHelper != null) {
            locationHelper.onDestroy();
        }
    }

}
