/*
 * Carries one product style as a tree: the style's own fields (identity, status flags, five price
 * tiers, classification ids with their display texts, fabric and lining make-up, an attached file)
 * sit at the top, styleGoodsVoList holds StyleGoodsVo rows for its individual goods, and each of
 * those holds GoodsSkuVo attribute entries in goodsSkuVoList. Almost every member stores or
 * returns a field unchanged. getFilePath is the only accessor that alters its value, so code
 * reading the image path must choose between it and getFileRealPath. Objects come from either the
 * empty constructor plus setters or the 37-argument constructor, which fills only the base fields.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.AttributeValVo;
import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;
import java.util.List;

public class StyleVo extends BaseRemoteBo{
	
	/**
	 * Many fields come in pairs where the *ValId field holds an identifier and the matching plain
	 * field holds its text, such as seasonValId with season or fabricValId with fabric. Nothing in
	 * this class keeps the two in step, so callers must set both.
	 */
	private String styleId;
	/**
	 * Like the other Short and Long fields, this is null until set, and unboxing it into a
	 * primitive short would throw NullPointerException.
	 */
	private Short upDownStatus;
	private String styleName;
	private String styleCode;
	/**
	 * The five price tiers are independent nullable BigDecimal values. No ordering between them,
	 * such as retail at or above purchase, is checked here.
	 */
	private BigDecimal purchasePrice;
	private BigDecimal hangTagPrice;
	private BigDecimal retailPrice;
	private BigDecimal memberPrice;
	private BigDecimal wholesalePrice;
	private String synShopId;
	private String categoryId;
	private String brandId;
	private Short applySex;
	private String serialValId;
	private String serial;
	private String origin;
	/**
	 * Kept as text rather than a number, so no range or format is enforced.
	 */
	private String year;
	private String seasonValId;
	private String season;
	private String stage;
	private String fabricValId;
	private String fabric;
	/**
	 * The fabric and lining percentages are free text, while percentage below is a BigDecimal.
	 * This class does not link or convert between them.
	 */
	private String fabricPercentage;
	private String liningValId;
	private String lining;
	private String liningPercentage;
	private String tag;
	/**
	 * fileName and file travel as a pair, but nothing checks that a name is present when bytes
	 * are, or the reverse.
	 */
	private String fileName;
	private byte[] file;

	private BigDecimal percentage;
	private Short hasDegree;
	private Short isSales;
	private Long lastVer;
	private Short fileDeleteFlg;
	private String unitName;
	private String unitId;
	private String brandName;
	private String categoryName;
	private String spell;
	private String microShelveStatus;	// 单品微店上下架状态
	/**
	 * Holds the path exactly as given to setFilePath. Only getFileRealPath returns it unchanged.
	 */
	private String filePath;
	private Long createTime;
	private List<StyleGoodsVo> styleGoodsVoList;//二级界面样式关联的商品列表
	/**
	 * A primitive, so it defaults to false and is never null, unlike the wrapper-typed flags
	 * above.
	 */
	private boolean selected;//是否选中
	private String prototypeValId;//原型
    private String prototype;
	private String auxiliaryValId;//配色
    private String auxiliary;


	/**
	 * Both image and attribute lists stay null until a setter fills them, so readers must check
	 * for null before iterating.
	 */
	private List<AttributeValVo> attributeValVoList;
	private List<MicroStyleImageVo> mainImageVoList;

	private Integer sortCode;
	/**
	 * weixinPrice and weixinDiscountRate are stored separately, and no method here derives one
	 * from the other.
	 */
	private BigDecimal weixinPrice;
	private BigDecimal weixinDiscountRate;
	private Short salesType;
	private Short salesStrategy;
	private String microSaleStatus;	// 单品微店预售状态
	private String details;	// 详情界面-详情组装数据

	
	
	/**
	 * Leaves every reference field null and selected false, so every value has to come from
	 * setters afterwards.
	 */
	public StyleVo() {
		super();
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getMicroSaleStatus() {
		return microSaleStatus;
	}

	public void setMicroSaleStatus(String microSaleStatus) {
		this.microSaleStatus = microSaleStatus;
	}

	public Short getSalesStrategy() {
		return salesStrategy;
	}

	public void setSalesStrategy(Short salesStrategy) {
		this.salesStrategy = salesStrategy;
	}

	public Short getSalesType() {
		return salesType;
	}

	public void setSalesType(Short salesType) {
		this.salesType = salesType;
	}

	public BigDecimal getWeixinPrice() {
		return weixinPrice;
	}

	public void setWeixinPrice(BigDecimal weixinPrice) {
		this.weixinPrice = weixinPrice;
	}

	public BigDecimal getWeixinDiscountRate() {
		return weixinDiscountRate;
	}

	public void setWeixinDiscountRate(BigDecimal weixinDiscountRate) {
		this.weixinDiscountRate = weixinDiscountRate;
	}

	public Integer getSortCode() {
		return sortCode;
	}

	public void setSortCode(Integer sortCode) {
		this.sortCode = sortCode;
	}

	public List<MicroStyleImageVo> getMainImageVoList() {
		return mainImageVoList;
	}

	public void setMainImageVoList(List<MicroStyleImageVo> mainImageVoList) {
		this.mainImageVoList = mainImageVoList;
	}

	public List<AttributeValVo> getAttributeValVoList() {
		return attributeValVoList;
	}

	public void setAttributeValVoList(List<AttributeValVo> attributeValVoList) {
		this.attributeValVoList = attributeValVoList;
	}

	public String getPrototype() {
		return prototype;
	}

	public void setPrototype(String prototype) {
		this.prototype = prototype;
	}

	public String getAuxiliary() {
		return auxiliary;
	}

	public void setAuxiliary(String auxiliary) {
		this.auxiliary = auxiliary;
	}

	public String getPrototypeValId() {
		return prototypeValId;
	}

	public void setPrototypeValId(String prototypeValId) {
		this.prototypeValId = prototypeValId;
	}

	public String getAuxiliaryValId() {
		return auxiliaryValId;
	}

	public void setAuxiliaryValId(String auxiliaryValId) {
		this.auxiliaryValId = auxiliaryValId;
	}

	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public String getFilePath() {
        if (filePath != null && filePath.length() != 0) {
        	String resultfile = this.filePath + "@1e_580w_385h_1c_0i_1o_90Q_1x.jpg";
            return resultfile;
        }
        return null;
    }
	/**
	 * Returns the stored path with no suffix, and returns an empty string as it is rather than
	 * turning it into null.
	 */
	public String getFileRealPath() {
		return this.filePath;
	}
	/**
	 * Stores the value as given. Passing getFilePath's result back in would store the suffix, and
	 * the next getFilePath call would add it a second time.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getSpell() {
		return spell;
	}
	public void setSpell(String spell) {
		this.spell = spell;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getUnitId() {
		return unitId;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getMicroShelveStatus() {
		return microShelveStatus;
	}
	public void setMicroShelveStatus(String microShelveStatus) {
		this.microShelveStatus = microShelveStatus;
	}
	public String getStyleId() {
		return styleId;
	}
	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}
	public Short getUpDownStatus() {
		return upDownStatus;
	}
	public void setUpDownStatus(Short upDownStatus) {
		this.upDownStatus = upDownStatus;
	}
	public String getStyleName() {
		return styleName;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	public String getStyleCode() {
		return styleCode;
	}
	public void setStyleCode(String styleCode) {
		this.styleCode = styleCode;
	}
	public BigDecimal getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(BigDecimal purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public BigDecimal getHangTagPrice() {
		return hangTagPrice;
	}
	public void setHangTagPrice(BigDecimal hangTagPrice) {
		this.hangTagPrice = hangTagPrice;
	}
	public BigDecimal getRetailPrice() {
		return retailPrice;
	}
	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}
	public BigDecimal getMemberPrice() {
		return memberPrice;
	}
	public void setMemberPrice(BigDecimal memberPrice) {
		this.memberPrice = memberPrice;
	}
	public BigDecimal getWholesalePrice() {
		return wholesalePrice;
	}
	public void setWholesalePrice(BigDecimal wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}
	public String getSynShopId() {
		return synShopId;
	}
	public void setSynShopId(String synShopId) {
		this.synShopId = synShopId;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public Short getApplySex() {
		return applySex;
	}
	public void setApplySex(Short applySex) {
		this.applySex = applySex;
	}
	public String getSerialValId() {
		return serialValId;
	}
	public void setSerialValId(String serialValId) {
		this.serialValId = serialValId;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getSeasonValId() {
		return seasonValId;
	}
	public void setSeasonValId(String seasonValId) {
		this.seasonValId = seasonValId;
	}
	public String getSeason() {
		return season;
	}
	public void setSeason(String season) {
		this.season = season;
	}
	public String getStage() {
		return stage;
	}
	public void setStage(String stage) {
		this.stage = stage;
	}
	public String getFabricValId() {
		return fabricValId;
	}
	public void setFabricValId(String fabricValId) {
		this.fabricValId = fabricValId;
	}
	public String getFabric() {
		return fabric;
	}
	public void setFabric(String fabric) {
		this.fabric = fabric;
	}
	public String getFabricPercentage() {
		return fabricPercentage;
	}
	public void setFabricPercentage(String fabricPercentage) {
		this.fabricPercentage = fabricPercentage;
	}
	public String getLiningValId() {
		return liningValId;
	}
	public void setLiningValId(String liningValId) {
		this.liningValId = liningValId;
	}
	public String getLining() {
		return lining;
	}
	public void setLining(String lining) {
		this.lining = lining;
	}
	public String getLiningPercentage() {
		return liningPercentage;
	}
	public void setLiningPercentage(String liningPercentage) {
		this.liningPercentage = liningPercentage;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * Returns the stored array itself, so changes a caller makes to its bytes show up in this
	 * object.
	 */
	public byte[] getFile() {
		return file;
	}
	/**
	 * Keeps the caller's array reference rather than a copy.
	 */
	public void setFile(byte[] file) {
		this.file = file;
	}
	public BigDecimal getPercentage() {
		return percentage;
	}
	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}
	public Short getHasDegree() {
		return hasDegree;
	}
	public void setHasDegree(Short hasDegree) {
		this.hasDegree = hasDegree;
	}
	public Short getIsSales() {
		return isSales;
	}
	public void setIsSales(Short isSales) {
		this.isSales = isSales;
	}
	public Long getLastVer() {
		return lastVer;
	}
	public void setLastVer(Long lastVer) {
		this.lastVer = lastVer;
	}
	public Short getFileDeleteFlg() {
		return fileDeleteFlg;
	}
	public void setFileDeleteFlg(Short fileDeleteFlg) {
		this.fileDeleteFlg = fileDeleteFlg;
	}
	/**
	 * Takes unitId between categoryId and brandId, which is not the order the fields are declared
	 * in, so check argument positions when calling it. It leaves names, filePath, createTime, the
	 * lists, sortCode, the weixin prices, sales fields, statuses and details at their defaults.
	 */
	public StyleVo(String styleId, Short upDownStatus, String styleName, String styleCode, BigDecimal purchasePrice,
			BigDecimal hangTagPrice, BigDecimal retailPrice, BigDecimal memberPrice, BigDecimal wholesalePrice,
			String synShopId, String categoryId, String unitId, String brandId, Short applySex, String serialValId,
			String serial, String origin, String year, String seasonValId, String season, String stage,
			String fabricValId, String fabric, String fabricPercentage, String liningValId, String lining,
			String liningPercentage, String tag, String fileName, byte[] file, BigDecimal percentage, Short hasDegree,
			Short isSales, Long lastVer, Short fileDeleteFlg, String prototypeValId, String auxiliaryValId) {
		super();
		this.styleId = styleId;
		this.upDownStatus = upDownStatus;
		this.styleName = styleName;
		this.styleCode = styleCode;
		this.purchasePrice = purchasePrice;
		this.hangTagPrice = hangTagPrice;
		this.retailPrice = retailPrice;
		this.memberPrice = memberPrice;
		this.wholesalePrice = wholesalePrice;
		this.synShopId = synShopId;
		this.categoryId = categoryId;
		this.unitId = unitId;
		this.brandId = brandId;
		this.applySex = applySex;
		this.serialValId = serialValId;
		this.serial = serial;
		this.origin = origin;
		this.year = year;
		this.seasonValId = seasonValId;
		this.season = season;
		this.stage = stage;
		this.fabricValId = fabricValId;
		this.fabric = fabric;
		this.fabricPercentage = fabricPercentage;
		this.liningValId = liningValId;
		this.lining = lining;
		this.liningPercentage = liningPercentage;
		this.tag = tag;
		this.fileName = fileName;
		this.file = file;
		this.percentage = percentage;
		this.hasDegree = hasDegree;
		this.isSales = isSales;
		this.lastVer = lastVer;
		this.fileDeleteFlg = fileDeleteFlg;
		this.prototypeValId = prototypeValId;
		this.auxiliaryValId = auxiliaryValId;
	}
	
	public List<StyleGoodsVo> getStyleGoodsVoList() {
		return styleGoodsVoList;
	}

	public void setStyleGoodsVoList(List<StyleGoodsVo> styleGoodsVoList) {
		this.styleGoodsVoList = styleGoodsVoList;
	}
	/**
	 * Returns false unless setSelected(true) was called, because the field is primitive.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}


		/**
		 * One goods row of the style, with its own codes, prices and version, and the GoodsSkuVo
		 * attribute entries that describe it. Its fields are package-private, so classes in this
		 * package can read them directly, bypassing the accessors.
		 */
		public static class StyleGoodsVo{
		/**
		 * Primitive long, so it reads as 0 when unset, while the outer class's Long createTime
		 * reads as null.
		 */
		long createTime;//创建时间
		/**
		 * The only private field in this class, so it is reachable only through its accessors.
		 */
		private boolean hasChosen; // 货号是否有过选择
		String filePath;//文件路径
		String goodsId;  // 商品款号ID
		Short upDownStatus;  // 上下架状态
		String innerCode;    // 货号
		String barCode;      // 条形码
		String skcCode;      // SKC编号
		BigDecimal purchasePrice;  // 进货价
		BigDecimal hangTagPrice;   // 吊牌价
		BigDecimal retailPrice;    // 零售价
		BigDecimal memberPrice;    // 会员价
		BigDecimal wholesalePrice;    // 批发价
		Long lastVer;                 // 版本号
		String name;//货号名称
		/**
		 * Stays null until setGoodsSkuVoList is called, because the constructor does not assign
		 * it.
		 */
		List<GoodsSkuVo> goodsSkuVoList;
		public boolean isHasChosen() {
			return hasChosen;
		}

		public void setHasChosen(boolean hasChosen) {
			this.hasChosen = hasChosen;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public Short getUpDownStatus() {
			return upDownStatus;
		}

		public void setUpDownStatus(Short upDownStatus) {
			this.upDownStatus = upDownStatus;
		}

		public String getInnerCode() {
			return innerCode;
		}

		public void setInnerCode(String innerCode) {
			this.innerCode = innerCode;
		}

		public String getBarCode() {
			return barCode;
		}

		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}

		public String getSkcCode() {
			return skcCode;
		}

		public void setSkcCode(String skcCode) {
			this.skcCode = skcCode;
		}

		public BigDecimal getPurchasePrice() {
			return purchasePrice;
		}

		public void setPurchasePrice(BigDecimal purchasePrice) {
			this.purchasePrice = purchasePrice;
		}

		public BigDecimal getHangTagPrice() {
			return hangTagPrice;
		}

		public void setHangTagPrice(BigDecimal hangTagPrice) {
			this.hangTagPrice = hangTagPrice;
		}

		public BigDecimal getRetailPrice() {
			return retailPrice;
		}

		public void setRetailPrice(BigDecimal retailPrice) {
			this.retailPrice = retailPrice;
		}

		public BigDecimal getMemberPrice() {
			return memberPrice;
		}

		public void setMemberPrice(BigDecimal memberPrice) {
			this.memberPrice = memberPrice;
		}

		public BigDecimal getWholesalePrice() {
			return wholesalePrice;
		}

		public void setWholesalePrice(BigDecimal wholesalePrice) {
			this.wholesalePrice = wholesalePrice;
		}

		public Long getLastVer() {
			return lastVer;
		}

		public void setLastVer(Long lastVer) {
			this.lastVer = lastVer;
		}



			public List<GoodsSkuVo> getGoodsSkuVoList() {
				return goodsSkuVoList;
			}

			public void setGoodsSkuVoList(List<GoodsSkuVo> goodsSkuVoList) {
				this.goodsSkuVoList = goodsSkuVoList;
			}

			/**
			 * The only constructor, so a StyleGoodsVo can only be built with these ten values.
			 * createTime, hasChosen, filePath, upDownStatus, name and goodsSkuVoList keep their
			 * defaults until set.
			 */
			public StyleGoodsVo(String goodsId, String innerCode, String barCode, String skcCode, BigDecimal purchasePrice, BigDecimal hangTagPrice, BigDecimal retailPrice, BigDecimal memberPrice, BigDecimal wholesalePrice, Long lastVer) {
				this.goodsId = goodsId;
				this.innerCode = innerCode;
				this.barCode = barCode;
				this.skcCode = skcCode;
				this.purchasePrice = purchasePrice;
				this.hangTagPrice = hangTagPrice;
				this.retailPrice = retailPrice;
				this.memberPrice = memberPrice;
				this.wholesalePrice = wholesalePrice;
				this.lastVer = lastVer;
			}
		}

	/**
	 * One attribute entry for a goods row, pairing an attribute name and its id with a value and
	 * its id, plus the SKU value. It has only the implicit no-argument constructor, so every field
	 * starts null.
	 */
	public  static class GoodsSkuVo{
		String attributeNameId; // 属性名ID
		String attributeName;   // 属性名
		String attributeValId;  // 属性值ID
		String attributeVal;    // 属性值
		String skuVal;//sku值
		Short attributeType;//属性类型:0颜色1尺码
		public String getAttributeNameId() {
			return attributeNameId;
		}

		public void setAttributeNameId(String attributeNameId) {
			this.attributeNameId = attributeNameId;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}

		public String getAttributeValId() {
			return attributeValId;
		}

		public void setAttributeValId(String attributeValId) {
			this.attributeValId = attributeValId;
		}

		public String getAttributeVal() {
			return attributeVal;
		}

		public void setAttributeVal(String attributeVal) {
			this.attributeVal = attributeVal;
		}

		public String getSkuVal() {
			return skuVal;
		}

		public void setSkuVal(String skuVal) {
			this.skuVal = skuVal;
		}

		public Short getAttributeType() {
			return attributeType;
		}

		public void setAttributeType(Short attributeType) {
			this.attributeType = attributeType;
		}
	}
}
