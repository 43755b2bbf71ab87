/*
 * Checks the list of messages about my dynamics against a stubbed "msgV2/msgList". Each entry's
 * actionTypeInt picks its wording: 3 shows the commenter's text, 5 a like on a dynamic, 6 a like
 * on a comment. The list pages through a footer row; a refused page shows the server's message as
 * a toast and leaves that page to be asked for again.
 */
package com.braneren.rrmj.society.ui.dynamic.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicMsgListTest extends DynamicTestSupport {

    /** The messages list shows who commented on or liked my dynamics. */
    @Test
    public void y5TheMessagesListShowsCommentsAndLikes() {
        // Two entries: a comment (type 3) with its content, and a like on a dynamic (type 5).
        server.put("msgV2/msgList", "{\"results\":[{\"appUserId\":4,\"appUserNickName\":\"Li\",\"actionTypeInt\":3,"
                + "\"actionView\":{\"content\":\"说得好\"}},{\"appUserId\":5,\"appUserNickName\":\"Wu\",\"actionTypeInt\":5}],\"total\":2}");
        login();
        Activity messages = Robolectric.buildActivity(DynamicMsgListActivity.class).setup().get();
        waitUntil(() -> findText(content(messages), "评论了您：说得好") != null && findText(content(messages), "赞了您的动态") != null);
        // The list request carries the signed-in user's token.
        assertEquals("tk7", server.requests("msgV2/msgList").get(0).params.get("token"));
    }

    /** A refused list shows the server's message. */
    @Test
    public void aRefusedListShowsTheServersMessage() {
        // The list call is refused with code 10001; the server's message must reach the user as a
        // toast.
        server.putError("msgV2/msgList", 10001, "请先登录");
        Robolectric.buildActivity(DynamicMsgListActivity.class).setup();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A refused next page ends the loading, and the next tap on the footer asks for that page again. */
    @Test
    public void aRefusedNextPageIsAskedForAgain() {
        // total 2 with one result leaves a second page, so the list keeps a footer to load more.
        server.put("msgV2/msgList", "{\"results\":[{\"appUserId\":4,\"appUserNickName\":\"Li\",\"actionTypeInt\":5}],\"total\":2}");
        login();
        Activity messages = Robolectric.buildActivity(DynamicMsgListActivity.class).setup().get();
        waitUntil(() -> findText(content(messages), "赞了您的动态") != null);
        server.putError("msgV2/msgList", 2000, "稍后再试");
        tapFooter(messages);
        waitUntil(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        server.put("msgV2/msgList", "{\"results\":[{\"appUserId\":5,\"appUserNickName\":\"Wu\",\"actionTypeInt\":6}],\"total\":2}");
        tapFooter(messages);
        waitUntil(() -> findText(content(messages), "赞了您的评论") != null);
        // Requests are the first page, the refused second page and its retry; the retry still asks
        // for page 2.
        assertEquals("2", server.requests("msgV2/msgList").get(2).params.get("page"));
    }

    /**
     * Scrolls to the last position so the footer is laid out, then taps the last shown child,
     * which is the footer.
     */
    private static void tapFooter(Activity messages) {
        ListView list = messages.findViewById(R.id.list_view);
        list.setSelection(list.getCount() - 1);
        tap(list.getChildAt(list.getChildCount() - 1));
    }
}
