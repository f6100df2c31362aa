/*
 * Searches goods by code, taking the query from typed text, a camera scan result, or key events
 * from a hardware scanner. onCreate reads the sales and ship ids from the intent, then builds the
 * views, binds the listeners and creates the list and adapter. refreshSearch is the common path
 * for every search. It hides the keyboard, cancels any running search task, resets pageNo to 1 and
 * triggers a list refresh. Hardware scanner keys build up in barcodeBuffer until Enter copies them
 * into the search input.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.util.BarcodeScanner;
import com.ralsalor.retail.member.util.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewSwapAddActivity extends BaseTitleActivity implements View.OnKeyListener
{
    List<CodeSearchGoodsVo> goodsList;
    PullToRefreshListView listView;
    SearchView searchView;
    BarcodeScanner scanner;
    GoodsSearchTask listTask;
    int pageNo = 1;
    GoodsListAdapter adapter;
    private ImageView flikButton;
    /**
     * Collects scanner characters until Enter. It starts empty and is reset after each Enter.
     */
    private String barcodeBuffer = "";
    String shipId;
    String salesId;
    /**
     * Set to true when the query came from a camera scan or the key buffer; nothing in this class
     * sets it back to false.
     */
    boolean fromScan;

    private void initViews()
    {
        setTitleRes(R.string.select_goods);

        showBackbtn();

        listView = (PullToRefreshListView) findViewById(R.id.n_s_a_lv);

        listView.getRefreshableView()
                .addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));

        this.searchView = ((SearchView) findViewById(R.id.new_swap_add_title));

        this.searchView.getSearchInput().setHint(getString(R.string.code_code_code));

        this.flikButton = ((ImageView) findViewById(R.id.n_s_a_fliking));
        this.flikButton.setVisibility(View.VISIBLE);
    }

    private void bindListeners()
    {
        this.flikButton.setOnClickListener(new ScanClickListener(this));
        this.searchView.setLeftClickListener(new SearchLeftClickListener(this));
        this.searchView.setRightClickListener(new SearchRightClickListener(this));
        this.listView.setOnRefreshListener(new GoodsRefreshListener(this));
        // Both the search input and the root view send their key events to onKey.
        this.searchView.getSearchInput().setOnKeyListener(this);

        // lets a hardware barcode scanner deliver its key events to this activity
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.requestFocusFromTouch();
        rootView.setOnKeyListener(this);
    }

    /**
     * Cancels any running search before resetting to page 1, so each search starts from the first
     * page.
     */
    final void refreshSearch()
    {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        this.searchView.getSearchInput().getWindowToken(), 2);
        if (this.listTask != null)
        {
            GoodsSearchTask.cancel(listTask);
        }
        pageNo = 1;
       this. listView.setRefreshing();
    }

    private void initAdapter()
    {
        goodsList = new ArrayList();
        adapter = new GoodsListAdapter(this);
       this. listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Only request code 130 with RESULT_OK is handled; a cancelled scan leaves the input
            // unchanged.
            case 130:
                if (resultCode == Activity.RESULT_OK)
                {
                    fromScan = true;
                    Bundle extras = data.getExtras();
                    // The scan text replaces the query before refreshSearch runs, so the new
                    // search uses it.
                    this.searchView.getSearchInput().setText(
                            extras.getString("result"));

                    refreshSearch();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_add_layout);

        // Both ids come from the caller and stay null if the extras are absent.
        salesId = getIntent().getStringExtra("intent_salesswap_salesid");
        shipId =  getIntent().getStringExtra("intent_ship_id");

        // Created once per activity, with this activity as its argument.
        scanner = new BarcodeScanner(this);

        initViews();
        bindListeners();
        initAdapter();
    }

    @Override
    protected void onDestroy()
    {
        // Stops a search still running when the screen closes.
        if (this.listTask != null)
        {
            GoodsSearchTask.cancel(listTask);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down events of any other key fall through with consumed still true and add nothing
        // to the buffer.
        boolean consumed = true;
        // Focus moves to the search input and the event is not consumed, so the field still deletes.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            this.searchView.getSearchInput().requestFocus();
            consumed = false;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            consumed = false;
        }
        else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch(keyCode)
            {
                // The buffer is copied into the input before it is cleared. An empty buffer leaves
                // the typed text as the query.
                case KeyEvent.KEYCODE_ENTER:
                    if (this.searchView.getSearchInput() == null) break;
                    if (this.barcodeBuffer.length() > 0) {
                        this.searchView.getSearchInput().setText(this.barcodeBuffer);
                        this.fromScan = true;
                    }
                    refreshSearch();
                    this.barcodeBuffer = "";
                    break;
                default:
                    // A character is appended only when the FLAG_FROM_SYSTEM bit is set and the
                    // display label is not zero, newline or carriage return.
                    if (((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) == 0) || (event.getDisplayLabel() == 0) || (event.getDisplayLabel() == '\n') || (event.getDisplayLabel() == '\r')) break;
                    // For example, keys labelled '6', '9' and '0' in turn make the buffer "690".
                    this.barcodeBuffer = (this.barcodeBuffer + event.getDisplayLabel());
            }
        }
        // True for every key except delete and back, so other hardware keys do not reach the focused view's
        // own handling.
        return consumed;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Analytics session tracking is paired with the onPause call above.
        MobclickAgent.onResume(this);
    }
}
