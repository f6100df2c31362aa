/*
 * Lets a manager wipe a shop's business data for a chosen date range after re-entering a password.
 * The shop is either the current shop or one picked through SelectOrgOrShopActivity, whose result
 * fills clearShopId and shopEntityId and reveals the date rows. A tap on the clear button runs
 * checkDate and then checkSelectDateValid, which may route through a month-warning dialog. Both
 * paths end in showDialog, whose password goes to checkPassword. Only after the server accepts the
 * password does ShopDataThread post the clear request off the main thread, reading the same start
 * and end text views that the date dialogs write.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.PasswordDialog;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DataClearSettingActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.data_clear_shopName)
    TextView mDataClearShopName;
    @BindView(R.id.clear_shop)
    RelativeLayout mClearShop;
    @BindView(R.id.clear_button)
    Button mClearButton;
    @BindView(R.id.clear_txt)
    TextView mClearTxt;
    @BindView(R.id.start_time_tx)
    TextView mStartTimeTx;
    @BindView(R.id.start_time_dataclear)
    RelativeLayout mStartTimeDataclear;
    @BindView(R.id.end_time_tx)
    TextView mEndTimeTx;
    @BindView(R.id.end_time_dataclear)
    RelativeLayout mEndTimeDataclear;
    @BindView(R.id.start_time_title)
    TextView mStartTimeTitle;
    @BindView(R.id.end_time_title)
    TextView mEndTimeTitle;

    private String[] moduleArray = new String[]{
            "全部", "营业数据"
    };
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * yyyy-MM-dd text for the day before the moment findView ran. It is the default for both
     * dates, the fallback for the '请选择' placeholder, and the latest end date checkDate accepts.
     */
    private String yesterDay;
    // 清理的模块
    private int module;
    // 门店id
    private String clearShopId;
    // 门店实体id
    private String shopEntityId;
    /**
     * Holds the latest password-check request so onDestroy can cancel it; it stays null until
     * checkPassword first runs.
     */
    private AsyncHttpPost asyncHttpPost;
    @BindView(R.id.help)
    ImageView help;
    private CommonSelectTypeDialog mSelectModuleDialog;

    private ArrayList<String> moduleList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_clear);
        // Binding fills every @BindView field, so findView and anything else that touches those
        // views must run after this line.
        ButterKnife.bind(this);
        // 设置header
        setTitleRes(R.string.sell_data_clear);
        showBackbtn();
        for (String item : moduleArray) {
            moduleList.add(item);
        }
        findView();
    }


    private void findView() {
        mClearTxt.setText(getString(R.string.data_clear_info_f));
        Date yesterDayDate = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(yesterDayDate);
        calendar.add(Calendar.DATE, -1);//日期往前移动一天
        Date date = calendar.getTime(); //昨天的日期

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates default to yesterday, so a user who only picks a shop clears exactly one day.
        yesterDay = formatter.format(date);
        mStartTimeTx.setText(yesterDay);
        mEndTimeTx.setText(yesterDay);

        mStartTimeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });
        mEndTimeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });

        // Shop mode applies when the entity model is 1 or a current shop exists: the picker is
        // hidden, the ids come from the current shop and the date rows show at once. Otherwise
        // only the organization's entity id is known, so the date rows stay hidden until a shop is
        // picked, and clearShopId stays null, which the clear button rejects.
        if (!(RetailApplication.getEntityModel() != 1 && RetailApplication.getShopVo() == null)) {
            mClearShop.setVisibility(View.GONE);
            clearShopId = RetailApplication.getShopVo().getShopId();
            shopEntityId = RetailApplication.getShopVo().getEntityId();
            mStartTimeDataclear.setVisibility(View.VISIBLE);
            mEndTimeDataclear.setVisibility(View.VISIBLE);
        } else {
            mClearShop.setVisibility(View.VISIBLE);
            shopEntityId = RetailApplication.getOrganizationVo().getEntityId();
            mStartTimeDataclear.setVisibility(View.GONE);
            mEndTimeDataclear.setVisibility(View.GONE);
        }

        mClearButton.setOnClickListener(this);
        mDataClearShopName.setOnClickListener(this);
        help.setOnClickListener(this);
        // getIndustryKind is null-checked before the == comparison because it returns a boxed
        // value, which would throw when unboxed if null.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * setBounds is needed because setCompoundDrawables draws with the drawable's own bounds, which
     * are empty on a freshly loaded drawable. Each title gets its own drawable from a separate
     * call, then both date rows are shown.
     */
    private void showTimeLayout() {
        Drawable dw = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
        mStartTimeTitle.setCompoundDrawables(dw, null, null, null);
        mStartTimeTitle.setCompoundDrawablePadding(20);
        Drawable dw2 = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        dw2.setBounds(0, 0, dw2.getIntrinsicWidth(), dw2.getIntrinsicHeight());
        mEndTimeTitle.setCompoundDrawables(dw2, null, null, null);
        mEndTimeTitle.setCompoundDrawablePadding(20);
        mStartTimeDataclear.setVisibility(View.VISIBLE);
        mEndTimeDataclear.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built on the first tap and only reshown afterwards, so updateDays seeds its
     * selection only at creation. The '请选择' placeholder is swapped for yesterday so the dialog is
     * never handed non-date text.
     */
    private void showStartDateDialog() {
        if (null == mStartDateDialog) {
            if (mStartTimeTx.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(mStartTimeTx.getText().toString().equals("请选择") ? yesterDay : mStartTimeTx.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm copies the dialog's selection into the text view, which is the only
                    // store of the chosen start date that checkDate and checkPassword read.
                    mStartTimeTx.setText(mStartDateDialog.getCurrentData());
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }

    }

    /**
     * Mirrors showStartDateDialog for the end date, with its own lazily created dialog and the
     * same placeholder fallback.
     */
    private void showEndDateDialog() {
        if (null == mEndDateDialog) {
            if (mEndTimeTx.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(mEndTimeTx.getText().toString().equals("请选择") ? yesterDay : mEndTimeTx.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndTimeTx.setText(mEndDateDialog.getCurrentData());
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own error dialog. They
     * require both dates present, start not after end, a start date that
     * CheckUtils.checkNmonthDate accepts for -3 months, and an end date not after yesterday.
     */
    private boolean checkDate() {
        if (mStartTimeTx.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date)).show();
            return false;
        }
        if (mEndTimeTx.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date)).show();
            return false;
        }

        // Removing the dashes turns yyyy-MM-dd text into a yyyyMMdd number whose numeric order
        // matches date order, so a plain long comparison works. Text in any other shape would make
        // Long.valueOf throw.
        if (Long.valueOf(mStartTimeTx.getText().toString().replaceAll("-", "")) > Long.valueOf(mEndTimeTx.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date)).show();
            return false;
        }
        if (!CheckUtils.checkNmonthDate(mStartTimeTx.getText().toString(), -3)) {
            new ErrDialog(this, getString(R.string.three_month_limit)).show();
            return false;
        }

        // yesterDay is the upper bound here, so choosing today as the end date fails this check.
        if (Long.valueOf(mEndTimeTx.getText().toString().replaceAll("-", "")) > Long.valueOf(yesterDay.replace("-", ""))) {
            new ErrDialog(this, "结束日期不能超过当日！").show();
            return false;
        }
        return true;
    }

    /**
     * 获取选择月份
     */
    public int getSelectMonth() {
        if (StringUtils.isEmpty(mStartTimeTx.getText().toString())) {
            return 0;
        }
        // Characters 5 and 6 of yyyy-MM-dd are the month digits, so a start text with month 07
        // yields 7. Empty text yields 0 instead.
        return Integer.valueOf(mStartTimeTx.getText().toString().substring(5, 7));
    }

    /**
     * 获取月份
     */
    private int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1 so that January is 1.
        int month = cal.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 获取年
     */
    private int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 检查清理日期是否合法
     */
    private boolean checkSelectDateValid(String shopId) {
        // Returns false after opening a warning dialog when the start month is two or three
        // calendar months from the current one, so the caller stops and the dialog carries the
        // flow on. Any other distance returns true, and so does any parse failure, because the
        // exception is swallowed.
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // 开始时间
            Date startDate = sf.parse(mStartTimeTx.getText().toString());

            Calendar cal = Calendar.getInstance();
            int nowYear = cal.get(Calendar.YEAR);
            int nowMonth = cal.get(Calendar.MONTH) + 1;

            int startMonth = getMonth(startDate);
            int startYear = getYear(startDate);
            // 选择时间距离月份
            int diff = Math.abs((nowYear - startYear) * 12 + (nowMonth - startMonth));
            if (diff == 2) {
                showClearCOnfirmDialog(String.valueOf(getSelectMonth()), shopId);
                return false;
            } else if (diff == 3) {
                int month = getSelectMonth();
                // For diff 3 two months are named, the start month and the next, so a start in
                // month 4 produces the text 4、5.
                showClearCOnfirmDialog(month + "、" + (month + 1), shopId);
                return false;
            }
        } catch (Exception e) {
        }
        return true;

    }

    /**
     * 显示清理确认框
     *
     * @param month  选择月份
     */
    private void showClearCOnfirmDialog(String month, final String shopId) {
        DialogUtils.showOpInfoCancel(DataClearSettingActivity.this, getString(R.string.cancel), getString(R.string.confirm), "数据清理将导致" + month + "月的整月门店营业汇总被清除，" + " 确认要清理吗？", getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
            @Override
            public void dialogCallBack(String s, Object... objects) {
                // The callback's string is compared with the cancel and confirm resource strings.
                // A match on cancel opens the password dialog and dismisses this one, a match on
                // confirm only dismisses it, and null is ignored.
                if (null != s) {
                    if (getString(R.string.cancel).equals(s)) {
                        showDialog(shopId);
                        DialogUtils.diologDismiss();
                    } else if (getString(R.string.confirm).equals(s)) {
                        DialogUtils.diologDismiss();
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_button:
                // A shop id is required first; in organization mode it exists only after a shop is
                // picked. The && short-circuits, so the month check and its dialog run only once
                // checkDate has passed.
                if (!StringUtils.isEmpty(clearShopId)) {
                    if (checkDate() && checkSelectDateValid(clearShopId)) {
                        showDialog(clearShopId);
                    }
                } else {
                    new ErrDialog(DataClearSettingActivity.this, getString(R.string.please_select_shop)).show();
                }
                break;
            case R.id.data_clear_shopName:
                // Request code 100 is matched in onActivityResult. The current shop id is passed
                // along with mode 1 and onlyShopFlag.
                Intent i = new Intent(DataClearSettingActivity.this, SelectOrgOrShopActivity.class);
                i.putExtra("tmpDataFromId", clearShopId);
                i.putExtra("mode", 1);
                i.putExtra("onlyShopFlag", true);
                startActivityForResult(i, 100);
                break;
            case R.id.help:
                Intent svip_help = new Intent(this, HelpViewActivity.class);
                svip_help.putExtra("helpTitle", getString(R.string.data_clear));
                svip_help.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.others_tool));
                startActivity(svip_help);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a password prompt that can't be dismissed by touching outside it. Its confirm button
     * ignores empty input; otherwise it hands the text to checkPassword with the shop id captured
     * from the caller, then closes.
     */
    private void showDialog(String shopId) {
        final PasswordDialog alertDialog = new PasswordDialog(
                this);
        alertDialog.setMessage(getString(R.string.please_print_password));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveButton(
                getResources().getString(R.string.confirm),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String psd = alertDialog.getEidtText().getText().toString();
                        if (!StringUtils.isEmpty(psd)) {
                            checkPassword(psd, shopId);
                            alertDialog.dismiss();
                        }
                    }
                });
        alertDialog.setNegativeButton(
                getResources().getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100. The shop name is set and the date
        // rows are revealed only when an id came back.
        if (requestCode == 100 && resultCode == 100) {

            clearShopId = data.getStringExtra("organizationId");
            // Replaces the organization's entity id set in findView with the picked shop's entity
            // id, which ShopDataThread later sends.
            shopEntityId = data.getStringExtra("shopEntityId");
            data.getShortExtra("shopType", (short) 0);
            if (null != clearShopId) {
                mDataClearShopName.setText(data.getStringExtra("organizationName"));
                showTimeLayout();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the password-check request if one was started.
        if (null != asyncHttpPost) {
            asyncHttpPost.cancel();
        }
    }

    // 校验密码
    private void checkPassword(String pwd, String clearShopId) {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCLEAR_CHECK);
        // The password is upper-cased with the default locale and MD5-hashed before sending.
        // ShopDataThread hashes it the same way, so both requests carry the same value.
        parameter.setParam("password", CommonUtils.MD5(pwd.toUpperCase(Locale.getDefault())));
        parameter.setParam("shopId", clearShopId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object response) {

                // On success a notice is shown first. The two date texts are then converted to
                // milliseconds through CommonUtils.String2mill with flags 0 and 1, and the clear
                // request starts on a new thread. The raw password is passed on so the thread can
                // hash it again.
                String messsage = getString(R.string.data_clear_not_play);

                new ErrDialog(DataClearSettingActivity.this, messsage).show();
                Long startDateTime = CommonUtils.String2mill(mStartTimeTx.getText().toString(), 0);
                Long endDateTime = CommonUtils.String2mill(mEndTimeTx.getText().toString(), 1);

                new ShopDataThread(clearShopId, shopEntityId, pwd, startDateTime, endDateTime, ReturnNotMsgBo.class).start();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }


    /**
     * An inner, non-static thread, so it can use the activity as the context for
     * JSONAccessorHeader. It sends one request and does nothing with the value execute returns.
     */
    class ShopDataThread extends Thread {
        private String shopId;
        private Class<? extends BaseRemoteBo> cls;
        private String shopEntityId;
        private String password;
        private Long dateFrom;
        private Long dateTo;

        public ShopDataThread(String shopId, Class<? extends BaseRemoteBo> cls) {
            this.shopId = shopId;
            this.cls = cls;
        }

        /**
         * The constructor checkPassword uses; it fills every field that run reads.
         */
        public ShopDataThread(String shopId, String shopEntityId, String password, Long dateFrom, Long dateTo, Class<? extends BaseRemoteBo> cls) {
            this.shopId = shopId;
            this.shopEntityId = shopEntityId;
            this.password = password;
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            this.cls = cls;
        }

        @Override
        public void run() {
            // The request is made synchronously on this background thread. The params are sent via
            // toString together with the member module's HEADER constant.
            RequestParameter parameter = new RequestParameter(true);
            parameter.setUrl(Constants.SHOP_CLEAR_BUSINESS_DATA);
            parameter.setParam("dateFrom", dateFrom);
            parameter.setParam("dateTo", dateTo);
            parameter.setParam("password", CommonUtils.MD5(password.toUpperCase(Locale.getDefault())));
            parameter.setParam("shopId", shopId);
            parameter.setParam("shopEntityId", shopEntityId);
            JSONAccessorHeader accessorHeader = new JSONAccessorHeader(DataClearSettingActivity.this);
            accessorHeader.execute(parameter.getUrl(), parameter.getParams().toString(),
                    com.ralsalor.retail.member.global.Constants.HEADER, cls);

        }
    }
}
