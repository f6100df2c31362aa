/*
 * Manages the switches that decide whether SMS notices go out for six member events, along with a
 * text preview of each notice and the remaining SMS balance. On creation it wires up six check-box
 * rows and their preview panels, then sends two requests. One fetches the six configuration codes
 * and turns their values into check states. The other fetches the SMS count, telephone and shop
 * name, which are appended to every preview. Ticking a box shows or hides its preview, and saving
 * copies the box states into the fetched configuration list, posts it with a reusable token and
 * closes the screen on success.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.CountWatcher;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyCheckBoxLayout;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ConfigVo;
import com.ralsalor.retail.app.manage.data.bo.ConfigDetailBo;
import com.ralsalor.retail.app.manage.data.bo.ShopDetailBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.AutoSplitTextView;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.view.activity.membermessagesend.MessageLeftRecharge;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as click listener for the help icon, the recharge link and the title-bar save button, and
 * as check-change listener for the six rows; the values 101 and 102 from
 * RetailApplication.getIndustryKind() decide which previews and rows appear.
 */
public class MessageSettingActivity extends GoodsManagerBaseActivity implements
        View.OnClickListener, MyCheckBoxLayout.Listener {
    /**
     * Token sent with each save to block duplicate submits; it is generated on the first save and
     * then kept, so a repeated save from the same screen instance sends the same value.
     */
    private String token;
    /**
     * 剩余短信充值、剩余条数
     */
    private TextView mMessageLeftRecharge, mMessageLeftTv;

    /**
     * 开卡短信
     */
    private MyCheckBoxLayout mOpenMemberSendMessageBox;

    /**
     * 充值短信
     */
    private MyCheckBoxLayout mRechargeMemberSendMessageBox;

    /**
     * 消费短信
     */
    private MyCheckBoxLayout mBusinessMemberSendMessageBox;

    /**
     * 退卡短信
     */
    private MyCheckBoxLayout mCancelMemberSendMessageBox;

    /**
     * 赠送度数短信
     */
    private MyCheckBoxLayout mGiveDegreeSendMessageBox;

    /**
     * 退储值卡短信
     */
    private MyCheckBoxLayout mAccountReturnSendMessageBox;
    /**
     * Preview panels, one per check-box row; each holds an AutoSplitTextView with id
     * message_preview_tv whose text is set in init and set again in getData.
     */
    private LinearLayout mOpenMemberSendMessageTemplate;
    private LinearLayout mRechargeMemberSendMessageTemplate;
    private LinearLayout mBusinessMemberSendMessageTemplate;
    private LinearLayout mCancelMemberSendMessageTemplate;
    private LinearLayout mGiveDegreeSendMessageTemplate;
    private LinearLayout mAccountReturnSendMessageTemplate;
    /**
     * Per-event switch values in the server's encoding, where "1" means checked and "2" unchecked;
     * they start at "2", so an event the server does not report stays unchecked.
     */
    private String openVal = "2";
    private String rechargeVal = "2";
    private String businessVal = "2";
    private String cancelVal = "2";
    private String presentVal = "2";
    private String accountVal = "2";

    private ImageView mHelp;// 帮助提示

    /**
     * Shared by getData and save, so once a save starts it holds the save request, and onDestroy
     * cancels only whichever of the two was created last.
     */
    private AsyncHttpPost asyncHttpPost;

    /**
     * Request for the six configuration codes, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPostConfig;
    /**
     * Last configuration reply, read by updatView.
     */
    private ConfigDetailBo detailBo;
    /**
     * Working copy of the server's ConfigVo entries: updatView fills it, getList rewrites its
     * values and save posts it, so only codes that came back from the server are sent on save.
     */
    private List<ConfigVo> configVoList = new ArrayList<ConfigVo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up every row and panel by id.
        setContentView(R.layout.activity_message_setting);
        setTitleRes(R.string.message_setting);
        setWatcher(new CountWatcher(this));
        setBack();
        // The configuration request starts here and again at the end of init; each reply runs
        // updatView.
        getMessageSendSetting();
        init();
    }

    /**
     * Binds the six rows with their labels and an unchecked start, registers this activity for
     * their check changes, fills the previews with template text alone, decides which optional
     * views show, and finally starts both requests.
     */
    private void init() {
        mOpenMemberSendMessageBox = this.setCheckBoxContent(
                R.id.open_member_send_message,
                getString(R.string.SHOW_OPEN_MESSAGE), false);
        mRechargeMemberSendMessageBox = this.setCheckBoxContent(
                R.id.recharge_member_send_message,
                getString(R.string.RECHARGE_OPEN_MESSAGE), false);
        mBusinessMemberSendMessageBox = this.setCheckBoxContent(
                R.id.business_member_send_message,
                getString(R.string.BUSINESS_OPEN_MESSAGE), false);
        mCancelMemberSendMessageBox = this.setCheckBoxContent(
                R.id.cancel_member_send_message,
                getString(R.string.CANCEL_OPEN_MESSAGE), false);
        mGiveDegreeSendMessageBox = this.setCheckBoxContent(
                R.id.give_degree_send_message,
                getString(R.string.GIVE_DEGREE_MESSAGE), false);
        mAccountReturnSendMessageBox = this.setCheckBoxContent(
                R.id.account_return_send_message,
                getString(R.string.ACCOUNT_RETURN_MESSAGE), false);
        // With these listeners, checkedChange fires for any row and recomputes all six panels at
        // once.
        this.mOpenMemberSendMessageBox.setListener(this);
        this.mRechargeMemberSendMessageBox.setListener(this);
        this.mBusinessMemberSendMessageBox.setListener(this);
        this.mCancelMemberSendMessageBox.setListener(this);
        this.mGiveDegreeSendMessageBox.setListener(this);
        this.mAccountReturnSendMessageBox.setListener(this);
        mOpenMemberSendMessageTemplate = (LinearLayout) findViewById(R.id.open_member_send_message_template);
        mRechargeMemberSendMessageTemplate = (LinearLayout) findViewById(R.id.recharge_member_send_message_template);
        mBusinessMemberSendMessageTemplate = (LinearLayout) findViewById(R.id.business_member_send_message_template);
        mCancelMemberSendMessageTemplate = (LinearLayout) findViewById(R.id.cancel_member_send_message_template);
        mGiveDegreeSendMessageTemplate = (LinearLayout) findViewById(R.id.give_degree_send_message_template);
        mAccountReturnSendMessageTemplate = (LinearLayout) findViewById(R.id.account_return_send_message_template);

        ((AutoSplitTextView) mOpenMemberSendMessageTemplate
                .findViewById(R.id.message_preview_tv)).setText(getResources()
                .getString(R.string.open_member_send_mem));
        // At this point the previews show only the template strings; getData later rebuilds them
        // with the shop contact suffix. For kind 101 the recharge preview has one template; for
        // other kinds an account-recharge template follows after a blank line.
        if (RetailApplication.getIndustryKind() == 101) {
            ((AutoSplitTextView) mRechargeMemberSendMessageTemplate
                    .findViewById(R.id.message_preview_tv))
                    .setText(getResources().getString(
                            R.string.save_recharge_member_send_mem));
        } else {
            ((AutoSplitTextView) mRechargeMemberSendMessageTemplate
                    .findViewById(R.id.message_preview_tv))
                    .setText(getResources().getString(
                            R.string.save_recharge_member_send_mem)
                            + "\n\n"
                            + getResources().getString(
                            R.string.account_recharge_member_send_mem));
        }
        // The consumption preview joins two templates for kind 101 and three for other kinds, each
        // separated by a blank line.
        if (RetailApplication.getIndustryKind() == 101) {
            ((AutoSplitTextView) mBusinessMemberSendMessageTemplate
                    .findViewById(R.id.message_preview_tv))
                    .setText(getResources().getString(
                            R.string.business_member_send_mem1)
                            + "\n\n"
                            + getResources().getString(
                            R.string.business_member_send_mem2));
        } else {
            ((AutoSplitTextView) mBusinessMemberSendMessageTemplate
                    .findViewById(R.id.message_preview_tv))
                    .setText(getResources().getString(
                            R.string.business_member_send_mem1)
                            + "\n\n"
                            + getResources().getString(
                            R.string.business_member_send_mem2)
                            + "\n\n"
                            + getResources().getString(
                            R.string.business_member_send_mem3));
        }

        ((AutoSplitTextView) mCancelMemberSendMessageTemplate
                .findViewById(R.id.message_preview_tv)).setText(getResources()
                .getString(R.string.cancel_member_send_mem));

        ((AutoSplitTextView) mGiveDegreeSendMessageTemplate
                .findViewById(R.id.message_preview_tv)).setText(getResources()
                .getString(R.string.give_degree_send_mem));

        // For kind 101 the account-return row and its panel are hidden outright; checkedChange
        // also keeps the panel hidden for that kind.
        if (RetailApplication.getIndustryKind() == 101) {
            mAccountReturnSendMessageBox.setVisibility(View.GONE);
            mAccountReturnSendMessageTemplate.setVisibility(View.GONE);
        } else {
            ((AutoSplitTextView) mAccountReturnSendMessageTemplate
                    .findViewById(R.id.message_preview_tv))
                    .setText(getResources().getString(
                            R.string.account_return_send_mem));
        }

        mMessageLeftRecharge = (TextView) findViewById(R.id.setting_message_left_message_recharge);
        // && binds tighter than ||, so the recharge link shows when the entity model is 1, or when
        // it is 2 and an organization exists whose parent id is "0". For example, model 2 with
        // parent id "5" hides it. The organization null check comes before getParentId, so model 2
        // without an organization goes to the hidden branch.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mMessageLeftRecharge.setVisibility(View.VISIBLE);
        } else {
            mMessageLeftRecharge.setVisibility(View.GONE);
        }
        // Holds the remaining-count text, which the recharge click passes on exactly as shown,
        // unit included.
        mMessageLeftTv = (TextView) findViewById(R.id.setting_message_left_num);
        mMessageLeftRecharge.setOnClickListener(this);
        mHelp = (ImageView) findViewById(R.id.help);
        mHelp.setOnClickListener(this);
        // The null check runs before the == comparisons, so a missing industry kind leads to the
        // hidden branch; the icon shows only for kind 102 together with entity model 1.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }
        // The title-bar right button triggers save through onClick.
        findViewById(R.id.title_right).setOnClickListener(this);
        getMessageSendSetting();
        // getData runs after every preview panel is bound, because its callback writes into all of
        // them.
        getData();
    }

    /**
     * Asks the server for the current values of the six SMS switches and hands the reply to
     * updatView; a failed request is ignored, so the boxes stay as init set them.
     */
    private void getMessageSendSetting() {
        // These codes must match the ones updatView and getList compare against, or a value is
        // fetched but never applied.
        List<String> list = new ArrayList<>();
        list.add("CONFIG_SEND_OPEN_CARD_SMS");
        list.add("CONFIG_SEND_CHARGE_SMS");
        list.add("CONFIG_SEND_DEAL_SMS");
        list.add("CONFIG_SEND_CANCEL_CARD_SMS");
        list.add("CONFIG_SEND_GIVE_DEGREE_SMS");
        list.add("CONFIG_SEND_CANCEL_ACCOUNTCARD_SMS");

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.GET_MESSAGE_SETTING);
        try {
            // The list is serialized with Gson and reparsed so the parameter is a JSONArray of the
            // six strings; if parsing throws, the parameter is sent as null.
            requestParameter.setParam("configCodeList", new JSONArray(new Gson().toJson(list)));
        } catch (JSONException e) {
            requestParameter.setParam("configCodeList", null);
        }
        asyncHttpPostConfig = new AsyncHttpPost(this, requestParameter, ConfigDetailBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ConfigDetailBo bo = (ConfigDetailBo) result;
                // Stored in the field because updatView reads detailBo rather than taking an
                // argument.
                detailBo = bo;
                updatView();
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        asyncHttpPostConfig.execute();
    }

    /**
     * Fetches the shop's SMS balance and contact details and rebuilds every preview with them; a
     * failure is ignored and the previews keep their template-only text.
     */
    public void getData() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MESSAGE_SETTING_INFO);
        params.setParam("needShopInfo", 1);
        asyncHttpPost = new AsyncHttpPost(this, params, ShopDetailBo.class,
                true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                ShopDetailBo bo = (ShopDetailBo) result;
                if (bo != null) {
                    // A missing count displays as "0条", so the label is never left blank once a
                    // reply arrives.
                    if (bo.getNumber() != null) {
                        mMessageLeftTv.setText(bo.getNumber() + "条");
                    } else {
                        mMessageLeftTv.setText("0条");
                    }
                    // content becomes the suffix appended to each template: the telephone first,
                    // then the shop name in angle brackets. For example, telephone T and shop S
                    // give "T<S>"; with no shop name the suffix is just "T".
                    String content = "";
                    if (bo.getTelephone() != null) {
                        content += bo.getTelephone();
                    } else {

                        // Without a telephone an error dialog appears, yet the previews below are
                        // still rebuilt, using only the shop-name part, or nothing, as the suffix.
                        ErrDialog dialog = new ErrDialog(
                                MessageSettingActivity.this,
                                getString(R.string.message_setting_err), 1,
                                1);
                        dialog.show();

                    }
                    if (bo.getShopName() != null) {
                        content += "<" + bo.getShopName() + ">";
                    }
                    ((AutoSplitTextView) mOpenMemberSendMessageTemplate
                            .findViewById(R.id.message_preview_tv))
                            .setText(getResources().getString(
                                    R.string.open_member_send_mem)
                                    + content);
                    // Each template gets its own copy of the suffix, so for kinds other than 101
                    // the recharge preview ends with it twice, once per message.
                    if (RetailApplication.getIndustryKind() == 101) {
                        ((AutoSplitTextView) mRechargeMemberSendMessageTemplate
                                .findViewById(R.id.message_preview_tv))
                                .setText(getResources().getString(
                                        R.string.save_recharge_member_send_mem)
                                        + content);
                    } else {
                        ((AutoSplitTextView) mRechargeMemberSendMessageTemplate
                                .findViewById(R.id.message_preview_tv))
                                .setText(getResources().getString(
                                        R.string.save_recharge_member_send_mem)
                                        + content
                                        + "\n\n"
                                        + getResources()
                                        .getString(
                                                R.string.account_recharge_member_send_mem)
                                        + content);
                    }
                    // Same layout as in init, but each of the two or three consumption templates
                    // carries the suffix. The cancel, degree and account-return previews that
                    // follow take one suffix each, and the account-return text is set even for
                    // kind 101, where its panel stays hidden.
                    if (RetailApplication.getIndustryKind() == 101) {
                        ((AutoSplitTextView) mBusinessMemberSendMessageTemplate
                                .findViewById(R.id.message_preview_tv))
                                .setText(getResources()
                                        .getString(
                                                R.string.business_member_send_mem1)
                                        + content
                                        + "\n\n"
                                        + getResources()
                                        .getString(
                                                R.string.business_member_send_mem2)
                                        + content);
                    } else {
                        ((AutoSplitTextView) mBusinessMemberSendMessageTemplate
                                .findViewById(R.id.message_preview_tv))
                                .setText(getResources()
                                        .getString(
                                                R.string.business_member_send_mem1)
                                        + content
                                        + "\n\n"
                                        + getResources()
                                        .getString(
                                                R.string.business_member_send_mem2)
                                        + content
                                        + "\n\n"
                                        + getResources()
                                        .getString(
                                                R.string.business_member_send_mem3)
                                        + content);
                    }

                    ((AutoSplitTextView) mCancelMemberSendMessageTemplate
                            .findViewById(R.id.message_preview_tv))
                            .setText(getResources().getString(
                                    R.string.cancel_member_send_mem)
                                    + content);
                    ((AutoSplitTextView) mGiveDegreeSendMessageTemplate
                            .findViewById(R.id.message_preview_tv))
                            .setText(getResources().getString(
                                    R.string.give_degree_send_mem)
                                    + content);
                    ((AutoSplitTextView) mAccountReturnSendMessageTemplate
                            .findViewById(R.id.message_preview_tv))
                            .setText(getResources().getString(
                                    R.string.account_return_send_mem)
                                    + content);

                }

            }

            @Override
            public void onFail(Exception error) {
            }

        });
        asyncHttpPost.execute();
    }

    /**
     * Turns detailBo into check states: each returned ConfigVo is copied into the working list,
     * its value goes to the field matching its code, and then every box is set from its field. A
     * null or empty config list leaves the working list and the fields unchanged, so the boxes
     * show the earlier values, which start as all unchecked.
     */
    private void updatView() {
        if (detailBo != null) {
            // This local list shadows the field of the same name; the field is refreshed from it
            // on the next lines.
            List<ConfigVo> configVoList = detailBo.getConfigVoList();
            if (configVoList != null && configVoList.size() != 0) {
                // Clearing before addAll keeps the working list free of duplicates when a second
                // reply arrives.
                this.configVoList.clear();
                this.configVoList.addAll(configVoList);
                int size = configVoList.size();
                for (int i = 0; i < size; i++) {
                    ConfigVo vo = configVoList.get(i);
                    // getCode() is called on every entry, so each ConfigVo must carry a code;
                    // codes outside the six are still copied into the working list but set no
                    // field.
                    if (vo.getCode().equals("CONFIG_SEND_OPEN_CARD_SMS")) {
                        openVal = vo.getValue();
                    } else if (vo.getCode().equals("CONFIG_SEND_CHARGE_SMS")) {
                        rechargeVal = vo.getValue();
                    } else if (vo.getCode().equals("CONFIG_SEND_DEAL_SMS")) {
                        businessVal = vo.getValue();
                    } else if (vo.getCode().equals("CONFIG_SEND_CANCEL_CARD_SMS")) {
                        cancelVal = vo.getValue();
                    } else if (vo.getCode().equals("CONFIG_SEND_GIVE_DEGREE_SMS")) {
                        presentVal = vo.getValue();
                    } else if (vo.getCode().equals("CONFIG_SEND_CANCEL_ACCOUNTCARD_SMS")) {
                        accountVal = vo.getValue();
                    }
                }
            }
        }
        // Only the exact string "1" checks a box; "2", any other value or null unchecks it.
        if (null != openVal && openVal.equals("1")) {
            mOpenMemberSendMessageBox.setChecked(true);
        } else {
            mOpenMemberSendMessageBox.setChecked(false);
        }
        // clearSaveFlag follows each programmatic setChecked, the same pairing setCheckBoxContent
        // uses after init.
        mOpenMemberSendMessageBox.clearSaveFlag();
        if (null != rechargeVal && rechargeVal.equals("1")) {
            mRechargeMemberSendMessageBox.setChecked(true);
        } else {
            mRechargeMemberSendMessageBox.setChecked(false);
        }
        mRechargeMemberSendMessageBox.clearSaveFlag();
        if (null != presentVal && presentVal.equals("1")) {
            mGiveDegreeSendMessageBox.setChecked(true);
        } else {
            mGiveDegreeSendMessageBox.setChecked(false);
        }
        mGiveDegreeSendMessageBox.clearSaveFlag();
        if (null != businessVal && businessVal.equals("1")) {
            mBusinessMemberSendMessageBox.setChecked(true);
        } else {
            mBusinessMemberSendMessageBox.setChecked(false);
        }
        mBusinessMemberSendMessageBox.clearSaveFlag();
        if (null != cancelVal && cancelVal.equals("1")) {
            mCancelMemberSendMessageBox.setChecked(true);
        } else {
            mCancelMemberSendMessageBox.setChecked(false);
        }
        mCancelMemberSendMessageBox.clearSaveFlag();
        if (null != accountVal && accountVal.equals("1")) {
            mAccountReturnSendMessageBox.setChecked(true);
        } else {
            mAccountReturnSendMessageBox.setChecked(false);
        }
        mAccountReturnSendMessageBox.clearSaveFlag();
    }

    /**
     * Reverse of updatView: reads the six boxes into the value fields as "1" or "2", then writes
     * each value into the working-list entry with the matching code. Entries are edited in place,
     * so save must call this before it serializes the list.
     */
    private void getList() {
        if (mOpenMemberSendMessageBox.isChecked()) {
            openVal = "1";
        } else {
            openVal = "2";
        }
        if (mRechargeMemberSendMessageBox.isChecked()) {
            rechargeVal = "1";
        } else {
            rechargeVal = "2";
        }

        if (mGiveDegreeSendMessageBox.isChecked()) {
            presentVal = "1";
        } else {
            presentVal = "2";
        }

        if (mBusinessMemberSendMessageBox.isChecked()) {
            businessVal = "1";
        } else {
            businessVal = "2";
        }

        if (mCancelMemberSendMessageBox.isChecked()) {
            cancelVal = "1";
        } else {
            cancelVal = "2";
        }

        if (mAccountReturnSendMessageBox.isChecked()) {
            accountVal = "1";
        } else {
            accountVal = "2";
        }

        // Example: if the server reply held only CONFIG_SEND_DEAL_SMS, ticking every box changes
        // just that one entry to "1" and nothing else is posted.
        int size = configVoList.size();
        for (int i = 0; i < size; i++) {
            ConfigVo vo = configVoList.get(i);
            if (vo.getCode().equals("CONFIG_SEND_OPEN_CARD_SMS")) {
                vo.setValue(openVal);
            } else if (vo.getCode().equals("CONFIG_SEND_CHARGE_SMS")) {
                vo.setValue(rechargeVal);
            } else if (vo.getCode().equals("CONFIG_SEND_DEAL_SMS")) {
                vo.setValue(businessVal);
            } else if (vo.getCode().equals("CONFIG_SEND_CANCEL_CARD_SMS")) {
                vo.setValue(cancelVal);
            } else if (vo.getCode().equals("CONFIG_SEND_GIVE_DEGREE_SMS")) {
                vo.setValue(presentVal);
            } else if (vo.getCode().equals("CONFIG_SEND_CANCEL_ACCOUNTCARD_SMS")) {
                vo.setValue(accountVal);
            }
        }
    }

    /**
     * Checks permission, copies the box states into the working list, posts it with the token, and
     * on success switches to edit mode and closes the screen; on failure nothing happens and the
     * screen stays open with the same token.
     */
    private void save() {
        // Without the ACTION_SMS_SET permission a dialog appears and nothing is sent or changed,
        // because getList has not yet run.
        if (!CommonUtils.getPermission("ACTION_SMS_SET")) {
            ErrDialog alertDialog = new ErrDialog(this,
                    this.getString(com.ralsalor.retail.member.R.string.MC_MSG_000005));
            alertDialog.show();
            return;
        }
        getList();
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.MESSAGE_SETTING_SAVE);
        try {
            // Serialized after getList so the posted values match the boxes; a JSONException sends
            // the parameter as null.
            requestParameter.setParam("configVoList", new JSONArray(new Gson().toJson(configVoList)));
        } catch (JSONException e) {
            requestParameter.setParam("configVoList", null);
        }

        // 首次保存时用实体ID加时间戳生成防重复提交的token
        token = StringUtils.isEmpty(token) ? com.ralsalor.retail.member.common.CommonUtils.MD5
                ((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ?
                        RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis()))
                : token;
        // The token is built from the organization id when the entity model is 2 and no shop is
        // set, otherwise from the shop id, hashed together with the current time in milliseconds.
        requestParameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                switchToEditMode();
                // The screen closes only after the server accepts the save.
                MessageSettingActivity.this.finish();
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Every caller passes false, so all six rows start unchecked until updatView applies the
     * server values.
     */
    private MyCheckBoxLayout setCheckBoxContent(int id, String content,
                                                boolean flag) {
        MyCheckBoxLayout layout = (MyCheckBoxLayout) findViewById(id);
        layout.init(content, flag);
        layout.clearSaveFlag();
        return layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled on teardown; the null checks cover a request that was
        // never created.
        if(asyncHttpPost!=null){
            asyncHttpPost.cancel();

        }
        if(asyncHttpPostConfig!=null){
            asyncHttpPostConfig.cancel();
        }
    }

    /**
     * Dispatches by view id to help, the recharge link or the title-bar save; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help:
                Intent intent = new Intent(MessageSettingActivity.this,
                        HelpViewActivity.class);
                // The help screen receives this page's title and the shop-setting module name as
                // extras.
                intent.putExtra("helpTitle",
                        getString(R.string.message_setting));
                intent.putExtra("helpModule",
                        getString(com.ralsalor.retail.member.R.string.shop_setting));
                startActivity(intent);
                break;
            case R.id.setting_message_left_message_recharge:
                // The remaining count is passed as the displayed text, for example "12条", not as a
                // number.
                startActivity(new Intent(MessageSettingActivity.this,
                        MessageLeftRecharge.class).putExtra("MessageLeftNum",
                        mMessageLeftTv.getText().toString()));

                break;
            case R.id.title_right:
                save();
                break;
        }
    }

    /**
     * Ignores its argument and recomputes all six panels from the current box states, so one call
     * keeps every panel in step no matter which row changed.
     */
    @Override
    public void checkedChange(boolean checked) {
        if (mOpenMemberSendMessageBox.isChecked()) {
            mOpenMemberSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mOpenMemberSendMessageTemplate.setVisibility(View.GONE);
        }
        if (mRechargeMemberSendMessageBox.isChecked()) {
            mRechargeMemberSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mRechargeMemberSendMessageTemplate.setVisibility(View.GONE);
        }

        if (mGiveDegreeSendMessageBox.isChecked()) {
            mGiveDegreeSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mGiveDegreeSendMessageTemplate.setVisibility(View.GONE);
        }

        if (mBusinessMemberSendMessageBox.isChecked()) {
            mBusinessMemberSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mBusinessMemberSendMessageTemplate.setVisibility(View.GONE);
        }

        if (mCancelMemberSendMessageBox.isChecked()) {
            mCancelMemberSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mCancelMemberSendMessageTemplate.setVisibility(View.GONE);
        }

        if (mAccountReturnSendMessageBox.isChecked()) {
            // For kind 101 a checked account-return box leaves the panel hidden, as init set it;
            // unchecking the box hides the panel for any kind.
            if (RetailApplication.getIndustryKind() != 101)
                mAccountReturnSendMessageTemplate.setVisibility(View.VISIBLE);
        } else {
            mAccountReturnSendMessageTemplate.setVisibility(View.GONE);
        }
    }

}
