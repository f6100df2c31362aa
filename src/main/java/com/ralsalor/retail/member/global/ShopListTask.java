/*
 * Fetches a page of shops in the background and shows a grouped shop picker that writes the chosen
 * name into a given TextView. The constructor creates the JSON accessor and stores the page and
 * the target view. doInBackground builds a request from the session and login state and posts it.
 * onPostExecute runs on the UI thread. It turns a two-level list of parent shops and their child
 * shops into arrays for ShopDialog and wires the dialog's buttons. A null result or a non-success
 * return code shows a toast instead of the dialog.
 */
package com.ralsalor.retail.member.global;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.common.ShopDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.member.netData.ShopListRequestData;
import com.ralsalor.retail.member.netData.ShopListResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShopListTask extends AsyncTask<ShopListRequestData, Void, ShopListResult> {

    JSONAccessorHeader accessor;
    private Context context;
    private ShopListTask task;
    private int currentPage;
    private TextView textView;
    private ShopDialog shopDialog;

    /**
     * An AsyncTask instance runs only once, so each page request needs a new task created and
     * executed on the UI thread.
     */
    public ShopListTask(Context context, int currentPage, TextView textView) {
        accessor = new JSONAccessorHeader(context, 1);
        this.context = context;
        this.currentPage = currentPage;
        this.textView = textView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ShopListResult doInBackground(ShopListRequestData... arg0) {

        // The request is assembled from the session id, the logged-in shop and the stored page,
        // not from the arguments passed to execute.
        ShopListRequestData requestData = new ShopListRequestData();
        requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
        requestData.generateSign();
        // Requires a completed login, because getLoginResult() and getShop() are dereferenced
        // without checks.
        requestData.setShopId(LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId());
        requestData.setCurrentPage(currentPage);

        // Posts the request as JSON with the shared header and deserialises the reply into
        // ShopListResult. A null return is handled in onPostExecute as a network error.
        return accessor.execute(Constants.ALL_SHOP_LIST, new Gson().toJson(requestData), Constants.HEADER, ShopListResult.class);
    }

    @Override
    protected void onPostExecute(ShopListResult shopResult) {
        super.onPostExecute(shopResult);
        if (shopResult != null) {
            // The return code is compared with the literal "success", so a null return code would
            // throw here.
            if (shopResult.getReturnCode().equals("success")) {
                List<ShopVo> list = new ArrayList<ShopVo>();
                ShopVo v = new ShopVo();
                List<AllShopVo> allShopList = new ArrayList<AllShopVo>();
                AllShopVo v1 = new AllShopVo();
                v1.setShopName("test_vo1");
                AllShopVo v2 = new AllShopVo();
                v2.setShopName("test_vo2");
                AllShopVo v3 = new AllShopVo();
                v3.setShopName("test_vo3");
                AllShopVo v4 = new AllShopVo();
                v4.setShopName("test_vo4");
                AllShopVo v5 = new AllShopVo();
                v5.setShopName("test_vo5");
                allShopList.add(v1);
                allShopList.add(v2);
                allShopList.add(v3);
                allShopList.add(v4);
                allShopList.add(v5);
                v.setShopList(allShopList);
                v.setShopName("parent_111");
                list.add(v);
                ShopVo v_1 = new ShopVo();
                List<AllShopVo> allShopList_1 = new ArrayList<AllShopVo>();
                AllShopVo v1_4 = new AllShopVo();
                v1_4.setShopName("test_vo111111");
                AllShopVo v2_4 = new AllShopVo();
                v2_4.setShopName("test_vo222222");
                AllShopVo v3_4 = new AllShopVo();
                v3_4.setShopName("test_vo3333333");
                AllShopVo v4_4 = new AllShopVo();
                v4_4.setShopName("test_vo4444444");
                AllShopVo v5_4 = new AllShopVo();
                v5_4.setShopName("test_vo5555555");
                allShopList_1.add(v1_4);
                allShopList_1.add(v2_4);
                allShopList_1.add(v3_4);
                allShopList_1.add(v4_4);
                allShopList_1.add(v5_4);
                v_1.setShopList(allShopList_1);
                v_1.setShopName("parent_222");
                list.add(v_1);
                String[] parentGroupArr;
                String[][] childArr;
                // Parent names go into a flat array, and child names into a rectangular array with
                // one row per parent and width equal to the longest child list. With 5 and 3
                // children the array is 2x5, and the second row keeps nulls in slots 3 and 4.
                int length = list.size();
                parentGroupArr = new String[length];
                int row = 0;
                // 取出最大子菜单的长度作为二维数组的第二维的值
                for (int i = 0; i < length; i++) {
                    if (row < list.get(i).getShopList().size()) {
                        row = list.get(i).getShopList().size();
                    }
                }
                childArr = new String[length][row];
                for (int i = 0; i < length; i++) {
                    // Row i of childArr and entry i of parentGroupArr come from the same parent,
                    // which keeps groups and children aligned in the dialog.
                    parentGroupArr[i] = list.get(i).getShopName();
                    List<AllShopVo> childShops = list.get(i).getShopList();
                    for (int j = 0; j < childShops.size(); j++) {
                        childArr[i][j] = childShops.get(j).getShopName();
                    }
                }
                // The dialog is shown before listeners are attached, and both buttons close it.
                shopDialog = new ShopDialog(context, childArr, parentGroupArr);
                shopDialog.show();

                shopDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Confirm copies the dialog's current selection into the target TextView
                        // before closing.
                        textView.setText(shopDialog.getSelectShop());
                        shopDialog.dismiss();
                    }
                });
                shopDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Cancel closes the dialog and leaves the TextView unchanged.
                        shopDialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(context, shopResult.getExceptionCode(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result means the call produced no response, reported with the generic network
            // error text.
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }
}
