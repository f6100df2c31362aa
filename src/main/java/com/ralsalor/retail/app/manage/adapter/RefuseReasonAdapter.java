/*
 * Shows a list of reason entries in a row layout with name, code, tick and arrow views: the name
 * is widened to five sixths of the screen width at 17 sp, the code and arrow are hidden, and a
 * tick appears only on the row whose value matches typeVal. setTypeVal changes which value is
 * ticked, and rows update the next time they are bound.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.util.List;

/**
 * 原因选择的adapter
 */
public class RefuseReasonAdapter extends BaseAdapter {
    private List<DicVo> nameItems;

    private LayoutInflater inflater;

    /**
     * Holds the ticked value, compared as text with each entry's value; an empty value ticks no
     * row.
     */
    private String typeVal = "";

    private int width;

    public RefuseReasonAdapter(Context context, List<DicVo> objects, String typeVal) {
        nameItems = objects;
        inflater = LayoutInflater.from(context);
        this.typeVal = typeVal;
        // Computed once from the screen width, for example 1080 px gives 900 px.
        width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
    }

    @Override
    public int getCount() {
        return nameItems.size();
    }

    @Override
    public Object getItem(int position) {
        return nameItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DicVo dicVo = nameItems.get(position);
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = inflater.inflate(R.layout.select_shop_adapter, null);
            holder.setShop_name((TextView) convertView.findViewById(R.id.shop_name));
            holder.setShop_code((TextView) convertView.findViewById(R.id.shop_code));
            holder.setCheck_iv((ImageView) convertView.findViewById(R.id.check_iv));
            holder.setArrow((ImageView) convertView.findViewById(R.id.arrow));
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Fresh parameters are built on every bind, replacing the name view's layout parameters
        // from the layout file and zeroing its margins; setTextSize with a bare number is in sp.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        p.width = width;
        p.setMargins(0, 0, 0, 0);
        holder.getShop_name().setLayoutParams(p);
        holder.getShop_name().setTextSize(17);
        holder.getShop_code().setVisibility(View.GONE);
        holder.getArrow().setVisibility(View.GONE);
        // A null entry skips the text and tick updates, so a recycled row keeps its earlier text
        // and tick state.
        if (dicVo != null) {
            holder.getShop_name().setText(dicVo.getName());
            if (StringUtils.isEmpty(typeVal)) {
                holder.getCheck_iv().setVisibility(View.GONE);
            } else if (StringUtils.isEquals(String.valueOf(dicVo.getVal()), typeVal)) {
                holder.getCheck_iv().setVisibility(View.VISIBLE);
            } else {
                holder.getCheck_iv().setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Only stores the value; the caller has to trigger a redraw for visible rows to change.
     */
    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    /**
     * Caches the four row views so recycled rows skip findViewById.
     */
    class HolderView implements Serializable {
        private static final long serialVersionUID = 1L;
        private TextView shop_name;
        private TextView shop_code;
        private ImageView check_iv;
        private ImageView arrow;

        public TextView getShop_name() {
            return shop_name;
        }

        public void setShop_name(TextView shop_name) {
            this.shop_name = shop_name;
        }

        public TextView getShop_code() {
            return shop_code;
        }

        public void setShop_code(TextView shop_code) {
            this.shop_code = shop_code;
        }

        public ImageView getCheck_iv() {
            return check_iv;
        }

        public void setCheck_iv(ImageView check_iv) {
            this.check_iv = check_iv;
        }

        public ImageView getArrow() {
            return arrow;
        }

        public void setArrow(ImageView arrow) {
            this.arrow = arrow;
        }
    }
}
