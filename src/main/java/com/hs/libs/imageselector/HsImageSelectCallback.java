/*
 * Adapts the selector's success and error callbacks to two abstract hooks that subclasses
 * implement.
 */
package com.hs.libs.imageselector;

import android.text.TextUtils;

import com.sw926.imagefileselector.ImageFileSelectorNew;

import java.io.File;

/**
 * HsImageSelectCallback的实现类实现onFileSelectFailure和onFileSelectSucess方法,分别处理图片加载失败和成功的情况
 */

public abstract class HsImageSelectCallback implements ImageFileSelectorNew.Callback {

    @Override
    public void onSuccess(String file) {
        // A null or empty path counts as failure, so onFileSelectSucess always gets a File with a
        // non-empty path.
        if (TextUtils.isEmpty(file)) {
            onFileSelectFailure();
        } else {
            File pic = new File(file);
            onFileSelectSucess(pic);
        }

    }

    @Override
    public void onError() {
        onFileSelectFailure();
    }

    public abstract void onFileSelectFailure();

    public abstract void onFileSelectSucess(File file);
}
