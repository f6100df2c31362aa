/*
 * Connects eleven views in the points give-away screen's layout to the matching fields of the
 * activity, and later clears them. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor finds each id under the given root and checks that it has
 * the expected widget type. unbind nulls every bound field and can run only once for each binding.
 */
package com.ralsalor.retail.member.view.activity.points;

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
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class PointsGiveAwayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. A null value here means the bindings have
     * already been cleared.
     */
    private PointsGiveAwayActivity target;

    @UiThread
    public PointsGiveAwayActivity_ViewBinding(PointsGiveAwayActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsGiveAwayActivity_ViewBinding(PointsGiveAwayActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with an error that names the quoted field if
        // the id is missing or has another type, so a layout change shows up at bind time.
        target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
        target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
        target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
        target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotLayout'", LinearLayout.class);
        target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", WidgetEditNumberView.class);
        target.btn_give_away = Utils.findRequiredViewAsType(source, R.id.btn_give_away, "field 'btn_give_away'", Button.class);
        target.point_give_ll = Utils.findRequiredViewAsType(source, R.id.point_give_ll, "field 'point_give_ll'", LinearLayout.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsGiveAwayActivity target = this.target;
        // A second unbind call fails here instead of quietly clearing fields on an activity that
        // is already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this activity's references to its views. Any code that reads
        // them after unbind will see null.
        target.mUserInfoPic = null;
        target.mCustomerName = null;
        target.mCustomerMobile = null;
        target.mCustomerBirthday = null;
        target.mCardInfos = null;
        target.viewPager = null;
        target.dotLayout = null;
        target.etPoints = null;
        target.btn_give_away = null;
        target.point_give_ll = null;
        target.help = null;
    }
}
