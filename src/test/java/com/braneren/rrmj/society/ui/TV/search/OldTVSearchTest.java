/*
 * Runs the old drama search screen against stubbed hot-word and search answers. A tapped hot word
 * is searched and the result pane shows. Clearing returns to the search pane with the word in its
 * history, and typing starts further searches.
 */
package com.braneren.rrmj.society.ui.TV.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.DynamicTestSupport;
import com.braneren.rrmj.society.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldTVSearchTest extends DynamicTestSupport {

    /** The old search screen searches a tapped hot word, lists the dramas and keeps the word in the history. */
    @Test
    public void r2AHotWordIsSearchedAndKeptInTheHistory() {
        server.put("video/hotWord", "{\"wordList\":[\"西部世界\",\"冰与火\"]}")
                .put("video/search", "{\"results\":[{\"id\":9,\"title\":\"冰与火之歌\",\"enTitle\":\"GoT\"}],\"currentPage\":1,\"total\":1}");
        Activity screen = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
        waitUntil(() -> findText(content(screen), "冰与火") != null);

        // The hot word goes out as the keywords parameter.
        tap(findText(content(screen), "冰与火"));
        waitUntil(() -> findText(content(screen), "冰与火之歌") != null);
        assertEquals("冰与火", server.requests("video/search").get(0).params.get("keywords"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_result).getVisibility());

        // The delete button leaves the results and returns to ll_tv_search.
        tap(screen.findViewById(R.id.ibtn_tv_attention_delete));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_tv_search).getVisibility());
        View history = screen.findViewById(R.id.tv_search_history);
        waitUntil(() -> findText(history, "冰与火") != null);

        // typing on while that search loads: the typed key is searched when it ends
        EditText box = screen.findViewById(R.id.et_tv_search);
        box.setText("西部");
        box.setText("西部世界");
        // Request 2 is for 西部. 西部世界 is typed while that request loads and goes out as request 3
        // once it ends, so there are three requests in all.
        waitUntil(() -> server.requests("video/search").size() == 3);
        assertEquals("西部世界", server.requests("video/search").get(2).params.get("keywords"));
    }
}
