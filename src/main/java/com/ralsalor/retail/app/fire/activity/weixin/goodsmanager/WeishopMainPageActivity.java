/*
 * Shows a shop homepage layout and lets the user edit it: one carousel, two double-row images, one
 * single-row image, six round category images with labels, one single-goods image and a grid of
 * goods. onCreate computes the image sizes into Setting, binds and sizes the views, then posts a
 * homepage request. The response is routed into the slots by setType and sortCode, and setType 6
 * entries fill the grid's list. Tapping a slot opens an editor with its setType, sortCode and an
 * Add or Edit mode taken from the view's tag. When an editor returns, the activity stores its
 * delete state, clears the list, reloads, and after drawing resets the slot that state names.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.result.MicroOrderDealVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All slot views and the help icon share this activity as their click listener, so onClick
 * dispatches on the view id; grid cells set their own listener in the adapter.
 */
public class WeishopMainPageActivity extends TitleActivity implements View.OnClickListener {
    private ImageView mCarouselImage;
    private ImageView doublerow_imageView1;
    private ImageView doublerow_imageView2;
    private ImageView singlerow_imageView;
    private ImageView classify_imageView1;
    private ImageView classify_imageView2;
    private ImageView classify_imageView3;
    private ImageView classify_imageView4;
    private ImageView classify_imageView5;
    private ImageView classify_imageView6;
    private TextView classify_text1;
    private TextView classify_text2;
    private TextView classify_text3;
    private TextView classify_text4;
    private TextView classify_text5;
    private TextView classify_text6;
    private ImageView mSingleGoods;
    private GridView mGridView;
    /**
     * Goods shown by the grid adapter, filled by viewDatas from setType 6 entries. viewDatas
     * appends rather than replaces, so every reload path must clear the list first. After
     * viewDatas it never stays empty, because a placeholder entry is added.
     */
    private List<MicroOrderDealVo> mList = new ArrayList<>();
    private DoubleGoodsAdapter mGrideAdapter;
    /**
     * Holds the most recent homepage request so onDestroy can cancel it; each call of
     * getWeishopMainPagePics replaces it.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Pending delete state copied from an editor's result. mSort names a slot as
     * "setType.sortCode", for example "4.3" for the third category slot. deleteImage resets that
     * slot only when isDelete is "delete" and the slot still has a tag, while an mCarouselSize of
     * "0" resets the carousel on its own.
     */
    private String mSort;
    private String isDelete;
    private String mCarouselSize;
    private ImageView help;

    /**
     * Both maps are keyed by the six category view ids, so onClick handles all six in one case:
     * the first gives the view, the second the sortCode 1 to 6 sent to the editor.
     */
    private Map<Integer, ImageView> classifyImagesMap = new HashMap<Integer, ImageView>();
    private Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_mainpage_setting);
        setTitleRes(R.string.wechat_home_page);
        showBackbtn();
        // setImageViewWH must run before findView, because findView reads the Setting sizes it
        // writes; in the other order the views would be sized from whatever values Setting held
        // before.
        setImageViewWH();
        findView();
        // The request is started last because its callback writes to the views and the adapter
        // that findView has just bound.
        getDatas();

    }

    public void findView() {
        mCarouselImage = (ImageView) findViewById(R.id.carousel_imageView);
        // setImageViewParam takes height before width, so the carousel gets the full width less
        // margins and a 16:9 height.
        setImageViewParam(mCarouselImage, Setting.CAROUSEL_IMAGE_HEIGHT, Setting.CAROUSEL_IMAGE_WIDTH);

        doublerow_imageView1 = (ImageView) findViewById(R.id.doublerow_imageView1);
        doublerow_imageView2 = (ImageView) findViewById(R.id.doublerow_imageView2);
        // Both double-row views take half the width less margins and borrow the single-row height.
        setImageViewParam(doublerow_imageView1, Setting.SINGLEROW_IMAGE_HEIGHT, Setting.DOUBLEROW_IMAGE_WIDTH);
        setImageViewParam(doublerow_imageView2, Setting.SINGLEROW_IMAGE_HEIGHT, Setting.DOUBLEROW_IMAGE_WIDTH);

        singlerow_imageView = (ImageView) findViewById(R.id.singlerow_imageView);
        // Only the single-row width is fixed; its height wraps the loaded bitmap.
        setImageViewParam(singlerow_imageView, ViewGroup.LayoutParams.WRAP_CONTENT, Setting.SINGLEROW_IMAGE_WIDTH);

        // The ids are kept in locals only to key classifyImagesMap and indexMap below.
        int id1 = R.id.classify_imageView1;
        classify_imageView1 = (ImageView) findViewById(R.id.classify_imageView1);
        int id2 = R.id.classify_imageView2;
        classify_imageView2 = (ImageView) findViewById(R.id.classify_imageView2);
        int id3 = R.id.classify_imageView3;
        classify_imageView3 = (ImageView) findViewById(R.id.classify_imageView3);
        int id4 = R.id.classify_imageView4;
        classify_imageView4 = (ImageView) findViewById(R.id.classify_imageView4);
        int id5 = R.id.classify_imageView5;
        classify_imageView5 = (ImageView) findViewById(R.id.classify_imageView5);
        int id6 = R.id.classify_imageView6;
        classify_imageView6 = (ImageView) findViewById(R.id.classify_imageView6);
        classify_text1 = (TextView) findViewById(R.id.classify_text1);
        classify_text2 = (TextView) findViewById(R.id.classify_text2);
        classify_text3 = (TextView) findViewById(R.id.classify_text3);
        classify_text4 = (TextView) findViewById(R.id.classify_text4);
        classify_text5 = (TextView) findViewById(R.id.classify_text5);
        classify_text6 = (TextView) findViewById(R.id.classify_text6);

        setImageViewParam(classify_imageView1, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);
        setImageViewParam(classify_imageView2, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);
        setImageViewParam(classify_imageView3, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);
        setImageViewParam(classify_imageView4, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);
        setImageViewParam(classify_imageView5, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);
        setImageViewParam(classify_imageView6, Setting.CLASSIFY_IMAGE_WH, Setting.CLASSIFY_IMAGE_WH);

        classifyImagesMap.put(id1, classify_imageView1);
        classifyImagesMap.put(id2, classify_imageView2);
        classifyImagesMap.put(id3, classify_imageView3);
        classifyImagesMap.put(id4, classify_imageView4);
        classifyImagesMap.put(id5, classify_imageView5);
        classifyImagesMap.put(id6, classify_imageView6);
        indexMap.put(id1, 1);
        indexMap.put(id2, 2);
        indexMap.put(id3, 3);
        indexMap.put(id4, 4);
        indexMap.put(id5, 5);
        indexMap.put(id6, 6);

        mSingleGoods = (ImageView) findViewById(R.id.singlegoods_imageView);
        setImageViewParam(mSingleGoods, ViewGroup.LayoutParams.WRAP_CONTENT, Setting.CAROUSEL_IMAGE_WIDTH);

        // The grid is looked up with an id from the cyterel library's R class, not the app's.
        mGridView = (GridView) findViewById(com.cyterel.lib.R.id.gridview);

        help = (ImageView) findViewById(R.id.help);
        help.setOnClickListener(this);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1; a
        // null industry kind hides it.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

        mCarouselImage.setOnClickListener(this);
        doublerow_imageView1.setOnClickListener(this);
        doublerow_imageView2.setOnClickListener(this);
        mSingleGoods.setOnClickListener(this);
        classify_imageView1.setOnClickListener(this);
        classify_imageView2.setOnClickListener(this);
        classify_imageView3.setOnClickListener(this);
        classify_imageView4.setOnClickListener(this);
        classify_imageView5.setOnClickListener(this);
        classify_imageView6.setOnClickListener(this);
        singlerow_imageView.setOnClickListener(this);
        // The adapter is created once over mList; later reloads refresh it with
        // notifyDataSetChanged instead of replacing it.
        mGrideAdapter = new DoubleGoodsAdapter();
        mGridView.setAdapter(mGrideAdapter);
    }

    /**
     * 获取网络数据
     */
    private void getDatas() {
        // Both onCreate and onActivityResult reach the request through here.
        getWeishopMainPagePics();
    }

    /**
     * 网络加载数据 UI展示
     */
    private void viewDatas(List<MicroShopHomepageVo> list) {
        // isCarouse lets only the first setType 1 entry with a file path fill the carousel; later
        // ones are ignored. The carousel view is given no tag here.
        boolean isCarouse = false;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MicroShopHomepageVo vo = list.get(i);
                String filePath;
                // Entries are routed by setType: 1 carousel, 2 double row with sortCode 1 or 2, 3
                // single row, 4 category with sortCode 1 to 6, 5 single goods and 6 grid goods. An
                // entry with a null path, or with a sortCode outside its slot's range, is skipped
                // and leaves the view as it was.
                if (vo.getSetType().intValue() == 1 && (filePath = vo.getFilePath()) != null && !isCarouse) {
                    setImageBitamp(filePath, mCarouselImage, 1);
                    isCarouse = true;
                } else if (vo.getSetType().intValue() == 2) {
                    String filePath1 = vo.getFilePath();
                    int sortCode = vo.getSortCode();
                    if (filePath1 != null && sortCode == 1) {
                        // The tag is set before loading and holds the homepage id. onClick reads
                        // it to choose Edit over Add, and deleteImage reads it to know the slot is
                        // filled.
                        doublerow_imageView1.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, doublerow_imageView1, 2);
                    } else if (filePath1 != null && sortCode == 2) {
                        doublerow_imageView2.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, doublerow_imageView2, 2);
                    }
                } else if (vo.getSetType().intValue() == 3) {
                    String filePath1 = vo.getFilePath();
                    if (filePath1 != null) {
                        singlerow_imageView.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, singlerow_imageView, 3);
                    }
                } else if (vo.getSetType().intValue() == 4) {
                    String filePath1 = vo.getFilePath();
                    int sortCode = vo.getSortCode();
                    if (filePath1 != null && sortCode == 1) {
                        classify_imageView1.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView1, 4);
                        // The fallback labels "分类一" to "分类六" are the same texts deleteImage
                        // restores, so a slot without a category name looks like a reset one.
                        if (vo.getCateGoryName() != null) {
                            classify_text1.setText(vo.getCateGoryName());
                        } else {
                            classify_text1.setText("分类一");
                        }
                    } else if (filePath1 != null && sortCode == 2) {
                        classify_imageView2.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView2, 4);
                        if (vo.getCateGoryName() != null) {
                            classify_text2.setText(vo.getCateGoryName());
                        } else {
                            classify_text2.setText("分类二");
                        }
                    } else if (filePath1 != null && sortCode == 3) {
                        classify_imageView3.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView3, 4);
                        if (vo.getCateGoryName() != null) {
                            classify_text3.setText(vo.getCateGoryName());
                        } else {
                            classify_text3.setText("分类三");
                        }
                    } else if (filePath1 != null && sortCode == 4) {
                        classify_imageView4.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView4, 4);
                        if (vo.getCateGoryName() != null) {
                            classify_text4.setText(vo.getCateGoryName());
                        } else {
                            classify_text4.setText("分类四");
                        }
                    } else if (filePath1 != null && sortCode == 5) {
                        classify_imageView5.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView5, 4);
                        if (vo.getCateGoryName() != null) {
                            classify_text5.setText(vo.getCateGoryName());
                        } else {
                            classify_text5.setText("分类五");
                        }
                    } else if (filePath1 != null && sortCode == 6) {
                        classify_imageView6.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, classify_imageView6, 4);
                        if (vo.getCateGoryName() != null) {
                            classify_text6.setText(vo.getCateGoryName());
                        } else {
                            classify_text6.setText("分类六");
                        }
                    }
                } else if (vo.getSetType().intValue() == 5) {
                    String filePath1 = vo.getFilePath();
                    if (filePath1 != null) {
                        mSingleGoods.setTag(vo.getHomePageId());
                        setImageBitamp(filePath1, mSingleGoods, 5);// 加载单品图片
                    }
                } else if (vo.getSetType().intValue() == 6) {
                    // For industry kind 101 the grid label comes from the style name, otherwise
                    // from the goods name; both use the relevance weixin price. String
                    // concatenation turns a null price into the text "null".
                    if (RetailApplication.getIndustryKind() != null
                            && RetailApplication.getIndustryKind().intValue() == 101) {
                        String filePath1 = vo.getFilePath();
                        String goodsName = vo.getStyleName();
                        BigDecimal marketPrice = vo.getRelevanceWeixinPrice();
                        mList.add(new MicroOrderDealVo(0, marketPrice + "", (short) 1, goodsName, "", filePath1));
                    } else {
                        String filePath1 = vo.getFilePath();
                        String goodsName = vo.getGoodsName();
                        BigDecimal marketPrice = vo.getRelevanceWeixinPrice();
                        mList.add(new MicroOrderDealVo(0, marketPrice + "", (short) 1, goodsName, "", filePath1));
                    }
                }
            }
        }
        // With no grid goods, one entry named "不存在" is added so the grid still shows a single
        // cell; the adapter recognises that name and draws it as an empty placeholder.
        if (mList.size() == 0) {
            mList.add(new MicroOrderDealVo(0, "", (short) 1, "不存在", "", ""));
        }
        // This refreshes only the grid; the slot images appear later, as each asynchronous load
        // completes.
        mGrideAdapter.notifyDataSetChanged();

    }

    /**
     * 删除轮播，分组栏以及单品图片
     */
    public void deleteImage() {
        // deleteImage runs after viewDatas. Views keep the image and tag from an earlier load,
        // because viewDatas writes only the slots present in the response, so a slot emptied in an
        // editor would still show its old picture. Each check resets one slot to its default
        // drawable and clears its tag, so the next tap opens the editor in Add mode. Example: Sort
        // "2.2" with isDelete "delete" resets only doublerow_imageView2.
        if ("0".equals(mCarouselSize)) {
            mCarouselImage.setImageDrawable(getResources().getDrawable(R.drawable.carousel_image));
            mCarouselImage.setTag(null);
        }
        if (doublerow_imageView1.getTag() != null && "delete".equals(isDelete) && "2.1".equals(mSort)) {
            doublerow_imageView1.setImageDrawable(getResources().getDrawable(R.drawable.double_row));
            doublerow_imageView1.setTag(null);
        }
        if (doublerow_imageView2.getTag() != null && "delete".equals(isDelete) && "2.2".equals(mSort)) {
            doublerow_imageView2.setImageDrawable(getResources().getDrawable(R.drawable.double_row));
            doublerow_imageView2.setTag(null);
        }
        if (singlerow_imageView.getTag() != null && "delete".equals(isDelete) && "3.1".equals(mSort)) {
            singlerow_imageView.setImageDrawable(getResources().getDrawable(R.drawable.single_row));
            singlerow_imageView.setTag(null);
        }
        // Category resets also restore the default label, matching the fallback text viewDatas
        // uses.
        if (classify_imageView1.getTag() != null && "delete".equals(isDelete) && "4.1".equals(mSort)) {
            classify_imageView1.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text1.setText("分类一");
            classify_imageView1.setTag(null);
        }

        if (classify_imageView2.getTag() != null && "delete".equals(isDelete) && "4.2".equals(mSort)) {
            classify_imageView2.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text2.setText("分类二");
            classify_imageView2.setTag(null);
        }

        if (classify_imageView3.getTag() != null && "delete".equals(isDelete) && "4.3".equals(mSort)) {
            classify_imageView3.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text3.setText("分类三");
            classify_imageView3.setTag(null);
        }

        if (classify_imageView4.getTag() != null && "delete".equals(isDelete) && "4.4".equals(mSort)) {
            classify_imageView4.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text4.setText("分类四");
            classify_imageView4.setTag(null);
        }

        if (classify_imageView5.getTag() != null && "delete".equals(isDelete) && "4.5".equals(mSort)) {
            classify_imageView5.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text5.setText("分类五");
            classify_imageView5.setTag(null);
        }

        if (classify_imageView6.getTag() != null && "delete".equals(isDelete) && "4.6".equals(mSort)) {
            classify_imageView6.setImageDrawable(getResources().getDrawable(R.drawable.classify_image));
            classify_text6.setText("分类六");
            classify_imageView6.setTag(null);
        }
        if (mSingleGoods.getTag() != null && "delete".equals(isDelete) && "5.1".equals(mSort)) {
            mSingleGoods.setImageDrawable(getResources().getDrawable(R.drawable.single_goods));
            mSingleGoods.setTag(null);
        }
    }

    @Override
    public void onClick(View mView) {
        Intent intent;
        // Each slot opens its editor with request code 10002 and passes its own setType and
        // sortCode, the same pair that comes back joined as Sort. A missing tag or a tag of "0"
        // sends Add; any other tag sends Edit with that tag as homePageId.
        switch (mView.getId()) {
            case R.id.carousel_imageView:
                // The carousel editor gets no extras; this activity later reads a CarouselSize
                // from its result.
                intent = new Intent(this, WeishopCarouselSet.class);
                startActivityForResult(intent, 10002);
                break;
            case R.id.doublerow_imageView1:
                intent = new Intent(this, WeishopPicSetDetail.class);
                if (doublerow_imageView1.getTag() != null) {
                    String imageId = doublerow_imageView1.getTag().toString();
                    // A tag of "0" counts as no image, just like a missing tag.
                    if (!"0".equals(imageId)) {
                        intent.putExtra("AddOrEdit", "Edit");
                        intent.putExtra("homePageId", imageId);
                    } else {

                        intent.putExtra("AddOrEdit", "Add");
                    }
                } else {
                    intent.putExtra("AddOrEdit", "Add");
                }
                intent.putExtra("setType", 2);
                intent.putExtra("sortCode", 1);
                startActivityForResult(intent, 10002);
                break;
            case R.id.doublerow_imageView2:
                intent = new Intent(this, WeishopPicSetDetail.class);
                if (doublerow_imageView2.getTag() != null) {
                    String imageId = doublerow_imageView2.getTag().toString();
                    if (!"0".equals(imageId)) {
                        intent.putExtra("AddOrEdit", "Edit");
                        intent.putExtra("homePageId", imageId);
                    } else {
                        intent.putExtra("AddOrEdit", "Add");
                    }
                } else {
                    intent.putExtra("AddOrEdit", "Add");
                }
                intent.putExtra("setType", 2);
                intent.putExtra("sortCode", 2);
                startActivityForResult(intent, 10002);
                break;
            case R.id.singlerow_imageView:
                intent = new Intent(this, WeishopPicSetDetail.class);
                if (singlerow_imageView.getTag() != null) {
                    String imageId = singlerow_imageView.getTag().toString();
                    if (!"0".equals(imageId)) {
                        intent.putExtra("AddOrEdit", "Edit");
                        intent.putExtra("homePageId", imageId);
                    } else {
                        intent.putExtra("AddOrEdit", "Add");
                    }
                } else {
                    intent.putExtra("AddOrEdit", "Add");
                }
                intent.putExtra("setType", 3);
                intent.putExtra("sortCode", 1);
                startActivityForResult(intent, 10002);
                break;

            case R.id.classify_imageView1:
            case R.id.classify_imageView2:
            case R.id.classify_imageView3:
            case R.id.classify_imageView4:
            case R.id.classify_imageView5:
            case R.id.classify_imageView6: {
                intent = new Intent(this, SingleGoodsSet.class);
                // findView fills both maps for exactly these six ids, so the lookups always find a
                // value here. Example: tapping classify_imageView3 sends setType 4 and sortCode 3,
                // which a later Sort of "4.3" matches in deleteImage.
                ImageView classify_imageView = classifyImagesMap.get(mView.getId());
                String imageId;
                int sort = indexMap.get(mView.getId());
                if (classify_imageView.getTag() != null) {
                    imageId = classify_imageView.getTag().toString();
                } else {
                    imageId = null;
                }

                // The null and "0" checks are folded into one condition, but the Add and Edit rule
                // is the same as for the other slots.
                if (!"0".equals(imageId) && imageId != null) {
                    intent.putExtra("AddOrEdit", "Edit");
                    intent.putExtra("homePageId", imageId);
                } else {
                    intent.putExtra("AddOrEdit", "Add");
                }
                intent.putExtra("setType", 4);
                intent.putExtra("sortCode", sort);
                startActivityForResult(intent, 10002);
                break;
            }
            case R.id.singlegoods_imageView:
                // The single-goods slot opens the same editor class as the category slots and is
                // told apart by setType 5.
                intent = new Intent(this, SingleGoodsSet.class);
                if (mSingleGoods.getTag() != null) {
                    String imageId = mSingleGoods.getTag().toString();
                    if (!"0".equals(imageId)) {
                        intent.putExtra("homePageId", imageId);
                        intent.putExtra("AddOrEdit", "Edit");
                    } else {
                        intent.putExtra("AddOrEdit", "Add");
                    }
                } else {
                    intent.putExtra("AddOrEdit", "Add");
                }
                intent.putExtra("setType", 5);
                intent.putExtra("sortCode", 1);
                startActivityForResult(intent, 10002);
                break;
            case R.id.help:
                // Help is started without a result, so returning from it triggers no reload.
                intent = new Intent(this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_home_page));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
                break;
        }
    }

    /**
     * 网络获取数据 微招店主页相关信息
     */
    private void getWeishopMainPagePics() {
        // The shop id is chosen as follows. Entity model 1, or model 2 with a shop, uses that
        // shop's id; any other case uses the organization id. For model 2 with a companion id that
        // is set and not -1, the distribution shop id replaces that choice.
        RequestParameter params = new RequestParameter(true);
        params.setParam("interface_version", 2);
        params.setUrl(Constants.SELECT_HOMEPAGE_IMAGE);
        String shop;
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
                .getShopVo() != null)) {
            shop = RetailApplication.getShopVo().getShopId();
        } else {
            shop = RetailApplication.getOrganizationVo().getId();
        }
        String shopId;
        if (RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId().intValue() != -1) {
            shopId = RetailApplication.getMBistributionShopId();
        } else {
            shopId = shop;
        }
        params.setParam("shopId", shopId);
        asyncHttpPost = new AsyncHttpPost(this, params, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                	// A failed request leaves the page unchanged and keeps any pending delete
                	// state in the fields.
                	@Override
                    public void onFail(Exception exception) {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        InfoImageVoListResult result = (InfoImageVoListResult) t;
                        List<MicroShopHomepageVo> list = result.getMicroShopHomepageList();
                        // 从别的activity返回的时候，需要根据返回值来确定是否删除 显示的图片所对应标签
                        if (mSort == null && !"0".equals(mCarouselSize)) {
                            viewDatas(list);
                        } else {
                            viewDatas(list);
                            deleteImage();
                            mSort = null;
                            isDelete = null;
                            mCarouselSize = null;
                        }
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request still referenced is cancelled, which is the one started last.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid editor returns under 10001 and reloads whatever the result code. mList is
        // cleared first because viewDatas appends to it.
        if (requestCode == 10001) {
            mList.clear();
            getDatas();
        }

        // mSort, isDelete and mCarouselSize are cleared once the reload has applied them.
        if (requestCode == 10002 && resultCode == 1002) {
            mList.clear();
            isDelete = data.getStringExtra("isDelete");
            mSort = data.getStringExtra("Sort");
            mCarouselSize = data.getStringExtra("CarouselSize");
            getDatas();
        }
    }

    private void setImageBitamp(String photoUrl, final ImageView imageView, final int setType) {

        // The loader is given only the URL, not the view. The listener sets the bitmap on the
        // captured ImageView when loading finishes; a grid cell (setType 6) gets it only while it
        // still shows that URL.
        ImageLoader.getInstance().loadImage(photoUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // For setType 3 and 5 the bitmap is set as loaded, and 4 is cut round. The rest,
                // which covers 1, 2 and the grid's 6, is scaled and given rounded corners.
                if (bitmap != null && (setType != 6 || imageUri.equals(imageView.getTag()))) {
                    if (setType == 3 || setType == 5) {
                        imageView.setImageBitmap(bitmap);
                    } else if (setType == 4) {
                        Bitmap b = ImageUtil.toRoundBitmap(bitmap);
                        imageView.setImageBitmap(b);
                    } else {
                        // The target size ignores the view's own size: the screen width is
                        // converted to dp, 30 is subtracted, the height is fixed at 200 dp, and
                        // both are converted back to pixels. Example: if the screen converts to
                        // 360 dp, the bitmap is scaled to the pixel size of 330 by 200 dp, then
                        // rounded by getRoundedCornerBitmap with 5.
                        int width = WeishopMainPageActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                        int weight = DensityUtils.px2dp(WeishopMainPageActivity.this, width);
                        int w = weight - 30;
                        float h = 200.0F;
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(
                                WeishopMainPageActivity.this, w), DensityUtils.dp2px(WeishopMainPageActivity.this, h),
                                false);
                        Bitmap b = ImageUtil.getRoundedCornerBitmap(newBitmap, 5);
                        imageView.setImageBitmap(b);
                    }
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    /**
     * 设置ImageView的动态长宽
     */
    public void setImageViewWH() {
        // The results go into static Setting fields. Worked example for a DISPLAY_WIDTH of 1080:
        // category side (1080 - 120) / 3 = 320; carousel 1040 wide and 1040 * 9 / 16 = 585 high;
        // single row 1040 wide; single-row height 1020 * 5 / 24 = 212 after integer division;
        // double row 1020 / 2 = 510 wide; grid goods 1040 / 2 = 520 wide.
        int margin = 20;
        Setting.CLASSIFY_IMAGE_WH = (Setting.DISPLAY_WIDTH - 60 * 2) / 3;
        Setting.CAROUSEL_IMAGE_HEIGHT = ((Setting.DISPLAY_WIDTH - margin * 2) * 9) / 16;
        Setting.CAROUSEL_IMAGE_WIDTH = Setting.DISPLAY_WIDTH - margin * 2;
        Setting.SINGLEROW_IMAGE_WIDTH = Setting.DISPLAY_WIDTH - margin * 2;
        Setting.SINGLEROW_IMAGE_HEIGHT = ((Setting.DISPLAY_WIDTH - 60) * 5) / (24);
        Setting.DOUBLEROW_IMAGE_WIDTH = (Setting.DISPLAY_WIDTH - 60) / 2;
        Setting.SINGLEROW_IMAGE_HEIGHT = ((Setting.DISPLAY_WIDTH - 60) * 5) / (24);
        Setting.DOUBLEGOODS_IMAGE_W = (Setting.DISPLAY_WIDTH - 20 * 2) / 2;

    }

    /**
     * The arguments run height before width. The view's existing LayoutParams are changed in
     * place, so the view must already have them, as views from the inflated content layout do.
     */
    private void setImageViewParam(ImageView image, int h, int w) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = h;
        params.width = w;
        image.setLayoutParams(params);
    }

    /**
     * Shows one cell per mList entry and uses the position as the item id.
     */
    private class DoubleGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public MicroOrderDealVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is cached in the cell's tag so recycled cells skip the findViewById calls.
         */
        class ViewHolder {
            RelativeLayout rl;
            ImageView goodsimage;
            TextView goodsname;
            TextView memberrice; // 会员价格
            TextView unitprice; // 统一价格
            ImageView imageLine; // 统一价格的线
            RelativeLayout doublegoods_price;// 价格
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.double_goods_item, parent, false);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.doublegoods_imageView_rl);
                holder.goodsimage = (ImageView) convertView.findViewById(R.id.doublegoods_imageView);
                holder.goodsname = (TextView) convertView.findViewById(R.id.doublegoods_name);
                holder.memberrice = (TextView) convertView.findViewById(R.id.doublegoods_memberprice);
                holder.unitprice = (TextView) convertView.findViewById(R.id.doublegoods_unitprice);
                // The unit price and its line are hidden once at inflation and never shown again
                // by this adapter, so only one price appears.
                holder.unitprice.setVisibility(View.GONE);
                holder.imageLine = (ImageView) convertView.findViewById(R.id.doublegoods_unitprice_line);
                holder.imageLine.setVisibility(View.GONE);
                holder.doublegoods_price = (RelativeLayout) convertView.findViewById(R.id.doublegoods_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is reset on every bind. Every cell, the placeholder included, opens
            // DoubleGoodsSet under 10001 whatever its position.
            holder.rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(WeishopMainPageActivity.this, DoubleGoodsSet.class);
					startActivityForResult(intent, 10001);
					
				}
			});

            MicroOrderDealVo vo = mList.get(position);

            String name = vo.getName();
            if (name != null) {
                // Cells are recycled, so each branch sets every property the other one changes.
                // The placeholder hides the name and price, uses the double_goods drawable as its
                // background and makes the image fully transparent. A real item restores the white
                // background, opacity 255 and the default drawable until its bitmap arrives.
                if ("不存在".equals(name)) {
                    holder.goodsname.setVisibility(View.GONE);
                    holder.doublegoods_price.setVisibility(View.GONE);// 价格隐藏
                    holder.rl.setBackgroundResource(R.drawable.double_goods);
                    holder.goodsimage.setAlpha(0);
                } else {
                    holder.rl.setBackgroundColor(getResources().getColor(com.cyterel.lib.R.color.white));
                    holder.goodsimage.setAlpha(255);
                    holder.goodsimage.setImageDrawable(getResources().getDrawable(R.drawable.double_goods));
                    holder.goodsname.setVisibility(View.VISIBLE);
                    holder.doublegoods_price.setVisibility(View.VISIBLE);
                    holder.goodsname.setText(vo.getName());
                }

            } else {
                // A null name only clears the text; visibility and alpha keep whatever the
                // recycled cell last had.
                holder.goodsname.setText("");
            }
            // The check for the text "null" catches a value produced by concatenating null into a
            // string; that value and a real null both show as ¥0.00.
            if (vo.getShopId() != null && !"null".equals(vo.getShopId())) {
                holder.memberrice.setText("¥" + vo.getShopId());
            } else {
                holder.memberrice.setText("¥0.00");
            }
            String filePath = vo.getFilePath();
            // The tag is set to the current path before any load, even when the path is empty, so
            // a load still running for the previous item in this recycled cell no longer matches
            // and is dropped.
            holder.goodsimage.setTag(filePath);
            if (filePath != null && !"".equals(filePath)) {
                setImageBitamp(filePath, holder.goodsimage, 6);
            } else {
                // A null or empty path shows the default goods drawable and starts no load.
                holder.goodsimage.setImageDrawable(getResources().getDrawable(R.drawable.double_goods));
            }
            return convertView;
        }

    }
}
