/*
 * Shows a bottom-anchored, full-width dialog with three buttons. Only cancel is wired here, and it
 * dismisses the dialog. Callers attach actions to the capture and album buttons through the
 * getters after construction.
 */
package com.ralsalor.retail.app.manage.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnolin.retail.app.manage.R;

/**
 * Bottom menu for adding a picture: take a photo, choose from the album, cancel; callers set the
 * listeners through the button getters.
 */
public class AddImageDialog extends Dialog {

    private final Button addFromCapture;
    private final Button addFromAlbum;
    private final Button cancelButton;

    public AddImageDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.add_image_dialog);
        setCanceledOnTouchOutside(true);
        // Set after setContentView so the window spans the screen width, sits at the bottom and is
        // only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addFromCapture = (Button) findViewById(R.id.add_from_capture);
        addFromAlbum = (Button) findViewById(R.id.add_from_album);
        cancelButton = (Button) findViewById(R.id.add_image_cancel);
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
    }

    public Button getAddFromCapture() {
        return addFromCapture;
    }

    public Button getAddFromAlbum() {
        return addFromAlbum;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
