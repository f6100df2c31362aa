/*
 * Lets the user add, edit or delete one receipt footer note, sending the outcome back to the
 * calling screen as a result intent. getIntentData reads the mode and any existing note, and
 * findview builds the editor and a four-entry preset picker around them. initData then fetches the
 * shop's address, phone and weixin values, so that choosing a preset copies a prefixed shop value
 * into both the title and the editable text. Confirming returns NOTE and the incoming MODE.
 * Deleting, after a confirm dialog, returns an empty NOTE with MODE 3.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MySpinnerLayout;
import com.ralsalor.retail.app.manage.activity.goodsmanager.OneColumnSpinner;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ReceiptShopDataVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

public class ReceiptAddNoteActivity extends BaseTitleActivity implements View.OnClickListener {
    private String shopId;

    private String note = "";

    /**
     * 0 means add a new note; any other value prefills the passed note and shows the delete
     * button. Confirm echoes the value back unchanged, while delete always reports 3 instead.
     */
    private int MODE;
    // 店家信息，由网络请求填充
    private String address;
    private String phone;
    private String weixinNO;

    private ItemEditText note_detail;

    private Object[] preNoteList;

    private Button note_delete_btn;

    private MySpinnerLayout note_list;
    private OneColumnSpinner mChoiceTempWindow;
    /**
     * Positions matter: the picker's index is looked up in this list, so entries 0 to 3 are the
     * custom entry, then ADDRESS, MOBILE and WEIXIN, in the order they are added below.
     */
    private ArrayList<String> noteList = new ArrayList<String>();

    private TextView note_message;

    /**
     * These labels serve both as the picker's display text and as the keys that confirm matches
     * with equals, so renaming one keeps both uses in step.
     */
    private String MOBILE = "联系电话";
    private String WEIXIN = "微信";
    private String ADDRESS = "店家地址";

    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getIntentData() {
        MODE = this.getIntent().getIntExtra("MODE", 0);
        note = getIntent().getStringExtra("NOTEDETAIL");
        shopId = getIntent().getStringExtra("SHOPID");
        preNoteList = (Object[]) this.getIntent().getSerializableExtra("noteList");
    }

    @Override
    public void findview() {
        // This reads MODE and note, so getIntentData must already have run before this method.
        setTitleLeft("",R.drawable.cancel);
        setTitleRight("确认",R.drawable.ok_single);
        note_detail = (ItemEditText) findViewById(R.id.note_detail);
        note_detail.getLblName().setVisibility(View.GONE);
        note_detail.getLblVal().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Caps the note at 50 characters, whether the user types it or a preset fills it.
        InputFilter[] filters={ new InputFilter.LengthFilter(50) };
        note_detail.getLblVal().setFilters(filters);
        note_detail.initLabel("", "必填", true, 1);

        note_message = (TextView) findViewById(R.id.note_message);
        note_delete_btn = (Button) findViewById(R.id.note_delete_btn);
        note_delete_btn.setOnClickListener(this);

        // 自定义，以及三个字段 店家地址 联系电话 微信
        noteList.add("自定义");
        noteList.add(ADDRESS);
        noteList.add(MOBILE);
        noteList.add(WEIXIN);

        mChoiceTempWindow = new OneColumnSpinner(this);
        mChoiceTempWindow.setTitleText(getString(R.string.BOTTOM_CONTENT));
        mChoiceTempWindow.setLeft(Gravity.CENTER);
        mChoiceTempWindow.setData(noteList);
        note_list = (MySpinnerLayout) findViewById(R.id.note_list);
        note_list.init(getResources().getString(R.string.BOTTOM_CONTENT), "自定义",
                mChoiceTempWindow);

        note_list.setListener(new MySpinnerLayout.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public String confirm(int which) {
                // Example: which = 2 gives MOBILE, so the title and the text both become the phone
                // prefix followed by phone. Choosing the custom entry clears the text and resets
                // the title to the add wording.
                String shopValue = noteList.get(which);
                note_list.setValue(shopValue, true);
                if (shopValue.equals("自定义")) {

                    setTitleText("添加");
                    note_detail.getLblVal().setText("");
                } else if (shopValue.equals(ADDRESS)) {

                    setTitleText("地址:" + address);
                    note_detail.getLblVal().setText("地址:" + address);

                } else if (shopValue.equals(MOBILE)) {

                    setTitleText("服务热线:" + phone);
                    note_detail.getLblVal().setText("服务热线:" + phone);

                } else if (shopValue.equals(WEIXIN)) {

                    setTitleText("微信:" + weixinNO);
                    note_detail.getLblVal().setText("微信:" + weixinNO);
                }

                return noteList.get(which);
            }

        });

        StringBuilder sb = new StringBuilder();
        sb.append("提示：").append("\n");
        sb.append("1.尾注内容可以选择店家地址、联系电话、微信，选择后仍可以进行修改。").append("\n");
        sb.append("2.店家地址、联系电话、微信是店家信息中填写的内容，请在设置尾注前先完善店家信息。");
        note_message.setText(sb.toString());

        this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order: an empty value is rejected first, then any value
                // containing the two-character sequence "$%". Only a value that passes both is
                // returned.
                if (StringUtils.isEmpty(note_detail.getCurrVal())) {
                    ErrDialog errDialog = new ErrDialog(ReceiptAddNoteActivity.this,
                            "尾注内容不能为空！");
                    errDialog.show();
                } else if (note_detail.getCurrVal().contains("$%")) {
                    ErrDialog errDialog = new ErrDialog(ReceiptAddNoteActivity.this,
                            "尾注内容不能输入$%字符！");
                    errDialog.show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("NOTE", note_detail.getCurrVal());
                    intent.putExtra("MODE", MODE);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // In an edit mode a null note leaves both the title and the text at their defaults, but
        // the delete button is still shown.
        if (MODE == 0) {
            setTitleText("添加");
        } else {
            if (note != null) {
                setTitleText(note);
                note_detail.getLblVal().setText(note);
            }
            note_delete_btn.setVisibility(View.VISIBLE);
        }
        note_detail.getSaveTag().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getShopInfo();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_receipt_add_note;
    }

    @Override
    public void addListener() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.note_delete_btn) {
            deleteNote();
        }
    }

    /**
     * Posts shopId and reads the shop values from the typed response. A null response blanks all
     * three fields. A response whose inner shop object is null leaves them as they were.
     */
    private void getShopInfo() {
        RequestParameter paramter = new RequestParameter(true);
        paramter.setUrl(Constants.RECEIPT_GET_SHOPINFO);
        paramter.setParam("shopId", shopId);
        asyncHttpPost = new AsyncHttpPost(this, paramter, ReceiptShopDataVo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object t) {
                        final ReceiptShopDataVo result = (ReceiptShopDataVo) t;
                        if (result != null) {
                            if (result.getReceiptShopVo() != null) {
                                address = result.getReceiptShopVo().getShopAddress();
                                phone = result.getReceiptShopVo().getShopTelephone();
                                weixinNO = result.getReceiptShopVo().getShopWeiXin();
                                if (address == null) {
                                    address = "";
                                }
                                if (phone == null) {
                                    phone = "";
                                }
                                if (weixinNO == null) {
                                    weixinNO = "";
                                }
                            }
                        } else {
                            address = "";
                            phone = "";
                            weixinNO = "";
                        }
                    }

                    @Override
                    public void onFail(Exception e) {


                        // Any request failure closes the screen without setting a result.
                        finish();
                    }

                });
        asyncHttpPost.execute();
    }

    private void deleteNote() {

        // The prompt names the current title text, which can be the existing note or the last
        // preset chosen. Confirming returns MODE 3 with an empty NOTE, whatever action the
        // callback receives.
        DialogUtils.showOpInfo(this, String.format("确认要删除[%s]吗？", new Object[] { getTitleText() }),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                    public void dialogCallBack(String action, Object... messages) {
                        Intent intent = new Intent();
                        intent.putExtra("NOTE", "");
                        intent.putExtra("MODE", 3);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
