/*
 * A dialog pinned to the top-right corner that lists attribute entries plus a manage row. Tapping
 * an entry passes that entry's stored position to the ListSelectClick listener, when one is set,
 * and then dismisses; tapping the manage row opens AttrLibActivity with the attrId extra and
 * dismisses. The click handlers read the listener, activity and attrId only when tapped, so they
 * see values assigned after construction.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsalor.retail.app.fire.activity.goodstyle.AttrLibActivity;
import com.ralsalor.retail.app.fire.result.AttrWithPositionBean;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.util.Setting;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class ClassifyLibDialog extends ComDialog {

    private Adapter adapter;
    private BaseActivity mBaseActivity;
    private ListView mAttrLibList;
    private LinearLayout mAttrLibManage;
    private List<AttrWithPositionBean> mBean;
    private ListSelectClick listSelectClick;

    private String attrId;

    /**
     * Sets only the theme; mBaseActivity, mBean and attrId keep their default null.
     */
    public ClassifyLibDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    public ClassifyLibDialog(Context context, List<AttrWithPositionBean> bean, String attrId) {
        super(context, R.style.dim_dialog);
        // The cast needs context to be a BaseActivity; any other Context throws ClassCastException
        // here.
        this.mBaseActivity = (BaseActivity) context;
        this.mBean = bean;
        this.attrId = attrId;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_dialog;
    }

    @Override
    protected void findViews() {
        mAttrLibManage = (LinearLayout) findViewById(R.id.attr_lib_manage_ll);
        mAttrLibList = (ListView) findViewById(R.id.attr_lib_manage_listview);

        adapter = new Adapter(mBaseActivity, mBean, R.layout.attr_lib_classify_item);
        mAttrLibList.setAdapter(adapter);

        mAttrLibManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mBaseActivity,
                        AttrLibActivity.class);
                intent.putExtra("attrId", attrId);
                mBaseActivity.startActivity(intent);
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.mystyle);
    }

    /**
     * Called from ComDialog.onCreate, so the size and gravity are applied when the dialog is first
     * created.
     */
    @Override
    protected void setWindowParam() {

        // Integer arithmetic takes 460/750 of the screen width: a 750-pixel display gives 460, and
        // a 1080-pixel one gives 496800 / 750 = 662, with the .4 truncated.
        int width = Setting.DISPLAY_WIDTH * 460 / 750;
        /* 设置Dialog显示位置 */
        setWindowParams(width, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);

    }

    public interface ListSelectClick {
        void setOnListSelectClick(int position);
    }

    /**
     * Without a listener, tapping an entry only dismisses the dialog.
     */
    public void setMyListSelect(ListSelectClick listener) {
        this.listSelectClick = listener;
    }

    /**
     * An inner, non-static class, so its click handler reaches the dialog's listSelectClick field
     * and dismiss().
     */
    class Adapter extends CommonAdapter<AttrWithPositionBean> {
        public Adapter(Context context, List<AttrWithPositionBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, final AttrWithPositionBean item) {
            holder.setTextView(R.id.attr_item_name, item.getAttrName(), "属性名未设置");

            holder.setOnClickListener(R.id.attr_item_name, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listSelectClick != null) {
                        listSelectClick.setOnListSelectClick(item.getPosition());
                    }
                    dismiss();
                }
            });
        }
    }
}
