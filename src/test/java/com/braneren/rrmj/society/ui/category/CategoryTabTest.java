/*
 * Starts MainActivity with a stubbed two-row category list, opens the category tab, and checks the
 * rows, the leaf page they open and that page's video lists. openCategoryTab is the shared path
 * into the tab and waits until both rows are laid out. openNewestVideos goes one step further, to
 * the leaf page's newest list with a first page of twelve. Activities started by a tap are built
 * from the Intent that started() returns, then checked for their tabs, requests and shown text.
 */
package com.braneren.rrmj.society.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.category.MainCategoryAdapter;
import com.braneren.rrmj.society.category.OtherCategoryActivity;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.MainActivityTest;
import com.braneren.rrmj.society.util.itemTouchHelper.SimpleItemTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest extends HomeTestSupport {

    /**
     * Two rows: 动漫 (id 3) with one leaf, 新番, of categoryID 31, and 科技 (id 4) with no leaves. 31 is
     * the value the leaf page's requests must carry.
     */
    static final String CATEGORIES = "{\"results\":[{\"id\":3,\"name\":\"动漫\",\"leafCategory\":"
            + "[{\"categoryID\":31,\"name\":\"新番\",\"superId\":3,\"area\":\"0\"}]},"
            + "{\"id\":4,\"name\":\"科技\",\"leafCategory\":[]}]}";

    private MainActivity startMain() {
        // The stub is set before building, so the first category/list request gets it.
        server.put("category/list", CATEGORIES);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the category tab, taps away its guide and waits for its rows; returns the row list. */
    private RecyclerView openCategoryTab(MainActivity main) {
        tapTab(main, R.id.rbtn_news_selector);
        MainActivityTest.tapAwayGuide(main);
        // A one-slot array keeps the list from the lambda; the wait needs both rows and the leaf
        // 新番 to be shown.
        RecyclerView[] rows = new RecyclerView[1];
        waitUntil(() -> (rows[0] = tabPage(main, 1).findViewById(R.id.recyclerView_category)) != null
                && rows[0].getChildCount() == 2 && shows(rows[0], "新番"));
        return rows[0];
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so i must be a
     * row that openCategoryTab waited for.
     */
    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_category_title))
                .getText().toString();
    }

    @Test
    public void c1CategoryHomeListsTheRowsAndALeafOpensItsCategoryPage() {
        MainActivity main = startMain();
        RecyclerView rows = openCategoryTab(main);
        assertEquals("动漫", title(rows, 0));
        assertEquals("科技", title(rows, 1));

        tap(rows.getChildAt(0).findViewById(R.id.cardview_leafCategory));
        Intent next = started(main, OtherCategoryActivity.class);
        assertEquals("动漫", next.<CategoryMainParcel>getParcelableExtra("key_parcel").getName());
        // The Intent carries row 0's parcel, 动漫, and 0 as key_integer.
        assertEquals(0, next.getIntExtra("key_integer", -1));
    }

    @Test
    public void c1DraggedRowOrderIsKeptForTheNextStart() {
        RecyclerView rows = openCategoryTab(startMain());
        // onMove with rows 0 and 1, then clearView, acts out a finished drag. The second start
        // must show 科技 first, so the order is stored by the time clearView returns.
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((MainCategoryAdapter) rows.getAdapter());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        drag.onMove(rows, first, rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, first);

        // A new MainActivity with the same stub shows the stored order, not the server's.
        RecyclerView again = openCategoryTab(startMain());
        assertEquals("科技", title(again, 0));
        assertEquals("动漫", title(again, 1));
    }

    @Test
    public void c2CategoryPageShowsTheChosenLeafsVideos() {
        server.put("category/videoIndex", "{\"hotVideos\":[{\"id\":7,\"title\":\"热门一\",\"author\":{\"nickName\":\"阿甘\"}}],"
                + "\"newestVideos\":[{\"id\":8,\"title\":\"最新一\",\"author\":{\"nickName\":\"阿甘\"}}]}");
        MainActivity main = startMain();
        tap(openCategoryTab(main).getChildAt(0).findViewById(R.id.cardview_leafCategory));
        OtherCategoryActivity page = Robolectric.buildActivity(OtherCategoryActivity.class,
                started(main, OtherCategoryActivity.class)).setup().get();

        TabLayout tabs = page.findViewById(R.id.tl_dl_indicator);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        // Tab 0 is 全部, ahead of the leaves; the selected tab is the tapped leaf, 新番.
        assertEquals("新番", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View root = page.getWindow().getDecorView();
        waitUntil(() -> shows(root, "热门一") && shows(root, "最新一"));
        assertEquals("31", server.requests("category/videoIndex").get(0).params.get("categoryId"));
    }

    @Test
    public void c2TheCategoryPageRecreatedOnRotationKeepsItsTabs() {
        MainActivity main = startMain();
        tap(openCategoryTab(main).getChildAt(0).findViewById(R.id.cardview_leafCategory));
        ActivityController<OtherCategoryActivity> page = Robolectric.buildActivity(OtherCategoryActivity.class,
                started(main, OtherCategoryActivity.class)).setup();

        // After recreate the tabs are still 全部 and 新番, two in all, with 新番 selected.
        page.recreate();
        TabLayout tabs = page.get().findViewById(R.id.tl_dl_indicator);
        assertEquals(2, tabs.getTabCount());
        assertEquals("新番", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void c2AnEmptyLaterPageKeepsTheLoadedVideosShown() {
        View leaf = openNewestVideos();
        RecyclerView list = leaf.findViewById(R.id.recycler);
        // Counts finished category/videoIndex requests from here on through the Volley queue's
        // listener, so the first page's request is not counted.
        int[] answered = new int[1];
        CApplication.getRequestQueue().addRequestFinishedListener(
                request -> answered[0] += request.getUrl().endsWith("category/videoIndex") ? 1 : 0);

        // The later page answers with no results; scrolling 2000 pixels down reaches the list end
        // and asks for it.
        server.put("category/videoIndex", "{\"results\":[]}");
        list.scrollBy(0, 2000);
        waitUntil(() -> answered[0] == 1);
        // An empty later page must not hide the videos already loaded.
        assertTrue(list.isShown());
    }

    @Test
    public void c2ScrollingToTheEndLoadsTheNextPageOfNewestVideos() {
        View leaf = openNewestVideos();

        // The next-page answer. After the first scroll the test waits for a third videoIndex
        // request, and the second scroll brings 最新二 into view.
        server.put("category/videoIndex", "{\"results\":[{\"id\":9,\"title\":\"最新二\",\"author\":{\"nickName\":\"阿甘\"}}]}");
        ((RecyclerView) leaf.findViewById(R.id.recycler)).scrollBy(0, 2000);
        waitUntil(() -> server.requests("category/videoIndex").size() == 3);
        ((RecyclerView) leaf.findViewById(R.id.recycler)).scrollBy(0, 4000);
        waitUntil(() -> shows(leaf, "最新二"));
        StubApiServer.Recorded next = server.requests("category/videoIndex").get(server.requests("category/videoIndex").size() - 1);
        // The last request asks for page 2 of leaf 31.
        assertEquals("2 31", next.params.get("page") + " " + next.params.get("categoryId"));
    }

    /** Opens a leaf's category page on a first page of twelve newest videos; returns that page. */
    private View openNewestVideos() {
        // Twelve entries: 最新一 first, then eleven 更早 with ids 1 to 11.
        StringBuilder twelve = new StringBuilder("{\"id\":8,\"title\":\"最新一\",\"author\":{}}");
        for (int i = 1; i < 12; i++) {
            twelve.append(",{\"id\":").append(i).append(",\"title\":\"更早\",\"author\":{}}");
        }
        server.put("category/videoIndex", "{\"newestVideos\":[" + twelve + "]}");
        MainActivity main = startMain();
        tap(openCategoryTab(main).getChildAt(0).findViewById(R.id.cardview_leafCategory));
        OtherCategoryActivity page = Robolectric.buildActivity(OtherCategoryActivity.class,
                started(main, OtherCategoryActivity.class)).setup().get();
        // Pager page 1 is the 新番 leaf, as page 0 is 全部.
        View leaf = page(page.findViewById(R.id.view_dl_pager), 1);
        waitUntil(() -> shows(leaf, "最新一"));
        return leaf;
    }
}
