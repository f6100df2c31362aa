/*
 * Holds one SMS template as an id, an Integer type, a name, the message content and a Long
 * version. It is a serializable bean with no logic, so no field is checked or defaulted.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class SMSTemplateVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String templateId;
    /**
     * A boxed Integer; comparing two values with == compares references outside the cached range
     * of -128 to 127, so use equals.
     */
    private Integer type;
    private String name;
    /**
     * Stored exactly as given; nothing here parses or fills in placeholders in the text.
     */
    private String content;
    private Long lastVer;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
