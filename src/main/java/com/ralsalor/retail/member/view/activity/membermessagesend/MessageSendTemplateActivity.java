/*
 * Lets the user pick an SMS template, fill its short-text and long-text (discount content) fields,
 * preview the rendered message, and hand the choices back to the caller with result code 1110.
 * onCreate reads earlier values from the intent. findViews falls back to the first template in the
 * application's list when the earlier name or content is missing, then renders the preview.
 * show2saveMode wires the title-bar buttons: confirm validates brackets, required fields and two
 * length budgets before returning, and back or left prompts when any "not saved" marker is
 * visible. TextChangeListener keeps those markers in step with the views.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.MessageTemplateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信发送的短信模版Activity
 */
public class MessageSendTemplateActivity extends TitleActivity {
    private        LinearLayout         mTemplateLl;                                                   // 短信模版部分布局
    private TextView mTemplateTv;                          // 短信模版名称
    private TextView mTemplateContentTv;                          // 短信内容模版
    private TextView mTemplateNSave;                       // 模版编辑标志
    private LinearLayout mTemplateNameLl;                         // 短信模版名称部分布局
    /**
     * Clear icon for the name edit; its visibility is driven both by focus changes and by the text
     * watcher.
     */
    private ImageView    mYouhuiNameDelete;
    private TextView     mTemplateName;
    private View         mTemplateNameLine;

    private EditText    mTemplateNameEt;
    // 优惠名称输入框
    private TextView    mTemplateNameNSave;  
    private LinearLayout mYouhuiContentLl;                     // 优惠内容部分布局
    private View        mYouhuiContentLine;                    // 优惠内容布局分隔线
    private TextView    mYouhuiContentName;
    private TextView    mYouhuiChoseTv;
    private TextView    mYouhuiContentTv;                      // 优惠内容名称
    private TextView    mYouhuiContentNSave; 
    /**
     * Created lazily on first use and then reused, so its button listeners are attached only once.
     */
    private MessageTemplateDialog mMessageTemplateDialog;                        // 短信模版选择框
    private String                mMessageTemplate = "";                         // 短信模版名称
    private String                mContent         = "";                         // 短信内容
    /**
     * Sent back as the "TemplateId" extra and passed to the dialog's updateType when the dialog is
     * first built.
     */
    private String                mTemplateCode    = "";                         // 短信模版代码
    /**
     * Baseline for the template "not saved" marker: the marker shows whenever mTemplateTv's text
     * differs from this value.
     */
    private String                mFirstTemplate   = "";                         // 短信模版名称 第一次
    private String                mYouhuiName      = "";                         // 优惠名称
    private String                mYouhuiContent   = "";                         // 优惠内容
    /**
     * Shared watcher attached to the template title, the name edit and the choose view in
     * onCreate.
     */
    private TextChangeListener    textchange       = new TextChangeListener();
    /**
     * Upper bound on the name edit's length, enforced in onTextChanged and matching the text of
     * errDialog.
     */
    private int                   maxLen           = 20;
    /**
     * Both budgets are recomputed on every confirm click from the shop name and the current name
     * length.
     */
    private int                   mAllNum;
    private int                   mAllNumHalf;
    /**
     * Built once in findViews and reused by onTextChanged, which checks isShowing so the dialog
     * does not stack.
     */
    private ErrDialog             errDialog;                                     // 错误提示Dialog
    /**
     * Taken from the first template's field list: the part at index 1 of the last field, as split
     * by CommonUtils.NeedStr.
     */
    private String                mShopName;                                     // 店铺缩写
    
    /**
     * Short and long texts are labels shown beside the two input rows; the keys are the index-0
     * parts split off by CommonUtils.NeedStr.
     */
    private String mShortText = ""; // 短文案
    private String mLongText = ""; // 长文案
    private String mShortTextKey = ""; // 短文案编码
    private String mLongTextKey = ""; // 长文案编码

    /**
     * 覆写 onCreate 方法
     * 
     * @param savedInstanceState 缓存信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_send_template);
        // getStringExtra yields null for any absent extra; findViews tests these with
        // CommonUtils.isEmpty before relying on them.
        mYouhuiName = getIntent().getStringExtra("OldDiscountName");
        mYouhuiContent = getIntent().getStringExtra("OldDiscountContent");
        mMessageTemplate = getIntent().getStringExtra("OldTemplateName");
        mContent = getIntent().getStringExtra("OldTemplateContent");
        mShortText = getIntent().getStringExtra("OldShortText");
        mLongText = getIntent().getStringExtra("OldLongText");
        // findViews must run first because show2saveMode and addListeners use the views it looks
        // up.
        findViews();
        show2saveMode();
        addListeners();
        // Watchers are attached only after findViews has set the initial texts, so those setText
        // calls do not raise the "not saved" markers. Any change in any of these three views
        // reruns all three marker checks.
        mTemplateTv.addTextChangedListener(textchange);
        mTemplateNameEt.addTextChangedListener(textchange);
        mYouhuiChoseTv.addTextChangedListener(textchange);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Paired with the onPause call below so MobclickAgent sees the page session start and end.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 实例化控件
     */
    private void findViews() {

        setTitleRes(R.string.message_template);
        mTemplateLl = (LinearLayout) findViewById(R.id.message_template_preview_ll);
        mTemplateTv = (TextView) findViewById(R.id.message_template_preview_tv);
        mTemplateContentTv = (TextView) findViewById(R.id.message_send_preview);
        mTemplateNSave = (TextView) findViewById(R.id.message_template_preview_no_save);
        mTemplateNameLl = (LinearLayout) findViewById(R.id.message_template_name_ll);
        mTemplateName = (TextView) findViewById(R.id.message_template_name);
        mTemplateNameLine = findViewById(R.id.message_template_name_line);
        mTemplateNameEt = (EditText) findViewById(R.id.message_template_name_tv);
        mTemplateNameNSave = (TextView) findViewById(R.id.message_template_name_no_save);
        mYouhuiNameDelete = (ImageView) findViewById(R.id.message_template_name_tv_delete);
        mYouhuiContentLl = (LinearLayout) findViewById(R.id.message_template_content_ll);
        mYouhuiContentLine = findViewById(R.id.message_template_content_line);
        mYouhuiContentName = (TextView) findViewById(R.id.message_template_content);
        mYouhuiChoseTv = (TextView) findViewById(R.id.message_template_chose_tv);
        mYouhuiContentTv = (TextView) findViewById(R.id.message_template_content_tv);
        mYouhuiContentNSave = (TextView) findViewById(R.id.message_template_content_no_save);
        
        // Falls back to the first template in the application list when either the earlier name or
        // the earlier content is missing. In that case the short and long texts also come from the
        // list instead of the extras.
        if (CommonUtils.isEmpty(mMessageTemplate) || CommonUtils.isEmpty(mContent)) {
            if (mApplication.getmMessageTemplteList().size() > 0) {
                mFirstTemplate = mApplication.getmMessageTemplteList().get(0).getTitle().toString();
                mMessageTemplate = mFirstTemplate;
                mTemplateCode = mApplication.getmMessageTemplteList().get(0).getCode().toString();
                mContent = mApplication.getmMessageTemplteList().get(0).getContent().toString();
                // Rewrites each ${...} placeholder (non-greedy) to %s for String.format. For
                // example, "Hi ${a}, see ${b}" becomes "Hi %s, see %s".
                mContent = mContent.replaceAll("\\$\\{.*?\\}", "%s");
                if(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().size() == 3) {
                    mShortTextKey = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(0).toString(), 0);
                    mShortText = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(0).toString(), 1);
                    mLongTextKey = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(1).toString(), 0);
                    mLongText = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(1).toString(), 1);
                } else {
                    mShortText = "";
                    mShortTextKey = "";
                    mLongTextKey = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(0).toString(), 0);
                    mLongText = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(0).toString(), 1);
                }
            } else {
                // No templates exist, so the title holds the "please select" text and the content
                // stays empty, which leaves the preview unrendered.
                mMessageTemplate = getString(R.string.please_select);
                mContent = "";
            }
        } else {
            // A template was passed in, so its name becomes the baseline and the short and long
            // texts keep their values from the extras.
            mFirstTemplate = mMessageTemplate;
        }
        mTemplateTv.setText(mFirstTemplate);
        // The shop name always comes from the first template in the list, whichever template is
        // current, and stays "" when the list or its field list is absent.
        if (mApplication.getmMessageTemplteList().size() != 0
                && mApplication.getmMessageTemplteList().get(0).getFieldsMapList() != null) {
            if(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().size() == 3) {
                mShopName = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(2).toString(), 1);
            } else {
                mShopName = CommonUtils.NeedStr(mApplication.getmMessageTemplteList().get(0).getFieldsMapList().get(1).toString(), 1);
            }
        } else {
            mShopName = "";
        }
        // An empty short text hides the name row and formats with two arguments (long text, shop
        // name); otherwise three arguments are used. The preview is rendered only when a shop name
        // exists.
        if(CommonUtils.isEmpty(mShortText)) {
            mTemplateNameLl.setVisibility(View.GONE);
            mTemplateNameLine.setVisibility(View.GONE);
            if (!CommonUtils.isEmpty(mShopName)) {
                String strName = mShopName;
                // This drops the first and last characters of the shop name and wraps the rest in
                // escaped angle brackets, so Html.fromHtml shows literal < > around it. For "[ab]"
                // it gives "&lt;ab&gt;". A shop name shorter than two characters would throw here.
                String shopNameText = "&lt;" + strName.substring(1, strName.length() - 1) + "&gt;";
                // With mContent "A%sB%s", long text "X" and shop name "[ab]", the result is
                // "【示例品牌】A<font color='#CC0000'>{X}</font>B&lt;ab&gt;", shown with X in red
                // braces.
                mTemplateContentTv.setText(Html.fromHtml("【示例品牌】" + String.format(mContent,
                        "<font color='#CC0000'>{" + mLongText + "}</font>", shopNameText)));
            }
        } else {
            mTemplateNameLl.setVisibility(View.VISIBLE);
            mTemplateNameLine.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(mShopName)) {
                String strName = mShopName;
                String shopNameText = "&lt;" + strName.substring(1, strName.length() - 1) + "&gt;";
                // Same rendering as above with the short text in red as the first argument.
                // mContent must hold three %s slots in this order.
                mTemplateContentTv.setText(Html.fromHtml("【示例品牌】" + String.format(mContent,
                        "<font color='#CC0000'>{" + mShortText + "}</font>", 
                        "<font color='#CC0000'>{" + mLongText + "}</font>", shopNameText)));
            }
        }
        if (!CommonUtils.isEmpty(mYouhuiName)) {
            mTemplateNameEt.setText(mYouhuiName);
        }
        // With no content, the choose view shows the "required" text. The confirm handler detects
        // missing content by comparing against that same text.
        if (CommonUtils.isEmpty(mYouhuiContent)) {
            mYouhuiContentTv.setVisibility(View.GONE);
            mYouhuiChoseTv.setText(getResources().getString(R.string.required));
        } else {
            mYouhuiContentTv.setVisibility(View.VISIBLE);
            // A trailing newline is appended for display only; mYouhuiContent itself is kept
            // without it.
            mYouhuiContentTv.setText(mYouhuiContent + '\n');
            mYouhuiChoseTv.setText("");
        }
        mTemplateName.setText(mShortText);
        mYouhuiContentName.setText(mLongText);
        // Message text states the 20-character limit that maxLen enforces.
        errDialog = new ErrDialog(this, "最多只能输入20个字符!", 1);
    }

    // 优惠规则 和 优惠内容 都禁止输入[ ]特殊符号
    private boolean checkContent(String content) {

        // Matches when the text contains any of [ ] 【 】 anywhere. For example, "a【b" matches and
        // "ab" does not.
        String regEx = ".*[\\[\\]【】].*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        return m.matches();
    }

    // 切换到保存模式相关代码
    private void show2saveMode() {

        change2saveMode();
        // mRight is the view returned by change2saveMode; the listener set below turns it into the
        // confirm action.
        mRight = change2saveMode();
        change2saveFinishMode();
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The bracket check runs first and covers both the discount content and the name,
                // before any required-field or length check.
                if (checkContent(mYouhuiContent) || checkContent(mTemplateNameEt.getText().toString())) {
                    ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, "不允许包含下面的特殊符号[]【】!", 1);
                    errDialog.show();
                } else if (mTemplateNameLl.getVisibility() == View.VISIBLE) {
                    // For example, a shop name of 4 characters and a name of 6 give mAllNum 123
                    // and mAllNumHalf 56. With content 40 and discount 20, 123-60 passes the hard
                    // check but 56-60 is below zero, so SaveDialog asks first. A combined total
                    // above 123 shows the "too much" error instead.
                    mAllNum = 133 - mShopName.length() - mTemplateNameEt.getText().toString().length();
                    mAllNumHalf = 66 - mShopName.length() - mTemplateNameEt.getText().toString().length();
                    if (mTemplateNameLl.getVisibility() == View.VISIBLE
                            && mTemplateNameEt.getText().toString().equals("")) {
                        String style = "请填写" + mShortText + "!";
                        ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, style, 1);
                        errDialog.show();
                    } else if (mYouhuiContentLl.getVisibility() == View.VISIBLE
                            && mYouhuiChoseTv.getText().toString().equals(getResources().getString(R.string.required))) {
                        String style = "请填写" + mLongText + "!";
                        ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, style, 1);
                        errDialog.show();
                    } else if (mAllNum - mContent.length() - mYouhuiContent.length() < 0) {
                        String style = getString(R.string.input_template_content_too_much);
                        ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, style, 1);
                        errDialog.show();
                    } else if (mAllNumHalf - mContent.length() - mYouhuiContent.length() < 0) {
                        SaveDialog();
                    } else {
                        // Builds the same set of extras as SaveDialog and the other branch, so the
                        // caller always receives every key. The extras hidden by the row state are
                        // filled with "".
                        Intent intent = new Intent();
                        intent.putExtra("TemplateName", mMessageTemplate);
                        intent.putExtra("TemplateContent", mContent);
                        if(mTemplateNameLl.getVisibility() == View.VISIBLE) {
                            intent.putExtra("DiscountName", mTemplateNameEt.getText().toString());
                            intent.putExtra("ShortText", mShortText);
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", mShortTextKey);
                            intent.putExtra("LongTextKey", mLongTextKey);
                        } else {
                            intent.putExtra("DiscountName", "");
                            intent.putExtra("ShortText", "");
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", "");
                            intent.putExtra("LongTextKey", mLongTextKey);
                        }
                        intent.putExtra("DiscountContent", mYouhuiContent);
                        intent.putExtra("ShopName", mShopName);
                        intent.putExtra("TemplateId", mTemplateCode);
                        // Result code 1110 marks a confirmed template for the caller; finish
                        // returns straight away.
                        setResult(1110, intent);
                        finish();
                    }
                } else {
                    // Without the name row the constants are smaller and the name length is left
                    // out. For example, a shop name of 4 gives 127 and 60.
                    mAllNum = 131 - mShopName.length();
                    mAllNumHalf = 64 - mShopName.length();
                    if (mYouhuiContentLl.getVisibility() == View.VISIBLE
                            && mYouhuiChoseTv.getText().toString().equals(getResources().getString(R.string.required))) {
                        String style = "请填写" + mLongText + "!";
                        ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, style, 1);
                        errDialog.show();
                    } else if (mAllNum - mContent.length() - mYouhuiContent.length() < 0) {
                        String style = getString(R.string.input_template_content_too_much);
                        ErrDialog errDialog = new ErrDialog(MessageSendTemplateActivity.this, style, 1);
                        errDialog.show();
                    } else if (mAllNumHalf - mContent.length() - mYouhuiContent.length() < 0) {
                        SaveDialog();
                    } else {
                        // Same result extras as the name-row branch; here the row is hidden, so
                        // the short-text extras are sent as "".
                        Intent intent = new Intent();
                        intent.putExtra("TemplateName", mMessageTemplate);
                        intent.putExtra("TemplateContent", mContent);
                        if(mTemplateNameLl.getVisibility() == View.VISIBLE) {
                            intent.putExtra("DiscountName", mTemplateNameEt.getText().toString());
                            intent.putExtra("ShortText", mShortText);
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", mShortTextKey);
                            intent.putExtra("LongTextKey", mLongTextKey);
                        } else {
                            intent.putExtra("DiscountName", "");
                            intent.putExtra("ShortText", "");
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", "");
                            intent.putExtra("LongTextKey", mLongTextKey);
                        }
                        intent.putExtra("DiscountContent", mYouhuiContent);
                        intent.putExtra("ShopName", mShopName);
                        intent.putExtra("TemplateId", mTemplateCode);
                        setResult(1110, intent);
                        finish();
                    }
                }
            }
        });
        // The left button finishes directly unless a "not saved" marker is visible, in which case
        // it asks for confirmation first.
        mLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 如果数据发送变化就给出对话框
                if (mTemplateNSave.getVisibility() == View.VISIBLE
                        || mTemplateNameNSave.getVisibility() == View.VISIBLE
                        || mYouhuiContentNSave.getVisibility() == View.VISIBLE) {
                    CancleDialog();
                }
                else {
                    finish();
                }
            }
        });
    }

    /**
     * 返回键处理：有未保存的修改时给出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Same marker test as the left button. Returning true consumes the back key so the
        // activity stays open while the dialog shows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTemplateNSave.getVisibility() == View.VISIBLE
                    || mTemplateNameNSave.getVisibility() == View.VISIBLE
                    || mYouhuiContentNSave.getVisibility() == View.VISIBLE) {
                CancleDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void CancleDialog() {

        // The confirm callback finishes without setting a result, which discards the edits.
        DialogUtils.showOpInfo(MessageSendTemplateActivity.this, getString(R.string.on_save_exit_remind),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String name, Object... params) {

                        finish();
                    }
                });
    }

    /**
     * Reached only after the soft budget is exceeded. Confirming returns the same extras as the
     * direct path, with short-text extras chosen by the current row visibility.
     */
    public void SaveDialog() {

        DialogUtils.showOpInfo(MessageSendTemplateActivity.this, getString(R.string.save_content_remind),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String name, Object... params) {

                        Intent intent = new Intent();
                        intent.putExtra("TemplateName", mMessageTemplate);
                        intent.putExtra("TemplateContent", mContent);
                        if(mTemplateNameLl.getVisibility() == View.VISIBLE) {
                            intent.putExtra("DiscountName", mTemplateNameEt.getText().toString());
                            intent.putExtra("ShortText", mShortText);
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", mShortTextKey);
                            intent.putExtra("LongTextKey", mLongTextKey);
                        } else {
                            intent.putExtra("DiscountName", "");
                            intent.putExtra("ShortText", "");
                            intent.putExtra("LongText", mLongText);
                            intent.putExtra("ShortTextKey", "");
                            intent.putExtra("LongTextKey", mLongTextKey);
                        }
                        intent.putExtra("DiscountContent", mYouhuiContent);
                        intent.putExtra("ShopName", mShopName);
                        intent.putExtra("TemplateId", mTemplateCode);
                        setResult(1110, intent);
                        finish();
                    }
                });
    }


    /**
     * 添加监听器
     */
    private void addListeners() {

        // One listener serves three views and dispatches on the view id.
        ButtonListener listener = new ButtonListener();
        mTemplateLl.setOnClickListener(listener);
        mYouhuiContentLl.setOnClickListener(listener);
        mYouhuiNameDelete.setOnClickListener(listener);
        // A second watcher instance on the name edit, so each name edit runs the marker checks and
        // the length cap twice.
        TextChangeListener textChangeListener = new TextChangeListener();
        mTemplateNameEt.addTextChangedListener(textChangeListener);
        // While focused, the clear icon shows only when the edit has text; losing focus always
        // hides it.
        mTemplateNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    if (mTemplateNameEt.getText().toString().isEmpty()) {
                        mYouhuiNameDelete.setVisibility(View.GONE);
                    }
                    else {
                        mYouhuiNameDelete.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    mYouhuiNameDelete.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only request 143 with result 1111 from DiscountContentActivity. data is read
        // without a null check.
        super.onActivityResult(requestCode, resultCode, data);
        // 优惠内容Activity
        if (resultCode == 1111
                && requestCode == 143) {
            mYouhuiContent = data.getExtras().getString("DiscountContent");
            // An empty returned content restores the "required" placeholder that the confirm
            // handler tests for.
            if (CommonUtils.isEmpty(mYouhuiContent)) {
                mYouhuiContentTv.setVisibility(View.GONE);
                mYouhuiContentTv.setText("");
                mYouhuiChoseTv.setText(getResources().getString(R.string.required));
            }
            else {
                mYouhuiContentTv.setVisibility(View.VISIBLE);
                mYouhuiContentTv.setText(mYouhuiContent + '\n');
                mYouhuiChoseTv.setText("");
            }
        }
    }

    /**
     * 监听器内部类
     * 
     * @name ButtonListener
     */
    private class ButtonListener implements View.OnClickListener {

        /**
         * 覆写 onClick 方法
         * 
         * @param v
         *            view
         */
        @Override
        public void onClick(View v) {

            // The template row opens the template dialog, the content row opens
            // DiscountContentActivity with a remaining-character count, and the delete icon clears
            // the name.
            int id = v.getId();
            // 短信模版 部分布局 显示短信模版选择框
            if (id == R.id.message_template_preview_ll) {
                CommonUtils.requestFocus(mTemplateTv);
                showMessageTemplateDialog();
            } else if (id == R.id.message_template_content_ll) {
                // Read before the count is computed because the name length takes part in it when
                // a short text exists.
                String tmpstr = mTemplateNameEt.getText().toString();
                Intent intent = new Intent(MessageSendTemplateActivity.this, DiscountContentActivity.class);
                intent.putExtra("DiscountContentName", mLongText);
                intent.putExtra("OldDiscountContent", mYouhuiContent);
                // Uses mShortText emptiness, which matches the name row's visibility because both
                // are set from it.
                if (CommonUtils.isEmpty(mShortText)) {
                    // For example, content 40, discount 10 and shop name 4 give 131-54 = 77
                    // characters left.
                    intent.putExtra("LeftInputNum", 131 - mContent.length() - mYouhuiContent.length()
                            - mShopName.length());
                }
                else {
                    // With a name of 6 characters and the same numbers as above, 133-6-40-10-4 =
                    // 73.
                    intent.putExtra("LeftInputNum", 133 - tmpstr.length() - mContent.length() - mYouhuiContent.length()
                            - mShopName.length());
                }
                CommonUtils.requestFocus(mYouhuiChoseTv);
                // Request code 143 is the one onActivityResult accepts.
                startActivityForResult(intent, 143);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            } else if (id == R.id.message_template_name_tv_delete) {
                // Clearing the text fires the watchers, which update the name marker and the clear
                // icon.
                mTemplateNameEt.setText("");
            }
        }
    }

    /**
     * 监听器内部类
     * 
     * @name TextChangeListener
     */
    private class TextChangeListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            
            // The template marker shows whenever the displayed title differs from the baseline set
            // in findViews.
            if (!(mTemplateTv.getText().toString()).equals(mFirstTemplate)) {
                mTemplateNSave.setVisibility(View.VISIBLE);
            }
            else {
                mTemplateNSave.setVisibility(View.INVISIBLE);
            }
            // The marker and clear icon are hidden only when the edit is empty and mYouhuiName
            // equals "". For example, mYouhuiName "abc" with the edit still reading "abc" leaves
            // the marker visible.
            if (mTemplateNameEt.getText().toString().equals("")
                    && mTemplateNameEt.getText().toString().equals(mYouhuiName)) {
                mTemplateNameNSave.setVisibility(View.INVISIBLE);
                mYouhuiNameDelete.setVisibility(View.GONE);
            }
            else {
                mTemplateNameNSave.setVisibility(View.VISIBLE);
                mYouhuiNameDelete.setVisibility(View.VISIBLE);
            }
            // The content marker is hidden only when the content view is empty and mYouhuiContent
            // equals "".
            if (mYouhuiContentTv.getText().toString().equals("")
                    && mYouhuiContentTv.getText().toString().equals(mYouhuiContent)) {
                mYouhuiContentNSave.setVisibility(View.INVISIBLE);
            }
            else {
                mYouhuiContentNSave.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            // Always checks the name edit, whichever watched view changed.
            Editable editable = mTemplateNameEt.getText();
            int len = editable != null ? editable.length() : 0;
            // Truncates to the first maxLen characters and moves the cursor to the end. For
            // example, 23 characters become 20. The setText call re-enters this method with length
            // 20, so it does not truncate again.
            if (len > maxLen) {
                if(!errDialog.isShowing()) {
                    errDialog.show();
                }
                String newstr = editable.toString().substring(0, maxLen);
                mTemplateNameEt.setText(newstr);
                editable = mTemplateNameEt.getText();
                int newLen = editable.length();
                mTemplateNameEt.setSelection(newLen);
            }
        }
    }

    // 显示短信模版选择框
    public void showMessageTemplateDialog() {

        // Built and wired only on the first call; later calls re-show the same instance with its
        // earlier selection.
        if (mMessageTemplateDialog == null) {
            mMessageTemplateDialog = new MessageTemplateDialog(this);
            mMessageTemplateDialog.show();
            // Preselects the current template code only at creation time.
            mMessageTemplateDialog.updateType(mTemplateCode);
            mMessageTemplateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 确定按钮监听
                    if (null != mMessageTemplateDialog.getCurrentData()) {
                        mMessageTemplate = mMessageTemplateDialog.getCurrentData();
                        }
                    else {
                        mMessageTemplate = "";
                        }
                    if (null != mMessageTemplateDialog.getCurrentContent()) {
                        mContent = mMessageTemplateDialog.getCurrentContent();
                        // Same ${...} to %s rewrite as in findViews, so String.format can fill the
                        // preview.
                        mContent = mContent.replaceAll("\\$\\{.*?\\}", "%s");
                    } else {
                        mContent = "";
                    }
                    if (null != mMessageTemplateDialog.getCurrentShortText()) {
                        mShortText = mMessageTemplateDialog.getCurrentShortText();
                        // Splits the dialog value into its key (index 0) and label (index 1)
                        // through CommonUtils.NeedStr; the key is kept for the result extras.
                        mShortTextKey = CommonUtils.NeedStr(mShortText, 0);
                        mShortText = CommonUtils.NeedStr(mShortText, 1);
                    } else {
                        mShortText = "";
                        mShortTextKey = "";
                    }
                    mTemplateName.setText(mShortText);
                    if (null != mMessageTemplateDialog.getCurrentLongText()) {
                        mLongText = mMessageTemplateDialog.getCurrentLongText();
                        mLongTextKey = CommonUtils.NeedStr(mLongText, 0);
                        mLongText = CommonUtils.NeedStr(mLongText, 1);
                    } else {
                        mLongText = "";
                        mLongTextKey = "";
                    }
                    mYouhuiContentName.setText(mLongText);
                    // Shows or hides the name row from the new short text, which also decides the
                    // budgets and the argument count for the preview.
                    if(CommonUtils.isEmpty(mShortText)) {
                        mTemplateNameLl.setVisibility(View.GONE);
                        mTemplateNameLine.setVisibility(View.GONE);
                    } else {
                        mTemplateNameLl.setVisibility(View.VISIBLE);
                        mTemplateNameLine.setVisibility(View.VISIBLE);
                    }
                    if (null != mMessageTemplateDialog.getCurrentId()) {
                        mTemplateCode = mMessageTemplateDialog.getCurrentId();
                        // The dialog reports "ListIsNull" when it has no templates. The title,
                        // content and both texts then return to the empty "please select" state.
                        if (mTemplateCode.equals("ListIsNull")) {
                            mTemplateCode = "";
                            mMessageTemplate = getString(R.string.please_select);
                            mContent = "";
                            mShortText = "";
                            mLongText = "";
                            }
                        }
                    else {
                        mTemplateCode = "";
                        }
                    // Empty content clears the preview. Otherwise the same two- or three-argument
                    // rendering as findViews is used with the shop name read there.
                    if (CommonUtils.isEmpty(mContent)) {
                        mTemplateContentTv.setText(mContent);
                    } else if (CommonUtils.isEmpty(mShortText)) {
                        String strName = mShopName;
                        String shopNameText = "&lt;" + strName.substring(1, strName.length() - 1) + "&gt;";
                        mTemplateContentTv.setText(Html.fromHtml("【示例品牌】" + String.format(mContent,
                                "<font color='#CC0000'>{" + mLongText + "}</font>", shopNameText)));
                    } else {
                        String strName = mShopName;
                        String shopNameText = "&lt;" + strName.substring(1, strName.length() - 1) + "&gt;";
                        mTemplateContentTv.setText(Html.fromHtml("【示例品牌】" + String.format("" + mContent,
                                "<font color='#CC0000'>{" + mShortText + "}</font>", 
                                "<font color='#CC0000'>{" + mLongText + "}</font>", shopNameText)));
                    }
                    // Setting the title fires the watcher, which raises the template marker when
                    // the choice differs from the baseline.
                    mTemplateTv.setText(mMessageTemplate);
                    mMessageTemplateDialog.dismiss();
                }
            });
            // Cancel only dismisses; the fields keep their earlier values.
            mMessageTemplateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 取消按钮监听
                    mMessageTemplateDialog.dismiss();
                }
            });
        }
        else {
            // Re-shows the existing dialog without calling updateType again.
            mMessageTemplateDialog.show();
        }
    }

}
