/*
 * Shows and edits one reduction activity: its name, store, start and end dates and member setting.
 * An intent extra picks between add mode and edit mode. onCreate reads all intent extras, and then
 * initViews, bindClicks and loadData run in that order. loadData either starts a detail task for
 * edit or attaches the name watchers at once for add. Unsaved edits are tracked through the
 * visibility of per-field hint views. The has...Change helpers read those hints and update the
 * shared changed flag, which decides whether the title shows save-and-cancel or back only.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.common.ShopSelectDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.SwapDetailRequestData;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewReduceDetailActivity extends BaseTitleActivity
{
    String reduceName;
    String reduceId;
    /**
     * Defaults to 1, the editable state; initViews makes the form read-only for any other value.
     */
    short editFlag = 1;
    String operateType;

    EditText nameEdit;
    ImageButton leftButton;
    ImageButton saveButton;
    Button deleteButton;
    String originalName;
    TextView nameUnsaveHint;
    String startDate;
    String endDate;
    String originalShopName;
    TextView storeUnsaveHint;
    TextView startUnsaveHint;
    TextView endUnsaveHint;
    TextView memberUnsaveHint;
    int lastVersion;
    String shipId;
    /**
     * Starts equal to shipId and is replaced by the store picker's result in onActivityResult.
     */
    String selectedShipId;


    AlertDialog progressDialog;
    ShopSelectDialog storePicker;
    ReduceDeleteTask deleteTask;
    /**
     * Written by hasOtherChanges, hasStartChange and hasEndChange.
     */
    boolean changed = false;

    TextView storeNameView;
    private String shopName;
    private ImageView storeArrow;
    TextView startDateView;
    TextView endDateView;
    ImageView memberButton;
    ImageView nameDeleteButton;

    private ImageView startArrow;
    private ImageView endArrow;
    ReduceDetailTask swapDetailTask;
    ReduceSaveTask saveTask;
    int pageNum = 0;
    int pageSize = 0;
    /**
     * Row index supplied by the caller through intent_position, defaulting to 0.
     */
    int position;
    ActivityHelper requestHelper;

    SalesInfoVo salesInfo;

    @SuppressLint({ "SimpleDateFormat" })
    private void initViews()
    {
        setTitleText(reduceName);

        saveButton = change2saveFinishMode();
        leftButton = getLeft();

        // operateType must be set by the caller. "add" gets a visible save button and a cancel
        // icon; any other value gets the back-only look.
        if (operateType.equals("add"))
        {
            saveButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.cancel);
        }
        else
        {
            saveButton.setVisibility(View.INVISIBLE);
            leftButton.setImageResource(R.drawable.back_btn);
        }

        bindListeners();

        nameEdit = (EditText) findViewById(R.id.n_s_d_name);
        nameDeleteButton = (ImageView) findViewById(R.id.n_s_d_name_delete);
        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_d_storearrow);

        // Unless the shop type is "1", the store name is greyed and its arrow hidden.
        if (!mApplication.getmShopInfo().getShopType().equals("1"))
        {
            storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
        }

        storeUnsaveHint = (TextView) findViewById(R.id.n_s_d_store_unsave);
        startDateView = (TextView) findViewById(R.id.n_s_d_start);
        endDateView = (TextView) findViewById(R.id.n_s_d_end);
        startUnsaveHint = (TextView) findViewById(R.id.n_s_d_start_unsave);
        endUnsaveHint = (TextView) findViewById(R.id.n_s_d_end_unsave);
        memberButton = (ImageView) findViewById(R.id.n_s_d_member);
        memberUnsaveHint = (TextView) findViewById(R.id.n_s_d_member_unsave);
        deleteButton = (Button) findViewById(R.id.n_d_d_delete);

        // Only add mode hides the delete button and fills the store name from the intent's shop
        // name.
        if (operateType.equals("add"))
        {
            deleteButton.setVisibility(View.GONE);
            storeNameView.setText(shopName);
        }

        // Baselines are captured before any watcher is attached; onActivityResult compares the
        // picked store against originalShopName.
        originalName = nameEdit.getText().toString();
        originalShopName = storeNameView.getText().toString();
        // Both dates default to today as yyyy-MM-dd. endDateView is set from startDate, which
        // holds the same string.
        startDate = endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        startDateView.setText(startDate);
        endDateView.setText(startDate);

        nameUnsaveHint = (TextView) findViewById(R.id.n_s_d_name_unsave);
        startArrow = (ImageView) findViewById(R.id.n_s_d_arrow1);
        endArrow = (ImageView) findViewById(R.id.n_s_d_arrow2);

        // Any flag other than 1 hides delete and the arrows, greys every field and makes the name
        // uneditable.
        if (editFlag != 1)
        {
            deleteButton.setVisibility(View.GONE);
            ValidationUtil.unEditable(nameEdit);
            storeNameView.setTextColor(getResources().getColor(R.color.standard_light_gray));
            nameEdit.setTextColor(getResources().getColor(R.color.standard_light_gray));
            startDateView.setTextColor(getResources().getColor(R.color.standard_light_gray));
            endDateView.setTextColor(getResources().getColor(R.color.standard_light_gray));

            storeArrow.setVisibility(View.GONE);
            startArrow.setVisibility(View.GONE);
            endArrow.setVisibility(View.GONE);
        }
    }

    private void bindListeners()
    {
        saveButton.setOnClickListener(new SaveDetailClickListener(this));
    }

    /**
     * Checks name, start and end for emptiness, then compares dates as yyyy-MM-dd strings. Because
     * every part is zero-padded, string order matches calendar order; for example, month "05"
     * sorts below "12". The end date must be no earlier than today and no earlier than the start
     * date. Unlike the add screen, the two date failures move focus nowhere.
     */
    @SuppressLint({"SimpleDateFormat"})
    final boolean validateInput()
    {
        // Holds today's formatted date; the start field itself is read from startDateView further
        // down.
        String startDateStr;
        if (nameEdit.getText().toString().isEmpty())
        {
            ValidationUtil.requestFocus(nameEdit);
            new MessageDialog(this, getString(R.string.input_name),
                    1).show();
        }
        else if (startDateView.getText().toString().isEmpty())
        {
            new MessageDialog(this, getString(R.string.input_start_time),
                    1).show();
        }
        else if (endDateView.getText().toString().isEmpty())
        {
            new MessageDialog(this, getString(R.string.input_end_time),
                    1).show();
        }
        else
        {
            Date todayDate = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            startDateStr = sdf2.format(todayDate);
            // An end date equal to today passes, since only a negative comparison fails.
            if (endDateView.getText().toString().compareTo(startDateStr) < 0)
            {
                new MessageDialog(this, getString(R.string.reinput_time),
                        1).show();
            }
            else if (endDateView.getText().toString()
                    .compareTo(startDateView.getText().toString()) < 0)
            {
                new MessageDialog(this,
                        getString(R.string.reinput_time), 1).show();
            }
            else
            {
                return true;
            }

        }

        return false;
    }

    private void bindClicks()
    {
        storeNameView.setOnClickListener(new ReduceDetailStoreListener(this));
        storePicker = new ShopSelectDialog(this);
        memberButton.setOnClickListener(new ReduceDetailMemberListener(this));
        startDateView.setOnClickListener(new ReduceDetailStartListener(this));
        endDateView.setOnClickListener(new ReduceDetailEndListener(this));
        deleteButton.setOnClickListener(new DeleteDetailClickListener(this));
    }

    /**
     * loadData calls this directly only in add mode.
     */
    final void bindNameWatchers()
    {
        nameEdit.setOnFocusChangeListener(new ReduceDetailNameFocusListener(this));
        nameDeleteButton
                .setOnClickListener(new ReduceDetailNameDeleteListener(this));
        nameEdit.addTextChangedListener(new ReduceDetailNameWatcher(this));
    }

    /**
     * Tests the store, name and member hints in that order and stops at the first visible one. It
     * sets changed to true when any is visible and to false otherwise, and returns that same
     * value.
     */
    final boolean hasOtherChanges()
    {
        if (this.storeUnsaveHint.getVisibility() == View.VISIBLE)
        {
            changed = true;
        }
        else if (this.nameUnsaveHint.getVisibility() == View.VISIBLE)
        {
            changed = true;
        }
        else if (this.memberUnsaveHint.getVisibility() == View.VISIBLE)
        {
            changed = true;
        }
        else
        {
            changed = false;
            return false;
        }
        return true;
    }

    /**
     * Unlike hasOtherChanges, this only ever sets changed to true. A hidden start hint leaves the
     * flag as it was, so calling this after hasOtherChanges cannot clear a true result.
     */
    final boolean hasStartChange()
    {
        if (this.startUnsaveHint.getVisibility() == View.VISIBLE)
        {
            changed = true;
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Same pattern as hasStartChange, applied to the end hint.
     */
    final boolean hasEndChange()
    {
        if (this.endUnsaveHint.getVisibility() == View.VISIBLE)
        {
            changed = true;
        }
        else
        {
            return false;
        }
        return true;
    }

    private void loadData()
    {
        // Created here but not shown by this method.
        progressDialog = new AlertDialog.Builder(this).create();
        if (operateType.equals("edit"))
        {
            swapDetailTask = new ReduceDetailTask(this);
            // The task is started with an empty parameter array.
            swapDetailTask.execute(new SwapDetailRequestData[0]);
        }
        else
        {
            bindNameWatchers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of result code 110 and request code 111 is handled; every other result is
        // ignored.
        if (resultCode == 110)
        {
            if (requestCode == 111)
            {
                shopName = data.getExtras().getString(
                        "intent_shop_name");
                selectedShipId = data.getExtras().getString(
                        "intent_ship_id");
                storeNameView.setText(shopName);

                // originalShopName is the store text captured in initViews, so picking the
                // starting store again clears the store hint.
                if (originalShopName.equals(shopName))
                {
                    storeUnsaveHint.setVisibility(View.INVISIBLE);
                    // In add mode the buttons keep the save state that initViews set.
                    if(operateType.equals("edit"))
                    {
                        // Because of short-circuiting, each helper runs only if the one before it
                        // found nothing. Back-only returns only when no hint is visible.
                        if (!hasOtherChanges() && !hasStartChange() && !hasEndChange())
                        {
                            saveButton.setVisibility(View.INVISIBLE);
                            leftButton.setImageResource(R.drawable.back_btn);
                        }
                        else
                        {
                            saveButton.setVisibility(View.VISIBLE);
                            leftButton.setImageResource(R.drawable.cancel);
                        }
                    }
                }
                else
                {
                    // A different store shows the hint and the save state in both modes.
                    storeUnsaveHint.setVisibility(View.VISIBLE);
                    leftButton.setImageResource(R.drawable.cancel);
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_detail_layout);

        reduceName = getIntent().getStringExtra("intent_reduce_name");
        reduceId = getIntent().getStringExtra("intent_reduce_id");
        operateType = getIntent().getStringExtra("intet_operate_type");
        // Missing version defaults to 1.
        lastVersion = getIntent().getIntExtra("intet_lastver", 1);
        shipId = getIntent().getStringExtra("intent_ship_id");
        selectedShipId = shipId;
        shopName = getIntent().getStringExtra("intent_shop_name");

        // getShortExtra needs a short default, hence the cast; a missing flag means editable.
        editFlag = getIntent().getShortExtra("intent_flg", (short)1);
        position = getIntent().getIntExtra("intent_position", 0);

        requestHelper = new ActivityHelper(this);

        // initViews must precede bindClicks, which attaches listeners to the views it finds.
        // loadData comes last, because its add branch attaches watchers to nameEdit.
        initViews();
        bindClicks();
        loadData();
    }

    @Override
    protected void onDestroy()
    {
        // Each task is cancelled only if it was created.
        if (swapDetailTask != null)
        {
            ReduceDetailTask.cancel(swapDetailTask);
        }
        if (saveTask != null)
        {
            ReduceSaveTask.cancel(saveTask);
        }
        if (deleteTask != null)
        {
            ReduceDeleteTask.cancel(deleteTask);
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
