/*
 * Checks a dynamic's detail screen: showing the dynamic and its comments, liking and unliking,
 * commenting, and the login gate for both actions. openDetail puts stub answers for the dynamic
 * and its comment list, parses the same JSON into the parcel that
 * ActivityUtils.goDynamicDetailActivity hands over, and waits until both the comment and the
 * dynamic's text are shown. The detail's like and comment counts start from likeCount 2 and
 * commentCount 1, and the tests follow them as requests succeed or are refused.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends DynamicTestSupport {

    /**
     * A user's dynamic (isUserActive true) with id 51, 2 likes and 1 comment; the tests compare
     * against these numbers.
     */
    static final String ACTIVE = "{\"id\":51,\"actionTypeInt\":2,\"isUserActive\":true,\"cnText\":\"今晚更新\","
            + "\"likeCount\":2,\"commentCount\":1,\"author\":{\"id\":3,\"name\":\"Fan\",\"nickName\":\"Fan\"}}";

    private Activity openDetail() {
        return openDetail(ACTIVE);
    }

    /**
     * The detail answer wraps the dynamic under "active", and the comment list holds one comment
     * whose text is waited for.
     */
    private Activity openDetail(String active) {
        server.put("active/detail", "{\"active\":" + active + "}");
        server.put("comment/list", "{\"results\":[{\"id\":9,\"content\":\"好看\",\"author\":{\"id\":4,\"nickName\":\"Li\"}}],\"total\":1}");
        ActiveParcel parcel = new Gson().fromJson(active, ActiveParcel.class);
        // The screen is opened through the app's own entry for dynamic details, with the parsed
        // parcel and 0.
        Activity detail = open(startedBy(a -> ActivityUtils.goDynamicDetailActivity((android.content.Context) a, parcel, 0)));
        waitUntil(() -> findText(content(detail), "好看") != null && "今晚更新".equals(text(detail, R.id.tv_item_content_cn)));
        return detail;
    }

    /**
     * The input must be tapped first to bring up the edit field inside the reply bar; then the
     * text is typed and sent.
     */
    private void comment(Activity detail, String words) {
        View reply = detail.findViewById(R.id.rlv_reply);
        tap(reply.findViewById(R.id.tv_comment_input));
        ((EditText) reply.findViewById(R.id.et_input_content)).setText(words);
        tap(reply.findViewById(R.id.rl_send));
    }

    /** A dynamic's detail shows it and its comments; a comment goes out with its id and is counted. */
    @Test
    public void y2TheDetailShowsCommentsAndTakesAComment() {
        server.put("comment/create", "{}");
        login();
        Activity detail = openDetail();
        // The comment list is asked for by the dynamic's id.
        assertEquals("51", server.requests("comment/list").get(0).params.get("activeId"));

        comment(detail, "同感");
        // A sent comment raises the shown count from 1 to 2.
        waitUntil(() -> "2".equals(text(detail, R.id.tv_show_comment)));
        StubApiServer.Recorded sent = server.requests("comment/create").get(0);
        assertEquals("51", sent.params.get("activeId"));
        assertEquals("同感", sent.params.get("content"));
    }

    /** A star's dynamic opens with the star's name, its text and its comments. */
    @Test
    public void aStarsDynamicOpens() {
        // "true" occurs once in ACTIVE, so this makes it a star's dynamic, and both name and
        // nickName become the star's name.
        Activity detail = openDetail(ACTIVE.replace("true", "false").replace("\"Fan\"", "\"明星A\""));
        assertTrue(text(detail, R.id.tv_item_show_name).startsWith("明星A"));
    }

    /** Logged out, liking or commenting opens the login screen and sends nothing. */
    @Test
    public void likeAndCommentNeedALogin() {
        Activity detail = openDetail();
        tap(detail.findViewById(R.id.iv_comment_like));
        // Logged out, each action opens the login screen; the second nextStarted sees the intent
        // from the comment send.
        assertEquals(LoginActivity.class.getName(), nextScreen(detail));
        comment(detail, "同感");
        assertEquals(LoginActivity.class.getName(), nextScreen(detail));
        // Neither the like nor the comment reached the server.
        assertTrue(server.requests("active/like").isEmpty() && server.requests("comment/create").isEmpty());
    }

    /** A like is counted, and a second tap takes it back through the unlike path. */
    @Test
    public void aLikeIsCountedAndTakenBack() {
        server.put("active/like", "{}").put("active/unlike", "{}");
        login();
        Activity detail = openDetail();
        tap(detail.findViewById(R.id.iv_comment_like));
        // The count goes 2 to 3 on a like, then back to 2 when the second tap unlikes.
        waitUntil(() -> "3".equals(text(detail, R.id.tv_show_like)));
        tap(detail.findViewById(R.id.iv_comment_like));
        waitUntil(() -> "2".equals(text(detail, R.id.tv_show_like)));
        assertEquals("51", server.requests("active/unlike").get(0).params.get("activeId"));
    }

    /** A refused comment leaves the count as it was. */
    @Test
    public void aRefusedCommentIsNotCounted() {
        // The comment call is refused with code 1001 and a message that is expected as a toast.
        server.putError("comment/create", 1001, "禁言中");
        login();
        Activity detail = openDetail();
        comment(detail, "同感");
        waitUntil(() -> "禁言中".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at the starting 1.
        assertEquals("1", text(detail, R.id.tv_show_comment));
    }
}
