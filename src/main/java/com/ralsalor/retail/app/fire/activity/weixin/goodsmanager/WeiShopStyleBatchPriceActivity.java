/*
 * Applies one price strategy to a batch of styles passed in through the Intent and saves it with
 * one POST. onCreate reads shopId and styleIdList, findView wires the strategy picker, discount
 * field and save button, and initData fills parallel label and code lists. Choosing a row in
 * showDialog sets saleStrategy and shows the discount field only for code 2. Saving validates the
 * discount, then batchGoodsPrice posts shopId, strategy, style ids, a token and, for code 2 only,
 * the discount; the screen closes on success.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WeiShopStyleBatchPriceActivity extends TitleActivity implements IItemListListener {
	private ItemEditList batch_price_strategy_item;
	private ItemEditText discount_rate_item;
	private String shopId;
	private ArrayList<String> styleIdList;
	private Integer saleStrategy;//微店价策略，1：同零售价；2：按零售价打折
	/**
	 * Created on the first save and never cleared, so later saves from this screen instance send
	 * the same value.
	 */
	private String token; // 防重复提交控制
	private ArrayList<String> listName;
	private ArrayList<Integer> itemValueList;
	private CommonSelectTypeDialog mSelectTypeDialog;
	private Integer oldTag;
	private AsyncHttpPost saveStrategyAsyncHttpPost;
    private ImageView help;

    public WeiShopStyleBatchPriceActivity(){
        // -1 matches no list tag, marking that no dialog has been built yet.
        oldTag = -1;
    }
    /**
     * Keeps the last parsed discount; an empty field on a later save leaves an earlier value in
     * place.
     */
    private  BigDecimal microDiscountRate = new BigDecimal("0");
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weishop_batch_price);
		setTitleRes(com.cyterel.lib.R.string.batch_set_cost_price);
		showBackbtn();
		setRightBtn(R.drawable.save);
		getIntentData();
		findView();
		initData();
		
	}
	
	/**
	 * 获得传递过来的参数
	 */
	private void getIntentData() {
		shopId = getIntent().getStringExtra("shopId");
		styleIdList = getIntent().getStringArrayListExtra("styleIdList");
	}
	
	/**
	 * 查找view
	 */
	public void findView() {
		batch_price_strategy_item = (ItemEditList) findViewById(R.id.batch_price_strategy_item);
		batch_price_strategy_item.initLabel("微店售价策略", null, Boolean.TRUE, this);
		batch_price_strategy_item.initData("与零售价相同", "与零售价相同");
		// Starts on strategy 1, so the rate field is hidden and a save goes to batchGoodsPrice
		// without checkMust.
		saleStrategy = 1;//默认值为与零售价相同
		discount_rate_item = (ItemEditText) findViewById(R.id.discount_rate_item);
		discount_rate_item.initLabel("折扣率（%）", null, Boolean.TRUE, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		discount_rate_item.setMaxLength(9);
		discount_rate_item.setVisibility(View.GONE);//默认不显示折扣率
		mRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                final BigDecimal hundred = new BigDecimal("100.00");
				// Runs whenever the field has text, even while it is hidden under strategy 1, so
				// leftover text that cannot be parsed or is above 100 still blocks the save.
				if(discount_rate_item.getCurrVal() != null && !"".equals(discount_rate_item.getCurrVal())) {
					final String discountrateStr = discount_rate_item.getCurrVal();
					final BigDecimal discountrate;
					try {
						discountrate = new BigDecimal(discountrateStr);
					} catch (NumberFormatException e) {
						new ErrDialog(WeiShopStyleBatchPriceActivity.this, getString(R.string.distribution_manage_input) + "折扣率" + getString(R.string.distribution_manage_mark), 0).show();
						discount_rate_item.requestFocus();
						return;
					}
					// For example "100.00" gives 0 and passes, while "100.5" makes compareTo
					// return -1 and is rejected.
					final int result = hundred.compareTo(discountrate);
					if(result < 0) {
						new ErrDialog(WeiShopStyleBatchPriceActivity.this,"折扣率不能超过100%").show();
						return;	
					}
				}
				if(saleStrategy != 1) {
					if(checkMust(discount_rate_item, "折扣率")){
						batchGoodsPrice();
					}
				} else {
					batchGoodsPrice();
				}

			}
		});
        help = (ImageView) findViewById(R.id.help);
        // 帮助信息
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeiShopStyleBatchPriceActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);

            }
        });
	}
	
	/**
	 * 网络请求，批量修改价格
	 */
	private void batchGoodsPrice() {
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(Constants.MICRO_STYLE_BATCHSTYLEPRICE);
		parameter.setParam("shopId", shopId);
		// The field is parsed whenever it has text, but the rate is attached only for strategy 2,
		// so leftover text under strategy 1 is not sent.
		if (!StringUtils.isEmpty(discount_rate_item.getCurrVal())) {
			microDiscountRate = new BigDecimal("" + discount_rate_item.getCurrVal());
		}
		if (saleStrategy != 1) {
			parameter.setParam("microDiscountRate", microDiscountRate);
		}
		parameter.setParam("saleStrategy", saleStrategy);
		Gson gson = new Gson();
		JSONArray jsonArray = null;
		try {
			// If turning the id list into a JSONArray throws, styleIdList is left out and the
			// request still goes ahead.
			jsonArray = new JSONArray(gson.toJson(styleIdList));
			parameter.setParam("styleIdList", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(token)) {
			// With entity model 2 and no current shop the organization id is used, otherwise the
			// shop id, and its MD5 with the current time in milliseconds becomes the token.
			String entityId = RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
					.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId();
			token = CommonUtils.MD5(entityId + String.valueOf(System.currentTimeMillis()));
		}
		parameter.setParam("token", token);

		// Failure leaves the screen open with inputs and token unchanged, so a retry resends the
		// same token.
		saveStrategyAsyncHttpPost = new AsyncHttpPost(this, parameter, MicroShopSaveBo.class, true, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object response) {
				WeiShopStyleBatchPriceActivity.this.finish();
			}
			@Override
			public void onFail(Exception error) {
			}
		});
		saveStrategyAsyncHttpPost.execute();
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// Parallel lists: row 0 maps to code 1 and row 1 to code 2.
		listName = new ArrayList<String>();
		itemValueList = new ArrayList<Integer>();
		listName.add("与零售价相同");
		listName.add("按零售价打折");
		itemValueList.add(1);
		itemValueList.add(2);
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralsalor.retail.app.common.item.listener.IItemListListener#onItemListClick(com.ralsalor.retail.app.common.item.ItemEditList)
	 */
	@Override
	public void onItemListClick(final ItemEditList view) {
		// Only tag 1 opens the picker; any other parsed tag does nothing.
		int tag = Integer.parseInt(String.valueOf(view.getTag()));
		switch (tag) {
			case 1:
				showDialog(batch_price_strategy_item, "微店售价策略", null, tag);
				break;
		}

	}

	private void showDialog(final ItemEditList view, final String title, List<DicVo> list, final Integer position) {
		// The dialog is reused unless none exists or a different tag asks for it; button listeners
		// are set again on each call.
		if (mSelectTypeDialog == null || position != oldTag) {
			mSelectTypeDialog = new CommonSelectTypeDialog(this,
					listName, 0);
			oldTag = position;
		}
		mSelectTypeDialog.show();
		mSelectTypeDialog.getTitle().setText(title);
		mSelectTypeDialog.getConfirmButton().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					String name = mSelectTypeDialog.getCurrentData();
					view.changeData(name, name);
					// The chosen row index picks the code, e.g. row 1 gives 2 and shows the rate
					// field, while row 0 gives 1 and hides it.
					Integer value = itemValueList.get(mSelectTypeDialog
					.getCurrentPosition());
					saleStrategy = value;
					view.setItemType(value);
					mSelectTypeDialog.dismiss();
					if(value == 2) {
					discount_rate_item.setVisibility(View.VISIBLE);
				} else {
					discount_rate_item.setVisibility(View.GONE);
				}
			}
		});
		mSelectTypeDialog.getCancelButton().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mSelectTypeDialog.dismiss();
					}
		});
	}

	/**
	 * 校验必填值：整数部分不超过6位，小数部分不超过2位
	 */
	private boolean checkMust(ItemEditText item, String str){
        // Splits on a literal dot: "1234567" fails the 6-digit integer limit, "9.999" fails the
        // 2-digit fraction limit and "85.5" passes.
        String val = item.getCurrVal();
        if(val == null || val.isEmpty()){
           new ErrDialog(this, getString(R.string.distribution_manage_input) + str + getString(R.string.distribution_manage_mark), 0).show();
            item.requestFocus();
            return false;
        }

        // 价格保留两位小数点
        String price[] = val.split("\\.");
        if (price[0].length() > 6) {
            new ErrDialog(this, str + getString(R.string.distribution_manage_integer), 0).show();
            item.requestFocus();
            return false;
        }
        if (price.length == 2 && price[1].length() > 2) {
            new ErrDialog(this, str + getString(R.string.distribution_manage_decimal), 0).show();
            item.requestFocus();
            return false;
        }
		return true;
	}
}
