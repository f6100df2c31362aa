/*
 * Searches the micro-store goods catalog by a typed code or a scanned barcode, taking camera scans
 * back from MipcaActivityCapture and reader keystrokes through CodeReader. A background task
 * queries the micro-goods endpoint; any match opens WeiXinGoodsListActivity with the first page of
 * results. With no match, a confirm dialog offers a lookup in the general goods list: several hits
 * open GoodsListActivity, and one hit fetches its micro-store detail and opens
 * WeiXinGoodsDetailActivity. The shop id, name and entityId resolved in onCreate are shared by
 * every request, the goods-kind count reloads on create and restart, and onStop cancels the stored
 * HTTP requests.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsKindCountBo;
import com.ralsalor.retail.app.manage.data.bo.MicroGoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.GoodsVo;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

public class WeiXinGoodsSearchActivity extends TitleActivity implements
		View.OnClickListener, OnKeyCodeReadListener{

	private ImageButton help;
	private EditText searchCode;
	private String inputCode = "";
	private CodeReader codeReader;

	/**
	 * Kind-count request; the three request fields hold only the latest request of each kind, so
	 * onStop can cancel them.
	 */
	private AsyncHttpPost asyncHttpPost ;
	/**
	 * Single-goods micro-store detail request, started from the fallback search callback.
	 */
	private AsyncHttpPost asyncHttpPost2 ;
	/**
	 * Fallback request against the general goods list, started from the no-match dialog.
	 */
	private AsyncHttpPost asyncHttpPost3 ;
	private TextView shopTextView;
	private TextView num;
	private MenuDrawer mMenu;
	/**
	 * Shop id or organization id, chosen in onCreate and sent as the shopId parameter of every
	 * request.
	 */
	private String id;
	private String name;
	private String entityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Created before the layout is inflated, so reader callbacks can arrive while searchCode
		// is still null; onKeyCodeRead guards against that.
		codeReader = new CodeReader(this, this);
		// Because && binds tighter than ||, the shop null check belongs only to the model-2 case;
		// every other model falls through to the organization.
		if(RetailApplication.getEntityModel().intValue()==1 || RetailApplication.getEntityModel().intValue()==2 && RetailApplication.getShopVo()!=null){
			id = RetailApplication.getShopVo().getShopId();
			name = RetailApplication.getShopVo().getShopName();
			}else{
			id = RetailApplication.getOrganizationVo().getId();
			name = RetailApplication.getOrganizationVo().getName();
		}
		entityId= RetailApplication.getMBrandEntityId();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_goods_search);
		findViewById(R.id.title_left).setOnClickListener(this);
		findViewById(R.id.title_right).setOnClickListener(this);
		((TextView) findViewById(R.id.title_text))
				.setText(getString(R.string.weixin_goods_title));
		help = (ImageButton) findViewById(R.id.help);
		help.setVisibility(View.GONE);
		help.setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.scan).setOnClickListener(this);
		findViewById(R.id.scanButton).setOnClickListener(this);
		shopTextView = (TextView) findViewById(R.id.shop_name);
		num =(TextView) findViewById(R.id.num);
		shopTextView.setCompoundDrawables(null, null, null, null);
		shopTextView.setText(name);
		shopTextView.setTextColor(getResources().getColor(R.color.not_necessary));
		showBackbtn();
		searchCode = (EditText) findViewById(R.id.code);
		setSearchClear(searchCode);
		// Initial focus goes to mLeft rather than the code box, so the clear button starts hidden
		// until the user focuses the box and types.
		mLeft.setFocusable(true);
		mLeft.setFocusableInTouchMode(true);
		mLeft.requestFocus();
		mLeft.requestFocusFromTouch();
		// Loads the count shown in num; onRestart repeats this so the figure refreshes on
		// returning from the list or detail screens.
		getGoodsKindsCount();


	}
	@Override
	protected void onRestart() {
		super.onRestart();
		getGoodsKindsCount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both scan buttons launch the same capture screen; onActivityResult ignores the
			// request code, so 0x2717 and 0x2718 are handled the same way.
			case R.id.scan:
				startActivityForResult(new Intent(WeiXinGoodsSearchActivity.this,
						MipcaActivityCapture.class), 0x2717);
				break;
			case R.id.scanButton:
				startActivityForResult(new Intent(WeiXinGoodsSearchActivity.this,
						MipcaActivityCapture.class), 0x2718);
				break;
			case R.id.search:
				search();
				break;
			case R.id.title_left:
				finish();
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// A successful scan puts the deviceCode extra in the box and searches it as a barcode, not
		// as a typed code.
		if(resultCode == RESULT_OK){
			String deviceCode = result.getStringExtra("deviceCode");
			searchCode.setText(deviceCode);
			search(deviceCode, true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the last request of each kind can be cancelled here; the search AsyncTask is not
		// stored and keeps running.
		if (null != asyncHttpPost2)
			asyncHttpPost2.cancel();
		if (null != asyncHttpPost3)
			asyncHttpPost3.cancel();
		if (null != asyncHttpPost)
			asyncHttpPost.cancel();

	}
	private void search() {
		String searchText = searchCode.getText().toString();
		// Typed text goes to the searchCode endpoint; only scans use the barCode endpoint.
		search(searchText, false);
	}

	private void search(String searchText, boolean isScan) {
		// Parameters are passed as String then Boolean, which doInBackground reads back by index.
		new AsyncSearchGoodsTask().execute(searchText, isScan);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open or opening drawer and consumes the key; otherwise default
			// handling runs.
			if (mMenu != null
					&& (mMenu.getDrawerState() == MenuDrawer.STATE_OPEN || mMenu
					.getDrawerState() == MenuDrawer.STATE_OPENING)) {
				mMenu.closeMenu();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 安装编辑框内容清空功能
	 *
	 * @param searchCode 编辑框
	 */
	public void setSearchClear(final EditText searchCode) {
		// The clear view shows only when the box both has focus and holds text; the focus and text
		// listeners apply that same rule, so either change updates it.
		final View clear = findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				searchCode.setText(getString(R.string.EMPTY_STRING));
			}
		});
		searchCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean foucs) {
				if (foucs && searchCode.getText().length() != 0) {
					clear.setVisibility(View.VISIBLE);
				} else {
					clear.setVisibility(View.GONE);
				}
			}
		});
		searchCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0 && searchCode.isFocused()) {
					clear.setVisibility(View.VISIBLE);
				} else {
					clear.setVisibility(View.GONE);
				}
			}
		});
	}
	private void getGoodsKindsCount() {
		// Asks for the number of goods kinds for this entity and shop; on failure num keeps its
		// previous text.
		RequestParameter requestParameter = new RequestParameter(true);
		requestParameter.setParam("entityId",entityId );
		requestParameter.setParam("shopId", id);
		requestParameter.setUrl(Constants.WEIXIN_GOODS_KIND_COUNT);
		asyncHttpPost = new AsyncHttpPost(WeiXinGoodsSearchActivity.this, requestParameter,
				MicroGoodsKindCountBo.class,false,new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object result) {
						MicroGoodsKindCountBo bo = (MicroGoodsKindCountBo) result;
						if(bo!=null){
							num.setText(String.valueOf(bo.getCount()));
						}
					}

					@Override
					public void onFail(Exception e) {

					}

				});
		asyncHttpPost.execute();
	}
	@Override
	public void onKeyCodeRead(String barCode, int len, boolean rightFocus) {
		if (searchCode == null){
			return;
		}
		// Reads that arrive without focus on the right target are dropped; accepted ones fill the
		// box and search as a barcode.
		if (rightFocus) {
			searchCode.setText(barCode);
			search(barCode, true);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back finishes the screen before anything else; other keys go to codeReader first, and
		// keys it consumes never reach the views.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		if (codeReader.dispatchKeyEvent(event)) {
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns an empty string when the response is null or holds no micro goods, and null after it
	 * has started the list screen; onPostExecute acts only on a non-null result.
	 */
	private class AsyncSearchGoodsTask extends AsyncTask<Object, Integer, Object> {

		private String code;
		private boolean isScan;
		/**
		 * Each task owns its loading dialog, shown in onPreExecute and dismissed at the end of
		 * onPostExecute.
		 */
		final LoadingDialog dialog = new LoadingDialog(WeiXinGoodsSearchActivity.this, true);
		public void dismissDialog() {
			if (dialog != null) {
				if (dialog.isShowing() == true) {
					dialog.dismiss();
				}
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		@Override
		protected Object doInBackground(Object... params) {

			JSONAccessorHeader ah = new JSONAccessorHeader(WeiXinGoodsSearchActivity.this);
			code = (String) params[0];
			isScan = (boolean) params[1];

			RequestParameter requestParameter = new RequestParameter(true);
			requestParameter.setParam("shopId", id);
			requestParameter.setParam("entityId",entityId );
			String url = "";
			// A scan sends barCode to the barcode endpoint and typed text sends searchCode to the
			// code endpoint; both always ask for page 1 with 20 items.
			if (isScan) {
				requestParameter.setParam("barCode", code);
				url = Constants.WEIXIN_GOODS_BARCODE;
			} else {
				requestParameter.setParam("searchCode", code);
				url = Constants.WEIXIN_GOODS_CODE;
			}
			requestParameter.setParam("currentPage", 1);
			requestParameter.setParam("pageCount", 20);
			requestParameter.setUrl(url);
			// Parameters are passed through fix so an empty barCode goes out as JSON null.
			MicroGoodsSearchBo serverReturn = ah.execute(requestParameter.getUrl(),
					fix(requestParameter.getParams().toString()),
					com.ralsalor.retail.member.global.Constants.HEADER,
					MicroGoodsSearchBo.class);
			// A null response and an empty list both return "", leading to the same no-match
			// dialog.
			if (null == serverReturn) {
				return  "";
			}
			ArrayList<MicroGoodsVo> goodsVoList = serverReturn.getMicroGoodsList();
			if (goodsVoList == null||goodsVoList.size()==0) {

				return "";
			}
			// The list screen receives the same endpoint and parameter key used here, together
			// with the searched code.
			String url2 = isScan ? Constants.WEIXIN_GOODS_BARCODE : Constants.WEIXIN_GOODS_CODE;
			String tag2 = isScan ? "barCode" : "searchCode";
			startActivity(new Intent(WeiXinGoodsSearchActivity.this, WeiXinGoodsListActivity.class)
					.putExtra("goods", goodsVoList).putExtra(tag2, code).putExtra("url", url2));
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result != null) {

				// An empty result opens the no-match dialog, whose confirm callback repeats the
				// search against the general goods list with the same code and key, without
				// entityId.
				if (((String) result).equals("")) {
					DialogUtils.showOpInfo(WeiXinGoodsSearchActivity.this,
							getResources().getString(R.string.no_weixin_goods),
							getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
								@Override
								public void dialogCallBack(String tag, Object... object) {
									RequestParameter requestParameter = new RequestParameter(true);
									requestParameter.setParam("shopId", id);
									if (isScan) {
										requestParameter.setParam("barCode", code);
									} else {
										requestParameter.setParam("searchCode", code);
									}
									requestParameter.setParam("currentPage", 1);
									requestParameter.setParam("pageCount", 20);
									requestParameter.setUrl(Constants.GOODS_LIST_URL);
									asyncHttpPost3 = new AsyncHttpPost(WeiXinGoodsSearchActivity.this, requestParameter,
											GoodsSearchBo.class, new AsyncHttpPost.RequestCallback() {
										@Override
										public void onSuccess(Object result) {
											GoodsSearchBo serverReturn = (GoodsSearchBo) result;
											// Checks run in order: an empty list shows
											// NO_GOODS_MRIC, then a searchStatus other than 1
											// shows INF_NO_GOODS, and only then are results
											// opened.
											final ArrayList<GoodsVo> goodsVoList = serverReturn
													.getGoodsVoList();
											if (goodsVoList == null
													|| goodsVoList.size() == 0) {
												new ErrDialog(
														WeiXinGoodsSearchActivity.this,
														getString(R.string.NO_GOODS_MRIC))
														.show();
												return;
											}
											if (serverReturn.getSearchStatus() != 1) {
												ErrDialog dialog = new ErrDialog(
														WeiXinGoodsSearchActivity.this,
														getString(R.string.INF_NO_GOODS));
												dialog.show();
												return;
											}
											// Two or more hits open the general list with the code
											// under barCode or searchCode; exactly one hit fetches
											// that goods' micro-store detail.
											if (goodsVoList.size() > 1) {
												String barCode1 = isScan ? "barCode"
														: "searchCode";
												// 显示列表
												startActivity(new Intent(
														WeiXinGoodsSearchActivity.this,
														GoodsListActivity.class)
														.putExtra("goods",
																goodsVoList)
														.putExtra(barCode1,
																code));

											} else {
												//拿微信信息
												RequestParameter requestParameter = new RequestParameter(true);
												requestParameter.setParam("entityId",entityId );
												requestParameter.setParam("shopId", id);
												requestParameter.setParam("goodsId", goodsVoList.get(0).getGoodsId());
												requestParameter.setUrl(Constants.WEIXIN_GOODS_DETAI);
												asyncHttpPost2 = new AsyncHttpPost(WeiXinGoodsSearchActivity.this, requestParameter,
														MicroGoodsBo.class,false,new AsyncHttpPost.RequestCallback() {
													@Override
													public void onSuccess(Object result) {
														MicroGoodsBo sr = (MicroGoodsBo) result;
														MicroGoodsVo microGoodsVo=sr.getMicroGoodsVo();
														// If the server has no micro-store record, a blank
														// one is made so the detail screen still opens;
														// entityId, shopId and goodsId are then always set
														// from this screen and the matched goods.
														if(microGoodsVo==null)
														{
															microGoodsVo=new MicroGoodsVo();
														}

														microGoodsVo.setEntityId(entityId);
														microGoodsVo.setShopId(id);
														microGoodsVo.setGoodsId(goodsVoList.get(0).getGoodsId());
														Intent intent = new Intent(
														WeiXinGoodsSearchActivity.this,
														WeiXinGoodsDetailActivity.class);
														Bundle bundle = new Bundle();
														bundle.putSerializable("goods", microGoodsVo);
														intent.putExtras(bundle);
														startActivity(intent);
													}

													@Override
													public void onFail(Exception e) {

													}
												});
												asyncHttpPost2.execute();
											}
										}

										@Override
										public void onFail(Exception e) {
											// Network failure shows a toast asking the user to try
											// again later; nothing else changes.
											ToastUtil.showShortToast(
													WeiXinGoodsSearchActivity.this,
													"当前网络不稳定，请稍后再试!");

											e.printStackTrace();
										}
									});
									asyncHttpPost3.execute();

								}
							});
				} else {
					// Any other non-null string is shown as the error text itself.
					ErrDialog dialog = new ErrDialog(WeiXinGoodsSearchActivity.this,
							(String) result);
					dialog.show();
				}
			}
			// Runs in every case, after any dialog above has been shown.
			dismissDialog();
		}
		/**
		 * Parses the parameter JSON; with no barCode key it returns the input unchanged, and an
		 * empty barCode is replaced by JSON null, e.g. {"barCode":"","shopId":"s1"} becomes
		 * {"barCode":null,"shopId":"s1"}.
		 */
		private String fix(String params) {

			JsonParser jsonParser = new JsonParser();
			JsonObject jsonObject = jsonParser.parse(params).getAsJsonObject();
			JsonElement object = jsonObject.get("barCode");
			if (object == null) {
				return params;
			}
			if (object.getAsString().length() == 0) {

				jsonObject.add("barCode", JsonNull.INSTANCE);
			}
			// serializeNulls is required because Gson drops null members by default, which would
			// remove barCode instead of sending it as null.
			return new GsonBuilder().serializeNulls().create().toJson(jsonObject);
		}

	}
}
