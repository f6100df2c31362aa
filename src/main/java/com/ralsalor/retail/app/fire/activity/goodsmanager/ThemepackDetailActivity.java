/*
 * Shows a theme sales pack form in one of two modes, chosen by the "message" extra. Mode 1 fills
 * the name, number and year from the extras and locks the two text fields. It also adds a right
 * title button that opens the pack's style list with the pack id. Any other value shows an empty
 * form titled for adding. A RESULT_OK from the style list is passed on as this screen's own
 * result.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * A theme sales pack: its name, number and year. message 1 shows a listed pack and leads to its
 * styles (ThemepackStylemsg); message 2 is a new, empty pack (the code holds no request to save one).
 */
public class ThemepackDetailActivity extends BaseTitleActivity {

    private EditText mPackName;
    private EditText mPackNumber;
    private TextView mYear;
    private int mMessage;
    private String mName;
    private String mNumber;
    private String mApplyYear;
    private int mSalePackId;

    @Override
    public int getBodyLayoutId() {
        return R.layout.add_theme_market_pack;
    }

    @Override
    public void getIntentData() {
        Intent in = getIntent();
        // A missing "message" extra gives 2, the adding mode.
        mMessage = in.getIntExtra("message", 2);
        mName = in.getStringExtra("pack_name");
        mNumber = in.getStringExtra("pack_number");
        mApplyYear = in.getStringExtra("applyyear");
        // The id is read as a serialized Integer; without it, mSalePackId is -1.
        Integer id = (Integer) in.getSerializableExtra("salePackId");
        mSalePackId = id == null ? -1 : id;
    }

    @Override
    public void findview() {
        mPackName = (EditText) findViewById(R.id.market_pack_name);
        mPackNumber = (EditText) findViewById(R.id.market_pack_number);
        mYear = (TextView) findViewById(R.id.year);
    }

    @Override
    public void initData() {
        setTitleLeft("返回", R.drawable.back_return);
        // Reads mMessage and the views, so getIntentData and findview must already have run.
        if (mMessage == 1) {
            setTitleText(mName);
            mPackName.setText(mName);
            mPackNumber.setText(mNumber);
            mYear.setText(mApplyYear);
            mPackName.setEnabled(false);
            mPackNumber.setEnabled(false);
            setTitleRight("款式", R.drawable.comfrom_gougou);
        } else {
            setTitleText("添加");
            setTitleRight("", 0);
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only mode 1 gets a right button listener, matching the button set in initData.
        if (mMessage == 1) {
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ThemepackDetailActivity.this, ThemepackStylemsg.class);
                    intent.putExtra("mNewSalePackId", mSalePackId);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; the result is only set, and this screen stays open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }
}
