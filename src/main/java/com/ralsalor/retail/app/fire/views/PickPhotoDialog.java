/*
 * Bottom-anchored photo-source dialog built from the member library's upload_pic_layout. Its
 * cancel row dismisses the dialog, while the take-photo and album rows are handed to the caller
 * through getPhotoTake and getAlbum, and the caller attaches the actual actions.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class PickPhotoDialog extends ComDialog {
    private TextView cancle;
    private TextView takePhoto;
    private TextView album;

    public PickPhotoDialog(Context context) {
        super(context, R.style.dim_dialog);

    }

    @Override
    protected void findViews() {
        takePhoto = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_take_photo);
        cancle = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_cancel);
        album = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_album_select);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void setWindowParam() {
        // Passes -1 and -2, the values of MATCH_PARENT and WRAP_CONTENT, with bottom gravity.
        setWindowParams(-1, -2, Gravity.BOTTOM);

    }

    @Override
    protected int getLayoutId() {
        return com.ralsalor.retail.member.R.layout.upload_pic_layout;
    }

    /**
     * Returns the field set in findViews, so it stays null until that has run.
     */
    public TextView getPhotoTake() {
        return takePhoto;
    }

    public TextView getAlbum() {
        return album;
    }
}
