/*
 * Shows a list of goods with their comment statistics (name, code, feedback rate, comment count
 * and picture), for either the physical-store view or the micro-shop view chosen by the "IsEntity"
 * extra read in getIntentData. initData relies on the views and adapter bound by findview, adjusts
 * titles, visibility and hints, then issues the first request. GetEvaluateList replaces mdatalist
 * from a request sent with no lastTime, while GetEvaluateListUp appends the next page using the
 * lastTime kept from the previous response. Shop picks and scanned barcodes return through
 * onActivityResult, which stores the filter state and reloads the list.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.GoodsCommentReportVo;
import com.ralsalor.retail.app.fire.result.GoodsCommentReportVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.ImageUtil;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价界面
 * @className EvaluateGoodsListActivity
 */
public class EvaluateGoodsListActivity extends BaseTitleActivity {
    /** 实体和 微店*/
    private int IsEntity;
    /** 查询按钮*/
    private TextView mEvaluate_goods_tv_search_txt;
    /** 筛选项名称*/
    private TextView mEvaluate_goods_tv_name;
    /** 查询自店铺的id*/
    private String mendianshopId;
    /**
     * Set to true once a shop comes back from the picker, switching requests from modal "default"
     * with an empty shopId to modal "search" with the picked id; nothing in this class sets it
     * back to false.
     */
    private boolean mSelecter;
    /**
     * Hidden in the entity view and for industry kind 101, shown for industry kind 102.
     */
    private ImageButton mEvaluate_scan_btn;
    /**
     * Second trigger for the same scanner launch as the scan button, with the same request code 1.
     */
    private TextView mEvaluate_goods_view;
    /**
     * Clickable shop selector row; hidden for entity model 1 or a model-2 login that has a shop.
     */
    private RelativeLayout mEvaluate_goods_tv_lay;
    /**
     * Clear icon for the search box, wired to the box by SearchCommon in addListener.
     */
    private ImageView mEvaluate_goods_tv_clear_input;
    private ImageView mEvaluate_goods_tv_arrow;
    /** listview的数据源*/
    private List<GoodsCommentReportVo> mdatalist = new ArrayList<GoodsCommentReportVo>();
    /**
     * Name of the picked shop, shown in mEvaluate_goods_tv_way and passed back to the picker;
     * seeded with "全部" for a top-level organization before the first pick.
     */
    private String mendianname;
    private String microShopId;
    private String distributionShopId;
    /**
     * Visible only when industry kind is 102 and entity model is 1.
     */
    private ImageView help;
    /**
     * Shop label: "全部", "请选择" or the name of the picked shop.
     */
    private TextView mEvaluate_goods_tv_way;
    /** 时间戳*/
    private Integer lastTime;
    /**
     * Barcode from the scanner; it is sent only when the search box is empty, and the search
     * button clears it.
     */
    private String BarCode;
    private EditText mEvaluate_goods_tv_search_input_ed;
    private String isOpenMicroShop;
    /** listview*/
    private PullToRefreshListView evaluate_goods_tv_lsitview;
    /**
     * Replaced by each request, so it refers to the most recent one.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Built over mdatalist itself, so clearing or appending to that list followed by
     * notifyDataSetChanged is what refreshes the rows.
     */
    private Adapter mAdapter;
    private Integer companionId;
    private String companionName;
    private Integer chosenId;

    @Override
    public void getIntentData() {
        // Defaults to -1 when the extra is missing; initData then matches neither view branch and
        // sends no first request, and only the industry-kind setup runs.
        IsEntity = getIntent().getIntExtra("IsEntity", -1);
    }

    @Override
    public void initData() {
        // Entity view: no scan button, the selector is labelled as stores, and the list is loaded
        // at the end of the branch.
        if (IsEntity == 1) {
            this.setCommonTitle("商品评价(实体)");
            //实体不显示扫码
            mEvaluate_scan_btn.setVisibility(View.GONE);
            mEvaluate_goods_tv_name.setText("门店");
            mEvaluate_goods_tv_arrow.setBackgroundResource(R.drawable.arrow_right);
            //门店不显示
            if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                mEvaluate_goods_tv_lay.setVisibility(View.GONE);
            } else if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
                mEvaluate_goods_tv_lay.setVisibility(View.VISIBLE);
            }
            // 集团登陆默认为全部门店
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null
                    && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
                mEvaluate_goods_tv_way.setText("全部");
            } else {
                mEvaluate_goods_tv_way.setText("请选择");
            }
            //实体商品评论
            GetEvaluateList();
        } else if (IsEntity == 2) {
            //微店商品评论
            GetEvaluateList();
            this.setCommonTitle("商品评价(微店)");
            if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                mEvaluate_goods_tv_lay.setVisibility(View.GONE);
            } else if (AccountTypeUtils.isChainBaseUser()) {
                mEvaluate_goods_tv_lay.setVisibility(View.VISIBLE);
                mEvaluate_goods_tv_way.setText("全部");
            } else {
                mEvaluate_goods_tv_lay.setVisibility(View.VISIBLE);
                mEvaluate_goods_tv_way.setText("请选择");
            }
            mEvaluate_goods_tv_arrow.setBackgroundResource(R.drawable.arrow_right);
            mEvaluate_goods_view.setVisibility(View.VISIBLE);

        }
        // Runs after both view branches and overrides them: for kind 102 the scan button becomes
        // visible again even in the entity view, where it was hidden just above.
        if (RetailApplication.getIndustryKind() == 101) {
            mEvaluate_scan_btn.setVisibility(View.GONE);
            mEvaluate_goods_view.setVisibility(View.GONE);
            mEvaluate_goods_tv_search_input_ed.setHint("名称/款号");
        } else if (RetailApplication.getIndustryKind() == 102) {
            mEvaluate_scan_btn.setVisibility(View.VISIBLE);
            mEvaluate_goods_view.setVisibility(View.VISIBLE);
            mEvaluate_goods_tv_search_input_ed.setHint("条形码/简码/拼音码");
        }
    }

    @Override
    public void findview() {
        // Binds every widget and attaches the adapter before initData and the listeners use them.
        evaluate_goods_tv_lsitview = (PullToRefreshListView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_lsitview);
        mEvaluate_scan_btn = (ImageButton) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_scan_btn);
        mEvaluate_goods_tv_arrow = (ImageView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_arrow);
        mEvaluate_goods_tv_clear_input = (ImageView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_clear_input);
        mEvaluate_goods_tv_lay = (RelativeLayout) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_lay);
        mEvaluate_goods_tv_name = (TextView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_name);
        mEvaluate_goods_tv_way = (TextView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_way);
        mEvaluate_goods_view = (TextView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_view);
        mEvaluate_goods_tv_search_txt = (TextView) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_search_txt);
        mEvaluate_goods_tv_search_input_ed = (EditText) this
                .findViewById(com.elnolin.retail.app.manage.R.id.evaluate_goods_tv_search_input_ed);
        mAdapter = new Adapter(EvaluateGoodsListActivity.this, mdatalist, com.elnolin.retail.app.manage.R.layout.evaluate_goods_tv_lsitview_item);
        evaluate_goods_tv_lsitview.setAdapter(mAdapter);
        help = (ImageView) this.findViewById(com.elnolin.retail.app.manage.R.id.help);
        // getIndustryKind is checked for null before it is compared with 102.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else
            help.setVisibility(View.GONE);

    }

    @Override
    public void addListener() {
        //给编辑框添加监听
        SearchCommon.SearchCommonEdit(mEvaluate_goods_tv_search_input_ed, mEvaluate_goods_tv_clear_input);
        // Opens the detail screen for the tapped goods, copying its fields from mdatalist into
        // extras.
        evaluate_goods_tv_lsitview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = null;
                intent = new Intent(EvaluateGoodsListActivity.this, EvaluateGoodsListDetail.class);
                //点击跳转到详情
                intent.putExtra("GoodsId",
                        mdatalist.get(position - 1).getGoodsId());
                intent.putExtra("GoodsName",
                        mdatalist.get(position - 1).getGoodsName());
                intent.putExtra("GoodsCode",
                        mdatalist.get(position - 1).getGoodsCode());
                intent.putExtra("picpath",
                        mdatalist.get(position - 1).getPicPath());

                intent.putExtra("feedbackRate",
                        mdatalist.get(position - 1).getFeedbackRate());
                intent.putExtra("goodCount",
                        mdatalist.get(position - 1).getGoodCount());
                intent.putExtra("mediumCount",
                        mdatalist.get(position - 1).getMediumCount());
                intent.putExtra("badCount",
                        mdatalist.get(position - 1).getBadCount());
                intent.putExtra("totalCount",
                        mdatalist.get(position - 1).getTotalCount());
                intent.putExtra("shopId",
                        mdatalist.get(position - 1).getShopId());
                intent.putExtra("shopType",
                        mdatalist.get(position - 1).getShopType());
                // Passed through so the detail screen knows which of the two views it came from.
                intent.putExtra("IsEntity", IsEntity);
                startActivity(intent);
            }
        });
        //下拉列表
        evaluate_goods_tv_lsitview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // Pull-down runs a full reload that clears the list and starts again without
                    // lastTime.
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        //下拉刷新数据

                        GetEvaluateList();

                    }

                    // Pull-up appends the page that follows the stored lastTime.
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        //上拉加载更多
                        GetEvaluateListUp();

                    }
                });
        mEvaluate_goods_tv_search_txt.setOnClickListener(new View.OnClickListener() {

            // Clearing BarCode lets the typed keyword drive the query; if the box is also empty,
            // both keyWord and barCode go out empty.
            public void onClick(View v) {
                //查询框
                BarCode = "";
                GetEvaluateList();
            }
        });
        mEvaluate_goods_tv_lay.setOnClickListener(new View.OnClickListener() {
            // Opens the shop picker rooted at the logged-in organization's id and limited to
            // shops; the pick comes back with result code 110.
            public void onClick(View v) {
                //门店查询
                Intent i = new Intent(EvaluateGoodsListActivity.this,
                        OrgOrShopSelectActivity.class);
                i.putExtra("tmpDataFromId", RetailApplication.getOrganizationVo().getId());
                i.putExtra("onlyShopFlag", true);
                // 权限控制
                if (RetailApplication.getEntityModel()==2
                        && RetailApplication.getOrganizationVo()!=null
                        &&RetailApplication.getOrganizationVo().getParentId().equals("0")) {
                    // Top-level organizations (parent id "0") may pick "all"; the label is seeded
                    // with "全部" so the picker receives a current choice on first open.
                    i.putExtra("allFlag", true);
                    if(mendianname==null){
                        mendianname = "全部";
                    }
                }
                i.putExtra("mendianname", mendianname);
                startActivityForResult(i, 1);
            }
        });
        mEvaluate_scan_btn.setOnClickListener(new View.OnClickListener() {
            // The scanner uses request code 1, the same as the shop picker, so onActivityResult
            // tells them apart by result code: 110 for a shop, RESULT_OK for a scan.
            public void onClick(View v) {
                //扫一扫
                Intent intent = new Intent(EvaluateGoodsListActivity.this,
                        MipcaActivityCapture.class);
                startActivityForResult(intent,1);
            }
        });
        mEvaluate_goods_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EvaluateGoodsListActivity.this,
                        MipcaActivityCapture.class);
                startActivityForResult(intent,1);
            }
        });
        // Opens the help page with this screen's title and the tool-module name.
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(EvaluateGoodsListActivity.this,
                        HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.elnolin.retail.app.manage.R.string.evaluate));
                intent.putExtra("helpModule", getString(R.string.others_tool));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 110 is tested first and for any request code. Example: picking shop "S1"
        // named "A" stores "S1" as both mendianshopId and distributionShopId, shows "A", sets
        // mSelecter, and reloads with modal "search" and shopId "S1".
        if (resultCode == 110) {
            mendianshopId = data.getStringExtra("organizationId");
            distributionShopId = mendianshopId;
            mendianname = data
                    .getStringExtra("organizationName");
            mEvaluate_goods_tv_way.setText(mendianname);
            mSelecter = true;
            GetEvaluateList();
        } else if(requestCode==1&&resultCode == RESULT_OK){
            // The search box is emptied so GetEvaluateList takes its barcode branch and sends the
            // scanned code with an empty keyword.
            String barCode=data.getStringExtra("deviceCode");
            mEvaluate_goods_tv_search_input_ed.setText("");
            BarCode=barCode;

          GetEvaluateList();
        }
    }

    /** 下拉刷新*/
    private void GetEvaluateList() {
        // Builds a first-page request with lastTime null. A non-empty search box wins over the
        // barcode: typing "abc" while BarCode is "123" sends keyWord "abc" and barCode "", while
        // an empty box sends keyWord "" and barCode "123".
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("lastTime", null);
        if (!CommonUtils.isEmpty(mEvaluate_goods_tv_search_input_ed.getText().toString().trim())) {
            parameter.setParam("keyWord",mEvaluate_goods_tv_search_input_ed.getText().toString().trim());
            parameter.setParam("barCode", "");
        } else {
            parameter.setParam("keyWord", "");
            parameter.setParam("barCode", BarCode);
        }

        // Any IsEntity other than 1, including the -1 default, is sent as a micro-shop request.
        if (IsEntity == 1) {
            parameter.setParam("isMicroShop", false);
        } else {
            parameter.setParam("isMicroShop", true);// 微店的传
        }
        if (mSelecter) {
            parameter.setParam("shopId", mendianshopId);
            parameter.setParam("modal", "search");
        } else {
            parameter.setParam("shopId", "");
            parameter.setParam("modal", "default");
        }
        parameter.setUrl(Constants.COMMENTREPORT_GOODS);
        asyncHttpPost = new AsyncHttpPost(EvaluateGoodsListActivity.this, parameter,
                GoodsCommentReportVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    // The list is cleared before the new rows are added, so a refresh replaces the
                    // data and never appends to it.
                    public void onSuccess(Object data) {
                        GoodsCommentReportVoResult result = (GoodsCommentReportVoResult) data;
                        evaluate_goods_tv_lsitview
                                .onRefreshComplete();
                        mdatalist.clear();
                        if (result.getCommentReportList() != null && result.getCommentReportList().size() > 0) {
                            // A non-empty page gets the footer; an empty one instead gets a header
                            // sized by the view.
                            setFooterView(evaluate_goods_tv_lsitview);
                            mdatalist.addAll(result.getCommentReportList());
                        } else {
                            // 判断数据是否为空，如果为空提示没有数据
                            if (mdatalist.size() == 0) {
                                // Passes 180 in the entity view unless the login is entity model 1
                                // or a model-2 shop; every other case passes 90.
                                if (IsEntity == 1) {
                                    if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                                        setHeaderView(
                                                evaluate_goods_tv_lsitview, 90);
                                    } else {
                                        setHeaderView(
                                                evaluate_goods_tv_lsitview, 180);
                                    }
                                } else {
                                    setHeaderView(evaluate_goods_tv_lsitview,
                                            90);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The cursor from this first page is what the next pull-up sends.
                        if (result.getLastTime() != null) {
                            lastTime = result.getLastTime();
                        }

                    }

                    // Stops the refresh indicator so the pull can be repeated; the list keeps its
                    // current rows.
                    public void onFail(Exception e) {
                        evaluate_goods_tv_lsitview
                                .onRefreshComplete();
                        Toast.makeText(EvaluateGoodsListActivity.this,
                                "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /** 上拉加载*/
    private void GetEvaluateListUp() {
        // Unlike the first-page request, it always sends the box text as keyWord and an empty
        // barCode, so a scanned barcode does not filter later pages; on the micro-shop path the
        // shop id comes from distributionShopId.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("lastTime", lastTime);
        parameter.setParam("keyWord",mEvaluate_goods_tv_search_input_ed.getText().toString().trim());
        parameter.setParam("barCode", "");
        if (IsEntity == 1) {
            parameter.setParam("isMicroShop",  false);
            if (mSelecter) {
                parameter.setParam("shopId", mendianshopId);
                parameter.setParam("modal", "search");
            } else {
                parameter.setParam("shopId", "");
                parameter.setParam("modal", "default");
            }
        } else {
            if (mSelecter) {
                // On the micro-shop path load-more sends distributionShopId, not mendianshopId;
                // distributionShopId is assigned from the picked shop in onActivityResult.
                if (distributionShopId != null) {
                    parameter.setParam("shopId", distributionShopId);
                }else{
                    parameter.setParam("shopId", "");
                }

                parameter.setParam("modal", "search");
            } else {
                parameter.setParam("shopId", "");
                parameter.setParam("modal", "default");
            }
            parameter.setParam("isMicroShop",true); // 微店的传true
        }
        parameter.setUrl(Constants.COMMENTREPORT_GOODS);
        asyncHttpPost = new AsyncHttpPost(EvaluateGoodsListActivity.this, parameter,
                GoodsCommentReportVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    public void onSuccess(Object data) {
                        GoodsCommentReportVoResult result = (GoodsCommentReportVoResult) data;
                        evaluate_goods_tv_lsitview
                                .onRefreshComplete();

                        // New rows are appended after the existing ones; an empty page leaves a
                        // non-empty list unchanged and only the cursor may move.
                        if (result.getCommentReportList() != null && result.getCommentReportList().size() > 0) {
                            setFooterView(evaluate_goods_tv_lsitview);
                            mdatalist.addAll(result.getCommentReportList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // 判断数据是否为空，如果为空提示没有数据
                            if (mdatalist.size() == 0) {
                                if (IsEntity == 1) {
                                    if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                                        setHeaderView(
                                                evaluate_goods_tv_lsitview, 90);
                                    } else {
                                        setHeaderView(
                                                evaluate_goods_tv_lsitview, 180);
                                    }
                                } else {
                                    setHeaderView(evaluate_goods_tv_lsitview,
                                            90);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Keeps the cursor for the next pull-up; if the server sends none, the
                        // same lastTime is sent again.
                        if (result.getLastTime() != null) {
                            lastTime = result.getLastTime();
                        }

                    }

                    // On failure the indicator stops and the already loaded rows stay as they are.
                    public void onFail(Exception e) {
                        evaluate_goods_tv_lsitview
                                .onRefreshComplete();
                        Toast.makeText(EvaluateGoodsListActivity.this,
                                "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /** listview  设置图片*/
    private void setImageBitamp(String data, final ViewHolder holder) {
        // Loads the picture by its path and applies it to the holder's image view in the
        // completion callback; the start, failure and cancel callbacks do nothing, so a failed
        // load leaves whatever image the view already had.
        ImageLoader.getInstance().loadImage(data, new ImageLoadingListener() {
            public void onLoadingStarted(String imageUri, View view) {

            }

            public void onLoadingFailed(String imageUri, View view,
                    FailReason failReason) {

            }

            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                Bitmap scaledBitmap = null;
                Bitmap header_imageBitmap = null;

                // The image view's tag holds the path last bound by conver; if the row was reused
                // for another item before the load finished, the paths differ and the result is
                // dropped.
                if (loadedImage != null && imageUri.equals(holder.getView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_pic).getTag())) {
                    // Scales to a 72 dp square for the current screen density, without filtering,
                    // before rounding the corners with radius 5.
                    scaledBitmap = Bitmap.createScaledBitmap(
                            loadedImage, DensityUtils.dp2px(EvaluateGoodsListActivity.this, 72),
                            DensityUtils.dp2px(EvaluateGoodsListActivity.this, 72), false);
                    header_imageBitmap = ImageUtil.getRoundedCornerBitmap(
                            scaledBitmap, 5);
                    // The bitmap is set only if the holder's row still shows this path when the
                    // load finishes.
                    holder.setImgBitmap(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_pic, ImageUtil
                            .getRoundedCornerBitmap(header_imageBitmap, 5), null);
                }
            }

            public void onLoadingCancelled(String imageUri, View view) {

            }

        });
    }

    /**
     * Layout used as the screen body below the shared title bar.
     */
    public int getBodyLayoutId() {
        return com.elnolin.retail.app.manage.R.layout.evaluate_goods_common_activity;
    }

    /**
     * Binds one GoodsCommentReportVo per row through CommonAdapter, which supplies the ViewHolder
     * passed to conver.
     */
    private class Adapter extends  CommonAdapter<GoodsCommentReportVo>{

        public Adapter(Context context, List<GoodsCommentReportVo> objects, int layoutId) {
            super(context, objects, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, GoodsCommentReportVo item) {
            helper.setTextView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_name, item.getGoodsName(), "");
            // Industry kind 101 prefixes the code with the "款号：" label; other kinds show the bare
            // code.
            if (RetailApplication.getIndustryKind()==101) {
                helper.setTextView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_code, "款号："+item.getGoodsCode(), "");
            }else{
                helper.setTextView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_code, item.getGoodsCode(), "");
            }
            helper.setTextView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_positive_ratio,item.getFeedbackRate() , "");
            // Shows the total comment count in brackets, for example a total of 12 gives
            // "(12个评价)".
            helper.setTextView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_appraise, "(" + item.getTotalCount() + "个评价)", "");
            String data = item.getPicPath();
            // The tag is set before the load starts so onLoadingComplete can check it; for a null
            // path it becomes null, which no finished load can equal, so any pending load for the
            // previous item is ignored.
            helper.getView(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_pic).setTag(data);
            if (data != null) {
                setImageBitamp(data, helper);
            } else {
                // Items without a picture path show the placeholder drawable and start no load.
                helper.setImgResource(com.elnolin.retail.app.manage.R.id.evaluate_goods_list_pic, com.elnolin.retail.app.manage.R.drawable.no_pic);
            }
        }
    }


}
