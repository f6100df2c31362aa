/*
 * Fetches the SMS templates of one type in the background and stores the list on RetailApplication
 * through setmMessageTemplteList. It returns nothing to the caller. A failed or empty reply leaves
 * the templates stored before unchanged.
 */
package com.ralsalor.retail.member.async;

import android.content.Context;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.MessageTemplateRequestData;
import com.ralsalor.retail.member.netData.MessageTemplateResult;

/**
 * Loads the SMS templates of one type and keeps them on the application for the message screens.
 */
public class MessageTempTask extends AsyncTask<MessageTemplateRequestData, Void, MessageTemplateResult> {

    private Context context;
    private RetailApplication mApplication;
    private Integer type;

    public MessageTempTask() {
        // The no-argument form uses the application both as the context and as the store, and
        // sends a null type.
        this(RetailApplication.getInstance(), RetailApplication.getInstance(), null);
    }

    public MessageTempTask(Context context, RetailApplication application, Integer type) {
        this.context = context;
        this.mApplication = application;
        this.type = type;
    }

    @Override
    protected MessageTemplateResult doInBackground(MessageTemplateRequestData... params) {
        JSONAccessorHeader accessor = new JSONAccessorHeader(context, 1);
        // The params passed to execute are not used. The request is built here from the stored
        // type and session id.
        MessageTemplateRequestData data = new MessageTemplateRequestData();
        data.setSessionId(mApplication.getmSessionId());
        data.setType(type);
        data.generateSign();
        return accessor.execute(Constants.MESSAGE_TEMPLATE_SEARCH, data.tojson(), Constants.HEADER,
                MessageTemplateResult.class);
    }

    @Override
    protected void onPostExecute(MessageTemplateResult result) {
        super.onPostExecute(result);
        // The list is replaced only on return code "success" with a non-null template list. An
        // error or null reply keeps the earlier list.
        if (result != null && "success".equals(result.getReturnCode())
                && result.getSmsTemplateListVos() != null) {
            mApplication.setmMessageTemplteList(result.getSmsTemplateListVos());
        }
    }
}
