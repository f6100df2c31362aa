/*
 * Carries a list of MicroGoodsVo items in a BaseRemoteBo subclass and exposes it through a plain
 * getter and setter.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;


public class MicroGoodsSearchBo extends BaseRemoteBo
{

    private static final long serialVersionUID = 2442120380058419640L;
    /**
     * Null until setMicroGoodsList is called. The getter hands back the same list, so changes a
     * caller makes to it show up here.
     */
    private ArrayList<MicroGoodsVo> microGoodsList;

    public ArrayList<MicroGoodsVo> getMicroGoodsList() {
        return microGoodsList;
    }

    public void setMicroGoodsList(ArrayList<MicroGoodsVo> microGoodsList) {
        this.microGoodsList = microGoodsList;
    }
}
