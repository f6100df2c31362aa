/*
 * Shows the server's return orders in a pull-to-refresh list and lets the user mark selected ones
 * as manually refunded in one batch request. The list can be filtered by order number or member
 * phone, by status and by return date. refundManagementList posts the current filters with the
 * paging cursor lastDateTime; its callback fills mDatalist, replaces the parallel selectStatus
 * array, passes it to the adapter, and then updates the title bar and refresh mode. The title's
 * right icon opens a popup menu whose delete button runs doRefundTask. That method posts the
 * checked orders with a per-activity token and closes the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVo;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.adapter.RefundListAdapter;
import com.ralsalor.retail.app.manage.adapter.RefundListAdapter.ChangeRightView;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The adapter gets this activity as its ChangeRightView listener, so it can call
 * setTitleRightView, which reruns initTitleBar after the selection or data changes.
 */
public class RefundsListActivity extends TitleActivity implements OnClickListener, OnItemClickListener,
        ChangeRightView
{

    /**
     * 价格设置跳转标示.
     */
    private static final int    SALESETTING_REQUEST_CODE = 1;

    /**
     * 商品导出标示.
     */
    private static final int    EXPORT_CODE              = 2;

    /**
     * 商品画帐.
     */
    private static final int    BALANCE_CODE             = 3;

    /**
     * 批量设置时，全选按钮.
     */
    private ImageButton         choose_all;

    /**
     * 批量设置时，全不选按钮.
     */
    private ImageButton         choose_none;

    /**
     * 搜索按钮.
     */
    private TextView            refund_search_tv;

    /**
     * 搜索框左边的搜索类型按钮.
     */
    private TextView            mSpinner;

    /**
     * 取消搜索时候的图标.
     */
    private ImageView           refund_search_clear_arrow;

    /**
     * 退款列表搜索框.
     */
    private EditText            refund_search_input;

    /**
     * 数据列表.
     */
    private PullToRefreshListView refundsListView;

    /**
     * 退货单数据集合.
     */
    private List<RetailSellReturnVo> mDatalist                = new ArrayList<RetailSellReturnVo>();

    /**
     * 退货单数据适配器.
     */
    private RefundListAdapter    adapter;

    /**
     * 列表各项的选中状态.
     */
    private boolean[]           selectStatus;

    /**
     * 当前选中的退货单集合.
     */
    private List<RetailSellReturnVo> currentmDatalist         = new ArrayList<RetailSellReturnVo>();

    /**
     * 网络请求对象.
     */
    private AsyncHttpPost       asyncHttpPost;

    /**
     * 上次查询起始时间.
     */
    private Long                lastDateTime             = 1L;

    /**
     * 标识上/下拉列表刷新.
     */
    private boolean             isPullDown               = true;

    /**
     * The filter panel built by getRightView holds the return-date trigger and the status choice
     * rows, and is passed to the inherited right filter widget.
     */
    private View                rightView;

    /**
     * 筛选选择时间按钮.
     */
    private TextView            date_text;

    /**
     * 筛选选择状态.
     */
    private LinearLayout        range_layout;

    /**
     * 筛选状态集合.
     */
    private ArrayList<DicVo>    dicVos                   = new ArrayList<>();

    /**
     * 状态文本框集合.
     */
    private List<TextView>      stateViews               = new ArrayList<>();

    /**
     * 筛选状态.
     */
    private Integer             status                   = 5;

    /**
     * 选中状态默认为“待退款“
     */
    private int                 location                 = 1;

    /**
     * 帮助按钮.
     */
    ImageView                   help;

    /**
     * 选择条件dialog
     */
    private InfoSelectorDialog  mInfoSelectorDialog;

    /**
     * 日期选择器.
     */
    private SelectDateDialog    mDateDialog;

    /**
     *  批量POPMENU视图.
     */
    private PopupWindow         popupWindow;

    /**
     *  批量MENU视图.
     */
    private View                view;

    /**
     * token 全局唯一
     */
    private String              token;

    /**
     * The setup order matters: findview must bind the search box, spinner and list before
     * addListener and initData use them, and initData creates the adapter last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_management_layout);
        setTitleText("选择退款订单");
        // mDatalist is still empty at this point, so this call only shows the back button; the
        // save mode appears after a load returns rows.
        initTitleBar();
        findview();
        rightFilterView();
        addListener();
        initData();
    }

    /*
     * 根据数据判断现实无数据类型.
     */
    public void initTitleBar()
    {
        // The listeners are reattached on every call, so repeated calls after each load or
        // selection change replace the handlers rather than stacking them.
        if (mDatalist.size() == 0)
        {
            showBackbtn();
        }
        else
        {
            change2saveMode();
            // In save mode the left icon closes the screen without sending anything, and the right
            // icon opens the batch menu.
            getLeft().setImageResource(R.drawable.cancel);
            getRight().setImageResource(R.drawable.icon_opreater);
            getRight().setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showMenu();
                }
            });
            getLeft().setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    RefundsListActivity.this.finish();
                }
            });
        }
    }

    /**
     * It copies the orders whose selectStatus entry is true, by index; for example, flags
     * {true,false,true} over three orders collect orders 0 and 2. selectStatus must be at least as
     * long as mDatalist.
     */
    public void setCurrentmData()
    {
        if (mDatalist.size() != 0)
        {
            currentmDatalist.clear();
            for (int i = 0; i < mDatalist.size(); i++)
            {
                if (selectStatus[i])
                {
                    currentmDatalist.add(mDatalist.get(i));
                }
            }
        }
    }

    /**
     * 显示菜单.
     */
    private void showMenu()
    {
        // The inflated menu view and the popup are created once and reused, so the visibility and
        // label changes below are reapplied on every call.
        if (view == null)
        {
            view = LayoutInflater.from(this).inflate(R.layout.batch_menu, null);
        }
        TextView getOpreatorTv = (TextView) view.findViewById(R.id.get_opreator_tv);
        getOpreatorTv.setVisibility(View.GONE);
        // The batch layout's delete button is relabelled and routed to onClick, where R.id.delete
        // starts doRefundTask.
        Button deleteButton = (Button) view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setText("手动退款成功");
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // Every other batch action and its divider is hidden, leaving only the refund action and
        // cancel.
        view.findViewById(R.id.setting).setVisibility(View.GONE);
        view.findViewById(R.id.setting_view).setVisibility(View.GONE);
        view.findViewById(R.id.export).setVisibility(View.GONE);
        view.findViewById(R.id.shelves).setVisibility(View.GONE);
        view.findViewById(R.id.shelves_view).setVisibility(View.GONE);
        view.findViewById(R.id.undercarriage).setVisibility(View.GONE);
        view.findViewById(R.id.undercarriage_view).setVisibility(View.GONE);
        view.findViewById(R.id.balancesetting).setVisibility(View.GONE);
        view.findViewById(R.id.balancesetting_view).setVisibility(View.GONE);
        view.findViewById(R.id.microprice_link).setVisibility(View.GONE);
        view.findViewById(R.id.microprice_link_view).setVisibility(View.GONE);
        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // 设置各个元素的背景颜色透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dimming the window to half opacity signals that a menu is open; the dismiss listener
        // below restores full opacity whatever way the popup closes.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setFocusable(true);
        // 若想点击PopupWidow以外的区域，能使得PopupWindow消失，则设置开下面三个方法
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set together with outside-touchable so a tap
        // outside the menu dismisses the popup.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }
        });
        // The popup is anchored to the bottom of the root layout view all_bg.
        popupWindow.showAtLocation((View) findViewById(R.id.all_bg), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 将选中的退货单标记为手动退款成功.
     */
    private void doRefundTask()
    {
        // The selection is snapshotted first, so the request carries exactly the rows checked at
        // the moment the menu button was pressed.
        setCurrentmData();
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.REFUND_BATCHDEALREFUND);
        requestParameter.setParam("flag", 0);
        try
        {
            // Gson serializes the selected orders and the JSON text is parsed back into a
            // JSONArray. If parsing fails, the error is only printed and the request still goes
            // out without this parameter.
            requestParameter.setParam("retailSellReturnVoList",
                    new JSONArray(new Gson().toJson(currentmDatalist)));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        String tempOrgId;
        // The id used for the token is chosen this way: entity model 1 uses the shop id, model 2
        // uses the shop id when a shop exists, and anything else uses the organization id. For
        // example, model 2 with no shop falls back to the organization id.
        if (RetailApplication.getEntityModel().intValue() != 1 && (RetailApplication.getEntityModel().intValue() != 2 || RetailApplication.getShopVo() == null))
        {
            tempOrgId = RetailApplication.getOrganizationVo().getId();
        }
        else
        {
            tempOrgId = RetailApplication.getShopVo().getShopId();
        }
        // The token is made once per activity instance as the MD5 of the id plus the current
        // milliseconds. Later taps reuse it, so repeated submissions send the same token.
        if (StringUtils.isEmpty(token))
        {
            token = CommonUtils.MD5(tempOrgId + String.valueOf(System.currentTimeMillis()));
        }
        requestParameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true, new RequestCallback()
        {
            @Override
            public void onSuccess(Object response)
            {
                // On success the screen simply closes; the list is not reloaded here.
                RefundsListActivity.this.finish();
            }

            @Override
            public void onFail(Exception e)
            {
                // On failure the screen stays open and keeps its token and selection, so the user
                // can try again.
                Toast.makeText(RefundsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 全选赋值.
     */
    private void selectAll(boolean status)
    {
        // It overwrites every flag but does not notify the adapter; each caller calls
        // notifyDataSetChanged itself.
        for (int i = 0; i < selectStatus.length; i++)
        {
            selectStatus[i] = status;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
        case R.id.refund_search_tv:
            // A new search restarts paging from cursor 1 and sets isPullDown, so the results
            // replace the list instead of being appended.
            lastDateTime = 1L;
            isPullDown = true;
            // In order-number mode any text is searched, including empty text. In phone mode the
            // input must pass CheckUtils.isMobile; otherwise an error is shown and the visible
            // list is emptied without a request.
            if (mSpinner.getText().toString().trim().equals("单号"))
            {
                refundManagementList();
            }
            else if (CheckUtils.isMobile(refund_search_input.getText().toString().trim()))
            {
                refundManagementList();
            }
            else
            {
                new ErrDialog(this, getString(R.string.return_check_phone)).show();
                mDatalist.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            break;

        // The view with id export clears every selection; the view with id batch below selects
        // every row. Both then refresh the rows and the title.
        case R.id.export:// 全不选
            selectAll(false);
            adapter.notifyDataSetChanged();
            initTitleBar();
            break;

        case R.id.batch:// 全选
            selectAll(true);
            adapter.notifyDataSetChanged();
            initTitleBar(); // 更改title的内容
            break;

        case R.id.cancel:// 取消选择
            popupWindow.dismiss();
            break;

        // The refund request runs asynchronously, so the popup closes right away while the request
        // is still pending.
        case R.id.delete:// 手动退款成功
            doRefundTask();
            popupWindow.dismiss();
            break;

        case R.id.date_text://选择退货日期
            pushDate();
            break;
        // Reset only restores the default status 5 with its highlight and clears the date; nothing
        // is queried until sure is pressed.
        case R.id.rest:
            status = 5;
            removeStyle(null);
            date_text.setText(getString(R.string.please_select));
            break;
        // A chosen date must fall within the last three months, checked with an offset of -3. The
        // placeholder text means no date, which skips the check. refresh then clears the keyword
        // and reloads from the first page.
        case R.id.sure:
            String beginDateStr = date_text.getText().toString().trim();
            if (!beginDateStr.equals(getString(R.string.please_select)))
            {
                if (!CheckUtils.checkNmonthDate(beginDateStr, -3))
                {
                    new ErrDialog(this, getString(R.string.three_month_limit), 0).show();
                    return;
                }
            }
            refresh();
            break;
        // Each status cell carries its DicVo value as its tag (0, 5 or 2), so tapping the
        // refund-success cell sets status to 2. A cell without a tag falls back to 1. The choice
        // only changes the highlight until sure is pressed.
        case R.id.right_text:
        case R.id.left_text:
            TextView selectTextView = (TextView) v;
            if (selectTextView.getTag() != null)
            {
                status = Integer.valueOf(selectTextView.getTag().toString());
            }
            else
            {
                status = 1;
            }

            removeStyle(selectTextView);

            break;
        case R.id.help:
            Intent i = new Intent(RefundsListActivity.this, HelpViewActivity.class);
            i.putExtra("helpTitle",getString(R.string.refund_manage));
            // 用户帮助模块
            i.putExtra("helpModule", getString(R.string.wechat_manager));
            startActivity(i);
            break;
        default:
            break;
        }
    }

    /**
     * 取消筛选状态.
     *
     * @param textView 点击的textview
     */
    private void removeStyle(TextView textView)
    {
        // It first paints every status cell gray, then highlights one. When textView is null it
        // highlights stateViews.get(location), which is index 1, the cell tagged 5; this matches
        // the status 5 set by reset.
        for (int i = 0; i < stateViews.size(); i++)
        {
            TextView tv = stateViews.get(i);
            tv.setTextColor(getResources().getColor(R.color.gray_medium));
            tv.setBackgroundResource(R.drawable.text_gray_border);
        }

        if (textView == null)
        {
            textView = stateViews.get(location);
        }
        textView.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        textView.setBackgroundResource(R.drawable.text_red_border);
    }

    /**
     * 选择退货日期.
     */
    private void pushDate()
    {
        // The dialog object is reused, but its three button listeners are reattached on each show.
        // updateDays seeds the picker from the current label, which may be the placeholder.
        if (mDateDialog == null)
        {
            mDateDialog = new SelectDateDialog(RefundsListActivity.this, true);
        }

        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.returns_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        mDateDialog.updateDays(date_text.getText().toString());

        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mDateDialog.dismiss();
                // Clearing restores the placeholder, which refundManagementList turns into an
                // empty returnTime, meaning no date filter.
                date_text.setText(getString(R.string.please_select));
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mDateDialog.dismiss();
                String str = mDateDialog.getCurrentData();

                // A picked date older than three months is rejected, and the previous label is
                // kept.
                if (!CheckUtils.checkNmonthDate(str, -3))
                {
                    new ErrDialog(RefundsListActivity.this, getString(R.string.three_month_limit), 0).show();
                    return;
                }
                date_text.setText(str);
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDateDialog.dismiss();
            }
        });
    }

    /**
     * 判断电话号码是否是小灵通号.
     *
     * @param phoneNo the number
     * @return true:phoneNo is small phone number.
     * false:phoneNo is not small phone number.
     */
    private static boolean isSmallPhone(String phoneNo)
    {
        // The input must be exactly four digits: "1234" matches, while "12345" and "12a4" do not.
        return phoneNo.matches("\\d{4}");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Only the most recently started request is held in asyncHttpPost, so that is the only one
        // cancelled here.
        if (asyncHttpPost != null)
        {
            asyncHttpPost.cancel();
        }
        // The "goods" entry is removed from the application-wide object map when this screen is
        // destroyed.
        RetailApplication.objMap.remove("goods");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three handled request codes do the same thing: clear the adapter's state and close
        // the batch popup. Any other code or result is ignored.
        if (resultCode == RESULT_OK && requestCode == SALESETTING_REQUEST_CODE)
        {// 价格设置
            adapter.reset();
            popupWindow.dismiss();
        }
        else if (resultCode == RESULT_OK && requestCode == BALANCE_CODE)
        {// 商品画帐
            adapter.reset();
            popupWindow.dismiss();

        }
        else if (resultCode == RESULT_OK && requestCode == 100)
        {
            adapter.reset();
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // This flips the checkbox inside the tapped row view; selectStatus is not changed in this
        // method.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.refund_order_checkbox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * find 控件.
     */
    public void findview()
    {
        mSpinner = (TextView) findViewById(R.id.spinner);
        refund_search_tv = (TextView) findViewById(R.id.refund_search_tv);
        refund_search_clear_arrow = (ImageView) findViewById(R.id.refund_search_clear_arrow);
        refund_search_input = (EditText) findViewById(R.id.refund_search_input);
        refund_search_input.setHint("请输入退货单号");
        refundsListView = (PullToRefreshListView) findViewById(R.id.refund_audit_listview);
        // The footer view is added as non-selectable (the false argument), so taps on it are not
        // treated as item clicks.
        refundsListView.getRefreshableView().setFooterDividersEnabled(false);
        // The list starts with pull-down only; pull-up loading is enabled after a load returns a
        // non-empty page.
        refundsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refundsListView
                .getRefreshableView()
                .addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        refundsListView.setRefreshing();
        // The button with id batch selects all rows and the one with id export clears them;
        // onClick dispatches on these ids, not on the field names.
        choose_all = (ImageButton) findViewById(R.id.batch);
        choose_all.setImageResource(com.ralsalor.retail.member.R.drawable.choose_none);
        choose_none = (ImageButton) findViewById(R.id.export);
        choose_none.setImageResource(com.ralsalor.retail.member.R.drawable.choose_all);
        help = (ImageView) findViewById(R.id.help);
        help.setOnClickListener(this);
        // The help icon appears only when the industry kind is 102 and the entity model is 1; a
        // null industry kind hides it.
        if (RetailApplication.getIndustryKind() != null
            && (RetailApplication.getIndustryKind().intValue() == 102
            && RetailApplication.getEntityModel().intValue() == 1))
        {
            help.setVisibility(View.VISIBLE);
        }
        else
        {
            help.setVisibility(View.GONE);
        }
        choose_all.setOnClickListener(this);
        choose_none.setOnClickListener(this);
        refund_search_tv.setOnClickListener(this);

    }

    /**
     * The panel is always built, but it is only attached and shown when the inherited
     * widgetRightFilterView exists.
     */
    private void rightFilterView()
    {
        rightView = getRightView();
        if (null != widgetRightFilterView)
        {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    private View getRightView()
    {
        // range_layout must be assigned before initItem runs, because initItem adds the status
        // rows to it.
        View view = getLayoutInflater().inflate(R.layout.weidian_right_view, null);

        range_layout = (LinearLayout) view.findViewById(R.id.range_layout);

        TextView desctext = (TextView) view.findViewById(R.id.date_text_title);

        desctext.setText(getString(R.string.returns_date));

        date_text = (TextView) view.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);

        initItem();

        return view;
    }

    /**
     * 初始化待选项.
     */
    private void initItem()
    {
        // The order of the options matters: index 1, the default location, is the entry with value
        // 5, which matches the default status.
        DicVo allVo = new DicVo("全部", 0);
        dicVos.add(allVo);

        DicVo paidVo = new DicVo("待退款", 5);
        dicVos.add(paidVo);

        DicVo payFailVo = new DicVo("退款成功", 2);
        dicVos.add(payFailVo);

        // Each even index builds one row, with entry i on the left and entry i+1 on the right.
        // With three entries, row one holds entries 0 and 1, and row two holds entry 2 with its
        // right cell hidden. stateViews therefore ends in the same order as dicVos.
        for (int i = 0; i < dicVos.size(); i++)
        {
            if (i % 2 == 0)
            {
                View view = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView leftview = (TextView) view.findViewById(R.id.left_text);
                leftview.setText(dicVos.get(i).getName());

                if (i == location)
                {
                    leftview.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftview.setBackgroundResource(R.drawable.text_red_border);
                }

                leftview.setTag(dicVos.get(i).getVal());
                leftview.setOnClickListener(this);
                stateViews.add(leftview);

                TextView rightview = (TextView) view.findViewById(R.id.right_text);

                if (i + 1 == location)
                {
                    rightview.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    rightview.setBackgroundResource(R.drawable.text_red_border);
                }

                // When the list has an odd length, the last right cell stays invisible, gets no
                // listener and is not added to stateViews. The method returns because no entries
                // remain.
                if (i + 1 >= dicVos.size())
                {
                    rightview.setVisibility(View.INVISIBLE);
                    range_layout.addView(view);
                    return;
                }

                rightview.setText(dicVos.get(i + 1).getName());
                rightview.setTag(dicVos.get(i + 1).getVal());
                rightview.setOnClickListener(this);
                range_layout.addView(view);
                stateViews.add(rightview);

            }
        }
    }

    /**
     * 数据初始化.
     */
    public void initData()
    {
        // 显示选择条件框配置
        String[] itemString = { "单号", "手机号" };
        // The spinner's text is the only record of the search mode; refundManagementList and the
        // search button both read it back, so the confirm handler changes the label and the hint
        // together.
        mInfoSelectorDialog = new InfoSelectorDialog(RefundsListActivity.this, itemString, "", "", mSpinner
                .getText().toString());
        mInfoSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener()
        {

            @Override
            public void onComfirmBtnClick(String checkedName, String desc)
            {
                mSpinner.setText(checkedName);// 切换输入类型文字
                if ("单号".equals(checkedName))
                {// 单号搜索提示
                    refund_search_input.setHint("请输入退货单号");
                }
                else if ("手机号".equals(checkedName))
                {// 手机号码搜索提示
                    refund_search_input.setHint("请输入会员手机号");
                }
            }
        });
        // selectStatus is sized to the current, still empty list and shared with the adapter;
        // every successful load later swaps in a new array through setSelectStatus.
        if (mDatalist != null)
        {
            // 初始化数据
            selectStatus = new boolean[mDatalist.size()]; // 控制checkbox的显示与隐藏，并保存选择情况
        }
        selectAll(false);
        adapter = new RefundListAdapter(this, mDatalist, R.layout.refund_manager_item_list, selectStatus, 1, this);
        refundsListView.setAdapter(adapter);
        refundsListView.setOnItemClickListener(this);
    }

    /**
     * 设置监听.
     */
    public void addListener()
    {
        // 设置搜索框事件
        SearchCommon.SearchCommonEdit(refund_search_input, refund_search_clear_arrow);
        // 列表的下拉、上拉刷新
        refundsListView.setOnRefreshListener(new OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 显示最后刷新时间
                String label = DateUtils.formatDateTime(RefundsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down resets the cursor and sets isPullDown, so the next response replaces
                // the list.
                lastDateTime = 1L;
                isPullDown = true;
                refundManagementList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 显示最后刷新时间
                String label = DateUtils.formatDateTime(RefundsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps lastDateTime from the previous response and leaves isPullDown
                // false, so the new page is appended.
                refundManagementList();
            }
        });

        mSpinner.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mInfoSelectorDialog.show();
            }
        });

    }

    @Override
    public void setTitleRightView()
    {
        // This is the adapter's callback; it redraws the title so save mode follows the current
        // data.
        initTitleBar();
    }

    /**
     * 刷新.
     */
    public void refresh()
    {
        lastDateTime = 1L;
        isPullDown = true;
        // Clearing the keyword means a confirmed filter lists every matching order rather than a
        // previous search.
        refund_search_input.setText("");
        refundManagementList();
    }

    /**
     * 查询退款列表.
     */
    private void refundManagementList()
    {
        RequestParameter requestParameter = new RequestParameter(true);
        // Order-number mode sends searchType "2"; any other spinner label sends "1".
        if (mSpinner.getText().toString().trim().equals("单号"))
        {
            requestParameter.setParam("searchType", "2");
        }
        else
        {
            requestParameter.setParam("searchType", "1");
        }
        requestParameter.setParam("keywords", refund_search_input.getText().toString().trim());
        requestParameter.setParam("status", status);
        // The placeholder label is sent as an empty returnTime, so no date filter is applied.
        requestParameter.setParam("returnTime",
                getString(R.string.please_select).equals(date_text.getText().toString()) ? "" : date_text.getText()
                        .toString());
        // The first page is requested with cursor 1; later pages use the value the server returned
        // last time.
        requestParameter.setParam("lastDateTime", lastDateTime);
        requestParameter.setUrl(Constants.REFUND_MANAGEMENT_LIST);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, RetailSellReturnVoResult.class, true,
                new RequestCallback()
                {
                    @Override
                    public void onSuccess(Object response)
                    {
                        RetailSellReturnVoResult sellReturnList = (RetailSellReturnVoResult) response;
                        // Only the first response after a reset clears the list. Clearing
                        // isPullDown here makes later pages append.
                        if (isPullDown)
                        {
                            mDatalist.clear();
                            isPullDown = false;
                        }
                        if (sellReturnList.getSellReturn() != null)
                        {
                            mDatalist.addAll(sellReturnList.getSellReturn());
                            // A new array covering every row is created after each page, so
                            // earlier checks are dropped whenever more rows arrive.
                            selectStatus = new boolean[mDatalist.size()]; // 控制checkbox的显示与隐藏，并保存选择情况
                            adapter.setSelectStatus(selectStatus);
                        }
                        refundsListView.onRefreshComplete();
                        // The server's cursor is stored for the next pull-up request.
                        lastDateTime = sellReturnList.getLastDateTime();
                        selectAll(false);
                        adapter.notifyDataSetChanged();
                        // 更新状态
                        initTitleBar();

                        // 列表为空时，不再调用服务器，此时不能让refresh转动
                        if (sellReturnList.getSellReturn() != null && sellReturnList.getSellReturn().size() > 0)
                        {
                            refundsListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        else
                        {
                            refundsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        // The refresh indicator is stopped even on failure, and the rows already
                        // shown are kept.
                        refundsListView.onRefreshComplete();
                        Toast.makeText(RefundsListActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * 退款列表查询结果.
     */
    @SuppressWarnings("unused")
    private class RetailSellReturnVoResult extends BaseRemoteBo
    {

        /**
         * 退货单
         */
        private List<RetailSellReturnVo> sellReturnList;

        /**
         * 作为查询退款列表的条件.
         */
        private Long                     lastDateTime;

        /**
         * The getter name differs from the backing field sellReturnList, which is the field the
         * response parser fills.
         */
        public List<RetailSellReturnVo> getSellReturn()
        {
            return sellReturnList;
        }

        public void setSellReturn(List<RetailSellReturnVo> sellReturnList)
        {
            this.sellReturnList = sellReturnList;
        }

        /**
         * This cursor comes back with each page and becomes the lastDateTime of the next request.
         */
        public Long getLastDateTime()
        {
            return lastDateTime;
        }

        public void setLastDateTime(Long lastDateTime)
        {
            this.lastDateTime = lastDateTime;
        }
    }
}
