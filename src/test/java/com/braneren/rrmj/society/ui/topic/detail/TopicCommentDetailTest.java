package com.braneren.rrmj.society.ui.topic.detail;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentDetailTest extends AppTestSupport {

    private static final String COMMENT = "{\"id\":51,\"topicId\":8,\"showType\":3,\"content\":\"So good\",\"likeCount\":2,"
            + "\"commentCount\":1,\"author\":{\"id\":3,\"nickName\":\"Ann\"}}";

    @Test
    public void repliesAndLikesOfATopicCommentThenReplyAndLike() {
        NewsTestSupport.login(3, 0);
        server.put("topic/commentDetail", "{\"comment\":" + COMMENT + ",\"topic\":{\"id\":8,\"title\":\"Best finale\"}}")
                .put("topic/childComment", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":60,\"content\":\"Yes\","
                        + "\"author\":{\"id\":4,\"nickName\":\"Bo\"}}]}")
                .put("topic/likeList", "{\"results\":[{\"id\":4,\"nickName\":\"Bo\",\"level\":\"2\"}]}")
                .put("topic/createChildComment", "{\"comment\":{\"id\":61,\"content\":\"Indeed\"}}")
                .put("topic/likeComment", "{}");
        TopicCommentParcel parcel = new Gson().fromJson(COMMENT, TopicCommentParcel.class);
        TopicCommentDetailActivity detail = NewsTestSupport.open(TopicCommentDetailActivity.class,
                host -> ActivityUtils.goTopicCommentDetailActivity(host, parcel));
        ViewPager pager = detail.findViewById(R.id.id_stickynavlayout_viewpager);
        TopicCommentCommentFragment replies = (TopicCommentCommentFragment) pager.getAdapter().instantiateItem(pager, 0);
        TopicCommentLikeFragment likes = (TopicCommentLikeFragment) pager.getAdapter().instantiateItem(pager, 1);
        waitUntil(() -> replies.mAdapter.getItemCount() == 1 && likes.mAdapter.getItemCount() == 1);
        TextView name = detail.findViewById(R.id.tv_item_show_name);
        waitUntil(() -> "Ann".contentEquals(name.getText()));
        assertEquals("51", server.requests("topic/childComment").get(0).params.get("parentCommentId"));

        tap(detail.findViewById(R.id.btn_bottom_two));
        tap(detail.findViewById(R.id.rlv_reply).findViewById(R.id.tv_comment_input));
        EditText input = detail.findViewById(R.id.rlv_reply).findViewById(R.id.et_input_content);
        input.setText("Indeed");
        tap(detail.findViewById(R.id.rlv_reply).findViewById(R.id.rl_send));
        TextView comments = detail.findViewById(R.id.tv_show_comment);
        waitUntil(() -> "评论  2".contentEquals(comments.getText()));
        StubApiServer.Recorded sent = server.requests("topic/createChildComment").get(0);
        assertEquals("Indeed", sent.params.get("content"));
        assertEquals("8", sent.params.get("topicId"));

        tap(detail.findViewById(R.id.ibtn_like));
        TextView likeCount = detail.findViewById(R.id.tv_show_like);
        waitUntil(() -> "赞  3".contentEquals(likeCount.getText()));
        assertEquals("51", server.requests("topic/likeComment").get(0).params.get("commentId"));
    }

    /** 评论 after a reply to a sub-comment has been sent: the new reply is no longer addressed to that sub-comment's author. */
    @Test
    public void aReplyAfterAnsweringASubCommentIsNotAddressedToItsAuthor() {
        NewsTestSupport.login(3, 0);
        server.put("topic/commentDetail", "{\"comment\":" + COMMENT + ",\"topic\":{\"id\":8,\"title\":\"Best finale\"}}")
                .put("topic/childComment", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":60,\"content\":\"Yes\","
                        + "\"author\":{\"id\":4,\"nickName\":\"Bo\"}}]}")
                .put("topic/likeList", "{\"results\":[]}")
                .put("topic/createChildComment", "{\"comment\":{\"id\":61,\"content\":\"Hey\"}}");
        TopicCommentParcel parcel = new Gson().fromJson(COMMENT, TopicCommentParcel.class);
        TopicCommentDetailActivity detail = NewsTestSupport.open(TopicCommentDetailActivity.class,
                host -> ActivityUtils.goTopicCommentDetailActivity(host, parcel));
        ViewPager pager = detail.findViewById(R.id.id_stickynavlayout_viewpager);
        TopicCommentCommentFragment replies = (TopicCommentCommentFragment) pager.getAdapter().instantiateItem(pager, 0);
        waitUntil(() -> replies.mAdapter.getItemCount() == 1);
        tap(replies.getView().findViewById(R.id.rl_item_comment));
        tap(detail.findViewById(R.id.rlv_reply).findViewById(R.id.tv_comment_input));
        send(detail, "Hey");
        TextView comments = detail.findViewById(R.id.tv_show_comment);
        waitUntil(() -> "评论  2".contentEquals(comments.getText()));
        tap(detail.findViewById(R.id.btn_bottom_two));
        send(detail, "Again");
        waitUntil(() -> server.requests("topic/createChildComment").size() == 2);
        assertEquals("@BoHey", server.requests("topic/createChildComment").get(0).params.get("content"));
        assertEquals("Again", server.requests("topic/createChildComment").get(1).params.get("content"));
    }

    private static void send(TopicCommentDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.rlv_reply).findViewById(R.id.et_input_content)).setText(text);
        tap(detail.findViewById(R.id.rlv_reply).findViewById(R.id.rl_send));
    }
}
