package com.ralsalor.retail.member.data.customer.bo.base;

import com.ralsalor.retail.member.data.base.BaseEntity;
import com.ralsalor.util.ConvertUtils;

/**
 * Member (customer) fields; get, set, getString and setString bind them by name.
 */
public abstract class BaseCustomer extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String name;
    private Short sex;
    private Long birthday;
    private String mobile;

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
            return ConvertUtils.toString(birthday);
        }
        if ("mobile".equals(name)) {
            return mobile;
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
            sex = ConvertUtils.toShort(value);
            return;
        }
        if ("birthday".equals(name)) {
            birthday = ConvertUtils.toLong(value);
            return;
        }
        if ("mobile".equals(name)) {
            mobile = value;
            return;
        }
        super.setString(name, value);
    }

    protected void doClone(BaseCustomer bean) {
        super.doClone(bean);
        bean.name = name;
        bean.sex = sex;
        bean.birthday = birthday;
        bean.mobile = mobile;
    }
}
