/*
 * Shows one product's review summary and its list of customer comments, with a side panel that
 * filters by review level and by day. The header figures come from the launching intent and are
 * only displayed. The comment rows come from a POST request that GetEvaluateList sends with the
 * shop, the product and the filter fields startTime, endTime and commentLevel. The filter buttons
 * and the date dialog only change those fields and their highlighting. The list is fetched once
 * from initData and again each time the sure button is tapped, and the adapter's backing list is
 * refilled in place.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.data.GoodsCommentVo;
import com.ralsalor.retail.app.fire.result.GoodsCommentVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个商品评价列表
 */
public class EvaluateGoodsListDetail extends TitleActivity implements
        View.OnClickListener {
    private TextView mEvaluate_detail_goods_name;
    private TextView mEvaluate_detail_goods_code;
    private TextView mEvaluate_goods_detail_feedbackrate;
    private TextView mEvaluate_goods_detail_totalcount;
    private TextView mEvaluate_goods_detail_goodcount;
    private TextView mEvaluate_goods_detail_mediumcount;
    private TextView mEvaluate_goods_detail_badcount;
    private ImageView mEvaluate_detail_pic;
    private ListView mEvaluate_manager_detail_list;
    private SelectDateDialog mDateDialog;
    private Adapter mAdapter;
    private String goodsId;
    private String picpath;
    private String shopId;
    private Byte shopType;
    private String feedbackRate, GoodsName, GoodsCode;
    private int totalCount, goodCount, mediumCount, badCount, IsEntity;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same object.
     */
    private List<GoodsCommentVo> mdataList = new ArrayList<GoodsCommentVo>();
    private TextView date_text;
    private LinearLayout range_layout;
    /**
     * Filter options in display order; index 0 is the "all" entry, whose value is null.
     */
    private ArrayList<DicVo> dicVos = new ArrayList<DicVo>();
    /**
     * Level buttons in the same order as dicVos, so index 0 is the "all" button that removeStyle
     * falls back to.
     */
    private List<TextView> stateViews = new ArrayList<TextView>();
    private View rightView;
    /**
     * Day bounds in epoch milliseconds sent with each request; null until a day is confirmed, and
     * null again after a reset or a failed parse.
     */
    private Long startTime, endTime;
    /**
     * Selected review level (1, 2 or 3 from the button tags), or null for all levels.
     */
    private Integer commentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_manager_detail);
        setTitleText(getString(com.ralsalor.retail.member.R.string.evaluate_goods));
        showBackbtn();
        // Intent extras are read first because initData and the request read these fields.
        getIntentData();
        // Views are looked up before initData writes into them.
        findview();
        // The filter panel is built before the first request; getRightView assigns range_layout
        // before initItem adds rows to it.
        rightFilterView();
        initData();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("GoodsId");
        GoodsName = intent.getStringExtra("GoodsName");
        GoodsCode = intent.getStringExtra("GoodsCode");
        picpath = intent.getStringExtra("picpath");
        feedbackRate = intent.getStringExtra("feedbackRate");
        // A missing count falls back to -1 and is shown as is, so the header then reads "-1".
        goodCount = intent.getIntExtra("goodCount", -1);
        mediumCount = intent.getIntExtra("mediumCount", -1);
        badCount = intent.getIntExtra("badCount", -1);
        totalCount = intent.getIntExtra("totalCount", -1);
        IsEntity = intent.getIntExtra("IsEntity", -9);
        shopId = intent.getStringExtra("shopId");
        // Without this extra, shopType is the byte 12, and that value is sent with every request.
        shopType = intent.getByteExtra("shopType", (byte) 12);

    }

    public void findview() {
        mEvaluate_detail_goods_name = (TextView) findViewById(R.id.evaluate_detail_goods_name);
        mEvaluate_detail_goods_code = (TextView) findViewById(R.id.evaluate_detail_goods_code);
        mEvaluate_goods_detail_feedbackrate = (TextView) findViewById(R.id.evaluate_goods_detail_feedbackrate);
        mEvaluate_goods_detail_totalcount = (TextView) findViewById(R.id.evaluate_goods_detail_totalcount);
        mEvaluate_goods_detail_goodcount = (TextView) findViewById(R.id.evaluate_goods_detail_goodcount);
        mEvaluate_goods_detail_mediumcount = (TextView) findViewById(R.id.evaluate_goods_detail_mediumcount);
        mEvaluate_goods_detail_badcount = (TextView) findViewById(R.id.evaluate_goods_detail_badcount);
        mEvaluate_detail_pic = (ImageView) findViewById(R.id.evaluate_detail_pic);
        mEvaluate_manager_detail_list = (ListView) findViewById(R.id.evaluate_manager_detail_list);
        // The adapter wraps mdataList itself, so a clear and addAll on that list followed by
        // notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new Adapter(EvaluateGoodsListDetail.this, mdataList,
                R.layout.evaluate_manager_detail_list_item);
        mEvaluate_manager_detail_list.setAdapter(mAdapter);

    }

    private void rightFilterView() {
        rightView = getRightView();
        // The panel is attached only when the inherited filter widget exists; the buttons are
        // created either way because getRightView has already run.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View rightView = getLayoutInflater().inflate(R.layout.weidian_right_view, null);
        // The shared layout is switched from its range rows to its state rows, so it offers review
        // levels instead.
        rightView.findViewById(R.id.range_layout).setVisibility(View.GONE);
        rightView.findViewById(R.id.range_line).setVisibility(View.GONE);
        range_layout = (LinearLayout)rightView.findViewById(R.id.state_layout);
        range_layout.setVisibility(View.VISIBLE);
        rightView.findViewById(R.id.state_line).setVisibility(View.VISIBLE);
        ((TextView)rightView.findViewById(R.id.date_text_title)).setText(getString(com.ralsalor.retail.member.R.string.evaluate_date));
        date_text = (TextView)rightView.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);
        initItem();
        return rightView;
    }

    private void initItem() {
        // The "all" entry carries a null value, which onClick turns into a null commentLevel; the
        // other entries carry levels 1 to 3.
        DicVo dicVo = new DicVo("全部", null);
        dicVos.add(dicVo);
        DicVo dicVo1 = new DicVo("好评", 1);
        dicVos.add(dicVo1);
        DicVo dicVo2 = new DicVo("中评", 2);
        dicVos.add(dicVo2);
        DicVo dicVo3 = new DicVo("差评", 3);
        dicVos.add(dicVo3);

        // Each even index builds one row with entry i on the left and entry i+1 on the right. With
        // four entries, i=0 gives 全部|好评 and i=2 gives 中评|差评, and the odd indexes are skipped
        // because their entries are already placed.
        for(int i = 0; i < dicVos.size(); i++) {
            if(i % 2 == 0) {
                View inflate = getLayoutInflater().inflate(R.layout.filter_right_item_view,null);
                TextView leftText = (TextView)inflate.findViewById(R.id.left_text);
                leftText.setText(dicVos.get(i).getName());
                // Only the first button starts highlighted, which matches the null commentLevel of
                // the first load.
                if(i == 0) {
                    leftText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftText.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag holds the level value that onClick reads back.
                leftText.setTag(dicVos.get(i).getVal());
                leftText.setOnClickListener(this);
                stateViews.add(leftText);
                TextView rightText = (TextView)inflate.findViewById(R.id.right_text);
                // With an odd count, the last row has no partner. Its right button is hidden and
                // is not added to stateViews, and the method returns because this row is the last.
                if((i+1)>=dicVos.size()) {
                    rightText.setVisibility(View.INVISIBLE);
                    range_layout.addView(inflate);
                    return;
                }
                rightText.setText(dicVos.get(i+1).getName());
                rightText.setTag(dicVos.get(i+1).getVal());
                rightText.setOnClickListener(this);
                range_layout.addView(inflate);
                // The right button is added after the left one, which keeps stateViews in dicVos
                // order.
                stateViews.add(rightText);
            }
        }
    }

    public void initData() {
        mEvaluate_detail_goods_name.setText(GoodsName);
        // When the industry kind is 101, the code is shown after a label prefix; otherwise the
        // bare code is shown.
        if (RetailApplication.getIndustryKind() == 101) {
            mEvaluate_detail_goods_code.setText("款号：" + GoodsCode);
        } else {
            mEvaluate_detail_goods_code.setText(GoodsCode);

        }
        mEvaluate_goods_detail_feedbackrate.setText(feedbackRate);
        // Counts are formatted into the header; for example, goodCount 5 shows " 5个好评，".
        mEvaluate_goods_detail_totalcount.setText(" (" + totalCount + "个评价)");
        mEvaluate_goods_detail_goodcount.setText(" " + goodCount + "个好评，");
        mEvaluate_goods_detail_mediumcount.setText(" " +mediumCount + "个中评，");
        mEvaluate_goods_detail_badcount.setText(" " + badCount + "个差评");
        // The first request runs with no level or day chosen, because those fields are still null.
        GetEvaluateList();
        // A null picture path shows the placeholder background instead of starting a load.
        if (picpath != null) {
            setImageBitamp(picpath, mEvaluate_detail_pic);
        } else {
            mEvaluate_detail_pic.setBackgroundResource(R.drawable.no_pic);
        }
    }

    private void GetEvaluateList() {
        // Each call builds fresh parameters from the current filter fields, so the filters must be
        // set before the call.
        RequestParameter params = new RequestParameter(true);
        params.setParam("shopId", shopId);
        params.setParam("shopType", shopType);
        params.setParam("goodId", goodsId);
        params.setParam("startTime", startTime);
        params.setParam("endTime", endTime);
        // lastTime is always null here, and onSuccess replaces the rows rather than appending to
        // them.
        params.setParam("lastTime", null);
        params.setParam("commentLevel", commentLevel);
        params.setUrl(Constants.COMMENTREPORT_GOODS_DETAIL);
        // Each call creates a new request object and overwrites this field; this code does not
        // cancel earlier requests.
        asyncHttpPost = new AsyncHttpPost(this, params,
                GoodsCommentVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        GoodsCommentVoResult info = (GoodsCommentVoResult) obj;
                        // The old rows are cleared before the null check. The list is notified
                        // even when the result or its comment list is null, so the cleared rows
                        // do not stay on screen.
                        mdataList.clear();
                        if (info != null && info.getCommentDetailList() != null) {
                            mdataList.addAll(info.getCommentDetailList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    private void setImageBitamp(String imgPath,final ImageView img) {
        ImageLoader.getInstance().loadImage(imgPath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(null != loadedImage) {
                    // The image is scaled to a 72dp square without keeping its aspect ratio, then
                    // given rounded corners of radius 5.
                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage,
                            DensityUtils.dp2px(EvaluateGoodsListDetail.this, 72),
                            DensityUtils.dp2px(EvaluateGoodsListDetail.this, 72),
                            false);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    img.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }

    private class Adapter extends CommonAdapter<GoodsCommentVo> {
        public Adapter(Context context, List<GoodsCommentVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, GoodsCommentVo t) {
            if (t != null) {
                holder.setTextView(R.id.evaluate_manager_detail_time,
                        t.getCommentTime(), "");
                // For example, name A and tel 123 give " A(123)".
                holder.setTextView(R.id.evaluate_manager_detail_item_name_phone,
                        " " + t.getCustomerName() + "("+t.getCustomerTel()+")", "");
                // SKU text is shown only for industry kind 101; otherwise its view is hidden.
                if (RetailApplication.getIndustryKind() == 101) {
                    holder.setTextView(R.id.evaluate_manager_detail_item_color_rule,
                            t.getSkuInfo(),"");
                } else {
                    holder.getView(R.id.evaluate_manager_detail_item_color_rule).setVisibility(View.GONE);
                }
                holder.setTextView(R.id.evaluate_manager_detail_item_edit,
                        t.getComment(),"");
                // The comment view is disabled so it shows the text without taking interaction.
                holder.getView(R.id.evaluate_manager_detail_item_edit).setEnabled(false);
                // The level arrives as a string: "1", "2" and "3" pick the good, medium and bad
                // icons, and any other value sets no icon here.
                if (t.getCommentLevel().equals("1")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.good_reputation_big);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0,  0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置TextView文本左侧图片
                    ((TextView)holder.getView(R.id.evaluate_manager_detail_item_name_phone))
                            .setCompoundDrawables(drawable,null,null,null);
                } else if(t.getCommentLevel().equals("2")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.medium_review_big);
                    drawable.setBounds(0,  0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置TextView文本左侧图片
                    ((TextView)holder.getView(R.id.evaluate_manager_detail_item_name_phone))
                            .setCompoundDrawables(drawable,null,null,null);
                } else if(t.getCommentLevel().equals("3")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.negative_comment_big);
                    drawable.setBounds(0,  0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置TextView文本左侧图片
                    ((TextView)holder.getView(R.id.evaluate_manager_detail_item_name_phone))
                            .setCompoundDrawables(drawable,null,null,null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click goes to TitleActivity first; the switch then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.date_text:// 时间
                pushDate();
                break;
            // Both buttons in a filter row share these ids, so one case covers every level button.
            case R.id.left_text:
            case R.id.right_text:
                TextView leftText = (TextView)v;
                if(leftText.getTag() != null) {
                    // The tag goes through toString; for example, an Integer tag 2 becomes "2" and
                    // then commentLevel 2, and the null tag of the "all" button clears the level.
                    // Choosing a level does not reload the list; the sure button does.
                    commentLevel = Integer.valueOf(leftText.getTag().toString());
                } else {
                    commentLevel = null;
                }
                removeStyle(leftText);
                break;
            // Reset restores the "all" button and the date placeholder and clears the day bounds,
            // but it does not reload the list.
            case R.id.rest:
                commentLevel = null;
                removeStyle(null);
                date_text.setText(getString(R.string.please_select));
                startTime = null;
                endTime = null;
                break;
            case R.id.sure: {
                String dateValue = date_text.getText().toString().trim();
                // The shown day D becomes a whole-day range, from "D 00:00:00" to "D 23:59:59".
                String start =  dateValue + " 00:00:00";
                String end = dateValue + " 23:59:59";
                try {
                    startTime = DateUtil.strToDateYMDHMS_EN(start).getTime();
                    endTime = DateUtil.strToDateYMDHMS_EN(end).getTime();
                } catch (Exception e) {
                    startTime = null;
                    endTime = null;
                }

                // The request runs whether or not the parse succeeded, and it also uses the
                // current commentLevel.
                GetEvaluateList();
                break;
            }
            default:
                break;
        }
    }

    private void removeStyle(TextView selectView) {
        // Every level button is reset to gray first, so only the chosen one stays red.
        for(int i = 0; i < stateViews.size(); i++) {
            TextView textView = stateViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.gray_medium));
            textView.setBackgroundResource(R.drawable.text_gray_border);
        }
        // A null selection highlights index 0, the "all" button, so stateViews must not be empty.
        if(null == selectView) {
            selectView = stateViews.get(0);
        }
        selectView.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        selectView.setBackgroundResource(R.drawable.text_red_border);
    }


    private void pushDate() {
        // The dialog is created once and reused, and its listeners are reattached on every show.
        if(mDateDialog == null) {
            mDateDialog = new SelectDateDialog(EvaluateGoodsListDetail.this,true);

        }

        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(com.ralsalor.retail.member.R.string.evaluate_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        // The dialog opens on the day currently shown in date_text.
        mDateDialog.updateDays(date_text.getText().toString());
        mDateDialog
                .getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                // Clearing only restores the placeholder text; the bounds keep their values until
                // sure or reset is tapped.
                date_text.setText(getString(R.string.please_select));

            }
        });
        mDateDialog
                .getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                // Confirm only writes the picked day into date_text; the sure button later turns
                // it into the request range.
                String date = mDateDialog.getCurrentData();
                date_text.setText(date);

            }
        });
        mDateDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();

                    }
                });
    }

}
