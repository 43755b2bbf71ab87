/*
 * Seeds LitePal PlayingRecord rows, opens the watch history through ActivityUtils, and checks it
 * through the list and the database. history() holds the shared seed and waits until both dramas
 * are shown. One test resumes a drama through the play/url request and the player Intent; the
 * other deletes one drama in edit mode.
 */
package com.braneren.rrmj.society.ui.TV.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVHistoryTest extends DynamicTestSupport {

    /**
     * The episode sid is "e" + season + episode, so season 1, episode 5 gives e15, the value the
     * resume test expects as the play/url seasonId parameter.
     */
    private static void watched(String seasonId, String title, int episode, long closeTime) {
        PlayingRecord record = new PlayingRecord();
        record.setSeasonId(seasonId);
        record.setEpisodeSid("e" + seasonId + episode);
        record.setTitle(title);
        record.setEpisode(episode);
        record.setCloseTime(closeTime);
        record.save();
    }

    /**
     * Season 1 has two records, closed at 1000 and 3000; the list must show episode 5, from the
     * later close time, and not episode 2.
     */
    private Activity history() {
        watched("1", "权游", 2, 1000L);
        watched("1", "权游", 5, 3000L);
        watched("2", "西部世界", 1, 2000L);
        Activity history = open(startedBy(ActivityUtils::goTVHistoryActivity));
        waitUntil(() -> findText(content(history), "看到第5集") != null && findText(content(history), "西部世界") != null);
        return history;
    }

    /** The watch history lists each drama once, at its last watched episode; a tap resumes it in the player. */
    @Test
    public void theHistoryListsEachDramaOnceAndResumesIt() {
        server.put("play/url", "{\"m3u8\":{\"url\":\"http://127.0.0.1/a.m3u8\"}}");
        Activity history = history();
        assertNull(findText(content(history), "看到第2集"));

        tap(findText(content(history), "看到第5集"));
        // A one-slot array lets the lambda keep the Intent it polls for.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(history).getNextStartedActivity()) != null);
        assertEquals("e15", server.requests("play/url").get(0).params.get("seasonId"));
        TvPlayParcelUpdate play = next[0].getParcelableExtra("key_parcel");
        assertEquals("http://127.0.0.1/a.m3u8", play.getM3u8ParcelUpdate().getUrl());
    }

    /** In edit mode a checked drama is deleted with all its records. */
    @Test
    public void aCheckedDramaIsDeletedWithAllItsRecords() {
        Activity history = history();
        // ibtn_sure turns on edit mode, the tap on the row checks it, and tv_footview_delete
        // deletes it.
        tap(history.findViewById(R.id.ibtn_sure));
        tap(findText(content(history), "看到第5集"));
        tap(history.findViewById(R.id.tv_footview_delete));
        waitUntil(() -> findText(content(history), "权游") == null);
        assertEquals(0, DataSupport.where("seasonId = ?", "1").count(PlayingRecord.class));
        // Only season 2's single record remains.
        assertEquals(1, DataSupport.count(PlayingRecord.class));
    }
}
