/*
 * Runs a form for adding a bank account: the user types the card holder, picks bank, province and
 * city from lists fetched from the server, picks a branch in a separate screen, types the card
 * number, then saves. The choices form a chain: each picker refuses to open until the previous
 * level is chosen, and confirming a level clears every level below it. Chosen codes live in the id
 * fields, chosen names in the label views, and both are read back by checkInput and getUserBankVo
 * when Save is tapped. A successful save stores the holder name so the next visit can prefill it.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.Bank;
import com.ralsalor.retail.app.fire.data.UserBankVo;
import com.ralsalor.retail.app.fire.result.AddAccountResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.weixin.PayAccountSubBankActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.BankVo;
import com.ralsalor.retail.app.manage.data.LocusProvinceVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.bo.CityVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountActivity extends BaseTitleActivity {

    /**
     * Holder name to prefill, taken from the launching intent or else from the "take_card_preName"
     * setting that a successful save writes.
     */
    private String                 preName;

    private ItemEditText           mNameEdit;

    private RelativeLayout         mBankLayout;
    private RelativeLayout         mProvienceLayout;
    private RelativeLayout         mCityLayout;
    private RelativeLayout         mBranchBankLayout;
    private TextView               mBankText;
    private TextView               mPrivienceText;
    private TextView               mCityText;
    private TextView               mBranckText;
    private ItemEditText           mCardNumber;
    /**
     * Starts at EDIT_MODE, so initTitleBar shows Cancel and Save from the first frame; every
     * picker confirmation sets EDIT_MODE again and rebuilds the title bar.
     */
    private int                    mMode  = 1;
    private static final int INIT_MODE = 0;
    private static final int EDIT_MODE = 1;

    /**
     * Codes returned by the selector dialogs; null means "not chosen yet", and each picker and
     * checkInput test these for null, not the label text.
     */
    private String                 mBankId;
    private String                 mCityId;
    private String                 mProvienceId;
    private String                 mLastProvienceId;
    private String                 mBranckId;
    /**
     * Entries shown by the most recent bank, province and city dialogs, rebuilt on every server
     * response.
     */
    private String[]               resultBanks     = null;
    private String[]               resultProvinces = null;
    private String[]               resultCitys     = null;
    private InfoSelectorDialog    mBankDialog;
    private InfoSelectorDialog    mProvienceDialog;
    private InfoSelectorDialog    mCityDialog;

    private AsyncHttpPost          mSaveTask;
    private AsyncHttpPost          mGetAddressTask;
    private AsyncHttpPost          mGetBankTask;
    /**
     * Province list with nested cities, read by the parameterless getProvienceStr and getCityStr.
     */
    private List<ProvinceVo>       mAdressList;
    /**
     * Passed through from the launching intent into the saved UserBankVo.
     */
    private String                 entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    /**
     * In EDIT_MODE the Save button runs checkInput first and only calls doSaveTask when every
     * field passes; both modes close the screen from the left button without saving.
     */
    private void initTitleBar() {
        setTitleText("添加");
        if (mMode == INIT_MODE) {
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);

        } else if (mMode == EDIT_MODE) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (checkInput()) {
                        doSaveTask();
                    }

                }
            });
        }
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        preName = intent.getStringExtra("preName");
        if (CommonUtils.isEmpty(preName)) {

            SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
            preName = settings.getString("take_card_preName", "");
        }
        entityId = intent.getStringExtra("entityId");
    }

    @Override
    public void findview() {
        mNameEdit = (ItemEditText) this.findViewById(R.id.name);
        mBankText = (TextView) this.findViewById(R.id.bank_name);
        mPrivienceText = (TextView) this.findViewById(R.id.provience);
        mCityText = (TextView) this.findViewById(R.id.city);
        mBranckText = (TextView) this.findViewById(R.id.branck_bank);

        mBankLayout = (RelativeLayout) this.findViewById(R.id.bank_layout);
        mProvienceLayout = (RelativeLayout) this.findViewById(R.id.provience_layout);
        mCityLayout = (RelativeLayout) this.findViewById(R.id.city_layout);
        mBranchBankLayout = (RelativeLayout) this.findViewById(R.id.branck_bank_layout);
        mCardNumber = (ItemEditText) this.findViewById(R.id.card_number);
        // The card number field accepts digits only and is capped at 20 characters, matching the
        // upper limit checkInput enforces.
        mCardNumber.initLabel("银行账号", "", true, InputType.TYPE_CLASS_NUMBER);
        mCardNumber.setMaxLength(20);
        mCardNumber.getEditText().setTextColor(Color.parseColor("#0088cc"));
        mCardNumber.getEditText().setHint("卡号");

        mNameEdit.initLabel("持卡人", "", true, InputType.TYPE_CLASS_TEXT);
        mNameEdit.setMaxLength(50);

        // Runs after getIntentData has set preName; an empty name leaves the holder field blank.
        if (CommonUtils.isEmpty(preName) == false) {
            mNameEdit.initData(preName);
        }
    }

    @Override
    public void addListener() {
        mBranchBankLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initBrank();

            }
        });
        mBankLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initBankDialog();

            }
        });
        mProvienceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initProvienceDialog();

            }
        });
        mCityLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initCityDialog();

            }
        });
    }

    /**
     * Turns each bank into "display name:bank name" for the selector dialog; a null response or an
     * empty list returns null, which makes the caller return without showing a dialog.
     */
    private String[] getBankStr(BankVo vo) {
        String[] result;
        if (vo != null && vo.getData().size() > 0) {
            result = new String[vo.getData().size()];
            for (int i = 0; i < vo.getData().size(); i++) {
                result[i] = vo.getData().get(i).getBankDisplayName() + ":"
                        + vo.getData().get(i).getBankName();
            }

        } else {
            return null;
        }
        return result;
    }

    /**
     * Same "name:code" format built from a plain list of Bank objects; an empty or null list
     * yields null.
     */
    private String[] getProvienceStr(List<Bank> banks) {
        String[] result;
        if (banks != null && banks.size() > 0) {
            result = new String[banks.size()];
            for (int i = 0; i < banks.size(); i++) {
                result[i] = banks.get(i).getProvinceName() + ":" + banks.get(i).getProvinceNo();

            }

        } else {
            return null;
        }
        return result;
    }

    /**
     * Builds "province name:province number" entries from the province response; for example a
     * province named A with number 11 becomes "A:11". Empty data yields null.
     */
    private String[] getLocusProvienceStr(LocusProvinceVo vo) {
        String[] result;
        if (vo != null && vo.getData().size() > 0) {
            result = new String[vo.getData().size()];
            for (int i = 0; i < vo.getData().size(); i++) {
                result[i] = vo.getData().get(i).getProvinceName() + ":"
                        + vo.getData().get(i).getProvinceNo();
            }

        } else {
            return null;
        }
        return result;
    }

    /**
     * Builds "city name:city number" entries; a null response also returns null, which is why
     * initCityDialog can skip its own null check on the parsed object.
     */
    private String[] getCityStr(CityVo vo) {
        String[] result;
        if (vo != null && vo.getData().size() > 0) {
            result = new String[vo.getData().size()];
            for (int i = 0; i < vo.getData().size(); i++) {
                result[i] = vo.getData().get(i).getCityName() + ":" + vo.getData().get(i).getCityNo();
            }

        } else {
            return null;
        }
        return result;
    }

    /**
     * Like getLocusProvienceStr but reads the cached mAdressList and uses the province id as the
     * code.
     */
    private String[] getProvienceStr() {
        String[] result;
        if (mAdressList != null && mAdressList.size() > 0) {
            result = new String[mAdressList.size()];
            for (int i = 0; i < mAdressList.size(); i++) {
                result[i] = mAdressList.get(i).getProvinceName() + ":"
                        + mAdressList.get(i).getProvinceId();
            }

        } else {
            return null;
        }
        return result;
    }

    /**
     * Looks up the province whose id matches mProvienceId and lists its cities as "city name:city
     * id"; returns null when the list is null, empty or has no matching province.
     */
    private String[] getCityStr() {
        String[] result = null;
        if (mAdressList != null) {
            boolean has = false;
            ProvinceVo provinceVo = null;
            for (int i = 0; i < mAdressList.size(); i++) {
                provinceVo = mAdressList.get(i);
                // Appending "" turns the id into a String so it can be compared with the String
                // code held in mProvienceId.
                String id = provinceVo.getProvinceId() + "";
                if (id.equals(mProvienceId)) {
                    has = true;
                    break;
                }
            }
            // The has flag is required because provinceVo still points at the last element after a
            // loop that found no match; without it that province's cities would be shown.
            if (has && provinceVo != null) {

                result = new String[provinceVo.getCityVoList().size()];
                for (int j = 0; j < provinceVo.getCityVoList().size(); j++) {
                    result[j] = provinceVo.getCityVoList().get(j).getCityName() + ":"
                            + provinceVo.getCityVoList().get(j).getCityId();
                }

            }
        } else {
            return null;
        }
        return result;
    }

    /**
     * Fetches the bank list from the server on every tap, so the dialog always reflects the latest
     * response rather than a cached one.
     */
    private void initBankDialog() {
        RequestParms parms = new RequestParms();
        parms.setDefaultRetailAPIParams();
        new WeiXinPayAsyncTask(Constants.USERBANK_SELECTBANKLIST, parms, new WeiXinPayAsyncTask.RequestCallback() {

            @Override
            public void onSuccess(String message) {
                if (message != null) {
                    try {
                        BankVo vo = new Gson().fromJson(message, BankVo.class);
                        if (vo == null) {
                            return;
                        }
                        // Returning here when the list is empty means tapping the bank row simply
                        // shows nothing.
                        resultBanks = getBankStr(vo);
                        if (resultBanks == null) {
                            return;
                        }
                        mBankDialog = new InfoSelectorDialog(AddAccountActivity.this, resultBanks,
                                "开户银行", "", mBankText.getText().toString());
                        mBankDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String resultStr, String value) {
                                mBankText.setText(resultStr);
                                // The dialog's value part is the bank name from getBankStr, which
                                // is why later requests send mBankId under the "bankName" key.
                                mBankId = value;

                                // a new bank invalidates the province, city and branch chosen before
                                mPrivienceText.setText("请选择");
                                mProvienceId = null;
                                mCityText.setText("请选择");
                                mCityId = null;
                                mBranckText.setText("请选择");
                                mBranckId = null;
                                // Switching to EDIT_MODE and rebuilding the title bar makes Save
                                // available after any change.
                                mMode = EDIT_MODE;
                                initTitleBar();

                            }
                        });

                        mBankDialog.show();
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFail(Exception e) {

            }
        }).execute();

    }

    /**
     * Provinces depend on the chosen bank, so the request cannot be made until mBankId is set;
     * otherwise an error dialog asks for the bank first.
     */
    private void initProvienceDialog() {
        if (mBankId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户银行").show();
        } else {
            RequestParms parms = new RequestParms();
            parms.setDefaultRetailAPIParams();
            parms.put("bankName", mBankId);
            new WeiXinPayAsyncTask(Constants.USERBANK_SELECTPROVINCELIST, parms,
                    new WeiXinPayAsyncTask.RequestCallback() {

                        @Override
                        public void onSuccess(String message) {
                            if (message != null) {
                                try {
                                    LocusProvinceVo vo = new Gson().fromJson(message,
                                            LocusProvinceVo.class);
                                    if (vo == null) {
                                        return;
                                    }
                                    // Entries use the province number as the code, and that number
                                    // becomes mProvienceId, later sent as "provinceNo".
                                    resultProvinces = getLocusProvienceStr(vo);
                                    if (resultProvinces == null) {
                                        return;
                                    }
                                    mProvienceDialog = new InfoSelectorDialog(
                                            AddAccountActivity.this, resultProvinces, "开户省份", "",
                                            mPrivienceText.getText().toString());
                                    mProvienceDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(String resultStr, String value) {
                                            // A new province keeps the bank but clears city and
                                            // branch, since both belong to the old province.
                                            mPrivienceText.setText(resultStr);
                                            mProvienceId = value;
                                            mCityText.setText("请选择");
                                            mCityId = null;
                                            mBranckText.setText("请选择");
                                            mBranckId = null;
                                            mMode = EDIT_MODE;
                                            initTitleBar();
                                        }
                                    });

                                    mProvienceDialog.show();
                                } catch (Exception e) {

                                }

                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    }).execute();

        }

    }

    /**
     * Cities depend on both bank and province; with no province chosen only the error dialog is
     * shown and no request is made.
     */
    private void initCityDialog() {
        if (mProvienceId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户省份").show();
        } else {
            RequestParms parms = new RequestParms();
            parms.setDefaultRetailAPIParams();
            parms.put("bankName", mBankId);
            parms.put("provinceNo", mProvienceId);
            new WeiXinPayAsyncTask(Constants.USERBANK_SELECTCITYLIST, parms,
                    new WeiXinPayAsyncTask.RequestCallback() {

                        @Override
                        public void onSuccess(String message) {
                            if (message != null) {
                                try {
                                    CityVo vo = new Gson().fromJson(message, CityVo.class);
                                    resultCitys = getCityStr(vo);
                                    if (resultCitys == null) {
                                        return;
                                    }
                                    mCityDialog = new InfoSelectorDialog(AddAccountActivity.this,
                                            resultCitys, "开户城市", "", mCityText.getText()
                                                    .toString());
                                    mCityDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                                        @Override
                                        public void onComfirmBtnClick(String resultStr, String value) {
                                            // A new city clears only the branch, the one level
                                            // below it.
                                            mCityText.setText(resultStr);
                                            mCityId = value;
                                            mBranckText.setText("请选择");
                                            mBranckId = null;
                                            mMode = EDIT_MODE;
                                            initTitleBar();

                                        }
                                    });

                                    mCityDialog.show();
                                } catch (Exception e) {

                                }

                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    }).execute();

        }

    }

    /**
     * The branch screen needs bank and city; the current branch id is also sent, so it may be null
     * on the first visit.
     */
    private void initBrank() {
        if (mCityId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户城市").show();

        } else {

            Intent intent = new Intent(AddAccountActivity.this, PayAccountSubBankActivity.class);
            intent.putExtra("bankName", mBankId);
            intent.putExtra("cityNo", mCityId);
            intent.putExtra("subBankId",mBranckId);

            // The request code 10003 must match the one checked in onActivityResult, or the chosen
            // branch would be ignored.
            startActivityForResult(intent, 10003);
        }

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Cancelling the branch screen or any other request code leaves the previous branch
        // untouched.
        if(resultCode == RESULT_OK && requestCode == 10003){

            mBranckText.setText(data.getStringExtra("SubBankName"));
            mBranckId = data.getStringExtra("SubBankId");
        }
    }

    /**
     * Checks run in form order and stop at the first failure, so the user sees one error dialog at
     * a time.
     */
    private boolean checkInput() {
        if (mNameEdit.getCurrVal() == null) {
            new ErrDialog(AddAccountActivity.this, "持卡人不能为空").show();

            return false;
        } else if ("".equals(mNameEdit.getCurrVal().trim())) {
            new ErrDialog(AddAccountActivity.this, "持卡人不能为空").show();

            return false;

        } else if (mBankId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户银行").show();
            return false;
        } else if (mProvienceId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户省份").show();

            return false;
        } else if (mCityId == null) {
            new ErrDialog(AddAccountActivity.this, "请选择开户城市").show();
            return false;
        } else if (mBranckId == null){
            new ErrDialog(AddAccountActivity.this, "请选择开户支行 ").show();
            return  false;
        }    else if (mCardNumber.getCurrVal() == null) {
            new ErrDialog(AddAccountActivity.this, "请填写银行账号").show();

            return false;
        } else if ("".equals(mCardNumber.getCurrVal().trim())) {
            new ErrDialog(AddAccountActivity.this, "请填写银行账号").show();

            return false;
        } else if (mCardNumber.getCurrVal().toString().length() < 10) {
            new ErrDialog(AddAccountActivity.this, "银行账号长度不能小于10位").show();

            return false;
        } else if (mCardNumber.getCurrVal().toString().length() > 20) {
            new ErrDialog(AddAccountActivity.this, "银行账号长度不能大于20位").show();

            return false;
        }
        return true;

    }

    /**
     * Reached only after checkInput succeeds, so every id and the card number are set when
     * getUserBankVo runs.
     */
    private void doSaveTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.USERBANK_SAVE);
        try {

            // The object goes through Gson to a JSON string and then into a JSONObject, so the
            // parameter carries a JSON object rather than a quoted string.
            parameter.setParam("userBankVo", (new JSONObject(new Gson().toJson(getUserBankVo()))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSaveTask = new AsyncHttpPost(this, parameter, AddAccountResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // A count above zero is treated as success; zero or less shows a failure
                        // dialog and keeps the form open for another try.
                        if (((AddAccountResult) result).getCount() > 0) {
                            SharedPreferences settings = getSharedPreferences("settings",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            // remember the card holder for the next account added
                            if (mNameEdit.getCurrVal() != null) {

                                editor.putString("take_card_preName", mNameEdit.getCurrVal());
                            }
                            // commit writes the setting synchronously before finish, so the saved
                            // name is in place for the next launch, where getIntentData reads it.
                            editor.commit();
                            finish();

                        } else {
                            new ErrDialog(AddAccountActivity.this, "添加失败").show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        mSaveTask.execute();

    }

    /**
     * Bank and branch are sent as the visible label text, while province and city are sent as
     * codes; the account number is trimmed but the holder name is sent as typed.
     */
    private UserBankVo getUserBankVo() {
        UserBankVo vo = new UserBankVo();
        vo.setEntityId(entityId);
        // Requires RetailApplication to hold logged-in user info; the user id comes from there,
        // not from the intent.
        vo.setUserId(RetailApplication.getMUserInfo().getUserId());
        vo.setUserType(Byte.valueOf("2"));
        vo.setAccountName(mNameEdit.getCurrVal());
        vo.setBankName(mBankText.getText().toString());
        vo.setAccountNumber(mCardNumber.getCurrVal().trim());
        vo.setProvinceId(mProvienceId);
        vo.setCityId(mCityId);
          vo.setBranchName(mBranckText.getText().toString());

        return vo;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getBodyLayoutId() {
        // Supplies the body layout whose views findview looks up by id, so those ids must exist in
        // it.
        return R.layout.activity_fire_balances_add_account_layout;
    }

}
