/*
 * Checks the tag path from a video page. A tag on the detail page opens the by-tag list, which
 * asks the server for that tag's videos, and a tapped row starts that video's page.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tag on the video page lists the videos with that tag; one of them opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ViedoByTagListActivityTest extends VideoTestSupport {

    @Test
    public void aTagListsItsVideosAndOneOpensItsDetail() {
        server.put("video/byTag", "{\"results\":[{\"id\":31,\"title\":\"Hand-pulled noodles\",\"viewCount\":7}],"
                + "\"currentPage\":1,\"total\":1}");
        // The tag fragment goes into the first openVideo argument; row 0 of the content list holds
        // the tag strip.
        VideoDetailActivity detail = openVideo(",\"tagList\":[{\"name\":\"Noodles\"}]", "");
        RecyclerView tags = row(detail.findViewById(R.id.rv_content), 0).findViewById(R.id.recycler_reward_flag);
        tap(tags.getChildAt(0));

        ViedoByTagListActivity byTag = startNext(detail, ViedoByTagListActivity.class);
        assertEquals("Noodles", ((TextView) byTag.findViewById(R.id.tv_header_title)).getText().toString());
        ListView videos = byTag.findViewById(R.id.areaward_list);
        waitUntil(() -> texts(videos).contains("Hand-pulled noodles"));
        assertEquals("Noodles", server.requests("video/byTag").get(0).params.get("tag"));

        View first = videos.getChildAt(0);
        tap(first);
        // The tapped row's video id, 31, travels as the key_long extra.
        assertEquals(31L, awaitStarted(byTag).getLongExtra("key_long", 0));
    }
}
