/*
 * Serializable holder describing one image upload: the local File, a path, target sizes for full,
 * small and minimum variants, and the resulting upload URL. Nothing here reads the file, scales it
 * or checks sizes; callers set and consume each value.
 */
package com.ralsalor.retail.member.data;

import java.io.File;
import java.io.Serializable;

public class ImageUploadVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * java.io.File serializes only its path name, so a deserialized object refers to the same path
     * and not to the file contents.
     */
    private File file;
    private String path;
    /**
     * Sizes are strings, so callers must parse them before comparing or scaling, and an empty or
     * non-numeric value is not rejected here.
     */
    private String width;
    private String height;
    private String smallWidth;
    private String smallHeight;
    private String minWidth;
    private String minHeight;
    private String uploadImageUrl;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSmallWidth() {
        return smallWidth;
    }

    public void setSmallWidth(String smallWidth) {
        this.smallWidth = smallWidth;
    }

    public String getSmallHeight() {
        return smallHeight;
    }

    public void setSmallHeight(String smallHeight) {
        this.smallHeight = smallHeight;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getUploadImageUrl() {
        return uploadImageUrl;
    }

    public void setUploadImageUrl(String uploadImageUrl) {
        this.uploadImageUrl = uploadImageUrl;
    }
}
