/*
 * Shows system notifications as rows with a title, a memo, an optional remote image, a "new"
 * badge, and a date header that appears only on the first row of each day. The header decision
 * builds up while rows are bound: hasInit records positions already bound once, and dayMap maps
 * each header position to its day-of-year. As a result, header placement depends on the order in
 * which positions are first bound. clearData empties dayMap. Images are fetched asynchronously
 * through the shared ImageLoader, and the image view's tag is what decides whether a late callback
 * still applies to the row.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.SystemNofiticationVo;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysNotificationAdapter extends BaseAdapter {
    private List<SystemNofiticationVo.Data> mList;
    private Context mContext;

    /**
     * Maps a position to its day-of-year for each position that shows the date header; the code
     * adds a day only when no position already holds it.
     */
    private Map<Integer, Integer> dayMap = new HashMap<Integer, Integer>();
    /**
     * Set to true once a position's first bind has made the header decision; later binds only
     * consult dayMap.
     */
    private Map<Integer, Boolean> hasInit = new HashMap<Integer, Boolean>();

    public SysNotificationAdapter(Context context, List<SystemNofiticationVo.Data> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Only dayMap is emptied; hasInit keeps its entries, so positions already bound do not run the
     * first-bind branch again.
     */
    public void clearData() {
        if (dayMap != null) {
            dayMap.clear();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SystemNofiticationVo.Data getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow a notification when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null)

        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.system_notification_item_layout, null);
            holder.mDateTitle = ((TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.title_item_title));
            holder.mImageNew = (ImageView) convertView.findViewById(R.id.image_new);
            holder.title_tip = (TextView) convertView.findViewById(R.id.title_tip);
            holder.mImageNotice = (ImageView) convertView.findViewById(R.id.image_notice);
            holder.content_txt = (TextView) convertView.findViewById(R.id.content_txt);
            holder.mTitleItem = (RelativeLayout) convertView.findViewById(R.id.title_item);
            holder.mLine = convertView.findViewById(R.id.line_notice);
            convertView.setTag(holder);
        } else

        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Seeds false so that the unboxing test of hasInit further down finds a value for every
        // bound position.
        if (hasInit.get(position) == null) {
            hasInit.put(position, false);
        }

        SystemNofiticationVo.Data data = getItem(position);
        if (data != null) {
            if (data.getName() != null) {
                holder.title_tip.setText(data.getName());
            }
            // The path is stored as the tag before the load starts. The failure and completion
            // callbacks compare against it, so a row rebound to another item ignores a result that
            // arrives late.
            holder.mImageNotice.setTag(data.getPath());
            if (StringUtils.isEmpty(data.getServer()) || StringUtils.isEmpty(data.getPath())) {
                holder.mImageNotice.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance()
                        .loadImage("http://" + data.getServer() + "/upload_files/" + data.getPath(),
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {
                                        // The listener writes to the holder captured now; a
                                        // result that ends after the view is recycled to another
                                        // path is dropped.
                                        holder.mImageNotice.setImageResource(R.drawable.pic_loading);
                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                                        if (!data.getPath().equals(holder.mImageNotice.getTag())) {
                                            return;
                                        }
                                        holder.mImageNotice.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        if (!data.getPath().equals(holder.mImageNotice.getTag())) {
                                            return;
                                        }
                                        // A null bitmap hides the image in the same way as a
                                        // failed load.
                                        if (bitmap == null) {
                                            holder.mImageNotice.setVisibility(View.GONE);
                                        } else {
                                            holder.mImageNotice.setVisibility(View.VISIBLE);
                                            holder.mImageNotice.setImageBitmap(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
            }

            // A null memo leaves the text from a recycled row's previous item in place.
            if (data.getMemo() != null) {
                holder.content_txt.setText(data.getMemo());
            }
            // An exception anywhere in the date steps blanks the date header text and skips the
            // header and badge updates for this bind.
            try {
                Date date = new Date(data.getCreateTime());

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateTitle = formatter.format(date);
                holder.mDateTitle.setText(dateTitle);
                Date curDate = new Date(System.currentTimeMillis());

                Calendar time = Calendar.getInstance();
                time.setTime(date);
                Calendar c = Calendar.getInstance();
                c.setTime(curDate);

                int t1 = time.get(Calendar.YEAR);
                int t2 = c.get(Calendar.YEAR);

                // Days are matched by their day-of-year number alone; the year is used only for
                // the badge test below.
                int d1 = time.get(Calendar.DAY_OF_YEAR);

                // On later binds the header shows only at a recorded header position, and the
                // divider line is hidden whenever the header shows.
                if (!dayMap.containsKey(position)) {
                    holder.mTitleItem.setVisibility(View.GONE);
                } else {
                    holder.mTitleItem.setVisibility(View.VISIBLE);
                    holder.mLine.setVisibility(View.GONE);
                }

                // On a position's first bind the header is hidden if any recorded position already
                // has the same day-of-year; otherwise the header is shown and this position is
                // recorded. Example: rows 0 and 1 from day 40 and row 2 from day 39, bound in that
                // order, give dayMap {0=40, 2=39}, with headers on rows 0 and 2.
                if (hasInit != null && !hasInit.get(position)) {
                    hasInit.put(position, true);
                    if (dayMap != null) {
                        if (dayMap.containsValue(d1)) {
                            holder.mTitleItem.setVisibility(View.GONE);
                        } else {
                            holder.mTitleItem.setVisibility(View.VISIBLE);
                            holder.mLine.setVisibility(View.GONE);
                            if (!dayMap.containsValue(d1)) {
                                dayMap.put(position, d1);
                            }
                        }
                    }
                }

                int day = c.get(Calendar.DAY_OF_YEAR);
                // The badge is hidden when the notification is from an earlier year; otherwise it
                // shows while today's day-of-year minus the creation day is below 7. Example:
                // created on day 100, today is day 105, the difference is 5 and the badge shows;
                // on day 107 the difference is 7 and the badge is hidden. A creation day after
                // today gives a negative difference, so the badge shows.
                if (t1 < t2) {
                    holder.mImageNew.setVisibility(View.GONE);
                } else {
                    if ((day - d1) >= 7) {
                        holder.mImageNew.setVisibility(View.GONE);
                    } else {
                        holder.mImageNew.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                holder.mDateTitle.setText("");
            }
        }

        return convertView;
    }

    /**
     * Caches the row's child views on its tag; the image callbacks capture this holder for the row
     * bound at the time the load started.
     */
    class ViewHolder {
        TextView mDateTitle;
        RelativeLayout mTitleItem;
        ImageView mImageNew;
        TextView title_tip;
        ImageView mImageNotice;
        TextView content_txt;
        View mLine;
    }

}
