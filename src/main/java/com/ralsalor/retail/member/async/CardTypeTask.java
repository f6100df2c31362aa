/*
 * Fetches the list of member card kinds in the background and stores it on the shared application
 * object. The parameters passed to execute are ignored. doInBackground builds its own
 * BaseRequestData from the application's session id, signs it, and posts it to the kindCard/list
 * path under Constants.BASE_URL. onPostExecute runs on the main thread and replaces the stored
 * kind card list only when the result is non-null, reports "success" and carries a non-null list;
 * in every other case the previous list stays as it was.
 */
package com.ralsalor.retail.member.async;

import android.content.Context;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GetCardTypesResult;

public class CardTypeTask extends AsyncTask<BaseRequestData, Void, GetCardTypesResult> {
    
    private Context           context;
    
    private RetailApplication mApplication;
    
    public CardTypeTask(Context context, RetailApplication application){
        this.context = context;
        mApplication = application;
    }
    
    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected GetCardTypesResult doInBackground(BaseRequestData... params) {
        // A new accessor is built for each run from the context given to the constructor, so the
        // task keeps no connection state between executions.
        JSONAccessorHeader mAccessor = new JSONAccessorHeader(context, 1);
        // 查会员卡种类
        BaseRequestData cardTypeParams = new BaseRequestData();
        cardTypeParams.setSessionId(mApplication.getmSessionId());
        cardTypeParams.generateSign();
        // Whatever the accessor returns is passed straight to onPostExecute, which treats a null
        // here as a failed fetch.
        GetCardTypesResult getCardTypesResult = mAccessor.execute(Constants.BASE_URL + "kindCard/list",
                cardTypeParams.tojson(), Constants.HEADER, GetCardTypesResult.class);
        return getCardTypesResult;
    }
    
    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(GetCardTypesResult result) {
        super.onPostExecute(result);
        if (result != null && result.getReturnCode() != null
                && "success".equals(result.getReturnCode())) {
            if (result.getKindCardList() != null) {
                mApplication.setmKindCardList(result.getKindCardList());
            }
        }

    }
}
