/*
 * Builds the query screen for a stock change report: it works out which shop or organization the
 * report is for, collects a date range and an optional keyword, and opens
 * StockChangeRecordsListActivity with them as extras. onCreate fills the code-type list, then
 * findView reads the login result to set mShopId, type and mShopName and picks which rows to show,
 * and then addListener wires every click. Some accounts have a selectable store; for them a
 * background task first fills the store label with a warehouse, and the user can later replace it
 * through an organization picker. The date dialogs and the code-type dialog are built once, on
 * first use, and write their choices into shared fields that search() reads. A barcode scan result
 * is copied into the keyword box and starts a search at once.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsRequestData;
import com.ralsalor.retail.member.netData.GetwarehouseandshopListResult;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Shared state links the dialogs, the activity results and search(): mShopId, mStartTime,
 * mEndTime, mTime and mCode are written by callbacks and read when the list activity is launched.
 */
public class StockChangeRecordsActivity extends TitleActivity {
		
 private ImageView mTextDelete,mHelp;
 
 private ImageView mSanCode; 

 private TextView mSearch,mStore,TV_mTime,TV_mStartTime,TV_mEndTime;
 
 private RelativeLayout mStoreRl;
 
 private View mStoreLine,mStartTimeLine,mEndTimeLine;
 
 private String mShopName,mStartTime,mEndTime;
 
 /**
  * Organization type that decides whether the store row can be changed; a value of 0 is the only
  * one that enables the store picker, and shop logins always get 2.
  */
 private Short type;

 /**
  * Holds the running warehouse lookup so that its onPostExecute can drop the reference once it
  * finishes.
  */
 private warehouseandshopListTask mListTask;
 
 private RelativeLayout RL_mStartTime,RL_mEndTime;
 
 private RechargeDateDialog mRechargeDateDialog;
 
 private CommonSelectTypeDialog mCommonSelectTypeDialog;
 
 private DateDialog mStartDateDialog,mEndDateDialog;
 
 /**
  * Fixes the yyyy-MM-dd layout that checkDate relies on when it strips the dashes and compares the
  * dates as numbers.
  */
 private SimpleDateFormat mFormatterDate = new SimpleDateFormat(
         "yyyy-MM-dd");
 
 private EditText mSearchInput;
 
 /**
  * Bound to the same view id as mTextDelete, so both fields refer to one delete icon.
  */
 private ImageView clear_input;
 
 private String mShopId;
 
 private String wareHouseId;
 
 //产品编码
 private TextView mCodesearch;
 //产品编码
 private TextView mSearchtitle;
 
 /**
  * mST and mET hold the full values returned by SpecialDate, while mTime holds the preset label
  * chosen in the time dialog and stays null until that dialog is first confirmed.
  */
 private String mET,mTime,mST;
 
 /**
  * The current search code type; it starts as the first InnerCodeName entry and changes only when
  * the code-type dialog is confirmed.
  */
 private String mCode;
 
 private final String[] InnerCodeName = { "店内码", "条形码", "款号", "拼音码" };

 /**
  * Mutable copy of InnerCodeName that is handed to CommonSelectTypeDialog as its choices.
  */
 private ArrayList<String> list = new ArrayList<String>();

 @Override
 protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.stock_change_records_activity);
     // Set before findView, because findView copies mCode into the search title and hint for
     // industry kind 101.
     mCode="店内码";
     list.addAll(Arrays.asList(InnerCodeName));
     findView();
     addListener();
 }
 
 @Override
 public void onResume() {
     super.onResume();
     // Pairs with MobclickAgent.onPause so the analytics library can time how long this screen is
     // visible.
     MobclickAgent.onResume(this);
 }

 @Override
 public void onPause() {
     super.onPause();
     MobclickAgent.onPause(this);
 }


 @Override
 protected void onDestroy() {
     super.onDestroy();
 }

 private void findView() {
     setTitleRes(R.string.report_stock_change);
     showBackbtn();
     mHelp = (ImageView) findViewById(R.id.s_charge_help);   
     mHelp.setVisibility(View.GONE);
     // Takes the organization branch unless the entity model is 1, or is 2 with a shop attached;
     // for example, model 2 with no shop still falls into this branch.
     if (LoginInfoHelper.getInstance().getLoginResult()
     		.getEntityModel() != 1 && (LoginInfoHelper.getInstance().getLoginResult()
             		.getEntityModel() != 2||LoginInfoHelper.getInstance().getLoginResult()
             		.getShop()==null)) {
         mShopId = LoginInfoHelper.getInstance().getLoginResult()
                 .getOrganization().getId();
         // 用的是当前用户的权限类型
         type = LoginInfoHelper.getInstance().getLoginResult().getOrganization()
                 .getType();
         mShopName = LoginInfoHelper.getInstance().getLoginResult()
                 .getOrganization().getName();
     } else {
         mShopId= LoginInfoHelper
                 .getInstance().getLoginResult().getShop().getShopId();
         // 总是用的门店的权限类型
         type = (short) 2;
         mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop()
                 .getShopName();
     }     
     mSearch = (TextView) findViewById(R.id.searchview_search);   
     mSearchInput = (EditText) findViewById(R.id.searchview_input);
     clear_input = (ImageView) findViewById(R.id.search_view_delete);
     mSanCode = (ImageView) findViewById(R.id.s_charge_scan_code);
     mCodesearch=(TextView)findViewById(R.id.search_condition_code);
     mSearchtitle=(TextView)findViewById(R.id.search_condition_title);
     
     mTextDelete = (ImageView) findViewById(R.id.search_view_delete);
     mStoreRl=(RelativeLayout)findViewById(R.id.r_s_d_store_rl);
     mStoreLine=findViewById(R.id.r_s_d_store_line);
     mStore=(TextView)findViewById(R.id.r_s_d_store);
     
     TV_mTime= (TextView)findViewById(R.id.recharge_time);
     //开始时间
  	 TV_mStartTime = (TextView)findViewById(R.id.start_time);
  	 //结束时间
  	 TV_mEndTime = (TextView)findViewById(R.id.end_time);
  	mStartTimeLine=findViewById(R.id.r_s_time_line);
  	//结束时间
  	mEndTimeLine=findViewById(R.id.r_e_time_line);
	 //开始时间
   	RL_mStartTime = (RelativeLayout)findViewById(R.id.r_s_time_rl);
   	//结束时间
   	RL_mEndTime = (RelativeLayout)findViewById(R.id.r_e_time_rl);
   	// Both ends default to today, and the time label shows the matching preset, while mTime itself
   	// stays null; search() then takes its else branch and passes null to SpecialDate with today's
   	// dates.
   	mStartTime=mEndTime=mFormatterDate.format(new Date());
   	TV_mTime.setText("今天");
   	
     
      // Only entity model 2 with organization type 0 shows the store row and fetches a default
      // warehouse; every other combination hides the row.
      if (LoginInfoHelper.getInstance().getLoginResult()
              .getEntityModel() == 2) {
  		mStoreRl.setVisibility(View.VISIBLE);
  		mStoreLine.setVisibility(View.VISIBLE);
     	  if (type.shortValue() == 0) {
          		mListTask = new warehouseandshopListTask();
                mListTask.execute();
          	}else {
          		mStoreRl.setVisibility(View.GONE);
          		mStoreLine.setVisibility(View.GONE);
          	}
      }else {
     	 mStoreRl.setVisibility(View.GONE);
   		 mStoreLine.setVisibility(View.GONE);
      }
     
     // The null check comes first because getIndustryKind is compared with ==; only kind 101 shows
     // the code-type chooser and the matching hint.
     if(!(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==null)){
  		if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==101){
  			findViewById(R.id.search_condition_choose).setVisibility(View.VISIBLE);
  			findViewById(R.id.search_condition_line).setVisibility(View.VISIBLE);
  			findViewById(R.id.search_condition_spot).setVisibility(View.VISIBLE);
  			mSearchtitle.setText(mCode);
  			mSearchInput.setHint("输入" + mCode);
  		}
  	}
 }

 private void addListener() {
	 mHelp.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View arg0) {   
             // Opens the help page with a key for this report and the current title text; the help
             // icon is hidden in findView, so this runs only if it is made visible again.
             startActivity(new Intent(StockChangeRecordsActivity.this,
                     HelpInfoActivity.class).putExtra("helps", "stockChangeMsg").putExtra("title",getTitleText()));
         }
     });
	 
	 TV_mTime.setOnClickListener(new View.OnClickListener() {
	     @Override
	     public void onClick(View arg0) {   
	     	showRechargeDateDialog();
	     }
	 });
	 
	 TV_mStartTime.setOnClickListener(new View.OnClickListener() {
	     @Override
	     public void onClick(View arg0) {   
	    	 showStartDateDialog();
	     }
	 });
	 
	 TV_mEndTime.setOnClickListener(new View.OnClickListener() {
	     @Override
	     public void onClick(View arg0) {   
	    	 showEndDateDialog();
	     }
	 });
	 
	 
	  // Shows the delete icon only while the box has text, so emptying the box by typing or by the
	  // delete icon hides it again.
	  mSearchInput.addTextChangedListener(new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
                  if (s.toString().length() == 0) {
                  	mTextDelete.setVisibility(View.GONE);
                  } else {
                  	mTextDelete.setVisibility(View.VISIBLE);
                  }
          }
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,
                  int after) {
          }
          @Override
          public void onTextChanged(CharSequence s, int start, int before,
                  int count) {
          }
      });
	  
      // On focus the icon follows the same rule as the text watcher, and it is always hidden when
      // focus leaves.
      mSearchInput
      .setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus && mSearchInput.getText().toString().length() > 0) {
              	mTextDelete.setVisibility(View.VISIBLE);
              } else {
              	mTextDelete.setVisibility(View.GONE);
              }
          }
      });
      
	  
     mTextDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             mSearchInput.setText("");
        }
     }); 
     
     // The focus request takes focus away from the keyword box, which through the focus listener
     // hides its delete icon.
     mStore.setOnClickListener(new View.OnClickListener() {
	     @Override
	     public void onClick(View arg0) { 
	    	 CommonUtils.requestFocus(mStore);
	    	 // Only type 0 may change the store; the picker is started by action name with the
	    	 // current id, shop-or-warehouse mode and single selection (mode 1), and its reply
	    	 // comes back with request code 111.
	    	 if (type.shortValue() == 0) {
	             Intent intent = new Intent();
	             intent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
	             intent.putExtra("tmpDataFromId", mShopId);
	             intent.putExtra("shopOrWareHouseFlag", true);
	             // 单选将此mode值定义为1
	             intent.putExtra("mode", 1);
	             startActivityForResult(intent, 111);
         	}
	     }
     });
     
     mCodesearch.setOnClickListener(new View.OnClickListener() {
  	     @Override
  	     public void onClick(View arg0) { 
  	    	showInnerCodeDialog();
  	     }
     });
     
     mSearch.setOnClickListener(new View.OnClickListener() {
   	     @Override
   	     public void onClick(View arg0) { 
   	    	 // A search is refused while the store label still shows the please-select text, which
   	    	 // is the case until a warehouse or organization has been chosen.
   	    	 String jobStr = mStore.getText().toString();
			 if (jobStr==null || jobStr.equals(getString(R.string.please_select))) {
					new ErrDialog(StockChangeRecordsActivity.this,
							getString(R.string.please_select_shop),
			                1).show();
			 } else {
				 search();	
			 }
   	     }
     });
     
     mSanCode.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String jobStr = mStore.getText().toString();
			 if (jobStr==null || jobStr.equals(getString(R.string.please_select))) {
				new ErrDialog(StockChangeRecordsActivity.this,
						getString(R.string.please_select_shop),
		                1).show();
			 } else {
				// 打开扫描界面扫描条形码或二维码						
					Intent openCameraIntent = new Intent();
					openCameraIntent.setClass(StockChangeRecordsActivity.this, MipcaActivityCapture.class);
					// CLEAR_TOP removes any activities above an existing scanner instance, and the
					// scanned text comes back with request code 130.
					openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(openCameraIntent, 130);													
			 }
		}
	}); 
     
 }
 
 /**
  * Turns the chosen preset or custom range into plain dates and opens the list activity; custom
  * ranges must first pass checkDate, and any failure returns without opening anything.
  */
 private void  search() {

	if (mTime != null && mTime.equals("自定义")) {
			if (!checkDate()) {
				return;
			}
	}
	// A preset is passed to SpecialDate by name, while the custom option and the never-chosen null
	// case both pass null so that SpecialDate works from mStartTime and mEndTime.
	if (mTime != null && !mTime.equals("自定义")) {
	
		mST=new SpecialDate(mTime).getDateFrm(mTime,mStartTime,mEndTime);
		mET=new SpecialDate(mTime).getDateTo(mTime,mStartTime,mEndTime);
		// Only the part before the first space is kept, so a value that carries a time after a
		// space is cut down to the date that is sent as an extra.
		mStartTime=mST.split(" ")[0];
		mEndTime=mET.split(" ")[0];
	}
	else{
		
		mST=new SpecialDate(mTime).getDateFrm(null,mStartTime,mEndTime);
		mET=new SpecialDate(mTime).getDateTo(null,mStartTime,mEndTime);
		mStartTime=mST.split(" ")[0];
		mEndTime=mET.split(" ")[0];
	}

		Intent intent = new Intent(this, StockChangeRecordsListActivity.class);
		intent.putExtra("intent_list_shopid", mShopId);
		intent.putExtra("intent_list_datefrom", mStartTime);
		intent.putExtra("intent_list_dateto",mEndTime);
		intent.putExtra("intent_list_keyword",mSearchInput.getText().toString());
		
	
	// The find-type extra is added only for industry kind 101, the same condition under which the
	// code-type chooser is shown.
	if (!(LoginInfoHelper.getInstance()
            .getLoginResult().getIndustryKind() == null)) {
		if (LoginInfoHelper.getInstance().getLoginResult()
				.getIndustryKind() == 101) {
			intent.putExtra("intent_list_findtype", mCode);
		}
	}
		
	startActivity(intent);
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);
     // 组织机构
     if (resultCode == 100 && requestCode == 111) {
         mShopName = data.getExtras().getString(
                 "organizationName");
         mShopId=data.getExtras().getString("organizationId");
         mStore.setText(mShopName);
     }
     // The scanned code becomes the keyword and the search runs straight away; the store check was
     // already done before the scanner was opened.
     if( requestCode == 130 && resultCode == RESULT_OK){
			Bundle bundle = data.getExtras();
			mSearchInput.setText(bundle.getString("result"));
			search();
		}
 }
 
 /**
  * The dialog is built and its buttons wired only on the first call; later calls just show it
  * again, so its listeners and selection carry over between openings.
  */
 private void showRechargeDateDialog() {
     if (mRechargeDateDialog == null) {
     	// The choice of constructor depends on the start-date text; when that text is not empty
     	// the dialog is set to the label currently shown.
     	if (TV_mStartTime.getText().toString().equals("")) {
     		mRechargeDateDialog = new RechargeDateDialog(this,SpecialDate.STATUS_1);
     		mRechargeDateDialog.show();
 		}else {
 			mRechargeDateDialog = new RechargeDateDialog(this);
     		mRechargeDateDialog.show();
     		mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
 		}
     	mRechargeDateDialog.getTitle().setText(getString(R.string.time));
     	mRechargeDateDialog.getConfirmButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         mTime = mRechargeDateDialog.getCurrentData();
                         TV_mTime.setText(mTime);
                     	// Choosing the custom option shows both date rows and resets them to
                     	// today; any preset hides them and clears mStartTime and mEndTime, leaving
                     	// SpecialDate to work out the range from the preset name.
                     	if (mTime != null && mTime.equals("自定义")) {
                     		RL_mStartTime.setVisibility(View.VISIBLE);
                     		RL_mEndTime.setVisibility(View.VISIBLE);
                         	mStartTimeLine.setVisibility(View.VISIBLE);
                    		mEndTimeLine.setVisibility(View.VISIBLE);
        	     			String nowDay = mFormatterDate.format(new Date());
        	     			mStartTime = mEndTime = nowDay;
        	     			TV_mStartTime.setText(mStartTime);
        	     			TV_mEndTime.setText(mEndTime);
						}else {
							RL_mStartTime.setVisibility(View.GONE);
                    		RL_mEndTime.setVisibility(View.GONE);
                        	mStartTimeLine.setVisibility(View.GONE);
                   		mEndTimeLine.setVisibility(View.GONE);
							mStartTime = mEndTime = null;
						}
                        mRechargeDateDialog.dismiss();
                    }
                });
     	
     	mRechargeDateDialog.getCancelButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                    	 mRechargeDateDialog.dismiss();
                     }
                 });
     } else {
         mRechargeDateDialog.show();
     }
 }
 
 
 
 /**
  * Built once like the time dialog; when the start label already has a value the new dialog is
  * moved to that day, otherwise it opens at its own default.
  */
 private void showStartDateDialog() {
     if (mStartDateDialog == null) {
     	if (TV_mStartTime.getText().toString().equals("")) {
     		mStartDateDialog = new DateDialog(this);
     		mStartDateDialog.show();
 		}else {
 			mStartDateDialog = new DateDialog(this);
     		mStartDateDialog.show();
     		mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
 		}
     	mStartDateDialog.getConfirmButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The confirmed value fills both the field that search() reads and the
                         // label that checkDate compares, so the two stay in step.
                         mStartTime = mStartDateDialog.getCurrentData();
                         TV_mStartTime.setText(mStartTime);
                         mStartDateDialog.dismiss();
                     }
                 });
     	mStartDateDialog.getTitle().setText(R.string.startdate); 
     	mStartDateDialog.getCancelButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                    	 mStartDateDialog.dismiss();
                     }
                 });
     } else {
         mStartDateDialog.show();
     }
 }
 

 /**
  * Mirrors showStartDateDialog for the end date, with its own dialog instance, so the two
  * selections never overwrite each other.
  */
 private void showEndDateDialog() {
     if (mEndDateDialog == null) {
     	if (TV_mEndTime.getText().toString().equals("")) {
     		mEndDateDialog = new DateDialog(this);
     		mEndDateDialog.show();
 		}else {
 			mEndDateDialog = new DateDialog(this);
     		mEndDateDialog.show();
     		mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
 		}
     	mEndDateDialog.getConfirmButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         mEndTime = mEndDateDialog.getCurrentData();
                         TV_mEndTime.setText(mEndTime);
                         mEndDateDialog.dismiss();
                     }
                 });
     	mEndDateDialog.getTitle().setText(R.string.enddate);
     	mEndDateDialog.getCancelButton().setOnClickListener(
                 new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                    	 mEndDateDialog.dismiss();
                     }
                 });
     } else {
         mEndDateDialog.show();
     }
 }

 /**
  * Returns true only when both labels are filled and the start is not after the end; each failure
  * shows its own error dialog.
  */
 protected boolean checkDate() {
	 if (TV_mStartTime.getText().toString().equals("")) {
		 ErrDialog errDialog = new ErrDialog(this,
	                getString(R.string.select_start_date),
	                1);
	     errDialog.show();
     	return false;
	}else {
 		// A missing end date shows its message but returns nothing here, so the method reaches the
 		// final return false.
 		if (TV_mEndTime.getText().toString().equals("")) {
 			ErrDialog errDialog = new ErrDialog(
	                this,
	                getString(R.string.select_end_date),
	                1);
	     errDialog.show();
 		}else {
 			// Removing the dashes from a yyyy-MM-dd value leaves an eight-digit yyyyMMdd number,
 			// so comparing the numbers gives the same order as comparing the dates.
 			long mStartTime_string=Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""));
 			long mEndTime_string=Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""));
 			if (mStartTime_string<=mEndTime_string) {
 				return true;
			}else {
				ErrDialog errDialog = new ErrDialog(StockChangeRecordsActivity.this,getString(R.string.start_below_end_date),1);
				errDialog.show();
		        return false;
			}
		}
	}
	return false;
 }

 
/**
 * Unlike the date dialogs, re-showing this dialog also resyncs it to the code type shown in the
 * label.
 */
private void showInnerCodeDialog() {
    if (mCommonSelectTypeDialog == null) {
    	if (mCodesearch.getText().toString().equals("")) {
    		mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
    		mCommonSelectTypeDialog.show();
		}else {
			mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
    		mCommonSelectTypeDialog.show();
    		mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
		}
    	mCommonSelectTypeDialog.getTitle().setText(R.string.fuxiestyle);
    	mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen type updates the label, the search title and the input hint
                    // together, and search() later sends it as the find-type extra.
                    mCode = mCommonSelectTypeDialog.getCurrentData();
                    mCodesearch.setText(mCode);
                    mSearchtitle.setText(mCode);
        			mSearchInput.setHint("输入" + mCode);
                    mCommonSelectTypeDialog.dismiss();
                }
            });
    	mCommonSelectTypeDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                   	 mCommonSelectTypeDialog.dismiss();
                    }
                });
    } else {
    	mCommonSelectTypeDialog.show();
    	mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
    }
}
 
 /**
  * Fetches the warehouse that belongs to the logged-in account and uses it as the default store
  * for this report.
  */
 private class warehouseandshopListTask extends
          AsyncTask<GetStockChangeGoodsRequestData, Void, GetwarehouseandshopListResult> {

	  /**
	   * Each task instance creates its own accessor, so a new task is needed for every lookup;
	   * findView starts one only when the store row is shown.
	   */
	  JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsActivity.this, 1);
      @Override
      protected void onPreExecute() {
          super.onPreExecute();
      }

      @Override
      protected GetwarehouseandshopListResult doInBackground(
              GetStockChangeGoodsRequestData... params) {
          // The passed parameters are ignored; the request carries only the session id, serialized
          // with Gson and posted with the shared header.
          GetStockChangeGoodsRequestData requestData = new GetStockChangeGoodsRequestData();
          requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
          return accessor.execute(
                  Constants.SELECT_LOGIN_WAREHOUSE, new Gson()
                          .toJson(requestData), Constants.HEADER, GetwarehouseandshopListResult.class);
      }

      @Override
      protected void onPostExecute(GetwarehouseandshopListResult result) {
          super.onPostExecute(result);
          // Clears mListTask now that the result has arrived, so the activity holds no reference
          // to the finished task.
          stop();
          if (result != null) {
              if ("success".equals(result.getReturnCode())) {
            	     // The warehouse id becomes the shop id used by search(); an empty id leaves
            	     // the placeholder text, which keeps the search and scan buttons blocked until
            	     // a store is picked.
            	     mShopId = wareHouseId=result.getWareHouseId();
            	     if (wareHouseId.equals("")) {
            	    	 mStore.setText("请选择");
            	     }else {
            	    	 mStore.setText(result.getWareHouseName());
            		}
              	}else {
              		// A non-success return code also leaves the placeholder, while a null result
              		// (the request failed) shows the network error dialog instead.
              		mStore.setText("请选择");
              	}
          }else {
             // 网络请求失败
                  ErrDialog errDialog = new ErrDialog(
                          StockChangeRecordsActivity.this,
                          getString(R.string.net_error));
                      errDialog.show();
          }
      }

      /**
       * Cancelling here asks the tracked task to stop before the field is cleared; when called
       * from onPostExecute the task has already done its work.
       */
      private void stop() {
          if (mListTask != null) {
              mListTask.cancel(true);
              mListTask = null;
          }
      }
  }
 
}
