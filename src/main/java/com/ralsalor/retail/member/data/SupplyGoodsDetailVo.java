/*
 * Holds one supplied goods line: its unit price, total price, quantity-like sum and a raw JSON
 * string of extra fields, and lazily turns that string into a GoodsDetailVo. The parsed object is
 * cached in mGoodsDetailVo, but only getMGoodsDetailVo refreshes it from extendFields.
 */
package com.ralsalor.retail.member.data;

import com.ralsalor.retail.member.common.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplyGoodsDetailVo implements Serializable{
    private BigDecimal goodsPrice;
    private BigDecimal totalPrice;
    private BigDecimal sum;
    private String  extendFields;
    private GoodsDetailVo mGoodsDetailVo;
    /**
     * Reparses extendFields with Gson on every call and overwrites the cached field. An empty
     * extendFields or malformed JSON gives null rather than an exception, so callers must
     * null-check the result.
     */
    public GoodsDetailVo getMGoodsDetailVo(){
        if(!CommonUtils.isEmpty(this.getExtendFields())){
            try {
               mGoodsDetailVo=new Gson().fromJson(this.getExtendFields(),GoodsDetailVo.class);
            }catch (JsonSyntaxException e){
                mGoodsDetailVo=null;
            }
        }else{
            mGoodsDetailVo=null;
        }
        return  mGoodsDetailVo;
    }
    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public String getExtendFields() {
        return extendFields;
    }

    public void setExtendFields(String extendFields) {
        this.extendFields = extendFields;
    }

    /**
     * Returns whatever is cached without parsing, so it stays null until getMGoodsDetailVo or
     * setmGoodsDetailVo has been called.
     */
    public GoodsDetailVo getmGoodsDetailVo() {
        return mGoodsDetailVo;
    }

    public void setmGoodsDetailVo(GoodsDetailVo mGoodsDetailVo) {
        this.mGoodsDetailVo = mGoodsDetailVo;
    }
}
