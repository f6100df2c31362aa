/*
 * Shows system notifications in a pull-to-refresh list that loads 20 per page. Pull-down resets
 * pageIndex to 1 and replaces the rows; pull-up moves to the next page and appends. Both listeners
 * and the request callback share pageIndex and mList. The adapter is built over mList itself, so
 * rows change by editing that list and calling notifyDataSetChanged. findView must run before
 * setRefreshing, which relies on the list view and listener it sets up.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.SysNotificationAdapter;
import com.ralsalor.retail.app.manage.data.SystemNofiticationVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationActivity extends TitleActivity {

  private SysNotificationAdapter mSysNotificationAdapter;

  /**
   * Next page to request, starting at 1; only the pull-down listener resets it.
   */
  private int pageIndex = 1;

  private PullToRefreshListView mListView;

  private List<SystemNofiticationVo.Data> mList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.system_notification_layout);
    setTitleRes(R.string.system_warning);
    showBackbtn();
    findView();
    mListView.setRefreshing();
  }

  private void findView() {
    mList = new ArrayList<SystemNofiticationVo.Data>();
    mListView = (PullToRefreshListView) findViewById(R.id.system_notification_lv);
    mSysNotificationAdapter = new SysNotificationAdapter(this,mList);
    mSysNotificationAdapter.clearData();
    this.mListView.setAdapter(mSysNotificationAdapter);
    this.mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(SystemNotificationActivity.this,
            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-down always reloads from page 1, and its result later replaces every row.
        pageIndex = 1;
        getSysNotification(true);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(SystemNotificationActivity.this,
            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The index is raised before the request. A failed or unreadable page lowers it again, so
        // the next pull-up asks for that page again; an empty page leaves it raised.
        pageIndex++;
        getSysNotification(false);
      }

    });
    // BOTH allows pulling from the top and from the bottom, so either listener method can fire.
    this.mListView.setMode(PullToRefreshBase.Mode.BOTH);

  }

  /**
   * Sends one page request with the current pageIndex; pulldown decides whether the result
   * replaces or extends mList. Both callback paths stop the refresh spinner first.
   */
  private void getSysNotification(final boolean pulldown) {
    final RequestParms parms = new RequestParms();
    parms.setDefaultRetailAPIParams();
    parms.put("pageSize", 20);
    parms.put("pageIndex", pageIndex);
    new WeiXinPayAsyncTask(Constants.SYSTEM_NOTIFICATION, parms, new WeiXinPayAsyncTask.RequestCallback() {
      @Override
      public void onSuccess(String response) {
        // The spinner stops before any parsing, so the early returns below cannot leave the list
        // stuck refreshing.
        SystemNotificationActivity.this.mListView.onRefreshComplete();
        if (!pulldown) {
          pageIndex--;
        }
        if (response != null) {
          try {
            Gson gson = new Gson();
            SystemNofiticationVo mSystemNofiticationVo = gson.fromJson(response, SystemNofiticationVo.class);
            if (null == mSystemNofiticationVo) {
              return;
            }
            if (null == mSystemNofiticationVo.getData()) {
              return;
            }
            // Example: a pull-up from page 2 sends page 3, the decrement above drops the index to
            // 2, and this puts it back to 3, so the next pull-up sends 4.
            if (!pulldown) {
              pageIndex++;
            }
            if (mSystemNofiticationVo.getData().size() <= 0) {
              return;
            }
            if(mList == null) {
              return;
            }
            // Pull-down clears first so page 1 replaces everything; pull-up appends after the rows
            // already shown.
            if (pulldown) {
              mList.clear();
              mList.addAll(mSystemNofiticationVo.getData());
            }else{
              mList.addAll(mSystemNofiticationVo.getData());
            }
            mSysNotificationAdapter.notifyDataSetChanged();

          } catch (Exception e) {
            // Any parse or list error ends the callback with the rows unchanged.
            return;
          }

        }
      }

      @Override
      public void onFail(Exception e) {
        // A failed request leaves the rows as they were.
        SystemNotificationActivity.this.mListView.onRefreshComplete();
        if (!pulldown) {
          pageIndex--;
        }
      }
    }).execute();

  }

}
