/*
 * Checks the forum page opened two ways. Opened as the general forum, it lists pinned and regular
 * posts; opened as one show's forum, it can be joined. open stubs the pinned and listed posts,
 * runs the given launcher on a plain host activity, and builds the page from the intent that
 * launcher started.
 */
package com.braneren.rrmj.society.ui.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest extends DiscoverTestSupport {

    static final String POSTS = "{\"total\":1,\"results\":[{\"id\":41,\"title\":\"forum post\",\"replyCount\":6,"
            + "\"author\":{\"id\":8,\"nickName\":\"Bo\"}}]}";

    /**
     * The Consumer picks which launcher is used, so both ways share one setup.
     */
    private CommunityDetailActivity open(java.util.function.Consumer<Activity> go) {
        server.put("forum/topArticle", "{\"results\":[{\"id\":40,\"title\":\"pinned rules\"}]}");
        server.put("forum/articleList", POSTS);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(from);
        return Robolectric.buildActivity(CommunityDetailActivity.class, nextStarted(from)).setup().get();
    }

    @Test
    public void generalForumShowsPinnedAndListedPostsAndOpensAPost() {
        // The general forum asks for its pinned posts with communityId 1 and for its list with
        // seriesId 1.
        CommunityDetailActivity page = open(ActivityUtils::goCommunityComprehensiveActivity);
        waitForText(page, "pinned rules");
        waitForText(page, "forum post");
        assertEquals("1", server.requests("forum/topArticle").get(0).params.get("communityId"));
        assertEquals("1", server.requests("forum/articleList").get(0).params.get("seriesId"));

        AppTestSupport.tap(waitForText(page, "forum post"));
        Intent detail = nextStarted(page);
        assertEquals(CommunityArticleDetailsActivity.class.getName(), target(detail));
        // The tapped post reaches the detail screen as a parcel under key_parcel, here post 41.
        assertEquals(41L, ((ArticleView4ListParcel) detail.getParcelableExtra("key_parcel")).getId());
    }

    @Test
    public void joiningAForumNeedsLoginAndThenSendsTheForumAndTheUser() {
        server.put("community/info", "{\"id\":12,\"seriesId\":120,\"name\":\"Show forum\",\"isFocus\":false}");
        server.put("forum/join", "{}");
        ForumParcel forum = new ForumParcel();
        forum.setId(12);
        CommunityDetailActivity page = open(a -> ActivityUtils.goCommunityDetailActivity(a, 2, forum));
        // The join button is found from the root of the forum's name view.
        TextView join = (TextView) waitForText(page, "Show forum").getRootView().findViewById(R.id.tv_focus_status);
        waitForText(page, "forum post");

        AppTestSupport.tap(join);
        // When signed out, the tap starts login.
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));

        signIn();
        AppTestSupport.tap(join);
        waitUntil(() -> server.requests("forum/join").size() == 1);
        // The join sends the seriesId 120 from the forum info, not the forum id 12, plus the
        // signed-in user id 7. The page's forum parcel is then marked as followed.
        assertEquals("120", server.requests("forum/join").get(0).params.get("seriesId"));
        assertEquals("7", server.requests("forum/join").get(0).params.get("userId"));
        waitUntil(() -> page.mForumParcel.isFocus());
    }
}
