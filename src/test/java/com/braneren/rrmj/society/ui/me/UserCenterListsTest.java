/*
 * Drives four of the user centre's list screens through one routine, operate. Each test gives the
 * list path a one-row page and the action path an empty answer, then opens the screen from a plain
 * host activity and taps the row's operate button. It then checks the parameters the action
 * request carried. The list request must carry the logged-in user's id, and the row label must
 * turn into the expected text before the parameters are returned.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BiConsumer;

/** My fans, followed users, stars and series: the list, follow back and unfollow from a row. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterListsTest extends MeTestSupport {

    /**
     * A single-page list envelope; %s takes one JSON row object, so total 1 and currentPage 1
     * match the one row each test puts in.
     */
    private static final String PAGE = "{\"currentPage\":1,\"total\":1,\"results\":[%s]}";

    /** Opens my list, taps the row's follow button; returns what was sent, after the row shows `after`. */
    private Map<String, String> operate(BiConsumer<Activity, Long> go, String listPath, String row, int nameId,
                                        String name, String actionPath, String after) throws Exception {
        login();
        server.put(listPath, String.format(PAGE, row));
        server.put(actionPath, "{}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host, USER_ID);
        Activity screen = follow(host);
        View first = firstRow(screen, R.id.listview);
        assertEquals(name, text(first, nameId).trim());
        // Only the first list request is checked: it must ask for the list of USER_ID, the id that
        // go was given.
        assertEquals(String.valueOf(USER_ID), server.requests(listPath).get(0).params.get("userId"));
        // shownRow gives the row as the list lays it out, so the tap lands on the operate button
        // inside that row.
        tap(shownRow(screen.findViewById(R.id.listview), 0).findViewById(R.id.rlyt_operate));
        // Waits for exactly one action request and for the label to read after; the first row is
        // looked up again on each poll, so a redrawn row is picked up too.
        waitUntil(() -> server.requests(actionPath).size() == 1 && after.equals(text(firstRow(screen, R.id.listview), R.id.tv_type)));
        return server.requests(actionPath).get(0).params;
    }

    @Test
    public void myFanIsFollowedBack() throws Exception {
        Map<String, String> sent = operate(ActivityUtils::goFansActivity, "user/fansList",
                "{\"id\":21,\"nickName\":\"Fan\",\"isFocus\":false}", R.id.tv_nick, "Fan", "user/focus", "已关注");
        assertEquals("21", sent.get("focusId"));
        // Following back sends the fan's id 21 as focusId and the value 7 under the key user.
        assertEquals("7", sent.get("user"));
    }

    @Test
    public void aFollowedUserIsUnfollowed() throws Exception {
        Map<String, String> sent = operate(ActivityUtils::goFocusActivity, "user/focusList",
                "{\"id\":22,\"nickName\":\"Idol\",\"isFocus\":true,\"level\":\"2\"}", R.id.tv_nick, "Idol", "user/cancelFocus", "加关注");
        assertEquals("22", sent.get("focusId"));
    }

    @Test
    public void aFollowedStarIsUnfollowed() throws Exception {
        Map<String, String> sent = operate(ActivityUtils::goStarActivity, "star/focusList",
                "{\"id\":23,\"name\":\"Star\",\"roleName\":\"Hero\",\"isFocus\":true}", R.id.tv_signature, "Hero", "star/cancelFocus", "加关注");
        assertEquals("23", sent.get("starId"));
        // Star unfollow uses starId and userId where the user lists use focusId.
        assertEquals("7", sent.get("userId"));
    }

    @Test
    public void aSeriesIsFollowed() throws Exception {
        Map<String, String> sent = operate(ActivityUtils::goSeriesActivity, "series/focusList",
                "{\"id\":24,\"name\":\"Drama\",\"isFocus\":false}", R.id.tv_name_zh, "Drama", "series/focus", "关注");
        // The series action sends the row id 24 as seriesId, and the row label must turn into the
        // text passed as after.
        assertEquals("24", sent.get("seriesId"));
    }
}
