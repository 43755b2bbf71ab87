/*
 * Covers the settings path to the password screens after a login. passwordScreen() signs in,
 * prepares the hasPassword, modifyPassword and logout responses, taps the settings entry and
 * returns the intent the settings screen starts. The hasPassword answer decides whether that
 * intent is for MyInfoResetPasswordActivity or for SetPasswordActivity. Each test then types into
 * the chosen screen, submits, and checks the sent parameters and the login state afterwards.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoResetPasswordActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Change the password, or set a first one, from the settings after a login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTestSupport {

    /**
     * The next screen is started only after hasPassword is answered, so the method polls until the
     * settings activity records a started intent.
     */
    private Intent passwordScreen(boolean hasPassword) {
        LoginTest.signIn(server);
        server.put("user/hasPassword", "{\"hasPassword\":" + hasPassword + "}").put("user/modifyPassword", "{}")
                .put("user/logout", "{}");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_setting_password));
        // A one-element array lets the lambda store the intent it finds, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changeThePasswordThenTheSessionIsLoggedOut() {
        Intent next = passwordScreen(true);
        assertEquals(MyInfoResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Keeps the controller rather than only the activity, so the test can drive the rest of
        // the lifecycle itself.
        ActivityController<MyInfoResetPasswordActivity> screen = Robolectric.buildActivity(MyInfoResetPasswordActivity.class, next).setup();
        MyInfoResetPasswordActivity change = screen.get();
        type(change, R.id.ed_userInfo_oldPassword, "secret1");
        type(change, R.id.ed_userInfo_newPassword, "secret2");
        type(change, R.id.ed_userInfo_repeatPassword, "secret2");
        tap(change.findViewById(R.id.button_btn_submit));
        waitUntil(change::isFinishing);
        // the finished screen goes away before the logout is answered
        screen.pause().stop().destroy();
        // The logout answer clears the login state, so the test polls until isLogin turns false.
        waitUntil(() -> !BaseActivity.isLogin());

        // "tk7" is the token from signIn's login response, sent with both the change and the
        // logout.
        assertEquals("tk7", server.requests("user/modifyPassword").get(0).params.get("token"));
        assertEquals("secret2", server.requests("user/modifyPassword").get(0).params.get("newPassword"));
        assertEquals("tk7", server.requests("user/logout").get(0).params.get("token"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void aRepeatThatDiffersIsRefusedAndNothingIsSent() {
        MyInfoResetPasswordActivity change = Robolectric.buildActivity(MyInfoResetPasswordActivity.class,
                passwordScreen(true)).setup().get();
        type(change, R.id.ed_userInfo_oldPassword, "secret1");
        type(change, R.id.ed_userInfo_newPassword, "secret2");
        type(change, R.id.ed_userInfo_repeatPassword, "secret3");
        tap(change.findViewById(R.id.button_btn_submit));
        // The repeat field catches the mismatch on the device, so modifyPassword is never called.
        assertEquals("两次密码不一致", ((EditText) change.findViewById(R.id.ed_userInfo_repeatPassword)).getError().toString());
        assertTrue(server.requests("user/modifyPassword").isEmpty());
    }

    @Test
    public void aUserWithoutPasswordSetsOneAndLogsInAgain() {
        Intent next = passwordScreen(false);
        // With hasPassword false, settings opens SetPasswordActivity, which asks for no old
        // password.
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set, R.id.et_register_reset_password, "secret2");
        type(set, R.id.et_register_reset_repeatpassword, "secret2");
        tap(set.findViewById(R.id.btn_register_reset_next));
        waitUntil(set::isFinishing);

        assertEquals("secret2", server.requests("user/modifyPassword").get(0).params.get("newPassword"));
        // Setting a first password also sends exactly one logout and leaves the app logged out.
        assertEquals(1, server.requests("user/logout").size());
        assertFalse(BaseActivity.isLogin());
    }
}
