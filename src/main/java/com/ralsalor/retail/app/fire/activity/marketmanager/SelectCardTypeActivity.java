/*
 * Lets the user pick card types from a list and hands the choice back through the shared
 * RetailApplication.objMap. getIntentData takes the full list under mDatas and the prior choice
 * under cardTypesList, then marks each card whose id appears in the prior choice. CardTypesAdapter
 * shows each card with a checkbox that writes into its selectStatus, and the select-all and clear
 * buttons set every flag. Confirm gathers the flagged cards, stores them under cardTypesList and
 * returns 1001; cancel returns 1002 and leaves that key as it was.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCardTypeActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ImageButton not;
    private ImageButton all;

    private PullToRefreshListView card_type_list;

    /**
     * Created in getIntentData, which must run before findview attaches it to the list.
     */
    private CardTypesAdapter adapter;
    /**
     * Card types taken from objMap. selectStatus is set on these objects directly, so the marks
     * stay on them after the screen closes, whichever button closed it.
     */
    private List<KindCard> mDatas;
    /**
     * Holds the prior selection on entry; the confirm handler replaces it with the confirmed
     * selection.
     */
    private List<KindCard> selectKindCardList;

    @Override
    public void getIntentData() {
        adapter = new CardTypesAdapter();
        selectKindCardList = cast(RetailApplication.objMap.get("cardTypesList"));
        mDatas = cast(RetailApplication.objMap.get("mDatas"));
        // A missing mDatas entry becomes an empty list, which leads to the dialog below.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (mDatas.size() != 0) {
            if (selectKindCardList != null && selectKindCardList.size() != 0) {
                // Each card is compared by id with every prior selection, and the inner loop stops
                // at the first match. Cards absent from the prior selection keep whatever
                // selectStatus they already carry.
                for (int i = 0; i < mDatas.size(); i++) {
                    for (int j = 0; j < selectKindCardList.size(); j++) {
                        if (mDatas.get(i).getId().equals(selectKindCardList.get(j).getId())) {
                            mDatas.get(i).setId(selectKindCardList.get(j).getId());
                            mDatas.get(i).setSelectStatus(true);
                            break;
                        }
                    }

                }

            }
        }else {
            // With no card types at all, an error dialog asks for card types to be set up; the
            // return only ends this method.
            new ErrDialog(SelectCardTypeActivity.this,getString(R.string.please_set_card_type),1).show();
            return;
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_select_card_type;
    }

    @Override
    public void findview() {
        not = (ImageButton) findViewById(R.id.not);
        all = (ImageButton) findViewById(R.id.all);
        card_type_list = (PullToRefreshListView) findViewById(R.id.card_type_list);
        // Footer dividers are off and pull-to-refresh is disabled, so the widget acts as a plain
        // list.
        card_type_list.getRefreshableView().setFooterDividersEnabled(false);
        card_type_list.setAdapter(adapter);
        card_type_list.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initData() {
        setTitleText(getString(com.ralsalor.retail.member.R.string.select_card_type));
        setTitleRight("确认",R.drawable.comfrom_gougou);
        setTitleLeft("",R.drawable.cancel);
        // Redraws the rows now that mDatas holds the selection marks from getIntentData.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns result 1002 without storing anything in objMap.
                setResult(1002);
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectKindCardList = getSelectDatas();
                // At least one card must be chosen; an empty selection shows a dialog and keeps
                // the screen open.
                if (selectKindCardList.size() > 0) {
                    RetailApplication.objMap.put("cardTypesList", selectKindCardList);
                    setResult(1001);
                    finish();
                } else {
                    new ErrDialog(SelectCardTypeActivity.this, getString(R.string.select_card_type_check)).show();
                }

            }
        });
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear and select-all rewrite every flag and then redraw, since the checkboxes
                // only reflect selectStatus on the next getView.
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelectStatus(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelectStatus(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<KindCard> getSelectDatas() {
        List<KindCard> selectKindCardList = new ArrayList<>();
        // Builds a new list of the cards whose selectStatus is true, in mDatas order.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelectStatus()) {
                selectKindCardList.add(mDatas.get(i));
            }
        }
        return selectKindCardList;
    }

    /**
     * An unchecked generic cast that converts nothing; a wrongly typed objMap value fails with
     * ClassCastException only where the result is used as its target type.
     */
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    class CardTypesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows when mDatas is null.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {

            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Every row reports id 0; positions, not ids, identify rows here.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A new row inflates the layout and caches its views in the tag, and a recycled row
            // reuses them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_select_card_type, null);
                holder.card_type_layout = (LinearLayout) convertView
                        .findViewById(R.id.card_type_layout);
                holder.checkBox = (CheckBox) convertView.findViewById(com.ralsalor.http.R.id.checkbox);
                holder.cardName = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            KindCard kindCard = mDatas.get(position);
            holder.cardName.setText(StringUtils.nullToEmpty(kindCard.getName()));
            // The tag is set to the new position before setChecked. If a recycled checkbox still
            // has the previous row's listener, that listener then writes the same value back to
            // the current card instead of changing another one.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(kindCard.isSelectStatus());
            holder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

                            // Reads the position from the tag rather than from the enclosing call,
                            // so the write goes to whichever row the view shows now.
                            int mPosition = Integer.parseInt("" + buttonView.getTag());
                            mDatas.get(mPosition).setSelectStatus(isChecked);
                        }
                    });

            // Tapping anywhere on the row flips the checkbox, whose listener then updates
            // selectStatus.
            holder.card_type_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v.findViewById(com.ralsalor.http.R.id.checkbox);
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            return convertView;
        }

        private class ViewHolder {
            LinearLayout card_type_layout;
            CheckBox checkBox;
            TextView cardName;

        }
    }
}
