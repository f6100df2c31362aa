/*
 * Carries the authorization state for one entity's official account or mini program, with its QR
 * code, two text messages, setup and submit links and due-date details. It is a getter/setter bean
 * with no logic or checks.
 */
package com.ralsalor.retail.member.data;

/**
 * 公众号授权的信息
 */
public class WXAuthVo {

    private String entityId;// entityId
    /**
     * As a primitive int it reads 0 until set, so an unset status cannot be told apart from a real
     * 0.
     */
    private int    status;// 授权状态

    private String qrcodePic;// 小程序二维码

    private String wechatAuthTextA; // 信息1
    private String wechatAuthTextB; // 信息2

    private String h5URL; // 小程序设置链接

    /**
     * A primitive int, so a freshly built object reports 0, meaning no due-date warning, until a
     * caller sets 1.
     */
    private int    hasDueTime;    // 0:无，1：表示授权即将到期
    /**
     * Kept as a plain string and never parsed here, so its format is whatever the sender supplies.
     */
    private String dueTime;       // 到期时间

    private String submitH5URL; // 提交断点地址

    public String getSubmitH5URL() {
        return submitH5URL;
    }
    public void setSubmitH5URL(String submitH5URL) {
        this.submitH5URL = submitH5URL;
    }
    public String getEntityId() {
        return entityId;
    }
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getQrcodePic() {
        return qrcodePic;
    }
    public String getWechatAuthTextA() {
        return wechatAuthTextA;
    }
    public void setWechatAuthTextA(String wechatAuthTextA) {
        this.wechatAuthTextA = wechatAuthTextA;
    }
    public String getWechatAuthTextB() {
        return wechatAuthTextB;
    }
    public void setWechatAuthTextB(String wechatAuthTextB) {
        this.wechatAuthTextB = wechatAuthTextB;
    }
    public void setQrcodePic(String qrcodePic) {
        this.qrcodePic = qrcodePic;
    }
    public String getH5URL() {
        return h5URL;
    }
    public void setH5URL(String h5URL) {
        this.h5URL = h5URL;
    }
    public int getHasDueTime() {
        return hasDueTime;
    }
    public void setHasDueTime(int hasDueTime) {
        this.hasDueTime = hasDueTime;
    }
    public String getDueTime() {
        return dueTime;
    }
    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

}
