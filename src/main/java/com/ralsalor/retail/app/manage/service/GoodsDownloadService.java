/*
 * Downloads the stock-check goods list for one shop, page by page, into the local
 * stockchecksearchgoods table. onStartCommand reads the shop id from the intent. It then uses a
 * flag in the application's dataMap so that a second start does not begin a new download while one
 * is marked as running. The background task clears that shop's rows, fetches each page, inserts
 * its goods and reports progress, logging in again and repeating a page when the server asks. A
 * null result marks the shop as loaded in preferences; an error message goes to errMsg and the
 * shop's rows are deleted.
 */
package com.ralsalor.retail.app.manage.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.app.common.exception.BizException;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.CodeSearchCheckGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.StockCheckSearchGoodsBo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.manage.util.DBHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.LoginRequestData;
import com.ralsalor.retail.member.netData.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class GoodsDownloadService extends Service {

    /**
     * Returned by onBind, so a caller in the same process can reach this service instance through
     * LocalBinder.getService.
     */
    private LocalBinder binder = new LocalBinder();

    /**
     * Holds the last error text. It is set when the intent carries no shop id or when the download
     * task ends with a message.
     */
    private String      errMsg;

    public class LocalBinder extends Binder {
        public GoodsDownloadService getService() {
            return GoodsDownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Shop whose goods are downloaded. It is read from the intent on each start and used by the
     * delete, insert and preference-key steps.
     */
    private String selectedShopId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent also leaves the id null; processing goes on after errMsg is set.
        selectedShopId = intent != null ? intent.getStringExtra("selectedShopId") : null;
        if (selectedShopId == null) {
            errMsg = "所选店铺id为空!";
        }

        RetailApplication application = (RetailApplication) getApplicationContext();
        // The flag lives in the application object, so every start of this service in the process
        // sees it; a missing value counts as not downloading.
        Boolean stockcheckDownloading = (Boolean) application.dataMap.get("stockcheckDownloading");
        if (stockcheckDownloading == null || !stockcheckDownloading) {
            application.dataMap.put("stockcheckDownloading", true);
            startDownService();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownService() {

    }

    private boolean goodsHasLoaded;

    /**
     * Runs the paged download off the main thread. Progress values are percentages of the total
     * goods count taken from the first page.
     */
    private class AsyncCheckGoodsTask extends AsyncTask<Void, Integer, Object> {

        private Integer pageSize;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Object doInBackground(Void... params) {
            String exceptionCode;
            boolean reLogined = false;
            // currentPage advances only after a successful page, so a page that triggered a
            // re-login is requested again with the same number.
            int currentPage = 1;
            // This local pageSize stays null until page 1 answers. It then holds the number of
            // pages left and counts down once per successful page.
            Integer pageSize = null;
            Integer totalCount = 0;
            // limit is the page size assumed when computing the page count: 250 goods give 3
            // pages, 200 give 2.
            Integer limit = 100;
            DBHelper dbHelper = new DBHelper(GoodsDownloadService.this);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            JSONAccessorHeader accessor = new JSONAccessorHeader(GoodsDownloadService.this);
            accessor.setSoTimeout(45000);

            try {
                // Clearing the shop's old rows first means a run that finishes leaves only the
                // goods downloaded in this run.
                db.execSQL("delete from stockchecksearchgoods where shopid=? ", new String[] { selectedShopId });
                int k = 0;
                while (true) {
                    RequestParameter requestParameter = new RequestParameter(true);
                    requestParameter.setUrl("https://myshop.retail.example/serviceCenter/api/checkStock/downlodeCheckGoods");
                    requestParameter.setParam("shopId", selectedShopId);
                    requestParameter.setParam("currentPage", currentPage);

                    // Reset every round, so that only a login done in this round keeps the loop on
                    // the same page.
                    reLogined = false;

                    long pre = System.currentTimeMillis();
                    StockCheckSearchGoodsBo stockCheckSearchGoodsBo = accessor.execute(requestParameter.getUrl(),
                            requestParameter.getParams().toString(), Constants.HEADER, StockCheckSearchGoodsBo.class);
                    long after = System.currentTimeMillis();
                    Log.d("StockCheck", "第" + currentPage + "页耗时：" + (after - pre));

                    if (stockCheckSearchGoodsBo == null) {
                        return "下载盘点商品失败!";
                    }

                    if (!stockCheckSearchGoodsBo.isSuccess()) {
                        // Only this exception code triggers a login with the stored shop code,
                        // user name and MD5 of the stored password; any other failure ends the
                        // task with a message.
                        if (stockCheckSearchGoodsBo.getExceptionCode() != null
                                && stockCheckSearchGoodsBo.getExceptionCode().equals("CS_MSG_000019")) {
                            LoginRequestData loginData = new LoginRequestData();
                            SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                            loginData.setEntityCode(settings.getString("PREF_SHOP_CODE", ""));
                            loginData.setUsername(settings.getString("PREF_USER_NAME", ""));
                            loginData.setPassword(CommonUtils.MD5(settings.getString("PREF_PASSWORD", "")));
                            loginData.generateSign();

                            Gson gson = new Gson();
                            LoginResult resultData = accessor.execute("https://myshop.retail.example/serviceCenter/api/login",
                                    gson.toJson(loginData), Constants.HEADER, LoginResult.class);

                            // If the login succeeds, the session parameters are refreshed and
                            // reLogined makes the loop retry the page. A null or unsuccessful
                            // login result ends the task.
                            if (resultData != null && resultData.getReturnCode().equals("success")) {
                                requestParameter.refreshSessionParams();
                                reLogined = true;
                            } else {
                                return "下载盘点商品失败!";
                            }
                        } else {
                            exceptionCode = stockCheckSearchGoodsBo.getExceptionCode();
                            // A code made of two letters, three letters and six digits is looked
                            // up as a string resource of the same name. If no such resource
                            // exists, the raw code is returned.
                            if (exceptionCode != null && exceptionCode.matches("[A-Z]{2}_[A-Z]{3}_[0-9]{6}")) {
                                int stringId = getResources().getIdentifier(exceptionCode, "string", getPackageName());
                                exceptionCode = stringId != 0 ? getResources().getString(stringId) : exceptionCode;
                            }
                            return exceptionCode;
                        }
                    } else {
                        if (currentPage == 1) {
                            // Only page 1 sets the totals; later pages reuse them.
                            totalCount = stockCheckSearchGoodsBo.getCheckGoodsCount();
                            pageSize = totalCount % limit == 0 ? totalCount / limit : totalCount / limit + 1;
                        }
                        currentPage++;

                        List<CodeSearchCheckGoodsVo> list = stockCheckSearchGoodsBo.getGoodsList();
                        if (list != null && !list.isEmpty()) {
                            // One transaction per page. If an insert throws,
                            // setTransactionSuccessful is never reached and endTransaction rolls
                            // back that page.
                            try {
                                db.beginTransaction();
                                for (CodeSearchCheckGoodsVo vo : list) {
                                    vo.setShopId(selectedShopId);
                                    db.insert("stockchecksearchgoods", null, vo.getContentValues());

                                    k++;
                                    // Percent done is computed with float division: the 50th row
                                    // of 250 gives 50 / 250 * 100 = 20.
                                    publishProgress((int) (((float) k) / totalCount * 100));
                                }
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        }
                    }

                    // Trace for 3 pages: after page 1, pageSize goes from 3 to 2 and the loop
                    // repeats; after page 2 it drops to 1; after page 3 it reaches 0 and the task
                    // returns null. A re-login continues without decrementing. If the re-login
                    // comes before page 1 succeeds, pageSize is still null and this test fails,
                    // but the next check keeps looping. A total of 0 gives pageSize 0, which drops
                    // to -1, so the task ends after page 1.
                    if (pageSize != null && (reLogined || --pageSize > 0)) {
                        continue;
                    }
                    // Reaching this point without a re-login means the page count has run down, so
                    // the download is complete.
                    if (!reLogined) {
                        return null;
                    }
                }
            } catch (JsonSyntaxException e) {
                return "下载盘点商品失败!";
            } catch (Resources.NotFoundException e) {
                return "下载盘点商品失败!";
            } catch (BizException e) {
                exceptionCode = e.getMessage();
                return exceptionCode;
            } catch (Exception e) {
                return "下载盘点商品失败!";
            } finally {
                // The helper is closed on every exit path, including the early returns inside the
                // loop.
                dbHelper.close();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // A non-null result is an error message from doInBackground; null means every page was
            // stored.
            if (result != null) {
                errMsg = (String) result;

                // 下载商品失败时，需要删除店铺对应的商品数据
                DBHelper dbHelper = new DBHelper(GoodsDownloadService.this);
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.execSQL("delete from stockchecksearchgoods where shopid=? ", new String[] { selectedShopId });
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    dbHelper.close();
                }
            } else {
                goodsHasLoaded = true;

                SharedPreferences settings = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Marks this shop's goods as fully downloaded. The key includes the shop id, so
                // each shop has its own flag, and commit writes it synchronously.
                editor.putString("PREF_STOCK_CHECK_GOODS_" + selectedShopId, "1");
                editor.commit();
            }
        }
    }
}
