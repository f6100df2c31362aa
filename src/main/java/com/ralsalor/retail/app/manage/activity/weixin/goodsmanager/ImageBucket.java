/*
 * One image folder: its name, a count defaulting to 0, and its images, which AlbumFileActivity
 * passes to AlbumActivity.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import java.io.Serializable;
import java.util.List;

public class ImageBucket implements Serializable {

    private static final long serialVersionUID = -1358329542831045292L;
    
    public int count = 0;
    
    public String bucketName;
    
    public List<ImageItem> imageList;
}
