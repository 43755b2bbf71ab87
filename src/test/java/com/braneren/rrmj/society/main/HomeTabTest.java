/*
 * Drives pages of the home tab's pager against the test server: the recommend feed with an
 * official album, the drama index with next-page loading and pull-to-refresh, and the category
 * grid with a category's two sorted lists. Each test starts MainActivity and takes a page through
 * homePage. It then scrolls the page's RecyclerView and waits for served titles to show. Last, it
 * builds the activity the page started from its intent and checks the request parameters.
 */
package com.braneren.rrmj.society.main;

import static com.braneren.rrmj.society.ui.discover.DiscoverTestSupport.pullToRefresh;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.main.more.OtherDramaMianActivity;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.TV.Album.OfficalAlbumDetailActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestSupport {

    /** Starts the main screen and returns page i of the home tab's pager. */
    @Test
    public void h1RecommendFeedShowsTheSectionsAndH7AnOfficialAlbumOpensItsVideos() {
        // Two sections: type 14 with one album, and type 2 with one video.
        server.put("video/index", "{\"results\":[{\"type\":14,\"title\":\"官方合辑\",\"albums\":[{\"id\":9,\"title\":\"科幻精选\"}]},"
                + "{\"type\":2,\"title\":\"热门美剧\",\"categoryId\":5,\"videos\":[{\"id\":1,\"title\":\"越狱\"}]}]}");
        server.put("album/officialDetail", "{\"currentPage\":1,\"total\":1,\"album\":{\"id\":9,\"description\":\"好看\"},"
                + "\"results\":[{\"id\":3,\"title\":\"星际穿越\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = homePage(main, 1);
        waitUntil(() -> shows(feed, "官方合辑") && shows(feed, "科幻精选"));
        // The album tap starts the album page; its intent is read only after the second section
        // has been scrolled into view.
        tap(feed.findViewById(R.id.ll_album));
        ((RecyclerView) feed.findViewById(R.id.recycler)).scrollToPosition(1);
        waitUntil(() -> shows(feed, "热门美剧") && shows(feed, "越狱"));

        Intent album = started(main, OfficalAlbumDetailActivity.class);
        // The album id travels as the string extra key_string_one and becomes the albumId
        // parameter of the detail request.
        assertEquals("9", album.getStringExtra("key_string_one"));
        OfficalAlbumDetailActivity detail = Robolectric.buildActivity(OfficalAlbumDetailActivity.class, album).setup().get();
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "星际穿越"));
        assertEquals("9", server.requests("album/officialDetail").get(0).params.get("albumId"));
    }

    @Test
    public void h2DramaIndexLoadsTheNextPageAtTheBottomAndADramaNeedsALogin() {
        // Only a hot section is served, so the index is short and the next page comes from
        // drama/more.
        server.put("drama/index", "{\"hot\":[{\"id\":1,\"title\":\"越狱\"}]}");
        server.put("drama/more", "{\"results\":[{\"id\":2,\"title\":\"绝命毒师\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dramas = homePage(main, 3);
        RecyclerView list = dramas.findViewById(R.id.recycler);
        list.scrollToPosition(5);
        waitUntil(() -> shows(dramas, "越狱"));

        // A 2000-pixel scroll reaches the bottom and triggers the load of page 2.
        list.scrollBy(0, 2000);
        waitUntil(() -> server.requests("drama/more").size() == 1);
        assertEquals("2", server.requests("drama/more").get(0).params.get("page"));
        list.scrollToPosition(6);
        // The appended title and the index title both show, so the next page was added to the list
        // rather than replacing it.
        waitUntil(() -> shows(dramas, "绝命毒师") && shows(dramas, "越狱"));

        // Opening a drama while signed out starts the login screen.
        clickText(dramas, "绝命毒师");
        started(main, LoginActivity.class);
    }

    @Test
    public void h2APullWhileTheNextPageLoadsKeepsTheIndexSections() throws Exception {
        // This index also has a lastUpdate section, which is checked again after the pull.
        server.put("drama/index", "{\"lastUpdate\":[{\"id\":3,\"title\":\"纸牌屋\"}],\"hot\":[{\"id\":1,\"title\":\"越狱\"}]}");
        server.put("drama/more", "{\"results\":[{\"id\":2,\"title\":\"绝命毒师\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dramas = homePage(main, 3);
        RecyclerView list = dramas.findViewById(R.id.recycler);
        list.scrollToPosition(2);
        waitUntil(() -> shows(dramas, "纸牌屋"));

        list.scrollBy(0, 4000);
        // the pull comes while the next page's answer waits on the main thread
        for (int i = 0; i < 400 && server.requests("drama/more").isEmpty(); i++) Thread.sleep(5);
        Thread.sleep(300);
        pullToRefresh(dramas.findViewById(R.id.srl_refresh));
        list.scrollToPosition(6);
        // After the pull, the appended page and the lastUpdate section both show.
        waitUntil(() -> shows(dramas, "绝命毒师"));
        list.scrollToPosition(2);
        waitUntil(() -> shows(dramas, "纸牌屋"));
    }

    @Test
    public void h4CategoryGridOpensH6TheCategorysHotAndNewestLists() {
        // One category with id 7; its lists page asks moreList twice.
        server.put("category/list", "{\"results\":[{\"id\":7,\"name\":\"动漫\"}]}");
        server.put("category/moreList", "{\"results\":[{\"id\":4,\"title\":\"海贼王\",\"author\":{\"nickName\":\"阿甘\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = homePage(main, 0);
        waitUntil(() -> shows(grid, "动漫"));

        clickText(grid, "动漫");
        Intent more = started(main, OtherDramaMianActivity.class);
        OtherDramaMianActivity lists = Robolectric.buildActivity(OtherDramaMianActivity.class, more).setup().get();
        // Waits for both requests: the first sorted by "heat", the second by "updateTime", both
        // for category 7.
        waitUntil(() -> shows(lists.getWindow().getDecorView(), "海贼王") && server.requests("category/moreList").size() == 2);
        assertEquals("7", server.requests("category/moreList").get(0).params.get("categoryId"));
        assertEquals("heat", server.requests("category/moreList").get(0).params.get("sort"));
        assertEquals("updateTime", server.requests("category/moreList").get(1).params.get("sort"));
    }
}
