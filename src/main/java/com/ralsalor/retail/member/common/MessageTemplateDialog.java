package com.ralsalor.retail.member.common;

import android.content.Context;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.data.SmsTemplateListVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wheel dialog over the message templates kept by the application.
 */
public class MessageTemplateDialog extends WheelSelectDialog {

    private final List<SmsTemplateListVo> mTemplates = new ArrayList<SmsTemplateListVo>();

    public MessageTemplateDialog(Context context) {
        super(context, R.string.memberui_message_template);
        List<String> names = new ArrayList<String>();
        if (BaseActivity.mApplication != null && BaseActivity.mApplication.getmMessageTemplteList() != null) {
            for (SmsTemplateListVo template : BaseActivity.mApplication.getmMessageTemplteList()) {
                mTemplates.add(template);
                names.add(template.getTitle());
            }
        }
        setItems(names);
    }

    /** Turns the wheel to the template with this code. */
    public void updateType(String code) {
        for (int i = 0; i < mTemplates.size(); i++) {
            if (mTemplates.get(i).getCode() != null && mTemplates.get(i).getCode().equals(code)) {
                mWheels[0].setCurrentItem(i);
                return;
            }
        }
    }

    private SmsTemplateListVo current() {
        return mTemplates.isEmpty() ? null : mTemplates.get(mWheels[0].getCurrentItem());
    }

    public String getCurrentId() {
        return current() == null ? null : current().getCode();
    }

    public String getCurrentContent() {
        return current() == null ? null : current().getContent();
    }

    /** The short-text field ("{key=name}") of a template of three fields (short text, long text, shop name), else null. */
    public String getCurrentShortText() {
        List<Map<String, Object>> fields = current() == null ? null : current().getFieldsMapList();
        return fields != null && fields.size() == 3 ? fields.get(0).toString() : null;
    }

    /** The long-text field: the second of three fields, else the first (the shop name comes last). */
    public String getCurrentLongText() {
        List<Map<String, Object>> fields = current() == null ? null : current().getFieldsMapList();
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        return fields.get(fields.size() == 3 ? 1 : 0).toString();
    }
}
