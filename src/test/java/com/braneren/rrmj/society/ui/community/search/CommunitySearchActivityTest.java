/*
 * Checks forum search by name, covering the results, joining a result and opening it. search stubs
 * one matching forum and the join call, types the name, fires the keyboard's search action and
 * waits for the result. The tests cover a signed-in join that changes the row's label, a
 * signed-out join that opens login, and a blank query that sends nothing.
 */
package com.braneren.rrmj.society.ui.community.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.AppTestSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.community.CommunityDetailActivity;
import com.braneren.rrmj.society.ui.discover.DiscoverTestSupport;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunitySearchActivityTest extends DiscoverTestSupport {

    private CommunitySearchActivity search(String name) {
        server.put("community/queryByName", "{\"currentPage\":1,\"total\":1,\"results\":[{\"id\":12,\"seriesId\":120,"
                + "\"name\":\"Show forum\",\"userCount\":3,\"articleCount\":9,\"isFocus\":false}]}");
        server.put("user/addFocusSeries", "{}");
        CommunitySearchActivity page = Robolectric.buildActivity(CommunitySearchActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_search_forum);
        input.setText(name);
        // The search runs on the keyboard action, not on each typed character.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(page, "Show forum");
        return page;
    }

    @Test
    public void searchingByNameListsForumsAndJoiningOneMarksIt() {
        signIn();
        CommunitySearchActivity page = search("Show");
        assertEquals("Show", server.requests("community/queryByName").get(0).params.get("name"));
        // The query carries the typed name and the signed-in user id.
        assertEquals("7", server.requests("community/queryByName").get(0).params.get("userId"));

        ListView list = page.findViewById(R.id.list_view);
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.tv_focus_status));
        waitUntil(() -> server.requests("user/addFocusSeries").size() == 1);
        // Joining sends the seriesId 120, not the forum id 12, together with the token, and the
        // row's label then changes to the followed text.
        assertEquals("120", server.requests("user/addFocusSeries").get(0).params.get("seriesId"));
        assertEquals("tk7", server.requests("user/addFocusSeries").get(0).params.get("token"));
        waitUntil(() -> "已关注".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_focus_status)).getText().toString()));

        AppTestSupport.tap(waitForText(page, "Show forum"));
        Intent forum = nextStarted(page);
        assertEquals(CommunityDetailActivity.class.getName(), target(forum));
        // The forum opens with 2 under key_integer, the same value passed to
        // goCommunityDetailActivity when a show forum is opened.
        assertEquals(2, forum.getIntExtra("key_integer", 0));
    }

    @Test
    public void joiningWhileLoggedOutOpensLoginAndABlankSearchSendsNothing() {
        CommunitySearchActivity page = search("Show");
        AppTestSupport.tap(((ListView) page.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.tv_focus_status));
        assertEquals(LoginActivity.class.getName(), target(nextStarted(page)));

        EditText input = page.findViewById(R.id.et_search_forum);
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper lets any posted request go out before the counts are checked. The
        // count stays at one, from the first search, and the logged-out join sent nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, server.requests("community/queryByName").size());
        assertEquals(0, server.requests("user/addFocusSeries").size());
    }
}
