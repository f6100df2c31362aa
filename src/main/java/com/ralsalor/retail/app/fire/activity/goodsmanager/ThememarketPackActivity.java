/*
 * Shows a searchable list of theme sales packs fetched from the server and lets the user add a
 * pack or open an existing one in ThemepackDetailActivity. ThemepackTask posts the trimmed search
 * text and refills the shared mList in place. The Adapter then redraws from that same list. The
 * list is reloaded on every onResume and again whenever a detail screen returns RESULT_OK. Rows
 * are grouped by apply year, with a year header shown only where the year changes from the row
 * above.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SalePackListBean;
import com.ralsalor.retail.app.fire.result.SalePackListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题销售包
 *
 */
public class ThememarketPackActivity extends BaseTitleActivity {

	// 搜索框
	private EditText mSearch_theme_market_pack;

	// 添加按钮
	private ImageView mAdd_theme_market_pack;

	// listview
	private ListView mTheme_market_pack_listview1;

	// 文字搜索
	private TextView mTheme_pack_search;

	// 清空输入内容
	private ImageView mClear_search_theme_pack;

	/**
	 * Built over mList itself, so changes to mList show up after notifyDataSetChanged.
	 */
	private Adapter mAdapter;

	private AsyncHttpPost asyncHttpPost;

	/**
	 * Only ever cleared and refilled, never replaced, because the adapter keeps this same
	 * reference.
	 */
	private List<SalePackListBean> mList;

	@Override
	public int getBodyLayoutId() {
		return R.layout.theme_market_pack;
	}

	@Override
	public void getIntentData() {

	}

	@Override
	public void findview() {
		mSearch_theme_market_pack = (EditText) findViewById(R.id.search_theme_market_pack);
		mTheme_market_pack_listview1 = (ListView) findViewById(R.id.theme_market_pack_listview);
		mAdd_theme_market_pack = (ImageView) findViewById(R.id.add_theme_market_pack);
		mTheme_pack_search = (TextView) findViewById(R.id.theme_pack_search);
		mClear_search_theme_pack = (ImageView) findViewById(R.id.clear_search_theme_pack);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to the screen, so the list refreshes after
		// leaving the detail screen too.
		ThemepackTask();
	}

	@Override
	public void initData() {
		// Uses the list view found in findview, so findview must have run before this.
		mList = new ArrayList<SalePackListBean>();
		setCommonTitle("主题销售包");
		mAdapter = new Adapter(this, mList, R.layout.theme_pack_season_list);
		mTheme_market_pack_listview1.setAdapter(mAdapter);
	}

	@Override
	public void addListener() {
		mTheme_pack_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThemepackTask();
			}
		});
		// 添加按钮
		mAdd_theme_market_pack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ThememarketPackActivity.this,
						ThemepackDetailActivity.class);
				// The detail screen gets mode 2 here and mode 1 when opening an existing row;
				// onActivityResult does not check the request code, so 9 and 7 reload alike.
				intent.putExtra("message", 2);
				startActivityForResult(intent, 9);
			}
		});
		// listview
		mTheme_market_pack_listview1
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int position, long arg3) {
						Intent intent = new Intent(ThememarketPackActivity.this,
								ThemepackDetailActivity.class);
						// Passes the whole bean as well as its separate fields, so the detail
						// screen can read either.
						intent.putExtra("DataLiat", (Serializable) mList.get(position));
						intent.putExtra("message", 1);
						intent.putExtra("pack_name", mList.get(position).getPackName());
						intent.putExtra("pack_number", mList.get(position).getPackCode());
						intent.putExtra("applyyear", mList.get(position).getApplyYear());
						intent.putExtra("salePackId", mList.get(position).getSalePackId());
						startActivityForResult(intent, 7);
					}
				});
		// 搜索框
		SearchCommon.SearchCommonEdit(mSearch_theme_market_pack,
				mClear_search_theme_pack);
	}

	/*** 搜索 */
	private void ThemepackTask() {
		RequestParameter parameter = new RequestParameter(true);
		// Sends an empty string when the box is empty.
		parameter.setParam("searchCode", mSearch_theme_market_pack.getText()
				.toString().trim());
		parameter.setParam("createTime", null);
		parameter.setUrl(Constants.MICROSTYLE_SALEPACKLIST);
		asyncHttpPost = new AsyncHttpPost(this, parameter,
				SalePackListResult.class, true,
				new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						SalePackListResult result = (SalePackListResult) response;
						// A null pack list is treated like an empty result, so old rows are
						// cleared rather than left on screen.
						if (result.getSalePackList() == null) {
							mList.clear();
							mAdapter.notifyDataSetChanged();
						} else {
							mList.clear();
							mList.addAll(result.getSalePackList());
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail(Exception e) {
						Toast.makeText(ThememarketPackActivity.this,
								"onFail()", Toast.LENGTH_LONG).show();
					}

				});

		asyncHttpPost.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on any successful return, on top of the reload onResume already does.
		if (resultCode == RESULT_OK) {
			ThemepackTask();
		}
	}

	/**
	 * adapter
	 */
	class Adapter extends CommonAdapter<SalePackListBean> {
		private List<SalePackListBean> data;

		@Override
		public void conver(ViewHolder holder, SalePackListBean bean) {
			if (null != bean) {
				// A row shows the year header only when its apply year differs from the row
				// before, and two null years count as equal. With years A, A, B at positions 0, 1,
				// 2, headers show at 0 and 2 and are hidden at 1.
				if (holder.getPosition() != 0) {
					if (bean.getApplyYear() == null
							? data.get(holder.getPosition() - 1).getApplyYear() == null
							: bean.getApplyYear().equals(
							data.get(holder.getPosition() - 1).getApplyYear())) {
						holder.setVisibility(R.id.theme_title_view, false);
					} else {
						holder.setVisibility(R.id.theme_title_view, true);
					}
				} else {
					holder.setVisibility(R.id.theme_title_view, true);
				}
			}
			// The first string is the year followed by the year suffix; the second is the text
			// passed for the case where the value is missing.
			holder.setTextView(R.id.theme_item_title_ll, bean.getApplyYear()
					+ "年度", "适用年度不存在");// 适用年度
			holder.setTextView(R.id.market_pack_name, bean.getPackName(),
					"包名不存在");// 包名
			holder.setTextView(R.id.pack_code, bean.getPackCode(), "包号不存在");// 包号
		}

		public Adapter(Context context, List<SalePackListBean> list,
					   int itemLayoutId) {
			super(context, list, itemLayoutId);
			// Keeps the same list the base adapter draws from, so conver can look at the previous
			// row's year.
			data = list;
		}
	}
}
