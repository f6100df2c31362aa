/*
 * Declares an empty interface with no methods, so a type that implements it gains no behavior from
 * doing so.
 */
package com.ralsalor.retail.member.data.base;

public interface ISignKey {
	
}
