/*
 * Integer codes for each sale channel, with 0 meaning all.
 */
package com.ralsalor.retail.member.global;

public class SellType {
	public static int WEISHOP = 1;
	public static int SHOPENTITY = 2;
	public static int ORGANIZATION = 3;
	public static int ALL = 0;
}
