/*
 * Declares only the serialization version; it has no fields or methods.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class OrderDivideDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
