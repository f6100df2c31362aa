/*
 * Lets the user search goods by typed code or barcode and shows the matches in a pull-to-refresh
 * list. Every search goes through doSearch, which hides the keyboard, cancels any running
 * SearchTask, resets paging and starts a refresh. The camera scan result, the Enter key and
 * onResume all lead into doSearch. Key events from the search field and the root view reach onKey,
 * which buffers characters flagged as coming from the system and searches with them when Enter is
 * released.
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
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.BarcodeScanner;
import com.ralsalor.retail.member.util.SearchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPriceAddActivity extends BaseTitleActivity implements View.OnKeyListener {
    PullToRefreshListView goodsListView;
    SearchView searchView;
    private ImageView flickView;
    GoodsListAdapter goodsAdapter;
    int pageNo = 1;
    List<GoodsVo> goodsList;
    SearchTask searchTask;
    String shipId;
    BarcodeScanner scanner;
    int count;
    /**
     * Set when a search is driven by a scan result or the scanner buffer rather than plain typing.
     */
    boolean scanned;
    /**
     * Static and shared with NewPriceActivity, which sets it to true on resume. While it is false,
     * each resume here repeats the search.
     */
    public static boolean refreshOnResume = true;
    /**
     * Characters collected from scanner key events until the next Enter release.
     */
    private String scanBuffer = "";

    private void initViews() {
        setTitleRes(R.string.select_goods);
        showBackbtn();
        searchView = (SearchView) findViewById(R.id.new_swap_add_title);
        searchView.getSearchInput().setHint(getString(R.string.code_code_code));
        flickView = (ImageView) findViewById(R.id.n_s_a_fliking);
        flickView.setVisibility(View.VISIBLE);
        goodsListView = (PullToRefreshListView) findViewById(R.id.n_s_a_lv);
        // 获取真正的listView，并添加Footer
        ListView actualListView = goodsListView.getRefreshableView();
        actualListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer,null));
    }

    private void bindListeners() {
        searchView.setLeftClickListener(new SearchLeftClickListener(this));
        searchView.setRightClickListener(new SearchRightClickListener(this));
        flickView.setOnClickListener(new FlickClickListener(this));
        goodsListView.setOnRefreshListener(new SearchRefreshListener(this));
        searchView.getSearchInput().setOnKeyListener(this);
        // The root view is made focusable and given focus so scanner key events reach onKey even
        // when the search field is not focused.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.requestFocusFromTouch();
        rootView.setOnKeyListener(this);
    }

    /**
     * Asks any earlier SearchTask to cancel before the new refresh begins. pageNo is reset to 1 so
     * the new search starts from the first page.
     */
    final void doSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getSearchInput().getWindowToken(), 2);
        if (searchTask != null) {
            searchTask.cancel();
        }
        pageNo = 1;
        goodsListView.setRefreshing();
    }

    private void initAdapter() {
        goodsList = new ArrayList<GoodsVo>();
        goodsAdapter = new GoodsListAdapter(this);
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 130 with RESULT_OK carries the scanned text under "result". That text is put in
        // the search field and searched at once.
        switch (requestCode) {
            case 130:
                if (resultCode == Activity.RESULT_OK) {
                    scanned = true;
                    Bundle bundle = data.getExtras();
                    searchView.getSearchInput().setText(bundle.getString("result"));
                    doSearch();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_add_layout);
        shipId = getIntent().getStringExtra("intent_ship_id");
        scanner = new BarcodeScanner(this);
        initViews();
        bindListeners();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        if (searchTask != null) {
            searchTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returning false lets the key go on to normal handling, while true consumes it. Back is
     * always passed on. Delete moves focus to the search field and is passed on, so it still
     * deletes text. Every other key is consumed on both down and up, but is acted on only on
     * release.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isDeal = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            searchView.getSearchInput().requestFocus();
            isDeal = false;
        } else {

            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    // Searches with whatever is buffered, or with the field's text when the buffer
                    // is empty, and then resets the buffer.
                    case KeyEvent.KEYCODE_ENTER:
                        if (searchView.getSearchInput() != null) {
                            if (scanBuffer.length() > 0) {
                                searchView.getSearchInput().setText(scanBuffer);
                                scanned = true;
                            }
                            doSearch();
                            scanBuffer = "";
                        }
                        break;
                    default:
                        // collect characters sent by a hardware scanner
                        if ((event.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0) {
                            // Keys without a display label report 0 and are skipped, as are
                            // newline and carriage return, so only printable characters reach the
                            // buffer.
                            if (event.getDisplayLabel() != 0 && event.getDisplayLabel() != '\n' && event.getDisplayLabel() != '\r') {
                                scanBuffer += event.getDisplayLabel();
                            }
                        }
                        break;
                }
            }
        }

        return isDeal;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // refreshOnResume starts true, so the first resume does not search. A resume repeats the
        // current search only while the flag is false.
        if (!refreshOnResume) {
            doSearch();
        }
    }
}
