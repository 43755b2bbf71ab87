/*
 * Drives the ranking screen against the test server: it stubs the category list and both rank
 * endpoints, starts the activity and waits until two category tabs exist and the season rank's
 * title shows. Then it switches to the second tab and checks that the video rank was asked for
 * with that tab's category id.
 */
package com.braneren.rrmj.society.main.rankingList;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest extends HomeTestSupport {

    @Test
    public void h8RankingsShowTheDramaRankAndEachCategorysVideoRank() {
        server.put("category/list", "{\"results\":[{\"id\":1,\"name\":\"剧集\"},{\"id\":3,\"name\":\"动漫\"}]}");
        server.put("season/rank", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":5,\"title\":\"越狱\",\"upInfo\":\"8\"}]}");
        server.put("video/rank", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":6,\"title\":\"海贼王\",\"viewCount\":\"12\"}]}");
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        View root = ranking.getWindow().getDecorView();
        TabLayout tabs = ranking.findViewById(R.id.tl_indicator);
        waitUntil(() -> tabs.getTabCount() == 2 && shows(root, "越狱"));
        assertEquals("动漫", tabs.getTabAt(1).getText().toString());

        tap(tab(tabs, 1));
        // Tapping the tab starts a pager scroll; ending it here lets the second page come up
        // before the wait for its rank.
        endScroll(ranking.findViewById(R.id.view_pager));
        waitUntil(() -> shows(root, "海贼王"));
        // The stubbed list gives 动漫 the id 3, so selecting tab 1 must send categoryId "3".
        assertEquals("3", server.requests("video/rank").get(0).params.get("categoryId"));
    }
}
