/*
 * Lets the user set one exchangeable quantity for a batch of selected gift goods and posts it to
 * the server. onCreate takes the goods list from DataHolder and sets up the number field from the
 * "type" intent extra. It also wires the title bar's right button to save, and shows or hides the
 * help button. save turns the field text and the list into request parameters. Its response
 * handler then retries, stops the client, shows an error dialog, or finishes with RESULT_OK.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.DataHolder;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GiftExchangeBatchSetActivity extends TitleActivity {

    /**
     * Replaced with a new service on every save call; the failure handler uses the current one to
     * stop its async client when the request is cancelled.
     */
    private AccessorService accessorService;

    private TextView momeText;

    @BindView(R.id.help)
    ImageButton help;

    @BindView(R.id.set_number_edit)
    WidgetEditNumberView setNumberEdit;

    /**
     * Goods chosen before this screen, read from DataHolder under "goodsList"; every save request
     * sends the whole list as JSON.
     */
    private ArrayList<GoodsGiftVo> goodsGiftVoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.gift_exchange_batch_set_layout);
        ButterKnife.bind(this);
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_gift_goods_number));
        change2saveFinishMode();
        // When no list is stored, onCreate returns right after setting the title. The placeholder,
        // labels, save listener and help setup are then never applied, so the right button does
        // nothing.
        if (DataHolder.getInstance().getData("goodsList") != null) {
            goodsGiftVoList = (ArrayList<GoodsGiftVo>) DataHolder.getInstance().getData("goodsList");
        }
        if (goodsGiftVoList == null) {
            return;
        }
        // "1" and "2" pick the field label here. In save, any value other than "1" uses the WX
        // keys, so "2" or a missing extra posts weixinGiftStore/limitedWXGiftStore.
        final String type = getIntent().getStringExtra("type");
        // The field starts as "不限". Both the click handler and save treat that text as no quantity
        // limit.
        setNumberEdit.getTxtContent().setText("不限");
        momeText = (TextView) findViewById(com.ralsalor.retail.member.R.id.mome_text);
        // Both known types apply the same input type and length (2, 6) and differ only in label;
        // any other type keeps the widget's defaults.
        if ("1".equals(type)) {
            setNumberEdit.setInputTypeAndLength(2, 6);
            setNumberEdit.setViewTextName(getString(com.ralsalor.retail.member.R.string.member_gift_goods_store_number_title));
        } else if ("2".equals(type)) {
            setNumberEdit.setInputTypeAndLength(2, 6);
            setNumberEdit.setViewTextName(getString(com.ralsalor.retail.member.R.string.member_gift_goods_weidian_number_title));
        }
        momeText.setText(getString(com.ralsalor.retail.member.R.string.member_gift_goods_set_mome));
        // Saving "不限" first shows a confirmation dialog, and only its confirm button dismisses it
        // and calls save. Any other text, including empty, saves straight away.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("不限".equals(setNumberEdit.getTxtContent().getText().toString())) {
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(GiftExchangeBatchSetActivity.this, "已选中商品的可兑换数量将设为“不限”,积分兑换时不会判断商品数量,是否继续保存?");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                            save(type);
                        }
                    });
                } else {
                    save(type);
                }
            }
        });
        // The null check runs before the comparison with 102 so unboxing the industry kind cannot
        // throw. Help is visible only for industry kind 102 with entity model 1.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && 1 == LoginInfoHelper.getInstance().getLoginResult().getEntityModel()) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转帮助页面
                Intent intent = new Intent();
                // Opens the help screen through an implicit action, passing the gift exchange
                // title and the member module name as extras.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.member_gift_exchange));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
                startActivity(intent);
            }
        });
    }

    /**
     * 保存
     *
     * @param type
     */
    private void save(final String type) {
        accessorService = new AccessorService(GiftExchangeBatchSetActivity.this);
        Map<String, Object> params = new HashMap<String, Object>();
        RequstModel requstModel = new RequstModel<>(params);
        if ("1".equals(type)) {
            // Empty text and "不限" both send limitedGiftStore false with no giftStore. Other text
            // is sent unparsed, e.g. "50" gives giftStore "50" and limitedGiftStore true.
            if (StringUtils.isEmpty(setNumberEdit.getTxtContent().getText().toString()) || "不限".equals(setNumberEdit.getTxtContent().getText().toString())) {
                params.put("limitedGiftStore", false);
            } else {
                params.put("giftStore", setNumberEdit.getTxtContent().getText().toString());
                params.put("limitedGiftStore", true);
            }
        } else {
            // Same rule with the WX keys: no limit sends only limitedWXGiftStore false, while "50"
            // sends weixinGiftStore "50" with limitedWXGiftStore true.
            if (StringUtils.isEmpty(setNumberEdit.getTxtContent().getText().toString()) || "不限".equals(setNumberEdit.getTxtContent().getText().toString())) {
                params.put("limitedWXGiftStore", false);
            } else {
                params.put("weixinGiftStore", setNumberEdit.getTxtContent().getText().toString());
                params.put("limitedWXGiftStore", true);
            }
        }
        // The list goes as one JSON string inside the parameter map, not as separate fields.
        params.put("goodsGiftList", new Gson().toJson(goodsGiftVoList));
        requstModel.setUrl(Constants.CUSTOMER_BATCHSETGIFTSTOCK);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, BaseRemoteBo.class, true) {
            @Override
            public void failure(String errorMessage, int warrnType) {
                // For this code the request is sent again by calling save with the same type,
                // which builds new parameters and a new service.
                if ("CS_MSG_000019".equals(errorMessage)) {
                    save(type);
                } else if ("CANCEL_REQUSET".equals(errorMessage)) {
                    // A cancelled request stops the client and shows no dialog.
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown once the activity is finishing. Warning type 1 is passed
                    // to the dialog; every other type uses the message-only constructor.
                    if (!isFinishing()) {
                        if (warrnType == 1) {
                            new ErrDialog(GiftExchangeBatchSetActivity.this, errorMessage, warrnType).show();
                        } else {
                            new ErrDialog(GiftExchangeBatchSetActivity.this, errorMessage).show();
                        }
                    }
                }

            }

            @Override
            public void success(Object result) {
                // The result body is ignored; RESULT_OK and finish tell the starting screen that
                // the batch setting was saved.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

}
