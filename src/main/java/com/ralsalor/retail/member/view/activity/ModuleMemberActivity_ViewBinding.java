/*
 * Connects ModuleMemberActivity's fields to the views of its layout and sends the clicks of the
 * module tiles, the charge items, the search and cancel buttons and the account card entry to the
 * activity's single onClick. The constructor looks up each id under a root view, stores typed
 * views into the activity and keeps its own reference to every clickable view. unbind later clears
 * the activity's fields and removes those listeners. Binding must follow the layout being set on
 * the activity, and unbind may run only once per binding.
 */
package com.ralsalor.retail.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetFundItem2;
import com.ralsalor.retail.member.R;

public class ModuleMemberActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and a second unbind detects that.
   */
  private ModuleMemberActivity target;
  /**
   * Each view_ field keeps one clickable view so unbind can remove its listener, even where the
   * activity has no field for that view.
   */
  private View view_search_btn;
  private View view_cancelBtn;
  private View view_member_charge_item;
  private View view_member_charge_item2;
  private View view_member_module_sms;
  private View view_member_module_birthday;
  private View view_member_module_card_type;
  private View view_member_module_recharge_promotion;
  private View view_member_module_gift_exchange;
  private View view_member_module_publish_card;
  private View view_member_module_change_card;
  private View view_member_module_chongzhi;
  private View view_member_module_point_exchange;
  private View view_member_module_give_degree;
  private View view_member_module_card_back;
  private View view_member_module_change_password;
  private View view_member_module_report_lost;
  private View view_member_module_record;
  private View view_mAccountCardManage;

  /**
   * Uses the window's decor view as the root. The activity's content must already be set, or the
   * first required lookup throws.
   */
  @UiThread
  public ModuleMemberActivity_ViewBinding(ModuleMemberActivity target) {
    // Hands off to the two-argument constructor, which does all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source, so the same binding works for any root that contains these ids.
   */
  @UiThread
  public ModuleMemberActivity_ViewBinding(final ModuleMemberActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, cast and listener setup.
    View view;
    // findRequiredView throws if the id is absent under source. The description string, which
    // names the field and the method, goes into that error message.
    view = Utils.findRequiredView(source, R.id.member_charge_item, "field 'member_charge_item' and method 'onClick'");
    // castView checks the type, so a view with this id that is not a LinearLayout makes binding
    // fail here instead of at a later use.
    target.member_charge_item = Utils.castView(view, R.id.member_charge_item, "field 'member_charge_item'", LinearLayout.class);
    // Kept before the listener is attached so that unbind can later detach it.
    view_member_charge_item = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on by a post to the main thread. So if two of these views are tapped before
    // that post runs, only the first tap reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same onClick with the clicked view, so that method has to
        // tell the sources apart itself, for example by view id.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that are
    // only read or changed and not clicked.
    target.mContainerTitleTxt = Utils.findRequiredViewAsType(source, R.id.activity_select_parent_list, "field 'mContainerTitleTxt'", TextView.class);
    // This call and the five after it bind the summary figures as WidgetFundItem2 views; each id
    // must resolve to that widget type.
    target.mMemberYesterdayChargeAmount = Utils.findRequiredViewAsType(source, R.id.report_sell_d_detail_footer, "field 'mMemberYesterdayChargeAmount'", WidgetFundItem2.class);
    target.mMemberYesterdayChargeOrder = Utils.findRequiredViewAsType(source, R.id.report_sell_d_detail_header, "field 'mMemberYesterdayChargeOrder'", WidgetFundItem2.class);
    target.mMemberYesterdayAddCount = Utils.findRequiredViewAsType(source, R.id.report_recharge_record_list_layout, "field 'mMemberYesterdayAddCount'", WidgetFundItem2.class);
    target.mMemberAllCount = Utils.findRequiredViewAsType(source, R.id.point_goods_stock_select_layout, "field 'mMemberAllCount'", WidgetFundItem2.class);
    target.mMemberCardCount = Utils.findRequiredViewAsType(source, R.id.profit_1, "field 'mMemberCardCount'", WidgetFundItem2.class);
    target.mMemberAmountCount = Utils.findRequiredViewAsType(source, R.id.point_goods_stock_setting_layout, "field 'mMemberAmountCount'", WidgetFundItem2.class);
    // This call and the lock icons after it are plain ImageViews with no click handling; the
    // activity decides whether each one shows.
    target.sms_lock = Utils.findRequiredViewAsType(source, R.id.sms_lock, "field 'sms_lock'", ImageView.class);
    target.chongzhi_lock = Utils.findRequiredViewAsType(source, R.id.chongzhi_lock, "field 'chongzhi_lock'", ImageView.class);
    target.jifenduihuan_lock = Utils.findRequiredViewAsType(source, R.id.jifenduihuan_lock, "field 'jifenduihuan_lock'", ImageView.class);
    target.gift_lock = Utils.findRequiredViewAsType(source, R.id.gift_lock, "field 'gift_lock'", ImageView.class);
    target.report_lost_card_lock = Utils.findRequiredViewAsType(source, R.id.report_lost_card_lock, "field 'report_lost_card_lock'", ImageView.class);
    target.change_password_lock = Utils.findRequiredViewAsType(source, R.id.change_password_lock, "field 'change_password_lock'", ImageView.class);
    target.birthday_lock = Utils.findRequiredViewAsType(source, R.id.birthday_lock, "field 'birthday_lock'", ImageView.class);
    target.publishCardLock = Utils.findRequiredViewAsType(source, R.id.publishCardLock, "field 'publishCardLock'", ImageView.class);
    target.changeCardLock = Utils.findRequiredViewAsType(source, R.id.changeCardLock, "field 'changeCardLock'", ImageView.class);
    target.recordLock = Utils.findRequiredViewAsType(source, R.id.recordLock, "field 'recordLock'", ImageView.class);
    target.rechargeLock = Utils.findRequiredViewAsType(source, R.id.rechargeLock, "field 'rechargeLock'", ImageView.class);
    target.member_card_back_lock = Utils.findRequiredViewAsType(source, R.id.member_card_back_lock, "field 'member_card_back_lock'", ImageView.class);
    target.account_card_lock = Utils.findRequiredViewAsType(source, R.id.account_card_lock, "field 'account_card_lock'", ImageView.class);
    target.giftExchangeLock = Utils.findRequiredViewAsType(source, R.id.giftExchangeLock, "field 'giftExchangeLock'", ImageView.class);
    // A TextView field with no listener.
    target.yesterday_title = Utils.findRequiredViewAsType(source, R.id.yesterday_title, "field 'yesterday_title'", TextView.class);
    // The search button gets both a field and a click route, so the description names both.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view_search_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The search text field is bound but not clickable here; reading its text is left to the
    // activity.
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
    target.kindCardLock = Utils.findRequiredViewAsType(source, R.id.kindCardLock, "field 'kindCardLock'", ImageView.class);
    // The cancel button is an ImageView, yet it is clicked like the other buttons.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", ImageView.class);
    view_cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // An ImageButton bound with no click listener from this binding.
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
    // The account card entry is a RelativeLayout that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.mAccountCardManage, "field 'mAccountCardManage' and method 'onClick'");
    target.mAccountCardManage = Utils.castView(view, R.id.mAccountCardManage, "field 'mAccountCardManage'", RelativeLayout.class);
    view_mAccountCardManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view has no activity field and only a click route, so this view_ reference is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.member_charge_item2, "method 'onClick'");
    view_member_charge_item2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This tile and each module tile below are bound the same way: a lookup, a stored reference
    // and a debounced click to onClick, with no activity field.
    view = Utils.findRequiredView(source, R.id.member_module_sms, "method 'onClick'");
    view_member_module_sms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_birthday, "method 'onClick'");
    view_member_module_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_card_type, "method 'onClick'");
    view_member_module_card_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_recharge_promotion, "method 'onClick'");
    view_member_module_recharge_promotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_gift_exchange, "method 'onClick'");
    view_member_module_gift_exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_publish_card, "method 'onClick'");
    view_member_module_publish_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_change_card, "method 'onClick'");
    view_member_module_change_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The recharge tile, routed like the other tiles.
    view = Utils.findRequiredView(source, R.id.member_module_chongzhi, "method 'onClick'");
    view_member_module_chongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_point_exchange, "method 'onClick'");
    view_member_module_point_exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_give_degree, "method 'onClick'");
    view_member_module_give_degree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_card_back, "method 'onClick'");
    view_member_module_card_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_change_password, "method 'onClick'");
    view_member_module_change_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_module_report_lost, "method 'onClick'");
    view_member_module_report_lost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The record tile is the last one bound. A missing id at any step above stops the constructor
    // with the fields before it already set.
    view = Utils.findRequiredView(source, R.id.member_module_record, "method 'onClick'");
    view_member_module_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ModuleMemberActivity target = this.target;
    // A second call throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated unbind is caught even though nothing else here changes the
    // outcome.
    this.target = null;

    // Nulling each bound field lets the views be collected while the activity object lives on.
    // Code that touches these fields after unbind sees null.
    target.member_charge_item = null;
    // Cleared in the same order as the fields were bound.
    target.mContainerTitleTxt = null;
    target.mMemberYesterdayChargeAmount = null;
    target.mMemberYesterdayChargeOrder = null;
    target.mMemberYesterdayAddCount = null;
    target.mMemberAllCount = null;
    target.mMemberCardCount = null;
    target.mMemberAmountCount = null;
    target.sms_lock = null;
    target.chongzhi_lock = null;
    target.jifenduihuan_lock = null;
    target.gift_lock = null;
    target.report_lost_card_lock = null;
    target.change_password_lock = null;
    target.birthday_lock = null;
    target.publishCardLock = null;
    target.changeCardLock = null;
    target.recordLock = null;
    target.rechargeLock = null;
    target.member_card_back_lock = null;
    target.account_card_lock = null;
    target.giftExchangeLock = null;
    target.yesterday_title = null;
    // Clickable fields are nulled like the others; their listeners are removed separately below.
    target.search_btn = null;
    target.search_text = null;
    target.kindCardLock = null;
    target.cancelBtn = null;
    target.help = null;
    // The last activity field. Every field assigned in the constructor is nulled in this block.
    target.mAccountCardManage = null;

    // Each anonymous listener holds the final target, so removing it stops a view that outlives
    // the activity from keeping it alive or calling onClick on it.
    view_search_btn.setOnClickListener(null);
    // Nulled after detaching so the binding no longer holds the view.
    view_search_btn = null;
    view_cancelBtn.setOnClickListener(null);
    view_cancelBtn = null;
    view_member_charge_item.setOnClickListener(null);
    view_member_charge_item = null;
    // Views with no activity field are released only through these references.
    view_member_charge_item2.setOnClickListener(null);
    view_member_charge_item2 = null;
    view_member_module_sms.setOnClickListener(null);
    view_member_module_sms = null;
    view_member_module_birthday.setOnClickListener(null);
    view_member_module_birthday = null;
    view_member_module_card_type.setOnClickListener(null);
    view_member_module_card_type = null;
    view_member_module_recharge_promotion.setOnClickListener(null);
    view_member_module_recharge_promotion = null;
    view_member_module_gift_exchange.setOnClickListener(null);
    view_member_module_gift_exchange = null;
    view_member_module_publish_card.setOnClickListener(null);
    view_member_module_publish_card = null;
    view_member_module_change_card.setOnClickListener(null);
    view_member_module_change_card = null;
    view_member_module_chongzhi.setOnClickListener(null);
    view_member_module_chongzhi = null;
    view_member_module_point_exchange.setOnClickListener(null);
    view_member_module_point_exchange = null;
    view_member_module_give_degree.setOnClickListener(null);
    view_member_module_give_degree = null;
    view_member_module_card_back.setOnClickListener(null);
    view_member_module_card_back = null;
    view_member_module_change_password.setOnClickListener(null);
    view_member_module_change_password = null;
    view_member_module_report_lost.setOnClickListener(null);
    view_member_module_report_lost = null;
    view_member_module_record.setOnClickListener(null);
    view_member_module_record = null;
    // The account card entry was bound fourth in the constructor but is detached last; the order
    // here does not matter.
    view_mAccountCardManage.setOnClickListener(null);
    view_mAccountCardManage = null;
  }
}
