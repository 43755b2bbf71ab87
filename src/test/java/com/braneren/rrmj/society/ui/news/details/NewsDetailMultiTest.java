/*
 * Tests the multi-picture news page. Its pager shows one page per stubbed paragraph, and the title
 * and number views follow the current page. For a signed-in user the like button alternates
 * between info/like and info/unlike, and the count follows each answer. A second test checks that
 * a reward tap made after the detail request failed leaves the screen open.
 */
package com.braneren.rrmj.society.ui.news.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.ui.news.NewsTestSupport;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailMultiTest extends AppTestSupport {

    @Test
    public void picturesOfAMultiPictureNewsPageWithTheirCaptionsAndCanBeLikedAndUnliked() {
        NewsTestSupport.login(3, 0);
        // Two paragraphs give the pager two pages. Each insertTitle is the caption the title view
        // shows for its page, and likeCount 0 is where the like checks start.
        server.put("info/detail", "{\"id\":6,\"title\":\"Set photos\",\"likeCount\":0,\"paragraphCourtNew\":2,"
                + "\"authorView\":{\"id\":3,\"nickName\":\"Ann\"},\"paragraphs\":[{\"insertTitle\":\"One\",\"insertUrl\":\"\","
                + "\"content\":\"first\"},{\"insertTitle\":\"Two\",\"insertUrl\":\"\",\"content\":\"second\"}]}")
                .put("info/like", "{}").put("info/unlike", "{}");
        InfoView4ListParcel parcel = new InfoView4ListParcel();
        parcel.setId(6);
        NewsDetailMultiActivity news = NewsTestSupport.open(NewsDetailMultiActivity.class,
                host -> ActivityUtils.goNewsInfoDetailMultiActivity(host, parcel));
        TextView title = news.findViewById(R.id.tv_detail_title);
        // Waiting on the first caption means the detail has arrived and page 0 is bound.
        waitUntil(() -> "One".contentEquals(title.getText()));
        assertEquals(2, news.mViewPager.getAdapter().getCount());

        // The assertions that follow expect the caption and number to change on the page switch
        // itself, with no wait. Index 1 shows as number 2.
        news.mViewPager.setCurrentItem(1);
        assertEquals("Two", title.getText().toString());
        assertEquals("2", ((TextView) news.findViewById(R.id.tv_detail_number)).getText().toString());

        // The first tap likes, taking the count from 0 to 1 through info/like. The second tap
        // unlikes and returns it to 0 through info/unlike, both for infoId 6.
        tap(news.findViewById(R.id.iv_comment_like));
        TextView likes = news.findViewById(R.id.tv_like_count);
        waitUntil(() -> "1".contentEquals(likes.getText()));
        assertEquals("6", server.requests("info/like").get(0).params.get("infoId"));
        tap(news.findViewById(R.id.iv_comment_like));
        waitUntil(() -> "0".contentEquals(likes.getText()));
        assertEquals("6", server.requests("info/unlike").get(0).params.get("infoId"));
    }

    @Test
    public void aRewardTapBeforeTheNewsHasLoadedIsIgnored() {
        NewsTestSupport.login(3, 0);
        // A 500 answer leaves the page without detail data when the reward icon is tapped.
        server.putError("info/detail", 500, "busy");
        InfoView4ListParcel parcel = new InfoView4ListParcel();
        parcel.setId(6);
        NewsDetailMultiActivity news = NewsTestSupport.open(NewsDetailMultiActivity.class,
                host -> ActivityUtils.goNewsInfoDetailMultiActivity(host, parcel));
        tap(news.findViewById(R.id.iv_go_reward));
        // The only check is that the activity is not finishing after the tap.
        assertFalse(news.isFinishing());
    }
}
