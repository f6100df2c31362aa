/*
 * Shows the warehouse home screen: a menu of stock rows, each of which opens another stock screen.
 * The base activity's hooks supply the layout, look up the seven row views, set the title and then
 * attach one click listener per row. addListener uses the fields that findview sets, so it must
 * run after findview or it throws a NullPointerException. Each row maps to a fixed screen, except
 * the virtual stock row, which chooses between two screens each time it is tapped.
 */
package com.ralsalor.retail.app.fire.warehouse;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.repertory.VirtualRepertoryByBS;
import com.ralsalor.retail.app.fire.activity.repertory.VirtualRepertoryBySC;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockAdjustmentActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockCheckActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockCheckRecordActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockQueryActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockRemindSettingGoodsActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 仓库首页
 */
public class WareHouseHomapage extends BaseTitleActivity {
    
    //商品库存管理
    private LinearLayout      mStock_manager;
    
    //库存查询
    private LinearLayout      mStock_check;
    
    //库存调整
    private LinearLayout      mStock_adjust;
    
    //库存盘点
    private LinearLayout      mStock_inventory;
    
    //盘点记录
    private LinearLayout      mInventory_record;
    
    //提醒设置
    private LinearLayout      mRemind_set;

    /**
     * Row that opens the virtual stock screen; unlike the other rows, its target activity is
     * chosen on every click rather than fixed.
     */
    private LinearLayout      virtual_stock_manager;
    
    @Override
    public int getBodyLayoutId() {
        // The layout must contain all seven row ids used in findview, or findViewById returns null
        // for that row and addListener fails on it.
        return R.layout.ware_house_homepage_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {
        mStock_manager = (LinearLayout) findViewById(R.id.stock_manager);
        mStock_check = (LinearLayout) findViewById(R.id.stock_check);
        mStock_adjust = (LinearLayout) findViewById(R.id.stock_adjust);
        mStock_inventory = (LinearLayout) findViewById(R.id.stock_inventory);
        mInventory_record = (LinearLayout) findViewById(R.id.inventory_record);
        mRemind_set = (LinearLayout) findViewById(R.id.remind_set);
        virtual_stock_manager =(LinearLayout) findViewById(R.id.virtual_stock_manager);
    }

    @Override
    public void initData() {
        // Only the title is set; nothing is loaded here, because every row only navigates.
        setCommonTitle("库存管理");

    }

    @Override
    public void addListener() {
        // The product stock row opens the warehouse category screen, not one of the stock-manager
        // activities.
        mStock_manager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, WareHouseSortActivity.class);
                startActivity(intent);
            }
        });
        
        // Each listener builds a new explicit Intent with no extras, so every target screen starts
        // without parameters from here.
        mStock_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, StockQueryActivity.class);
                startActivity(intent);
            }
        });
        
        mStock_adjust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, StockAdjustmentActivity.class);
                startActivity(intent);
            }
        });
        
        mStock_inventory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, StockCheckActivity.class);
                startActivity(intent);
            }
        });
        
        mInventory_record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, StockCheckRecordActivity.class);
                startActivity(intent);
            }
        });
        
        mRemind_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WareHouseHomapage.this, StockRemindSettingGoodsActivity.class);
                startActivity(intent);
            }
        });

        virtual_stock_manager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The industry kind is read at tap time, not cached, so a change in
                // RetailApplication takes effect on the next tap; 101 opens VirtualRepertoryBySC
                // and any other value opens VirtualRepertoryByBS.
                if(RetailApplication.getIndustryKind()==101){
                    Intent intent = new Intent(WareHouseHomapage.this, VirtualRepertoryBySC.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WareHouseHomapage.this, VirtualRepertoryByBS.class);
                    startActivity(intent);
                }
            }
        });


    }

}
