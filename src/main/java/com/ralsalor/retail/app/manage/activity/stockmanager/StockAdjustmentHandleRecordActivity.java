/*
 * Shows the operation log of a stock adjustment bill: up to two BillsOpLogVo entries passed in the
 * launching Intent under "billsOpLogVoList". onCreate sets the layout and title, then findViews
 * binds six labelled rows, and findDatas fills them. The first entry goes to the make_order_layout
 * section and the second to the look_through_layout section. Each section's heading reads
 * make_form_record or audit_record, depending on the entry's op type.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.manage.data.bo.BillsOpLogVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class StockAdjustmentHandleRecordActivity extends TitleActivity {

    /**
     * Rows of the look-through section, filled only from the second log entry.
     */
    private ItemTextView handleTimeTv;
    private ItemTextView handlePepoleTv;
    private ItemTextView handleTypeTv;

    /**
     * Rows of the make-order section, filled from the first log entry.
     */
    private ItemTextView makeFormHandleTimeTv;
    private ItemTextView makeFormHandlePepoleTv;
    private ItemTextView makeFormHandleTypeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stock_anjustment_handle_record);
        setTitleText(getString(com.cyterel.lib.R.string.handle_recode));
        showBackbtn();
        // findViews must run before findDatas, because findDatas calls initData on the row fields
        // assigned here; reversing the order would dereference null fields.
        findViews();
        findDatas();
    }


    private void findViews() {
        handleTimeTv = (ItemTextView) findViewById(R.id.handle_time_tv);
        // Each row gets its label now and an empty value, which findDatas replaces with the log
        // entry's data.
        handleTimeTv.initLabel(getString(com.ralsalor.retail.member.R.string.stock_operation_time), "");
        handlePepoleTv = (ItemTextView) findViewById(R.id.handle_pepole_tv);
        handlePepoleTv.initLabel(getString(com.ralsalor.retail.member.R.string.operator), "");
        handleTypeTv = (ItemTextView) findViewById(R.id.handle_type_tv);
        handleTypeTv.initLabel(getString(com.ralsalor.retail.member.R.string.stock_operation_type), "");

        makeFormHandleTimeTv = (ItemTextView) findViewById(R.id.make_form_handle_time_tv);
        makeFormHandleTimeTv.initLabel(getString(com.ralsalor.retail.member.R.string.stock_operation_time), "");
        makeFormHandlePepoleTv = (ItemTextView) findViewById(R.id.make_form_handle_people_tv);
        makeFormHandlePepoleTv.initLabel(getString(com.ralsalor.retail.member.R.string.operator), "");
        makeFormHandleTypeTv = (ItemTextView) findViewById(R.id.make_form_handle_type_tv);
        makeFormHandleTypeTv.initLabel(getString(com.ralsalor.retail.member.R.string.stock_operation_type), "");
    }

    @SuppressWarnings("unchecked")
    private void findDatas() {

        // The cast is unchecked, so the extra must hold a List whose elements are BillsOpLogVo; a
        // missing extra yields null and both branches below are skipped.
        List<BillsOpLogVo> billsOpLogVoList = (List<BillsOpLogVo>) getIntent().getSerializableExtra("billsOpLogVoList");

        TextView makeLineText = (TextView) findViewById(R.id.make_title_text);

        // Only lists of exactly one or two entries are displayed; a null, empty or longer list
        // leaves the rows with their labels and empty values, and neither section is made visible
        // here.
        if (billsOpLogVoList != null && billsOpLogVoList.size() == 1) {
            BillsOpLogVo billsOpLogVo = billsOpLogVoList.get(0);
            // Calling equals on the literal "制单" keeps a null op type from throwing; null, or any
            // other value, falls to audit_record.
            if ("制单".equals(billsOpLogVo.getOpType())) {
                makeLineText.setText(getString(com.cyterel.lib.R.string.make_form_record));
            } else {
                makeLineText.setText(getString(com.cyterel.lib.R.string.audit_record));
            }
            findViewById(R.id.make_order_layout).setVisibility(View.VISIBLE);
            // Time, user and type are each passed as both initData arguments.
            makeFormHandleTimeTv.initData(billsOpLogVo.getOpTime(), billsOpLogVo.getOpTime());
            makeFormHandlePepoleTv.initData(billsOpLogVo.getOpUser(), billsOpLogVo.getOpUser());
            makeFormHandleTypeTv.initData(billsOpLogVo.getOpType(), billsOpLogVo.getOpType());
        } else if (billsOpLogVoList != null && billsOpLogVoList.size() == 2) {
            BillsOpLogVo billsOpLogVo = billsOpLogVoList.get(0);
            if ("制单".equals(billsOpLogVo.getOpType())) {
                makeLineText.setText(getString(com.cyterel.lib.R.string.make_form_record));
            } else {
                makeLineText.setText(getString(com.cyterel.lib.R.string.audit_record));
            }
            findViewById(R.id.make_order_layout).setVisibility(View.VISIBLE);
            makeFormHandleTimeTv.initData(billsOpLogVo.getOpTime(), billsOpLogVo.getOpTime());
            makeFormHandlePepoleTv.initData(billsOpLogVo.getOpUser(), billsOpLogVo.getOpUser());
            makeFormHandleTypeTv.initData(billsOpLogVo.getOpType(), billsOpLogVo.getOpType());

            BillsOpLogVo billsOpLogVo2 = billsOpLogVoList.get(1);
            TextView lookTextTv = (TextView) findViewById(R.id.look_title_text);
            // The second section's heading uses the same op type test as the first, applied to the
            // second entry.
            if ("制单".equals(billsOpLogVo2.getOpType())) {
                lookTextTv.setText(getString(com.cyterel.lib.R.string.make_form_record));
            } else {
                lookTextTv.setText(getString(com.cyterel.lib.R.string.audit_record));
            }
            findViewById(R.id.look_through_layout).setVisibility(View.VISIBLE);

            handleTimeTv.initData(billsOpLogVo2.getOpTime(), billsOpLogVo2.getOpTime());
            handlePepoleTv.initData(billsOpLogVo2.getOpUser(), billsOpLogVo2.getOpUser());
            handleTypeTv.initData(billsOpLogVo2.getOpType(), billsOpLogVo2.getOpType());

        }

    }
}
