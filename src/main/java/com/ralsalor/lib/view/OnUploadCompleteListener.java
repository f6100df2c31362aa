/*
 * Callback through which an upload hands its finished UploadResult to a listener.
 */
package com.ralsalor.lib.view;

import com.cyterel.lib.communication.data.UploadResult;

public interface OnUploadCompleteListener {

    /**
     * 完成
     *
     * @param result 结果
     */
    public void onComplete(UploadResult result);

}
