/*
 * Assigns nine view fields of GiftExchangeListActivity from views found by id under a root view,
 * and sets them back to null on unbind. Each lookup throws if its id is missing or the view has
 * another type, so the layout must contain all nine ids. The binding holds the activity only until
 * unbind, which may run once.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.SearchView;

public class GiftExchangeListActivity_ViewBinding implements Unbinder {
    private GiftExchangeListActivity target;

    @UiThread
    public GiftExchangeListActivity_ViewBinding(GiftExchangeListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftExchangeListActivity_ViewBinding(GiftExchangeListActivity target, View source) {
        this.target = target;

        // Field names and ids differ, e.g. mListView comes from R.id.scrollView and mSearchView
        // from exchange_goods_setting_swap_title. Renaming an id in the layout means changing the
        // matching line here. The quoted text only names the field in the failure message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mListView'", PullToRefreshListView.class);
        target.mSanCode = Utils.findRequiredViewAsType(source, R.id.btn_scanning, "field 'mSanCode'", ImageView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.exchange_goods_setting_swap_title, "field 'mSearchView'", SearchView.class);
        target.mSanCode1 = Utils.findRequiredViewAsType(source, R.id.exchange_goods_innercode_scan, "field 'mSanCode1'", ImageView.class);
        target.clear_input = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clear_input'", ImageView.class);
        target.mSearchView1 = Utils.findRequiredViewAsType(source, R.id.exchange_goods_innercode_input, "field 'mSearchView1'", EditText.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.exchange_goods_innercode_search, "field 'mSearch'", TextView.class);
        target.mCodesearch = Utils.findRequiredViewAsType(source, R.id.exchange_goods_innercode__innercode, "field 'mCodesearch'", TextView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftExchangeListActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail loudly instead of writing
        // into a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity no longer references its views once
        // unbound.
        target.mListView = null;
        target.mSanCode = null;
        target.mSearchView = null;
        target.mSanCode1 = null;
        target.clear_input = null;
        target.mSearchView1 = null;
        target.mSearch = null;
        target.mCodesearch = null;
        target.help = null;
    }
}
