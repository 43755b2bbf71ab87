/*
 * Tests of the older TV home fragment, shown inside a host activity. The first test follows a
 * section's more link to the screen that lists that type. The second test builds 16 sections and
 * scrolls the inner list until the last one shows.
 */
package com.braneren.rrmj.society.ui.TV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.TV.mainpage.TVMainFragment;
import com.braneren.rrmj.society.ui.TV.type.TypeMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldTvHomeTest extends HomeTestSupport {

    @Test
    public void h5OldHomePageShowsItsSectionsAndH6ASectionsMoreListsTheType() {
        server.put("constant/seasonTop", "{\"results\":[{\"title\":\"封面\",\"adType\":\"\"}]}");
        // The section's requestUrl is season/hot. The more screen is expected to request it as
        // v2/season/hot, which is the path set on the next line.
        server.put("video/index", "{\"index\":[{\"displayType\":\"flow\",\"title\":\"热播美剧\",\"requestUrl\":\"season/hot\","
                + "\"seasonList\":[{\"id\":1,\"title\":\"越狱\"}]}]}");
        server.put("v2/season/hot", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":2,\"title\":\"绝命毒师\",\"upInfo\":\"5\"}]}");
        Host host = host(new TVMainFragment());
        View root = host.getWindow().getDecorView();
        waitUntil(() -> shows(root, "热播美剧") && shows(root, "越狱"));

        // findViewById returns the first tv_more in the view tree, here the only section's link.
        tap(root.findViewById(R.id.tv_more));
        TypeMoreActivity more = Robolectric.buildActivity(TypeMoreActivity.class, started(host, TypeMoreActivity.class)).setup().get();
        waitUntil(() -> shows(more.getWindow().getDecorView(), "绝命毒师"));
        // The more screen's first request must ask for page 1.
        assertEquals("1", server.requests("v2/season/hot").get(0).params.get("page"));
    }

    @Test
    public void theOldHomePageScrollsPastBothAdRowsToItsLastSection() {
        StringBuilder index = new StringBuilder();
        // Builds 16 section objects separated by commas; the comma is skipped only before the
        // first. Each section holds one season, titled 剧 and its number, and the sections are
        // numbered 分区1 to 分区16.
        for (int i = 1; i <= 16; i++) {
            index.append(i == 1 ? "" : ",").append("{\"displayType\":\"list\",\"title\":\"分区").append(i)
                    .append("\",\"seasonList\":[{\"id\":").append(i).append(",\"title\":\"剧").append(i).append("\"}]}");
        }
        server.put("video/index", "{\"index\":[" + index + "]}");
        View root = host(new TVMainFragment()).getWindow().getDecorView();
        waitUntil(() -> shows(root, "分区1"));
        ListView list = root.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Scrolls by a third of the list's height at a time and stops once the last section shows.
        // The 40-step cap keeps a list that does not scroll from looping forever.
        for (int i = 0; i < 40 && !shows(root, "分区16"); i++) {
            list.scrollListBy(list.getHeight() / 3);
        }
        assertTrue(shows(root, "分区16"));
    }
}
