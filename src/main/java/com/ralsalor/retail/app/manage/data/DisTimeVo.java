/*
 * Holds a start and an end time as plain strings; nothing here parses them, checks their format or
 * ensures the start comes before the end.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class DisTimeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
