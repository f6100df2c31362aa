/*
 * Builds the image-upload address from the configured file host and starts a multipart upload of
 * one file with form fields through HttpUtils, reporting to the given handler. Both overloads
 * follow the same address rule. The longer one also sends six size fields.
 */
package elnolin.share.service;

import android.text.TextUtils;

import java.io.File;

import elnolin.share.service.retrofit.HttpHandler;
import elnolin.share.service.retrofit.HttpUtils;
import elnolin.share.service.utils.HttpConfigUtils;

public class FileUploadService {

    // 上传文件
    public static void upload(File file, String path, String width, String height, String samllWidth, String smallHeight, String minWidth, String minHeight, HttpHandler<String> handler) {
        // 接口地址
        String fileUrl = HttpConfigUtils.getRerpFileUrl();
        // With no file host configured the method returns without calling the handler, so the
        // caller gets no callback at all.
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String url = "";

        if (fileUrl.endsWith("/")) {
            url = fileUrl + "imageUpload";
        } else {
            url = fileUrl + "/imageUpload";
        }

        // 创建任务
        HttpUtils.startBuilder().fullUrl(url).file(file).params("path", path).params("width", width)
                .params("height", height).params("smallWidth", samllWidth)
                .params("smallHeight", smallHeight).params("minWidth", minWidth)
                .params("minHeight", minHeight).build().uploadFile(handler);

    }

    // 上传文件
    public static void upload(File file, String path, HttpHandler<String> handler) {
        // 接口地址
        String fileUrl = HttpConfigUtils.getRerpFileUrl();
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String url = "";

        if (fileUrl.endsWith("/")) {
            url = fileUrl + "imageUpload";
        } else {
            url = fileUrl + "/imageUpload";
        }

        // 创建任务
        HttpUtils.startBuilder().fullUrl(url).file(file).params("path", path).build()
                .uploadFile(handler);

    }

}
