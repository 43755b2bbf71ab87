/*
 * Writes viewing records through PlayRecordUtil.save into the LitePal store, then checks
 * TVHistoryActivity against them. One test checks that seasons merge into one row each, newest
 * first, showing their latest episode, and that a tap asks play/loginUrl and starts the player on
 * that episode at its saved position. The other puts the list into its checking mode, checks the
 * top season and deletes it.
 */
package com.braneren.rrmj.society.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.history.TVHistoryActivity;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Watch history, one row a season, latest first; a row resumes playback where it stopped. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest extends MeTestSupport {

    /**
     * Saves one record for an episode at the given position; the short sleep spaces saves apart in
     * time, since the tests rely on the order they were made in.
     */
    private static void watched(String season, String episodeSid, int episode, long position) throws InterruptedException {
        TvPlayParcelUpdate parcel = new TvPlayParcelUpdate();
        parcel.setSeasonId(season);
        parcel.setEpisodeSid(episodeSid);
        parcel.setTitle("Show " + season);
        parcel.setEpisode(episode);
        PlayRecordUtil.save(position, parcel, null);
        Thread.sleep(2);
    }

    @Test
    public void theLatestEpisodeOfASeasonResumesWhereItStopped() throws Exception {
        login();
        watched("1", "e11", 1, 1000);
        watched("2", "e21", 1, 2000);
        // Season 1 is saved again last, so it tops the list with episode 2, though it was first
        // saved before season 2.
        watched("1", "e12", 2, 3000);
        server.put("play/loginUrl", "{\"m3u8\":{\"url\":\"http://video/e12.m3u8\"}}");
        TVHistoryActivity history = start(TVHistoryActivity.class);
        View row = firstRow(history, R.id.list_view);
        assertEquals("Show 1", text(row, R.id.tv_history_title));
        assertEquals("看到第2集", text(row, R.id.tv_history_episode));
        // The adapter count includes footer views; taking them away leaves two rows, which shows
        // e11 and e12 merged into one season row.
        assertEquals(2, ((ListView) history.findViewById(R.id.list_view)).getAdapter().getCount()
                - ((ListView) history.findViewById(R.id.list_view)).getFooterViewsCount());

        tap(shownRow(history.findViewById(R.id.list_view), 0));
        waitUntil(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals("TVIJKPlayActivity", play.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("e12", ((TvPlayParcelUpdate) play.getParcelableExtra("key_parcel")).getEpisodeSid());
        // The play request sends the episode sid e12 under the seasonId parameter.
        assertEquals("e12", server.requests("play/loginUrl").get(0).params.get("seasonId"));
        // The seek position for e12 is still 3000, the value saved for it.
        assertEquals(3000, PlayRecordUtil.getSeekPosition("e12"));
    }

    @Test
    public void deletingACheckedSeasonRemovesAllItsEpisodes() throws Exception {
        watched("1", "e11", 1, 1000);
        watched("1", "e12", 2, 3000);
        watched("2", "e21", 1, 2000);
        Activity history = start(TVHistoryActivity.class);
        // Called only so the list has rows before the checking mode starts.
        firstRow(history, R.id.list_view);
        tap(history.findViewById(R.id.ibtn_sure));
        tap(shownRow(history.findViewById(R.id.list_view), 0));
        tap(history.findViewById(R.id.tv_footview_delete));
        waitUntil(() -> "Show 1".equals(text(firstRow(history, R.id.list_view), R.id.tv_history_title)));
        // Season 2, saved last, was the top row and so the one checked; deleting it leaves both
        // season 1 records, a count of 2 and Show 1 on top.
        assertEquals(2, DataSupport.count(PlayingRecord.class));
        assertTrue(DataSupport.where("seasonId = ?", "2").find(PlayingRecord.class).isEmpty());
    }
}
