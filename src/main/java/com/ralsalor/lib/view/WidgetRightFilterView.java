/*
 * Builds a panel for filtering or picking a category and attaches it to a caller's container. The
 * constructor inflates widget_right_filter_box into that container and routes its clickable
 * children to this object's onClick. Callers then fill it with addAndShow or setAdapter and apply
 * the mode with initView. isFilter picks the mode: filter mode shows the bottom reset/confirm row
 * and hides the title buttons, and category mode does the reverse. isOpen tracks the expanded
 * state, which toggle flips through openMenu and closeMenu. Reset, confirm and title-button clicks
 * go on to the listener given to the constructor.
 */
package com.ralsalor.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.util.ListViewUtils;
import com.ralsalor.util.Setting;

/**
 * 列表右边过滤滑块
 */
public class WidgetRightFilterView extends AnimBackView implements OnClickListener {

    private ViewGroup globalContainer;
    private View singlePickerView;

    private Context context;
    private LayoutInflater inflater;
    ListView addListView;
    ScrollView addView;
    /**
     * Only initView and addAndShow read this, so a change made with setFilter shows up only after
     * initView runs again.
     */
    private boolean isFilter = true;// true:过滤，默认，false:分类
    private OnClickListener listener;
    /**
     * Starts false, so the first toggle opens the menu; openMenu and closeMenu set it themselves,
     * which keeps it right even when they are called without toggle.
     */
    private boolean isOpen = false;// 是否已经展开
    /**
     * While false, setVisibility is ignored, so only setIsShow(true) can make the panel visible
     * again.
     */
    private boolean isShow = true;
    LinearLayout mBottomBtnLayout;
    View mEmptyView;
    RelativeLayout mLinerlayControl;
    RelativeLayout mLinerlayFilter;
    LinearLayout mTitleBtnLayout;
    ImageView mViewImage;
    TextView mViewTitle;
    TextView txtTitleRight;
    TextView txtTitleLeft;
    private View imgTop;
    /**
     * When non-empty, initView shows this instead of the mode's default title.
     */
    private String titleStr;
    private Button btnRest, btnSure;

    public WidgetRightFilterView(Context context, ViewGroup globalContainer, boolean isFilter, OnClickListener listener) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.globalContainer = globalContainer;
        this.isFilter = isFilter;
        this.listener = listener;
        // Runs here so the panel is already in globalContainer and every view field is looked up
        // before any other method can touch them.
        initMainView();
    }

    public void setFilter(boolean b) {
        this.isFilter = b;
    }

    public void initView(int resId, OnItemClickListener listener) {
        mViewImage
                .setImageDrawable(isFilter ? context.getResources().getDrawable(
                        R.drawable.ico_type_filter) : context.getResources().getDrawable(
                        R.drawable.ico_type_category));
        // The stored title wins; with none set, filter mode shows widget_right_type_filter and
        // category mode shows widget_right_type_category.
        mViewTitle.setText(!TextUtils.isEmpty(titleStr) ? titleStr
                : (isFilter ? context.getString(R.string.widget_right_type_filter) : context
                .getString(R.string.widget_right_type_category)));
        mBottomBtnLayout.setVisibility(isFilter ? View.VISIBLE : View.GONE);
        mTitleBtnLayout.setVisibility(isFilter ? View.GONE : View.VISIBLE);
        txtTitleLeft.setVisibility(isFilter ? View.VISIBLE : View.GONE);
        // -1 keeps the layout's existing right-title text; any other value goes to
        // TextView.setText(int) and must therefore be a string resource id.
        if (resId != -1)
            txtTitleRight.setText(resId);
        // Replaces any item listener set earlier; the list delivers item taps here, not through
        // onClick.
        addListView.setOnItemClickListener(listener);
    }

    /**
     * Same mode setup as the two-argument version, but leaves the right title and the list's item
     * listener untouched.
     */
    public void initView() {
        mViewImage
                .setImageDrawable(isFilter ? context.getResources().getDrawable(
                        R.drawable.ico_type_filter) : context.getResources().getDrawable(
                        R.drawable.ico_type_category));
        mViewTitle.setText(!TextUtils.isEmpty(titleStr) ? titleStr
                : (isFilter ? context.getString(R.string.widget_right_type_filter) : context
                .getString(R.string.widget_right_type_category)));
        mBottomBtnLayout.setVisibility(isFilter ? View.VISIBLE : View.GONE);
        mTitleBtnLayout.setVisibility(isFilter ? View.GONE : View.VISIBLE);
        txtTitleLeft.setVisibility(isFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题
     */
    public void setTitleTxt(String title) {
        // Storing the title keeps it through later initView calls, which would otherwise reset it
        // to the mode default.
        this.titleStr = title;
        mViewTitle.setText(title);
    }

    public Button getBtnSure() {
        return btnSure;
    }

    public Button getBtnRest() {
        return btnRest;
    }

    public View getImgTop() {
        return imgTop;
    }

    public TextView getTxtTitleLeft() {
        return txtTitleLeft;
    }

    public ListView getAddListView() {
        return addListView;
    }

    public void undo() {

    }

    /**
     * @return the mBottomBtnLayout
     */
    public LinearLayout getmBottomBtnLayout() {
        return mBottomBtnLayout;
    }

    public void initMainView() {
        // Inflating without a root drops the layout root's layout_* attributes, so addView gives
        // the panel the container's default layout params.
        singlePickerView = inflater.inflate(R.layout.widget_right_filter_box, null);
        // Each call adds another panel and rebinds every field to it, so this is meant to run
        // once.
        globalContainer.addView(singlePickerView);

        mLinerlayControl = (RelativeLayout) singlePickerView.findViewById(R.id.linerlay_control);
        mLinerlayFilter = (RelativeLayout) singlePickerView.findViewById(R.id.linerlay_filter);
        addView = (ScrollView) singlePickerView.findViewById(R.id.add_view);
        addListView = (ListView) singlePickerView.findViewById(R.id.add_list_view);
        mEmptyView = singlePickerView.findViewById(R.id.empty_view);
        mTitleBtnLayout = (LinearLayout) singlePickerView.findViewById(R.id.titile_btn_layout);
        mBottomBtnLayout = (LinearLayout) singlePickerView.findViewById(R.id.btn_layout);
        mViewTitle = (TextView) singlePickerView.findViewById(R.id.filter_title);
        mViewImage = (ImageView) singlePickerView.findViewById(R.id.filter_btn);
        txtTitleRight = (TextView) singlePickerView.findViewById(R.id.txt_title_right);
        txtTitleLeft = (TextView) singlePickerView.findViewById(R.id.txt_title_left);
        imgTop = singlePickerView.findViewById(R.id.img_top);
        btnRest = (Button) singlePickerView.findViewById(R.id.rest);
        btnSure = (Button) singlePickerView.findViewById(R.id.sure);

        // All seven clickables share onClick, which tells them apart by view id.
        mLinerlayControl.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
        mViewImage.setOnClickListener(this);
        mLinerlayFilter.setOnClickListener(this);
        mTitleBtnLayout.setOnClickListener(this);
        btnRest.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * 添加并显示数据
     *
     * @param view
     */
    public void addAndShow(View view) {
        // A View can have only one parent, and adding it while it is still attached elsewhere
        // throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Only filter mode shows the view; in category mode it is still detached from its old
        // parent but is not added here.
        if (isFilter) {
            addListView.setVisibility(View.GONE);
            // ScrollView accepts a single direct child, so the old content must go before the new
            // view is added.
            addView.removeAllViews();
            addView.addView(view);
            addView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置数据适配器
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        addListView.setAdapter(adapter);
        // Called after setAdapter so the helper sees the new adapter's items.
        ListViewUtils.setListViewHeightBasedOnChildren(addListView);
    }

    public void setWidth(int left_width) {
        // left
        ViewGroup.LayoutParams params = mLinerlayControl.getLayoutParams();
        // right
        ViewGroup.LayoutParams paramsOther = mLinerlayFilter.getLayoutParams();
        // 0 keeps the layout's own widths; otherwise, with a display width of 1080 and left_width
        // 300, the control area becomes 300 wide and the filter area 780.
        if (left_width != 0) {
            params.width = left_width;
            paramsOther.width = Setting.DISPLAY_WIDTH - left_width;
            mLinerlayControl.setLayoutParams(params);
            mLinerlayFilter.setLayoutParams(paramsOther);
        }
    }

    public void dohide() {
        toggle();
    }

    public ImageView getmViewImage() {
        return mViewImage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linerlay_control) {
            undo();
        } else if (v.getId() == R.id.empty_view) {
            // dohide only toggles, so a tap on the empty area closes the menu only if it is open.
            dohide();
        } else if (v.getId() == R.id.filter_btn) {
            toggle();
        } else if (v.getId() == R.id.linerlay_filter) {
            // the whole tab acts as its icon, whose listener a screen may have replaced
            mViewImage.performClick();
        } else if (v.getId() == R.id.rest) {
            listener.onClick(v);
        } else if (v.getId() == R.id.sure) {
            // Confirm forwards the click and then toggles the menu, while reset forwards it and
            // leaves the menu as it is.
            listener.onClick(v);
            toggle();
        } else if (v.getId() == R.id.titile_btn_layout) {
            listener.onClick(v);
        }
    }

    public void toggle() {
        if (isOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public void openMenu() {
        isOpen = true;
        // The empty view takes clicks only while the menu is open; closeMenu makes it unfocusable
        // and invisible again.
        mEmptyView.setFocusable(true);
        mEmptyView.setVisibility(View.VISIBLE);
        mLinerlayControl.setVisibility(View.VISIBLE);
        // The animation is attached to the whole inflated panel, not just the control area.
        rightInAnim(context, singlePickerView);
    }

    public void closeMenu() {
        isOpen = false;
        mEmptyView.setFocusable(false);
        mEmptyView.setVisibility(View.INVISIBLE);
        mLinerlayControl.setVisibility(View.GONE);
        rightOutAnim(context, singlePickerView);
    }

    public void setIsShow(boolean isShow) {
        // Unlike setVisibility, this also records the flag that gates later setVisibility calls.
        singlePickerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.isShow = isShow;
    }

    public void setTitleBtnVisible(boolean isButtonVisible) {
        mTitleBtnLayout.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int visibility) {
        // A panel hidden through setIsShow(false) stays hidden whatever visibility is passed here.
        if (isShow) {
            singlePickerView.setVisibility(visibility);
        }
    }

}
