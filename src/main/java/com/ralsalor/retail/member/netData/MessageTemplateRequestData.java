/*
 * Request parameters for message template calls, held as plain fields with direct accessors and no
 * validation. type is a boxed Integer and can stay null, while the other numeric fields are
 * primitive ints that default to 0 when never set.
 */
package com.ralsalor.retail.member.netData;

public class MessageTemplateRequestData extends BaseRequestData{
    private Integer type;
    /**
     * The accessors keep the field's underscore form as getSms_package_id and setSms_package_id,
     * and the same holds for package_num, recharge_type and pay_id.
     */
    private int sms_package_id;
    private int package_num;
    private int recharge_type;
    private String pay_id;
    /**
     * As a primitive int, this field cannot express "not given", so an unset value reads as 0.
     */
    private int needShopInfo;

    public int getNeedShopInfo() {
        return needShopInfo;
    }

    public void setNeedShopInfo(int needShopInfo) {
        this.needShopInfo = needShopInfo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getSms_package_id() {
        return sms_package_id;
    }

    public void setSms_package_id(int sms_package_id) {
        this.sms_package_id = sms_package_id;
    }

    public int getPackage_num() {
        return package_num;
    }

    public void setPackage_num(int package_num) {
        this.package_num = package_num;
    }

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }
}
