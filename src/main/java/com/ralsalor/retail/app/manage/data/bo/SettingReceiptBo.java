/*
 * Carries receipt printing settings: a full style object, a list of template items chosen for
 * partial printing, a list of width options and a String switch for showing goods units. All four
 * are plain properties with no checks and are null until set. The two lists are held by reference
 * rather than copied.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ConfigItemOptionVo;
import com.ralsalor.retail.app.manage.data.ReceiptStyleVo;
import com.ralsalor.retail.app.manage.data.ReceiptTemplateVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;

/**
 *
 * 小票样式BO
 *
 */
public class SettingReceiptBo extends BaseRemoteBo {

    /**
     * Fixed serial version. If instances are serialized, changing it breaks reading of earlier
     * serialized forms.
     */
    private static final long serialVersionUID = 5405436204566192587L;

    // 全部打印vo
    private ReceiptStyleVo receiptStyle;

    // 选择部分打印的内容
    private ArrayList<ReceiptTemplateVo> receiptTemplateList;

    // 选择小票宽度的列表
    private ArrayList<ConfigItemOptionVo> receiptWidthList;

    //规格单位开关
    private String showGoodsUnitSwitch;

    /**
     * @return receiptStyle
     */
    public ReceiptStyleVo getReceiptStyle() {
        return receiptStyle;
    }

    /**
     * @param receiptStyle 要设置的 receiptStyle
     */
    public void setReceiptStyle(ReceiptStyleVo receiptStyle) {
        this.receiptStyle = receiptStyle;
    }

    /**
     * @return receiptTemplateList
     */
    public ArrayList<ReceiptTemplateVo> getReceiptTemplateList() {
        return receiptTemplateList;
    }

    /**
     * @param receiptTemplateList 要设置的 receiptTemplateList
     */
    public void setReceiptTemplateList(ArrayList<ReceiptTemplateVo> receiptTemplateList) {
        // Accepts only an ArrayList and stores the caller's instance, so later edits by the caller
        // change this object.
        this.receiptTemplateList = receiptTemplateList;
    }

    /**
     * @return receiptWidthList
     */
    public ArrayList<ConfigItemOptionVo> getReceiptWidthList() {
        return receiptWidthList;
    }

    /**
     * @param receiptWidthList 要设置的 receiptWidthList
     */
    public void setReceiptWidthList(ArrayList<ConfigItemOptionVo> receiptWidthList) {
        // Nothing here links these width options to receiptStyle or checks which option is chosen.
        this.receiptWidthList = receiptWidthList;
    }

    /**
     * @return 打印开关规格单位
     */
    public String getShowGoodsUnitSwitch() {
        return showGoodsUnitSwitch;
    }

    /**
     * @param showGoodsUnitSwitch 要设置的 showGoodsUnitSwitch
     */
    public void setShowGoodsUnitSwitch(String showGoodsUnitSwitch) {
        // Stored as given; any String, including null, is accepted.
        this.showGoodsUnitSwitch = showGoodsUnitSwitch;
    }
}
