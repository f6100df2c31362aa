/*
 * Lets the user check a set of order line items against a chosen handling shop. findView reads the
 * items and order ids from the launching intent. The shop row opens a picker, and onActivityResult
 * stores the picked shopId and shows its name in the row. The nested adapter renders each item's
 * name, code, ordered quantity and stock, showing "-" for stock until shopId is set. The title-bar
 * right button requires a chosen shop. While virtualStock is false, it also requires every item to
 * have a physical stock value that covers its ordered quantity, showing an error or a confirmation
 * dialog otherwise.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.view.LinearLayoutForListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.InstanceVo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmActivity extends TitleActivity implements IItemListListener, View.OnClickListener {

    private AsyncHttpPost   asyncHttpPost;
    private AsyncHttpPost   asyncHttpPostSecond;
    private LayoutInflater  mLayoutInflater;
    private ItemEditList    mShopOrStore;
    private OrderDetailAdapter adapter;
    private String shopId;
    private String orderId;
    private String token;
    private boolean reDivideFlag;
    private boolean virtualStock;//虚拟库存ture/实体库存false标识
    //数量格式化
    private DecimalFormat numDecimalFormat = new DecimalFormat("#0");
    private LinearLayoutForListView mListView;
    private List<InstanceVo> instanceVos;
    private String dealShopId;
    /**
     * Maps each incoming item's goods id to its virtual stock value as received; a repeated goods
     * id keeps only the last item's value.
     */
    private Map<String,BigDecimal> orignalInstanceVos = new HashMap<String, BigDecimal>();
    private String divideId;
    /**
     * Goods ids in the order the items arrived, duplicates included.
     */
    private ArrayList<String> goodsIdList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        change2AddSaveMode();
        setTitleRes(R.string.confirm_order);
        mLayoutInflater = LayoutInflater.from(this);

        findView();
    }

    /**
     * 查找视图
     */
    private void findView() {
        Intent intent = getIntent();
        // Every extra is optional: missing strings stay null and reDivideFlag defaults to false.
        reDivideFlag = intent.getBooleanExtra("reDivideFlag", false);
        orderId = intent.getStringExtra("orderId");
        instanceVos = (List<InstanceVo>) intent.getSerializableExtra("instanceVos");
        divideId = intent.getStringExtra("divideId");
        dealShopId = intent.getStringExtra("dealShopId");
        // A missing list is replaced by an empty one, so getCount and the click checks never see
        // null.
        if (instanceVos == null) {
            instanceVos =  new ArrayList<InstanceVo>();
        }else{
            for (InstanceVo instanceVo : instanceVos){
                // Clears any shop id the items arrived with, before a handling shop is chosen on
                // this screen.
                instanceVo.setShopId(null);
                BigDecimal accountNum = instanceVo.getVirtualStore();
                goodsIdList.add(instanceVo.getGoodsId());
                orignalInstanceVos.put(instanceVo.getGoodsId(), accountNum);
            
            }
        }
        
        mShopOrStore = (ItemEditList) findViewById(R.id.operate_shop);
        mShopOrStore.initLabel(getString(R.string.operate_shop), "", true, this);
        mShopOrStore.getImg().setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_next));

        adapter = new OrderDetailAdapter();
        mListView = (LinearLayoutForListView) findViewById(R.id.order_detail_listview);
        mListView.setAdapter(adapter);

        mShopOrStore.setVisibility(View.VISIBLE);
        // mRight is the title bar's right button; onClick acts only when the clicked view's id is
        // title_right.
        mRight.setOnClickListener(this);
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        // Only the handling-shop row starts the picker; request code 100 is matched again in
        // onActivityResult.
        if (item.getId() == R.id.operate_shop) {
            //选择门店
            Intent i = new Intent(OrderConfirmActivity.this,SelectShopOrStoreActivity.class);
            // Only the first item's goods id and sales price are sent, so get(0) needs at least
            // one item in the list.
            i.putExtra("goodsId",instanceVos.get(0).getGoodsId());
            i.putExtra("price",instanceVos.get(0).getSalesPrice());
            // The shop name currently shown in the row is passed along with dealShopId and a
            // divideType of 1.
            i.putExtra("shopname",mShopOrStore.getStrVal());
            i.putExtra("dealShopId",dealShopId);
            i.putExtra("divideType",1);
            startActivityForResult(i,100);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right) {
            // If no shop has been picked yet (shopId still null), the click stops here with an
            // error dialog.
            if (shopId == null) {
                new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.please_select_dealwith_shop)).show();
                return;
            } else {
                // Stock checks run only in physical-stock mode.
                if (!virtualStock) {
                    // Every item is checked for a null physical stock first, so the comparison
                    // loop below never calls compareTo on null.
                    for (int i = 0;i< instanceVos.size();i++){
                        if (instanceVos.get(i).getNowStore() == null) {
                            new ErrDialog(this, "库存数是“无”的商品在分配的处理门店不存在，无法分单！").show();
                            return;
                        }
                    }
                    for (int i = 0;i< instanceVos.size();i++){
                        // The first item whose stock is below its ordered quantity shows a
                        // confirmation dialog and ends the click; e.g. stock 3 against quantity 5
                        // gives compareTo -1.
                        if (instanceVos.get(i).getNowStore().compareTo(instanceVos.get(i).getAccountNum()) < 0) {
                            final ComfirmDialog mComfirmDialog = new ComfirmDialog(this, "存在实际库存数小于订单数量的商品，确定要分单吗？");
                            mComfirmDialog.show();
                            mComfirmDialog.getCancleBtn().setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mComfirmDialog.dismiss();

                                }
                            });
                            mComfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mComfirmDialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the picker's result code must be 100; a cancelled picker
        // returns another code and leaves shopId unchanged.
        if (requestCode == 100 && resultCode == 100) {
            shopId = data.getStringExtra("organizationId");
            // A result without organizationId sets shopId back to null and leaves the row label as
            // it was.
            if (shopId != null) {
                String shopName = data.getStringExtra("organizationName");
                mShopOrStore.changeData(shopName,shopName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still held in either field when the activity is destroyed.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPostSecond != null) {
            asyncHttpPostSecond.cancel();
        }
    }

    class OrderDetailAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count follows instanceVos directly, which findView guarantees is non-null.
            return instanceVos.size();
        }

        @Override
        public InstanceVo getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                // Rows are inflated without a parent; the holder is stored in the tag so recycled
                // rows skip the findViewById lookups.
                view = mLayoutInflater.inflate(R.layout.order_detail_adapter, null);
                holder = new ViewHolder();
                holder.mGoodsName = (TextView) view.findViewById(R.id.goods_name);
                //商品编码
                holder.mGoodsCode = (TextView) view.findViewById(R.id.goods_code);
                //商品SKU
                holder.mGoodsSku = (TextView) view.findViewById(R.id.goods_sku);
                holder.mGoodsCountName = (TextView) view.findViewById(R.id.goods_count_name);
                holder.mPrice = (TextView) view.findViewById(R.id.price);
                holder.mGoodsCount = (TextView) view.findViewById(R.id.goods_count);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            InstanceVo instanceVo = instanceVos.get(i);
            // A null item leaves the row's views as inflated or as last bound.
            if (instanceVo != null) {
                view.findViewById(R.id.goods_line).setVisibility(View.VISIBLE);
                holder.mGoodsName.setText((instanceVo.getOriginalGoodsName() == null ? "" : instanceVo.getOriginalGoodsName()));
                // The SKU line is shown only when the application's industry kind is 101;
                // otherwise it is hidden and emptied.
                if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                    holder.mGoodsSku.setVisibility(View.VISIBLE);
                    if (instanceVo.getInstanceExpansion() != null) {
                        holder.mGoodsSku.setText(instanceVo.getInstanceExpansion().getSku());
                    }
                } else {
                    holder.mGoodsSku.setVisibility(View.GONE);
                    holder.mGoodsSku.setText("");
                }
                if (instanceVo.getInstanceExpansion() != null) {
                    String innerCode = instanceVo.getInstanceExpansion().getInnerCode();
                    String barCode = instanceVo.getInstanceExpansion().getBarCode();
                    // Inner code takes precedence over bar code, with an empty string when both
                    // are null.
                    holder.mGoodsCode.setText(innerCode != null ? innerCode : (barCode != null ? barCode : ""));
                }
                holder.mPrice.setVisibility(View.VISIBLE);
                // Ordered quantity shows as x plus the formatted count, e.g. 5 shows "x5" and null
                // shows "x0".
                holder.mPrice.setText("x" + ((instanceVo.getAccountNum() == null) ? "0" : numDecimalFormat.format(instanceVo.getAccountNum())));
                holder.mGoodsCountName.setVisibility(View.VISIBLE);
                if (virtualStock) {
                    BigDecimal num = instanceVo.getVirtualStore();
                    // Until a shop is chosen the stock shows "-"; once one is chosen, a null
                    // virtual stock shows "0".
                    holder.mGoodsCount.setText((StringUtils.isEmpty(shopId) ? "-" : (num != null ? numDecimalFormat.format(num) : "0")));
                    // Stock turns red only after a shop is chosen and either the virtual stock
                    // status is 3 or the ordered quantity exceeds stock, with nulls read as zero;
                    // e.g. quantity 5 against stock 3 compares to 1.
                    if(!StringUtils.isEmpty(shopId) && ((instanceVo.getVirtualStoreStatus() != null && instanceVo.getVirtualStoreStatus() == 3) 
                                  || (instanceVo.getAccountNum() == null ? new BigDecimal(0) : instanceVo.getAccountNum()).compareTo(num == null ? new BigDecimal(0) : num) == 1)) {
                        holder.mGoodsCount.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        holder.mGoodsCount.setTextColor(getResources().getColor(R.color.not_necessary));
                    }
                } else {
                    BigDecimal num = instanceVo.getNowStore();
                    // Unlike the virtual branch, a null physical stock shows the placeholder text
                    // instead of "0"; this is the same null value that onClick rejects.
                    holder.mGoodsCount.setText(StringUtils.isEmpty(shopId) ? "-" : (num != null ? numDecimalFormat.format(num) : "无"));
                    // Red marks an ordered quantity above physical stock once a shop is chosen; a
                    // null stock counts as zero, so any positive quantity is red.
                    if(!StringUtils.isEmpty(shopId) && (instanceVo.getAccountNum() == null ? new BigDecimal(0) : instanceVo.getAccountNum())
                                    .compareTo(num == null ? new BigDecimal(0) : num) == 1) {
                        holder.mGoodsCount.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        holder.mGoodsCount.setTextColor(getResources().getColor(R.color.not_necessary));
                    }
                }
            }
            return view;
        }
    }

    /**
     * Holds one row's text views; created once per inflated row and reused through the view tag.
     */
    private class ViewHolder {
        //商品名称
        TextView mGoodsName;
        //商品编码:条形码或者内码
        TextView mGoodsCode;
        //商品SKU
        TextView mGoodsSku;
        //real:，vir:
        TextView mGoodsCountName;
        //单价
        TextView mPrice;
        /**
         * Stock figure, coloured red or not_necessary by getView.
         */
        TextView mGoodsCount;
    }
}
