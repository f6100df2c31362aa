/*
 * Builds one picture row for the shop decoration editor: an inflated item layout, wrapped in a
 * RelativeLayout, with a picture, a delete icon, a tag label and up/down move buttons. Setting or
 * clearing the picture goes through messages to mUIHandler, which updates the ImageView and, for a
 * new picture, compresses it into fileData for upload via getFileData. Clicks reach two listener
 * interfaces carrying the row's id, and the switchTo...Mode methods show only the move buttons
 * that fit the row's place in the list.
 */
package com.ralsalor.retail.app.fire.views;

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

import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.member.R;

/**
 * 微店小装修图pian添加 item
 */
public class WeishopImageView {
	private RelativeLayout mRootView;
	private ImageView mDelImage;
	private ImageView mAddImage;
	private TextView mTagText;
	private Context mContext;
	/**
	 * Caller-supplied key reported by every click callback, so the caller can tell rows apart.
	 */
	private long id;
	private ImageView mUpButton;
	private ImageView mDownButton;
	private int mIndex;
	private String color;
	private String imagePath;
	public String isPicChange;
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
	 * Name of the current picture, set with the image or by setFileName and cleared on removal;
	 * newFileName is separate and only changes through setNewFileName.
	 */
	private String fileName;
	private String newFileName;
	private byte[] fileData;
	private MicroShopHomepageVo mMicroShopHomepageVo;
	public static final int ADD_IAMGE = 0;
	public static final int REMOVE_IMAGE = 1;
	public static final int TRANSTO_FILE = 2;
	/**
	 * Created with no Looper argument, so it runs on the thread that built this object; posting
	 * through it lets setImageBitmap and removeImageBitmap be called from other threads while the
	 * view changes happen on that thread.
	 */
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == ADD_IAMGE) {
				Bitmap bitmap = (Bitmap) msg.obj;
				mAddImage.setImageBitmap(bitmap);
				// Clearing fileData first makes saveToFile compress this new bitmap instead of
				// keeping the bytes of an earlier one.
				fileData = null;
				saveToFile(bitmap);
			} else if (msg.what == REMOVE_IMAGE) {
				// Removal clears the picture, its bytes and fileName together and hides the delete
				// icon; it leaves newFileName and the homepage data as they were.
				mAddImage.setImageBitmap(null);
				fileData = null;
				fileName = null;
				mDelImage.setVisibility(View.GONE);
			}

		}

	};

	public WeishopImageView(Context context, long id) {
		this.mContext = context;
		this.id = id;
		initViews();
	}

	private void saveToFile(Bitmap bitmap) {
		if (fileData == null) {
			fileData = BitmapUtils.compressBitmapToFile(bitmap);
			System.out.println("fileData: length: " + fileData.length);
		}

	}

	private void initViews() {
		View view = LayoutInflater
				.from(mContext)
				.inflate(
						R.layout.activity_fire_microshop_add_image_item,
						null);
		// The inflated layout gets no parent, so it is wrapped in a RelativeLayout carrying
		// LinearLayout params: full width, and the height of its content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mRootView = new RelativeLayout(mContext);
		mRootView.setLayoutParams(params);
		mRootView.addView(view);
		// Lookups go through mRootView, so the inflated view must be added first; listeners are
		// attached after, since they use the found views.
		findViews();
		addListener();
	}

	private void addListener() {
		mAddImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onAddImageClick(id);
				}
			}
		});
		mDelImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onDelImageClick(mRootView, id);
				}
			}
		});
		mUpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnMoveItemClickListener != null) {
					mOnMoveItemClickListener.onUpClick(id);
				}

			}
		});
		mDownButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnMoveItemClickListener != null) {
					mOnMoveItemClickListener.onDownClick(id);
				}

			}
		});

	}

	private void findViews() {
		mAddImage = (ImageView) mRootView.findViewById(R.id.pic_contain);
		mDelImage = (ImageView) mRootView.findViewById(R.id.pic_del_icon);
		mTagText = (TextView) mRootView.findViewById(R.id.kuanshi_text);
		mUpButton = (ImageView) mRootView
				.findViewById(com.ralsalor.http.R.id.up);
		mDownButton = (ImageView) mRootView.findViewById(R.id.down);
	}

	public View getView() {
		if (mRootView != null) {
			return mRootView;
		}
		return null;
	}

	/**
	 * fileName and the homepage data are stored at once, while the bitmap appears, and fileData is
	 * filled, only when the handler takes the message.
	 */
	public void setImageBitmap(Bitmap bitmap, String fileName,
			MicroShopHomepageVo homepageVo) {
		setImageBitmap(bitmap);
		this.fileName = fileName;
		this.mMicroShopHomepageVo = homepageVo;
	}

	public void setImageBitmap(Bitmap bitmap) {
		Message msg = mUIHandler.obtainMessage();
		msg.what = ADD_IAMGE;
		msg.obj = bitmap;
		mUIHandler.sendMessage(msg);
	}

	public void removeImageBitmap() {
		mUIHandler.sendEmptyMessage(REMOVE_IMAGE);
	}

	public void setNewFileName(String fileName) {
		this.newFileName = fileName;
	}

	public String getNewFileName() {
		return newFileName;
	}

	public long getId() {
		return id;
	}

	public interface OnItemClickListener {

		public void onAddImageClick(long id);

		public void onDelImageClick(View rootView, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public void setTag(String text) {
		mTagText.setText(text);
	}

	public interface OnMoveItemClickListener {

		public void onUpClick(long id);

		public void onDownClick(long id);
	}

	private OnMoveItemClickListener mOnMoveItemClickListener;

	public void setOnMoveItemClickListener(OnMoveItemClickListener listener) {
		this.mOnMoveItemClickListener = listener;
	}

	/**
	 * Middle rows show both move buttons; the first row hides up, the last hides down, and the
	 * no-sort mode hides both.
	 */
	public void switchToSortMiddleMode() {
		mUpButton.setVisibility(View.VISIBLE);
		mDownButton.setVisibility(View.VISIBLE);
	}

	public void switchToNOSortMode() {
		mUpButton.setVisibility(View.GONE);
		mDownButton.setVisibility(View.GONE);
	}

	public void switchToSortFirMode() {
		mUpButton.setVisibility(View.GONE);
		mDownButton.setVisibility(View.VISIBLE);
	}

	public void switchToSortLastMode() {
		mUpButton.setVisibility(View.VISIBLE);
		mDownButton.setVisibility(View.GONE);
	}

	private void setColor(String color) {
		this.color = color;
	}

	public String getTagText() {
		return mTagText.getText().toString();
	}

	/**
	 * The drawing cache is copied with createBitmap before caching is turned off, because turning
	 * it off releases the cached bitmap; returns null when no cache could be drawn.
	 */
	public Bitmap getImageBitmap() {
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

	public MicroShopHomepageVo getmMicroShopHomepageVo() {
		return mMicroShopHomepageVo;
	}

	public void setmMicroShopHomepageVo(MicroShopHomepageVo mMicroShopHomepageVo) {
		this.mMicroShopHomepageVo = mMicroShopHomepageVo;
	}

	public ImageView getmAddImage() {
		return mAddImage;
	}

}
