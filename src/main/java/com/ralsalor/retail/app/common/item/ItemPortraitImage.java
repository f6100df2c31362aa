/*
 * Form row showing a 60 by 60 centre-cropped picture with an arrow beside it, or a placeholder
 * drawable when the picture is null. initData records the starting bitmap, while changeData swaps
 * in a new one and calls onValueChanged. getChangeStatus compares the two references.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralsalor.retail.member.R;

/**
 * Row with a picture (a logo): initData loads the saved one, changeData puts a new one in.
 */
public class ItemPortraitImage extends ItemBase {

    private final ImageView portImage;
    private final ImageView img;
    /**
     * The bitmap given to initData; getChangeStatus compares the current bitmap against this
     * reference.
     */
    private Bitmap oldBitmap;
    private Bitmap bitmap;

    public ItemPortraitImage(Context context) {
        this(context, null);
    }

    public ItemPortraitImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        portImage = new ImageView(context);
        portImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        valueBox.addView(portImage, new LayoutParams(dp(60), dp(60)));
        img = new ImageView(context);
        img.setImageResource(R.drawable.memberui_item_arrow);
        valueBox.addView(img);
    }

    public void initLabel(String label, String memo) {
        setLabel(label, memo);
    }

    public void initData(Bitmap bitmap) {
        oldBitmap = bitmap;
        // The bitmap is stored before the save tag is hidden, so a null start shows the
        // placeholder.
        show(bitmap);
        saveTag.setVisibility(GONE);
    }

    public void changeData(Bitmap bitmap) {
        show(bitmap);
        onValueChanged();
    }

    private void show(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            portImage.setImageResource(R.drawable.memberui_item_picture);
        } else {
            portImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public Boolean getChangeStatus() {
        // Compares references, not pixels. A different Bitmap object with the same image counts as
        // changed, and two nulls count as unchanged.
        return bitmap != oldBitmap;
    }

    public Bitmap getBitmapPortrait() {
        return bitmap;
    }

    public ImageView getPortImge() {
        return portImage;
    }

    public ImageView getImg() {
        return img;
    }
}
