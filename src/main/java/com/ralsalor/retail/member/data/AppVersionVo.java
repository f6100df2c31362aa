/*
 * Outer shape of the upgrade reply: data wraps appUpdateInfo, so reading the details needs a null
 * check on each level.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AppVersionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private AppVersionData data;

    public AppVersionData getData() {
        return data;
    }

    public void setData(AppVersionData data) {
        this.data = data;
    }

    /**
     * The data part of the upgrade reply.
     */
    public static class AppVersionData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null when the reply leaves it out.
         */
        private AppUpdateInfoVo appUpdateInfo;

        public AppUpdateInfoVo getAppUpdateInfo() {
            return appUpdateInfo;
        }

        public void setAppUpdateInfo(AppUpdateInfoVo appUpdateInfo) {
            this.appUpdateInfo = appUpdateInfo;
        }
    }
}
