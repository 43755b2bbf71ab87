/*
 * Opens the rating ranking screen, turns to its second tab and checks that the tab's list shows
 * the stubbed show. It also checks that requests went out with week -1 and week -2, and that
 * tapping a row starts a search for the show's name. One stub answers every rank request, so each
 * page gets one row.
 */
package com.braneren.rrmj.society.ui.news.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsRatingRankedTest extends AppTestSupport {

    @Test
    public void lastTwoWeeksRankingsAndSearchForAShow() {
        server.put("rating/rankList", "{\"results\":[{\"seriesName\":\"Lost\",\"enName\":\"Lost\",\"season\":\"1\","
                + "\"episode\":\"2\",\"bc\":\"ABC\",\"personNumber\":\"9.1\",\"ratingPercent\":3,\"trendInt\":0}]}");
        NewsRatingRankedActivity ranked = NewsTestSupport.open(NewsRatingRankedActivity.class,
                ActivityUtils::goNewsRatingRankedActivity);
        ViewPager pager = ranked.findViewById(R.id.view_pager);
        // Taps tab 1 of the indicator, and endScroll lets the pager settle before its current item
        // is checked.
        tap(tab(ranked.findViewById(R.id.tl_indicator), 1));
        endScroll(pager);
        assertEquals(1, pager.getCurrentItem());

        // Asks the adapter for the page 1 fragment to reach its list.
        NewsRatingRankedFragment twoWeeksAgo = (NewsRatingRankedFragment) pager.getAdapter().instantiateItem(pager, 1);
        ListView list = twoWeeksAgo.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Both week values are looked for anywhere among the recorded requests, in no set order.
        assertTrue(server.requests("rating/rankList").stream().anyMatch(r -> "-2".equals(r.params.get("week"))));
        assertTrue(server.requests("rating/rankList").stream().anyMatch(r -> "-1".equals(r.params.get("week"))));

        tap(list.getChildAt(0));
        Intent search = shadowOf(ranked).getNextStartedActivity();
        // The started intent carries the row's seriesName under key_string.
        assertEquals("Lost", search.getStringExtra("key_string"));
    }
}
