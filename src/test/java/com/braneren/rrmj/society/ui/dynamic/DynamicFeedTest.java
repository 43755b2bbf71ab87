package com.braneren.rrmj.society.ui.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest extends DynamicTestSupport {

    static final String ACTIVE = "{\"id\":51,\"actionTypeInt\":1,\"cnText\":\"今晚更新\",\"likeCount\":2,"
            + "\"commentCount\":1,\"createTimeStr\":\"1分钟前\",\"author\":{\"id\":3,\"nickName\":\"Star\",\"name\":\"Star\"}}";
    static final String FEED = "{\"results\":[" + ACTIVE + "],\"total\":1,\"currentPage\":1}";

    private Activity openFeed() {
        server.put("active/recommended", FEED);
        Activity feed = open(startedBy(ActivityUtils::goDynamicDiscoverActivity));
        waitUntil(() -> findText(content(feed), "今晚更新") != null);
        return feed;
    }

    /** The discover page's dynamics entry opens the recommended feed. */
    @Test
    public void y1TheFeedShowsTheRecommendedDynamics() {
        openFeed();
        assertEquals(1, server.requests("active/recommended").size());
    }

    /** Liking needs a login; then the like goes out with the dynamic's id and the row counts it. */
    @Test
    public void likingNeedsALoginAndThenCountsTheLike() {
        server.put("active/like", "{}");
        Activity feed = openFeed();
        tap(feed.findViewById(R.id.rl_item_bottom_like));
        assertEquals(LoginActivity.class.getName(), nextScreen(feed));
        assertEquals(0, server.requests("active/like").size());

        login();
        tap(feed.findViewById(R.id.rl_item_bottom_like));
        waitUntil(() -> "3".equals(text(feed, R.id.tv_item_show_like_number)));
        assertEquals("51", server.requests("active/like").get(0).params.get("activeId"));
        assertEquals("tk7", server.requests("active/like").get(0).params.get("token"));
    }

    /** A dynamic of a type the feed has no row of its own for shows in the plain row and takes a like. */
    @Test
    public void aDynamicOfAnotherTypeIsListedAndLiked() {
        server.put("active/like", "{}").put("active/recommended", FEED.replace("\"actionTypeInt\":1", "\"actionTypeInt\":6"));
        login();
        Activity feed = open(startedBy(ActivityUtils::goDynamicDiscoverActivity));
        waitUntil(() -> findText(content(feed), "今晚更新") != null);
        tap(feed.findViewById(R.id.rl_item_bottom_like));
        waitUntil(() -> "3".equals(text(feed, R.id.tv_item_show_like_number)));
    }
}
