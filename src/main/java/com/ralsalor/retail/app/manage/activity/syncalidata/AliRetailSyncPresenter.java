/*
 * Issues the sync-related server requests and reports each outcome through callback interfaces
 * given at construction. Each of the three constructors sets only some callbacks, so a caller
 * should invoke only the methods whose callback it supplied. For example, the constructor taking
 * IAliRetailSetEntityIdResult leaves the bind and sync callbacks null. Every request method
 * creates a fresh AccessorService, stores it in the shared field, posts to a URL from Constants
 * and maps the parsed response onto one callback method.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.app.Activity;

import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.data.AliRetailShopBindVo;
import com.ralsalor.retail.member.data.AliRetailSyncStatusVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliRetailSyncPresenter {

    /**
     * Overwritten by each request method. The failure handler in setShopBindEntityId stops
     * whichever client this field holds at the moment it runs.
     */
    private AccessorService accessorService;

    private Activity mActivity;

    private IRetailDataSyncResult mIRetailDataSyncResult;
    private IAliRetailBindResult mIAliRetailBindResult;

    private IAliRetailSetEntityIdResult mIAliRetailSetEntityIdResult;

    /**
     * Sets the sync and bind callbacks. This is the constructor that checkSyncStatus needs, since
     * that method reports only through the sync callback.
     */
    public AliRetailSyncPresenter(Activity activity, IRetailDataSyncResult iRetailDataSyncResult, IAliRetailBindResult iAliRetailBindResult) {
        mActivity = activity;
        mIRetailDataSyncResult = iRetailDataSyncResult;
        mIAliRetailBindResult = iAliRetailBindResult;
    }

    /**
     * Sets only the bind callback, which is enough for startSyncRetailData, checkAliRetailStatus,
     * unBindAliRetail and getAliRetailBindState.
     */
    public AliRetailSyncPresenter(Activity activity, IAliRetailBindResult iAliRetailBindResult) {
        mIAliRetailBindResult = iAliRetailBindResult;
        mActivity = activity;
    }

    /**
     * Sets only the entity-id callback, for setShopBindEntityId.
     */
    public AliRetailSyncPresenter(Activity activity, IAliRetailSetEntityIdResult iAliRetailSetEntityIdResult) {
        mActivity = activity;
        mIAliRetailSetEntityIdResult = iAliRetailSetEntityIdResult;
    }

    /**
     * Posts an empty parameter map. Success reports openAliRetailStatus(true) through the bind
     * callback, and failure reports nothing.
     */
    public void startSyncRetailData() {
        accessorService = new AccessorService(mActivity);

        Map<String, Object> param = new HashMap<>();
        final RequstModel requstModel = new RequstModel(param);
        requstModel.setUrl(Constants.BEGIN_SYNC_CHRO_DATA);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(mActivity, BaseRemoteBo.class, false) {

            @Override
            public void failure(String msg, int code) {
            }

            @Override
            public void success(Object retQO) {
                mIAliRetailBindResult.openAliRetailStatus(true);
            }
        });
    }

    /**
     * Asks the server about the entity's shop and reports the answer as a boolean through
     * openAliRetailStatus. Failures report nothing.
     */
    public void checkAliRetailStatus(String entityId) {
        accessorService = new AccessorService(mActivity);

        Map<String, Object> param = new HashMap<>();
        param.put("entityId", entityId);

        final RequstModel requstModel = new RequstModel(param);
        requstModel.setUrl(Constants.SHOP_LST_CHECK);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(mActivity, AliRetailShopBindVo.class, false) {

            @Override
            public void failure(String msg, int code) {
            }

            @Override
            public void success(Object retQO) {
                // A null body counts as false. A status of 0 also gives false, and any other
                // status, e.g. 1, gives true.
                if (retQO != null) {
                    if (((AliRetailShopBindVo) retQO).getStatus() == 0)
                        mIAliRetailBindResult.openAliRetailStatus(false);
                    else
                        mIAliRetailBindResult.openAliRetailStatus(true);
                } else {
                    mIAliRetailBindResult.openAliRetailStatus(false);
                }
            }
        });
    }


    /**
     * Sends a request with no parameter map and maps the returned sync status to exactly one
     * IRetailDataSyncResult callback. A failed request goes to syncFail.
     */
    public void checkSyncStatus() {
        accessorService = new AccessorService(mActivity);

        final RequstModel requstModel = new RequstModel();
        requstModel.setUrl(Constants.GET_ALIRETAIL_SYNC_STATUS);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(mActivity, AliRetailSyncStatusVo.class, false) {

            @Override
            public void failure(String msg, int code) {
                mIRetailDataSyncResult.syncFail();
            }

            @Override
            public void success(Object retQO) {
                if (retQO != null) {
                    AliRetailSyncStatusVo aliRetailSyncStatusVo = (AliRetailSyncStatusVo) retQO;
                    // If the body or its status is null, no callback fires at all.
                    if (aliRetailSyncStatusVo != null && aliRetailSyncStatusVo.getSyncStatus() != null) {

                        // Codes map as follows: 1 to syncIng, 2 to syncSuccess, 3 to syncFail, 4
                        // to syncSuccessed and 5 to beginSync. The status is a reference type
                        // compared with int constants, so it is unboxed here, and the null check
                        // above keeps that from throwing.
                        if (aliRetailSyncStatusVo.getSyncStatus() == AliRetailConstants.SYNC_STATUS_ING) {

                            mIRetailDataSyncResult.syncIng();

                        } else if (aliRetailSyncStatusVo.getSyncStatus() == AliRetailConstants.SYNC_STATUS_SUCCESS) {

                            mIRetailDataSyncResult.syncSuccess();

                        } else if (aliRetailSyncStatusVo.getSyncStatus() == AliRetailConstants.SYNC_STATUS_FAIL) {

                            mIRetailDataSyncResult.syncFail();

                        } else if (aliRetailSyncStatusVo.getSyncStatus() == AliRetailConstants.SYNC_STATUS_COMPLETE) {

                            mIRetailDataSyncResult.syncSuccessed();

                        } else if (aliRetailSyncStatusVo.getSyncStatus() == AliRetailConstants.SYNC_STATUS_WAIT) {

                            mIRetailDataSyncResult.beginSync();
                        } else {// complete
                            mIRetailDataSyncResult.syncSuccessed();
                        }

                    }
                }

            }
        });

    }

    /**
     * Only success is reported, through unBindSuccess. A failure gives no callback.
     */
    public void unBindAliRetail(String entityId) {
        accessorService = new AccessorService(mActivity);

        Map<String, Object> param = new HashMap<>();
        param.put("entityId", entityId);

        final RequstModel requstModel = new RequstModel(param);
        requstModel.setUrl(Constants.UNBIND_ALI_RETAIL);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(mActivity, BaseRemoteBo.class, true) {

            @Override
            public void failure(String msg, int code) {
            }

            @Override
            public void success(Object retQO) {
                mIAliRetailBindResult.unBindSuccess();
            }
        });
    }

    /**
     * Maps the returned bind-state code to one bind callback and passes startActivity through
     * unchanged, so the receiver decides whether to navigate.
     */
    public void getAliRetailBindState(String entityId, final boolean startActivity) {
        accessorService = new AccessorService(mActivity);

        Map<String, Object> param = new HashMap<>();
        param.put("entityId", entityId);

        final RequstModel requstModel = new RequstModel(param);
        requstModel.setUrl(Constants.GET_ALIRETAIL_SHOP_BIND_STATUS);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(mActivity, AliRetailShopBindVo.class, false) {
            @Override
            public void failure(String msg, int code) {
                // Among the bind methods, only this one reports request failures, through
                // errorMessage with the server's message.
                mIAliRetailBindResult.errorMessage(msg);
            }

            @Override
            public void success(Object retQO) {
                // A null body triggers no callback. In AliRetailWebViewActivity this also ends
                // polling, because only unBind queues the next poll.
                if (retQO != null) {
                    AliRetailShopBindVo vo = (AliRetailShopBindVo) retQO;
                    // Codes map as follows: 1 to completeBind, 2 to bindUnOpenShop, 3 to unBind, 4
                    // to bindOtherShop, 5 to taobaoNotOpen and 6 to bindError. bindError is the
                    // only one of these called without the startActivity flag.
                    if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_STATUS_BIND) {

                        mIAliRetailBindResult.completeBind(startActivity);

                    } else if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_STATUS_BIND_UNOPEN_SHOP) {

                        mIAliRetailBindResult.bindUnOpenShop(startActivity);

                    } else if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_BIND_NONE) {

                        mIAliRetailBindResult.unBind(startActivity);

                    } else if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_BIND_OTHER_SHOP) {

                        mIAliRetailBindResult.bindOtherShop(startActivity);

                    } else if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_TAOBAO_NOT_OPEN) {

                        mIAliRetailBindResult.taobaoNotOpen(startActivity);

                    } else if (vo.getShopBind() == AliRetailConstants.SYNC_SHOP_BIND_ERROR) {
                        mIAliRetailBindResult.bindError();
                    } else {
                        // An unknown code falls back to unBind, the same as code 3.
                        mIAliRetailBindResult.unBind(startActivity);
                    }

                }
            }
        });
    }

    /**
     * Sends both ids wrapped under a "data" key through the map-based API post. For example, the
     * body map is {data: {entityId: realEntityId, tempEntityId: tempEntityId}}.
     */
    public void setShopBindEntityId(String realEntityId, String tempEntityId) {
        accessorService = new AccessorService(mActivity, true);
        Map<String, Object> httpParam = new HashMap<>();
        Map<String, Object> requstModel = new HashMap<>();

        httpParam.put("entityId", realEntityId);

        httpParam.put("tempEntityId", tempEntityId);

        requstModel.put("data", httpParam);

        accessorService.postWithAPIParamsMap(Constants.SET_ALIRETAIL_SHOP_BIND_ENTITY_ID, requstModel, new ApiResponseHandler(mActivity, true) {
            @Override
            public void failure(String errorCode) {
                // A CS_MSG_000019 code does nothing, CANCEL_REQUSET stops the async client held in
                // the shared field, and any other code is dropped with no callback.
                if ("CS_MSG_000019".equals(errorCode)) {
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    accessorService.stopAsyncHttpClient();
                }
            }

            @Override
            public void success(String response) {

                Gson gson = new Gson();
                JSONObject json;
                try {
                    // The response must parse as a JSON object that has a data key, and then
                    // update(true) is called. A parse error or a missing data key raises a
                    // JSONException, which is only printed, so update is never called with false
                    // here.
                    json = new JSONObject(response);
                    if (json.get("data").toString() != null) {
                        mIAliRetailSetEntityIdResult.update(true);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }



}
