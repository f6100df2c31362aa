/*
 * Shows the counted-service items of a card that the server reports as expired. It reuses the base
 * list screen and changes only the request flag, the empty-state text and how the adapter is
 * refreshed. super.onCreate builds the views, adapter and refresh listeners first; this class then
 * resets its paging state and hides the link that would open this same screen. Pull-to-refresh
 * gestures land in the overridden getAccountServiceList, so every request here sends isExpiry as
 * INVALID.
 */
package com.ralsalor.retail.member.view.activity.accountservice;

import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: AccountInvalidServiceListActivity
 * @description: 账户失效计次项目列表
 */
public class AccountInvalidServiceListActivity extends AccountServiceListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: it binds the views and creates accountCardVos and the adapter,
        // which initData and the visibility change below rely on.
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.invalid_account_service);
        initData();
        showInvaildAccountService.setVisibility(View.GONE);
    }

    /**
     * This method is private, so it does not replace the base class's private initData; both run,
     * the base one inside super.onCreate.
     */
    private void initData() {
        lastDateTime = null;
        remoteFootView();
        if (accountCardVos != null) {
            accountCardVos.clear();
        }
    }

    /**
     * 获取计次项目列表
     */
    @Override
    protected void getAccountServiceList() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", mCardId);
        // INVALID is 0, while the base activity sends VALID (1) to the same endpoint.
        params.put("isExpiry", INVALID);
        params.put("lastDateTime", lastDateTime);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.MEMBER_ACOUNT_CARD_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, AccountServiceListResult.class, true) {
            @Override
            public void failure(String errCode, int result) {
                // This error code re-sends the identical request with the current cursor.
                if ("CS_MSG_000019".equals(errCode)) {
                    getAccountServiceList();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // The indicator is stopped before the finishing check, so it is cleared even
                    // when no dialog is shown.
                    accountServiceListview.onRefreshComplete();
                    if (isFinishing()) {
                        return;
                    }
                    if (result == 1) {
                        new ErrDialog(AccountInvalidServiceListActivity.this, errCode, result).show();
                    } else {
                        new ErrDialog(AccountInvalidServiceListActivity.this, errCode).show();
                    }
                }
            }

            @Override
            public void success(Object object) {
                accountServiceListview.onRefreshComplete();
                if (object == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                AccountServiceListResult accountServiceListResult = (AccountServiceListResult) object;
                if (accountServiceListResult != null) {
                    // A null cursor marks a fresh load, so earlier rows are dropped before the new
                    // page is added; a pull-up appends instead.
                    if (lastDateTime == null) {
                        if(accountCardVos!=null){
                            accountCardVos.clear();
                        }
                    }

                    if (accountServiceListResult.getAccountCardList() != null) {
                        if(accountCardVos!=null){
                            accountCardVos.addAll(accountServiceListResult.getAccountCardList());
                        }
                        loadfinish();
                    }

                    // The cursor moves only when the server returns one; otherwise the next
                    // pull-up sends the same value again.
                    if (accountServiceListResult.getLastDateTime() != null) {
                        lastDateTime = accountServiceListResult.getLastDateTime();
                    }
                }
                setNoResultTip(INVALID);
            }
        });

    }

    /**
     * Unlike the base version, this marks the adapter with setValid(true) before redrawing.
     */
    @Override
    protected void loadfinish() {
        accountServiceListAdapter.setValid(true);
        accountServiceListAdapter.notifyDataSetChanged();
    }
}
