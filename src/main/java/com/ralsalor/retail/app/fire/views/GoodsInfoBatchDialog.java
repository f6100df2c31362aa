/*
 * Bottom-sheet dialog offering two batch buttons and a cancel button, built on ComDialog's hooks
 * for layout, window size and view lookup. Only cancel acts here by dismissing the dialog, and the
 * caller wires the other two buttons through the getters.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class GoodsInfoBatchDialog extends ComDialog {

    private TextView colorBatch;
    
    private TextView goodsBatch;
    
    private TextView cancle;

    public GoodsInfoBatchDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goos_batch_dialog;
    }

    @Override
    protected void setWindowParam() {
        // Full screen width, content height, pinned to the bottom edge.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected void findViews() {
        colorBatch=(TextView) findViewById(R.id.classify_change_btn);
        goodsBatch=(TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_album_select);
        cancle=(TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_cancel);
        
        // Cancel is the only button with a listener here; the other two do nothing until the
        // caller sets one.
        cancle.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
    }

    
    public TextView getColorBtn(){
        return colorBatch;
    }
    
    public TextView getGoodsBtn(){
        return goodsBatch;
    }
}
