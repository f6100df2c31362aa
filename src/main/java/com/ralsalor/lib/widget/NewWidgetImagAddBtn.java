/*
 * Image picker cell: a FrameLayout that inflates new_img_add_button_view into itself. It shows
 * either a tip panel (rlTip) asking for an image, or the chosen image with a remove icon. Texts
 * and the placeholder icon come from NewImgAddBtnItem XML attributes. Tapping the tip panel asks
 * the listener to add an image for imgKind, and tapping the remove icon clears the cell and
 * reports the removed path and name. The host stores paths, names and flags in the cell through
 * setters and gets compressed bytes through saveToFile and getFileData.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.util.StringUtils;

public class NewWidgetImagAddBtn extends FrameLayout {
    private String imgKind;//上传图片类型
    private String txt;
    private String tip1;
    private String tip2;
    private int imgRes;
    private String imgPath="";
    private String newImgPath="";
    private String imgName="";
    private String newImgName="";
    TextView btnTxt;
    ImageView img;
    TextView tipTxt1;
    TextView tipTxt2;
    ImageView addImg;
    private ImageView removeImg;
    private RelativeLayout rlTip;
    private OnItemClickListener mOnItemClickListener;
    //标记图片是否改变  Y-改变   N-没变
    private String isPicChange;
    private byte[] fileData;
    private int type = 0;//标记
    TextView saveTag;
    private boolean hasChoose;//标记是否已被选择
    private Bitmap bitmap;//标记扫描图片上的bitmap

    public NewWidgetImagAddBtn(Context context) {
        this(context, null);
    }

    public NewWidgetImagAddBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewWidgetImagAddBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initContext must run first, because readStyleParameters writes into the views that
        // initContext looks up.
        initContext(context);
        readStyleParameters(context, attrs);
    }

    public NewWidgetImagAddBtn(Context context, AttributeSet attrs, int defStyleAttr, String imgKind) {
        this(context, attrs, defStyleAttr);
        // An imgKind passed here replaces any imgkind attribute read by the delegated constructor.
        this.imgKind = imgKind;
    }

    private void readStyleParameters(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewImgAddBtnItem);
        try {
            // -1 marks a missing img_img attribute; in that case the placeholder icon is hidden
            // below.
            imgRes = a.getResourceId(R.styleable.NewImgAddBtnItem_img_img, -1);
            txt = a.getString(R.styleable.NewImgAddBtnItem_img_txt);
            tip1 = a.getString(R.styleable.NewImgAddBtnItem_img_tip1);
            imgKind = a.getString(R.styleable.NewImgAddBtnItem_imgkind);
            // In the layout editor preview isInEditMode is true, and the attribute values are not
            // applied to the views.
            if (!isInEditMode()) {
                if (imgRes != -1) {
                    img.setImageResource(imgRes);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(txt)) {
                    btnTxt.setText(txt);
                }
                if (StringUtils.isNotBlank(tip1)) {
                    tipTxt1.setText(tip1);
                    tipTxt1.setVisibility(View.VISIBLE);
                } else {
                    tipTxt1.setVisibility(View.GONE);
                }


                // tip2 is not read from the attributes, so it is still null here and tipTxt2 is
                // hidden.
                if (StringUtils.isNotBlank(tip2)) {
                    tipTxt2.setText(tip2);
                    tipTxt2.setVisibility(View.VISIBLE);
                } else {
                    tipTxt2.setVisibility(View.GONE);
                }
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if applying a value throws.
            a.recycle();
        }
    }

    private void initContext(Context context) {
        // attachToRoot true adds the inflated layout to this FrameLayout, so v is the cell itself
        // and the lookups search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.new_img_add_button_view, this, true);
        addImg = (ImageView) v.findViewById(R.id.add_img);
        removeImg = (ImageView) v.findViewById(R.id.img_remove);
        img = (ImageView) v.findViewById(R.id.item_img);
        btnTxt = (TextView) v.findViewById(R.id.item_txt);
        tipTxt1 = (TextView) v.findViewById(R.id.item_tip1);
        tipTxt2 = (TextView) v.findViewById(R.id.item_tip2);
        rlTip = (RelativeLayout) v.findViewById(R.id.rl_img_tip);
        saveTag = (TextView) v.findViewById(R.id.saveTag);
        addListener();
    }

    /**
     * Switches from the tip panel to the image state with the remove icon shown; it does not put
     * an image into addImg.
     */
    public void showImg() {
        addImg.setVisibility(VISIBLE);
        removeImg.setVisibility(VISIBLE);
        rlTip.setVisibility(GONE);
    }
    /**
     * Like showImg, except that the flag decides whether the remove icon is shown.
     */
    public void showBindImg(boolean type){
        addImg.setVisibility(VISIBLE);
        if (type) {
            removeImg.setVisibility(VISIBLE);
        } else {
            removeImg.setVisibility(GONE);
        }
        rlTip.setVisibility(GONE);
    }
    //移除图片
    public void removeImg() {
        // Returns the cell to the tip state. The drawable, the background and the bitmap are all
        // cleared so no earlier image stays visible.
        rlTip.setVisibility(VISIBLE);
        addImg.setImageDrawable(null);
        addImg.setBackgroundResource(0);
        addImg.setImageBitmap(null);
        addImg.setVisibility(GONE);
        removeImg.setVisibility(GONE);
        // imgPath and fileData are reset; imgName and newImgPath keep their values.
        imgPath="";
        fileData = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private void addListener() {
        rlTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // newImgPath starts as an empty string, so the listener gets "" rather than
                    // null when no path has been stored.
                    mOnItemClickListener.onAddImageClick(addImg, imgKind, newImgPath);
                }
            }
        });
        removeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the remove icon does nothing, and the cell is not cleared.
                if (mOnItemClickListener != null) {
                    // removeImg() clears imgPath, so keep the old path for the callback
                    String removedPath = imgPath;
                    removeImg();
                    mOnItemClickListener.onDelImageClick(imgKind,removedPath,imgName);
                }
            }
        });
    }
    public ImageView getImgView() {
        return addImg;
    }


    public interface OnItemClickListener {
        void onAddImageClick(ImageView imageView, String type, String url);

        void onDelImageClick(String type, String pathurl, String picurl);
    }
//文件转化相关
    public String getIsPicChange() {
        return isPicChange;
    }

    public void setIsPicChange(String isPicChange) {
        this.isPicChange = isPicChange;
    }
    /**
     * Compresses only while fileData is null; removeImg() resets fileData, so a later image is
     * compressed again.
     */
    public void saveToFile(Bitmap bitmap){
        if(fileData == null && type == 0 ){
            fileData = BitmapUtils.compressBitmapToFile(bitmap);
        }
    }

    /**
     * Shares fileData with the Bitmap overload, so whichever of the two runs first while fileData
     * is null decides the bytes.
     */
    public void saveToFile(String filePath){
        if(fileData == null && type == 0){
            fileData = BitmapUtils.compressImage(filePath);
        }
    }


    public byte[] getFileData() {
        return fileData;
    }

    public String getImgKind() {
        return imgKind;
    }

    public void setImgKind(String imgKind) {
        this.imgKind = imgKind;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getNewImgName() {
        return newImgName;
    }

    public void setNewImgName(String newImgName) {
        this.newImgName = newImgName;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    /**
     * 显示询问保存的提示
     */
    public void showUnsaveImg(){
        saveTag.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏询问保存的提示
     */
    public void dismissUnsaveImg(){
        saveTag.setVisibility(View.GONE);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Only stores the reference; the image shown in addImg does not change.
        this.bitmap = bitmap;
    }
}
