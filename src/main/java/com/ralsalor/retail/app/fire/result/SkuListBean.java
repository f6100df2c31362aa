/*
 * Holds one attribute entry: an id, a name, a type byte, two sort codes, a value and a version. It
 * can be built empty, from a name alone, or from a Parcel. The Parcel constructor fills only the
 * first four fields and leaves billSortCode, val and lastVer null. The class implements
 * Serializable but not Parcelable, so the Parcel constructor only reads.
 */
package com.ralsalor.retail.app.fire.result;

import android.os.Parcel;

import java.io.Serializable;

public class SkuListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public SkuListBean() {
		super();
	}
	
	/**
	 * The reads must follow the order the parcel was written in: two strings, a byte, then an int
	 * narrowed to short. A written 70000 would therefore arrive as 4464.
	 */
	public SkuListBean(Parcel parcel) {
		super();
		this.attributeNameId = parcel.readString();
		this.attributeName = parcel.readString();
		this.attributeType = parcel.readByte();
		this.sortCode = (short) parcel.readInt();
	}
	
	/**
	 * Only attributeName is set; every other field stays null, including attributeType and
	 * sortCode.
	 */
	public SkuListBean(String attributeName) {
		this.attributeName = attributeName;
	}
	

	private String attributeNameId;

	private String attributeName;

	private Byte attributeType;

	private Short sortCode;

	/**
	 * Never filled by the Parcel constructor, so it is null unless its setter is called.
	 */
	private Integer billSortCode;

	private Integer val;

	private Long lastVer;

	
	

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

	public Short getSortCode() {
		return sortCode;
	}

	public void setSortCode(Short sortCode) {
		this.sortCode = sortCode;
	}

	public Byte getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(Byte attributeType) {
		this.attributeType = attributeType;
	}

	public Integer getVal() {
		return val;
	}

	public void setVal(Integer val) {
		this.val = val;
	}

	public Integer getBillSortCode() {
		return billSortCode;
	}

	public void setBillSortCode(Integer billSortCode) {
		this.billSortCode = billSortCode;
	}

	public Long getLastVer() {
		return lastVer;
	}

	public void setLastVer(Long lastVer) {
		this.lastVer = lastVer;
	}

	

}
