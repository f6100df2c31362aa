/*
 * Serializable holder for one goods record: identity and codes, image data and paths, category,
 * brand and unit references, several prices, stock figures, status flags and a version counter.
 * Apart from hasDegree and addLastVer, every method is a plain accessor. Several values are stored
 * as text and several flags come in boxed and primitive forms. Two near-duplicate pairs,
 * barCode/barcode and sales/isSales, are separate fields, so code that sets a value must use the
 * same member that the reading side uses.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsId;
    private String goodsName;
    /**
     * barCode and barcode, declared further down, differ only in letter case; they are distinct
     * fields with their own accessors, and setting one never updates the other.
     */
    private String barCode;
    /**
     * Raw image bytes. The getter returns and the setter keeps the same array reference, so
     * changes made through either side show in this object, and the whole array is written when
     * the object is serialized.
     */
    private byte[] file;
    private String filePath;
    private String baseId;
    /**
     * The version is boxed so that null means no version yet, which addLastVer turns into 1.
     */
    private Long lastVer;
    private String filePathSmall;
    /**
     * fileName, fileNameSmall, filePath, filePathSmall and filePathBig are independent strings,
     * and none is derived from another or from file.
     */
    private String fileName;
    private Integer type;
    private String barcode;
    /**
     * powerPrice, nowStore and splitStore are BigDecimal, while the retail, purchase, member and
     * wholesale prices below are strings that callers must parse before any arithmetic.
     */
    private BigDecimal powerPrice;
    private BigDecimal nowStore;
    /**
     * This Short status code is kept as given, and this class attaches no meaning to its values.
     */
    private Short upDownStatus;
    private String petailPrice;
    private String purchasePrice;
    private BigDecimal splitStore;
    private String innerCode;
    private String categoryName;
    private String categoryId;
    private Short priceType;
    private String memberPrice;
    private String wholesalePrice;
    private String shortCode;
    private String spell;
    private String unitName;
    private String unitId;
    private String specification;
    private String brandName;
    private String brandId;
    private String origin;
    private Integer period;
    private String percentage;
    /**
     * Primitive flags default to false in a new object, so an unset value cannot be told from an
     * explicit false.
     */
    private boolean sales;
    private String synShopId;
    private boolean fileDeleteFlg;
    private boolean selected;
    private String filePathBig;
    private String fileNameSmall;
    /**
     * This flag is boxed and can be null; hasDegree() below gives the null-safe reading.
     */
    private Boolean hasDegree;
    /**
     * This field is separate from sales above: isSales() reads sales while isIsSales() reads this
     * field, so the two can disagree.
     */
    private boolean isSales;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getFilePathSmall() {
        return filePathSmall;
    }

    public void setFilePathSmall(String filePathSmall) {
        this.filePathSmall = filePathSmall;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public BigDecimal getPowerPrice() {
        return powerPrice;
    }

    public void setPowerPrice(BigDecimal powerPrice) {
        this.powerPrice = powerPrice;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public Short getUpDownStatus() {
        return upDownStatus;
    }

    public void setUpDownStatus(Short upDownStatus) {
        this.upDownStatus = upDownStatus;
    }

    public String getPetailPrice() {
        return petailPrice;
    }

    public void setPetailPrice(String petailPrice) {
        this.petailPrice = petailPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getSplitStore() {
        return splitStore;
    }

    public void setSplitStore(BigDecimal splitStore) {
        this.splitStore = splitStore;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Short getPriceType() {
        return priceType;
    }

    public void setPriceType(Short priceType) {
        this.priceType = priceType;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public boolean isSales() {
        return sales;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }

    public String getSynShopId() {
        return synShopId;
    }

    public void setSynShopId(String synShopId) {
        this.synShopId = synShopId;
    }

    public boolean isFileDeleteFlg() {
        return fileDeleteFlg;
    }

    public void setFileDeleteFlg(boolean fileDeleteFlg) {
        this.fileDeleteFlg = fileDeleteFlg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFilePathBig() {
        return filePathBig;
    }

    public void setFilePathBig(String filePathBig) {
        this.filePathBig = filePathBig;
    }

    public String getFileNameSmall() {
        return fileNameSmall;
    }

    public void setFileNameSmall(String fileNameSmall) {
        this.fileNameSmall = fileNameSmall;
    }

    public Boolean getHasDegree() {
        return hasDegree;
    }

    public void setHasDegree(Boolean hasDegree) {
        this.hasDegree = hasDegree;
    }

    /**
     * This accessor pair serves the isSales field; the doubled prefix avoids a clash with
     * isSales(), which already belongs to sales.
     */
    public boolean isIsSales() {
        return isSales;
    }

    public void setIsSales(boolean isSales) {
        this.isSales = isSales;
    }

    /**
     * Null-safe test that returns true only when hasDegree is set to true, so null and false both
     * give false and unboxing never throws.
     */
    public boolean hasDegree() {
        return hasDegree != null && hasDegree;
    }

    /**
     * Steps the version kept for the next save, as the server does on each update.
     */
    public void addLastVer() {
        // Null counts as no version and gives 1; otherwise the value rises by one, so 5 becomes 6.
        // At Long.MAX_VALUE the long addition wraps to Long.MIN_VALUE.
        lastVer = lastVer == null ? 1L : lastVer + 1;
    }
}
