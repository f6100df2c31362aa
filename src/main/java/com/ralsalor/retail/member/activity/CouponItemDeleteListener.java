/*
 * Each instance is bound to one coupon row. On tap it asks for confirmation, naming the coupon.
 * Only after confirmation does it disable the row's delete icon and start a CouponItemDeleteTask,
 * which removes the coupon on the server and then drops the row. The task is kept on the screen as
 * deleteTask, replacing any earlier one.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SalesCouponVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

/** Deletes a coupon of a promotion, after asking, and drops its row. */
class CouponItemDeleteListener implements View.OnClickListener {

    private final NewCouponActivity screen;

    /**
     * The promotion that owns item; the task takes item out of this promotion's list on success.
     */
    private final SalesCouponVo coupon;

    private final SalesInfoVo item;

    private final ImageView deleteButton;

    private final LinearLayout parentView;

    /**
     * The row that shows item inside parentView; the task removes this row on success.
     */
    private final View child;

    CouponItemDeleteListener(NewCouponActivity screen, SalesCouponVo coupon, SalesInfoVo item, ImageView deleteButton,
                             LinearLayout parentView, View child) {
        this.screen = screen;
        this.coupon = coupon;
        this.item = item;
        this.deleteButton = deleteButton;
        this.parentView = parentView;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(screen)
                .setMessage(screen.getString(R.string.confirm_content_del, item.getSalesCouponName()))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disabling the icon first keeps a second tap from starting a duplicate
                        // delete while the request is running.
                        deleteButton.setEnabled(false);
                        screen.deleteTask = new CouponItemDeleteTask(screen, coupon, item, parentView, child);
                        // Storing the task on the screen lets the screen reach it later, for
                        // example through cancel.
                        screen.deleteTask.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
