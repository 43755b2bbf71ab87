/*
 * Drives the discover tab of the main screen against a stubbed "discovery/index" feed.
 * openDiscoverTab builds MainActivity, switches to the tab and empties the queue of started
 * activities, so each later nextStarted call sees only what a tap started. The tests check that
 * both feed row kinds render, that their taps and the community and welfare entries start the
 * right screens, and that a pull to refresh sends a second feed request.
 */
package com.braneren.rrmj.society.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.HtmlActivity;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.community.CommunityActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.topic.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverMainFragmentTest extends DiscoverTestSupport {

    /**
     * One feed with two rows: a type 1 row holding a star activity (activelList) and a type 2 row
     * holding two topics.
     */
    static final String FEED = "{\"currentPage\":1,\"total\":2,\"results\":["
            + "{\"type\":1,\"activelList\":[{\"id\":3,\"cnText\":\"star news\",\"author\":{\"nickName\":\"Ann\",\"roleName\":\"actor\"}}]},"
            + "{\"type\":2,\"topicList\":[{\"id\":4,\"title\":\"topic one\"},{\"id\":5,\"title\":\"topic two\"}]}]}";

    private MainActivity openDiscoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, R.id.rbtn_series_selector);
        // Each call takes one intent off the queue, so the loop ends only once everything started
        // during setup is drained.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 启动时的权限请求
        }
        return main;
    }

    @Test
    public void discoverTabShowsStarActivityAndTopicsAndOpensThem() {
        server.put("discovery/index", FEED);
        MainActivity main = openDiscoverTab();

        waitForText(main, "star news");
        // The topic's title is handed to TopicDetailActivity as key_string.
        tap(waitForText(main, "topic two"));
        Intent topic = nextStarted(main);
        assertEquals(TopicDetailActivity.class.getName(), target(topic));
        assertEquals("topic two", topic.getStringExtra("key_string"));

        tap(main.findViewById(R.id.tv_discover_community));
        assertEquals(CommunityActivity.class.getName(), target(nextStarted(main)));
    }

    @Test
    public void aStarWithoutANicknameIsListed() {
        // Removes the author's nickName from the star row so the row must render with no nickname.
        server.put("discovery/index", FEED.replace("\"nickName\":\"Ann\",", ""));
        waitForText(openDiscoverTab(), "star news");
    }

    @Test
    public void pullingTheFeedDownLoadsItAgainAndKeepsBothRowKinds() {
        server.put("discovery/index", FEED);
        MainActivity main = openDiscoverTab();
        waitForText(main, "topic one");

        server.put("discovery/index", FEED.replace("star news", "fresh news"));
        // The list's parent is the SwipeRefreshLayout; pullToRefresh invokes its refresh listener
        // directly.
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.id_discovermain_list).getParent());
        waitForText(main, "fresh news");
        // Both row kinds must still be present after the reload, not only the changed star row.
        waitForText(main, "topic one");
        // One request from the first load and one from the refresh.
        assertEquals(2, server.requests("discovery/index").size());
    }

    @Test
    public void welfareEntryAsksForLoginFirstThenOpensTheWelfarePage() {
        server.put("discovery/index", FEED);
        MainActivity main = openDiscoverTab();
        // Signed out, the welfare entry goes to login first.
        tap(main.findViewById(R.id.tv_discover_welfare));
        assertEquals(LoginActivity.class.getName(), target(nextStarted(main)));

        signIn();
        tap(main.findViewById(R.id.tv_discover_welfare));
        Intent page = nextStarted(main);
        assertEquals(HtmlActivity.class.getName(), target(page));
        // A signed-in tap opens HtmlActivity with the welfare type in key_integer.
        assertEquals(HtmlActivity.TYPE_WELFARE, page.getIntExtra("key_integer", 0));
    }
}
