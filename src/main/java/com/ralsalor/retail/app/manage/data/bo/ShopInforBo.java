/*
 * Holds a shop's account object, its display and identity strings, and several BigDecimal balance
 * amounts, each behind a plain getter and setter on a BaseRemoteBo subclass. No method computes,
 * checks or links any value, so every field stays null until its setter is called.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ShopAccountVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class ShopInforBo extends BaseRemoteBo {


    /**
     * Fixed serialization version id; under Java serialization, changing it makes instances
     * serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = -6095812820950072775L;


    /**
     * 商店帐号信息
     */
    private ShopAccountVo shopAccount;

    /**
     * 可提现金额
     */
    private BigDecimal withdrawBalance;

    /**
     * 自由余额
     */
    private BigDecimal ownBalance;
    /**
     *冻结余额
     */
    private BigDecimal tempBalance;

    /**
     * 商店名称
     */
    private String name;

    /**
     * 掌柜名称
     */
    private String buildingShopName;

    /**
     * 店铺头像
     */
    private String photo;

    /**
     * 商店芝麻码
     */
    private String shopCode;

    /**
     * 商店Id
     */
    private String shopId;

    /**
     *    言通信提现金额
     */
    private BigDecimal ytxBalance;

    /**
     * 小伴奏提现金额
     */
    private BigDecimal smallCompanionWithdraw;

    public ShopAccountVo getShopAccount() {
        return shopAccount;
    }

    public void setShopAccount(ShopAccountVo shopAccount) {
        this.shopAccount = shopAccount;
    }

    /**
     * Returns the stored amount unchanged. None of the balance getters derives one balance from
     * another, so totals such as own plus frozen balance must be worked out by the caller,
     * treating null as unset.
     */
    public BigDecimal getWithdrawBalance() {
        return withdrawBalance;
    }

    public void setWithdrawBalance(BigDecimal withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }

    public BigDecimal getOwnBalance() {
        return ownBalance;
    }

    public void setOwnBalance(BigDecimal ownBalance) {
        this.ownBalance = ownBalance;
    }

    public BigDecimal getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(BigDecimal tempBalance) {
        this.tempBalance = tempBalance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuildingShopName() {
        return buildingShopName;
    }

    public void setBuildingShopName(String buildingShopName) {
        this.buildingShopName = buildingShopName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * shopId and shopCode are separate strings with no link enforced here, so setting one never
     * updates the other.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Like the other amounts, this is null until setYtxBalance is called.
     */
    public BigDecimal getYtxBalance() {
        return ytxBalance;
    }

    public void setYtxBalance(BigDecimal ytxBalance) {
        this.ytxBalance = ytxBalance;
    }

    public BigDecimal getSmallCompanionWithdraw() {
        return smallCompanionWithdraw;
    }

    public void setSmallCompanionWithdraw(BigDecimal smallCompanionWithdraw) {
        this.smallCompanionWithdraw = smallCompanionWithdraw;
    }
}
