/*
 * Checks the community post list: the counts shown on a post, sending a like, opening a post, and
 * the checks the publish button makes before opening the composer. open stubs one post with 4
 * likes and 2 replies and builds the list screen directly.
 */
package com.braneren.rrmj.society.ui.community;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.dynamic.Publish.PublishActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest extends DiscoverTestSupport {

    static final String POSTS = "{\"total\":1,\"lastSeq\":20,\"results\":[{\"id\":31,\"title\":\"first post\","
            + "\"content\":\"hello\",\"likeCount\":4,\"replyCount\":2,\"author\":{\"id\":8,\"nickName\":\"Bo\",\"level\":3}}]}";

    private CommunityActivity open() {
        server.put("community/list", POSTS);
        return Robolectric.buildActivity(CommunityActivity.class).setup().get();
    }

    /** The row (RecyclerView child) that shows the text. */
    private static View row(TextView shown) {
        // The walk starts at the given view, so the text must be the tv_title view or lie inside
        // it. It climbs until it reaches tv_title with a View parent and returns that parent.
        View v = shown;
        while (v.getId() != R.id.tv_title || !(v.getParent() instanceof View)) {
            v = (View) v.getParent();
        }
        return (View) v.getParent();
    }

    @Test
    public void postListShowsPostsAndALikeIsSentAndCounted() {
        signIn();
        CommunityActivity page = open();
        View row = row(waitForText(page, "first post"));
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_comment_count)).getText().toString());

        ViewGroup list = (ViewGroup) row.getParent();
        AppTestSupport.tap(row.findViewById(R.id.iv_like));
        // The like sends the post id 31 with the signed-in token.
        waitUntil(() -> server.requests("article/like").size() == 1);
        assertEquals("31", server.requests("article/like").get(0).params.get("articleId"));
        assertEquals("tk7", server.requests("article/like").get(0).params.get("token"));
        // Reads the first child again rather than the saved row, so the check still holds if the
        // list rebinds its rows. The count goes from the stubbed 4 to 5.
        waitUntil(() -> "5".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString()));

        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.tv_content));
        Intent detail = nextStarted(page);
        assertEquals(CommunityArticleDetailsActivity.class.getName(), target(detail));
        // The post id travels as a long extra under key_long.
        assertEquals(31L, detail.getLongExtra("key_long", 0));
    }

    @Test
    public void publishingNeedsLoginThenLevelTwoThenOpensTheComposer() {
        CommunityActivity page = open();
        waitForText(page, "first post");
        View fab = page.findViewById(R.id.fab);
        AppTestSupport.tap(fab);
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));

        // A user at level 1 gets a hint dialog instead of the composer; pressing its negative
        // button closes it before the next sign-in.
        signIn("{\"id\":7,\"token\":\"tk7\",\"level\":1}");
        AppTestSupport.tap(fab);
        assertEquals(page.getString(R.string.user_hint_msg04), shownDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        signIn();
        AppTestSupport.tap(fab);
        Intent compose = nextStarted(page);
        assertEquals(PublishActivity.class.getName(), target(compose));
        // With the default sign-in the composer starts, carrying 5 under key_integer.
        assertEquals(5, compose.getIntExtra("key_integer", 0));
    }
}
