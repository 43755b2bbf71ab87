/*
 * Hosts AttentionMainFragment in FragmentHost, with stub answers for all four lists.
 * FragmentHost's static page factory is set before the activity is built. One test walks the tabs
 * and the uploader switch after login; the other logs in while the host is paused and checks the
 * feed on resume.
 */
package com.braneren.rrmj.society.ui.attention;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.FragmentHost;
import com.braneren.rrmj.society.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttentionMainTest extends DynamicTestSupport {

    private ActivityController<FragmentHost> following() {
        server.put("video/topTen", "{\"results\":[{\"id\":1,\"title\":\"播放最多\"}]}")
                .put("season/lastUpdate", "{\"results\":[{\"id\":2,\"title\":\"刚更新\"}],\"total\":1}")
                .put("season/attention", "{\"results\":[{\"id\":3,\"title\":\"权游\",\"upInfo\":\"8\"}],\"total\":1}")
                .put("uper/attention", "{\"results\":[{\"id\":4,\"nickName\":\"关注的UP\"}],\"total\":1}");
        // FragmentHost.page is static, so following() sets it again before every build.
        FragmentHost.page = AttentionMainFragment::new;
        return Robolectric.buildActivity(FragmentHost.class).setup();
    }

    /** The following feed shows the top ten, the latest updates, and the followed dramas and uploaders. */
    @Test
    public void b4TheFollowingFeedShowsItsFourLists() {
        login();
        Activity feed = following().get();
        waitUntil(() -> findText(content(feed), "播放最多") != null);
        // The top-ten list asks with categoryId -1.
        assertEquals("-1", server.requests("video/topTen").get(0).params.get("categoryId"));

        TabLayout tabs = feed.findViewById(R.id.tl_indicator);
        ViewPager pager = feed.findViewById(R.id.view_pager);
        tap(tab(tabs, 2));
        // endScroll settles the pager after each tab tap, so the chosen page loads.
        endScroll(pager);
        waitUntil(() -> findText(content(feed), "刚更新") != null);
        tap(tab(tabs, 1));
        endScroll(pager);
        waitUntil(() -> findText(content(feed), "权游") != null);
        // After login() the followed-dramas request carries token tk7.
        assertEquals("tk7", server.requests("season/attention").get(0).params.get("token"));
        // radioButton02 switches the followed page from dramas to uploaders.
        tap(feed.findViewById(R.id.radioButton02));
        waitUntil(() -> findText(content(feed), "关注的UP") != null);
    }

    /** Logging in from the feed turns it, on return, to the followed page, which asks for my uploaders. */
    @Test
    public void loggingInTurnsTheFeedToMyFollows() {
        ActivityController<FragmentHost> host = following();
        Activity feed = host.get();
        waitUntil(() -> findText(content(feed), "播放最多") != null);
        // Pause, log in, resume: the resume must move the pager to page 1 and request my uploaders
        // with the new token.
        host.pause();
        login();
        host.resume();
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.view_pager)).getCurrentItem());
        waitUntil(() -> server.requests("uper/attention").stream().anyMatch(r -> "tk7".equals(r.params.get("token"))));
    }
}
