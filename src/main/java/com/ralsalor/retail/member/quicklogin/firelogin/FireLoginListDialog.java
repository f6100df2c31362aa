/*
 * Shows a dialog that lists quick-login server entries and switches the app to the one tapped. On
 * creation it asks QuickLoginPresenter for the entries of the saved user name. The presenter calls
 * back getServerListSuccess, which fills the list in release, pre, daily order and hands it to
 * YoYoListAdapter. A tap reaches itemClick, which selects the environment in Constants, overrides
 * the base URLs for daily entries and saves the entry's login fields. It then closes the dialog
 * and tells the ICheckOutLogin listener to log in again.
 */
package com.ralsalor.retail.member.quicklogin.firelogin;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.quicklogin.ServerConstants;
import com.ralsalor.retail.member.quicklogin.ShareUtils;
import com.ralsalor.retail.member.quicklogin.vo.ConfigDataVO;
import com.ralsalor.retail.member.quicklogin.vo.PlatformConfigVo;
import com.ralsalor.retail.member.quicklogin.vo.ServerResultVo;
import com.ralsalor.retail.member.quicklogin.yoyologin.IQueryServerList;
import com.ralsalor.retail.member.quicklogin.yoyologin.QuickLoginPresenter;
import com.ralsalor.retail.member.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FireLoginListDialog extends DialogFragment implements YoYoListAdapter.ItemOnClickListener, IQueryServerList.View {
    private RecyclerView mRecyclerView;
    private TextView mUpdate;
    private YoYoListAdapter mYoYoListAdapter;
    private QuickLoginPresenter mQuickLoginPresenter;
    /**
     * The same list is reused across refreshes; each successful fetch clears and refills it.
     */
    List<ServerResultVo> mServerResultVos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mParentView = inflater.inflate(R.layout.fire_login_list_dialog_layout,container,false);
        mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recycler_view);
        mUpdate = (TextView) mParentView.findViewById(R.id.tv_update_list);
        mQuickLoginPresenter = new QuickLoginPresenter(getActivity(), getFragmentManager(),this);
        SharedPreferences sp =ShareUtils.getSP(getActivity());
        // Read once and captured by the refresh button, so every refresh uses the name saved when
        // the view was created; it is an empty string when none is saved.
        final String userName =   sp.getString(ServerConstants.YOYO_USER_NAME_KEY,"");

        // Fetches at once; the update button is set visible only after a successful result.
        mQuickLoginPresenter.getYoYoServerList(userName);
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuickLoginPresenter.getYoYoServerList(userName);
            }
        });
        return mParentView;
    }
    /**
     * Optional; when it is null, choosing an entry still switches servers but starts no login.
     */
    ICheckOutLogin mICheckOutLogin;
    public void setItemClickListener(ICheckOutLogin mICheckOutLogin){
         this.mICheckOutLogin = mICheckOutLogin;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Window styling runs in onStart because the dialog and its window exist only after the
        // dialog has been created.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER); //可设置dialog的位置
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void itemClick(ServerResultVo mServerResultVo) {

        ConfigDataVO mConfigDataVO = null;
        String ip = null;
        String  bizIp = null;
        try {
            // The entry's configuration is a JSON string; if parsing fails, the outer catch nulls
            // the entry and the daily override is skipped.
            mConfigDataVO = GsonUtils.fromJson(mServerResultVo.getConfigData(), ConfigDataVO.class);
            if(ServerConstants.RELEASE.equals(mServerResultVo.getEnviroment())){
                Constants.initServerConfig("release");
                // Nulling the entry marks release and pre as needing no address override below.
                mServerResultVo= null;
            }else  if(ServerConstants.PRE.equals(mServerResultVo.getEnviroment())){
                Constants.initServerConfig("pre");
                mServerResultVo= null;
            }else{
                // Any environment other than release or pre, including unknown names, is treated
                // as debug; ip and bizIp stay null when the config lacks those fields.
                Constants.initServerConfig("debug");
                try {
                    if(mConfigDataVO.getRetail_server_ip() != null){
                        ip =  mConfigDataVO.getRetail_server_ip();
                    }
                    if(mConfigDataVO.getRetail_api_ip() != null){
                        bizIp =  mConfigDataVO.getRetail_api_ip();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        }catch (Exception e){
            e.printStackTrace();
            // parsing or environment switching failed: skip the daily address override
            mServerResultVo = null;
        }

        if(mServerResultVo != null){
            if(ServerConstants.DAILY.equals(mServerResultVo.getEnviroment())){
                Constants.BASE_URL = "http://" + ip + "/retail-server/serviceCenter/api/";
                Constants.MEMBER_BASE_URL = "http://" + bizIp + "/retail-api/";
                // MEMBER_BASE_URL and API_URL both point at the same retail-api path on bizIp.
                Constants.API_URL = "http://" + bizIp + "/retail-api/";
            }
        }

        // Written whenever parsing succeeded, even if the environment switch threw afterwards;
        // commit writes synchronously, so the values are in place before checkoutLogin runs.
        if(mConfigDataVO != null){
            SharedPreferences mSharedPreferences  = getActivity().getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mSharedPreferences.edit();
            edit.putString("PREF_SHOP_CODE", mConfigDataVO.getCode());
            edit.putString("PREF_PASSWORD", mConfigDataVO.getPassword());
            edit.putString("PREF_USER_NAME", mConfigDataVO.getUserName());
            edit.putString("PREF_AUTO_LOGIN", "PREF_AUTO_LOGIN");
            edit.putInt("NEXT_UPDATE", 1);
            edit.commit();
        }

        // The dialog is dismissed before the listener is notified, so the login flow starts with
        // the dialog already closing.
        dismiss();

        if(mICheckOutLogin != null){
            mICheckOutLogin.checkoutLogin();
        }
    }

    /**
     * The loading callbacks are left empty, so the dialog shows no progress.
     */
    @Override
    public void showLoding() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void getServerListSuccess(PlatformConfigVo mPlatformConfigVo) {
        if(mPlatformConfigVo == null){
            return;
        }
        // Clearing first keeps repeated refreshes from adding duplicate rows.
        mServerResultVos.clear();
        // Each of the three getters must return a non-null list, and their order sets the display
        // order: release, then pre, then daily.
        mServerResultVos.addAll(mPlatformConfigVo.getReleasesData());
        mServerResultVos.addAll(mPlatformConfigVo.getPreData());
        mServerResultVos.addAll(mPlatformConfigVo.getDailyData());
        // Each success builds a new adapter instead of notifying the old one.
        mYoYoListAdapter = new YoYoListAdapter(getActivity(),mServerResultVos,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mYoYoListAdapter);
        mUpdate.setVisibility(View.VISIBLE);
    }
}
