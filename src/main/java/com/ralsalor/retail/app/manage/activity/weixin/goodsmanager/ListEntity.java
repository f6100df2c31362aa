/*
 * A serializable pair of name and id, held in public fields.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import java.io.Serializable;

public class ListEntity implements Serializable {

    private static final long serialVersionUID = 6798791270732516741L;

    public String name;

    public String id;

}
