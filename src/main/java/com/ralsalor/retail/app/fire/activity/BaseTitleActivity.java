/*
 * Base screen that wraps each subclass layout in a shared title bar. onCreate inflates the common
 * frame, inflates the subclass body into it, and then calls the four abstract hooks in a fixed
 * order. The other methods are helpers for subclasses: they set title-bar text, icons and back
 * behaviour, check numeric text input, turn discount rule types into labels, open the editor
 * screen for a marketing discount, and switch a pull-to-refresh list between a "no data" header
 * and a footer. The activity self reference and a private preferences file are stored only at the
 * end of onCreate, so the helpers that use them work only after the hooks have run.
 */
package com.ralsalor.retail.app.fire.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.ILoadingLayout;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.view.WidgetRightFilterView;
import com.ralsalor.retail.app.fire.activity.marketmanager.BindDiscountActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.DiscountCouponActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.FullGiftActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.FullToCutActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.SpecialRuleSettingActivity;
import com.ralsalor.retail.app.fire.activity.marketmanager.TheNDiscountActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.elnolin.retail.app.manage.R;

public abstract class BaseTitleActivity extends BaseActivity {

    protected TextView                 left;
    protected TextView                 center;
    protected TextView                 right;
    /**
     * Container that receives the subclass layout named by getBodyLayoutId; it also takes the
     * application-wide background when one is set.
     */
    private FrameLayout                body;
    protected LinearLayout             titleBar;
    protected LinearLayout             rightLl, leftLl;
    /**
     * Host frame handed to the right-side filter view built in rightFilterView.
     */
    protected FrameLayout              content_view;
    protected WidgetRightFilterView    widgetRightFilterView;
    /**
     * Private preferences file named MarketingRuleChosenDoor; it stays null until onCreate has run
     * the four hooks.
     */
    private SharedPreferences          preferences;
    /**
     * Self reference used as the Context for toasts and for spalsh; it is assigned only after the
     * hooks return.
     */
    private BaseTitleActivity          mBaseTitleActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_title_activity);
        content_view = (FrameLayout) this.findViewById(R.id.content_view);
        titleBar = (LinearLayout) this.findViewById(R.id.title_bar);
        left = (TextView) this.findViewById(R.id.title_left_tv);
        right = (TextView) this.findViewById(R.id.title_right_tv);
        center = (TextView) this.findViewById(R.id.title_center_tv);
        body = (FrameLayout) this.findViewById(R.id.base_title_body);
        leftLl = (LinearLayout) this.findViewById(R.id.title_left);
        rightLl = (LinearLayout) this.findViewById(R.id.title_right);
        // 取消 EditText 默认获得焦点
        body.requestFocus();

        // The body is inflated before the hooks run, so findview can look up views from the
        // subclass layout; attachToRoot true adds them directly into body.
        getLayoutInflater().inflate(getBodyLayoutId(), body, true);
        rightFilterView();

        // A value of -1 skips the override, so body keeps the background from its own layout.
        if (RetailApplication.mBgId != -1) {
            body.setBackgroundResource(RetailApplication.mBgId);
        }

        // The hooks run in a fixed order: read extras, bind views, load data, then attach
        // listeners. Each step may rely on the ones before it.
        getIntentData();
        findview();
        initData();
        addListener();

        // This is set only now, so showToast, spalsh and getMySharedPreferences are not ready for
        // use inside the hooks above.
        mBaseTitleActivity = this;
        preferences = mBaseTitleActivity.getSharedPreferences("MarketingRuleChosenDoor", Context.MODE_PRIVATE);

    }

    private void rightFilterView() {
        // The filter view is created once per activity and stays hidden until a subclass shows it.
        if (null == widgetRightFilterView) {
            widgetRightFilterView = new WidgetRightFilterView(this, content_view, true, this);
            widgetRightFilterView.setVisibility(View.GONE);
        }
    }

    public abstract void getIntentData();

    public abstract void findview();

    public abstract void initData();

    public abstract void addListener();

    public abstract int getBodyLayoutId();

    public void setCommonTitle(String title) {
        center.setText(title);
        // The left title area becomes a plain back button that finishes this screen.
        leftLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 判断有无改变量
     *
     * @param values 进行判断模块的数组
     */
    public boolean isHaveChange(boolean[] values) {
        // Returns true as soon as any element is true; an empty array gives false.
        boolean isChange = false;
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                isChange = true;
                break;
            }
        }
        return isChange;
    }

    public LinearLayout getBaseTitleBar() {
        return titleBar;
    }

    public void setTitleText(String text) {
        center.setText(text);
    }

    public String getTitleText() {
        return center.getText().toString();
    }

    /**
     * 判断商家行业类型是否为101
     */
    public boolean getLoginMode() {
        // A null industry kind counts as not 101, so the result is false.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 101)
            return true;
        else
            return false;
    }

    public void setTitleLeft(String text, int id) {
        left.setText(text);
        // A drawable id of 0 leaves the text without a left icon.
        left.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public void setBackTitle(String text) {
        center.setText(text);
        left.setText("返回");
        left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
        // Clears any right-side text and icon left by an earlier title setup.
        right.setText("");
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setTitleRight(String text, int id) {
        right.setText(text);
        right.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        // With no icon, the listener on the right area is also dropped, so a tap there no longer
        // runs a click handler.
        if (id == 0) {
            rightLl.setOnClickListener(null);
        }
    }

    public LinearLayout getTiTleLeft() {
        return leftLl;
    }

    public LinearLayout getTitleRight() {
        return rightLl;
    }

    public String getLeftText() {
        return left.getText().toString().trim();
    }

    public boolean isEmptyString(String text) {
        boolean res = false;
        // Null text, empty or whitespace-only text and the literal string "null" all count as
        // empty. For example, " " and "null" give true, while "0" gives false.
        if (text == null || text.trim().length() == 0 || text.equals("null")) {
            return true;
        }
        return res;
    }

    /**
     * 显示toast 提示
     *
     * @param message
     */
    public void showToast(String message) {
        Toast.makeText(mBaseTitleActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 改变开关按钮的图标
     *
     * @param textView 设置的哪一个按钮
     * @param selector true为开，false为关
     */
    public void changeSwitch(TextView textView, boolean selector) {
        // The where_to_offer row keeps its subhead icon on the left. Every other row shows only
        // the on or off switch drawable on the right.
        if (textView.getId() == R.id.where_to_offer) {
            if (selector) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        com.ralsalor.retail.member.R.drawable.ico_subhead,
                        0, com.cyterel.lib.R.drawable.on, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        com.ralsalor.retail.member.R.drawable.ico_subhead,
                        0, com.cyterel.lib.R.drawable.off, 0);
            }
        } else {
            if (selector) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cyterel.lib.R.drawable.on, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.cyterel.lib.R.drawable.off, 0);
            }
        }
    }

    public boolean isTwoSmall(String text) {
        // Returns true when more than two characters follow the last dot. substring keeps the dot,
        // so "1.234" gives ".234" of length 4 and returns true, while "1.23" returns false. Text
        // without a dot returns false.
        int point = text.lastIndexOf(".");
        if (point != -1) {
            if (text.substring(point).length() > 3) {
                return true;
            }
        }
        return false;
    }

    public boolean isSixInteger(String text) {
        // Counts the characters before the last dot, or the whole text if there is no dot. So
        // "1234567.5" and "1234567" give true, while "123456.99" gives false. A minus sign counts
        // as a character too.
        int point = text.lastIndexOf(".");
        if (point != -1) {
            if (text.substring(0, point).length() > 6) {
                return true;
            }
        } else {
            if (text.length() > 6) {
                return true;
            }
        }

        return false;
    }

    public boolean isEightInteger(String text) {
        // Same rule as isSixInteger with a limit of eight characters; for example, "123456789"
        // gives true and "12345678.5" gives false.
        int point = text.lastIndexOf(".");
        if (point != -1) {
            if (text.substring(0, point).length() > 8) {
                return true;
            }
        } else {
            if (text.length() > 8) {
                return true;
            }
        }

        return false;
    }

    /**
     * 翻译打折协议的类型，为空时视为任意购买
     *
     * @param type 打折协议
     */
    public String getType(Integer type) {
        // Null defaults to any purchase, the same label as type 1. A type outside 1 to 3 returns
        // null, so callers must handle a null label.
        String res = "任意购买";
        if (type != null) {
            switch (type) {
                case 1:
                    res = "任意购买";
                    break;
                case 2:
                    res = "必须购买同款";
                    break;
                case 3:
                    res = "必须购买不同款";
                    break;
                default:
                    res = null;
                    break;
            }
        }
        return res;
    }

    /**
     * 刷新listview的时候，图片下边的文字
     *
     * @param listView
     */
    public void initPullToRefreshText(PullToRefreshListView listView) {
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, true);
        startLabels.setPullLabel(getString(R.string.PULL));
        // The last-updated label is the current date and time in abbreviated form, taken when this
        // method is called; nothing here refreshes it later.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        startLabels.setLastUpdatedLabel(label);
    }


    public void spalsh(String discountId, Short discountType, String salesId, Short isCanDeal) {


        Intent intent = null;
        // Each discount type opens its own editor: 1 TheNDiscount, 2 and 7 FullGift, 3 and 4
        // DiscountCoupon, 5 FullToCut, 6 BindDiscount, and 70 SpecialRuleSetting. The Short is
        // unboxed for each comparison.
        if (1 == discountType) {
            intent = new Intent(mBaseTitleActivity, TheNDiscountActivity.class);
        } else if (2 == discountType || 7 == discountType) {//赠送
            intent = new Intent(mBaseTitleActivity, FullGiftActivity.class);
        } else if (3 == discountType || 4 == discountType) {
            intent = new Intent(mBaseTitleActivity, DiscountCouponActivity.class);
        } else if (5 == discountType) {
            intent = new Intent(mBaseTitleActivity, FullToCutActivity.class);
        } else if (6 == discountType) {
            intent = new Intent(mBaseTitleActivity, BindDiscountActivity.class);
        } else if (70 == discountType) {
            intent = new Intent(mBaseTitleActivity, SpecialRuleSettingActivity.class);
        }

        // Extras for the target screen: isFromChosen is true and isAddMode is false, plus the rule
        // id, rule type, marketing activity id and the isCanDeal flag.
        intent.putExtra("isFromChosen", true);

        intent.putExtra("discountId", discountId);// 打折协议id
        intent.putExtra("discountType", discountType);//打折协议类型
        intent.putExtra("salesId", salesId);// 营销活动id
        intent.putExtra("isAddMode", false);
        intent.putExtra("isCanDeal", isCanDeal);
        // CLEAR_TOP reuses an instance of the target already in the task and closes the activities
        // above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mBaseTitleActivity.startActivity(intent);
    }

    public SharedPreferences getMySharedPreferences() {
        return preferences;
    }


    protected com.ralsalor.retail.member.service.AccessorService accessorService;
    private View emptyHeader;
    private View footerView;

    /** Shows the "no data" row at the top of the list, below a gap of topDp. */
    public void setHeaderView(PullToRefreshListView listView, int topDp) {
        ListView list = listView.getRefreshableView();
        // Removing the previous header first stops repeated calls from stacking several no-data
        // rows.
        if (emptyHeader != null) {
            list.removeHeaderView(emptyHeader);
        }
        TextView empty = new TextView(this);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels. With topDp 10 on a density-2 screen, the top padding is (10 + 40)
        // * 2 = 100 px and the bottom padding is 40 * 2 = 80 px.
        empty.setPadding(0, (int) ((topDp + 40) * density), 0, (int) (40 * density));
        empty.setGravity(Gravity.CENTER);
        empty.setText(com.ralsalor.retail.member.R.string.memberui_no_data);
        emptyHeader = empty;
        // The header is added as not selectable, so tapping the no-data row does not fire item
        // clicks.
        list.addHeaderView(emptyHeader, null, false);
    }

    /** The list has rows: drops the "no data" row and keeps a blank footer under the last row. */
    public void setFooterView(PullToRefreshListView listView) {
        ListView list = listView.getRefreshableView();
        // Nulling the field lets a later setHeaderView skip its remove step.
        if (emptyHeader != null) {
            list.removeHeaderView(emptyHeader);
            emptyHeader = null;
        }
        // The footer item is built only on the first call; later calls reuse it.
        if (footerView == null) {
            footerView = new ListAddFooterItem(this, list);
        }
    }
}
