/*
 * Lets the user choose goods for a present rule from a searchable pull-to-refresh list. The query
 * comes from typing, from a camera scan returned under request 130, or from key releases flagged
 * as system events, which build a code in scanBuffer until Enter. onCreate takes the present sales
 * id and shop id from the intent, then creates views, listeners and adapter in that order. Each
 * new query goes through refreshSearch: the keyboard is hidden, searchTask is cancelled, pageNo
 * returns to 1 and the list is asked to refresh. resultReceived marks queries that came from a
 * scan.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.util.BarcodeScanner;
import com.ralsalor.retail.member.util.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPresentAddActivity extends BaseTitleActivity implements
		View.OnKeyListener{

	/**
	 * Shop id from the intent_ship_id extra, null if the extra is missing.
	 */
	String shipId;
	PullToRefreshListView listView;
	PresentAddGoodsAdapter goodsAdapter;
	SearchView searchView;
	List<CodeSearchGoodsVo> goodsList;
	PresentAddSearchTask searchTask;

	private ImageView flickingView;
	/**
	 * 分页
	 */
	int pageNo = 1;

	/**
	 * Set true for queries filled from a scan and false for an Enter on typed text; refreshSearch
	 * leaves it unchanged.
	 */
	boolean resultReceived;

	/**
	 * Sales id from the intent_present_salesid extra.
	 */
	String presentSalesId;
	
    BarcodeScanner helper;

	/**
	 * Handles only request 130 with RESULT_OK: the scan's "result" extra replaces the query and a
	 * new search starts. Any other code, or a cancelled result, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 130:
			if (resultCode == Activity.RESULT_OK) {
				resultReceived = true;
				Bundle bundle = data.getExtras();
				searchView.getSearchInput().setText(bundle.getString("result"));
				refreshSearch();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs before bindListeners, which needs the views found here. The footer is inflated with no
	 * parent and added to the inner list view.
	 */
	private void initViews() {

		setTitleRes(R.string.select_goods);
		showBackbtn();

		listView = (PullToRefreshListView) findViewById(R.id.n_s_a_lv);
		listView.getRefreshableView()
				.addFooterView(LayoutInflater.from(this).inflate(
						R.layout.leave_footer, null));
		searchView = (SearchView) findViewById(R.id.new_swap_add_title);
		searchView.getSearchInput().setHint(getString(R.string.code_code_code));
		flickingView = (ImageView) findViewById(R.id.n_s_a_fliking);
		
		flickingView.setVisibility(View.VISIBLE);
		
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {

		flickingView.setOnClickListener(new PresentAddFlickingClickListener(this));
		searchView.setLeftClickListener(new PresentAddLeftClickListener(this));
		searchView.setRightClickListener(new PresentAddRightClickListener(this));
		listView.setOnRefreshListener(new PresentAddRefreshListener(this));
		
		searchView.getSearchInput().setOnKeyListener(this);
		
		//一开始获取界面焦点，以监听键盘的输入事件
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.requestFocusFromTouch();
		// Both the root view and the search input use onKey, so keystrokes are caught whichever of
		// them has focus.
		rootView.setOnKeyListener(this);
	}

	/**
	 * 隐藏软键盘，取消当前搜索并从第一页重新刷新
	 */
	final void refreshSearch() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(searchView.getSearchInput().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		// A running search is cancelled before pageNo is reset, so the fresh query begins at page
		// 1.
		if (searchTask != null) {
			searchTask.cancel();
		}
		pageNo = 1;
		listView.setRefreshing();
	}


	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		goodsList = new ArrayList<CodeSearchGoodsVo>();
		goodsAdapter = new PresentAddGoodsAdapter(this);
		listView.setAdapter(goodsAdapter);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.new_swap_add_layout);
		// A missing extra leaves its field null. initAdapter runs after the listeners are bound
		// and starts goodsList empty.
		presentSalesId = getIntent().getStringExtra("intent_present_salesid");
		shipId = getIntent().getStringExtra("intent_ship_id");
		
        helper = new BarcodeScanner(this);

		initViews();
		bindListeners();
		initAdapter();
	}
	
	@Override
	protected void onDestroy() {
		// Only a search task that was created is cancelled, before teardown.
		if (searchTask != null) {
			searchTask.cancel();
		}
		super.onDestroy();
	}
	
    /**
     * Labels collected from flagged key releases since the last Enter. Every Enter empties it, so
     * consecutive scans stay separate.
     */
    private String scanBuffer = "";

	/* (non-Javadoc)
	 * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// DEL returns false so the search input can still delete, and Back so the screen can
		// close; all other keys end at return true and are consumed.
		if(keyCode == KeyEvent.KEYCODE_DEL){
			//监听到Del键，将输入焦点给搜索框
			searchView.getSearchInput().requestFocus();
			return false;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		
		// Only key releases do work here. A key-down for any other key reaches the final return
		// and is consumed with no effect.
		if(event.getAction() == KeyEvent.ACTION_UP){
			
			// For example, released keys labelled 4, 2, 1 and then Enter produce scanBuffer "421",
			// which becomes the query. If the buffer is empty or Enter lacks the system flag, the
			// typed text is searched instead.
			if(keyCode == KeyEvent.KEYCODE_ENTER){
				//监听到Enter键
				
				if(searchView.getSearchInput() != null){
					//已取得扫描到的条形码
					if((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0 && scanBuffer.length() > 0){
						searchView.getSearchInput().setText(scanBuffer);
						resultReceived = true;
					}else{
						resultReceived = false;
					}
					refreshSearch();
					scanBuffer = "";
				}
			}else{
				// The KeyEvent API gives 0 for a key with no display label; labels 0, 10 and 13
				// are skipped. Adding the char appends the character itself, not its numeric
				// value.
				if((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0
						&& event.getDisplayLabel() != 0
						&& event.getDisplayLabel() != 10
						&& event.getDisplayLabel() != 13){
					//只接收带有FROM_SYSTEM标记的按键事件
					//接收所有符号Label(包括.和-)
					//将Code拼接
					scanBuffer += event.getDisplayLabel();
				}
			}
		}
		
		return true;
	}
	
    /**
     * The analytics agent is told of each pause and resume alongside the lifecycle calls.
     */
    @Override
    public void onPause(){
        super.onPause();  
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();  
        MobclickAgent.onResume(this);
    }
	
}
