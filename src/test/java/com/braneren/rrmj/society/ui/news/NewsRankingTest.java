package com.braneren.rrmj.society.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsRankingTest extends AppTestSupport {

    @Test
    public void theNewsRewardRankingListsWhoRewardedIt() {
        server.put("info/detail", NewsDetailTest.DETAIL);
        server.put("info/rewardRanking", "{\"currentPage\":1,\"total\":1,\"results\":[{\"userId\":77,\"nickName\":\"Bo\",\"silver\":\"50\"}]}");
        NewsDetailOneActivity news = NewsDetailTest.openNews();
        WebView web = news.findViewById(R.id.wv_content);
        // Calling the WebViewClient directly with the custom link stands in for the page's script
        // following it, with no real page load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "open://rewardList");
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsRankingActivity.class.getName(), intent.getComponent().getClassName());

        // The ranking page is built from the recorded intent, so the news id that intent carries
        // reaches the ranking request.
        NewsRankingActivity ranking = Robolectric.buildActivity(NewsRankingActivity.class, intent).setup().get();
        ListView list = ranking.findViewById(R.id.areaward_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("5", server.requests("info/rewardRanking").get(0).params.get("infoId"));
        tapRow(list.getChildAt(0));
        // The tapped row starts an activity with key_long 77, the userId of the stubbed rewarder.
        assertEquals(77, shadowOf(ranking).getNextStartedActivity().getLongExtra("key_long", 0));
    }
}
