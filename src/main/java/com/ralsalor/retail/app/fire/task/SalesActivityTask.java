/*
 * Sends save and delete requests for a sales activity over AsyncHttpPost and finishes the hosting
 * activity when a request succeeds. After an "add" save, it first opens the marketing rule screen.
 * A save reuses one token per task instance, built on first use from a shop or organization id
 * plus the current time. Each call replaces the stored request, so stopTask cancels only the most
 * recent one.
 */
package com.ralsalor.retail.app.fire.task;

import android.content.Intent;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.MarketingRuleActivity;
import com.ralsalor.retail.app.fire.result.SaleActIdResult;
import com.ralsalor.retail.app.fire.result.SaleActVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesActivityTask {

    private BaseTitleActivity context;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Null until the first save; it then keeps the same value for every later save made through
     * this instance.
     */
    private String token;

    public SalesActivityTask(BaseTitleActivity context){
        this.context = context;
        token = null;
    }
    /**
     * Maps a salesType code to a fixed title string for cases 1 to 5 and 7; any other code, such
     * as 6, returns null.
     */
    private String getTitleName(Short salesType) {
        String actModule = null;
        // Switching on a Short unboxes it, so a null salesType throws NullPointerException.
        switch (salesType) {
            case 1:
                actModule = "\u7b2cN\u4ef6\u6253\u6298";
                break;
            case 2:
                actModule = "\u6ee1\u51cf";
                break;
            case 3:
                actModule = "\u6ee1\u9001/\u6362\u8d2d";
                break;
            case 4:
                actModule = "\u6346\u7ed1\u6253\u6298";
                break;
            case 5:
                actModule = "\u4f18\u60e0\u5238";
                break;
            case 7:
                actModule = "\u7279\u4ef7\u7ba1\u7406";
                break;
            default:
                break;
        }
        return actModule;
    }
    /**
     * Builds the save request from a JSON form of saleActVo and shopIdList, the operateType, a
     * fixed requestVersion of "1" and the token, then posts it. If JSON conversion fails, the two
     * payload parameters are skipped but the request is still sent.
     */
    public void saveSaleActTask(final SaleActVo saleActVo, List<String> shopIdList, final String operateType) {

        RequestParameter params = new RequestParameter(true);

        params.setUrl(Constants.SALEPUBLIC_SAVESALEACT_URL);
        try {
            // Gson serializes each object to a string, which org.json then parses into JSONObject
            // and JSONArray parameter values.
            params.setParam("saleActVo", new JSONObject(new Gson().toJson(saleActVo)));
            params.setParam("shopIdList", new JSONArray(new Gson().toJson(shopIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setParam("operateType", operateType);
        params.setParam("requestVersion", "1");
        // The token is generated once and reused for later saves of this task
        if (StringUtils.isEmpty(token)) {
            String shopId = null;
            // With entity model 2 and no shop selected, the organization id is used; every other
            // case reads the shop id.
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) {
                shopId = RetailApplication.getOrganizationVo().getId();
            } else {
                shopId = RetailApplication.getShopVo().getShopId();
            }
            // The id and the millisecond time are joined as text before hashing; for example, id
            // "abc" at time 1234 hashes the string "abc1234".
            token = CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()));
        }
        params.setParam("token", token);

        asyncHttpPost = new AsyncHttpPost(context, params, SaleActIdResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object results) {


                // operateType must be non-null because equals is called on it; only the value
                // "add" opens the rule screen.
                if (operateType.equals("add")) {
                    Intent intent = new Intent(context,MarketingRuleActivity.class);
                    intent.putExtra("titleName",getTitleName(saleActVo.getSalesType()));

                    // CLEAR_TOP removes activities above an existing MarketingRuleActivity in the
                    // stack instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Both extras fall back to an empty string when the preference is missing.
                    intent.putExtra("shopId", context.getMySharedPreferences().getString("organizationId", ""));
                    intent.putExtra("chosenName", context.getMySharedPreferences().getString("organizationName", ""));
                    context.startActivity(intent);
                }
                // Runs for every successful save, after the intent has been started in the "add"
                // case.
                context.finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });

        asyncHttpPost.execute();
    }


    /**
     * Posts only the saleActId and expects a plain BaseRemoteBo back; on success the hosting
     * activity is finished.
     */
    public void delSaleTask(String saleActId) {

        RequestParameter params = new RequestParameter(true);

        params.setUrl(Constants.SALEPUBLIC_DELETESALEACT_URL);
        params.setParam("saleActId", saleActId);

        asyncHttpPost = new AsyncHttpPost(context, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object results) {
                context.finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });

        asyncHttpPost.execute();
    }


    /**
     * Does nothing when no request has been started yet.
     */
    public void stopTask() {

        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

}
