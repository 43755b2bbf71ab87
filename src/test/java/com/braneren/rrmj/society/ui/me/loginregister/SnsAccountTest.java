/*
 * Covers the screens after a QQ sign-in whose user has no account yet. openFromUnRegistered()
 * builds a SnsUserInfoParcel and has ActivityUtils open UnRegisterActivity with it. It then taps
 * through to RegisterAccountActivity and returns that screen, and page() finds a pager fragment's
 * view by class. One test binds an existing phone account on the second tab and then expects a
 * sns/login with the social id; the other creates a new account from the prefilled nickname.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.SimpleMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a social sign-in without an account, bind an existing account or create a new one. */
@RunWith(RobolectricTestRunner.class)
public class SnsAccountTest extends AppTestSupport {

    private RegisterAccountActivity openFromUnRegistered() {
        // These fields are the social profile that the later requests send: usid "qq-42" and
        // nickname "bob".
        SnsUserInfoParcel parcel = new SnsUserInfoParcel();
        parcel.setmUsid("qq-42");
        parcel.setmUserName("bob");
        parcel.setmIconUrl("http://127.0.0.1/a.png");
        parcel.setmPlatformName("QQ");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Passing SNS_LOGIN_QQ makes the next screen title itself for QQ, which the following
        // assertion checks.
        ActivityUtils.goUnRegisterActivityAndFromAndPracel(login, LoginActivity.SNS_LOGIN_QQ, parcel);
        UnRegisterActivity unregistered = Robolectric.buildActivity(UnRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("QQ账号登录", ((TextView) unregistered.findViewById(R.id.tv_header_title)).getText().toString());
        // RegisterAccountActivity is built from the intent that UnRegisterActivity started, so it
        // receives the same profile.
        tap(unregistered.findViewById(R.id.btn_sns_login_old));
        Intent next = shadowOf(unregistered).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterAccountActivity.class, next).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of the given class, and fails the test when
     * no such fragment exists.
     */
    private static View page(RegisterAccountActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void bindAnExistingAccountThenSignInWithTheSocialAccount() {
        // setUser supplies the login response used by the sign-in that follows the bind.
        server.put("sns/bindAccount", "{}").setUser(LoginTest.USER);
        RegisterAccountActivity activity = openFromUnRegistered();
        // Tab 1 holds the bind page; ending the pager's scroll puts that page's fragment in place
        // before it is looked up.
        tap(tab(activity.findViewById(R.id.tl_dl_indicator), 1));
        endScroll(activity.findViewById(R.id.view_dl_pager));
        View bind = page(activity, SNSOldAcFragment.class);
        ((EditText) bind.findViewById(R.id.et_sns_login)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.et_sns_password)).setText("secret1");
        tap(bind.findViewById(R.id.btn_register_register));
        waitUntil(activity::isFinishing);

        // As with a normal login, the bind sends the MD5 of the password, here under "pwd".
        assertEquals(SimpleMD5.md5("secret1"), server.requests("sns/bindAccount").get(0).params.get("pwd"));
        // Once the bind succeeds, the app signs in with the social id, not with the phone number.
        assertEquals("qq-42", server.requests("sns/login").get(0).params.get("usid"));
        assertEquals(MainActivity.LOGIN_SUCCESS_RESULT_CODE, shadowOf(activity).getResultCode());
        assertTrue(BaseActivity.isLogin());
    }

    @Test
    public void creatingANewAccountSendsTheNicknameAndTheSocialId() {
        server.put("sns/register", "{\"user\":{\"id\":8,\"token\":\"tk8\"}}");
        RegisterAccountActivity activity = openFromUnRegistered();
        // The create page is found without switching tabs.
        View create = page(activity, SNSNewAcFragment.class);
        // The nickname field is prefilled from the parcel's user name.
        assertEquals("bob", ((EditText) create.findViewById(R.id.et_sns_nickname)).getText().toString());
        tap(create.findViewById(R.id.btn_register_register));
        waitUntil(activity::isFinishing);

        assertEquals("qq-42", server.requests("sns/register").get(0).params.get("usid"));
        assertEquals("bob", server.requests("sns/register").get(0).params.get("nickName"));
        assertTrue(BaseActivity.isLogin());
    }
}
