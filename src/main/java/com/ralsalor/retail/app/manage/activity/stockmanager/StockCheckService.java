/*
 * Downloads one shop's stock-check goods list from the server, page by page, into the local
 * stockchecksearchgoods table, and reports progress through broadcasts. onStartCommand starts a
 * worker on a plain Thread. The worker's doInBackground returns null on success or an error
 * message. onPostExecute then runs on that same thread: on failure it deletes the partly stored
 * goods and broadcasts download_fail, and on success it records the download in shared
 * preferences. Both branches stop the service. The worker shares state with other code through
 * RetailApplication.objMap keys ("downstart", "stockCheckId") and the broadcast actions.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.IBinder;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.common.exception.BizException;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.CodeSearchCheckGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.StockCheckSearchGoodsBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.manage.util.DBHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class StockCheckService extends Service {
    /**
     * Non-null while a download is in progress, which stops a second start command from launching
     * another worker.
     */
    private AsyncCheckGoodsTask downAsyncTask;

    /**
     * The shop whose goods are downloaded; it is used both in the server request and as the shopid
     * column for deletes and inserts.
     */
    private String selectedShopId;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, keeps the shop id from the previous start instead
        // of clearing it.
        selectedShopId = intent != null ? intent.getStringExtra("selectedShopId") : selectedShopId;
        if (downAsyncTask == null && selectedShopId != null) {
            downAsyncTask = new AsyncCheckGoodsTask();
            downAsyncTask.start();
        }
        // super.onStartCommand calls onStart, which is overridden below to do nothing.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // This only sends download_end to listeners and drops the reference; it does not interrupt
        // the worker thread.
        if (downAsyncTask != null) {
            if (downAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                downAsyncTask.dismissDialog();
                downAsyncTask = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * 下载所有商品
     */
    private class AsyncCheckGoodsTask{

        /**
         * A single Intent is reused for every broadcast, so extras accumulate; for example,
         * download_end still carries the last "progress" extra.
         */
        Intent intent = new Intent();

        /**
         * Mirrors AsyncTask's status so onDestroy can check it; it becomes RUNNING once the thread
         * starts and is not changed afterwards.
         */
        private volatile AsyncTask.Status mStatus = AsyncTask.Status.PENDING;

        public final AsyncTask.Status getStatus() {
            return mStatus;
        }

        public void dismissDialog() {
            intent.setAction("download_end");
            sendBroadcast(intent);
        }

        public void start() {
            new Thread(){
                @Override
                public void run() {
                    // This flag stays in objMap until onPostExecute removes it on either outcome.
                    RetailApplication.objMap.put("downstart", true);

                    intent.setAction("download_start");
                    sendBroadcast(intent);

                    mStatus = AsyncTask.Status.RUNNING;
                    // Both steps run on the background thread, so onPostExecute, the database work
                    // and the broadcasts all happen off the main thread.
                    onPostExecute(doInBackground());
                }
            }.start();
        }

        protected void onProgressUpdate(Integer percent){
            intent.setAction("download_progress");
            intent.putExtra("progress", percent);
            sendBroadcast(intent);
        }

        /**
         * A non-null result is an error message. Success is signalled only by null.
         */
        protected void onPostExecute(Object result) {
            if (result != null) {
                DBHelper dbHelper = new DBHelper(StockCheckService.this);
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    // Removes goods inserted by pages that succeeded before the failure, so no
                    // partial list is left for the shop.
                    db.execSQL("delete from stockchecksearchgoods where shopid=? ", new String[]{selectedShopId});
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally{
                    dbHelper.close();
                }

                intent.setAction("download_fail");
                intent.putExtra("msg", (String) result);
                sendBroadcast(intent);

                RetailApplication.objMap.remove("downstart");
                // Clearing the reference lets a later start command launch a new download.
                downAsyncTask = null;
                stopSelf();
                return;
            }

            intent.setAction("download_end");
            sendBroadcast(intent);

            // The id is read before the objMap keys are removed, so it can still be saved to
            // preferences below.
            String stockCheckId = (String) RetailApplication.objMap.get("stockCheckId");

            RetailApplication.objMap.remove("downstart");
            RetailApplication.objMap.remove("stockCheckId");
            RetailApplication.objMap.remove("selectedShopName");
            RetailApplication.objMap.remove("selectedShopId");

            SharedPreferences mPrefs = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
            SharedPreferences.Editor spEditor = mPrefs.edit();
            // The "1" marks this shop's goods as downloaded, keyed per shop id.
            spEditor.putString("PREF_STOCK_CHECK_GOODS_" + selectedShopId, "1");
            spEditor.putString("PREF_STOCK_CHECK_GOODS_SROCKCHECKID", stockCheckId);
            spEditor.commit();

            stopSelf();
        }

        /**
         * The loop pages through results using the server's lastTime cursor. The page count comes
         * from the first page's total; for example, 450 goods at 200 per page gives 450/200 = 2
         * with remainder 50, so 3 pages.
         */
        protected Object doInBackground(){
            Long lastTime = 0L;
            int finCount = 0;
            // Not sent to the server; the page count assumes the server returns pages of this
            // size.
            Integer pageSize = 200;
            Integer totalCount = 0;
            Integer queryCount = null;
            DBHelper dbHelper = new DBHelper(StockCheckService.this);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            JSONAccessorHeader accessor = new JSONAccessorHeader(StockCheckService.this);
            accessor.setSoTimeout(45 * 1000);
            String result = null;
            try {
                // 清除数据
                db.execSQL("delete from stockcheck where stockcheckid=? ", new String[]{(String) RetailApplication.objMap.get("stockCheckId")});
                // Clears earlier data for this check and shop first, so a repeated download does
                // not insert duplicate rows.
                db.execSQL("delete from stockchecksearchgoods where shopid=? ", new String[]{selectedShopId});
                db.execSQL("delete from stockcheckarea where shopid=? ", new String[]{selectedShopId});
                Boolean relogin = false;
                RequestParameter reqParam;
                StockCheckSearchGoodsBo resultObj;
                List<CodeSearchCheckGoodsVo> dataList;
                boolean bReturn = false;
                while (true) {

                    reqParam = new RequestParameter(true);
                    reqParam.setUrl(Constants.STOCK_CHECK_DOWNLOAD_GOODS_URL);
                    reqParam.setParam("shopId", selectedShopId);
                    // lastTime is sent on every request, including the retry after a relogin.
                    reqParam.setParam("lastTime", lastTime);
                    // A null response ends the loop with the generic failure message.
                    resultObj = accessor.execute(reqParam.getUrl(), reqParam.getParams().toString()
                            , com.ralsalor.retail.member.global.Constants.HEADER, StockCheckSearchGoodsBo.class);
                    if (resultObj == null) {
                        result = "下载盘点商品失败!";
                        break;
                    }
                    relogin = false;
                    if (!resultObj.isSuccess()) {
                        // This code means the session has expired. The service logs in again with
                        // the stored credentials, and the loop repeats the same page without
                        // consuming a page count.
                        if (resultObj.getExceptionCode() != null && resultObj.getExceptionCode().equals("CS_MSG_000019")) {
                            // session expired: log in again and retry the same page
                            relogin = true;
                            LoginRequestData loginRequestEntity = new LoginRequestData();
                            SharedPreferences mPrefs = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                            loginRequestEntity.setEntityCode(mPrefs.getString("PREF_SHOP_CODE", ""));
                            loginRequestEntity.setUsername(mPrefs.getString("PREF_USER_NAME", ""));
                            // The stored password is hashed with MD5 before it is sent.
                            loginRequestEntity.setPassword(CommonUtils.MD5(mPrefs.getString("PREF_PASSWORD", "")));
                            loginRequestEntity.generateSign();
                            LoginResult loginResultEntity = accessor.execute(com.ralsalor.retail.member.global.Constants.BASE_URL + "login",
                                    new Gson().toJson(loginRequestEntity), com.ralsalor.retail.member.global.Constants.HEADER, LoginResult.class);
                            if (loginResultEntity != null && loginResultEntity.getReturnCode().equals("success")) {
                                reqParam.refreshSessionParams();
                            } else {
                                result = "下载盘点商品失败!";
                                break;
                            }
                        } else {
                            // A code shaped like CS_MSG_000019 is replaced by a string resource of
                            // the same name when one exists; otherwise the raw code becomes the
                            // message.
                            result = resultObj.getExceptionCode();
                            String packageName = result;
                            if (packageName != null && packageName.matches("[A-Z]{2,5}_[A-Z]{3,4}_[0-9]{5,6}")) {
                                int id = getResources().getIdentifier(packageName, "string", getPackageName());
                                if (id != 0) {
                                    result = getResources().getString(id);
                                }
                            }
                            break;
                        }
                    } else {
                        // lastTime is still 0 only on the first successful page, so the total and
                        // page count are taken once.
                        if (lastTime == 0) {
                            totalCount = resultObj.getCheckGoodsCount();
                            queryCount = (totalCount % pageSize == 0) ? totalCount / pageSize : totalCount / pageSize + 1;
                        }
                        lastTime = resultObj.getLastTime();
                        dataList = resultObj.getGoodsList();
                        // An empty page ends the download as complete.
                        if (dataList == null || dataList.isEmpty()) {
                            onProgressUpdate(100);
                            break;
                        }
                        try {
                            // 开启事务
                            db.beginTransaction();
                            // Each page is inserted in its own transaction. If an insert throws,
                            // endTransaction rolls that page back, and the exception reaches the
                            // outer catch.
                            for (CodeSearchCheckGoodsVo vo : dataList) {
                                vo.setShopId(selectedShopId);
                                db.insert("stockchecksearchgoods", null, vo.getContentValues());
                                // Progress is a whole percent of all goods; for example, 200 of
                                // 450 gives 0.444 × 100, truncated to 44.
                                onProgressUpdate((int) (((float) ++finCount / totalCount) * 100));
                            }
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                    // Each normal page decrements the count. With 3 pages the loop runs while the
                    // count becomes 2 and then 1, and stops at 0. A relogin, including one before
                    // queryCount is set, continues the loop without decrementing.
                    if (!relogin && queryCount != null && --queryCount > 0) {
                        bReturn = true;
                    } else {
                        bReturn = relogin;
                    }
                    if (!bReturn) {
                        break;
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON, a missing resource and any other exception all produce the
                // generic failure message. A BizException passes its own message instead.
                result = "下载盘点商品失败!";
            } catch (Resources.NotFoundException e) {
                result = "下载盘点商品失败!";
            } catch (BizException e) {
                result = e.getMessage();
            } catch (Exception e) {
                result = "下载盘点商品失败!";
            } finally{
                // The helper is closed on every path, including a failed transaction.
                dbHelper.close();
            }

            return result;
        }
    }
}
