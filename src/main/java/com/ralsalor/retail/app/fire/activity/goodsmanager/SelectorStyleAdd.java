/*
 * Specializes the shared CommonActivity style picker for choosing styles to attach to a sale pack
 * or to a discount's scope. getIntentData reads mState and the pack id, and when launched from
 * StyleRangeActivity it also reads the discount id and type. initTitleBar then picks one of two
 * title-bar setups by mState. In the non-3 mode the confirm button copies the inherited
 * mSelectedStyleMap into mdataList and posts it to the pack endpoint or the discount endpoint,
 * depending on from. On a successful post the activity sets RESULT_OK and finishes, so the caller
 * learns of the change through its result.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.data.SaleStyleVo;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.result.StyleVoList;
import com.ralsalor.retail.app.fire.result.StyleVoResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectorStyleAdd extends CommonActivity {
    private LinearLayout mStyle_title_warehouse;
    // 配套的 id
    private Integer mSalePackId;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Rebuilt from the selection map on every confirm tap. Both request methods read it, so it
     * must be filled before addstyle or addStyleByDiscount runs.
     */
    private List<StyleVoList> mdataList = new ArrayList<StyleVoList>();
    /**
     * Generated once per activity instance and reused by later requests, so a second confirm tap
     * sends the same token as the first.
     */
    private String token;
    // 区别是不是折扣活动
    private String from;
    // 折扣活动id
    private String discountId;
    // 折扣活动类型
    private Short discountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonshow();
        // Hides the base class's second top layout for this picker.
        mTopLayout2.setVisibility(View.GONE);
    }

    /**
     * 控制按钮显示
     */
    private void buttonshow() {
        // Every button is hidden first, then only select-all and select-none are shown again and
        // repositioned, so the picker offers just those two bulk actions.
        mHelpButton.setVisibility(View.GONE);
        mScanButton.setVisibility(View.GONE);
        mNoneSelectButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.GONE);
        mMultiSelectButton.setVisibility(View.GONE);
        mCurrntAllSelectButton.setVisibility(View.GONE);
        mAddButton.setVisibility(View.GONE);
        mAllSelectButton.setVisibility(View.VISIBLE);
        mNoneSelectButton.setVisibility(View.VISIBLE);
        // 全不选按钮在右下
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) mNoneSelectButton.getLayoutParams();
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mNoneSelectButton.setLayoutParams(llp);
        // 全选按钮在全不选按钮左侧
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAllSelectButton.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.LEFT_OF, mNoneSelectButton.getId());
        mAllSelectButton.setLayoutParams(lp);
    }

    // 初始化顶部栏
    @Override
    protected void initTitleBar() {
        // mState defaults to -1 when the extra is absent, so only an explicit 3 gets the filter
        // button. Every other value, including a missing extra, gets the confirm mode.
        if (mState == 3) {
            // 设置标题
            setTitleText("选择款式");
            // 左侧的按钮
            setTitleLeft("", R.drawable.cancel);
            // 右侧的按钮
            setTitleRight("筛选", R.drawable.selector_png);
            // 注册按钮事件
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopSelectDialog.setVisibility(View.VISIBLE);
                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // 设置标题
            setTitleText("选择款式");
            // 左侧的按钮
            setTitleLeft("", R.drawable.cancel);
            // 右侧的按钮
            setTitleRight("确认", R.drawable.comfrom_gougou);
            // 注册按钮事件
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 清空数据
                    mdataList.clear();
                    // 遍历选择的数据
                    for (Iterator<Map.Entry<String, StyleVo>> it = mSelectedStyleMap.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, StyleVo> entry = it.next();
                        StyleVo style = entry.getValue();
                        // Only these six fields are copied into StyleVoList; nothing else on
                        // StyleVo reaches the request.
                        StyleVoList mstylelist = new StyleVoList(style.getStyleId(), style.getStyleCode(), style.getStyleName(), style.getCreateTime(), style.getFilePath(), style.getFileName());
                        mdataList.add(mstylelist);
                    }
                    // 是否修改折扣
                    if (from == null) {
                        // 修改配套
                        addstyle();
                    } else {
                        // A non-null from with any other value matches neither branch, so the tap
                        // rebuilds mdataList but posts nothing.
                        if (from.equals("StyleRangeActivity")) {
                            // 修改折扣信息
                            addStyleByDiscount();
                        }
                    }
                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In confirm mode the left button does not close the screen. It fires the
                    // select-none button's click, then calls checkSelectState and initViews(true),
                    // which returns the picker to an unselected state.
                    mNoneSelectButton.performClick();
                    checkSelectState();
                    initViews(true);
                }
            });
        }
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mState = intent.getIntExtra("mState", -1);
        // -1 marks a missing pack id; addstyle then leaves salePackId out of the request.
        mSalePackId = intent.getIntExtra("salePackId", -1);
        // 区别是不是折扣活动
        from = intent.getStringExtra("from");
        if (from != null) {
            if (from.equals("StyleRangeActivity")) {
                discountId = intent.getStringExtra("discountId");
                // Defaults to 0 when the caller passes no discountType.
                discountType = intent.getShortExtra("discountType", Short.valueOf("0"));
            }
        }
    }

    /**
     * These three overrides only delegate to the base class's loaders.
     */
    @Override
    protected void doLoadTask() {
        super.doLoadTask();
    }

    @Override
    protected void doGetStyleCountTask() {
        super.doGetStyleCountTask();
    }

    @Override
    protected void doRefreshTask(boolean clear) {
        super.doRefreshTask(clear);
    }

    @Override
    public void findview() {
        super.findview();
        mStyle_title_warehouse = (LinearLayout) findViewById(R.id.style_title_warehouse);
    }

    @Override
    public void initData() {
        super.initData();
        // Hides the warehouse title row that the base layout shows.
        mStyle_title_warehouse.setVisibility(View.GONE);

    }

    // 修改配套
    private void addstyle() {
        // 请求参数
        RequestParameter parameter = new RequestParameter(true);
        // mSalePackId is unboxed and compared with -1. For example, an intent with salePackId 42
        // sends "42", and one without the extra sends no pack id.
        if (mSalePackId != -1) {
            parameter.setParam("salePackId", mSalePackId + "");
        }
        try {
            // The list goes through Gson and then JSONArray, so it is sent as a JSON array rather
            // than a string. If parsing throws, the stack trace is printed and the request goes
            // out without styleVoList.
            parameter.setParam("styleVoList", new JSONArray(new Gson().toJson(mdataList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // URL
        parameter.setUrl(Constants.MICROSTYLE_ADDSELECTSTYLETOPACK);
        // 生成token
        String shopId;
        // Entity model 1, or model 2 with a shop set, takes the shop id; any other case uses the
        // organization id. For example, model 2 with no shop picks the organization.
        if (RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is the MD5 of the shop or organization id joined with the current millisecond
        // time, built only while the field is still empty.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        //异步任务
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent intent = new Intent();
                // The success extra lets the caller tell this result apart; the discount path
                // returns RESULT_OK without it.
                intent.putExtra("success", true);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onFail(Exception error) {
                Toast.makeText(SelectorStyleAdd.this, "onFail()", Toast.LENGTH_LONG).show();

            }

        });
        // 执行异步通信
        asyncHttpPost.execute();
    }

    // 修改折扣中的适用范围，用款式
    private void addStyleByDiscount() {
        // 请求参数
        RequestParameter parameter = new RequestParameter(true);

        // url
        parameter.setUrl(Constants.SAVESTYLE);
        // 设置参数
        List<SaleStyleVo> arrayList = new ArrayList<>();

        // Each SaleStyleVo carries only the id, name and code, in the order mdataList was filled
        // from the selection map.
        for (int i = 0; i < mdataList.size(); i++) {
            SaleStyleVo mSaleStyle = new SaleStyleVo();
            mSaleStyle.setStyleId(mdataList.get(i).getStyleId());
            mSaleStyle.setStyleName(mdataList.get(i).getStyleName());
            mSaleStyle.setStyleCode(mdataList.get(i).getStyleCode());
            arrayList.add(mSaleStyle);
        }
        try {
            parameter.setParam("saleStyleVoList", new JSONArray(new Gson().toJson(arrayList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 生成token
        String shopId;
        if (RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        // discountId and discountType are sent as read in getIntentData.
        parameter.setParam("discountId", discountId);
        parameter.setParam("discountType", discountType);

        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            // On failure nothing is shown and the screen stays open.
            @Override
            public void onFail(Exception error) {
            }

        });
        // 执行异步通信
        asyncHttpPost.execute();
    }
}
