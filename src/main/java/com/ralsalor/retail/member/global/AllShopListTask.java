/*
 * Fetches the full shop list in the background by posting a signed request that carries the
 * application's session id as JSON to the shop-list endpoint. On the UI thread, a failed reply
 * shows its exception code in a toast and a missing reply shows the network error text, while a
 * successful reply is not used further.
 */
package com.ralsalor.retail.member.global;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.netData.AllShopListResult;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.google.gson.Gson;

public class AllShopListTask extends AsyncTask<BaseRequestData,Void,AllShopListResult>{
    private AllShopListTask task;
    private Context context;
    JSONAccessorHeader accessor;
    public AllShopListTask(Context context)
    {
        // The accessor is built with the context passed in, since this.context is assigned on the
        // next line.
        accessor = new JSONAccessorHeader(context,1);
        this.context  = context;
    }
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
    @Override
    protected AllShopListResult doInBackground(BaseRequestData... params) {
        // Arguments passed to execute are ignored, and a fresh request is built here each time.
        BaseRequestData param = new BaseRequestData();
        param.setSessionId(BaseActivity.mApplication.getmSessionId());
        // Signing happens after the session id is set, so the request already holds it when
        // generateSign runs.
        param.generateSign();
        return accessor.execute(Constants.ALL_SHOP_LIST,new Gson().toJson(param),Constants.HEADER, AllShopListResult.class);
    }
    protected void onPostExecute(AllShopListResult result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getReturnCode().equals("success"))
            {

            }else
            {
                Toast.makeText(context, result.getExceptionCode(), Toast.LENGTH_SHORT).show();
            }

        }else
        {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }
    private void stop()
    {
        accessor.stop();
        if(task != null){
            task.cancel(true);
        }
    }
}
