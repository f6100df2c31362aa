/*
 * Lets the user edit a multi-line text passed in through intent extras, shows how many of 250
 * characters are left, and hands the edited text back as the activity result. onCreate binds the
 * views, switches the title bar to save/finish mode, reads the "title", "eventType" and "content"
 * extras, fills the views and only then attaches the listeners. The text watcher keeps the counter
 * current and trims input past the limit. The right title button returns the text with RESULT_OK.
 * The left button and the back key compare the text with the initial content and either finish at
 * once or show a dialog whose callback finishes.
 */
package com.ralsalor.retail.member.view.activity.templete;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;

/**
 * 会员卡一句话介绍多行编辑页面
 */
public class TextMultiEditActivity extends TitleActivity {

    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.content_length)
    TextView contentLength;

    /**
     * Maximum character count; the counter shows the limit minus the current length, so 40 typed
     * characters display 210.
     */
    private int CONTENT_LIMIT = 250;
    private String eventType;
    private String titleStr;    //标题文字
    private String contentStr;  //初始内容

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_multi_edit);

        // Binding must follow setContentView so that content_edit and content_length exist;
        // initEvent runs last so the watcher is not attached while the initial text is being set.
        ButterKnife.bind(this);
        change2saveFinishMode();
        loadInitdata();
        initMainView();
        initEvent();
    }

    /**
     * 加载初始数据
     */
    protected void loadInitdata() {

        // Each missing extra defaults to "", so contentStr is non-null afterwards and the cursor
        // can be placed at its end in initMainView.
        Bundle bundle = getIntent().getExtras();
        titleStr = bundle.getString("title", "");
        eventType = bundle.getString("eventType", "");
        contentStr = bundle.getString("content", "");
        initMainView();
    }

    /**
     * 初始化整体布局 置入数据
     */
    private void initMainView() {
        if (StringUtils.isNotBlank(titleStr))
            setTitleText(titleStr);

        contentEdit.setText(contentStr);
        contentEdit.setSelection(contentStr.length());
        // The count comes from the text actually in the field, so a 12-character initial content
        // shows 238.
        contentLength.setText(getString(R.string.sms_content_num, String.valueOf(CONTENT_LIMIT - calculateLength(contentEdit.getText().toString()))));
    }

    /**
     * 初始化各种事件
     */
    protected void initEvent() {
        contentEdit.addTextChangedListener(textWatcher);
        // Returns the current text under CARD_INTRADUCE_CONTENT with RESULT_OK, whether or not it
        // differs from the initial content.
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("KabawModuleEvent", "CARD_INTRADUCE_ADD");
                intent.putExtra("CARD_INTRADUCE_CONTENT", contentEdit.getText().toString());
                TextMultiEditActivity.this.setResult(RESULT_OK, intent);
                TextMultiEditActivity.this.finish();
            }
        });

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    /**
     * 监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {

        // Text captured before each edit; its length is what the limit check in afterTextChanged
        // looks at.
        private CharSequence temp;// 监听前的文本
        private int selectionStart;
        private int selectionEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            contentLength.setText(getString(R.string.sms_content_num, String.valueOf(CONTENT_LIMIT - calculateLength(contentEdit.getText().toString()))));
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            // Over the limit, the character just before the cursor is deleted, the text is set
            // again and the saved cursor position restored; setText runs this watcher once more
            // with the shorter text.
            if (temp.length() > CONTENT_LIMIT) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                contentEdit.setText(s);
                contentEdit.setSelection(tempSelection);
            }
        }
    };

    /**
     * Returns a long, so the counter subtraction is done in long and formatted with
     * String.valueOf; null counts as 0.
     */
    private long calculateLength(CharSequence c) {
        return (c != null) ? c.length() : 0L;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true), so the activity closes only through checkData.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查数据的变化
     */
    private void checkData() {
        // Unchanged text finishes immediately; changed text shows a dialog whose callback calls
        // finish no matter which button name it receives.
        if (contentStr != null && !contentStr.equals(contentEdit.getText().toString())) {
            DialogUtils.showOpInfo(this, getString(R.string.function_data_changed),
                    new IDialogConfirmCallBack() {

                        @Override
                        public void dialogCallBack(String btnName, Object... objs) {
                            finish();
                        }
                    });

            // Stops the finish below from closing the activity before the dialog is answered.
            return;
        }
        finish();
    }
}
