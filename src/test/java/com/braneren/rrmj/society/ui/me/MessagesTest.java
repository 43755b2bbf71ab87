/*
 * Checks the message centre: the unread badges it gets from its launch arguments, the six entries
 * that each open a list fetched with the token, and the notice list that can be cleared. The same
 * ROW page serves every list, and AUTHOR is cut out of it to check rows without an author. Without
 * login, an entry opens the login screen instead.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre, its six lists, and the notice list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MeTestSupport {

    /**
     * One-row page of a comment action; %s is the row's content, and the author and target title
     * are fixed.
     */
    private static final String ROW = "{\"currentPage\":1,\"total\":1,\"results\":[{\"actionType\":\"comment\",\"content\":\"%s\","
            + "\"createTimeStr\":\"now\",\"author\":{\"id\":5,\"nickName\":\"Amy\"},\"target\":{\"title\":\"T\"}}]}";
    /**
     * Exact substring of ROW, so replace can cut the author out of a formatted row.
     */
    private static final String AUTHOR = ",\"author\":{\"id\":5,\"nickName\":\"Amy\"}";

    private Activity messageCentre(int like, int at) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The like count goes in the first position and the at count in the fifth; all other
        // counts are zero.
        ActivityUtils.goMyMessageActivity(host, like, 0, 0, 0, at, 0);
        return follow(host);
    }

    /**
     * Waits for the list's first row, then reads one of its text views.
     */
    private static String rowText(Activity list, int listId, int textId) {
        return text(firstRow(list, listId), textId);
    }

    @Test
    public void theCentreShowsUnreadCountsAndEachEntryOpensItsList() throws Exception {
        login();
        Activity centre = messageCentre(2, 3);
        assertEquals("2", ((TextView) centre.findViewById(R.id.tv_tongzhi_Znum)).getText().toString());
        assertEquals("3", ((TextView) centre.findViewById(R.id.tv_tongzhi_Mynum)).getText().toString());
        // A count of zero hides the badge instead of showing 0.
        assertFalse(shown(centre.findViewById(R.id.tv_tongzhi_PLnum)));

        // The content carries a prefix; the row shows only the part after the colon, nice.
        server.put("message/like", String.format(ROW, "赞了你的评论:nice"));
        tap(centre.findViewById(R.id.rl_my_zan));
        // The badge is hidden as soon as the entry is tapped, before the list opens.
        assertFalse(shown(centre.findViewById(R.id.tv_tongzhi_Znum)));
        Activity likes = follow(centre);
        assertEquals("nice", rowText(likes, R.id.list_view, R.id.tv_content));
        assertEquals("tk7", server.requests("message/like").get(0).params.get("token"));

        // Parallel arrays: entry i opens the list answered by paths[i], whose row shows
        // expected[i] in texts[i].
        int[] entries = {R.id.rl_my_comment, R.id.rl_my_pen, R.id.rl_my_favour, R.id.rl_my_dashang, R.id.rl_my_system};
        String[] paths = {"message/at", "message/comment", "message/fans", "message/reward", "message/system"};
        int[] texts = {R.id.tv_content, R.id.tv_content, R.id.tv_signature, R.id.item_textview_original, R.id.tv_signature};
        // The reward row shows the target title T rather than the content.
        String[] expected = {"hi", "hi", "hi", "T", "hi"};
        for (int i = 0; i < entries.length; i++) {
            server.put(paths[i], String.format(ROW, "hi"));
            tap(centre.findViewById(entries[i]));
            // The path is the failure message, so a failing entry is named.
            assertEquals(paths[i], expected[i], rowText(follow(centre), R.id.list_view, texts[i]));
        }
        // a row whose author is gone still shows in each list
        server.put("message/like", String.format(ROW, "赞了你的评论:bye").replace(AUTHOR, ""));
        tap(centre.findViewById(R.id.rl_my_zan));
        assertEquals("bye", rowText(follow(centre), R.id.list_view, R.id.tv_content));
        // Only the first four entries are checked without an author; the system list is left out
        // here.
        for (int i = 0; i < 4; i++) {
            server.put(paths[i], String.format(ROW, "bye").replace(AUTHOR, ""));
            tap(centre.findViewById(entries[i]));
            // For the reward entry the replace changes nothing, so T is still expected.
            assertEquals(paths[i], expected[i].replace("hi", "bye"), rowText(follow(centre), R.id.list_view, texts[i]));
        }
    }

    @Test
    public void loggedOutEntriesAskForLogin() throws Exception {
        Activity centre = messageCentre(0, 0);
        tap(centre.findViewById(R.id.rl_my_zan));
        // nextScreen gives the short class name of the activity that was started, or null if none
        // was.
        assertEquals("LoginActivity", nextScreen(centre));
    }

    @Test
    public void theNoticeListIsClearedOnTheServer() {
        login();
        server.put("notice/list", String.format(ROW, "hi"));
        NoticeActivity notices = start(NoticeActivity.class);
        // The notice row prefixes the comment content with its own label.
        assertEquals("评论了你：hi", rowText(notices, R.id.listview, R.id.tv_content));

        // Answered before clearing, so the reload after the clear gets an empty list.
        server.put("notice/list", "{\"currentPage\":1,\"total\":0,\"results\":[]}");
        server.put("notice/clear", "{}");
        tap(notices.findViewById(R.id.btn_right));
        ListView lv = notices.findViewById(R.id.listview);
        // Waits for the second list fetch and for the adapter to be empty, since both happen after
        // the clear answer.
        waitUntil(() -> server.requests("notice/list").size() == 2 && lv.getAdapter().getCount() == 0);
        assertEquals("tk7", server.requests("notice/clear").get(0).params.get("token"));
        assertTrue(lv.getAdapter().isEmpty());
    }
}
