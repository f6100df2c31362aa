/*
 * Binds the activity's list view and export button fields to the views with matching ids, and sets
 * those fields back to null on unbind.
 */
package com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class AccountRechargeRecordReportListActivity_ViewBinding implements Unbinder {

    private AccountRechargeRecordReportListActivity target;

    @UiThread
    public AccountRechargeRecordReportListActivity_ViewBinding(AccountRechargeRecordReportListActivity target) {
        // Uses the window's decor view as the root in which the bound views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountRechargeRecordReportListActivity_ViewBinding(AccountRechargeRecordReportListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
        // field name is used in that error message.
        target.reportAccountRechargeRecordListview = Utils.findRequiredViewAsType(source, R.id.report_account_recharge_record_listview, "field 'reportAccountRechargeRecordListview'", PullToRefreshListView.class);
        target.accountRechargeRecordExport = Utils.findRequiredViewAsType(source, R.id.account_recharge_record_export, "field 'accountRechargeRecordExport'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountRechargeRecordReportListActivity target = this.target;
        // unbind may be called only once, because a second call finds target already nulled and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportAccountRechargeRecordListview = null;
        target.accountRechargeRecordExport = null;
    }
}
