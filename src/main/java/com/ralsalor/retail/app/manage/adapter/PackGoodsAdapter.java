/*
 * Lists packing boxes. Each row shows the box code, a coloured bill status, the pack code after
 * "单号：" and the packing date after "装箱日期：" in yyyy/MM/dd form. Rows reuse a ViewHold kept in the
 * view tag. The status colour comes from checking the four constant status arrays in order, blue,
 * green, gray then red, and the first hit wins.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.PackGoodsVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PackGoodsAdapter extends BaseAdapter {
    private List<PackGoodsVo> myList;
    private Context           context;

    public PackGoodsAdapter(Context context, List<PackGoodsVo> myList) {
        this.context = context;
        this.myList = myList;
    }

    public int getCount() {
        // The list must be non-null; there is no empty fallback.
        return this.myList.size();
    }

    public Object getItem(int position) {
        return myList.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 1, so ids cannot tell rows apart.
        return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold myViewHold = null;
        if (convertView == null) {
            myViewHold = new ViewHold();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.pack_goods_adapter, null);
            myViewHold.packGoodsId = (TextView) convertView.findViewById(R.id.packgoodsid);
            myViewHold.billStatus = (TextView) convertView.findViewById(R.id.billstates);
            myViewHold.packCode = (TextView) convertView.findViewById(R.id.packcode);
            myViewHold.packTime = (TextView) convertView.findViewById(R.id.pack_time);
            convertView.setTag(myViewHold);
        } else {
            myViewHold = (ViewHold) convertView.getTag();
        }
        PackGoodsVo packGoodsVo = myList.get(position);
        myViewHold.packGoodsId.setText(packGoodsVo.getBoxCode());
        String status = packGoodsVo.getBillStatusName();
        myViewHold.billStatus.setText(packGoodsVo.getBillStatusName());
        List<String> blueList = Arrays.asList(Constants.BLUE_STATUS_LIST);
        List<String> greenList = Arrays.asList(Constants.GREEN_STATUS_LIST);
        List<String> grayList = Arrays.asList(Constants.GRAY_STATUS_LIST);
        List<String> redList = Arrays.asList(Constants.RED_STATUS_LIST);
        // A status in none of the arrays gets no colour call and keeps the colour the recycled
        // view had; the blue case uses the setting_payway_create colour resource.
        if (blueList.contains(status)) {
            ((TextView) convertView.findViewById(R.id.billstates)).setTextColor(context.getResources().getColor(R.color.setting_payway_create));
        } else if (greenList.contains(status)) {
            ((TextView) convertView.findViewById(R.id.billstates)).setTextColor(context.getResources().getColor(com.cyterel.lib.R.color.green));
        } else if (grayList.contains(status)) {
            ((TextView) convertView.findViewById(R.id.billstates)).setTextColor(context.getResources().getColor(R.color.gray));
        } else if (redList.contains(status)) {
            ((TextView) convertView.findViewById(R.id.billstates)).setTextColor(context.getResources().getColor(R.color.red));
        }
        myViewHold.packCode.setText("单号：" + packGoodsVo.getPackCode());
        // Formats in the device's default time zone, so a pack time of 0 shows as 1970/01/01 in
        // UTC but as 1969/12/31 in a zone behind UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // The pack time must be non-null, because passing the Long to new Date unboxes it.
        Long add = packGoodsVo.getPackTimeL();
        Date date = new Date(add);
        myViewHold.packTime.setText("装箱日期：" + formatter.format(date));
        return convertView;
    }

    public class ViewHold {
        private TextView packGoodsId;
        private TextView billStatus;
        private TextView packCode;
        private TextView packTime;

    }
}
