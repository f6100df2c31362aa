/*
 * Connects the views of a ChongZhiDetailActivity layout to that activity's fields, and later
 * clears them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root view with Butter Knife's
 * Utils.findRequiredViewAsType, which checks that the view exists and casts it to the field's
 * type. unbind sets the same fields back to null and works only once for each binding object.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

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

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class ChongZhiDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind. A null value here marks the bindings as
     * already cleared.
     */
    private ChongZhiDetailActivity target;

    @UiThread
    public ChongZhiDetailActivity_ViewBinding(ChongZhiDetailActivity target) {
        // Uses the decor view so the whole window content is searched. The content view must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongZhiDetailActivity_ViewBinding(ChongZhiDetailActivity target, View source) {
        // Keeps the activity so that unbind can null exactly the fields assigned below.
        this.target = target;

        // The quoted field description names the failing field in the error when an id is missing
        // or has another view type.
        target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
        target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
        target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
        target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.shishou_money = Utils.findRequiredViewAsType(source, R.id.shishou_money, "field 'shishou_money'", WidgetEditNumberView.class);
        target.gift_cent = Utils.findRequiredViewAsType(source, R.id.gift_cent, "field 'gift_cent'", WidgetTextView.class);
        target.gift_money = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'gift_money'", WidgetTextView.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotLayout'", LinearLayout.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
        target.payment_way = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'payment_way'", WidgetTextView.class);
        target.btn_confirm2 = Utils.findRequiredViewAsType(source, R.id.btn_confirm2, "field 'btn_confirm2'", Button.class);
        target.chongzhi_item_ll = Utils.findRequiredViewAsType(source, R.id.chongzhi_item_ll, "field 'chongzhi_item_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local variable so that this.target can be cleared first, and the
        // field nulling below still reaches the activity.
        ChongZhiDetailActivity target = this.target;
        if (target == null) {
            // A second unbind on the same binding object ends here with an exception.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing every bound view stops the activity fields from holding on to the old view
        // tree after teardown.
        target.mUserInfoPic = null;
        target.mCustomerName = null;
        target.mCustomerMobile = null;
        target.mCustomerBirthday = null;
        target.mCardInfos = null;
        target.viewPager = null;
        target.shishou_money = null;
        target.gift_cent = null;
        target.gift_money = null;
        target.dotLayout = null;
        target.help = null;
        target.payment_way = null;
        target.btn_confirm2 = null;
        target.chongzhi_item_ll = null;
    }
}
