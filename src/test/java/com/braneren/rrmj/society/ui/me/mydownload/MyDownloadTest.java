/*
 * Drives the new download screens end to end: downloadAll starts both episodes of a season, page
 * finds a fragment's view inside DownloadMainActivity, and tap and await move the UI and the
 * shared DownloadManager singleton forward. Each test then checks that singleton's activeTasks and
 * completedTasks, the LitePal records and the files on disk all agree with what the list shows.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The downloading and downloaded lists: pause, resume, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest extends DownloadTestSupport {

    @Test
    public void pauseTheWaitingEpisodeThenResumeItUntilBothAreDownloaded() {
        // Each episode is 2048 bytes, so the finished file measured at the end comes to 2048 /
        // 1024 = 2 KB.
        DownloadMainActivity mine = downloadAll(2048);
        View downloading = page(mine, DownloadingFragment2.class);
        RecyclerView list = downloading.findViewById(R.id.mydownloading);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = shownRow(list, 1);
        // The right-hand button of the second, still-waiting row pauses it; its status text must
        // read the dl_pause string right away.
        tap(second.findViewById(R.id.ibtn_dl_right));
        assertEquals(mine.getString(R.string.dl_pause), ((TextView) second.findViewById(R.id.tv_dl_type)).getText().toString());

        await(() -> DownloadManager.getInstance().completedTasks.size() == 1);
        // While the first episode completes, the paused one stays in activeTasks with action code
        // 172, and the downloading list shrinks to that single row.
        DownloadTaskModle paused = DownloadManager.getInstance().activeTasks.get(0);
        assertEquals(172, paused.getAction());
        assertEquals(2, paused.getEpisode());
        assertEquals(1, list.getAdapter().getItemCount());

        // Starting all resumes the paused task; the downloading page is expected to show its empty
        // view once both tasks are complete.
        tap(downloading.findViewById(R.id.btn_downloadling_startall));
        await(() -> DownloadManager.getInstance().completedTasks.size() == 2);
        await(() -> downloading.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(2, new File(paused.getLocalPath() + paused.getFileName()).length() / 1024);
    }

    @Test
    public void deletingTheSeasonOnTheDownloadedPageRemovesItsEpisodesAndFiles() {
        DownloadMainActivity mine = downloadAll(2048);
        await(() -> DownloadManager.getInstance().completedTasks.size() == 2);
        // The task's localPath names the episode's own folder, so its parent is the season folder
        // that holds s1.1 and s2.2, which the last check looks inside.
        File folder = new File(DownloadManager.getInstance().completedTasks.get(0).getLocalPath()).getParentFile();
        openDownloadedTab(mine);
        View downloaded = page(mine, DownloadedFragment2.class);
        RecyclerView list = downloaded.findViewById(R.id.mydownloading);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The downloaded page groups both episodes into one season row whose size label reads
        // "2个视频" ("2 videos").
        assertEquals("2个视频", ((TextView) shownRow(list, 0).findViewById(R.id.tv_dl_size)).getText().toString());

        // Taps ibtn_sure, then the season row, then the footer delete; the list, the completed
        // tasks, the stored records and both episode folders are then all expected gone.
        tap(mine.findViewById(R.id.ibtn_sure));
        tap(shownRow(list, 0));
        tap(downloaded.findViewById(R.id.tv_footview_delete));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DownloadManager.getInstance().completedTasks.isEmpty());
        assertEquals(0, DataSupport.findAll(DownloadTaskModle.class).size());
        assertFalse(new File(folder, "s1.1").exists() || new File(folder, "s2.2").exists());
    }
}
