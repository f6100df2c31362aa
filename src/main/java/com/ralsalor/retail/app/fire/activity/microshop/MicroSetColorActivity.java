/*
 * Shows one image slot per color of a style, lets the user replace a slot's picture from the
 * camera or an album or clear it, then saves the color-to-file mapping and uploads the images.
 * onCreate loads the color list from the server and builds a slot for each colored entry,
 * registering it in mDisPlayMap. Picking or clearing a picture switches the title bar into edit
 * mode, and the pick results come back through mHandler after a 300 ms delayed message. Saving
 * starts the mapping request and the image upload together, and the screen closes only after both
 * report success, tracked by two shared flags.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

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
import android.widget.Toast;

import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.app.fire.data.MicroStyleVo;
import com.ralsalor.retail.app.fire.result.ColorImageVoListResult;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroSetColorActivity extends BaseTitleActivity implements
		DisplayImageView.OnItemClickListener,
		ApacheHttpClientJosonAccessorHeader.UpLoadImages {

	/**
	 * In scan mode the title bar has a back button and no save button; edit mode shows cancel and
	 * save.
	 */
	private static final int SCAN_MODE = 0;
	private static final int EDIT_MODE = 1;

	/**
	 * Switched to EDIT_MODE whenever a slot changes, and initTitleBar must run again after every
	 * switch for the buttons to follow.
	 */
	private int mMode = SCAN_MODE;

	private LinearLayout mContentLayout;

	private String mStyleId;

	/**
	 * Key into mDisPlayMap of the slot whose add button was tapped last; handler cases 100 and 200
	 * write the new picture into this slot.
	 */
	private Long mLastSelectedId;
	/**
	 * Markers passed to setIsPicChange: CHANGE for a newly picked picture, DELETE for a cleared
	 * one.
	 */
	private final String CHANGE = "1";
	private final String DELETE = "2";

	private MicroStyleVo mParamsVo;

	/**
	 * Slots keyed by each view's getId(); the save request is built from every entry here.
	 */
	private Map<Long, DisplayImageView> mDisPlayMap = new HashMap<Long, DisplayImageView>();
	/**
	 * Pre-incremented before each new view, so the first slot gets 1 and ids never repeat within
	 * one screen.
	 */
	private long mSlotId;

	private ExAsyncHttpPost mGetImageTask;
	private ExAsyncHttpPost mSaveImageTask;

	/**
	 * Regenerated on every camera tap; case 200 uses it both to find the shot in DCIM and to build
	 * the slot's new server-side name.
	 */
	private String photoName;//拍照的文件名

	private PickPhotoDialog photoDialog;

	/**
	 * Folder prefix for all server-side file names, fixed once by initViews to the style id or,
	 * without one, a hyphen-free random UUID.
	 */
	private String parentFileName = "";

	public static final int CAMERA_REQUEST_CODE_CROP = 34;

	/**
	 * Set by upLoadSuccess and isFinish2 by the save request's success; whichever callback arrives
	 * second sees the other flag true and closes the screen.
	 */
	private boolean isFinish = false;

	private boolean isFinish2 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		loadData();
	}

	private void loadData() {
		doGetImageTask();
	}

	/**
	 * 初始化title栏
	 */
	private void initTitleBar() {
		if (mMode == SCAN_MODE) {
			setTitleText("颜色图片");
			setTitleLeft("返回", R.drawable.back_return);
			getTiTleLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Scan mode hides the save button by giving it no text and no icon.
			setTitleRight("", 0);

		} else if (mMode == EDIT_MODE) {
			setTitleLeft("", R.drawable.cancel);
			getTiTleLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel only restores the scan title bar; pictures already changed or cleared
					// in the slots stay as they are and are not saved.
					mMode = SCAN_MODE;
					initTitleBar();
				}
			});
			setTitleRight("", R.drawable.save);
			getTitleRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The save runs through message 300, which the handler turns into
					// doSaveImageParmTask about 300 ms later while the progress dialog is showing.
					getProgressDialog().show();
					new Thread(new Runnable() {

						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 300;
							mHandler.sendMessageDelayed(msg, 300);
						}
					}).start();

				}
			});
		}
	}

	private void initViews(List<MicroStyleImageVo> datas) {
		if(CommonUtils.isEmpty(parentFileName)) {
			parentFileName = mStyleId;
			if(CommonUtils.isEmpty(parentFileName)) {
				parentFileName = UUID.randomUUID().toString().replace("-", "");
			}
		}
		for (MicroStyleImageVo vo : datas) {
			String filePath = vo.getFilePath();
			String fileName;
			if(filePath != null) {
				String tempFileName = filePath.substring(filePath.lastIndexOf("/")+1);
				fileName = parentFileName + "/" + tempFileName;
			} else {
				fileName = "";
			}
			String color = vo.getColor();
			String colorId = vo.getColorId();
			if (color != null) {
				// The delete icon is shown only for slots that already have a picture.
				if (!CommonUtils.isEmpty(filePath)) {
					addDisPlayImage(color, colorId, vo.getFilePath(), fileName,
							(true));
				} else {
					addDisPlayImage(color, colorId, vo.getFilePath(), fileName,
							(false));
				}
			}
		}
	}

	@Override
	public void getIntentData() {
		mStyleId = getIntent().getStringExtra("styleId");
	}
	
	@Override
	public int getBodyLayoutId() {
		return R.layout.activity_fire_microshop_empty;
	}

	@Override
	public void findview() {
		mContentLayout = (LinearLayout) findViewById(com.ralsalor.retail.member.R.id.content);

		photoDialog = new PickPhotoDialog(MicroSetColorActivity.this);
	}

	@Override
	public void addListener() {

		photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photoName = UUID.randomUUID().toString().replace("-", "") +".jpg";
				// Without camera permission this tap only asks for it; the user must tap again
				// once it is granted.
				if (ContextCompat.checkSelfPermission(MicroSetColorActivity.this, android.Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(MicroSetColorActivity.this, new String[]{android.Manifest.permission.CAMERA,}, CAMERA_REQUEST_CODE_CROP);
				} else {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
					// An empty file is created in the public DCIM folder and its Uri passed as
					// EXTRA_OUTPUT, so the camera writes the shot where case 200 later looks for
					// it.
					File piccturefile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(piccturefile, photoName);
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
				Intent intent = new Intent(MicroSetColorActivity.this, PhotoWallActivity.class);

				// Single-pick mode with a total of one, so the album normally returns one path in
				// the "paths" extra.
				intent.putExtra("isSingle",true);
				intent.putExtra("havenumber", 0);
				intent.putExtra("totalcount", 1);
				startActivityForResult(intent, 1002);
				photoDialog.dismiss();
			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0) {
			int i = grantResults[0];
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results become message 200, album results message 100 carrying the result Intent;
		// cancelled results are ignored.
		if (1001 == requestCode && Activity.RESULT_OK==resultCode) {
			getProgressDialog().show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 200;
					mHandler.sendMessageDelayed(msg, 300);
				}
			}).start();
		}

		if (requestCode == 1002 && Activity.RESULT_OK==resultCode) {
			getProgressDialog().show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 100;
					msg.obj = data;
					mHandler.sendMessageDelayed(msg, 300);
				}
			}).start();
		}

	}

	/**
	 * 动态添加imageview
	 */
	private void addDisPlayImage(String tagText, String tagString,
			String filePath, String fileName, boolean isCanDel) {
		// Tags carry the color text and color id that setParam later sends back; the layout adds
		// slots in the order of the server list.
		DisplayImageView imageView = new DisplayImageView(this, ++mSlotId);
		imageView.setTag(tagText);
		imageView.setTagStirng(tagString);
		imageView.setOnItemClickListener(MicroSetColorActivity.this);
		imageView.setFileName(fileName);
		mContentLayout.addView(imageView.getView());
		if (isCanDel) {
			imageView.showDelImage();
		}else {
			imageView.dissmissDelImage();
		}
		getImageLoader().displayImage(filePath, imageView.getmAddImage());
		mDisPlayMap.put(imageView.getId(), imageView);
	}

	@Override
	public void onAddImageClick(long colorId) {
		// Only chain-base and single-shop accounts may edit; for others the tap does nothing.
		if (AccountTypeUtils.isChainBaseUser() || AccountTypeUtils.isSingleShop()) {
			mLastSelectedId = colorId;
			photoDialog.show();
		}
	}

	@Override
	public void onDelImageClick(View v, long colorId) {
		if (AccountTypeUtils.isChainBaseUser() || AccountTypeUtils.isSingleShop()) {
			// Clearing drops the bitmap, marks the slot DELETE and restores the add-image
			// background, then enters edit mode so it can be saved.
			mDisPlayMap.get(colorId).removeImageBitmap();
			mDisPlayMap.get(colorId).setIsPicChange(DELETE);
			mDisPlayMap.get(colorId)
					.getmAddImage()
					.setBackground(
							getResources().getDrawable(
									com.cyterel.lib.R.drawable.goods_image_add1));
			mMode = EDIT_MODE;
			initTitleBar();
		}
	}

	// *****************************************doGetImageTask************************************************
	/**
	 * 获取颜色图片列表接口
	 */
	private void doGetImageTask() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.MICROSHOP_COLORIMAGELIST);
		// Without a style id the request goes out without the styleId parameter.
		if(null != mStyleId) {
			params.setParam("styleId", mStyleId);
		}
		// 执行配置请求
		mGetImageTask = new ExAsyncHttpPost(this, params,
				ColorImageVoListResult.class, true,
				new ExAsyncHttpPost.RequestCallback() {

					@Override
					public void onSuccess(Object obj) {
						ColorImageVoListResult vo = (ColorImageVoListResult) obj;
						// A null or empty color list shows a toast and leaves the screen without
						// slots; failures and errors show nothing.
						if (vo.getColorImageVoList() == null) {
							Toast.makeText(MicroSetColorActivity.this, "该款式下没有颜色分类",
									Toast.LENGTH_SHORT).show();
							return;
						} else if(vo.getColorImageVoList().size() == 0) {
							Toast.makeText(MicroSetColorActivity.this, "该款式下没有颜色分类",
									Toast.LENGTH_SHORT).show();
							return;
						}

						List<MicroStyleImageVo> datas = vo.getColorImageVoList();
						initViews(datas);

					}

					@Override
					public void onFail(Exception ex) {

					}

					@Override
					public void onError() {

					}
				});
		// 执行
		mGetImageTask.execute();
	}

	// *****************************************doSaveImageParmTask************************************************
	/**
	 * 保存颜色图片接口
	 */
	private void doSaveImageParmTask() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.MICROSHOP_SAVECOLORIMAGELIST);
		boolean flag = setParam(params);
		// The version parameter is added after setParam, beside the microStyleVo JSON.
		params.setParam("interface_version",2);

		if (flag) {
			// 执行配置请求
			mSaveImageTask = new ExAsyncHttpPost(this, params,
					InfoImageVoListResult.class, false,
					new ExAsyncHttpPost.RequestCallback() {

						@Override
						public void onSuccess(Object obj) {
							// 保存成功
							isFinish2 = true;
							if (isFinish) {
								getProgressDialog().dismiss();
								Toast.makeText(MicroSetColorActivity.this, "颜色图片保存成功!", Toast.LENGTH_SHORT).show();
								finish();
							}

						}

						@Override
						public void onFail(Exception ex) {
							getProgressDialog().dismiss();
						}

						@Override
						public void onError() {
							getProgressDialog().dismiss();
						}
					});
			// 执行
			mSaveImageTask.execute();
			new ApacheHttpClientJosonAccessorHeader(MicroSetColorActivity.this,
					MicroSetColorActivity.this).uploadColorImages(mDisPlayMap,"style");
		} else {
			getProgressDialog().dismiss();
		}

	}

	/**
	 * Slots with neither an original nor a new file name are skipped; otherwise the new name wins,
	 * so a replaced picture is sent under its new name. Entries come out in HashMap key order, not
	 * layout order. On a JSONException the microStyleVo parameter is never set, but true is still
	 * returned.
	 */
	private boolean setParam(RequestParameter params) {
		mParamsVo = new MicroStyleVo();
		mParamsVo.setStyleId(mStyleId);
		List<MicroStyleImageVo> listImageParm = new ArrayList<MicroStyleImageVo>();
		Set<Long> listKey = mDisPlayMap.keySet();
		for (Long disPlayImageKEY : listKey) {
			DisplayImageView disPlayImageTemp = mDisPlayMap.get(disPlayImageKEY);
			String fileName = disPlayImageTemp.getFileName();
			if(CommonUtils.isEmpty(fileName) && CommonUtils.isEmpty(disPlayImageTemp.getNewFileName())) {
				continue;
			}
			fileName = disPlayImageTemp.getNewFileName();
			if(CommonUtils.isEmpty(fileName)) {
				fileName = disPlayImageTemp.getFileName();
			}
			String text = disPlayImageTemp.getTagText();
			String textId = disPlayImageTemp.getTagString();
			MicroStyleImageVo vo = new MicroStyleImageVo();
			vo.setColor(text);
			vo.setColorId(textId);
			vo.setFileName(fileName);
			// Every entry is sent with opType 0, whatever change marker its slot holds.
			vo.setOpType(0);
			listImageParm.add(vo);
			
		}
		mParamsVo.setColorImageVoList(listImageParm);
		JSONObject json;
		try {
			json = new JSONObject(new Gson().toJson(mParamsVo));
			params.setParam("microStyleVo", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		/**用户关闭此页面是停止dialog**/
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the progress dialog before the default handling finishes the activity.
			getProgressDialog().dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void upLoadSuccess() {
		isFinish = true;
		if(isFinish2) {
			getProgressDialog().dismiss();
			Toast.makeText(this, "颜色图片保存成功!", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void upLoadFail() {
		// A failed upload only hides the dialog; the flags stay as they are and the screen remains
		// open.
		getProgressDialog().dismiss();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 300:
					doSaveImageParmTask();
					break;
				case 100:
					Intent intent = (Intent) msg.obj;
					// Each path overwrites the same slot, so with several paths the last one wins;
					// each gets a fresh random name under parentFileName.
					ArrayList<String> paths = intent.getStringArrayListExtra("paths");
					for (int i = 0; i < paths.size(); i++) {
						/**用户使用dialog时退出当前页面**/
						if(mDisPlayMap != null) {
							DisplayImageView disPlayImageTemp = mDisPlayMap.get(mLastSelectedId);
							if (disPlayImageTemp != null) {
								disPlayImageTemp.setIsPicChange(CHANGE);
								String fileName = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
								disPlayImageTemp.setNewFileName(fileName);
								disPlayImageTemp.setImagePath(paths.get(i));
								disPlayImageTemp.showDelImage();
								getImageLoader().displayImage("file://"+paths.get(i), disPlayImageTemp.getmAddImage());
								mMode = EDIT_MODE;
								initTitleBar();
							}
						}
					}
					// The dialog is dismissed even when the selected slot no longer exists and
					// nothing was changed.
					getProgressDialog().dismiss();
					break;
				case 200:
					//需要知道你拍照的图片在哪里
					String state = Environment.getExternalStorageState();
					// With external storage not mounted the shot cannot be read, so the handler
					// returns at once and the slot is left unchanged.
					if(!state.equals(Environment.MEDIA_MOUNTED)) {
						return;
					}
					if (mDisPlayMap.get(mLastSelectedId) == null) {
						getProgressDialog().dismiss();
						break;
					}
					File piccturefile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(piccturefile, photoName);

					// This relies on mLastSelectedId set by onAddImageClick. A missing slot
					// was already handled above.
					DisplayImageView disPlayImageTemp = mDisPlayMap.get(mLastSelectedId);
					disPlayImageTemp.setIsPicChange(CHANGE);
					// The server name reuses the local photo name, e.g. "S1/" plus photoName, so
					// the uploaded file and its name match.
					disPlayImageTemp.setNewFileName(parentFileName + "/" + photoName);
					disPlayImageTemp.setImagePath(file.getPath());
					disPlayImageTemp.showDelImage();
					getImageLoader().displayImage("file://"+file.getPath(), disPlayImageTemp.getmAddImage());
					mMode = EDIT_MODE;
					initTitleBar();
					getProgressDialog().dismiss();
					break;
				default:
					break;
			}

		}
	};

	@Override
	public void initData() {
		
	}
}
