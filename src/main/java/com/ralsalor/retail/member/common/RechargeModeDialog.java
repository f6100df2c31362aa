package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;

/**
 * Wheel dialog for the channel of a recharge: all, in the shop, or in the online shop. Type 2
 * names the channels by where they happen (实体门店, 微店).
 */
public class RechargeModeDialog extends WheelSelectDialog {

    public RechargeModeDialog(Context context) {
        this(context, 1);
    }

    public RechargeModeDialog(Context context, int type) {
        super(context, R.string.memberui_recharge_mode);
        if (type == 2) {
            setItems(context.getString(R.string.memberui_all), context.getString(R.string.memberui_shop),
                    context.getString(R.string.memberui_weishop));
        } else {
            setItems(context.getString(R.string.memberui_all), context.getString(R.string.memberui_shop_recharge),
                    context.getString(R.string.memberui_weishop_recharge));
        }
    }

    public void updateMode(String name) {
        selectName(name);
    }
}
