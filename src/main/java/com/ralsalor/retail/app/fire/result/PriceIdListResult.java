/*
 * Result type that adds no fields of its own beyond BaseRemoteBo.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class PriceIdListResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;
}
