/*
 * Gathers the data for one shop in a single object: a ShopVo, a ShopReturnInfoVo, and three lists
 * of ProvinceVo addresses, ProfessionVo entries and DicVo shop types. It only stores and returns
 * these references; nothing here fills, checks or copies them, so whatever builds or parses the
 * object decides what each holds.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.fire.data.ShopReturnInfoVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.ProfessionVo;
import com.ralsalor.retail.member.data.ShopVo;
import java.util.List;

public class ShopInitBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private ShopReturnInfoVo shopReturnInfoVo;
    /**
     * Same ProvinceVo list type that OrganizationDetailBo uses for its addressList.
     */
    private List<ProvinceVo> addressList;
    private ShopVo shop;
    private List<ProfessionVo> professionList;
    /**
     * Null until set, so callers iterating any of these lists should check first.
     */
    private List<DicVo> shopTypeList;

    public ShopReturnInfoVo getShopReturnInfoVo() {
        return shopReturnInfoVo;
    }

    public void setShopReturnInfoVo(ShopReturnInfoVo shopReturnInfoVo) {
        this.shopReturnInfoVo = shopReturnInfoVo;
    }

    public List<ProvinceVo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ProvinceVo> addressList) {
        this.addressList = addressList;
    }

    public ShopVo getShop() {
        return shop;
    }

    public void setShop(ShopVo shop) {
        this.shop = shop;
    }

    public List<ProfessionVo> getProfessionList() {
        return professionList;
    }

    public void setProfessionList(List<ProfessionVo> professionList) {
        this.professionList = professionList;
    }

    public List<DicVo> getShopTypeList() {
        return shopTypeList;
    }

    public void setShopTypeList(List<DicVo> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }
}
