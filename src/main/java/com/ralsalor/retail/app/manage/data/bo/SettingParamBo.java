/*
 * Gathers store settings: bar code mark entries, scale bar code and merge numbers, allocation
 * confirmation, discount switches with their flags, member price, stock checks, package, shopping
 * guide, sending and hand-over printing settings. Option lists of ConfigItemOptionVo sit beside
 * String fields that hold a chosen value, such as dealWithEachAmountList next to
 * dealWithEachAmount and remnantModelList next to remnantModel. Nothing here checks that a chosen
 * value appears in its list. Most settings are Strings, but two are primitive ints and one is an
 * Integer, and these differ in their unset values.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ConfigItemOptionVo;
import com.ralsalor.retail.member.data.BarCodeMarkVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 配置关联ParamBo
 * 
 */
public class SettingParamBo extends BaseRemoteBo {

    /**
     * Fixed serial version. If instances are serialized, altering it makes earlier serialized
     * forms unreadable.
     */
    private static final long serialVersionUID = -6479107079274721992L;

    // 板区List
    private List<BarCodeMarkVo> barCodeMarkList;

    // 秤条码标识
    private int openScaleBarCode;

    /**
     * A primitive int, so an object whose setter was never called reads 0, the same as an explicit
     * 0. By contrast, negativestoreStatus is an Integer and reads null instead.
     */
    private int sameGoodsMergeNum;

    /**
     * Any String, including null, is kept; this class defines no set of allowed values.
     */
    private String allocateNeedConfirm;

    /**
     * 应付找零
     */
    private ArrayList<ConfigItemOptionVo> dealWithEachAmountList;

    /**
     * 应付找零的选项
     */
    private String dealWithEachAmount;

    /**
     * 单品折扣配置Flg
     */
    private String singleDiscountConfigValFlg;

    /**
     * 单品折扣配置开关
     */
    private String singleDiscountConfigVal;

    /**
     * 会员价开关
     */
    private String memberPriceconfigVal;

    /**
     * 整单折扣配置Flg
     */
    private String wholeDiscountconfigValFlg;

    /**
     * 整单折扣开关
     */
    private String wholeDiscountconfigVal;

    private String payModelfigVal;

    /**
     * A general option list; nothing in this class ties its entries to a particular String field.
     */
    private ArrayList<ConfigItemOptionVo> configItemVoList;

    /**
     * 找零选模式
     */
    private ArrayList<ConfigItemOptionVo> remnantModelList;

    /**
     * 负库存
     */
    private Integer negativestoreStatus;

    /**
     * 找零选模式
     */
    private String remnantModel;

    /**
     * 负库存
     */
    private String shopStoreCheckFlg;

    /**
     * 积分商品负库存
     */
    private String pointsGoodsStockStatus;

    /**
     * Held as a String, so any parsing into a date or number is left to the code that reads it.
     */
    private String salaryDateVal;

    /**
     * 是否开启礼包
     */
    private String openPackageStatus;

    /**
     * 是否开启导购
     */
    private String configShoppingGuideChoice;

    /**
     * 是否开启发货权限
     */
    private String configAllowSendingRefuse;

    /**
     * 是否开启改价权限
     */
    private String configAllowSendingUpdate;

    /**
     * 交接班打印门店名称
     */
    private String showHandOverPrintCount;

    /**
     * 交接班打印次数
     */
    private String configHandOverPrintCount;

    public List<BarCodeMarkVo> getBarCodeMarkList() {
        return barCodeMarkList;
    }

    /**
     * Stores the caller's list by reference, with no copy and no null check.
     */
    public void setBarCodeMarkList(List<BarCodeMarkVo> barCodeMarkList) {
        this.barCodeMarkList = barCodeMarkList;
    }

    /**
     * Returns 0 on an object whose setter was never called, because the field is a primitive int.
     */
    public int getOpenScaleBarCode() {
        return openScaleBarCode;
    }

    public void setOpenScaleBarCode(int openScaleBarCode) {
        this.openScaleBarCode = openScaleBarCode;
    }

    public int getSameGoodsMergeNum() {
        return sameGoodsMergeNum;
    }

    public void setSameGoodsMergeNum(int sameGoodsMergeNum) {
        this.sameGoodsMergeNum = sameGoodsMergeNum;
    }

    public String getAllocateNeedConfirm() {
        return allocateNeedConfirm;
    }

    public void setAllocateNeedConfirm(String allocateNeedConfirm) {
        this.allocateNeedConfirm = allocateNeedConfirm;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public ArrayList<ConfigItemOptionVo> getDealWithEachAmountList() {
        return dealWithEachAmountList;
    }

    /**
     * Requires an ArrayList and stores that instance without copying.
     */
    public void setDealWithEachAmountList(ArrayList<ConfigItemOptionVo> dealWithEachAmountList) {
        this.dealWithEachAmountList = dealWithEachAmountList;
    }

    public String getDealWithEachAmount() {
        return dealWithEachAmount;
    }

    public void setDealWithEachAmount(String dealWithEachAmount) {
        this.dealWithEachAmount = dealWithEachAmount;
    }

    /**
     * This flag and singleDiscountConfigVal are set separately; nothing here keeps the two
     * consistent.
     */
    public String getSingleDiscountConfigValFlg() {
        return singleDiscountConfigValFlg;
    }

    public void setSingleDiscountConfigValFlg(String singleDiscountConfigValFlg) {
        this.singleDiscountConfigValFlg = singleDiscountConfigValFlg;
    }

    public String getSingleDiscountConfigVal() {
        return singleDiscountConfigVal;
    }

    public void setSingleDiscountConfigVal(String singleDiscountConfigVal) {
        this.singleDiscountConfigVal = singleDiscountConfigVal;
    }

    public String getMemberPriceconfigVal() {
        return memberPriceconfigVal;
    }

    public void setMemberPriceconfigVal(String memberPriceconfigVal) {
        this.memberPriceconfigVal = memberPriceconfigVal;
    }

    /**
     * As with the single discount pair, this flag and wholeDiscountconfigVal are separate fields
     * with no check linking them.
     */
    public String getWholeDiscountconfigValFlg() {
        return wholeDiscountconfigValFlg;
    }

    public void setWholeDiscountconfigValFlg(String wholeDiscountconfigValFlg) {
        this.wholeDiscountconfigValFlg = wholeDiscountconfigValFlg;
    }

    public String getWholeDiscountconfigVal() {
        return wholeDiscountconfigVal;
    }

    public void setWholeDiscountconfigVal(String wholeDiscountconfigVal) {
        this.wholeDiscountconfigVal = wholeDiscountconfigVal;
    }

    public String getPayModelfigVal() {
        return payModelfigVal;
    }

    public void setPayModelfigVal(String payModelfigVal) {
        this.payModelfigVal = payModelfigVal;
    }

    public ArrayList<ConfigItemOptionVo> getConfigItemVoList() {
        return configItemVoList;
    }

    public void setConfigItemVoList(ArrayList<ConfigItemOptionVo> configItemVoList) {
        this.configItemVoList = configItemVoList;
    }

    public ArrayList<ConfigItemOptionVo> getRemnantModelList() {
        return remnantModelList;
    }

    public void setRemnantModelList(ArrayList<ConfigItemOptionVo> remnantModelList) {
        this.remnantModelList = remnantModelList;
    }

    /**
     * Returns null when never set. For example, int s = getNegativestoreStatus() on a fresh object
     * throws NullPointerException during unboxing.
     */
    public Integer getNegativestoreStatus() {
        return negativestoreStatus;
    }

    public void setNegativestoreStatus(Integer negativestoreStatus) {
        this.negativestoreStatus = negativestoreStatus;
    }

    /**
     * The chosen value is not checked against remnantModelList, so a value missing from that list
     * is still accepted.
     */
    public String getRemnantModel() {
        return remnantModel;
    }

    public void setRemnantModel(String remnantModel) {
        this.remnantModel = remnantModel;
    }

    /**
     * Shares its existing label with negativestoreStatus, but this one is a String and that one an
     * Integer, so they are read and compared differently.
     */
    public String getShopStoreCheckFlg() {
        return shopStoreCheckFlg;
    }

    public void setShopStoreCheckFlg(String shopStoreCheckFlg) {
        this.shopStoreCheckFlg = shopStoreCheckFlg;
    }

    public String getPointsGoodsStockStatus() {
        return pointsGoodsStockStatus;
    }

    public void setPointsGoodsStockStatus(String pointsGoodsStockStatus) {
        this.pointsGoodsStockStatus = pointsGoodsStockStatus;
    }

    public String getSalaryDateVal() {
        return salaryDateVal;
    }

    public void setSalaryDateVal(String salaryDateVal) {
        this.salaryDateVal = salaryDateVal;
    }

    public String getOpenPackageStatus() {
        return openPackageStatus;
    }

    public void setOpenPackageStatus(String openPackageStatus) {
        this.openPackageStatus = openPackageStatus;
    }

    public String getConfigShoppingGuideChoice() {
        return configShoppingGuideChoice;
    }

    public void setConfigShoppingGuideChoice(String configShoppingGuideChoice) {
        this.configShoppingGuideChoice = configShoppingGuideChoice;
    }

    public String getConfigAllowSendingRefuse() {
        return configAllowSendingRefuse;
    }

    public void setConfigAllowSendingRefuse(String configAllowSendingRefuse) {
        this.configAllowSendingRefuse = configAllowSendingRefuse;
    }

    public String getConfigAllowSendingUpdate() {
        return configAllowSendingUpdate;
    }

    public void setConfigAllowSendingUpdate(String configAllowSendingUpdate) {
        this.configAllowSendingUpdate = configAllowSendingUpdate;
    }

    /**
     * configHandOverPrintCount and showHandOverPrintCount are separate Strings, each read and
     * written only through its own getter and setter.
     */
    public String getConfigHandOverPrintCount() {
        return configHandOverPrintCount;
    }

    public void setConfigHandOverPrintCount(String configHandOverPrintCount) {
        this.configHandOverPrintCount = configHandOverPrintCount;
    }

    public String getShowHandOverPrintCount() {
        return showHandOverPrintCount;
    }

    public void setShowHandOverPrintCount(String showHandOverPrintCount) {
        this.showHandOverPrintCount = showHandOverPrintCount;
    }

}
