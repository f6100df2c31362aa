/*
 * Builds one image slot: it inflates activity_fire_microshop_add_image_item, wraps it in a
 * RelativeLayout and keeps the picture, file names and compressed bytes for that slot. Callers set
 * or clear the picture through methods that queue work on mUIHandler. The handler updates the
 * ImageView, shows or hides the delete icon and fills fileData once through saveToFile. Taps on
 * the image, the delete icon and the up and down arrows go to the two listener interfaces, each
 * with id_2. The switchTo*Mode methods choose which arrows are visible.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.util.BitmapUtils;

public class DisplayImageView {
	/**
	 * Fixed at construction; every click callback passes it back so the owner can tell which slot
	 * fired.
	 */
	private long id_2;
	private RelativeLayout mRootView;
	private Context mContext;
	private ImageView mAddImage;
	private ImageView mDelImage;
	private TextView mTagText;
	private String fileName;
	private String newFileName;
    private int mIndex;
    /**
     * Compressed image bytes. Either saveToFile overload fills it only while it is null, and only
     * a REMOVE_IMAGE message resets it to null.
     */
    private byte[] fileData;
    private String color;
    //标记图片是否改变  Y-改变   N-没变
    public String isPicChange;

    public ImageView getmAddImage() {
        return mAddImage;
    }

    public void setmAddImage(ImageView mAddImage) {
        this.mAddImage = mAddImage;
    }

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIsPicChange() {
        return isPicChange;
    }

    public void setIsPicChange(String isPicChange) {
        this.isPicChange = isPicChange;
    }

    /**
     * Chooses which saveToFile overload may fill fileData: 0 (ADD_IAMGE) lets the shown bitmap be
     * compressed and 1 lets a file path be compressed. Only the four-argument setImageBitmap
     * changes it, and it keeps that value. After a call with 1, later plain setImageBitmap calls
     * no longer compress anything.
     */
    private int type = 0;
    public static final int  ADD_IAMGE = 0;
    public static final int  TRANSTO_FILE = 2;
    public static final int  REMOVE_IMAGE = 1;
    private OnItemClickListener mOnItemClickListener;
    private OnMoveItemClickListener mOnMoveItemClickListener;
    private ImageView mUpButton;
    private ImageView mDownButton;

    public DisplayImageView(Context context, long id_2){
        mContext = context;
        this.id_2 = id_2;//此id仅赋给本次生成的控件
        initViews();
    }

    /**
     * This Handler is created with the no-argument constructor while the object is being built, so
     * it binds to that thread's Looper. All picture updates run there in the order they were
     * queued. msg.what picks the action; for ADD_IAMGE, arg1 1 shows the delete icon and any other
     * value hides it.
     */
    private Handler mUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == ADD_IAMGE){
                Bitmap bitmap = (Bitmap) msg.obj;
                mAddImage.setImageBitmap(bitmap);
                // Runs after the bitmap is shown. It does nothing when fileData already holds
                // bytes, so a second picture leaves the first one's bytes in place until a
                // removal.
                saveToFile(bitmap);
                if(msg.arg1 == 1){
                    mDelImage.setVisibility(View.VISIBLE);
                }else{
                    mDelImage.setVisibility(View.GONE);
                }
            }else if(msg.what == REMOVE_IMAGE){
                mAddImage.setImageBitmap(null);
                // Clearing fileData here is what lets the next picture be compressed again.
                fileData = null;
                fileName = null;
                mDelImage.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The type check ties this overload to type 0; with type 1 the queued bitmap is displayed but
     * not compressed.
     */
    private void saveToFile(Bitmap bitmap){
        if(fileData == null && type == ADD_IAMGE ){
            fileData = BitmapUtils.compressBitmapToFile(bitmap);
        }
    }

    /**
     * Compresses from the path rather than from the bitmap. It acts only when type is 1, which the
     * four-argument setImageBitmap sets before it posts this call.
     */
    private void saveToFile(String filePath){
        if(fileData == null && type == 1){
            fileData = BitmapUtils.compressImage(filePath);
        }
    }

    private void initViews(){
        //通过LayoutInflater获取添加布局,api实现Context功能
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_fire_microshop_add_image_item, null);
        // These params go on the wrapping RelativeLayout: its width fills the parent and its
        // height wraps the inflated item.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //新建一个RelativeLayout
        this.mRootView = new RelativeLayout(mContext);
        this.mRootView.setLayoutParams(params);

        //将上面填充得到的布局放到RelativeLayout中
        mRootView.addView(view);
        // findViews searches mRootView, so it must run after the inflated layout is added.
        // addListener must come after findViews because it dereferences the views it finds.
        findViews();//是模组类自己的方法,将xml文件中的每个组件转化为java对象
        addListener();
    }

    private void addListener() {
        mAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onAddImageClick(id_2);
                }
            }
        });

        mDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onDelImageClick(mRootView, id_2);
                }
            }
        });

        mUpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnMoveItemClickListener != null){
                    mOnMoveItemClickListener.onUpClick(id_2);
                }
            }
        });

        mDownButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mOnMoveItemClickListener != null){
                    mOnMoveItemClickListener.onDownClick(id_2);
                }
            }
        });
    }

    private void findViews(){
        mAddImage = (ImageView) mRootView.findViewById(R.id.pic_contain);
        mDelImage = (ImageView) mRootView.findViewById(R.id.pic_del_icon);
        mTagText =(TextView) mRootView.findViewById(R.id.kuanshi_text);
        mUpButton = (ImageView) mRootView.findViewById(R.id.up);
        mDownButton = (ImageView) mRootView.findViewById(R.id.down);
    }

    /**
     * mRootView is assigned in the constructor, so this returns the wrapper that initViews built.
     */
    public View getView(){
        if(mRootView != null){
            return mRootView;
        }else{
            return  null;
        }
    }

    /**
     * Queues the picture with the delete icon shown. fileName is set at once, before the handler
     * has run.
     */
    public void setImageBitmap(Bitmap bitmap, String fileName){
        setImageBitmap(bitmap);
        this.fileName = fileName;
    }

    /**
     * The third argument is stored as imagePath and not as byte data; nothing is compressed from
     * it here.
     */
    public void setImageBitmap(Bitmap bitmap, String fileName, String fileData){
        setImageBitmap(bitmap);
        this.newFileName = fileName;
        this.imagePath = fileData;
    }

    /**
     * type is set before the bitmap is queued so that the handler's saveToFile(Bitmap) sees it:
     * with type 1 the bitmap path is skipped and the file path is compressed on the handler right
     * after the queued bitmap, so a removeImageBitmap() queued before it cannot clear the new bytes.
     */
    public void setImageBitmap(Bitmap bitmap, String newFileName, final String fileData, int type){
        this.newFileName = newFileName;
        this.type = type;
        setImageBitmap(bitmap);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                saveToFile(fileData);
            }
        });
    }

    /**
     * arg1 1 makes the handler show the delete icon. The bitmap is applied later on the handler,
     * so reading the ImageView right after this call can still see the old picture.
     */
    public void setImageBitmap(Bitmap bitmap){
        Message msg  = mUIHandler.obtainMessage();
        msg.what = ADD_IAMGE;
        msg.arg1 = 1;
        msg.obj = bitmap;
        mUIHandler.sendMessage(msg);
    }
    /**
     * Same as setImageBitmap(Bitmap), except that able false sends arg1 2, which hides the delete
     * icon.
     */
    public void setImageBitmapNOdel(Bitmap bitmap,boolean able){
        Message msg  = mUIHandler.obtainMessage();
        msg.what = ADD_IAMGE;
        if (able){
            msg.arg1 = 1;
        }else {
            msg.arg1 = 2;
        }
        msg.obj = bitmap;
        mUIHandler.sendMessage(msg);
    }

    /**
     * The removal is queued behind any pending picture messages, so a picture set just before it
     * is first shown and then cleared.
     */
    public void removeImageBitmap(){
        mUIHandler.sendEmptyMessage(REMOVE_IMAGE);
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public long getId() {
        return id_2;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     *设置标签
     */
    public void setTag(String tagTxt){
        mTagText.setText(tagTxt);
    }

    public void setOnMoveItemClickListener(OnMoveItemClickListener listener){
        this.mOnMoveItemClickListener = listener;
    }

    /**
     * 切换到排序中间模式
     */
    public void switchToSortMiddleMode(){
        mUpButton.setVisibility(View.VISIBLE);
        mDownButton.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到非排序模式
     */
    public void switchToNOSortMode(){
        mUpButton.setVisibility(View.GONE);
        mDownButton.setVisibility(View.GONE);
    }

    /**
     * 切换到第一个图片排序模式
     */
    public void switchToSortFirMode(){
        mUpButton.setVisibility(View.GONE);
        mDownButton.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到最后一个图片的排序模式
     */
    public void switchToSortLastMode(){
        mUpButton.setVisibility(View.VISIBLE);
        mDownButton.setVisibility(View.GONE);
    }

    private void setColor( String color){
        this.color = color;
    }

    public interface OnItemClickListener{
        void onAddImageClick(long ID);
        void onDelImageClick(View view,long ID);
    }

    /**
     *  点击上移和下移时的回调
     */
    public interface OnMoveItemClickListener{
        void onUpClick(long ID);
        void onDownClick(long ID);
    }

    /**
     * 获取标签
     */
    public String getTagText(){
        return mTagText.getText().toString();
    }

    /**
     * mTagText.getTag() is null until setTagStirng is called, so calling this first throws a
     * NullPointerException.
     */
    public String getTagString(){
        return mTagText.getTag().toString();
    }

    /**
     * 设置触发标签
     */
    public void setTagStirng(String tagStirng){
        mTagText.setTag(tagStirng);
    }

    /**
     * 获得mAddImageView上的bitmap
     */
    public Bitmap getImageBitmap(){
        // The drawing cache is turned on only for this copy. createBitmap makes a separate bitmap
        // because the cache is released when caching is turned off two lines below. Returns null
        // when no cache could be produced.
        mAddImage.setDrawingCacheEnabled(true);
        Bitmap cache = mAddImage.getDrawingCache();
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        mAddImage.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileData() {
        return fileData;
    }
}
