package com.ralsalor.retail.member.data.customer;

import java.io.Serializable;

public class BaseDegreeFlow implements Serializable {
    private static final long serialVersionUID = 1L;
}
