/*
 * Drives the screen on which a shop or organization applies for, or manages, a WeChat micro shop.
 * onCreate reads the cached WeChat status and the shop or organization identity, then findView
 * builds the form, sets what is visible and editable for that status, and starts the detail
 * request whose response fills the form in viewData. Saving runs from the apply button (only when
 * the agreement box is ticked) or from the title bar's right button, through saveMicroInfo,
 * getMicroShop and checkMust, and then posts the form as JSON. Shared fields carry state between
 * these steps: id, entityId, lat, lng, microShopId, operateType and token. The QR code bitmap
 * built in viewData is used later by the save and copy buttons.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.MicroShopVo;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSaveBo;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSelectBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.manage.util.EncodingHandler;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWeChatActivity extends TitleActivity implements View.OnClickListener {

    private Button               mSave;
    private ItemEditText         mWechatMobile;
    private ItemEditText         mWechatQQ;
    private ItemEditText         mWechatPhone;
    private ItemEditText         mWechat;
    private ItemTextView         mWechatShopCode;
    private ItemEditText         mWechatShopName;
    private ItemEditText         mWechatContact;
    private ItemEditText         mWechatEmail;
    private SwitchRowItemEditText mWechatAddress;
    private SwitchRowItemEditText mWechatRemarks;
    private SwitchRowItemEditText       mWechatMessage;
    private ImageView            mLocation;
    private TextView             mOpenAgree;
    /**
     * Both requests are kept so that onDestroy can cancel them if they are still running.
     */
    private AsyncHttpPost        getAsyncHttpPost;
    private AsyncHttpPost        saveAsyncHttpPost;
    /**
     * The shop id or the organization id, chosen in onCreate, and sent as shopId in both the
     * detail request and the save request.
     */
    private String               id;
    private String               entityId;
    /**
     * The server id of the micro shop, taken from the detail response. It stays null until that
     * response arrives and is sent back as the id on save.
     */
    private String               microShopId;
    /**
     * Starts as "add" for a first application. The title bar's right button switches it to "save",
     * and it stays that way for the rest of this screen's life.
     */
    private String               operateType = "add";
    private String               name;
    private String               code;
    /**
     * lat and lng come either from the detail response or from the map screen's result, whichever
     * arrives last.
     */
    private String               lat;
    private String               lng;
    /**
     * A request token. It is made lazily in saveMicroInfo and reused on every later save until a
     * key event on the success dialog clears it.
     */
    private String              token        = null;
    private CheckBox             mAgreeCheckbox;
    private LinearLayout         mAgreeLayout;
    private ImageView            mEncodingImage;
    private LinearLayout         mEncodingLayout;
    /**
     * The QR code image. It is null until viewData succeeds, and img_3 saves it only when it is
     * non-null.
     */
    private Bitmap               bitmap;
    private Bitmap               bitmap_logo;
    private ImageButton          help;
    private ErrDialog            openDialog;
    private ImageView               wechatStatusImg;
    private TextView                mWechatStatusTv;
    private TextView                wechatStatusMemoTv;
    private LinearLayout            wechat_status_layout;
    private View                    wechat_status_view;
    /**
     * Cached application status. It picks the title, which controls are shown, the status banner
     * and whether the fields are read-only.
     */
    private Short                   weChatStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_wechat);
        // The status is read once here. A change made by a successful "add" is written back to
        // both this field and the application.
        weChatStatus = ((RetailApplication)getApplication()).getWeChatStatus();
        if(weChatStatus.shortValue() != 2){
            setTitleRes(R.string.apply_open_wechat);
        }else{
            setTitleRes(R.string.wechat_shop_manager);
        }

        // Entity model 1, or model 2 with a shop selected, uses the shop's id, name and code.
        // Every other case falls back to the organization.
        if(RetailApplication.getEntityModel()==1||(RetailApplication.getEntityModel()==2&&RetailApplication.getShopVo()!=null)){
            id = RetailApplication.getShopVo().getShopId();
            name = RetailApplication.getShopVo().getShopName();
            code = RetailApplication.getShopVo().getCode();
        }else{
            id = RetailApplication.getOrganizationVo().getId();
            name = RetailApplication.getOrganizationVo().getName();
            code = RetailApplication.getOrganizationVo().getCode();
        }
        entityId = RetailApplication.getMBrandEntityId();
        showBackbtn();
        findView();
    }

    private void findView() {

        mWechatShopCode = (ItemTextView) findViewById(R.id.wechat_shopcode);
        mWechatShopCode.initLabel(getString(com.ralsalor.retail.member.R.string.hint_shop), "");
        mWechatShopName = (ItemEditText) findViewById(R.id.wechat_shopname);
        mWechatShopName.setMaxLength(50);
        mWechatShopName.initLabel(getString(R.string.shop_name), null, true, 1);

        mWechatContact = (ItemEditText) findViewById(R.id.wechat_contact);
        mWechatContact.setMaxLength(50);
        mWechatContact.initLabel(getString(R.string.wechat_contact), null, true, 1);

        mWechatMobile = (ItemEditText) findViewById(R.id.wechat_mobile);
        mWechatMobile.initLabel(getString(R.string.mobile), null, true, 2);
        // The mobile field is capped at 11 characters and the landline field at 13. The text
        // fields are capped at 50, the address at 100, and the intro and message at 225.
        mWechatMobile.setMaxLength(11);
        mWechatPhone = (ItemEditText) findViewById(R.id.wechat_phone);
        mWechatPhone.initLabel(getString(R.string.phone), null, false, 1);
        mWechatPhone.setMaxLength(13);

        mWechat = (ItemEditText) findViewById(R.id.wechat);
        mWechat.setMaxLength(50);
        mWechat.initLabel(getString(com.ralsalor.retail.member.R.string.wechat), null, true, 1);
        mWechatQQ = (ItemEditText) findViewById(R.id.wechat_QQ);
        mWechatQQ.setMaxLength(50);
        mWechatQQ.initLabel(getString(R.string.QQ), null, false, 2);
        mWechatEmail = (ItemEditText) findViewById(R.id.wechat_email);
        mWechatEmail.setMaxLength(50);
        mWechatEmail.initLabel(getString(R.string.email), null, true, 1);

        wechat_status_layout = (LinearLayout) findViewById(R.id.wechat_status_layout);
        wechat_status_view = findViewById(R.id.wechat_status_view);
        wechatStatusImg = (ImageView) findViewById(R.id.wechat_status_img);
        mWechatStatusTv = (TextView) findViewById(R.id.wechat_status_tv);
        wechatStatusMemoTv = (TextView) findViewById(R.id.wechat_status_memo_tv);

        mWechatAddress = (SwitchRowItemEditText) findViewById(R.id.wechat_address);
        mWechatAddress.setMaxLength(100);
        mWechatAddress.initLabel(getString(R.string.wechat_address), "请输入店家地址", true, 1);
        // The address row's location icon opens the map picker. It is hidden again below for
        // statuses 3 and 4.
        mLocation =  mWechatAddress.getLocation();
        mLocation.setVisibility(View.VISIBLE);
        mLocation.setOnClickListener(this);

        mWechatRemarks = (SwitchRowItemEditText) findViewById(R.id.wechat_remarks);
        mWechatRemarks.setMaxLength(225);
        mWechatRemarks.initLabel(getString(R.string.wechat_remarks), "请输入店家介绍", false, 1);

        mWechatMessage = (SwitchRowItemEditText) findViewById(R.id.wechat_message);
        mWechatMessage.setMaxLength(225);
        mWechatMessage.initLabel(getString(R.string.wechat_message),getString(R.string.NOT_NECESSARY), false,1);

        mOpenAgree = (TextView) findViewById(R.id.open_agree);
        mOpenAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mOpenAgree.setOnClickListener(this);
        mSave = (Button) findViewById(R.id.save);
        mSave.setOnClickListener(this);
        mAgreeCheckbox = (CheckBox) findViewById(R.id.agree_checkbox);
        mAgreeLayout = (LinearLayout) findViewById(R.id.agree_layout);
        // mRight comes from TitleActivity. Tapping it saves in update mode without checking the
        // agreement box.
        mRight.setOnClickListener(this);
        mEncodingLayout = (LinearLayout) findViewById(R.id.encoding_layout);
        mEncodingImage = (ImageView) findViewById(R.id.encoding_image);
        findViewById(R.id.img_1).setOnClickListener(this);
        findViewById(R.id.img_2).setOnClickListener(this);
        findViewById(R.id.img_3).setOnClickListener(this);
        findViewById(R.id.img_4).setOnClickListener(this);

        // only statuses 0 and 5 keep the apply button and agreement visible
        if(weChatStatus.shortValue() != 0 && weChatStatus.shortValue() != 5){
            mSave.setVisibility(View.GONE);
            mAgreeLayout.setVisibility(View.GONE);
            // Only status 2 shows the QR code block. Its image is set later by viewData.
            if(weChatStatus.shortValue() == 2){
                mEncodingLayout.setVisibility(View.VISIBLE);
            }
            // In every status except 0 and 5, each field gets its own listener from a separate
            // getItemChangeListener call.
            mWechatShopName.setIsChangeListener(getItemChangeListener());
            mWechatContact.setIsChangeListener(getItemChangeListener());
            mWechatMobile.setIsChangeListener(getItemChangeListener());
            mWechatPhone.setIsChangeListener(getItemChangeListener());
            mWechat.setIsChangeListener(getItemChangeListener());
            mWechatQQ.setIsChangeListener(getItemChangeListener());
            mWechatEmail.setIsChangeListener(getItemChangeListener());
            mWechatMessage.setIsChangeListener(getItemChangeListener());
            mWechatRemarks.setIsChangeListener(getItemChangeListener());
            mWechatAddress.setIsChangeListener(getItemChangeListener());
        }
        help = (ImageButton) findViewById(R.id.help);
        help.setVisibility(View.GONE);
        help.setOnClickListener(this);
        // initData only starts the detail request. Its response reaches viewData after the
        // read-only block below has already run, and that block changes focus and color, not
        // content.
        initData();


        // For statuses 3 and 4, fields keep their values but become non-focusable and gray
        // (hit_color), and the map picker is hidden. The shop code row is a text view, so it is
        // left alone.
        if(weChatStatus.shortValue() == 3||weChatStatus.shortValue() == 4){
            mWechatShopName.getEditText().setFocusable(false);
            mWechatShopName.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatContact.getEditText().setFocusable(false);
            mWechatContact.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatMobile.getEditText().setFocusable(false);
            mWechatMobile.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatPhone.getEditText().setFocusable(false);
            mWechatPhone.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechat.getEditText().setFocusable(false);
            mWechat.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatQQ.getEditText().setFocusable(false);
            mWechatQQ.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatEmail.getEditText().setFocusable(false);
            mWechatEmail.getEditText().setTextColor(getResources().getColor(R.color.hit_color));
            mLocation.setVisibility(View.INVISIBLE);
            mWechatAddress.getLblVal().setFocusable(false);
            mWechatAddress.getLblVal().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatRemarks.getLblVal().setFocusable(false);
            mWechatRemarks.getLblVal().setTextColor(getResources().getColor(R.color.hit_color));
            mWechatMessage.getLblVal().setFocusable(false);
            mWechatMessage.getLblVal().setTextColor(getResources().getColor(R.color.hit_color));
        }
    }

    private void initData() {
        // The request is asynchronous. Code and name are filled right away from local values, and
        // viewData later replaces the shop name with the server's value.
        microShopInfo();
        mWechatShopCode.initData(code,code);
        mWechatShopName.initData(name);
        // Statuses 1, 3, 4 and 5 each show the banner with their own icon and texts. Statuses 0
        // and 2 leave the banner as the layout defines it.
        if(weChatStatus.shortValue()==1){
            wechat_status_layout.setVisibility(View.VISIBLE);
            wechat_status_view.setVisibility(View.VISIBLE);
            wechatStatusImg.setImageResource(R.drawable.ico_applying);
            mWechatStatusTv.setText(getString(R.string.weixin_applying));
            wechatStatusMemoTv.setText(getString(R.string.weixin_applying_memo));
        }else if(weChatStatus.shortValue()==3){
            wechat_status_layout.setVisibility(View.VISIBLE);
            wechat_status_view.setVisibility(View.VISIBLE);
            wechatStatusImg.setImageResource(R.drawable.ico_closed);
            mWechatStatusTv.setText(getString(R.string.weixin_pause));
            wechatStatusMemoTv.setText(getString(R.string.weixin_pause_memo));
        }else if(weChatStatus.shortValue()==4){
            wechat_status_layout.setVisibility(View.VISIBLE);
            wechat_status_view.setVisibility(View.VISIBLE);
            wechatStatusImg.setImageResource(R.drawable.ico_closed);
            mWechatStatusTv.setText(getString(R.string.weixin_closed));
            wechatStatusMemoTv.setText(getString(R.string.weixin_closed_memo));
        }else if(weChatStatus.shortValue()==5){
            wechat_status_layout.setVisibility(View.VISIBLE);
            wechat_status_view.setVisibility(View.VISIBLE);
            wechatStatusImg.setImageResource(R.drawable.ico_refused);
            mWechatStatusTv.setText(getString(R.string.weixin_refused));
            wechatStatusMemoTv.setText(getString(R.string.weixin_refused_memo));
        }
    }

    private void viewData(MicroShopVo microShopVo){
        // The logo loads in the background into bitmap_logo and does not hold up the QR code built
        // below.
        getImageBitamp(microShopVo.getLogo());
        try {
            if(microShopVo.getShortUrl()!=null){
                // The server's short URL is preferred. The QR code is 200 pixels, and a
                // WriterException leaves bitmap null, so the image view keeps its layout default.
                bitmap = EncodingHandler.createQRCode(microShopVo.getShortUrl(),200);
            }else{
                // With entityId "E1" and id "S1", the encoded text is WEIXIN_ENCODING followed by
                // "entityId=E1&shopId=S1". This is the same link that img_4 copies.
                bitmap = EncodingHandler.createQRCode(Constants.WEIXIN_ENCODING.concat("entityId="+entityId+"&"+"shopId="+id),200);
            }

        }catch (WriterException e){
            bitmap = null;
        }
        if(bitmap!=null){
            mEncodingImage.setImageBitmap(bitmap);
        }

        // In the applying state (1) the agreement box is shown ticked.
        if(weChatStatus.shortValue() == 1){
            mAgreeCheckbox.setChecked(true);
        }
        mWechatContact.initData(microShopVo.getContact()==null ? "" : microShopVo.getContact());
        mWechatMobile.initData(microShopVo.getMobile()==null ? "" : microShopVo.getMobile());
        mWechatPhone.initData(microShopVo.getTel()==null ? "" : microShopVo.getTel());
        mWechat.initData(microShopVo.getWeixin()==null ? "" : microShopVo.getWeixin());
        mWechatQQ.initData(microShopVo.getQq() ==null ? "" : microShopVo.getQq());
        mWechatEmail.initData(microShopVo.getEmail() ==null ? "" : microShopVo.getEmail());
        if(microShopVo.getMemo()!=null){
            // Only ASCII spaces are removed for this test, so a memo of "   " becomes empty, while
            // "a b" is kept as is.
            if(microShopVo.getMemo().replace(" ","").isEmpty()){
                mWechatMessage.initData("");
            }else{
                mWechatMessage.initData(microShopVo.getMemo());
            }
        }else{
            mWechatMessage.initData("");
        }

        if(microShopVo.getIntroduce()!=null){
            if(microShopVo.getIntroduce().replace(" ","").isEmpty()){
                mWechatRemarks.initData("");
            }else{
                mWechatRemarks.initData(microShopVo.getIntroduce());
            }
        }else{
            mWechatRemarks.initData("");
        }
        mWechatAddress.initData(microShopVo.getAddress()==null ? "" : microShopVo.getAddress());
        mWechatShopName.initData(microShopVo.getShopName());
        // These may be null when the server has no coordinates. Null values are sent back
        // unchanged on save unless the map picker sets new ones.
        lat = microShopVo.getLat();
        lng = microShopVo.getLng();
        microShopId = microShopVo.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI first, so the sharing SDK can finish any share
        // flow that this result belongs to.
        UMShareAPI.get(OpenWeChatActivity.this).onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the map picker launched from the location icon. The address,
        // lat and lng extras replace the current values only when the picker returns RESULT_OK.
        if ( requestCode == 100 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            mWechatAddress.changeData((address == null ? "" : address));
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
        }
    }
    private void microShopInfo(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.MICRO_INFO_DETAIL);
        parameter.setParam("shopId", id);
        parameter.setParam("entityId",entityId);
        getAsyncHttpPost = new AsyncHttpPost(this, parameter, MicroShopSelectBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        MicroShopSelectBo microShopSelectBo = (MicroShopSelectBo) result;
                        // A null body or a missing micro shop leaves the form as initData set it.
                        // onFail is empty, so a failed request does the same.
                        if (microShopSelectBo == null) {
                            return;
                        }
                        MicroShopVo microShopVo = microShopSelectBo.getMicroShop();
                        if(microShopVo==null){
                            return;
                        }
                        viewData(microShopVo);
                    }
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        getAsyncHttpPost.execute();
    }


    public boolean isEmail(String strEmail) {  
        String strPattern = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    private void saveMicroInfo(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.MICRO_SHOP_SAVAE);
        parameter.setParam("operateType", operateType);
        // The token is the MD5 of the id plus the current milliseconds. Because it is only made
        // when empty, a retry after a failed or unanswered save sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(id+String.valueOf(System.currentTimeMillis())) : token;
        // The token is sent under a parameter whose name is the shop id value itself.
        parameter.setParam(id,token);
        MicroShopVo microShopVo = getMicroShop();
        // A null result means validation failed. getMicroShop or containsEmoji has already chosen
        // the message, and no request is sent.
        if(microShopVo == null){
            return;
        }
        try {
            // The form is turned into JSON by Gson and wrapped as a JSONObject. A JSONException
            // stops the save without any message.
            parameter.setParam("microShop",new JSONObject(new Gson().toJson(microShopVo)));
        }catch (JSONException e){
            return;
        }
        saveAsyncHttpPost = new AsyncHttpPost(this, parameter, MicroShopSaveBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        MicroShopSaveBo microShopSelectBo = (MicroShopSaveBo) result;
                        if (microShopSelectBo == null) {
                            return;
                        }
                        // A successful first application marks status 1 both here and in the
                        // application, then shows a dialog whose text depends on the entity model.
                        // An update just closes the screen.
                        if(operateType.equals("add")){
                            weChatStatus = (short) 1;
                            ((RetailApplication)getApplication()).setWeChatStatus(weChatStatus);
                            if(RetailApplication.getEntityModel()==1){
                                openDialog = new ErrDialog(OpenWeChatActivity.this, getString(R.string.wechat_apply_success), 1, 1);
                                openDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                                        // Back closes both the dialog and the screen. Any key
                                        // event, not only back, clears the token, so the next save
                                        // makes a new one. Returning false lets the dialog handle
                                        // the key as well.
                                        if(keyCode == KeyEvent.KEYCODE_BACK) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            finish();

                                        }
                                        token=null;
                                        return false;
                                    }
                                });
                                openDialog.show();

                            }else{
                                openDialog = new ErrDialog(OpenWeChatActivity.this, getString(R.string.wechat_apply_info), 1, 1);
                                openDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                                        if(keyCode == KeyEvent.KEYCODE_BACK) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            finish();

                                        }
                                        token=null;
                                        return false;
                                    }
                                });
                                openDialog.show();
                            }

                        }else{
                            finish();
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        saveAsyncHttpPost.execute();
    }
    private MicroShopVo getMicroShop(){
        // An empty message from checkMust means every required field passed. When it fails,
        // checkMust is run a second time to get the text for the dialog.
        if(StringUtils.isEmpty(checkMust())){
            MicroShopVo microShopVo = new MicroShopVo();
            microShopVo.setEntityId(entityId);
            microShopVo.setShopId(id);
            // Emoji checks run field by field. The first hit shows its own dialog and stops the
            // build. Mobile, QQ, email and landline are not checked.
            if (containsEmoji(mWechatShopName.getStrVal())) {
                return null;
            }else if(mWechatShopName.getStrVal().length()>50){
                new ErrDialog(this, "店家名称过长，请重新输入！");
                return null;
            }
            microShopVo.setShopName(mWechatShopName.getStrVal());
            microShopVo.setShopCode(mWechatShopCode.getStrVal());
            if (containsEmoji(mWechatContact.getStrVal())) {
                return null;
            }
            microShopVo.setContact(mWechatContact.getStrVal());
            microShopVo.setMobile(mWechatMobile.getStrVal());
            if (containsEmoji(mWechat.getStrVal())) {
                return null;
            }
            microShopVo.setWeixin(mWechat.getStrVal());
            microShopVo.setQq(mWechatQQ.getStrVal());
            microShopVo.setEmail(mWechatEmail.getStrVal());
            microShopVo.setTel(mWechatPhone.getStrVal());
            if (containsEmoji(mWechatAddress.getStrVal())) {
                return null;
            }
            microShopVo.setAddress(mWechatAddress.getStrVal());
            if (containsEmoji(mWechatRemarks.getStrVal())) {
                return null;
            }
            microShopVo.setIntroduce(mWechatRemarks.getStrVal());
            if (containsEmoji(mWechatMessage.getStrVal())) {
                return null;
            }
            microShopVo.setMemo(mWechatMessage.getStrVal());
            microShopVo.setLat(lat);
            microShopVo.setLng(lng);
            // Model 2 with no shop selected takes the organization's entity id. Every other case
            // reads the selected shop's entity id.
            microShopVo.setRelevanceEntityId((RetailApplication.getEntityModel()==2&&RetailApplication.getShopVo()==null)?RetailApplication.getOrganizationVo().getEntityId():RetailApplication.getShopVo().getEntityId());
            // microShopId is null when the detail response has not arrived or had no micro shop.
            microShopVo.setId(microShopId);
            return microShopVo;
        }else{
            new ErrDialog(this, checkMust()).show();
            return null;
        }
    }

    private String checkMust() {
        String msg = null;
        // The rules run in order and only the first failure is reported. For example, a shop name
        // of "  " gives the shop name message even if the email is also wrong.
        if (StringUtils.isEmpty(mWechatShopName.getStrVal()) || mWechatShopName.getStrVal().toString().replace(" ","").isEmpty()) {
            msg = getString(R.string.shop_null_please_input);
        }  else if (StringUtils.isEmpty(mWechatContact.getStrVal()) || mWechatContact.getStrVal().toString().replace(" ","").isEmpty()) {
            msg = getString(R.string.please_wechat_contact);
        } else if (StringUtils.isEmpty(mWechatMobile.getStrVal())) {
            msg = getString(R.string.please_print_phone_MSG);
        } else if (!StringUtils.isEmpty(mWechatMobile.getStrVal()) && !CheckUtils.isMobileNO(mWechatMobile.getStrVal())) {
            msg = getString(R.string.phone_kind_err_MSG);
        } else if (StringUtils.isEmpty(mWechat.getStrVal()) || mWechat.getStrVal().toString().replace(" ","").isEmpty()) {
            msg = getString(R.string.please_wechat);
        } else if (StringUtils.isEmpty(mWechatEmail.getStrVal())) {
            msg = getString(R.string.please_wechatemail);
        } else if (!StringUtils.isEmpty(mWechatPhone.getStrVal()) && !CheckUtils.isPhone(mWechatPhone.getStrVal())) {
            msg = getString(R.string.phone_err_MSG);
        } else if (!StringUtils.isEmpty(mWechatEmail.getStrVal()) && !isEmail(mWechatEmail.getStrVal())) {
            msg = getString(R.string.supply_email_err_MSG);
        } else if (StringUtils.isEmpty(mWechatAddress.getStrVal()) || mWechatAddress.getStrVal().toString().replace(" ","").isEmpty()) {
            msg = getString(R.string.please_input_address);
        }
        return msg;
    }

    @Override
    public void onClick(View v) {
        // The apply button needs the agreement box ticked. The title bar path below does not.
        if (v == mSave) {
            if(mAgreeCheckbox.isChecked()){
                saveMicroInfo();
            }else{
                new ErrDialog(this, getString(R.string.please_agree)).show();
            }
        } else if(v == mRight) {
            operateType = "save";
            saveMicroInfo();
        }else if (v == mLocation) {
            // The map picker's result comes back through onActivityResult with request code 100.
            startActivityForResult(new Intent(this, MapActivity.class), 100);
        }else if(v==mOpenAgree){
            startActivity(new Intent(this,WechatOpenAgreement.class));
        }else if (v.getId() == R.id.img_1) {
            weiXinShareContent();
        } else if (v.getId() == R.id.img_2) {
            circleShareContent();
        } else if(v.getId()==R.id.img_3){
            // Nothing happens if the QR code failed or the detail has not loaded yet.
            if(bitmap!=null){
                saveImage(bitmap);
            }
        } else if(v.getId()==R.id.img_4){
            ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied link is always built from entityId and id, even when the QR code encodes
            // the server's short URL.
            ClipData clip = ClipData.newPlainText("", Constants.WEIXIN_ENCODING.concat("entityId="+entityId+"&"+"shopId="+id));

            cm.setPrimaryClip(clip);
            new ErrDialog(this, getString(R.string.kabaw_qrcode_edit_copy)).show();
        }
    }
    private void weiXinShareContent(){

    }

    private void circleShareContent(){

    }

    private void saveImage(Bitmap img){
        // The image is written into a folder under external storage root, and the folder is
        // created when it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!file.exists()) {
            file.mkdir();
        }
        // The file is named after the shop name, so saving again overwrites the same file.
        String fileName = name + ".jpg";
        File file2 = new File(file, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file2);
            // JPEG at quality 100. After a successful write, the media scanner broadcast makes the
            // file show up in the gallery.
            img.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.save_success)).show();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file2));
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not touch this finished screen. The
        // QR bitmap is then recycled.
        if (saveAsyncHttpPost != null){
            saveAsyncHttpPost.cancel();
        }
        if(getAsyncHttpPost!=null){
            getAsyncHttpPost.cancel();
        }
        if(bitmap!=null){
            bitmap.recycle();
        }
    }

    /**
     * Null input counts as no emoji. On the first disallowed character this method shows the error
     * dialog itself, so callers only need to stop.
     */
    public boolean containsEmoji(String source) {
        if (source != null) {
            int len = source.length();
            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);
                if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                    new ErrDialog(this, "不支持表情符号，请重新输入！").show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a toast for share success, failure or cancel. The start event does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(OpenWeChatActivity.this,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(OpenWeChatActivity.this,"分享失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(OpenWeChatActivity.this,"分享取消",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Loads the logo through the shared ImageLoader. Only the completed bitmap is kept, and a
     * failure or cancel leaves bitmap_logo as it was.
     */
    private  void  getImageBitamp(String url){
        ImageLoader.getInstance().loadImage(url,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Inside this callback, bitmap is the loaded logo parameter, not the QR code
                // field. The field is not changed here.
                bitmap_logo = null;
                if(bitmap!=null){
                    bitmap_logo = bitmap;
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Returns true for characters that are allowed. A Java char is at most 0xFFFF, so surrogate
     * halves 0xD800 to 0xDFFF fall outside every range. Any character stored as a surrogate pair,
     * many emoji among them, is therefore rejected, and the last range can never match a char.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
