/*
 * Result that carries four separate lists of the same Bank type alongside BaseRemoteBo. Each list
 * is set on its own, so any of them may be null while others are filled. The element type alone
 * does not show which list an entry came from.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.Bank;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 获取表格数据
 */
public class BankResult extends BaseRemoteBo {
    /**
     * Fixed id for Java serialization.
     */
    private static final long serialVersionUID = 3558672634854984676L;

    private List<Bank> bankList;

    private List<Bank> provinceList;

    private List<Bank> cityList;

    private List<Bank> subBankList;

    public List<Bank> getBankList() {
        return bankList;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }

    public List<Bank> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Bank> provinceList) {
        this.provinceList = provinceList;
    }

    public List<Bank> getCityList() {
        return cityList;
    }

    public void setCityList(List<Bank> cityList) {
        this.cityList = cityList;
    }

    public List<Bank> getSubBankList() {
        return subBankList;
    }

    public void setSubBankList(List<Bank> subBankList) {
        this.subBankList = subBankList;
    }
}
