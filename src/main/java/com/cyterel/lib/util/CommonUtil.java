/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyterel.lib.util;

public class CommonUtil {

}
