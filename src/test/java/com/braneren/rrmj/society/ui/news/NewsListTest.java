/*
 * Tests that the news list sends each tapped item to a detail page chosen by its isSingImage flag:
 * true opens NewsDetailOneActivity, and false, with an image list, opens NewsDetailMultiActivity.
 */
package com.braneren.rrmj.society.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.news.details.NewsDetailMultiActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends AppTestSupport {

    @Test
    public void theNewsListOpensOnePictureAndMultiPictureNews() {
        server.put("info/list", "{\"currentPage\":1,\"total\":2,\"results\":[{\"id\":5,\"title\":\"One\",\"isSingImage\":true},"
                + "{\"id\":6,\"title\":\"Set\",\"isSingImage\":false,\"imgList\":[\"a\",\"b\",\"c\"]}]}");
        // The method reference hands NewsTestSupport the same launcher the app uses to open this
        // list.
        NewsListActivity news = NewsTestSupport.open(NewsListActivity.class, ActivityUtils::goNewsListActivity);
        ListView list = news.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The adapter is awaited rather than the list's children, since both rows are tapped by
        // child index right after.
        waitUntil(() -> news.newsAdapter.getCount() == 2);

        tapRow(list.getChildAt(0));
        assertEquals(NewsDetailOneActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        tapRow(list.getChildAt(1));
        assertEquals(NewsDetailMultiActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
