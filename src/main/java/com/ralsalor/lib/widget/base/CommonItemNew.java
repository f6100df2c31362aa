/*
 * Base for labelled form-item widgets that track a saved value against an edited one. Construction
 * calls the subclass initContext, finds the shared name label, badge anchor and clickable main
 * layout, then reads CommonItem attributes into protected fields and calls loadinit. oldValue
 * holds the baseline and newValue the current edit. updateChangedTag compares the two, and
 * updateChanged shows or hides an unsaved badge and posts ItemEditChangedEvent. The default
 * EventBus delivers EditItemChangedEvent to onEvent, which rebinds the item whose key matches.
 */
package com.ralsalor.lib.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.event.EditItemChangedEvent;
import com.ralsalor.lib.event.ItemEditChangedEvent;
import com.ralsalor.lib.event.WidgetEditChangeFouceEvent;
import com.ralsalor.lib.view.BadgeView;
import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.lib.widget.listener.IEditViewFocusChangeListener;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.NumberUtils;
import com.ralsalor.util.StringUtils;

import de.greenrobot.event.EventBus;

public abstract class CommonItemNew extends FrameLayout {


    /**
     * 0、初始化参数
     */
    protected TextView mViewName;
    LinearLayout mViewNameLayout;

    protected IWidgetClickListener widgetClickListener = null;

    //值的大小判断
    protected int max, min;
    //最大和最小长度
    protected int maxLength;
    protected int minLength;

    //显示名称
    protected int name;
    protected int nameTip;
    //提示字符
    protected int hint;
    protected int hint_color;
    //是否显示特定键盘的
    protected int inputType;
    //副标题
    protected int content2;
    //备注
    protected int memo;
    //新旧值
    protected String newValue;
    protected String oldValue;
    //是否是密文
    protected boolean isPassword;
    //是否箭头朝左
    protected boolean arrow_left;
    /**
     * When false, updateChangedTag always reports the item as unchanged, so the badge never
     * appears.
     */
    protected boolean flagShow;
    protected boolean isChangeFlag = false;
    /**
     * Matched against event keys. It is "-1" when the attribute is absent, and null when no
     * attributes are read, in which case onEvent never matches.
     */
    private String key;


    //数据链接类型
    protected IBind bindObject;
    protected String bindProperty;

    private TranslateAnimation animin;
    private TranslateAnimation animout;

    private BadgeView badgeView;


    //是否子类
    protected boolean child;

    protected EventBus bus = EventBus.getDefault();
    protected IEditViewFocusChangeListener iEditViewFocusChangeListener;
    protected OnControlListener controlListener;
    //设置图片显示
    protected int img_right;
    ViewGroup main_layout;

    /**
     * Stays -1 unless item_max_f holds a non-empty string.
     */
    protected double max_f = -1;

    /**
     * Skips readStyleParameters, so loadinit is not called and the fields keep Java defaults, such
     * as inputType 0 and flagShow false.
     */
    public CommonItemNew(Context context) {
        super(context);
        initView(context);
    }

    public CommonItemNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readStyleParameters(context, attrs);
    }

    public CommonItemNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readStyleParameters(context, attrs);
    }

    private void readStyleParameters(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        try {
            name = a.getResourceId(R.styleable.CommonItem_item_name, -1);
            nameTip = a.getResourceId(R.styleable.CommonItem_item_name_tip, -1);
            bindProperty = a.getString(R.styleable.CommonItem_item_bind_property);
            key = a.getString(R.styleable.CommonItem_item_key);
            if (key == null) {
                key = "-1";
            }
            maxLength = a.getInteger(R.styleable.CommonItem_item_max_length, -1);
            minLength = a.getInteger(R.styleable.CommonItem_item_min_length, -1);
            min = a.getInteger(R.styleable.CommonItem_item_min, -1);
            max = a.getInteger(R.styleable.CommonItem_item_max, -1);
            inputType = a.getInteger(R.styleable.CommonItem_item_type, CommonItemType.STRING);
            content2 = a.getResourceId(R.styleable.CommonItem_item_context2, -1);
            memo = a.getResourceId(R.styleable.CommonItem_item_memo, -1);
            hint_color = a.getInteger(R.styleable.CommonItem_item_hint_color, -1);
            hint = a.getResourceId(R.styleable.CommonItem_item_hint, -1);
            isPassword = a.getBoolean(R.styleable.CommonItem_item_password, false);
            arrow_left = a.getBoolean(R.styleable.CommonItem_item_arrow_left, false);
            child = a.getBoolean(R.styleable.CommonItem_item_child, false);
            candot = a.getBoolean(R.styleable.CommonItem_can_dot, true);
            canFirstZero = a.getBoolean(R.styleable.CommonItem_can_first_zero, false);
            flagShow = a.getBoolean(R.styleable.CommonItem_flag_show, true);
            img_right = a.getResourceId(R.styleable.CommonItem_item_right_img, -1);
            String d = a.getString(R.styleable.CommonItem_item_max_f);
            if (StringUtils.isNotEmpty(d)) {
                max_f = NumberUtils.toDouble(d, -1d);
            }
            // loadinit runs after every field above is set, so subclasses see the final attribute
            // values. Like the label text, it is skipped in the layout editor.
            if (!isInEditMode()) {
                if (name != -1) {
                    mViewName.setText(name);
                }
                setFocusableInTouchMode(true);
                loadinit();
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

    }

    /**
     * 重写该方法作为布局初始化
     *
     * @param mContext
     * @return
     */
    public abstract View initContext(Context mContext);

    /**
     * 重写方法用于初始化界面
     */
    public abstract void loadinit();

    public abstract void setOldText(String oldValue);

    private void initView(Context context) {

        // The view that initContext returns must contain viewName, viewName_layout and
        // main_layout; main_layout gets a click listener without a null check.
        View tempView = this.initContext(context);
        mViewName = (TextView) tempView.findViewById(R.id.viewName);
        mViewNameLayout = (LinearLayout) tempView.findViewById(R.id.viewName_layout);
        main_layout = (ViewGroup) tempView.findViewById(R.id.main_layout);

        //常用的事件触发
        if (!isInEditMode()) {
            main_layout.setOnClickListener(new View.OnClickListener() {//编辑框获得点击
                @Override
                public void onClick(View v) {
                    showNumberKeyBord();
                }
            });
        }
    }

    public void setMviewName(String name) {
        mViewName.setText(name);
    }

    /**
     * 获取名称文本
     *
     * @return
     */
    public String getMviewName() {
        return mViewName.getText() != null ? mViewName.getText().toString() : "";
    }

    public String getOnNewText() {
        return newValue;
    }

    /**
     * EventBus calls this method by its name and parameter type. Only the item whose key matches
     * takes the event's bind object, loads its property as the new baseline and hides the badge.
     */
    public void onEvent(EditItemChangedEvent event) {
        if (key != null && key.equals(event.getKey())) {
            this.bindObject = event.getBindObject();
            setOldText(bindObject.getString(bindProperty));
            updateChanged(false);
        }
    }

    public void setBindProperty(String bindProperty) {
        this.bindProperty = bindProperty;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (bus != null) {
            bus.unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a subscriber that was already registered, for example in
        // initContext, from being registered twice. Detach drops the registration, and reattach
        // restores it.
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * 方便判断值是否更改了
     */
    protected void updateChangedTag() {
        // When flagShow is false the item counts as unchanged. With a blank baseline, it counts as
        // changed only if the new value is non-blank. With a non-blank baseline, a null new value
        // counts as changed. T_FLOAT and T_INT compare as doubles within 0.0001, so "2" against
        // "2.00" is unchanged. Other types compare strings exactly, so "a" against "a " is
        // changed.
        if (flagShow) {
            if (oldValue == null || oldValue.trim().length() == 0) {//原始值为空
                //显示新值为空得时候
                if (newValue == null || newValue.trim().length() == 0) {
                    updateChanged(false);
                } else {
                    if (flagShow) {
                        updateChanged(true);
                    } else {
                        updateChanged(false);
                    }

                }
            } else {
                if (newValue == null) {
                    updateChanged(true);
                } else {
                    //设置跟新状态
                    if (inputType == CommonItemType.T_FLOAT || inputType == CommonItemType.T_INT) {
                        if (Math.abs(ConvertUtils.toDouble(oldValue) - ConvertUtils.toDouble(newValue)) > 0.0001) {
                            if (flagShow) {
                                updateChanged(true);
                            } else {
                                updateChanged(false);
                            }
                        } else {
                            updateChanged(false);
                        }
                    } else {
                        updateChanged(!oldValue.equals(newValue));
                    }
                }
            }
        } else {
            updateChanged(false);
        }

    }

    public boolean isChangeFlag() {
        return isChangeFlag;
    }

    /**
     * 跟新该值是否改变
     *
     * @param isChangeFlag
     */
    public void updateChanged(boolean isChangeFlag) {
        this.isChangeFlag = isChangeFlag;
        // The badge and both animations are built once, on the first call. The badge is anchored
        // to mViewNameLayout, beside the name label.
        if (badgeView == null) {
            //创建一个动画
            animin = new TranslateAnimation(-100, 0, 0, 0);
            animin.setInterpolator(new BounceInterpolator());
            animin.setDuration(1000);
            //创建一个动画
            animout = new TranslateAnimation(-100, -200, 0, 0);
            animout = new TranslateAnimation(0, -100, 0, 0);
            animout.setInterpolator(new BounceInterpolator());
            animout.setDuration(1000);

            badgeView = new BadgeView(getContext(), mViewNameLayout);
            badgeView.setText("未保存");
            badgeView.setTextSize(10);
            badgeView.setTextColor(Color.WHITE);
            badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.member_histogram_area1_selected));
            badgeView.setBadgePosition(1);
            badgeView.setBadgeMargin(1, 1);
        }
        // Every true call posts ItemEditChangedEvent, even when the badge is already showing. A
        // false call only hides the badge and posts nothing.
        if (isChangeFlag) {
            if (!badgeView.isShown()) {
                badgeView.show(animin);
            }
            bus.post(new ItemEditChangedEvent(key, bindObject));
        } else {
            if (badgeView.isShown()) {
                badgeView.hide(animout);
            }
        }
    }

    /**
     * 设置是否具有小数点
     */
    protected boolean candot;
    /**
     * 第一位是否为 0;
     */
    protected boolean canFirstZero;

    /**
     * 根据监听器监听实现
     */
    public void showNumberKeyBord() {
        // Takes focus, posts a focus event carrying this view's id, hides any soft keyboard on
        // this window, then notifies the click listener.
        requestFocus();

        if (bus != null) {
            bus.post(new WidgetEditChangeFouceEvent(getId(), WidgetEditChangeFouceEvent.WIDGETFOUCE));
        }

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        if (widgetClickListener != null) {
            widgetClickListener.onWidgetClick(this);
        }
    }

    /**
     * 将改变结果传给监听器
     * 1:更改状态
     * 2:更新数据
     *
     * @param pControlListener : 监听器
     */
    public void setOnControlListener(OnControlListener pControlListener) {
        this.controlListener = pControlListener;
    }

    public void setWidgetClickListener(IWidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    /**
     * Overloads View's setOnFocusChangeListener with a different parameter type, so it only stores
     * this listener and leaves the platform focus listener alone.
     */
    public void setOnFocusChangeListener(IEditViewFocusChangeListener iEditViewFocusChangeListener) {
        this.iEditViewFocusChangeListener = iEditViewFocusChangeListener;
    }

    /**
     * Updates the value only; the display, the bound object and the badge are not touched.
     */
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public boolean isChanged() {
        // A null new value counts as unchanged. Otherwise strings compare exactly, so unlike
        // updateChangedTag, "1" against "1.0", or "" against a null baseline, reports changed.
        if (newValue != null) {
            return !newValue.equals(oldValue);
        }
        return false;
    }

}
