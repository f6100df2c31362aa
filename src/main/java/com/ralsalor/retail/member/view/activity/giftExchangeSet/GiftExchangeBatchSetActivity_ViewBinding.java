/*
 * Links the activity's two @BindView fields, the help button and the number field, to views found
 * by id, and clears them on unbind. GiftExchangeBatchSetActivity.onCreate calls ButterKnife.bind
 * after setContentView, so both ids exist when lookup runs.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;

public class GiftExchangeBatchSetActivity_ViewBinding implements Unbinder {
    private GiftExchangeBatchSetActivity target;

    @UiThread
    public GiftExchangeBatchSetActivity_ViewBinding(GiftExchangeBatchSetActivity target) {
        // Uses the window's decor view as root, so the whole content view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftExchangeBatchSetActivity_ViewBinding(GiftExchangeBatchSetActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type.
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
        target.setNumberEdit = Utils.findRequiredViewAsType(source, R.id.set_number_edit, "field 'setNumberEdit'", WidgetEditNumberView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftExchangeBatchSetActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.help = null;
        target.setNumberEdit = null;
    }
}
