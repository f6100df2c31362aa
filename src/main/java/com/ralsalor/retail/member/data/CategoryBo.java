/*
 * Extends BaseRemoteBo with two independent lists of CategoryVo, one typed as ArrayList and one as
 * List. Each setter keeps the caller's list reference, so later changes to that list show through
 * the getter.
 */
package com.ralsalor.retail.member.data;

import java.util.ArrayList;
import java.util.List;

public class CategoryBo extends BaseRemoteBo {
    private ArrayList<CategoryVo> categoryList;
    /**
     * This list is separate from categoryList, and setting one never fills or clears the other.
     */
    private List<CategoryVo> categoryVoList;

    public ArrayList<CategoryVo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryVo> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryVo> getCategoryVoList() {
        return categoryVoList;
    }

    public void setCategoryVoList(List<CategoryVo> categoryVoList) {
        this.categoryVoList = categoryVoList;
    }
}
