/*
 * Returns a list of price rows, each a nested PriceInfoVo that carries good and style identifiers,
 * names, codes, picture strings and four BigDecimal amounts, plus a long lastDateTime. Besides
 * plain accessors, the nested class derives thumbnail addresses: getGoodsPicSmall and
 * getStylePicSmall append the same fixed suffix to the stored picture string, or return an empty
 * string when it is null or empty. getGoodPic and getStylePic return the stored value unchanged,
 * so callers pick the full or derived form by which getter they call.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;
import java.util.List;

public class PriceInfoVoResult extends BaseRemoteBo {

	/**
	 * Primitive long, so it reads 0 when never set instead of null, and callers cannot tell a
	 * missing value from an explicit 0.
	 */
	private long lastDateTime;

	private List<PriceInfoVo> priceInfoVoList;

	public List<PriceInfoVo> getPriceInfoVoList() {
		return priceInfoVoList;
	}

	public void setPriceInfoVoList(List<PriceInfoVo> priceInfoVoList) {
		this.priceInfoVoList = priceInfoVoList;
	}

	public long getLastDateTime() {
		return lastDateTime;
	}

	public void setLastDateTime(long lastDateTime) {
		this.lastDateTime = lastDateTime;
	}

	/**
	 * Static nested class, so rows can be built without an enclosing PriceInfoVoResult instance;
	 * its fields are package-private and can be reached directly from this package.
	 */
	public static class PriceInfoVo {

		String  priceId;
		String  goodId;
		String  goodsName;
		String  goodPic;
		String  innerCode;
		String  barCode;
		String  styleId;
		String  styleName;

		String  styleCode;

		String  stylePic;

		BigDecimal price;
		BigDecimal discount;
		
		BigDecimal hangTagPrice;// 吊牌价

		BigDecimal retailPrice;// 零售价
		
		

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}

		public String getGoodId() {
			return goodId;
		}

		public void setGoodId(String goodId) {
			this.goodId = goodId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodPic() {
			return this.goodPic;
		}

		public String getGoodsPicSmall() {
			// Both null and zero length map to "", so callers can use the result without a null
			// check. A non-empty value such as "p.jpg" becomes "p.jpg" followed by the suffix, and
			// the stored field itself is left unchanged.
			if (goodPic == null || goodPic.length() == 0) {
				return "";
			} else {
				return this.goodPic + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";// 缩放为144*144的缩略图
			}
		}

		public void setGoodPic(String goodPic) {
			this.goodPic = goodPic;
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

		public String getStyleId() {
			return styleId;
		}

		public void setStyleId(String styleId) {
			this.styleId = styleId;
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

		public String getStylePic() {
			return this.stylePic;
		}

		public String getStylePicSmall() {
			// Follows the same rule as getGoodsPicSmall, applied to stylePic; the two suffixes
			// must be edited together to keep goods and style thumbnails consistent.
			if (stylePic == null || stylePic.length() == 0) {
				return "";
			} else {
				return this.stylePic + "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";// 缩放为144*144的缩略图
			}
		}

		public void setStylePic(String stylePic) {
			this.stylePic = stylePic;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public BigDecimal getDiscount() {
			return discount;
		}

		public void setDiscount(BigDecimal discount) {
			this.discount = discount;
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

		
	}
}
