package com.ralsalor.util;

public class PayTypeUtils {

    private static final String[] PAY_MODES = {"", "会员卡", "优惠券", "支付宝", "银行卡", "现金", "微支付", "", "[支付宝]", "[微信]"};

    /**
     * The name of an order's pay-mode code, as the order screens show it; "" for an unknown code.
     */
    public static String setPayMode(Byte payMode) {
        if (payMode == null) {
            return "";
        }
        switch (payMode) {
            case 50:
                return "货到付款";
            case 51:
                return "手动退款";
            case 52:
                return "[QQ钱包]";
            case 99:
                return "其他";
            default:
                return payMode >= 0 && payMode < PAY_MODES.length ? PAY_MODES[payMode] : "";
        }
    }
}
