/*
 * Lets the user pick barcode marks from a list received in the intent's "bundle" extra under
 * "barcode". A flag of 1 means selected and 2 means unselected. Row taps toggle one item, the two
 * buttons set every item, and confirm returns the same list with RESULT_OK.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.adapter.SelectBarcodeAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BarCodeMarkVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

public class SelectBarcodeFlagActivity extends TitleActivity{

    private SelectBarcodeAdapter mSelectBarcodeAdapter;
    private PullToRefreshListView contentListview;
    private ImageButton selectNone;
    private ImageButton selectAll;

    /**
     * Shared with the adapter and changed in place, so the adapter only needs
     * notifyDataSetChanged; the field is set only when the bundle carries "barcode".
     */
    private ArrayList<BarCodeMarkVo> barCodeMarkList;
    private ArrayList<BarCodeMarkVo> codeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_barcode_flag_layout);
        setTitleRes(R.string.select_barcode_flag);
        change2saveFinishMode();
        getLeft().setImageResource(R.drawable.cancel);
        setRightBtn(R.drawable.sure);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null && bundle.getSerializable("barcode") != null){
            barCodeMarkList = (ArrayList<BarCodeMarkVo>) bundle.getSerializable("barcode");
        }
        codeList = new ArrayList<BarCodeMarkVo>();
        mSelectBarcodeAdapter = new SelectBarcodeAdapter(this,barCodeMarkList);
        selectNone = (ImageButton)findViewById(R.id.select_none);
        selectAll = (ImageButton)findViewById(R.id.select_all);
        contentListview = (PullToRefreshListView)findViewById(R.id.content_listview);
        contentListview.setMode(PullToRefreshBase.Mode.DISABLED);
        contentListview.setAdapter(mSelectBarcodeAdapter);
        addListener();
    }

    /**
     * true sets every item's flag to 1 (selected); false sets every flag to 2.
     */
    private void selectAll(boolean flag){
        for(BarCodeMarkVo vo:barCodeMarkList){
            if(flag){
                vo.setFlag(1);
            }else{
                vo.setFlag(2);
            }
        }
        mSelectBarcodeAdapter.notifyDataSetChanged();
    }

    private void showMessage() {
        new ErrDialog(this, getString(R.string.select_one_flag)).show();
    }

    /**
     * Returns true at the first item whose flag is 1 and false if none has it.
     */
    private boolean haveCheck(){
        for(BarCodeMarkVo vo:barCodeMarkList){
            if(vo.getFlag() == 1){
                return true;
            }
        }
        return false;
    }

    private void addListener(){
        contentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Treats list positions as one-based: position 3 toggles item index 2, and
                // position 0 is raised to 1 so it toggles the first item. Positions greater than
                // the list size are ignored.
                if(position > barCodeMarkList.size())return;
                if(position-1 < 0){
                    position = 1;
                }
                if(barCodeMarkList.get(position-1).getFlag() == 1){
                    barCodeMarkList.get(position-1).setFlag(2);
                }else{
                    barCodeMarkList.get(position-1).setFlag(1);
                }
                mSelectBarcodeAdapter.notifyDataSetChanged();
            }
        });
        selectNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(false);
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(true);
            }
        });
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected shows a message and keeps the screen open.
                if(!haveCheck()){

                    showMessage();
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller gets back the same list object it sent, carrying the updated flags,
                // under "barcodeArray" inside a bundle named "bundle".
                bundle.putSerializable("barcodeArray", barCodeMarkList);
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
