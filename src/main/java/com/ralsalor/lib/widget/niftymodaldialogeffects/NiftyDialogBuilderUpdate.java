/*
 * getInstance keeps its own cached dialog and Context, separate from the parent's, using the same
 * lookup rule. Only the button layout for value 6 is changed here; every other value takes the
 * parent's mapping.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects;

import android.content.Context;

import com.cyterel.lib.R;

/**
 * The update offer dialog: the message dialog on its own layout, where setInfoOrOp(6) shows the
 * two buttons (install and cancel).
 */
public class NiftyDialogBuilderUpdate extends NiftyDialogBuilder {

    /**
     * Separate from NiftyDialogBuilder.instance, so both dialogs can be cached at once.
     */
    private static NiftyDialogBuilderUpdate instance;
    private static Context tmpContext;

    private NiftyDialogBuilderUpdate(Context context) {
        super(context, R.style.nifty_dialog_untran, R.layout.niftydialog_update_layout);
    }

    public static NiftyDialogBuilderUpdate getInstance(Context context) {
        if (instance == null || !context.equals(tmpContext)) {
            synchronized (NiftyDialogBuilderUpdate.class) {
                if (instance == null || !context.equals(tmpContext)) {
                    instance = new NiftyDialogBuilderUpdate(context);
                }
            }
        }
        tmpContext = context;
        return instance;
    }

    @Override
    public NiftyDialogBuilder setInfoOrOp(int infoOrOp) {
        if (infoOrOp == 6) {
            // Returning early skips the parent's code image handling, so the image keeps whatever
            // visibility it had before.
            showButtons(false, true, true);
            return this;
        }
        return super.setInfoOrOp(infoOrOp);
    }
}
