/*
 * Shows one exchange gift's details and lets the user set, change or delete the points it costs,
 * reporting the outcome to the calling screen. Launch extras fill the fields; a need-point extra
 * other than -1 opens edit mode with a delete button, and otherwise add mode opens with a save
 * button and no delete button. A text watcher compares the typed points with the starting value
 * and switches the title bar into save mode when they differ. Save and delete each run an
 * AsyncTask that posts a signed request under a cancellable loading dialog. On success the task
 * returns RESULT_OK with the operate type and list position and finishes; on the session-expiry
 * code it logs in again and reruns a fresh task.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.ExchangeGoodsDeleteParams;
import com.ralsalor.retail.member.netData.ExchangeGoodsSettingParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class GoodsDetailActivity extends TitleActivity {

    private String          GOODS_ID        = "";                       // 商品id
    private String          GOODS_NAME      = "";                       // 商品名称
    private String          BAR_CODE        = "";                       // 商品条码
    private String          PRICE           = "";                       // 单价
    private Integer         GOODS_NUM       = 0;                        // 商品库存
    /**
     * Taken from "intent_position" (-1 if absent) and handed back unchanged in each result so the
     * caller can locate the entry.
     */
    private int             POSITION;                                   // 商品位置
    private TextView        mName, mBarCode, mPrice, mHasNum,
                            mNeedPointNSave;// 左边栏 商品名称、条码、原价、剩余赠送数量
    private EditText        mNeedPoint;                                 // 右边栏 所需积分
    /**
     * Baseline for the text watcher: -1 from the intent means no points set yet, and initViews
     * then turns it into 0, so in add mode the baseline is 0.
     */
    private Integer         NEED_POINT;                                 // 所需积分
    private Button          mDelete;                                    // 删除按钮
    private ImageView       mNeedPointDelete;
    private ImageButton     mLeft, mRight;
    /**
     * "edit" or "add" is chosen in onCreate and sent to the server on save; a successful delete
     * changes it to "delete" before it is returned to the caller.
     */
    private String          mOperateType    = "";                       // 操作类型

    /**
     * Kept as fields so onDestroy and the loading dialogs' cancel listeners can reach the running
     * task; a rerun after a fresh login replaces the field with a new task.
     */
    private SaveGoodsInfoTask   mSaveGoodsInfoTask;
    private DeleteGoodsTask     mDeleteGoodsTask;
    private AlertDialog         mDialog;

    private String          COLOR           = "";
    private String          SIZE            = "";
    private String          INNER_CODE      = "";
    private TextView        mgoodsColor;
    private TextView        mgoodsSize;
    private TextView        mInnerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_goods_good_detail_layout);

        getIntents();
        findViews();

        // 判断是否有设置过所需积分
        showWhetherRequired();
        // getIntExtra never yields null, so only the -1 default selects add mode; any passed
        // value, including 0, selects edit mode.
        if (NEED_POINT != null && NEED_POINT != -1) {
            mOperateType = "edit";
            setTitleRes(R.string.goods_detail);
            showBackbtn();
            initViews();
            addListeners();
        } else {
            setTitleRes(R.string.add_message_template);
            // mRight is assigned only here and in the text watcher, and SaveAndCancleListeners
            // must run after it is set because it attaches the click listener to it.
            mRight = change2saveMode();
            mNeedPoint.requestFocus();

            mDelete.setVisibility(View.GONE);
            initViews();
            addListeners();

            mOperateType = "add";
            SaveAndCancleListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops any task still in flight so its network accessor is halted and the task is
        // cancelled before the activity goes away.
        if (null != mSaveGoodsInfoTask) {
            mSaveGoodsInfoTask.stop();
        }
        if (null != mDeleteGoodsTask) {
            mDeleteGoodsTask.stop();
        }
        super.onDestroy();
    }

    /**
     * 获取传入的intents。
     */
    private void getIntents() {
        Intent intent = getIntent();
        GOODS_ID = intent.getStringExtra("INTENT_GOODS_ID");
        GOODS_NAME = intent.getStringExtra("INTENT_GOODS_NAME");
        // When the industry kind is 101 only the inner code is read, and otherwise only the bar
        // code; the other field keeps its empty default.
        if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101){
            INNER_CODE = intent.getStringExtra("INTENT_INNER_CODE");
        }else{
            BAR_CODE = intent.getStringExtra("INTENT_BAR_CODE");
        }
        PRICE = intent.getStringExtra("INTENT_PRICE");
        NEED_POINT = intent.getIntExtra("INTENT_NEED_POINT", -1);
        GOODS_NUM = intent.getIntExtra("INTENT_GOODS_NUM", 0);
        POSITION = intent.getIntExtra("intent_position", -1);
        COLOR = intent.getStringExtra("INTENT_COLOR");
        SIZE = intent.getStringExtra("INTENT_SIZE");
    }

    /**
     * findViewById()系列函数.
     */
    private void findViews() {
        mName = (TextView) findViewById(R.id.exchange_goods_detail_name);
        mBarCode = (TextView) findViewById(R.id.exchange_goods_detail_goods_bar_code);
        mPrice = (TextView) findViewById(R.id.exchange_goods_detail_price);
        mNeedPoint = (EditText) findViewById(R.id.exchange_goods_detail_need_point);
        mNeedPointNSave = (TextView) findViewById(R.id.exchange_goods_detail_need_point_no_save);
        mHasNum = (TextView) findViewById(R.id.exchange_goods_detail_has_num);
        mDelete = (Button) findViewById(R.id.g_d_delete);
        mNeedPointDelete = (ImageView) findViewById(R.id.exchange_goods_detail_need_point_delete);
        
        /*新增的颜色以及尺寸*/
        mgoodsColor = (TextView)findViewById(R.id.exchange_goods_detail_goodscolor);
        mgoodsSize = (TextView)findViewById(R.id.exchange_goods_detail_goodssize);
        mInnerCode = (TextView)findViewById(R.id.exchange_goods_detail_goods_inner_code);
        
        // Uses the same industry-kind test as getIntents, so the visible code row always matches
        // the code that was read; kind 101 also reveals the colour and size rows and their divider
        // lines.
        if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101){
            findViewById(R.id.exchange_goods_good_detail_barCode_row).setVisibility(View.GONE);
            findViewById(R.id.exchange_goodscolor).setVisibility(View.VISIBLE);
            findViewById(R.id.exchange_goodssize).setVisibility(View.VISIBLE);
            findViewById(R.id.exchange_goodscolor_line).setVisibility(View.VISIBLE);
            findViewById(R.id.exchange_goodssize_line).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.exchange_goods_good_detail_innerCode_row).setVisibility(View.GONE);
        }
    }

    /**
     * addListeners()系列函数.
     */
    private void addListeners() {
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setDialog();
            }
        });
        mNeedPointDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mNeedPoint.setText("");
            }
        });

        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        mNeedPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if (arg1) {
                    if (mNeedPoint.getText().toString().isEmpty()) {
                        mNeedPointDelete.setVisibility(View.GONE);
                    } else {
                        mNeedPointDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNeedPointDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
    * 显示删除确认对话框
    */
    public void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.create();
        mDialog.show();
        // The custom layout is set after show() because an AlertDialog builds its own content when
        // first shown and would replace a layout set earlier.
        mDialog.setContentView(R.layout.sure_dialog_layout);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        TextView title = (TextView) mDialog.findViewById(R.id.text_sure_msg);
        TextView cancle = (TextView) mDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView) mDialog.findViewById(R.id.sure_button);
        // Guards the concatenation below so the prompt never contains the word null; initViews has
        // normally replaced null already.
        if(GOODS_NAME == null){
            GOODS_NAME = "";
        }
        title.setText(getString(R.string.member_card_type_delete_sure) + GOODS_NAME
                + getString(R.string.member_card_type_delete_sure2));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the delete task first and then dismisses, so the task's own loading
                // dialog takes over from this one.
                doDeleteRequst();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 执行删除网络请求
     */
    protected void doDeleteRequst() {
        mDeleteGoodsTask = new DeleteGoodsTask();
        mDeleteGoodsTask.execute();
    }

    /**
     * 执行保存网络请求
     */
    protected void doSaveInfoRequst() {
        mSaveGoodsInfoTask = new SaveGoodsInfoTask();
        mSaveGoodsInfoTask.execute();
    }

    /**
     * 数据与View进行绑定
     */
    private void initViews() {
        // Null extras become empty strings (a null price shows 0.00), so later code that reads
        // these fields never sees null.
        if (GOODS_NAME != null) {
            mName.setText(GOODS_NAME);
        }else{
            GOODS_NAME = "";
        }
        if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101){
            if (INNER_CODE != null) {
                mInnerCode.setText(INNER_CODE);
            } else {
                INNER_CODE = "";
            }
        }else{
            if (BAR_CODE != null) {
                mBarCode.setText(BAR_CODE);
            } else {
                BAR_CODE = "";
            }
        }
        
        if (PRICE != null) {
            mPrice.setText(PRICE);
        } else {
            mPrice.setText("0.00");
        }
        // With the intent default of -1 the baseline becomes 0, so an empty field, read as "0" by
        // the watcher, counts as unchanged.
        if (NEED_POINT != null && NEED_POINT != -1) {
            mNeedPoint.setText(NEED_POINT + "");
        } else {
            NEED_POINT = 0;
        }
        if (COLOR != null) {
            mgoodsColor.setText(COLOR);
        } else {
            COLOR = "";
        }
        if (SIZE != null) {
            mgoodsSize.setText(SIZE);
        } else {
            SIZE = "";
        }
        // The watcher is attached only after the field was pre-filled, so putting the stored
        // points into the field does not itself trigger save mode.
        textChange();
    }

    /**
     * 判断输入框内容相比于上次是否有改变，有改变则显示保存按钮
     */
    private void textChange() {
        TextChangeListener textchange = new TextChangeListener();
        mNeedPoint.addTextChangedListener(textchange);
    }

    /**
     * 设置必填提示
     */
    private void showWhetherRequired() {
        mNeedPoint.setHint(R.string.required);
    }

    /**
    *监听保存返回按钮
    */
    public void SaveAndCancleListeners() {

        change2saveFinishMode();

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected with an error and refocused; otherwise the save task
                // reads the field text itself.
                if (mNeedPoint.getText().toString().equals("")) {
                    new ErrDialog(GoodsDetailActivity.this, getString(R.string.input_ex_need_point), 1).show();
                    mNeedPoint.requestFocus();
                } else {
                    doSaveInfoRequst();
                }
            }
        });
    }

    /* 监听所需积分输入框，与原值比较切换保存模式 */
    private class TextChangeListener implements TextWatcher {
        private String num;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable after) {
            // Empty text counts as 0, and the values are compared as BigDecimal, so leading zeros
            // do not matter: with a baseline of 50, typing "050" counts as unchanged, while "5"
            // counts as changed.
            if (mNeedPoint.getText().toString().isEmpty()) {
                num = "0";
            } else {
                num = mNeedPoint.getText().toString();
            }
            if (new BigDecimal(num).compareTo(new BigDecimal(NEED_POINT)) != 0) {
                // Each change away from the baseline re-enters save mode and re-attaches the save
                // listener to the returned button.
                mRight = change2saveMode();
                SaveAndCancleListeners();
                mNeedPointNSave.setVisibility(View.VISIBLE);
            } else {
                mNeedPointNSave.setVisibility(View.INVISIBLE);
                // The back button is restored only for a nonzero baseline, so in add mode
                // (baseline 0) clearing the field leaves save mode in place.
                if (NEED_POINT != null && NEED_POINT != 0) {
                    showBackbtn();
                }
            }
            // Repeats the focus listener's rule because text can change while the focus stays the
            // same, for example when the clear icon empties the field.
            if (mNeedPoint.isFocused()) {
                if (mNeedPoint.getText().toString().isEmpty()) {
                    mNeedPointDelete.setVisibility(View.GONE);
                } else {
                    mNeedPointDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mNeedPointDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
    * 对于礼品设置修改的实现
    */
    private class SaveGoodsInfoTask extends AsyncTask<ExchangeGoodsSettingParams, Void, BaseResult> {
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A cancellable dialog; cancelling it stops the running save task and clears the
            // field, so a later save starts a new task.
            mProgressDialog = new LoadingDialog(GoodsDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mSaveGoodsInfoTask != null) {
                        mSaveGoodsInfoTask.stop();
                        mSaveGoodsInfoTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(ExchangeGoodsSettingParams... params) {
            accessor = new JSONAccessorHeader(GoodsDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            // generateSign is called right after the session id is set and before the goods id,
            // operate type and points are added.
            ExchangeGoodsSettingParams saveParam = new ExchangeGoodsSettingParams();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.generateSign();
            saveParam.setGoodsId(GOODS_ID);
            saveParam.setOperateType(mOperateType);
            // Points are sent only when the field has text; the field is parsed with
            // Integer.parseInt.
            if (!mNeedPoint.getText().toString().equals("")) {
                saveParam.setPoint(Integer.parseInt(mNeedPoint.getText().toString()));
            }
            // The response is mapped onto BaseResult; a null return reaches onPostExecute as the
            // network-error case.
            BaseResult saveResult = accessor.execute("https://shop.example/serviceCenter/api/customer/giftSet", saveParam.tojson(),
                    Constants.HEADER, BaseResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(BaseResult saveResult) {
            super.onPostExecute(saveResult);
            // Halts the accessor and cancels the task now held in mSaveGoodsInfoTask before the
            // dialog closes and the result is handled.
            stop();
            mProgressDialog.dismiss();
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        // The points go back as the field's text, not as an int, together with the
                        // operate type and the unchanged position.
                        data.putExtra("INTENT_NEED_POINT", mNeedPoint.getText().toString());
                        data.putExtra("intet_operate_type", mOperateType);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);

                        finish();
                    } else {
                        // A null getExceptionCode() does not match this code. This code
                        // means the session has expired: a new login is done, then a fresh task
                        // repeats the request.
                        if("CS_MSG_000019".equals(saveResult.getExceptionCode())) {
                            new LoginAgainTask(GoodsDetailActivity.this,new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    mSaveGoodsInfoTask = new SaveGoodsInfoTask();
                                    mSaveGoodsInfoTask.execute();
                                }
                            }).execute();
                        } else {
                            new ErrDialog(GoodsDetailActivity.this, saveResult.getExceptionCode()).show();
                        }
                    }
                } else {
                    new ErrDialog(GoodsDetailActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(GoodsDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Shared by onPostExecute, the dialog's cancel listener and onDestroy; it acts on the
         * activity's current task field, which may be null once the dialog was cancelled.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSaveGoodsInfoTask != null) {
                mSaveGoodsInfoTask.cancel(true);
            }
        }
    }

    /**
     * 删除礼品的网络请求类
     */
    private class DeleteGoodsTask extends AsyncTask<ExchangeGoodsDeleteParams, Void, BaseResult> {
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(GoodsDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDeleteGoodsTask != null) {
                        mDeleteGoodsTask.stop();
                        mDeleteGoodsTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(ExchangeGoodsDeleteParams... arg0) {
            // Same request flow as the save task, but only the session id, signature and goods id
            // are sent, and JSON logging is left unset.
            accessor = new JSONAccessorHeader(GoodsDetailActivity.this, 1);
            ExchangeGoodsDeleteParams saveParam = new ExchangeGoodsDeleteParams();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.generateSign();
            saveParam.setGoodsId(GOODS_ID);
            BaseResult saveResult = accessor.execute("https://shop.example/serviceCenter/api/customer/cancelGiftSet", saveParam.tojson(),
                    Constants.HEADER, BaseResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(BaseResult saveResult) {
            super.onPostExecute(saveResult);
            stop();
            mProgressDialog.dismiss();
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        // Marks the outcome as a deletion so the caller can remove the entry at
                        // the returned position; no points extra is sent.
                        mOperateType = "delete";
                        data.putExtra("intet_operate_type", mOperateType);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);

                        finish();
                    } else {
                        if("CS_MSG_000019".equals(saveResult.getExceptionCode())) {
                            new LoginAgainTask(GoodsDetailActivity.this,new LoginAgainTask.TokenResultListener() {

                                @Override
                                public void onSuccessDo() {
                                    mDeleteGoodsTask = new DeleteGoodsTask();
                                    mDeleteGoodsTask.execute();
                                }
                            }).execute();
                        } else {
                            new ErrDialog(GoodsDetailActivity.this, saveResult.getExceptionCode()).show();
                        }
                    }
                } else {
                    new ErrDialog(GoodsDetailActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(GoodsDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Mirrors the save task's stop(), using the delete task field; the delete dialog's cancel
         * listener clears that field afterwards.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mDeleteGoodsTask != null) {
                mDeleteGoodsTask.cancel(true);
            }
        }
    }

}
