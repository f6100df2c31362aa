/*
 * An add-button view made of an optional image, a label and up to two tip lines, configured from
 * XML attributes. Each constructor inflates the layout and looks up the children first.
 * Constructors that receive attributes then apply them, while the one-argument constructor leaves
 * the layout's own defaults. Visibility follows the attributes: a missing image or a blank tip is
 * hidden with GONE.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.util.StringUtils;

/**
 * 添加的按钮
 */
public class WidgetImgAddBtn extends FrameLayout {
    ImageView img;
    TextView btnTxt;
    TextView tipTxt1;
    TextView tipTxt2;

    private int imgRes;
    private String txt;
    private String tip1;
    private String tip2;

    public WidgetImgAddBtn(Context context) {
        super(context);
        initContext(context);
    }

    public WidgetImgAddBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        readStyleParameters(context, attrs);
    }

    public WidgetImgAddBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        readStyleParameters(context, attrs);
    }

    /**
     * 解析参数
     */
    private void readStyleParameters(Context context, AttributeSet attrs) {
        // Values are read from the ImgAddBtnItem styleable, and the TypedArray is recycled in
        // finally even if applying them throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImgAddBtnItem);
        try {
            this.imgRes = a.getResourceId(R.styleable.ImgAddBtnItem_imgadd_img, -1);
            this.txt = a.getString(R.styleable.ImgAddBtnItem_imgadd_txt);
            this.tip1 = a.getString(R.styleable.ImgAddBtnItem_imgadd_tip1);
            this.tip2 = a.getString(R.styleable.ImgAddBtnItem_imgadd_tip2);

            // In the layout editor the attributes are read but not applied.
            if (!isInEditMode()) {
                // A missing image attribute reads as -1 and removes the image from the layout.
                if (this.imgRes != -1) {
                    this.img.setImageResource(this.imgRes);
                    this.img.setVisibility(View.VISIBLE);
                } else {
                    this.img.setVisibility(View.GONE);
                }
                // A blank label keeps whatever text the layout defines, while blank tips are
                // hidden entirely.
                if (StringUtils.isNotBlank(this.txt))
                    this.btnTxt.setText(this.txt);
                if (StringUtils.isNotBlank(this.tip1)) {
                    this.tipTxt1.setText(this.tip1);
                    this.tipTxt1.setVisibility(View.VISIBLE);
                } else {
                    this.tipTxt1.setVisibility(View.GONE);
                }
                if (StringUtils.isNotBlank(this.tip2)) {
                    this.tipTxt2.setText(this.tip2);
                    this.tipTxt2.setVisibility(View.VISIBLE);
                } else {
                    this.tipTxt2.setVisibility(View.GONE);
                }
            }
        } finally {
            a.recycle();

        }
    }

    private void initContext(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.img_add_button_view, this, true);
        img = (ImageView) view.findViewById(R.id.item_img);
        btnTxt = (TextView) view.findViewById(R.id.item_txt);
        tipTxt1 = (TextView) view.findViewById(R.id.item_tip1);
        tipTxt2 = (TextView) view.findViewById(R.id.item_tip2);
    }
}
