/*
 * Butter Knife binding for PayDealActivity: the constructor looks up each required TextView in a
 * root view and stores it in the activity's fields, and unbind sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * view must already be set when it runs. The fields are usable only after binding, and unbind may
 * run only once.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.retail.app.manage.R;

/**
 * Holds the activity only between binding and unbind. A null target marks the bindings as already
 * cleared.
 */
public class PayDealActivity_ViewBinding implements Unbinder {
    private PayDealActivity target;

    @UiThread
    public PayDealActivity_ViewBinding(PayDealActivity target) {
        // getDecorView is the root of the whole window, so the lookups reach every view inflated
        // into it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDealActivity_ViewBinding(PayDealActivity target, View source) {
        // The target is kept so that unbind can later clear the same activity's fields.
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view is not a TextView. A layout that lacks any of these ids therefore
        // fails at bind time rather than later. This group binds three title and user-name pairs,
        // title1 to title3 with user_name_title1 to user_name_title3.
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.userNameTitle1 = Utils.findRequiredViewAsType(source, R.id.user_name_title1, "field 'userNameTitle1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.userNameTitle2 = Utils.findRequiredViewAsType(source, R.id.user_name_title2, "field 'userNameTitle2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
        target.userNameTitle3 = Utils.findRequiredViewAsType(source, R.id.user_name_title3, "field 'userNameTitle3'", TextView.class);
        // Fourteen numbered title and content pairs. Each field name is its id in camel case; for
        // example, tv_content7 is bound to tvContent7.
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
        target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
        target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
        target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
        target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tvContent6'", TextView.class);
        target.tvTitle7 = Utils.findRequiredViewAsType(source, R.id.tv_title7, "field 'tvTitle7'", TextView.class);
        target.tvContent7 = Utils.findRequiredViewAsType(source, R.id.tv_content7, "field 'tvContent7'", TextView.class);
        target.tvTitle8 = Utils.findRequiredViewAsType(source, R.id.tv_title8, "field 'tvTitle8'", TextView.class);
        target.tvContent8 = Utils.findRequiredViewAsType(source, R.id.tv_content8, "field 'tvContent8'", TextView.class);
        target.tvTitle9 = Utils.findRequiredViewAsType(source, R.id.tv_title9, "field 'tvTitle9'", TextView.class);
        target.tvContent9 = Utils.findRequiredViewAsType(source, R.id.tv_content9, "field 'tvContent9'", TextView.class);
        target.tvTitle10 = Utils.findRequiredViewAsType(source, R.id.tv_title10, "field 'tvTitle10'", TextView.class);
        target.tvContent10 = Utils.findRequiredViewAsType(source, R.id.tv_content10, "field 'tvContent10'", TextView.class);
        target.tvTitle11 = Utils.findRequiredViewAsType(source, R.id.tv_title11, "field 'tvTitle11'", TextView.class);
        target.tvContent11 = Utils.findRequiredViewAsType(source, R.id.tv_content11, "field 'tvContent11'", TextView.class);
        target.tvTitle12 = Utils.findRequiredViewAsType(source, R.id.tv_title12, "field 'tvTitle12'", TextView.class);
        target.tvContent12 = Utils.findRequiredViewAsType(source, R.id.tv_content12, "field 'tvContent12'", TextView.class);
        target.tvTitle13 = Utils.findRequiredViewAsType(source, R.id.tv_title13, "field 'tvTitle13'", TextView.class);
        target.tvContent13 = Utils.findRequiredViewAsType(source, R.id.tv_content13, "field 'tvContent13'", TextView.class);
        target.tvTitle14 = Utils.findRequiredViewAsType(source, R.id.tv_title14, "field 'tvTitle14'", TextView.class);
        target.tvContent14 = Utils.findRequiredViewAsType(source, R.id.tv_content14, "field 'tvContent14'", TextView.class);
        // For users 1 to 3 there is one tv_userN_name_tel view and one tv_userN_add view, each
        // stored in the matching camel-case field.
        target.tvUser1NameTel = Utils.findRequiredViewAsType(source, R.id.tv_user1_name_tel, "field 'tvUser1NameTel'", TextView.class);
        target.tvUser1Add = Utils.findRequiredViewAsType(source, R.id.tv_user1_add, "field 'tvUser1Add'", TextView.class);
        target.tvUser2NameTel = Utils.findRequiredViewAsType(source, R.id.tv_user2_name_tel, "field 'tvUser2NameTel'", TextView.class);
        target.tvUser2Add = Utils.findRequiredViewAsType(source, R.id.tv_user2_add, "field 'tvUser2Add'", TextView.class);
        target.tvUser3NameTel = Utils.findRequiredViewAsType(source, R.id.tv_user3_name_tel, "field 'tvUser3NameTel'", TextView.class);
        target.tvUser3Add = Utils.findRequiredViewAsType(source, R.id.tv_user3_add, "field 'tvUser3Add'", TextView.class);
        // These two break the naming pattern: tv_title_deal binds to tvTitle and tv_deal_introduce
        // binds to tvDeal, so renaming either side must keep this mapping.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_deal, "field 'tvTitle'", TextView.class);
        target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal_introduce, "field 'tvDeal'", TextView.class);
    }

    /**
     * Nulls the stored target first and then every bound field, so the activity no longer
     * references the views. A second call throws because target is already null. CallSuper
     * requires any override to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayDealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here must match the ones set in the constructor. A field added there
        // but not here keeps its view reachable after unbind.
        target.title1 = null;
        target.userNameTitle1 = null;
        target.title2 = null;
        target.userNameTitle2 = null;
        target.title3 = null;
        target.userNameTitle3 = null;
        target.tvTitle1 = null;
        target.tvContent1 = null;
        target.tvTitle2 = null;
        target.tvContent2 = null;
        target.tvTitle3 = null;
        target.tvContent3 = null;
        target.tvTitle4 = null;
        target.tvContent4 = null;
        target.tvTitle5 = null;
        target.tvContent5 = null;
        target.tvTitle6 = null;
        target.tvContent6 = null;
        target.tvTitle7 = null;
        target.tvContent7 = null;
        target.tvTitle8 = null;
        target.tvContent8 = null;
        target.tvTitle9 = null;
        target.tvContent9 = null;
        target.tvTitle10 = null;
        target.tvContent10 = null;
        target.tvTitle11 = null;
        target.tvContent11 = null;
        target.tvTitle12 = null;
        target.tvContent12 = null;
        target.tvTitle13 = null;
        target.tvContent13 = null;
        target.tvTitle14 = null;
        target.tvContent14 = null;
        target.tvUser1NameTel = null;
        target.tvUser1Add = null;
        target.tvUser2NameTel = null;
        target.tvUser2Add = null;
        target.tvUser3NameTel = null;
        target.tvUser3Add = null;
        // The last two fields are the ones bound from tv_title_deal and tv_deal_introduce.
        target.tvTitle = null;
        target.tvDeal = null;
    }
}
