/*
 * Shows a read-only detail screen for one goods sales summary record handed over in the launching
 * intent. onCreate sets the layout, title and back button, then reads the record, binds the views
 * and fills them; initData needs both the record and the bound views, so it must run last. When
 * the logged-in industry kind is 101, the second field's label and both identifying fields switch
 * to the style name and code instead of goods name and barcode. Each numeric field shows a fixed
 * zero text when its value is null or zero.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.SaleGoodsSummaryVo;

import java.text.DecimalFormat;

public class ReportGoodsSellDetailAcitivity extends TitleActivity {

    private TextView goodsname;
    private TextView goodsbarcode;
    private TextView goodsnetsales;
    private TextView goodsnetsalesamount;
    private TextView goodssellcost;
    private TextView goodsaverageprice;
    private TextView goodsellprofit;
    private TextView goodsprofitpercent;
    private TextView goodsprofitmargin;
    private TextView goodsreturnamount;
    private TextView goodsreturnmoney;
    private TextView goodsreturnpercent;
    /**
     * Stays null when the intent carries no "bundle" extra; initData then writes nothing and the
     * views keep their layout defaults.
     */
    private SaleGoodsSummaryVo mSaleGoodsSummaryVo;
    private TextView goodsbarcodeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_goods_sell_detail_layout);
        setTitleRes(R.string.report_goodretail_detail);
        showBackbtn();
        getIntentData();
        findViews();
        initData();
    }

    private void getIntentData(){
        // The caller must put the record inside a nested Bundle under "bundle", keyed
        // "SaleGoodsSummaryVo"; any other keys leave the record null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            mSaleGoodsSummaryVo = (SaleGoodsSummaryVo)bundle.getSerializable("SaleGoodsSummaryVo");
        }
    }

    private void findViews(){

        goodsname = (TextView)findViewById(R.id.goodsname);
        goodsbarcode = (TextView)findViewById(R.id.goodsbarcode);
        goodsbarcodeTitle = (TextView)findViewById(R.id.goods_barcode_title);
        goodsnetsales = (TextView)findViewById(R.id.goodsnetsales);
        goodsnetsalesamount = (TextView)findViewById(R.id.goodsnetsalesamount);
        goodssellcost = (TextView)findViewById(R.id.goodssellcost);
        goodsaverageprice = (TextView)findViewById(R.id.goodsaverageprice);
        goodsellprofit = (TextView)findViewById(R.id.goodsellprofit);
        goodsprofitpercent = (TextView)findViewById(R.id.goodsprofitpercent);
        goodsprofitmargin = (TextView)findViewById(R.id.goodsprofitmargin);
        goodsreturnamount = (TextView)findViewById(R.id.goodsreturnamount);
        goodsreturnmoney = (TextView)findViewById(R.id.goodsreturnmoney);
        goodsreturnpercent = (TextView)findViewById(R.id.goodsreturnpercent);
        // Requires a login result to be present; the null check on the industry kind runs before
        // the comparison with 101, so a missing kind falls to the else branch.
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
            goodsbarcodeTitle.setText("款号");
        }else{
            goodsbarcodeTitle.setText("条形码");
        }
    }

    private void initData(){
        if(mSaleGoodsSummaryVo != null){

            // Repeats the test from findViews so the label chosen there always matches the values
            // shown here.
            if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                goodsname.setText(mSaleGoodsSummaryVo.getStyleName());
                goodsbarcode.setText(mSaleGoodsSummaryVo.getStyleCode());
            }else{
                goodsname.setText(mSaleGoodsSummaryVo.getGoodsName());
                goodsbarcode.setText(mSaleGoodsSummaryVo.getBarCode());
            }

            // "#.###" keeps at most three fraction digits and drops trailing zeros, e.g. 2.500
            // becomes "2.5" and 3.0 becomes "3"; it is used only for the two quantity fields.
            DecimalFormat df = new DecimalFormat("#.###");
            // signum() == 0 catches a zero of any scale, so 0.000 still shows the plain "0".
            goodsnetsales.setText((mSaleGoodsSummaryVo.getNetSales() == null || mSaleGoodsSummaryVo.getNetSales().signum() == 0) ? "0"  : df.format(mSaleGoodsSummaryVo.getNetSales()));
            // Amounts are shown through string concatenation and keep the value's own scale, so
            // 12.5 shows "12.5" while a zero or null shows "0.00".
            goodsnetsalesamount.setText((mSaleGoodsSummaryVo.getNetAmount() == null || mSaleGoodsSummaryVo.getNetAmount().signum() == 0) ? "0.00"  : ""+mSaleGoodsSummaryVo.getNetAmount());
            goodssellcost.setText((mSaleGoodsSummaryVo.getSellCost() == null || mSaleGoodsSummaryVo.getSellCost().signum() == 0) ? "0.00"  : ""+mSaleGoodsSummaryVo.getSellCost());
            goodsaverageprice.setText((mSaleGoodsSummaryVo.getAveragePrice() == null || mSaleGoodsSummaryVo.getAveragePrice().signum() == 0) ? "0.00"  : ""+mSaleGoodsSummaryVo.getAveragePrice());
            goodsellprofit.setText((mSaleGoodsSummaryVo.getSellProfit() == null || mSaleGoodsSummaryVo.getSellProfit().signum() == 0) ? "0.00"  : ""+mSaleGoodsSummaryVo.getSellProfit());
            goodsprofitpercent.setText((mSaleGoodsSummaryVo.getProfitRatio() == null || mSaleGoodsSummaryVo.getProfitRatio().signum() == 0) ? "0.00"   : ""+mSaleGoodsSummaryVo.getProfitRatio());
            goodsprofitmargin.setText((mSaleGoodsSummaryVo.getProfit() == null || mSaleGoodsSummaryVo.getProfit().signum() == 0) ? "0.00"  :""+mSaleGoodsSummaryVo.getProfit());
            // The return quantity uses the same formatter and "0" fallback as the net sales
            // quantity.
            goodsreturnamount.setText((mSaleGoodsSummaryVo.getReturnNum() == null || mSaleGoodsSummaryVo.getReturnNum().signum() == 0) ? "0"   :df.format( mSaleGoodsSummaryVo.getReturnNum()));
            goodsreturnmoney.setText((mSaleGoodsSummaryVo.getReturnAmount() == null || mSaleGoodsSummaryVo.getReturnAmount().signum() == 0) ? "0.00"  :""+mSaleGoodsSummaryVo.getReturnAmount());
            // The return rate follows the amount rule: a null or zero shows "0.00", any other
            // value shows as its string form.
            goodsreturnpercent.setText((mSaleGoodsSummaryVo.getReturnRate() == null || mSaleGoodsSummaryVo.getReturnRate().signum() == 0 )  ? "0.00"  :""+mSaleGoodsSummaryVo.getReturnRate());
        }
    }
}
