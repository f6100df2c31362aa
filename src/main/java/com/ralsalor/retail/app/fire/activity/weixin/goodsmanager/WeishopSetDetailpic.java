/*
 * Edits the ordered list of pictures on a microshop goods item's detail page. On load it asks the
 * server for the item's current detail images and turns each one into a display slot named under
 * parentFileName. In mode 1 the save button shows a progress dialog, and after a 300 ms delayed
 * message doGoodsSaveImageTask checks the slots, builds the save request, stores it in
 * mGoodsSaveImageTask and uploads the slot images. The request is sent from upLoadSuccess, so that
 * callback depends on doGoodsSaveImageTask having run first. A successful save closes the screen.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralsalor.retail.app.fire.activity.microshop.MicroSetDetailActivity;
import com.ralsalor.retail.app.fire.result.InfoGoodImageVoListResult;
import com.ralsalor.retail.app.fire.result.MicroGoodsVo;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WeishopSetDetailpic extends MicroSetDetailActivity {

    /**
     * Built on each save attempt in doGoodsSaveImageTask and executed only from upLoadSuccess, so
     * the most recent build is the one sent.
     */
    private ExAsyncHttpPost mGoodsSaveImageTask;
    private MicroGoodsVo mMicroGoodsVo;
    private String mGoodsId;

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * looper and the save runs on the UI thread even though the message comes from a worker
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 300) {
                doGoodsSaveImageTask();
            }
        }
    };

    @Override
    public void getIntentData() {
        mGoodsId = getIntent().getStringExtra("GoodsId");
        // parentFileName is the folder prefix for the image names built in initView. It is kept if
        // it is already set. Otherwise the goods id is used, and with no goods id a random UUID
        // with its dashes removed is used instead.
        if (CommonUtils.isEmpty(parentFileName)) {
            parentFileName = mGoodsId;
            if (CommonUtils.isEmpty(parentFileName)) {
                parentFileName = UUID.randomUUID().toString().replace("-", "");
            }
        }
    }

    @Override
    protected void loadData() {

        doGetImageTask();
    }

    @Override
    protected void initTitleBar() {

        // Mode 0 is view-only with a back button; mode 1 adds cancel and save. Any other value
        // leaves the title bar as it is.
        if (mMode == 0) {
            setTitleText("图文详情");
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);
        } else if (mMode == 1) {
            setTitleLeft("", R.drawable.cancel);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            setTitleRight("", R.drawable.save);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog appears at once, but the save starts about 300 ms later, when
                    // mHandler receives message 300; the worker thread only posts that message.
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

    /**
     * Returns early while an item animation is running. In that case the progress dialog shown by
     * the save button is dismissed first.
     */
    private void doGoodsSaveImageTask() {
        if (isAnimator) {
            getProgressDialog().dismiss();
            return;
        }
        // An empty slot list would save a detail page with no pictures, so the user is told that
        // at least one image is needed and nothing is sent.
        if (mDisPlayList.size() == 0) {
            getProgressDialog().dismiss();
            new ErrDialog(this, "至少添加一张图片!").show();
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROGOODSSAVEIMAGE);
        parameter.setParam("interface_version", 2);
        // shopId
        parameter.setParam("shopId", RetailApplication.getMBistributionShopId() != null
                && RetailApplication.getMShopBindFlg() != null ? RetailApplication.getMBistributionShopId()
                : RetailApplication.getOrganizationVo() != null
                        && (RetailApplication.getMCompanionId() == null || RetailApplication.getMCompanionId() == -1)
                                ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo()
                                        .getShopId());
        setParams(parameter);
        mGoodsSaveImageTask = new ExAsyncHttpPost(WeishopSetDetailpic.this, parameter, BaseRemoteBo.class, false, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                getProgressDialog().dismiss();
                // Only success closes the screen; fail and error just dismiss the dialog, so the
                // user can press save again.
                finish();
            }

            @Override
            public void onFail(Exception e) {
                getProgressDialog().dismiss();
            }

            @Override
            public void onError() {
                getProgressDialog().dismiss();
            }
        });

        // The file names are posted only once the images are uploaded (see upLoadSuccess), so the
        // server never names an image it does not hold; a failed upload leaves the user here.
        // 上传图片
        new ApacheHttpClientJosonAccessorHeader(this, this).uploadColorImages(mDisPlayList, "goods");
    }

    @Override
    public void upLoadSuccess() {
        mGoodsSaveImageTask.execute();
    }

    private void doGetImageTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROGOODSINFOIMAGE);
        parameter.setParam("goodsId", mGoodsId);
        mGetImageTask = new ExAsyncHttpPost(this, parameter, InfoGoodImageVoListResult.class, true,
                new ExAsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        InfoGoodImageVoListResult voListResult = (InfoGoodImageVoListResult) object;
                        // A null or empty list adds no slots. Fail and error are silent too, so
                        // the screen keeps whatever slots it already has.
                        if (voListResult.getInfoImageVoList() != null && voListResult.getInfoImageVoList().size() > 0) {

                            initView(voListResult.getInfoImageVoList());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }

                    @Override
                    public void onError() {

                    }
                });
        mGetImageTask.execute();
    }

    /**
     * Builds the microGoodsVo posted with the save, with one image entry per slot in display
     * order. Null slots and slots whose isPicChange is "2" are skipped. Each entry takes the
     * slot's new file name and falls back to its original name when the new one is empty; a slot
     * whose name is still null is left out.
     */
    private void setParams(RequestParameter parameter) {
        mMicroGoodsVo = new MicroGoodsVo();
        mMicroGoodsVo.setGoodsId(mGoodsId);
        List<MicroGoodsImageVo> imageList = new ArrayList<MicroGoodsImageVo>();
        for (DisplayImageView imageView : mDisPlayList) {

            if (imageView == null) {
                continue;
            }

            if (!CommonUtils.isEmpty(imageView.getIsPicChange()) && "2".equals(imageView.getIsPicChange())) {
                continue;
            }
            String fileName = imageView.getNewFileName();

            if (CommonUtils.isEmpty(fileName)) {
                fileName = imageView.getFileName();
            }
            if (fileName != null) {
                MicroGoodsImageVo goodsImageVo = new MicroGoodsImageVo();
                goodsImageVo.setFileName(fileName);
                imageList.add(goodsImageVo);
            }

        }

        mMicroGoodsVo.setInfoImageVoList(imageList);
        try {
            // The Gson output is parsed again into a JSONObject so it is sent as a nested object.
            // If parsing fails, the stack trace is printed and the request goes out without
            // microGoodsVo.
            parameter.setParam("microGoodsVo", new JSONObject(new Gson().toJson(mMicroGoodsVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one slot per server image, gives each the next mSlotId, wires its click and move
     * listeners and loads its picture from the path. The name keeps only the last path segment
     * under parentFileName: path a/b/c.jpg with parentFileName g1 gives g1/c.jpg. A null path
     * gives an empty name.
     */
    private void initView(List<MicroGoodsImageVo> goodsImageList) {

        for (MicroGoodsImageVo image : goodsImageList) {
            String fileName = "";
            String filePath = image.getFilePath();
            if (filePath != null) {
                String name = filePath.substring(filePath.lastIndexOf("/") + 1);
                fileName = parentFileName + "/" + name;
            }
            final DisplayImageView mDisplayImageView = new DisplayImageView(this, ++mSlotId);
            mContentLayout.addView(mDisplayImageView.getView());
            mDisplayImageView.setOnItemClickListener(this);
            mDisplayImageView.setOnMoveItemClickListener(this);
            mDisplayImageView.setFileName(fileName);
            mDisplayImageView.showDelImage();
            getImageLoader().displayImage(filePath, mDisplayImageView.getmAddImage());
            mDisPlayList.add(mDisplayImageView);
        }
        setItemMode();
    }
}
