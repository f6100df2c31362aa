/*
 * Shows each role's home-page display settings and lets the user search roles and open one to sort
 * its items. onCreate chooses single-shop or chain mode from the application's entity model and
 * builds a section-jump menu for chain organisations. It then sends an init request, and only
 * after that succeeds does doSearchTask load the role list; later resumes repeat the load. Search
 * results replace mHomeShowList and are sorted so organisation roles come before shop roles. They
 * also yield positionHeight, the scroll offset of the shop section that the menu jumps to.
 * HomeShowAdapter draws the rows, adding section headers in chain mode, and tapping a row opens
 * PerformanceSortActivity for that role.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.http.R;
import com.ralsalor.retail.app.common.view.LinearLayoutForListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.HomeShowVo;
import com.ralsalor.retail.app.fire.data.ShowTypeVo;
import com.ralsalor.retail.app.fire.result.HomeShowResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.RoleTypeListForMenuAdapter;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PerformanceMainActivity extends BaseTitleActivity 
{
	private static final int SIGLE = 0;//门店

    private static final int CHAIN = 1;//连锁机构
    
    private ImageView help;
    
    private ScrollView scrollView;
    
    private EditText mInputEdit;
    private TextView mSearchText;
    private LinearLayoutForListView mListView;

    private HomeShowAdapter mHomeShowAdapter;
    
    /**
     * Entity models other than 1 and 2 keep this default, so they render as single-shop.
     */
    private int mShopType = SIGLE;
    
    private List<HomeShowVo> mHomeShowList = new ArrayList<HomeShowVo>();
	/**
	 * Stays false until the init request succeeds; onResume checks it before searching.
	 */
	private boolean inited = false;
	/**
	 * Counts the section headers drawn since the last reset; when it reaches 2, getView shows the
	 * filter menu and resets it to 0.
	 */
	private int cutPosition = 0;
	/**
	 * Pixel offset from the top of the scroll view to where the shop section begins. It is
	 * recomputed on each successful search and stays 0 when no organisation roles lead the list.
	 */
	private int positionHeight = 0;
	
    private AsyncHttpPost mGetListTask;
    private AsyncHttpPost mInitTask;
    
	private RoleTypeListForMenuAdapter roleListForMenuAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Entity model 1, or model 2 with a current shop, counts as single-shop; model 2 with no
        // shop counts as a chain.
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) { // 单店铺
            mShopType = SIGLE;
        } else if (RetailApplication.getEntityModel() == 2) { // 连锁
            mShopType = CHAIN;
        }
        
        // The jump menu is built only for model 2 with an organisation present, which is the same
        // case in which doSearchTask asks for all role types.
        if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null) {
        	rightFilterView();
        }
        
        doInitTask();
    }
    

	@Override
    protected void onResume()
    {
		super.onResume();
		// Until init succeeds, resumes skip the search and the first load comes from doInitTask's
		// callback. After that, every return to the screen reloads with an empty keyword, which
		// drops any search the user typed.
		if(inited) {
			doSearchTask("");
		}
    }


	private void initTitleBar() 
    {
        setTitleText("主页显示设置");
        getTiTleLeft().setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                finish();
            }
        });

    }

    @Override
    public int getBodyLayoutId() 
    {
        return com.elnolin.retail.app.manage.R.layout.activity_fire_employee_performance_main_layout;
    }

    @Override
    public void initData() 
    {
    }

    @Override
    public void findview()
    {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    	
        mInputEdit = (EditText) findViewById(com.elnolin.retail.app.manage.R.id.search_input);
        mSearchText = (TextView) findViewById(com.elnolin.retail.app.manage.R.id.search);

        help = (ImageView) findViewById(com.elnolin.retail.app.manage.R.id.help);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1; a
        // null industry kind hides it.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(android.view.View.VISIBLE);
        } else {
            help.setVisibility(android.view.View.GONE);
        }

        mListView = (LinearLayoutForListView) findViewById(com.elnolin.retail.app.manage.R.id.performance_main_list);
        // ColorDrawable(0) is fully transparent, so tapped rows show no highlight.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setSelected(true);
        
        mHomeShowAdapter = new HomeShowAdapter();
        mListView.setAdapter(mHomeShowAdapter);
    }
    
    @SuppressLint("NewApi")
    private void setListViewPos(int pos) {
        // Scrolls smoothly on API level 8 and later and jumps directly on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mListView.smoothScrollToPosition(pos);
        } else {
            mListView.setSelection(pos);
        }
    }
    
    /**
     * Builds a two-entry menu with no reset or confirm buttons. Picking an entry closes the menu
     * and scrolls the page to that section; it does not filter the data.
     */
    private void rightFilterView() {
        if (widgetRightFilterView != null) {
            final List<String> list = new ArrayList<String>();
            list.add("机构");
            list.add("门店");
            roleListForMenuAdapter = new RoleTypeListForMenuAdapter(
                    PerformanceMainActivity.this, list);
            widgetRightFilterView.setAdapter(roleListForMenuAdapter);
            widgetRightFilterView.getBtnRest().setVisibility(View.GONE);
            widgetRightFilterView.getBtnSure().setVisibility(View.GONE);
            widgetRightFilterView.setFilter(false);
            widgetRightFilterView.initView(-1, new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					widgetRightFilterView.closeMenu();
					if("机构".equals(list.get(position))){
						// Organisation roles come first after the sort, so their section starts at
						// the top of the scroll view.
						scrollView.fullScroll(ScrollView.FOCUS_UP); 
					}else{
						// Any other pick jumps to positionHeight, where the last search placed the
						// start of the shop section.
						scrollView.scrollTo(0, positionHeight); 
					}
				}

            });
            widgetRightFilterView.getTxtTitleLeft().setVisibility(View.GONE);
            widgetRightFilterView
                    .setTitleTxt(getString(com.elnolin.retail.app.manage.R.string.type));
            widgetRightFilterView.getAddListView().setVisibility(
                    View.VISIBLE);
            widgetRightFilterView.setTitleBtnVisible(false);
        }
    }

    @Override
    public void addListener() 
    {
        help.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(PerformanceMainActivity.this,
                        HelpViewActivity.class);
                intent.putExtra("helpTitle",
                        getString(com.ralsalor.retail.member.R.string.employee_setting_params));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.shop_setting));
                startActivity(intent);
            }
        });
        
        mInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
            {
                // Returning false leaves the keyboard action to default handling, so a search runs
                // only when the search text is tapped.
                return false;
            }
        });
        
        mSearchText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                doSearchTask(mInputEdit.getText().toString());
            }
        });
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                // The position indexes mHomeShowList directly; this is valid because the adapter
                // reads the same list in the same order.
                HomeShowVo homeShowVo = mHomeShowList.get(position);
                if (homeShowVo != null) {
                    Intent intent = new Intent(PerformanceMainActivity.this,
                            PerformanceSortActivity.class);
                    intent.putExtra("roleId", homeShowVo.getRoleId());
                    intent.putExtra("roleName", homeShowVo.getRoleName());
                    startActivity(intent);
                }
            }
        });
    }
    
    private void doSearchTask(String search) 
    {
    	RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.HOMEPAGE_LIST);
        // Blank or whitespace-only input sends no roleName, which lists all roles; any other input
        // is sent trimmed.
        if (search != null && !"".equals(search.trim())) {
            parameter.setParam("roleName", search.trim());
        }
        // A chain organisation passes null for roleType; every other case passes 1 as a short,
        // asking only for type-1 (shop) roles.
        parameter
                .setParam(
                        "roleType",
                        (RetailApplication.getEntityModel() == 2 && RetailApplication
                                .getOrganizationVo() != null) ? null : (short)1);

        mGetListTask = new AsyncHttpPost(PerformanceMainActivity.this,
                parameter, HomeShowResult.class, true,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        HomeShowResult result = (HomeShowResult) obj;
                        // If the result has no list, the previous rows stay on screen and
                        // positionHeight is unchanged.
                        if (result.getHomeShowVoList() != null) {
                            mHomeShowList.clear();
                            mHomeShowList.addAll(result
                                    .getHomeShowVoList());
                            // Orders by descending roleType, so organisation roles (not type 1)
                            // come before shop roles (type 1). Equal types compare as 0, and
                            // roles with a null type sort last.
                            Collections.sort(mHomeShowList,
                                    new Comparator<HomeShowVo>() {
                                        @Override
                                        public int compare(
                                                HomeShowVo lhs,
                                                HomeShowVo rhs) {
                                            if (lhs.getRoleType() == null
                                                    || rhs.getRoleType() == null) {
                                                return lhs.getRoleType() == null
                                                        ? (rhs.getRoleType() == null ? 0 : 1)
                                                        : -1;
                                            }
                                            if (rhs.getRoleType() > lhs
                                                    .getRoleType()) {
                                                return 1;
                                            } else if (rhs.getRoleType() < lhs
                                                    .getRoleType()) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        }
                                    });
                            // Adds up the height above the shop section: 124 for the organisation
                            // header when the first row is an organisation role, plus 159 (158 +
                            // 1) for each row whose type is non-null and not 1. For example, two
                            // organisation roles followed by shop roles give 124 + 159 + 159 =
                            // 442.
                            positionHeight = 0;
                            for (int i = 0; i < mHomeShowList.size(); i++) {
                                if (i == 0) {
                                    if (mHomeShowList.get(i).getRoleType() != null
                                            && mHomeShowList.get(i)
                                                    .getRoleType() != 1) {
                                        positionHeight = positionHeight + 124;
                                        positionHeight = positionHeight + 158
                                                + 1;
                                    }
                                } else {
                                    if (i > 0
                                            && mHomeShowList.get(i)
                                                    .getRoleType() != null
                                            && mHomeShowList.get(i)
                                                    .getRoleType() != 1) {
                                        positionHeight = positionHeight + 158
                                                + 1;
                                    }
                                }
                            }
                            // Redraws the rows; in chain mode this runs getView again, which also
                            // advances cutPosition.
                            mHomeShowAdapter.notifyDataSetChanged();
                        }
                    }

					// A failed search is ignored, and the list keeps its previous contents.
					@Override
					public void onFail(Exception ex) {
						
					}
                });
        mGetListTask.execute();
	}
    
    private void doInitTask() 
    {
    	RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.HOMEPAGE_INIT);
        mInitTask = new AsyncHttpPost(PerformanceMainActivity.this,
                parameter, BaseRemoteBo.class, true,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Set before the first search so that later resumes also reload the list.
                        inited = true;
                        doSearchTask("");
                    }

					// On failure inited stays false, so the list never loads and resumes do not
					// search either.
					@Override
					public void onFail(Exception ex) {
						
					}
                });
        mInitTask.execute();
	}

    private class HomeShowAdapter extends BaseAdapter
    {
        @Override
        public int getCount() 
        {
            return mHomeShowList.size();
        }

        @Override
        public HomeShowVo getItem(int position) 
        {
            return mHomeShowList.get(position);
        }

        @Override
        public long getItemId(int position) 
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            ViewHolder holder = null;
            // A new row inflates its layout and caches its child views once; a recycled row takes
            // its ViewHolder back from the tag.
            if (convertView == null) 
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PerformanceMainActivity.this).inflate(
                        com.elnolin.retail.app.manage.R.layout.activity_fire_employee_performance_main_item_layout, null);

                holder.mTagLayout = (RelativeLayout) convertView.findViewById(com.elnolin.retail.app.manage.R.id.activity_fire_common_top_layout_sen_layout);
                holder.mTagText = (TextView) convertView.findViewById(com.elnolin.retail.app.manage.R.id.target);
                holder.mTagLayout.setOnClickListener(null);
                
                holder.mRoleName = (TextView) convertView.findViewById(com.elnolin.retail.app.manage.R.id.role_name);
                holder.mContent = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.content);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HomeShowVo homeShowVo = getItem(position);
            // Single-shop mode never shows section headers, and its rows do not change
            // cutPosition.
            if (mShopType == SIGLE) {
                if (homeShowVo != null) {
                    holder.mTagLayout.setVisibility(View.GONE);
                    setContextText(holder, homeShowVo);
                }
            } else if (mShopType == CHAIN) {
                // In chain mode the first row always gets a header, labelled by its own role type.
                if (position == 0) {
                    if (homeShowVo != null) {
                    	cutPosition++;
                        holder.mTagLayout.setVisibility(View.VISIBLE);
                        // A row with a null type, which the sort puts last, shows 机构.
                        if (Integer.valueOf(1).equals(homeShowVo.getRoleType())) {
                            holder.mTagText.setText("门店");
                        } else {
                            holder.mTagText.setText("机构");
                        }
                        setContextText(holder, homeShowVo);
                    }
                } else {
                    if (homeShowVo != null) {
                        HomeShowVo lastHomeShowVo = mHomeShowList
                                .get(position - 1);
                        // A header appears only where the type changes from the row above, and a
                        // row whose previous row has a null type always starts a new one. For
                        // example, types 2, 2, 1 give headers at rows 0 and 2.
                        if (lastHomeShowVo != null && lastHomeShowVo.getRoleType() != null                                
                                && lastHomeShowVo.getRoleType().equals(
                                        homeShowVo.getRoleType())) {
                            holder.mTagLayout.setVisibility(View.GONE);
                        } else {
                        	cutPosition++;
                            holder.mTagLayout.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(1).equals(homeShowVo.getRoleType())) {
                                holder.mTagText.setText("门店");
                            } else {
                                holder.mTagText.setText("机构");
                            }
                        }
                        setContextText(holder, homeShowVo);
                    }
                }
            }
            // Once the second header is drawn, the menu becomes visible. The count runs across
            // getView calls, so redrawing header rows also advances it.
            if(cutPosition == 2) {
            	widgetRightFilterView.setVisibility(View.VISIBLE);
            	cutPosition = 0;
            }
            return convertView;
        }
		private void setContextText(ViewHolder holder, HomeShowVo homeShowVo) {
			holder.mRoleName.setText(homeShowVo.getRoleName());
            
			List<ShowTypeVo> showTypeVoList = homeShowVo.getShowTypeVoList();
			// With no display-type list, the row shows a fixed summary of four metrics.
			if (showTypeVoList == null) {
			    String content = "收益(元)、销售金额(元)、客单数(单)、客单价(元)";
			    holder.mContent.setText(content);
			} else {
			    String content = "";
			    int num = 0;
			    for (ShowTypeVo showTypeVo : showTypeVoList) {
			        Short isShow = showTypeVo.getIsShow();
			        // isShow must be non-null, because comparing it with 1 unboxes it; each shown
			        // name is appended with a trailing 、.
			        if(1 == isShow) {
			        	content = content + showTypeVo.getShowTypeName();
			            content = content + "、";
			            num++;
			        }
			    }
			    // When more than three types are shown, only the first three are kept and 、... is
			    // added, so "A、B、C、D、" becomes "A、B、C、...".
			    if(num > 3) {
		        	String[] arrContent = content.split("、");
		        	content = arrContent[0] + "、" + arrContent[1] + "、" + arrContent[2] + "、...";
		        }
			    // With one to three shown, the trailing 、 is dropped, so "A、B、" becomes "A、B";
			    // with none shown, the summary is empty.
			    if(num == 1 || num == 2 
			    		|| num == 3) {
			        if(content.length() > 0) {
			            content = content.substring(0, content.length() - 1);
			        }
			    }
			    holder.mContent.setText(content);
			}
		}
    }

    /**
     * Caches the four child views of one row in that row's tag, so recycled rows skip
     * findViewById.
     */
    private class ViewHolder 
    {
        public RelativeLayout mTagLayout;
        public TextView mTagText;
        public TextView mRoleName; 
        public TextView mContent; 
    }

    @Override
    public void getIntentData()
    {
        
    }
}
