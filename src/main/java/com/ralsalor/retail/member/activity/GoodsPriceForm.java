/*
 * Static helpers behind the special price form's listeners, all working on the GoodsPriceActivity
 * passed in. A date pick or a member toggle updates its unsaved mark and then calls refresh, which
 * recomputes the title buttons from every mark. save goes ahead only after validateInput passes,
 * and confirmDelete starts a PriceDeleteTask only after the user confirms.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralsalor.retail.member.R;

/** What the listeners of the goods special price form do. */
final class GoodsPriceForm {

    private GoodsPriceForm() {
    }

    /** The title buttons follow the unsaved marks. */
    static void refresh(GoodsPriceActivity screen) {
        // The non-short-circuit | evaluates every check. The member values are compared through
        // String.valueOf, so the two fields are matched by their text.
        boolean changed = screen.hasUnsavedDiscount() | screen.hasUnsavedStartTime() | screen.hasUnsavedEndTime()
                | !String.valueOf(screen.isMember).equals(String.valueOf(screen.memberFlag));
        // The last argument tells titleButtons whether the form is adding a new price rather than
        // editing one.
        SalesFields.titleButtons(screen.saveButton, screen.leftButton, changed, "add".equals(screen.operateType));
    }

    static void pickStart(final GoodsPriceActivity screen) {
        SalesFields.pickDate(screen, screen.startTimeView, new Runnable() {
            @Override
            public void run() {
                // Runs after a date is picked and compares the shown start date with startDate to
                // set the unsaved mark.
                SalesFields.mark(screen.startTimeUnsaveView, screen.startTimeView.getText().toString(), screen.startDate);
                refresh(screen);
            }
        });
    }

    static void pickEnd(final GoodsPriceActivity screen) {
        SalesFields.pickDate(screen, screen.endTimeView, new Runnable() {
            @Override
            public void run() {
                SalesFields.mark(screen.endTimeUnsaveView, screen.endTimeView.getText().toString(), screen.endDate);
                refresh(screen);
            }
        });
    }

    static void toggleMember(GoodsPriceActivity screen) {
        // The value flips between 1 and 0; any value other than 1 becomes 1.
        screen.isMember = screen.isMember == 1 ? 0 : 1;
        SalesFields.setSwitch(screen.memberView, screen.isMember == 1);
        // Example: with memberFlag 1, one toggle sets isMember to 0, and mark compares "0" with
        // "1"; a second toggle brings both back to "1".
        SalesFields.mark(screen.memberUnsaveView, String.valueOf(screen.isMember), String.valueOf(screen.memberFlag));
        refresh(screen);
    }

    static void save(GoodsPriceActivity screen) {
        if (screen.validateInput()) {
            screen.save();
        }
    }

    static void confirmDelete(final GoodsPriceActivity screen) {
        new AlertDialog.Builder(screen)
                .setMessage(screen.getString(R.string.confirm_content_del, screen.goodsNameView.getText().toString()))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The task is stored on the screen and starts only from the positive
                        // button; the cancel button just closes the dialog.
                        screen.deleteTask = new PriceDeleteTask(screen);
                        screen.deleteTask.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
