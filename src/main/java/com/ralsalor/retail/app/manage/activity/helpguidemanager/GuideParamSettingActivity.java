/*
 * Loads a shop's shopping-guide and rounding configuration, lets the user edit it, and posts it
 * back. getParams_2 fetches the settings for the current shop or organization and fills the
 * switches, rate fields and rounding labels, and it also fills the option name lists that the
 * picker dialogs use. Switch changes show or hide the matching minimum-rate field. Picker
 * confirmations translate a chosen display name back into its option value in remnantMode or
 * remeachnantMode. save() posts those values together with the widgets' current text and, on
 * success, returns to ShopGuideActivity with the activities above it cleared.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.ConfigItemOptionVo;
import com.ralsalor.retail.app.manage.data.bo.SettingParamBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.base.Base;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.ConvertUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GuideParamSettingActivity extends TitleActivity implements OnControlListener, IWidgetClickListener {

    /**
     * asyncHttpPost carries the save request and asyncHttpPost1 carries the load request;
     * onDestroy cancels both.
     */
    private AsyncHttpPost               asyncHttpPost;
    private AsyncHttpPost               asyncHttpPost1;
    /**
     * Option lists from the server, pairing each display name with its value; they are used to map
     * a picked name back to the value that save() posts.
     */
    private ArrayList<ConfigItemOptionVo> nameList;
    private ArrayList<ConfigItemOptionVo> eachList;
    /**
     * Display names in the same order as nameList, passed to the total-amount picker.
     */
    private ArrayList<String>             nameStringList = new ArrayList<String>();

    /**
     * Each dialog is built on its first use and reused on later clicks.
     */
    private CommonSelectTypeDialog selectTotalDialog;
    private CommonSelectTypeDialog selectEachDialog;

    @BindView(R.id.guide_choice)
    WidgetSwichBtn guide_choice;

    @BindView(R.id.discount_setting)
    WidgetSwichBtn discount_setting;

    @BindView(R.id.discount_rate_min)
    WidgetEditNumberView discount_rate_min;

    @BindView(R.id.discount_goods_setting)
    WidgetSwichBtn discount_goods_setting;

    @BindView(R.id.discount_goods_rate_min)
    WidgetEditNumberView discount_goods_rate_min;

    @BindView(R.id.odd_dispose)
    WidgetTextView odd_dispose;

    @BindView(R.id.each_dispose)
    WidgetTextView each_dispose;

    @BindView(R.id.btn_shop_finish)
    Button         btnShopFinish;

    /**
     * Raw values from the load response. The two mode fields also hold the user's latest picker
     * choice and are sent unchanged by save().
     */
    private String guideChoiceConfigValFlg;
    private String wholeDiscountconfigVal;
    private String wholeDiscountconfigValFlg;
    private String singleDiscountConfigVal;
    private String singleDiscountConfigValFlg;
    private String remnantMode;
    private String remeachnantMode;
    private ArrayList<String>             eachStringList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_param_setting);
        ButterKnife.bind(this);
        showBackbtn();
        // The load starts before the listeners are attached, and the widgets are filled only when
        // the response arrives.
        getParams_2();
        initEvent();

    }

    private void getParams_2() {
        setTitleText("设置系统参数");
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.GET_CONFIG_DETAIL);
        // The organization id is used only when the entity model is 2 and no shop is set;
        // otherwise the current shop's id is sent.
        params.setParam("shopId", RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId());
        asyncHttpPost1 = new AsyncHttpPost(this, params, SettingParamBo.class,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        SettingParamBo paramVo = (SettingParamBo) data;
                        if (paramVo != null) {
                            guideChoiceConfigValFlg = paramVo.getConfigShoppingGuideChoice();
                            remeachnantMode = paramVo.getDealWithEachAmount();
                            eachList = paramVo.getDealWithEachAmountList();
                            if (eachList != null) {
                                ComparatorUser comparatorUser = new ComparatorUser();
                                // Only the per-item list is sorted, by value and then by name; the
                                // total-amount list keeps the server's order.
                                Collections.sort(eachList, comparatorUser);
                            }
                            remnantMode = paramVo.getRemnantModel();
                            nameList = paramVo.getRemnantModelList();
                            wholeDiscountconfigValFlg = paramVo.getWholeDiscountconfigValFlg();
                            wholeDiscountconfigVal = paramVo.getWholeDiscountconfigVal();
                            singleDiscountConfigValFlg = paramVo.getSingleDiscountConfigValFlg();
                            singleDiscountConfigVal = paramVo.getSingleDiscountConfigVal();
                            // A missing flag counts as off: the switch shows "0" and the rate
                            // field is hidden. Any other value shows "1".
                            if (wholeDiscountconfigValFlg == null || wholeDiscountconfigValFlg.equals("0")) {
                                discount_setting.setOldText("0");
                                discount_rate_min.setVisibility(View.GONE);
                            } else {
                                discount_setting.setOldText("1");
                            }
                            // The rate is loaded even when hidden, so turning the switch on later
                            // shows the saved value.
                            discount_rate_min.setOldText(wholeDiscountconfigVal);
                            if (singleDiscountConfigValFlg == null || singleDiscountConfigValFlg.equals("0")) {
                                discount_goods_setting.setOldText("0");
                                discount_goods_rate_min.setVisibility(View.GONE);
                            } else {
                                discount_goods_setting.setOldText("1");
                            }
                            discount_goods_rate_min.setOldText(singleDiscountConfigVal);
                            // A missing value or "2" selects "2"; any other value maps to "1".
                            if (guideChoiceConfigValFlg == null || guideChoiceConfigValFlg.equals("2")) {
                                guide_choice.setOldText("2");
                            } else {
                                guide_choice.setOldText("1");
                            }
                            if (nameList != null) {
                                for (int i = 0; i < nameList.size(); i++) {
                                    // The label shows the name of the option whose value matches
                                    // the saved mode; if several match, the last one wins. Every
                                    // option value must be non-null.
                                    if (nameList.get(i).getValue().equals(remnantMode)) {
                                        odd_dispose.setOldText(nameList.get(i).getName());
                                    }
                                    nameStringList.add(nameList.get(i).getName());
                                }
                            } else {
                                // An empty list replaces null so that the picker lookups later
                                // iterate over nothing.
                                nameList = new ArrayList<ConfigItemOptionVo>();
                            }
                            if (eachList != null) {
                                for (int i = 0; i < eachList.size(); i++) {
                                    if (eachList.get(i).getValue().equals(remeachnantMode)) {
                                        each_dispose.setOldText(eachList.get(i).getName());
                                    }
                                    eachStringList.add(eachList.get(i).getName());
                                }
                            } else {
                                eachList = new ArrayList<ConfigItemOptionVo>();
                            }



                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                    }
                });
        asyncHttpPost1.execute();

    }

    private void initEvent() {
        odd_dispose.setWidgetClickListener(this);
        each_dispose.setWidgetClickListener(this);
        guide_choice.setOnControlListener(this);
        discount_setting.setOnControlListener(this);
        discount_goods_setting.setOnControlListener(this);
        btnShopFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting focus first pulls focus away from any rate field being edited, likely
                // so that its entered text is committed before save() reads it.
                btnShopFinish.requestFocus();
                save();
            }
        });
    }

    private void save() {

        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.SAVE_CONFIG_URL);
        // Anything other than "1" is sent as "2", matching the two states the load step uses.
        params.setParam("configShoppingGuideChoice", guide_choice.getOnNewText().equals("1") ? "1" : "2");
        params.setParam("remnantModel", remnantMode);
        params.setParam("dealWithEachAmount", remeachnantMode);
        // A discount minimum is sent only while its switch is on; otherwise an empty string is
        // posted.
        params.setParam("wholeDiscountconfigVal", discount_setting.getOnNewText().equals("1") ? discount_rate_min.getOnNewText() : "");
        params.setParam("singleDiscountConfigVal", discount_goods_setting.getOnNewText().equals("1") ? discount_goods_rate_min.getOnNewText() : "");
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {

                        Intent intent = new Intent();
                        intent.setClass(GuideParamSettingActivity.this, ShopGuideActivity.class);
                        // CLEAR_TOP reuses the ShopGuideActivity already in the back stack and
                        // removes the screens above it, and finish() then closes this one as well.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception ex) {

                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public void onControlEditCallBack(View switchButton, Object oldVal, Object newVal, boolean isClear) {
        // The dispatch uses the view's tag as a string; a null tag becomes "null" and matches no
        // case. guide_choice is also registered, but it has no case, so toggling it does nothing
        // here.
        switch (switchButton.getTag() + "") {
            case "discount_setting":
                // The rate field is visible only when the switch's new text, converted to a short,
                // equals Base.TRUE.
                discount_rate_min.setVisibility(Base.TRUE.equals(ConvertUtils.toShort(discount_setting.getOnNewText())) ? View.VISIBLE : View.GONE);
                break;
            case "discount_goods_setting":
                discount_goods_rate_min.setVisibility(Base.TRUE.equals(ConvertUtils.toShort(discount_goods_setting.getOnNewText())) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onWidgetClick(View arg0) {
        // Dispatch is by view tag; clicks on any other tagged widget are ignored.
        switch (arg0.getTag() + "") {
            case "odd_dispose":
                selectTotalDialog();
                break;
            case "each_dispose":
                selectEachDialog();
                break;
        }
    }

    private void selectTotalDialog() {
        if (selectTotalDialog == null) {

            selectTotalDialog = new CommonSelectTypeDialog(this, nameStringList);
        }

        selectTotalDialog.show();
        selectTotalDialog.getTitle().setText("总金额零头处理");

        // Passes the label's current text to the dialog before the confirm handler is replaced.
        selectTotalDialog.updateType(odd_dispose.getOnNewText());

        // The listener is replaced each time the dialog is shown, and it always refers to the
        // single cached dialog.
        selectTotalDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odd_dispose.setNewText(selectTotalDialog.getCurrentData());
                if (nameList != null) {
                    for (int i = 0; i < nameList.size(); i++) {
                        // The picked name is matched back to its value; if no name matches,
                        // remnantMode keeps its previous value.
                        if (nameList.get(i).getName().equals(selectTotalDialog.getCurrentData())) {
                            remnantMode = nameList.get(i).getValue();
                        }
                    }
                }
                selectTotalDialog.dismiss();
            }
        });
        selectTotalDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTotalDialog.dismiss();
            }
        });
    }

    private void selectEachDialog() {
        if (selectEachDialog == null) {
            selectEachDialog = new CommonSelectTypeDialog(this, eachStringList);

        }

        selectEachDialog.show();
        selectEachDialog.getTitle().setText("每项金额零头处理");

        // Works the same way as the total-amount picker, but writes to each_dispose and
        // remeachnantMode.
        selectEachDialog.updateType(each_dispose.getOnNewText());

        selectEachDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                each_dispose.setNewText(selectEachDialog.getCurrentData());
                if (eachList != null) {
                    for (int i = 0; i < eachList.size(); i++) {
                        if (eachList.get(i).getName().equals(selectEachDialog.getCurrentData())) {
                            remeachnantMode = eachList.get(i).getValue();
                        }
                    }
                }
                selectEachDialog.dismiss();
            }
        });
        selectEachDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEachDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load or save request still held, so that its callback does not update this
        // activity after it is destroyed.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    /**
     * Orders options by value and then by name, using string comparison, so values "10" and "2"
     * sort as "10" then "2". Any element that is not a ConfigItemOptionVo causes a
     * ClassCastException.
     */
    public class ComparatorUser implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            ConfigItemOptionVo user0 = (ConfigItemOptionVo) arg0;
            ConfigItemOptionVo user1 = (ConfigItemOptionVo) arg1;
            int flag = user0.getValue().compareTo(user1.getValue());
            if (flag == 0) {
                return user0.getName().compareTo(user1.getName());
            } else {
                return flag;
            }
        }
    }
}
