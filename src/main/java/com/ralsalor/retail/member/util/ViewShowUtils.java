package com.ralsalor.retail.member.util;

import android.view.View;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;

/**
 * Shows or hides a view for one kind of login: a single shop (SINGLESHOP), a shop of a chain
 * (CHAINSHOP), an organization of a chain (ORGANIZATION) or the chain's head organization
 * (CHAINBASE).
 */
public class ViewShowUtils {

    /** Sets the view shown or gone when the current login is of this kind; other kinds leave it. */
    public static void setViewVisibleState(View view, String mode, boolean visible) {
        if (isMode(mode)) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static boolean isMode(String mode) {
        Integer entityModel = RetailApplication.getEntityModel();
        if (entityModel == null) {
            return false;
        }
        if (entityModel == 1) {
            return Constants.SINGLESHOP.equals(mode);
        }
        if (RetailApplication.getShopVo() != null) {
            return Constants.CHAINSHOP.equals(mode);
        }
        if (Constants.ORGANIZATION.equals(mode)) {
            return true;
        }
        return Constants.CHAINBASE.equals(mode) && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getId() != null
                && RetailApplication.getOrganizationVo().getId().equals(RetailApplication.getMFatherOrgId());
    }
}
