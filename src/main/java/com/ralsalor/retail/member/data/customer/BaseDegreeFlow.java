/*
 * Adds six fields (action, status, num, degree, consumeDate, giftName) to BaseEntity and exposes
 * each through plain accessors and through the name-keyed get, set, getString and setString
 * overrides. Each override tests the given name against these six in turn and handles the first
 * match; any other name, including null, passes to the same method on the superclass. doClone
 * copies all six after the superclass copy, so a subclass clone routine that calls it gets these
 * values too.
 */
package com.ralsalor.retail.member.data.customer;

import com.ralsalor.retail.member.data.base.BaseEntity;
import com.ralsalor.util.ConvertUtils;

/**
 * One points (degree) flow record; action and status take the codes in DegreeFlow.
 */
public abstract class BaseDegreeFlow extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private Short action;
    private Short status;
    private Integer num;
    private Double degree;
    private String consumeDate;
    private String giftName;

    public Short getAction() {
        return action;
    }

    public void setAction(Short action) {
        this.action = action;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Double getDegree() {
        return degree;
    }

    public void setDegree(Double degree) {
        this.degree = degree;
    }

    public String getConsumeDate() {
        return consumeDate;
    }

    public void setConsumeDate(String consumeDate) {
        this.consumeDate = consumeDate;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @Override
    public Object get(String name) {
        if ("action".equals(name)) {
            return action;
        }
        if ("status".equals(name)) {
            return status;
        }
        if ("num".equals(name)) {
            return num;
        }
        if ("degree".equals(name)) {
            return degree;
        }
        if ("consumeDate".equals(name)) {
            return consumeDate;
        }
        if ("giftName".equals(name)) {
            return giftName;
        }
        return super.get(name);
    }

    @Override
    public void set(String name, Object value) {
        if ("action".equals(name)) {
            // set casts to the exact wrapper type, so boxing matters: set("action", (short) 1)
            // works, but set("action", 1) passes an Integer and throws ClassCastException. The
            // same holds for num, which needs an Integer, and degree, which needs a Double:
            // set("degree", 5) fails but set("degree", 5.0) works.
            action = (Short) value;
            return;
        }
        if ("status".equals(name)) {
            status = (Short) value;
            return;
        }
        if ("num".equals(name)) {
            num = (Integer) value;
            return;
        }
        if ("degree".equals(name)) {
            degree = (Double) value;
            return;
        }
        if ("consumeDate".equals(name)) {
            consumeDate = (String) value;
            return;
        }
        if ("giftName".equals(name)) {
            giftName = (String) value;
            return;
        }
        super.set(name, value);
    }

    @Override
    public String getString(String name) {
        if ("action".equals(name)) {
            // Numeric fields are turned into text through ConvertUtils.toString, while the two
            // String fields are returned as they are.
            return ConvertUtils.toString(action);
        }
        if ("status".equals(name)) {
            return ConvertUtils.toString(status);
        }
        if ("num".equals(name)) {
            return ConvertUtils.toString(num);
        }
        if ("degree".equals(name)) {
            return ConvertUtils.toString(degree);
        }
        if ("consumeDate".equals(name)) {
            return consumeDate;
        }
        if ("giftName".equals(name)) {
            return giftName;
        }
        return super.getString(name);
    }

    @Override
    public void setString(String name, String value) {
        if ("action".equals(name)) {
            action = ConvertUtils.toShort(value);
            return;
        }
        if ("status".equals(name)) {
            status = ConvertUtils.toShort(value);
            return;
        }
        if ("num".equals(name)) {
            num = ConvertUtils.toInteger(value);
            return;
        }
        if ("degree".equals(name)) {
            degree = ConvertUtils.toDouble(value);
            return;
        }
        if ("consumeDate".equals(name)) {
            consumeDate = value;
            return;
        }
        if ("giftName".equals(name)) {
            giftName = value;
            return;
        }
        super.setString(name, value);
    }

    protected void doClone(BaseDegreeFlow bean) {
        super.doClone(bean);
        // Each field is copied by reference, which is enough because Short, Integer, Double and
        // String are immutable, so the clone and the original cannot affect each other through
        // these fields.
        bean.action = action;
        bean.status = status;
        bean.num = num;
        bean.degree = degree;
        bean.consumeDate = consumeDate;
        bean.giftName = giftName;
    }
}
