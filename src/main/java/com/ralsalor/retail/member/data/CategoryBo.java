package com.ralsalor.retail.member.data;

import java.util.List;

public class CategoryBo extends BaseRemoteBo {
    private List<CategoryVo> categoryList;
    private List<CategoryVo> categoryVoList;

    public List<CategoryVo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryVo> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryVo> getCategoryVoList() {
        return categoryVoList;
    }

    public void setCategoryVoList(List<CategoryVo> categoryVoList) {
        this.categoryVoList = categoryVoList;
    }
}
