/*
 * Shows one withdrawal-check record fetched by id, and lets the reviewer confirm it or go on to
 * CheckReasonActivity. initData posts the detail request with the id read in getIntentData. Its
 * success callback stores the returned WithdrawCheckVo and then builds the title, the row maps and
 * the check-mode content, in that order, since each step reads that record and the views bound in
 * findview. Confirming sends the whole record back as JSON and closes the screen, and an OK result
 * from the reason screen also closes it. Attached images load asynchronously and are scaled and
 * rounded before display.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.WithdrawCheckVoResult;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancesCheckDetailActivity extends BaseTitleActivity implements
        IItemIsChangeListener, DisplayImageView.OnItemClickListener {
    /**
     * Screen modes; initTitleBar and initContentView only have a CHECK branch, so any other mode
     * leaves the title and content as they are.
     */
    private static final int CHECK = 0;
    private static final int SCAN = 1;
    private static final int DETAIL = 2;
    private static final int EDIT = 3;
    private static final int ADD = 4;
    private int mMode = CHECK;
    private ScrollView root;
    private LinearLayout mRootLayout;
    private LinearLayout mContentLayout;
    private LinearLayout mImageLayout;
    private RelativeLayout mCheckLayout;
    private LinearLayout mFootLayout;
    private TextView reason;
    private TextView mConfirmButton;
    private TextView mDeleteButton;
    private WithdrawCheckVo withdrawCheckVo;
    /**
     * Rows keyed by the itemNames strings; initCheckMode fetches rows by these exact strings, so a
     * key that is not in itemNames makes get return null and the following initLabel call fails.
     */
    private HashMap<String, ItemTextView> mItemTextMap = new HashMap<>();
    private HashMap<String, ItemEditText> mItemEditMap = new HashMap<>();
    private static String[] itemNames = {"姓名", "手机号码", "提现金额(元)", "提现方式", "持卡人", "开户行", "银行卡号", "身份证号", "申请时间", "审核状态", "总金额(元)", "冻结金额(元)"};
    private Integer withdrawCheckId;
    private AsyncHttpPost mGetTask;
    private AsyncHttpPost mGetDetailTask;

    /**
     * Image views keyed by the id each DisplayImageView reports; onDelImageClick looks a view up
     * by the downTime it receives, so that id and the downTime must be the same value.
     */
    protected Map<Long, DisplayImageView> disPlayMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads withdrawCheckVo, so it may only run after the detail request has stored a non-null
     * record; a null user name becomes an empty title rather than the text "null".
     */
    private void initTitleBar() {
        switch (mMode) {
            case CHECK:
                setTitleText(withdrawCheckVo.getUserName() == null ? "" : withdrawCheckVo.getUserName());

                getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                break;
        }
    }

    /**
     * Creates one text row and one edit row per itemNames entry; a second call would put fresh
     * rows over the existing ones under the same keys.
     */
    private void initMap() {
        for (int i = 0; i < itemNames.length; i++) {
            ItemTextView itemText = createItemText();
            mItemTextMap.put(itemNames[i], itemText);
        }
        for (int i = 0; i < itemNames.length; i++) {
            ItemEditText itemEdit = createItemEdit();
            mItemEditMap.put(itemNames[i], itemEdit);
        }
    }

    private void initContentView() {
        switch (mMode) {

            case CHECK:
                initCheckMode();
                break;
        }
    }

    /**
     * Fills each row from withdrawCheckVo, swapping null fields for empty strings, then adds the
     * rows, images, time and status, and wires both buttons; it needs findview to have bound every
     * layout and button it touches.
     */
    private void initCheckMode() {
        ItemTextView item1 = mItemTextMap.get("姓名");
        item1.initLabel("姓名", "");
        item1.initData(withdrawCheckVo.getUserName() == null ? "" : withdrawCheckVo.getUserName(), "");

        ItemTextView item2 = mItemTextMap.get("手机号码");
        item2.initLabel("手机号码", "");
        // A mobile number stored as "0" is treated like a missing one and shown blank.
        if (withdrawCheckVo.getMobile() == null || "0".equals(withdrawCheckVo.getMobile())) {
            item2.initData("", "");
        } else {
            item2.initData(withdrawCheckVo.getMobile(), "");
        }


        ItemTextView item3 = mItemTextMap.get("提现金额(元)");
        item3.initLabel("提现金额(元)", "");
        item3.initData(withdrawCheckVo.getActionAmount() == null ? "" : "" + withdrawCheckVo.getActionAmount(), "");

        ItemTextView item4 = mItemTextMap.get("提现方式");
        item4.initLabel("提现方式", "");
        item4.initData(withdrawCheckVo.getWithdrawalType() == null ? "" : withdrawCheckVo.getWithdrawalType(), "");

        ItemTextView item5 = mItemTextMap.get("持卡人");
        item5.initLabel("持卡人", "");
        item5.initData(withdrawCheckVo.getAccountName() == null ? "" : withdrawCheckVo.getAccountName(), "");


        ItemTextView item6 = mItemTextMap.get("开户行");
        item6.initLabel("开户行", "");
        item6.initData(withdrawCheckVo.getBankName() == null ? "" : withdrawCheckVo.getBankName(), "");

        ItemTextView item7 = mItemTextMap.get("银行卡号");
        item7.initLabel("银行卡号 ", "");
        item7.initData(withdrawCheckVo.getAccountNumber() == null ? "" : withdrawCheckVo.getAccountNumber(), "");

        ItemTextView item8 = mItemTextMap.get("身份证号");
        // The label shown can differ from the map key; only the key has to match itemNames.
        item8.initLabel("证件号码", "");
        item8.initData(withdrawCheckVo.getCertificateId() == null ? "" : withdrawCheckVo.getCertificateId(), "");

        mContentLayout.addView(item1);
        mContentLayout.addView(item2);
        mContentLayout.addView(item3);
        mContentLayout.addView(item4);
        mContentLayout.addView(item5);
        mContentLayout.addView(item6);
        mContentLayout.addView(item7);
        mContentLayout.addView(item8);

        mImageLayout.setVisibility(View.VISIBLE);
        // A non-null list adds one view per entry, so an empty list adds none, while a null list
        // adds two empty placeholders through addDisPlayImage(null).
        if (withdrawCheckVo.getImageList() != null) {
            for (int i = 0; i < withdrawCheckVo.getImageList().size(); i++) {
                addDisPlayImage(withdrawCheckVo.getImageList().get(i).getFilePath());
            }
        } else {
            addDisPlayImage(null);
            addDisPlayImage(null);
        }

        ItemTextView item9 = mItemTextMap.get("申请时间");
        item9.initLabel("申请时间", "");
        // With no create time the row keeps its label and gets no data.
        if (withdrawCheckVo.getCreateTime() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date now = new Date();
            // The stored time is in seconds and Date expects milliseconds, so a value of 60
            // becomes 60000.
            now.setTime(withdrawCheckVo.getCreateTime().intValue() * 1000L);
            item9.initData("" + sdf.format(now), "");
        }


        ItemTextView item10 = mItemTextMap.get("审核状态");
        item10.initLabel("审核状态", "");
        String desc = "";
        // Status 1 shows both action buttons; status 2 hides the check area and shows the footer
        // with the refuse reason; 3 and 4 only set the text, and any other value leaves the status
        // blank.
        if (withdrawCheckVo.getCheckResult() == 1) {
            mConfirmButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
            desc = "未审核";
        } else if (withdrawCheckVo.getCheckResult() == 2) {
            mCheckLayout.setVisibility(View.GONE);
            mFootLayout.setVisibility(View.VISIBLE);
            reason.setText(withdrawCheckVo.getRefuseReason() == null ? "" : withdrawCheckVo.getRefuseReason());
            desc = "审核不通过";
        } else if (withdrawCheckVo.getCheckResult() == 3) {
            desc = "审核通过";
        } else if (withdrawCheckVo.getCheckResult() == 4 || withdrawCheckVo.getCheckResult() == 4) {
            desc = "取消";
        }
        item10.initData(desc, "");

        // These two rows go into the root layout, not the content layout that holds the first
        // eight.
        mRootLayout.addView(item9);
        mRootLayout.addView(item10);
        // Records the signed-in user as the checker on the record before any button is tapped, so
        // both the confirm request and the Intent to the reason screen carry that name and id.
        if (RetailApplication.getMUserInfo() != null) {
            withdrawCheckVo.setCheckUserName(RetailApplication.getMUserInfo().getName());
            withdrawCheckVo.setCheckUserId(RetailApplication.getMUserInfo().getUserId());
        }
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doComfirTask();
            }
        });


        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record as an extra under "withdrawCheckVo"; request code 10003 is the
                // one onActivityResult checks before finishing.
                Intent intent = new Intent(BalancesCheckDetailActivity.this, CheckReasonActivity.class);
                intent.putExtra("withdrawCheckVo", withdrawCheckVo);
                startActivityForResult(intent, 10003);
            }
        });
    }

    private void addDisPlayImage(String url) {
        // Each image view is added to the layout and map at once, and its bitmap arrives later
        // through setImageBitamp.
        DisplayImageView image = new DisplayImageView(BalancesCheckDetailActivity.this, SystemClock.currentThreadTimeMillis());
        image.setOnItemClickListener(this);
        mImageLayout.addView(image.getView());
        disPlayMap.put(image.getId(), image);
        setImageBitamp(url, image);
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_balances_checks_detail_layout;
    }


    @Override
    public void getIntentData() {
        // Without the extra the id defaults to 0, and that 0 is still sent in the detail request.
        withdrawCheckId = this.getIntent().getIntExtra("withdrawCheckId", 0);
    }

    private void doGetDetailTask() {
        // 请求参数
        RequestParameter paras = new RequestParameter(true);

        paras.setUrl(Constants.WITHDRAWCHECK_DETAIL);
        paras.setParam("withdrawCheckId", withdrawCheckId);
        // Passing the response class lets the callback cast its result to WithdrawCheckVoResult.
        mGetTask = new AsyncHttpPost(this, paras, WithdrawCheckVoResult.class,
                true, new AsyncHttpPost.RequestCallback() {
            public void onSuccess(Object o) {
                // The scroll view becomes visible on any success, including one whose record is
                // null and so builds no content.
                root.setVisibility(View.VISIBLE);
                WithdrawCheckVoResult withdrawCheckVoResult = (WithdrawCheckVoResult) o;
                withdrawCheckVo = withdrawCheckVoResult.getWithdrawCheck();
                // Building only for a non-null record keeps initTitleBar, initMap and
                // initContentView from reading a missing record.
                if (withdrawCheckVo != null) {
                    initTitleBar();
                    initMap();
                    initContentView();
                }

            }

            public void onFail(Exception e) {
            }
        });
        mGetTask.execute();
    }

    @Override
    public void findview() {
        root = (ScrollView) findViewById(R.id.root);
        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // Unlike the other lookups, this id comes from the member package's R class.
        mContentLayout = (LinearLayout) findViewById(com.ralsalor.retail.member.R.id.content_layout);
        mImageLayout = (LinearLayout) findViewById(R.id.image_layout);
        mCheckLayout = (RelativeLayout) findViewById(R.id.check_layout);
        mFootLayout = (LinearLayout) findViewById(R.id.footer_view);
        reason = (TextView) findViewById(R.id.reason);
        mConfirmButton = (TextView) findViewById(R.id.confirm);
        mDeleteButton = (TextView) findViewById(R.id.delete);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void initData() {
        // Starts the only network call made on entry; all further setup happens in its success
        // callback.
        doGetDetailTask();
    }


    private ItemTextView createItemText() {
        ItemTextView itemText = new ItemTextView(this, null);
        // Rows fill the parent's width and get 5dp of left and right padding, converted to pixels
        // for the screen density.
        itemText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        itemText.setPadding(DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5), 0);
        return itemText;
    }

    private ItemEditText createItemEdit() {
        ItemEditText itemEdit = new ItemEditText(this, null);
        itemEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        itemEdit.setPadding(DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5), 0);
        return itemEdit;
    }


    @Override
    public void onItemIsChangeListener(View view) {
    }

    @Override
    public void onAddImageClick(long downTime) {
    }

    @Override
    public void onDelImageClick(View view, long downTime) {
        // The map key must equal downTime, as noted at disPlayMap, or get returns null.
        disPlayMap.get(downTime).removeImageBitmap();
        mMode = EDIT;
        initTitleBar();
    }

    private void doComfirTask() {
        // 请求参数
        RequestParameter paras = new RequestParameter(true);
        paras.setUrl(Constants.WITHDRAWCHECK_UPDATE);
        try {
            // Gson serializes the whole record, including the checker fields set in initCheckMode,
            // and the string is wrapped in a JSONObject so it is sent as a nested object.
            paras.setParam("withdrawCheck", new JSONObject(new Gson().toJson(withdrawCheckVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paras.setParam("operateType", "config");

        mGetDetailTask = new AsyncHttpPost(this, paras, BaseRemoteBo.class,
                true, new AsyncHttpPost.RequestCallback() {
            public void onSuccess(Object o) {

                // Any success closes the screen; the response body is not read.
                finish();

            }

            public void onFail(Exception e) {
            }
        });
        mGetDetailTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10003, the reason screen, closes this screen; a cancel
        // leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                finish();
            }
        }
    }

    private void setImageBitamp(String url, final DisplayImageView displaiImageView) {

        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // Scales every loaded image to a 72dp square in pixels, with filtering off,
                    // before the corners are rounded with radius 5; a null bitmap leaves the view
                    // unchanged.
                    Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(BalancesCheckDetailActivity.this, 72), DensityUtils.dp2px(BalancesCheckDetailActivity.this, 72), false);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, 5);
                    displaiImageView.setImageBitmapNOdel(bitmap, false);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
}
