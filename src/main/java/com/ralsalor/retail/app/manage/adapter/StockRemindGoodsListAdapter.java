/*
 * Binds a list of goods to checkbox rows showing name, barcode and a sold-out marker. Ticking a
 * row writes the choice straight back into the GoodsVo objects the caller passed in, so the caller
 * reads the selection from its own list.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralsalor.retail.member.data.GoodsVo;
import com.elnolin.retail.app.manage.R;

import java.util.List;

@SuppressLint("InflateParams")
public class StockRemindGoodsListAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<GoodsVo> data;

	public StockRemindGoodsListAdapter(Context context, List<GoodsVo> data) {
		layoutInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The goods id string is parsed as the row id; a null or non-numeric id falls into the
		// catch and yields -1.
		try {
			return Long.parseLong(data.get(position).getGoodsId());
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.item_good, null);
		}

		if (data.get(position) != null) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.good_checkbox);
			// The position is stored before setChecked so that a listener left on a recycled
			// checkbox reads the new index and writes this row's own value back to it.
			checkBox.setTag(position);
			checkBox.setChecked(data.get(position).isSelected());
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Integer index = (Integer) buttonView.getTag();
					if (index != null) {
						data.get(index).setSelected(isChecked);
					}

				}
			});
			// The sold_out view shows only when the status is non-null and equals 2; the else
			// branch hides it again on recycled rows.
			if (null != data.get(position).getUpDownStatus()
					&& data.get(position).getUpDownStatus() == 2) {
				view.findViewById(R.id.sold_out).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.sold_out).setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.good_name)).setText(data.get(position)
					.getGoodsName());
			((TextView) view.findViewById(R.id.good_no)).setText(data.get(position).getBarCode());
		}
		return view;
	}
}
