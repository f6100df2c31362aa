/*
 * Holds one SMS template entry for a list as a title, a code, the content text and a list of field
 * maps. It is a serializable bean with no logic, so nothing checks the content against the fields.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SmsTemplateListVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String code;
    private String content;
    /**
     * Keys and values are untyped, so readers must cast; serializing fails if any map or value
     * inside is not serializable, and the setter keeps the caller's list rather than a copy.
     */
    private List<Map<String, Object>> fieldsMapList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Map<String, Object>> getFieldsMapList() {
        return fieldsMapList;
    }

    public void setFieldsMapList(List<Map<String, Object>> fieldsMapList) {
        this.fieldsMapList = fieldsMapList;
    }
}
