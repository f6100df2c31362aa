package com.ralsalor.retail.member.data.customer.bo.base;

import java.io.Serializable;

public class BaseCustomer implements Serializable {
    private static final long serialVersionUID = 1L;
}
