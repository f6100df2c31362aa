/*
 * Request parameters for a goods search: a bar code, a search code, a search type and a page
 * number, carried alongside whatever BaseRequestData holds. Every field is a wrapper or String, so
 * unset values stay null.
 */
package com.ralsalor.retail.member.netData;

public class CanExGoodsSearchParams extends BaseRequestData{
	private String barCode;
	private String searchCode;
	private Integer currentPage;
	private String searchType;
	
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getBarCode() {
		return barCode;
	}
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public String getSearchCode() {
		return searchCode;
	}
	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}
	public Integer getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}
	
	
	
}
