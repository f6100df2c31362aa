package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.event.ActivityResutEvent;
import com.ralsalor.lib.event.EditItemChangedEvent;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.view.WidgetRightFilterView;
import com.ralsalor.lib.widget.base.CommonItemNew;
import com.ralsalor.lib.widget.core.IBind;
import com.ralsalor.retail.app.common.item.ItemBase;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.quicklogin.firelogin.ICheckOutLogin;
import com.ralsalor.retail.member.service.AccessorService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with a title bar: a back button, or cancel and save buttons while something is edited,
 * around the layout the subclass sets. Also binds loaded data to the edit items and reports
 * results back to the screen that opened it.
 */
public class TitleActivity extends BaseActivity {

    protected ImageButton mBack;
    protected ImageButton mLeft;
    protected ImageButton mRight;
    protected FrameLayout content_view;
    protected ViewGroup retailMainLayout;
    protected ViewGroup maincontent;
    protected AccessorService accessorService;
    protected WidgetRightFilterView widgetRightFilterView;
    protected View footerView;
    protected ICheckOutLogin mCheckOutLogin;

    private TextView mTitle;
    private View mEmptyHeader;
    private FrameLayout mBody;
    private IBind[] mNewBinds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (accessorService != null) {
            accessorService.stopAsyncHttpClient();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        initTitle();
        getLayoutInflater().inflate(layoutResID, mBody, true);
    }

    @Override
    public void setContentView(View view) {
        initTitle();
        mBody.addView(view);
    }

    private void initTitle() {
        if (mBody != null) {
            mBody.removeAllViews();
            return;
        }
        super.setContentView(R.layout.memberui_title_layout);
        content_view = (FrameLayout) findViewById(R.id.retail_main_layout);
        retailMainLayout = content_view;
        maincontent = content_view;
        mBody = (FrameLayout) findViewById(R.id.memberui_title_body);
        mTitle = (TextView) findViewById(R.id.title_text);
        mBack = (ImageButton) findViewById(R.id.title_back);
        mLeft = (ImageButton) findViewById(R.id.title_left);
        mRight = (ImageButton) findViewById(R.id.title_right);
        setBg();
        widgetRightFilterView = new WidgetRightFilterView(this, content_view, true, this);
        widgetRightFilterView.setVisibility(View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showBackbtn();
    }

    /** Puts the background the user chose behind the screen's content. */
    public void setBg() {
        if (RetailApplication.mBgId != -1) {
            mBody.setBackgroundResource(RetailApplication.mBgId);
        }
    }

    /** The member's cards as "已领卡:name、name" (names cut after 20 characters), or "未领卡". */
    public String getCardInfos(List<CardAndKindCardVo> cards) {
        List<String> names = new ArrayList<String>();
        if (cards != null) {
            for (CardAndKindCardVo vo : cards) {
                if (vo.getKindCard() != null) {
                    names.add(vo.getKindCard().getKindCardName());
                } else if (vo.getCard() != null) {
                    names.add(vo.getCard().getKindCardName());
                }
            }
        }
        return cardNames(names);
    }

    /** The same text for a list of cards. */
    public String getCardInfos(List<Card> cards, int mode) {
        List<String> names = new ArrayList<String>();
        if (cards != null) {
            for (Card card : cards) {
                names.add(card.getKindCardName());
            }
        }
        return cardNames(names);
    }

    private String cardNames(List<String> names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (name == null) {
                continue;
            }
            text.append(text.length() == 0 ? "已领卡:" : "、");
            text.append(name.length() > 20 ? name.substring(0, 20) + "..." : name);
        }
        return text.length() == 0 ? "未领卡" : text.toString();
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleRes(int resId) {
        mTitle.setText(resId);
    }

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    public ViewGroup getMaincontent() {
        return content_view;
    }

    /** Browse mode: the back button alone. */
    public void showBackbtn() {
        mBack.setVisibility(View.VISIBLE);
        mLeft.setVisibility(View.GONE);
        mRight.setVisibility(View.GONE);
    }

    /** Edit mode: cancel on the left, save on the right. */
    public ImageButton change2saveMode() {
        mBack.setVisibility(View.GONE);
        mLeft.setImageResource(R.drawable.memberui_title_cancel);
        mLeft.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.drawable.memberui_title_save);
        mRight.setVisibility(View.VISIBLE);
        return mRight;
    }

    /** Edit mode of a changed form: cancel and save. */
    public ImageButton change4saveMode() {
        return change2saveMode();
    }

    /** Pick mode: a cancel button alone. */
    public void change3saveMode() {
        mBack.setVisibility(View.GONE);
        mLeft.setImageResource(R.drawable.memberui_title_cancel);
        mLeft.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.GONE);
    }

    /** Edit mode of a new record: cancel and save. */
    public ImageButton change2AddSaveMode() {
        return change2saveMode();
    }

    /** Shows the right button as a "done" button, leaving the left buttons as they are. */
    public ImageButton change2saveFinishMode() {
        mRight.setImageResource(R.drawable.memberui_title_finish);
        mRight.setVisibility(View.VISIBLE);
        return mRight;
    }

    /** Edit mode whose cancel asks before the edits are dropped. */
    public ImageButton change2saveWithDialog() {
        change2saveMode();
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(TitleActivity.this)
                        .setMessage(R.string.memberui_give_up_edit)
                        .setPositiveButton(R.string.memberui_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.memberui_cancel, null)
                        .show();
            }
        });
        return mRight;
    }

    public ImageButton getBack() {
        return mBack;
    }

    public ImageButton getLeft() {
        return mLeft;
    }

    public ImageButton getRight() {
        return mRight;
    }

    /** Shows the back button with the image instead of the back arrow; the caller handles its clicks. */
    public ImageButton setLeftBtn(int resId) {
        mBack.setImageResource(resId);
        mBack.setVisibility(View.VISIBLE);
        mLeft.setVisibility(View.GONE);
        return mBack;
    }

    /** Shows the right button with the image; the caller sets its click listener. */
    public ImageButton setRightBtn(int resId) {
        mRight.setImageResource(resId);
        mRight.setVisibility(View.VISIBLE);
        return mRight;
    }

    /** Keeps the callback that a quick login calls once it has saved the chosen account. */
    public void setItemClickListener(ICheckOutLogin checkOutLogin) {
        mCheckOutLogin = checkOutLogin;
    }

    public boolean isHaveChange(boolean[] values) {
        for (boolean value : values) {
            if (value) {
                return true;
            }
        }
        return false;
    }

    /** A listener for the edit items: save mode while any item differs from its loaded value. */
    public IItemIsChangeListener getItemChangeListener() {
        return new IItemIsChangeListener() {
            @Override
            public void onItemIsChangeListener(View view) {
                if (hasChangedItem(mBody)) {
                    change2saveMode();
                } else {
                    showBackbtn();
                }
            }
        };
    }

    private boolean hasChangedItem(View view) {
        if (view instanceof ItemBase) {
            return view.getVisibility() == View.VISIBLE && ((ItemBase) view).getChangeStatus();
        }
        if (view instanceof CommonItemNew) {
            return ((CommonItemNew) view).isChanged();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasChangedItem(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binds loaded objects to the edit widgets: they show the values as loaded and write the edits
     * into copies, which getChangedResult() hands back.
     */
    @SuppressWarnings("unchecked")
    public void dataloaded(IBind... binds) {
        mNewBinds = new IBind[binds.length];
        for (int i = 0; i < binds.length; i++) {
            if (binds[i] != null) {
                mNewBinds[i] = (IBind) binds[i].cloneBind();
                EventBus.getDefault().post(i == 0 ? new EditItemChangedEvent(getKey(), mNewBinds[i])
                        : new EditItemChangedEvent(mNewBinds[i]));
            }
        }
    }

    /**
     * The item_key of the edit widgets that show the first object given to dataloaded; widgets
     * without a key answer to "-1". Further objects go to the widgets keyed by their class name.
     */
    public String getKey() {
        return "-1";
    }

    public boolean isChanged() {
        return mNewBinds != null && hasChangedItem(mBody);
    }

    public Object getChangedResult() {
        return mNewBinds == null || mNewBinds.length == 0 ? null : mNewBinds[0];
    }

    /** Reports the result to the opener (result "transkey" and an ActivityResutEvent) and closes. */
    public void loadResultEventAndFinishActivity(String key) {
        Intent data = new Intent();
        data.putExtra("transkey", key);
        setResult(RESULT_OK, data);
        EventBus.getDefault().post(new ActivityResutEvent(key, null));
        finish();
    }

    public void onEventMainThread(ActivityResutEvent event) {
        if (!isFinishing()) {
            doResutReturnEvent(event);
        }
    }

    protected void doResutReturnEvent(ActivityResutEvent event) {
    }

    public void goNextActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void goNextActivityForResult(Class<?> clazz) {
        goNextActivityForResult(clazz, null);
    }

    public void goNextActivityForResult(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 0);
    }

    public void goNextActivityForOnlyResult(Class<?> clazz, Bundle bundle) {
        goNextActivityForResult(clazz, bundle);
    }

    /** Shows the "no data" row at the top of the list, below a gap of topDp. */
    public void setHeaderView(PullToRefreshListView listView, int topDp) {
        ListView list = listView.getRefreshableView();
        if (mEmptyHeader != null) {
            list.removeHeaderView(mEmptyHeader);
        }
        TextView empty = new TextView(this);
        float density = getResources().getDisplayMetrics().density;
        empty.setPadding(0, (int) ((topDp + 40) * density), 0, (int) (40 * density));
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.memberui_no_data);
        empty.setTextColor(getResources().getColor(R.color.memberui_item_hint));
        mEmptyHeader = empty;
        list.addHeaderView(mEmptyHeader, null, false);
    }

    /** The list has rows: drops the "no data" row and keeps a blank footer under the last row. */
    public void setFooterView(PullToRefreshListView listView) {
        ListView list = listView.getRefreshableView();
        if (mEmptyHeader != null) {
            list.removeHeaderView(mEmptyHeader);
            mEmptyHeader = null;
        }
        if (footerView == null) {
            footerView = new ListAddFooterItem(this, list);
        }
    }

    /** A footer row that cannot be selected; with lineBefore its divider shows. */
    protected void addFooter(ListView listView, boolean lineBefore) {
        if (listView == null) {
            return;
        }
        View footer = getLayoutInflater().inflate(R.layout.empty, listView, false);
        if (lineBefore) {
            footer.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
        listView.addFooterView(footer, new Object(), false);
    }

    public void hideSoftInputFromWindow() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        CommonUtils.setListViewHeightBasedOnChildren(listView);
    }
}
