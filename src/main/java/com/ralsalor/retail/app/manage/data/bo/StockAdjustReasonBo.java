/*
 * Carries two lists of untyped maps, one with string values and one with object values, so callers
 * read each entry by key.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;
import java.util.Map;

public class StockAdjustReasonBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * listMap values are already strings, while reasonList values are Object and must be cast by
     * the reader.
     */
    private List<Map<String, String>> listMap;
    private List<Map<String, Object>> reasonList;

    public List<Map<String, String>> getListMap() {
        return listMap;
    }

    public void setListMap(List<Map<String, String>> listMap) {
        this.listMap = listMap;
    }

    public List<Map<String, Object>> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<Map<String, Object>> reasonList) {
        this.reasonList = reasonList;
    }
}
