/*
 * Exercises the season detail page. Each test signs in a user of a given level, serves season 7
 * with two episodes from SEASON and opens the page through ActivityUtils from the main screen.
 * Tests read the episode header (row 1 of rv_content) and the ad row (row 2). They tap episodes to
 * check the address lookup and which player starts, send a favourite, and check the gates for
 * signed-out users and for users below the watch level.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.TV.play.TVIJKPlayActivity;
import com.braneren.rrmj.society.ui.TV.play.TVPlayHtmlActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drama (season) detail page behind its login gate, episodes, favourite and play. */
@RunWith(RobolectricTestRunner.class)
public class DramaDetailActivityTest extends VideoTestSupport {

    /**
     * Season 7 JSON, where %d takes the watch level. Episode 1 has sid s1 and a playLink; episode
     * 2 has only sid s2.
     */
    static final String SEASON = "{\"seasonDetail\":{\"id\":7,\"title\":\"Harbour\",\"seriesName\":\"Harbour\","
            + "\"seasonNo\":\"1\",\"brief\":\"A port town\",\"watchLevel\":%d,\"isDownloadBlock\":true,\"hotCommentList\":[],\"updateinfo\":2,"
            + "\"playUrlList\":[{\"episode\":\"1\",\"episodeSid\":\"s1\",\"playLink\":\"http://site.test/e1\"},{\"episode\":\"2\",\"episodeSid\":\"s2\"}]}}";

    /** Signs in a user of the given level and opens season 7 as the home lists do. */
    private DramaDetailActivity open(int userLevel, int watchLevel) {
        // The user's level here is set against the season's watch level in the tests below.
        login("{\"id\":5,\"token\":\"tk\",\"level\":" + userLevel + "}");
        server.put("video/detail", String.format(SEASON, watchLevel));
        server.put("season/commentList", "{\"results\":[],\"total\":0}");
        MainActivity main = host();
        ActivityUtils.goTVDetailActivity(main, 7L);
        DramaDetailActivity detail = startNext(main, DramaDetailActivity.class);
        // The page is treated as ready once its parsed season detail is set.
        waitUntil(() -> detail.mSeasonDetailParcel != null);
        return detail;
    }

    /**
     * Row 1 of the content list holds the episodes; row() scrolls to it and waits until it is laid
     * out.
     */
    private View episodes(DramaDetailActivity detail) {
        return row(detail.findViewById(R.id.rv_content), 1);
    }

    @Test
    public void loggedOutUsersAreSentToLogin() {
        MainActivity main = host();
        ActivityUtils.goTVDetailActivity(main, 7L);
        // With no sign-in, opening the season starts the login screen.
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void anEpisodeClickFindsItsAddressAndStartsThePlayer() {
        server.put("video/findM3u8ByEpisodeSid", "{\"m3u8\":{\"url\":\"http://media.test/e2.m3u8\"}}");
        DramaDetailActivity detail = open(3, 1);
        assertEquals("Harbour", ((TextView) detail.findViewById(R.id.tv_show_season_name)).getText().toString());
        assertEquals("7", server.requests("video/detail").get(0).params.get("seasonId"));

        ViewGroup flow = episodes(detail).findViewById(R.id.tfl_item_tv_episode_less);
        // Two served episodes give two boxes in the flow layout.
        assertEquals(2, flow.getChildCount());
        // each episode is a box of a finger's size with a gap between; a touch near its edge, off the digit, plays it
        View box = flow.getChildAt(1);
        float dp = detail.getResources().getDisplayMetrics().density;
        // Width at least 48 dp, height at least 40 dp, and a left edge past the first box's right
        // edge, so a gap separates them.
        assertTrue(box.getWidth() >= 48 * dp && box.getHeight() >= 40 * dp && box.getLeft() > flow.getChildAt(0).getRight());
        // The tap lands at 10% across and halfway down the second box.
        tap(box, 0.1f, 0.5f);
        waitUntil(() -> !server.requests("video/findM3u8ByEpisodeSid").isEmpty());
        // The second box looks up sid s2.
        assertEquals("s2", server.requests("video/findM3u8ByEpisodeSid").get(0).params.get("episodeSid"));
        Intent play = awaitStarted(detail);
        assertEquals(TVIJKPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player's key_parcel extra carries the found address and episode number 2.
        TvPlayParcelUpdate parcel = play.getParcelableExtra("key_parcel");
        assertEquals("http://media.test/e2.m3u8", parcel.getM3u8ParcelUpdate().getUrl());
        assertEquals(2, parcel.getEpisode());
    }

    @Test
    public void anEpisodeWithoutAnAddressPlaysItsPageOnTheWeb() {
        // An error answer to the lookup sends episode 1 to the web player with its playLink.
        server.putError("video/findM3u8ByEpisodeSid", 1, "no source");
        DramaDetailActivity detail = open(3, 1);
        tap(((ViewGroup) episodes(detail).findViewById(R.id.tfl_item_tv_episode_less)).getChildAt(0));
        TVPlayHtmlActivity web = startNext(detail, TVPlayHtmlActivity.class);
        // The web view loads episode 1's playLink.
        assertEquals("http://site.test/e1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void favouriteSendsTheSeasonWithTheToken() {
        server.put("season/favorite", "{}");
        DramaDetailActivity detail = open(3, 1);
        // the favourite is 追剧; the shared bar's 收藏 does not show here
        assertFalse(detail.findViewById(R.id.ll_collect).isShown());
        tap(detail.findViewById(R.id.ll_like));
        waitUntil(() -> !server.requests("season/favorite").isEmpty());
        // The favourite request carries the login token and the season id.
        assertEquals("tk", server.requests("season/favorite").get(0).params.get("token"));
        assertEquals("7", server.requests("season/favorite").get(0).params.get("seasonId"));
        waitUntil(() -> "已追".contentEquals(((TextView) detail.findViewById(R.id.tv_collect)).getText()));
    }

    @Test
    public void aUserBelowTheWatchLevelSeesNoEpisodes() {
        // Level 1 against watch level 4: the header shows the not-enough view, hides the episode
        // centre and leaves download unclickable.
        DramaDetailActivity detail = open(1, 4);
        View header = episodes(detail);
        assertEquals(View.VISIBLE, header.findViewById(R.id.rlyt_level_not_enough).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.rl_center_view).getVisibility());
        assertFalse(detail.findViewById(R.id.ll_download).isClickable());
    }

    /** With no recommendations the row shows the stored list ads, also when their places leave a gap. */
    @Test
    public void storedListAdsWithAGapShowWhereNoRecommendationsAre() {
        // Two own-image ads at position 16 with sequences 1 and 3, so sequence 2 is empty.
        CApplication.setAdListJson("[{\"positionId\":16,\"sdktype\":\"RRMJ\",\"sequence\":1,\"targetUrl\":\"8\",\"targetType\":\"16\"},"
                + "{\"positionId\":16,\"sdktype\":\"RRMJ\",\"sequence\":3,\"targetUrl\":\"9\",\"targetType\":\"16\"}]");
        DramaDetailActivity detail = open(3, 1);
        RecyclerView ads = row(detail.findViewById(R.id.rv_content), 2).findViewById(R.id.rv_tvshow);
        // Both stored ads are in the adapter despite the gap in sequence.
        assertEquals(2, ads.getAdapter().getItemCount());
    }
}
