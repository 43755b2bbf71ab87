/*
 * Opens the favourites screen after logging in, with the collect counts and list pages already
 * answered by the server, then drives edit mode on the movie and video tabs and checks which ids
 * the delete requests carry. The openCollection helper launches the screen from a bare host
 * activity, and page finds a tab's fragment by class so its views can be searched.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.mycollection.CollectMovieFragment;
import com.braneren.rrmj.society.ui.me.mycollection.CollectVideoFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** My favourites; edit mode, checking rows and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends MeTestSupport {

    /**
     * Page template taking the total and a comma-joined run of ITEM objects, e.g. total 2 with
     * items 41 and 42 gives a two-row page.
     */
    private static final String PAGE = "{\"currentPage\":1,\"total\":%d,\"results\":[%s]}";
    private static final String ITEM = "{\"id\":%d,\"title\":\"%s\"}";

    private Activity openCollection() throws Exception {
        login();
        // Must be answered before launch, because the first tab's title shows the movie count,
        // which is checked as (2) further down.
        server.put("user/collectCount", "{\"movieCount\":2,\"videoCount\":2}");
        // The host only serves as the activity that asks to open the screen; follow then starts
        // whatever it launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCollectionctivity(host);
        return follow(host);
    }

    private static View page(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment class in the message instead of returning null, so a tab that
        // never attached is named in the failure.
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void checkedMoviesAreDeletedOneAfterTheOther() throws Exception {
        server.put("movie/collectList", String.format(PAGE, 2, String.format(ITEM, 41, "A") + "," + String.format(ITEM, 42, "B")));
        server.put("movie/cancelCollect", "{}");
        Activity screen = openCollection();
        View movies = page(screen, CollectMovieFragment.class);
        // firstRow waits until the adapter holds a non-footer row, so this also waits for the
        // first list load.
        assertEquals("A", text(firstRow(movies, R.id.id_stickynavlayout_innerscrollview), R.id.tv_arpl_name));
        TabLayout tabs = screen.findViewById(R.id.tl_indicator);
        // The counts arrive asynchronously, so the title is polled rather than read once.
        waitUntil(() -> "影视(2)".contentEquals(tabs.getTabAt(0).getText()));

        // The same button toggles edit mode, and its label changes to show that edit mode is on.
        tap(screen.findViewById(R.id.ibtn_sure));
        assertEquals("完成", text(screen, R.id.ibtn_sure));
        ListView list = movies.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // shownRow is used because the tap must reach the row the ListView actually laid out, not
        // a detached view from the adapter.
        tap(shownRow(list, 0).findViewById(R.id.ll_content));
        // Replaced before deleting, so the reload that follows the delete gets only B back.
        server.put("movie/collectList", String.format(PAGE, 1, String.format(ITEM, 42, "B")));
        tap(movies.findViewById(R.id.btn_delet_list));
        waitUntil(() -> "B".equals(text(firstRow(movies, R.id.id_stickynavlayout_innerscrollview), R.id.tv_arpl_name)));
        // The id of the checked row and the token that login stored from USER.
        assertEquals("41", server.requests("movie/cancelCollect").get(0).params.get("ids"));
        assertEquals("tk7", server.requests("movie/cancelCollect").get(0).params.get("token"));

        // B has moved up to position 0 after the reload, so the same position now selects it.
        tap(shownRow(list, 0).findViewById(R.id.ll_content));
        tap(movies.findViewById(R.id.btn_delet_list));
        waitUntil(() -> server.requests("movie/cancelCollect").size() == 2);
        assertEquals("42", server.requests("movie/cancelCollect").get(1).params.get("ids"));
    }

    @Test
    public void selectAllOnTheVideoTabDeletesEveryVideo() throws Exception {
        server.put("video/collectList", String.format(PAGE, 2, String.format(ITEM, 51, "V1") + "," + String.format(ITEM, 52, "V2")));
        server.put("video/deleteCollect", "{}");
        Activity screen = openCollection();
        TabLayout tabs = screen.findViewById(R.id.tl_indicator);
        // The tab strip's first child holds the tab views; child 1 is the second tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // Finishes the pager scroll so that the video page exists before it is looked up.
        endScroll(screen.findViewById(R.id.view_pager));
        View videos = page(screen, CollectVideoFragment.class);
        // The row is not used; this only waits for the video list to load before edit mode is
        // entered.
        firstRow(videos, R.id.id_stickynavlayout_innerscrollview);
        tap(screen.findViewById(R.id.ibtn_sure));
        // The footer checkbox checks every row, so both ids go out in one request, joined in list
        // order.
        tap(videos.findViewById(R.id.ckbox_choose_foot));
        tap(videos.findViewById(R.id.btn_delet_list));
        waitUntil(() -> server.requests("video/deleteCollect").size() == 1);
        Map<String, String> sent = server.requests("video/deleteCollect").get(0).params;
        assertEquals("51,52", sent.get("ids"));
        assertEquals("7", sent.get("userId"));
    }
}
