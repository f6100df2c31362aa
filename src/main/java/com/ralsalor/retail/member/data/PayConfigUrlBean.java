/*
 * Extends BaseRemoteBo with a single public, mutable url string.
 */
package com.ralsalor.retail.member.data;

public class PayConfigUrlBean extends BaseRemoteBo {
    public String url;
}
