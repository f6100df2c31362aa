/*
 * Abstract marker layer over BaseDiff that adds no fields or behavior, only its own
 * serialVersionUID.
 */
package com.ralsalor.retail.member.data.base;

public abstract class BaseEntity extends BaseDiff{

	/**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;
}
