/*
 * Caches the child views of one list row so an adapter finds each by id only once. get inflates a
 * new row and tags it with its holder when the list passes no recycled view; otherwise it takes
 * the holder back from the tag and moves it to the new position. The setters then fill the row by
 * id and return the holder for chaining, and getConvertView gives the row for the adapter to
 * return.
 */
package com.ralsalor.retail.app.fire.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的控件缓存，配合 CommonAdapter 使用。
 */
public class ViewHolder {

    /**
     * Child views keyed by view id; a lookup that found nothing stores null, so a later call
     * searches again.
     */
    private final SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<View>();
        this.mPosition = position;
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the list hands the row back for reuse.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A recycled view passed here must have been made by this class, since its tag is cast to
        // ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setTextView(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 文字为空时显示 defaultText。
     */
    public ViewHolder setTextView(int viewId, CharSequence text, String defaultText) {
        // TextUtils.isEmpty treats null and "" alike, so both show defaultText.
        return setTextView(viewId, TextUtils.isEmpty(text) ? defaultText : text);
    }

    public ViewHolder setImgResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImgBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 图片为空时显示 defaultBitmap。
     */
    public ViewHolder setImgBitmap(int viewId, Bitmap bitmap, Bitmap defaultBitmap) {
        return setImgBitmap(viewId, bitmap != null ? bitmap : defaultBitmap);
    }

    public ViewHolder setVisibility(int viewId, boolean visible) {
        // Hiding uses GONE, so the hidden view also gives up its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
