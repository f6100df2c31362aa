package com.hs.libs.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Takes an image from the gallery (CROP_SELECT) or the camera (CROP_CAMERA), lets the user crop
 * it to the output aspect and hands the callback the cropped file.
 */
public class HsImageCropper implements HsResultFragment.ResultHandler {

    public static final int CROP_SELECT = 1;
    public static final int CROP_CAMERA = 2;

    private final Activity activity;
    private final HsImageCropCallback callback;
    private final HsImageSelector selector;
    private int aspectX;
    private int aspectY;
    private File cropFile;

    public HsImageCropper(Activity activity, HsImageCropCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.selector = new HsImageSelector(activity, new HsImageSelectCallback() {
            @Override
            public void onFileSelectFailure() {
                HsImageCropper.this.callback.onFileCropFailure("no image selected");
            }

            @Override
            public void onFileSelectSucess(File file) {
                crop(file);
            }
        });
    }

    public void setOutPutAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void startCrop(int type) {
        if (type == CROP_CAMERA) {
            selector.takePhoto(activity);
        } else {
            selector.selectImage(activity);
        }
    }

    private void crop(File source) {
        cropFile = HsImageSelector.newImageFile(activity);
        Crop crop = Crop.of(Uri.fromFile(source), Uri.fromFile(cropFile));
        if (aspectX > 0 && aspectY > 0) {
            crop.withAspect(aspectX, aspectY);
        }
        HsResultFragment fragment = HsResultFragment.attach(activity, this);
        crop.start(activity, fragment);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != Crop.REQUEST_CROP) {
            selector.onResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK && cropFile != null && cropFile.length() > 0) {
            callback.onFileCropSucess(cropFile);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Throwable error = Crop.getError(data);
            callback.onFileCropFailure(error != null ? error.getMessage() : "crop failed");
        } else {
            callback.onFileCropFailure("crop cancelled");
        }
    }
}
