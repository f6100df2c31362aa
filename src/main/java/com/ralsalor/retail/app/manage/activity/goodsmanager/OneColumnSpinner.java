/*
 * Shows a one-column pick list in an AlertDialog, one row per element of data, each row's text
 * made with String.valueOf (so a null element shows as "null"). show builds a new dialog on every
 * call. The listener hears the tapped row's index or a press of the cancel button. The clear
 * button is added only when both a clear text and a value view were given; it empties that view's
 * text and does not call the listener.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column choice list in a dialog: a title, the items' texts, cancel; with a clear text
 * given, a button that empties the bound value view.
 */
public class OneColumnSpinner {

    /** Told the chosen index, or that the choice was cancelled. */
    public interface OnChoiceListener {
        /**
         * The index is the row's position in data as it stood when show ran.
         */
        void onChoice(int index);

        void onCancel();
    }

    private Context context;
    private TextView valueView;
    private String clearText;
    private String titleText;
    /**
     * Only horizontal gravity is meant here: show always ORs in CENTER_VERTICAL.
     */
    private int gravity = Gravity.LEFT;
    /**
     * Never null, because setData turns null into an empty list; show therefore builds zero rows
     * rather than failing.
     */
    private List<?> data = new ArrayList<Object>();

    public OneColumnSpinner(Context context) {
        // With no value view and no clear text, this spinner never shows a clear button.
        this(context, null, null);
    }

    public OneColumnSpinner(Context context, TextView valueView, String clearText) {
        this.context = context;
        this.valueView = valueView;
        this.clearText = clearText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /** Gravity of the title. */
    public void setLeft(int gravity) {
        this.gravity = gravity;
    }

    public void setData(List<?> data) {
        // The list is kept by reference, so changing it later changes the next show, but not a
        // dialog that is already open.
        this.data = data == null ? new ArrayList<Object>() : data;
    }

    public List<?> getData() {
        // Returns the stored list itself, or the empty list that replaced a null.
        return data;
    }

    public void show(final OnChoiceListener listener) {
        // The row texts are copied once here, so the open dialog does not follow later edits to
        // data.
        String[] items = new String[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(data.get(i));
        }
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so this padding does not scale with screen density;
        // setTextSize(18) below is in sp.
        title.setPadding(30, 30, 30, 30);
        title.setTextSize(18);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCustomTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is called without a null check, so show needs a non-null
                        // listener once a row is tapped.
                        listener.onChoice(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the cancel button reaches onCancel; no cancel listener is set on
                        // the builder, so the back key or an outside tap dismisses silently.
                        listener.onCancel();
                    }
                });
        // Both are required: a clear text without a view to clear adds no button.
        if (clearText != null && valueView != null) {
            builder.setNeutralButton(clearText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    valueView.setText("");
                }
            });
        }
        builder.show();
    }
}
