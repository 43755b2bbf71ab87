/*
 * Checks what goUserActivity opens: for the logged-in user's own id a UserIndexActivity, for any
 * other id a ZiMuZuIndexActivity. The other-user tests cover the video list, a subscribe that
 * raises the count from 10 to 11, the login prompt when logged out, and the undoing of a subscribe
 * the server refuses. openUser starts the page from a plain host activity and returns the screen
 * the host launched.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.ui.TV.detail.ZiMuZuIndexActivity;
import com.braneren.rrmj.society.ui.me.myinfo.UserIndexActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's home page, own (UserIndexActivity) or another's (ZiMuZuIndexActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends MeTestSupport {

    /**
     * User 9 as uper/info returns it: 10 fans and not yet followed. Both other-user tests share
     * it.
     */
    private static final String UPER = "{\"id\":9,\"nickName\":\"Up\",\"intro\":\"subs\",\"fansCount\":10,\"isFocus\":false,\"isUper\":true}";

    private Activity openUser(long id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goUserActivity(host, id);
        return follow(host);
    }

    @Test
    public void anotherUsersPageListsVideosAndSubscribes() throws Exception {
        login();
        server.put("uper/info", UPER);
        server.put("uper/videoList", "{\"results\":[{\"id\":1,\"title\":\"Ep1\",\"duration\":\"03:10\"}],\"currentPage\":1,\"total\":1}");
        server.put("uper/subscribe", "{}");
        ZiMuZuIndexActivity page = (ZiMuZuIndexActivity) openUser(9);
        // rv_content is looked up again on each poll and checked for null before its adapter is
        // read, so the wait holds until the list exists and has its one video.
        waitUntil(() -> "Up".equals(text(page, R.id.tv_name)) && page.findViewById(R.id.rv_content) != null
                && ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount() == 1);
        assertEquals("10", text(page, R.id.tv_subscribe_cout));
        // The first video list request must ask for sort updateTime.
        assertEquals("updateTime", server.requests("uper/videoList").get(0).params.get("sort"));

        tap(page.findViewById(R.id.llyt_to_focus));
        waitUntil(() -> "11".equals(text(page, R.id.tv_subscribe_cout)));
        assertEquals("已订阅", text(page, R.id.tv_subscribe));
        assertEquals("9", server.requests("uper/subscribe").get(0).params.get("focusId"));
        // The subscribe request sends the page's user id 9 as focusId and the token tk7 under the
        // key user.
        assertEquals("tk7", server.requests("uper/subscribe").get(0).params.get("user"));
    }

    @Test
    public void subscribingLoggedOutAsksForLoginAndARefusedSubscribeIsUndone() throws Exception {
        server.put("uper/info", UPER);
        ZiMuZuIndexActivity page = (ZiMuZuIndexActivity) openUser(9);
        waitUntil(() -> "Up".equals(text(page, R.id.tv_name)));
        tap(page.findViewById(R.id.llyt_to_focus));
        // Logged out, the tap only opens LoginActivity.
        assertEquals("LoginActivity", nextScreen(page));

        login();
        // From here the server answers subscribe with error code 3.
        server.putError("uper/subscribe", 3, "no");
        // the network holds the request until the page has shown the subscribe
        RequestQueue network = CApplication.getRequestQueue();
        // With the queue stopped the request stays unsent, so the label can be caught in the state
        // the tap gives it before any reply.
        network.stop();
        tap(page.findViewById(R.id.llyt_to_focus));
        assertEquals("已订阅", text(page, R.id.tv_subscribe));
        network.start();
        // Once the queue restarts and the error comes back, the label returns to the unsubscribed
        // text and the count stays at 10.
        waitUntil(() -> server.requests("uper/subscribe").size() == 1 && "订阅".equals(text(page, R.id.tv_subscribe)));
        assertEquals("10", text(page, R.id.tv_subscribe_cout));
    }

    @Test
    public void myOwnPageShowsMyCountsAndOpensMyFans() throws Exception {
        login();
        server.put("uper/info", "{\"id\":7,\"nickName\":\"Lin\",\"fansCount\":4,\"videoCount\":2}");
        Activity page = openUser(USER_ID);
        assertTrue(page instanceof UserIndexActivity);
        waitUntil(() -> "Lin".equals(text(page, R.id.tv_name)));
        assertEquals("4", text(page, R.id.tv_user_fans));
        // The own page asks uper/info with userId 7.
        assertEquals("7", server.requests("uper/info").get(0).params.get("userId"));
        tap(page.findViewById(R.id.ll_user_fans));
        // The fans entry passes the user id as the long extra key_long; getLongExtra yields 0 if
        // that extra is missing.
        assertEquals(USER_ID, shadowOf(page).getNextStartedActivity().getLongExtra("key_long", 0));
    }
}
