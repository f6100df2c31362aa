/*
 * Holds a gift's name, quantity, unit and card fee, exposed both through typed getters and setters
 * and through lookups by lower-case property name. get and set move typed objects, while getString
 * and setString convert the two Double fields to and from text with ConvertUtils. Names this class
 * does not know are passed to BaseDiff. doTrimBind trims the text fields after the parent's own
 * trimming.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import com.ralsalor.retail.member.data.base.BaseDiff;
import com.ralsalor.util.ConvertUtils;

public abstract class BaseGift
  extends BaseDiff
{
  public static final String NAME = "NAME";
  public static final String QUANTITY = "QUANTITY";
  public static final String UNIT = "UNIT";
  /**
   * cardFee has no constant here, although the by-name methods and doClone handle it like the
   * other fields.
   */
  public static final String TABLE_NAME = "GIFT";
  private static final long serialVersionUID = 1L;
  private String name;
  private Double quantity;
  private String unit;
  private Double cardFee;
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
  
  public Double getQuantity()
  {
    return this.quantity;
  }
  
  public void setQuantity(Double value)
  {
    this.quantity = value;
  }
  
  public String getUnit()
  {
    return this.unit;
  }
  
  public void setUnit(String value)
  {
    this.unit = value;
  }
  
  public Double getCardFee()
  {
    return this.cardFee;
  }
  
  public void setCardFee(Double cardFee)
  {
    this.cardFee = cardFee;
  }
  
  public Object get(String name)
  {
    // Names are matched exactly and case-sensitively in lower case, so the upper-case constants
    // above, such as QUANTITY, do not match here and fall through to BaseDiff.
    if ("name".equals(name)) {
      return this.name;
    }
    if ("quantity".equals(name)) {
      return this.quantity;
    }
    if ("unit".equals(name)) {
      return this.unit;
    }
    if ("cardFee".equals(name)) {
      return this.cardFee;
    }
    return super.get(name);
  }
  
  public void set(String name, Object value)
  {
    if ("name".equals(name))
    {
      this.name = ((String)value);
    }
    else if ("quantity".equals(name))
    {
      // The cast needs a Double or null; passing an Integer such as 3 throws ClassCastException.
      this.quantity = ((Double)value);
    }
    else if ("unit".equals(name))
    {
      this.unit = ((String)value);
    }
    else if ("cardFee".equals(name))
    {
      this.cardFee = ((Double)value);
    }
    else
    {
      super.set(name, value);
    }
  }
  
  public String getString(String name)
  {
    if ("name".equals(name)) {
      return this.name;
    }
    if ("quantity".equals(name))
    {
      // A null quantity is returned as null without calling ConvertUtils.
      if (this.quantity != null) {
        return ConvertUtils.toString(this.quantity);
      }
      return null;
    }
    if ("unit".equals(name)) {
      return this.unit;
    }
    if ("cardFee".equals(name))
    {
      if (this.cardFee != null) {
        return ConvertUtils.toString(this.cardFee);
      }
      return null;
    }
    return super.getString(name);
  }
  
  public void setString(String name, String value)
  {
    if ("name".equals(name))
    {
      this.name = value;
    }
    else if ("quantity".equals(name))
    {
      this.quantity = ConvertUtils.toDouble(value);
    }
    else if ("unit".equals(name))
    {
      this.unit = value;
    }
    else if ("cardFee".equals(name))
    {
      this.cardFee = ConvertUtils.toDouble(value);
    }
    else
    {
      super.setString(name, value);
    }
  }
  
  protected void doClone(BaseGift dest)
  {
    super.doClone(dest);
    dest.name = (this.name);
    dest.quantity = (this.quantity);
    dest.unit = (this.unit);
    dest.cardFee = (this.cardFee);
  }
  
  public void doTrimBind()
  {
    super.doTrimBind();
    // Null text stays null. Only name and unit are trimmed, and the numeric fields are left as
    // they were set.
    this.name = (this.name != null ? this.name.trim() : this.name);
    this.unit = (this.unit != null ? this.unit.trim() : this.unit);
  }
}
