/*
 * Fetches the goods categories of shopId on a background thread and reports the CategoryBo to the
 * callback on the main thread. The endpoint depends on the logged-in industry kind. Kind 101 posts
 * to LAST_CATEGORYFUXIE_LIST_URL. Any other kind, or none, sets hasNoCategory and posts to
 * LAST_CATEGORY_LIST_URL. A null reply counts as a failure.
 */
package com.ralsalor.retail.member.async;

import android.content.Context;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.google.gson.Gson;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CategoryRequestData;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;

/**
 * Loads the goods categories of a shop and hands the reply to the caller. Industry kind 101 uses
 * its own endpoint; other kinds ask for the items without a category too.
 */
public class GetCategoryListTask extends AsyncTask<GetOrderDataRequestData, Void, CategoryBo> {

    public interface CategoryResultInterface {
        void getCategoryListSuccess(CategoryBo categoryBo);

        void getCategoryListFail();
    }

    private String shopId;
    private Context context;
    private CategoryResultInterface resultInterface;

    public GetCategoryListTask(String shopId, Context context, CategoryResultInterface resultInterface) {
        this.shopId = shopId;
        this.context = context;
        this.resultInterface = resultInterface;
    }

    @Override
    protected CategoryBo doInBackground(GetOrderDataRequestData... params) {
        // The accessor posts the JSON body with Constants.HEADER and parses the reply into the
        // given class.
        JSONAccessorHeader accessor = new JSONAccessorHeader(context, 1);
        CategoryRequestData data = new CategoryRequestData();
        // The session id comes from the application, and generateSign is called right after it is
        // set.
        data.setSessionId(RetailApplication.getInstance().getmSessionId());
        data.generateSign();
        data.setShopId(shopId);
        // getIndustryKind returns an Integer that may be null. A null kind takes the default
        // endpoint.
        Integer industryKind = LoginInfoHelper.getInstance().getLoginResult().getIndustryKind();
        if (industryKind != null && industryKind.intValue() == 101) {
            return accessor.execute(Constants.LAST_CATEGORYFUXIE_LIST_URL,
                    new Gson().toJson(data), Constants.HEADER, CategoryBo.class);
        }
        // Only the default endpoint is asked to include items without a category.
        data.setHasNoCategory(true);
        return accessor.execute(Constants.LAST_CATEGORY_LIST_URL,
                new Gson().toJson(data), Constants.HEADER, CategoryBo.class);
    }

    @Override
    protected void onPostExecute(CategoryBo categoryBo) {
        super.onPostExecute(categoryBo);
        // With no callback, the result is dropped.
        if (resultInterface == null) {
            return;
        }
        // Any non-null CategoryBo counts as success here; its contents are not checked.
        if (categoryBo != null) {
            resultInterface.getCategoryListSuccess(categoryBo);
        } else {
            resultInterface.getCategoryListFail();
        }
    }
}
