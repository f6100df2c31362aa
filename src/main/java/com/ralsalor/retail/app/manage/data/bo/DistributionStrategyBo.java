/*
 * Groups six DicVo lists and one ExpressVo on top of the BaseRemoteBo fields, each with a direct
 * getter and setter. Every list is held by reference and starts null, so a consumer must check for
 * null and not expect an empty list. Nothing links the lists to one another or to the ExpressVo;
 * each is set on its own and may be left unset while the others are filled.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ExpressVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

/**
 * 投放策略 Bo
 */
public class DistributionStrategyBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * string静态字典表
     */
    private List<DicVo>       configList;

    /**
     * 快递设置Vo
     */
    private ExpressVo         express;

    /** 投放策略下拉列表 */
    private List<DicVo>       distributionStrategyList;

    /** 配送类型下拉列表 */
    private List<DicVo>       distributionTypeList;

    /** 物流公司下拉列表 */
    private List<DicVo>       logisticsCompanyList;

    /** 是否包邮下拉列表 */
    private List<DicVo>       isFreeShippingList;

    /** 包邮件条件下拉列表 */
    private List<DicVo>       freeShippingConditionList;

    /**
     * 获取string静态字典表
     * 
     * @return configList string静态字典表
     */
    public List<DicVo> getConfigList() {
        // Returns the stored list itself, so callers that change it change this object's contents.
        return configList;
    }

    /**
     * 设置string静态字典表
     * 
     * @param configList
     *            string静态字典表
     */
    public void setConfigList(List<DicVo> configList) {
        // Keeps the given list as it is, without copying or filtering; duplicate or null entries
        // stay in it.
        this.configList = configList;
    }

    /**
     * 获取快递设置Vo
     * 
     * @return express 快递设置Vo
     */
    public ExpressVo getExpress() {
        // Returns the ExpressVo instance itself, so changes made through this reference are seen
        // by later readers of this object.
        return express;
    }

    /**
     * 设置快递设置Vo
     * 
     * @param express
     *            快递设置Vo
     */
    public void setExpress(ExpressVo express) {
        // Replaces the whole ExpressVo; passing null clears it, and the lists are left untouched.
        this.express = express;
    }

    /**
     * 获取投放策略下拉列表
     * 
     * @return distributionStrategyList 投放策略下拉列表
     */
    public List<DicVo> getDistributionStrategyList() {
        return distributionStrategyList;
    }

    /**
     * 设置投放策略下拉列表
     * 
     * @param distributionStrategyList
     *            投放策略下拉列表
     */
    public void setDistributionStrategyList(List<DicVo> distributionStrategyList) {
        // Stores the list as given; no check compares it with the other lists or with the
        // ExpressVo.
        this.distributionStrategyList = distributionStrategyList;
    }

    /**
     * 获取配送类型下拉列表
     * 
     * @return distributionTypeList 配送类型下拉列表
     */
    public List<DicVo> getDistributionTypeList() {
        return distributionTypeList;
    }

    /**
     * 设置配送类型下拉列表
     * 
     * @param distributionTypeList
     *            配送类型下拉列表
     */
    public void setDistributionTypeList(List<DicVo> distributionTypeList) {
        // Stored as given, with no copy or filtering; null is accepted and leaves the getter
        // returning null.
        this.distributionTypeList = distributionTypeList;
    }

    /**
     * 获取物流公司下拉列表
     * 
     * @return logisticsCompanyList 物流公司下拉列表
     */
    public List<DicVo> getLogisticsCompanyList() {
        return logisticsCompanyList;
    }

    /**
     * 设置物流公司下拉列表
     * 
     * @param logisticsCompanyList
     *            物流公司下拉列表
     */
    public void setLogisticsCompanyList(List<DicVo> logisticsCompanyList) {
        // Keeps the caller's list reference, so later edits to that list show through
        // getLogisticsCompanyList.
        this.logisticsCompanyList = logisticsCompanyList;
    }

    /**
     * 获取是否包邮下拉列表
     * 
     * @return isFreeShippingList 是否包邮下拉列表
     */
    public List<DicVo> getIsFreeShippingList() {
        return isFreeShippingList;
    }

    /**
     * 设置是否包邮下拉列表
     * 
     * @param isFreeShippingList
     *            是否包邮下拉列表
     */
    public void setIsFreeShippingList(List<DicVo> isFreeShippingList) {
        // Stored as given; duplicate entries are not removed here.
        this.isFreeShippingList = isFreeShippingList;
    }

    /**
     * 获取包邮件条件下拉列表
     * 
     * @return freeShippingConditionList 包邮件条件下拉列表
     */
    public List<DicVo> getFreeShippingConditionList() {
        return freeShippingConditionList;
    }

    /**
     * 设置包邮件条件下拉列表
     * 
     * @param freeShippingConditionList
     *            包邮件条件下拉列表
     */
    public void setFreeShippingConditionList(List<DicVo> freeShippingConditionList) {
        // Stored as given, independent of isFreeShippingList; setting one does not set or clear
        // the other.
        this.freeShippingConditionList = freeShippingConditionList;
    }

}
