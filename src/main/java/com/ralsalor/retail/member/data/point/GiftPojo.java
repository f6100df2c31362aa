/*
 * Adapts a gift record from BaseGift for list display and name-keyed binding, and adds a type, a
 * type ID and a selection flag. The item name shows a card-balance label when a positive card fee
 * is set and the gift name otherwise, while the item value is the quantity as text. Name-keyed
 * access handles type and typeId here and passes every other key to BaseGift. Cloning and trimming
 * likewise run the base step first and then treat the fields declared here.
 */
package com.ralsalor.retail.member.data.point;

import com.ralsalor.lib.widget.listener.INameValueItem;
import com.ralsalor.retail.member.data.card.bo.base.BaseGift;
import com.ralsalor.retail.member.util.NumberUtils;

public class GiftPojo extends BaseGift implements INameValueItem
{
    private static final long serialVersionUID = 1L;
    
    public static final Short TYPE_CARDFEE = 0; //储值卡余额
    public static final Short TYPE_PRODUCT = 1; //其他商品
    
    private String type;
    
    private String typeId;
    
    /**
     * Display selection state only, which takes no part in get, set, getString, setString or
     * trimming here.
     */
    private boolean isSelected;

    @Override
    public String getItemId()
    {
        return getId();
    }

    @Override
    public String getItemName()
    {
        // A null, zero or negative card fee falls back to the gift name. A fee of 50 gives
        // 卡余额(+…元), with the amount in the middle as formatted by NumberUtils.doubleToString.
        if (getCardFee() != null && getCardFee() > 0)
        {
            return String.format("%s(+%s元)", "卡余额", NumberUtils.doubleToString(getCardFee()));
        }
        
        return getName();
    }

    @Override
    public String getOrginName()
    {
        return getName();
    }

    @Override
    public String getItemValue()
    {
        // The quantity inherited from BaseGift, formatted by NumberUtils.doubleToString, serves as
        // the item's value text.
        return NumberUtils.doubleToString(getQuantity());
    }

    public String getType()
    {
        return type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public String getTypeId()
    {
        return typeId;
    }

    public void setTypeId( String typeId )
    {
        this.typeId = typeId;
    }

    @Override
    public Object get( String name )
    {
        if ( "type".equals( name ) )
        {
            return this.type;
        }
        
        if ( "typeId".equals( name ) )
        {
            return this.typeId;
        }
        
        // Any key other than type and typeId, including null, is resolved by BaseGift's lookup.
        return super.get( name );
    }

    @Override
    public void set( String name, Object value )
    {
        if ( "type".equals( name ) )
        {
            this.type = (String)value;
        }
        else if ( "typeId".equals( name ) )
        {
            this.typeId = (String)value;
        }
        else
        {
            // Exactly one target receives the value: this class for its two keys, BaseGift for the
            // rest.
            super.set( name, value );
        }
    }

    @Override
    public String getString( String name )
    {
        if ( "type".equals( name ) )
        {
            return this.type;
        }
        
        if ( "typeId".equals( name ) )
        {
            return this.typeId;
        }
        
        return super.getString( name );
    }

    @Override
    public void setString( String name, String value )
    {
        if ( "type".equals( name ) )
        {
            this.type = value;
        }
        else if ( "typeId".equals( name ) )
        {
            this.typeId = value;
        }
        else
        {
            super.setString( name, value );
        }
    }

    protected void doClone( GiftPojo bo )
    {
        // Base fields are copied first, then the two String fields declared here.
        super.doClone( bo );
        
        bo.type = this.type;
        bo.typeId = this.typeId;
    }

    @Override
    public void doTrimBind()
    {
        super.doTrimBind();
        
        // Only type is trimmed in this class; typeId is kept as set.
        this.type = this.type != null ? this.type.trim() : this.type;
    }
    
    @Override
    public Object cloneBind()
    {
        // Building a GiftPojo keeps the copy's runtime type, and the argument's declared type
        // selects the doClone(GiftPojo) overload, so type and typeId are copied along with the
        // base fields.
        GiftPojo bo = new GiftPojo();
        
        doClone( bo );
        
        return bo;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected( boolean isSelected )
    {
        this.isSelected = isSelected;
    }
}
