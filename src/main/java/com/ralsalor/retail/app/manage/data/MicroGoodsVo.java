/*
 * Carries one goods item for display, with its identifiers, names, prices held as strings, flags,
 * category, shop, image folder path and two image lists. Apart from plain accessors, three methods
 * do work: toString renders every field as JSON through Gson, getFileNameSmall derives an image
 * name from filePath, and clone builds a field-by-field copy. No state is shared between instances
 * except the image lists that clone hands on.
 */
package com.ralsalor.retail.app.manage.data;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class MicroGoodsVo implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7540816972250290572L;
	private String id;
	private String goodsId;
	private String goodsName;
	/**
	 * 商品简码
	 */
	private String barcode;

	private String details;

	/**
	 * Short flags can be null; unboxing a null into a primitive throws NullPointerException.
	 */
	private Short isSale;

	private Short isShelves;

	/**
	 * Prices are kept as strings, so no parsing or rounding happens here; any arithmetic needs the
	 * caller to convert them first.
	 */
	private String retailPrice;

	private Short salesStrategy;

	private String categoryId;

	private String categoryName;
	
	/**
	 * 微信价
	 */
	private String weixinPrice;
	/**
	 * 微信折扣
	 */
	private String weixinDiscount;
	/**
	 * 租户id
	 */
	private String entityId;
	/**
	 * 店铺id
	 */
	private String shopId;
	/**
	 * 店铺名称
	 */
	private String shopName;
	/**
	 * 商品文件夹路径
	 */
	private String filePath;
	/**
	 * 主图信息
	 */
	private List<MicroGoodsImageVo> mainImageVoList;
	/**
	 * 图文详情
	 */
	private List<MicroGoodsImageVo> infoImageVoList;
	
	private Long lastVer;
	
	private Integer priority;
	public String getRetailPrice() {
		return retailPrice;
	}

	public String getId() {

		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Short getIsSale() {
		return isSale;
	}

	public void setIsSale(Short isSale) {
		this.isSale = isSale;
	}

	public Short getIsShelves() {
		return isShelves;
	}

	public void setIsShelves(Short isShelves) {
		this.isShelves = isShelves;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Short getSalesStrategy() {
		return salesStrategy;
	}

	public String getEntityId() {
		return entityId;
	}
	

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
	
    
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSalesStrategy(Short salesStrategy) {
		this.salesStrategy = salesStrategy;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Builds a new Gson on each call; serializeNulls makes unset fields appear as null entries
	 * instead of being dropped, and the image lists are rendered as nested arrays.
	 */
	@Override
	public String toString() {
		return new GsonBuilder().serializeNulls().create().toJson(this);
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    
    public String getWeixinPrice() {
        return weixinPrice;
    }

    
    public void setWeixinPrice(String weixinPrice) {
        this.weixinPrice = weixinPrice;
    }

    
    public String getWeixinDiscount() {
        return weixinDiscount;
    }

    
    public void setWeixinDiscount(String weixinDiscount) {
        this.weixinDiscount = weixinDiscount;
    }

    
    public String getFilePath() {
        return filePath;
    }

    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    
    public List<MicroGoodsImageVo> getMainImageVoList() {
        return mainImageVoList;
    }

    
    public void setMainImageVoList(List<MicroGoodsImageVo> mainImageVoList) {
        this.mainImageVoList = mainImageVoList;
    }

    
    public List<MicroGoodsImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    
    public void setInfoImageVoList(List<MicroGoodsImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }

    
    public Long getLastVer() {
        return lastVer;
    }

    
    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    
    public Integer getPriority() {
        return priority;
    }

    
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    
    /**
     * Returns an empty string, never null, when filePath is null or has length zero. Otherwise the
     * fixed suffix is appended directly with no separator, so a filePath of "img/1" gives "img/1"
     * followed by the suffix.
     */
    public String getFileNameSmall() {
        if (filePath == null || filePath.length() == 0) {
            return "";
        }
        return filePath + "@1e_170w_170h_1c_0i_1o_90Q_1x.jpg";
    }



    /**
     * Builds the copy through the no-argument constructor instead of Object.clone, so this body
     * never throws CloneNotSupportedException despite the declaration. Strings and boxed numbers
     * are immutable, so sharing them is harmless, but a change made to either image list is seen
     * by both objects. A field added to the class must also be assigned here, or the copy leaves
     * it null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        // Only the fields assigned below are copied. Both image lists are shared with the copy,
        // not duplicated.
        MicroGoodsVo ret = new MicroGoodsVo();
        ret.goodsName = goodsName;
        ret.barcode = barcode;
        ret.retailPrice = retailPrice;
        ret.filePath = filePath;
        ret.mainImageVoList = mainImageVoList;
        ret.infoImageVoList = infoImageVoList;
        ret.lastVer = lastVer;
        ret.priority = priority;
        ret.salesStrategy = salesStrategy;
        ret.categoryId = categoryId;
        ret.categoryName = categoryName;
        ret.details = details;
        ret.isSale = isSale;
        ret.isShelves = isShelves;
        ret.goodsId = goodsId;

        ret.shopName = shopName;
        ret.entityId = entityId;

        ret.shopId = shopId;
        ret.id = id;
        ret.weixinPrice = weixinPrice;
        ret.weixinDiscount = weixinDiscount;
        
        return ret;
    }
	
	

}
