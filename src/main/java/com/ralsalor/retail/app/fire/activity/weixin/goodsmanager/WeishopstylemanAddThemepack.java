/*
 * Lets the user pick theme sale packs for the microshop from a searchable list and submit them.
 * The list is filled from MICROSTYLE_SALEPACKLIST using the trimmed search text, and the adapter
 * groups the rows under year headers. Tapping a row toggles its selection and switches the title
 * bar into edit mode. Save gathers the selected pack ids into alllist and posts them, with a shop
 * id and a token kept for this screen, to MICROSTYLEADDSALEPACKTOSALE. Both requests go through
 * asyncHttpPost, and on success both replace mList with the returned pack list.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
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
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <li>Description: 微店商品选择主题营销包</li>
 */
public class WeishopstylemanAddThemepack extends BaseTitleActivity {

    /** 扫描模式 */
    public static final int SCAN_MODE = 0;
    /** 编辑模式 */
    public static final int EDIT_MODE = 1;

    /** 模式类型 */
    public int mMode = SCAN_MODE;
    private ListView mTheme_market_pack_listview1;
    private ImageView mAdd_theme_market_pack;
    private EditText mSearch_theme_market_pack;
    private TextView mTheme_pack_search;
    private Adapter mAdapter;
    private List<SalePackListBean> mList;
    /**
     * Ids of the selected packs, rebuilt from mList on every save.
     */
    private List<Integer> alllist = new ArrayList<Integer>();
    private AsyncHttpPost asyncHttpPost;
    /**
     * Set on the first save and reused for every later save from this screen instance.
     */
    private String token;

    @Override
    public void findview() {
        mSearch_theme_market_pack = (EditText) findViewById(R.id.search_theme_market_pack);
        mTheme_market_pack_listview1 = (ListView) findViewById(R.id.theme_market_pack_listview);
        mAdd_theme_market_pack = (ImageView) findViewById(R.id.add_theme_market_pack);
        mTheme_pack_search = (TextView) findViewById(R.id.theme_pack_search);
        // The add button is hidden; on this screen the user only picks from existing packs.
        mAdd_theme_market_pack.setVisibility(View.GONE);
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void addListener() {
        mTheme_market_pack_listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap enters edit mode, including one that clears the last selection, so
                // save can post an empty id list.
                if (mList.get(position).isSelected()) {
                    mList.get(position).setSelected(false);
                } else {
                    mList.get(position).setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
                mMode = EDIT_MODE;

                initTitleBar();
            }
        });
        mTheme_pack_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemepackTask();
            }
        });

    }

    @Override
    public void initData() {
        // Relies on findview having bound the list view. mList backs the adapter, and the requests
        // fill it in place so the adapter keeps the same reference.
        mList = new ArrayList<SalePackListBean>();

        setCommonTitle("主题销售包");
        mAdapter = new Adapter(this, mList, R.layout.weishop_style_add_theme);
        mTheme_market_pack_listview1.setAdapter(mAdapter);
        ThemepackTask();


    }

    protected void initTitleBar() {

        if (mMode == SCAN_MODE) {
            setTitleText("主题销售包");
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);
        } else if (mMode == EDIT_MODE) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel only leaves edit mode. The selections stay marked and are included in
                    // the next save.
                    mMode = SCAN_MODE;
                    initTitleBar();
                }
            });
            setTitleRight("", R.drawable.save);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alllist.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelected()) {
                            alllist.add(mList.get(i).getSalePackId());

                        }


                    }
                    AddThemepackTask();


                }
            });


        }
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.theme_market_pack;
    }


    /**
     * Adapter定义.
     */
    class Adapter extends CommonAdapter<SalePackListBean> {
        /**
         * The same list object as mList, read here to compare each row with the one before it.
         */
        private List<SalePackListBean> data;

        public Adapter(Context context, List<SalePackListBean> data, int layoutId) {
            super(context, data, layoutId);
            this.data = data;
        }

        @Override
        public void conver(ViewHolder helper, SalePackListBean item) {
            if (item != null) {
                // A year header shows on row 0 and wherever the apply year differs from the
                // previous row, with two nulls counting as equal. Rows with years A, A, B get
                // headers on rows 0 and 2. Only neighbouring rows are compared, so a year split
                // across the list gets a new header each time it reappears.
                if (helper.getPosition() != 0) {
                    if (item.getApplyYear() == null
                            ? data.get(helper.getPosition() - 1).getApplyYear() == null
                            : item.getApplyYear().equals(data.get(helper.getPosition() - 1).getApplyYear())) {
                        helper.setVisibility(R.id.theme_title_view, false);
                    } else {
                        helper.setVisibility(R.id.theme_title_view, true);
                    }
                } else {
                    helper.setVisibility(R.id.theme_title_view, true);
                }
                // The check icon follows the bean's selected flag, which the item click toggles.
                if (item.isSelected()) {
                    helper.setImgResource(R.id.weishop_select_batch_addtheme_pic, com.ralsalor.retail.member.R.drawable.ico_check);
                } else {
                    helper.setImgResource(R.id.weishop_select_batch_addtheme_pic, com.ralsalor.retail.member.R.drawable.ico_uncheck);
                }
            }
            helper.setTextView(R.id.theme_item_title_ll, item.getApplyYear() + "年度", "适用年度不存在");
            helper.setTextView(R.id.market_pack_name, item.getPackName(), "包名不存在");
            helper.setTextView(R.id.pack_code, item.getPackCode(), "包号不存在");
        }
    }

    private void ThemepackTask() {
        RequestParameter parameter = new RequestParameter(true);
        // The search code is the trimmed text in the box, so an empty box gives an empty string;
        // createTime is sent as null.
        parameter.setParam("searchCode", mSearch_theme_market_pack.getText().toString().trim());
        parameter.setParam("createTime", null);
        parameter.setUrl(Constants.MICROSTYLE_SALEPACKLIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, SalePackListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopstylemanAddThemepack.this, "onFail()", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onSuccess(Object object) {
                SalePackListResult salePackListResult = (SalePackListResult) object;
                // A null list shows a no-results toast and keeps the rows already shown, while an
                // empty but non-null list clears them.
                if (salePackListResult.getSalePackList() == null) {
                    Toast.makeText(WeishopstylemanAddThemepack.this, "该关键词无结果", Toast.LENGTH_LONG).show();
                } else {
                    mList.clear();
                    mList.addAll(salePackListResult.getSalePackList());
                    mAdapter.notifyDataSetChanged();
                }

            }

        });
        asyncHttpPost.execute();
    }
    private void AddThemepackTask() {

        RequestParameter parameter = new RequestParameter(true);
        // Uses the current shop's id when the entity model is 1, or when it is 2 and a shop is
        // present. Otherwise it uses the organization id, as for model 2 with no shop or for model
        // 3.
        parameter.setParam("shopId",RetailApplication.getEntityModel().intValue() != 1 && (RetailApplication.getEntityModel().intValue() != 2 || RetailApplication.getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() :RetailApplication.getShopVo().getShopId());
        try {
            // Gson serializes the ids and the result is parsed again into a JSONArray. On a parse
            // error the request is sent without salePackIdList.
            parameter.setParam("salePackIdList", new JSONArray(new Gson().toJson(alllist)));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        parameter.setUrl(Constants.MICROSTYLEADDSALEPACKTOSALE);
        // The token is the MD5 of the shop id, or the organization id when there is no shop,
        // followed by the current milliseconds: id 12 at time 1000 hashes "121000". It is computed
        // only while the field is empty, so later saves send the same token.
        this.token = StringUtils.isEmpty(this.token) ? CommonUtils.MD5((RetailApplication.getShopVo() == null
                ? RetailApplication.getOrganizationVo().getId() :RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis())) : this.token;
        parameter.setParam("token", this.token);
        asyncHttpPost = new AsyncHttpPost(this, parameter, SalePackListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onFail(Exception e) {
                Toast.makeText(WeishopstylemanAddThemepack.this, "onFail()", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onSuccess(Object object) {
                // The save response is also read as a pack list. When it carries one, that list
                // replaces the rows shown; otherwise the no-results toast appears.
                SalePackListResult salePackListResult = (SalePackListResult) object;
                if (salePackListResult.getSalePackList() == null) {
                    Toast.makeText(WeishopstylemanAddThemepack.this, "该关键词无结果", Toast.LENGTH_LONG).show();
                } else {
                    mList.clear();
                    mList.addAll(salePackListResult.getSalePackList());
                    mAdapter.notifyDataSetChanged();
                }

            }

        });
        asyncHttpPost.execute();


    }

}
