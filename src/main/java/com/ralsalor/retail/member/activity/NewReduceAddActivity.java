/*
 * Collects a threshold amount and a reduction amount for a new reduction rule and checks them
 * before saving. onCreate reads the reduce id from the intent and builds the title bar. It then
 * attaches focus, text and clear listeners to the two inputs. initViews must run before
 * bindWatchers, because bindWatchers uses the views that initViews looks up. validateInput stops
 * at the first failing rule, moves focus to that field and, for most rules, shows a dialog.
 * onDestroy cancels the load task if one was started.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

public class NewReduceAddActivity extends BaseTitleActivity
{
    private ImageButton leftButton;
    private ImageButton saveButton;
    /**
     * Assigned outside the methods shown here; onDestroy cancels it only when it is non-null.
     */
    ReduceAddTask loadTask;
    TextView priceUnsaveHint;
    TextView reduceUnsaveHint;
    ActivityHelper requestHelper;
    EditText priceEdit;
    EditText reduceEdit;
    /**
     * Read from the intent in onCreate; stays null when the extra is absent.
     */
    String reduceId;
    /**
     * Text of the price input as captured in initViews, before any watcher is attached.
     */
    String originalPrice;
    String originalReduce;
    ImageView priceDeleteButton;
    ImageView reduceDeleteButton;

    private void initViews()
    {
        setTitleRes(R.string.add);

        // The button returned here is the one that bindListeners gives the save click listener, so
        // this assignment must come first.
        saveButton = change2saveFinishMode();
        leftButton = getLeft();

        saveButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.cancel);

        // Runs before the edit fields are looked up, which works only because it touches nothing
        // but saveButton.
        bindListeners();

        priceEdit = (EditText) findViewById(R.id.n_r_a_price);
        reduceEdit = (EditText) findViewById(R.id.n_r_a_reduce);
        // Both baselines are read straight after lookup, so they hold the layout's initial text
        // and not anything the user typed.
        originalPrice = priceEdit.getText().toString();
        originalReduce = reduceEdit.getText().toString();
        priceUnsaveHint = (TextView) findViewById(R.id.n_r_a_price_unsave);
        reduceUnsaveHint = (TextView) findViewById(R.id.n_r_a_reduce_unsave);
        priceDeleteButton = (ImageView) findViewById(R.id.n_r_a_price_delete);
        reduceDeleteButton = (ImageView) findViewById(R.id.n_r_a_reduce_delete);
    }

    private void bindListeners()
    {
        saveButton.setOnClickListener(new ReduceAddSaveClickListener(this));
    }

    /**
     * Rules run in a fixed order and only the first failure is reported. The order is: empty
     * price, non-numeric or zero price, empty reduction, non-numeric or zero reduction, reduction
     * greater than price, then ValidationUtil.checkPoint on each field. isNumber is always tested
     * before parseDouble, so parsing cannot throw. For example, price 100 with reduction 120 fails
     * the comparison and focuses the reduction field. Price 100 with reduction 100 passes, because
     * that test is strictly greater-than.
     */
    final boolean validateInput()
    {
        String priceStr = priceEdit.getText().toString();
        String reduceStr = reduceEdit.getText().toString();
        if (priceEdit.getText().toString().isEmpty())
        {     // 满足金额
            ValidationUtil.requestFocus(priceEdit);
            new MessageDialog(this, getString(R.string.input_amountcondition),
                    1).show();
        }
        else if (!isNumber(priceStr) || Double.parseDouble(priceStr) == Double.parseDouble("0"))
        {     // 满足金额
            ValidationUtil.requestFocus(priceEdit);
            new MessageDialog(this, getString(R.string.input_amountcondition),
                    1).show();
        }
        else if (reduceEdit.getText().toString().isEmpty())
        {    // 扣减额
            ValidationUtil.requestFocus(reduceEdit);
            new MessageDialog(this, getString(R.string.input_reduce),
                    1).show();
        }
        else if (!isNumber(reduceStr) || Double.parseDouble(reduceStr) == Double.parseDouble("0"))
        {    // 扣减额
            ValidationUtil.requestFocus(reduceEdit);
            new MessageDialog(this, getString(R.string.input_reduce),
                    1).show();
        }
        else if (Double.parseDouble(reduceEdit.getText().toString()) > Double
                .parseDouble(priceEdit.getText().toString()))
        {     // 扣减额
              // 应该小于等于满足金额
            ValidationUtil.requestFocus(reduceEdit);
            new MessageDialog(this, getString(R.string.input_reduce_less),
                    1).show();
        }
        else if (!ValidationUtil.checkPoint(this, priceEdit.getText().toString(), "满足金额"))
        {
            // Unlike the earlier branches, no dialog is created here; checkPoint is given the
            // activity and the field label instead.
            ValidationUtil.requestFocus(priceEdit);
        }
        else if(!ValidationUtil.checkPoint(this, reduceEdit.getText().toString(), "扣减额"))
        {
            ValidationUtil.requestFocus(reduceEdit);
        }
        else
        {
            return true;
        }
        // Every failing branch falls through to this line; the only true result comes from the
        // final else.
        return false;
    }

    /**
     * Uses Double.parseDouble, so it accepts surrounding whitespace, exponent forms such as "1e3",
     * and "NaN" or "Infinity"; an empty string fails.
     */
    private static boolean isNumber(String s)
    {
        try
        {
            Double.parseDouble(s);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    private void bindWatchers()
    {
        // A single focus listener instance serves both inputs.
        FocusChangeListener fl = new FocusChangeListener(this);

        priceEdit.setOnFocusChangeListener(fl);
        reduceEdit.setOnFocusChangeListener(fl);

        // Each field gets its own watcher instance; the second argument, 0 for price and 1 for
        // reduction, is what distinguishes them.
        priceEdit.addTextChangedListener(new PriceTextWatcher(this, 0));
        reduceEdit.addTextChangedListener(new PriceTextWatcher(this, 1));

        // One click listener is shared by both clear icons.
        ReduceAddDeleteClickListener dcl2 = new ReduceAddDeleteClickListener(this);
        priceDeleteButton.setOnClickListener(dcl2);
        reduceDeleteButton.setOnClickListener(dcl2);
    }

    private void afterInit()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_reduce_add_layout);

        // Null if the caller did not put the extra.
        reduceId = getIntent().getStringExtra("intent_reduce_id");

        requestHelper = new ActivityHelper(this);

        // Views first, then watchers that need them; afterInit has an empty body.
        initViews();
        bindWatchers();
        afterInit();
    }

    @Override
    protected void onDestroy()
    {
        // Skipped when no task was ever started.
        if (loadTask != null)
        {
            ReduceAddTask.cancel(loadTask);
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Analytics session tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
