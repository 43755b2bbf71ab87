/*
 * Opens the search screen through ActivityUtils.goTVSearchActivity with hot words and results
 * stubbed, then drives a search by typing a keyword and tapping the search button. The first test
 * checks the results, the video count on the tab and that going back shows the keyword again as
 * history. The second switches to the last result tab, where subscribing to a found uploader first
 * leads to the login screen and, after a login, sends the uploader's id.
 */
package com.braneren.rrmj.society.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TVSearchTest extends DynamicTestSupport {

    /**
     * The all-search answer: one video but a videoCount of 12, which the video tab shows as
     * 视频(12); the other lists are empty.
     */
    static final String FOUND = "{\"videoCount\":12,\"videoList\":[{\"id\":5,\"title\":\"权游混剪\"}],"
            + "\"movieTvList\":[],\"subjectList\":[],\"uperList\":[]}";

    /**
     * Stubs the hot words, an empty recommendation list and the all-search, opens the screen and
     * returns once the first hot word shows; stubs a test puts before calling it stay in place.
     */
    private Activity searchScreen() {
        server.put("search/hotWord", "{\"wordList\":[\"西部世界\",\"冰与火\"]}")
                .put("search/recList", "{\"results\":[]}")
                .put("search/all", FOUND);
        Activity screen = open(startedBy(ActivityUtils::goTVSearchActivity));
        waitUntil(() -> findText(content(screen), "西部世界") != null);
        return screen;
    }

    /** The search shows hot words; a search lists its results, counts them on the tabs and is kept in the history. */
    @Test
    public void r1ASearchListsResultsAndIsKeptInTheHistory() {
        Activity screen = searchScreen();
        ((EditText) screen.findViewById(R.id.et_tv_search)).setText("权游");
        tap(screen.findViewById(R.id.ibtn_tv_attention_search));
        waitUntil(() -> findText(content(screen), "权游混剪") != null);
        assertEquals("权游", server.requests("search/all").get(0).params.get("keywords"));
        waitUntil(() -> findText(content(screen), "视频(12)") != null);

        // Back from the results the hot words show again, and the keyword 权游 still shows as the
        // history entry.
        tap(screen.findViewById(R.id.ibtn_tv_attention_back));
        waitUntil(() -> findText(content(screen), "权游混剪") == null && findText(content(screen), "西部世界") != null);
        assertNotNull(findText(content(screen), "权游"));
    }

    /** On the UP tab, subscribing to a found uploader needs a login and then sends its id. */
    @Test
    public void subscribingToAFoundUploaderNeedsALogin() {
        server.put("search/uper", "{\"results\":[{\"id\":77,\"nickName\":\"某UP\"}],\"total\":1}").put("uper/subscribe", "{}");
        Activity screen = searchScreen();
        ((EditText) screen.findViewById(R.id.et_tv_search)).setText("某");
        tap(screen.findViewById(R.id.ibtn_tv_attention_search));
        // The category tabs exist only once the results view is built, so the wait is on the view
        // itself being found.
        waitUntil(() -> screen.findViewById(R.id.tl_indicator_category) != null);
        TabLayout tabs = screen.findViewById(R.id.tl_indicator_category);
        // The UP tab is taken as the last tab, whatever the count.
        tap(tab(tabs, tabs.getTabCount() - 1));
        endScroll(screen.findViewById(R.id.viewPager_category));
        waitUntil(() -> findText(content(screen), "某UP") != null);
        // the uploader's row (foucs_linear) takes the tap on its name
        View subscribe = findText(content(screen), "某UP");
        tap(subscribe);
        // Logged out, the tap starts the login screen instead of subscribing.
        assertEquals(LoginActivity.class.getName(), nextScreen(screen));

        login();
        tap(subscribe);
        waitUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // The uploader id 77 is sent under the parameter zimuzuId.
        assertEquals("77", server.requests("uper/subscribe").get(0).params.get("zimuzuId"));
        assertEquals("某", server.requests("search/uper").get(0).params.get("keywords"));
    }
}
