package com.ralsalor.retail.member.quicklogin.yoyologin;

import com.ralsalor.retail.member.quicklogin.vo.PlatformConfigVo;

/**
 * The quick-login server list query and the screen that shows its result.
 */
public interface IQueryServerList {

    interface View {
        void showLoding();

        void dismissLoading();

        void getServerListSuccess(PlatformConfigVo mPlatformConfigVo);
    }
}
