/*
 * Exercises the download engine through the real screens. downloadAll() queues both season
 * episodes on WiFi and opens "my downloads", and await() keeps the started services running while
 * it polls. The tests cover a file too small to count as a download, an m3u8 playlist whose
 * segments are fetched and rewritten to local paths, and the mobile-data gate with the setting off
 * and on. The results are read from DownloadManager's activeTasks and completedTasks, the server's
 * recorded requests and the files written.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The download engine's queue rules, m3u8 playlists and the mobile-data gate. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest extends DownloadTestSupport {

    @Test
    public void aFileUnder1KbCountsAsAnErrorIsDeletedAndTheNextEpisodeStillRuns() {
        // 100 bytes is below 1 KB, so both episodes end as errors.
        DownloadMainActivity mine = downloadAll(100);
        List<DownloadTaskModle> active = DownloadManager.getInstance().activeTasks;
        // Both tasks stay in activeTasks with action 173, and neither moves to completedTasks.
        await(() -> active.size() == 2 && active.get(0).getAction() == 173 && active.get(1).getAction() == 173);
        assertTrue(DownloadManager.getInstance().completedTasks.isEmpty());
        // The short file of the second episode has been deleted.
        assertFalse(new File(active.get(1).getLocalPath() + active.get(1).getFileName()).exists());
        RecyclerView list = page(mine, DownloadingFragment2.class).findViewById(R.id.mydownloading);
        // The first downloading row shows the error label.
        assertEquals(mine.getString(R.string.dl_error), ((TextView) shownRow(list, 0).findViewById(R.id.tv_dl_type)).getText().toString());
    }

    @Test
    public void anM3u8EpisodeFetchesItsSegmentsAndThePlaylistPointsAtThem() throws Exception {
        onWifi();
        byte[] segment = "segment-bytes".getBytes(StandardCharsets.UTF_8);
        // The playlist names one segment relatively ("seg0.ts") and one by absolute path
        // ("/hls/seg1.ts"); both have to resolve on the server.
        server.putFile("hls/ep.m3u8", "#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\n/hls/seg1.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8))
                .putFile("hls/seg0.ts", segment).putFile("hls/seg1.ts", segment)
                .put("video/findM3u8ByEpisodeSid", "{\"m3u8\":{\"url\":\"" + server.baseUrl() + "hls/ep.m3u8\"}}");
        tap(episode(openDownloadSheet(), 0).findViewById(R.id.btn_item_show_episode));
        await(() -> DownloadManager.getInstance().completedTasks.size() == 1);

        DownloadTaskModle done = DownloadManager.getInstance().completedTasks.get(0);
        String dir = done.getLocalPath();
        // Segments are saved as id0.ts and id1.ts by their position in the playlist, not under
        // their server names.
        assertArrayEquals(segment, Files.readAllBytes(new File(dir + "id1.ts").toPath()));
        List<String> playlist = Files.readAllLines(new File(dir + done.getFileName()).toPath());
        // The rewritten playlist lists the local segment paths instead of the server ones.
        assertTrue(playlist.contains(dir + "id0.ts") && playlist.contains(dir + "id1.ts"));
        // The absolute segment path is fetched exactly once.
        assertEquals(1, server.requests("hls/seg1.ts").size());
    }

    @Test
    public void onMobileDataWithoutTheSettingStartAllStartsNothing() {
        // 2048 bytes is above the 1 KB limit, so these episodes can complete.
        DownloadMainActivity mine = downloadAll(2048);
        View downloading = page(mine, DownloadingFragment2.class);
        // Tapping row 1's right button starts that episode on WiFi, so one download finishes
        // before the network changes.
        tap(shownRow((RecyclerView) downloading.findViewById(R.id.mydownloading), 1).findViewById(R.id.ibtn_dl_right));
        await(() -> DownloadManager.getInstance().completedTasks.size() == 1);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Switches the active network to mobile data after the first episode has completed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        tap(downloading.findViewById(R.id.btn_downloadling_startall));
        assertEquals(mine.getString(R.string.moblenet_not_download), ShadowToast.getTextOfLatestToast());
        // Still one request for the file, so start-all sent nothing new after the toast.
        assertEquals(1, server.requests("files/episode.mp4").size());
        assertTrue(DownloadManager.getInstance().getRunningTask() == null);
    }

    @Test
    public void onMobileDataWithTheSettingAnEpisodeDownloads() {
        // Tapping the non-WiFi switch in settings turns mobile downloads on before anything is
        // queued.
        tap(Robolectric.buildActivity(MySettingActivity.class).setup().get().findViewById(R.id.sv_not_wifi_download));
        serveEpisodes(new byte[2048]);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The sticky connectivity broadcast notifies the receivers that listen for network changes
        // of the new mobile network.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        tap(episode(openDownloadSheet(), 0).findViewById(R.id.btn_item_show_episode));
        await(() -> DownloadManager.getInstance().completedTasks.size() == 1);
    }
}
