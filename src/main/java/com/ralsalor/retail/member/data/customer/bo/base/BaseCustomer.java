/*
 * Stores the member's personal fields on top of BaseEntity and exposes them through BaseEntity's
 * name-keyed accessors. Each override tests its own names in turn and passes any other name to the
 * superclass. get and set handle four fields with their typed values, while getString and
 * setString cover all fourteen as text and convert sex and birthday on the way. doClone copies
 * every field into another instance after the superclass has copied its own.
 */
package com.ralsalor.retail.member.data.customer.bo.base;

import com.ralsalor.retail.member.data.base.BaseEntity;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;

/**
 * Member (customer) fields; getString and setString bind each of them by name (get and set only name, sex,
 * birthday and mobile).
 */
public abstract class BaseCustomer extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String name;
    private Short sex;
    /**
     * Birthday is a Long produced by ConvertUtils.dateFormat_stringToLong in setString and
     * formatted back by ConvertUtils.toDateString in getString.
     */
    private Long birthday;
    private String mobile;
    private String certificate;
    private String weixin;
    private String address;
    private String email;
    private String zipcode;
    private String job;
    private String company;
    private String pos;
    private String licenseplateno;
    private String memo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public Object get(String name) {
        if ("name".equals(name)) {
            return this.name;
        }
        if ("sex".equals(name)) {
            return sex;
        }
        if ("birthday".equals(name)) {
            return birthday;
        }
        if ("mobile".equals(name)) {
            return mobile;
        }
        return super.get(name);
    }

    @Override
    public void set(String name, Object value) {
        if ("name".equals(name)) {
            this.name = (String) value;
            return;
        }
        if ("sex".equals(name)) {
            sex = (Short) value;
            return;
        }
        if ("birthday".equals(name)) {
            birthday = (Long) value;
            return;
        }
        if ("mobile".equals(name)) {
            mobile = (String) value;
            return;
        }
        // Names not matched above reach BaseEntity, so a name also used by the superclass is
        // shadowed by the field here.
        super.set(name, value);
    }

    @Override
    public String getString(String name) {
        if ("name".equals(name)) {
            return this.name;
        }
        if ("sex".equals(name)) {
            return ConvertUtils.toString(sex);
        }
        if ("birthday".equals(name)) {
            // A null birthday returns null before formatting, so ConvertUtils.toDateString is only
            // called with a value.
            return birthday == null ? null : ConvertUtils.toDateString(birthday);
        }
        if ("mobile".equals(name)) {
            return mobile;
        }
        if ("certificate".equals(name)) {
            return certificate;
        }
        if ("weixin".equals(name)) {
            return weixin;
        }
        if ("address".equals(name)) {
            return address;
        }
        if ("email".equals(name)) {
            return email;
        }
        if ("zipcode".equals(name)) {
            return zipcode;
        }
        if ("job".equals(name)) {
            return job;
        }
        if ("company".equals(name)) {
            return company;
        }
        if ("pos".equals(name)) {
            return pos;
        }
        if ("licenseplateno".equals(name)) {
            return licenseplateno;
        }
        if ("memo".equals(name)) {
            return memo;
        }
        return super.getString(name);
    }

    @Override
    public void setString(String name, String value) {
        if ("name".equals(name)) {
            this.name = value;
            return;
        }
        if ("sex".equals(name)) {
            // The text goes to ConvertUtils.toShort as is, without the blank check that birthday
            // gets below.
            sex = ConvertUtils.toShort(value);
            return;
        }
        if ("birthday".equals(name)) {
            // A null or blank value clears birthday. Any other text is parsed with the yyyy-MM-dd
            // pattern into the stored Long.
            birthday = StringUtils.isBlank(value) ? null : ConvertUtils.dateFormat_stringToLong(value, "yyyy-MM-dd");
            return;
        }
        if ("mobile".equals(name)) {
            mobile = value;
            return;
        }
        if ("certificate".equals(name)) {
            certificate = value;
            return;
        }
        if ("weixin".equals(name)) {
            weixin = value;
            return;
        }
        if ("address".equals(name)) {
            address = value;
            return;
        }
        if ("email".equals(name)) {
            email = value;
            return;
        }
        if ("zipcode".equals(name)) {
            zipcode = value;
            return;
        }
        if ("job".equals(name)) {
            job = value;
            return;
        }
        if ("company".equals(name)) {
            company = value;
            return;
        }
        if ("pos".equals(name)) {
            pos = value;
            return;
        }
        if ("licenseplateno".equals(name)) {
            licenseplateno = value;
            return;
        }
        if ("memo".equals(name)) {
            memo = value;
            return;
        }
        super.setString(name, value);
    }

    /**
     * Subclasses pass their new instance here. The superclass copies its part first, then each of
     * the fourteen fields is assigned by reference. They are Strings, a Short and a Long, which
     * cannot be changed in place. A field added to this class must also be added here, or clones
     * lose it.
     */
    protected void doClone(BaseCustomer bean) {
        super.doClone(bean);
        bean.name = name;
        bean.sex = sex;
        bean.birthday = birthday;
        bean.mobile = mobile;
        bean.certificate = certificate;
        bean.weixin = weixin;
        bean.address = address;
        bean.email = email;
        bean.zipcode = zipcode;
        bean.job = job;
        bean.company = company;
        bean.pos = pos;
        bean.licenseplateno = licenseplateno;
        bean.memo = memo;
    }
}
