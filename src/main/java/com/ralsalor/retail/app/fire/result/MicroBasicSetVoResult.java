/*
 * Bundles a shop's basic settings into one result object: two plain strings, a name and a
 * warehouse name, plus one MicroBasicSetVo for each setting, each reached through its own getter
 * and setter. The accessors only store or return their field, and none reads another field, so
 * setters can run in any order. The exception is setStartCashOnThingVo, which replaces a null
 * argument with a new MicroBasicSetVo. Every field starts null, so a caller reading a getter
 * before its setter has run gets null, and this includes getStartCashOnThingVo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroBasicSetVoResult extends BaseRemoteBo {
    /**
     * Fixed at 1L, so serialized forms stay readable across builds while the fields stay
     * compatible; changing the value makes older serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a bare String rather than a MicroBasicSetVo, so it holds only a value with none of
     * the per-setting record the other fields carry.
     */
    private String              microName;

    /**
     * Each MicroBasicSetVo field is one setting's record; this class never looks inside them, so
     * what a setting means is decided entirely by the code that fills and reads them.
     */
    private MicroBasicSetVo     exchangeWarehouseVo;

    private MicroBasicSetVo     integralGoodsStockVo;

    private String              wareHouseName;

    private MicroBasicSetVo     startDistributeVo;

    private MicroBasicSetVo     startVirturlStockVo;

    private MicroBasicSetVo     autoConfirmGoodVo;

    private MicroBasicSetVo     allowReturnGoodVo;

    private MicroBasicSetVo    allowReturnGoodTermVo;
    
    private MicroBasicSetVo     startMemberCardPayVo;
    
    private MicroBasicSetVo     startIntegralConvertVo;
    
    private MicroBasicSetVo     startThemePackageVo;
    
    private MicroBasicSetVo    operatingFreeVo;

    /**
     * This is the only field whose setter normalises null, but it has no initializer, so it is
     * still null on a new object until setStartCashOnThingVo is called.
     */
    private MicroBasicSetVo startCashOnThingVo;
    
    
    /**
     * 是否展示真实库存
     */
    private MicroBasicSetVo microBasicSetVo;
    
    /**
     * Unlike its neighbours, its name has no Vo suffix, so its accessors are
     * getRealityStockAsVirturlStock and setRealityStockAsVirturlStock; mapping by property name
     * uses that exact name.
     */
    private MicroBasicSetVo     realityStockAsVirturlStock;
    
    /**
     * 是否开启销量设置
     */
    private MicroBasicSetVo     salesQuantitySettingStrategyVo;
    
    /**
     * 是否开启销量比例
     */
    private MicroBasicSetVo     salesProportionVo;

    public String getMicroName() {
        return microName;
    }

    public void setMicroName(String microName) {
        this.microName = microName;
    }

    public MicroBasicSetVo getExchangeWarehouseVo() {
        return exchangeWarehouseVo;
    }

    public void setExchangeWarehouseVo(MicroBasicSetVo exchangeWarehouseVo) {
        this.exchangeWarehouseVo = exchangeWarehouseVo;
    }

    public MicroBasicSetVo getIntegralGoodsStockVo() {
        return integralGoodsStockVo;
    }

    public void setIntegralGoodsStockVo(MicroBasicSetVo integralGoodsStockVo) {
        this.integralGoodsStockVo = integralGoodsStockVo;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public MicroBasicSetVo getStartDistributeVo() {
        return startDistributeVo;
    }

    public void setStartDistributeVo(MicroBasicSetVo startDistributeVo) {
        this.startDistributeVo = startDistributeVo;
    }

    public MicroBasicSetVo getStartVirturlStockVo() {
        return startVirturlStockVo;
    }

    public void setStartVirturlStockVo(MicroBasicSetVo startVirturlStockVo) {
        this.startVirturlStockVo = startVirturlStockVo;
    }

    public MicroBasicSetVo getAutoConfirmGoodVo() {
        return autoConfirmGoodVo;
    }

    public void setAutoConfirmGoodVo(MicroBasicSetVo autoConfirmGoodVo) {
        this.autoConfirmGoodVo = autoConfirmGoodVo;
    }

    public MicroBasicSetVo getAllowReturnGoodVo() {
        return allowReturnGoodVo;
    }

    public void setAllowReturnGoodVo(MicroBasicSetVo allowReturnGoodVo) {
        this.allowReturnGoodVo = allowReturnGoodVo;
    }

    public MicroBasicSetVo getAllowReturnGoodTermVo() {
        return allowReturnGoodTermVo;
    }

    public void setAllowReturnGoodTermVo(MicroBasicSetVo allowReturnGoodTermVo) {
        this.allowReturnGoodTermVo = allowReturnGoodTermVo;
    }

	public MicroBasicSetVo getStartMemberCardPayVo() {
		return startMemberCardPayVo;
	}

	public void setStartMemberCardPayVo(MicroBasicSetVo startMemberCardPayVo) {
		this.startMemberCardPayVo = startMemberCardPayVo;
	}

	public MicroBasicSetVo getStartIntegralConvertVo() {
		return startIntegralConvertVo;
	}

	public void setStartIntegralConvertVo(MicroBasicSetVo startIntegralConvertVo) {
		this.startIntegralConvertVo = startIntegralConvertVo;
	}

	public MicroBasicSetVo getStartThemePackageVo() {
		return startThemePackageVo;
	}

	public void setStartThemePackageVo(MicroBasicSetVo startThemePackageVo) {
		this.startThemePackageVo = startThemePackageVo;
	}

	public MicroBasicSetVo getOperatingFreeVo() {
		return operatingFreeVo;
	}

	public void setOperatingFreeVo(MicroBasicSetVo operatingFreeVo) {
		this.operatingFreeVo = operatingFreeVo;
	}

	/**
	 * Can still return null when the setter has never been called, because the non-null rule lives
	 * only in the setter.
	 */
	public MicroBasicSetVo getStartCashOnThingVo() {
		return startCashOnThingVo;
	}

	public void setStartCashOnThingVo(MicroBasicSetVo startCashOnThingVo) {
		// A null argument becomes a fresh MicroBasicSetVo from its no-argument constructor, so
		// passing null resets the setting to a default object instead of clearing it. Any other
		// argument is stored as the same reference, not copied.
		this.startCashOnThingVo = startCashOnThingVo == null ? new MicroBasicSetVo(): startCashOnThingVo;
	}

    public MicroBasicSetVo getMicroBasicSetVo() {
        return microBasicSetVo;
    }

    public void setMicroBasicSetVo(MicroBasicSetVo microBasicSetVo) {
        this.microBasicSetVo = microBasicSetVo;
    }

    public MicroBasicSetVo getRealityStockAsVirturlStock() {
        return realityStockAsVirturlStock;
    }

    public void setRealityStockAsVirturlStock(MicroBasicSetVo realityStockAsVirturlStock) {
        this.realityStockAsVirturlStock = realityStockAsVirturlStock;
    }

    public MicroBasicSetVo getSalesQuantitySettingStrategyVo() {
        return salesQuantitySettingStrategyVo;
    }

    public void setSalesQuantitySettingStrategyVo(
            MicroBasicSetVo salesQuantitySettingStrategyVo) {
        this.salesQuantitySettingStrategyVo = salesQuantitySettingStrategyVo;
    }

    public MicroBasicSetVo getSalesProportionVo() {
        return salesProportionVo;
    }

    public void setSalesProportionVo(MicroBasicSetVo salesProportionVo) {
        this.salesProportionVo = salesProportionVo;
    }

    
}
