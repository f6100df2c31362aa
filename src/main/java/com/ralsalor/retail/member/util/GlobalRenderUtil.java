package com.ralsalor.retail.member.util;

/**
 * The same list conversions as GlobalRender, under the name some screens use.
 */
public class GlobalRenderUtil extends GlobalRender {
}
