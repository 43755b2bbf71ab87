/*
 * Checks two rules of the home tab through the HomeTestSupport helpers. A failed feed request
 * shows a retry button, and tapping it reloads the feed. The channel tabs of the newest page keep
 * the list stored from the first start until a login fetches the list again with the account's
 * token.
 */
package com.braneren.rrmj.society.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeTestSupport {

    /** The channel tabs of the newest page, once they hold the "all" tab and one more. */
    private static TabLayout channels(MainActivity main) {
        // Page 4 of the home pager holds the channel tabs. A count of 2 is the "all" tab plus the
        // single served category.
        View newest = homePage(main, 4);
        TabLayout tabs = newest.findViewById(R.id.tl_indicator);
        waitUntil(() -> tabs.getTabCount() == 2);
        return tabs;
    }

    @Test
    public void aFailedFeedShowsTheRetryViewAndRetryLoadsIt() {
        // The feed first answers with error 500, so the served title must not show yet.
        server.putError("video/index", 500, "服务器忙");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = homePage(main, 1);
        View[] retry = new View[1];
        waitUntil(() -> (retry[0] = feed.findViewById(R.id.button1)) != null && retry[0].isShown());
        assertFalse(shows(feed, "越狱"));

        // The retry then gets a feed with one section holding that title.
        server.put("video/index", "{\"results\":[{\"type\":2,\"title\":\"热门美剧\",\"videos\":[{\"id\":1,\"title\":\"越狱\"}]}]}");
        tap(retry[0]);
        waitUntil(() -> shows(feed, "越狱"));
    }

    @Test
    public void storedChannelsOutliveTheServersDefaultAndALoginBringsTheAccountsOwn() {
        server.put("category/list", "{\"results\":[{\"categoryID\":11,\"name\":\"搞笑\"}]}");
        // The first start stores this channel list.
        channels(Robolectric.buildActivity(MainActivity.class).setup().get());

        server.put("category/list", "{\"results\":[{\"categoryID\":12,\"name\":\"科技\"}]}");
        // The second start is served a different list, but tab 1 still shows the stored name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = channels(main);
        assertEquals("搞笑", tabs.getTabAt(1).getText().toString());

        // Signs in from the "me" tab: the guide is tapped away first, then the login button of
        // page 3 is tapped.
        tapTab(main, R.id.rbtn_my_selector);
        MainActivityTest.tapAwayGuide(main);
        tap(tabPage(main, 3).findViewById(R.id.btn_goLogin));
        loginFrom(main);
        // After login the list is fetched again and tab 1 takes the new name. The last category
        // request carried the login token "tok".
        waitUntil(() -> "科技".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("tok", server.requests("category/list").get(server.requests("category/list").size() - 1).params.get("token"));
    }
}
