/*
 * Result that adds a list of MicroStyleImageVo entries to BaseRemoteBo; the list is null until
 * setColorImageVoList stores the given reference.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 根据货品id查询颜色图片列表返回参数
 */
public class ColorImageVoListResult extends BaseRemoteBo {

    /**
     * Fixed id that keeps Java serialization stable across recompiles.
     */
    private static final long serialVersionUID = 6196479369460643727L;

    private List<MicroStyleImageVo> colorImageVoList;

    public List<MicroStyleImageVo> getColorImageVoList() {
        return colorImageVoList;
    }

    public void setColorImageVoList(List<MicroStyleImageVo> colorImageVoList) {
        this.colorImageVoList = colorImageVoList;
    }

}
