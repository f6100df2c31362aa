/*
 * An Android activity that shows a searchable, pull-to-refresh list of shop styles in a title-bar
 * layout. findview binds the views, hides the top selection controls and the scan button, and
 * shows a help icon only for one industry setup. initData and initTitleBar set the title bar; its
 * right button opens a filter panel. initTitleBar switches the bar between scan and edit mode
 * through the shared mMode field. Two adapters draw StyleVo rows: one with a status badge and a
 * rounded thumbnail that loads in the background, the other with status text and a check icon for
 * batch selection.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.BatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.common.WeishopGoodsBatchDialog;
import com.ralsalor.retail.member.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The overridden findview, initData, addListener, getBodyLayoutId and getIntentData are the
 * BaseTitleActivity hooks through which this screen supplies its layout, views and title-bar
 * setup.
 */
public class WeishopAddStyleList extends BaseTitleActivity {
    protected Adapter adapter;
    protected BatchDialog batchDialog;
    protected PullToRefreshListView mWeishop_goodsmansger_listview;

    protected ImageButton mWeishop_batch_btn;

    protected ImageButton mWeishop_scanning;

    protected EditText mWeishop_search_input;

    protected TextView mSearch;
    protected TextView mWeishop_scan_view;

    protected LinearLayout backLayout;
    protected TextView titleLeft;
    protected TextView centerTitle;
    protected TextView rightTitle;
    protected LinearLayout titleRightLayout;
    protected List<StyleVo> allList = new ArrayList<StyleVo>();
    protected BatchAdapter batchAdapter;
    protected AsyncHttpPost asyncHttpPost;
    protected RelativeLayout weishop_common_top_layout_sen_layout;

    protected ImageButton mWeishop_unselecter;
    protected ImageButton mWeishop_choose_none;

    protected ImageButton mWeishop_add;

    private WeishopGoodsBatchDialog mWeishopGoodsBatchDialog;
    private LinearLayout mTopSelectDialog;
    private ImageView help;
    //扫描模式
    public static final int SCAN_MODE = 0;
    //编辑模式
    public static final int EDIT_MODE = 1;
    //当前模式
    public int mMode = SCAN_MODE;

    private String isShelve;
    private int single;
    private List<String> goodsIdList = new ArrayList<String>();


    @Override
    public void findview() {
        mWeishop_search_input = (EditText) findViewById(R.id.weishop_search_input);

        mWeishop_scan_view = (TextView) findViewById(R.id.weishop_scan_view);
        mWeishop_scanning = (ImageButton) findViewById(R.id.weishop_scanning);
        mWeishop_add = (ImageButton) findViewById(R.id.weishop_add);
        mWeishop_batch_btn = (ImageButton) findViewById(R.id.weishop_batch_btn);

        mWeishop_unselecter = (ImageButton) findViewById(R.id.weishop_unselecter);//选择
        mWeishop_choose_none = (ImageButton) findViewById(R.id.weishop_choose_none);//选择非

        weishop_common_top_layout_sen_layout = (RelativeLayout) findViewById(R.id.weishop_common_top_layout_sen_layout);
        // The top selection layout starts hidden when the views are bound.
        weishop_common_top_layout_sen_layout.setVisibility(View.GONE);

        // The select-all, select-none and scan buttons are bound and then hidden straight away, so
        // none of them can be used until something makes them visible again.
        mWeishop_unselecter.setVisibility(View.GONE);
        mWeishop_choose_none.setVisibility(View.GONE);
        mWeishop_scanning.setVisibility(View.GONE);

        mWeishop_goodsmansger_listview = (PullToRefreshListView) findViewById(R.id.weishop_goodsmansger_listview);
        mTopSelectDialog = (LinearLayout) findViewById(R.id.weishop_style_top_select_dialog);
        help = (ImageView) findViewById(R.id.help);
        // The industry kind is checked for null before the == 102 comparison, so that comparison
        // never runs on a missing value. The icon is shown only when the kind is 102 and the
        // entity model is 1; in every other case it is GONE.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is GONE; a GONE view takes no clicks, so the
        // handler only runs for the one setup that shows it.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen receives its title and module as string extras under the keys
                // "helpTitle" and "helpModule".
                Intent intent = new Intent(WeishopAddStyleList.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        // This title text is replaced by initTitleBar's scan-mode text if that method runs later.
        setTitleText("微店款式");
        setTitleLeft("返回", R.drawable.back_return);
        setTitleRight("筛选", R.drawable.icon_filter2);
        // Clicking the right title button only makes the filter panel visible.
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopSelectDialog.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void addListener() {
    }


    public WeishopAddStyleList() {
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.weishop_goods_homepage;
    }

    @Override
    public void getIntentData() {
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        // The bar is rebuilt from mMode alone; a value other than SCAN_MODE or EDIT_MODE leaves
        // the bar unchanged.
        if (mMode == SCAN_MODE) {
            setTitleText("选择微店款式");
            setTitleLeft("返回", R.drawable.back_return);
            // In scan mode the left button closes the activity.
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("筛选", R.drawable.icon_filter2);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
            });
        } else if (mMode == EDIT_MODE) {
            // Edit mode keeps the current title text and replaces only the two buttons and their
            // handlers.
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel switches mMode back first and then rebuilds the bar, so the call
                    // below takes the scan-mode branch and puts back the back and filter handlers.
                    mMode = SCAN_MODE;
                    initTitleBar();
                }
            });
            // The right button shows only the save icon, with empty text.
            setTitleRight("", R.drawable.save);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    //根据图片路径显示图片
    private void setImageBitamp(String path, final ViewHolder holder) {
        // loadImage is not bound to a view; the bitmap arrives in the callback and is written into
        // the holder by hand.
        ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                // Rows are reused, so the holder may now show another style. Example: a row
                // requests path A and is then reused for path B, so its tag becomes B. When A
                // finishes, "A" does not equal "B" and the bitmap is dropped. A null bitmap or a
                // null tag also skips the update.
                if (bitmap != null && s.equals(holder.getView(R.id.weishop_goodsmanager_item_pic).getTag())) {
                    // Width and height are both set to 72 after dp2px, so images that are not
                    // square are stretched into a square.
                    Bitmap useBitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(WeishopAddStyleList.this, 72), DensityUtils.dp2px(WeishopAddStyleList.this, 72), false);
                    Bitmap roundCorner = ImageUtil.getRoundedCornerBitmap(useBitmap, 5);
                    roundCorner = ImageUtil.getRoundedCornerBitmap(roundCorner, 5);
                    holder.setImgBitmap(R.id.weishop_goodsmanager_item_pic, roundCorner, null);
                }

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Fills one list row from a StyleVo through the ViewHolder helper.
     */
    public class Adapter extends CommonAdapter<StyleVo> {

        public Adapter(Context context, List<StyleVo> dates, int layoutId) {
            super(context, dates, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, StyleVo item) {

            helper.setTextView(R.id.weishop_goods_code, "款号:" + item.getStyleCode(), "");
            // "2".equals(...) is safe when the status is null. Status 2 shows the sold-out badge
            // and pads the name so it clears the badge, and status 1 hides the badge. Any other
            // value leaves the badge and name as the reused row last had them.
            if ("2".equals(item.getMicroShelveStatus())) {
                helper.setVisibility(R.id.shop_goods_has_sold_out, true);
                helper.setImgResource(R.id.shop_goods_has_sold_out, R.drawable.weishop_sold_out);
                // leading spaces leave room for the sold-out badge
                helper.setTextView(R.id.weishop_goods_name, "           " + item.getStyleName(), "");
            } else if ("1".equals(item.getMicroShelveStatus())) {
                helper.setVisibility(R.id.shop_goods_has_sold_out, false);
                helper.setTextView(R.id.weishop_goods_name, item.getStyleName(), "");
            }

            item.getFile();
            String path = item.getFilePath();
            // The tag is set before loading, even when the path is null, so a late callback for an
            // earlier path no longer matches this row and is ignored.
            helper.getView(R.id.weishop_goodsmanager_item_pic).setTag(path);
            if (path != null) {
                // The load is asynchronous; the callback writes into this holder only if the row
                // still shows the same path when the image arrives.
                setImageBitamp(path, helper);
            } else {
                // With no path, the placeholder image is shown instead of starting a load.
                helper.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
            }
        }
    }

    /**
     * Draws a row of the batch-selection list: name, code, shelve status and a check icon.
     */
    class BatchAdapter extends CommonAdapter<StyleVo> {

        public BatchAdapter(Context context, List<StyleVo> dates, int layoutId) {
            super(context, dates, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, StyleVo item) {

            helper.setTextView(R.id.weishop_batch_goods_name, item.getStyleName(), "");
            helper.setTextView(R.id.weishop_batch_goods_code, "条形码:" + item.getStyleCode(), "");

            // Status 1 shows grey text and status 2 shows red text. A null status or any other
            // value leaves the status view with the text and colour of the reused row.
            if (item.getMicroShelveStatus() != null) {
                if (item.getMicroShelveStatus().equals("1")) {
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out)).setTextColor(Color.parseColor("#797a7b"));
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out)).setText("已上架");
                } else if (item.getMicroShelveStatus().equals("2")) {
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out)).setTextColor(Color.parseColor("#cc0000"));
                    ((TextView) helper.getView(R.id.weishop_batch_sold_out)).setText("已下架");
                }
            }
            // The check icon follows the item's selected flag on every bind, so reused rows never
            // keep a stale check state.
            if (item.isSelected()) {
                helper.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                helper.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }


        }
    }
}
