/*
 * Checks following stars and users from the add-follow screens. The finder test opens
 * DynamicAddFollowActivity by class name and types a name, which on its own is enough to send the
 * search. The recommendation test hosts DynamicAddFollowTabFragment of each type in FragmentHost
 * and taps a row's follow control, logged out and then logged in. Stars are followed through the
 * group endpoint and users through the user endpoint, and the recorded request asserts each id.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.FragmentHost;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicAddFollowTest extends DynamicTestSupport {

    /**
     * FragmentHost.page is a static supplier, so it is set before the host is built and is
     * replaced by each call.
     */
    private Activity recommended(int type) {
        FragmentHost.page = () -> DynamicAddFollowTabFragment.newInstance(type);
        return Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    /** The star finder lists stars by the typed name. */
    @Test
    public void y4TheFinderListsStarsByName() {
        server.put("star/search", "{\"results\":[{\"id\":21,\"name\":\"Star\",\"roleInfo\":\"龙母\"}],\"total\":1}");
        Activity finder = open(new Intent().setClassName("com.braneren.rrmj.society", DynamicAddFollowActivity.class.getName()));
        ((EditText) finder.findViewById(R.id.et_add_search)).setText("Sta");
        waitUntil(() -> findText(content(finder), "Star  后援团") != null);
        assertEquals("Sta", server.requests("star/search").get(0).params.get("keywords"));
    }

    /** Recommended stars are followed as groups, recommended users as users, each by its id; logged out, login first. */
    @Test
    public void recommendedStarsAndUsersAreFollowedByTheirIds() {
        server.put("star/recommendList", "{\"results\":[{\"id\":21,\"name\":\"Star\"}],\"total\":1}")
                .put("user/recommendList", "{\"results\":[{\"id\":31,\"nickName\":\"Li\"}],\"total\":1}")
                .put("user/addFocusGroup", "{}").put("user/addFocusUser", "{}");
        Activity stars = recommended(DynamicAddFollowTabFragment.TYPE_RECOMMENT_STAR);
        waitUntil(() -> findText(content(stars), "Star  后援团") != null);
        tap(stars.findViewById(R.id.rlyt_operate));
        // Logged out, the follow control opens the login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen(stars));

        login();
        tap(stars.findViewById(R.id.rlyt_operate));
        waitUntil(() -> findText(content(stars), "已关注") != null);
        // A star is followed as a group, by its id 21.
        assertEquals("21", server.requests("user/addFocusGroup").get(0).params.get("groupId"));

        Activity users = recommended(DynamicAddFollowTabFragment.TYPE_RECOMMENT_USER);
        waitUntil(() -> findText(content(users), "Li") != null);
        // a refused follow ends the row's loading and leaves it to follow again
        server.putError("user/addFocusUser", 1, "busy");
        tap(users.findViewById(R.id.rlyt_operate));
        // The follow label showing again marks the end of the row's loading after the refusal.
        waitUntil(() -> users.findViewById(R.id.tv_add_attention).isShown());
        // After a refused follow the row still offers to follow.
        assertEquals("关注", text(users, R.id.tv_add_attention));
        server.put("user/addFocusUser", "{}");
        tap(users.findViewById(R.id.rlyt_operate));
        waitUntil(() -> findText(content(users), "已关注") != null);
        // Index 1 is the retry; index 0 was the refused request. A user is followed by its user
        // id, 31.
        assertEquals("31", server.requests("user/addFocusUser").get(1).params.get("userId"));
    }
}
