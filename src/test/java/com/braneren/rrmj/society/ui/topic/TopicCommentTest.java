/*
 * Follows a topic's comments from the topic page to the full list of latest comments, and on to
 * one comment. openTopic from TopicDetailTest opens topic 8. The tap on the reply count only
 * records a start intent, which is then used to build TopicCommentActivity directly once
 * topic/lastestComment is stubbed. Tapping the comment's content must start
 * TopicCommentDetailActivity with that comment's parcel.
 */
package com.braneren.rrmj.society.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.ui.topic.detail.TopicCommentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentTest extends AppTestSupport {

    @Test
    public void allLatestCommentsOfATopic() {
        TopicDetailActivity[] topic = new TopicDetailActivity[1];
        ListView detailList = TopicDetailTest.openTopic(server, topic);
        // Found through the list, since the reply count view is part of the list's rows. The
        // started intent is captured and not launched.
        tap(detailList.findViewById(R.id.lv_user_me_replyCount2));
        Intent intent = shadowOf(topic[0]).getNextStartedActivity();
        assertEquals(TopicCommentActivity.class.getName(), intent.getComponent().getClassName());

        // Stubbed after the tap but before the activity is built, because the screen requests it
        // while starting.
        server.put("topic/lastestComment", TopicDetailTest.COMMENTS);
        TopicCommentActivity comments = Robolectric.buildActivity(TopicCommentActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.list_view);
        waitUntil(() -> comments.mAdapter.getCount() == 1);
        assertEquals("8", server.requests("topic/lastestComment").get(0).params.get("topicId"));

        tapRow(list.getChildAt(0).findViewById(R.id.tv_item_show_content_cn));
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(TopicCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 51 is the comment id in COMMENTS.
        assertEquals(51, ((TopicCommentParcel) detail.getParcelableExtra("key_parcel")).getId());
    }
}
