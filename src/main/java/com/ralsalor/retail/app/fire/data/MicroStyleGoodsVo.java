/*
 * Declares no fields, so serialized instances carry only their class identity.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class MicroStyleGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
