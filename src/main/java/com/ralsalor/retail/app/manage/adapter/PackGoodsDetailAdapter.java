/*
 * Lists the goods inside a box. Each row shows the goods name, a quantity as "x" plus the sum, the
 * style code after "款号：" and the total price after "¥". A missing sum, style code or price leaves
 * that field empty instead of showing a label with no value.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.ReturnGoodsDetailVo;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PackGoodsDetailAdapter extends BaseAdapter {
    private List<ReturnGoodsDetailVo> myList;
    private Context                   context;

    public PackGoodsDetailAdapter(Context context, List<ReturnGoodsDetailVo> myList) {
        this.context = context;
        this.myList = myList;
    }

    public int getCount() {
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
            convertView = LayoutInflater.from(this.context).inflate(R.layout.pack_goods_detail_adapter, null);
            myViewHold.goodsname = (TextView) convertView.findViewById(R.id.goodsname);
            myViewHold.goodssum = (TextView) convertView.findViewById(R.id.goodssum);
            myViewHold.stylecode = (TextView) convertView.findViewById(R.id.stylecode);
            myViewHold.goodsprice = (TextView) convertView.findViewById(R.id.goodsprice);
            convertView.setTag(myViewHold);
        } else {
            myViewHold = (ViewHold) convertView.getTag();
        }
        // Shows up to three decimals and drops trailing zeros, so a sum of 2.500 becomes "2.5" and
        // 3 becomes "3".
        DecimalFormat df = new DecimalFormat("#.###");
        ReturnGoodsDetailVo detailVo = myList.get(position);

        myViewHold.goodsname.setText(detailVo.getGoodsName());

        BigDecimal  goodsSum = detailVo.getGoodsSum();
        // An absent sum is left unformatted, so the null check below shows an empty quantity.
        String sumText = goodsSum != null ? df.format(goodsSum) : null;
        // A sum of 4 shows as "x4", and 2.5 as "x2.5".
        myViewHold.goodssum.setText(sumText!=null ?  "x" + df.format(goodsSum):"");
        // The quantity colour is set on every bind, so recycled rows all show the same colour.
        myViewHold.goodssum.setTextColor(context.getResources().getColor(R.color.standard_middle_gray));
        myViewHold.stylecode.setText(detailVo.getStyleCode()!=null? "款号："+detailVo.getStyleCode():"");
        // Always two decimals with at least one integer digit, so 12.5 shows as "¥12.50" and 0.5
        // as "¥0.50".
        DecimalFormat dff = new DecimalFormat("#0.00");
        myViewHold.goodsprice.setText(detailVo.getGoodsTotalPrice()!=null? "¥"+ dff.format(detailVo.getGoodsTotalPrice()):"");
        return convertView;
    }

    public class ViewHold {
        private TextView goodsname;
        private TextView goodssum;
        private TextView stylecode;
        private TextView goodsprice;

    }
}
