package com.hs.libs.imageselector;

import java.io.File;

/**
 * Receives the cropped image file, or the reason the crop failed.
 */
public interface HsImageCropCallback {

    void onFileCropSucess(File resultFile);

    void onFileCropFailure(String error);
}
