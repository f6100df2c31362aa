/*
 * Pairs an attachment id with a path string named pathBig; the path is stored as given, with no
 * check that it is non-empty or points to a file.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class MicroAttachmentVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attachmentId;
    private String pathBig;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getPathBig() {
        return pathBig;
    }

    public void setPathBig(String pathBig) {
        this.pathBig = pathBig;
    }
}
