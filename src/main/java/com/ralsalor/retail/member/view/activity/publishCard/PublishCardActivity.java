/*
 * Screen that takes a mobile number (issue mode) or a search keyword (search mode), looks up
 * matching customers and sends the user to the card detail screen or to a customer list.
 * loadInitdata reads the mode once and sets the title, label, hint, length limit and keyboard for
 * it. A click on the button runs isValid and then, by mode, getCustomerCard or getCustomer. Both
 * post the same customer query. More than one match opens ChangeCardListActivity, and a single
 * match leads through goMakeOrChangeCard. In issue mode, a customer with no card, or no match at
 * all, first needs a non-empty card type list from getCardTypesList.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.R2;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCardActivity extends TitleActivity{

    @BindView(R2.id.txt_textview)
    TextView txt_textview;
    @BindView(R2.id.txt_editview)
    EditText txt_editview;
    @BindView(R2.id.next_step)
    Button next_step;
    @BindView(R2.id.member_card_publish_mobile_memo)
    TextView mPublishMobileMemo;
    @BindView(R2.id.txt_editview_delete)
    ImageView txtEditviewDelete;

    private boolean isPublishCard = true;
    /**
     * Replaced by a new instance on every request, so stopAsyncHttpClient in a failure callback
     * acts on the most recently created instance.
     */
    private AccessorService accessorService;

    /**
     * Set to true only in search mode, just before getCustomer, and cleared in its callbacks.
     * Issue mode never sets it, so clicks there are not blocked by it.
     */
    private boolean isSearching=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_card);
        // Binding must happen after setContentView and before loadInitdata and addListeners,
        // because both of those touch the bound views.
        ButterKnife.bind(this);
        showBackbtn();
        loadInitdata();
        addListeners();
    }

    /**
     * 各个控件添加监听事件
     */
    private void addListeners() {
        next_step.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores clicks while a search-mode query is pending. Invalid input has already
                // shown its own error dialog inside isValid, so nothing more is done here.
                if(!isSearching){
                    if(isValid()){
                        if(!isPublishCard){
                            isSearching=true;
                            getCustomer();
                        }else{
                            getCustomerCard();
                        }
                    }
                }
            }
        });

        /**
         * 输入框焦点改变后改变删除图标的显示/隐藏
         */
        txt_editview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon shows only when the field both has focus and holds text. Losing focus
                // hides it even when text remains.
                if (hasFocus && txt_editview.getText().toString().length() > 0) {
                    txtEditviewDelete.setVisibility(View.VISIBLE);
                } else {
                    txtEditviewDelete.setVisibility(View.GONE);
                }
            }
        });

        txtEditviewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged below, which hides this icon again.
                txt_editview.setText("");
            }
        });

        /**
         * 输入框输入字符后改变删除图标的显示/隐藏
         */
        txt_editview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, and does not look at focus.
                // Typing into a field with no focus can therefore still show the icon.
                if(s.toString().length()==0){
                    txtEditviewDelete.setVisibility(View.GONE);
                }else{
                    txtEditviewDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化页面数据
     */
    protected void loadInitdata() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is absent. An intent that has extras but no
            // such key therefore switches to search mode; only an intent with no extras at all
            // keeps the default true.
            isPublishCard = bundle.getBoolean("isPublishCard");
        }
        super.setTitleText(isPublishCard ? getString(R.string.member_publish_cards) : getString(R.string.member_search));
        txt_textview.setText(isPublishCard ? getString(R.string.member_moblie_txt) : getString(R.string.member_search_tip));
        txt_editview.setHint(isPublishCard ? getString(R.string.required): getString(R.string.member_search_hint2));
        // Caps the input at 11 characters in issue mode and 32 in search mode. setFilters replaces
        // any filters the view had before.
        txt_editview.setFilters(isPublishCard ? new InputFilter[] { new InputFilter.LengthFilter(11) } : new InputFilter[] { new InputFilter.LengthFilter(32) });//最大长度限制
        // Issue mode takes digits through the number input type. Search mode instead limits typed
        // characters to those in the chars string resource, which is read again on each call.
        if(isPublishCard) {
            txt_editview.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            txt_editview.setKeyListener(new NumberKeyListener() {
                protected char[] getAcceptedChars() {
                    char[] chars = getResources().getString(R.string.chars).toCharArray();
                    return chars;
                }

                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
            });
        }
        // The mobile memo is visible only in issue mode, where the button reads as a next step.
        // Search mode hides the memo and labels the button as confirm.
        mPublishMobileMemo.setVisibility(isPublishCard? View.VISIBLE : View.GONE);
        next_step.setText(isPublishCard? getString(R.string.e_pay_info_next):getString(R.string.confirm));

    }

    /**
     * 判断手机号是否合法
     *
     * @return true 合法
     */
    private boolean isValid() {
        // Empty input fails in both modes; only the message shown depends on the mode. The length
        // check is done on the untrimmed text.
        if (StringUtils.isEmpty(txt_editview.getText().toString())) {
            if(!isPublishCard){
                new ErrDialog(PublishCardActivity.this, getString(R.string.member_moblie_txt_is_not_null), 1).show();
            }else {
                new ErrDialog(PublishCardActivity.this, getString(R.string.member_moblie_null_check), 1).show();
            }

            return false;
        }
        // Only issue mode checks the number format, and it checks the trimmed text. Search mode
        // accepts any non-empty keyword up to 32 characters.
        if (isPublishCard
                && txt_editview.getText().toString() != null
                & !NumberUtils.isMobileNO(txt_editview.getText().toString().trim())) {
            new ErrDialog(PublishCardActivity.this, getString(R.string.e_pay_info_is_invalid_phone), 1).show();
            return false;
        }

        return true;
    }

    /**
     * 跟换会员卡 获得客户信息和卡信息
     */
    private void getCustomer() {
        // Sends the same endpoint and request body as getCustomerCard. Only the handling of the
        // reply differs: this path leads toward changing a card.
        accessorService = new AccessorService(PublishCardActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("keyword", txt_editview.getText().toString());
        map.put("isOnlySearchMobile", false);
        RequstModel requstModel = new RequstModel<Map<String, Object>>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO_BYMOBILEORCODE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(PublishCardActivity.this, true, 1) {
            @Override
            public void failure(final String errorMsg) {
                // Cleared before branching, so every failure leaves the button usable. The retry
                // below does not set the flag again.
                isSearching=false;
                // On this error code the identical request is sent again as is. Each further
                // failure with the same code sends it once more.
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getCustomer();
                } else if( "CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                }else{
                    // Skips the dialog when the activity is finishing, because a dialog needs a
                    // live window.
                    if(!PublishCardActivity.this.isFinishing()) {
                        new ErrDialog(PublishCardActivity.this, errorMsg, 1).show();
                    }
                }
            }

            @Override
            public void success(final String content) {
                isSearching=false;
                Gson gson = new Gson();
                try {
                    // Expects a reply shaped like {data:{customerList:[...]}}. A missing key
                    // throws JSONException, which is only printed, so the user sees no dialog.
                    Object dataObject = new JSONObject(content).get("data");
                    if (dataObject != null) {
                        String dateList = new JSONObject(dataObject.toString()).get("customerList").toString();
                        CustomerInfoVo[] customerInfoVoArray = gson.fromJson(dateList, CustomerInfoVo[].class);
                        if (customerInfoVoArray != null) {
                            final List<CustomerInfoVo> customerInfoVoList = ArrayUtils.arrayToList(customerInfoVoArray);
                            if (customerInfoVoList != null && customerInfoVoList.size() > 0) {
                                // With more than one match, the whole list is serialized to bytes
                                // and handed to ChangeCardListActivity. It is flagged as a card
                                // change unless the screen has been switched to issue mode.
                                if (customerInfoVoList.size() > 1) {
                                    // 以客户列表进入换卡详情页
                                    final Bundle bundle2 = new Bundle();
                                    byte[] byteGlist = SerializeToFlatByte.serializeToByte(customerInfoVoList);
                                    bundle2.putByteArray("customerInfoList", byteGlist);
                                    if(!isPublishCard){
                                        bundle2.putBoolean("isChangeCard", true);
                                    }
                                    goNextActivityForResult(ChangeCardListActivity.class, bundle2);
                                } else if(customerInfoVoList.get(0).getCardNames()==null||customerInfoVoList.get(0).getCardNames().length==0){
                                    DialogUtils.showOpInfo(PublishCardActivity.this, getString(R.string.member_no_card_to_publish), getString(R.string.member_publish_ka), getString(R.string.cancel), new IDialogConfirmCallBack() {
                                        @Override
                                        public void dialogCallBack(String flag, Object... o) {
                                            isPublishCard = true;
                                            goMakeOrChangeCard(customerInfoVoList.get(0).getCustomer().getId(),customerInfoVoList.get(0).getCustomerRegisterId());
                                        }
                                    });

                                }else{
                                    // A single customer who already holds cards goes to the change
                                    // path of the detail screen.
                                    goMakeOrChangeCard(customerInfoVoList.get(0));
                                }
                            } else if(customerInfoVoList!=null&&customerInfoVoList.size()==0){
                                new ErrDialog(PublishCardActivity.this, getString(R.string.member_search_customer_null), 1).show();
                            }
                        }else{
                            new ErrDialog(PublishCardActivity.this, getString(R.string.member_search_customer_null), 1).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 新发卡 获得客户、卡信息
     */
    private void getCustomerCard() {
        // Search run in issue mode. Unlike getCustomer, it treats a null data value or a null
        // array as zero customers and moves on to the card type check.
        accessorService = new AccessorService(PublishCardActivity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("keyword", txt_editview.getText().toString());
        map.put("isOnlySearchMobile", false);
        RequstModel requstModel = new RequstModel<Map<String, Object>>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO_BYMOBILEORCODE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(PublishCardActivity.this, true) {
            @Override
            public void failure(final String errorMsg) {
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getCustomerCard();
                } else if( "CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                }else{
                    if(!PublishCardActivity.this.isFinishing()) {
                        new ErrDialog(PublishCardActivity.this, errorMsg).show();
                    }
                }
                // Cleared after every failure branch, including after a retry has been sent.
                isSearching = false;
            }

            @Override
            public void success(final String content) {
                Gson gson = new Gson();
                try {
                    Object dataObject = new JSONObject(content).get("data");
                    // Starts as an empty list, so a null data value or a null array falls into the
                    // no-match branch below.
                    List<CustomerInfoVo> customerInfoVoList = new ArrayList();
                    if (dataObject != null) {
                        String dateList = new JSONObject(dataObject.toString()).get("customerList").toString();
                        CustomerInfoVo[] customerInfoVoArray = gson.fromJson(dateList, CustomerInfoVo[].class);
                        if(customerInfoVoArray!=null){
                            customerInfoVoList = ArrayUtils.arrayToList(customerInfoVoArray);
                        }
                    }
                    if (customerInfoVoList != null && customerInfoVoList.size() > 0) {
                        // Same hand-off to ChangeCardListActivity as in getCustomer.
                        if (customerInfoVoList.size() > 1) {
                            // 以客户列表进入换卡详情页
                            final Bundle bundle2 = new Bundle();
                            byte[] byteGlist = SerializeToFlatByte.serializeToByte(customerInfoVoList);
                            bundle2.putByteArray("customerInfoList", byteGlist);
                            if(!isPublishCard){
                                bundle2.putBoolean("isChangeCard", true);
                            }
                            goNextActivityForResult(ChangeCardListActivity.class, bundle2);
                        } else {
                            // A single customer without cards gets a new card once card types are
                            // confirmed. The return skips the flag reset below.
                            if(customerInfoVoList.get(0).getCardNames() == null||customerInfoVoList.get(0).getCardNames().length == 0) {
                                getCardTypesList(customerInfoVoList.get(0).getCustomer().getId(),customerInfoVoList.get(0).getCustomerRegisterId());
                                return;
                            }else{
                                // A single customer who already holds a card gets an error dialog,
                                // and issue mode stops here.
                                new ErrDialog(PublishCardActivity.this, getString(R.string.member_publish_single_ka), 1).show();
                            }
                        }
                    } else {
                        // With no match, the card types are still checked, and the detail screen
                        // then opens with null customer and register ids and only the typed
                        // mobile.
                        getCardTypesList(null,null);
                    }
                    isSearching = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the detail screen with the typed text as the mobile. isChangeCard is added only
     * outside issue mode. Both callers here, the dialog in getCustomer and getCardTypesList, run
     * with isPublishCard true, so they leave the flag out.
     */
    private void goMakeOrChangeCard(String customerId, String customerRegisterId) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile",txt_editview.getText().toString());
        bundle.putString("customerId",customerId);
        bundle.putString("customerRegisterId",customerRegisterId);
        if(!isPublishCard){
            bundle.putBoolean("isChangeCard", true);
        }
        goNextActivityForResult(PublishCardDetailActivity.class, bundle);

    }

    /**
     * Always opens the detail screen as a change. If the typed text fails the mobile check, the
     * customer's stored mobile is sent and the typed text goes in as currentCardName; otherwise
     * the typed text is the mobile.
     */
    private void  goMakeOrChangeCard(CustomerInfoVo customerInfoVo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChangeCard", true);
        if (!CheckUtils.isMobileNO(txt_editview.getText().toString())) {
            bundle.putString("mobile", customerInfoVo.getCustomer().getMobile());
            bundle.putString("currentCardName", txt_editview.getText().toString());
        } else {
            bundle.putString("mobile", txt_editview.getText().toString());
        }
        bundle.putString("customerId", customerInfoVo.getCustomer()==null?null:customerInfoVo.getCustomer().getId());
        bundle.putString("customerRegisterId", customerInfoVo.getCustomerRegisterId());
        goNextActivityForResult(PublishCardDetailActivity.class, bundle);
    }

    /**
     * 查询卡类型列表
     */
    private void getCardTypesList(final String customerId, final String customerRegisterId){
        // Checks for card types before issuing. It fetches the store's card types and opens the
        // detail screen only when at least one exists. The ids are captured as finals, so a retry
        // keeps them.
        accessorService = new AccessorService(PublishCardActivity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        RequstModel requstModel = new RequstModel<Map<String, Object>>(map);
        requstModel.setUrl(Constants.CARD_TYPE_SEARCH);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(PublishCardActivity.this, true) {
            @Override
            public void failure(String errorCode) {
                if ("CS_MSG_000019".equals(errorCode)) {
                    getCardTypesList(customerId,customerRegisterId);
                } else if("CANCEL_REQUSET".equals(errorCode)) {
                    accessorService.stopAsyncHttpClient();
                } else{
                    if(!PublishCardActivity.this.isFinishing()) {
                        new ErrDialog(PublishCardActivity.this, errorCode).show();
                    }
                }
            }

            @Override
            public void success(String content) {
                Gson gson = new Gson();
                try {
                    // Here data is the card type array itself, not wrapped in an object as in the
                    // customer reply. A parse failure shows the same "set card type" dialog as an
                    // empty list.
                    Object dataObject = new JSONObject(content).get("data");
                    KindCard[] kindCards;
                    List<KindCard> kindCardsList =new ArrayList<>();
                    if (dataObject != null) {
                        kindCards = gson.fromJson(dataObject.toString(), KindCard[].class);
                        if (kindCards != null) {
                            kindCardsList = ArrayUtils.arrayToList(kindCards);
                        }
                    }
                    if(kindCardsList!=null&&kindCardsList.size()!=0) {
                        goMakeOrChangeCard(customerId, customerRegisterId);
                    }else {
                        new ErrDialog(PublishCardActivity.this, getString(R.string.please_set_card_type), 1).show();
                        return;
                    }
                } catch (JSONException e) {
                    new ErrDialog(PublishCardActivity.this, getString(R.string.please_set_card_type), 1).show();
                    return;
                }
            }
        });
    }

}
