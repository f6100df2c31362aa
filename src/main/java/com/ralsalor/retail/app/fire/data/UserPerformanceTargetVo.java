/*
 * Holds one user's userId, staffId, name, mobile, shopId and file path with a BigDecimal
 * totalTarget, all behind plain accessors that store values without checks.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserPerformanceTargetVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String name;
    /**
     * staffId is independent of userId, and nothing here ties the two together.
     */
    private String staffId;
    private String mobile;
    private String shopId;
    /**
     * BigDecimal keeps the target exact. It is null until set, so code summing targets across
     * users must handle null before calling add.
     */
    private BigDecimal totalTarget;
    private String filePath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public BigDecimal getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(BigDecimal totalTarget) {
        this.totalTarget = totalTarget;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
