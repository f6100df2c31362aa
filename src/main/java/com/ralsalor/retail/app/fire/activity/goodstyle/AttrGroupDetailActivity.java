/*
 * Shows one attribute group's name in an editable field and lets a user with the attribute
 * management permission rename or delete the group. initData reads that permission once into
 * canChange, and both the save and delete clicks check it. Editing the field triggers the change
 * listener, which switches the title bar to cancel and save while the value differs and restores
 * the back title otherwise. Saving checks the name, builds the group object and posts an edit;
 * deleting asks for confirmation first. Both requests send the version from the intent and close
 * the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.view.View;
import android.widget.Button;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AttrGroupDetailActivity extends BaseTitleActivity implements IItemIsChangeListener {
    private ItemEditText groupDetailEt;
    private Button delBtn;
    private String nameString;
    private String attributeGroupId, attributeNameId;
    private AttributeGroupVoResult.AttributeGroupVo attributeGroupVo;
    private AsyncHttpPost asyncHttpPost;
    private Long lastVer;
    /** 判断用户是否有修改权限 */
    private boolean canChange;
    @Override
    public void getIntentData() {
        nameString = getIntent().getStringExtra("classify_name");
        attributeGroupId = getIntent().getStringExtra("attributeGroupId");
        attributeNameId = getIntent().getStringExtra("attributeNameId");
        // The version defaults to 0 when the extra is missing. Both the delete and the edit
        // requests send it.
        lastVer = getIntent().getLongExtra("lastVer", 0l);
    }

    @Override
    public void findview() {
        groupDetailEt = (ItemEditText) findViewById(R.id.group_name_edit);
        delBtn = (Button) findViewById(R.id.attr_detail_btn);
    }

    @Override
    public void initData() {
        if (CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
            canChange = true;
        } else {
            canChange = false;
        }
        setCommonTitle(nameString);
        groupDetailEt.initLabel("分类名称", "", true, 1);
        groupDetailEt.initData(nameString);
        // The name is capped at 20 characters.
        groupDetailEt.setMaxLength(20);
        groupDetailEt.setIsChangeListener(this);
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Runs on every change. The save and cancel listeners are attached again each time the
        // value differs; when it matches, the back title with the original name returns.
        if (groupDetailEt.getChangeStatus()) {
            setTitleText(groupDetailEt.getCurrVal());
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canChange) {
                        // The empty name is rejected first, then the reserved name. Either failure
                        // returns focus to the edit box.
                        if (isEmptyString(groupDetailEt.getCurrVal())) {
                            new ErrDialog(AttrGroupDetailActivity.this, "请填写名称!").show();
                            groupDetailEt.getEditText().requestFocus();
                        } else if (groupDetailEt.getCurrVal().equals("未分类")) {
                            new ErrDialog(AttrGroupDetailActivity.this, "属性类型名不能为\"未分类\"!").show();
                            groupDetailEt.getEditText().requestFocus();
                        } else {
                            // changeGroupTask serializes this field, so the field must be set
                            // before the task runs. It carries the ids and version from the intent
                            // together with the edited name.
                            attributeGroupVo = new AttributeGroupVoResult.AttributeGroupVo(attributeGroupId, attributeNameId, groupDetailEt.getCurrVal(), (byte) 1,
                                    lastVer, null);
                            changeGroupTask();
                        }
                    } else {
                        new ErrDialog(AttrGroupDetailActivity.this, "您没有商品属性管理的权限!").show();
                    }
                }

            });

            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setBackTitle(nameString);
        }
    }

    @Override
    public void addListener() {

        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canChange) {
                    // The prompt quotes the name received from the intent, not any unsaved edit.
                    final ComfirmDialog comfirmDialog = new ComfirmDialog(AttrGroupDetailActivity.this, "确定删除 [" + nameString + "] 吗?");
                    comfirmDialog.show();
                    comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The request is started before the dialog is dismissed; its result
                            // arrives later through the callback.
                            delGroupTask();
                            comfirmDialog.dismiss();
                        }
                    });
                    comfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            comfirmDialog.dismiss();
                        }
                    });
                } else {
                    new ErrDialog(AttrGroupDetailActivity.this, "您没有商品属性管理的权限!").show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_attr_detail;
    }

    private void delGroupTask() {

        RequestParameter requestParams = new RequestParameter(true);
        requestParams.setUrl(Constants.ATTRIBUTE_GROUP_DELETE);
        requestParams.setParam("attributeGroupId", attributeGroupId);
        requestParams.setParam("lastVer", lastVer);
        // Only the group id and version are posted. On success the screen closes without setting a
        // result.
        asyncHttpPost = new AsyncHttpPost(AttrGroupDetailActivity.this, requestParams, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                finish();

            }

            @Override
            public void onFail(Exception error) {
            }

        });

        asyncHttpPost.execute();

    }

    private void changeGroupTask() {

        RequestParameter requestParams = new RequestParameter(true);
        requestParams.setUrl(Constants.ATTRIBUTE_GROUP_SAVE_STRING);
        requestParams.setParam("operateType", "edit");
        try {
            // The group is serialized with Gson and parsed again into a JSONObject. If parsing
            // throws, the group parameter is left out.
            requestParams.setParam("attributeGroup", new JSONObject(new Gson().toJson(attributeGroupVo)));
        } catch (JSONException e) {

            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(AttrGroupDetailActivity.this, requestParams, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                finish();
            }

            @Override
            public void onFail(Exception error) {

            }

        });

        asyncHttpPost.execute();
    }
}
