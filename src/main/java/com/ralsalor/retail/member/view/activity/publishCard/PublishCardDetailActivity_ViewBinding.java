/*
 * Binds each view field of PublishCardDetailActivity to its view in the layout and later clears
 * them. The two-argument constructor looks up every view under source by resource id and casts it
 * to the field's declared type. Utils.findRequiredViewAsType throws when a view is missing or has
 * another type, so a layout lacking any of these ids breaks binding at construction. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. unbind releases the target first and then nulls every field, so the
 * activity stops holding its views.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextTitleView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class PublishCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value here means the bindings are already
   * released, and unbind checks this before doing anything else.
   */
  private PublishCardDetailActivity target;

  @UiThread
  public PublishCardDetailActivity_ViewBinding(PublishCardDetailActivity target) {
    // Delegates with the window's decor view, the root of the whole view tree, so each id is
    // searched for across the full window. If this runs before the content view is set, the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCardDetailActivity_ViewBinding(PublishCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, so a missing or wrongly typed
    // view reports which field failed. The lookups don't depend on each other, so their order
    // doesn't matter.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ViewGroup.class);
    target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.customer_mobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'customer_mobile'", TextView.class);
    target.customer_birthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'customer_birthday'", TextView.class);
    target.card_infos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'card_infos'", TextView.class);
    target.card_infos_memo = Utils.findRequiredViewAsType(source, R.id.card_infos_memo, "field 'card_infos_memo'", TextView.class);
    target.select_publish_card = Utils.findRequiredViewAsType(source, R.id.select_publish_card, "field 'select_publish_card'", WidgetTextView.class);
    target.select_publish_card_from = Utils.findRequiredViewAsType(source, R.id.select_publish_card_from, "field 'select_publish_card_from'", WidgetTextView.class);
    target.select_change_card = Utils.findRequiredViewAsType(source, R.id.select_change_card, "field 'select_change_card'", WidgetTextView.class);
    target.card_code = Utils.findRequiredViewAsType(source, R.id.card_code, "field 'card_code'", WidgetEditTextView.class);
    // The class name WidgetSwichBtn and the id psw_swtich_btn must match the library and the
    // layout exactly as they are spelled.
    target.psw_swtich_btn = Utils.findRequiredViewAsType(source, R.id.psw_swtich_btn, "field 'psw_swtich_btn'", WidgetSwichBtn.class);
    target.psw_container = Utils.findRequiredViewAsType(source, R.id.psw_container, "field 'psw_container'", LinearLayout.class);
    target.psw_txt = Utils.findRequiredViewAsType(source, R.id.psw_txt, "field 'psw_txt'", WidgetEditNumberView.class);
    target.psw_txt_confirm = Utils.findRequiredViewAsType(source, R.id.psw_txt_confirm, "field 'psw_txt_confirm'", WidgetEditNumberView.class);
    // The field name memberLayout differs from the id member_other_info_layout. A rename on either
    // side must keep this pairing.
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_other_info_layout, "field 'memberLayout'", LinearLayout.class);
    target.member_detail_name = Utils.findRequiredViewAsType(source, R.id.member_detail_name, "field 'member_detail_name'", WidgetEditTextView.class);
    target.member_detail_sex = Utils.findRequiredViewAsType(source, R.id.member_detail_sex, "field 'member_detail_sex'", WidgetTextView.class);
    target.member_detail_birthday = Utils.findRequiredViewAsType(source, R.id.member_detail_birthday, "field 'member_detail_birthday'", WidgetTextView.class);
    target.member_detail_certificate = Utils.findRequiredViewAsType(source, R.id.member_detail_certificate, "field 'member_detail_certificate'", WidgetEditTextView.class);
    target.member_detail_weixin = Utils.findRequiredViewAsType(source, R.id.member_detail_weixin, "field 'member_detail_weixin'", WidgetEditTextView.class);
    target.member_detail_email = Utils.findRequiredViewAsType(source, R.id.member_detail_email, "field 'member_detail_email'", WidgetEditTextView.class);
    target.member_detail_address = Utils.findRequiredViewAsType(source, R.id.member_detail_address, "field 'member_detail_address'", WidgetEditTextView.class);
    target.member_detail_zipcode = Utils.findRequiredViewAsType(source, R.id.member_detail_zipcode, "field 'member_detail_zipcode'", WidgetEditTextView.class);
    target.member_detail_job = Utils.findRequiredViewAsType(source, R.id.member_detail_job, "field 'member_detail_job'", WidgetEditTextView.class);
    target.member_detail_company = Utils.findRequiredViewAsType(source, R.id.member_detail_company, "field 'member_detail_company'", WidgetEditTextView.class);
    target.member_detail_post = Utils.findRequiredViewAsType(source, R.id.member_detail_post, "field 'member_detail_post'", WidgetEditTextView.class);
    target.member_detail_license = Utils.findRequiredViewAsType(source, R.id.member_detail_license, "field 'member_detail_license'", WidgetEditTextView.class);
    target.member_detail_memo = Utils.findRequiredViewAsType(source, R.id.member_detail_memo, "field 'member_detail_memo'", WidgetEditTextView.class);
    target.title_1_1 = Utils.findRequiredViewAsType(source, R.id.title_1_1, "field 'title_1_1'", WidgetTextTitleView.class);
    target.title_1_2 = Utils.findRequiredViewAsType(source, R.id.title_1_2, "field 'title_1_2'", WidgetTextTitleView.class);
    // help must be an ImageButton in the layout. Any other view class makes the type check fail at
    // bind time.
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCardDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of returning quietly. Each binding can
    // therefore be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as released. The later lines only write nulls
    // through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer references its
    // views. A field added to the constructor needs a matching line in this list.
    target.content_view = null;
    target.mUserInfoPic = null;
    target.customer_name = null;
    target.customer_mobile = null;
    target.customer_birthday = null;
    target.card_infos = null;
    target.card_infos_memo = null;
    target.select_publish_card = null;
    target.select_publish_card_from = null;
    target.select_change_card = null;
    target.card_code = null;
    target.psw_swtich_btn = null;
    target.psw_container = null;
    target.psw_txt = null;
    target.psw_txt_confirm = null;
    target.memberLayout = null;
    target.member_detail_name = null;
    target.member_detail_sex = null;
    target.member_detail_birthday = null;
    target.member_detail_certificate = null;
    target.member_detail_weixin = null;
    target.member_detail_email = null;
    target.member_detail_address = null;
    target.member_detail_zipcode = null;
    target.member_detail_job = null;
    target.member_detail_company = null;
    target.member_detail_post = null;
    target.member_detail_license = null;
    target.member_detail_memo = null;
    target.title_1_1 = null;
    target.title_1_2 = null;
    target.help = null;
  }
}
