/*
 * Serializable class with no fields beyond its fixed serialization version.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ReceiptTemplateVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
