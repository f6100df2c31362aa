/*
 * Asks the server whether a goods id is already held, either by a chain member or under the owning
 * entity, and reports the answer through callback interfaces supplied by the caller. Each check
 * builds a goodsId parameter map and posts it to its own URL through a new AccessorService. A
 * ServerResponseHandler then routes a result whose checked value is 1 to the failed callback and
 * any other value to the success callback. On failure, one server message makes the same check run
 * again, a cancel message stops the HTTP client, and any other message shows an error dialog while
 * the Activity is still alive.
 */
package com.ralsalor.retail.member.util;

import android.app.Activity;

import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CheckGoodsResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证商品接口
 */
public class CheckGoodsUtil {

    private Activity context;
    /**
     * Replaced on each check call; the failure handler reads this field when it runs, so it stops
     * whichever service the most recent call created.
     */
    private AccessorService accessorService;

    /**
     * Each callback is set only by the constructors that take it, and the matching check method
     * calls it with no null test, so a caller must build this object with the constructor that
     * supplies the callback it needs.
     */
    private CheckCustomerHaveGoodsImpl checkCustomerHaveGoods;
    private CheckEntityHaveGoodsImpl checkEntityHaveGoods;

    // 接口回调
    public interface CheckCustomerHaveGoodsImpl {
        void checkCustomerHaveGoodsSuccess();

        void checkCustomerHaveGoodsFailed();
    }

    // 接口回调
    public interface CheckEntityHaveGoodsImpl {
        void checkEntityHaveGoodsSuccess();

        void checkEntityHaveGoodsFailed();
    }

    public CheckGoodsUtil(Activity context, CheckCustomerHaveGoodsImpl checkCustomerHaveGoods, CheckEntityHaveGoodsImpl checkEntityHaveGoods){
        this.context = context;
        this.checkCustomerHaveGoods = checkCustomerHaveGoods;
        this.checkEntityHaveGoods = checkEntityHaveGoods;
    }

    public CheckGoodsUtil(Activity context, CheckCustomerHaveGoodsImpl checkCustomerHaveGoods){
        this.context = context;
        this.checkCustomerHaveGoods = checkCustomerHaveGoods;

    }

    public CheckGoodsUtil(Activity context, CheckEntityHaveGoodsImpl checkEntityHaveGoods){
        this.context = context;
        this.checkEntityHaveGoods = checkEntityHaveGoods;
    }

    /**
     * 验证连锁下的会员是否已经拥有了这个商品
     */
    public void checkCustomerHaveGoods(final String goodsId) {
        accessorService = new AccessorService(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId);
        RequstModel requstModel = new RequstModel<>(params);
        requstModel.setUrl(Constants.CHECK_CUSTOMER_HAVE_GOODS);
        // The handler is given CheckGoodsResult.class, and success casts the object it receives to
        // that type.
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(context, CheckGoodsResult.class, true) {

            @Override
            public void success(Object obj) {
                // A null result fires neither callback, so the caller gets no answer for this
                // request.
                if (obj != null) {
                    CheckGoodsResult checkResult = (CheckGoodsResult) obj;
                    // A checked value of 1 is reported through the failed callback; 0 or any other
                    // value goes to success.
                    if (checkResult.getChecked() == 1) {
                        checkCustomerHaveGoods.checkCustomerHaveGoodsFailed();
                    } else {
                        checkCustomerHaveGoods.checkCustomerHaveGoodsSuccess();
                    }
                }
            }

            @Override
            public void failure(String errMsg, int code) {
                // This server message runs the same check again with the same goods id, which
                // builds a fresh AccessorService and a new handler.
                if ("CS_MSG_000019".equals(errMsg)) {
                    checkCustomerHaveGoods(goodsId);
                } else if ("CANCEL_REQUSET".equals(errMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown once the Activity is finishing, since the dialog would
                    // have no live window to attach to.
                    if (!context.isFinishing()) {
                        // Code 1 selects the ErrDialog constructor that also takes the code; any
                        // other code uses the message-only form.
                        if (code == 1) {
                            new ErrDialog(context, errMsg, code).show();
                        } else {
                            new ErrDialog(context, errMsg).show();
                        }
                    }
                }
            }

        });
    }

    /**
     * 验证所属连锁店下的会员是否已经拥有了这个商品
     */
    public void checkEntityHaveGoods(final String goodsId) {
        // Same flow as checkCustomerHaveGoods, but with its own URL and the entity callback; it
        // also replaces accessorService.
        accessorService = new AccessorService(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId);
        RequstModel requstModel = new RequstModel<>(params);
        requstModel.setUrl(Constants.CHECK_ENTITY_HAVE_GOODS);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(context, CheckGoodsResult.class, true) {

            @Override
            public void success(Object obj) {
                if (obj != null) {
                    CheckGoodsResult checkResult = (CheckGoodsResult) obj;
                    if (checkResult.getChecked() == 1) {
                        checkEntityHaveGoods.checkEntityHaveGoodsFailed();
                    } else {
                        checkEntityHaveGoods.checkEntityHaveGoodsSuccess();
                    }
                }
            }

            @Override
            public void failure(String errMsg, int code) {
                if ("CS_MSG_000019".equals(errMsg)) {
                    // Runs this entity check again with the same goods id.
                    checkEntityHaveGoods(goodsId);
                } else if ("CANCEL_REQUSET".equals(errMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!context.isFinishing()) {
                        if (code == 1) {
                            new ErrDialog(context, errMsg, code).show();
                        } else {
                            new ErrDialog(context, errMsg).show();
                        }
                    }
                }
            }

        });
    }
}
