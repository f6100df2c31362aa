package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class CheckGoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
