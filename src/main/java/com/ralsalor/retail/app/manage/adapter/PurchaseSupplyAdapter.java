/*
 * Lists PurchaseSupplyVo suppliers in purchase_supply_item rows and routes every delete tap
 * through one listener, the adapter itself, to the Callback given by the screen. The screen reads
 * the row index from the clicked view's tag, so the tag set in getView is the only link between a
 * tap and its supplier.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.PurchaseSupplyVo;

import java.util.List;

/**
 * Rows of a shop's or organization's suppliers: name, code and a delete button whose tag is the
 * row index, passed to the Callback.
 */
public class PurchaseSupplyAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Receives the tapped delete view; its tag holds the Integer row position.
     */
    public interface Callback {
        void click(View v);
    }

    private LayoutInflater inflater;
    private List<PurchaseSupplyVo> list;
    private Callback callback;

    public PurchaseSupplyAdapter(Context context, List<PurchaseSupplyVo> list, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.callback = callback;
    }

    /**
     * Swaps the backing list without notifying, so the caller must call notifyDataSetChanged
     * afterward for the rows to redraw.
     */
    public void initWithData(List<PurchaseSupplyVo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.purchase_supply_item, parent, false);
        }
        PurchaseSupplyVo vo = list.get(position);
        ((TextView) convertView.findViewById(R.id.supply_name)).setText(vo.getSupplyName());
        ((TextView) convertView.findViewById(R.id.supply_code)).setText(vo.getSupplyCode());
        View delete = convertView.findViewById(R.id.supply_delete);
        // Set on each bind because a recycled row still carries the position it last showed;
        // without this a delete would target another supplier.
        delete.setTag(position);
        delete.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        callback.click(v);
    }
}
