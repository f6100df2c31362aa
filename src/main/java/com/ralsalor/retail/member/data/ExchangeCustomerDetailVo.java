/*
 * Describes one goods entry with name, inner code, color, size and bar code text plus Integer
 * values for giftnumber, conditonpoint and type. Field names are entirely lower case, so the
 * accessor names follow them, as in getGoodsname and getConditonpoint. Any mapping by property
 * name must use these exact spellings.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class ExchangeCustomerDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsname;
    private String innercode;
    private String goodscolor;
    private String goodssize;
    private String barcode;
    /**
     * These three values are boxed Integers, so each is null until set, and unboxing an unset one
     * throws NullPointerException.
     */
    private Integer giftnumber;
    private Integer conditonpoint;
    /**
     * The class gives no meaning to the type values and does not check them.
     */
    private Integer type;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getInnercode() {
        return innercode;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public String getGoodscolor() {
        return goodscolor;
    }

    public void setGoodscolor(String goodscolor) {
        this.goodscolor = goodscolor;
    }

    public String getGoodssize() {
        return goodssize;
    }

    public void setGoodssize(String goodssize) {
        this.goodssize = goodssize;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Integer getGiftnumber() {
        return giftnumber;
    }

    public void setGiftnumber(Integer giftnumber) {
        this.giftnumber = giftnumber;
    }

    public Integer getConditonpoint() {
        return conditonpoint;
    }

    public void setConditonpoint(Integer conditonpoint) {
        this.conditonpoint = conditonpoint;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
