/*
 * Tests the news tab opened through ActivityUtils.goNewsOtherActivity for the ratings and reviews
 * types, against stubbed report/list and news/top replies. The tests check the request type,
 * whether a top banner is requested, which news detail mode a tapped row opens with, and that a
 * report without author or brief is still listed.
 */
package com.braneren.rrmj.society.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsBaseActivityTest extends AppTestSupport {

    /**
     * One report with id 7, an author and a series name; the tests below reuse it for both tab
     * types.
     */
    private static final String REPORTS = "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":7,\"title\":\"Ratings up\","
            + "\"brief\":\"b\",\"commentCount\":3,\"author\":{\"nickName\":\"Ann\"},\"seriesName\":\"S\"}]}";

    /** Opens the news tab the way the discover page does, through ActivityUtils.goNewsOtherActivity. */
    static NewsBaseActivity open(int from) {
        // NewsTestSupport.open receives the launcher as a lambda, so the tab is started by the
        // same call the discover page makes.
        return NewsTestSupport.open(NewsBaseActivity.class, host -> ActivityUtils.goNewsOtherActivity(host, from));
    }

    @Test
    public void ratingsTabListsReportsAndOpensOne() {
        server.put("news/top", "{\"results\":[]}");
        server.put("report/list", REPORTS);
        NewsBaseActivity activity = open(NewsBaseFragment.TYPE_RATING_INT);
        ListView list = activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The ratings tab also requests news/top, and waits for more than one adapter entry before
        // tapping the second child, unlike the reviews tab, which taps its first.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        assertEquals("rating", server.requests("report/list").get(0).params.get("type"));
        assertEquals(1, server.requests("news/top").size());
        tapRow(list.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailOneActivity.class.getName(), detail.getComponent().getClassName());
        // A rating opens NewsDetailOneActivity with key_integer_one 1; a review opens it with 0.
        assertEquals(1, detail.getIntExtra("key_integer_one", -1));
    }

    @Test
    public void theReviewsTabHasNoBannerAndOpensReviewsAsReviews() {
        server.put("report/list", REPORTS);
        NewsBaseActivity activity = open(NewsBaseFragment.TYPE_REVIEW_INT);
        ListView list = activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals("review", server.requests("report/list").get(0).params.get("type"));
        assertTrue(server.requests("news/top").isEmpty());
        tapRow(list.getChildAt(0));
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("key_integer_one", -1));
    }

    @Test
    public void aReviewWithoutAnAuthorIsListed() {
        // This report has no author and no brief, only id, title and comment count.
        server.put("report/list", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":8,\"title\":\"Unsigned\",\"commentCount\":1}]}");
        NewsBaseActivity activity = open(NewsBaseFragment.TYPE_REVIEW_INT);
        ListView list = activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("Unsigned", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_show_title)).getText().toString());
    }
}
