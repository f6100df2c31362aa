/*
 * A filter panel for goods evaluations, built as a plain view rather than a dialog: a date row
 * opens a date picker, a level row opens a level selector, reset restores both labels and finish
 * builds a FilterParam. Finish reads only the label texts, turning the level label into a code and
 * the date into that day's start and end epoch milliseconds, then hides the panel and runs the
 * filter through the host. The context must be an EvaluateGoodsListDetail, because finish casts it
 * to that type.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.evaluate.EvaluateGoodsListDetail;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.elnolin.retail.app.manage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EvaluateSelectView {
    private Context mContext;
    // 商品评价总view
    private RelativeLayout mRootView;
    // 时间日期选择框布局
    private LinearLayout mEvaluate_select_day_lay;
    // 评价级别选择框布局
    private LinearLayout mEvaluate_selece_level_lay;
    // 时间日期选择确定框
    private TextView mEvaluate_select_day;
    // 评价级别选择确定框
    private TextView mEvaluate_select_level;
    // ** 重置按钮
    private TextView mEvaluate_select_reset;
    // * 完成按钮
    private TextView mEvaluate_select_finish;
    // * 评价级别的对话框
    private InfoSelectorDialog LevelDialog;
    private InfoSelectorDialog DataDialog;
    private SelectDateDialog mDataSelectorDialog;

    private int mode = 0;

    @SuppressWarnings("deprecation")
    public EvaluateSelectView(Context context) {
        this.mContext = context;
        // 实例化商品评价赛选的统称view
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.evaluate_goods_detail_select_dialog, null);
        // The inflated layout is wrapped in a new RelativeLayout, and every later findViewById
        // call searches from this wrapper.
        mRootView = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.addView(view);
        mRootView.setLayoutParams(lp);
        // findViews must run first, since setDefaultParam and addListener use the view fields it
        // fills, and it also builds LevelDialog, which the level row's listener shows.
        findViews();
        setDefaultParam();
        addListener();
        this.mode = mode;
    }

    /***
     * 由于初始化view,设置初始值
     */
    private void setDefaultParam() {
        // With these defaults, finish leaves commentLevel null because 全部 matches no level, and
        // parsing the date placeholder throws, so StartTime and EndTime stay null.
        mEvaluate_select_day.setText("请选择");
        mEvaluate_select_level.setText("全部");

    }

    /**
     * 设置监听
     */
    private void addListener() {

        // 选择日期弹出框
        mEvaluate_select_day_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateInfo();

            }
        });

        // 级别选择弹出框
        mEvaluate_selece_level_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LevelDialog.show();
            }
        });

        // 重置按钮的监听事件
        mEvaluate_select_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset rewrites only the two labels; since finish reads nothing else, this clears
                // both filters.
                setDefaultParam();
            }
        });

        // 完成按钮的监听事件
        mEvaluate_select_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterParam param = new FilterParam();
                // The level code comes from the label text: 好评 gives 1, 中评 gives 2, 差评 gives 3,
                // and any other label leaves commentLevel null.
                if (mEvaluate_select_level.getText().toString().trim()
                        .equals("好评")) {

                    param.commentLevel = 1;
                } else if (mEvaluate_select_level.getText().toString().trim()
                        .equals("中评")) {
                    param.commentLevel = 2;
                } else if (mEvaluate_select_level.getText().toString().trim()
                        .equals("差评")) {
                    param.commentLevel = 3;
                }
                // The picked day text D becomes 'D 00:00:00' and 'D 23:59:59', parsed in the
                // device's default time zone, so the range spans that local day up to its last
                // whole second.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String time = mEvaluate_select_day.getText().toString().trim()
                        + " " + "00:00:00";
                String endtime = mEvaluate_select_day.getText().toString()
                        .trim()
                        + " " + "23:59:59";
                try {
                    Date date = format.parse(time);
                    param.StartTime = date.getTime();
                    Date enddate = format.parse(endtime);
                    param.EndTime = enddate.getTime();

                } catch (ParseException e) {

                    // A parse failure is only printed; the filter still runs, with whichever time
                    // fields were set before the failure.
                    e.printStackTrace();
                }

                ((EvaluateGoodsListDetail) mContext)
                        .setSelectViewVisiable(View.GONE);
                ((EvaluateGoodsListDetail) mContext).doFilterTask(param);

            }

        });
    }

    /**
     * mRootView is always assigned in the constructor, so this returns the wrapper, not null, once
     * construction completes.
     */
    public View getView() {
        if (mRootView != null) {
            return mRootView;
        } else {
            return null;
        }

    }

    private void findViews() {
        mEvaluate_select_day_lay = (LinearLayout) mRootView
                .findViewById(R.id.evaluate_select_day_lay);
        mEvaluate_selece_level_lay = (LinearLayout) mRootView
                .findViewById(R.id.evaluate_selece_level_lay);
        mEvaluate_select_day = (TextView) mRootView
                .findViewById(R.id.evaluate_select_day);
        mEvaluate_select_level = (TextView) mRootView
                .findViewById(R.id.evaluate_select_level);
        mEvaluate_select_reset = (TextView) mRootView
                .findViewById(R.id.evaluate_select_reset);
        mEvaluate_select_finish = (TextView) mRootView
                .findViewById(R.id.evaluate_select_finish);
        // ***评价级别的对话框
        initLevelDialog();

    }

    private void initLevelDialog() {
        // Each entry pairs a label with a code after the colon, matching the codes finish derives
        // from that label.
        String[] strs = {"全部:0", "好评:1", "中评:2", "差评:3"};

        LevelDialog = new InfoSelectorDialog(mContext, strs, "评价等级", "",
                mEvaluate_select_level.getText().toString());
        LevelDialog
                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String name, String id) {
                        // Only the chosen name is shown; the id is dropped, and finish re-derives
                        // the code from the name.
                        mEvaluate_select_level.setText(name);
                    }
                });
    }

    // 时间选择对话框
    public void DateInfo() {
        // A new picker is built on every tap, so no earlier selection carries over.
        mDataSelectorDialog = new SelectDateDialog(mContext, true);
        mDataSelectorDialog.show();
        mDataSelectorDialog.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String data = mDataSelectorDialog.getCurrentData();
                        mEvaluate_select_day.setText(data);
                        mDataSelectorDialog.dismiss();
                    }
                });
        mDataSelectorDialog.getTitle().setText("退货时间");

        mDataSelectorDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDataSelectorDialog.dismiss();
                    }
                });

    }

    /**
     * A non-static inner class, so each instance is tied to an EvaluateSelectView; a field stays
     * null when its value was not derived.
     */
    public class FilterParam {
        // 评价等级
        public Integer commentLevel;
        public Long StartTime;
        public Long EndTime;
    }
}
