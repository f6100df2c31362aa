/*
 * Manages a shop's advertising pictures on one screen: it loads the saved list from the server,
 * shows each picture in a DisplayImageView slot inside uploadImageLayout, and lets the user add
 * pictures from the camera or album, reorder them by swap animation, delete them and save. Slots
 * live both in disPlayMap, keyed by slot id, and in mDisPlayList, which holds display order, so
 * adds and removes touch both. Saving queues unsent local files and uploads them one at a time
 * through the upload accessor's callbacks. Each uploaded path is registered with the server, and
 * once the pending counter uploadLock reaches zero the ordered id list is sent.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.AdvertImageVo;
import com.ralsalor.retail.app.manage.data.UpLoadImageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.app.manage.util.ImageViewSwapAnimator;
import com.ralsalor.retail.app.manage.util.NetworkActive;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as listener for its own slots' add, delete and up/down clicks, for swap completion from the
 * animator, and for upload results from the accessor.
 */
public class PictureUpLoadActivity extends BaseTitleActivity implements DisplayImageView.OnItemClickListener,
		DisplayImageView.OnMoveItemClickListener,
		ImageViewSwapAnimator.SwapAnimator, ApacheHttpClientJosonAccessorHeader.UpLoadImagesWithPath {

	/**
	 * Reports finished swaps back through animatorEnd.
	 */
	private ImageViewSwapAnimator mImageViewSwapAnimator;

	/**
	 * 存放显示的ImageView
	 */
	private Map<Long, DisplayImageView> disPlayMap = new ConcurrentHashMap<Long, DisplayImageView>();

	/**
	 * 图片组件的id，每个组件一个
	 */
	private long slotId;

	/**
	 * Display order of all slots, the empty add slot included; upload sortCode values and the id
	 * order sent by sortImages both come from positions in this list.
	 */
	protected List<DisplayImageView> mDisPlayList = new ArrayList<DisplayImageView>();
 
	/**
	 * 上传图片队列
	 */
	protected List<DisplayImageView> mShouldUploadImageList = new ArrayList<DisplayImageView>();

	/**
	 * Rebuilt by getImageIds before each sort request: ids of uploaded slots in mDisPlayList
	 * order, so list position becomes the saved order.
	 */
	private List<String> imageIds = new ArrayList<String>();
	/**
	 * 正在上传文件数量
	 */
	private int uploadLock;

	/**
	 * 上传失败数量
	 */
	private int uploadFailCount = 0;

	/**
	 * 上传的图片组件
	 */
	private LinearLayout uploadImageLayout;

	/**
	 * Cap on slots in disPlayMap, counting an empty add slot; addDisPlayImage refuses a new slot
	 * once the map holds this many.
	 */
	private final int MAXIMAGECOUNT = 15;

	/**
	 * Request code for the camera permission prompt; onRequestPermissionsResult matches it to
	 * launch the camera once granted.
	 */
	public static final int CAMERA_REQUEST_CODE_CROP = 0X22;

	/**
	 * 加载框
	 */
	private LoadingDialog mLoadingDialog;
	/**
	 * 添加照片提示框
	 */
	private PickPhotoDialog photoDialog;

	private List<AdvertImageVo.Data> imageDatas;

	private final int SEND = 0x6e;

	/**
	 * Starts true and is set false by imageUploadFail; setShowMode and imageUploadResult read true
	 * as no failure so far.
	 */
	private boolean uploadFail = true;

	/**
	 * 拍摄照片名称
	 */
	private String photoName;

	private TextView mPicTip;

	/**
	 * 当前店铺的entity id
	 **/
	private String shopEntityId;

	/**
	 * Folder segment of the server path built for each new picture: shopEntityId + this + file
	 * name.
	 */
	private final String FLODERNAME = "/advertisingimg/";

	/**
	 * 是否在执行动画
	 */
	protected Boolean isAnimator;

	@Override
	public int getBodyLayoutId() {

		return R.layout.activity_picupload_layout;
	}

	@Override
	public void findview() {
		// Entity model 1, or model 2 with a shop selected, uses the shop's entity id; every other
		// case uses the organization's. This id goes into every request below.
		if (RetailApplication.getEntityModel().intValue() == 1 ||
				(RetailApplication.getEntityModel().intValue() == 2
						&& RetailApplication.getShopVo() != null)) {
			shopEntityId = RetailApplication.getShopVo().getEntityId();
		}else{
			shopEntityId = RetailApplication.getOrganizationVo().getEntityId();
		}
		// Must start false, since the up/down handlers unbox it and use it as a guard against
		// overlapping swaps.
		isAnimator = false;
		uploadImageLayout = (LinearLayout) this.findViewById(R.id.upload_image_layout);
		mPicTip = (TextView) this.findViewById(R.id.pic_tip);
		mPicTip.setText(getString(R.string.pic_advertise_tip));
		mLoadingDialog = new LoadingDialog(this, false);
		photoDialog = new PickPhotoDialog(this);
        imageDatas = new ArrayList<AdvertImageVo.Data>();
        // Handed the same mDisPlayList object that the rest of this class mutates.
        mImageViewSwapAnimator = new ImageViewSwapAnimator(mDisPlayList, this);
	}

	@Override
	public void initData() {
		setBackTitle(getString(R.string.pic_advertising));
		// When offline an error is shown and the list is never fetched, leaving the screen without
		// any slot.
		if (!NetworkActive.isNetworkActive(this)) {
			ErrDialog dialog = new ErrDialog(this, getString(R.string.upload_network_fail));
			dialog.show();
			return;
		}
		setShowMode();
		getImagePathList();
	}

	private void setShowMode() {
		// Switches the title to a plain back button and clears the save button, but only while no
		// upload has failed; after a failure the edit-mode buttons stay.
		if (isUploadFail()) {
			setTitleLeft("返回", R.drawable.back_return);
			this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                PictureUpLoadActivity.this.finish();
	            }
	        });
			this.setTitleRight("", 0);
		}
	}

	private void setEditMode() {
		setTitleLeft("",R.drawable.cancel);
		// The cancel button offers a retry when uploads failed, asks to abandon when uploads are
		// still queued, and otherwise just closes.
		getTiTleLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uploadFailCount > 0){
					checkUploadResult(true);
				} else if (mShouldUploadImageList != null && mShouldUploadImageList.size() > 0) {
					checkIsUploading();
				} else {
					finish();
				}
			}
		});

		this.setTitleRight("", R.drawable.save);
		this.getTitleRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isLoading shows a warning and returns true while the upload queue is non-empty,
				// so save cannot start a second batch.
				if (isLoading())
					return;
				batchUploadImages();
			}
		});
	}

	@Override
	public void addListener() {

		photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh 32-hex-character name per tap, kept in photoName so the permission
				// callback and the delayed message 200 find the same file.
				photoName = UUID.randomUUID().toString().replace("-", "") + ".png";
				if (ContextCompat.checkSelfPermission(PictureUpLoadActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(PictureUpLoadActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
				} else {
					// 调用系统相机拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
					// The empty file is created in the public DCIM folder first and its Uri passed
					// as EXTRA_OUTPUT, so the camera writes the photo there; result code 1001 is
					// handled in onActivityResult.
					File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(path, photoName);
					if (!file.exists()) {
						try {
							file.createNewFile();
						} catch (IOException e) {
						}
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					startActivityForResult(intent, 1001);
					photoDialog.dismiss();
				}
			}
		});

		photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PictureUpLoadActivity.this, PhotoWallActivity.class);
				// havenumber is the current map size, which includes the empty add slot, and
				// totalcount is MAXIMAGECOUNT + 1, that is 16.
				intent.putExtra("havenumber",disPlayMap.size());
				intent.putExtra("totalcount", MAXIMAGECOUNT+1); // 最多选择张
				startActivityForResult(intent,10023);
				photoDialog.dismiss();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Repeats the camera launch from the click handler once permission is granted; photoName
		// was already set by that click. A denial does nothing.
		if (requestCode == CAMERA_REQUEST_CODE_CROP) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 调用系统相机拍照
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				File file = new File(path, photoName);
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
					}
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(intent, 1001);
				photoDialog.dismiss();
			}
		}
	}

	/**
	 * A blank slot is one whose imageId is empty; picked files are given their slot key as
	 * imageId, so they do not count as blank here.
	 */
	private boolean hasBlankArea() {
		for (Long itemKey : disPlayMap.keySet()) {
			if (CommonUtils.isEmpty(disPlayMap.get(itemKey).getImageId())) {
				// 包含空白区域
				return true;
			}
		}
		return false;
	}

	/**
	 * 批量上传图片
	 */
	private void batchUploadImages() {
		// First save and retry both enter here; the fail count is reset because each batch counts
		// its own failures.
		if (!NetworkActive.isNetworkActive(this)) {
			ErrDialog dialog = new ErrDialog(this, getString(R.string.upload_network_fail));
			dialog.show();
			return;
		}
		if (uploadFailCount != 0) {
			uploadFailCount = 0;
		}
		// Queues each slot that has a local file name and a server path but is not yet uploaded,
		// so server images and earlier successes are skipped. Each gets its list index as
		// sortCode, which is handed to the upload call, e.g. a new picture third in the list gets
		// 2.
		if (this.mDisPlayList != null && this.mDisPlayList.size() > 0) {
			for (int i = 0; i < this.mDisPlayList.size(); i++) {
				if (this.mDisPlayList.get(i) != null && !CommonUtils.isEmpty(this.mDisPlayList.get(i).getNewFileName())
						&& !CommonUtils.isEmpty(this.mDisPlayList.get(i).getImageURL())
						&& !this.mDisPlayList.get(i).isUploadSuccess()){
					uploadLock++;
					this.mDisPlayList.get(i).setSortCode(i);
					mShouldUploadImageList.add(this.mDisPlayList.get(i));
				}
			}
			// Only the head of the queue is started here; later ones follow from upLoadSuccess and
			// upLoadFail. When nothing was queued, uploadLock stays zero and the order alone is
			// saved.
			showUplaoding();
			uploadPicFile();
			if (uploadLock == 0) {
				sortImages();
			}
		}
	}



	private void getImageIds() {
		if (this.mDisPlayList == null)
			return;
		// Cleared first so repeated saves never resend stale ids; a slot counts only if it has an
		// id and is marked uploaded, which covers server images and fresh uploads alike.
		this.imageIds.clear();
		for (int i = 0; i < mDisPlayList.size(); i++) {
			if (this.mDisPlayList.get(i).getImageId() != null && mDisPlayList.get(i).isUploadSuccess()) {
				if (this.imageIds == null)
					return;
				this.imageIds.add(this.mDisPlayList.get(i).getImageId());
			}
		}
	}

	private void sortImages() {
		getImageIds();
		// With no uploaded ids no request is made, and only the title and result message are
		// refreshed.
		if (this.imageIds != null && this.imageIds.size() != 0) {
			RequestParms parms = new RequestParms();
			parms.setDefaultRetailAPIParams();
			Map<String, Object> values = new HashMap<String, Object>();
			// The body is one JSON string under the key data, holding shopEntityId and the ids
			// array; ids ["7","9"] means picture 7 is shown first.
			values.put("shopEntityId", this.shopEntityId);
			values.put("ids", this.imageIds);
			Gson gson = new Gson();
			String data = gson.toJson(values);
			parms.put("data", data);
			WeiXinPayAsyncTask asyncTask = new WeiXinPayAsyncTask(Constants.SORT_ADVERT_IMAGS, parms, new WeiXinPayAsyncTask.RequestCallback() {

				@Override
				public void onSuccess(String response) {
					// Both outcomes restore the title, hide progress bars and report the batch; a
					// parsed reply also empties the upload queue, which lifts the isLoading guard.
					setShowMode();
					if (response != null) {
						try {
							Gson gson = new Gson();
							UpLoadImageVo resultVo = gson.fromJson(response, UpLoadImageVo.class);
							if (resultVo == null) {
								return;
							}
							if (mShouldUploadImageList != null) {
								mShouldUploadImageList.clear();
							}
							dismissUploading();
							imageUploadResult(isUploadFail());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFail(Exception e) {
					setShowMode();
					dismissUploading();
					imageUploadResult(isUploadFail());
				}
			});
			asyncTask.execute();
		} else {
			setShowMode();
			imageUploadResult(isUploadFail());
		}
	}

	/**
	 * 保存上传图片路径
	 * 
	 */
	private void saveImagePath(final DisplayImageView imageView, int position) {
		// Registers one uploaded file with the server under its path and position; the returned id
		// replaces the temporary slot-key id on the view.
		RequestParms parms = new RequestParms();
		parms.setDefaultRetailAPIParams();
		parms.put("shopEntityId", this.shopEntityId);
		parms.put("imgPath", imageView.getImageURL());
		parms.put("sort", String.valueOf(position));
		WeiXinPayAsyncTask addImage = new WeiXinPayAsyncTask(Constants.ADD_ADVERT_IMAGS, parms, new WeiXinPayAsyncTask.RequestCallback() {

			@Override
			public void onSuccess(String response) {
				if (response != null) {
					try {
						Gson gson = new Gson();
						UpLoadImageVo resultVo = gson.fromJson(response, UpLoadImageVo.class);
						if (resultVo == null) {
							imageUploadFail(imageView);
							return;
						}
						imageView.setImageId(resultVo.getData());
						imageView.setUploadSuccess(true);
						imageView.dismissUploadFailImage();
						imageView.dismissProgressBar();
						// The decrement and zero check sit together so the last of several
						// finished saves triggers sortImages; failures go through imageUploadFail,
						// which decrements too.
						synchronized (PictureUpLoadActivity.this) {
							if (uploadLock >= 1)
								uploadLock--;
							if (uploadLock == 0) {
								sortImages();
							}
						}
					} catch (Exception e) {
						imageUploadFail(imageView);
					}
				} else {
					imageUploadFail(imageView);
				}

			}

			@Override
			public void onFail(Exception e) {
				imageUploadFail(imageView);
			}
		});
		addImage.execute();
	}

	/**
	 * 获取广告图片列表
	 */
	private void getImagePathList() {
		// Fetches the shop's saved pictures; on success each becomes a slot via showImage.
		RequestParms parms = new RequestParms();
		parms.setDefaultRetailAPIParams();
		parms.put("shopEntityId", this.shopEntityId);
		WeiXinPayAsyncTask imagePaths = new WeiXinPayAsyncTask(Constants.GET_ADVERT_IMAGS, parms, new WeiXinPayAsyncTask.RequestCallback() {

			@Override
			public void onSuccess(String response) {
				if (response != null) {
					try {
						Gson gson = new Gson();
						AdvertImageVo resultVo = gson.fromJson(response, AdvertImageVo.class);
						if (resultVo == null) {
							return;
						}
						// A non-empty server message is treated as an error: it is shown and no
						// slot, not even the add slot, is created.
						if (!StringUtils.isEmpty(resultVo.getMessage())) {
							ErrDialog dialog = new ErrDialog(PictureUpLoadActivity.this, resultVo.getMessage());
							dialog.show();
							return;
						}
						if (resultVo.getData() == null)
							return;
						imageDatas = resultVo.getData();
						showImage();
                        mImageViewSwapAnimator.setItemMode();
					} catch (Exception e) {
						addDisPlayImage();
					}
				} else {
					addDisPlayImage();
					getImageListFaiil();
				}

			}

			@Override
			public void onFail(Exception e) {
				addDisPlayImage();
				getImageListFaiil();
			}
		});
		imagePaths.execute();
	}

	/**
	 * 删除图片
	 */

	private void deleteImage(final DisplayImageView imageViewVo, final long currentId) {
		// Deletes by the slot's server imageId; the loading dialog shown by onDelImageClick is
		// closed on every reply path.
		RequestParms parms = new RequestParms();
		parms.setDefaultRetailAPIParams();
		parms.put("shopEntityId", this.shopEntityId);
		if (imageViewVo != null && imageViewVo.getImageId() != null) {
			parms.put("id", imageViewVo.getImageId());
		}
		WeiXinPayAsyncTask asyncTask = new WeiXinPayAsyncTask(Constants.DEL_ADVERT_IMAGS, parms, new WeiXinPayAsyncTask.RequestCallback() {

			@Override
			public void onSuccess(String response) {
				if (response != null) {
					dismissLoadingDialog();
					try {
						Gson gson = new Gson();
						UpLoadImageVo resultVo = gson.fromJson(response, UpLoadImageVo.class);
						if (resultVo == null) {
							deleteImageFail(imageViewVo);
							return;
						}
						// A result code of 0 counts as a refused delete, so the slot is kept and
						// an error shown.
						if (resultVo.getCode() == 0) {
							deleteImageFail(imageViewVo);
							return;
						}
						removeImageView(imageViewVo, currentId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					deleteImageFail(imageViewVo);
				}
			}

			@Override
			public void onFail(Exception e) {
				deleteImageFail(imageViewVo);
			}
		});
		asyncTask.execute();
	}

	private void showImage() {
		if (imageDatas != null) {
			for (AdvertImageVo.Data data : imageDatas) {
				// Each server picture gets a new slot id from the shared counter, is marked
				// uploaded and carries its server id, so batchUploadImages skips it and
				// getImageIds sends it.
				final DisplayImageView imageView = new DisplayImageView(this, ++slotId);
				imageView.setOnItemClickListener(PictureUpLoadActivity.this);
				imageView.setOnMoveItemClickListener(PictureUpLoadActivity.this);
				imageView.setImageId(data.getId());
				imageView.setUploadSuccess(true);
				// The code is parsed as an integer sort position when present; a non-numeric value
				// throws into the caller's catch, which adds only an add slot after the slots
				// already built.
				if (!StringUtils.isEmpty(data.getCode()))
					imageView.setSortCode(Integer.valueOf(data.getCode()));
				if (uploadImageLayout != null)
					uploadImageLayout.addView(imageView.getView());
				if (this.disPlayMap != null)
					this.disPlayMap.put(imageView.getId(), imageView);
				if (mDisPlayList != null)
					mDisPlayList.add(imageView);
				String downLoad = data.getDownloadUrl();
				// An empty download URL only skips the download for this image. The remaining server
				// images and the trailing add slot are still built.
				if (StringUtils.isEmpty(downLoad))
					continue;
				imageView.downloadImage(downLoad);
			}
			// The add slot is appended only below the cap, e.g. 15 saved pictures fill the map and
			// leave no add slot.
			if (imageDatas.size() < MAXIMAGECOUNT)
				addDisPlayImage();
		} else {
			addDisPlayImage();
		}

	}

	/***
	 * 上传图片文件到服务器
	 */
	private void uploadPicFile() {
		// The accessor reports back through upLoadSuccess or upLoadFail, which dequeue that view
		// and post message 300 to reach here again until the queue is empty.
		DisplayImageView imageView = null;
		if (mShouldUploadImageList != null && mShouldUploadImageList.size() > 0) {
			imageView = this.mShouldUploadImageList.get(0);
			ApacheHttpClientJosonAccessorHeader uploadImg = new ApacheHttpClientJosonAccessorHeader(this, this);
			uploadImg.uploadAdvertisingImages(imageView, imageView.getNewFileName(), imageView.getSortCode());
		}
	}

	private void uploadNextImage() {
		// Posting through the handler runs the next upload from the main looper rather than inside
		// the accessor's callback.
		Message msg = mHandler.obtainMessage();
		msg.what = 300;
		mHandler.sendMessage(msg);
	}

	/**
	 * Created on the activity's thread, so each case runs on the main thread: 300 starts the next
	 * upload, 100 adds album pictures and 200 adds the camera photo.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 300:
					uploadPicFile();
					break;
				case 100:
					// The empty add slot is taken away first and re-appended after the new
					// pictures, keeping it last.
					removeEmptyView();
					Intent intent= (Intent) msg.obj;
					ArrayList<String> paths =intent.getStringArrayListExtra("paths");
					for (int i = 0;i<paths.size();i++){
						String path = paths.get(i);
						// Each picture gets a random file name and the server path shopEntityId +
						// /advertisingimg/ + name, and its slot key becomes a temporary imageId.
						// If the cap is reached, addDisPlayImage returns null and the remaining
						// paths are dropped.
						final String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
						String imageUrl = shopEntityId + FLODERNAME + fileName;
						Long itemKey = addDisPlayImage();
						if (itemKey == null) {
							return;
						}
						final DisplayImageView imageView = disPlayMap.get(itemKey);
						// Remove then add keeps this slot at the end of mDisPlayList with its
						// image info set.
						mDisPlayList.remove(imageView);
						imageView.setImageId(itemKey.toString());
						imageView.setImageURL(imageUrl);
						imageView.setImageInfo(fileName, "file://" + path);
						mDisPlayList.add(imageView);
					}
					// Example: 3 saved pictures plus 2 picked ones fill 5 slots, so an add slot
					// makes 6; at 15 no add slot is made.
					if (disPlayMap.size() < MAXIMAGECOUNT) {
						addDisPlayImage();
					} else {
                        mImageViewSwapAnimator.setItemMode();
					}
					dismissLoadingDialog();
					setEditMode();
					break;
				case 200:
					removeEmptyView();
					// Without mounted external storage the photo is not read and nothing after
					// this runs.
					if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						return;
					}
					File t = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(t, photoName);
					// The camera's file is decoded only to confirm it holds an image; a null
					// bitmap adds no picture slot, but the add slot is still restored.
					Bitmap bitmap = ImageUtil.decodeUriAsBitmap(Uri.fromFile(file), PictureUpLoadActivity.this);
					if (bitmap != null) {
						String imageUrl = shopEntityId + FLODERNAME + photoName;
						Long itemKey = addDisPlayImage();
						if (itemKey == null) {
							return;
						}
						final DisplayImageView imageView = disPlayMap.get(itemKey);
						mDisPlayList.remove(imageView);
						imageView.setImageURL(imageUrl);
						imageView.setImageId(itemKey.toString());
						imageView.setImageInfo(photoName, "file://" + file.getPath());
						mDisPlayList.add(imageView);
					}
					// 放入图片
					if (disPlayMap.size() < MAXIMAGECOUNT) {
						addDisPlayImage();
					} else {
                        mImageViewSwapAnimator.setItemMode();
					}
					dismissLoadingDialog();
					setEditMode();
					break;
			}
		};
	};

	/**
	 * The upload finished either way, so the view leaves the queue; once the queue is empty
	 * isLoading stops blocking edits.
	 */
	private void removeUploadCompleteImage(DisplayImageView view) {
		if (mShouldUploadImageList != null && mShouldUploadImageList.contains(view)) {
			mShouldUploadImageList.remove(view);
		}
	}

	/****************** 上传图片 **************/
	@Override
	public void upLoadSuccess(DisplayImageView view, int position) {
		// The path is registered first, then the view is dequeued and the next upload posted.
		saveImagePath(view, position);
		removeUploadCompleteImage(view);
		uploadNextImage();
	}

	@Override
	public void upLoadFail(DisplayImageView view) {
		// A failed file upload counts as a failure and releases its pending slot just as a failed
		// save does.
		imageUploadFail(view);
		removeUploadCompleteImage(view);
		uploadNextImage();
	}

	private boolean isUploadFail() {
		return uploadFail;
	}

	private void setUploadFail(boolean uploadFail) {
		this.uploadFail = uploadFail;
	}

	/**
	 * Failed slots keep their file name and path, so a retry through batchUploadImages queues them
	 * again.
	 */
	private void imageUploadFail(DisplayImageView imageView) {
		if (imageView == null)
			return;
		uploadFailCount++;
		setUploadFail(false);
		imageView.showUploadFailImage();
		imageView.setUploadSuccess(false);
		imageView.dismissProgressBar();
		// Failure also releases the image's lock slot and triggers sortImages when it was the last
		// pending image.
		if (uploadLock >= 1)
			uploadLock--;
		if (uploadLock == 0) {
			sortImages();
		}
	}

	private void imageUploadResult(boolean uploadFail) {
		// Ignored once the activity is closing. A true flag gives a success toast; otherwise a
		// retry dialog appears that does not close the screen on cancel.
		if (isFinishing())
			return;
		if (uploadFail) {
			Toast.makeText(this, "图片上传成功！", Toast.LENGTH_SHORT).show();

		} else if (uploadFailCount > 0) {
			checkUploadResult(false);
		}

	}

	private void checkIsUploading() {
		String message = "图片正在上传中，确认要取消本次上传吗？";
		DialogUtils.showOpInfo(PictureUpLoadActivity.this, message, getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

			@Override
			public void dialogCallBack(String result, Object... data) {
				finish();
			}
		});
	}

	private void checkUploadResult(final boolean finish) {
		// Example: two failures produce a prompt naming 2 pictures. Continue re-runs
		// batchUploadImages; cancel closes the screen only when finish is true, as it is from the
		// title's cancel button.
		String message = "有" + uploadFailCount + "张图片上传失败，是否继续上传失败的图片？";
		DialogUtils.showOpInfoCancel(PictureUpLoadActivity.this, getString(R.string.continued), getString(R.string.cancel), message, getString(R.string.continued), getString(R.string.cancel), new IDialogConfirmCallBack() {
			@Override
			public void dialogCallBack(String result, Object... data) {
				if (result == null)
					return;
				if (getString(R.string.continued).equals(result)) {
					batchUploadImages();
				} else if (getString(R.string.cancel).equals(result)) {
				    if (finish) {
                        finish();
                    }
				}
			}
		});
	}

	private void getImageListFaiil() {
		// Closes any loading dialog before reporting, and skips the dialog when the activity is
		// already finishing.
		dismissLoadingDialog();
		if (isFinishing())
			return;
		ErrDialog dialog = new ErrDialog(this, "图片加载失败！");
		dialog.show();
	}

	private Long addDisPlayImage() {
		// Returns null at the cap so callers stop adding; otherwise the new blank slot goes into
		// the layout, map and list and its key is returned.
		if (disPlayMap.size() == MAXIMAGECOUNT)
			return null;
		DisplayImageView imageView = new DisplayImageView(this, ++slotId);
		imageView.setOnItemClickListener(PictureUpLoadActivity.this);
		imageView.setOnMoveItemClickListener(PictureUpLoadActivity.this);
		if (uploadImageLayout != null) {
			uploadImageLayout.addView(imageView.getView());
		}
		if (disPlayMap != null)
			disPlayMap.put(imageView.getId(), imageView);
		if (mDisPlayList != null)
			mDisPlayList.add(imageView);
        mImageViewSwapAnimator.setItemMode();
		return imageView.getId();
	}

	private boolean isLoading() {
		// The queue is non-empty while any queued file has not finished uploading.
		if (mShouldUploadImageList != null && mShouldUploadImageList.size() > 0) {
			ErrDialog errDialog = new ErrDialog(this, "图片正在上传，请勿操作！");
			errDialog.show();
			return true;
		}
		return false;
	}

	/**
	 * 移除图片组件
	 */
	private void removeImageView(DisplayImageView imageView, long currentId) {
		// Dismisses the loading dialog first because both the delete reply and the local-only path
		// end here.
		dismissLoadingDialog();
		if (imageView == null)
			return;
		if (disPlayMap == null)
			return;
		if (mDisPlayList == null)
			return;

		mDisPlayList.remove(disPlayMap.get(currentId));
		disPlayMap.remove(currentId);

		uploadImageLayout.removeView(imageView.getView());
		
		// Example: with 15 pictures and no add slot, deleting one leaves 14 and appends a new add
		// slot; otherwise the existing add slot remains.
		if (!hasBlankArea()) {
			addDisPlayImage();
		}
        mImageViewSwapAnimator.setItemMode();
	}

	private void deleteImageFail(final DisplayImageView imageView) {
		dismissLoadingDialog();
		// The image stays on screen and is still marked uploaded, so deleting it again repeats the
		// server request.
		imageView.setUploadSuccess(true);
		if (isFinishing())
			return;
		ErrDialog dialog = new ErrDialog(this, "删除失败，请重新删除！");
		dialog.show();
	}

	/**
	 * Removes every blank slot from layout, list and map; ConcurrentHashMap's key iterator
	 * tolerates the map changing during the loop.
	 */
	private void removeEmptyView() {
		if (disPlayMap == null)
			return;
		Iterator<Long> iterator = disPlayMap.keySet().iterator();
		while (iterator.hasNext()) {
			Long key = iterator.next();
			DisplayImageView view = disPlayMap.get(key);
			if (view == null) {
				continue;
			}
			if (CommonUtils.isEmpty(view.getImageId())) {
				uploadImageLayout.removeView(disPlayMap.get(key).getView());
				ImageViewSwapAnimator.WrapDisplay wrapDisplay=getDisplayImageView(key);
				if (mDisPlayList != null) {
					mDisPlayList.remove(wrapDisplay.display);
				}
				if (disPlayMap != null) {
					disPlayMap.remove(key);
				}
				iterator.remove();
			}
		}
	}

	private void showUplaoding(){
		// Only queued slots get a spinner; dismissUploading clears spinners on every slot.
		for(DisplayImageView view: mShouldUploadImageList){
			view.showProgressBar();
		}
	}

	private void dismissUploading(){
		for(DisplayImageView view: mDisPlayList){
			view.dismissProgressBar();
		}
	}
	private void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	private void showLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.show();
		}
	}

	@Override
	public void onAddImageClick(long currentId) {
		if (isLoading())
			return;
		// Only a blank slot opens the photo picker; the size check compares the map, add slot
		// included, against 16.
		if (disPlayMap.get(currentId) != null && StringUtils.isEmpty(disPlayMap.get(currentId).getImageId())) {
			if (disPlayMap != null && disPlayMap.size() >= MAXIMAGECOUNT + 1) {
				showToast("最多只能添加十五张图片！");
			} else {
				photoDialog.show();
			}
		}
	}

	@Override
	public void onDelImageClick(View v, long currentId) {
		if (isLoading()) {
			return;
		}
		// On confirmation an uploaded picture is deleted on the server before its slot goes; a
		// picture never uploaded is removed locally only.
		DialogUtils.showOpInfo(PictureUpLoadActivity.this, "您确认要删除当前的图片吗？", getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
			@Override
			public void dialogCallBack(String result, Object... data) {
				ImageViewSwapAnimator.WrapDisplay wrapDisplay=getDisplayImageView(currentId);
				if (wrapDisplay == null || wrapDisplay.display == null)
					return;
				DisplayImageView imageView = wrapDisplay.display;
				showLoadingDialog();
				if (imageView.isUploadSuccess()) {
					deleteImage(imageView, currentId);
				} else {
					// 删除的图片没有上传成功
					removeImageView(imageView, currentId);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The confirmation dialog is shown and Back is consumed, so the activity waits for the
			// answer.
			if (mShouldUploadImageList != null && mShouldUploadImageList.size() > 0) {
				checkIsUploading();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both results reach the handler after a 1000 ms delay posted from a short-lived thread;
		// the handler still runs them on the main thread.
		if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
			showLoadingDialog();
			// 拍照完成，延迟处理拍摄的图片
			new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 200;
                    mHandler.sendMessageDelayed(msg, 1000);
                }
            }).start();
			
		}

		if (requestCode == 10023 && Activity.RESULT_OK == resultCode) {
			showLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 100;
					msg.obj=data;
					mHandler.sendMessageDelayed(msg, 1000);
				}
			}).start();
		}
	}

    /**
     * Linear search of display order; returns the slot with its index, or null when the id is not
     * in the list.
     */
    public ImageViewSwapAnimator.WrapDisplay getDisplayImageView(long id) {
        for (int i = 0 ; i < mDisPlayList.size() ; i++ ) {
            if (mDisPlayList.get(i).getId() == id) {
                final ImageViewSwapAnimator.WrapDisplay wrap = new ImageViewSwapAnimator.WrapDisplay();
                wrap.pos = i;
                wrap.display = mDisPlayList.get(i);
                return wrap;
            }
        }
        return null;
    }

	@Override
	public void onUpClick(long currentId) {
		if(isLoading()){
			return;
		}
		// The flag blocks a second swap until animatorEnd clears it.
		if(!isAnimator){
			isAnimator = true;
		}else{
			return;
		}

		ImageViewSwapAnimator.WrapDisplay from = getDisplayImageView(currentId);
		// The blank add slot cannot be moved; moving up swaps with the previous slot.
		if (CommonUtils.isEmpty(from.display.getImageId())){
			isAnimator = false;
			return;
		}
		if (from.pos - 1 >= 0) {
			ImageViewSwapAnimator.WrapDisplay to = getDisplayImageView(mDisPlayList.get(from.pos - 1).getId());
			mImageViewSwapAnimator.doUpAndDownAnimator(from, to);
		}

	}

	@Override
	public void onDownClick(long currentId) {
		if(isLoading()){
			return;
		}
		if(!isAnimator){
			isAnimator = true;
		}else{
			return;
		}
		ImageViewSwapAnimator.WrapDisplay from = getDisplayImageView(currentId);
		// Moving down swaps with the next slot unless that slot is the blank add slot.
		if (from.pos + 1 < mDisPlayList.size()) {
			ImageViewSwapAnimator.WrapDisplay to = getDisplayImageView(mDisPlayList.get(from.pos + 1).getId());
			if (CommonUtils.isEmpty(to.display.getImageId())){
				isAnimator = false;
				return;
			}
			mImageViewSwapAnimator.doDownAndUpAnimator(from, to);
		}
	}

	@Override
	public void animatorEnd() {
		// A finished swap changes the order, so edit mode shows save to persist it through
		// batchUploadImages and sortImages.
		isAnimator = false;
		setEditMode();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// photoName is kept across recreation so a photo taken while the activity was destroyed
		// can still be found in message 200.
		outState.putString("photoName", photoName);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoName = savedInstanceState.getString("photoName");
	}

	@Override
	public void getIntentData() {

	}
}
