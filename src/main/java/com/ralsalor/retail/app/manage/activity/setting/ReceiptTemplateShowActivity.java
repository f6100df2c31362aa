/*
 * Shows a receipt template preview picked by industry kind and paper size, and on a tap exports
 * that same image as a PNG. The file goes into the app's external files directory, and an
 * image-viewing intent is then started on it. The template choice is made twice, once in onCreate
 * for display and once in onClick for export, so the two must stay in step.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReceiptTemplateShowActivity extends TitleActivity implements View.OnClickListener {

    private ImageView image;
    /**
     * The value 1 selects the 58 drawables and any other value selects the 80 drawables. 1 is also
     * the default when the intent has no extra.
     */
    private int mReceiptSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_template_show);
        setTitleText("小票模版预览");
        showBackbtn();
        mReceiptSize = getIntent().getIntExtra("mReceiptSize", 1);
        image = (ImageView) findViewById(R.id.temp_preview);
        image.setOnClickListener(this);
        // Industry kind 101 uses the fx drawables and every other kind uses the sc drawables.
        if (RetailApplication.getIndustryKind() == 101) {
            if (mReceiptSize == 1)
                image.setImageResource(com.ralsalor.retail.member.R.drawable.receipt_fx_58);
            else
                image.setImageResource(com.ralsalor.retail.member.R.drawable.receipt_fx_80);
        }else {
            if (mReceiptSize == 1)
            image.setImageResource(com.ralsalor.retail.member.R.drawable.receipt_sc_58);
            else
            image.setImageResource(com.ralsalor.retail.member.R.drawable.receipt_sc_80);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.temp_preview) {
            // Each tap writes to the same file name from TEMP_PNG_NAME inside this directory. The
            // directory is created here if it is missing.
            File file = getExternalFilesDir(null);
            if (!file.exists())
                file.mkdir();
            File picFile = new File(file, getString(R.string.TEMP_PNG_NAME));
            if (!picFile.exists())
                try {
                    // A failure here is only logged; opening the stream below then raises
                    // FileNotFoundException, which is caught as well.
                    picFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            FileOutputStream out = null;
            try {
                // FileOutputStream truncates the file, so each tap overwrites the earlier export.
                // The image written is the template shown on screen.
                out = new FileOutputStream(picFile);
                // This repeats the selection in onCreate, so a size of 2 with kind 101 exports the
                // fx 80 image.
                int templateRes = RetailApplication.getIndustryKind() == 101
                        ? (mReceiptSize == 1 ? com.ralsalor.retail.member.R.drawable.receipt_fx_58
                                : com.ralsalor.retail.member.R.drawable.receipt_fx_80)
                        : (mReceiptSize == 1 ? com.ralsalor.retail.member.R.drawable.receipt_sc_58
                                : com.ralsalor.retail.member.R.drawable.receipt_sc_80);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                BitmapFactory.decodeResource(getResources(), templateRes).compress(Bitmap
                        .CompressFormat.PNG, 90,
                        out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released even when writing fails.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any error while starting the viewer is swallowed, so when no viewer is available the
            // tap has no visible effect.
            try {
                Uri uri = Uri.fromFile(picFile);
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setDataAndType(uri, "image/*");
                startActivity(it);
            } catch (Exception e) {

            }
        }
    }
}
