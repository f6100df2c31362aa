/*
 * Plain serializable category record with public fields and no behaviour; depth starts at 1, and
 * original holds whatever CategoryVo reference the code filling it assigns.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.CategoryVo;

import java.io.Serializable;

public class Category implements Serializable {
    private static final long serialVersionUID = 3738097274368375175L;

    public String categoryId;
    public Integer goodsSum;
    public String name;
    public String parentName;
    public int depth = 1;
    public String parents;
    public CategoryVo original;

}
