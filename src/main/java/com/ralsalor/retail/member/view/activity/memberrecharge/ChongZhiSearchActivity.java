/*
 * Looks up a member by the typed keyword and forwards the result to the screen named by the
 * "actionActivity" extra. Tapping next_step validates the field and posts the keyword to the
 * customer query endpoint. Several matches open a list screen. A single match with no card names
 * offers to publish a card. A single match with cards starts a second query, and its first result
 * goes to a detail screen. The isSearching flag is shared by the click handler, validation, the
 * first callback and the dialogs, and it blocks repeat queries while one is pending.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.cardback.CardBackDetailActivity;
import com.ralsalor.retail.member.view.activity.cardback.CardBackListActivity;
import com.ralsalor.retail.member.view.activity.changePsw.ChangePswDetailActivity;
import com.ralsalor.retail.member.view.activity.changePsw.ChangePswListActivity;
import com.ralsalor.retail.member.view.activity.changePsw.ChangePswSearchActivity;
import com.ralsalor.retail.member.view.activity.guashiJiebang.GuaShiJieGuaActivity;
import com.ralsalor.retail.member.view.activity.pointExchange.PointsExchangeActivity;
import com.ralsalor.retail.member.view.activity.pointExchange.PointsExchangeListActivity;
import com.ralsalor.retail.member.view.activity.points.PointsGiveAwayActivity;
import com.ralsalor.retail.member.view.activity.points.PointsGiveAwayListActivity;
import com.ralsalor.retail.member.view.activity.publishCard.PublishCardDetailActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen used as a common member search step: the target flow is chosen only by comparing
 * actionActivityStr with fixed class names.
 */
public class ChongZhiSearchActivity extends TitleActivity {

  /**
   * find button
   */
  @BindView(R.id.next_step)
  Button next_step;

  /**
   * EditText
   */
  @BindView(R.id.txt_editview)
  EditText txt_editview;

  /**
   * Delete key
   */
  @BindView(R.id.txt_editview_delete)
  ImageView txtEditviewDelete;

  /**
   * 查询标记用于防止多次点击查询
   */
  private boolean isSearching = false;

  /**
   * A new instance is created for each request, so a cancel in a failure callback stops only the
   * client of the most recent request.
   */
  private AccessorService accessorService;

  /**
   * Holds a fully qualified class name, compared with Class.getName() in both routing methods; a
   * value matching no branch makes routing start nothing.
   */
  private String actionActivityStr;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.ralsalor.retail.member.R.layout.activity_chongzhi_search_view);

    ButterKnife.bind(this);
    setTitleText(getString(com.ralsalor.retail.member.R.string.member_search_tip));
    showBackbtn();
    initEvent();
    loadInitdata();
  }

  protected void loadInitdata() {
    // Expects the launching intent to carry extras with an "actionActivity" string; it is read
    // once in onCreate, before any search can run.
    actionActivityStr = getIntent().getExtras().getString("actionActivity");
  }

  protected void initEvent() {
    // 控制输入内容
    txt_editview.setKeyListener(new NumberKeyListener() {
      protected char[] getAcceptedChars() {
        String str = getResources().getString(com.ralsalor.retail.member.R.string.chars);
        char[] numberChars = str.toCharArray();
        return numberChars;
      }

      // This is the input type reported to the soft keyboard for the field.
      @Override
      public int getInputType() {
        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
      }
    });
    // On gaining focus the delete icon appears only if text is already present, and on losing
    // focus it is always hidden.
    txt_editview.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && txt_editview.getText().toString().length() > 0) {
          txtEditviewDelete.setVisibility(View.VISIBLE);
        } else {
          txtEditviewDelete.setVisibility(View.GONE);
        }
      }
    });
    txtEditviewDelete.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // 清空当前内容
        txt_editview.setText("");
      }
    });
    // Keeps the delete icon in step with edits, including the setText("") call from the delete
    // icon, which hides it again.
    txt_editview.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 0) {
          txtEditviewDelete.setVisibility(View.GONE);
        } else {
          txtEditviewDelete.setVisibility(View.VISIBLE);
        }
      }
    });
    next_step.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // The flag is set before validation, so a double tap sends at most one request. Every exit
        // path (empty input, failure, parsed result, dialogs) must clear it, or the button stays
        // inert.
        if (!isSearching) {
          isSearching = true;
          if (isValid()) {
            getCustomerCard();
          }
        }
      }
    });

  }

  /**
   * Routes one fully loaded customer and passes the typed text as "searchInfo". The recharge,
   * password, loss-report and card-back targets receive the customer as flattened bytes under
   * "customerInfo". The points targets receive it as a Serializable under "customerInfoVo".
   * Card-back and points targets also get a "fromActivity" name.
   */
  private void goMakeOrChangeCard(CustomerInfoVo customerInfo) {
    Bundle bundle = new Bundle();
    bundle.putString("searchInfo", txt_editview.getText().toString());
    if (ChongZhiDetailActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfo));
      goNextActivityForResult(ChongZhiDetailActivity.class, bundle);
    }
    else if (ChangePswSearchActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfo));
      goNextActivityForResult(ChangePswDetailActivity.class, bundle);
    }
    else if (GuaShiJieGuaActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfo));
      goNextActivityForResult(GuaShiJieGuaActivity.class, bundle);
    } else if (CardBackDetailActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfo));
      bundle.putString("fromActivity", ModuleMemberActivity.class.getName());
      goNextActivityForResult(CardBackDetailActivity.class, bundle);
    } else if (PointsExchangeActivity.class.getName().equals(actionActivityStr)) {
      bundle.putSerializable("customerInfoVo", customerInfo);
      bundle.putString("fromActivity",ModuleMemberActivity.class.getName());
      goNextActivityForResult(PointsExchangeActivity.class, bundle);
    } else if (PointsGiveAwayActivity.class.getName().equals(actionActivityStr)) {
      bundle.putSerializable("customerInfoVo", customerInfo);
      bundle.putString("fromActivity",ModuleMemberActivity.class.getName());
      goNextActivityForResult(PointsGiveAwayActivity.class, bundle);
    }
  }

  /**
   * Routes several matches to a list screen and forwards actionActivityStr. The list is always
   * flattened under "customerInfoList". Recharge and loss-report flows share ChongZhiListActivity.
   */
  private void goChongZhiListActivity(List<CustomerInfoVo> customerInfoList) {
    Bundle bundle = new Bundle();
    bundle.putString("actionActivity", actionActivityStr);
    if (ChongZhiDetailActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(ChongZhiListActivity.class, bundle);
    }
    else if (GuaShiJieGuaActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(ChongZhiListActivity.class, bundle);
    }
    else if(ChangePswSearchActivity.class.getName().equals(actionActivityStr)){
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(ChangePswListActivity.class, bundle);
    } else if (CardBackDetailActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(CardBackListActivity.class, bundle);
    }
    else if (PointsExchangeActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(PointsExchangeListActivity.class, bundle);
    }
    else if (PointsGiveAwayActivity.class.getName().equals(actionActivityStr)) {
      bundle.putByteArray("customerInfoList", SerializeToFlatByte.serializeToByte(customerInfoList));
      goNextActivityForResult(PointsGiveAwayListActivity.class, bundle);
    }
  }

  /**
   * Rejects only empty text, and then shows an error dialog and clears isSearching so the user can
   * retry.
   */
  private boolean isValid() {

    // 验证
    // 为空验证
    if (StringUtils.isEmpty(txt_editview.getText().toString())) {
      new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.member_moblie_txt_is_not_null), 1).show();
      isSearching = false;
      return false;
    }
    return true;
  }

  /**
   * 根据会员查询须自己准备的信息(会员手机或卡号)，获取会员信息,查看会员是否办过卡，如果办过卡显示会员信息，如果没办卡提示办卡
   */
  private void getCustomerCard() {
    accessorService = new AccessorService(this);

    Map<String, Object> param = new HashMap<String, Object>();
    param.put("entityId", RetailApplication.getInstance().getEntityId());
    param.put("keyword", txt_editview.getText().toString());
    // Sends the raw field text with isOnlySearchMobile false, unlike the follow-up query, which
    // sends is_only_search_mobile true with the member's mobile number.
    param.put("isOnlySearchMobile", false);

    RequstModel<Map<String, Object>> requestData = new RequstModel<Map<String, Object>>(param);
    // 要请求的URL
    requestData.setUrl(Constants.QUERY_CUSTOMER_INFO_BYMOBILEORCODE);
    accessorService.postWithoutParamsMap(requestData, new ApiResponseHandler(this, true) {

      // Failure handling: the message CS_MSG_000019 re-sends the same request, CANCEL_REQUSET
      // stops the HTTP client, and any other message shows an error dialog unless the activity is
      // finishing. The guard flag is cleared in every case.
      public void failure(String errMsg) {
        if ("CS_MSG_000019".equals(errMsg)) {
          getCustomerCard();
        } else if ("CANCEL_REQUSET".equals(errMsg)) {
          accessorService.stopAsyncHttpClient();
        } else {
          if (!isFinishing()) {
            new ErrDialog(ChongZhiSearchActivity.this, errMsg).show();
          }
        }
        isSearching = false;
      }

      public void success(String json) {
        Gson gson = new Gson();
        JSONObject jsonObject;
        JSONObject jsonData;
        try {
          jsonObject = new JSONObject(json);
          // A response without "data" throws JSONException here, which is caught below.
          String data = jsonObject.get("data").toString();
          if (data != null) {
            jsonData = new JSONObject(data);
            CustomerInfoVo[] customerList = gson.fromJson(jsonData.get("customerList").toString(),
                CustomerInfoVo[].class);

            if (customerList != null) {
              List<CustomerInfoVo> list = ArrayUtils.arrayToList(customerList);
              if (list != null && list.size() > 0) {
                // Worked cases: 3 matches open the list screen; 1 match with null or zero-length
                // cardNames shows the no-card dialog; 1 match with cards triggers getCustomers; 0
                // matches show the no-member dialog.
                if (list.size() > 1) {
                  goChongZhiListActivity(list);
                } else {
                  // 只有1个用户的时候，获取用户详细信息二维火fiId
                  if (list.get(0).getCardNames() == null || list.get(0).getCardNames().length == 0) {
                    dialogShowNoCard(list.get(0));
                    // Returning skips the flag reset below, but dialogShowNoCard has already
                    // cleared it.
                    return;
                  }
                  getCustomers(list.get(0));
                }
              } else if (list != null && list.size() == 0) {
                dialogShowNoMember();
              }
            } else {
              dialogShowNoMember();
            }
          } else {
            dialogShowNoMember();
          }
          // The flag is cleared once the second query has been posted, so it no longer guards that
          // request.
          isSearching = false;
        } catch (JSONException e) {
          e.printStackTrace();
          isSearching = false;
        }

      }
    });

  }

  /**
   * 1个用户根据查询用户详细信息，一般可以获取二维火FiId
   *
   */
  private void getCustomers(final CustomerInfoVo customerInfo) {
    // The second lookup sends the selected member's mobile, customer id and register id to fetch
    // the full record before routing.
    accessorService = new AccessorService(this);

    Map<String, Object> param = new HashMap<String, Object>();
    param.put("entityId", RetailApplication.getInstance().getEntityId());
    param.put("keyword", customerInfo.getMobile());
    param.put("customerId", customerInfo.getCustomer().getId());
    param.put("twodfireMemberId", customerInfo.getCustomerRegisterId());
    param.put("is_only_search_mobile", true);

    RequstModel<Map<String, Object>> requestData = new RequstModel<Map<String, Object>>(param);
    // 要请求的URL
    requestData.setUrl(Constants.QUERY_CUSTOMER_INFO);
    accessorService.postWithoutParamsMap(requestData, new ApiResponseHandler(this, true) {

      // Same retry, cancel and error dialog handling as the first query, re-sending with the same
      // customer.
      public void failure(String errMsg) {
        if ("CS_MSG_000019".equals(errMsg)) {
          getCustomers(customerInfo);
        } else if ("CANCEL_REQUSET".equals(errMsg)) {
          accessorService.stopAsyncHttpClient();
        } else {
          if (!isFinishing()) {
            new ErrDialog(ChongZhiSearchActivity.this, errMsg).show();
          }
        }
      }

      public void success(String json) {
        Gson gson = new Gson();
        JSONObject jsonObject;
        JSONObject jsonData;
        try {
          jsonObject = new JSONObject(json);
          String data = jsonObject.get("data").toString();
          // Starts empty, so a missing or null customerList falls through to the no-member dialog.
          List<CustomerInfoVo> list = new ArrayList<CustomerInfoVo>();
          if (data != null) {
            jsonData = new JSONObject(data);
            CustomerInfoVo[] customerList = gson.fromJson(jsonData.get("customerList").toString(),
                CustomerInfoVo[].class);

            if (customerList != null) {
              list = ArrayUtils.arrayToList(customerList);
            }
          }
          // Only the first returned record is routed, even if several come back.
          if (list != null && list.size() != 0) {
            CustomerInfoVo customerInfo = list.get(0);
            goMakeOrChangeCard(customerInfo);
            return;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        dialogShowNoMember();
      }
    });

  }

  /**
   * Clears the guard before showing the error so another search can start.
   */
  private void dialogShowNoMember() {
    isSearching = false;
    new ErrDialog(this, this.getString(com.ralsalor.retail.member.R.string.member_search_customer_null), 1).show();
  }

  /**
   * Offers to publish a card for a member who has none. Confirming checks the ACTION_CARD_ADD
   * permission first, then passes the mobile, customer id and register id to
   * PublishCardDetailActivity.
   */
  private void dialogShowNoCard(final CustomerInfoVo customerInfo) {
    isSearching = false;
    DialogUtils.showOpInfo(this, this.getString(com.ralsalor.retail.member.R.string.member_no_card_to_publish),
        this.getString(com.ralsalor.retail.member.R.string.member_publish_ka),
        this.getString(com.ralsalor.retail.member.R.string.cancel),
        new IDialogConfirmCallBack() {

          @Override
          public void dialogCallBack(String type, Object... params) {
            // Without the permission an error dialog names the publish-card action and nothing is
            // opened.
            if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
              new ErrDialog(ChongZhiSearchActivity.this, ChongZhiSearchActivity.this.getString(
                  com.ralsalor.retail.member.R.string.have_no_permession,
                  ChongZhiSearchActivity.this.getString(com.ralsalor.retail.member.R.string.member_publish_card)),
                  1).show();
              return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("mobile", customerInfo.getMobile());
            bundle.putString("customerId", customerInfo.getCustomer().getId());
            bundle.putString("customerRegisterId", customerInfo.getCustomerRegisterId());
            goNextActivityForResult(PublishCardDetailActivity.class, bundle);
          }
        });
  }
}
