/*
 * Covers the two lists of a user's own dynamics, using canned JSON from the DynamicTestSupport
 * server. The likes entry first sends a logged-out user to login, then opens the list with action
 * flag 3. The posted-dynamics page loads the user's own posts. Both tests wait until the canned
 * text appears in the view tree and check that the request carried the login token.
 */
package com.braneren.rrmj.society.ui.me.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.MyDynamicActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicTest extends DynamicTestSupport {

    /** My dynamics page opens, after a login, the list of what I liked. */
    @Test
    public void y6MyLikesAreListedAfterALogin() {
        server.put("me/zan", "{\"results\":[{\"content\":\"赞了一条动态\",\"createTimeStr\":\"昨天\",\"target\":{\"title\":\"权游\"}}],\"total\":1}");
        Activity mine = Robolectric.buildActivity(MyDynamicMainActivity.class).setup().get();
        tap(mine.findViewById(R.id.rl_my_zan));
        // Before the login the tap only opens LoginActivity; the same tap is repeated after login.
        assertEquals(LoginActivity.class.getName(), nextScreen(mine));

        login();
        tap(mine.findViewById(R.id.rl_my_zan));
        Intent next = shadowOf(mine).getNextStartedActivity();
        // The likes entry passes actionFlag 3; getIntExtra gives 0 if the extra is absent.
        assertEquals(3, next.getIntExtra("actionFlag", 0));
        // open runs the started intent as an activity, whose list loads me/zan.
        Activity likes = open(next);
        waitUntil(() -> findText(content(likes), "赞了一条动态") != null);
        assertEquals("tk7", server.requests("me/zan").get(0).params.get("token"));
    }

    /** The list of my own dynamics shows what I posted. */
    @Test
    public void myPostedDynamicsAreListed() {
        server.put("me/dynamic", "{\"results\":[{\"id\":8,\"actionTypeInt\":2,\"cnText\":\"第一条\",\"author\":{\"id\":7,\"nickName\":\"me\"}}],\"total\":1}");
        login();
        Activity posts = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        waitUntil(() -> findText(content(posts), "第一条") != null);
        // The own-dynamics request must carry the token tk7.
        assertEquals("tk7", server.requests("me/dynamic").get(0).params.get("token"));
    }
}
