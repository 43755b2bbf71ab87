/*
 * Tests the old episode picker, VideoDownloadActivity, against the test server. open stubs
 * video/findM3u8 to return a given address, builds a one-episode season from JSON and starts the
 * picker with it; cell returns that episode's cell. One test follows a real download to a finished
 * record and a file on disk, and then into a fresh DownloadManager's completed list. The others
 * check that an m3u8 address is refused and that a season with no episode list opens empty.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.ui.TV.download.VideoDownloadActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The old episode picker (nothing opens it, so it starts with the extras it reads): the app's own
 * download service fetches the episode; "my downloads" of a new process lists it as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest extends DownloadTestSupport {

    private VideoDownloadActivity open(String address) {
        onWifi();
        // Whatever address is passed becomes the m3u8 url the picker gets back for the episode, so
        // each test decides whether it is a plain file or an m3u8 playlist.
        server.put("video/findM3u8", "{\"m3u8\":{\"url\":\"" + address + "\"}}");
        // The single episode has sid "s1", episode "1" and playLink "link1"; the tests below
        // expect these values in the request and in the listed task.
        SeasonDetailParcel season = new Gson().fromJson("{\"id\":7,\"title\":\"Harbour\",\"episode_brief\":"
                + "[{\"sid\":\"s1\",\"episode\":\"1\",\"playLink\":\"link1\",\"play\":true}]}", SeasonDetailParcel.class);
        return Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("key_parcel", season)).setup().get();
    }

    private static View cell(VideoDownloadActivity activity) {
        return shownRow((RecyclerView) activity.findViewById(R.id.rv_content), 0);
    }

    @Test
    public void theOldPickerDownloadsThroughTheDownloadServiceAndMyDownloadsListsIt() {
        // the service counts a download of 1 MB or less as failed
        server.putFile("files/episode.mp4", new byte[1536 * 1024]);
        VideoDownloadActivity picker = open(server.baseUrl() + "files/episode.mp4");
        // The request's quality is asserted as "super" once this button has been chosen and the
        // cell tapped.
        tap(picker.findViewById(R.id.radio_btn1));
        tap(cell(picker).findViewById(R.id.video_download_text));
        await(() -> cell(picker).findViewById(R.id.video_download_image).getVisibility() == View.VISIBLE);
        assertEquals("link1", server.requests("video/findM3u8").get(0).params.get("url"));
        assertEquals("super", server.requests("video/findM3u8").get(0).params.get("quality"));

        // Status "3" is the same value the old complete-page tests store for finished episodes;
        // the whole served file must then be on disk.
        await(() -> DataSupport.where("downloadStatus = ?", "3").count(DownloadVideoParcel.class) == 1);
        DownloadVideoParcel done = DataSupport.findAll(DownloadVideoParcel.class).get(0);
        assertEquals(1536 * 1024, new File(done.getLocalPath() + done.getFileName()).length());

        // Clearing the static sInstance field stops DownloadMainActivity from reusing the manager
        // that existed during the download, so the listing below comes from a newly created one.
        ReflectionHelpers.setStaticField(DownloadManager.class, "sInstance", null);
        Robolectric.buildActivity(DownloadMainActivity.class, new Intent().putExtra("key_integer", 1)).setup();
        DownloadTaskModle listed = DownloadManager.getInstance().completedTasks.get(0);
        assertEquals("s1", listed.getTvkey());
        // The record shows up as a completed task with action code 174 and the episode's sid as
        // its tvkey.
        assertEquals(174, listed.getAction());
    }

    @Test
    public void anM3u8AddressIsNotDownloadedFromThisPicker() {
        // With an m3u8 address, the picker shows the toast "此集暂不支持下载" ("this episode can't be
        // downloaded yet"), and no record is saved.
        VideoDownloadActivity picker = open(server.baseUrl() + "hls/episode.m3u8");
        tap(cell(picker).findViewById(R.id.video_download_text));
        await(() -> "此集暂不支持下载".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DataSupport.findAll(DownloadVideoParcel.class).isEmpty());
    }

    @Test
    public void aSeasonWithoutAnEpisodeListOpensThePickerEmpty() {
        // With no episode_brief in the JSON, the picker still opens, with zero cells.
        SeasonDetailParcel season = new Gson().fromJson("{\"id\":7,\"title\":\"Harbour\"}", SeasonDetailParcel.class);
        VideoDownloadActivity picker = Robolectric.buildActivity(VideoDownloadActivity.class, new Intent().putExtra("key_parcel", season)).setup().get();
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }
}
