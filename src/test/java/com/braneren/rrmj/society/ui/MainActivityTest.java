package com.braneren.rrmj.society.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.TV.TVMainPageFragment;
import com.braneren.rrmj.society.ui.category.MainCategoryFragment;
import com.braneren.rrmj.society.ui.discover.DiscoverMainFragment;
import com.braneren.rrmj.society.ui.me.UserMeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void theBottomTabsSwitchBetweenTheFourPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager_main);
        assertEquals(4, pager.getAdapter().getCount());

        int[] tabs = {R.id.rbtn_video_selector, R.id.rbtn_news_selector, R.id.rbtn_series_selector, R.id.rbtn_my_selector};
        Class<?>[] pages = {TVMainPageFragment.class, MainCategoryFragment.class, DiscoverMainFragment.class, UserMeFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            tapAwayGuide(main);
            tapTab(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(pages[i].isInstance(page));
        }
        assertEquals(1, server.requests("app/version").size());
    }

    /**
     * The main screen's guide image, which covers the screen on a first run. It is the screen's last
     * view: a page of the category tab has a view of the same id.
     */
    public static View guide(Activity main) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        View guide = screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(R.id.ibtn_guide_page, guide.getId());
        return guide;
    }

    /** Taps away the main screen's guide image where it shows, as a user does on a first run. */
    public static void tapAwayGuide(Activity main) {
        View guide = guide(main);
        if (guide.isShown()) {
            tap(guide);
        }
    }
}
