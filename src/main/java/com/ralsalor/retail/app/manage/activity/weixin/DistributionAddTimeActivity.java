/*
 * Lets the user pick a start and end time for a delivery period, checks it against the periods
 * already listed, and returns it to the caller. The caller may pass an existing period to prefill
 * both fields, and the current list to check against. Tapping a field opens its own time dialog,
 * and confirming the dialog stores the chosen time string and shows it in the field. The save
 * button runs valid() and, on success, returns a new period under result code 100 and closes.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectTimeDialog;
import com.ralsalor.retail.app.manage.data.DisTimeVo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Decription:添加配送时间段
 */
public class DistributionAddTimeActivity extends TitleActivity implements IItemListListener {

    private SelectTimeDialog mStartTime;
    private SelectTimeDialog mEndTime;
    /**
     * Time-of-day strings such as "09:30"; valid() parses them as HH:mm on today's date.
     */
    private String startSelectTime;
    private String endSelectTime;
    private ItemEditList mStartTimeSelect;
    private ItemEditList mEndTimeSelect;
    private DisTimeVo disTimeVo;
    /**
     * Periods already in the caller's list; when null, the overlap check in valid() is skipped.
     */
    private List<DisTimeVo> disTimeVos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_add_time);
        setTitleRes(R.string.distribution_add_time);
        change2saveMode();
        findView();
    }

    private void findView() {
        mStartTime = new SelectTimeDialog(this, false);
        mEndTime = new SelectTimeDialog(this, false);
        mStartTimeSelect = (ItemEditList) findViewById(R.id.starttime);
        mStartTimeSelect.setIsChangeListener(getItemChangeListener());
        mStartTimeSelect.initLabel("开始时间", null, true, this);
        mEndTimeSelect = (ItemEditList) findViewById(R.id.endtime);
        mEndTimeSelect.setIsChangeListener(getItemChangeListener());
        mEndTimeSelect.initLabel(getString(R.string.endtime), null, true, this);
        disTimeVo = (DisTimeVo) getIntent().getSerializableExtra("disTimeVo");
        // When opened from DistributionTimeListActivity only "disTimeVos" is sent, so the fields
        // start empty.
        disTimeVos = (List<DisTimeVo>) getIntent().getSerializableExtra("disTimeVos");
        if(disTimeVo != null){
            startSelectTime = disTimeVo.getStartTime();
            endSelectTime = disTimeVo.getEndTime();
            // The prefilled values are also copied into the selected-time fields, so saving
            // without changes still passes the empty checks.
            mStartTimeSelect.initData(startSelectTime,startSelectTime);
            mEndTimeSelect.initData(endSelectTime,endSelectTime);
        }
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(valid()){
                    DisTimeVo vo = new DisTimeVo();
                    vo.setStartTime(startSelectTime);
                    vo.setEndTime(endSelectTime);
                    Intent intent = new Intent(DistributionAddTimeActivity.this, DistributionTimeListActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("disTimeVo",vo);
                    intent.putExtras(data);
                    // DistributionTimeListActivity.onActivityResult acts only on result code 100.
                    setResult(100,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList list) {
        // The tapped item's tag picks the dialog: 1 opens the start dialog and 2 opens the end
        // dialog. Other numbers do nothing, and a tag that is not a number makes parseInt throw.
        switch (Integer.parseInt(String.valueOf(list.getTag()))) {
            case 1:
                pushStartTime();
                break;
            case 2:
                pushEndTime();
                break;
        }
    }
    /**
     *
     * [开始时间]
     */
    private void pushStartTime() {
        mStartTime.show();
        mStartTime.getTitle().setText(getResources().getString(R.string.start_time));
        mStartTime.getTitle().setGravity(Gravity.CENTER);
        // Opens the dialog at the currently chosen start time. The confirm and cancel listeners
        // are set again on every open, replacing the earlier ones.
        mStartTime.updateDays(startSelectTime);
        mStartTime.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTime.dismiss();
                // The time is stored before the field is updated, so valid() checks the same value
                // the field shows.
                startSelectTime = mStartTime.getCurrentTime();
                mStartTimeSelect.changeData(startSelectTime,startSelectTime);
            }
        });
        mStartTime.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTime.dismiss();
                // Cancelling leaves startSelectTime as it was.
                mStartTime.closeOptionsMenu();
            }
        });
    }
    /**
     *
     * [结束时间]
     */
    private void pushEndTime() {
        mEndTime.show();
        mEndTime.getTitle().setText(getResources().getString(R.string.endtime));
        mEndTime.getTitle().setGravity(Gravity.CENTER);
        // Same flow as pushStartTime, but for the end time and its own dialog.
        mEndTime.updateDays(endSelectTime);
        mEndTime.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEndTime.dismiss();
                endSelectTime = mEndTime.getCurrentTime();
                mEndTimeSelect.changeData(endSelectTime,endSelectTime);
            }
        });
        mEndTime.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEndTime.dismiss();
                mEndTime.closeOptionsMenu();
            }
        });
    }

    /**
     * Checks run in order: start is set, end is set, and the two strings differ. Then both times
     * are put on today's date and compared in milliseconds, an end before the start is rejected,
     * and each existing period is tested for overlap. Each failure shows an error dialog and
     * returns false. A time that cannot be parsed returns false without a dialog.
     */
    private Boolean valid() {
        if (StringUtils.isEmpty(startSelectTime)) {
            new ErrDialog(DistributionAddTimeActivity.this,
                    getString(com.ralsalor.retail.member.R.string.input_start_time)).show();
            return false;
        } else if (StringUtils.isEmpty(endSelectTime)) {
            new ErrDialog(DistributionAddTimeActivity.this,
                    getString(com.ralsalor.retail.member.R.string.input_end_time)).show();
            return false;
        } else if(startSelectTime.equals(endSelectTime)){
            new ErrDialog(DistributionAddTimeActivity.this,
                    getString(R.string.time_is_same)).show();
            return false;
        } else {
            if (!StringUtils.isEmpty(startSelectTime) && !StringUtils.isEmpty(endSelectTime)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                try {
                    // Example: for "09:00" and "11:00", both get the same date prefix, so only
                    // hour and minute decide the comparison.
                    Long startTime = df1.parse(df.format(date)+" "+startSelectTime).getTime();
                    Long endTime = df1.parse(df.format(date)+" "+endSelectTime).getTime();
                    if(startTime <= endTime){
                        if(disTimeVos != null){
                            for(int i = 0;i < disTimeVos.size();i++){
                                DisTimeVo vo = disTimeVos.get(i);
                                Long starttime =  df1.parse(df.format(date)+" "+vo.getStartTime()).getTime();
                                Long endtime =  df1.parse(df.format(date)+" "+vo.getEndTime()).getTime();
                                // New [S,E] clashes with existing [s,e] if s lies in [S,E), if e
                                // lies in (S,E], or if [s,e] contains [S,E]. Example: new
                                // 09:00–11:00 against 10:00–12:00 clashes by the first test.
                                // Against 11:00–12:00 no test holds (11<11 fails), so periods that
                                // only touch are allowed.
                                if( (( startTime <= starttime )&& (starttime < endTime )) || ((startTime < endtime) && endtime <= endTime)
                                        || (( starttime <= startTime )&& (endTime <= endtime ))){
                                    new ErrDialog(DistributionAddTimeActivity.this,
                                            getString(R.string.time_is_cross)).show();
                                    return false;
                                }
                            }
                        }
                    }else {
                        // Reached when the end is earlier than the start on the same day. A period
                        // crossing midnight, such as 22:00–02:00, ends up here.
                        new ErrDialog(DistributionAddTimeActivity.this,
                                getString(R.string.start_is_end)).show();
                        return false;
                    }
                } catch (ParseException e) {
                    return false;
                }
            }

        }
        return true;
    }
}
