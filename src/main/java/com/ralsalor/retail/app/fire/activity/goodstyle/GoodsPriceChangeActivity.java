/*
 * Collects new purchase, tag, retail, member and wholesale prices for a chosen set of goods or
 * colour values of one style, and posts them to the server in one request. getIntentData reads the
 * batch mode, the chosen list, the shop, the style and the version from the launching Intent.
 * findview and initData then set up the five price fields and hide some of them according to the
 * entity model and the mode. The Save button runs checkEdit, copies the retail price into empty
 * member and wholesale fields, then calls batchColorPriceTask for mode 1 or batchSetGoodsTask for
 * mode 2. On success the new lastVer goes back to the caller through setResult and the screen
 * finishes.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemTextChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AddGoodsResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodsPriceChangeActivity extends BaseTitleActivity implements IItemIsChangeListener,IItemTextChangeListener {

    private int         isBatch;                         // 1为批量色价,2为批量单款
    /**
     * IDs decoded from the "chosenList" extra; sent as colorValList in mode 1 and as goodsIdList
     * in mode 2.
     */
    private List<String> mList = new ArrayList<String>();
    private String      synShopId;
    private String      styleId;
    /**
     * Style version passed in and sent with each save; it is 0 when the extra is absent.
     */
    private Long        lastVer;
    /**
     * Latest save request, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Built on the first save and reused afterwards, so every later save from this screen sends
     * the same token.
     */
    private String          token;
    /**
     * One flag per field: index 0 tag, 1 purchase, 2 retail, 3 member, 4 wholesale, set from each
     * field's change status in onItemIsChangeListener.
     */
    private boolean[]   isChange;
    private ItemEditText tagEdit;
    private ItemEditText comeinEdit;
    private ItemEditText sellEdit;
    private ItemEditText vipEdit;
    private ItemEditText saleEdit;
    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is missing; Save sends nothing for values other than 1 or
        // 2.
        isBatch = getIntent().getIntExtra("isBatch", 0);
        String jsongoodsStr = getIntent().getStringExtra("chosenList");
        Gson gson        = new Gson();
        // Gson turns a JSON string array such as ["a","b"] into a two-element list.
        mList = gson.fromJson(jsongoodsStr, new TypeToken<List<String>>(){}.getType());
        synShopId = getIntent().getStringExtra("synShopId");
        styleId = getIntent().getStringExtra("styleId");
        lastVer = getIntent().getLongExtra("lastVer",0);
        isChange = new boolean[5];
        for (int i = 0; i < 5; i++) {
            isChange[i] = false;
        }

    }

    @Override
    public void findview() {
        tagEdit = (ItemEditText)findViewById(R.id.tag_price);
        comeinEdit = (ItemEditText)findViewById(R.id.getin_price);
        sellEdit = (ItemEditText)findViewById(R.id.sell_price);
        vipEdit = (ItemEditText)findViewById(R.id.cip_price);
        saleEdit = (ItemEditText)findViewById(R.id.sale_price);

        // All five fields take decimal numbers and stop input at nine characters; checkEdit
        // enforces the integer and decimal digit limits on top of that.
        comeinEdit.initLabel("参考进货价", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        comeinEdit.setIsChangeListener(this);
        comeinEdit.setMaxLength(9);
        comeinEdit.initData("");
        tagEdit.initLabel("吊牌价", "", true,InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tagEdit.setIsChangeListener(this);
        tagEdit.setMaxLength(9);
        tagEdit.initData( "");
        sellEdit.initLabel("零售价", "",true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        sellEdit.setIsChangeListener(this);
        // Only the retail field registers the text-change listener, which drives the copying in
        // onItemEditTextChange(ItemEditText, int).
        sellEdit.setTextChangeListener(this);
        sellEdit.setMaxLength(9);
        sellEdit.initData( "");
        vipEdit.initLabel("会员价", "",false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        vipEdit.setMaxLength(9);
        vipEdit.setIsChangeListener(this);
        vipEdit.initData("");
        saleEdit.initLabel("批发价", "",false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        saleEdit.setMaxLength(9);
        saleEdit.setIsChangeListener(this);
        saleEdit.initData( "");
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_goods_change_price;
    }

    @Override
    public void onItemIsChangeListener(View v) {
        // Routes a field's change event to its slot in isChange by view ID.
        switch(v.getId()){
            case R.id.getin_price:
                isChange[1] = comeinEdit.getChangeStatus();
                break;
            case R.id.tag_price:
                isChange[0] = tagEdit.getChangeStatus();
                break;
            case R.id.sell_price:
                isChange[2] = sellEdit.getChangeStatus();
                break;
            case R.id.vip_price:
                isChange[3] = vipEdit.getChangeStatus();
                break;
            case R.id.sale_price:
                isChange[4] = saleEdit.getChangeStatus();
                break;
        }
    }

    @Override
    public void initData() {
        setTitleText("价格信息");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        // Purchase price is shown only for entity model 1, or for model 2 when the organization's
        // parent ID is "0"; in every other case both the purchase and the tag fields are hidden.
        if(RetailApplication.getEntityModel()==1||(RetailApplication.getEntityModel()==2&&RetailApplication.getOrganizationVo()!=null&& RetailApplication.getOrganizationVo().getParentId().equals("0"))) {
            comeinEdit.setVisibility(View.VISIBLE);
            // Tag price is hidden in mode 2 and shown in mode 1; for any other mode it keeps the
            // visibility set in the layout.
            if(isBatch == 2) {
                tagEdit.setVisibility(View.GONE);
            } else if(isBatch == 1) {
                tagEdit.setVisibility(View.VISIBLE);
            }
        } else {
            comeinEdit.setVisibility(View.GONE);
            tagEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel returns result code 2010; the Intent carries no extras.
                Intent goodsIntent = new Intent(GoodsPriceChangeActivity.this,GoodsInfoActivity.class);
                setResult(2010, goodsIntent);
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Validation runs first, then the retail price fills empty member and wholesale
               // fields so that those copies are included in the request.
               if(checkEdit()) {
                   onItemEditTextChange(sellEdit,1);
                   if(isBatch== 1) {
                       batchColorPriceTask();
                   } else if(isBatch == 2) {
                       batchSetGoodsTask();
                   }
               }

            }
        });
    }

    /**
     * Stops at the first failing field, shows an error dialog and focuses that field, then returns
     * false; returns true only when every check passes. The branch condition is the same one
     * initData uses to decide visibility.
     */
    private boolean checkEdit() {
        if(RetailApplication.getEntityModel()==1||(RetailApplication.getEntityModel()==2&&RetailApplication.getOrganizationVo()!=null&& RetailApplication.getOrganizationVo().getParentId().equals("0"))) {
            // In mode 1 an empty tag price fails at once; otherwise the remaining checks run in
            // the order purchase, tag, retail, member, wholesale.
            if(isBatch == 1 && isEmptyString(tagEdit.getCurrVal())) {
                new ErrDialog(this, "吊牌价不能为空!").show();
                tagEdit.getEditText().requestFocus();
                return false;
            } else {
                // Retail price is required in both branches.
                if(isEmptyString(sellEdit.getCurrVal())) {
                    new ErrDialog(this, "零售价不能为空!").show();
                    sellEdit.getEditText().requestFocus();
                    return false;
                }
                // Optional prices are checked only when non-empty: a true result from isSixInteger
                // fails the integer-part limit and a true result from isTwoSmall fails the
                // two-decimal limit, as the messages say.
                if(!isEmptyString(comeinEdit.getCurrVal()) && isSixInteger(comeinEdit.getCurrVal())) {
                    new ErrDialog(this, "进货价整数部分不能超过6位，请重新输入!").show();
                    comeinEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(comeinEdit.getCurrVal()) && isTwoSmall(comeinEdit.getCurrVal())) {
                    new ErrDialog(this, "进货价小数部分不能超过2位，请重新输入!").show();
                    comeinEdit.getEditText().requestFocus();
                    return false;
                }
                // Tag price limits apply only in mode 1, the only mode whose request sends
                // hangTagPrice.
                if(isBatch == 1) {
                    if (!isEmptyString(tagEdit.getCurrVal()) && isSixInteger(tagEdit.getCurrVal())) {
                        new ErrDialog(this, "吊牌价整数部分不能超过6位，请重新输入!").show();
                        tagEdit.getEditText().requestFocus();
                        return false;
                    }
                    if (!isEmptyString(tagEdit.getCurrVal()) && isTwoSmall(tagEdit.getCurrVal())) {
                        new ErrDialog(this, "吊牌价小数部分不能超过2位，请重新输入!").show();
                        tagEdit.getEditText().requestFocus();
                        return false;
                    }
                }

                if(!isEmptyString(sellEdit.getCurrVal()) && isSixInteger(sellEdit.getCurrVal())) {
                    new ErrDialog(this, "零售价整数部分不能超过6位，请重新输入!").show();
                    sellEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(sellEdit.getCurrVal()) && isTwoSmall(sellEdit.getCurrVal())) {
                    new ErrDialog(this, "零售价小数部分不能超过2位，请重新输入!").show();
                    sellEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(vipEdit.getCurrVal()) && isSixInteger(vipEdit.getCurrVal())) {
                    new ErrDialog(this, "会员价整数部分不能超过6位，请重新输入!").show();
                    vipEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(vipEdit.getCurrVal()) && isTwoSmall(vipEdit.getCurrVal())) {
                    new ErrDialog(this, "会员价小数部分不能超过2位，请重新输入!").show();
                    vipEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(saleEdit.getCurrVal()) && isSixInteger(saleEdit.getCurrVal())) {
                    new ErrDialog(this, "批发价整数部分不能超过6位，请重新输入!").show();
                    saleEdit.getEditText().requestFocus();
                    return false;
                }
                if(!isEmptyString(saleEdit.getCurrVal()) && isTwoSmall(saleEdit.getCurrVal())) {
                    new ErrDialog(this, "批发价小数部分不能超过2位，请重新输入!").show();
                    saleEdit.getEditText().requestFocus();
                    return false;
                }
                return true;
            }
        } else {
            // Same sequence as above, except that an empty tag price is never rejected.
            if (isEmptyString(sellEdit.getCurrVal())) {
                new ErrDialog(this, "零售价不能为空!").show();
                sellEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(comeinEdit.getCurrVal()) && isSixInteger(comeinEdit.getCurrVal())) {
                new ErrDialog(this, "进货价整数部分不能超过6位，请重新输入!").show();
                comeinEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(comeinEdit.getCurrVal()) && isTwoSmall(comeinEdit.getCurrVal())) {
                new ErrDialog(this, "进货价小数部分不能超过2位，请重新输入!").show();
                comeinEdit.getEditText().requestFocus();
                return false;
            }
            if(isBatch == 1) {
                if (!isEmptyString(tagEdit.getCurrVal()) && isSixInteger(tagEdit.getCurrVal())) {
                    new ErrDialog(this, "吊牌价整数部分不能超过6位，请重新输入!").show();
                    tagEdit.getEditText().requestFocus();
                    return false;
                }
                if (!isEmptyString(tagEdit.getCurrVal()) && isTwoSmall(tagEdit.getCurrVal())) {
                    new ErrDialog(this, "吊牌价小数部分不能超过2位，请重新输入!").show();
                    tagEdit.getEditText().requestFocus();
                    return false;
                }
            }
            if(!isEmptyString(sellEdit.getCurrVal()) && isSixInteger(sellEdit.getCurrVal())) {
                new ErrDialog(this, "零售价整数部分不能超过6位，请重新输入!").show();
                sellEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(sellEdit.getCurrVal()) && isTwoSmall(sellEdit.getCurrVal())) {
                new ErrDialog(this, "零售价小数部分不能超过2位，请重新输入!").show();
                sellEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(vipEdit.getCurrVal()) && isSixInteger(vipEdit.getCurrVal())) {
                new ErrDialog(this, "会员价整数部分不能超过6位，请重新输入!").show();
                vipEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(vipEdit.getCurrVal()) && isTwoSmall(vipEdit.getCurrVal())) {
                new ErrDialog(this, "会员价小数部分不能超过2位，请重新输入!").show();
                vipEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(saleEdit.getCurrVal()) && isSixInteger(saleEdit.getCurrVal())) {
                new ErrDialog(this, "批发价整数部分不能超过6位，请重新输入!").show();
                saleEdit.getEditText().requestFocus();
                return false;
            }
            if(!isEmptyString(saleEdit.getCurrVal()) && isTwoSmall(saleEdit.getCurrVal())) {
                new ErrDialog(this, "批发价小数部分不能超过2位，请重新输入!").show();
                saleEdit.getEditText().requestFocus();
                return false;
            }
            return  true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a save request from this screen if one was started.
        if(asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void batchSetGoodsTask() {
        // Mode 2 sends the chosen goods IDs with the purchase, retail, member and wholesale
        // prices; no tag price is sent.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_UNIFYSINGLEPRICE_URL);
        try {
            // The list goes through Gson back to JSON text and then into a JSONArray. If that
            // parse throws, the stack trace is printed and the request goes out without
            // goodsIdList.
            parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(mList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setParam("synShopId", synShopId);
        parameter.setParam("styleId", styleId);
        parameter.setParam("lastVer", lastVer);
        // Empty fields are sent as null instead of "", so an empty purchase field becomes
        // purchasePrice null.
        parameter.setParam("purchasePrice", comeinEdit.getCurrVal().length()<=0?null:comeinEdit.getCurrVal() );
        parameter.setParam("retailPrice",sellEdit.getCurrVal().length()<=0?null:sellEdit.getCurrVal());
        parameter.setParam("memberPrice",vipEdit.getCurrVal().length()<=0?null:vipEdit.getCurrVal());
        parameter.setParam("wholesalePrice",saleEdit.getCurrVal().length()<=0?null:saleEdit.getCurrVal() );
        // Shop ID comes from ShopVo for entity model 1, or for model 2 when a ShopVo exists;
        // otherwise it is the organization's ID.
        String shopId = RetailApplication.getEntityModel()==1||(RetailApplication.getEntityModel()==2&&RetailApplication.getShopVo()!=null)? RetailApplication.getShopVo().getShopId():RetailApplication.getOrganizationVo().getId();

        // Token is the MD5 of the shop ID followed by the current milliseconds; for example, shop
        // "s1" at 12345 ms hashes "s112345".
        token =(StringUtils.isEmpty(token)?CommonUtils.MD5(shopId+String.valueOf(System.currentTimeMillis())):token);
        parameter.setParam("token",token);
        asyncHttpPost = new AsyncHttpPost(this,  parameter, AddGoodsResult.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // On success, result code 2009 returns the server's new lastVer to the caller.
                AddGoodsResult returnGoodsBo = (AddGoodsResult) obj;
                Intent goodsIntent = new Intent(GoodsPriceChangeActivity.this,GoodsInfoActivity.class);
                goodsIntent.putExtra("lastVer",returnGoodsBo.getLastVer());
                setResult(2009, goodsIntent);
                finish();

            }

            @Override
            public void onFail(Exception e) {

            }



        });
        asyncHttpPost.execute();
    }
    private void batchColorPriceTask() {
        // Mode 1 sends the chosen colour values with the tag, purchase, retail, member and
        // wholesale prices.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_UNIFYCOLORPRICE_URL);
        try {
            parameter.setParam("colorValList", new JSONArray(new Gson().toJson(mList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setParam("synShopId", synShopId);
        parameter.setParam("styleId", styleId);
        parameter.setParam("lastVer", lastVer );
        parameter.setParam("hangTagPrice", tagEdit.getCurrVal().length()<=0?null:tagEdit.getCurrVal());
        parameter.setParam("purchasePrice", comeinEdit.getCurrVal().length()<=0?null:comeinEdit.getCurrVal() );
        parameter.setParam("retailPrice",sellEdit.getCurrVal().length()<=0?null:sellEdit.getCurrVal());
        parameter.setParam("memberPrice",vipEdit.getCurrVal().length()<=0?null:vipEdit.getCurrVal());
        parameter.setParam("wholesalePrice",saleEdit.getCurrVal().length()<=0?null:saleEdit.getCurrVal() );
        String shopId = RetailApplication.getEntityModel()==1||(RetailApplication.getEntityModel()==2&&RetailApplication.getShopVo()!=null)? RetailApplication.getShopVo().getShopId():RetailApplication.getOrganizationVo().getId();

        token =(StringUtils.isEmpty(token)?CommonUtils.MD5(shopId+String.valueOf(System.currentTimeMillis())):token);
        parameter.setParam("token",token);

        asyncHttpPost = new AsyncHttpPost(this,   parameter, AddGoodsResult.class,true,new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                AddGoodsResult returnGoodsBo = (AddGoodsResult) obj;
                Intent goodsIntent;
                // Only the Intent's target class depends on the mode; result code 20008 and the
                // lastVer extra are the same either way.
                if(isBatch==1) {
                    goodsIntent = new Intent(GoodsPriceChangeActivity.this,ColorSelectorActivity.class);
                } else {
                    goodsIntent = new Intent(GoodsPriceChangeActivity.this,GoodsInfoActivity.class);
                }
                goodsIntent.putExtra("lastVer",returnGoodsBo.getLastVer());
                setResult(20008, goodsIntent);
                finish();

            }

            @Override
            public void onFail(Exception e) {

            }



        });
        asyncHttpPost.execute();

    }
    /**
     * These listener variants take no action on this screen.
     */
    @Override
    public void onItemEditTextChange(ItemEditList v) {

    }

    @Override
    public void onItemEditTextChange(ItemEditText v) {

    }

    @Override
    public void onItemEditTextChange(SwitchRowItemEditText v) {

    }

    /**
     * Only the retail field triggers copying. Each empty member or wholesale field receives the
     * retail text, so retail "99.5" with an empty member price sets the member price to "99.5",
     * while a member price already entered is kept.
     */
    @Override
    public void onItemEditTextChange(ItemEditText o, int flag) {
        if(o == sellEdit) {
            if(StringUtils.isEmpty(vipEdit.getCurrVal())) {
                vipEdit.changeData(sellEdit.getCurrVal());
            }
            if(StringUtils.isEmpty(saleEdit.getCurrVal())) {
                saleEdit.changeData(sellEdit.getCurrVal());
            }
        }
    }
}
