/*
 * Lists the gift goods a member card can redeem with its points, lets the user choose goods and
 * quantities, and submits the exchange. onCreate reads the card data passed in the Intent, builds
 * the views, and starts GoodsTask, which fetches a page of gifts, keeps only those the card's
 * points can cover, and refreshes GoodsAdapter. Row taps change the selected flag and count on the
 * items in mList, and showAndChangeTotal recomputes the totals that checkInput reads before a
 * confirm dialog starts ExchangeTask. On success the activity returns the remaining points and the
 * card's list position to the caller. When either task gets the exception code CS_MSG_000019, it
 * runs LoginAgainTask and then repeats the request.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.ExchangeGoodsSearchParams;
import com.ralsalor.retail.member.netData.ExchangeGoodsSearchResults;
import com.ralsalor.retail.member.netData.PointExParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PointExchangeGoodsActivity extends TitleActivity {
	
	private PullToRefreshListView mListView;
	/**
	 * Shared by the adapter, the totals and both tasks. The list object is never replaced;
	 * GoodsTask clears or appends to it, and row taps change its items in place.
	 */
	private List<GoodsGiftVo> mList = new ArrayList<GoodsGiftVo>();
	
	/**
	 * Page number sent with the gift query. Page 1 clears mList before the results are added; any
	 * other page would append.
	 */
	private Integer mCurrentPage = 1; // 当前页
	
    private LinearLayout mHasUserInfo; //会员信息成功
    private TextView mTelephoneTv; // 会员电话
    private TextView mNowPointTv; // 会员积分
    private RelativeLayout mHasDataRl;
    
    private TextView mSelectGoodsNum; // 一共选择商品个数
    private TextView mSelectGoodsPoints; //共计兑换的积分总数
    private Button mExchange;
    
    private ImageButton mBack;
    /**
     * Sum of the counts of the selected rows, rebuilt by showAndChangeTotal; checkInput refuses an
     * exchange while it is 0.
     */
    private int mTotalNum = 0; // 一共选择商品个数

    private GoodsAdapter mGoodsAdapter ;
    private ExchangeTask mExchangeTask;
    private GoodsTask mGoodsTask;
    private AlertDialog mDialog;//提示dialog

    /**
     * Point cost of the current selection, rebuilt together with mTotalNum and compared against
     * mCardPoint in checkInput.
     */
    private Integer mTotalPoint = 0; // 商品积分总数

    private String mCustomerId = "";   //会员主键
    private String mCustomerName = ""; //会员名称
    private String mMobile = "";   //手机号
    private String mCardType = "";  // 卡类型
    private String mCardId = ""; // 会员卡id
    private String mCardCode = ""; // 卡编号
    private BigDecimal mCardBalance = new BigDecimal(0); // 卡余额
    /**
     * Used three ways: sent with the gift query, used to drop gifts that cost more than the card
     * holds, and used as the limit in checkInput.
     */
    private Integer mCardPoint = 0; // 卡积分
    /**
     * Set to -1 when the caller passes no version; ExchangeTask only sends it when it differs from
     * -1.
     */
    private long LAST_VER; //会员卡信息修改版本号
    /**
     * Generated once per activity instance, so an exchange repeated after LoginAgainTask sends the
     * same token.
     */
    private String token;  //随机生成的序列号
    /**
     * Not used on this page; it is returned unchanged with the result so the caller can find the
     * card it passed in.
     */
    private int POSITION;  //会员卡列表所选会员卡下标
    private int mNum;      //选中数量
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.point_ex_goods_layout); 
		getIntents();
		findViews();
		initIntentViews();
		addListener();
		// Reset before the first request so the list is cleared and filled from scratch.
		mCurrentPage=1;
		doGoodsRequest();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling both tasks here stops their accessors when the page is destroyed, and keeps a
		// finished AsyncTask from calling onPostExecute on it.
		if (mExchangeTask != null) {
			mExchangeTask.stop();
		}
		if (mGoodsTask != null) {
			mGoodsTask.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * 查询会员商品
	 */

	private void doGoodsRequest() {
		mGoodsTask = new GoodsTask();
		mGoodsTask.execute();
	}
	/**
	 * 上个页面的数据显示在当前页面
	 */
	private void initIntentViews() {

		// getStringExtra returns null when the caller did not pass a mobile number, so the view
		// keeps its layout text.
		if (mMobile != null) {
			mTelephoneTv.setText(mMobile);
		}
		if (mCardPoint!=null) {
			mNowPointTv.setText(""+mCardPoint);
		}else{
			mCardPoint=0;
			mNowPointTv.setText("0");
		}
		
	}
	
	/**
	 * 获得上个页面传递过来的值
	 */
	private void getIntents() {
		Intent intent = getIntent();
		mCustomerId = intent.getStringExtra("intet_customerid");
		mCustomerName = intent.getStringExtra("intet_menber_name");
		mMobile = intent.getStringExtra("intent_mobile");
		mCardType = intent.getStringExtra("INTENT_CARD_TYPE"); 
		mCardCode = intent.getStringExtra("INTENT_CARD_CODE"); 
		mCardId = intent.getStringExtra("INTENT_CARD_ID"); 
		// The balance is parsed only when the extra is present and not empty; otherwise it stays
		// zero.
		if (intent.getStringExtra("INTENT_CARD_BALANCE")!=null&&!intent.getStringExtra("INTENT_CARD_BALANCE").equals("")) {
			mCardBalance =new BigDecimal( intent.getStringExtra("INTENT_CARD_BALANCE")); 
		}
		// A missing extra yields 0, which leaves every gift that costs points out of the list.
		mCardPoint = intent.getIntExtra("intent_point",0); 
		LAST_VER=intent.getLongExtra("intet_lastver", -1);
		POSITION=intent.getIntExtra("intent_position", -1);
		//根据手机号和当前时间生成token
		token = CommonUtils.MD5(String.valueOf(mMobile)+String.valueOf(System.currentTimeMillis()));
	}
	
	/**
	 * 按任意键都结束当前页面并返回结果
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Finishes with RESULT_OK but no data Intent, so the caller gets no intent_point here,
		// unlike after a successful exchange.
		setResult(RESULT_OK);
		finish();
		return false;
	}
	
	private void addListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same result as onKeyDown: OK with no updated points.
                setResult(RESULT_OK);
                finish();
            }
        });
		ButtonListener listener=new ButtonListener();
		mExchange.setOnClickListener(listener);
	}
	
	/**
	 * 按钮监听类
	 */
	private class ButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.point_ex_goods_exchange:
				// The confirm dialog opens only after validation; the actual request starts from
				// its sure button.
				if(checkInput()){
					setDialog();
				}
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * 对用户的输入的合法性进行判断
	 */
	protected boolean checkInput(){
		
		// Checks run in order: empty selection, then point shortfall, then store mode. Example:
		// two of a 300-point gift total 600, which fails against a card holding 500.
		if(mTotalNum==0){
			new ErrDialog(this, getString(R.string.please_select_ex_goods),
					1).show();
			return false;

		}
		if(mTotalPoint>mCardPoint){
			new ErrDialog(this, getString(R.string.card_point_not_enough),
					1).show();
			return false;

		}
		// In entity model 2, an exchange is refused when organization info is present.
		if (mApplication.getmEntityModel().intValue() == 2 && mApplication.getmOrganizationInfo() != null) {
			new ErrDialog(this, getString(R.string.not_shop_ex_goods),
					1).show();
			return false;
		}
		return true;
	}
	
	/**
	 *  初始化所有的view
	 *
	 */
	private void findViews() { 
		if (mCustomerName != null) {
			setTitleText(mCustomerName);
		} else {
			setTitleText("");
		}
		showBackbtn();
		mBack=getBack();
		mHasUserInfo =(LinearLayout) findViewById(R.id.point_ex_goods_has_member_info);
		mTelephoneTv =(TextView) findViewById(R.id.point_ex_goods_member_mobile); //会员手机号
		mNowPointTv =(TextView) findViewById(R.id.point_ex_goods_member_now_point);
		mHasDataRl =(RelativeLayout) findViewById(R.id.point_ex_goods_goods_has_data_rl);
		mListView =(PullToRefreshListView) findViewById(R.id.point_ex_goods_goods_listview);
		mListView.getRefreshableView().addFooterView(
				LayoutInflater.from(this).inflate(
						R.layout.point_ex_goods_exchange_total_footer, null));
		
		mSelectGoodsNum =(TextView) findViewById(R.id.point_ex_goods_total_goods_num);//共计选中数量
		mSelectGoodsPoints=(TextView) findViewById(R.id.point_ex_goods_total_goods_pointes);//共计兑换的积分总数
		
		mExchange=(Button) findViewById(R.id.point_ex_goods_exchange);
		// The adapter is attached before any data arrives; getCount returns 0 until GoodsTask
		// fills mList.
		mGoodsAdapter = new GoodsAdapter();
		mListView.getRefreshableView().setAdapter(mGoodsAdapter);
		
	}
	
	/**
	 * 统计并显示选中商品的数量和积分总数
	 */
	public void showAndChangeTotal() {
		// Totals are rebuilt from zero on every call, so they stay correct after any toggle, plus
		// or minus. Example: A at 100 points with count 2 and B at 50 with count 1, both selected,
		// give 3 goods and 250 points. Unselected rows are skipped even if they hold a count, and
		// a row with a null point adds to the count but not to the points.
		mTotalNum = 0;
		mTotalPoint = 0;
		if (null != mList) {
			for (GoodsGiftVo goods : mList) {
				if (goods.isSelected() && goods.getSeleceNum() != null) {
					mTotalNum += goods.getSeleceNum().intValue();
					if (goods.getPoint() != null) {
						mTotalPoint += goods.getSeleceNum().intValue()* goods.getPoint().intValue();
					}
				}
			}
		}

		mSelectGoodsNum.setText(String.valueOf(mTotalNum));
		mSelectGoodsPoints.setText(String.valueOf(mTotalPoint));

	}
	
	/**
	 * 数据加载完成后，设置view 
	 */
	public void initViews(){
		mGoodsAdapter.notifyDataSetChanged();
		// An empty result hides the goods area and leaves the totals as they were; a non-empty one
		// shows it and recomputes them.
		if(mList.size()==0 ){
			mHasDataRl.setVisibility(View.GONE);

		} else{
			mHasDataRl.setVisibility(View.VISIBLE);
			showAndChangeTotal();

		}
		
	}
	/**
	 * 商品列表的适配器 
	 *
	 */
	private class GoodsAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			if(mList==null || mList.size()==0){
				return 0;
			} else {
				 return	mList.size();
			}
			
		}

		@Override
		public GoodsGiftVo getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable id, so the position is used.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Rows for the industry kind are shown or hidden only when a row view is first
			// inflated; recycled views keep that layout and only their text is rebound below.
			if (convertView == null) {
				holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.point_ex_goods_goods_item, parent, false);

                holder.name=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_name); //商品名称
                holder.select=(ImageView) convertView.findViewById(R.id.point_ex_goods_item_no_img); //打√
                holder.point=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_point); //积分
                holder.goodsColor=(TextView) convertView.findViewById(R.id.point_ex_goods_goodscolor); //所选商品颜色
        		holder.goodsSize=(TextView) convertView.findViewById(R.id.point_ex_goods_goodssize); //所选商品尺寸型号
        		holder.innercode=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_innercode); //商品内码
        		holder.innercodeName=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_innercode_name); //商品内码名称
                holder.codeName=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_code_name); //code名称
                holder.numLl=(LinearLayout) convertView.findViewById(R.id.point_ex_goods_goods_item_num_ll);//数量
                holder.reduce=(ImageView) convertView.findViewById(R.id.point_ex_goods_goods_item_num_reduce);//减
                holder.numTv=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_num);//数量修饰
                holder.plus=(ImageView) convertView.findViewById(R.id.point_ex_goods_goods_item_num_plus);//加
                holder.code=(TextView) convertView.findViewById(R.id.point_ex_goods_goods_item_code);
                
                // 行业类型101时显示内码、颜色和尺寸，否则显示条形码
                if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind().intValue() == 101) {
                	convertView.findViewById(R.id.point_ex_goods_goods_item_barcode_row).setVisibility(View.GONE);
                	holder.goodsColor.setVisibility(View.VISIBLE);
                	holder.goodsSize.setVisibility(View.VISIBLE);
                } else {
                	convertView.findViewById(R.id.point_ex_goods_goods_item_innercode_row).setVisibility(View.GONE);
                }
                
                convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			
			GoodsGiftVo bean=mList.get(position);
			if(bean.getName()!=null){
				holder.name.setText(bean.getName());
			}else{
				holder.name.setText("");
			}
			if(bean.getPoint()!=null){
				holder.point.setText (String.valueOf(bean.getPoint()));
			}else{
				holder.point.setText("0");
			}	
			// Binds whichever code row was left visible at inflation: the inner code for kind 101,
			// the bar code for all others.
			if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind().intValue() == 101) {
				if(bean.getInnerCode()!=null){
					holder.innercode.setText(bean.getInnerCode());
				}else{
					holder.innercode.setText("\u65e0");
				}
    		} else {
    			if(bean.getBarCode()!=null){
    				holder.code.setText(bean.getBarCode());
    			}else{
    				holder.code.setText("\u65e0");
    			}
        	}
			// Color and size are shown again only for kind 101, so for other kinds the views stay
			// hidden even when a value is present.
			if(!CommonUtils.isEmpty(bean.getGoodsColor())){
				holder.goodsColor.setText(bean.getGoodsColor());
				if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind().intValue() == 101) {
					holder.goodsColor.setVisibility(View.VISIBLE);
				}
			}else{
				holder.goodsColor.setText("");
				// The view is hidden here and shown again for a later good that has a color. The
				// same applies to size.
				holder.goodsColor.setVisibility(View.GONE);
			}
			
			if(!CommonUtils.isEmpty(bean.getGoodsSize())){
				holder.goodsSize.setText(bean.getGoodsSize());
				if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind().intValue() == 101) {
					holder.goodsSize.setVisibility(View.VISIBLE);
				}
			}else{
				holder.goodsSize.setText("");
				holder.goodsSize.setVisibility(View.GONE);
			}
			
			// The select image's selected state follows the item's flag, so a recycled view does
			// not keep the previous row's state.
			holder.select.setSelected( bean.isSelected());

			// INVISIBLE keeps the space of the quantity controls, so row height does not change
			// when a row is selected.
			if (bean.isSelected()) {
				holder.numLl.setVisibility(View.VISIBLE);
				if(bean.getSeleceNum()!=null){
					holder.numTv.setText(String.valueOf(bean.getSeleceNum()));
				}else{
					holder.numTv.setText("0");
				}
				
			}else{
				holder.numLl.setVisibility(View.INVISIBLE);
			}
			// Listeners are set again on every bind and capture this position, so a recycled view
			// acts on the item it now shows. Selecting keeps the item's existing count;
			// deselecting resets it to 1, so the next selection starts at one.
			holder.select.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	if (mList.get(position).isSelected()) {                		
                		mList.get(position).setSelected(false);
                		mList.get(position).setSeleceNum(1);
                	} else {
                		mList.get(position).setSelected(true);
                	}
                	// The list is redrawn first so the row shows its new state, then the footer
                	// totals are recomputed from mList.
                	notifyDataSetChanged();
                	showAndChangeTotal();
                }
            });
			
			holder.reduce.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// The count never drops below 1; tapping minus at 1 does nothing.
					if(mList.get(position).getSeleceNum()>1 ){
						mList.get(position).setSeleceNum(mList.get(position).getSeleceNum()-1);
						notifyDataSetChanged();
						showAndChangeTotal();
					}
				}
			});
			holder.plus.setOnClickListener(new View.OnClickListener(){
				@Override
                public void onClick(View v){
						// No upper limit here; an oversized selection is caught by the point check
						// in checkInput when the user confirms.
						mList.get(position).setSeleceNum(mList.get(position).getSeleceNum()+1);
						notifyDataSetChanged();
						showAndChangeTotal();
						
				}
			});
            return convertView;
        }

        class ViewHolder {
            public TextView name;			//商品名称
            public TextView code;			//条形码
            public ImageView select;		//请选择
            public TextView point;			//积分
            public TextView innercodeName;						//内码显示
            public TextView innercode;							//内码
            public TextView goodsColor;							//所选商品颜色
    		public TextView goodsSize;							//所选商品尺寸型号
    		public TextView codeName;							//条形码名称显示
            public LinearLayout numLl;							//数量（未选中时不显示）
            public ImageView plus;
            public ImageView reduce;
            public TextView numTv;								//数量修饰

        }
		
	}
	
	/**
	 * 确定兑换 提示
	 */
	public void setDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		// show() is called before setContentView, because the dialog installs its own layout when
		// first shown and would replace a view set earlier.
		mDialog = builder.create();
		mDialog.show();
		mDialog.setContentView(R.layout.sure_dialog_layout);
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// Window attributes are changed after show() so the custom layout spans the screen width
		// and is centered.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		mDialog.getWindow().setAttributes(params);
		TextView text =(TextView) mDialog.findViewById(R.id.text_sure_msg);
		TextView cancle =(TextView) mDialog.findViewById(R.id.cancle_button);
		TextView sure_button =(TextView) mDialog.findViewById(R.id.sure_button);
		text.setText(R.string.exchange_sure);
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		sure_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each confirmation creates a new ExchangeTask, because an AsyncTask can run only
				// once.
				mDialog.dismiss();
				mExchangeTask = new ExchangeTask();
				mExchangeTask.execute();
				
			}
		});
	}
	/**
	 * 查询商品task
	 *
	 */
	private class GoodsTask extends AsyncTask<ExchangeGoodsSearchParams, Void, ExchangeGoodsSearchResults> {
		JSONAccessorHeader accessor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ExchangeGoodsSearchResults doInBackground(
				ExchangeGoodsSearchParams... param) {
			// Created in the task so that stop() can abort the running request.
			accessor = new JSONAccessorHeader(PointExchangeGoodsActivity.this, 1);
			ExchangeGoodsSearchParams params = new ExchangeGoodsSearchParams();
			params.setSessionId(mApplication.getmSessionId());
			params.setPoint(mCardPoint);
			params.setCurrentPage(mCurrentPage);
			params.generateSign();
			
			ExchangeGoodsSearchResults results = accessor.execute(
					"https://api.retail-service.example/serviceCenter/api/customer/giftList",
						params.tojson(), Constants.HEADER,ExchangeGoodsSearchResults.class);
	        return results;
		}

		@Override
		protected void onPostExecute(ExchangeGoodsSearchResults results) {
			super.onPostExecute(results);	
			// Frees the accessor before the result is handled; every branch below runs after this.
			stop();
			if (null != results) {
				if(null != results.getReturnCode()){	
					
					if(results.getReturnCode().equals("success")) {
						// The refresh indicator is cleared only on success.
						mListView.onRefreshComplete();
						if (mCurrentPage==1) {
							mList.clear();
						}					
						
						//去掉传进来的积分比所选会员卡的积分大的商品
						if (results.getGoodsGiftList() != null && results.getGoodsGiftList().size() > 0) {
							for (int i = 0; i < results.getGoodsGiftList().size(); i++) {
								// Gifts that are null, have no point value, or cost more than the
								// card holds are dropped. Example: with 500 points, gifts at 300,
								// 800 and null points leave only the 300 one.
								if (results.getGoodsGiftList().get(i) != null && results.getGoodsGiftList().get(i).getPoint()!=null && results.getGoodsGiftList().get(i).getPoint() <= mCardPoint) {
									mList.add(results.getGoodsGiftList().get(i));
								}
							}
						}
						// Pull-to-refresh is switched off after a successful load, so no later
						// page is requested through the list.
						mListView.setMode(PullToRefreshBase.Mode.DISABLED);
						mGoodsAdapter.notifyDataSetChanged();
						initViews();

					} else if(results.getExceptionCode().equals("CS_MSG_000019")) {
						LoginAgainTask task = new LoginAgainTask(PointExchangeGoodsActivity.this, new LoginAgainTask.TokenResultListener() {
							@Override
							public void onSuccessDo() {
								mGoodsTask = new GoodsTask();
								mGoodsTask.execute();
							}
						});
						task.execute();						
					} else{
						// Any other failure shows the server's exception code in an error dialog.
						new ErrDialog(PointExchangeGoodsActivity.this, results.getExceptionCode()).show();
					}
				} else {
					new ErrDialog(PointExchangeGoodsActivity.this,
							getString(R.string.return_message_null),
							1).show();
				}
			} else {
				new ErrDialog(PointExchangeGoodsActivity.this, getString(R.string.net_error)).show();
			}
			
		}
		
		/**
		 * Stops the HTTP accessor and cancels the task held in mGoodsTask.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mGoodsTask != null) {
				mGoodsTask.cancel(true);
			}
		}
	}	

	/**
	 * 会员卡兑换task
	 * 
	 *
	 */
	private class ExchangeTask extends AsyncTask<PointExParams, Void, BaseResult> {
		JSONAccessorHeader accessor;
		LoadingDialog mProgressDialog;//进度

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Cancelling the loading dialog stops the exchange and clears mExchangeTask, so a
			// later confirm starts a fresh task.
			mProgressDialog = new LoadingDialog(PointExchangeGoodsActivity.this, true);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if (mExchangeTask != null) {
						mExchangeTask.stop();
						mExchangeTask = null;		
					}					
				}
			});
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
				
			}
		}

		@Override
		protected BaseResult doInBackground(PointExParams... param) {
			accessor = new JSONAccessorHeader(PointExchangeGoodsActivity.this, 1);
			PointExParams params = new PointExParams();	
			params.setSessionId(mApplication.getmSessionId());
			
			// 只保留选中的商品，并把选中数量写入兑换数量
			List<GoodsGiftVo> selectedList = new ArrayList<GoodsGiftVo>();
			if (mList!=null) {
				// Selected goods are collected into a separate list, so mList, the list the
				// adapter shows, keeps every row.
				for (GoodsGiftVo goods : mList) {
					if (goods.isSelected()) {
						// The server reads the quantity from the number field, so the count chosen
						// in the row is copied into it.
						goods.setNumber(goods.getSeleceNum());
						selectedList.add(goods);
					}
				}
			}
			
			params.setToken(token);  //根据手机号和当前时间生成token
			params.setGoodsGiftList(selectedList);
			params.setCardId(mCardId);
			// In entity model 2 with no shop info, the organization id is sent as the shop id;
			// otherwise the shop info's id is used.
			if(mApplication.getmEntityModel().intValue() == 2 && mApplication.getmShopInfo() == null)
			{
				params.setShopId(mApplication.getmOrganizationInfo().getId());
			}
			else
			{
				params.setShopId(mApplication.getmShopInfo().getShopId());
			}
			// The card version is left out of the request when the caller passed none.
			if (LAST_VER != -1) {
				params.setLastVer(LAST_VER);
			}
			params.generateSign();
			BaseResult results = accessor.execute(
					"https://api.retail-service.example/serviceCenter/api/customer/exchange",
						params.tojson(), Constants.HEADER,BaseResult.class);
	        return results;
		}

		@Override
		protected void onPostExecute(BaseResult results) {
			super.onPostExecute(results);
			stop();
			// The loading dialog is closed before any branch, so it never stays open over an error
			// dialog or a finished page.
			mProgressDialog.dismiss();
			
			if (null != results) {
				if (null != results.getReturnCode()) {
					if (results.getReturnCode().equals("success")) {
							Intent intent = new Intent();
							// Remaining points are computed from the two displayed numbers, which
							// hold mCardPoint and mTotalPoint as plain integers. Example: 500
							// shown minus 250 selected returns 250.
							int leftPoint=Integer.parseInt(mNowPointTv.getText().toString())-Integer.parseInt(mSelectGoodsPoints.getText().toString());
							intent.putExtra("intent_point", leftPoint);
							// The result uses the same keys the caller passed in, intent_point and
							// intent_position.
							intent.putExtra("intent_position", POSITION);
							setResult(RESULT_OK, intent);
							finish();

					} else if(results.getExceptionCode().equals("CS_MSG_000019")) {
						LoginAgainTask task = new LoginAgainTask(PointExchangeGoodsActivity.this, new LoginAgainTask.TokenResultListener() {
							@Override
							public void onSuccessDo() {
								mExchangeTask = new ExchangeTask();
								mExchangeTask.execute();
							}
						});
						task.execute();						
					} 
					else
					{
						new ErrDialog(PointExchangeGoodsActivity.this,results.getExceptionCode()).show();
					}
				} else 
				{
					new ErrDialog(PointExchangeGoodsActivity.this,getString(R.string.return_message_null),
							1).show();
				}
			} else 
			{
				new ErrDialog(PointExchangeGoodsActivity.this, getString(R.string.net_error)).show();
			}
			
		}
		
		/**
		 * Stops the accessor and cancels the task held in mExchangeTask; the dialog's cancel
		 * listener also calls this.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mExchangeTask != null) {
				mExchangeTask.cancel(true);
			}
		}
	}
	
}
