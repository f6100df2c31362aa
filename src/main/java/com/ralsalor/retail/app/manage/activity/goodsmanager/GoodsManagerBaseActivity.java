package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.ILoadingLayout;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;

/**
 * Title screen of the goods and settings editors: text buttons with an icon on both sides of the
 * title (back or cancel on the left, an action such as save on the right).
 */
public class GoodsManagerBaseActivity extends TitleActivity {

    protected TextView mLeft;
    protected TextView mRight;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTextButtons();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTextButtons();
    }

    private void initTextButtons() {
        if (mLeft != null) {
            return;
        }
        if (getBack() == null) {
            // the screen's own layout holds the title bar (screens inside a MenuDrawer)
            mLeft = (TextView) findViewById(R.id.title_left);
            mRight = (TextView) findViewById(R.id.title_right);
            return;
        }
        RelativeLayout bar = (RelativeLayout) getBack().getParent();
        mLeft = newTitleButton(RelativeLayout.ALIGN_PARENT_LEFT);
        mRight = newTitleButton(RelativeLayout.ALIGN_PARENT_RIGHT);
        // the screens tell the title buttons apart by these ids in onClick and look them up as text
        // buttons, so the bar's image buttons give the ids up
        bar.findViewById(R.id.title_left).setId(View.NO_ID);
        bar.findViewById(R.id.title_right).setId(View.NO_ID);
        mLeft.setId(R.id.title_left);
        mRight.setId(R.id.title_right);
        bar.addView(mLeft);
        bar.addView(mRight);
        mRight.setVisibility(View.GONE);
        setBack();
    }

    @Override
    public void setTitleRes(int resId) {
        if (getBack() == null) {
            // screens inside a MenuDrawer: the title sits in their own layout's bar
            ((TextView) findViewById(R.id.title_text)).setText(resId);
            return;
        }
        super.setTitleRes(resId);
    }

    private TextView newTitleButton(int rule) {
        TextView button = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        button.setPadding(padding, 0, padding, 0);
        button.setTextColor(getResources().getColor(com.ralsalor.retail.member.R.color.memberui_title_text));
        return button;
    }

    /** Left button "back": closes the screen. */
    public void setBack() {
        setLeftBtn(com.ralsalor.retail.member.R.drawable.memberui_title_back, getString(R.string.back));
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Left button "cancel": closes the screen without saving. */
    public void setCancel() {
        setLeftBtn(com.ralsalor.retail.member.R.drawable.memberui_title_cancel, getString(R.string.cancel));
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void hideRight() {
        mRight.setVisibility(View.GONE);
    }

    public TextView setLeftBtn(int resId, String text) {
        initTextButtons();
        if (getBack() != null) {
            getBack().setVisibility(View.GONE);
        }
        return showButton(mLeft, resId, text);
    }

    public TextView setRightBtn(int resId, String text) {
        initTextButtons();
        return showButton(mRight, resId, text);
    }

    private TextView showButton(TextView button, int resId, String text) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        button.setCompoundDrawables(drawable, null, null, null);
        return button;
    }

    /** Browse mode: back on the left, nothing on the right. */
    public void switchToBackMode() {
        setBack();
        hideRight();
    }

    /** Edit mode: cancel on the left, save on the right; the subclass sets the listeners. */
    protected void switchToEditMode() {
        setCancel();
        setRightBtn(com.ralsalor.retail.member.R.drawable.memberui_title_save, getString(R.string.save));
    }

    /** The watcher that counts the changed rows of this screen. */
    public void setWatcher(CountWatcher watcher) {
        MyCheckBoxLayout.setWatcher(watcher);
        MyEditTextLayout.setWatcher(watcher);
        MySpinnerLayout.setWatcher(watcher);
    }

    /** Labels of the pull-to-refresh ends: the pull text and the time of the call. */
    public void initPullToRefreshText(PullToRefreshListView listView) {
        ILoadingLayout proxy = listView.getLoadingLayoutProxy(true, true);
        proxy.setPullLabel(getString(R.string.PULL));
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        proxy.setLastUpdatedLabel(label);
    }

    protected void addFooter(ListView listView) {
        addFooter(listView, false);
    }

    /** A footer row that cannot be selected; with lineBefore its divider shows. */
    protected void addFooter(ListView listView, boolean lineBefore) {
        if (listView == null) {
            return;
        }
        View footer = getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.empty, listView, false);
        if (lineBefore) {
            footer.findViewById(com.ralsalor.retail.member.R.id.divider).setVisibility(View.VISIBLE);
        }
        listView.addFooterView(footer, new Object(), false);
    }

    /** The clear button (R.id.clear) empties the box; it shows while the box is focused and not empty. */
    public void setSearchClear(final EditText searchCode) {
        final View clear = findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCode.setText("");
            }
        });
        searchCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                clear.setVisibility(focus && searchCode.getText().length() != 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(searchCode.hasFocus() && s.length() != 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
