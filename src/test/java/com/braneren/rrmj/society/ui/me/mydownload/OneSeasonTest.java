/*
 * Tests the new season page, OneSeasonTVNewActivity. openSeason downloads both episodes through
 * DownloadMainActivity, taps the one season row, and builds the page from the intent that tap
 * started, because Robolectric only records started activities. episodeRow then finds rows by
 * episode number. The tests cover playing from the local file, the toast for a file too small to
 * play, long-press deletion from the shared DownloadManager, and editing a season that has no
 * downloads.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.play.TVIJKPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** One season's downloaded episodes; play one offline, delete one. */
@RunWith(RobolectricTestRunner.class)
public class OneSeasonTest extends DownloadTestSupport {

    /** Downloads both episodes and opens the season from the downloaded page. */
    private OneSeasonTVNewActivity openSeason(int size) {
        DownloadMainActivity mine = downloadAll(size);
        await(() -> DownloadManager.getInstance().completedTasks.size() == 2);
        openDownloadedTab(mine);
        RecyclerView seasons = page(mine, DownloadedFragment2.class).findViewById(R.id.mydownloading);
        await(() -> seasons.getAdapter().getItemCount() == 1);
        tap(shownRow(seasons, 0));
        // The season page must be asked for season "7"; the same intent is then used to build the
        // page for real.
        Intent next = started(OneSeasonTVNewActivity.class);
        assertEquals("7", next.getStringExtra("key_string"));
        return Robolectric.buildActivity(OneSeasonTVNewActivity.class, next).setup().get();
    }

    private static View episodeRow(OneSeasonTVNewActivity season, int episode) {
        // The adapter's order is not assumed, so the row index is found by matching the episode
        // number in its data.
        for (int i = 0; i < season.adapter.getData().size(); i++) {
            if (season.adapter.getData().get(i).getEpisode() == episode) {
                return shownRow((RecyclerView) season.findViewById(R.id.lv_arpl), i);
            }
        }
        throw new AssertionError("episode " + episode + " not listed");
    }

    @Test
    public void anEpisodeOfTheSeasonPlaysFromItsLocalFile() {
        // Episodes are 210 * 1024 = 215040 bytes, a size this page accepts as playable.
        OneSeasonTVNewActivity season = openSeason(210 * 1024);
        assertEquals(2, season.adapter.getItemCount());
        tap(episodeRow(season, 2));
        // on WiFi the play information is fetched first; the player then opens with the local file
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the started
        // intent out of the awaited condition.
        await(() -> (started[0] = nextStarted(TVIJKPlayActivity.class)) != null);
        Intent play = started[0];
        TvPlayParcelUpdate parcel = play.getParcelableExtra("key_parcel");
        // completedTasks is not assumed to be in episode order, so episode 2's task is picked by
        // its number.
        DownloadTaskModle episode2 = DownloadManager.getInstance().completedTasks.get(1).getEpisode() == 2
                ? DownloadManager.getInstance().completedTasks.get(1) : DownloadManager.getInstance().completedTasks.get(0);
        assertEquals(episode2.getLocalPath() + episode2.getFileName(), parcel.getM3u8ParcelUpdate().getUrl());
        assertEquals(2, parcel.getEpisode());
        assertTrue(new File(parcel.getM3u8ParcelUpdate().getUrl()).isFile());
    }

    @Test
    public void aDamagedFileIsNotPlayedAndALongPressDeletesTheEpisode() {
        // At 2048 bytes per episode, tapping episode 1 shows the damaged-file toast ("the
        // downloaded video file is damaged, long-press it to delete and download again") and
        // starts no player.
        OneSeasonTVNewActivity season = openSeason(2048);
        tap(episodeRow(season, 1));
        assertEquals("当前下载视频文件已损坏,请长按当前视频删除后重新下载!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(TVIJKPlayActivity.class));

        episodeRow(season, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> season.adapter.getItemCount() == 1);
        assertEquals(1, DownloadManager.getInstance().completedTasks.size());
        assertEquals(2, DownloadManager.getInstance().completedTasks.get(0).getEpisode());
    }

    @Test
    public void editingASeasonWithNoDownloadedEpisodeLeavesThePageOpen() {
        // No downloadAll runs here, so season "7" has no downloaded episodes when its edit button
        // is tapped.
        OneSeasonTVNewActivity season = Robolectric.buildActivity(OneSeasonTVNewActivity.class,
                new Intent().putExtra("key_string", "7")).setup().get();
        tap(season.findViewById(R.id.ibtn_sure));
        assertFalse(season.isFinishing());
    }
}
