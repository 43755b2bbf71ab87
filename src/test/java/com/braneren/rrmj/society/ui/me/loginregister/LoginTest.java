/*
 * Drives successful logins end to end and supplies login helpers that other tests reuse. USER is
 * the JSON the server returns for a login, and login() fills the account and password fields and
 * taps the button. openLoginFromMeTab() reaches the screen as a visitor does, and signIn() leaves
 * a session in place with the recorded requests cleared. The tests check the result code, the
 * request parameters including the MD5 of the password, session restore after the in-memory config
 * is dropped, and a mall banner that continues once the login is done.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;
import com.braneren.rrmj.society.ui.WeiMaoHtmlActivity;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.SimpleMD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * Login response with user id 7 and token "tk7"; later assertions expect exactly these values
     * after a successful login.
     */
    static final String USER = "{\"user\":{\"id\":7,\"token\":\"tk7\",\"nickName\":\"alice\",\"level\":3}}";

    /** The login screen as the me tab opens it for a visitor. */
    static LoginActivity openLoginFromMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, R.id.rbtn_my_selector);
        MainActivityTest.tapAwayGuide(main);
        tap(main.findViewById(R.id.btn_goLogin));
        // The me tab only asks MainActivity to start LoginActivity, so the test builds that
        // activity from the recorded intent, keeping any extras the tab added.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * The account goes into the phone field for phone numbers and emails alike. The screen picks
     * the endpoint from the text, as the emailLogin case in LoginRulesTest shows.
     */
    static void login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        tap(login.findViewById(R.id.btn_login_login));
    }

    /** Logs in through the login screen against the stand-in, as a page behind the login needs. */
    public static void signIn(StubApiServer server) {
        server.setUser(USER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13800138000", "secret1");
        // A successful login finishes the activity, so isFinishing marks the end of the
        // asynchronous round trip.
        waitUntil(login::isFinishing);
        // Clearing the requests means a caller's later server.requests(...) checks see only
        // traffic made after the login.
        server.clearRequests();
    }

    @Test
    public void phoneLoginClosesWithResult1001AndKeepsTheUserAcrossARestart() {
        server.setUser(USER);
        LoginActivity login = openLoginFromMeTab();
        login(login, "13800138000", "secret1");
        waitUntil(login::isFinishing);

        assertEquals(MainActivity.LOGIN_SUCCESS_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals("13800138000", server.requests("user/phoneLogin").get(0).params.get("mobile"));
        // The server receives the MD5 of the password, not the typed text.
        assertEquals(SimpleMD5.md5("secret1"), server.requests("user/phoneLogin").get(0).params.get("password"));

        // Dropping the static config object mimics a fresh process, so restore has to rebuild the
        // session from what the login saved.
        ReflectionHelpers.setStaticField(UserInfoConfig.class, "mConfig", null);
        UserSession.restore(RuntimeEnvironment.getApplication());
        assertEquals("tk7", UserSession.getInstance().token);
        assertEquals(7L, UserSession.getInstance().userId);
        // The session keeps the plain password, although only its MD5 went over the wire.
        assertEquals("secret1", UserSession.getInstance().password);
        assertTrue(BaseActivity.isLogin());
    }

    @Test
    public void aVisitorsMallBannerLogsInThenOpensTheMallWithTheSignedTarget() {
        // Adds wmSign "sg" to the login response so that the mall link can be signed after login.
        server.setUser(USER.replace("\"level\":3", "\"level\":3,\"wmSign\":\"sg\""));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopImageParcel banner = new TopImageParcel();
        banner.setType("18");
        banner.setTarget("http://127.0.0.1:1/wf#a");
        // For a visitor, a banner of this type first starts LoginActivity. The test builds that
        // screen from the host's next started intent.
        new TopImageClickListener(host).handleParcel(banner);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        login(login, "13800138000", "secret1");
        waitUntil(login::isFinishing);

        Intent mall = shadowOf(login).getNextStartedActivity();
        assertEquals(WeiMaoHtmlActivity.class.getName(), mall.getComponent().getClassName());
        // The parameters are inserted before the "#a" fragment, joined with "&" after the path.
        // userId 7 and sign "sg" come from the login response.
        assertEquals("http://127.0.0.1:1/wf&appId=896&userId=7&sign=sg#a", mall.getStringExtra("key_string"));
    }
}
