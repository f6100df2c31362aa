/*
 * Static checks that classify the current login by reading the shared login result from the
 * LoginInfoHelper singleton. They test industry kind 102 and entity model 1 versus 2, and within
 * model 2 they test whether a shop or organization is attached and whether that organization's
 * parent id is the string "0". Every check returns false instead of throwing when no login result
 * is stored, and the chain checks also return false when the shop or organization they inspect is
 * absent. No state is kept here, so each answer follows whatever login result is current when it
 * is called.
 */
package com.ralsalor.retail.member.util;

import com.ralsalor.retail.member.LoginInfoHelper;

/**
 * 判断用户账户类型工具类
 */
public class AccountTypeUtils {

    /**
     * 判断行业类型是否为102
     * @return
     */
    public static boolean isBusinessMode() {
        // The kind is unboxed for the comparison with 102 only after both the login result and the
        // kind are known to be non-null, so an unset kind yields false rather than a
        // NullPointerException.
        return LoginInfoHelper.getInstance().getLoginResult() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102;
    }

    /**
     * 判断是否是单店版
     * @return
     */
    public static boolean isSingleShop() {
        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }
        // Only entity model 1 returns true; model 2 and any other value return false.
        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1;
    }

    /**
     * 判断是否是连锁
     * @return
     */
    public static boolean isChain() {
        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }
        // Model 2 alone decides this, whether or not a shop or organization is attached;
        // isChainShop and isOrganization narrow it further.
        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2;
    }

    /**
     * 判断是否是连锁下的门店
     * @return
     */
    public static boolean isChainShop() {
        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }

        // A chain login with no shop attached is not a chain shop.
        if(LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            return false;
        }

        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                LoginInfoHelper.getInstance().getLoginResult().getShop() != null;
    }

    /**
     * 判断是否是连锁下父组织ID为0的组织
     * @return
     */
    public static boolean isChainBaseOrganization() {

        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }

        if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null) {
            return false;
        }

        // Gives the same result as isChainBaseUser for every login state; the parent id is
        // compared as the string "0", so a null parent id yields false.
        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null &&
                "0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId());
    }

    /**
     * 判断连锁下的用户所属组织的父组织ID是不是0
     * @return
     */
    public static boolean isChainBaseUser() {

        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }

        if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null) {
            return false;
        }

        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                "0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId());
    }

    /**
     * 判断是否是连锁下父组织ID不为0的组织
     * @return
     */
    public static boolean isNotChainBaseOrganization() {

        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }

        if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null) {
            return false;
        }

        // With a null parent id, !"0".equals(null) is true, so such a chain organization counts as
        // not-base here, while isChainBaseOrganization returns false for it.
        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null &&
                !"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId());
    }

    /**
     * 判断是否是连锁组织
     * @return
     */
    public static boolean isOrganization() {

        if(LoginInfoHelper.getInstance().getLoginResult() == null) {
            return false;
        }

        if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null) {
            return false;
        }

        // True for any chain login carrying an organization, whatever its parent id, so it covers
        // both the base and the non-base cases above.
        return LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null;
    }

}
