/*
 * Runs the app's LikeTask against the test server and checks where each kind of answer ends up. A
 * normal answer reaches the success callback as parsed JSON. Code 2000 clears the login and opens
 * the login screen without calling back. Code 1101 still counts as success, an unknown path fails
 * with the server's message, and a refused connection ends in the error callback.
 */
package com.braneren.rrmj.society.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.LikeTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.community.video.CommunitySearchActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;

/** The app's own LikeTask against the stand-in server, and its branches by envelope code. */
@RunWith(RobolectricTestRunner.class)
public class LikeTaskTest extends AppTestSupport {

    /**
     * Holds the outcome of the last call: the parsed result, "fail:" plus the message, or the
     * exception; null until a callback runs.
     */
    private final Object[] outcome = new Object[1];
    private final IVolleyCallBack<Object> callBack = new IVolleyCallBack<Object>() {
        public void onResponseSuccess(Object result) { outcome[0] = result; }
        public void onResponseFail(String msg) { outcome[0] = "fail:" + msg; }
        public void onResponseError(Exception err) { outcome[0] = err; }
    };
    /**
     * Host activity, built on the first send of a test and reused, whose handler the task is
     * given.
     */
    private BaseActivity host;

    /**
     * Clears the outcome before each call, so a wait sees only this call's result; a null url
     * keeps the task's own url.
     */
    private void send(String url) {
        if (host == null) {
            host = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        }
        outcome[0] = null;
        // Each like sends the single param videoId "7".
        LikeTask task = new LikeTask(host, host.mHandler, "like", callBack, Collections.singletonMap("videoId", "7"));
        (url == null ? task : task.setUrl(url)).exceute();
    }

    private Object like(String url) {
        send(url);
        waitUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void theLikeGoesToTheServerAndTheCallbackGetsTheParsedData() {
        server.put("active/addLike", "{\"likeCount\":12}");
        Object result = like(null);
        assertEquals(12, ((com.google.gson.JsonObject) result).get("likeCount").getAsInt());
        assertEquals("7", server.requests("active/addLike").get(0).params.get("videoId"));
        assertEquals("POST", server.requests("active/addLike").get(0).method);
    }

    @Test
    public void userNoLoginClearsTheLocalLoginAndOpensTheLoginScreen() {
        // Sets a logged-in state first so the test can see code 2000 clear it.
        UserInfoConfig.getInstance().setToken("t0k");
        CApplication.isLogin = true;
        server.putError("active/addLike", 2000, "用户未登录");
        send(null);
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CApplication.isLogin);
        assertEquals("", UserInfoConfig.getInstance().getToken());
        // The no-login branch reaches none of the callbacks, so the outcome stays null.
        assertEquals(null, outcome[0]);
    }

    @Test
    public void otherCodesFailAndALikeTwiceCountsAsDone() throws Exception {
        // A path the server does not know ends in the fail callback with the server's message.
        assertEquals("fail:unknown path: no/such", like(ApiUrls.url + "no/such"));
        // Code 1101 still reaches the success callback with a JsonObject.
        server.putError("active/addLike", 1101, "已经点过赞");
        assertTrue(like(null) instanceof com.google.gson.JsonObject);
        // Binding port 0 picks a free port; once the socket is closed nothing listens there, so
        // the like to it ends in the error callback with an exception.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertTrue(like("http://127.0.0.1:" + closed + "/active/addLike") instanceof Exception);
    }
}
