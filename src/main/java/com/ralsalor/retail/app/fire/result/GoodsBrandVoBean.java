package com.ralsalor.retail.app.fire.result;

import java.io.Serializable;

public class GoodsBrandVoBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
