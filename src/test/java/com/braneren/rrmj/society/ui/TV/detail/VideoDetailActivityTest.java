/*
 * Drives the video detail page through VideoTestSupport helpers. openVideo starts the page at a
 * given watch level, a stub server answers and records each request by path, and waitUntil polls
 * until a condition holds. Each test opens the page, then checks what the server was asked and
 * what the views show, tapping controls where a user would.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video detail page plays the video, lists its info and follows the uploader; the watch level holds. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest extends VideoTestSupport {

    /**
     * Shared entry for the first three tests. The title must already be shown when openVideo
     * returns, and the page must then ask for the stream address of video 12, the id in the served
     * fixture.
     */
    private VideoDetailActivity open(int watchLevel) {
        VideoDetailActivity detail = openVideo(watchLevel);
        assertTrue(texts(detail.findViewById(R.id.flyt_bottom)).contains("Street Food"));
        waitUntil(() -> !server.requests("video/findM3u8ByVideoId").isEmpty());
        assertEquals("12", server.requests("video/findM3u8ByVideoId").get(0).params.get("videoId"));
        return detail;
    }

    @Test
    public void theVideoPlaysFromTheAddressTheServerGives() {
        VideoDetailActivity detail = open(0);
        continueOnMobileData(detail);
        waitUntil(() -> detail.topFragment.mVideoView.isPlaying());
        assertEquals("http://media.test/v12.m3u8", address(detail.topFragment.mVideoView));
        // rlyt_root is the cover that the level test waits to see; while the video plays it stays
        // gone.
        assertEquals(View.GONE, detail.findViewById(R.id.rlyt_root).getVisibility());
    }

    @Test
    public void followingTheUploaderSendsTheFollowAndShowsIt() {
        // Logged in at level 3. The follow must carry the uploader id 44 from the row-2 data, then
        // show 4人订阅 and the followed mark.
        login("{\"id\":5,\"token\":\"tk\",\"level\":3}");
        server.put("user/focusUser", "{}");
        VideoDetailActivity detail = open(0);
        RecyclerView list = detail.findViewById(R.id.rv_content);
        tap(row(list, 2).findViewById(R.id.llyt_to_focus));
        waitUntil(() -> !server.requests("user/focusUser").isEmpty());
        assertEquals("44", server.requests("user/focusUser").get(0).params.get("userId"));
        waitUntil(() -> texts(list).contains("4人订阅"));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.llyt_focused).getVisibility());
    }

    @Test
    public void aVideoAboveTheUsersLevelIsNotPlayed() {
        // Watch level 2 with no login: the cover appears and playback does not start.
        VideoDetailActivity detail = open(2);
        waitUntil(() -> detail.findViewById(R.id.rlyt_root).getVisibility() == View.VISIBLE);
        assertFalse(detail.topFragment.mVideoView.isPlaying());
    }

    @Test
    public void aVideoWithoutAnUploaderShowsItsPage() {
        // The detail answer has no uploader, so the page is reached through
        // ActivityUtils.goVideoDetail and startNext rather than openVideo.
        server.put("video/ugcDetail", "{\"videoDetailView\":{\"id\":12,\"title\":\"Street Food\"}}");
        server.put("season/commentList", "{\"results\":[],\"total\":0}");
        MainActivity main = host();
        ActivityUtils.goVideoDetail(main, 12L);
        VideoDetailActivity detail = startNext(main, VideoDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.flyt_bottom)).contains("Street Food"));
    }

    @Test
    public void aRecommendationWithoutAPlayCountIsListed() {
        // The second openVideo argument adds a recommended video with no viewCount field.
        VideoDetailActivity detail = openVideo("", ",\"recommendVideoList\":[{\"id\":13,\"title\":\"Night Market\"}]");
        waitUntil(() -> texts(detail.findViewById(R.id.flyt_bottom)).contains("Night Market"));
    }
}
