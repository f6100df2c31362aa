/*
 * Shows a product style's detail images as a vertical list, lets permitted users add photos from
 * the camera or an album, delete them and reorder them, and then saves the result. Loading starts
 * from onCreate: the image list is fetched for the style ID in the intent, and one
 * DisplayImageView is built per image. Each view is kept in mDisPlayList, whose order is the saved
 * order. Edits switch the title bar into edit mode. Save is routed through mHandler and sends two
 * things in parallel: a JSON save request and an image upload. The activity closes only after both
 * report success, which the isFinish and isFinish2 flags track.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

import android.Manifest;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.app.fire.data.MicroStyleVo;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the per-item add, up, down and delete callbacks from each DisplayImageView, and the
 * upload outcome from ApacheHttpClientJosonAccessorHeader.
 */
public class MicroSetDetailActivity extends BaseTitleActivity implements DisplayImageView.OnItemClickListener,
        DisplayImageView.OnMoveItemClickListener,
        ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    /**
     * Holds the body of the last save request; setParams rebuilds it on every save.
     */
    protected MicroStyleVo mParamsVo;
    protected String mStyleId;
    protected ExAsyncHttpPost mGetImageTask;
    protected ExAsyncHttpPost mSaveImageTask;

    /**
     * Pairs a view with its index in mDisPlayList. The index counts items marked deleted, so it
     * can be passed straight to mDisPlayList.get and Collections.swap.
     */
    private class WrapDisplay {
        public DisplayImageView display;
        public int pos;
    }
    /**
     * These two values also serve as the direction argument of doAnimator: SCAN_MODE means move up
     * and EDIT_MODE means move down.
     */
    protected static final int SCAN_MODE = 0;
    protected static final int EDIT_MODE = 1;

    /**
     * Decides which title bar initTitleBar draws; any add, delete or move sets it to EDIT_MODE.
     */
    protected int mMode = SCAN_MODE;
    protected PickPhotoDialog photoDialog;
    protected LinearLayout mContentLayout;
    protected ImageButton mAddButton;
    /**
     * Every image view in display order, including server images deleted in this session. Those
     * stay in the list, marked "2" through setIsPicChange, so they are left out of the save.
     */
    protected List<DisplayImageView> mDisPlayList = new ArrayList<>();
    /**
     * Counter for view IDs; it is pre-incremented, so the first view gets 1 and IDs are never
     * reused within one activity instance.
     */
    protected long mSlotId;
    /**
     * True while a swap animation runs. It blocks further up/down taps and makes a save attempt
     * return early.
     */
    protected boolean isAnimator;
    /**
     * File name under DCIM for the pending camera shot. It is set before the permission check so
     * that the permission callback and handler case 200 use the same name.
     */
    protected String photoName;
    /**
     * Folder prefix for upload names, in the form "parent/name.jpg".
     */
    protected String parentFileName;
    public final static int CAMERA_REQUEST_CODE_CROP = 0x22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAnimator = false;
        initTitleBar();
        loadData();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_microshop_set_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getIntentData() {
        // The style ID may be absent. When it is, parentFileName falls back to a random hex UUID,
        // and the save request is sent without a styleId parameter.
        mStyleId = getIntent().getStringExtra("styleId");
        // Only fills parentFileName while it is still empty, so a repeat call keeps the first
        // folder name.
        if (CommonUtils.isEmpty(parentFileName)){
            parentFileName=mStyleId;
            if (CommonUtils.isEmpty(parentFileName)){
                parentFileName=UUID.randomUUID().toString().replace("-","");
            }
        }
    }

    @Override
    public void findview() {
        mContentLayout = (LinearLayout) findViewById(com.ralsalor.retail.member.R.id.content);
        mAddButton = (ImageButton) findViewById(R.id.activity_fire_common_add);
        photoDialog=new PickPhotoDialog(this);
        if (AccountTypeUtils.isChainBaseUser()||AccountTypeUtils.isSingleShop()){
            mAddButton.setVisibility(View.VISIBLE);
        }else {
            mAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListener() {
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A fresh 32-character hex name with a .jpg suffix is generated for each shot, so
                // earlier photos in DCIM are not overwritten.
                photoName=UUID.randomUUID().toString().replace("-","")+".jpg";
                // Without the camera permission this only asks for it; onRequestPermissionsResult
                // then launches the same capture intent with the photoName chosen here.
                if (ContextCompat.checkSelfPermission(MicroSetDetailActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(MicroSetDetailActivity.this, new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST_CODE_CROP);
                }else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String outputFormat = Bitmap.CompressFormat.JPEG.toString();
                    intent.putExtra("outputFormat", outputFormat);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    // The empty target file is created in the public DCIM folder and passed as
                    // EXTRA_OUTPUT, so the camera app writes the full image there; handler case
                    // 200 reads it back from the same path.
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    final File tmpFile = new File(path,photoName);
                    if(!tmpFile.exists()){
                        try {
                            tmpFile.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    Uri selectedImage = Uri.fromFile(tmpFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImage);
                    // Request code 1001 is matched in onActivityResult to route the result to
                    // handler case 200.
                    startActivityForResult(intent, 1001);   //拍照
                    photoDialog.dismiss();
                }

            }
        });
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MicroSetDetailActivity.this, PhotoWallActivity.class);
                // The picker receives the number of images already shown and the cap of 12, so it
                // can limit how many more may be chosen. The child count excludes deleted images
                // because their views were removed from the layout.
                intent.putExtra("havenumber", mContentLayout.getChildCount());   //这个是已经添加的图片个数
                int count = 12;
                intent.putExtra("totalcount",count); //一共可以添加的图片个数
                // Request code 10024 routes the picked paths to handler case 100.
                startActivityForResult(intent, 10024);
                photoDialog.dismiss();
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cap counts layout children, meaning shown images only. For example, with 12
                // loaded and 1 deleted, the count is 11 and adding is allowed again.
                if (mContentLayout.getChildCount() >= 12) {
                    ErrDialog dialog = new ErrDialog(MicroSetDetailActivity.this, "最多只能添加12张照片!");
                    dialog.show();
                } else {
                    photoDialog.show();
                }

            }
        });
    }

    protected void loadData() {
        doGetImageTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repeats the capture launch from the take-photo click, but only when the camera
        // permission was granted. A denial leaves the dialog open and does nothing.
        if (requestCode==CAMERA_REQUEST_CODE_CROP){
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String outputFormat = Bitmap.CompressFormat.JPEG.toString();
                intent.putExtra("outputFormat", outputFormat);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                final File tmpFile = new File(path,photoName);
                if(!tmpFile.exists()){
                    try {
                        tmpFile.createNewFile();
                    } catch (IOException e) {
                    }
                }
                Uri selectedImage = Uri.fromFile(tmpFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImage);
                startActivityForResult(intent, 1001);   //拍照
                photoDialog.dismiss();
            }
        }
    }
    /**
     * Runs on the main thread. onActivityResult and the save button post here with a delay. Case
     * 100 adds album picks, case 200 adds the camera shot, and case 300 starts the save.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    Intent data= (Intent) msg.obj;
                    // 增加显示图片
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    for (int k = 0; k < paths.size(); k++) {
                        String newFile = parentFileName+"/"+UUID.randomUUID().toString().replace("-", "")+".jpg";
                        addDisPlayImage(null, newFile, paths.get(k));
                        mMode = EDIT_MODE;
                        initTitleBar();
                    }
                    getProgressDialog().dismiss();
                    break;
                case 200:
                    // 显示拍照得到的图片
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        // Rebuilds the same DCIM path that was passed as EXTRA_OUTPUT, using the
                        // photoName chosen at click time.
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File f = new File(path, photoName);

                        // The upload name reuses the camera file name. For example, photoName
                        // "ab12.jpg" with parentFileName "S9" gives "S9/ab12.jpg".
                        addDisPlayImage(null, parentFileName+"/"+photoName, f.getPath());

                        mMode = EDIT_MODE;
                        initTitleBar();
                        getProgressDialog().dismiss();
                    }
                    break;
                case 300:
                    doSaveImageTask();
                    break;
                default:
                    break;
            }
        }

    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The work is posted through mHandler with a 300 ms delay so the
        // progress dialog can show before views are added on the UI thread.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            getProgressDialog().show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what=200;
                    mHandler.sendMessageDelayed(message,300);
                }
            }).start();


        }
        // Passes the picker's result intent on as the message object, because case 100 reads the
        // "paths" extra from it.
        if (requestCode == 10024 && RESULT_OK == resultCode) {
            getProgressDialog().show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what=100;
                    message.obj=data;
                    mHandler.sendMessageDelayed(message,300);
                }
            }).start();


        }
    }
    /**
     * Builds a view for a locally added image and appends it to both the layout and mDisPlayList.
     * The layout and the list therefore grow in step, and the new image goes last. The bitmap
     * argument is not used.
     */
    private void addDisPlayImage(Bitmap image, String file, String path) {
        long id = ++mSlotId;
        DisplayImageView view = new DisplayImageView(MicroSetDetailActivity.this, id);
        mContentLayout.addView(view.getView());

        view.setOnItemClickListener(this);
        view.setOnMoveItemClickListener(this);
        // Status "1" marks the view as a new image. Its upload name goes into newFileName, which
        // setParams prefers over fileName when it builds the save list.
        view.setIsPicChange("1");
        view.setNewFileName(file);
        view.setImagePath(path);
        view.showDelImage();
        getImageLoader().displayImage("file://"+path,view.getmAddImage());
        mDisPlayList.add(view);

        // The sort modes are reassigned after every add, because the new item becomes the last one
        // and the former last item becomes a middle one.
        setItemMode();
    }

    protected void setImageBitamp(String file, DisplayImageView view, String path) {
    }

    /**
     * Gives the first item, the last item and the middle items different sort modes, so up is
     * never offered on the first item and down is never offered on the last. A single item gets no
     * sort controls. Only items still shown count; deleted ones stay in mDisPlayList marked "2".
     */
    protected void setItemMode() {
        // Example: list [A, B deleted, C] gives shown [A, C]. A gets the first-item mode and C
        // gets the last-item mode, so the onUpClick and onDownClick searches never run past either
        // end.
        List<DisplayImageView> shown = new ArrayList<>();
        for (DisplayImageView view : mDisPlayList) {
            if (!"2".equals(view.getIsPicChange())) {
                shown.add(view);
            }
        }
        if (shown.size() == 1) {
            shown.get(0).switchToNOSortMode();
        } else if (shown.size() == 2) {
            shown.get(0).switchToSortFirMode();
            shown.get(1).switchToSortLastMode();
        } else if (shown.size() > 2) {
            for (int i = 0; i < shown.size(); i++) {
                if (i == 0) {
                    shown.get(i).switchToSortFirMode();
                } else if (shown.size() - 1 == i) {
                    shown.get(i).switchToSortLastMode();
                } else {
                    shown.get(i).switchToSortMiddleMode();
                }
            }
        }
    }
    /**
     * Redraws the title bar for the current mode and replaces the left and right button listeners
     * each time it is called. The cancel button in edit mode only switches back to scan mode; it
     * leaves the list as it is.
     */
    protected void initTitleBar() {
        if (mMode == SCAN_MODE) {
            setTitleText("图文详情");
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
            // The empty text and zero icon clear the right button that edit mode shows.
            setTitleRight("", 0);

        } else if (mMode == EDIT_MODE) {
            setTitleLeft("", R.drawable.cancel);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mMode = SCAN_MODE;
                    initTitleBar();
                }
            });
            setTitleRight("", R.drawable.save);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The progress dialog is shown first, and the save runs through handler case
                    // 300 after 300 ms.
                    getProgressDialog().show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what=300;
                            mHandler.sendMessageDelayed(message,300);
                        }
                    }).start();


                }
            });
        }
    }

    @Override
    public void onAddImageClick(long id) {
    }

    @Override
    public void onUpClick(long id) {
        // Uses the same account check that decides whether the add button is visible; other
        // accounts cannot move or delete images.
        if (!AccountTypeUtils.isChainBaseUser()&&!AccountTypeUtils.isSingleShop()){
            return;
        }
        // Drops the tap while another swap is animating, so two swaps cannot overlap and leave
        // mDisPlayList out of step.
        if (isAnimator) {
            return;
        }
        mMode = EDIT_MODE;
        initTitleBar();
        isAnimator = true;
        // Example: mDisPlayList [A, B marked "2", C] and the user taps up on C. Then pos is 2, up
        // goes 1 → 0 to skip B, and C swaps with A.
        WrapDisplay obj = getDisplayImageView(id);
        // Assumes the tapped item is not the first one shown; setItemMode gives that item a mode of
        // its own, which is what keeps this reachable only from later items. Deleted items ("2")
        // are passed over.
        int up = obj.pos - 1;
        while ("2".equals(mDisPlayList.get(up).getIsPicChange())) {
            up--;
        }
        WrapDisplay display = getDisplayImageView(mDisPlayList.get(up).getId());
        // The actual list swap happens only when the animation ends, in doAnimator's listener.
        doUpAndDownAnimator(obj, display);

    }

    @Override
    public void onDownClick(long id) {
        if (!AccountTypeUtils.isChainBaseUser()&&!AccountTypeUtils.isSingleShop()){
            return;
        }
        if (isAnimator) {
            return;
        }
        mMode = EDIT_MODE;
        initTitleBar();
        isAnimator = true;
        WrapDisplay obj = getDisplayImageView(id);
        // Assumes the tapped item is not the last one shown; that item has its own mode from
        // setItemMode, so the next one shown stays in range. Deleted items ("2") are passed over.
        int down = obj.pos + 1;
        while ("2".equals(mDisPlayList.get(down).getIsPicChange())) {
            down++;
        }
        WrapDisplay display = getDisplayImageView(mDisPlayList.get(down).getId());
        doDownAndUpAnimator(obj, display);

    }

    @Override
    public void onDelImageClick(View bt, long id) {
        if (!AccountTypeUtils.isChainBaseUser()&&!AccountTypeUtils.isSingleShop()){
            return;
        }
        // An ID that is no longer in the list gives null, so the tap is ignored.
        WrapDisplay wrap = getDisplayImageView(id);
        if (wrap != null&&wrap.display!=null) {
            DisplayImageView obj = wrap.display;
            // The removed view is the one passed in by the item, which takes it out of the layout
            // and therefore out of the 12-image count.
            mContentLayout.removeView(bt);  //从布局中移除点击的图片
            // An empty file name marks an image added in this session, which is simply dropped. A
            // server image is kept in the list and marked "2", so setParams leaves it out of the
            // save.
            if (CommonUtils.isEmpty(obj.getFileName())) {

                mDisPlayList.remove(wrap.display);
            } else {
                obj.setIsPicChange("2");
            }
            mMode = EDIT_MODE;
            initTitleBar();
            setItemMode();
        }

    }

    /**
     * Linear search by view ID. It returns null when no match is found; otherwise pos is the
     * match's index in mDisPlayList.
     */
    private WrapDisplay getDisplayImageView(long id) {
        WrapDisplay display = null;
        for (int i = 0; i < mDisPlayList.size(); i++) {
            if (mDisPlayList.get(i).getId() == id) {
                display = new WrapDisplay();
                display.pos = i;
                display.display = mDisPlayList.get(i);
                break;
            }
        }
        return display;
    }

    /**
     * The save succeeds only when both requests finish. isFinish is set by the upload callback and
     * isFinish2 by the save request; whichever arrives second calls finish.
     */
    private boolean isFinish = false;
    private boolean isFinish2 = false;

    @Override
    public void upLoadSuccess() {
        isFinish = true;
        if (isFinish2)
        {
            getProgressDialog().dismiss();
            finish();
        }
    }

    @Override
    public void upLoadFail() {
        // A failed upload only hides the dialog. The user stays in edit mode and can press save
        // again, which sends both requests again.
        getProgressDialog().dismiss();
    }

    /**
     * Swaps the two entries in mDisPlayList, which sets the saved order, then reassigns the sort
     * modes because the first or last item may have changed.
     */
    private void swapItem(int i, int j) {
        Collections.swap(mDisPlayList, i, j);
        setItemMode();
    }

    private void doUpAndDownAnimator(final WrapDisplay obj, final WrapDisplay display) {
        doAnimator(obj, display, SCAN_MODE);
    }

    private void doDownAndUpAnimator(final WrapDisplay obj, final WrapDisplay display) {
        doAnimator(obj, display, EDIT_MODE);
    }

    /**
     * Slides the two views past each other over 500 ms. Both move by the tapped item's height, in
     * opposite directions. For example, moving up with height 300, the tapped view goes from y 600
     * to 300 and the neighbour from 300 to 600. The views are only moved by changing their y
     * value; the list order changes when the animation ends.
     */
    private void doAnimator(WrapDisplay obj, WrapDisplay display, int view) {
        AnimatorSet animatorSet = new AnimatorSet();
        //获取条目的高度
        int parenHeight = obj.display.getView().getHeight();
        //获取点击图片的位置
        final int[] originalPos = new int[2];
        obj.display.getView().getLocationOnScreen(originalPos);

        //获取相邻item的位置
        final int[] originalPos1 = new int[2];
        display.display.getView().getLocationOnScreen(originalPos1);

        float firtY = obj.display.getView().getY();
        float secondY = display.display.getView().getY();
        if (view == SCAN_MODE) {

            animatorSet.playTogether(ObjectAnimator.ofFloat(obj.display.getView(), "y", firtY, firtY - parenHeight),
                    ObjectAnimator.ofFloat(display.display.getView(), "y", secondY, secondY + parenHeight));
        } else if (EDIT_MODE == view) {
            animatorSet.playTogether(ObjectAnimator.ofFloat(obj.display.getView(), "y", firtY, firtY + parenHeight),
                    ObjectAnimator.ofFloat(display.display.getView(), "y", secondY, secondY - parenHeight));

        }
        animatorSet.setDuration(500);
        animatorSet.start();
        // The indices are captured now, because mDisPlayList is not changed until the end callback
        // runs.
        final int pos1 = obj.pos;
        final int pos2 = display.pos;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the guard before swapping, so the next up/down tap or save can go ahead.
                isAnimator = false;
                swapItem(pos1, pos2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void doGetImageTask() {
        RequestParameter mRequestParameter = new RequestParameter(true);
        mRequestParameter.setUrl(Constants.MICROSHOP_INFOIMAGELIST);
        mRequestParameter.setParam("styleId", mStyleId);
        mGetImageTask = new ExAsyncHttpPost(this, mRequestParameter, InfoImageVoListResult.class, true, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object httpResponse) {
                InfoImageVoListResult result = (InfoImageVoListResult) httpResponse;

                // A null or empty list leaves the page with no images and keeps the activity open.
                // A failure or error closes it.
                if (result.getInfoImageVoList() != null && result.getInfoImageVoList().size() > 0) {

                    initViews(result.getInfoImageVoList());

                }

            }

            @Override
            public void onFail(Exception exception) {
                Toast.makeText(MicroSetDetailActivity.this, "加载图片失败", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError() {
                Toast.makeText(MicroSetDetailActivity.this, "加载图片失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        mGetImageTask.execute();
    }

    private void doSaveImageTask() {
        if (isAnimator) {
            getProgressDialog().dismiss();
            return;
        }
        // The size includes items marked "2". A list in which every image is marked deleted
        // therefore passes this check.
        if (mDisPlayList.size()==0){
            getProgressDialog().dismiss();
            Toast.makeText(this,"至少添加一张图片",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParameter mRequestParameter = new RequestParameter(true);
        mRequestParameter.setUrl(Constants.MICROSHOP_SAVEINFOIMAGELIST);
        if (mStyleId != null) {
            mRequestParameter.setParam("styleId", mStyleId);
        }
        // Sends interface_version 2 together with the style ID, and microStyleVo is added by
        // setParams.
        mRequestParameter.setParam("interface_version", 2);
        setParams(mRequestParameter);

        mSaveImageTask = new ExAsyncHttpPost(this, mRequestParameter, BaseRemoteBo.class, false, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object httpResponse) {
                getProgressDialog().dismiss();
                isFinish2=true;
                if (MicroSetDetailActivity.this.isFinish)
                MicroSetDetailActivity.this.finish();
            }

            @Override
            public void onFail(Exception exception) {
                getProgressDialog().dismiss();
            }

            @Override
            public void onError() {
                getProgressDialog().dismiss();
            }
        });
        mSaveImageTask.execute();

        ApacheHttpClientJosonAccessorHeader apacheHttpClientFileAccessor = new ApacheHttpClientJosonAccessorHeader(this, this);
        // Starts the file upload at the same time as the save request; upLoadSuccess and
        // upLoadFail report its outcome.
        apacheHttpClientFileAccessor.uploadColorImages(mDisPlayList, "style");
    }

    /**
     * Builds the JSON body from mDisPlayList in its current order. The order comes from swapItem,
     * and up/down moves change it.
     */
    private void setParams(RequestParameter requestParam) {
        mParamsVo = new MicroStyleVo();
        mParamsVo.setStyleId(mStyleId);
        List<MicroStyleImageVo> infoImageVoList = new ArrayList<>();
        for (DisplayImageView displayImageView : mDisPlayList) {
            if (displayImageView == null) {
                continue;
            }
            // Images marked deleted are left out, so the saved list is exactly the images on
            // screen.
            if (!CommonUtils.isEmpty(displayImageView.getIsPicChange()) && "2".equals(displayImageView.getIsPicChange())) {
                continue;
            }
            // A new image is saved under its upload name, and a server image under the name
            // derived in initViews. An image is skipped only when both names are null.
            String picPath = displayImageView.getNewFileName();
            if (CommonUtils.isEmpty(picPath)) {
                picPath = displayImageView.getFileName();
            }
            if (picPath != null) {
                MicroStyleImageVo infoImageVo = new MicroStyleImageVo();
                infoImageVo.setFileName(picPath);
                infoImageVoList.add(infoImageVo);
            }
        }
        mParamsVo.setInfoImageVoList(infoImageVoList);

        try {
            Gson gson = new Gson();
            // Gson writes the value object to a JSON string, which is then wrapped as a JSONObject
            // so the parameter is sent as an object. If parsing fails, the stack trace is printed
            // and the parameter is not set.
            JSONObject jsContent = new JSONObject(gson.toJson(mParamsVo));
            requestParam.setParam("microStyleVo", jsContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a view for each server image in the returned order. Each view gets a file name but no
     * new-file name or status, which is how delete tells these images apart from ones added
     * locally.
     */
    private void initViews(List<MicroStyleImageVo> infoImageVoList) {
        for (MicroStyleImageVo subInfoVo : infoImageVoList) {
            String url = subInfoVo.getFilePath();
            String name = "";
            if (url != null) {
                // Keeps the last path segment under parentFileName. For example, ".../img/x1.jpg"
                // with parentFileName "S9" gives "S9/x1.jpg". A null URL gives an empty name,
                // which delete treats like a local image.
                int index = url.lastIndexOf("/");
                name = url.substring(index + 1);
                name = parentFileName+"/"+name;
            }
            long id = ++mSlotId;
            final DisplayImageView displayImageView = new DisplayImageView(MicroSetDetailActivity.this, id);
            mContentLayout.addView(displayImageView.getView());

            displayImageView.setOnItemClickListener(this);
            displayImageView.setOnMoveItemClickListener(this);
            displayImageView.setFileName(name);
            displayImageView.showDelImage();
            // 加载缩略图
            getImageLoader().displayImage(url+ "@1e_225w_300h_1c_0i_1o_90Q_1x.jpg",displayImageView.getmAddImage());
            mDisPlayList.add(displayImageView);
        }
        // Sort modes are assigned once after all server images are added, not once per image.
        setItemMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides any visible progress dialog before the default back handling runs.
            getProgressDialog().dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
