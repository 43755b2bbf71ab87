/*
 * Checks a post's reply page, which shows the post as floor 0 and the replies as higher floors.
 * One test sends a typed reply through the upload screen and feeds its result back. Another checks
 * that a like made after returning from another post goes to this post's floor. A third opens one
 * floor's child replies and answers it. Each test stubs the reply list before the page is built
 * and restubs it before any reload, so the refreshed list shows the new content.
 */
package com.braneren.rrmj.society.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommunityArticleDetailsActivityTest extends DiscoverTestSupport {

    /**
     * Floor 0 is the post itself, with id 500; FLOOR1, id 501, already carries one child reply
     * inline.
     */
    static final String FLOOR0 = "{\"id\":500,\"articleId\":31,\"floorIndex\":0,\"articleTitle\":\"first post\",\"content\":\"post body\","
            + "\"authorView\":{\"id\":8,\"nickName\":\"Bo\"}}";
    static final String FLOOR1 = "{\"id\":501,\"articleId\":31,\"floorIndex\":1,\"content\":\"old reply\",\"authorView\":{\"id\":9,\"nickName\":\"Cy\"},"
            + "\"childReplyCount\":1,\"childReplyViewList\":[{\"id\":601,\"authorName\":\"Di\",\"content\":\"child one\",\"createTimeStr\":\"1h\"}]}";

    private CommunityArticleDetailsActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the page as the app does, for post 31, and builds it from the intent that call
        // started.
        ActivityUtils.goCommunityArticleDetailActivity(from, 31L);
        return Robolectric.buildActivity(CommunityArticleDetailsActivity.class, nextStarted(from)).setup().get();
    }

    @Test
    public void aTypedReplyIsUploadedWithItsTextAndAppearsAsANewFloor() {
        signIn();
        server.put("article/replyList", "{\"total\":2,\"results\":[" + FLOOR0 + "," + FLOOR1 + "]}");
        server.put("article/reply", "{\"id\":502}");
        CommunityArticleDetailsActivity page = open();
        waitForText(page, "post body");
        waitForText(page, "old reply");
        assertEquals("31", server.requests("article/replyList").get(0).params.get("articleId"));

        EditText input = page.findViewById(R.id.rlv_reply).findViewById(R.id.et_input_content);
        input.setText("my new reply");
        // Sending does not post from this page; it starts the upload screen, which makes the
        // request.
        AppTestSupport.tap(page.findViewById(R.id.rlv_reply).findViewById(R.id.rl_send));
        Intent upload = nextStarted(page);
        assertEquals(MUploadActivity.class.getName(), target(upload));

        MUploadActivity uploader = Robolectric.buildActivity(MUploadActivity.class, upload).setup().get();
        // The test waits for the upload screen to finish on its own. By then it has sent the post
        // id, the typed text and the token, and has set RESULT_OK.
        waitUntil(uploader::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
        assertEquals("31", server.requests("article/reply").get(0).params.get("articleId"));
        assertEquals("my new reply", server.requests("article/reply").get(0).params.get("content"));
        assertEquals("tk7", server.requests("article/reply").get(0).params.get("token"));

        // The list is restubbed first so that the reload triggered by the returned result lists
        // three floors.
        server.put("article/replyList", "{\"total\":3,\"results\":[" + FLOOR0 + "," + FLOOR1 + ","
                + "{\"id\":502,\"articleId\":31,\"floorIndex\":2,\"content\":\"my new reply\",\"authorView\":{\"id\":7,\"nickName\":\"me\"}}]}");
        // Hands the upload's result back to the page, as Android does when the upload screen
        // closes.
        shadowOf(page).receiveResult(upload, Activity.RESULT_OK, shadowOf(uploader).getResultIntent());
        ListView floors = page.findViewById(R.id.list_view);
        waitUntil(() -> floors.getCount() == 3);
        floors.setSelection(2);
        // Floor index 2 shows with its floor label once scrolled into view, and the input box has
        // been cleared after sending.
        waitForText(page, "2楼");
        assertEquals("", input.getText().toString());
    }

    @Test
    public void backFromAnotherArticleTheLikeGoesToThisArticle() {
        signIn();
        server.put("article/replyList", "{\"total\":1,\"results\":[" + FLOOR0 + "]}");
        server.put("reply/like", "{}");
        // Two instances of the page are stacked: the first for post 31 with floor 500, the second
        // for post 32 with its body and floor id changed to 700.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCommunityArticleDetailActivity(from, 31L);
        ActivityController<CommunityArticleDetailsActivity> first = Robolectric.buildActivity(CommunityArticleDetailsActivity.class, nextStarted(from)).setup();
        waitForText(first.get(), "post body");

        server.put("article/replyList", "{\"total\":1,\"results\":[" + FLOOR0.replace("500", "700").replace("post body", "other body") + "]}");
        ActivityUtils.goCommunityArticleDetailActivity(first.get(), 32L);
        // The calls follow Android's order when one screen opens another and then returns: first
        // pauses and stops, second pauses, first restarts and resumes, second stops and is
        // destroyed.
        first.pause().stop();
        ActivityController<CommunityArticleDetailsActivity> second = Robolectric.buildActivity(CommunityArticleDetailsActivity.class, nextStarted(first.get())).setup();
        waitForText(second.get(), "other body");
        second.pause();
        first.restart().resume();
        second.stop().destroy();

        // The like sends floor 500, so the page that resumes acts on its own post and not on the
        // one shown last.
        AppTestSupport.tap(first.get().findViewById(R.id.rlv_reply).findViewById(R.id.rl_add_img));
        waitUntil(() -> server.requests("reply/like").size() == 1);
        assertEquals("500", server.requests("reply/like").get(0).params.get("replyId"));
    }

    @Test
    public void aFloorOpensItsOwnRepliesAndAnswerToTheFloorIsSentAndListed() {
        signIn();
        server.put("article/replyList", "{\"total\":2,\"results\":[" + FLOOR0 + "," + FLOOR1 + "]}");
        server.put("reply/childList", "{\"total\":1,\"results\":[{\"id\":601,\"authorName\":\"Di\",\"content\":\"child one\",\"createTimeStr\":\"1h\"}]}");
        server.put("reply/reply", "{}");
        CommunityArticleDetailsActivity page = open();
        // Tapping the inline child reply of floor 501 opens that floor's own reply screen.
        AppTestSupport.tap(waitForText(page, "child one"));
        Intent floor = nextStarted(page);
        assertEquals(CommunityArticleReplyActivity.class.getName(), target(floor));

        CommunityArticleReplyActivity replies = Robolectric.buildActivity(CommunityArticleReplyActivity.class, floor).setup().get();
        waitForText(replies, "child one");
        assertEquals("501", server.requests("reply/childList").get(0).params.get("replyId"));
        server.put("reply/childList", "{\"total\":2,\"results\":[{\"id\":601,\"authorName\":\"Di\",\"content\":\"child one\",\"createTimeStr\":\"1h\"},"
                + "{\"id\":602,\"authorName\":\"me\",\"content\":\"answer to floor\",\"createTimeStr\":\"now\"}]}");
        ((EditText) replies.findViewById(R.id.et_input_content)).setText("answer to floor");
        AppTestSupport.tap(replies.findViewById(R.id.rl_send));
        waitUntil(() -> server.requests("reply/reply").size() == 1);
        assertEquals("501", server.requests("reply/reply").get(0).params.get("replyId"));
        assertEquals("answer to floor", server.requests("reply/reply").get(0).params.get("content"));
        // Sending a child reply triggers a second fetch of the child list. The list then counts 4
        // rows for 2 child replies, so it holds two rows beyond the replies.
        waitUntil(() -> server.requests("reply/childList").size() == 2);
        waitUntil(() -> replies.mListView.getCount() == 4);
        replies.mListView.setSelection(2);
        waitForText(replies, "answer to floor");
        assertEquals("", ((EditText) replies.findViewById(R.id.et_input_content)).getText().toString());
    }
}
