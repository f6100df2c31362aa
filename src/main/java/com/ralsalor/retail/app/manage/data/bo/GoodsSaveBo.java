/*
 * Returns the outcome of saving a goods item: its id, an Integer result code and an image file
 * path. getFilePathSmall derives a second path from filePath by appending a fixed suffix, and
 * filePath itself is left unchanged.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GoodsSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = -4015988336271782436L;
    private String            goodsId;
    /**
     * Boxed, so it stays null until set, and unboxing it unchecked throws NullPointerException.
     */
    private Integer           result;
    private String            filePath;

    /**
     * 获得商品id
     *
     * @return
     */
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * 设置商品id
     *
     * @param goodsId
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 获得错误代码
     *
     * @return
     */
    public Integer getResult() {
        return result;
    }

    /**
     * 设置错误代码
     * @param result
     */
    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * @return the filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @param filePath the filePath to set
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePathSmall() {
        // Null and empty paths both give an empty string rather than the suffix alone. For
        // example, null gives an empty string, and "a/b.jpg" gives "a/b.jpg" followed by the fixed
        // suffix. No separator is inserted.
        if (filePath == null || filePath.length() == 0) {
            return "";
        } else {
            return filePath + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";
        }
    }
}
