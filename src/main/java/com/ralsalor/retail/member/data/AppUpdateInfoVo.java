/*
 * Holds the update details of an upgrade reply as a serializable bean: the newest version, force
 * flag, button texts, title, message, alert flag and link. It has plain accessors.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AppUpdateInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String newestVersion;
    /**
     * A boxed Boolean, so a missing value is null and an if on it would throw on unboxing.
     */
    private Boolean forceUpdate;
    /**
     * confirmButton and cancelButton hold button texts as sent, not view references.
     */
    private String confirmButton;
    private String cancelButton;
    private String title;
    private String message;
    /**
     * An Integer rather than a boolean, so it may be null or any code.
     */
    private Integer showUpdateAlert;
    private String url;

    public String getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getConfirmButton() {
        return confirmButton;
    }

    public void setConfirmButton(String confirmButton) {
        this.confirmButton = confirmButton;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getShowUpdateAlert() {
        return showUpdateAlert;
    }

    public void setShowUpdateAlert(Integer showUpdateAlert) {
        this.showUpdateAlert = showUpdateAlert;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
