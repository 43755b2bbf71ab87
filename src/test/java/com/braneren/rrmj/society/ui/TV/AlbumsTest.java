/*
 * Tests of the special-topic list and the user album screens, against fixed server replies. Each
 * flow builds a screen, waits for a row's title to show, and taps it. Robolectric only records the
 * activity a tap starts, so the test builds that next screen from the recorded intent, using
 * started. The tests then check the ids and types the screens sent. The album tests also check
 * that the heart first collects an album and then uncollects it.
 */
package com.braneren.rrmj.society.ui.TV;

import static com.braneren.rrmj.society.ui.discover.DiscoverTestSupport.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.main.special.SpecialActivity;
import com.braneren.rrmj.society.main.special.SpecialListActivity;
import com.braneren.rrmj.society.ui.TV.Album.AlbumListActivity;
import com.braneren.rrmj.society.ui.TV.Album.UperAlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest extends HomeTestSupport {

    @Test
    public void h7SpecialsListOpensASpecialWithItsDramas() {
        // The special's type, season, is expected to be passed on as the detail request's type
        // parameter, checked below.
        server.put("special/list", "{\"results\":[{\"id\":3,\"title\":\"暑期必看\",\"type\":\"season\"}]}");
        server.put("special/detail", "{\"results\":[{\"id\":8,\"title\":\"纸牌屋\",\"score\":\"9.1\"}]}");
        SpecialListActivity list = Robolectric.buildActivity(SpecialListActivity.class).setup().get();
        waitUntil(() -> shows(list.getWindow().getDecorView(), "暑期必看"));

        tap(withText(list.getWindow().getDecorView(), "暑期必看"));
        // started gives the intent the list launched, so the detail screen receives the same
        // extras a real launch would.
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, started(list, SpecialActivity.class)).setup().get();
        waitUntil(() -> shows(special.getWindow().getDecorView(), "纸牌屋"));
        assertEquals("3", server.requests("special/detail").get(0).params.get("id"));
        assertEquals("season", server.requests("special/detail").get(0).params.get("type"));
    }

    @Test
    public void h7MyAlbumOpensItsVideosAndTheHeartCollectsThenUncollectsIt() {
        // Album id 5 must come back as the id parameter of album/detail once the row is tapped.
        server.put("album/list", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":5,\"title\":\"我的旅行\",\"name\":\"旅行\",\"videoCount\":1}]}");
        server.put("album/detail", "{\"currentPage\":1,\"total\":1,\"subject\":{\"id\":5,\"title\":\"我的旅行\"},"
                + "\"results\":[{\"id\":9,\"title\":\"冰岛自驾\"}]}");
        server.put("subject/collect", "{}").put("subject/deleteCollect", "{}");
        // key_string 7 is expected as the userId parameter of album/list. key_integer type_my
        // picks the user's own albums.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class)
                .putExtra("key_string", "7").putExtra("key_integer", AlbumListActivity.type_my);
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        waitUntil(() -> shows(albums.getWindow().getDecorView(), "我的旅行"));
        assertEquals("7", server.requests("album/list").get(0).params.get("userId"));

        tap(withText(albums.getWindow().getDecorView(), "我的旅行"));
        UperAlbumDetailActivity detail = Robolectric.buildActivity(UperAlbumDetailActivity.class,
                started(albums, UperAlbumDetailActivity.class)).setup().get();
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "冰岛自驾"));
        assertEquals("5", server.requests("album/detail").get(0).params.get("id"));

        View heart = detail.findViewById(R.id.img_focus);
        // The first tap collects the album, which the test detects by its success toast.
        tap(heart);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", server.requests("subject/collect").get(0).params.get("subjectId"));
        // The second tap on the same heart uncollects the album. The test waits on the request
        // count instead of a toast.
        tap(heart);
        waitUntil(() -> server.requests("subject/deleteCollect").size() == 1);
        assertEquals("5", server.requests("subject/deleteCollect").get(0).params.get("subjectId"));
    }

    @Test
    public void pullingTheSpecialsListDownShowsItsNewRows() {
        server.put("special/list", "{\"results\":[{\"id\":3,\"title\":\"暑期必看\"}]}");
        SpecialListActivity list = Robolectric.buildActivity(SpecialListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil(() -> shows(root, "暑期必看"));

        // The reply is replaced before the pull so the refresh returns a different row.
        server.put("special/list", "{\"results\":[{\"id\":4,\"title\":\"冬季新番\"}]}");
        pullToRefresh(list.findViewById(R.id.srl_refresh));
        waitUntil(() -> shows(root, "冬季新番"));
        // The old row must be gone, which shows that the refresh replaces the rows and does not
        // append to them.
        assertFalse(shows(root, "暑期必看"));
    }

    @Test
    public void tappingTheCollectLabelOfAnAlbumCollectsIt() {
        server.put("album/detail", "{\"currentPage\":1,\"total\":1,\"subject\":{\"id\":5,\"title\":\"我的旅行\"},"
                + "\"results\":[{\"id\":9,\"title\":\"冰岛自驾\"}]}");
        server.put("subject/collect", "{}");
        // Here the detail screen opens directly, with the album id 5 passed as a long extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UperAlbumDetailActivity.class).putExtra("key_long", 5L);
        UperAlbumDetailActivity detail = Robolectric.buildActivity(UperAlbumDetailActivity.class, intent).setup().get();
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "冰岛自驾"));

        // The text is looked up only inside ll_focus, so the tap lands on that row's collect
        // label.
        tap(withText(detail.findViewById(R.id.ll_focus), "收藏"));
        waitUntil(() -> server.requests("subject/collect").size() == 1);
        assertEquals("5", server.requests("subject/collect").get(0).params.get("subjectId"));
    }
}
