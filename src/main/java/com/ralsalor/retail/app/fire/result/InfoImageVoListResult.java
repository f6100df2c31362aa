/*
 * Gathers what a shop home page edit needs: a list of MicroStyleImageVo images, a list of
 * MicroShopHomepageVo display entries and one separate MicroShopHomepageVo. The three fields are
 * independent, and nothing here links the single entry to the list. Each one stays null until its
 * setter runs.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 修改店铺首页的参数集合
 * 
 */
public class InfoImageVoListResult extends BaseRemoteBo {

    private static final long serialVersionUID = -6752176166267097647L;

    /**
     * 店铺图片列表
     */
    private List<MicroStyleImageVo> infoImageVoList;

    /**
     * 店铺首页展示列表
     */
    private List<MicroShopHomepageVo> microShopHomepageList;

    /**
     * 店铺首页展示
     */
    private MicroShopHomepageVo microShopHomepageVo;

    public List<MicroStyleImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    /**
     * The field has the same name as in InfoGoodImageVoListResult, but its elements are
     * MicroStyleImageVo, so the two results are not interchangeable.
     */
    public void setInfoImageVoList(List<MicroStyleImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }

    public List<MicroShopHomepageVo> getMicroShopHomepageList() {
        return microShopHomepageList;
    }

    public void setMicroShopHomepageList(List<MicroShopHomepageVo> microShopHomepageList) {
        this.microShopHomepageList = microShopHomepageList;
    }

    public MicroShopHomepageVo getMicroShopHomepageVo() {
        return microShopHomepageVo;
    }

    public void setMicroShopHomepageVo(MicroShopHomepageVo microShopHomepageVo) {
        this.microShopHomepageVo = microShopHomepageVo;
    }
}
