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
    private String entityId;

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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public Object get(String name) {
        if ("name".equals(name)) {
            return name;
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
        if ("entityId".equals(name)) {
            return entityId;
        }
        return super.get(name);
    }

    @Override
    public void set(String name, Object value) {
        if ("name".equals(name)) {
            name = (String) value;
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
        if ("entityId".equals(name)) {
            entityId = (String) value;
            return;
        }
        super.set(name, value);
    }

    @Override
    public String getString(String name) {
        if ("name".equals(name)) {
            return name;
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
        if ("entityId".equals(name)) {
            return entityId;
        }
        return super.getString(name);
    }

    @Override
    public void setString(String name, String value) {
        if ("name".equals(name)) {
            name = value;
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
        if ("entityId".equals(name)) {
            entityId = value;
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
        bean.entityId = entityId;
    }
}
