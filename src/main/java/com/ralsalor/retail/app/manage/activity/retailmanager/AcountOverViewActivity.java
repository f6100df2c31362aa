/*
 * Shows a shop's or organization's account summary and leads to the withdrawal and history
 * screens. onCreate binds the views and calls getData, which posts to shopAccount/detail and fills
 * the name, the code and four money fields from the ShopInforBo reply. Tapping the apply row runs
 * check, which posts to shopWithdraw/withdrawalsCheck and, on a non-null reply, opens
 * ApplyDepositActivity with the entityId and amount that getData loaded earlier. The record and
 * notes rows open their history screens directly. Both requests are kept in fields so onDestroy
 * can cancel them.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.balances.ApplyDepositActivity;
import com.ralsalor.retail.app.fire.activity.balances.BalancesLogActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.microdistribution.WithdrawRecordActivity;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.app.manage.data.bo.ShopInforBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

public class AcountOverViewActivity extends TitleActivity implements View.OnClickListener{
    private TextView shoppingNameTv,shopNumTv,acountBalanceTv,temporay_moneyTv,canMoneyTv,nowMoneyTv;
    private RelativeLayout applyMoney,record,notes;
    private AsyncHttpPost asyncHttpPost,asyncHttpPost1;
    /**
     * Set only when a detail reply carries an account, so it stays null until then; check forwards
     * it to ApplyDepositActivity as it stands.
     */
    private String entityId;
    /**
     * Withdrawable balance as a number, zero when the reply has no account or no formal balance;
     * check sends the displayed text, not this field.
     */
    BigDecimal canMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_overview);
        
       setTitleRes(R.string.acount_overview);
       showBackbtn();
       
       shoppingNameTv=(TextView)findViewById(R.id.shoppingName);
       shopNumTv=(TextView)findViewById(R.id.shopNum);
       acountBalanceTv=(TextView)findViewById(R.id.acountBalance);
       temporay_moneyTv=(TextView)findViewById(R.id.temporay_money);
       canMoneyTv=(TextView)findViewById(R.id.canMoney);
       nowMoneyTv=(TextView)findViewById(R.id.nowMoney);
       applyMoney=(RelativeLayout)findViewById(R.id.applyMoney);
       record=(RelativeLayout)findViewById(R.id.record);
       notes=(RelativeLayout)findViewById(R.id.notes);
       
        getData();
       applyMoney.setOnClickListener(this);
       record.setOnClickListener(this);
       notes.setOnClickListener(this);
       
    }
    
    public void getData(){
        RequestParameter parameter=new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "shopAccount/detail");
        // With entity model 2 and no current shop, the organization's id and attachmentId go under
        // the shopId key. Every other case, including model 1, reads getShopVo, which must then be
        // non-null or the call throws a NullPointerException.
        if(RetailApplication.getEntityModel()==2 && RetailApplication.getShopVo() == null){
            parameter.setParam("shopId", RetailApplication.getOrganizationVo().getId());
            parameter.setParam("attachmentId", RetailApplication.getOrganizationVo().getAttachmentId());
        }else{
            parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
            parameter.setParam("attachmentId", RetailApplication.getShopVo().getAttachmentId());
        }

        asyncHttpPost=new AsyncHttpPost(this,parameter,ShopInforBo.class,false,new AsyncHttpPost.RequestCallback() {
            
            @Override
            public void onSuccess(Object data) {
                ShopInforBo shopInforBo=(ShopInforBo)data;
                if(shopInforBo!=null){
                    // The header follows the same cases. Model 1 shows the shop code with no
                    // label, and model 2 with a shop adds a store-number label. Model 2 without a
                    // shop shows the organization's name and code with an organization-number
                    // label. Any other model leaves both views as they were.
                    if(RetailApplication.getEntityModel()==1){
                        shoppingNameTv.setText(RetailApplication.getShopVo().getShopName());
                        shopNumTv.setText(RetailApplication.getShopVo().getCode());
                    }else if(RetailApplication.getEntityModel()== 2 && RetailApplication.getShopVo() != null){
                        shoppingNameTv.setText(RetailApplication.getShopVo().getShopName());
                        shopNumTv.setText("门店编号："+RetailApplication.getShopVo().getCode());
                    }else if(RetailApplication.getEntityModel()== 2 && RetailApplication.getShopVo() == null){
                        shoppingNameTv.setText(RetailApplication.getOrganizationVo().getName());
                        shopNumTv.setText("机构编号："+RetailApplication.getOrganizationVo().getCode());
                    }
                    
                    
                    if(shopInforBo.getShopAccount()!=null){
                        entityId=shopInforBo.getShopAccount().getEntityId();
                        // A missing formal balance counts as zero. new BigDecimal(0.00) is built
                        // from a double and has scale 0, so canMoney prints as "0", not "0.00".
                        canMoney=shopInforBo.getShopAccount().getBalanceFormal()==null? new BigDecimal(0.00): shopInforBo.getShopAccount().getBalanceFormal();
                      //账户结余
                        acountBalanceTv.setText(shopInforBo.getShopAccount().getBalance()==null?"0.00":shopInforBo.getShopAccount().getBalance().toString());
                      //暂存余额
                        temporay_moneyTv.setText(shopInforBo.getShopAccount().getBalanceTemp()==null?"0.00":shopInforBo.getShopAccount().getBalanceTemp().toString());
                      //可提现
                        canMoneyTv.setText(shopInforBo.getShopAccount().getBalanceFormal()==null?"0.00":shopInforBo.getShopAccount().getBalanceFormal().toString());
                      //累计提现
                        nowMoneyTv.setText(shopInforBo.getShopAccount().getTotalWithdraw()==null?"0.00":shopInforBo.getShopAccount().getTotalWithdraw().toString());
                    }else{
                        // With no account in the reply every amount reads zero, and entityId keeps
                        // its earlier value, which is null on the first load.
                        canMoney=new BigDecimal(0.00);
                        //账户结余
                        acountBalanceTv.setText("0.00");
                        //暂存余额
                        temporay_moneyTv.setText("0.00");
                        //可提现
                        canMoneyTv.setText("0.00");
                      //累计提现
                        nowMoneyTv.setText("0.00");
                    }
                }
            }
            
            @Override
            public void onFail(Exception e) {
            }
        });
        
        asyncHttpPost.execute();
    }
   
    
    @Override
    public void onClick(View v) {
        // One Intent is built up front. The apply branch does not use it, because check opens its
        // screen only after the server replies.
        Intent intent = new Intent();
        switch (v.getId()) {
          case R.id.applyMoney:  //申请提现
              check();
                 break;
          case R.id.record:  //提现记录
              intent.setClass(this, WithdrawRecordActivity.class);
              // Both history screens get the same companionId from the application, not the shop
              // or organization id that the requests here send.
              intent.putExtra("companionId", RetailApplication.getMCompanionId());
              startActivity(intent);
            break;
          case R.id.notes:  //余额记录
              intent.setClass(this, BalancesLogActivity.class);
              intent.putExtra("companionId", RetailApplication.getMCompanionId());
              startActivity(intent);
            break;
        }
    }
    public void check() {
        
       RequestParameter parameter=new RequestParameter(true);
       parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASE_URL + "shopWithdraw/withdrawalsCheck");
       // shopId is chosen by the same rule as in getData, but no attachmentId is sent here.
       if(RetailApplication.getEntityModel()==2 && RetailApplication.getShopVo() == null){
           parameter.setParam("shopId", RetailApplication.getOrganizationVo().getId());
       }else{
           parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
       }
       asyncHttpPost1=new AsyncHttpPost(this,parameter,BaseRemoteBo.class,false,new AsyncHttpPost.RequestCallback() {
           
           @Override
           public void onSuccess(Object data) {
               BaseRemoteBo baseRemoteBo = (BaseRemoteBo) data;
               // Any non-null reply opens the withdrawal form, and the reply's fields are not read
               // here.
               if (baseRemoteBo != null) {
                   Intent intent = new Intent(AcountOverViewActivity.this, ApplyDepositActivity.class);
                   intent.putExtra("entityId", entityId);
                   intent.putExtra("companionId", RetailApplication.getMCompanionId());
                   // The amount is taken from the text currently shown in canMoneyTv, so it
                   // reflects the last detail reply rather than a fresh value.
                   intent.putExtra("mCanMoney", canMoneyTv.getText().toString());
                   startActivity(intent);
               }
           }
           
           @Override
           public void onFail(Exception e) {
           }
       });
       asyncHttpPost1.execute();
    
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request field stays null until its method first runs, hence the checks. Each tap on
        // apply replaces asyncHttpPost1, so only the latest check request is cancelled.
        if(asyncHttpPost!=null){
            asyncHttpPost.cancel();
        }
        if(asyncHttpPost1!=null){
            asyncHttpPost1.cancel();
        }
    }
}
