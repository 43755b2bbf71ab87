/*
 * Exercises the news comment list and the standalone comment screen against the stub server.
 * openComments stubs one comment with id 41, opens the list for news item 5 through ActivityUtils
 * and waits for that single row. send then types into the comment bar and taps its send button.
 * The tests check that a signed-in reply carries content, infoId and replyId, that a guest who
 * sends is taken to login, and that the standalone screen posts to the news id in its parcel.
 */
package com.braneren.rrmj.society.ui.news.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.news.CommentActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest extends AppTestSupport {

    /**
     * The stub must be in place before the screen opens, because the list requests comment/list
     * while starting. The method returns once the list shows the one stubbed comment and the first
     * request asked for infoId 5.
     */
    private NewsCommentActivity openComments() {
        server.put("comment/list", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":41,\"content\":\"First!\","
                + "\"author\":{\"id\":3,\"nickName\":\"Ann\"}}]}");
        InfoView4ListParcel parcel = new InfoView4ListParcel();
        parcel.setId(5);
        NewsCommentActivity comments = NewsTestSupport.open(NewsCommentActivity.class,
                host -> ActivityUtils.goNewsCommentsActivity(host, parcel));
        ListView list = comments.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("5", server.requests("comment/list").get(0).params.get("infoId"));
        return comments;
    }

    /**
     * Fills et_input_content and taps rl_send inside mCommentLayout, the input bar the activity
     * exposes. It does not wait for any request, so callers poll the server themselves.
     */
    private void send(NewsCommentActivity comments, String text) {
        ((EditText) comments.mCommentLayout.findViewById(R.id.et_input_content)).setText(text);
        tap(comments.mCommentLayout.findViewById(R.id.rl_send));
    }

    @Test
    public void commentsAreListedAndAReplyIsPosted() {
        // Signing in before the screen opens keeps the send from being diverted to login.
        NewsTestSupport.login(3, 0);
        server.put("comment/create", "{}");
        NewsCommentActivity comments = openComments();
        ListView list = comments.findViewById(R.id.list_view);
        // Tapping the row of comment 41 makes it the reply target, which is why the post must
        // carry replyId 41.
        tap(list.getChildAt(0).findViewById(R.id.rl_item_comment));
        send(comments, "Agreed");
        // The post is sent asynchronously, so the test waits until it is recorded.
        waitUntil(() -> !server.requests("comment/create").isEmpty());
        StubApiServer.Recorded sent = server.requests("comment/create").get(0);
        assertEquals("Agreed", sent.params.get("content"));
        assertEquals("5", sent.params.get("infoId"));
        assertEquals("41", sent.params.get("replyId"));
    }

    @Test
    public void aGuestWhoSendsIsSentToLogin() {
        // No login call here, so sending must start LoginActivity, and only that start is checked.
        NewsCommentActivity comments = openComments();
        send(comments, "Agreed");
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStandaloneCommentScreenPostsToItsNewsItem() {
        NewsTestSupport.login(3, 0);
        server.put("comment/create", "{}");
        InfoView4ListParcel parcel = new InfoView4ListParcel();
        parcel.setId(5);
        // Built directly with a key_parcel extra instead of through an opener, so the intent holds
        // only the parcel with id 5.
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("key_parcel", parcel)).setup().get();
        ((EditText) screen.findViewById(R.id.ed_comment)).setText("Great");
        tap(screen.findViewById(R.id.tv_sure));
        waitUntil(() -> !server.requests("comment/create").isEmpty());
        assertEquals("5", server.requests("comment/create").get(0).params.get("infoId"));
        assertEquals("Great", server.requests("comment/create").get(0).params.get("content"));
    }
}
