package com.ralsalor.retail.member.data.point;

import java.io.Serializable;

public class GoodsGiftVo implements Serializable {
    private static final long serialVersionUID = 1L;
}
