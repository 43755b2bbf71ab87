/*
 * Tests the older season page, opened with season id 7. The test sets the season's detail,
 * recommend and comment replies. It checks the header fields and the info tab first. It then
 * collapses the app bar, switches to the comment tab and waits for the comment to load.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older season page (declared for the host, opened by nothing): the season, its info tab and its comment tab. */
@RunWith(RobolectricTestRunner.class)
public class TVDetailLaterActivityTest extends VideoTestSupport {

    @Test
    public void showsTheSeasonItsInfoTabAndItsCommentTab() {
        // cat 剧情 should show as 类型: 剧情. The recommended season's seasonNo 2 should show as 第2季.
        server.put("video/detail", "{\"seasonDetail\":{\"id\":7,\"title\":\"Harbour\",\"brief\":\"A port town\",\"cat\":\"剧情\",\"hotCommentList\":[],\"commentList\":[],"
                + "\"recommend\":[{\"id\":8,\"seasonNo\":\"2\"}],\"playUrlList\":[{\"episode\":\"1\",\"episodeSid\":\"s1\"}]}}");
        // An empty recommend list, so only the detail reply's recommend entry is shown.
        server.put("season/recommentList", "{\"results\":[]}");
        server.put("season/commentList", "{\"results\":[{\"id\":3,\"content\":\"Great show\",\"author\":{\"id\":5,\"nickName\":\"Ann\"}}],\"total\":1}");
        // The season id goes in as a long extra and is expected back as the seasonId parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVDetailLaterActivity.class).putExtra("key_long", 7L);
        TVDetailLaterActivity detail = Robolectric.buildActivity(TVDetailLaterActivity.class, intent).setup().get();
        View pager = detail.findViewById(R.id.view_pager);
        // The brief shows up in the info tab inside the pager.
        waitUntil(() -> texts(pager).contains("A port town"));
        assertEquals("7", server.requests("video/detail").get(0).params.get("seasonId"));
        assertEquals("Harbour", ((TextView) detail.findViewById(R.id.tv_show_season_name)).getText().toString());
        assertEquals("类型: 剧情", ((TextView) detail.findViewById(R.id.tv_show_season_cat)).getText().toString());
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("第2季"));
        assertTrue(detail.findViewById(R.id.ll_collect).isShown());

        // the user scrolls the season's header up to reach the tabs under it
        ((AppBarLayout) detail.findViewById(R.id.abl_bar)).setExpanded(false, false);
        // The TabLayout's first child is its tab strip, and child 1 of that strip is the second
        // tab, the comments.
        tap(((ViewGroup) ((TabLayout) detail.findViewById(R.id.tl_indicator)).getChildAt(0)).getChildAt(1));
        // Ending the pager's scroll settles it on the comment page before the checks.
        endScroll(detail.findViewById(R.id.view_pager));
        assertEquals(View.VISIBLE, detail.mCommentLayout.getVisibility());
        waitUntil(() -> texts(pager).contains("Great show"));
        // The comment tab requests its comments for the same season id.
        assertEquals("7", server.requests("season/commentList").get(0).params.get("seasonId"));
    }
}
