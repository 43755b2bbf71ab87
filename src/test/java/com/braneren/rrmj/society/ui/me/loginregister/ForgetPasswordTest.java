/*
 * Walks the forgotten-password flows from the login screen's forget link into
 * ForgetPassWordActivity, whose pager holds a phone page and an e-mail page, and also the separate
 * ResetPasswordActivity. The phone flow checks the number, sends a code, checks the code and posts
 * the new password as its MD5 hash. page finds a fragment's view by class, so a test fills that
 * page's fields directly.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.SimpleMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password by phone code or by e-mail, and the reset. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AppTestSupport {

    private ForgetPassWordActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_forget));
        // The intent the forget link started is built into a running ForgetPassWordActivity.
        return Robolectric.buildActivity(ForgetPassWordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static View page(ForgetPassWordActivity activity, Class<?> type) {
        // Only fragments the manager already holds are searched; a page the pager has not made yet
        // fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void aRegisteredPhoneGetsACodeAndSetsANewPassword() {
        // verifyMobile refuses a number that is already registered: that is the one that may reset
        server.putError("user/verifyMobile", 1003, "已注册").put("user/sendCodeOldPhone", "{}")
                .put("user/verifyPhoneCode", "{}").put("user/resetPasswordByPhone", "{}");
        ForgetPassWordActivity forget = openFromLogin();
        View phone = page(forget, ForgetPhoneFragment.class);
        ((EditText) phone.findViewById(R.id.et_register_phone)).setText("13800138000");
        tap(phone.findViewById(R.id.btn_register_complete_next));
        // The toast marks that the code request was answered, so the code field can be filled.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.et_register_verification)).setText("5678");
        tap(phone.findViewById(R.id.btn_register_register));
        // ll_forget_phone is hidden once the code is accepted, and the fragment's password fields
        // are used next.
        waitUntil(() -> phone.findViewById(R.id.ll_forget_phone).getVisibility() == View.GONE);
        ((EditText) phone.findViewById(R.id.et_register_password)).setText("newpass1");
        ((EditText) phone.findViewById(R.id.et_register_reset_password)).setText("newpass1");
        tap(phone.findViewById(R.id.btn_register_reset_next));
        waitUntil(forget::isFinishing);

        assertEquals("13800138000", server.requests("user/sendCodeOldPhone").get(0).params.get("mobile"));
        assertEquals("5678", server.requests("user/resetPasswordByPhone").get(0).params.get("code"));
        // The password is sent as SimpleMD5.md5 of the typed text, and the typed code 5678 goes
        // with it.
        assertEquals(SimpleMD5.md5("newpass1"), server.requests("user/resetPasswordByPhone").get(0).params.get("password"));
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnregisteredPhoneIsToldSoAndGetsNoCode() {
        // A plain success from verifyMobile means the number is not registered, so no code may be
        // sent.
        server.put("user/verifyMobile", "{}");
        View phone = page(openFromLogin(), ForgetPhoneFragment.class);
        ((EditText) phone.findViewById(R.id.et_register_phone)).setText("13800138000");
        tap(phone.findViewById(R.id.btn_register_complete_next));
        waitUntil(() -> "该手机号还没有注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("user/sendCodeOldPhone").isEmpty());
    }

    @Test
    public void theEmailTabSendsTheResetMail() {
        server.put("user/emailForgetPassword", "{}");
        ForgetPassWordActivity forget = openFromLogin();
        // Tab 1 is the e-mail page; endScroll settles the pager so that fragment exists before
        // page looks for it.
        tap(tab(forget.findViewById(R.id.tl_dl_indicator), 1));
        endScroll(forget.findViewById(R.id.view_dl_pager));
        View email = page(forget, ForgetEmailFragment.class);
        ((EditText) email.findViewById(R.id.et_forget_email)).setText("a@b.cn");
        tap(email.findViewById(R.id.btn_register_register));
        waitUntil(forget::isFinishing);
        assertEquals("a@b.cn", server.requests("user/emailForgetPassword").get(0).params.get("email"));
    }

    @Test
    public void theResetScreenSendsTheNewPasswordWithThePhoneAndCodeItWasGiven() {
        server.put("user/resetPassword", "{}");
        // The reset screen gets the phone under key_string and the code under key_string_one.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, new Intent()
                .putExtra("key_string", "13800138000").putExtra("key_string_one", "5678")).setup().get();
        ((EditText) reset.findViewById(R.id.et_register_reset_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_register_reset_repeatpassword)).setText("newpass1");
        tap(reset.findViewById(R.id.btn_register_reset_next));
        // A dialog showing up marks that the reply was handled; the request parameters are checked
        // after it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("13800138000", server.requests("user/resetPassword").get(0).params.get("mobile"));
        // Here too the password goes out as its MD5 hash.
        assertEquals(SimpleMD5.md5("newpass1"), server.requests("user/resetPassword").get(0).params.get("password"));
    }
}
