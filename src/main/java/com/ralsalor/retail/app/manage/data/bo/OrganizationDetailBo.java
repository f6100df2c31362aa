/*
 * Bundles one OrganizationVo with a list of ProvinceVo addresses and a list of DicVo shop types,
 * so a single reply carries the record and both lists together.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;
import java.util.List;

public class OrganizationDetailBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private OrganizationVo organization;
    /**
     * Setters store the list reference as given without copying, so later changes to the caller's
     * list show through here and the reverse.
     */
    private List<ProvinceVo> addressList;
    private List<DicVo> shopTypeList;

    public OrganizationVo getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationVo organization) {
        this.organization = organization;
    }

    public List<ProvinceVo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ProvinceVo> addressList) {
        this.addressList = addressList;
    }

    public List<DicVo> getShopTypeList() {
        return shopTypeList;
    }

    public void setShopTypeList(List<DicVo> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }
}
