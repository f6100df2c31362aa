/*
 * Compound RelativeLayout for one image slot that switches between an add-tip area and an image
 * area, loads remote images through Universal Image Loader, and keeps the state a caller needs to
 * save the slot: path, names, bitmaps, compressed bytes and a change flag. Every constructor ends
 * in the three-argument one, which inflates the layout and wires the listeners in initContext
 * before anything touches the child views, then applies either the XML attributes or a default
 * add-tip look. Taps on the tip area and on the remove icon go out through OnItemClickListener,
 * carrying imgKind and id. downloadImage, removeImg and hasChange share saveFlag and hasInitImg to
 * decide whether the slot counts as changed.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NewDispalyImageView extends RelativeLayout {
    ImageView img;
    ImageView addImg;
    TextView btnTxt;
    TextView tipTxt1;
    TextView tipTxt2;
    TextView tvSpace;
    private Context mContext;
    private String tip1;
    private String tip2;
    private String txt;
    private int imgRes;
    /**
     * Holds the bitmap from an initial load (downloadImage with isInit true) or from setBitmap;
     * getBitmap does not return it, and removeImg does not clear it.
     */
    private Bitmap oldBitmap;
    /**
     * Holds the bitmap from a non-initial load; getBitmap returns this one, and removeImg sets it
     * back to null.
     */
    private Bitmap newBitmap;
    /**
     * Change flag read by hasChange: downloadImage sets it to false for an initial load and to
     * true otherwise, and removeImg flips it.
     */
    private boolean saveFlag;
    /**
     * Set once an initial image has been loaded; from then on hasChange and a remove tap both
     * force saveFlag to true, and nothing in this class resets it.
     */
    private boolean hasInitImg;
    private boolean hasChoose;
    private RelativeLayout rlTip;
    private RelativeLayout rlImgLayout;
    private ImageView removeImg;
    /**
     * Compressed upload bytes, filled lazily by saveToFile only while null, so later calls reuse
     * them until removeImg clears them.
     */
    private byte[] fileData;
    private String imgKind;
    private String imgPath = "";
    private String newImgPath = "";
    private String imgName = "";
    private String newImgName = "";
    private String isPicChange;
    // 0: compress from bitmap, 1: compress from file path
    private int type = 0;
    private long id;

    public NewDispalyImageView(Context context) {
        this(context, null);
    }

    public NewDispalyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Goes through the no-attribute path first, so the default add-tip look is applied before id
     * and imgKind are stored for the click callbacks.
     */
    public NewDispalyImageView(Context context, long id, String imgKind) {
        this(context);
        this.id = id;
        this.imgKind = imgKind;
    }

    /**
     * initContext must run first because both branches below use the views it looks up; without
     * attributes the slot shows the add icon, the spacer and a fixed tip asking for a colour image
     * under 1MB in bmp, png, jpeg or jpg format.
     */
    public NewDispalyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        if (attrs != null) {
            readStyleParameters(context, attrs);
        } else {
            // 以下为添加图片处的显示
            tvSpace.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ico_addr);
            tipTxt1.setText("上传彩色图片，需小于1MB，格式为 bmp.png.jpeg.jpg。");
            tipTxt2.setVisibility(View.GONE);
        }
    }

    private void readStyleParameters(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewDisplayImageView);
        try {
            // Attributes are read by index from the NewDisplayImageView styleable, with -1 marking
            // a missing image resource; tip2 is not read from the attributes here.
            this.imgRes = array.getResourceId(0, -1);
            this.txt = array.getString(3);
            this.tip1 = array.getString(1);
            this.imgKind = array.getString(4);
            // Skips all view changes in the layout editor preview, where isInEditMode is true.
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
                if (StringUtils.isNotBlank(tip2)) {
                    tipTxt2.setText(tip2);
                    tipTxt2.setVisibility(View.VISIBLE);
                } else {
                    tipTxt2.setVisibility(View.GONE);
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when a lookup above throws.
            array.recycle();
        }
    }

    private void initContext(Context context) {
        mContext = context;
        // Inflated with this as root and attached, so the returned view is this layout and the
        // lookups below search its children.
        View view = LayoutInflater.from(context).inflate(com.elnolin.retail.app.manage.R.layout.new_display_image_view, this, true);
        addImg = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.add_img);
        removeImg = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.img_remove);
        img = (ImageView) view.findViewById(com.ralsalor.retail.member.R.id.item_img);
        btnTxt = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.item_txt);
        tipTxt1 = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.item_tip1);
        tipTxt2 = (TextView) view.findViewById(com.ralsalor.retail.member.R.id.item_tip2);
        tvSpace = (TextView) view.findViewById(com.elnolin.retail.app.manage.R.id.space_view);
        rlTip = (RelativeLayout) view.findViewById(com.ralsalor.retail.member.R.id.rl_img_tip);
        rlImgLayout = (RelativeLayout) view.findViewById(com.elnolin.retail.app.manage.R.id.rl_img_layout);
        // Listeners are registered last because they are set on rlTip and removeImg, which are
        // only found just above.
        addListener();
    }

    /**
     * Called by downloadImage before loading starts, so the image area is already visible while
     * the stub shows.
     */
    public void showImg() {
        rlImgLayout.setVisibility(View.VISIBLE);
        rlTip.setVisibility(View.GONE);
    }

    public void showBindImg(boolean isShow) {
        removeImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the slot to the add-tip state and clears the path, names, newBitmap and fileData;
     * oldBitmap and newImgPath are left as they are.
     */
    public void removeImg() {
        rlTip.setVisibility(View.VISIBLE);
        addImg.setImageDrawable(null);
        addImg.setBackgroundResource(0);
        addImg.setImageBitmap(null);
        rlImgLayout.setVisibility(View.GONE);
        imgPath = "";
        newBitmap = null;
        fileData = null;
        imgName = "";
        newImgName = "";
        // Flipped rather than set: after a non-initial pick saveFlag is true, so one removal makes
        // it false and a second removal makes it true again.
        saveFlag = !saveFlag;
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void addListener() {
        rlTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes addImg so the receiver can place the chosen picture into it.
                    mOnItemClickListener.onAddImageClick(addImg, imgKind, newImgPath, id);
                }
            }
        });

        removeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the remove tap does nothing at all, not even clearing the
                // slot.
                if (mOnItemClickListener != null) {
                    // Copied before removeImg clears imgPath, so the delete callback still
                    // receives the removed image's path.
                    String imgPathDel = imgPath;
                    removeImg();
                    // Overrides removeImg's toggle, so a slot that started with an initial image
                    // is always marked changed after a removal.
                    if (hasInitImg) {
                        saveFlag = true;
                    }
                    // Called after the slot has been cleared, so the receiver sees the emptied
                    // view.
                    mOnItemClickListener.onDelImageClick(imgKind, imgPathDel, imgName, id);
                }
            }
        });
    }

    public ImageView getImgView() {
        return this.addImg;
    }

    public String getIsPicChange() {
        return isPicChange;
    }

    public void setIsPicChange(String isPicChange) {
        this.isPicChange = isPicChange;
    }

    public interface OnItemClickListener {
        void onAddImageClick(ImageView v, String imgKind, String imgNewParth, long id);

        void onDelImageClick(String imgKind, String imgPath, String imgName, long id);
    }

    public void saveToFile(Bitmap bmp) {
        // Compresses only while no bytes are cached and type is 0; a second call returns early and
        // keeps the first result.
        if (fileData == null && type == 0) {
            fileData = BitmapUtils.compressBitmapToFile(bmp);
        }
    }

    public void saveToFile(String path) {
        // Follows the same caching rule, but only when type is 1, and compresses from the file at
        // path.
        if (fileData == null && type == 1) {
            fileData = BitmapUtils.compressImage(path);
        }
    }

    public byte[] getFileData() {
        return this.fileData;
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

    public long getImageId() {
        return id;
    }

    public void setImageId(long id) {
        this.id = id;
    }

    /**
     * Has a side effect: once an initial image was loaded it sets saveFlag to true, so such a slot
     * reports true on every call.
     */
    public boolean hasChange() {
        if (hasInitImg) {
            saveFlag = true;
        }
        return saveFlag;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public Bitmap getBitmap() {
        return newBitmap;
    }

    /**
     * Stores into oldBitmap, not newBitmap, so getBitmap does not return what is set here.
     */
    public void setBitmap(Bitmap bitmap) {
        oldBitmap = bitmap;
    }

    /**
     * isInit true records an initial image (hasInitImg set, saveFlag false), while false records a
     * new pick (saveFlag true); the image area is shown and the flags are set even when the URL is
     * empty and no load happens.
     */
    public void downloadImage(final String url, final boolean isInit) {
        showImg();
        if (isInit) {
            hasInitImg = true;
        }
        saveFlag = isInit ? false : true;
        if (mContext != null && !CommonUtils.isEmpty(url) && addImg != null) {
            // Shows a stub while loading and a placeholder on failure, decodes to RGB_565 at two
            // bytes per pixel and caches in memory and on disk; the builder holds one displayer,
            // so the rounded one set second replaces the fade-in.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(com.elnolin.retail.app.manage.R.drawable.img_cardbox_b)
                    .showImageOnFail(com.elnolin.retail.app.manage.R.drawable.no_pic)
                    .resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                    .cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(100))
                    .displayer(new RoundedBitmapDisplayer(5)).build();
            // The failure and cancel callbacks are empty, so on those paths the bitmaps keep their
            // previous values and the flags stay as set above.
            ImageLoader.getInstance().displayImage(url, addImg, options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loader has already drawn the image into addImg, so an initial load only
                    // keeps the bitmap as oldBitmap.
                    if (isInit) {
                        setBitmap(loadedImage);
                    } else {
                        // A new pick is kept as newBitmap for getBitmap and set on addImg again
                        // when it is not null.
                        newBitmap = loadedImage;
                        if (loadedImage != null) {
                            addImg.setImageBitmap(loadedImage);
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

}
