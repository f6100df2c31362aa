/*
 * Title row with optional down, select and batch icons and an optional right text and image. Icon
 * resources come from the CommonItem style attributes, and each one is hidden when its attribute
 * is missing. setViewClick connects the three icons to one listener and gives it an id constant
 * that tells which icon was tapped. The value methods are empty, since the title holds no editable
 * value.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.listener.IWidgetViewClickListener;
import com.ralsalor.util.StringUtils;

/**
 * 标题视图,可带下拉、选择、批量图标
 */

public class WidgetTextTitleView extends CommonItemNew {
    /**
     * Passed as the first argument of onViewClick so one listener can tell which icon was tapped.
     */
    public static final String ID_SELECT = "WidgetTextTitleView_ID_SELECT";
    public static final String ID_BATCH = "WidgetTextTitleView_ID_BATCH";
    public static final String ID_DOWN = "WidgetTextTitleView_ID_DOWN";
    private TextView mViewKind;
    private ImageView mBatchImg;
    private ImageView mSelectKindImg;
    private ImageView mDownImg;
    private IWidgetViewClickListener listener;
    private ImageView mRightImage;
    private TextView mRightTitle;
    private LinearLayout rightLinearlayout;
    private int img_down;
    private int img_batch;
    private int img_select;

    public WidgetTextTitleView(Context context) {
        // Passes a null attribute set and defStyle -1 down the chain, so all three constructors
        // reach readStyleParameters.
        this(context, null);
    }

    public WidgetTextTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetTextTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleParameters(context, attrs);
    }

    /**
     * The three image fields must already be assigned by initContext when this runs, since it sets
     * their visibility directly.
     */
    private void readStyleParameters(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.CommonItem);
        try {
            // -1 stands for a missing attribute and hides the matching icon below.
            img_down = array.getResourceId(
                    R.styleable.CommonItem_item_down_img, -1);
            img_select = array.getResourceId(
                    R.styleable.CommonItem_item_select_img, -1);
            img_batch = array.getResourceId(
                    R.styleable.CommonItem_item_batch_img, -1);
            if (!isInEditMode()) {
                if (img_down != -1) {
                    mDownImg.setVisibility(VISIBLE);
                    mDownImg.setImageResource(img_down);
                } else {
                    mDownImg.setVisibility(GONE);
                }
                if (img_batch != -1) {
                    mBatchImg.setVisibility(VISIBLE);
                    mBatchImg.setImageResource(img_batch);
                } else {
                    mBatchImg.setVisibility(GONE);
                }
                if (img_select != -1) {
                    mSelectKindImg.setVisibility(VISIBLE);
                    mSelectKindImg.setImageResource(img_select);
                } else {
                    mSelectKindImg.setVisibility(GONE);
                }
            }
        } finally {
            // In finally so the TypedArray is recycled even if applying an image throws.
            array.recycle();
        }
    }

    @Override
    public View initContext(Context context) {

        View v = LayoutInflater.from(context).inflate(R.layout.widget_text_title_view, this, true);
        mViewKind = (TextView) v.findViewById(R.id.view_kind);
        mBatchImg = (ImageView) v.findViewById(R.id.img_batch);
        mSelectKindImg = (ImageView) v.findViewById(R.id.select_kind);
        mDownImg = (ImageView) v.findViewById(R.id.img_down);
        mRightImage = (ImageView) v.findViewById(R.id.righttitle_image);
        mRightTitle = (TextView) v.findViewById(R.id.righttitle);
        rightLinearlayout = (LinearLayout) v.findViewById(R.id.right_linearlayout);
        if (!isInEditMode()) {
            bus.register(this);
        }
        return v;
    }

    /**
     * Empty, along with loadinit and setOldText: the title carries no value to load or report.
     */
    public void onTextBack(String newoldValue) {

    }

    @Override
    public void loadinit() {

    }

    @Override
    public void setOldText(String oldtext) {

    }

    /**
     * Shows or hides the batch and select icons together; the down icon is left as it is.
     */
    public void setImageView(Boolean isTrue) {
        if (isTrue) {
            mBatchImg.setVisibility(VISIBLE);
            mSelectKindImg.setVisibility(VISIBLE);
        } else {
            mBatchImg.setVisibility(GONE);
            mSelectKindImg.setVisibility(GONE);
        }
    }

    public TextView getmRightTitle() {
        return mRightTitle;
    }

    public ImageView getmRightImage() {
        return mRightImage;
    }

    public LinearLayout getRightLinearlayout() {
        return rightLinearlayout;
    }

    /**
     * Empty text is ignored rather than clearing the title, so a right title once shown cannot be
     * removed through this method.
     */
    public void setRightTitle(String rightTitle) {
        if (StringUtils.isEmpty(rightTitle)) {
            return;
        }
        mRightTitle.setText(rightTitle);
        mRightTitle.setVisibility(VISIBLE);
    }

    public void setmRightImage(Drawable rightImage) {
        // A null drawable is ignored in the same way, leaving any earlier image in place.
        if (rightImage == null){
            return;
        }
        mRightImage.setImageDrawable(rightImage);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setViewClick(final IWidgetViewClickListener listener) {
        this.listener = listener;
        mSelectKindImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener gets this view and a null third argument; the click handlers use
                // the method's parameter, captured when setViewClick ran.
                listener.onViewClick(ID_SELECT, WidgetTextTitleView.this, null);
            }
        });
        mBatchImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onViewClick(ID_BATCH, WidgetTextTitleView.this, null);
            }
        });
        mDownImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onViewClick(ID_DOWN, WidgetTextTitleView.this, null);
            }
        });
    }

    public void setViewText(String text) {
        if (StringUtils.isEmpty(text)) {
            mViewKind.setVisibility(GONE);
        } else {
            mViewKind.setText(text);
            mViewKind.setVisibility(VISIBLE);
        }
    }

    /**
     * Follows the same -1 rule as the style attributes, so code can change or hide an icon after
     * inflation.
     */
    public void setImgRes(int imgRes) {
        if (imgRes != -1) {
            mDownImg.setVisibility(VISIBLE);
            mDownImg.setImageResource(imgRes);
        } else {
            mDownImg.setVisibility(GONE);
        }
    }

    public void setImgSelectRes(int imgSelectRes) {
        if (imgSelectRes != -1) {
            mSelectKindImg.setVisibility(VISIBLE);
            mSelectKindImg.setImageResource(imgSelectRes);
        } else {
            mSelectKindImg.setVisibility(GONE);
        }
    }

    public void setImgBatchRes(int imgBatchRes) {
        if (imgBatchRes != -1) {
            mBatchImg.setVisibility(VISIBLE);
            mBatchImg.setImageResource(imgBatchRes);
        } else {
            mBatchImg.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and keeps the current
     * image.
     */
    public void setImgDownVisible(int visible) {
        mDownImg.setVisibility(visible);
    }

    public void setImgBatchVisible(int visible) {
        mBatchImg.setVisibility(visible);
    }

    public void setImgSelectVisible(int visible) {
        mSelectKindImg.setVisibility(visible);
    }
}
