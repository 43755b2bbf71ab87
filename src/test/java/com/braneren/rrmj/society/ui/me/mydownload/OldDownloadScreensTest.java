/*
 * Tests the older download pages, which read DownloadVideoParcel records saved by LitePal rather
 * than the DownloadManager's task lists. The stored helper writes a record plus an empty file in
 * the folder the pages expect, and each test builds one page, checks its rows, then deletes
 * through edit mode and confirms the record and the folder are both gone. The complete page also
 * has to open the old season page, and the long-press test has to show a dialog instead of opening
 * it.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.ui.me.MeTestSupport;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.ui.TV.play.TVIJKPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The old download pages over the download service's records: nothing hosts the two lists, so a
 * plain screen does; the old season page starts with the record it reads. Each deletes in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDownloadScreensTest extends DownloadTestSupport {

    /** An episode of season 7 as the download service keeps it: a record and, once done, its file. */
    private DownloadVideoParcel stored(int episode, int status) throws IOException {
        // The download address points at the test server, so the record names a file the test
        // server can serve.
        DownloadVideoParcel p = new DownloadVideoParcel("s" + episode, "7", "Harbour", "", "", episode,
                server.baseUrl() + "files/e" + episode + ".mp4", 168, "link" + episode, "super");
        // For episode 1 the local key is the tvkey, a dot and 1, and the episode's files live in
        // RRMJ/download/7/<local key>/ under the storage root, in a file named <local key>.mp4.
        p.setLocalKey(p.getTvkey() + "." + episode);
        p.setLocalPath(AppConfig2.getStorageRoot() + "/RRMJ/download/7/" + p.getLocalKey() + "/");
        p.setFileName(p.getLocalKey() + ".mp4");
        p.setDownloadStatus(status);
        // The folder has to exist before FileOutputStream can create the file inside it; the empty
        // file only gives the delete checks something real to remove.
        new File(p.getLocalPath()).mkdirs();
        new FileOutputStream(p.getLocalPath() + p.getFileName()).close();
        // Saving through LitePal is what the pages read back, and what DataSupport.count checks
        // after each delete.
        p.save();
        return p;
    }

    @Test
    public void downloadingListsThePausedEpisodesAndDeletesTheCheckedOne() throws IOException {
        // Both records carry status 2, the status this downloading page is shown listing.
        DownloadVideoParcel first = stored(1, 2);
        stored(2, 2);
        DownloadingFragment page = new DownloadingFragment();
        HomeTestSupport.host(page);
        ListView list = (ListView) page.findViewById(R.id.mListView);
        assertEquals("《Harbour》  第1集", ((TextView) MeTestSupport.shownRow(list, 0).findViewById(R.id.tv_dl_name)).getText().toString());
        assertEquals(2, page.mAdapter.getCount());

        // Edit mode is switched on directly on the fragment, so each row shows a checkbox for the
        // delete button to act on.
        page.setInEditMode(true);
        tap(MeTestSupport.shownRow(list, 0).findViewById(R.id.ckbox));
        tap(page.findViewById(R.id.btnDelete));
        // This count is awaited, while the complete page's count is asserted straight after its
        // delete tap.
        await(() -> page.mAdapter.getCount() == 1);
        assertEquals(2, page.mAdapter.getItem(0).getEpisode());
        assertEquals(1, DataSupport.count(DownloadVideoParcel.class));
        // The episode's whole folder, not just its file, is expected removed, while the second
        // record stays stored.
        assertFalse(new File(first.getLocalPath()).exists());
    }

    @Test
    public void completeListsASeasonOpensItAndDeletesItsEpisodes() throws IOException {
        DownloadVideoParcel first = stored(1, 3);
        stored(2, 3);
        // Both records carry status 3 and share season 7, so the complete page shows a single
        // season row for both.
        DownloadCompleteFragment page = DownloadCompleteFragment.newInstance(1);
        HomeTestSupport.host(page);
        ListView list = (ListView) page.findViewById(R.id.mListView);
        assertEquals("2个视频", ((TextView) MeTestSupport.shownRow(list, 0).findViewById(R.id.tv_dl_size)).getText().toString());
        tap(MeTestSupport.shownRow(list, 0).findViewById(R.id.ll_dl));
        // The season page is opened with the season key "7" as a string extra, not with a record.
        assertEquals("7", started(OneSeasonTVNewActivity.class).getStringExtra("key_string"));

        page.setInEditMode(true);
        tap(MeTestSupport.shownRow(list, 0).findViewById(R.id.ckbox));
        tap(page.findViewById(R.id.btnDelete));
        assertEquals(0, page.mAdapter.getCount());
        assertEquals(0, DataSupport.count(DownloadVideoParcel.class));
        assertFalse(new File(first.getLocalPath()).exists());
    }

    @Test
    public void seasonPlaysAnEpisodeFromItsFileAndDeletesTheCheckedOne() throws IOException {
        DownloadVideoParcel first = stored(1, 3);
        stored(2, 3);
        // The old season page reads the record from the key_parcel extra, so it is built directly
        // with the first episode's record.
        OneSeasonTVActivity season = Robolectric.buildActivity(OneSeasonTVActivity.class,
                new Intent().putExtra("key_parcel", first)).setup().get();
        ListView list = (ListView) season.findViewById(R.id.mListView);
        assertEquals("Harbour", ((TextView) season.findViewById(R.id.tvTitle)).getText().toString());
        // Row 1 is episode 2; its size label reads "第2集" ("episode 2").
        assertEquals("第2集", ((TextView) MeTestSupport.shownRow(list, 1).findViewById(R.id.tv_dl_size)).getText().toString());
        tap(MeTestSupport.shownRow(list, 0).findViewById(R.id.ll_dl));
        TvPlayParcelUpdate play = started(TVIJKPlayActivity.class).getParcelableExtra("key_parcel");
        // Tapping episode 1 starts the player with the local path plus the file name as its URL,
        // so playback reads the file on disk.
        assertEquals(first.getLocalPath() + first.getFileName(), play.getM3u8ParcelUpdate().getUrl());

        // The edit button has to reveal the delete bar before the checkbox and delete taps have
        // something to act on.
        tap(season.findViewById(R.id.btnEdit));
        assertTrue(season.findViewById(R.id.llytDelAll).isShown());
        tap(MeTestSupport.shownRow(list, 0).findViewById(R.id.ckbox));
        tap(season.findViewById(R.id.btnDelete));
        assertEquals(1, season.mAdapter.getCount());
        assertEquals(2, season.mAdapter.getItem(0).getEpisode());
        assertFalse(new File(first.getLocalPath()).exists());
    }

    @Test
    public void aLongPressOnASeasonAsksToDeleteItAndOpensNothing() throws IOException {
        stored(1, 3);
        DownloadCompleteFragment page = DownloadCompleteFragment.newInstance(1);
        HomeTestSupport.host(page);
        View row = MeTestSupport.shownRow((ListView) page.findViewById(R.id.mListView), 0).findViewById(R.id.ll_dl);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // The press lands at the row's centre in window coordinates, worked out from its on-screen
        // position plus half its width and height, and goes to the root view so the normal touch
        // dispatch reaches the row.
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0);
        row.getRootView().dispatchTouchEvent(press);
        // Holding the main looper for one second before the matching ACTION_UP passes the
        // platform's long-press timeout, so the gesture counts as a long press, not a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press.setAction(MotionEvent.ACTION_UP);
        row.getRootView().dispatchTouchEvent(press);
        // Running the looper after the release lets any click the release posts run before the
        // checks, so the null check below means the season page really was not opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(OneSeasonTVNewActivity.class));
    }
}
