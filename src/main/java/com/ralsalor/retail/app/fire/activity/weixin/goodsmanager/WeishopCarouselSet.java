/*
 * Activity screen that shows a shop's carousel images, lets the user reorder them with up and down
 * animations, and sends the new order and images back to the server. onCreate resolves the shop id
 * and loadData fetches the records; initViews builds one WeishopImageView per record into
 * mContentLayout and mDisPlayList, and setItemMode gives each row its arrow mode by position. A
 * move click switches the title bar to edit mode, animates two rows, and swaps them in
 * mDisPlayList when the animation ends. Save runs doSaveImageTask on a worker thread: it posts the
 * records as JSON in list order and starts the image upload alongside it. The screen finishes only
 * after both the post and the upload have reported success, returning result 1002 with the image
 * count.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.MicroShopLinearLayout;
import com.ralsalor.retail.app.fire.views.WeishopImageView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives row clicks and move clicks from each WeishopImageView, and the outcome of the carousel
 * image upload.
 */
public class WeishopCarouselSet extends BaseTitleActivity implements WeishopImageView.OnItemClickListener, WeishopImageView.OnMoveItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    /**
     * scan mode
     */
    protected static final int SCAN_MODE = 0;
    /**
     * edit mode
     */
    protected static final int EDIT_MODE = 1;
    /**
     * current mode
     */
    protected int mMode = SCAN_MODE;
    /**
     * layout holding all carousel images
     */
    protected MicroShopLinearLayout mContentLayout;
    /**
     * displayed image views
     */
    protected List<WeishopImageView> mDisPlayList = new ArrayList<WeishopImageView>();
    /**
     * add image button
     */
    protected ImageButton mAddButton;

    /**
     * handler on the UI thread
     */
    protected Handler mUIHandler = new Handler();

    /**
     * whether a move animation is running
     */
    protected boolean isAnimator;
    protected String photoName, mback;
    /**
     * The shopId
     */
    protected String mShopId;
    /**
     * dialog loading
     */
    protected LoadingDialog mLoadingDialog;
    /**
     * mGetImageTask fetches the record list; mSaveImageTask posts the reordered list, and each is
     * replaced on every call.
     */
    protected ExAsyncHttpPost mGetImageTask, mSaveImageTask;
    private ImageView help;
    /**
     * Directory prefix for image file names, set once in getIntentData and used by initViews and
     * setParams.
     */
    protected String parentFileName;
    /**
     * Computed on the first save as MD5 of a shop id plus the current millis, then reused for
     * every later save by this activity.
     */
    private String token;
    /**
     * Counter for row ids; pre-incremented so the first row gets 1, and never reset on reload, so
     * ids keep rising across refetches.
     */
    private long mSlotId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // No move animation is running at start, so the first up or down click is accepted.
        isAnimator = false;
        mLoadingDialog = new LoadingDialog(this, false);
        // shopId
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            // Entity model 1, or model 2 with a shop selected, uses the shop id; every other case
            // uses the organization id.
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }
        // mShopId is resolved before the base set-up because getIntentData falls back on it.
        super.onCreate(savedInstanceState);

        // initial the title view
        initTitleBar();
        // initial the info
        loadData();
    }

    /**
     * load data
     */
    protected void loadData() {

        // Also called after returning from the detail screen, once the old rows have been cleared.
        doGetImageTask();
    }

    /**
     * initial the title bar
     */
    protected void initTitleBar() {
        // Each call replaces the title texts and click listeners, so switching modes just calls
        // this again.
        switch (mMode) {
            case SCAN_MODE:
                setTitleText("轮播图");
                setTitleLeft("返回", R.drawable.back_return);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Same result as the back key and a successful save: result code 1002,
                        // "isDelete" set to "edit", and the image count as a string.
                        Intent intent = new Intent();
                        intent.putExtra("isDelete", "edit");
                        intent.putExtra("CarouselSize", String.valueOf(mDisPlayList.size()));
                        setResult(1002, intent);
                        finish();

                    }
                });
                setTitleRight("", 0);
                break;
            case EDIT_MODE:

                // Cancel only restores the scan-mode title; rows already swapped in mDisPlayList
                // keep their new order.
                setTitleLeft("", R.drawable.cancel);
                getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        mMode = SCAN_MODE;
                        initTitleBar();
                    }
                });

                setTitleRight("", R.drawable.save);
                getTitleRight().setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // 显示dialog
                        if (mLoadingDialog != null) {
                            mLoadingDialog.show();
                        }
                        // The save runs off the UI thread, so doSaveImageTask posts its dialog and
                        // toast work through mUIHandler.
                        new Thread(new Runnable() {

                            public void run() {
                                doSaveImageTask();

                            }
                        }).start();

                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the same result as the title back button instead of the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isDelete", "edit");
            intent.putExtra("CarouselSize", String.valueOf(mDisPlayList.size()));
            setResult(1002, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getIntentData() {
        getIntent();
        // Keeps a name already present; otherwise uses the shop id, and if that is empty too, a
        // random UUID with its dashes removed, 32 hex characters.
        if (CommonUtils.isEmpty(parentFileName)) {
            parentFileName = mShopId; // 传入shopId作为文件名称目录
            if (CommonUtils.isEmpty(parentFileName)) {
                parentFileName = UUID.randomUUID().toString().replace("-", "");// 产生唯一字符串
            }
        }
    }

    @Override
    public void findview() {
        mContentLayout = (MicroShopLinearLayout) findViewById(R.id.weishop_carousel_content);
        mAddButton = (ImageButton) findViewById(R.id.weishop_carousel_addbutton);
        mAddButton.setVisibility(View.VISIBLE);
        // The layout gets the same list this activity fills and reorders.
        mContentLayout.setMicroDisplayList(mDisPlayList);
    }

    @Override
    public void addListener() {
        help = (ImageView) findViewById(R.id.help);
        // The help icon shows only when the industry kind, as a string, equals "102" and the
        // entity model is 1.
        if (RetailApplication.getIndustryKind() !=null && "102".equals(RetailApplication.getIndustryKind() + "") && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeishopCarouselSet.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_home_page));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // With 5 or more rows an error dialog is shown; otherwise the detail screen opens
                // in add mode with request code 100.
                if (mDisPlayList.size() >= 5) {
                    new ErrDialog(WeishopCarouselSet.this, "最多只能设置5张轮播图！").show();
                } else {
                    Intent intent = new Intent(WeishopCarouselSet.this, WeishopPicSetDetail.class);
                    intent.putExtra("AddOrEdit", "Add");
                    intent.putExtra("setType", 1);
                    startActivityForResult(intent, 100);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen with code 1002 triggers a full reload: all views
        // and rows are dropped, then refetched from the server.
        if (100 == requestCode && 1002 == resultCode) {
            mContentLayout.removeAllViews();
            mDisPlayList.clear();
            loadData();
        }
    }

    /**
     * Assigns arrow modes by index: a single row gets no-sort mode, two rows get first and last,
     * and longer lists get first, middle and last. For 4 rows, index 0 is first, 1 and 2 are
     * middle, and 3 is last. An empty list changes nothing.
     */
    protected void setItemMode() {

        if (mDisPlayList.size() == 1) {
            mDisPlayList.get(0).switchToNOSortMode();
        } else if (mDisPlayList.size() == 2) {
            mDisPlayList.get(0).switchToSortFirMode();
            mDisPlayList.get(1).switchToSortLastMode();
        } else if (mDisPlayList.size() > 2) {
            for (int i = 0; i < mDisPlayList.size(); i++) {
                if (i == 0) {
                    mDisPlayList.get(i).switchToSortFirMode();
                } else if ((mDisPlayList.size() - 1) == i) {
                    mDisPlayList.get(i).switchToSortLastMode();
                } else {
                    mDisPlayList.get(i).switchToSortMiddleMode();
                }
            }
        }

    }

    /**
     * override up click listener 上移
     */
    @Override
    public void onUpClick(long itemId) {
        // Ignores taps while a move is animating, so the indices captured for the pending swap
        // stay valid.
        if (isAnimator) {
            return;
        }
        // Any move switches to edit mode, which brings up the save and cancel buttons.
        mMode = EDIT_MODE;
        initTitleBar();
        isAnimator = true;
        WrapDisplay wrapFirst = getDisplayImageView(itemId);
        // The partner is the row just above, at pos - 1; the list itself changes only when the
        // animation ends.
        WrapDisplay wrapSecond = getDisplayImageView(mDisPlayList.get(wrapFirst.pos - 1).getId());
        doUpAndDownAnimator(wrapFirst, wrapSecond);
    }

    /**
     * override down click listener
     */
    @Override
    public void onDownClick(long itemId) {
        if (isAnimator) {
            return;
        }
        mMode = EDIT_MODE;
        initTitleBar();
        isAnimator = true;
        WrapDisplay wrapFirst = getDisplayImageView(itemId);
        // The partner is the row just below, at pos + 1.
        WrapDisplay wrapSecond = getDisplayImageView(mDisPlayList.get(wrapFirst.pos + 1).getId());
        doDownAndUpAnimator(wrapFirst, wrapSecond);

    }

    @Override
    public void onAddImageClick(long itemId) {
        // Opens the detail screen in edit mode for this row's record, identified by its
        // homePageId, using the same request code 100 as add.
        WrapDisplay wrapFirst = getDisplayImageView(itemId);
        Intent it = new Intent(WeishopCarouselSet.this, WeishopPicSetDetail.class);
        it.putExtra("homePageId", wrapFirst.display.getmMicroShopHomepageVo().getHomePageId());
        it.putExtra("AddOrEdit", "Edit");
        it.putExtra("setType", 1);
        startActivityForResult(it, 100);
    }

    /**
     * Finds the displayed item with the given id and its position, or null if none.
     */
    private WrapDisplay getDisplayImageView(long currentId) {

        // Returns null when no row has the id; pos is the index at lookup time.
        WrapDisplay wrap = null;
        for (int i = 0; i < mDisPlayList.size(); i++) {
            if (mDisPlayList.get(i).getId() == currentId) {
                wrap = new WrapDisplay();
                wrap.pos = i;
                wrap.display = mDisPlayList.get(i);
                break;
            }
        }
        return wrap;
    }

    /**
     * Swaps the two items in the list and refreshes their sort modes.
     */
    private void swapItem(int first, int second) {
        // After the swap, first and last may have changed, so the modes are recomputed. For
        // example, moving B up in [A, B, C] gives [B, A, C]: B becomes first and A becomes middle.
        java.util.Collections.swap(mDisPlayList, first, second);
        setItemMode();
    }

    private void doUpAndDownAnimator(final WrapDisplay first, final WrapDisplay second) {
        // Direction 0 moves the first row up and its partner down.
        doAnimator(first, second, 0);

    }

    private void doDownAndUpAnimator(final WrapDisplay first, final WrapDisplay second) {
        // Direction 1 moves the first row down and its partner up.
        doAnimator(first, second, 1);
    }

    /**
     * Pairs a row with its index in mDisPlayList, captured when it was looked up.
     */
    private class WrapDisplay {
        public int pos;
        public WeishopImageView display;

    }

    private void doAnimator(final WrapDisplay first, final WrapDisplay second, final int direction) {

        final AnimatorSet animationSet = new AnimatorSet();
        // The first row's height is used as the offset for both rows. For example, with height
        // 200, a first row at y 400 and a partner at y 200, direction 0 animates 400 to 200 and
        // 200 to 400.
        final int height = first.display.getView().getHeight();
        final int[] startImageLocation1 = new int[2];
        first.display.getView().getLocationOnScreen(startImageLocation1);
        final int[] startImageLocation2 = new int[2];
        second.display.getView().getLocationOnScreen(startImageLocation2);
        float startFirY = first.display.getView().getY();
        float startSenY = second.display.getView().getY();

        System.out.println("startFirY: y " + startFirY + " id: " + first.display.getId());
        System.out.println("startSenY: y " + startSenY + " id: " + second.display.getId());

        if (direction == 0) {
            animationSet.playTogether(ObjectAnimator.ofFloat(first.display.getView(), "y", startFirY, startFirY - height), ObjectAnimator
                    .ofFloat(second.display.getView(), "y", startSenY, startSenY + height));
        } else if (1 == direction) {
            animationSet.playTogether(ObjectAnimator.ofFloat(first.display.getView(), "y", startFirY, startFirY + height), ObjectAnimator
                    .ofFloat(second.display.getView(), "y", startSenY, startSenY - height));
        }

        // Both moves run together for 500 ms; the isAnimator guard blocks other moves and saves
        // for this time.
        animationSet.setDuration(500l);
        animationSet.start();
        // Indices are captured before the animation, so the swap at the end exchanges exactly the
        // two rows that were animated.
        final int pos = first.pos;
        final int pos1 = second.pos;
        animationSet.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before the swap, so the next tap sees the updated order.
                isAnimator = false;
                // swap the two moved items in the list
                swapItem(pos, pos1);

            }

            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    private void doGetImageTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        // Fetch request: interface version 2 and the carousel list URL. shopId is the distribution
        // shop id when the entity model is 2 and a companion id other than -1 exists; otherwise it
        // is mShopId.
        requestParameter.setParam("interface_version", 2);
        requestParameter.setUrl(Constants.SELECT_CAROUSE_IMAGELIST);

        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getMCompanionId() != null
                && RetailApplication.getMCompanionId() != -1) {
            requestParameter.setParam("shopId", RetailApplication.getMBistributionShopId());
        } else {
            requestParameter.setParam("shopId", mShopId);
        }

        mGetImageTask = new ExAsyncHttpPost(this, requestParameter, InfoImageVoListResult.class, true,
                new ExAsyncHttpPost.RequestCallback() {

                    public void onSuccess(Object result) {
                        InfoImageVoListResult pressInfoImageResult = (InfoImageVoListResult) result;
                        // A null or empty list leaves the screen without rows; failures and errors
                        // are ignored here.
                        if (pressInfoImageResult.getMicroShopHomepageList() != null && pressInfoImageResult.getMicroShopHomepageList().size() > 0) {

                            // 初始化数据
                            initViews(pressInfoImageResult.getMicroShopHomepageList());
                        }

                    }

                    public void onFail(Exception cause) {

                    }

                    public void onError() {

                    }
                });
        mGetImageTask.execute();
    }

    /**
     * Rebuilt by setParams on each save and handed to the uploader.
     */
    private List<WeishopImageView> mUpimageList = new ArrayList<WeishopImageView>();

    private void doSaveImageTask() {

        // A save during a move animation is dropped; the dialog opened by the click is closed
        // through the UI handler.
        if (isAnimator) {
            mUIHandler.post(new Runnable() {

                public void run() {
                    mLoadingDialog.dismiss();
                }
            });
            return;
        }

        // An empty carousel is never posted; a toast asks the user to add at least one image.
        if (0 == mDisPlayList.size()) {

            // This method is called from a background thread, so the Toast is shown through the
            // UI handler.
            mUIHandler.post(new Runnable() {

                public void run() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(WeishopCarouselSet.this, "至少添加一张图片", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        mUIHandler.post(new Runnable() {

            public void run() {
                mLoadingDialog.show();
            }
        });

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setParam("interface_version", 2);
        requestParameter.setUrl(Constants.UPDATE_CAROUSE_IMAGE);

        setParams(requestParameter);
        // The token's shop id is the organization id when the entity model is 2 and no shop is
        // selected, and the shop id otherwise.
        if (StringUtils.isEmpty(token)) {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String tokenShopId;
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {
                tokenShopId = RetailApplication.getOrganizationVo().getId();
            } else {
                tokenShopId = RetailApplication.getShopVo().getShopId();
            }
            token = CommonUtils.MD5(tokenShopId + timeStamp);
        }
        requestParameter.setParam("token", token);

        // On success the result intent is set first, so it is in place whenever finish happens.
        mSaveImageTask = new ExAsyncHttpPost(this, requestParameter, BaseRemoteBo.class, false, new ExAsyncHttpPost.RequestCallback() {

            public void onSuccess(Object result) {
                Intent intent = new Intent();
                intent.putExtra("isDelete", "edit");
                intent.putExtra("CarouselSize", String.valueOf(mDisPlayList.size()));
                setResult(1002, intent);
                mLoadingDialog.dismiss();
                // Marks the post as done; the screen finishes here only if the upload has already
                // succeeded, and otherwise upLoadSuccess finishes it.
                isFinish2 = true;
                if (isFinish) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    WeishopCarouselSet.this.finish();
                }
            }

            // On failure the dialog closes and the screen stays open, with both flags left as they
            // were.
            public void onFail(Exception cause) {
                mLoadingDialog.dismiss();

            }

            public void onError() {
                mLoadingDialog.dismiss();

            }
        });
        mSaveImageTask.execute();

        // The upload starts right after the post is executed, so both run at the same time and
        // either may finish first.
        new ApacheHttpClientJosonAccessorHeader(WeishopCarouselSet.this, WeishopCarouselSet.this).uploadCarouseImages(mUpimageList, "shop");

    }

    /**
     * isFinish marks the upload as done and isFinish2 marks the post as done; whichever callback
     * sees both set finishes the activity.
     */
    private boolean isFinish = false;
    private boolean isFinish2 = false;

    @Override
    public void upLoadSuccess() {
        // If the post has not succeeded yet, its onSuccess will finish the screen when it sees
        // this flag.
        isFinish = true;
        if (isFinish2) {
            mLoadingDialog.dismiss();
            WeishopCarouselSet.this.finish();
        }
    }

    @Override
    public void upLoadFail() {
        // On upload failure the dialog closes and the screen stays open.
        mLoadingDialog.dismiss();

    }

    private void setParams(RequestParameter requestParameter) {
        // Each save marks every row as changed and gives it a fresh name "parentFileName/<32 hex
        // chars>.jpg", so a repeated save produces new names each time.
        mUpimageList = new ArrayList<WeishopImageView>();
        for (WeishopImageView optemImage : mDisPlayList) {
            optemImage.setIsPicChange("1");
            optemImage.setNewFileName(parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
            mUpimageList.add(optemImage);
        }
        List<MicroShopHomepageVo> pressInfoImageList = new ArrayList<MicroShopHomepageVo>();
        // 上传新照片，修改filName
        for (WeishopImageView optemImage : mDisPlayList) {
            // Copies the name chosen above into each homepage record (the old one where no bytes
            // are loaded to upload under it) and clears its file payload, so the JSON sends names
            // only; this loop must follow the naming loop.
            optemImage.getmMicroShopHomepageVo().setFileName(optemImage.getFileData() != null ? optemImage.getNewFileName() : optemImage.getFileName());
            optemImage.getmMicroShopHomepageVo().setFile(null);
            pressInfoImageList.add(optemImage.getmMicroShopHomepageVo());
        }

        // 转化为json字符串
        Gson gson = new Gson();
        try {
            // Gson serialises the records and the result is wrapped as a JSONArray; if parsing
            // fails, the parameter is left out and only a stack trace is printed.
            requestParameter.setParam("microShopHomepageList", new JSONArray(gson.toJson(pressInfoImageList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the same shopId rule as the fetch request.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getMCompanionId() != null
                && RetailApplication.getMCompanionId() != -1) {
            requestParameter.setParam("shopId", RetailApplication.getMBistributionShopId());
        } else {
            requestParameter.setParam("shopId", mShopId);
        }
    }

    @Override
    public int getBodyLayoutId() {

        return R.layout.weishop_carousel_set_detail;
    }

    @Override
    public void initData() {

    }


    /**
     * Rows are created in the order the server returns them. Each row's name is parentFileName
     * plus the last path segment; for example, parent "s1" and path "a/b/x.jpg" give "s1/x.jpg". A
     * null path leaves the name empty.
     */
    private void initViews(List<MicroShopHomepageVo> microShopHomepageList) {
        for (MicroShopHomepageVo mMicroShopHomepageVo : microShopHomepageList) {
            String filePath = mMicroShopHomepageVo.getFilePath();
            String fileName = "";
            if (null != filePath) {
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                fileName = parentFileName + "/" + fileName;
            }
            // Each row gets the next slot id, which getDisplayImageView later matches against
            // click ids.
            WeishopImageView displayImage = new WeishopImageView(WeishopCarouselSet.this, ++mSlotId);
            ImageView addImage = displayImage.getmAddImage();
            ViewGroup.LayoutParams params = addImage.getLayoutParams();
            // Every row's image area gets the same fixed carousel size from Setting.
            params.height = Setting.CAROUSEL_IMAGE_HEIGHT;
            params.width = Setting.CAROUSEL_IMAGE_WIDTH;
            addImage.setLayoutParams(params);

            // The view is added to the layout and the row to mDisPlayList together, so list index
            // and visual order match until the first swap.
            mContentLayout.addView(displayImage.getView());
            displayImage.setOnItemClickListener(this);
            displayImage.setOnMoveItemClickListener(this);
            setImageBitamp(filePath, displayImage, fileName, mMicroShopHomepageVo);
            mDisPlayList.add(displayImage);
        }
        // Modes can only be assigned once the full list is known, since first and last depend on
        // its size.
        setItemMode();
    }

    protected void setImageBitamp(String iconFileName, final WeishopImageView displayImage, String fileName, MicroShopHomepageVo mMicroShopHomepageVo) {
        // The name and the record are set at once, while the bitmap arrives later from the
        // asynchronous image load.
        displayImage.setFileName(fileName);
        displayImage.setmMicroShopHomepageVo(mMicroShopHomepageVo);
        ImageLoader.getInstance().loadImage(iconFileName, new ImageLoadingListener() {

            public void onLoadingStarted(String imageUri, View view) {
            }

            // A failed load leaves the row without a bitmap; its name and record still take part
            // in saving.
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // The bitmap is scaled to the screen width minus 30 dp by 200 dp, then given
                // rounded corners of 5. For a 360 dp wide screen that gives 330 dp by 200 dp.
                if (null != loadedImage) {
                    WindowManager wm = WeishopCarouselSet.this.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    int ww = DensityUtils.px2dp(WeishopCarouselSet.this, width) - 30;
                    Bitmap mOptBitmap = ImageUtil.getRoundedCornerBitmap(
                            Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(WeishopCarouselSet.this, ww),
                                    DensityUtils.dp2px(WeishopCarouselSet.this, 200.0F), false),
                            5);
                    displayImage.setImageBitmap(mOptBitmap);

                }
            }

            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    /**
     * Delete clicks from rows are not handled on this screen.
     */
    @Override
    public void onDelImageClick(View view, long currentid) {

    }


}
