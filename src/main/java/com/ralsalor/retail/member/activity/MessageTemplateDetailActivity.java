/*
 * Shows one SMS template for adding, editing, converting or deleting, and reports the outcome to
 * the calling screen through the activity result. onCreate reads the template from the launching
 * Intent, picks add mode when no template id was passed and edit mode otherwise, and then attaches
 * listeners. TextChangeListener compares both fields with the values loaded at start to switch
 * between the back button and the save button and to show the unsaved markers. Saving and deleting
 * each run in their own AsyncTask, which posts a signed request, retries once after a fresh login
 * when the server reports an expired token, and finishes the activity on success. mOPERRATE_TYPE,
 * POSITION and the loaded name and content are shared by the listeners, both tasks and the result
 * Intent.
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
import com.ralsalor.retail.member.data.SMSTemplateVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.MessageTemplateDeleteParams;
import com.ralsalor.retail.member.netData.MessageTemplateSaveParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 短信模板详情页
 */
public class MessageTemplateDetailActivity extends TitleActivity {

    /**
     * 模板名称输入框
     */
    private EditText                         mTemplateNameEt;

    /**
     * 模板名称不保存提醒
     */
    private TextView                         mTemplateNameNSave;

    /**
     * 短信内容输入框
     */
    private EditText                         mTemplateContentEt;

    /**
     * 短信内容不保存提醒
     */
    private TextView                         mTemplateContentNSave;

    /**
     * 保存按钮
     */
    private ImageButton                      mRight;

    /**
     * 删除按钮
     */
    private Button                           mDelete;

    /**
     * 官方自定义切换按钮
     */
    private Button                           mChange;

    /**
     * 异步加载
     */
    private AddTemplateTask                  mAddTemplateTask;

    /**
     * 模板名称清空框
     */
    private ImageView                        mTemplateNameDelete;

    /**
     * 短信内容清空框
     */
    private ImageView                        mTemplateContentDelete;

    /**
     * 短信ID
     */
    private String                           mTemplateId        = "";

    /**
     * 短信模板类型
     */
    private Integer                          mTemplateType;

    /**
     * 短信模板名称
     */
    private String                           mTemplateName      = "";

    /**
     * 短信模板内容
     */
    private String                           mTemplateContent   = "";
    /**
     * 上一次个版本号
     */
    private long                             LAST_VAR;

    /**
     * 保存数据对象
     */
    private SMSTemplateVo                    mSaveDatas         = new SMSTemplateVo();

    /**
     * 保存或编辑标志
     */
    private String                           mOPERRATE_TYPE;

    /**
     * Confirmation dialog built by setDialog; kept in a field so the cancel and confirm handlers
     * can dismiss it.
     */
    private AlertDialog                      mDialog;

    /**
     * Running delete request, if any; onDestroy stops it, and its progress dialog's cancel handler
     * stops it and clears this field.
     */
    private DeleteTemplateTask               mDeleteTemplateTask;
    /**
     * 在原集合中的位置
     */
    private int                              POSITION;

    /**
     * The order matters: getIntents must fill the fields before any mode check, and findViews must
     * run before any method touches a view. The text watchers are added last, in showDefaultInfo
     * or initViews, so the initial setText calls do not mark the fields as unsaved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_template_content_layout);
        getIntents();
        findViews();
        showWhetherRequired();
        // getStringExtra returns null when the extra is absent, which replaces the "" default, so
        // a null id means the screen was opened to create a new template.
        if (mTemplateId == null) {
            mTemplateType = 1;
            setTitleRes(R.string.add_message_template);
            mOPERRATE_TYPE = "add";
            showDefaultInfo();
            show2saveMode();
        } else {
            // In edit mode the title shows the template name, and only the back button shows until
            // a field differs from its loaded value.
            if (mTemplateName != null) {
                setTitleText(mTemplateName);
            }
            showBackbtn();
            mOPERRATE_TYPE = "edit";
            initViews();
        }
        addListeners();
    }

    /**
     * onResume and onPause pass this activity to the Umeng analytics agent so that the time spent
     * on this page is recorded.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    /**
     * Stops any save or delete request still in flight so that it cannot touch this activity's
     * views or finish it after it has been destroyed.
     */
    @Override
    protected void onDestroy(){
        if(mAddTemplateTask != null){
            mAddTemplateTask.stop();
        }
        
        if(mDeleteTemplateTask != null){
            mDeleteTemplateTask.stop();
        }
        super.onDestroy();
    }

    /**
     * show默认信息，用于新增页面
     */
    private void showDefaultInfo() {
        // 不显示删除按钮
        mDelete.setVisibility(View.GONE);
        // 模板名称初始为空
        mTemplateName = "";
        // 获取短信模板内容默认值
        mTemplateContent = mTemplateContentEt.getText().toString();
        // Watchers are added after the baseline is captured, so the default content counts as
        // unchanged and only edits to it show the unsaved marker.
        textChange();
    }

    /**
     * show必填项提示
     */
    private void showWhetherRequired() {
        mTemplateNameEt.setHint(R.string.required);
        mTemplateContentEt.setHint(R.string.required);
    }

    /**
     * 事件监听
     */
    private void addListeners() {
        /**
         * 删除按钮
         */
        mDelete.setOnClickListener(new View.OnClickListener() {
            // Opens the confirmation dialog; the delete request is only sent from its confirm
            // button.
            public void onClick(View v) {
                setDialog();
            }
        });

        /**
         * 切换为自定义模板按钮
         */
        mChange.setOnClickListener(new View.OnClickListener() {

            // Converts an official template into a new custom one. The type becomes 1 and the
            // operation "add", both fields become editable, and delete and switch are hidden, so
            // the next save is sent as an add. The original template id is kept and is still sent
            // by getInfo.
            @Override
            public void onClick(View v) {
                mTemplateType = 1;
                mOPERRATE_TYPE = "add";
                setTitleRes(R.string.define_self);
                mTemplateNameEt.setTextColor(getResources().getColor(R.color.member_info_detail_blue));
                mTemplateContentEt.setTextColor(getResources().getColor(R.color.member_info_detail_blue));
                mTemplateNameEt.setEnabled(true);
                mTemplateContentEt.setEnabled(true);
                mDelete.setVisibility(View.GONE);
                mChange.setVisibility(View.GONE);
                show2saveMode();
            }
        });

        /**
         * 模板名称清空
         */
        mTemplateNameDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTemplateNameEt.setText("");
            }
        });

        // While the name field has focus, its clear icon shows only if the field has text; it
        // always hides on blur. TextChangeListener applies the same rule as the user types.
        mTemplateNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (mTemplateNameEt.getText().toString().isEmpty()) {
                        mTemplateNameDelete.setVisibility(View.GONE);
                    } else {
                        mTemplateNameDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    mTemplateNameDelete.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 短信内容清空
         */
        mTemplateContentDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTemplateContentEt.setText("");
            }
        });

        mTemplateContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (mTemplateContentEt.getText().toString().isEmpty()) {
                        mTemplateContentDelete.setVisibility(View.GONE);
                    } else {
                        mTemplateContentDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    mTemplateContentDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示确认取消信息
     */
    public void setDialog() {
        // Builds the delete confirmation dialog with a custom layout that stretches to the full
        // screen width.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mDialog = builder.create();
        mDialog.show();
        // The custom layout is set after show(); the window exists by then, and the layout
        // replaces the dialog's default content. The findViewById calls below depend on it.
        mDialog.setContentView(R.layout.sure_dialog_layout);
        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        final TextView title = (TextView) mDialog.findViewById(R.id.text_sure_msg);
        final TextView cancle = (TextView) mDialog.findViewById(R.id.cancle_button);
        final TextView confirm = (TextView) mDialog.findViewById(R.id.sure_button);
        // A null name would print as "null" inside the message, so it is replaced with an empty
        // string first.
        if (mTemplateName == null) {
            mTemplateName = "";
        }
        title.setText(getString(R.string.member_card_type_delete_sure) + mTemplateName + getString(R.string.member_card_type_delete_sure2));
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Starts the delete request and then closes the dialog; the request runs on its own and
        // shows its own progress dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doDeleteRequst();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 修改保存按钮样式
     */
    private void show2saveMode() {
        // 进入保存模式
        mRight = change2saveMode();
        // 改成保存
        change2saveFinishMode();
        // Both fields must be non-empty before saving. The name is checked first, so with both
        // empty only the name error shows. The form is copied into mSaveDatas before the request
        // starts.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTemplateNameEt.getText().toString().equals("")) {
                    if (!mTemplateContentEt.getText().toString().equals("")) {
                        getInfo();
                        doAddTemplateRequst();
                    } else {
                        new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.input_template_content), 1).show();
                    }
                } else {
                    new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.input_template_name), 1).show();
                }
            }
        });
    }

    /**
     * 网络请求（保存或新增短信模板）
     */
    private void doAddTemplateRequst() {
        // A new task is created on every save because an AsyncTask instance can only be executed
        // once.
        mAddTemplateTask = new AddTemplateTask();
        mAddTemplateTask.execute();
    }

    /**
     * Posts the add or edit request. onPreExecute shows a cancelable progress dialog,
     * doInBackground sends the request, and onPostExecute handles success, token expiry or errors
     * on the UI thread.
     */
    private class AddTemplateTask extends AsyncTask<MessageTemplateSaveParams, Void, BaseResult> {
        JSONAccessorHeader accessor;
        LoadingDialog      mProgressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageTemplateDetailActivity.this, true);
            // Cancelling the progress dialog stops the HTTP accessor, cancels the task and clears
            // the field, so onDestroy has nothing left to stop.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mAddTemplateTask != null) {
                        mAddTemplateTask.stop();
                        mAddTemplateTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        /**
         * Runs on a worker thread and reads mSaveDatas and mOPERRATE_TYPE, which the save click
         * filled in. The varargs parameters are not used. The call returns null when the request
         * fails, and onPostExecute reports that case as a network error.
         */
        protected BaseResult doInBackground(MessageTemplateSaveParams... arg0) {
            accessor = new JSONAccessorHeader(MessageTemplateDetailActivity.this, 1);
            MessageTemplateSaveParams saveParam = new MessageTemplateSaveParams();
            saveParam.setSessionId(mApplication.getmSessionId());
            saveParam.setSMSTemplate(mSaveDatas);
            saveParam.setOperateType(mOPERRATE_TYPE);
            // The signature is generated after the session, template and operation type are set,
            // so it is computed from their final values.
            saveParam.generateSign();
            BaseResult saveResult = accessor.execute("http://shop.example/serviceCenter/api/sms/templateUpdate", saveParam.tojson(), Constants.HEADER, BaseResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(BaseResult saveResult) {
            super.onPostExecute(saveResult);
            // Releases the accessor before the result is handled, so a retry after re-login starts
            // with a fresh task and accessor.
            stop();
            mProgressDialog.dismiss();
            // The result goes through three checks: no response at all gives a network error, a
            // response without a return code gives the empty-message error, and a return code
            // other than success or token expiry shows the server's exception code.
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        // The caller receives the current field text, the operation type and the
                        // list position it sent, so it can update its own list without reloading.
                        Intent data = new Intent();
                        data.putExtra("intent_template_name", mTemplateNameEt.getText().toString());
                        data.putExtra("intent_template_content", mTemplateContentEt.getText().toString());
                        data.putExtra("intet_operate_type", mOPERRATE_TYPE);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();
                    } else if (saveResult.getReturnCode().equals("CS_MSG_000019")) {
                        // TOKEN失效重新登陆
                        new LoginAgainTask(MessageTemplateDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            // Runs only after a successful re-login, and sends the same save again
                            // as a new task, since the finished one cannot be executed twice.
                            @Override
                            public void onSuccessDo() {
                                mAddTemplateTask = new AddTemplateTask();
                                mAddTemplateTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(MessageTemplateDetailActivity.this, saveResult.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Shared by onPostExecute, the cancel handler and onDestroy. It stops the accessor and
         * cancels whichever save task the activity field currently holds.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mAddTemplateTask != null) {
                mAddTemplateTask.cancel(true);
            }
        }
    }

    /**
     * 获取跳转过来的短信信息
     */
    private void getIntents() {
        // Reads the template passed by the caller. A missing type defaults to 0, and a missing
        // version or position defaults to -1.
        Intent intent = getIntent();
        mTemplateId = intent.getStringExtra("intent_template_id");
        mTemplateType = intent.getIntExtra("INTENT_TEMPLATE_TYPE", 0);
        mTemplateName = intent.getStringExtra("intent_template_name");
        mTemplateContent = intent.getStringExtra("intent_template_content");
        // -1 means no version was supplied, and getInfo then leaves lastVer unset in the save
        // data.
        LAST_VAR = intent.getLongExtra("intet_lastver", -1);
        POSITION = intent.getIntExtra("intent_position", -1);
    }

    /**
     * 获取相关控件
     */
    private void findViews() {
        mTemplateNameEt = (EditText) findViewById(R.id.message_template_name_et);
        mTemplateNameNSave = (TextView) findViewById(R.id.message_template_name_no_save);
        mTemplateContentEt = (EditText) findViewById(R.id.message_template_content_content_et);
        mTemplateContentNSave = (TextView) findViewById(R.id.message_template_content_content_no_save);
        mDelete = (Button) findViewById(R.id.message_template_content_delete);
        mChange = (Button) findViewById(R.id.message_template_official_to_self);
        mTemplateNameDelete = (ImageView) findViewById(R.id.message_template_name_delete);
        mTemplateContentDelete = (ImageView) findViewById(R.id.message_template_content_content_delete);
    }

    /**
     * init控件
     */
    private void initViews() {
        // Type 0 is shown read-only in a different colour and offers the switch to a custom copy.
        // Type 1 can be deleted. Any other type gets neither button.
        if (mTemplateType == 0) {
            mTemplateNameEt.setTextColor(getResources().getColor(R.color.message_template_content));
            mTemplateContentEt.setTextColor(getResources().getColor(R.color.message_template_content));
            mTemplateNameEt.setEnabled(false);
            mTemplateContentEt.setEnabled(false);
            mChange.setVisibility(View.VISIBLE);
        } else if (mTemplateType == 1) {
            mDelete.setVisibility(View.VISIBLE);
        }
        // Null name or content from the Intent becomes "", so the watcher's equals comparisons
        // always have a non-null baseline to compare against.
        if (mTemplateName != null) {
            mTemplateNameEt.setText(mTemplateName);
        } else {
            mTemplateName = "";
        }
        if (mTemplateContent != null) {
            mTemplateContentEt.setText(mTemplateContent);
        } else {
            mTemplateContent = "";
        }

        // Added after setText, so filling in the loaded values does not fire afterTextChanged.
        textChange();
    }

    /**
     * One watcher instance serves both fields because afterTextChanged re-checks both fields every
     * time rather than only the one that changed.
     */
    private void textChange() {
        TextChangeListener textchange = new TextChangeListener();
        mTemplateNameEt.addTextChangedListener(textchange);
        mTemplateContentEt.addTextChangedListener(textchange);
    }

    /**
     * 收集待保存的模板数据
     */
    private void getInfo() {
        // The template id and version are only copied when present. In add mode the id is null and
        // is not set, and a version of -1 is not sent either.
        if (mTemplateId != null) {
            mSaveDatas.setTemplateId(mTemplateId);
        }
        mSaveDatas.setType(mTemplateType);
        mSaveDatas.setName(mTemplateNameEt.getText().toString());
        mSaveDatas.setContent(mTemplateContentEt.getText().toString());
        // A version of -1L means none was supplied, so lastVer is left unset in the save data.
        if (LAST_VAR != -1L) {
            mSaveDatas.setLastVer(LAST_VAR);
        }
    }

    /**
     * Keeps the title button and the per-field markers in step with the difference between each
     * field and its loaded value.
     */
    private class TextChangeListener implements TextWatcher {
        public void afterTextChanged(Editable s) {
            // Example: loaded name "A", content "B". Typing "AB" in the name switches to the save
            // button. Editing it back to "A" while the content still equals "B" restores the back
            // button, but only for an existing template. In add mode the save button stays.
            if ((mTemplateNameEt.getText().toString().equals(mTemplateName)) && (mTemplateContentEt.getText().toString().equals(mTemplateContent))) {
                if (mTemplateId != null) {
                    showBackbtn();
                }
            } else {
                // 如果修改了任何类型：显示保存按钮
                show2saveMode();
            }
            // The unsaved marker uses INVISIBLE rather than GONE, so it keeps its space and the
            // layout does not shift as it toggles.
            if (!mTemplateNameEt.getText().toString().equals(mTemplateName)) {
                mTemplateNameNSave.setVisibility(View.VISIBLE);
            } else {
                mTemplateNameNSave.setVisibility(View.INVISIBLE);
            }
            // The clear icon shows only on the focused field and only while that field holds text,
            // the same rule the focus listeners apply.
            if (mTemplateNameEt.isFocused()) {
                if (mTemplateNameEt.getText().toString().isEmpty()) {
                    mTemplateNameDelete.setVisibility(View.GONE);
                } else {
                    mTemplateNameDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mTemplateNameDelete.setVisibility(View.GONE);
            }
            if (!mTemplateContentEt.getText().toString().equals(mTemplateContent)) {
                mTemplateContentNSave.setVisibility(View.VISIBLE);
            } else {
                mTemplateContentNSave.setVisibility(View.INVISIBLE);
            }
            if (mTemplateContentEt.isFocused()) {
                if (mTemplateContentEt.getText().toString().isEmpty()) {
                    mTemplateContentDelete.setVisibility(View.GONE);
                } else {
                    mTemplateContentDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mTemplateContentDelete.setVisibility(View.GONE);
            }
        }

        /**
         * Left empty because all the work is done in afterTextChanged once the edit is complete.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * 删除短信模板请求
     */
    private void doDeleteRequst() {
        // A new task is created on every delete because an AsyncTask instance can only be executed
        // once.
        mDeleteTemplateTask = new DeleteTemplateTask();
        mDeleteTemplateTask.execute();
    }

    /**
     * Sends the delete request with the same flow as AddTemplateTask: a progress dialog, a signed
     * request, re-login and retry, then the result or an error dialog.
     */
    private class DeleteTemplateTask extends AsyncTask<MessageTemplateDeleteParams, Void, BaseResult> {
        JSONAccessorHeader accessor;
        LoadingDialog      mProgressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageTemplateDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDeleteTemplateTask != null) {
                        mDeleteTemplateTask.stop();
                        mDeleteTemplateTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        protected BaseResult doInBackground(MessageTemplateDeleteParams... arg0) {
            accessor = new JSONAccessorHeader(MessageTemplateDetailActivity.this, 1);
            MessageTemplateDeleteParams param = new MessageTemplateDeleteParams();
            param.setSessionId(mApplication.getmSessionId());
            // Sends the loaded template id and version. Delete is only reachable for type 1 in
            // edit mode, where an id was passed in.
            param.setTemplateId(mTemplateId);
            param.setLastVer(LAST_VAR);
            param.generateSign();
            BaseResult result = accessor.execute("http://shop.example/serviceCenter/api/sms/templateDelete", param.tojson(), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        Intent data = new Intent();
                        // Setting the operation to "delete" tells the caller to remove the row at
                        // POSITION rather than update it.
                        mOPERRATE_TYPE = "delete";
                        data.putExtra("intet_operate_type", mOPERRATE_TYPE);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        // TOKEN失效重新登陆
                        new LoginAgainTask(MessageTemplateDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            // After a successful re-login, the delete is sent again as a new task.
                            @Override
                            public void onSuccessDo() {
                                mDeleteTemplateTask = new DeleteTemplateTask();
                                mDeleteTemplateTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(MessageTemplateDetailActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(MessageTemplateDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Stops the accessor and cancels whichever delete task the activity field currently holds;
         * onPostExecute, the cancel handler and onDestroy all use it.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mDeleteTemplateTask != null) {
                mDeleteTemplateTask.cancel(true);

            }
        }
    }
}
