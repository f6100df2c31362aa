/*
 * Shows a pull-to-refresh list of help videos grouped by type and opens a player for a tapped
 * video after checking the network and probing the URL. A pull-down refresh runs getVideoData,
 * whose success handler parses the response's "data" array into mList. The adapter then builds one
 * row per group with a child view per video. A tap goes through connectCheck, then checkURL on a
 * background thread, and on a 2xx reply reaches toVideoActivity. isTouch blocks overlapping taps
 * and flagWifi records that the user accepted mobile data; both are shared by those three methods
 * and reset along their ending paths.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.VideoVo;
import com.ralsalor.retail.app.manage.data.bo.VideoBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpVideoActivity extends TitleActivity implements IDialogConfirmCallBack {
    private PullToRefreshListView mListView;
    private List<VideoBo> mList;
    private HelpVideoAdapter mAdapter;
    private AccessorService accessorService;
    /**
     * Set when a video is opened over mobile data without wifi; sent to the player as an extra and
     * cleared in toVideoActivity.
     */
    private boolean flagWifi = false;
    /**
     * True while a tap is being handled; connectCheck ignores new taps until one of the paths
     * below sets it back to false.
     */
    private boolean isTouch = false;
    /**
     * Written by the probe thread: true only after a 2xx response.
     */
    private boolean value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_video_layout);
        // findViews must run first because initViews uses mListView, which is assigned there.
        this.findViews();
        initViews();
    }

    private void findViews() {
        setTitleText("帮助视频");
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.help_video_lv);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows date and time in abbreviated form, recording when the list was
                // last refreshed.
                String label = DateUtils.formatDateTime(HelpVideoActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getVideoData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up only updates the label; no data is loaded from this gesture.
                String label = DateUtils.formatDateTime(HelpVideoActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
    }

    private void initViews() {
        // mList must exist before the adapter is attached, since getCount reads its size.
        mList = new ArrayList<>();
        mAdapter = new HelpVideoAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Nothing here calls getVideoData; the first load comes from this refresh reaching
        // onPullDownToRefresh.
        mListView.setRefreshing();
    }

    private void getVideoData() {
        // A new service is made per request, and the cancel branch below stops the client of this
        // same instance.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<>();
        // The request carries an empty parameter map.
        accessorService.postWithAPIParamsMap(Constants.HELP_VIDEO, params, new ApiResponseHandler(HelpVideoActivity.this, true) {
            @Override
            public void failure(String errorCode) {
                // The indicator is completed on every failure before the error code is examined.
                mListView.onRefreshComplete();
                // This code repeats the whole request, and each further failure with the same code
                // issues another.
                if ("CS_MSG_000019".equals(errorCode)) {
                    getVideoData();
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    // A cancelled request only stops the HTTP client; no dialog is shown.
                    accessorService.stopAsyncHttpClient();
                } else {
                    // The error dialog is skipped once the activity is finishing, since it would
                    // have no live window to attach to.
                    if (!isFinishing()) {
                        new ErrDialog(HelpVideoActivity.this, errorCode).show();
                    }
                }
            }

            @Override
            public void success(String response) {
                // The list is cleared before parsing, so a JSON error leaves an empty list, which
                // is shown and the refresh indicator completed on that path.
                mList.clear();
                Gson json = new Gson();
                try {
                    JSONObject jsonObje = new JSONObject(response);
                    // JSONObject.get throws JSONException when "data" is absent, which lands in
                    // the catch below.
                    String jsonStr = jsonObje.get("data").toString();
                    if (jsonStr == null) return;
                    VideoBo[] video = json.fromJson(jsonStr, VideoBo[].class);
                    if (video != null) {
                        // Replacing the field rather than filling it works because the adapter
                        // reads mList on every call.
                        mList = ArrayUtils.arrayToList(video);
                    }
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                }
            }

        });

    }


    /**
     * One row per VideoBo group: a header with the type name above a container holding one child
     * view per video.
     */
    private class HelpVideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public VideoBo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View listGroup = convertView;
            // A new row gets a holder cached in its tag; a recycled row reuses the holder instead
            // of searching for views again.
            if (listGroup == null) {
                holder = new ViewHolder();
                listGroup = LayoutInflater.from(HelpVideoActivity.this).inflate(R.layout.activity_help_video_list_head, null);
                holder.head = (LinearLayout) listGroup.findViewById(R.id.video_head);
                holder.headText = (TextView) listGroup.findViewById(R.id.video_headText);
                holder.listItem = (LinearLayout) listGroup.findViewById(R.id.help_video_item_ll);
                listGroup.setTag(holder);
            } else {
                holder = (ViewHolder) listGroup.getTag();
            }
            // A recycled row still holds the child views of the group it showed before, so they
            // are removed before rebuilding.
            holder.listItem.removeAllViews();
            VideoBo vo = getItem(position);
            // A group with a null or empty item list hides its header, and since the container was
            // just emptied the row shows nothing.
            if (vo.getVedioItems() != null && vo.getVedioItems().size() > 0) {
                holder.head.setVisibility(View.VISIBLE);
                holder.headText.setText(vo.getVedioType());
                List<VideoVo> itemList = vo.getVedioItems();
                for (int i = 0; i < itemList.size(); i++) {
                    // Inflating against the container with attachToRoot false gives the child the
                    // container's layout params; it is added explicitly on the next line.
                    View childView = getLayoutInflater().inflate(R.layout.activity_help_video_list_item, holder.listItem, false);
                    TextView textView = (TextView) childView.findViewById(R.id.help_video_name);
                    holder.listItem.addView(childView, i);
                    // A null name leaves the text the item layout already holds.
                    if (itemList.get(i).getVedioName() != null) {
                        textView.setText(itemList.get(i).getVedioName());
                    }
                    // A final copy is needed for the click listener to capture this item's URL.
                    final String videoUrl = itemList.get(i).getVedioUrl();
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty URL shows the not-found message at once, without a network
                            // check or probe.
                            if (CommonUtils.isEmpty(videoUrl)){
                                DialogUtils.showInfo(HelpVideoActivity.this, HelpVideoActivity.this.getString(R.string.video_can_not_find));
                            }else {
                                connectCheck(videoUrl);
                            }

                        }
                    });
                }

            } else {
                holder.head.setVisibility(View.GONE);
            }

            return listGroup;
        }

        class ViewHolder {
            LinearLayout head;
            TextView headText;
            LinearLayout listItem;
        }

    }

    private void connectCheck(final String url) {
        // A tap while another is in progress is dropped.
        if (!isTouch) {
            isTouch = true;
            ConnectivityManager conManag = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = conManag.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifNetInfo = conManag.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo actNetInfo = conManag.getActiveNetworkInfo();
            if (actNetInfo != null && actNetInfo.isAvailable()) {
                if (mobNetInfo != null && !mobNetInfo.isConnected() && wifNetInfo != null
                        && !wifNetInfo.isConnected() && actNetInfo != null && !actNetInfo.isAvailable()) {
                    DialogUtils.showInfo(HelpVideoActivity.this, getString(R.string.disconnect_use));
                    isTouch = false;
                } else if (mobNetInfo != null && mobNetInfo.isConnected() && wifNetInfo != null
                        && !wifNetInfo.isConnected()) {
                    // Mobile data without wifi asks the user to confirm first, and confirming probes
                    // the URL; flagWifi is then carried into the player intent and cleared once the
                    // player is started.
                    DialogUtils.showOpInfo(HelpVideoActivity.this, getString(R.string.confirm_go_on_connect), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String nameType, Object... objs) {
                            isTouch = true;
                            checkURL(url);
                        }
                    });
                    // These run as soon as the dialog is shown, not when it is answered, which is
                    // why the callback sets isTouch again before probing.
                    flagWifi = true;
                    isTouch = false;
                } else if (wifNetInfo != null && wifNetInfo.isConnected()) {
                    checkURL(url);
                } else if (actNetInfo != null && actNetInfo.isAvailable()) {
                    checkURL(url);
                }
            } else {
                DialogUtils.showInfo(HelpVideoActivity.this, getString(R.string.disconnect_use));
                isTouch = false;
            }
        }
    }


    // Probes the video URL off the main thread and opens the player on a 2xx response.
    private boolean checkURL(final String videoUrl){
        // value is reset before the thread starts.
        value = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A malformed URL throws here and the catch below releases isTouch.
                    URL url = new URL(videoUrl);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    int responseCode = conn.getResponseCode();
                    // Integer division keeps the hundreds digit: 200 to 299 give 2 and open the
                    // player, 404 gives 4, and -1 for a reply that is not valid HTTP gives 0, so
                    // both of those show not-found.
                    if (responseCode /100 != 2){
                        value = false;
                        // The dialog and the flag reset run on the UI thread, since views may only
                        // be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showInfo(HelpVideoActivity.this, HelpVideoActivity.this.getString(R.string.video_can_not_find));
                                isTouch = false;
                            }
                        });

                    }else {
                        value = true;
                        // The player is started straight from the probe thread, and
                        // toVideoActivity resets the flags there.
                        toVideoActivity(videoUrl);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Failures only log and release isTouch, so later taps are accepted again; the
                    // user sees no message.
                    isTouch = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isTouch = false;
                }
            }
        });
        thread.start();
        return value;
    }


    /**
     * Left empty: the mobile-data dialog in connectCheck uses its own callback, not this one.
     */
    @Override
    public void dialogCallBack(String action, Object... params) {
    }

    private void toVideoActivity(String url){
        Intent intent = new Intent(HelpVideoActivity.this,HelpVideoPlayActivity.class);
        intent.putExtra("videoUrl",url);
        // The player receives the URL under "videoUrl" and whether mobile data was accepted under
        // "flagWifi".
        intent.putExtra("flagWifi",flagWifi);

        startActivity(intent);
        // Cleared after the start so a later tap over wifi is not flagged as mobile.
        flagWifi = false;
        isTouch = false;
    }
}
