/*
 * Holds a name, a URL string and an item code as a serializable bean; the URL is plain text and is
 * not parsed or checked here.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class VideoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vedioName;
    private String vedioUrl;
    private String itemCode;

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
