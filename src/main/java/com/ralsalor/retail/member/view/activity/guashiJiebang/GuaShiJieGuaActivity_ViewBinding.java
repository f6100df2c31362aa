/*
 * Looks up views in the layout of a GuaShiJieGuaActivity, stores them in its fields, and clears
 * those fields again on unbind. The one-argument constructor roots the lookup at the window's
 * decor view and hands off to the two-argument one, which does every lookup. Unbind works once:
 * after it, the target's bound fields are null.
 */
package com.ralsalor.retail.member.view.activity.guashiJiebang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class GuaShiJieGuaActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null means the bindings are already cleared.
     */
    private GuaShiJieGuaActivity target;

    @UiThread
    public GuaShiJieGuaActivity_ViewBinding(GuaShiJieGuaActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuaShiJieGuaActivity_ViewBinding(GuaShiJieGuaActivity target, View source) {
        // Each lookup below fails at once if the id is absent from source or the view has another
        // type. The quoted string names the field in that error.
        this.target = target;

        target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
        target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
        target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
        target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotLayout'", LinearLayout.class);

        target.btn_confirm2 = Utils.findRequiredViewAsType(source, R.id.btn_confirm2, "field 'btn_confirm2'", Button.class);

        target.card_state = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'card_state'", WidgetTextView.class);
        target.card_balance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'card_balance'", WidgetTextView.class);
        target.card_jifen = Utils.findRequiredViewAsType(source, R.id.card_jifen, "field 'card_jifen'", WidgetTextView.class);


        target.btn_jiegua = Utils.findRequiredViewAsType(source, R.id.btn_jiegua, "field 'btn_jiegua'", Button.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        GuaShiJieGuaActivity target = this.target;
        // A second call to unbind ends here, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        // After unbind, code that reads these fields sees null rather than the old views.
        target.mUserInfoPic = null;
        target.mCustomerName = null;
        target.mCustomerMobile = null;
        target.mCustomerBirthday = null;
        target.mCardInfos = null;

        target.viewPager = null;

        target.dotLayout = null;

        target.btn_confirm2 = null;

        target.card_state = null;
        target.card_balance = null;
        target.card_jifen = null;
        target.btn_jiegua = null;
        target.help = null;
    }
}
