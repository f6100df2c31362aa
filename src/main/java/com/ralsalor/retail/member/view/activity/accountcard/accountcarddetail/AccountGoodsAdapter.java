/*
 * Lists the goods attached to an account card and lets the user change how many times each can be
 * consumed. Each row shows either a fixed quantity or minus, plus and an editable count. The three
 * controls share one click handler. It reads the row position from the tag and writes the new
 * count back into that row's goods object. Tapping the count opens a numeric keypad, and its
 * callback updates the row clicked last, so the click must come before the keypad result.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.AccountGoodsVo;
import com.ralsalor.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class AccountGoodsAdapter extends BaseAdapter implements View.OnClickListener, IWidgetCallBack {

    /**
     * Count changes are written into the goods objects held in the caller's list.
     */
    private List<AccountGoodsVo> goodsList;
    private Activity context;
    /**
     * Goods object of the most recently clicked row; together with goodsAdjustNum it is the target
     * the keypad callback writes to.
     */
    private AccountGoodsVo accountGoodsVo;
    /**
     * Whole numbers print without a decimal point, so a count of 5 prints as "5".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#.###");
    private boolean isEdit;
    private DeleteAccountGoodsInterface deleteAccountGoodsinterface;
    private TextView goodsAdjustNum;
    private WidgetKeyBordView widgetKeyBordView;
    private ViewGroup maincontent;

    public AccountGoodsAdapter(Activity context, List<AccountGoodsVo> goodsList, DeleteAccountGoodsInterface deleteAccountGoodsinterface, boolean isEdit) {
        this.context = context;
        this.goodsList = goodsList;
        this.deleteAccountGoodsinterface = deleteAccountGoodsinterface;
        this.isEdit = isEdit;
    }


    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public AccountGoodsVo getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_goods_item_layout, parent,
                    false);
            holder = new ViewHolder();
            holder.goodsName = convertView.findViewById(R.id.tx_account_goods_name);
            holder.barCode = convertView.findViewById(R.id.tx_account_goods_barcode);
            holder.goodsNum = convertView.findViewById(R.id.tx_account_goods_num);
            holder.goodsAdjustNum = convertView.findViewById(R.id.tx_goods_adjust_num);
            holder.reduceImg = convertView.findViewById(R.id.reduce_img);
            holder.plusImg  = convertView.findViewById(R.id.plus_img);
            holder.rlGoodsAddLayout = convertView.findViewById(R.id.ln_account_goods_add_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.plusImg.setOnClickListener(this);
        // Positions are set on every call, not only when a row is created, because recycled rows
        // are reused for other positions.
        holder.plusImg.setTag(position);
        holder.reduceImg.setOnClickListener(this);
        holder.reduceImg.setTag(position);
        holder.goodsAdjustNum.setTag(position);
        holder.goodsAdjustNum.setOnClickListener(this);

        AccountGoodsVo account = getItem(position);
        // When isEdit is true only the read-only quantity label is shown; when false the adjust
        // controls are shown instead.
        if(isEdit){
            holder.goodsNum.setVisibility(View.VISIBLE);
            holder.rlGoodsAddLayout.setVisibility(View.GONE);
        }else {
            holder.rlGoodsAddLayout.setVisibility(View.VISIBLE);
            holder.goodsNum.setVisibility(View.GONE);

        }

        if (account.getGoodsName() != null) {
            holder.goodsName.setText(account.getGoodsName());
        }
        if ( account.getConsumeTime() != 0  ) {
            holder.goodsAdjustNum.setText(String.valueOf(account.getConsumeTime()));
        }
        if (account.getBarCode() != null) {
            holder.barCode.setText(account.getBarCode());
        }
        holder.goodsNum.setText("数量：" + account.getConsumeTime());
        return convertView;
    }

    protected interface DeleteAccountGoodsInterface {
        void showDeleteGoodsDialog(AccountGoodsVo goods);
    }

    private class ViewHolder {
        TextView goodsName;
        TextView barCode;
        TextView goodsNum;
        LinearLayout rlGoodsAddLayout;
        ImageView plusImg;
        ImageView reduceImg;
        TextView  goodsAdjustNum;
    }

    public void showNumberKeyBord(String title,String oldValue){
        maincontent = context.findViewById(R.id.retail_main_layout);
        // The keypad is built once, attached to the layout found on the first call, and reused
        // afterwards.
        if(widgetKeyBordView == null){
            widgetKeyBordView = new WidgetKeyBordView(context,context.getLayoutInflater(),maincontent,this,false,6,title,-1);
            widgetKeyBordView.setInputType(InputType.TYPE_CLASS_NUMBER);
            widgetKeyBordView.setZeroAllow(true);
        }
        widgetKeyBordView.show(title,oldValue);
    }


    /**
     * click event
     * 
     * @param v
     */
    public void onClick(View v) {
        // The count view is looked up through the clicked view's parent, so the three controls
        // must share one parent in the row layout.
        goodsAdjustNum = ((View) v.getParent()).findViewById(R.id.tx_goods_adjust_num);
        int position = Integer.parseInt("" + v.getTag());
        accountGoodsVo = goodsList.get(position);
        // An empty count field makes every click do nothing, including the one that opens the
        // keypad.
        if (!StringUtils.isEmpty( goodsAdjustNum.getText().toString())) {

            BigDecimal count = new BigDecimal( goodsAdjustNum.getText().toString());
            BigDecimal _increase = new BigDecimal(1);
            if (v.getId() == R.id.plus_img) {
                count = count.add(_increase);
            } else if (v.getId() == R.id.tx_goods_adjust_num) {
                showNumberKeyBord("",  goodsAdjustNum.getText().toString());
                return;
            } else {
                // At a count of 1 or below, minus asks to delete the goods instead of going to 0;
                // for example 1 gives compareTo 0, which opens the dialog.
                if (new BigDecimal(1).compareTo(count) > -1) {
                    deleteAccountGoodsinterface.showDeleteGoodsDialog(accountGoodsVo);
                    return;
                }

                count = count.subtract(_increase);
            }
            // Counts above 999999 are dropped: plus on 999999 gives 1000000, compareTo returns -1
            // and the field is left unchanged.
            if (new BigDecimal(999999).compareTo(count) > -1) {

            } else {
                return;
            }
            goodsAdjustNum.setText(integerFormat.format(count));
            if(goodsAdjustNum.getText()!=null){
                // Stores the new count on the row's goods object so it survives row recycling.
                accountGoodsVo.setConsumeTime(Integer.parseInt(goodsAdjustNum.getText().toString()));
            }
        }
    }

    @Override
    public void onItemCallBack(INameItem item, String leftText) {

        // Empty or "0" keypad results are ignored, so the keypad cannot set a count of zero. Any
        // other value replaces both the count shown and the count stored for the row clicked last.
        if (item == null) {
            return;
        }
        if(StringUtils.isEmpty(item.getItemName()) || "0".equals(item.getItemName())){
            return;
        }
        goodsAdjustNum.setText(item.getItemName());
        BigDecimal count = new BigDecimal(goodsAdjustNum.getText()
                .toString());
        accountGoodsVo.setConsumeTime(Integer.parseInt(count.toString()));
    }
}
