/*
 * Shows a searchable list of categories fetched from the server and returns the tapped one to the
 * caller. onCreate sets the title and hint from the login's entity model, builds the adapter
 * around categoryList, and requests the list; the search button repeats the request with the
 * current input. Each successful response rebuilds categoryList with a leading "全部" row. Tapping a
 * row sends that CategoryVo back in a bundle with result code 200 and finishes.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCategoryActivity extends TitleActivity implements View.OnClickListener {
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_open_shop)
    TextView mCategorySearchBtn;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_open_shop_success)
    ImageView mCategorySearchClear;
    @BindView(R.layout.activity_net_request_show)
    ListView mCategoryListview;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_open_wechat)
    EditText mCategorySearchInput;
    
    private CategoryAdapter mCategoryAdapter;
    private List<CategoryVo> categoryList;
    /**
     * Preselected category id from the caller; null when none was passed.
     */
    private String categoryId;
    /**
     * Replaced on every getCategoryList call, so a cancel stops only the latest client.
     */
    AccessorService accessorService;
    @BindView(2131428656)
    ImageView mSearchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title
        setContentView(R.layout.select_category_activyty_layout);
        ButterKnife.bind(this);
        showBackbtn();
        // Entity model 102 gets the "分类" wording; any other value gets "中品类".
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 102){
        	setTitleText("选择分类");
        	mCategorySearchInput.setHint("分类名称");
        }else{
        	setTitleText("选择中品类");
        	mCategorySearchInput.setHint("中品类名称");
        }
        // The adapter must be attached before the request, because the success callback only
        // notifies it.
        initData();
        addListener();
        getCategoryList();
    }

    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        categoryList = new ArrayList<CategoryVo>();
        mCategoryAdapter = new CategoryAdapter();
        mCategoryListview.setAdapter(mCategoryAdapter);
    }

    private void addListener() {
        // 搜索按钮监听
        mCategorySearchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getCategoryList();
            }
        });
        mCategoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flags the tapped row so it renders checked, then returns it; CategoryVo is cast
                // to Serializable to go into the bundle.
                categoryList.get(position).setIsCheck(true);
                mCategoryAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("CategoryVo",(Serializable) categoryList.get(position));
                intent.putExtra("bundle",bundle);
                setResult(200, intent);
                finish();
            }
        });
    }

    /**
     * Sends hasNoCategory true, the current search text (empty when the box is blank) and
     * searchType 2; industry kind 101 selects the alternate list URL.
     */
    private void getCategoryList() {
        accessorService = new AccessorService(this);
        HashMap<String, Object> category = new HashMap<String, Object>();
        category.put("hasNoCategory", true);
        category.put("searchKey", mCategorySearchInput.getText().toString());
        category.put("searchType", 2);
        RequstModel<HashMap<String, Object>> req = new RequstModel<HashMap<String, Object>>(
                category);
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
            req.setUrl(Constants.LAST_CATEGORYFUXIE_LIST_URL);
        }else{
            req.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        }

        accessorService.serverResponseHaPost(req, new ServerResponseHandler(this,
                CategoryBo.class, true) {

            @Override
            public void success(Object o) {
                CategoryBo categoryBo = (CategoryBo) o;
                // A null response leaves the old list in place; otherwise the list becomes "全部"
                // followed by the server's categories.
                if (categoryBo != null) {
                    categoryList.clear();
                    categoryList.add(new CategoryVo("全部"));
                    categoryList.addAll(categoryBo.getCategoryList());
                    mCategoryAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void failure(String error, int errorcode) {
                // This code reruns the whole request by calling getCategoryList again, and the
                // cancel code stops the client instead. Other errors show a dialog only while the
                // activity is not finishing, with error code 1 passed through to it.
                if ("CS_MSG_000019".equals(error)) {
                    getCategoryList();
                } else if ("CANCEL_REQUSET".equals(error)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        if (errorcode == 1) {
                            new ErrDialog(SelectCategoryActivity.this, error, errorcode).show();
                        } else {
                            new ErrDialog(SelectCategoryActivity.this, error).show();
                        }
                    }
                }

            }

        });
    }

    class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CategoryVo getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CategoryAdapterHolder holder;
            if (convertView == null) {
                holder = new CategoryAdapterHolder();
                convertView = getLayoutInflater().inflate(R.layout.select_category_item, null);
                holder.category = (TextView) convertView.findViewById(R.id.catgory_item_tv);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.check_item_img);
                convertView.setTag(holder);
            } else {
                holder = (CategoryAdapterHolder) convertView.getTag();
            }
            holder.category.setText(getItem(position).getMicroname());
            // A row shows checked when it was tapped or its id equals categoryId; when no
            // categoryId was given, rows with a null id show checked as well.
            if (categoryList.get(position).getIsCheck() ||(categoryList.get(position).getCategoryId() != null && categoryList.get(position).getCategoryId().equals(categoryId)) ) {
                holder.checkBox.setImageResource(R.drawable.click_circle);
            } else {
            	if(categoryId == null&& categoryList.get(position).getCategoryId() == null){
            		holder.checkBox.setImageResource(R.drawable.click_circle);
            	} else {
            		holder.checkBox.setImageResource(R.drawable.checkbox_normal);
            	}
                
            }

            return convertView;
        }

        private class CategoryAdapterHolder {
            private TextView category;

            private ImageView checkBox;

        }
    }
}
