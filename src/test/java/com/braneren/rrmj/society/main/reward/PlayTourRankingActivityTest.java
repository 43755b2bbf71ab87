/*
 * Starts the reward ranking activity with a video id in its "key_long" extra and checks the
 * tippers it lists from the stubbed tour ranking. The first test checks that the id reaches the
 * request as videoId. The second test re-stubs the endpoint with another tipper, pulls to refresh
 * and checks that the list is replaced rather than added to.
 */
package com.braneren.rrmj.society.main.reward;

import static com.braneren.rrmj.society.ui.discover.DiscoverTestSupport.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward ranking screen of the other version, which nothing opens: started with the id it reads. */
@RunWith(RobolectricTestRunner.class)
public class PlayTourRankingActivityTest extends VideoTestSupport {

    @Test
    public void theRankingListsTheVideosTippers() {
        server.put("video/tourRanking", "{\"results\":[{\"userId\":8,\"nickName\":\"Bo\",\"silver\":\"50\"}],\"currentPage\":1,\"total\":1}");
        // The id goes in as a long under "key_long"; 12L must come back as the string "12" in the
        // request's videoId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTourRankingActivity.class).putExtra("key_long", 12L);
        PlayTourRankingActivity ranking = Robolectric.buildActivity(PlayTourRankingActivity.class, intent).setup().get();
        waitUntil(() -> texts(ranking.findViewById(R.id.recycler)).contains("Bo"));
        assertEquals("12", server.requests("video/tourRanking").get(0).params.get("videoId"));
    }

    @Test
    public void pullingTheRankingDownShowsTheNewTippers() {
        server.put("video/tourRanking", "{\"results\":[{\"userId\":8,\"nickName\":\"Bo\",\"silver\":\"50\"}],\"currentPage\":1,\"total\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTourRankingActivity.class).putExtra("key_long", 12L);
        PlayTourRankingActivity ranking = Robolectric.buildActivity(PlayTourRankingActivity.class, intent).setup().get();
        waitUntil(() -> texts(ranking.findViewById(R.id.recycler)).contains("Bo"));

        // The new stub answers page 1 again with only Cy, so after the pull the old row Bo must be
        // gone, not kept above or below the new one.
        server.put("video/tourRanking", "{\"results\":[{\"userId\":9,\"nickName\":\"Cy\",\"silver\":\"80\"}],\"currentPage\":1,\"total\":1}");
        pullToRefresh(ranking.findViewById(R.id.srl_refresh));
        waitUntil(() -> texts(ranking.findViewById(R.id.recycler)).contains("Cy"));
        assertFalse(texts(ranking.findViewById(R.id.recycler)).contains("Bo"));
    }
}
