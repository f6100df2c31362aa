package com.ralsalor.retail.member.data.card.bo.base;

import java.io.Serializable;

public class BaseCardSysCover implements Serializable {
    private static final long serialVersionUID = 1L;
}
