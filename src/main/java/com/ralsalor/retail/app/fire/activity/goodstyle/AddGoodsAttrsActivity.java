/*
 * Lets the user pick the colors and sizes for an existing goods style and submits them so the
 * server can add goods for those combinations. On start, the activity reads the style id and
 * version from the intent and fetches the attribute list to learn the color and size attribute
 * ids. Those ids unlock the two footer "add" rows, and each row opens GoodAttrChooseActivity. The
 * chooser gets the current list as JSON and sends back a replacement list. Saving checks both
 * lists and posts them with the style id, version and a token, then returns result code 20007 with
 * the new version; cancelling returns 20004.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AddGoodsResult;
import com.ralsalor.retail.app.fire.result.AttrListResult;
import com.ralsalor.retail.app.fire.result.GoodsSkuVoBean;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddGoodsAttrsActivity extends BaseTitleActivity {

    private ListView                              colorListView, siziListView;
    /**
     * The chosen colors. onActivityResult replaces this list outright and row delete buttons
     * shrink it. The chooser receives it, and save sends it.
     */
    private List<GoodsSkuVoBean>                  colorList    = new ArrayList<GoodsSkuVoBean>();
    private List<GoodsSkuVoBean>                  sizeList    = new ArrayList<GoodsSkuVoBean>();
    private MyAdapter                             colorAdapter;
    private MyAdapter1                            sizeAdapter;
    /**
     * These ids are filled from the attribute list response. They stay null when that response has
     * no matching code.
     */
    private String                                colorAttrId, sizeAttrId;
    /**
     * Holds only the most recent request, because both tasks overwrite it; onDestroy cancels
     * whatever it holds.
     */
    private AsyncHttpPost                         asyncHttpPost;
    /**
     * Stays false until the attribute list arrives non-null. Until then, footer clicks do nothing.
     */
    private boolean                               isGetId;
    /**
     * Created on the first save and reused by later saves. It is cleared only when the server
     * answers with a message.
     */
    private String                                token;
    private String                                styleId;
    private Long                                  lastVer;
    private Short                                 upDownStatus;
    private String                                synShopId;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            styleId = intent.getStringExtra("styleId");
            // The version defaults to 0 when the extra is missing; addGoodsTask sends it as is.
            lastVer = intent.getLongExtra("lastVer", 0l);
            upDownStatus = intent.getShortExtra("isSaleOut", (short) 0);
            synShopId = intent.getStringExtra("synShopId");
        }
    }

    @Override
    public void findview() {
        colorListView = (ListView) findViewById(R.id.add_goods_color_attr_list);
        siziListView = (ListView) findViewById(R.id.add_goods_size_attr_list);

        listViewInit();

    }

    @Override
    public void initData() {
        setTitleText("商品属性");
        setTitleLeft("取消", R.drawable.no);
        setTitleRight("保存", R.drawable.comfrom_gougou);

        colorAdapter = new MyAdapter(this, colorList, R.layout.add_goods_attr_list_item);
        sizeAdapter = new MyAdapter1(this, sizeList, R.layout.add_goods_attr_list_item);
        colorListView.setAdapter(colorAdapter);
        siziListView.setAdapter(sizeAdapter);
        // Sizes the list to fit every row: 91 dp per item plus 127 dp for the header and footer.
        // For example, 3 colors give 3*91+127 = 400 dp, then converted to pixels. The lists are
        // still empty here, so both start at 127 dp.
        colorListView.getLayoutParams().height = DensityUtils.dp2px(this, colorList.size() * 91 + 127);
        siziListView.getLayoutParams().height = DensityUtils.dp2px(this, sizeList.size() * 91 + 127);
        // Until this request succeeds and sets isGetId, the add rows stay inert.
        getGoodsAttrTask();

    }

    private void listViewInit() {

        // Each list gets its own header and footer inflated from the shared layouts, since one
        // view cannot belong to two lists. Older Android ListView versions require headers and
        // footers to be added before setAdapter.
        View colorHead = this.getLayoutInflater().inflate(R.layout.list_head_attr_name_view, null);
        View colorFoot = this.getLayoutInflater().inflate(R.layout.list_bottom_attr_view, null);

        View sizeHead = this.getLayoutInflater().inflate(R.layout.list_head_attr_name_view, null);
        View sizeFoot = this.getLayoutInflater().inflate(R.layout.list_bottom_attr_view, null);

        TextView colorHeadLeftTv = (TextView) colorHead.findViewById(R.id.lib_item_title_ll);
        LinearLayout colorFootAddLl = (LinearLayout) colorFoot.findViewById(R.id.add_goods_attr_ll);

        TextView sizeHeadLeftTv = (TextView) sizeHead.findViewById(R.id.lib_item_title_ll);
        LinearLayout sizeFootAddLl = (LinearLayout) sizeFoot.findViewById(R.id.add_goods_attr_ll);

        TextView colorInfo = (TextView) colorFoot.findViewById(R.id.add_type_text_btn);
        TextView sizeInfo = (TextView) sizeFoot.findViewById(R.id.add_type_text_btn);

        colorListView.addHeaderView(colorHead);
        colorListView.addFooterView(colorFoot);

        siziListView.addHeaderView(sizeHead);
        siziListView.addFooterView(sizeFoot);

        colorHeadLeftTv.setText("颜色");
        sizeHeadLeftTv.setText("尺码");
        colorInfo.setText("添加颜色...");
        sizeInfo.setText("添加尺码...");

        colorFootAddLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The chooser gets the current colors as JSON, the attribute label and the color
                // attribute id. Request code 1 lets onActivityResult send the answer back to the
                // color list.
                if (isGetId) {
                    Intent intent = new Intent(AddGoodsAttrsActivity.this, GoodAttrChooseActivity.class);
                    intent.putExtra("chosenList", new Gson().toJson(colorList));
                    intent.putExtra("whichAttr", "颜色");
                    intent.putExtra("attrId", colorAttrId);
                    startActivityForResult(intent, 1);
                }
            }
        });
        sizeFootAddLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isGetId) {
                    Intent intent = new Intent(AddGoodsAttrsActivity.this, GoodAttrChooseActivity.class);
                    intent.putExtra("chosenList", new Gson().toJson(sizeList));
                    intent.putExtra("whichAttr", "尺码");
                    intent.putExtra("attrId", sizeAttrId);
                    // Request code 2 marks the answer as belonging to the size list.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void addListener() {

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both cancel paths, this one and onBackPressed, return result code 20004 with an
                // intent that carries no extras.
                Intent intent = new Intent(AddGoodsAttrsActivity.this, GoodsInfoActivity.class);

                setResult(20004, intent);
                finish();
            }
        });

        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: at least one color, then at least one size, then a cap on
                // combinations. For example, 5 colors by 11 sizes is 55 and is refused, while 5 by
                // 10 is exactly 50 and is sent.
                if (colorList.size() <= 0) {
                    new ErrDialog(AddGoodsAttrsActivity.this, "请选择至少一种颜色!").show();
                } else if (sizeList.size() <= 0) {
                    new ErrDialog(AddGoodsAttrsActivity.this, "请选择至少一种尺码!").show();
                } else if ((colorList.size() * sizeList.size()) > 50) {
                    new ErrDialog(AddGoodsAttrsActivity.this, "一次最多只能添加50个商品！").show();
                } else {
                    addGoodsTask();
                }

            }
        });

    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activivty_add_goods_attrs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 20002 is accepted. Any other code leaves both lists unchanged.
        if ((requestCode == 1) && (resultCode == 20002)) {
            String chosenListString = data.getExtras().getString("chosenList");
            Gson gson = new Gson();
            // The parsed list replaces the field. A new adapter is built over it because the
            // previous adapter was constructed with the old list object.
            colorList = gson.fromJson(chosenListString, new TypeToken<List<GoodsSkuVoBean>>() {}.getType());
            colorListView.getLayoutParams().height = DensityUtils.dp2px(this, colorList.size() * 91 + 127);
            colorAdapter = new MyAdapter(this, colorList, R.layout.add_goods_attr_list_item);
            colorListView.setAdapter(colorAdapter);

        } else if ((requestCode == 2) && (resultCode == 20002)) {

            String chosenListString = data.getExtras().getString("chosenList");
            Gson gson = new Gson();
            sizeList = gson.fromJson(chosenListString, new TypeToken<List<GoodsSkuVoBean>>() {}.getType());
            siziListView.getLayoutParams().height = DensityUtils.dp2px(this, sizeList.size() * 91 + 127);
            sizeAdapter = new MyAdapter1(this, sizeList, R.layout.add_goods_attr_list_item);
            siziListView.setAdapter(sizeAdapter);

        }
    }

    /**
     * Renders color rows. MyAdapter1 does the same for sizes. Each delete button edits the
     * activity's list field directly.
     */
    class MyAdapter extends CommonAdapter<GoodsSkuVoBean> {

        public MyAdapter(Context context, List<GoodsSkuVoBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, GoodsSkuVoBean arg1) {

            holder.setTextView(R.id.attr_lib_name, arg1.getAttributeVal(), "暂无获取属性名称");

            holder.setTextView(R.id.attr_lib_code, "编号：" + arg1.getSkuVal(), "暂无获得编号");

            holder.setOnClickListener(R.id.del_attr_btn, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Removes the row at the holder's position, refreshes the list and shrinks its
                    // height by 91 dp per removed row.
                    colorList.remove(holder.getPosition());
                    MyAdapter.this.notifyDataSetChanged();
                    colorListView.getLayoutParams().height = DensityUtils.dp2px(AddGoodsAttrsActivity.this, colorList.size() * 91 + 127);
                }
            });

        }

    }

    class MyAdapter1 extends CommonAdapter<GoodsSkuVoBean> {

        public MyAdapter1(Context context, List<GoodsSkuVoBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, GoodsSkuVoBean arg1) {

            holder.setTextView(R.id.attr_lib_name, arg1.getAttributeVal(), "暂无获取属性名称");

            holder.setTextView(R.id.attr_lib_code, "编号：" + arg1.getSkuVal(), "暂无获得编号");

            holder.setOnClickListener(R.id.del_attr_btn, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    sizeList.remove(holder.getPosition());
                    MyAdapter1.this.notifyDataSetChanged();
                    siziListView.getLayoutParams().height = DensityUtils.dp2px(AddGoodsAttrsActivity.this, sizeList.size() * 91 + 127);
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        setResult(20004, new Intent(this, GoodsInfoActivity.class));

        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }

    }

    /**
     * Fetches the attribute list, then scans it for the color and size codes to fill the two
     * attribute ids.
     */
    private void getGoodsAttrTask() {

        RequestParameter requestParams = new RequestParameter(true);

        requestParams.setUrl(Constants.ATTRIBUTE_LIST_URL);

        asyncHttpPost = new AsyncHttpPost(AddGoodsAttrsActivity.this, requestParams, AttrListResult.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                AttrListResult result = (AttrListResult) obj;
                List<AttrListResult.AttributeVo> attributeList = result.getAttributeList();
                if (attributeList != null) {
                    for (int i = 0; i < attributeList.size(); i++) {
                        // If a code appears twice, the later entry's id overwrites the earlier
                        // one.
                        if (attributeList.get(i).getCode().equals("ATTRIBUTE_COLOR")) {
                            colorAttrId = attributeList.get(i).getAttributeId();
                        } else if (attributeList.get(i).getCode().equals("ATTRIBUTE_SIZE")) {
                            sizeAttrId = attributeList.get(i).getAttributeId();
                        }
                    }
                    // Set even when neither code matched, so the chooser may then receive a null
                    // attribute id.
                    isGetId = true;

                }
            }

            @Override
            public void onFail(Exception error) {
            }

        });

        asyncHttpPost.execute();

    }

    private void addGoodsTask() {

        RequestParameter requestParams = new RequestParameter(true);

        requestParams.setUrl(Constants.STYLE_UPDATEBYADDGOODS_URL);

        requestParams.setParam("styleId", styleId);
        requestParams.setParam("lastVer", lastVer);
        try {
            // Each list is serialized with Gson and parsed again into a JSONArray. If parsing
            // throws, that parameter is left out and the request is still sent.
            requestParams.setParam("addColorVoList", new JSONArray(new Gson().toJson(colorList)));
            requestParams.setParam("addSizeVoList", new JSONArray(new Gson().toJson(sizeList)));
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The shop id is used when the entity model is 1, or when it is 2 and a shop is present.
        // Every other case, including model 2 without a shop, uses the organization id.
        String organization = (RetailApplication.getEntityModel() != 1)
                && (!(RetailApplication.getEntityModel() == 2) || (RetailApplication.getShopVo() == null)) ? RetailApplication
                .getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId();
        // The token is the MD5 of the organization id followed by the current time in
        // milliseconds. It is made only when empty, so a save repeated after onFail sends the same
        // token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(organization + String.valueOf(System.currentTimeMillis())) : token;
        requestParams.setParam("token", token);

        asyncHttpPost = new AsyncHttpPost(AddGoodsAttrsActivity.this, requestParams, AddGoodsResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                AddGoodsResult result = (AddGoodsResult) obj;
                // A non-empty message means some goods were rejected. The message is shown and the
                // token is cleared, so the next save makes a fresh one while the activity stays
                // open.
                if (!CommonUtils.isEmpty(result.getMessage())) {
                    new ErrDialog(AddGoodsAttrsActivity.this, "以下商品由系统生成的店内码重复，无法添加！\n" + result.getMessage()).show();
                    token = null;
                }else{
                    Intent intent = new Intent(AddGoodsAttrsActivity.this, GoodsInfoActivity.class);
                    // Hands the server's new version back to the caller with result code 20007.
                    intent.putExtra("lastVer", result.getLastVer());
                    setResult(20007, intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception error) {

            }

        });

        asyncHttpPost.execute();
    }
}
