/*
 * Runs the film channel's category page from a hand-built Intent for the FILM parcel, with stub
 * answers per path. Each test follows it from the US-drama page into its more list, filter page or
 * ranking page. openFilmChannel waits for the first-run guide and taps it away; the retry test
 * starts the channel without it. Pages started by a tap are built from the Intent that started()
 * returns, and requests are checked by their recorded parameters.
 */
package com.braneren.rrmj.society.ui.category;

import static com.braneren.rrmj.society.ui.discover.DiscoverTestSupport.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.category.OtherCategoryActivity;
import com.braneren.rrmj.society.main.more.MeiJuMoreActivity;
import com.braneren.rrmj.society.stubserver.StubApiServer;
import com.braneren.rrmj.society.ui.TV.category.CategoryTypeActivity;
import com.braneren.rrmj.society.model.CategoryMainParcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilmChannelTest extends HomeTestSupport {

    /** The film channel (id -1): a US-drama tab and a film tab. */
    static final String FILM = "{\"id\":-1,\"name\":\"影视\",\"leafCategory\":["
            + "{\"categoryID\":0,\"name\":\"美剧\",\"area\":\"USK\"},{\"categoryID\":0,\"name\":\"电影\",\"area\":\"MOVIE\"}]}";

    /**
     * Builds the Intent by hand with the FILM parcel and 0 as key_integer, the same extras the
     * category tab sends for a tapped row.
     */
    private static OtherCategoryActivity startFilmChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCategoryActivity.class)
                .putExtra("key_parcel", new Gson().fromJson(FILM, CategoryMainParcel.class)).putExtra("key_integer", 0);
        return Robolectric.buildActivity(OtherCategoryActivity.class, intent).setup().get();
    }

    private OtherCategoryActivity openFilmChannel() {
        OtherCategoryActivity channel = startFilmChannel();
        // On first run the US-drama page's guide covers the screen once the page has loaded; a user taps it away.
        View guide = channel.findViewById(R.id.rl_guide_page);
        waitUntil(guide::isShown);
        tap(guide);
        return channel;
    }

    @Test
    public void c2AFailedFirstLoadOfTheUsDramaPageOffersARetry() {
        // No season/indexDrama answer is stubbed yet, so the US-drama page's first load fails and
        // shows 网络加载失败 with a 重新加载 link.
        OtherCategoryActivity channel = startFilmChannel();
        View drama = page(channel.findViewById(R.id.view_dl_pager), 0);
        waitUntil(() -> shows(drama, "网络加载失败"));

        server.put("season/indexDrama", "{\"hot\":[{\"id\":5,\"title\":\"权力的游戏\"}]}");
        clickText(drama, "重新加载");
        waitUntil(() -> !shows(drama, "网络加载失败"));
        // Two requests: the failed first load and the retry.
        assertEquals(2, server.requests("season/indexDrama").size());
    }

    @Test
    public void h6EditorsPicksOfTheUsDramaPageOpenTheirMoreList() {
        server.put("season/indexDrama", "{\"hot\":[{\"id\":5,\"title\":\"权力的游戏\"}],\"editorRecommend\":[{\"id\":8,\"title\":\"西部世界\"}]}");
        server.put("season/more", "{\"results\":[{\"id\":9,\"title\":\"黑镜\",\"upInfo\":\"3\"}]}");
        OtherCategoryActivity channel = openFilmChannel();
        View drama = page(channel.findViewById(R.id.view_dl_pager), 0);
        RecyclerView list = drama.findViewById(R.id.recycler);
        // scrollToPosition is repeated on each poll, as row 5 only exists once the page has
        // loaded.
        waitUntil(() -> {
            list.scrollToPosition(5);
            return shows(drama, "西部世界");
        });

        // The read-more link under the editor's picks opens MeiJuMoreActivity, which asks
        // season/more for area USK sorted by lastUpdate.
        clickText(drama, channel.getString(R.string.read_more));
        MeiJuMoreActivity more = Robolectric.buildActivity(MeiJuMoreActivity.class,
                started(channel, MeiJuMoreActivity.class)).setup().get();
        waitUntil(() -> shows(more.getWindow().getDecorView(), "黑镜"));
        assertEquals("lastUpdate", server.requests("season/more").get(0).params.get("sort"));
        assertEquals("USK", server.requests("season/more").get(0).params.get("area"));
    }

    @Test
    public void c5LatestUpdatesFollowARefreshOpenTheFilterAndAGenreNarrowsIt() {
        server.put("season/indexDrama", "{\"hot\":[{\"id\":5,\"title\":\"权力的游戏\"}],\"lastestUpdate\":[{\"id\":8,\"title\":\"西部世界\"}]}");
        server.put("season/category", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":9,\"title\":\"黑镜\"}]}");
        OtherCategoryActivity channel = openFilmChannel();
        View drama = page(channel.findViewById(R.id.view_dl_pager), 0);
        waitUntil(() -> shows(drama, "西部世界"));
        // A new answer before the pull, so 真探 shows only if the refresh asks the server again.
        server.put("season/indexDrama", "{\"hot\":[{\"id\":5,\"title\":\"权力的游戏\"}],\"lastestUpdate\":[{\"id\":10,\"title\":\"真探\"}]}");
        pullToRefresh(drama.findViewById(R.id.srl_refresh));
        waitUntil(() -> shows(drama, "真探"));

        // The load-more link of the latest updates opens the filter page.
        clickText(drama, channel.getString(R.string.category_load_more));
        CategoryTypeActivity filter = Robolectric.buildActivity(CategoryTypeActivity.class,
                started(channel, CategoryTypeActivity.class)).setup().get();
        View root = filter.getWindow().getDecorView();
        waitUntil(() -> shows(root, "黑镜"));
        StubApiServer.Recorded first = server.requests("season/category").get(0);
        // First filter request: type USK, sort lastUpdate, category 全部类型.
        assertEquals("USK lastUpdate 全部类型", first.params.get("type") + " " + first.params.get("sort") + " " + first.params.get("category"));

        ((RecyclerView) filter.findViewById(R.id.rv_2)).scrollToPosition(4);
        // The scroll above lays out 科幻 in the genre list rv_2 so it can be clicked.
        waitUntil(() -> shows(root, "科幻"));
        clickText(root, "科幻");
        waitUntil(() -> server.requests("season/category").size() == 2);
        assertEquals("科幻", server.requests("season/category").get(1).params.get("category"));
        // A chosen genre sends a second request with that category, and the summary reads sort,
        // then genre: 最近更新 · 科幻.
        assertEquals("最近更新 · 科幻", ((TextView) filter.findViewById(R.id.tv_category_simple)).getText().toString());
    }

    @Test
    public void c2FilmChannelShowsItsAreaPagesAndC3ItsRankingFollowsTheChosenRange() {
        server.put("season/indexDrama", "{\"hot\":[{\"id\":5,\"title\":\"权力的游戏\"}]}");
        server.put("season/indexMovie", "{\"hotMovie\":[{\"id\":6,\"title\":\"盗梦空间\"}]}");
        server.put("category/rankTop", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":5,\"title\":\"冰与火之歌\",\"viewCount\":12}]}");
        OtherCategoryActivity channel = openFilmChannel();
        View root = channel.getWindow().getDecorView();
        // Waits for the film page's 盗梦空间 and for exactly one drama request, so the checks below
        // read that single request.
        waitUntil(() -> shows(root, "盗梦空间") && server.requests("season/indexDrama").size() == 1);
        View drama = page(channel.findViewById(R.id.view_dl_pager), 0);
        RecyclerView list = drama.findViewById(R.id.recycler);
        // Scrolling to row 6 lays out the hot list with 权力的游戏.
        list.scrollToPosition(6);
        waitUntil(() -> shows(drama, "权力的游戏"));
        assertEquals("USK", server.requests("season/indexDrama").get(0).params.get("area"));

        clickText(drama, channel.getString(R.string.category_rank));
        RankTopMainActivity rank = Robolectric.buildActivity(RankTopMainActivity.class,
                started(channel, RankTopMainActivity.class)).setup().get();
        View rankRoot = rank.getWindow().getDecorView();
        waitUntil(() -> shows(rankRoot, "冰与火之歌"));
        // The ranking page first asks with range T-1.
        assertEquals("T-1", server.requests("category/rankTop").get(0).params.get("range"));

        tap(rank.findViewById(R.id.linear_range));
        // Tapping linear_range shows a popup; its 近7天 entry must send range T-7 and set the
        // header.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "近7天");
        // server.requests() with no path spans every recorded request.
        waitUntil(() -> server.requests().stream().anyMatch(r -> "T-7".equals(r.params.get("range"))));
        assertEquals("近7天", ((TextView) rank.findViewById(R.id.tv_header_range)).getText().toString());
    }
}
