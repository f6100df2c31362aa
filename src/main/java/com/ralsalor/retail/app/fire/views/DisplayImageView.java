/*
 * Shows one image slot in a list as a view the caller places through getView(), and sends clicks
 * on the image, the delete icon and the up/down arrows to two listener interfaces, each call
 * tagged with the slot's constructor id. Image changes go as messages to a Handler, so showing a
 * bitmap and clearing it run in the order they were sent. When a bitmap is shown, it is compressed
 * into fileData at most once until the slot is cleared, and the type field decides whether those
 * bytes come from the bitmap or from imagePath. The caller reads fileData, fileName, newFileName
 * and imagePath back through getters, and shows or hides the upload progress and failure marks
 * itself.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DisplayImageView {
    private Context mContext;
    private ImageView mAddImage, mDelImage;
    private TextView  mTagText;
    private RelativeLayout mRootView;
    private String imagePath;
    private String imageURL;
    private String localImagePath;
    /**
     * Identifier passed back in every click callback; it is set only by the constructor.
     */
    private long id;
    private ImageView mProgressBar;
    private OnItemClickListener mOnItemClickListener;
	private RelativeLayout uploadingRl;
	private TextView mUploadFail;
	private OnMoveItemClickListener mOnMoveItemClickListener;
	private ImageView mUpButton;
	private ImageView mDownButton;
    /**
     * Compressed image bytes. The Handler paths fill them only while they are null, so the first
     * compression is kept until a REMOVE_IMAGE message clears them; setSingleBitmap overwrites
     * them directly.
     */
    private byte[] fileData;
    private String fileName;
    private String imageId;
	private String newFileName;
	/**
	 * These constants are used both as Handler message codes (msg.what) and as arg1 values that
	 * control the delete icon. ADD_IAMGE (0) is also the default type.
	 */
	public static final int ADD_IAMGE = 0;
	public static final int REMOVE_IMAGE = 1;
	public static final int SHOW_IMAGE = 2;
	/**
	 * setImageInfo drops LOCALFILE.length() (7) leading characters from a file path to build
	 * localImagePath.
	 */
	private String LOCALFILE = "file://";
	private boolean uploadSuccess;
	private int sortCode;
	private String isPicChange;
	/**
	 * Selects which saveToFile overload may fill fileData: 0 lets the bitmap overload run, and 1
	 * lets the path overload run.
	 */
	private int type = ADD_IAMGE;
	public String getLocalImagePath() {
		return localImagePath;
	}
	public void setLocalImagePath(String localImagePath) {
		this.localImagePath = localImagePath;
	}
	public int getSortCode() {
		return sortCode;
	}
	public void setSortCode(int sortCode) {
		this.sortCode = sortCode;
	}
	public boolean isUploadSuccess() {
		return uploadSuccess;
	}
	public void setUploadSuccess(boolean uploadSuccess) {
		this.uploadSuccess = uploadSuccess;
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, and every
	 * image change is queued to it.
	 */
	private Handler mUIHandler =  new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// ADD_IAMGE shows the bitmap and tries to compress it. An arg1 of REMOVE_IMAGE (1)
			// then shows the delete icon, and any other value, such as SHOW_IMAGE (2), hides it.
			if(msg.what == ADD_IAMGE) {
				Bitmap bitmap = (Bitmap)msg.obj;
				mAddImage.setImageBitmap(bitmap);
				saveToFile(bitmap);
				if(msg.arg1 == REMOVE_IMAGE) {
					mDelImage.setVisibility(View.VISIBLE);
				} else {
					mDelImage.setVisibility(View.GONE);
				}
			} else if(msg.what == REMOVE_IMAGE) {
				mAddImage.setImageBitmap(null);
				fileData = null;
				fileName = null;
				mDelImage.setVisibility(View.GONE);
			}
		};
	};
	public ImageView getmAddImage() {
		return mAddImage;
	}
	public String getIsPicChange() {
		return isPicChange;
	}
	public void setIsPicChange(String isPicChange) {
		this.isPicChange = isPicChange;
	}

	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	/**
	 * Runs only with no bytes held and type 0. After setImageBitmap(..., 1), for example, the
	 * queued bitmap is shown but not compressed here.
	 */
	private void saveToFile(Bitmap bitmap) {
		if(fileData == null && type == ADD_IAMGE) {
			fileData = BitmapUtils.compressBitmapToFile(bitmap);
		}
	}
	private void saveToFile(String path) {
		if(fileData == null && type == 1) {
			fileData = BitmapUtils.compressImage(path);
		}
	}

	public DisplayImageView(Context mContext,long id) {
		this.mContext = mContext;
		this.id = id;
		initViews();
	}
	private void initViews() {
		// Inflated with a null parent, so the XML root's layout params are ignored. The wrapping
		// RelativeLayout below supplies MATCH_PARENT width and WRAP_CONTENT height instead.
		View v = LayoutInflater.from(mContext).inflate(R.layout.activity_fire_microshop_add_image_item, null);
		mAddImage = (ImageView)v.findViewById(R.id.pic_contain);
		mDelImage = (ImageView)v.findViewById(R.id.pic_del_icon);
		mTagText = (TextView)v.findViewById(R.id.kuanshi_text);
		mUpButton = (ImageView)v.findViewById(com.ralsalor.http.R.id.up);
		mDownButton = (ImageView)v.findViewById(R.id.down);
		mProgressBar = (ImageView)v.findViewById(com.elnolin.retail.app.manage.R.id.uploading);
		mUploadFail = (TextView)v.findViewById(com.elnolin.retail.app.manage.R.id.uploadfail);
		uploadingRl = (RelativeLayout)v.findViewById(com.elnolin.retail.app.manage.R.id.uploading_Rl);
		LinearLayout.LayoutParams configLp =
		        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    mRootView = new RelativeLayout(mContext);
		    mRootView.setLayoutParams(configLp);
		    mRootView.addView(v);
		// Listeners are attached only after every view field has been looked up.
		addListener();
	}
	public void showUploadFailImage() {
		mUploadFail.setVisibility(View.VISIBLE);
	}
	public void dismissUploadFailImage() {
		mUploadFail.setVisibility(View.GONE);
	}
	
	public void dismissProgressBar() {
		// Stops the animation started by showProgressBar before its container is hidden.
		mProgressBar.clearAnimation();
		uploadingRl.setVisibility(View.GONE);
	}
	public void showProgressBar () {
		uploadingRl.setVisibility(View.VISIBLE);
		// Each call loads a new Animation instance and starts it on the progress image.
		Animation pb= AnimationUtils.loadAnimation(mContext, com.cyterel.lib.R.anim.progress_anim);
		mProgressBar.startAnimation(pb);
	}
	
	private void addListener(){
		mAddImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks do nothing until setOnItemClickListener has supplied a listener.
				if(mOnItemClickListener != null)
					mOnItemClickListener.onAddImageClick(id);
			}
		});
		mDelImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null) {
					// The delete callback receives the wrapping root view as well as the slot id.
					mOnItemClickListener.onDelImageClick(mRootView,id);
				}
			}
		});
		
		mUpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnMoveItemClickListener != null) {
					mOnMoveItemClickListener.onUpClick(id);
				}
			}
		});
		mDownButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnMoveItemClickListener != null) {
					mOnMoveItemClickListener.onDownClick(id);
				}
			}
		});
	}
	
	/**
	 * mRootView is assigned in initViews, so after construction this returns the wrapper.
	 */
	public View getView() {
		if(mRootView != null)
			return mRootView;
		return null;
	}
	
	/**
	 * The bitmap is only queued, while fileName is set at once, before the Handler shows the
	 * image.
	 */
	public void setImageBitmap(Bitmap bitmap,String fileName) {
		setImageBitmap(bitmap);
		this.fileName = fileName;
	}

	public void setImageBitmap(Bitmap bitmap,String newfileName,String imagePath) {
		setImageBitmap(bitmap);
		this.newFileName = newfileName;
		this.imagePath = imagePath;
	}
	/**
	 * Compresses at once on the calling thread, replacing any held bytes, and does not change the
	 * ImageView; a null bitmap leaves fileData as it was.
	 */
	public void setSingleBitmap(Bitmap bitmap, String fileName, String newfileName, String imagePath) {
		if(bitmap != null) {
			fileData = BitmapUtils.compressSingleBitmapToFile(bitmap);
		}
		this.fileName = fileName;
		this.newFileName = newfileName;
		this.imagePath = imagePath;
	}
	public void setSingleBitmap(Bitmap bitmap,String newfileName,String imagePath) {
		if(bitmap != null) {
			fileData = BitmapUtils.compressSingleBitmapToFile(bitmap);
		}
		this.newFileName = newfileName;
		this.imagePath = imagePath;
	}
	/**
	 * type is set before saveToFile(imagePath) so a caller passing 1 gets the bytes from the file
	 * path; with 0 only the posted bitmap is compressed. Both run later on the Handler, in turn
	 * after a removeImageBitmap() queued before, which so cannot clear the new bytes.
	 */
	public void setImageBitmap(Bitmap bitmap, String newfileName, final String imagePath, int type) {
		this.newFileName = newfileName;
		this.type = type;
		this.imagePath = imagePath;
		// A null bitmap skips the display message, but the path-based compression below is still
		// queued.
		if(bitmap != null) {
			setImageBitmap(bitmap);
		}
		mUIHandler.post(new Runnable() {
			@Override
			public void run() {
				saveToFile(imagePath);
			}
		});
	}
	public void setImageInfo(String newfileName, String filePath) {
		this.newFileName = newfileName;
		if(!CommonUtils.isEmpty(imageURL)) {
			imagePath = imageURL;
		}
		if(fileData == null  && !CommonUtils.isEmpty(filePath)) {
			localImagePath = filePath.substring(LOCALFILE.length(), filePath.length());
		}
		downloadImage(filePath);
		mDelImage.setVisibility(View.VISIBLE);
	}
	public void showDelImage(){
		mDelImage.setVisibility(View.VISIBLE);
	}
	public void dissmissDelImage(){
		mDelImage.setVisibility(View.GONE);
	}
	

	
	public void downloadImage(String uri) {
		showDelImage();
		// An empty uri skips loading, yet the delete icon has already been shown above.
		if(mContext != null && !CommonUtils.isEmpty(uri) && mAddImage != null){
			// Shows a placeholder while loading and a fail drawable on error, and caches in memory
			// and on disk. RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder()  
            	.showImageOnLoading(com.elnolin.retail.app.manage.R.drawable.pic_loading)
                .showImageOnFail(com.elnolin.retail.app.manage.R.drawable.upload_fail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
			ImageLoader.getInstance().displayImage(uri, mAddImage,
					options,new ImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap){
					// The loaded bitmap is only displayed and never compressed, so a downloaded
					// image leaves fileData unchanged.
					if(bitmap != null){
						mAddImage.setImageBitmap(bitmap);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
			});
		}
	}
	/**
	 * Queues the bitmap with arg1 = REMOVE_IMAGE, so the delete icon is shown; bytes are
	 * compressed only when type is 0.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		Message msg = mUIHandler.obtainMessage();
		msg.what = ADD_IAMGE;
		msg.arg1 = REMOVE_IMAGE;
		msg.obj = bitmap;
		mUIHandler.sendMessage(msg);
	}
	/**
	 * dismissDel true sends arg1 = 1, which the Handler treats as showing the delete icon; false
	 * sends 2, which hides it.
	 */
	public void setImageBitmapNOdel(Bitmap bitmap,boolean dismissDel) {
		Message msg = mUIHandler.obtainMessage();
		msg.what = ADD_IAMGE;
		if(dismissDel){
			msg.arg1 = REMOVE_IMAGE;
		}else{
			msg.arg1 = SHOW_IMAGE;
		}
		msg.obj = bitmap;
		mUIHandler.sendMessage(msg);
	}
	/**
	 * Queued behind any earlier add message, so it clears whatever that message set.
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
        return id;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    
    /**
     * 刷图片添加带Tag
     * @param tag
     */
    public void setTag(String tag){
    	mTagText.setText(tag);
    }

	public void setOnMoveItemClickListener(OnMoveItemClickListener listener) {
		mOnMoveItemClickListener = listener;
	}
	
	/**
     * 上下箭头都显示
     */
	public void switchToSortMiddleMode() {
		mUpButton.setVisibility(View.VISIBLE);
		mDownButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 上下箭头都隐藏
	 */
	public void switchToNOSortMode() {
		mUpButton.setVisibility(View.GONE);
		mDownButton.setVisibility(View.GONE);
		
	}
	
	/**
	 * 第一条，只显示下箭头
	 */
	public void switchToSortFirMode() {
		mUpButton.setVisibility(View.GONE);
		mDownButton.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * 最后一条，只显示上箭头
	 */
	public void switchToSortLastMode() {
		mUpButton.setVisibility(View.VISIBLE);
		mDownButton.setVisibility(View.GONE);
	}
	public String getTagText(){
		return mTagText.getText().toString();
	}
	/**
	 * Needs a tag set through setTagStirng first, because getTag() returns null for a view with no
	 * tag.
	 */
	public String getTagString(){
		return mTagText.getTag().toString();
	}
	public void setTagStirng(String tag){
		 mTagText.setTag(tag);
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String str) {
		this.fileName = str;
	}
	/**
	 * Returns the held array itself. It stays null until the queued compression has run, so it can
	 * still be null just after setImageBitmap.
	 */
	public byte[] getFileData() {
		return fileData;
	}
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	/**
	 * Callbacks for clicks on the image and on the delete icon, both carrying the slot id.
	 */
	public interface OnItemClickListener{
    	public void onAddImageClick(long id);
    	public void onDelImageClick(View parent,long id);
    }
    
    public interface OnMoveItemClickListener {
    	public void onUpClick(long id);
    	public void onDownClick(long id);
    }

}
