package com.ralsalor.retail.member.util;

import android.content.Context;

import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.NameItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns lists of named items into the forms the picker widgets take.
 */
public class GlobalRender {

    public static List<INameItem> trans(List<? extends INameItem> items) {
        List<INameItem> result = new ArrayList<INameItem>();
        if (items != null) {
            result.addAll(items);
        }
        return result;
    }

    public static INameItem[] transArray(List<? extends INameItem> items) {
        return items == null ? new INameItem[0] : items.toArray(new INameItem[items.size()]);
    }

    /** The ways to get a picture: "0" from the album, "1" with the camera. */
    public static List<NameItemVO> listBaseImageFindMode(Context context) {
        List<NameItemVO> modes = new ArrayList<NameItemVO>();
        modes.add(new NameItemVO("0", context.getString(R.string.memberui_choose_album)));
        modes.add(new NameItemVO("1", context.getString(R.string.memberui_take_photo)));
        return modes;
    }

    /** Position of the item with this id, or -1. */
    public static int getNameItemPos(List<? extends INameItem> items, String id) {
        if (items != null && id != null) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(items.get(i).getItemId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
