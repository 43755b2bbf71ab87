package com.braneren.rrmj.society.ui.dynamic.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.braneren.rrmj.society.DynamicTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicMsgListTest extends DynamicTestSupport {

    /** Y5: the messages list shows who commented on or liked my dynamics. */
    @Test
    public void y5TheMessagesListShowsCommentsAndLikes() {
        server.put("msgV2/msgList", "{\"results\":[{\"appUserId\":4,\"appUserNickName\":\"Li\",\"actionTypeInt\":3,"
                + "\"actionView\":{\"content\":\"说得好\"}},{\"appUserId\":5,\"appUserNickName\":\"Wu\",\"actionTypeInt\":5}],\"total\":2}");
        login();
        Activity messages = Robolectric.buildActivity(DynamicMsgListActivity.class).setup().get();
        waitUntil(() -> findText(content(messages), "评论了您：说得好") != null && findText(content(messages), "赞了您的动态") != null);
        assertEquals("tk7", server.requests("msgV2/msgList").get(0).params.get("token"));
    }

    /** A refused list shows the server's message. */
    @Test
    public void aRefusedListShowsTheServersMessage() {
        server.putError("msgV2/msgList", 10001, "请先登录");
        Robolectric.buildActivity(DynamicMsgListActivity.class).setup();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
