package com.braneren.rrmj.society.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicMainTest extends AppTestSupport {

    private static final String TOPICS = "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":8,\"title\":\"Best finale\","
            + "\"content\":\"c\",\"views\":12,\"commentCount\":3}]}";

    private static RecyclerView list(ViewPager pager, int page) {
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return tab.getView().findViewById(R.id.rv_content);
    }

    @Test
    public void hotTopicsAndMyTopicsOpenATopic() {
        NewsTestSupport.login(3, 0);
        server.put("topic/weekHot", TOPICS).put("topic/myTopic", TOPICS);
        TopicMainActivity topics = NewsTestSupport.open(TopicMainActivity.class, ActivityUtils::goTopicMainActivity);
        ViewPager pager = topics.findViewById(R.id.view_pager);
        RecyclerView hot = list(pager, 0);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1);

        tap(tab(topics.findViewById(R.id.tl_indicator), 2));
        endScroll(pager);
        RecyclerView mine = list(pager, 2);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        assertEquals("9", server.requests("topic/myTopic").get(0).params.get("userId"));

        // a title without a #topic# link shows as it is
        assertEquals("Best finale", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_item_show_title)).getText().toString());
        tap(mine.getChildAt(0).findViewById(R.id.ll_item_all));
        Intent detail = shadowOf(topics).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Best finale", detail.getStringExtra("key_string"));
    }
}
