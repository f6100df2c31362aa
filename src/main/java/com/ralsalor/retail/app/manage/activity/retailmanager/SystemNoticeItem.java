/*
 * Inflates one notice row into the given FrameLayout when constructed and keeps its text view and
 * unread marker. initDataView fills that row on each update, and getNewFlag gives callers direct
 * access to the marker.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

/**
 * 
 * @description：系统消息
 */
public class SystemNoticeItem {
    private Context context;
    private LayoutInflater inflater;
    private FrameLayout container;
    //系统消息内容TextView
    private TextView messageInfoTxt;
    private ImageView newFlag;

    /**
     *  构造方法
     * @param context
     * @param inflater
     * @param container
     *  系统消息布局
     */
    public SystemNoticeItem(Context context, LayoutInflater inflater,
            FrameLayout container) {
        this.context = context;
        this.inflater = inflater;
        this.container = container;
        initMainView();
    }

    /**
     *  加载系统消息布局
     */
    private void initMainView() {
        // Inflated with no parent and attached by the addView below, so each new SystemNoticeItem
        // adds another row to its container.
        View view = inflater.inflate(R.layout.main_system_notice_item, null);
        messageInfoTxt = (TextView) view.findViewById(R.id.notice_info_txt);
        newFlag = (ImageView) view.findViewById(R.id.iv_new_flag);
        container.addView(view);
    }

    public ImageView getNewFlag() {
        return newFlag;
    }

    public void initDataView(String notice, boolean isUnRead) {
        // A null notice hides the whole container, but the unread marker below is still set.
        container.setVisibility(notice==null ? View.GONE : View.VISIBLE);
        if (notice != null) {
            messageInfoTxt.setText(context.getString(R.string.system_notice_format,notice));
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift between
        // read and unread.
        newFlag.setVisibility(isUnRead ? View.VISIBLE : View.INVISIBLE);
    }
}
