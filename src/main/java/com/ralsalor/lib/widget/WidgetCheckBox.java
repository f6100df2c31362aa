/*
 * Bottom-sheet list picker built on AnimBackView. The constructor inflates widget_select_view,
 * adds it to the given container and makes the cancel button and the empty area above the list
 * hide it. show fills the title and a ListView with the items' names, sizes the list to its rows
 * and plays the in animation. Tapping a row hides the panel and passes that single INameItem, with
 * the event type given to show, to IWidgetCallBack. One instance can be shown again with different
 * items.
 */
package com.ralsalor.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.base.AnimBackView;
import com.ralsalor.util.ListViewUtils;
import com.ralsalor.util.StringUtils;

import java.util.List;

/**
 * 多项选择框
 */
public class WidgetCheckBox extends AnimBackView implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private IWidgetCallBack widgetCallBack;
    private ViewGroup globalContainer;
    private TextView titleTxt;
    private LinearLayout bottomContent;
    private ListView contentListView;
    private View singlePickerView;
    private List<INameItem> items;
    private String eventType;

    public WidgetCheckBox(Context context, ViewGroup globalContainer, IWidgetCallBack widgetCallBack) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.widgetCallBack = widgetCallBack;
        this.globalContainer = globalContainer;
        initMainView();
    }

    public void initMainView(){
        singlePickerView = inflater.inflate(R.layout.widget_select_view, null);
        titleTxt = (TextView) singlePickerView.findViewById(R.id.txt_title);
        bottomContent = (LinearLayout) singlePickerView.findViewById(R.id.content_bottom);
        contentListView = (ListView) singlePickerView.findViewById(R.id.content_list);
        // The picker view is added to the container during construction, not in show, so each
        // instance adds exactly one view.
        globalContainer.addView(singlePickerView);
        contentListView.setOnItemClickListener(new ContentListItemClick());
        Button btn_cancel = (Button) singlePickerView.findViewById(R.id.btn_cancel);
        View contentTop = singlePickerView.findViewById(R.id.empty_view);
        btn_cancel.setOnClickListener(this);
        contentTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the cancel button and the empty top area close the panel; any other view passed in
        // is ignored.
        if (v.getId() == R.id.btn_cancel || v.getId() == R.id.empty_view) {
            hide();
        }
    }

    public void show(String title, List<INameItem> items, String type){
        // A null or empty title hides the title view instead of showing blank text.
        if(!StringUtils.isEmpty(title)){
            titleTxt.setText(title);
        }else{
            titleTxt.setVisibility(View.GONE);
        }
        this.items = items;
        // Stored so that the item click can report which request the choice belongs to.
        this.eventType = type;
        contentListView.setAdapter(new ContentAdapter(context, items));
        // Runs after the new adapter is set, so the height is measured from these items.
        ListViewUtils.setListViewHeightBasedOnChildren(contentListView);
        // Brings the panel in front of the container's other children before it is made visible.
        singlePickerView.bringToFront();
        singlePickerView.setVisibility(View.VISIBLE);
        addInAnim(context, bottomContent);
    }

    public void hide(){
        // Only a visible panel is hidden and animated, so repeated calls do nothing.
        if(singlePickerView.getVisibility() == View.VISIBLE) {
            singlePickerView.setVisibility(View.GONE);
            addOutAnim(context, bottomContent);
        }
    }

    class ContentListItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The panel closes before the callback runs, and it closes even when no callback is
            // set.
            hide();
            if(widgetCallBack != null){
                // getItemAtPosition goes through ContentAdapter.getItem, which returns the
                // INameItem at that index.
                INameItem nameItem = (INameItem) parent.getItemAtPosition(position);
                widgetCallBack.onItemCallBack(nameItem, eventType);
            }
        }
    }

    class ContentAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<INameItem> items;
        public ContentAdapter(Context contxt, List<INameItem> items){
            this.inflater = LayoutInflater.from(contxt);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView holder;
            // A new row is inflated only when no recycled view is passed in. The holder stored as
            // the view's tag lets a reused row skip findViewById.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.widget_select_item_view, null);
                holder = new ListItemView();
                holder.contentTxt = (TextView) convertView.findViewById(R.id.txt_content);
                convertView.setTag(holder);
            }else{
                holder = (ListItemView) convertView.getTag();
            }
            INameItem nameItem = items.get(position);
            holder.contentTxt.setText(nameItem.getItemName());
            return convertView;
        }

        class ListItemView{
            TextView contentTxt;
        }

    }
}
