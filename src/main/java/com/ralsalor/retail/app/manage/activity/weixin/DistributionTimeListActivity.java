/*
 * Shows the delivery periods passed in under "disTimeVos" and lets the user add or delete them.
 * The add button opens DistributionAddTimeActivity with the current list, and a period returned
 * under result code 100 is appended and the list redrawn. Each row's delete icon asks for
 * confirmation and then removes that period. The title-bar back button and the hardware back key
 * both return the list to the caller under result code 100 and close.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.DisTimeVo;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Decription:配送时间段管理
 */
public class DistributionTimeListActivity extends TitleActivity {

    private ListView mList;
    private DistribuAdapter adapter;
    private ImageButton minus;
    private DisTimeVo disTimeVo;
    /**
     * -1 means a returned period is appended. Any other value makes onActivityResult replace the
     * period at that position instead.
     */
    private Integer index = -1;
    /**
     * The adapter reads this list directly, so a change here shows once the adapter is set again.
     */
    private List<DisTimeVo> disTimeVos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_timelist);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitleText(title);
        } else {
            setTitleRes(R.string.distribution_time);
        }
        showBackbtn();

        findView();
    }

    private void findView() {
        disTimeVos = new ArrayList<>();
        minus = (ImageButton) findViewById(R.id.minus);
        mList = (ListView) findViewById(R.id.dis_time_list);
        disTimeVo = new DisTimeVo();
        // Replaces the empty list made above. The adapter, onActivityResult and both back handlers
        // all work on this same list object.
        disTimeVos = (List<DisTimeVo>) getIntent().getSerializableExtra("disTimeVos");
        adapter = new DistribuAdapter();
        mList.setAdapter(adapter);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = -1;
                Intent intent = new Intent(DistributionTimeListActivity.this, DistributionAddTimeActivity.class);
                // The list is sent so the add screen can reject periods that overlap ones already
                // here.
                intent.putExtra("disTimeVos", (Serializable) disTimeVos);
                startActivityForResult(intent, 100);
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributionTimeListActivity.this, DistributionManagerActivity.class);
                // Hands the edited list back under result code 100, the same way onKeyDown does
                // for the hardware back key.
                intent.putExtra("disTimeVos", (Serializable) disTimeVos);
                setResult(100, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. The add screen sets 100 only after
        // its checks pass, and backing out of it gives RESULT_CANCELED, so nothing is added.
        switch (resultCode) {
            case 100:
                disTimeVo = (DisTimeVo) data.getExtras().getSerializable("disTimeVo");
                if(index == -1){
                    disTimeVos.add(disTimeVo);
                }else{
                    disTimeVos.set(index,disTimeVo);
                }
                // Setting the adapter again makes the ListView rebuild every row from the changed
                // list.
                mList.setAdapter(adapter);
                break;
        }
    }

    /**
     * Keeps no copy of its own. Every call reads disTimeVos, and the item id is simply the
     * position.
     */
    class DistribuAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return disTimeVos.size();
        }

        @Override
        public DisTimeVo getItem(int position) {
            return disTimeVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DisTimeVo vo = disTimeVos.get(position);
            LayoutInflater inflater = LayoutInflater.from(DistributionTimeListActivity.this);
            final HolderView holderView;
            View view = null;
            // A new row is inflated and its views are cached in a HolderView tag. A recycled row
            // reuses the cached views.
            if (convertView == null) {
                holderView = new HolderView();
                view = inflater.inflate(R.layout.distribution_adapter, null);
                holderView.setStartTime((TextView) view.findViewById(R.id.starttime));
                holderView.setEndTime((TextView) view.findViewById(R.id.endtime));
                holderView.setDelete((ImageView) view.findViewById(R.id.delete));
                view.setTag(holderView);
            } else {
                view = convertView;
                holderView = (HolderView) convertView.getTag();
            }
            if (vo != null) {
                holderView.getStartTime().setText(vo.getStartTime());
                holderView.getEndTime().setText(vo.getEndTime());
                // The listener is set on every bind, so a recycled row's delete icon acts on the
                // position the row now shows.
                holderView.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's start and end are joined by "~", e.g. "09:00~11:00", and
                        // passed to String.format with the resource text to build the confirmation
                        // message.
                        DialogUtils.showOpInfo(DistributionTimeListActivity.this, String.format(DistributionTimeListActivity.this.getResources().getString(R.string.isdelete_distribution_time), disTimeVos.get(position).getStartTime()+"~"+disTimeVos.get(position).getEndTime()), getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String result, Object... args) {
                                // Removing shifts later items down by one, so the list is redrawn
                                // at once to keep each row's captured position in step.
                                disTimeVos.remove(position);
                                mList.setAdapter(adapter);
                            }
                        });
                    }
                });
            }
            return view;
        }

        class HolderView implements Serializable {
            private static final long serialVersionUID = 1L;
            private TextView startTime;
            private TextView endTime;
            private ImageView delete;

            public TextView getStartTime() {
                return startTime;
            }

            public void setStartTime(TextView starttime) {
                this.startTime = starttime;
            }

            public TextView getEndTime() {
                return endTime;
            }

            public void setEndTime(TextView endtime) {
                this.endTime = endtime;
            }

            public ImageView getDelete() {
                return delete;
            }

            public void setDelete(ImageView delete) {
                this.delete = delete;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so the activity closes only through the
        // result set here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(DistributionTimeListActivity.this, DistributionManagerActivity.class);
            intent.putExtra("disTimeVos", (Serializable) disTimeVos);
            setResult(100, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
