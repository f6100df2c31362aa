/*
 * Runs the password change screen for the logged-in user, who enters the current password, a new
 * one and a confirmation. One TextChangeListener watches all three fields: it switches the title
 * bar between back mode and save mode, shows the "not saved" hints, and shows or hides each clear
 * icon, with FocusChangeListener and ButtonListener keeping those icons in step. Pressing save
 * runs checkSaveInput and then PaswdChangeTask, which posts the hashed passwords and either logs
 * the user out to LoginActivity, runs LoginAgainTask and retries, or shows an error dialog. The
 * shared mPaswdChangeTask field holds the running task, so onDestroy, the loading dialog's cancel
 * and the retry all act on the same instance.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.PasswordChangeParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 
 * 修改密码界面：包含当前密码、新密码、确认密码
 *
 */
public class ChangePasswordActivity extends TitleActivity {
     // 输入当前用户名
    private EditText mUserNameEt;
     // 输入当前密码
    private EditText mNowPswdEt;
    // 当前密码有输入时显示的未保存提示
    private TextView mNowPswNSave;
    // 当前用户输入的新密码
    private EditText mNewPswdEt;
    // 新密码有输入时显示的未保存提示
    private TextView mNewPswdNSave;
    // 当前用户输入的确认新密码
    private EditText mSureNewPaswdEt;
    // 确认密码有输入时显示的未保存提示
    private TextView mSureNewPaswdSave;
    // 当前密码清空图标
    private ImageView mNowPswdDelete;
    // 新密码清空图标
    private ImageView mNewPswdDelete;
    // 确认密码清空图标
    private ImageView mSureNewPaswdDelete;
    // 顶部保存按钮
    private ImageButton mRight;

    /**
     * Holds the running request. It is set on each save click and on each retry after a new login,
     * and cleared when the loading dialog is cancelled.
     */
    private PaswdChangeTask mPaswdChangeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pswd_layout);
        findViews();
        // findViews must run first, because initViews uses the fields it assigns.
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent's resume call is paired with its pause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mPaswdChangeTask != null) {
            // AsyncTask.cancel makes onCancelled run instead of onPostExecute, so no dialog is
            // shown for a screen that is being destroyed.
            mPaswdChangeTask.stop();
        }
        super.onDestroy();
    }

    private void initViews() {

    	// This expects the login result and its user to be non-null, because any null in the chain
    	// throws here.
    	if (LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName() != null)
		{
    		mUserNameEt.setText(LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName());
		}
	
        
        // 输入文本监听器
        TextChangeListener textChange = new TextChangeListener();
        // One watcher instance is enough, because afterTextChanged ignores its argument and
        // re-reads all three fields.
        mNowPswdEt.addTextChangedListener(textChange);
        mNewPswdEt.addTextChangedListener(textChange);
        mSureNewPaswdEt.addTextChangedListener(textChange);

    }

    /**
     * to add all kinds of listeners
     */
    private void addListener() {
        
          // 右上角有改变，选择按钮出现时，切换显示
        change2saveFinishMode();

        // mRight is the button returned by change2saveMode in afterTextChanged, so this runs only
        // after that assignment and binds to whichever button that call returned.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure, checkSaveInput has already shown a dialog and moved focus, so
                // nothing is sent.
                if (checkSaveInput()) {

                    mPaswdChangeTask = new PaswdChangeTask();
                    // The params array is empty because doInBackground builds its own
                    // PasswordChangeParams from the fields.
                    mPaswdChangeTask
                            .execute(new PasswordChangeParams[] {});
                }
            }
        });

        // A single listener serves all three clear icons and picks the field to clear by view id.
        ButtonListener button1Listener = new ButtonListener();
        mNowPswdDelete.setOnClickListener(button1Listener);
        mNewPswdDelete.setOnClickListener(button1Listener);
        mSureNewPaswdDelete.setOnClickListener(button1Listener);
        
        // The text watcher only fires on edits, so this listener updates the clear icons when
        // focus moves between fields without typing.
        FocusChangeListener nameFocusChange = new FocusChangeListener();
        mNowPswdEt.setOnFocusChangeListener(nameFocusChange);
        mNewPswdEt.setOnFocusChangeListener(nameFocusChange);
        mSureNewPaswdEt.setOnFocusChangeListener(nameFocusChange);
        
    }

    /**
     * 检查输入项
     * 
     * @return 输入是否合法
     */
    protected boolean checkSaveInput() {
        // Checks run in a fixed order and stop at the first failure: empty fields in screen order,
        // then CommonUtils.checkPassword on each field, then the match. For example, if the
        // current password is empty and the new one is too short, only the empty-current dialog
        // appears and focus goes to the current field.
        if (mNowPswdEt.getText().toString().equals("")) {
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.input_now_paswd), 1);
            helpinfoDialog.show();
            mNowPswdEt.requestFocus();
            return false;
        }
        
        if(mNewPswdEt.getText().toString().equals("")){
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.input_new_paswd)
                    , 1);
            helpinfoDialog.show();
            mNewPswdEt.requestFocus();
            return false;
        }
        if(mSureNewPaswdEt.getText().toString().equals("")){
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.sure_new_paswd)
                    , 1);
            helpinfoDialog.show();
            mSureNewPaswdEt.requestFocus();
            return false;
        }
        if (!(CommonUtils.checkPassword(mNowPswdEt.getText().toString()))) {
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.now_paswd_length_type_wrong), 1);
            helpinfoDialog.show();
            mNowPswdEt.requestFocus();
            return false;
        }
        if (!(CommonUtils.checkPassword(mNewPswdEt.getText().toString()))) {
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.new_paswd_length_type_wrong), 1);
            helpinfoDialog.show();
            mNewPswdEt.requestFocus();
            return false;
        }
        
        if (!(CommonUtils.checkPassword(mSureNewPaswdEt.getText().toString()))) {
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.sure_paswd_length_type_wrong), 1);
            helpinfoDialog.show();
            mSureNewPaswdEt.requestFocus();
            return false;
        }
        // Both values have already passed checkPassword here. A mismatch puts focus on the
        // confirmation field, and nothing compares the new password with the current one.
        if (!(mNewPswdEt.getText().toString()).equals(mSureNewPaswdEt.getText()
                .toString())){
            ErrDialog helpinfoDialog = new ErrDialog(this,
                    getString(R.string.new_sure_not_equal), 1);
            helpinfoDialog.show();
            mSureNewPaswdEt.requestFocus();
            return false;
        }
        
        
        return true;
    }

    private void findViews() {
        // Title and back button form the start mode, which afterTextChanged restores once all
        // three fields are empty again.
        setTitleRes(R.string.password_change);
        showBackbtn();
        mUserNameEt = (EditText) findViewById(R.id.change_paswd_user_name_et);
        mNowPswdEt = (EditText) findViewById(R.id.change_pswd_now_password_et);
        mNowPswNSave = (TextView) findViewById(R.id.change_pswd_now_password_no_save);
        mNewPswdEt = (EditText) findViewById(R.id.change_pswd_new_password_et);
        mNewPswdNSave = (TextView) findViewById(R.id.change_pswd_new_password_no_save);
        mSureNewPaswdEt = (EditText) findViewById(R.id.change_pswd_sure_new_password_et);
        mSureNewPaswdSave = (TextView) findViewById(R.id.change_pswd_sure_new_password_no_save);
        mNowPswdDelete = (ImageView) findViewById(R.id.change_pswd_now_password_delete);
        mNewPswdDelete = (ImageView) findViewById(R.id.change_pswd_new_password_delete);
        mSureNewPaswdDelete = (ImageView) findViewById(R.id.change_pswd_sure_new_password_delete);
    }

    private class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // If all fields are empty, the screen returns to back mode. Otherwise it enters save
            // mode, and the returned button is stored in mRight before addListener binds it.
            if (mNowPswdEt.getText().toString().equals("")
                    && mNewPswdEt.getText().toString().equals("")
                    && mSureNewPaswdEt.getText().toString().equals("")) {
                // 回到刚进入页面的模式
                showBackbtn();
            } else {
                // 右上角有改变，选择按钮出现时，切换显示
                mRight = change2saveMode();

                // 对切换后按钮再添加监听器
                addListener();
            }
            // The hint uses INVISIBLE, so it keeps its layout space, while the clear icons use
            // GONE.
            if (!(mNowPswdEt.getText().toString().equals(""))) {
                mNowPswNSave.setVisibility(View.VISIBLE);
            } else {
                mNowPswNSave.setVisibility(View.INVISIBLE);
            }

            //已输入显示清空图片
            if (mNowPswdEt.isFocused()) {
				// A clear icon shows only for the field that has focus and is not empty. For
				// example, typing "ab" into the focused new-password field shows its icon and
				// hides the other two.
				if (mNowPswdEt.getText().toString().isEmpty()) {
					mNowPswdDelete.setVisibility(View.GONE);
				} else {
					mNowPswdDelete.setVisibility(View.VISIBLE);
				}
			} else {
				mNowPswdDelete.setVisibility(View.GONE);
			}
			
            
            if (!(mNewPswdEt.getText().toString().equals(""))) {
                mNewPswdNSave.setVisibility(View.VISIBLE);
            } else {
                mNewPswdNSave.setVisibility(View.INVISIBLE);
            }
            if (mNewPswdEt.isFocused()) {
				if (mNewPswdEt.getText().toString().isEmpty()) {
					mNewPswdDelete.setVisibility(View.GONE);
				} else {
					mNewPswdDelete.setVisibility(View.VISIBLE);
				}
			} else {
				mNewPswdDelete.setVisibility(View.GONE);
			}
			
            if (!(mSureNewPaswdEt.getText().toString().equals(""))) {
                mSureNewPaswdSave.setVisibility(View.VISIBLE);
            } else {
                mSureNewPaswdSave.setVisibility(View.INVISIBLE);
            }
            if (mSureNewPaswdEt.isFocused()) {
				if (mSureNewPaswdEt.getText().toString().isEmpty()) {
					mSureNewPaswdDelete.setVisibility(View.GONE);
				} else {
					mSureNewPaswdDelete.setVisibility(View.VISIBLE);
				}
			} else {
				mSureNewPaswdDelete.setVisibility(View.GONE);
			}
			

        }

    }

    /**
     * 
     * 增加焦点改变监听器； 失去焦点，隐藏删除ImageView； 获取焦点，如果有输入信息，则显示删除ImageView；
     * 如果没有输入信息则隐藏删除ImageView；
     *
     */

    private class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // The listener branches on the id of the focused edit text, and any other view is
            // ignored.
            int id = v.getId();
            if (id == R.id.change_pswd_now_password_et) {
				if (hasFocus) {
					if (mNowPswdEt.getText().toString().isEmpty()) {
						mNowPswdDelete.setVisibility(View.GONE);
					} else {
						mNowPswdDelete.setVisibility(View.VISIBLE);
					}
				} else {
					mNowPswdDelete.setVisibility(View.GONE);
				}
            } else if (id == R.id.change_pswd_new_password_et) {
				if (hasFocus) {
					if (mNewPswdEt.getText().toString().isEmpty()) {
						mNewPswdDelete.setVisibility(View.GONE);
					} else {
						mNewPswdDelete.setVisibility(View.VISIBLE);
					}
				} else {
					mNewPswdDelete.setVisibility(View.GONE);
				}
            } else if (id == R.id.change_pswd_sure_new_password_et) {
				if (hasFocus) {
					if (mSureNewPaswdEt.getText().toString().isEmpty()) {
						mSureNewPaswdDelete.setVisibility(View.GONE);
					} else {
						mSureNewPaswdDelete.setVisibility(View.VISIBLE);
					}
				} else {
					mSureNewPaswdDelete.setVisibility(View.GONE);
				}
			}
        }
    }

    /**
     * Clearing with setText("") fires afterTextChanged. That hides the icon and, if all three
     * fields are now empty, returns to back mode.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.change_pswd_now_password_delete) {
                mNowPswdEt.setText("");
            } else if (id == R.id.change_pswd_new_password_delete) {
                mNewPswdEt.setText("");
            } else if (id == R.id.change_pswd_sure_new_password_delete) {
                mSureNewPaswdEt.setText("");
            }

        }

    }

    /**
     * 异步任务,用户修改密码接口.
     * 
     * 
     */
    private class PaswdChangeTask extends
            AsyncTask<PasswordChangeParams, Void, BaseResult> {
        /**
         * The dialog is created in onPreExecute and dismissed in onPostExecute. The accessor is
         * built on the background thread.
         */
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new LoadingDialog(ChangePasswordActivity.this,
                    true);
            // Cancelling stops the task, so onPostExecute is skipped, and nulls the field so a
            // later save starts a new task.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (mPaswdChangeTask != null) {
                        mPaswdChangeTask.stop();
                        mPaswdChangeTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

        }

        /**
         * The EditTexts are read here on the background thread, not in onPreExecute.
         */
        @Override
        protected BaseResult doInBackground(PasswordChangeParams... arg0) {

            // 获取JSONAccessor并启动网络连接，传递参数到服务器
            accessor = new JSONAccessorHeader(ChangePasswordActivity.this,
                    1);
            PasswordChangeParams pswdChangeParams = new PasswordChangeParams();
            pswdChangeParams.setSessionId(mApplication.getmSessionId());
            // Both passwords are uppercased with the default locale before CommonUtils.MD5, so
            // "abc" and "ABC" produce the same value.
            pswdChangeParams.setOldPwd(CommonUtils.MD5(mNowPswdEt.getText()
                    .toString().toUpperCase(Locale.getDefault())));
            pswdChangeParams.setNewPwd(CommonUtils.MD5(mNewPswdEt.getText()
                    .toString().toUpperCase(Locale.getDefault())));
            // 计算sign
            pswdChangeParams.generateSign();
            // The request goes to Constants.PASSWORD_CHANGE with Constants.HEADER, and the reply
            // is parsed as a BaseResult. A null reply takes the net_error branch in onPostExecute.
            return accessor.execute(Constants.PASSWORD_CHANGE,
                    pswdChangeParams.tojson(), Constants.HEADER,
                    BaseResult.class);
        }

        @Override
        protected void onPostExecute(final BaseResult postResult) {
            super.onPostExecute(postResult);
            stop();
            // The loading dialog closes before any result dialog appears.
            mProgressDialog.dismiss();

            // 返回密码修改成功结果
            if (postResult != null) {
                // There are four outcomes: a null result shows net_error, a null return code shows
                // return_message_null, "success" shows the success dialog, and anything else goes
                // to exception-code handling.
                if (postResult.getReturnCode() != null) {
                    if (postResult.getReturnCode().equals("success")) {
						// No dialog is shown once the activity is finishing.
						if (isFinishing()) {
							return;
						}
                        String message = getString(R.string.password_change_success);
                        final ErrDialog errDialog = new ErrDialog(
                                ChangePasswordActivity.this, message, 1);
                        errDialog.show();
                        // Logout happens only when the dialog's button is pressed. It clears the
                        // session id and the activity list, blanks the saved auto-login and
                        // password, resets NEXT_UPDATE to 0 and then opens LoginActivity.
                        errDialog.getIKnow().setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        errDialog.dismiss();
                                        mApplication.setmSessionId("");
                                        RetailApplication.clearActivityList();
                                        SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY",Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("PREF_AUTO_LOGIN", "");
                                        editor.putString("PREF_PASSWORD", "");
                                        editor.putInt("NEXT_UPDATE", 0);
                                        // commit writes synchronously, so the cleared values are
                                        // stored before the login screen starts.
                                        editor.commit();
                                        Intent intent = new Intent(ChangePasswordActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        
                    } else {
                        // session过期的处理
                        if ("CS_MSG_000019".equals(postResult
                                .getExceptionCode())) {
                            // An AsyncTask instance can execute only once, so the retry after a
                            // new login creates a fresh PaswdChangeTask and stores it in the
                            // shared field.
                            LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    mPaswdChangeTask = new PaswdChangeTask();
                                    mPaswdChangeTask
                                            .execute(new PasswordChangeParams[] {});
                                }
                            };
                            new LoginAgainTask(ChangePasswordActivity.this,
                                    listener).execute();
                        } else {
                            // The exception code itself is shown as the message, and net_error is
                            // used when there is none.
                            String expMsg = null;
                            if (postResult.getExceptionCode() != null) {
                                expMsg = postResult.getExceptionCode();
                            } else {
                                expMsg = getString(R.string.net_error);
                            }
                            ErrDialog helpinfoDialog = new ErrDialog(
                                    ChangePasswordActivity.this, expMsg);
                            helpinfoDialog.show();
                        }

                    }
                } else {
                    String message = getString(R.string.return_message_null);
                    ErrDialog helpinfoDialog = new ErrDialog(
                            ChangePasswordActivity.this, message, 1);
                    helpinfoDialog.show();
                }
            } else {
                String message = getString(R.string.net_error);
                ErrDialog helpinfoDialog = new ErrDialog(
                        ChangePasswordActivity.this, message);
                helpinfoDialog.show();
            }

        }

        /**
         * This cancels whatever task the field currently holds, which is not necessarily this
         * instance.
         */
        private void stop() {
            if (mPaswdChangeTask != null) {
                mPaswdChangeTask.cancel(true);
            }
        }
    }
}
