/*
 * Opens the lists of my posts and of my replies, each from a bare host activity, and checks the
 * first row's texts and that the list request carries the token. The openedPost helper taps that
 * row and returns the id passed to the post detail screen, which for a reply is the id of the post
 * it answers.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My posts and my replies; a row opens the post it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest extends MeTestSupport {

    /**
     * One-result page; %s takes a single result object.
     */
    private static final String PAGE = "{\"currentPage\":1,\"total\":1,\"results\":[%s]}";

    private long openedPost(Activity screen) {
        tapRow(screen.findViewById(R.id.listview), 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The package is stripped so that only the short class name is compared.
        assertEquals("CommunityArticleDetailsActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Returns 0 if the extra is missing, which fails the id check in the tests.
        return next.getLongExtra("key_long", 0);
    }

    @Test
    public void myPostsAreListedAndOpenTheirDetail() throws Exception {
        login();
        // Post 31 with a reply count of 4, which the row shows as its comment count.
        server.put("user/articleList", String.format(PAGE, "{\"id\":31,\"title\":\"My post\",\"communityName\":\"Club\","
                + "\"replyCount\":4,\"createTime\":0,\"author\":{\"id\":7,\"nickName\":\"Lin\"}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goPostedActivity(host);
        Activity posts = follow(host);
        View row = firstRow(posts, R.id.listview);
        assertEquals("My post", text(row, R.id.tv_title));
        assertEquals("4", text(row, R.id.tv_comment_count));
        assertEquals("tk7", server.requests("user/articleList").get(0).params.get("token"));
        assertEquals(31, openedPost(posts));
    }

    @Test
    public void myReplyUnderAPostShowsTheReplyAndOpensThePost() throws Exception {
        login();
        server.put("user/replyList", String.format(PAGE, "{\"type\":\"article\",\"content\":\"Agreed\",\"createTimeStr\":\"today\","
                + "\"author\":{\"id\":7,\"nickName\":\"Lin\"},\"oriView\":{\"id\":32,\"title\":\"Their post\",\"communityName\":\"Club\"}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goReplyActivity(host);
        Activity replies = follow(host);
        View row = firstRow(replies, R.id.listview);
        assertEquals("Agreed", text(row, R.id.tv_content));
        assertEquals("Their post", text(row, R.id.tv_title));
        // The detail opens on the post 32 from oriView, not on the reply itself.
        assertEquals(32, openedPost(replies));
    }
}
