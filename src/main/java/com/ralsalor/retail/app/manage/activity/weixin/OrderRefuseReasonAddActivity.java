/*
 * Adds a refusal reason: the user types a name of up to 50 characters, and the title bar's right
 * button posts it with the brand entity id to the add-refusal-reason endpoint. An empty name shows
 * an error dialog instead of sending. A non-null reply closes the screen, while a null reply or a
 * failure leaves it open. The left button closes without saving, and onDestroy cancels the
 * request.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.ReasonAddBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

public class OrderRefuseReasonAddActivity extends TitleActivity{
    
    private ItemEditText lblName;
    private AsyncHttpPost asyncHttpPost;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_return_reason_add);
        setTitleRes(R.string.add_refuse_reason);
        showBackbtn();
        initView();
    }

    private void initView() {
        lblName = (ItemEditText) findViewById(R.id.lblName1);
        lblName.initLabel(getString(R.string.refuse_reason), null, true, 1);
        lblName.setMaxLength(50);
        // The change listener comes from the base activity's getItemChangeListener.
        lblName.setIsChangeListener(getItemChangeListener());
       
        mRight.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                saveReason();
            }
        });
        // Closes the screen without saving.
        mLeft.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
    }
    private void saveReason() {
        // Null and empty input are rejected; whitespace-only text is sent as typed.
        if(lblName.getStrVal() == null || lblName.getStrVal().equals("")){
            new ErrDialog(this, getResources().getString(R.string.please_print_return_goods_reason_MSG)).show();
        }else{
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.MICROSHOP_ADD_REFUSERESON);
            parameter.setParam("entityId", RetailApplication.getMBrandEntityId());
            parameter.setParam("resonName", lblName.getStrVal());
            // The reply is parsed into ReasonAddBo and handed to onSuccess as an Object, hence the
            // cast below.
            asyncHttpPost = new AsyncHttpPost(this, parameter, ReasonAddBo.class, new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object retValue) {
                    ReasonAddBo reasonAddBo = (ReasonAddBo) retValue;
                    // Only a non-null parsed reply closes the screen; a null one keeps the typed
                    // reason in place for another try.
                    if(reasonAddBo != null){
                        finish();
                    }
                    
                }

                @Override
                public void onFail(Exception err) {
                }
            });
            asyncHttpPost.execute();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a save still held in asyncHttpPost when the screen is destroyed, for example
        // after the left button's finish.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
