/*
 * Gives the five older promotion detail screens one set of form operations by branching on the
 * screen's class, and any class outside the first four takes the cut branch. The accessors map
 * each screen's differently named fields to one vocabulary, and views are found by shared ids.
 * SalesDetailLoadTask calls show, which fills the views, records the unchanged name and shop name
 * and then attaches the name listeners. The listeners then call the marking methods, which end in
 * refresh to set the title buttons. save and confirmDelete build the kind's own task through
 * newTask, and saved or deleted send result 141 and finish the screen. Apart from the screen, an
 * instance holds no state, so listeners build a fresh one per event.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ShopSelectDialog;
import com.ralsalor.retail.member.data.SalesInfoVo;

/**
 * The detail form of an older promotion (swap, gift, coupon, second-item discount, cut). The five
 * screens share the layout new_swap_detail_layout; this reads and writes their state under the
 * names each of them gives it, and carries what their listeners and tasks do.
 */
final class SalesDetail {

    /**
     * The screen must be one of the five detail activities, because any other class reaches the
     * NewReduceDetailActivity cast and throws ClassCastException.
     */
    final BaseTitleActivity screen;

    SalesDetail(BaseTitleActivity screen) {
        this.screen = screen;
    }

    /** The service path of the promotion kind. */
    String module() {
        if (screen instanceof NewSwapDetailActivity) {
            return "salesSwap";
        } else if (screen instanceof NewPresentDetailActivity) {
            return "salesMatchRuleSend";
        } else if (screen instanceof NewCouponDetailActivity) {
            return "salesCoupon";
        } else if (screen instanceof NewDiscountDetailActivity) {
            return "salesSecondDiscount";
        }
        // The cut screen falls through to here, and since this method has no cast, so does any
        // unlisted class.
        return "salesMatchRuleMinus";
    }

    /**
     * Reads the mode string of the concrete screen; isAdd tests it and saved copies it into the
     * result.
     */
    String operateType() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).operateType;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).operateType;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).operateType;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).operateType;
        }
        return ((NewReduceDetailActivity) screen).operateType;
    }

    boolean isAdd() {
        // With "add" first in the equals, a null operateType counts as editing instead of
        // throwing.
        return "add".equals(operateType());
    }

    /**
     * The id of the activity on the screen; the load task sends it and formInfo copies it.
     */
    String salesId() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).swapId;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).presentSalesId;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).couponId;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).discountSalesId;
        }
        return ((NewReduceDetailActivity) screen).reduceId;
    }

    /**
     * Seeded by show from a loaded version and copied into formInfo; the coupon and cut screens
     * call the field lastVersion.
     */
    int lastVer() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).lastVer;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).lastVer;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).lastVersion;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).lastVer;
        }
        return ((NewReduceDetailActivity) screen).lastVersion;
    }

    /**
     * Only show calls this, and only when the loaded info carries a version.
     */
    private void setLastVer(int lastVer) {
        if (screen instanceof NewSwapDetailActivity) {
            ((NewSwapDetailActivity) screen).lastVer = lastVer;
        } else if (screen instanceof NewPresentDetailActivity) {
            ((NewPresentDetailActivity) screen).lastVer = lastVer;
        } else if (screen instanceof NewCouponDetailActivity) {
            ((NewCouponDetailActivity) screen).lastVersion = lastVer;
        } else if (screen instanceof NewDiscountDetailActivity) {
            ((NewDiscountDetailActivity) screen).lastVer = lastVer;
        } else {
            ((NewReduceDetailActivity) screen).lastVersion = lastVer;
        }
    }

    /**
     * The list index the screen was opened for; both saved and deleted return it.
     */
    int position() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).position;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).position;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).position;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).position;
        }
        return ((NewReduceDetailActivity) screen).position;
    }

    /**
     * Editing is allowed only when the screen's flag is 1; any other value, such as 0, stops
     * pickDate, toggle and pickShop.
     */
    boolean editable() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).editFlag == 1;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).editableFlag_s == 1;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).flag == 1;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).editFlag == 1;
        }
        return ((NewReduceDetailActivity) screen).editFlag == 1;
    }

    /** The shop the activity had when the screen opened. */
    String oldShopId() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).originalShipId;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).originalShipId;
        } else if (screen instanceof NewCouponDetailActivity) {
            // For coupon, discount and cut, the field named shipId holds the original shop, while
            // swap and gift keep it in originalShipId.
            return ((NewCouponDetailActivity) screen).shipId;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).shipId;
        }
        return ((NewReduceDetailActivity) screen).shipId;
    }

    /** The shop picked now. */
    String shopId() {
        if (screen instanceof NewSwapDetailActivity) {
            // For swap, shipId is the current pick, unlike the coupon branch of oldShopId where
            // the same name means the original.
            return ((NewSwapDetailActivity) screen).shipId;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).currentShipId;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).selectedShopId;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).selectedShipId;
        }
        return ((NewReduceDetailActivity) screen).selectedShipId;
    }

    /**
     * Baseline for the name's unsaved label; the gift screen keeps it in nameText.
     */
    String originalName() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).originalName;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).nameText;
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).originalName;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).originalName;
        }
        return ((NewReduceDetailActivity) screen).originalName;
    }

    /**
     * Stores the texts on screen as the unchanged baseline, and show calls it after filling the
     * views.
     */
    private void setOriginals(String name, String shopName) {
        if (screen instanceof NewSwapDetailActivity) {
            ((NewSwapDetailActivity) screen).originalName = name;
            ((NewSwapDetailActivity) screen).originalShopName = shopName;
        } else if (screen instanceof NewPresentDetailActivity) {
            ((NewPresentDetailActivity) screen).nameText = name;
            ((NewPresentDetailActivity) screen).originalShopName = shopName;
        } else if (screen instanceof NewCouponDetailActivity) {
            ((NewCouponDetailActivity) screen).originalName = name;
            ((NewCouponDetailActivity) screen).originalShopName = shopName;
        } else if (screen instanceof NewDiscountDetailActivity) {
            ((NewDiscountDetailActivity) screen).originalName = name;
            ((NewDiscountDetailActivity) screen).originalStore = shopName;
        } else {
            ((NewReduceDetailActivity) screen).originalName = name;
            ((NewReduceDetailActivity) screen).originalShopName = shopName;
        }
    }

    /** The activity as loaded; null for a new one. */
    SalesInfoVo info() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).salesInfo;
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).salesInfo;
        } else if (screen instanceof NewCouponDetailActivity) {
            // While adding, coupon and discount return null, so the date and switch baselines fall
            // back to their defaults; the other three return their field as is.
            return isAdd() ? null : ((NewCouponDetailActivity) screen).coupon;
        } else if (screen instanceof NewDiscountDetailActivity) {
            return isAdd() ? null : ((NewDiscountDetailActivity) screen).salesInfo;
        }
        return ((NewReduceDetailActivity) screen).salesInfo;
    }

    /**
     * Only show writes this, so info changes only when a load reaches show.
     */
    private void setInfo(SalesInfoVo info) {
        if (screen instanceof NewSwapDetailActivity) {
            ((NewSwapDetailActivity) screen).salesInfo = info;
        } else if (screen instanceof NewPresentDetailActivity) {
            ((NewPresentDetailActivity) screen).salesInfo = info;
        } else if (screen instanceof NewCouponDetailActivity) {
            ((NewCouponDetailActivity) screen).coupon = info;
        } else if (screen instanceof NewDiscountDetailActivity) {
            ((NewDiscountDetailActivity) screen).salesInfo = info;
        } else {
            ((NewReduceDetailActivity) screen).salesInfo = info;
        }
    }

    /**
     * Each screen names its hook differently; show runs it only after setting the loaded name
     * text.
     */
    private void attachNameListeners() {
        if (screen instanceof NewSwapDetailActivity) {
            ((NewSwapDetailActivity) screen).initNameListeners();
        } else if (screen instanceof NewPresentDetailActivity) {
            ((NewPresentDetailActivity) screen).bindNameListeners();
        } else if (screen instanceof NewCouponDetailActivity) {
            ((NewCouponDetailActivity) screen).setNameListeners();
        } else if (screen instanceof NewDiscountDetailActivity) {
            ((NewDiscountDetailActivity) screen).bindNameListeners();
        } else {
            ((NewReduceDetailActivity) screen).bindNameWatchers();
        }
    }

    /**
     * Runs the screen's own input check; save starts no task when it returns false.
     */
    private boolean validate() {
        if (screen instanceof NewSwapDetailActivity) {
            return ((NewSwapDetailActivity) screen).validateInput();
        } else if (screen instanceof NewPresentDetailActivity) {
            return ((NewPresentDetailActivity) screen).checkInput();
        } else if (screen instanceof NewCouponDetailActivity) {
            return ((NewCouponDetailActivity) screen).validateInput();
        } else if (screen instanceof NewDiscountDetailActivity) {
            return ((NewDiscountDetailActivity) screen).validateInput();
        }
        return ((NewReduceDetailActivity) screen).validateInput();
    }

    /**
     * Looked up on each call rather than cached, so it reads the screen's current view tree.
     */
    EditText name() {
        return (EditText) screen.findViewById(R.id.n_s_d_name);
    }

    /**
     * The casts are unchecked, so each id passed to text or image must name a TextView or
     * ImageView.
     */
    private TextView text(int id) {
        return (TextView) screen.findViewById(id);
    }

    private ImageView image(int id) {
        return (ImageView) screen.findViewById(id);
    }

    /** Shows the loaded activity and takes its values as the unchanged ones. */
    void show(SalesInfoVo info) {
        // Stored first so that info, the date pickers and the toggles compare against this load.
        setInfo(info);
        // A null version keeps the screen's current value, since unboxing null into setLastVer's
        // int would throw NullPointerException.
        if (info.getLastVer() != null) {
            setLastVer(info.getLastVer());
        }
        name().setText(info.getActivityName());
        // A null shop, start or end leaves the text already on the view, and that text becomes the
        // baseline below.
        if (info.getShopName() != null) {
            text(R.id.n_s_storename).setText(info.getShopName());
        }
        if (info.getStartDate() != null) {
            text(R.id.n_s_d_start).setText(info.getStartDate());
        }
        if (info.getEndDate() != null) {
            text(R.id.n_s_d_end).setText(info.getEndDate());
        }
        // The member switch is on only for isMember 1; 0 or null leaves it off.
        SalesFields.setSwitch(image(R.id.n_s_d_member), on(info.getIsMember()));
        // Only the coupon screen's valid switch is set, and a null isValid counts as on, like the
        // baseline in toggleValid.
        if (screen instanceof NewCouponDetailActivity) {
            SalesFields.setSwitch(image(R.id.n_s_d_valid), info.getIsValid() == null || on(info.getIsValid()));
        }
        // The baselines come from the views, so a shop name missing from the info keeps the text
        // already shown as the original.
        setOriginals(name().getText().toString(), text(R.id.n_s_storename).getText().toString());
        attachNameListeners();
    }

    /**
     * Null-safe test of a Short flag: only 1 is on, while 2 or null is off.
     */
    private static boolean on(Short value) {
        return value != null && value == 1;
    }

    void nameFocus(boolean hasFocus) {
        SalesFields.focus(name(), screen.findViewById(R.id.n_s_d_name_delete), hasFocus);
    }

    void clearName() {
        name().setText("");
    }

    void nameChanged() {
        SalesFields.mark(text(R.id.n_s_d_name_unsave), name().getText().toString(), originalName());
        // The delete icon follows the text length: visible for "a", gone for empty text.
        screen.findViewById(R.id.n_s_d_name_delete).setVisibility(name().getText().length() > 0 ? View.VISIBLE : View.GONE);
        // Runs after the label update so the title buttons see the new state.
        refresh();
    }

    void pickStart() {
        // For a new activity, or a loaded one without a start date, the baseline is null and
        // pickDate compares against today.
        pickDate(R.id.n_s_d_start, R.id.n_s_d_start_unsave, info() == null ? null : info().getStartDate());
    }

    void pickEnd() {
        pickDate(R.id.n_s_d_end, R.id.n_s_d_end_unsave, info() == null ? null : info().getEndDate());
    }

    /**
     * Does nothing for uneditable activities; otherwise SalesFields.pickDate gets a callback that
     * marks the field against loaded, or today when loaded is null, then refreshes.
     */
    private void pickDate(int id, final int unsaveId, final String loaded) {
        if (!editable()) {
            return;
        }
        final TextView target = text(id);
        SalesFields.pickDate(screen, target, new Runnable() {
            @Override
            public void run() {
                SalesFields.mark(text(unsaveId), target.getText().toString(), loaded == null ? SalesFields.today() : loaded);
                refresh();
            }
        });
    }

    void toggleMember() {
        // A new activity's member baseline is off; a loaded one's baseline is on only for isMember
        // 1.
        toggle(R.id.n_s_d_member, R.id.n_s_d_member_unsave, info() != null && on(info().getIsMember()));
    }

    void toggleValid() {
        // The valid baseline is on unless the loaded info has an isValid other than 1.
        toggle(R.id.n_s_d_valid, R.id.n_s_d_valid_unsave, info() == null || info().getIsValid() == null || on(info().getIsValid()));
    }

    /**
     * Shows the unsaved label only when the new state differs from loaded: loaded on and now off
     * shows it, and flipping back hides it with INVISIBLE, which keeps its space in the layout.
     */
    private void toggle(int id, int unsaveId, boolean loaded) {
        if (!editable()) {
            return;
        }
        ImageView view = image(id);
        // The label below reads isSelected after this call, so the toggle depends on setSwitch
        // updating the selected state.
        SalesFields.setSwitch(view, !view.isSelected());
        text(unsaveId).setVisibility(view.isSelected() == loaded ? View.INVISIBLE : View.VISIBLE);
        refresh();
    }

    void pickShop() {
        // String.valueOf turns a null shop type into "null", which never equals "1", so the dialog
        // stays closed.
        if (editable() && "1".equals(String.valueOf(RetailApplication.getInstance().getmShopInfo().getShopType()))) {
            // The dialog gets shopId(), the current pick, not the original shop.
            new ShopSelectDialog(screen).show(shopId());
        }
    }

    /** The title buttons follow the unsaved marks. */
    void refresh() {
        // One visible label among the six, such as only the end date's, is enough to make changed
        // true.
        boolean changed = false;
        for (int id : new int[] {R.id.n_s_d_name_unsave, R.id.n_s_d_store_unsave, R.id.n_s_d_start_unsave,
                R.id.n_s_d_end_unsave, R.id.n_s_d_member_unsave, R.id.n_s_d_valid_unsave}) {
            changed |= SalesFields.visible(screen.findViewById(id));
        }
        // Hands the title's right and left views, the changed flag and the add mode to
        // SalesFields.titleButtons.
        SalesFields.titleButtons(screen.getRight(), screen.getLeft(), changed, isAdd());
    }

    /** The activity as the form shows it now. */
    SalesInfoVo formInfo() {
        // Built fresh from the views on each call; isMember becomes 1 or 0 from the switch's
        // selected state.
        SalesInfoVo info = new SalesInfoVo();
        info.setSalesId(salesId());
        info.setActivityName(name().getText().toString());
        info.setShopId(shopId());
        info.setShopName(text(R.id.n_s_storename).getText().toString());
        info.setStartDate(text(R.id.n_s_d_start).getText().toString());
        info.setEndDate(text(R.id.n_s_d_end).getText().toString());
        info.setIsMember((short) (image(R.id.n_s_d_member).isSelected() ? 1 : 0));
        // Only the coupon kind sends isValid; for the others it stays unset on the new object.
        if (screen instanceof NewCouponDetailActivity) {
            info.setIsValid((short) (image(R.id.n_s_d_valid).isSelected() ? 1 : 0));
        }
        // The version from the last load goes with the save.
        info.setLastVer(lastVer());
        return info;
    }

    boolean shopChanged() {
        // False while no shop is picked (null); otherwise any difference from the original counts,
        // such as "12" against "15".
        return shopId() != null && !shopId().equals(oldShopId());
    }

    void save() {
        // A failed check starts no task and leaves the form open.
        if (validate()) {
            newTask(false).execute();
        }
    }

    void confirmDelete() {
        // The prompt names the name field's current text, not the original name.
        new AlertDialog.Builder(screen)
                .setMessage(screen.getString(R.string.confirm_content_del, name().getText().toString()))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The task is only created on confirm; the negative button has no listener
                        // and just closes the dialog.
                        newTask(true).execute();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** A save or delete of the kind's own task class, kept where the screen cancels it on close. */
    SalesDetailSaveTask newTask(boolean delete) {
        // Each branch builds the kind's own task class, so the delete flag picks between the two
        // classes per screen.
        if (screen instanceof NewSwapDetailActivity) {
            NewSwapDetailActivity s = (NewSwapDetailActivity) screen;
            return delete ? (s.cancelTask = new SwapCancelTask(s)) : (s.submitTask = new SwapSubmitTask(s));
        } else if (screen instanceof NewPresentDetailActivity) {
            NewPresentDetailActivity s = (NewPresentDetailActivity) screen;
            return delete ? new SwapCancelTask(s) : (s.submitTask = new SubmitTask(s));
        } else if (screen instanceof NewCouponDetailActivity) {
            NewCouponDetailActivity s = (NewCouponDetailActivity) screen;
            return delete ? (s.deleteTask = new DeleteCouponTask(s)) : (s.saveTask = new SaveDetailTask(s));
        } else if (screen instanceof NewDiscountDetailActivity) {
            NewDiscountDetailActivity s = (NewDiscountDetailActivity) screen;
            return delete ? (s.deleteTask = new DiscountDeleteTask(s)) : (s.saveTask = new SaveDetailTask(s));
        }
        NewReduceDetailActivity s = (NewReduceDetailActivity) screen;
        return delete ? (s.deleteTask = new ReduceDeleteTask(s)) : (s.saveTask = new ReduceSaveTask(s));
    }

    /** A load of the kind's own task class, kept where the screen cancels it on close. */
    SalesDetailLoadTask newLoadTask() {
        if (screen instanceof NewSwapDetailActivity) {
            NewSwapDetailActivity s = (NewSwapDetailActivity) screen;
            return s.detailTask = new SwapDetailTask(s);
        } else if (screen instanceof NewPresentDetailActivity) {
            NewPresentDetailActivity s = (NewPresentDetailActivity) screen;
            // The gift and cut screens both keep their load in a field named swapDetailTask.
            return s.swapDetailTask = new SwapDetailTask(s);
        } else if (screen instanceof NewCouponDetailActivity) {
            NewCouponDetailActivity s = (NewCouponDetailActivity) screen;
            return s.loadDetailTask = new LoadDetailTask(s);
        } else if (screen instanceof NewDiscountDetailActivity) {
            NewDiscountDetailActivity s = (NewDiscountDetailActivity) screen;
            return s.loadTask = new LoadDetailTask(s);
        }
        NewReduceDetailActivity s = (NewReduceDetailActivity) screen;
        return s.swapDetailTask = new ReduceDetailTask(s);
    }

    /** Tells the list what was saved (result 141) and closes. */
    void saved(String id) {
        // The result carries the mode, the current name, the id passed in, the list index and a
        // shop-changed flag.
        Intent data = new Intent();
        data.putExtra("result_type", operateType());
        data.putExtra("result_event_name", name().getText().toString());
        data.putExtra("intent_activity_id", id);
        data.putExtra("intent_position", position());
        // An add always reports false here, whatever shop was picked.
        data.putExtra("result_storechange", !isAdd() && shopChanged());
        screen.setResult(141, data);
        screen.finish();
    }

    /** Tells the list that the activity at position is gone and closes. */
    void deleted() {
        // Shares result code 141 with saved; in the data, only the result_activity_delete extra
        // and the missing result_type set it apart.
        Intent data = new Intent();
        data.putExtra("result_activity_delete", true);
        data.putExtra("intent_position", position());
        screen.setResult(141, data);
        screen.finish();
    }
}
