/*
 * Holds a linkMan name, phone, address and zipcode with three region ids (provinceid, cityid,
 * countyid), all kept as strings behind plain accessors that store whatever they receive.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class ShopReturnInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String linkMan;
    private String phone;
    private String address;
    /**
     * Stored as text, so any leading zeros are kept exactly as given.
     */
    private String zipcode;
    /**
     * No check ties the three region ids to each other or to the address text; whatever the caller
     * sets is stored as is.
     */
    private String cityid;
    private String countyid;
    private String provinceid;

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
}
