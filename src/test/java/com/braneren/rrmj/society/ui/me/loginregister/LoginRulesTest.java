/*
 * Checks the login screen's refusals: field checks that block any request, a server error shown as
 * a toast, a QQ login that fails before any request is made, and the detail-page gate that sends a
 * visitor to login until a session exists. Each test builds a fresh LoginActivity and fills it
 * through LoginTest.login. It then inspects field errors, the latest toast and the requests the
 * inherited server recorded.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.main.dramaDetail.DramaDetailActivity;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so its views exist before any
     * field is typed into.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aWrongOrEmptyFieldShowsTheCodesMessageAndSendsNothing() {
        LoginActivity login = start();
        // An empty account fails the format check on the phone field. The next attempt uses a
        // valid email but a one-character password, so the error moves to the password field.
        LoginTest.login(login, "", "secret1");
        assertEquals("格式不正确", ((EditText) login.findViewById(R.id.et_login_phone)).getError().toString());
        LoginTest.login(login, "a@b.cn", "1");
        assertEquals(login.getString(R.string.error_password_length),
                ((EditText) login.findViewById(R.id.et_login_password)).getError().toString());
        // Both refusals happen before any network call, so the server has recorded no request at
        // all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aRefusedEmailLoginShowsTheServersMessageAndStaysLoggedOut() {
        // Makes emailLogin answer with code 2 and that message. An account in email form is sent
        // to this endpoint rather than to phoneLogin.
        server.putError("user/emailLogin", 2, "密码错误");
        LoginActivity login = start();
        LoginTest.login(login, "a@b.cn", "secret1");
        // The response arrives asynchronously, so the test polls until the toast text matches
        // instead of asserting at once.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a@b.cn", server.requests("user/emailLogin").get(0).params.get("email"));
        assertFalse(login.isFinishing());
        assertFalse(BaseActivity.isLogin());
    }

    @Test
    public void socialLoginIsNotGrantedSoTheFailureShowsAndNothingIsSent() {
        LoginActivity login = start();
        // Under Robolectric the QQ authorisation is not granted, so the tap ends in the failure
        // toast and sends no request.
        tap(login.findViewById(R.id.btn_login_SNS_qq));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theDetailGateOpensTheLoginScreenUntilALoginThenTheDetail() {
        LoginActivity login = start();
        // With no session, the detail gate starts LoginActivity instead of the detail screen.
        ActivityUtils.goTVDetailActivity(login, 5L);
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        server.setUser(LoginTest.USER);
        LoginTest.login(login, "13800138000", "secret1");
        // Once the login activity finishes a session exists, so the same call with id 5 now starts
        // DramaDetailActivity and passes 5 under "key_long".
        waitUntil(login::isFinishing);
        ActivityUtils.goTVDetailActivity(login, 5L);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DramaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("key_long", 0));
    }
}
