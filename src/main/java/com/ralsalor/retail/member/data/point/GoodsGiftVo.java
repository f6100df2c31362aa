package com.ralsalor.retail.member.data.point;

/**
 * Gift goods of the points exchange; the same record as the data package's GoodsGiftVo, whose
 * lists the exchange screens fill with these.
 */
public class GoodsGiftVo extends com.ralsalor.retail.member.data.GoodsGiftVo {


}
