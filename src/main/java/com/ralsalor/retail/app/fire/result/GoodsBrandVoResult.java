/*
 * Result object carrying two ArrayLists: one of GoodsBrandVo brand entries and one of GoodsUnitVo
 * unit entries. Each entry is a small static nested Serializable class with a name, an id string
 * and a Long lastVer. Because the nested classes are static, they are created and serialized
 * without any enclosing GoodsBrandVoResult instance.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.io.Serializable;
import java.util.ArrayList;

public class GoodsBrandVoResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as ArrayList rather than List, so the setters accept only ArrayList instances.
     * Callers holding another List type must copy it into one.
     */
    private ArrayList<GoodsBrandVo> goodsBrandList;
    private ArrayList<GoodsUnitVo> goodsUnitVoList;

    public ArrayList<GoodsBrandVo> getGoodsBrandList() {
        return goodsBrandList;
    }

    public void setGoodsBrandList(ArrayList<GoodsBrandVo> goodsBrandList) {
        this.goodsBrandList = goodsBrandList;
    }

    public ArrayList<GoodsUnitVo> getGoodsUnitVoList() {
        return goodsUnitVoList;
    }

    public void setGoodsUnitVoList(ArrayList<GoodsUnitVo> goodsUnitVoList) {
        this.goodsUnitVoList = goodsUnitVoList;
    }

    /**
     * Brand entry. It implements Serializable itself because it travels inside the outer result's
     * list, and Java serialization writes every element.
     */
    public static class GoodsBrandVo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private Long lastVer;
        private String goodsBrandId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getLastVer() {
            return lastVer;
        }

        public void setLastVer(Long lastVer) {
            this.lastVer = lastVer;
        }

        public String getGoodsBrandId() {
            return goodsBrandId;
        }

        public void setGoodsBrandId(String goodsBrandId) {
            this.goodsBrandId = goodsBrandId;
        }

    }

    /**
     * Unit entry, parallel to GoodsBrandVo but with its name kept in unitName.
     */
    public static class GoodsUnitVo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String unitName;
        private Long lastVer;
        private String goodsUnitId;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Long getLastVer() {
            return lastVer;
        }

        public void setLastVer(Long lastVer) {
            this.lastVer = lastVer;
        }

        public String getGoodsUnitId() {
            return goodsUnitId;
        }

        public void setGoodsUnitId(String goodsUnitId) {
            this.goodsUnitId = goodsUnitId;
        }

    }
}
