/*
 * Describes one category with its id, name, short name, parent id and parent name, a goods count,
 * a check flag and a goods marker. It also holds a list of further CategoryVo objects, so
 * instances can nest into a tree of any depth. Accessors store and return references as they are,
 * and nothing keeps parentId consistent with the nesting.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.util.List;

public class CategoryVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Boolean isCheck;
    /**
     * These three fields are protected rather than private, so subclasses and classes in this
     * package can read and write them without going through the accessors.
     */
    protected String microname;
    protected String categoryId;
    protected String name;
    private String parentName;
    private Integer goodsSum;
    /**
     * Holds nested objects of this same type, and the setter keeps the caller's list reference
     * rather than a copy.
     */
    private List<CategoryVo> categoryList;
    private String parentId;
    /**
     * This marker is a String, not a Boolean like isCheck, and the class gives no meaning to its
     * values.
     */
    private String hasGoods;

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getMicroname() {
        return microname;
    }

    public void setMicroname(String microname) {
        this.microname = microname;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Integer getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(Integer goodsSum) {
        this.goodsSum = goodsSum;
    }

    public List<CategoryVo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryVo> categoryList) {
        this.categoryList = categoryList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getHasGoods() {
        return hasGoods;
    }

    public void setHasGoods(String hasGoods) {
        this.hasGoods = hasGoods;
    }

    /**
     * Leaves every field null, including the nested list.
     */
    public CategoryVo() {
    }

    /**
     * Sets only the name, and every other field, including the nested list, stays null.
     */
    public CategoryVo(String name) {
        this.name = name;
    }
}
