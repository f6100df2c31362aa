/*
 * Butter Knife binding for ModifyBankPhoneCheckActivity: the constructor finds each bound view by
 * id under a root view and assigns it to the activity's field, and unbind clears those fields.
 * ButterKnife.bind(this) in the activity's onCreate creates it after setContentView, so the views
 * already exist.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.elnolin.retail.app.manage.R;

public class ModifyBankPhoneCheckActivity_ViewBinding implements Unbinder {
  private ModifyBankPhoneCheckActivity target;

  @UiThread
  public ModifyBankPhoneCheckActivity_ViewBinding(ModifyBankPhoneCheckActivity target) {
    // Binds against the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBankPhoneCheckActivity_ViewBinding(ModifyBankPhoneCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    target.ietAccountReservedTel = Utils.findRequiredViewAsType(source, R.id.iet_account_reserved_tel, "field 'ietAccountReservedTel'", ItemEditText.class);
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.iet_send_message_valid_code, "field 'mTvSendMessage'", ItemMessageCodeView.class);
    target.mInputMessageCode = Utils.findRequiredViewAsType(source, R.id.iet_message_valid_code, "field 'mInputMessageCode'", ItemEditText.class);
    target.accountMemo = Utils.findRequiredViewAsType(source, R.id.account_memo, "field 'accountMemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBankPhoneCheckActivity target = this.target;
    // Works once only: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopInfo = null;
    target.ietAccountReservedTel = null;
    target.mTvSendMessage = null;
    target.mInputMessageCode = null;
    target.accountMemo = null;
  }
}
