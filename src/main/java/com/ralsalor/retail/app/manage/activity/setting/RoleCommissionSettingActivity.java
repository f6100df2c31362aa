/*
 * Shows the role commission settings as two lists, one for organization roles and one for shop
 * roles, both loaded from the server. initRoleList posts the search text, roleType and
 * tmpDataFromId, then splits the response by each item's role type into rolesOrg and rolesShop,
 * which back adapter1 and adapter2. The right filter panel lets organization-level users pick
 * another organization or shop through SearchResultTreeActivity. The pick is stored in
 * tmpDataFromId, tmpShopName, type and roleType, and the next load uses it. Tapping a row opens
 * RoleCommissionActivity under request code 101, and the list reloads when it returns.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.app.manage.adapter.RoleCommissionSettingAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.app.manage.data.bo.RoleCommissionListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色提成设置列表页面
 */
public class RoleCommissionSettingActivity extends TitleActivity implements
		View.OnClickListener {

	/**
	 * 顶部搜索框
	 */
	private SearchView mSearchView;
	/**
	 * 角色列表
	 */
	private ListView roleListOrg;
	private ListView roleListShop;

	/**
	 * Each response clears and refills these two lists: role type 2 goes to rolesOrg and role type
	 * 1 to rolesShop. The adapters hold these same list objects, so only notifyDataSetChanged is
	 * needed after a refill.
	 */
	private List<RoleCommissionVo> rolesOrg = new ArrayList<RoleCommissionVo>();
	private List<RoleCommissionVo> rolesShop = new ArrayList<RoleCommissionVo>();
	private RoleCommissionSettingAdapter adapter1;
	private RoleCommissionSettingAdapter adapter2;

	private RelativeLayout shopLayout;
	private RelativeLayout orgLayout;
	/**
	 * 出单提成身份类型
	 */
	private Short roleType;
	private View rightView;
	private ScrollView scrollView;
	private LinearLayout selectLayout;
	private ImageButton help;

	private TextView shopName;
	/**
	 * Id sent as the shopId parameter of the list request; it holds either a shop id or an
	 * organization id, depending on the login and the filter choice.
	 */
	private String tmpDataFromId;
	private String tmpShopName;
	/**
	 * Name captured when the filter panel is built; the reset button restores it.
	 */
	private String startShopName;
	/**
	 * Organization type of the current data source; it is forced to 3 for a shop-level login and
	 * read back from the picker extras otherwise.
	 */
	private Short type = 1;
	/**
	 * Parsed tag of the last tapped tab; 0 scrolls to the top, and any other value scrolls to the
	 * shop section.
	 */
	private int valId = 0;

	private List<DicVo> dicVos = new ArrayList<DicVo>();
	private List<TextView> stateViews = new ArrayList<TextView>();

	private final static int SELECTSHOPRECODE = 2;

	/**
	 * Most recently started list request, cancelled in onDestroy.
	 */
	private AsyncHttpPost asyncHttpPost;
	private View selectLine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ticheng);
		setTitleRes(R.string.role_commission);
		showBackbtn();
		findViewsById();
		rightFilterView();
		initData();
	}

	/**
	 * 加载页面控件
	 */
	private void findViewsById() {

		shopLayout = (RelativeLayout) findViewById(R.id.shop);
		// roleType is passed unchanged into the list request: null for a chain login (entity model
		// 2) that has an organization, and 1 otherwise.
		if (2 == RetailApplication.getEntityModel()
				&& null != RetailApplication.getOrganizationVo()){
			roleType = null;
		} else {
			roleType = 1;
		}
		// A single-store login (model 1), or a chain login bound to a shop, takes its id and name
		// from the shop and hides the shop section header. Every other case reads them from the
		// organization.
		if (1 == RetailApplication.getEntityModel()
				|| (2 == RetailApplication.getEntityModel() && null != RetailApplication
						.getShopVo())) {
			tmpDataFromId = RetailApplication.getShopVo().getShopId();
			tmpShopName = RetailApplication.getShopVo().getShopName();
			shopLayout.setVisibility(View.GONE);
			type = 3;
		} else {
			tmpDataFromId = RetailApplication.getOrganizationVo().getId();
			tmpShopName = RetailApplication.getOrganizationVo().getName();
			type = RetailApplication.getOrganizationVo().getType();
		}
		mSearchView = (SearchView) findViewById(R.id.search);
		mSearchView.getSearchInput().setHint(R.string.name);
		mSearchView.HideSweep();
		// The search button reloads with flag false, so an empty result does not raise the
		// no-roles dialog.
		mSearchView
				.setRightClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						initRoleList(false);
					}
				});
		// This id comes from the com.ralsalor.http resource package, not the app's own R.
		scrollView = (ScrollView) findViewById(com.ralsalor.http.R.id.scrollView);
		orgLayout = (RelativeLayout) findViewById(R.id.org);
		findViewById(R.id.help).setOnClickListener(this);
		help = (ImageButton) findViewById(R.id.help);
		help.setOnClickListener(this);
		// The help button is shown only when the industry kind is 102 and the entity model is 1.
		if(null!=RetailApplication.getIndustryKind()&& RetailApplication.getIndustryKind()==102&&RetailApplication.getEntityModel()==1){
			help.setVisibility(View.VISIBLE);
		}else{
			help.setVisibility(View.GONE);
		}
		roleListOrg = (ListView) findViewById(R.id.setting_role_list_org);
		adapter1 = new RoleCommissionSettingAdapter(this,
				rolesOrg);
		roleListOrg.setAdapter(adapter1);
		// Passes the role id to the detail screen under request code 101; onActivityResult reloads
		// the list for that code.
		roleListOrg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RoleCommissionVo vo = rolesOrg.get(position);
				Intent intent = new Intent(RoleCommissionSettingActivity.this,
						RoleCommissionActivity.class);
				intent.putExtra("roleCommissionId", vo.getId());
				startActivityForResult(intent,101);
			}
		});
		roleListShop = (ListView) findViewById(R.id.setting_role_list_shop);
		adapter2 = new RoleCommissionSettingAdapter(this,
				rolesShop);
		roleListShop.setAdapter(adapter2);
		roleListShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				RoleCommissionVo vo = rolesShop.get(position);
				Intent intent = new Intent(RoleCommissionSettingActivity.this,
						RoleCommissionActivity.class);
				intent.putExtra("roleCommissionId", vo.getId());
				startActivityForResult(intent,101);
			}
		});
	}

	private void rightFilterView() {
		rightView = getRightView();
		// widgetRightFilterView comes from TitleActivity. The panel is made visible only under the
		// negation of the shop-level condition used in findViewsById, that is, for an
		// organization-level chain login.
		if(null != widgetRightFilterView){
			widgetRightFilterView.addAndShow(rightView);
			if(1 != RetailApplication.getEntityModel()
					&& (2 != RetailApplication.getEntityModel() || null == RetailApplication
							.getShopVo())){
				widgetRightFilterView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 组织弹出框TView
	 */
	private View getRightView() {
		View view = getLayoutInflater()
				.inflate(R.layout.employee_right_view, null);
		selectLayout = (LinearLayout) view.findViewById(R.id.select_layout);
		selectLayout.setVisibility(View.GONE);
		selectLine = view.findViewById(R.id.select_line);
		selectLine.setVisibility(View.GONE);
		shopName = (TextView) view.findViewById(R.id.shop_text);
		// The initial name and id, kept here and in the tag, are what the reset case in onClick
		// restores.
		startShopName = tmpShopName;
		shopName.setText((null == tmpShopName) ? getString(R.string.please_select) : tmpShopName);
		shopName.setTag(tmpDataFromId);
		shopName.setOnClickListener(this);
		// Only organization-level users get the org (0) and shop (1) entries; for everyone else
		// the shop picker row and its divider are hidden.
		if(1 != RetailApplication.getEntityModel()
				&& (2 != RetailApplication.getEntityModel() || null == RetailApplication
						.getShopVo())){
			DicVo dic1 = new DicVo();
			dic1.setVal(0);
			dic1.setName(getString(R.string.org));
			dicVos.add(dic1);
			DicVo dic2 = new DicVo();
			dic2.setVal(1);
			dic2.setName(getString(R.string.shop));
			dicVos.add(dic2);
		}else{
			view.findViewById(R.id.shop_layout).setVisibility(View.GONE);
			view.findViewById(R.id.shop_line).setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// 初始化角色数据
		initRoleList(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The confirm button reloads using whatever tmpDataFromId and roleType the filter
			// currently holds.
			case R.id.sure:
				initRoleList(false);
				break;
			case R.id.shop_text:
				// The organization picker opens only for a chain login with an organization whose
				// type is not 2; its result arrives in onActivityResult under SELECTSHOPRECODE.
				if(2 == RetailApplication.getEntityModel()
						&& null != RetailApplication.getOrganizationVo()
						&& RetailApplication.getOrganizationVo().getType() != (short) 2){
					Intent roleIntent = new Intent(this,
							SearchResultTreeActivity.class);
					roleIntent.putExtra("tmpDataFromId", tmpDataFromId);
					roleIntent.putExtra("depFlag", true);
					roleIntent.putExtra("shopFlag", true);
					roleIntent.putExtra("mode", 1);
					roleIntent.putExtra("class",getClassName());
					this.startActivityForResult(roleIntent, SELECTSHOPRECODE);
				}
				break;
			case R.id.help:
				Intent intent = new Intent(RoleCommissionSettingActivity.this,
						HelpViewActivity.class);
				intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.employee_role_commission));
				intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.employee_module));
				startActivity(intent);
				break;
			case R.id.left_text:
			case R.id.right_text:
				TextView stateView = (TextView)  v;
				// A missing tag counts as 0. For example, a tag "1" gives valId 1: with an empty
				// org list the view scrolls to the org list's measured height, and otherwise to
				// that height plus 88 pixels.
				valId = (stateView.getTag() != null) ? Integer.valueOf(stateView
						.getTag().toString()) : 0;
				if(valId == 0){
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}else{
					if(adapter1.getCount() == 0){
						scrollView.scrollTo(0,roleListOrg.getMeasuredHeight());
					}else{
						scrollView.scrollTo(0,roleListOrg.getMeasuredHeight()+88);
					}
				}
				break;
			// Restores the name saved in startShopName and the id stored in the tag by
			// getRightView, falling back to an empty id when there is no tag.
			case R.id.rest:
				tmpShopName = startShopName;
				shopName.setText((null == tmpShopName) ? getString(R.string.please_select) : tmpShopName);
				tmpDataFromId = (shopName.getTag() != null) ? shopName.getTag()
						.toString() : "";
				break;
		}
	}

	/**
	 * 初始化角色列表
	 */
	private void initRoleList(final boolean flag) {
		// The request carries three filters: roleName from the search box, roleType (which may be
		// null) and shopId from tmpDataFromId.
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(Constants.ROLE_COMMISSION_LIST);
		parameter.setParam("roleName", mSearchView.getContent());
		parameter.setParam("roleType", roleType);
		parameter.setParam("shopId", tmpDataFromId);

		asyncHttpPost = new AsyncHttpPost(this, parameter, RoleCommissionListBo.class, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object response) {
				RoleCommissionListBo roleCommissionListBo = (RoleCommissionListBo)response;
				List<RoleCommissionVo> list = roleCommissionListBo.getRoleCommission();
				rolesOrg.clear();
				rolesShop.clear();
				if(list != null && !list.isEmpty()) {
					for(RoleCommissionVo RoleCommissionVo: list) {
						// Items whose role type is neither 1 nor 2 are dropped and appear in
						// neither list.
						if(RoleCommissionVo.getRoleType() == (short)1){
							rolesShop.add(RoleCommissionVo);
						}else if(RoleCommissionVo.getRoleType() == (short)2){
							rolesOrg.add(RoleCommissionVo);
						}
					}
				}else {
					// flag is true only for the first load from initData, so only an empty first
					// load shows the no-roles dialog.
					if(flag){
						new ErrDialog(RoleCommissionSettingActivity.this, "您还没有添加角色!", 1)
								.show();
					}
				}
				adapter1.notifyDataSetChanged();
				adapter2.notifyDataSetChanged();
				// Resizes each list to the full height of its rows, because both lists sit inside
				// one ScrollView; the tab scrolling in onClick depends on this measured height.
				CommonUtils.setListViewHeightBasedOnChildren(roleListOrg);
				CommonUtils.setListViewHeightBasedOnChildren(roleListShop);
				if(type != (short)2 ){
					if(adapter1.getCount() == 0){
						orgLayout.setVisibility(View.GONE);
					}else{
						orgLayout.setVisibility(View.GONE);
					}
					if(adapter2.getCount() == 0){
						shopLayout.setVisibility(View.GONE);
					}else{
						shopLayout.setVisibility(View.GONE);
					}
				}else{
					orgLayout.setVisibility(View.GONE);
					shopLayout.setVisibility(View.GONE);
				}

				if(type == (short)3){
					shopLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(Exception e) {

			}
		});
		asyncHttpPost.execute();
	}
	@Override
	protected void onDestroy() {
		// Any pending list request is cancelled once the activity is destroyed.
		super.onDestroy();
		if (asyncHttpPost != null) {
			asyncHttpPost.cancel();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent carries a chosen organization. Its id, name and type replace the filter
		// state, roleType becomes 1 for type 2 and null otherwise, and the list reloads at once.
		tmpDataFromId = intent.getStringExtra("organizationId");
		tmpShopName = intent.getStringExtra("organizationName");
		intent.getStringExtra("parentCode");
		// A missing type extra reads as 0, which leaves roleType null.
		type = intent.getShortExtra("type",(short)0);
		shopName.setText(tmpShopName);
		if(type == (short)2){
			roleType = 1;
		}else{
			roleType = null;
		}
		initRoleList(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the role detail reloads the list whatever the result code was.
		if(requestCode == 101){
			initRoleList(false);
		}else if(requestCode == 2 && null != data){
			tmpDataFromId = data.getStringExtra("organizationId");
			tmpShopName = data.getStringExtra("organizationName");
			type = data.getShortExtra("type",(short)0);
			shopName.setText(tmpShopName);
			if(type == (short)2){
				roleType = 1;
			}else{
				roleType = null;
				valId = 0;
			}
		}
	}
}
