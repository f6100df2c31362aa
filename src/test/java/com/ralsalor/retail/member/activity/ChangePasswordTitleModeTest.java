/*
 * Checks the title buttons of ChangePasswordActivity as the current-password field fills and
 * empties. At first only back shows, typing text shows left and right, and clearing the field
 * shows only back again.
 */
package com.ralsalor.retail.member.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.ralsalor.retail.app.manage.global.UserInfo;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.netData.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RetailApplication.class)
public class ChangePasswordTitleModeTest {

    @Test
    public void typingAPasswordOffersCancelAndSaveAndClearingItGoesBackToBack() {
        LoginResult login = new LoginResult();
        UserInfo user = new UserInfo();
        user.setUserName("boss");
        login.setUser(user);
        // The login result is installed before the activity is built, so it is in place when setup
        // runs onCreate.
        LoginInfoHelper.getInstance().setLoginResult(login);

        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.getBack().getVisibility());
        assertEquals(View.GONE, activity.getRight().getVisibility());

        EditText now = (EditText) activity.findViewById(R.id.change_pswd_now_password_et);
        // No looper idling follows setText, so the title has to switch within the text change
        // itself.
        now.setText("123456");
        assertEquals(View.VISIBLE, activity.getLeft().getVisibility());
        assertEquals(View.VISIBLE, activity.getRight().getVisibility());

        // Clearing the field checks the reverse switch, including that left is hidden again.
        now.setText("");
        assertEquals(View.VISIBLE, activity.getBack().getVisibility());
        assertEquals(View.GONE, activity.getLeft().getVisibility());
        assertEquals(View.GONE, activity.getRight().getVisibility());
    }
}
