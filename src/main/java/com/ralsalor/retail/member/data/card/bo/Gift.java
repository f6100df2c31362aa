/*
 * Adapts a gift record to list widgets and adds the type and typeId fields to the base class's
 * name-based access. getItemName shows a card-balance label when the gift carries a positive card
 * fee and the plain name otherwise; getItemValue shows the quantity. get, set, getString and
 * setString handle type and typeId here and pass every other name to the base class, so the count
 * field is not reachable by name.
 */
package com.ralsalor.retail.member.data.card.bo;

import com.ralsalor.lib.widget.listener.INameValueItem;
import com.ralsalor.retail.member.data.card.bo.base.BaseGift;
import com.ralsalor.retail.member.util.NumberUtils;

public class Gift extends BaseGift implements INameValueItem {
    private static final long serialVersionUID = 1L;

    /**
     * Short codes for gift kinds, separate from the String type field below.
     */
    public static final Short TYPE_CARDFEE = 0;
    
    public static final Short TYPE_PRODUCT = 1;

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getItemName() {
        // A null or non-positive fee, such as 0 or -5, falls through to the plain name.
        if (getCardFee() != null && getCardFee().doubleValue() > 0) {
            // With a card fee of 50 the label reads 卡余额(+ followed by the fee formatted by
            // NumberUtils.doubleToString and 元).
            return String.format("%s(+%s元)",
                    "卡余额",
                    NumberUtils.doubleToString(getCardFee()));
        } else {
            return getName();
        }
    }

    @Override
    public String getOrginName() {
        return getName();
    }

    @Override
    public String getItemValue() {
        return NumberUtils.doubleToString(getQuantity());
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * @return the typeId
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * @param typeId the typeId to set
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private String type;  //类型 (赠送字段)
    private String typeId;//类型id
    private int count;//数量

    public Object get(String name) {
        if("type".equals(name)) {
            return type;
        } else if("typeId".equals(name)) {
            return typeId;
        }
        return super.get(name);
    }

    public void set(String name, Object value) {
        if("type".equals(name)) {
            // Casts directly, so a non-String value throws ClassCastException.
            type = (String)value;
        } else if("typeId".equals(name)) {
            typeId = (String) value;
        } else {
            super.set(name, value);
        }
    }

    public String getString(String name){
        if("type".equals(name)) {
            return type;
        } else if("typeId".equals(name)) {
            return typeId;
        }
        return super.getString(name);
    }
    
    public void setString(String name,String value) {
        if("type".equals(name)) {
            type = value;
        } else if("typeId".equals(name)) {
            typeId = value;
        } else {
            super.setString(name, value);
        }
    }  
    
    protected void doClone(Gift obj) {
        // Base fields first; count is left at 0 in the copy since only type and typeId are copied
        // here.
        super.doClone(obj);
        obj.type = type;
        obj.typeId = typeId;
    }
    
    @Override
    public void doTrimBind() {
        super.doTrimBind();
        // Only type is trimmed; typeId keeps any surrounding whitespace, and a null type stays
        // null.
        type = ((type != null) ? type.trim() : type);
    }
    
    public Object cloneBind() {
        Gift obj = new Gift();
        doClone(obj);
        return obj;
    }
}
