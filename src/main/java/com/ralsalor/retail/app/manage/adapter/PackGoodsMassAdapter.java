/*
 * Binds a list of PackGoodsVo records to rows that show box code, bill status coloured by status
 * group, pack number and packing date, each with a checkbox. Selection lives in a boolean array
 * indexed by list position; the adapter holds the caller's array reference, so the caller sees
 * every change. Each checkbox toggle writes its flag and then sets the left icon of the supplied
 * title view: a confirm icon while any row is checked, a filter icon when none is. refreshData
 * swaps the list and array together and redraws, so the array must be at least as long as the
 * list.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.PackGoodsVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PackGoodsMassAdapter extends BaseAdapter {
    private List<PackGoodsVo> myList;
    /**
     * One flag per row position, read and written by getView and scanned by getCheck; an array
     * shorter than myList makes getView throw for the higher positions.
     */
    private boolean[] selectStatus;

    private Context context;
    /**
     * Title view whose left compound drawable shows the selection state; setFilter and setConfirm
     * also clear its text.
     */
    private TextView mRight;

    public PackGoodsMassAdapter(Context context, List<PackGoodsVo> myList, boolean[] selectStatus,TextView mRight) {
        this.context = context;
        this.myList = myList;
        this.selectStatus = selectStatus;
        this.mRight = mRight;
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is parsed from the item's packGoodsId; any failure, such as a null or non-numeric
        // id, yields -1, so several rows can share id -1.
        try {
            return Long.parseLong(myList.get(position).getPackGoodsId());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        TextView textView = null;

        // Views are inflated and cached in a ViewHold tag only for new rows; recycled rows reuse
        // the cached references.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.pack_goods_mass_adapter, null);
            viewHold.packGoodsId = (TextView) convertView.findViewById(R.id.packgoodsid1);
            viewHold.billStatus = (TextView) convertView.findViewById(R.id.billstates1);
            viewHold.packCode = (TextView) convertView.findViewById(R.id.packcode1);
            viewHold.packTime = (TextView) convertView.findViewById(R.id.pack_time1);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // CheckBox
        CheckBox batch_checkbox = (CheckBox) convertView.findViewById(R.id.pack_good_checkbox);
        // The new listener is attached before setChecked below, because setChecked fires the
        // listener when the recycled box's state differs; with the listener in place, that call
        // only writes this position's own flag back and refreshes the icon, instead of reaching a
        // listener bound to an earlier row.
        batch_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectStatus[position] = isChecked;
                // The flag is already updated, so on uncheck getCheck sees the current state: with
                // rows 0 and 2 checked, unchecking row 2 still finds row 0 and keeps the confirm
                // icon; unchecking the last checked row shows the filter icon.
                if (isChecked || getCheck()) {
                    setConfirm();
                } else {
                    setFilter();
                }
            }
        });
        batch_checkbox.setChecked(selectStatus[position]);

        PackGoodsVo info = myList.get(position);
        viewHold.packGoodsId.setText(info.getBoxCode());
        String statuName = info.getBillStatusName();
        viewHold.billStatus.setText(info.getBillStatusName());
        // The status name is tested against the four constant groups in order and the first match
        // sets the text colour; if none matches, no colour is set and the view keeps whatever
        // colour it already had.
        List<String> blueStatus = Arrays.asList(Constants.BLUE_STATUS_LIST);
        List<String> greenStatus = Arrays.asList(Constants.GREEN_STATUS_LIST);
        List<String> grayStatus = Arrays.asList(Constants.GRAY_STATUS_LIST);
        List<String> redStatus = Arrays.asList(Constants.RED_STATUS_LIST);
        if (blueStatus.contains(statuName)) {
            textView = (TextView) convertView.findViewById(R.id.billstates1);
            textView.setTextColor(context.getResources().getColor(R.color.setting_payway_create));
        } else if (greenStatus.contains(statuName)) {
            textView = (TextView) convertView.findViewById(R.id.billstates1);
            textView.setTextColor(context.getResources().getColor(com.cyterel.lib.R.color.green));
        } else if (grayStatus.contains(statuName)) {
            textView = (TextView) convertView.findViewById(R.id.billstates1);
            textView.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (redStatus.contains(statuName)) {
            textView = (TextView) convertView.findViewById(R.id.billstates1);
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }
        viewHold.packCode.setText("单号：" + info.getPackCode());


        // Packing time is taken as epoch milliseconds and shown as year/month/day in the device's
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date createTime = new Date(info.getPackTimeL().longValue());
        viewHold.packTime.setText("装箱日期：" + formatter.format(createTime));

        return convertView;
    }

    /**
     * Replaces both the rows and their flags in one step so that positions and flags stay aligned,
     * then redraws every visible row.
     */
    public void refreshData(List<PackGoodsVo> myList, boolean[] selectStatus) {
        this.myList = myList;
        this.selectStatus = selectStatus;
        notifyDataSetChanged();
    }

    public class ViewHold {
        private TextView billStatus;
        private TextView packCode;
        private TextView packTime;
        private TextView packGoodsId;
    }

    /**
     * Returns true on the first set flag; an empty array or one with all flags false gives false.
     */
    public boolean getCheck() {
        for (int i = 0; i < selectStatus.length; i++) {
            if (selectStatus[i]){
                return true;
            }
        }
        return false;
    }
    /**
     * setBounds is needed because setCompoundDrawables draws with the drawable's existing bounds,
     * which start empty, so without it the icon would not appear.
     */
    public void setFilter(){
        mRight.setText("");
        Drawable filter = context.getResources().getDrawable(com.ralsalor.retail.member.R.drawable.icon_filter);
        filter.setBounds(0, 0, filter.getIntrinsicWidth(), filter.getIntrinsicHeight());
        mRight.setCompoundDrawables(filter, null, null, null);
    }
    /**
     * Same steps as setFilter, but with the confirm icon; called while at least one row is
     * checked.
     */
    public void setConfirm(){
        mRight.setText("");
        Drawable confirm = context.getResources().getDrawable(R.drawable.ico_ope);
        confirm.setBounds(0, 0, confirm.getIntrinsicWidth(), confirm.getIntrinsicHeight());
        mRight.setCompoundDrawables(confirm, null, null, null);
    }
}
