/*
 * Starts the episode player from Intents built by ActivityUtils for network play, local play and
 * the older player, then polls the video view's address and playing state. The shared episode()
 * parcel fixes season 7, episode sid s2 and episode 2, so a quality switch can be matched to the
 * findM3u8ByEpisodeSid request it sends.
 */
package com.braneren.rrmj.society.ui.TV.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The full-screen episode player, network and local; the older player screen. */
@RunWith(RobolectricTestRunner.class)
public class TVIJKPlayActivityTest extends VideoTestSupport {

    /**
     * A null url leaves the parcel without an M3u8 part, which the no-address test relies on;
     * otherwise Gson builds one with quality super.
     */
    private static TvPlayParcelUpdate episode(String url) {
        TvPlayParcelUpdate parcel = new TvPlayParcelUpdate();
        parcel.setSeasonId("7");
        parcel.setEpisodeSid("s2");
        parcel.setEpisode(2);
        parcel.setTitle("Harbour");
        if (url != null) {
            parcel.setM3u8ParcelUpdate(new Gson().fromJson("{\"url\":\"" + url + "\",\"currentQuality\":\"super\"}", M3u8ParcelUpdate.class));
        }
        return parcel;
    }

    @Test
    public void networkPlayPlaysTheAddressAndAnotherQualityFetchesItsOwn() {
        // Answer for the switch to high quality, with its own address.
        server.put("video/findM3u8ByEpisodeSid", "{\"m3u8\":{\"url\":\"http://media.test/e2-high.m3u8\",\"currentQuality\":\"high\"}}");
        MainActivity main = host();
        ActivityUtils.goTVIJKPlayNetworkActivity(main, episode("http://media.test/e2.m3u8"));
        TVIJKPlayActivity player = startNext(main, TVIJKPlayActivity.class);
        waitUntil(() -> player.mVideoView.isPlaying());
        assertEquals("http://media.test/e2.m3u8", address(player.mVideoView));

        // Opening the quality menu and picking high must send episodeSid s2 and quality high, then
        // play the answered address.
        tapControl(player.mController, R.id.tv_full_quality);
        tapControl(player.mController, R.id.tv_full_quality_high);
        waitUntil(() -> "http://media.test/e2-high.m3u8".equals(address(player.mVideoView)) && player.mVideoView.isPlaying());
        assertEquals("high", server.requests("video/findM3u8ByEpisodeSid").get(0).params.get("quality"));
        assertEquals("s2", server.requests("video/findM3u8ByEpisodeSid").get(0).params.get("episodeSid"));
    }

    @Test
    public void aDownloadedEpisodePlaysTheFileAndKeepsItsQuality() {
        MainActivity main = host();
        ActivityUtils.goTVIJJLocalActivity(main, episode("/sdcard/RRMJ/7/2.mp4"));
        TVIJKPlayActivity player = startNext(main, TVIJKPlayActivity.class);
        waitUntil(() -> player.mVideoView.isPlaying());
        assertEquals("/sdcard/RRMJ/7/2.mp4", address(player.mVideoView));

        // The same two taps on a downloaded file only raise the quality_chose_fail toast and send
        // no request.
        tapControl(player.mController, R.id.tv_full_quality);
        tapControl(player.mController, R.id.tv_full_quality_high);
        assertEquals(player.getString(R.string.quality_chose_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("video/findM3u8ByEpisodeSid").isEmpty());
    }

    @Test
    public void anEpisodeWithoutAnAddressSaysItCannotPlay() {
        MainActivity main = host();
        ActivityUtils.goTVIJKPlayNetworkActivity(main, episode(null));
        startNext(main, TVIJKPlayActivity.class);
        // With no address the page shows an alert dialog as soon as it starts.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theOlderPlayerOpensFromItsNetworkIntent() {
        MainActivity main = host();
        ActivityUtils.goTVPlayNetworkActivity(main, episode("http://media.test/e2.m3u8"));
        // The older player is only checked to stay open after it starts.
        assertTrue(!startNext(main, TVPlayActivity.class).isFinishing());
    }
}
