/*
 * Shows an add form with a number field, a name field and a year field; both title buttons only
 * close the screen, so nothing is saved. While a text field has focus its hint is cleared and kept
 * in the view's tag, then restored when focus leaves. Tapping the year opens a selector, built in
 * initData from getInfo's years 2005 to 2014, that writes the chosen year into the field.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.elnolin.retail.app.manage.R;

public class AddThememarketpack extends BaseTitleActivity{
    //编号
    private EditText mMarket_pack_number;
    //名称
    private EditText mMarket_pack_name;
    //年度库
    private TextView mYear;
    /**
     * Created in initData, so it exists before the year field's click listener can use it.
     */
    private InfoSelectorDialog infoChooseDialog;
    @Override
    public int getBodyLayoutId() {
        return R.layout.add_theme_market_pack;
    }
    @Override
    public void findview() {
        mMarket_pack_number = (EditText)findViewById(R.id.market_pack_number);
        mMarket_pack_name = (EditText)findViewById(R.id.market_pack_name);
        mYear = (TextView)findViewById(R.id.year);
    }
    @Override
    public void initData() {

        setTitleText("添加");
        setTitleRight("保存", R.drawable.comfrom_gougou);
        setTitleLeft("取消", R.drawable.cancle_xx);
        infoChooseDialog = new InfoSelectorDialog(this,getInfo(),"年度库管理","");
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "保存" button finishes exactly like cancel, with no request and no result.
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void addListener() {

        // The hint is kept in the tag when the field gains focus; restoring reads that tag, so it
        // needs a gain of focus to have come first.
        mMarket_pack_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText view = (EditText) v;
                if (hasFocus){
                    view.setTag(view.getHint().toString());
                    view.setHint("");
                }
                else {
                    view.setHint(view.getTag().toString());
                }
            }
        });
        mMarket_pack_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText view = (EditText) v;
                if (hasFocus){
                    view.setTag(view.getHint().toString());
                    view.setHint("");
                }
                else {
                    view.setHint(view.getTag().toString());
                }
            }
        });
        mYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoChooseDialog.show();
                // The confirm listener is set again on each tap, replacing the previous one, and
                // writes the chosen text into mYear.
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String info, String id) {
                        mYear.setText(info);
                    }
                });

            }
        });

    }


    /**
     * Fills ten slots at index year - 2005, so "2005" sits at 0, "2009" at 4 and "2014" at 9.
     */
    private String[] getInfo(){
        String[] ii = new String[10];
        int i =2005;
        for (;i<2015;i++){
             ii[i-2005] = i+"";
        }
        return ii;
    }

    @Override
    public void getIntentData() {

    }
}
