package com.ralsalor.retail.app.manage.data.bo;

import java.io.Serializable;

public class SettleAccountInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
