/*
 * One node of a category tree: a name, an id and a smallList of child nodes of the same type.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class MicroCategoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so a recursive walk must test it before iterating the children.
     */
    private List<MicroCategoryVo> smallList;
    private String name;
    private String id;

    public List<MicroCategoryVo> getSmallList() {
        return smallList;
    }

    public void setSmallList(List<MicroCategoryVo> smallList) {
        this.smallList = smallList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
