/*
 * Lets the user view, replace, delete and save the front and back identity photos of a partner. On
 * start it fetches the stored photos and downloads each one into the front or back button. Tapping
 * a button opens a picker dialog, and the camera or album result comes back through
 * onActivityResult with a request code that names the side. Every edit calls changeTitle, which
 * shows a save button. Saving compresses the current frontBitmap and backBitmap into picList,
 * posts them, and reopens the matching detail screen.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.ImageVo;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * initData reads isSmallPic, so it depends on getIntentData having already filled the intent
 * fields.
 */
public class IdentityPicActivity extends BaseTitleActivity {

	/**
	 * One dialog serves both sides; isBack decides which side its camera and album buttons fill.
	 */
	private PickPhotoDialog photoDialog;

	/**
	 * Uri built from the path of the last album pick, used to decode that picture.
	 */
	private Uri Source;
	// 拍照返回码
	private final static int FRONTCAMERACODE = 40001;
	/**
	 * The camera and album launches choose between the front and back codes by isBack, so
	 * onActivityResult knows the side from the code alone.
	 */
	private final static int BACKCAMERACODE = 40002;
	// 相册返回码
	private final static int FRONTALBUMCODE = 40003;
	private final static int BACKALNUMCODE = 40004;

	/**
	 * Name sent with the front image on save; it comes from the generated camera name, the album
	 * path or the name parsed from the server path.
	 */
	private String photoFrontFile;

	private String photoBackFile;

	/**
	 * Random name of the pending camera shot, kept so the permission callback and onActivityResult
	 * can rebuild the same file under Setting.TEMP_PATH.
	 */
	private String photoName;

	/**
	 * Set by the front or back button before the dialog is used, and read when a camera or album
	 * choice is tapped.
	 */
	private boolean isBack;
	/**
	 * True selects the customerId endpoints and the small partner detail screen; false selects the
	 * userId endpoints and the big partner detail screen.
	 */
	private boolean isSmallPic;
	/**
	 * Generated on the first save and reused on later saves from this screen, because it is only
	 * rebuilt while empty.
	 */
	private String token;
	private String userId;
	
	/** 上传的图片集合 */
    private List<ImageVo> picList;
    /**
     * Filled in getAllData by BitmapUtils.compressBitmapToFile from the matching bitmap, or null
     * when that side has no bitmap.
     */
    private byte[] frontFile;
    private byte[] backFile;
    private Integer companionId;
    /**
     * Current image of each side; null means the side is empty and getAllData leaves it out of the
     * upload.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private ImageButton frontContain;
    private ImageButton backContain;
    private ImageButton frontDel;
    private ImageButton backDel;
    private String accountInfo;
    /**
     * Holds only the most recently started request, replaced by each fetch or save call.
     */
    private AsyncHttpPost asyncHttpPost;
    private String customerId;
    /**
     * Request code of the camera permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;
    
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_identity_pic;
    }

    /** 获取上一个画面传递过来的值 */
    @Override
    public void getIntentData() {
        userId = getIntent().getStringExtra("userId");
        // A missing companionId extra falls back to 0.
        companionId = getIntent().getIntExtra("companionId",0);
        customerId = getIntent().getStringExtra("customerId");
        // Defaults to false, which picks the userId endpoints.
        isSmallPic = getIntent().getBooleanExtra("isSmallPic",false);
        accountInfo = getIntent().getStringExtra("ACCOUNTINFO");
    }

    /** 查找页面View */
    @Override
    public void findview() {
        frontContain = (ImageButton)findViewById(R.id.identity_front);
        backContain = (ImageButton)findViewById(R.id.identity_back);
        frontDel = (ImageButton)findViewById(R.id.front_pic_del_icon);
        backDel = (ImageButton)findViewById(R.id.back_pic_del_icon);
    }

    /** 页面数据的初始化 */
    @Override
    public void initData() {
        setCommonTitle("证件图片");
        photoDialog = new PickPhotoDialog(IdentityPicActivity.this);
        // Created once here and refilled by every getAllData call.
        picList = new ArrayList<ImageVo>();
        // Which fetch runs depends on isSmallPic, so getIntentData must already have read the
        // extras.
        if(isSmallPic){
            getSmallPiucTask();
        }else {
            getPiucTask();
        }
    }

    /** 页面事件监听的初始化 */
    @Override
    public void addListener() {
        // The left title button leaves without saving anything.
        getTiTleLeft().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        frontContain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.show();
				// The flag is set after show(), which is fine because the dialog buttons read it
				// only on a later tap.
				isBack = false;
			}
		});
        
        backContain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.show();
				isBack = true;
			}
		});
        
        frontDel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resets the front button to its placeholder and hides its delete icon, then shows
				// save; clearing frontBitmap makes getAllData omit the front image.
				showAddPic(1);
				changeTitle();
				frontBitmap =  null;
			}
		});
        
        backDel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as the front delete, for the back slot and backBitmap.
				showAddPic(2);
				changeTitle();
				backBitmap =  null;
			}
		});
        
        photoDialog.getPhotoTake().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh name on every tap, so each shot is written to a new file in
				// Setting.TEMP_PATH.
				photoName = UUID.randomUUID() + ".jpg";
				// 调用系统相机
                if (ContextCompat.checkSelfPermission(IdentityPicActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the camera is not started here;
                    // onRequestPermissionsResult starts it with the same photoName once granted,
                    // and the dialog stays open until then.
                    ActivityCompat.requestPermissions(IdentityPicActivity.this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                } else {
                    File file = new File(Setting.TEMP_PATH, photoName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // EXTRA_OUTPUT makes the camera write the full image to this file, which
                    // onActivityResult later opens by photoName.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, isBack?BACKCAMERACODE:FRONTCAMERACODE);
                    photoDialog.dismiss();
                }

			}
		});

        // 相册选取图片
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
				Intent intent = new Intent(IdentityPicActivity.this,
						PhotoWallActivity.class);
				// Passes isSingle true, havenumber 0 and totalcount 1 to the photo wall; its
				// result is read from the "paths" list extra.
				intent.putExtra("isSingle", true);
				intent.putExtra("havenumber", 0);
				intent.putExtra("totalcount", 1);
				startActivityForResult(intent, isBack?BACKALNUMCODE:FRONTALBUMCODE);
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera prompt is handled; when it is denied or the result array is empty,
        // nothing is started.
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 调用系统相机
                File file = new File(Setting.TEMP_PATH, photoName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, isBack?BACKCAMERACODE:FRONTCAMERACODE);
                photoDialog.dismiss();
            }
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	 // Stays null when the camera file does not exist; the button is then cleared, frontBitmap
    	 // or backBitmap becomes null and the delete icon stays hidden, while changeTitle still
    	 // shows save.
    	 Bitmap bitmap = null;
		// Every branch also requires RESULT_OK, so a cancelled camera or album leaves both slots
		// unchanged.
		if (FRONTCAMERACODE == requestCode && RESULT_OK == resultCode) {
			File file = new File(Setting.TEMP_PATH, photoName);
			if(file.exists()){
				bitmap =  ImageUtil.decodeUriAsBitmap(Uri.fromFile(file),this);
				// Flag 3 only reveals the front delete icon; the picture itself is set on the next
				// lines.
				showAddPic(3);
		   }
			frontContain.setImageBitmap(bitmap);
			photoFrontFile = photoName;
			frontBitmap = bitmap;
            changeTitle();

		}
		
		// Same handling for the back camera result, writing backBitmap and photoBackFile.
		if (BACKCAMERACODE == requestCode && RESULT_OK == resultCode) {
			File file = new File(Setting.TEMP_PATH, photoName);
			if(file.exists()){
				bitmap =  ImageUtil.decodeUriAsBitmap(Uri.fromFile(file),this);
			    showAddPic(4);
		   }
			backContain.setImageBitmap(bitmap);
			photoBackFile = photoName;
			backBitmap = bitmap;
            changeTitle();
		}
		// 相册返回
		if (FRONTALBUMCODE == requestCode&& RESULT_OK == resultCode) {
			// Only the first returned path is used, matching the single-selection request sent to
			// the picker.
			ArrayList<String> listalbum = data.getStringArrayListExtra("paths");
			String pact = listalbum.get(0);
			Source = ImageUtil.pathtoUri(listalbum.get(0), this);
		
			// An empty path shows a failure toast and keeps the previous front image, but
			// changeTitle below still runs.
			if (pact.length() > 0) {
				frontBitmap = ImageUtil.decodeUriAsBitmap(Source,this);
				frontContain.setImageBitmap(frontBitmap);

				showAddPic(3);
				photoFrontFile = pact.substring(pact.lastIndexOf("/", 0));
                
				
			}else {
				Toast.makeText(IdentityPicActivity.this, "照片选取失败", Toast.LENGTH_LONG).show();
			}
            changeTitle();
		}
		
        // Same album handling for the back slot, filling backBitmap and photoBackFile.
        if (BACKALNUMCODE == requestCode && RESULT_OK == resultCode) {
            ArrayList<String> listalbum = data.getStringArrayListExtra("paths");
            String pact = listalbum.get(0);
            Source = ImageUtil.pathtoUri(listalbum.get(0), this);

            if (pact.length() > 0) {
                backBitmap = ImageUtil.decodeUriAsBitmap(Source, this);
                backContain.setImageBitmap(backBitmap);

                showAddPic(4);
                photoBackFile = pact.substring(pact.lastIndexOf("/", 0));

            } else {
                Toast.makeText(IdentityPicActivity.this,
                        "照片选取失败", Toast.LENGTH_LONG).show();
            }
            changeTitle();
        }
		// Passed to the base class after handling, so it sees every result too.
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    /**
     * Builds the upload list from whatever bitmaps are current at save time. Each non-null bitmap
     * is compressed to bytes and wrapped in an ImageVo with frontBack 1 for front and 2 for back.
     * Example: front picked and back deleted gives one entry, frontBack 1, named by
     * photoFrontFile.
     */
    private void getAllData() {
        frontFile = frontBitmap != null ? BitmapUtils.compressBitmapToFile(frontBitmap) : null;
        backFile = backBitmap != null ? BitmapUtils.compressBitmapToFile(backBitmap) : null;
        // Cleared first, so saving twice does not send the same images twice.
        picList.clear();
        if (frontFile != null) {
            ImageVo imageVo = new ImageVo(photoFrontFile, frontFile, Short.valueOf("1"));
            picList.add(imageVo);
        }
        if (backFile != null) {
            ImageVo imageVo = new ImageVo(photoBackFile, backFile, Short.valueOf("2"));
            picList.add(imageVo);
        }

    }
    
    //显示ADDPIC
     private void showAddPic(int flag){
    	 // Flags 1 and 2 reset front or back to the placeholder and hide its delete icon; 3 and 4
    	 // only show the delete icon; other values do nothing.
    	 if(flag == 1){
    		 frontContain.setImageResource(R.drawable.identity_front);
    		 frontDel.setVisibility(View.GONE);
    	 }else if(flag == 2){
    		 backContain.setImageResource(R.drawable.identity_front);
    		 backDel.setVisibility(View.GONE);
    	 }else if(flag == 3){
    		 frontDel.setVisibility(View.VISIBLE);
    	 }else if(flag == 4){
    		 backDel.setVisibility(View.VISIBLE);
    	 }
    	
     }
      // 保存按钮出现的画面
     private void changeTitle(){
        // Switches the title bar to cancel/save mode; every edit path calls this, so the save
        // button appears only after something changed.
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAllData runs on the tap, so the upload reflects the bitmaps at that moment
                // rather than when the listener was set.
                getAllData();
                if (isSmallPic) {
                    saveSmallPicTask();
                } else {
                    savePicTask();
                }
            }
        });
     }
     
     /**
      * Posts picList to the user certify-image endpoint with userId and the token.
      */
     private void savePicTask() {
         RequestParameter param = new RequestParameter(true);
         param.setUrl(Constants.SHOPCOMPANION_SAVEUSERCERTIFYIMAGELIST_URL);
         param.setParam("userId", userId);
         try {
             // picList goes through Gson to a JSON string and then into a JSONArray; on
             // JSONException the trace is printed and the request is still sent without the list.
             param.setParam("certifyImageVoList", new JSONArray(new Gson().toJson(picList)));
         } catch (JSONException e) {
             e.printStackTrace();
         }
         // MD5 of an id joined with the current time in milliseconds: the organization id when the
         // entity model is 2 and there is no shop, otherwise the shop id. For example, shop id S1
         // at millis 1000 hashes the text S11000.
         token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis()))
                 : token;
         param.setParam("token", token);

         asyncHttpPost = new AsyncHttpPost(IdentityPicActivity.this, param, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

             @Override
             public void onSuccess(Object obj) {
                 // On success the big partner detail screen is opened with companionId as a string
                 // plus the account info; FLAG_ACTIVITY_CLEAR_TOP drops screens above an existing
                 // instance, and this screen finishes.
                 Intent intent = new Intent(IdentityPicActivity.this, BigPartnerDetailActivity.class);
                 intent.putExtra("companionId", "" + String.valueOf(companionId));
                 intent.putExtra("ACCOUNTINFO", accountInfo);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
                 finish();
             }

             @Override
             public void onFail(Exception e) {
             }

         });
         asyncHttpPost.execute();
     }
     
     /**
      * Same flow as savePicTask, but keyed by customerId on the customer endpoint; success opens
      * the small partner detail screen with companionId as an Integer extra.
      */
     private void saveSmallPicTask() {
         RequestParameter param = new RequestParameter(true);
         param.setUrl(Constants.SHOPCOMPANION_SAVECUSTOMERCERTIFYIMAGELIST_URL);
         param.setParam("customerId", customerId);
         try {
             param.setParam("certifyImageVoList", new JSONArray(new Gson().toJson(picList)));
         } catch (JSONException e) {
             e.printStackTrace();
         }
         token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis()))
                 : token;
         param.setParam("token", token);

         asyncHttpPost = new AsyncHttpPost(IdentityPicActivity.this, param, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

             @Override
             public void onSuccess(Object obj) {
                 Intent intent = new Intent(IdentityPicActivity.this, SmallPartnerDetailActivity.class);
                 intent.putExtra("companionId", companionId);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
                 finish();
             }

             @Override
             public void onFail(Exception e) {
             }

         });
         asyncHttpPost.execute();
     }
     
     /**
      * Fetches the stored photos for userId; AsyncHttpPost parses the reply into PicResult.
      */
     private void getPiucTask() {
         RequestParameter param = new RequestParameter(true);
         param.setUrl(Constants.SHOPCOMPANION_USERCERTIFYIMAGELIST_URL);
         param.setParam("userId", userId);

         asyncHttpPost = new AsyncHttpPost(IdentityPicActivity.this, param, PicResult.class, true, new AsyncHttpPost.RequestCallback() {

             @Override
             public void onSuccess(Object obj) {
                 String filePaths = "";
                 PicResult picResult = (PicResult)obj;
                 // A null result or null list leaves both slots showing their placeholders.
                 if (picResult != null && picResult.getCertifyImageVoList() != null) {
                     if (picResult.getCertifyImageVoList().size() >= 1) {
                         // An entry with frontBack 1 fills the front slot and any other non-null
                         // value fills the back slot. The name kept is the text between the last
                         // "/" and the last "@" of the path, so ".../cert/abc.jpg@!s" yields
                         // "abc.jpg".
                         if (picResult.getCertifyImageVoList().get(0).getFilePath() != null && picResult.getCertifyImageVoList().get(0).getFrontBack() != null) {
                             filePaths = picResult.getCertifyImageVoList().get(0).getFilePath();
                             if (picResult.getCertifyImageVoList().get(0).getFrontBack() == 1) {
                                 photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                 imageLoad(filePaths,true);
                             } else {
                                 photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                 imageLoad(picResult.getCertifyImageVoList().get(0).getFilePath(),false);
                             }
                         }
                     }
                     // This block needs both of the first two paths to be non-null, then handles
                     // entries 0 and 1 each by its own frontBack; entries after index 1 are
                     // ignored.
                     if (picResult.getCertifyImageVoList().size() >= 2) {
                         if (picResult.getCertifyImageVoList().get(0).getFilePath() != null && picResult.getCertifyImageVoList().get(1).getFilePath() != null) {
                             if (picResult.getCertifyImageVoList().get(0).getFrontBack() != null) {
                                 filePaths = picResult.getCertifyImageVoList().get(0).getFilePath();
                                 if (picResult.getCertifyImageVoList().get(0).getFrontBack() == 1) {
                                     photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,true);
                                 } else {
                                     photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,false);
                                 }
                             }
                             if (picResult.getCertifyImageVoList().get(1).getFrontBack() != null) {
                                 filePaths = picResult.getCertifyImageVoList().get(1).getFilePath();
                                 if (picResult.getCertifyImageVoList().get(1).getFrontBack() == 1) {
                                     photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,true);
                                 } else {
                                     photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(picResult.getCertifyImageVoList().get(1).getFilePath(),false);
                                 }
                             }
                         }

                     }
                 }
             }

             @Override
             public void onFail(Exception e) {
             }

         });
         asyncHttpPost.execute();
     }
     
     /**
      * Same parsing as getPiucTask, but keyed by customerId on the customer certify-image list
      * endpoint.
      */
     private void getSmallPiucTask() {
         RequestParameter param = new RequestParameter(true);
         param.setUrl(Constants.SHOPCOMPANION_CUSTOMERCERTIFYIMAGELIST_URL);
         param.setParam("customerId", customerId);

         asyncHttpPost = new AsyncHttpPost(IdentityPicActivity.this, param, PicResult.class, true, new AsyncHttpPost.RequestCallback() {

             @Override
             public void onSuccess(Object obj) {
                 String filePaths = "";
                 PicResult picResult = (PicResult)obj;
                 if (picResult != null && picResult.getCertifyImageVoList() != null) {
                     if (picResult.getCertifyImageVoList().size() >= 1) {
                         if (picResult.getCertifyImageVoList().get(0).getFilePath() != null && picResult.getCertifyImageVoList().get(0).getFrontBack() != null) {
                             filePaths = picResult.getCertifyImageVoList().get(0).getFilePath();
                             if (picResult.getCertifyImageVoList().get(0).getFrontBack() == 1) {
                                 photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                 imageLoad(filePaths,true);
                             } else {
                                 photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                 imageLoad(picResult.getCertifyImageVoList().get(0).getFilePath(),false);
                             }
                         }
                     }
                     if (picResult.getCertifyImageVoList().size() >= 2) {
                         if (picResult.getCertifyImageVoList().get(0).getFilePath() != null && picResult.getCertifyImageVoList().get(1).getFilePath() != null) {
                             if (picResult.getCertifyImageVoList().get(0).getFrontBack() != null) {
                                 filePaths = picResult.getCertifyImageVoList().get(0).getFilePath();
                                 if (picResult.getCertifyImageVoList().get(0).getFrontBack() == 1) {
                                     photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,true);
                                 } else {
                                     photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,false);
                                 }
                             }
                             if (picResult.getCertifyImageVoList().get(1).getFrontBack() != null) {
                                 filePaths = picResult.getCertifyImageVoList().get(1).getFilePath();
                                 if (picResult.getCertifyImageVoList().get(1).getFrontBack() == 1) {
                                     photoFrontFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(filePaths,true);
                                 } else {
                                     photoBackFile = filePaths.substring(filePaths.lastIndexOf("/") + 1, filePaths.lastIndexOf("@"));
                                     imageLoad(picResult.getCertifyImageVoList().get(1).getFilePath(),false);
                                 }
                             }
                         }

                     }
                 }
             }

             @Override
             public void onFail(Exception e) {
             }

         });
         asyncHttpPost.execute();
     }
     /**
      * Reply shape for both fetch calls: the BaseRemoteBo fields plus certifyImageVoList, filled
      * from the class handed to AsyncHttpPost.
      */
     private class PicResult extends BaseRemoteBo {

         List<ImageVo> certifyImageVoList;

         public List<ImageVo> getCertifyImageVoList() {
             return certifyImageVoList;
         }

         public void setCertifyImageVoList(List<ImageVo> certifyImageVoList) {
             this.certifyImageVoList = certifyImageVoList;
         }
     }
     
     /**
      * Downloads url through the ImageLoader singleton in the background. On completion the bitmap
      * is stored in the side's field, shown and given a visible delete icon. On failure only a
      * toast appears and the slot keeps its placeholder.
      */
     private void imageLoad(String url,final boolean isFront) {

         ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

             @Override
             public void onLoadingStarted(String imageUri, View view) {

             }

             @Override
             public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                 showToast("图片下载失败");
             }

             @Override
             public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                 if (isFront) {
                     // Storing it here lets getAllData compress and re-send a downloaded image on
                     // save just like a picked one.
                     frontBitmap = loadedImage;
                     frontContain.setImageBitmap(loadedImage);
                     frontDel.setVisibility(View.VISIBLE);
                 } else {
                     backBitmap = loadedImage;
                     backContain.setImageBitmap(loadedImage);
                     backDel.setVisibility(View.VISIBLE);
                 }
             }

             @Override
             public void onLoadingCancelled(String imageUri, View view) {

             }
         });
     }
     
     @Override
     protected void onResume() {
         super.onResume();
     }
     
     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Only the request currently held in asyncHttpPost is cancelled; earlier requests were
         // already replaced in that field.
         if (asyncHttpPost != null) {
             asyncHttpPost.cancel();
         }
     }
}
