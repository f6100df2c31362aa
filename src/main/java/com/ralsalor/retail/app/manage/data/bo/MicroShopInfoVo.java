/*
 * Holds four strings describing a micro shop on a BaseRemoteBo subclass: logo path, name,
 * introduction and short URL. MicroShopUrlBo carries it as a nested field.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroShopInfoVo  extends BaseRemoteBo {
	
	/**
	 * All four fields are null until set. The setters accept any string, including null, without
	 * checks.
	 */
	private String logoPath;
	private String microShopName;
	private String introduce;
	private String shortUrl;
	
	public String getLogoPath() {
		return logoPath;
	}
	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}
	public String getMicroShopName() {
		return microShopName;
	}
	public void setMicroShopName(String microShopName) {
		this.microShopName = microShopName;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getShortUrl() {
		return shortUrl;
	}
	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
	
	
	
}
