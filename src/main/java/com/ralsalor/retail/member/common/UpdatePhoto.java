/*
 * Starts the system camera, gallery or cropper from the given activity for a member photo; each
 * result reaches that activity's onActivityResult under the request codes below. A camera shot is
 * written to a new random .jpg in Setting.TEMP_PATH. Its file name is kept in imgUrl so the caller
 * can find the file when the result comes back, and setImgUrl lets the caller restore it. The
 * caller passes the file to cropPhoto, and the cropped bitmap to saveBitmapToFile.
 */
package com.ralsalor.retail.member.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralsalor.retail.member.R;
import com.ralsalor.util.Setting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Picking a member photo: a choice of camera (result 1001) or album (1002), then cropping
 * (result 1004, the cropped bitmap in "data"). Files go to the app's temporary folder.
 */
public class UpdatePhoto {

    /**
     * The calling activity must compare these codes with the request code it gets back in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final int REQUEST_CROP = 1004;

    /**
     * context builds the choice dialog and reads the strings, and activity starts the other
     * screens and receives their results.
     */
    private final Context context;
    private final Activity activity;
    /**
     * Holds only the file name; the folder is Setting.TEMP_PATH, so the full file is new
     * File(Setting.TEMP_PATH, imgUrl).
     */
    private String imgUrl;

    public UpdatePhoto(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** Shows the choice between camera and album. */
    public void getDialog() {
        new AlertDialog.Builder(context)
                .setItems(new String[] {context.getString(R.string.memberui_take_photo),
                        context.getString(R.string.memberui_choose_album)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    takePhoto();
                                } else {
                                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    activity.startActivityForResult(pick, REQUEST_ALBUM);
                                }
                            }
                        })
                .setNegativeButton(R.string.memberui_cancel, null)
                .show();
    }

    private void takePhoto() {
        File dir = new File(Setting.TEMP_PATH);
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        imgUrl = UUID.randomUUID().toString() + ".jpg";
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, imgUrl)));
        activity.startActivityForResult(camera, REQUEST_CAMERA);
    }

    /** Asks the system cropper for a square of width x height from the file. */
    public void cropPhoto(File file, int width, int height) {
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(Uri.fromFile(file), "image/*");
        crop.putExtra("crop", "true");
        // An aspect of 1 to 1 keeps the crop square, and outputX and outputY scale it to the given
        // size, for example 200 by 200.
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", width);
        crop.putExtra("outputY", height);
        // With return-data set, the cropped bitmap comes back in the result's "data" extra rather
        // than in a file.
        crop.putExtra("return-data", true);
        activity.startActivityForResult(crop, REQUEST_CROP);
    }

    /** Writes the bitmap as a JPEG file; false when it cannot be written. */
    public boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // Needs a file with a parent folder, because getParentFile is null for a bare name.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality is 90 of 100. The finally block closes the stream even when compress
                // throws, and a failed open or close returns false.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
