/*
 * Takes one bill note name and posts it to billNote/save. The title's right button is switched to
 * save mode and calls save through onClick. A successful save returns RESULT_OK and closes the
 * screen, which makes BillCommentActivity reload its list.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

/**
 * 单据备注新增
 *
 */
public class BillCommentAddActivity extends TitleActivity implements View.OnClickListener, IItemListListener {

    private ItemEditText bill_comment_add;
    private Short type;
    private String shopId;
    private String name;
    private AsyncHttpPost asyncHttpPost1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_billcomment_add);
        this.findview();
    }

    private void findview() {
        setTitleText("添加客单备注");
        // This activity is the click listener; onClick runs save only for the title_right id.
        mRight.setOnClickListener(this);
        change2saveMode();

        // && binds tighter than ||, so entity model 1 picks the shop branch alone, while model 2
        // needs a non-null shop; any other case uses the organization's id, type and name.
        if (RetailApplication.getEntityModel().intValue() == 1
                || RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() != null) {
            shopId = (RetailApplication.getShopVo().getShopId());
            // The shop branch always sets type 2, while the organization branch copies the
            // organization's own type.
            type = (short) 2;
            name = (RetailApplication.getShopVo().getShopName());
        } else {
            shopId = (RetailApplication.getOrganizationVo().getId());
            type = (RetailApplication.getOrganizationVo().getType());
            name = (RetailApplication.getOrganizationVo().getName());
        }
        bill_comment_add = (ItemEditText) findViewById(R.id.billcommentadd);
        bill_comment_add.initLabel(getString(R.string.billcomment_setting), "", Boolean.TRUE, 1);
        // Input is capped at 50 characters.
        bill_comment_add.setMaxLength(50);
    }


    @Override
    public void onItemListClick(ItemEditList edit) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // A null or empty value shows the billcomment_warn dialog and sends nothing; text made
        // only of spaces passes this check.
        if (bill_comment_add.getStrVal() == null || bill_comment_add.getStrVal().equals("")){
            String sortSub = getResources().getString(R.string.billcomment_warn);
            new ErrDialog(BillCommentAddActivity.this, sortSub).show();
        }else {
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.BASE_URL + "billNote/save");
            // The request carries just the entered text under the key name.
            parameter.setParam("name", bill_comment_add.getStrVal());
            asyncHttpPost1 = new AsyncHttpPost(this, parameter
                    , BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    Intent mIntent = new Intent();
                    // An empty intent with RESULT_OK is enough, since the list screen pairs it
                    // with ADD_BILL and reloads; a failure leaves this screen open.
                    BillCommentAddActivity.this.setResult(Activity.RESULT_OK, mIntent);
                    finish();
                }

                @Override
                public void onFail(Exception error) {
                }
            });
            asyncHttpPost1.execute();
        }
    }

}
