package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.SpecialDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wheel dialog for a time range: the presets of SpecialDate (今天, 本周, ..., 自定义), or the
 * presets given by the caller. Type 1 puts "全部" in front.
 */
public class RechargeDateDialog extends WheelSelectDialog {

    public RechargeDateDialog(Context context) {
        this(context, SpecialDate.STATUS_1);
    }

    public RechargeDateDialog(Context context, String[] ranges) {
        super(context, R.string.memberui_select_time);
        setItems(ranges);
    }

    public RechargeDateDialog(Context context, int type) {
        super(context, R.string.memberui_select_time);
        List<String> ranges = new ArrayList<String>();
        if (type == 1) {
            ranges.add(context.getString(R.string.memberui_all));
        }
        ranges.addAll(Arrays.asList(SpecialDate.STATUS_1));
        setItems(ranges);
    }

    public void updateTime(String range) {
        selectName(range);
    }
}
