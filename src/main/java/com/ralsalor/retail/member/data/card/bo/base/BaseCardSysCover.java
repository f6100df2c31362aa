/*
 * Adds an attachmentId field to BaseEntity and exposes it both through normal accessors and
 * through the name-keyed get, set, getString and setString overrides. Those overrides handle that
 * one name and pass every other name to the superclass. doClone copies the field after the
 * superclass copy.
 */
package com.ralsalor.retail.member.data.card.bo.base;

import com.ralsalor.retail.member.data.base.BaseEntity;
import com.ralsalor.util.ConvertUtils;

/**
 * System card cover: the attachment holding its picture.
 */
public abstract class BaseCardSysCover extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String attachmentId;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    @Override
    public Object get(String name) {
        if ("attachmentId".equals(name)) {
            return attachmentId;
        }
        return super.get(name);
    }

    @Override
    public void set(String name, Object value) {
        if ("attachmentId".equals(name)) {
            // The cast means set("attachmentId", value) throws ClassCastException when value is
            // neither a String nor null.
            attachmentId = (String) value;
            return;
        }
        super.set(name, value);
    }

    @Override
    public String getString(String name) {
        if ("attachmentId".equals(name)) {
            return attachmentId;
        }
        return super.getString(name);
    }

    @Override
    public void setString(String name, String value) {
        if ("attachmentId".equals(name)) {
            attachmentId = value;
            return;
        }
        super.setString(name, value);
    }

    protected void doClone(BaseCardSysCover bean) {
        // Runs the superclass copy first, then copies attachmentId by reference, which is enough
        // because String is immutable.
        super.doClone(bean);
        bean.attachmentId = attachmentId;
    }
}
