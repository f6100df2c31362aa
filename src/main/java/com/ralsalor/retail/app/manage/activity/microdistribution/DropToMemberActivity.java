/*
 * Demotes one partner to an ordinary member, first requiring a successor partner to be chosen. The
 * caller passes parentId, companionId and lastVer as intent extras. Tapping the choose field opens
 * SingleChoosePartnerActivity, whose result fills the field text and successorId. Save runs check
 * and then doTask, which posts the three ids to the degrade-to-customer URL; on success the screen
 * returns RETURN_CODE to its caller and closes.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.elnolin.retail.app.manage.R;

public class DropToMemberActivity extends BaseTitleActivity {

    //返回值code
    public static final int  RETURN_CODE = 20151229;

    private AsyncHttpPost mGetDetailPost;
    private TextView mChoose;
    private Activity mActivity;
    private Integer parentId;

    private Integer companionId;
    private Integer lastVer;
    /**
     * Stays null until a partner is picked in SingleChoosePartnerActivity, and check relies on
     * that.
     */
    private Integer successorId;

    @Override
    public void getIntentData() {
        // Each missing extra reads as 0.
        parentId = getIntent().getIntExtra("parentId",0);

        companionId = getIntent().getIntExtra("companionId",0);
        lastVer = getIntent().getIntExtra("lastVer",0);
    }

    @Override
    public void findview() {
        mChoose = (TextView) this.findViewById(R.id.choose);
    }

    @Override
    public void initData() {
        mActivity = this;
        setTitleText("降为普通会员");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DropToMemberActivity.this.finish();
            }
        });

        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check()) {
                    doTask();
                }
            }
        });

    }

    @Override
    public void addListener() {
        mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mActivity,SingleChoosePartnerActivity.class);
                intent.putExtra("parentId",parentId);
                intent.putExtra("isSecondPartner",true);
                // Request code 1 is not checked on return; onActivityResult filters on the result
                // code alone.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10101 is accepted, so cancelling the picker leaves the current choice
        // and successorId unchanged; data is read only inside this branch.
        if (resultCode == 10101) {
            mChoose.setText(data.getStringExtra("name"));
            // The chosen partner's id arrives under the "parentId" key and becomes the successor,
            // defaulting to 0 if absent.
            successorId = data.getIntExtra("parentId",0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 校验
     */
    private Boolean check() {

        Boolean ret = true;

        // The field still showing its placeholder "请选择" means no successor was picked yet, so
        // validation reads the displayed text rather than successorId.
        if (mChoose.getText().toString().equals("请选择")) {
            ret = false;
            ErrDialog errDialog = new ErrDialog(this, "继任者不能为空，请输入！");
            errDialog.show();
            return ret;
        }

        // companionId is always boxed from getIntExtra and never null, so equals is safe here; a
        // null successorId gives false. For example, companionId 5 and successorId 5 shows the
        // dialog and blocks the save.
        if (companionId.equals(successorId)) {
            ret = false;
            ErrDialog errDialog = new ErrDialog(this, "不能选择降级小伙伴作为继任者！");

            errDialog.show();
            return ret;
        }

        return ret;
    }

    private void doTask() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_DEGRADETOCUSTOMER_URL);
        parameter.setParam("companionId", companionId);
        parameter.setParam("lastVer", lastVer);
        parameter.setParam("successorId", successorId);

        // The request is kept in mGetDetailPost and parsed as BaseRemoteBo.
        mGetDetailPost = new AsyncHttpPost(mActivity,
                parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object dataObject) {
                Intent intent = new Intent();
                // The returned intent carries no extras; the caller learns of success only from
                // RETURN_CODE.
                setResult(RETURN_CODE, intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        mGetDetailPost.execute();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_distribution_droptomember;
    }
}
