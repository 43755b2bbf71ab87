/*
 * Drives the home screen's newest-videos page and the channel picker together against the stubbed
 * server in one Robolectric test. It opens the page and checks that the saved channels become
 * tabs. It then adds a channel in the picker and checks that leaving the picker uploads the new
 * selection and grows the tab strip.
 */
package com.braneren.rrmj.society.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.HomeTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest extends HomeTestSupport {

    @Test
    public void h3NewestPageShowsMyChannelsAndC4AChannelAddedInThePickerJoinsThem() {
        server.put("category/list", "{\"results\":[{\"categoryID\":11,\"name\":\"搞笑\"}]}");
        server.put("video/newest", "{\"results\":[{\"id\":1,\"title\":\"猫咪跳舞\",\"author\":\"阿甘\"}]}");
        server.put("category/allList", "{\"results\":[{\"name\":\"娱乐\",\"leafCategory\":"
                + "[{\"categoryID\":11,\"name\":\"搞笑\"},{\"categoryID\":12,\"name\":\"音乐\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View newest = homePage(main, 4);
        TabLayout channels = newest.findViewById(R.id.tl_indicator);
        // One stubbed channel gives two tabs, so the strip holds one tab ahead of the saved
        // channels, and the first fetch goes out for that leading tab with categoryId 0.
        waitUntil(() -> channels.getTabCount() == 2 && shows(newest, "猫咪跳舞"));
        assertEquals("搞笑", channels.getTabAt(1).getText().toString());
        assertEquals("0", server.requests("video/newest").get(0).params.get("categoryId"));

        tap(newest.findViewById(R.id.iv_paixu));
        CategorySelectActivity picker = Robolectric.buildActivity(CategorySelectActivity.class,
                started(main, CategorySelectActivity.class)).setup().get();
        View all = page(picker.mViewPager, 0);
        waitUntil(() -> shows(all, "音乐"));
        RecyclerView leaves = all.findViewById(R.id.recycler_category);
        // Channel 11 is already saved, so its row on the all-categories page shows the selected
        // mark rather than an add button.
        assertEquals(View.VISIBLE, leaves.getChildAt(0).findViewById(R.id.ibtn_cate_ok).getVisibility());
        tap(leaves.getChildAt(1).findViewById(R.id.ibtn_cate_add));
        // Running the main looper lets the add take effect before page 1, the saved-channel list,
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(page(picker.mViewPager, 1), "音乐"));

        tap(picker.findViewById(R.id.ibtn_back_go));
        waitUntil(() -> server.requests("category/select").size() == 1 && channels.getTabCount() == 3);
        // The selection is sent as the saved ids joined by commas in order, 11 then 12, and the
        // added channel becomes the third tab.
        assertEquals("11,12", server.requests("category/select").get(0).params.get("categoryId"));
        assertEquals("音乐", channels.getTabAt(2).getText().toString());
    }
}
