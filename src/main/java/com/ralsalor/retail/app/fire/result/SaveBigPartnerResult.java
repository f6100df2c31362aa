package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * Save response with two version fields of different widths: lastVer is Integer, userLastVer is
 * Long.
 */
public class SaveBigPartnerResult extends BaseRemoteBo{
    
    /** The companion id. */
    Integer companionId;
    
    /** The last ver. */
    Integer lastVer;
    
    /** The user id. */
    String userId;
    
    /**
     * Gets the user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the user id.
     *
     * @param userId the new user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Gets the user last ver.
     *
     * @return the user last ver
     */
    public Long getUserLastVer() {
        return userLastVer;
    }

    /**
     * Sets the user last ver.
     *
     * @param userLastVer the new user last ver
     */
    public void setUserLastVer(Long userLastVer) {
        this.userLastVer = userLastVer;
    }

    /** The user last ver. */
    Long userLastVer;

    /**
     * Gets the companion id.
     *
     * @return the companion id
     */
    public Integer getCompanionId() {
        return companionId;
    }

    /**
     * Sets the companion id.
     *
     * @param companionId the new companion id
     */
    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }

    /**
     * Gets the last ver.
     *
     * @return the last ver
     */
    public Integer getLastVer() {
        return lastVer;
    }

    /**
     * Sets the last ver.
     *
     * @param lastVer the new last ver
     */
    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
    
}
