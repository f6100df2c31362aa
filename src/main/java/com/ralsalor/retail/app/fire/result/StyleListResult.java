/*
 * Extends BaseRemoteBo with a list of StyleVo entries, a creation timestamp and a style count,
 * each a plain getter and setter pair.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class StyleListResult extends BaseRemoteBo {

    private static final long serialVersionUID = -3353903522533000300L;

    private List<StyleVo> styleVoList;

    private Long createTime;   //创建时间

    /**
     * Set on its own, so nothing here ties it to the size of styleVoList.
     */
    private Integer styleCount;//款式数目

    public List<StyleVo> getStyleVoList() {
        return styleVoList;
    }

    public void setStyleVoList(List<StyleVo> styleVoList) {
        this.styleVoList = styleVoList;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getStyleCount() {
        return styleCount;
    }

    public void setStyleCount(Integer styleCount) {
        this.styleCount = styleCount;
    }

    /**
     * Static accessor for the serialization version constant; it returns the same value for every
     * instance and needs no object.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
