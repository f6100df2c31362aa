package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.global.KindCardVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel dialog over the member card types kept by the application. Without isDetail a first entry
 * "全部" (id "") stands for every type.
 */
public class CardTypeDialog extends WheelSelectDialog {

    private final List<String> mIds = new ArrayList<String>();

    public CardTypeDialog(Context context, boolean isDetail) {
        super(context, R.string.memberui_card_type);
        List<String> names = new ArrayList<String>();
        if (!isDetail) {
            names.add(context.getString(R.string.memberui_all));
            mIds.add("");
        }
        List<KindCardVo> kindCards = BaseActivity.mApplication == null ? null
                : BaseActivity.mApplication.getmKindCardList();
        if (kindCards != null) {
            for (KindCardVo kindCard : kindCards) {
                names.add(kindCard.getKindCardName());
                mIds.add(kindCard.getKindCardId());
            }
        }
        setItems(names);
    }

    /** Turns the wheel to the card type with this id. */
    public void updateType(String kindCardId) {
        int index = mIds.indexOf(kindCardId);
        if (index >= 0) {
            mWheels[0].setCurrentItem(index);
        }
    }

    /** The id of the chosen type; "ListIsNull" when there are no types. */
    public String getCurrentKindCardId() {
        if (mIds.isEmpty()) {
            return "ListIsNull";
        }
        return mIds.get(mWheels[0].getCurrentItem());
    }
}
