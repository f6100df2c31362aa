/*
 * Edits one child shop of the chain and saves it. In add mode onCreate builds an empty ShopVo tied
 * to the passed organization. In any other mode it locks the code field and fills the form from
 * the shop detail request. A tap on save copies the trimmed fields into mShopVo and hands it to
 * saveShopInfo of the base class, which posts it and closes the screen once the save succeeds.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.bo.ShopInitBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

/**
 * A child shop of the chain: "add" under the "organization" extra, or "edit" of "shopId" /
 * "shopEntityId". The save goes through saveShopInfo, which answers the list with result 100.
 */
public class AddChildShopActivity extends ShopInfoBaseActivity implements View.OnClickListener {
    /**
     * Any value other than "add", including a missing extra, is handled as edit.
     */
    private String mode;
    /**
     * In edit mode this stays null until the detail request succeeds, and onClick ignores save
     * taps while it is null, so an early tap does nothing.
     */
    private ShopVo mShopVo;
    private EditText mName, mCode, mLinkman, mPhone, mAddress;
    private TextView mParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_shop);
        setTitleRes(R.string.missingscreens_add_child_shop);
        mName = (EditText) findViewById(R.id.child_shop_name);
        mCode = (EditText) findViewById(R.id.child_shop_code);
        mParent = (TextView) findViewById(R.id.child_shop_parent);
        mLinkman = (EditText) findViewById(R.id.child_shop_linkman);
        mPhone = (EditText) findViewById(R.id.child_shop_phone);
        mAddress = (EditText) findViewById(R.id.child_shop_address);
        change2saveMode().setOnClickListener(this);
        // The left title view closes the screen without saving.
        getLeft().setOnClickListener(this);

        Intent intent = getIntent();
        mode = intent.getStringExtra("mode");
        if ("add".equals(mode)) {
            mShopVo = new ShopVo();
            OrganizationVo organization = (OrganizationVo) intent.getSerializableExtra("organization");
            // The organization becomes both the parent and the owning organization. Without the
            // extra neither is set and the parent label stays empty.
            if (organization != null) {
                mShopVo.setParentId(organization.getId());
                mShopVo.setOrgId(organization.getId());
                mShopVo.setOrgName(organization.getName());
                mParent.setText(organization.getName());
            }
        } else {
            // An existing shop's code can't be edited, but the loaded value is still copied back
            // into mShopVo on save.
            mCode.setEnabled(false);
            load(intent.getStringExtra("shopId"), intent.getStringExtra("shopEntityId"));
        }
    }

    /**
     * Replaces mShopVo with the server's copy of the shop, so fields the form does not show, such
     * as ids and parent, go back unchanged on save.
     */
    private void load(String shopId, String shopEntityId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPDETAILBYID);
        parameter.setParam("shopId", shopId);
        parameter.setParam("shopEntityId", shopEntityId);
        new AsyncHttpPost(this, parameter, ShopInitBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                mShopVo = ((ShopInitBo) o).getShop();
                mName.setText(mShopVo.getShopName());
                mCode.setText(mShopVo.getCode());
                mParent.setText(mShopVo.getOrgName());
                mLinkman.setText(mShopVo.getLinkman());
                mPhone.setText(mShopVo.getPhone1());
                mAddress.setText(mShopVo.getAddress());
            }

            @Override
            public void onFail(Exception e) {
                // A failed load closes the screen rather than leave an edit form with no shop
                // behind it.
                finish();
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        if (v == getLeft()) {
            finish();
        } else if (v == getRight() && mShopVo != null) {
            // Only the name is required. The other fields are saved trimmed, and may be empty
            // strings.
            String name = mName.getText().toString().trim();
            if (name.length() == 0) {
                new ErrDialog(this, getString(R.string.missingscreens_shop_name_empty)).show();
                return;
            }
            mShopVo.setShopName(name);
            mShopVo.setCode(mCode.getText().toString().trim());
            mShopVo.setLinkman(mLinkman.getText().toString().trim());
            mShopVo.setPhone1(mPhone.getText().toString().trim());
            mShopVo.setAddress(mAddress.getText().toString().trim());
            // The four nulls send no sync flag, logo, old file name or picture map, so
            // saveShopInfo leaves the shop's image list untouched.
            saveShopInfo("add".equals(mode) ? "add" : "edit", mShopVo, null, null, null, null);
        }
    }
}
