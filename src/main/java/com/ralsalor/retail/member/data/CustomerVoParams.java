/*
 * Carries customer input in serializable fields. It has every field of CustomerVo, plus a file
 * operate code, raw file bytes and a pwd string, and it holds the birthday as a Long instead of
 * text. Getters and setters pass values straight through, so the file array and the nested
 * CardVoParams are shared with the caller rather than copied. No field is checked, so the meaning
 * and validity of each value rest with the code that fills or reads it.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class CustomerVoParams implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The card is kept by reference and may be null.
     */
    private CardVoParams card;
    private String customerId;
    private String name;
    private Integer sex;
    private String mobile;
    private String certificate;
    /**
     * Birthday is a boxed Long here, while CustomerVo keeps it as a String, so mapping between the
     * two needs an explicit conversion.
     */
    private Long birthday;
    private String weixin;
    private String address;
    private String email;
    private String zipcode;
    private String job;
    private String company;
    private String pos;
    private String licenseplateno;
    private String memo;
    /**
     * The file operate code is a boxed Short, so setFileOperate(1) does not compile and callers
     * must pass a short value, while null means unset.
     */
    private Short fileOperate;
    private String fileName;
    /**
     * File bytes and file name are independent, and nothing here checks that they belong together.
     */
    private byte[] file;
    /**
     * This value is stored and returned exactly as given, with no transformation in this class.
     */
    private String pwd;
    /**
     * The version is an Integer, as in CustomerVo and CardVoParams.
     */
    private Integer lastVer;

    public CardVoParams getCard() {
        return card;
    }

    public void setCard(CardVoParams card) {
        this.card = card;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getLicenseplateno() {
        return licenseplateno;
    }

    public void setLicenseplateno(String licenseplateno) {
        this.licenseplateno = licenseplateno;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Short getFileOperate() {
        return fileOperate;
    }

    public void setFileOperate(Short fileOperate) {
        this.fileOperate = fileOperate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * bytes.
     */
    public byte[] getFile() {
        return file;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show through getFile().
     */
    public void setFile(byte[] file) {
        this.file = file;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
}
