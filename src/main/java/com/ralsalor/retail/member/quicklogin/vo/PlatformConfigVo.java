/*
 * Holds three ServerResultVo lists, one each under releasesData, preData and dailyData.
 * QuickLoginPresenter fills it with a default Gson, so these field names are the JSON keys that
 * get read.
 */
package com.ralsalor.retail.member.quicklogin.vo;

import java.io.Serializable;
import java.util.List;

public class PlatformConfigVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ServerResultVo> releasesData;
    private List<ServerResultVo> preData;
    /**
     * Gson leaves the list null when its key is missing from the JSON, so readers must check for
     * null before iterating.
     */
    private List<ServerResultVo> dailyData;

    public List<ServerResultVo> getReleasesData() {
        return releasesData;
    }

    public void setReleasesData(List<ServerResultVo> releasesData) {
        this.releasesData = releasesData;
    }

    public List<ServerResultVo> getPreData() {
        return preData;
    }

    public void setPreData(List<ServerResultVo> preData) {
        this.preData = preData;
    }

    public List<ServerResultVo> getDailyData() {
        return dailyData;
    }

    public void setDailyData(List<ServerResultVo> dailyData) {
        this.dailyData = dailyData;
    }
}
