/*
 * Holds a list of VideoVo under vedioItems together with the strings vedioType and typeCode, each
 * with a plain accessor pair.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.VideoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class VideoBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Renaming these fields also changes the getter and setter names that callers use.
     */
    private List<VideoVo> vedioItems;
    private String vedioType;
    private String typeCode;

    public List<VideoVo> getVedioItems() {
        return vedioItems;
    }

    public void setVedioItems(List<VideoVo> vedioItems) {
        this.vedioItems = vedioItems;
    }

    public String getVedioType() {
        return vedioType;
    }

    public void setVedioType(String vedioType) {
        this.vedioType = vedioType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
