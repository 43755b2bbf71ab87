/*
 * Covers the topic page: loading a topic by title, liking and opening its comments, the bar
 * title's fade, the login gate for guests, and a retry after a failed load. openTopic is shared
 * with TopicCommentTest. It stubs topic/detail for topic 8, its hot comments and the like reply,
 * opens the screen by title, and waits until the adapter holds two rows. The list also has a
 * header view, so the comment is child 2.
 */
package com.braneren.rrmj.society.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.ui.topic.detail.TopicCommentDetailActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends AppTestSupport {

    /**
     * One comment, id 51 on topic 8, reused as both the hotComment and the lastestComment reply.
     */
    static final String COMMENTS = "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":51,\"topicId\":8,\"showType\":3,"
            + "\"content\":\"So good\",\"likeCount\":2,\"author\":{\"id\":3,\"nickName\":\"Ann\"}}]}";

    /**
     * Static so TopicCommentTest can reuse it, which is why the server is passed in. The activity
     * is returned through out[0] because the method returns the list.
     */
    static ListView openTopic(StubApiServer server, TopicDetailActivity[] out) {
        server.put("topic/detail", "{\"topic\":{\"id\":8,\"title\":\"Best finale\",\"content\":\"c\",\"views\":12},"
                + "\"recList\":[]}").put("topic/hotComment", COMMENTS).put("topic/likeComment", "{}");
        // The topic is opened by title, so topic/detail must carry topicTitle, and the id 8 in its
        // reply then drives the topic/hotComment request.
        out[0] = NewsTestSupport.open(TopicDetailActivity.class, host -> ActivityUtils.goTopicDetailActivity(host, "Best finale"));
        ListView list = out[0].findViewById(R.id.list_view);
        // the label row "最新评论" and the comment
        waitUntil(() -> out[0].mAdapter.getCount() == 2);
        assertEquals("Best finale", server.requests("topic/detail").get(0).params.get("topicTitle"));
        assertEquals("8", server.requests("topic/hotComment").get(0).params.get("topicId"));
        return list;
    }

    @Test
    public void topicCommentsCanBeLikedAndOpened() {
        // Signed in, so the like must reach the server and not the login screen.
        NewsTestSupport.login(3, 0);
        TopicDetailActivity[] topic = new TopicDetailActivity[1];
        ListView list = openTopic(server, topic);
        // the list shows the topic header, the label row and the comment
        tap(list.getChildAt(2).findViewById(R.id.rl_item_bottom_like));
        waitUntil(() -> !server.requests("topic/likeComment").isEmpty());
        // commentId 51 is the id of the only comment in COMMENTS.
        assertEquals("51", server.requests("topic/likeComment").get(0).params.get("commentId"));

        // Tapping the comment's content must start TopicCommentDetailActivity.
        tapRow(list.getChildAt(2).findViewById(R.id.tv_item_show_content_cn));
        Intent detail = shadowOf(topic[0]).getNextStartedActivity();
        assertEquals(TopicCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The bar's title fades in only as the topic's cover scrolls up, so it is clear while the cover shows. */
    @Test
    public void theBarTitleIsClearWhileTheCoverShows() {
        TopicDetailActivity[] topic = new TopicDetailActivity[1];
        openTopic(server, topic);
        TextView title = topic[0].findViewById(R.id.tv_header_title);
        // An alpha of 0 means the title colour is fully transparent before any scroll.
        assertEquals(0, Color.alpha(title.getCurrentTextColor()));
    }

    @Test
    public void aGuestWhoLikesIsSentToLogin() {
        // No login here, so the like tap must start LoginActivity.
        TopicDetailActivity[] topic = new TopicDetailActivity[1];
        ListView list = openTopic(server, topic);
        tap(list.getChildAt(2).findViewById(R.id.rl_item_bottom_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(topic[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTopicThatFailedToLoadIsAskedForAgainOnRefresh() {
        // With a 500 for detail, the page must stop loading, show no rows and never ask for hot
        // comments.
        server.putError("topic/detail", 500, "busy");
        int[] answered = new int[1];
        // Counts finished detail requests through Volley's finish listener, which runs for failed
        // requests too. That lets the test know the failing call is over before it checks the
        // page.
        RequestQueue.RequestFinishedListener<Object> counter = request -> answered[0] += request.getUrl().endsWith("topic/detail") ? 1 : 0;
        CApplication.getRequestQueue().addRequestFinishedListener(counter);
        TopicDetailActivity topic = NewsTestSupport.open(TopicDetailActivity.class,
                host -> ActivityUtils.goTopicDetailActivity(host, "Best finale"));
        waitUntil(() -> answered[0] == 1);
        assertFalse(topic.mMVCHelper.isLoading());
        assertEquals(0, topic.mAdapter.getCount());
        assertEquals(0, server.requests("topic/hotComment").size());

        // The second reply has no recList and no views, and the page must still fill its two rows.
        server.put("topic/detail", "{\"topic\":{\"id\":8,\"title\":\"Best finale\"}}").put("topic/hotComment", COMMENTS);
        // refresh must ask for the detail again, which makes two recorded detail requests.
        topic.mMVCHelper.refresh();
        waitUntil(() -> topic.mAdapter.getCount() == 2);
        assertEquals(2, server.requests("topic/detail").size());
        // The counter is removed from the application-wide queue at the end.
        CApplication.getRequestQueue().removeRequestFinishedListener(counter);
    }
}
