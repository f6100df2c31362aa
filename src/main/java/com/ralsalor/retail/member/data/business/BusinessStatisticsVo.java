/*
 * Declares a serializable type with only a serialization version and no data fields or methods of
 * its own.
 */
package com.ralsalor.retail.member.data.business;

import java.io.Serializable;

public class BusinessStatisticsVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
