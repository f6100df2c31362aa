/*
 * Response type that adds no fields of its own to BaseResult.
 */
package com.ralsalor.retail.member.netData;

public class ShopListResult extends BaseResult {


}
