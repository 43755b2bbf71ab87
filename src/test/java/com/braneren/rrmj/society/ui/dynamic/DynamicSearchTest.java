/*
 * Checks the star group finder reached from the dynamics page: a search sends the typed word,
 * lists groups and saves the word in a history, and following a found group sends its id. search()
 * opens the finder through ActivityUtils, types the word and taps the search button. The history
 * is a static store that DynamicFollowActivity.saveSearchHistory writes to and that a newly opened
 * finder reads.
 */
package com.braneren.rrmj.society.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynamicSearchTest extends DynamicTestSupport {

    /**
     * One star group, id 21, not yet followed (bFocus false).
     */
    static final String STARS = "{\"results\":[{\"id\":21,\"name\":\"Star\",\"roleName\":\"龙母\",\"bFocus\":false}],\"total\":1}";

    private Activity search(String key) {
        Activity screen = open(startedBy(ActivityUtils::goDynamicAddFollowActivity));
        ((EditText) screen.findViewById(R.id.et_add_search)).setText(key);
        tap(screen.findViewById(R.id.ibtn_tv_attention_search));
        return screen;
    }

    /** The dynamics page's search finds stars' groups by name and keeps the word in its history. */
    @Test
    public void y3ASearchListsTheGroupsAndIsKeptInTheHistory() {
        server.put("star/search", STARS);
        Activity screen = search("权游");
        // A group's row label is the star's name followed by two spaces and a group suffix.
        waitUntil(() -> findText(content(screen), "Star  后援团") != null);
        assertEquals("权游", server.requests("star/search").get(0).params.get("keywords"));

        // The back button clears the results, so the history list shows again with the single word
        // searched.
        tap(screen.findViewById(R.id.ibtn_tv_attention_back));
        waitUntil(() -> findText(content(screen), "权游") != null && findText(content(screen), "Star  后援团") == null);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.tv_search_history)).getAdapter().getItemCount());
    }

    /** Following a found group needs a login and then sends the group's id; the row turns to 已关注. */
    @Test
    public void followingAFoundGroupSendsItsId() {
        server.put("star/search", STARS).put("user/addFocusGroup", "{}");
        login();
        Activity screen = search("权游");
        waitUntil(() -> findText(content(screen), "Star  后援团") != null);
        tap(screen.findViewById(R.id.rlyt_operate));
        waitUntil(() -> findText(content(screen), "已关注") != null);
        assertEquals("21", server.requests("user/addFocusGroup").get(0).params.get("groupId"));
    }

    /** A one-letter word is refused; the history keeps the last six words, newest first, each once. */
    @Test
    public void shortWordsAreRefusedAndTheHistoryKeepsSixWords() {
        // A one-character word is refused with a toast before any request goes out.
        Activity screen = search("权");
        assertEquals("请输入2个文字及以上搜索条件", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("star/search").isEmpty());

        // Traced: after aa..ff the history is ff,ee,dd,cc,bb,aa; the second bb moves to the front
        // (bb,ff,ee,dd,cc,aa); gg then pushes out the oldest, giving gg,bb,ff,ee,dd,cc, which the
        // asserts below check.
        for (String key : new String[]{"aa", "bb", "cc", "dd", "ee", "ff", "bb", "gg"}) {
            DynamicFollowActivity.saveSearchHistory(key);
        }
        // The words are saved before this screen opens, so it reads them when it starts.
        Activity again = open(startedBy(ActivityUtils::goDynamicAddFollowActivity));
        RecyclerView history = again.findViewById(R.id.tv_search_history);
        waitUntil(() -> history.getChildCount() == 6);
        assertEquals("gg", text(history.getChildAt(0)));
        assertEquals("bb", text(history.getChildAt(1)));
        assertEquals("cc", text(history.getChildAt(5)));
        assertNull(findText(history, "aa"));
    }

    /**
     * A history row's word is in its tv_item_search_history view.
     */
    private static String text(android.view.View row) {
        return ((android.widget.TextView) row.findViewById(R.id.tv_item_search_history)).getText().toString();
    }
}
